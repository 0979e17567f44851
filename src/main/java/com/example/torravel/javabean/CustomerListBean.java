/*
 * Represents one customer row that can be written through Java serialization and sorted by its
 * spelling key. Most string fields start non-null, such as customerName empty and customerId "0",
 * so reads need no null check until a setter stores null, while the portrait, ID card, identity
 * and company fields start null. Besides accessors and toString, compareTo is the only behaviour,
 * and Collections.sort or a sorted structure uses it to order customers by customerNameSpell.
 */
package com.example.torravel.javabean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Serializable requires every non-transient field to be serializable when written; identityInfo is
 * the only field of a type not from the JDK, so a non-null value needs IdentityInfo to be
 * Serializable too.
 */
public class CustomerListBean implements Serializable, Comparable<CustomerListBean> {

    /**
     * customerName : 2
     * customerId : 10
     * isAccountCSQK : 0
     * address : 2
     * status : 0
     * userId : 0
     * firstLatter : 2
     * isAccountCSYE : 0
     * screenName : 2
     * userName : 2
     * account : 12
     * storeUserName : 2
     * customerNameSpell : 2
     * remainPoint : 0
     * portraitImgURL :
     * idCardNo :
     * identityStatus : 0
     */

    private String customerName = "";
    /**
     * Defaults to the string "0" rather than null, so a freshly built bean still has a non-null
     * id.
     */
    private String customerId = "0";
    private int isAccountCSQK = 0;
    private String address = "";
    private int status = 0;
    private long userId = 0;
    private String firstLatter = "";
    private int isAccountCSYE = 0;
    private String screenName = "";
    private String userName = "";
    /**
     * Also defaults to "0" instead of null.
     */
    private String account = "0";
    private String storeUserName = "";
    /**
     * Sort key for compareTo; leaving it empty moves the bean after every bean with a non-empty
     * spelling.
     */
    private String customerNameSpell = "";
    private long remainPoint = 0;
    /**
     * No initializer, so unlike the strings above this starts null, as do idCardNo, identityInfo
     * and the company fields below.
     */
    private String portraitImgURL;
    private String idCardNo;
    private int identityStatus;
    private IdentityInfo identityInfo;

    private int isCompany;//1表示为企业用户（农户）0表示个人用户(农户)
    private String companyPhone;//企业电话
    private String companyName;//企业名称
    private String creditCode;// 企业信用代码

    public int getIsAccountCSQK() {
        return isAccountCSQK;
    }

    public void setIsAccountCSQK(int isAccountCSQK) {
        this.isAccountCSQK = isAccountCSQK;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAddress() {
        return address;
    }

    public int getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(int isCompany) {
        this.isCompany = isCompany;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getFirstLatter() {
        return firstLatter;
    }

    public void setFirstLatter(String firstLatter) {
        this.firstLatter = firstLatter;
    }

    public int getIsAccountCSYE() {
        return isAccountCSYE;
    }

    public void setIsAccountCSYE(int isAccountCSYE) {
        this.isAccountCSYE = isAccountCSYE;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getCustomerNameSpell() {
        return customerNameSpell;
    }

    public void setCustomerNameSpell(String customerNameSpell) {
        this.customerNameSpell = customerNameSpell;
    }

    public long getRemainPoint() {
        return remainPoint;
    }

    public void setRemainPoint(long remainPoint) {
        this.remainPoint = remainPoint;
    }

    public String getPortraitImgURL() {
        return portraitImgURL;
    }

    public void setPortraitImgURL(String portraitImgURL) {
        this.portraitImgURL = portraitImgURL;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }

    public IdentityInfo getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(IdentityInfo identityInfo) {
        this.identityInfo = identityInfo;
    }

    /**
     * Lists customerName through identityStatus; isCompany, companyPhone, companyName, creditCode
     * and identityInfo do not appear in the output. A null string prints as 'null' inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "CustomerListBean{" +
                "customerName='" + customerName + '\'' +
                ", customerId='" + customerId + '\'' +
                ", isAccountCSQK=" + isAccountCSQK +
                ", address='" + address + '\'' +
                ", status=" + status +
                ", userId=" + userId +
                ", firstLatter='" + firstLatter + '\'' +
                ", isAccountCSYE=" + isAccountCSYE +
                ", screenName='" + screenName + '\'' +
                ", userName='" + userName + '\'' +
                ", account='" + account + '\'' +
                ", storeUserName='" + storeUserName + '\'' +
                ", customerNameSpell='" + customerNameSpell + '\'' +
                ", remainPoint=" + remainPoint +
                ", portraitImgURL='" + portraitImgURL + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", identityStatus=" + identityStatus +
                '}';
    }

    /**
     * Orders by customerNameSpell with String.compareTo, which compares UTF-16 code units, so case
     * matters: "Zhang" sorts before "li" because 'Z' is 90 and 'l' is 108. When only this spelling
     * is non-empty, Boolean.compare(false, true) gives -1, putting this bean first; two empty
     * spellings give Boolean.compare(true, true), which is 0.
     */
    @Override
    public int compareTo(@NonNull CustomerListBean o) {
        // Null or empty spellings count as equal to each other and sort after all non-empty
        // spellings.
        if (!TextUtils.isEmpty(getCustomerNameSpell()) && !TextUtils.isEmpty(o.getCustomerNameSpell())) {
            // Both spellings are known to be non-empty here, so neither side can be null.
            return getCustomerNameSpell().compareTo(o.getCustomerNameSpell());
        } else return Boolean.compare(TextUtils.isEmpty(getCustomerNameSpell()), TextUtils.isEmpty(o.getCustomerNameSpell()));
    }
}
