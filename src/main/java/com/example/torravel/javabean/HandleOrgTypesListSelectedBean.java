/*
 * Carries one property line with amount, price, quantity and weight, and unit strings for the last
 * three. These are the same fields and types as HandleOrderDetailBean.HandleTypeListBean, plus a
 * select flag. It implements Serializable, and every field is a primitive or a String, so an
 * instance can be written through Java serialization as one object.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class HandleOrgTypesListSelectedBean implements Serializable {

    /**
     * Like price, quantity and weight, this is a double that reads 0.0 when unset. Values are
     * stored as given, and nothing here derives amount from the others.
     */
    private double amount;
    private double price;
    private String priceUnit;
    private String propertyIdStr;
    private String propertyName;
    private double quantity;
    private String quantityUnit;
    private double weight;
    private String weightUnit;
    /**
     * Read by isSelect() and written by setSelect(), so under JavaBeans naming this property is
     * select, while HandleOrgTypesListBean calls its flag selected. It starts false.
     */
    private boolean isSelect;

    public double getWeight() {
        return weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public double getAmount() {
        return amount;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getPropertyIdStr() {
        return propertyIdStr;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setPropertyIdStr(String propertyIdStr) {
        this.propertyIdStr = propertyIdStr;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }
}
