/*
 * Plain value bean for one VIP plan, built either empty and filled by setters or all at once
 * through the three-argument constructor.
 */
package com.example.torravel.javabean;

/**
 * One store-VIP plan: its price, the text shown for it and its plan type.
 */
public class VipChargeBean {

    private double price;
    private String message;
    private int type;

    /**
     * Leaves price at 0.0, message null and type 0 until the setters run.
     */
    public VipChargeBean() {
    }

    /**
     * Fills every field in one call, for example new VipChargeBean(99.0, text, 1).
     */
    public VipChargeBean(double price, String message, int type) {
        this.price = price;
        this.message = message;
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
