/*
 * Plain mutable holder for one supplier accounting record: three double amounts, a long
 * accountDate, two int counters (arrearsListCount and status), free-text name and note fields, and
 * a list of Integer ids. Every getter returns its field as is, and every setter stores its
 * argument without checks. Negative amounts, null strings or a null list pass straight through.
 * getAccountIdArray hands back the same list object the setter received, not a copy.
 */
package com.example.torravel.javabean;

import java.util.List;

public class SupplierAccountingMsgBean {

    /**
     * accountAmount : 0
     * accountDate : 0
     * accountIdArray : []
     * arrearsListCount : 0
     * discountAmount : 0
     * note : string
     * status : 0
     * supplierName : string
     * totalAmountSum : 0
     * userName : string
     */

    private double accountAmount;
    private long accountDate;
    private int arrearsListCount;
    private double discountAmount;
    private String note;
    private int status;
    private String supplierName;
    private double totalAmountSum;
    private String userName;
    /**
     * Held by reference, so later changes to the caller's list show up here too. Its size is not
     * tied to arrearsListCount, since each is set on its own.
     */
    private List<Integer> accountIdArray;

    public double getAccountAmount() {
        return accountAmount;
    }

    public long getAccountDate() {
        return accountDate;
    }

    public List<Integer> getAccountIdArray() {
        return accountIdArray;
    }

    public int getArrearsListCount() {
        return arrearsListCount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getNote() {
        return note;
    }

    public int getStatus() {
        return status;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public double getTotalAmountSum() {
        return totalAmountSum;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setAccountDate(long accountDate) {
        this.accountDate = accountDate;
    }

    public void setAccountIdArray(List<Integer> accountIdArray) {
        this.accountIdArray = accountIdArray;
    }

    public void setArrearsListCount(int arrearsListCount) {
        this.arrearsListCount = arrearsListCount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTotalAmountSum(long totalAmountSum) {
        this.totalAmountSum = totalAmountSum;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
