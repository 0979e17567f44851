/*
 * Carries the values printed on one supplier slip: a store name, a long timestamp, two names, and
 * five amount or note strings. They are set all at once through the constructor or one by one
 * through setters. Amounts are kept as strings, so they are printed as given and never summed or
 * rounded here.
 */
package com.example.torravel.javabean;

public class PrintSupplierAddinBean {
    private String storename;//公司名称
    /**
     * A raw long; no conversion to a date happens in this class.
     */
    private long orderbillDatelong;//日期
    private String firstName;//仓库名称
    private String supplierName;//客户名称
    /**
     * These five fields are Strings, so a caller must format numbers before construction. The bean
     * does no parsing.
     */
    private String totalAmount, discountAmount,receiveAmount,amount,description;

    /**
     * The parameter order differs from the field order: amount and description come before
     * totalAmount, discountAmount and receiveAmount. Since all of them are Strings, swapping two
     * arguments still compiles and silently puts values in the wrong fields.
     */
    public PrintSupplierAddinBean(String storename, long orderbillDatelong, String firstName, String supplierName, String amount, String description, String totalAmount, String discountAmount, String receiveAmount) {
        this.storename = storename;
        this.orderbillDatelong = orderbillDatelong;
        this.firstName = firstName;
        this.supplierName = supplierName;
        this.amount = amount;
        this.description = description;
        this.totalAmount = totalAmount;
        this.discountAmount = discountAmount;
        this.receiveAmount = receiveAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getOrderbillDatelong() {
        return orderbillDatelong;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public String getStorename() {
        return storename;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setOrderbillDatelong(long orderbillDatelong) {
        this.orderbillDatelong = orderbillDatelong;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
