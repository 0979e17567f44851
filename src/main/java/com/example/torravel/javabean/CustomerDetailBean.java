/*
 * Carries one collection receipt. The header fields describe the customer, the applicant, the
 * account date and the amounts, and payList breaks the receipt into its individual payments. All
 * data moves through plain getters and setters with no computing or checking, so any total or
 * status logic lives in the callers.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * A customer collection receipt: amounts, who drew it, how it was paid (payList) and the
 * customer it belongs to.
 */
public class CustomerDetailBean implements Serializable {

    private String customerName;
    private String applicantName;
    private String screenName;
    /**
     * Holds the customer's ID card number and address as given. No masking or format check happens
     * here.
     */
    private String idCardNo;
    private String address;
    private long accountDate;
    /**
     * accountAmount and discountAmount are doubles, while goodsOutAmount below is text, so
     * goodsOutAmount must be parsed before it is added to either.
     */
    private double accountAmount;
    private double discountAmount;
    private String goodsOutAmount;
    private String note;
    /**
     * status, type and billType are ints that read 0 when absent. The bean gives no value any
     * meaning.
     */
    private int status;
    private int type;
    private int billType;
    private String errorCode;
    /**
     * Null until set, so callers that iterate the payments should check for null first. setPayList
     * keeps the given list reference rather than a copy.
     */
    private List<PayListBean> payList;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getAccountDate() {
        return accountDate;
    }

    public void setAccountDate(long accountDate) {
        this.accountDate = accountDate;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getGoodsOutAmount() {
        return goodsOutAmount;
    }

    public void setGoodsOutAmount(String goodsOutAmount) {
        this.goodsOutAmount = goodsOutAmount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<PayListBean> getPayList() {
        return payList;
    }

    public void setPayList(List<PayListBean> payList) {
        this.payList = payList;
    }

    /**
     * One payment of the receipt: pay way, trade number and amount.
     */
    public static class PayListBean implements Serializable {
        /**
         * payway is an int code that reads 0 when absent. The bean stores it without interpreting
         * it.
         */
        private int payway;
        private String tradeNo;
        /**
         * Each payment's amount is kept separately. Nothing checks that the payments sum to
         * accountAmount.
         */
        private double totalAmount;

        public int getPayway() {
            return payway;
        }

        public void setPayway(int payway) {
            this.payway = payway;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
