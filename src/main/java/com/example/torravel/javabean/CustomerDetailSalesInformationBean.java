/*
 * Holds one customer's sales summary together with a per-goods breakdown, as plain mutable state
 * with only getters and setters. The outer object carries its totals as numbers, while each nested
 * goods entry keeps its amounts as strings shaped like the doc-comment sample, so any arithmetic
 * across entries needs parsing first. Fields start at Java defaults: 0 for numbers and null for
 * references, including goodsList, until a setter or a mapper fills them.
 */
package com.example.torravel.javabean;

import java.util.List;

/**
 * Field names match the keys in the sample below, so a name-based mapper can fill them. In that
 * sample salesTotal 20.0 equals the goods' sales_total 11.0 plus 9.00, and profitTotal 8.0 equals
 * 4.0 plus 4.0, but nothing here computes or checks those sums.
 */
public class CustomerDetailSalesInformationBean {

    /**
     * customerName :
     * customerId : 15
     * salesNum : 2
     * profitTotal : 8.0
     * salesTotal : 20.0
     * arrears : 20.0
     * goodsList : [{"goodsName":"好彩头2","sales_total":"11.0","profit_total":"4.0","quantity_total":"1.00,0.00"},{"goodsName":"好彩头","sales_total":"9.00","profit_total":"4.00","quantity_total":"1.00,0.00"}]
     */

    private String customerName;
    /**
     * Kept as a String although the sample shows the number 15, so comparing it with numeric ids
     * needs a parse or String.valueOf.
     */
    private String customerId;
    /**
     * The sample value 2 matches the two entries in goodsList.
     */
    private long salesNum;
    private double profitTotal;

    private double salesTotal;
    /**
     * Stored and returned unchanged; the class does not relate it to salesTotal, even though both
     * read 20.0 in the sample.
     */
    private double arrears;

    public double getArrears() {
        return arrears;
    }

    public void setArrears(double arrears) {
        this.arrears = arrears;
    }

    /**
     * Null until set; the setter stores the caller's list reference, so later changes to that list
     * show through getGoodsList.
     */
    private List<CustomerSalesGoodsBean> goodsList;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public long getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(long salesNum) {
        this.salesNum = salesNum;
    }

    public double getProfitTotal() {
        return profitTotal;
    }

    public void setProfitTotal(double profitTotal) {
        this.profitTotal = profitTotal;
    }

    public double getSalesTotal() {
        return salesTotal;
    }

    public void setSalesTotal(double salesTotal) {
        this.salesTotal = salesTotal;
    }

    public List<CustomerSalesGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CustomerSalesGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One goods line of the summary; static, so it can be built without an outer instance. Its
     * underscored names match the sample's JSON keys rather than camel case.
     */
    public static class CustomerSalesGoodsBean {
        /**
         * goodsName : 好彩头2
         * sales_total : 11.0
         * profit_total : 4.0
         * quantity_total : 1.00,0.00
         */

        private String goodsName;
        private String sales_total;
        private String profit_total;
        /**
         * Holds a comma-separated pair such as "1.00,0.00" in one string, so callers needing the
         * two quantities must split on the comma and parse each part.
         */
        private String quantity_total;
        /**
         * goodsNamePinYing : hcttg
         * packingQuantity : 0
         * bulkUnit :
         * bulkQuantity : 0
         * primaryUnit : 箱
         * primaryRepertory : 0.0000
         * accessoryUnit : 包
         * bulkRepertory : 0.0000
         */

        private String goodsNamePinYing;
        /**
         * These fields are absent from the goodsList sample, so entries built from data shaped
         * like it leave them null. Quantities and repertory values are strings too, such as
         * "0.0000", and need parsing before use in sums.
         */
        private String packingQuantity;
        private String bulkUnit;
        private String bulkQuantity;
        private String primaryUnit;
        private String primaryRepertory;
        private String accessoryUnit;
        private String bulkRepertory;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSales_total() {
            return sales_total;
        }

        public void setSales_total(String sales_total) {
            this.sales_total = sales_total;
        }

        public String getProfit_total() {
            return profit_total;
        }

        public void setProfit_total(String profit_total) {
            this.profit_total = profit_total;
        }

        public String getQuantity_total() {
            return quantity_total;
        }

        public void setQuantity_total(String quantity_total) {
            this.quantity_total = quantity_total;
        }

        public String getGoodsNamePinYing() {
            return goodsNamePinYing;
        }

        public void setGoodsNamePinYing(String goodsNamePinYing) {
            this.goodsNamePinYing = goodsNamePinYing;
        }

        public String getPackingQuantity() {
            return packingQuantity;
        }

        public void setPackingQuantity(String packingQuantity) {
            this.packingQuantity = packingQuantity;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public String getBulkQuantity() {
            return bulkQuantity;
        }

        public void setBulkQuantity(String bulkQuantity) {
            this.bulkQuantity = bulkQuantity;
        }

        public String getPrimaryUnit() {
            return primaryUnit;
        }

        public void setPrimaryUnit(String primaryUnit) {
            this.primaryUnit = primaryUnit;
        }

        public String getPrimaryRepertory() {
            return primaryRepertory;
        }

        public void setPrimaryRepertory(String primaryRepertory) {
            this.primaryRepertory = primaryRepertory;
        }

        public String getAccessoryUnit() {
            return accessoryUnit;
        }

        public void setAccessoryUnit(String accessoryUnit) {
            this.accessoryUnit = accessoryUnit;
        }

        public String getBulkRepertory() {
            return bulkRepertory;
        }

        public void setBulkRepertory(String bulkRepertory) {
            this.bulkRepertory = bulkRepertory;
        }
    }
}
