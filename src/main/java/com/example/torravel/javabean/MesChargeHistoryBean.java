/*
 * Holds a single SMS-credit purchase record as four mutable fields with plain accessors and no
 * checks; unset fields read as 0.0, 0, null and 0L.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * One purchase of SMS credits: what was paid, how many messages, its title and time.
 */
public class MesChargeHistoryBean implements Serializable {

    /**
     * Stored as a double, so adding up many prices can carry binary rounding error.
     */
    private double price;
    private int quantity;
    private String title;
    private long createDate;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

}
