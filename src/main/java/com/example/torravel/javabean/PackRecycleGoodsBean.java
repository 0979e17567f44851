/*
 * Describes one taken-back packaging line as thirteen mutable fields, with each numeric value
 * paired with a separate unit string. No value is computed here: amount, price, quantity and
 * weight are each set on their own, so nothing ties amount to the others. Unset doubles read 0.0
 * and unset strings read null.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * One packaging item taken back: goods, chosen property path, price, quantity, weight and amount.
 */
public class PackRecycleGoodsBean implements Serializable {

    private String goodsItemId;
    private String packItemName;
    private String packItemUnit;
    private String qrCode;
    /**
     * Kept as one String rather than a list of ids; this class does not parse it or check its
     * form.
     */
    private String propertyIdStr;
    private String propertyName;
    private double price;
    private String priceUnit;
    /**
     * A double, so fractional quantities such as 2.5 can be held, unlike the int quantity in
     * MesChargeHistoryBean.
     */
    private double quantity;
    private String quantityUnit;
    private double weight;
    private String weightUnit;
    /**
     * Set directly by callers; a price of 3.0 and a quantity of 2.0 do not make this 6.0 unless a
     * caller sets it.
     */
    private double amount;

    public String getGoodsItemId() {
        return goodsItemId;
    }

    public void setGoodsItemId(String goodsItemId) {
        this.goodsItemId = goodsItemId;
    }

    public String getPackItemName() {
        return packItemName;
    }

    public void setPackItemName(String packItemName) {
        this.packItemName = packItemName;
    }

    public String getPackItemUnit() {
        return packItemUnit;
    }

    public void setPackItemUnit(String packItemUnit) {
        this.packItemUnit = packItemUnit;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getPropertyIdStr() {
        return propertyIdStr;
    }

    public void setPropertyIdStr(String propertyIdStr) {
        this.propertyIdStr = propertyIdStr;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

}
