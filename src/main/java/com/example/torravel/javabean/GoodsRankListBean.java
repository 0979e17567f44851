/*
 * Carries a ranked goods listing made of itemNum, a count supplied from outside, and itemArray, a
 * list of ItemArrayBean entries. Each entry describes one item with its codes, units, stock text
 * and sales figures. Nothing here computes a rank or an order: getters return fields, setters
 * overwrite them, and unset fields read 0, 0.0 or null.
 */
package com.example.torravel.javabean;

import java.util.List;

public class GoodsRankListBean {

    /**
     * itemNum is stored independently of itemArray, and no code here keeps it equal to
     * itemArray.size(). A caller needing the real list length should take it from the list rather
     * than assume the two match.
     */
    private int itemNum;
    private List<ItemArrayBean> itemArray;

    /**
     * Returns the stored list reference itself, not a copy, or null when setItemArray was never
     * called.
     */
    public List<ItemArrayBean> getItemArray() {
        return itemArray;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemArray(List<ItemArrayBean> itemArray) {
        this.itemArray = itemArray;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    /**
     * One listed item. Both itemName and name are present and set by separate setters, so reading
     * one says nothing about the other.
     */
    public static class ItemArrayBean {

        private String accessoryUnit;
        private String barCode;
        private String bulkQuantity;
        /**
         * bulkRepertory and primaryRepertory hold stock as strings, whereas quantity is a double,
         * so comparing them needs a parse first. Blank or null text would fail that parse.
         */
        private String bulkRepertory;
        private String bulkUnit;
        private String imgUrl;
        private String inputCode;
        private String itemName;
        private String name;
        private String packingQuantity;
        private String pinyin;
        /**
         * popularity is an int, and saleAmount and saleProfit are doubles. None of them is derived
         * from the others here, so a profit above the amount is stored as given.
         */
        private int popularity;
        private String primaryRepertory;
        private String primaryUnit;
        private String qrCode;
        private double quantity;
        private String registerCode;
        private double saleAmount;
        private double saleProfit;
        private String traceCode;

        public String getAccessoryUnit() {
            return accessoryUnit;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getBulkQuantity() {
            return bulkQuantity;
        }

        public String getBulkRepertory() {
            return bulkRepertory;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getInputCode() {
            return inputCode;
        }

        public String getItemName() {
            return itemName;
        }

        public String getName() {
            return name;
        }

        public String getPackingQuantity() {
            return packingQuantity;
        }

        public String getPinyin() {
            return pinyin;
        }

        public int getPopularity() {
            return popularity;
        }

        public String getPrimaryRepertory() {
            return primaryRepertory;
        }

        public String getPrimaryUnit() {
            return primaryUnit;
        }

        public String getQrCode() {
            return qrCode;
        }

        public double getQuantity() {
            return quantity;
        }

        public String getRegisterCode() {
            return registerCode;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public double getSaleProfit() {
            return saleProfit;
        }

        public String getTraceCode() {
            return traceCode;
        }

        public void setAccessoryUnit(String accessoryUnit) {
            this.accessoryUnit = accessoryUnit;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setBulkQuantity(String bulkQuantity) {
            this.bulkQuantity = bulkQuantity;
        }

        public void setBulkRepertory(String bulkRepertory) {
            this.bulkRepertory = bulkRepertory;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInputCode(String inputCode) {
            this.inputCode = inputCode;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackingQuantity(String packingQuantity) {
            this.packingQuantity = packingQuantity;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setPrimaryRepertory(String primaryRepertory) {
            this.primaryRepertory = primaryRepertory;
        }

        public void setPrimaryUnit(String primaryUnit) {
            this.primaryUnit = primaryUnit;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        /**
         * Accepts any double, including negative values or NaN, without a check.
         */
        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public void setRegisterCode(String registerCode) {
            this.registerCode = registerCode;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public void setSaleProfit(double saleProfit) {
            this.saleProfit = saleProfit;
        }

        public void setTraceCode(String traceCode) {
            this.traceCode = traceCode;
        }
    }
}
