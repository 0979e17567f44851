package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * One month of scan-payment receipts: the month, the number of receipts and their sum.
 */
public class AccountDetailBean implements Serializable {

    /**
     * The month is kept as the string sent and is not parsed here.
     */
    private String date;
    private int count;
    /**
     * The sum is a double, so a total of many receipts may carry binary rounding error.
     */
    private double sum;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

}
