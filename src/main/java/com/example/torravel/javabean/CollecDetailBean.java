/*
 * Carries one statement row as a flat set of fields, each read and written through its own getter
 * and setter with no logic between them. Order, account and bill data sit beside the money fields,
 * so one object describes both the order and how it was settled.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * One row of a customer's statement: a sale (orderType 0), a sale return (1) or a collection
 * (2), with its amounts, clear flag and cash-receive reminder.
 */
public class CollecDetailBean implements Serializable {

    /**
     * Ids and dates are longs and default to 0 when absent, so an accountId of 0 can mean either a
     * real zero or a missing value.
     */
    private long accountId;
    private long orderId;
    /**
     * Primitive int, so a row whose orderType was never set reads as 0 and counts as a sale. Set
     * it explicitly for returns (1) and collections (2).
     */
    private int orderType;
    private int orderStatus;
    private int accountType;
    private int billType;
    private long billDate;
    /**
     * Amounts are binary doubles, so sums such as 0.1 + 0.2 come out as 0.30000000000000004. Round
     * them before showing or comparing.
     */
    private double billAmount;
    private double accountAmount;
    private long accountDate;
    /**
     * totalAmount, actualAmount, giveChangeAmount and creditAmount are stored independently. No
     * method here checks that they add up, so callers that need a balance must compute it.
     */
    private double totalAmount;
    private double actualAmount;
    private double giveChangeAmount;
    private double creditAmount;
    private double offsetAmount;
    private double offsetArrears;
    private double stayBack;
    private double cash;
    /**
     * Unlike the other amounts, discountAmount is text. It stays null until set and must be
     * parsed, for example with Double.parseDouble, before any arithmetic; that call throws
     * NumberFormatException on non-numeric text.
     */
    private String discountAmount;
    /**
     * An int flag, not a boolean, that reads 0 when unset.
     */
    private int clearFlag;
    /**
     * The boolean getter uses the JavaBeans is-prefix, so property-based mappers see the property
     * as cashReceiveRemind. It defaults to false.
     */
    private boolean cashReceiveRemind;
    private String customerName;
    /**
     * status and type sit beside orderStatus and orderType. The bean keeps all four separately and
     * never copies one into another.
     */
    private int status;
    private int type;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public long getBillDate() {
        return billDate;
    }

    public void setBillDate(long billDate) {
        this.billDate = billDate;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public long getAccountDate() {
        return accountDate;
    }

    public void setAccountDate(long accountDate) {
        this.accountDate = accountDate;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public double getGiveChangeAmount() {
        return giveChangeAmount;
    }

    public void setGiveChangeAmount(double giveChangeAmount) {
        this.giveChangeAmount = giveChangeAmount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public double getOffsetAmount() {
        return offsetAmount;
    }

    public void setOffsetAmount(double offsetAmount) {
        this.offsetAmount = offsetAmount;
    }

    public double getOffsetArrears() {
        return offsetArrears;
    }

    public void setOffsetArrears(double offsetArrears) {
        this.offsetArrears = offsetArrears;
    }

    public double getStayBack() {
        return stayBack;
    }

    public void setStayBack(double stayBack) {
        this.stayBack = stayBack;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getClearFlag() {
        return clearFlag;
    }

    public void setClearFlag(int clearFlag) {
        this.clearFlag = clearFlag;
    }

    public boolean isCashReceiveRemind() {
        return cashReceiveRemind;
    }

    public void setCashReceiveRemind(boolean cashReceiveRemind) {
        this.cashReceiveRemind = cashReceiveRemind;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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
}
