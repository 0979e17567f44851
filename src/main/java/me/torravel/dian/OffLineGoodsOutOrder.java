/*
 * Holds one order as plain fields with no behaviour beyond getters and setters: a nullable Long
 * id, twenty-one String fields and a nullable Long pointAmount. Every money figure, date and
 * status is kept as text, so nothing here parses, validates or checks that amounts agree with each
 * other; whoever reads them must convert them and cope with empty or malformed strings. Because
 * the class implements java.io.Serializable and every field type is serializable, a whole instance
 * can be written out with standard Java serialization.
 */
package me.torravel.dian;

/**
 * Entity mapped to table OFF_LINE_GOODS_OUT_ORDER.
 * A sale made offline, queued until OfflineOrderUploader sends it; goods holds the order lines
 * as JSON text.
 */
public class OffLineGoodsOutOrder implements java.io.Serializable {

    /**
     * Boxed so that null can mean no id assigned yet, which the no-argument and one-argument
     * constructors allow for the other fields; a primitive would default to 0 instead.
     */
    private Long id;
    private String groupId;
    private String storeId;
    private String customerId;
    private String customerName;
    /**
     * Amounts such as this one are strings: a value like "12.50" must be parsed before any
     * arithmetic, and comparing two amounts as strings orders them by characters, so "9" sorts
     * after "10".
     */
    private String totalAmount;
    private String billAmount;
    private String billType;
    /**
     * Dates are opaque strings too; this class imposes no format on them.
     */
    private String billDate;
    private String discountAmount;
    private String offsetAmount;
    private String arrearageAmount;
    private String creditAmount;
    private String receivableAmount;
    private String actualAmount;
    private String giveChangeAmount;
    private String orderStatus;
    private String description;
    private String notifyDate;
    private String notifyStatus;
    private String orderCreater;
    /**
     * All order lines sit in this one string, so changing a single line means replacing the whole
     * value; nothing here checks its structure.
     */
    private String goods;
    /**
     * Boxed like id, so it can be null; unboxing it into a long without a null check throws
     * NullPointerException.
     */
    private Long pointAmount;

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public OffLineGoodsOutOrder() {
    }

    /**
     * Sets only the id; the other twenty-two fields stay null.
     */
    public OffLineGoodsOutOrder(Long id) {
        this.id = id;
    }

    /**
     * Takes every field in declaration order; twenty-one of the twenty-three parameters are
     * Strings, so swapping two of them still compiles and callers must match this order exactly.
     */
    public OffLineGoodsOutOrder(Long id, String groupId, String storeId, String customerId, String customerName, String totalAmount, String billAmount, String billType, String billDate, String discountAmount, String offsetAmount, String arrearageAmount, String creditAmount, String receivableAmount, String actualAmount, String giveChangeAmount, String orderStatus, String description, String notifyDate, String notifyStatus, String orderCreater, String goods, Long pointAmount) {
        this.id = id;
        this.groupId = groupId;
        this.storeId = storeId;
        this.customerId = customerId;
        this.customerName = customerName;
        this.totalAmount = totalAmount;
        this.billAmount = billAmount;
        this.billType = billType;
        this.billDate = billDate;
        this.discountAmount = discountAmount;
        this.offsetAmount = offsetAmount;
        this.arrearageAmount = arrearageAmount;
        this.creditAmount = creditAmount;
        this.receivableAmount = receivableAmount;
        this.actualAmount = actualAmount;
        this.giveChangeAmount = giveChangeAmount;
        this.orderStatus = orderStatus;
        this.description = description;
        this.notifyDate = notifyDate;
        this.notifyStatus = notifyStatus;
        this.orderCreater = orderCreater;
        this.goods = goods;
        this.pointAmount = pointAmount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getOffsetAmount() {
        return offsetAmount;
    }

    public void setOffsetAmount(String offsetAmount) {
        this.offsetAmount = offsetAmount;
    }

    public String getArrearageAmount() {
        return arrearageAmount;
    }

    public void setArrearageAmount(String arrearageAmount) {
        this.arrearageAmount = arrearageAmount;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getGiveChangeAmount() {
        return giveChangeAmount;
    }

    public void setGiveChangeAmount(String giveChangeAmount) {
        this.giveChangeAmount = giveChangeAmount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(String notifyDate) {
        this.notifyDate = notifyDate;
    }

    public String getNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(String notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public String getOrderCreater() {
        return orderCreater;
    }

    public void setOrderCreater(String orderCreater) {
        this.orderCreater = orderCreater;
    }

    public String getGoods() {
        return goods;
    }

    /**
     * Stores the reference as given, with no copy or check; passing null clears the order lines.
     */
    public void setGoods(String goods) {
        this.goods = goods;
    }

    public Long getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(Long pointAmount) {
        this.pointAmount = pointAmount;
    }

}
