/*
 * Describes one handle order: the handling org and user, its status, revoke details, a total, a
 * description, and a list of property lines. Each property line carries amount, price, quantity
 * and weight, with unit strings for the last three. Dates are kept as Strings, so parsing and
 * comparing them is left to the caller. Nothing here computes anything: totalAmount is stored as
 * given and is not summed from the lines.
 */
package com.example.torravel.javabean;

import java.util.List;

public class HandleOrderDetailBean {

    private String description;
    /**
     * A primitive long, so an unset order id reads as 0.
     */
    private long handleOrderId;
    private String handleOrgName;
    private String orderDate;
    /**
     * Reads 0 when unset; this class attaches no meaning to its values.
     */
    private int orderStatus;
    /**
     * This and revokeUserName stay null on an order whose revoke fields were never set.
     */
    private String revokeDate;
    private String revokeUserName;
    /**
     * A double, so money in it is approximate. For example, 0.1 + 0.2 yields 0.30000000000000004,
     * so round it before showing it.
     */
    private double totalAmount;
    private String userName;
    /**
     * Null until set, which is not the same as an empty list, so iterate only after a null check.
     */
    private List<HandleTypeListBean> handleTypeList;

    public String getDescription() {
        return description;
    }

    public long getHandleOrderId() {
        return handleOrderId;
    }

    public String getHandleOrgName() {
        return handleOrgName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getRevokeDate() {
        return revokeDate;
    }

    public String getRevokeUserName() {
        return revokeUserName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the stored list itself, so changes made through it change this order.
     */
    public List<HandleTypeListBean> getHandleTypeList() {
        return handleTypeList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHandleOrderId(long handleOrderId) {
        this.handleOrderId = handleOrderId;
    }

    public void setHandleOrgName(String handleOrgName) {
        this.handleOrgName = handleOrgName;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRevokeDate(String revokeDate) {
        this.revokeDate = revokeDate;
    }

    public void setRevokeUserName(String revokeUserName) {
        this.revokeUserName = revokeUserName;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHandleTypeList(List<HandleTypeListBean> handleTypeList) {
        this.handleTypeList = handleTypeList;
    }

    /**
     * One property line of the order. The same nine fields, with the same types, appear in
     * HandleOrgTypesListSelectedBean, which also adds a selection flag and implements
     * Serializable, while this class does not.
     */
    public static class HandleTypeListBean {

        /**
         * Price, quantity and weight each have their own unit string, but amount does not.
         */
        private double amount;
        private double price;
        private String priceUnit;
        /**
         * An id kept as text rather than a number, so it compares with equals, not ==.
         */
        private String propertyIdStr;
        private String propertyName;
        private double quantity;
        private String quantityUnit;
        private double weight;
        private String weightUnit;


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
}
