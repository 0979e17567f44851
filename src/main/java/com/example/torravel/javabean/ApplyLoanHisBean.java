/*
 * Mutable record of one loan history entry: a date, the loan id, an order id and a status label,
 * all set and read through plain accessors.
 */
package com.example.torravel.javabean;

public class ApplyLoanHisBean {

    /**
     * date and statusName are display text; nothing parses the date, so ordering entries by it
     * needs caller-side parsing.
     */
    private String date;
    private long fundsAccountLoanId;  //贷款id
    /**
     * orderId is a String while the loan id is a long.
     */
    private String orderId;
    private String statusName;

    public String getDate() {
        return date;
    }

    public long getFundsAccountLoanId() {
        return fundsAccountLoanId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFundsAccountLoanId(long fundsAccountLoanId) {
        this.fundsAccountLoanId = fundsAccountLoanId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
