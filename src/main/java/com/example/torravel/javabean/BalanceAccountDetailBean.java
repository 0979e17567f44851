/*
 * Holds one bookkeeping entry as serializable plain state, so it can be passed intact between
 * components. Ids and dates are long values, the amount is a double, and the flags are ints.
 * Nothing is derived or validated, so each getter returns exactly the last value set or the Java
 * default.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class BalanceAccountDetailBean implements Serializable {
    private long accountingDate; // 收支日期
    private String name; // 记账类型
    private int imageId; // 记账图片
    private String note; // 记账类型备注
    /**
     * A double, so sums over many entries can pick up binary rounding error; round or format the
     * result before showing it.
     */
    private double amount; // 收支金额
    private long accountingId; // 记账ID
    /**
     * An int rather than a boolean, so any value can be stored; this class does not define what
     * the values mean.
     */
    private int isIn; // 是否收入
    private int categoryStatus; //当前记账 类型的状态
    private long accountingCategoryId; // 记账类型ID

    public long getAccountingCategoryId() {
        return accountingCategoryId;
    }

    public long getAccountingDate() {
        return accountingDate;
    }

    public long getAccountingId() {
        return accountingId;
    }

    public double getAmount() {
        return amount;
    }

    public int getCategoryStatus() {
        return categoryStatus;
    }

    public int getImageId() {
        return imageId;
    }

    public int getIsIn() {
        return isIn;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public void setAccountingCategoryId(long accountingCategoryId) {
        this.accountingCategoryId = accountingCategoryId;
    }

    public void setAccountingDate(long accountingDate) {
        this.accountingDate = accountingDate;
    }

    public void setAccountingId(long accountingId) {
        this.accountingId = accountingId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCategoryStatus(int categoryStatus) {
        this.categoryStatus = categoryStatus;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setIsIn(int isIn) {
        this.isIn = isIn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
