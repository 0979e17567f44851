/*
 * Serializable record of one collected-payment entry, as the class comment says: id, creation
 * time, order type, pay way, status, total amount and customer name. It also has an isSelected
 * flag whose accessors follow the boolean bean form. Numbers default to 0, customerName to null
 * and the flag to false. Nothing is computed from these values here.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * 作用:收流水对象
 */

public class StreamBean implements Serializable{
    private long streamId;
    /**
     * Held as a long; nothing in this class converts or formats it.
     */
    private long createDate;
    private int orderType;
    private int payway;
    private int status;
    /**
     * Stored as a double with default 0.0.
     */
    private double totalAmount;
    private String customerName;
    /**
     * Exposed as isSelected and setSelected, so by bean naming the property is "selected"; it
     * defaults to false.
     */
    private boolean isSelected;

    public long getCreateDate() {
        return createDate;
    }

    public String getCustomerName() {
        return customerName;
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

    public long getStreamId() {
        return streamId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public void setStreamId(long streamId) {
        this.streamId = streamId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
