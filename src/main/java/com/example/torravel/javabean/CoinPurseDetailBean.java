/*
 * Holds one coin purse row as plain fields, each with a getter and setter. Nothing is computed,
 * checked or linked between fields, so any rule tying amount, feeAmount, actualAmount and
 * paymentAmount together belongs to the code that fills or reads the bean.
 */
package com.example.torravel.javabean;

/**
 * One row of the coin purse list: a detail row (radioNum 0) or a withdrawal row.
 */
public class CoinPurseDetailBean {

    private long date;
    private double amount;
    private String title;
    private int consumeType;
    private int status;
    /**
     * Defaults to 0 when never set, so a fresh bean counts as a detail row until setRadioNum picks
     * another value.
     */
    private int radioNum;
    /**
     * The fee and the amounts below are separate doubles. Nothing here derives actualAmount from
     * amount minus feeAmount, so callers must set each one.
     */
    private double feeAmount;
    private double actualAmount;
    private double paymentAmount;
    private String target;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(int consumeType) {
        this.consumeType = consumeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRadioNum() {
        return radioNum;
    }

    public void setRadioNum(int radioNum) {
        this.radioNum = radioNum;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
