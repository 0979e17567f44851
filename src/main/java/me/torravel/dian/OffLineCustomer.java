/*
 * Holds one customer record in fifteen independently settable fields, with getters and setters
 * that store and return values exactly as given, without validation or defaults. Instances can be
 * created empty, with only customerId, or fully through the fifteen-argument constructor, whose
 * parameter order differs from the field order.
 */
package me.torravel.dian;

/**
 * Entity mapped to table OFF_LINE_CUSTOMER (OffLineCustomerDao, keyed by customerId); every field
 * is a nullable String, including flags and
 * ids.
 */
public class OffLineCustomer {

    /**
     * customerId is the only field the one-argument constructor sets. In the full constructor it
     * is the third parameter, not the first.
     */
    private String customerId;
    private String storeId;
    private String customerName;
    private String isAccountCSQK;
    private String address;
    private String status;
    private String userId;
    private String firstLatter;
    private String isAccountCSYE;
    private String screenName;
    private String userName;
    private String account;
    private String storeUserName;
    private String customerNameSpell;
    private String idCardNo;

    /**
     * Every field starts null, and callers fill them through the setters.
     */
    public OffLineCustomer() {

    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getStoreUserName() {
        return storeUserName;
    }

    public void setStoreUserName(String storeUserName) {
        this.storeUserName = storeUserName;
    }

    public String getFirstLatter() {
        return firstLatter;
    }

    public void setFirstLatter(String firstLatter) {
        this.firstLatter = firstLatter;
    }

    public String getCustomerNameSpell() {
        return customerNameSpell;
    }

    public void setCustomerNameSpell(String customerNameSpell) {
        this.customerNameSpell = customerNameSpell;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    /**
     * The value is kept as the raw String it was given, with no conversion. Code that reads it
     * must compare the exact text; the same holds for getIsAccountCSYE.
     */
    public String getIsAccountCSQK() {
        return isAccountCSQK;
    }

    public void setIsAccountCSQK(String isAccountCSQK) {
        this.isAccountCSQK = isAccountCSQK;
    }

    public String getIsAccountCSYE() {
        return isAccountCSYE;
    }

    public void setIsAccountCSYE(String isAccountCSYE) {
        this.isAccountCSYE = isAccountCSYE;
    }

    /**
     * Sets only customerId, and the other fourteen fields stay null.
     */
    public OffLineCustomer(String customerId) {
        this.customerId = customerId;
    }

    /**
     * The parameters start with storeId, customerName and then customerId, which is not the field
     * declaration order. Because all fifteen are Strings, passing the arguments in field order
     * still compiles. In that case, for example, the customer id lands in storeId and the store id
     * lands in customerName.
     */
    public OffLineCustomer(String storeId, String customerName, String customerId, String isAccountCSQK, String address,
                           String status, String userId, String firstLatter, String isAccountCSYE, String screenName,
                           String userName, String account, String storeUserName, String customerNameSpell, String idCardNo) {
        this.storeId = storeId;
        this.customerName = customerName;
        this.customerId = customerId;
        this.isAccountCSQK = isAccountCSQK;
        this.address = address;
        this.status = status;
        this.userId = userId;
        this.firstLatter = firstLatter;
        this.isAccountCSYE = isAccountCSYE;
        this.screenName = screenName;
        this.userName = userName;
        this.account = account;
        this.storeUserName = storeUserName;
        this.customerNameSpell = customerNameSpell;
        this.idCardNo = idCardNo;
    }
}
