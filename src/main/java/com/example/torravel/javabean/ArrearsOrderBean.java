/*
 * Holds one arrears order record as plain mutable state. Money figures are kept as strings exactly
 * as supplied, repayment figures as doubles, dates as long values, and the items as a nested list
 * of names. Nothing is computed or validated. Each getter returns the last value set, or the Java
 * default (null, 0 or 0.0) if no setter ran.
 */
package com.example.torravel.javabean;

import java.util.List;

public class ArrearsOrderBean {

    private long orderId;
    private long date; //账单日期
    /**
     * Every amount in this group is text, so callers must parse it before doing arithmetic; a
     * setter accepts any string, including null or non-numeric text.
     */
    private String billAmount; //单据金额
    private String offsetAmount; //优惠金额
    private String payableAmount; //应收金额
    private  String balanceAmount; //余额
    private String creditAmount; //贷方记账金额
    private String accountAmount; //账户余额

    private  String totalAmount; //欠款金额
    private int accountType; //记账类型
    /**
     * The repayment figures are doubles, unlike the string amounts above, and start at 0.0. No
     * code here ties them to totalAmount, so any remaining-balance sum has to be worked out by the
     * caller.
     */
    private double repayTotalAmount; //已还的金额
    private double repayThisTimeAmount; //本次还的金额
    private String payAccountId; //账户ID
    private String accountId;

    public String getAccountAmount() {
        return accountAmount;
    }

    /**
     * Reads accountDate, a separate field declared further down, not date; setAccountDate and
     * setDate set the two independently.
     */
    public long getAccountDate() {
        return accountDate;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public double getRepayTotalAmount() {
        return repayTotalAmount;
    }

    public String getPayAccountId() {


        return payAccountId;
    }

    public double getRepayThisTimeAmount() {

        return repayThisTimeAmount;
    }

    /**
     * Declared after the getters, which Java allows; it stays 0 until setAccountDate is called.
     */
    private long accountDate;

    /**
     * setItem stores the list reference as given, so later changes the caller makes to that list
     * show through getItem; the field is null until set.
     */
    private List<ItemBean> item;

    public long getDate() {
        return date;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getOffsetAmount() {
        return offsetAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setOffsetAmount(String offsetAmount) {
        this.offsetAmount = offsetAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountDate(long accountDate) {
        this.accountDate = accountDate;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setRepayTotalAmount(double repayTotalAmount) {
        this.repayTotalAmount = repayTotalAmount;
    }

    public void setPayAccountId(String payAccountId) {
        this.payAccountId = payAccountId;
    }

    public void setRepayThisTimeAmount(double repayThisTimeAmount) {
        this.repayThisTimeAmount = repayThisTimeAmount;
    }

    /**
     * Static nested, so an item can be created without an enclosing order; it holds only a name.
     */
    public static class ItemBean {

        private String name;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
