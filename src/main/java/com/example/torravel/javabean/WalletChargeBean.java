/*
 * Describes one wallet top-up record as twelve plain fields, with getters, setters and a toString
 * for logging. Identifier widths differ: companyId is an int, while storeId, userId and smsOrderId
 * are longs. createDate and modifiedDate are raw longs. Like WalletAmountBean, it does not
 * implement Serializable.
 */
package com.example.torravel.javabean;

/**
 * 余额钱包的充值
 */

public class WalletChargeBean {
    private int companyId;
    private long createDate;
    private long modifiedDate;
    /**
     * price and quantity are stored separately; no total is derived from them in this class.
     */
    private double price;
    private int quantity;
    private long smsOrderId;
    private int status;
    private long storeId;
    private int type;
    private long userId;
    private String userName;
    private String uuid;

    public int getCompanyId() {
        return companyId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getSmsOrderId() {
        return smsOrderId;
    }

    public int getStatus() {
        return status;
    }

    public long getStoreId() {
        return storeId;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSmsOrderId(long smsOrderId) {
        this.smsOrderId = smsOrderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Lists all twelve fields in declaration order. The two string fields are wrapped in single
     * quotes and print as 'null' when unset, while numbers print their defaults. For example, a
     * fresh bean gives price=0.0, quantity=0 and userName='null'.
     */
    @Override
    public String toString() {
        return "WalletChargeBean{" +
                "companyId=" + companyId +
                ", createDate=" + createDate +
                ", modifiedDate=" + modifiedDate +
                ", price=" + price +
                ", quantity=" + quantity +
                ", smsOrderId=" + smsOrderId +
                ", status=" + status +
                ", storeId=" + storeId +
                ", type=" + type +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
