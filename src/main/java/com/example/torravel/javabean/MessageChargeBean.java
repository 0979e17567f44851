/*
 * Holds one charge option: a price, a quantity, a selected flag and a text line, all mutable after
 * construction.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class MessageChargeBean implements Serializable {
    private double price;
    private boolean isSelected;
    private String subMessage;
    private int quantity;

    /**
     * Parameters come in the order price, quantity, isSelected, subMessage, which differs from the
     * order the fields are declared in, so callers must pass values by that position.
     */
    public MessageChargeBean(double price, int quantity, boolean isSelected, String subMessage) {
        this.price = price;
        this.quantity = quantity;
        this.isSelected = isSelected;
        this.subMessage = subMessage;
    }

    public double getPrice() {
        return price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Writes the same flag as setSelected, so either setter may be used, and both leave
     * isSelected() in step.
     */
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
