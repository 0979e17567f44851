/*
 * Carries one recycling order in full: order-level fields such as status, customer, total and the
 * revoke pair, plus a list of GoodsBean lines. Each GoodsBean repeats the per-item fields of
 * PackRecycleGoodsBean except qrCode and propertyIdStr. It adds handleStatus and handleOrderId,
 * whose long type matches handleOrderId in PackHandleOrderListBean. Both types are Serializable
 * and store values as given.
 */
package com.example.torravel.javabean;

import java.util.List;
import java.io.Serializable;

/**
 * Detail of one recycling order and the packaging taken back in it.
 */
public class PackRecycleOrderMesBean implements Serializable {

    /**
     * A long, matching recycleOrderId in PackRecycleOrderListBean.ContentBean, so an id taken from
     * a list row can be held here unchanged.
     */
    private long recycleOrderId;
    private int orderStatus;
    private String customerName;
    /**
     * The order total is stored as given and is not recomputed from the amounts in goods, so
     * changing one line's amount leaves it unchanged.
     */
    private double totalAmount;
    private String userName;
    /**
     * The date is kept as a String, unlike the long createDate of the points beans, so time
     * arithmetic on it needs parsing first.
     */
    private String orderDate;
    private String description;
    /**
     * Together with revokeDate, this stays null until set; the class does not tie either field to
     * orderStatus.
     */
    private String revokeUserName;
    private String revokeDate;
    /**
     * Null until setGoods runs; the setter keeps the given list itself rather than a copy.
     */
    private List<GoodsBean> goods;

    public long getRecycleOrderId() {
        return recycleOrderId;
    }

    public void setRecycleOrderId(long recycleOrderId) {
        this.recycleOrderId = recycleOrderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRevokeUserName() {
        return revokeUserName;
    }

    public void setRevokeUserName(String revokeUserName) {
        this.revokeUserName = revokeUserName;
    }

    public String getRevokeDate() {
        return revokeDate;
    }

    public void setRevokeDate(String revokeDate) {
        this.revokeDate = revokeDate;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public static class GoodsBean implements Serializable {
        private String goodsItemId;
        private String packItemName;
        private String packItemUnit;
        private String propertyName;
        private double price;
        private String priceUnit;
        private double quantity;
        private String quantityUnit;
        private double weight;
        private String weightUnit;
        /**
         * The line amount is kept apart from price, quantity and weight; nothing here multiplies
         * them together.
         */
        private double amount;
        /**
         * A per-line int code; PackRecycleOrderListBean rows carry one of the same name at order
         * level. This class defines no values for it.
         */
        private int handleStatus;
        /**
         * A primitive long, so an unset value reads 0 rather than null, and cannot be told apart
         * from a real id of 0.
         */
        private long handleOrderId;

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

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

        public long getHandleOrderId() {
            return handleOrderId;
        }

        public void setHandleOrderId(long handleOrderId) {
            this.handleOrderId = handleOrderId;
        }

    }

}
