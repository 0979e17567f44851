/*
 * Holds one receivable row: the order it belongs to, a customer, a date, an amount, a coded type,
 * status and payment way, plus a selection flag and a store name. It is a plain Serializable
 * holder with no logic. The codes are stored as ints and are never checked against their listed
 * ranges.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class ReceiptDetailsBean implements Serializable {

    private long orderId;  //对应各单的ID，订单号
    private String customerName; // "客户姓名",//（订货单显示：客户名称）
    /**
     * Unlike the other numbers this is a boxed Long, so it is null until set. Unboxing a null into
     * a long throws NullPointerException.
     */
    private Long createDate; //单据日期
    private double totalAmount;  //收款金额
    private int orderType;//(2=销货单，3=催款单，4=订货单)
    private int status;  // 0=未收款，1=部分收款 2=已收款
    private int payway;  //（0=货款，1=优惠，2=现金，3=银行卡，4=支付宝,5 微信）
    private long streamId;// 单据号
    /**
     * Defaults to false and is exposed as isSelected() and setSelected, following JavaBeans
     * boolean naming.
     */
    private boolean isSelected;

    /**
     * Starts non-null, so getStoreName returns a String even when never set, unless
     * setStoreName(null) is called.
     */
    private String storeName = "";

    public Long getCreateDate() {
        return createDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayway() {
        return payway;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public long getStreamId() {
        return streamId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStreamId(long streamId) {
        this.streamId = streamId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

}
