/*
 * Holds four values for a customer's points summary, each set on its own.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * A customer's points overview: remaining, total earned and used.
 */
public class PointsManageBean implements Serializable {

    private String customerName;
    /**
     * Not derived here from totalPoint minus usedPoint; for example, a total of 100 and used of 30
     * give a remaining of 70 only if the caller sets 70.
     */
    private int remainPoint;
    private int totalPoint;
    /**
     * An int that reads 0 when never set.
     */
    private int usedPoint;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getRemainPoint() {
        return remainPoint;
    }

    public void setRemainPoint(int remainPoint) {
        this.remainPoint = remainPoint;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getUsedPoint() {
        return usedPoint;
    }

    public void setUsedPoint(int usedPoint) {
        this.usedPoint = usedPoint;
    }
}
