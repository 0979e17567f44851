/*
 * Carries the details of one receipt record as mutable fields with plain getters and setters and
 * no logic. Unlike the sales beans it sets no defaults and is not Serializable: strings read as
 * null, the int and long fields as 0, and totalAmount as 0.0 until set.
 */
package com.example.torravel.javabean;

public class ScanReceiptDetailBean {
    private long createDate;
    private String note;
    private String operator;
    private String orderStatus;
    private int orderType;
    private int payway;
    private String subject;
    /**
     * Held as a double, so sums of amounts can pick up binary rounding error, for example 0.1 +
     * 0.2 gives 0.30000000000000004; round or format before showing or comparing.
     */
    private double totalAmount;
    private String tradeNo;

    public long getCreateDate() {
        return createDate;
    }

    public String getNote() {
        return note;
    }

    public String getOperator() {
        return operator;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayway() {
        return payway;
    }

    public String getSubject() {
        return subject;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }


    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
