/*
 * Holds one account's home summary: application id, status and type codes, bank account number,
 * funds account id, any rejection reason and type, today's customer and deal counts, today's,
 * month's and total sums as doubles, and a list of per-payment-way sums held in the nested
 * PaywaySumBean. There is no logic; nothing checks that the per-way sums add up to any total.
 */
package com.example.torravel.javabean;

import java.util.List;

public class ApplyHomeBean {

    private int accountType;
    /**
     * The property name is applayType, so its accessors are getApplayType and setApplayType; a
     * mapper keyed on "applyType" would not fill it.
     */
    private int applayType;
    private long applyId;
    private int applyStatus;
    private String bankAccountNo;
    private long fundsAccountId;
    /**
     * monthSum, todaySum and totalSum are doubles that default to 0.0, so an unset sum reads as
     * zero.
     */
    private double monthSum;
    private String rejectReason;
    private String rejectType;
    private int todayCustomerCount;
    private int todayDealCount;
    private double todaySum;
    private double totalSum;
    /**
     * Null until set; callers iterating it must check for null first.
     */
    private List<PaywaySumBean> paywaySum;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getApplayType() {
        return applayType;
    }

    public void setApplayType(int applayType) {
        this.applayType = applayType;
    }

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public long getFundsAccountId() {
        return fundsAccountId;
    }

    public void setFundsAccountId(long fundsAccountId) {
        this.fundsAccountId = fundsAccountId;
    }

    public double getMonthSum() {
        return monthSum;
    }

    public void setMonthSum(double monthSum) {
        this.monthSum = monthSum;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectType() {
        return rejectType;
    }

    public void setRejectType(String rejectType) {
        this.rejectType = rejectType;
    }

    public int getTodayCustomerCount() {
        return todayCustomerCount;
    }

    public void setTodayCustomerCount(int todayCustomerCount) {
        this.todayCustomerCount = todayCustomerCount;
    }

    public int getTodayDealCount() {
        return todayDealCount;
    }

    public void setTodayDealCount(int todayDealCount) {
        this.todayDealCount = todayDealCount;
    }

    public double getTodaySum() {
        return todaySum;
    }

    public void setTodaySum(double todaySum) {
        this.todaySum = todaySum;
    }

    public double getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(double totalSum) {
        this.totalSum = totalSum;
    }

    public List<PaywaySumBean> getPaywaySum() {
        return paywaySum;
    }

    /**
     * Stores the list reference itself, so later changes through that list, or through the one
     * getPaywaySum returns, show up in this bean.
     */
    public void setPaywaySum(List<PaywaySumBean> paywaySum) {
        this.paywaySum = paywaySum;
    }

    /**
     * Static nested class, so it can be created without an ApplyHomeBean instance, which lets a
     * mapper build list elements on their own.
     */
    public static class PaywaySumBean {

        /**
         * payway is an int code with no constants here; sum defaults to 0.0.
         */
        private int payway;
        private double sum;

        public int getPayway() {
            return payway;
        }

        public void setPayway(int payway) {
            this.payway = payway;
        }

        public double getSum() {
            return sum;
        }

        public void setSum(double sum) {
            this.sum = sum;
        }
    }
}
