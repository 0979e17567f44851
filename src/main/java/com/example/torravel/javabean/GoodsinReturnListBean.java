/*
 * Holds one goods-in return record for a list view: supplier, bill type, bill date, total, a
 * return id and a goods list of nested GoodsBean items. Each setter stores its argument and each
 * getter returns it, with no checks or derived values. toString formats the header and the list in
 * one line.
 */
package com.example.torravel.javabean;

import java.util.List;

/**
 * GoodsinReturnMesBean keeps billType as an int, groupId, supplierId and goodsInOrderReturnId as
 * longs, and billDate as a String. This bean keeps the first four as strings and billDate as a
 * long, so copying between the two needs parsing and formatting in both directions.
 */
public class GoodsinReturnListBean {
    private String billType;
    private String groupId;
    private String supplierName;
    private String supplierId;
    private String description;
    /**
     * billDate is a long with no unit fixed here, and it reads as 0 when unset.
     */
    private long billDate;
    private String totalAmount;
    private String goodsInOrderReturnId;
    /**
     * goods is null until setGoods is called.
     */
    private List<GoodsBean> goods;

    public String getBillType() {
        return billType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getDescription() {
        return description;
    }

    public long getBillDate() {
        return billDate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getGoodsInOrderReturnId() {
        return goodsInOrderReturnId;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBillDate(long billDate) {
        this.billDate = billDate;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setGoodsInOrderReturnId(String goodsInOrderReturnId) {
        this.goodsInOrderReturnId = goodsInOrderReturnId;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list appear in this bean.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with strings quoted and billDate unquoted, and
        // null strings shown as null. Goods items print as class name and hash code because
        // GoodsBean declares no toString.
        return "GoodsinReturnListBean{" +
                "billType='" + billType + '\'' +
                ", groupId='" + groupId + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", description='" + description + '\'' +
                ", billDate=" + billDate +
                ", totalAmount='" + totalAmount + '\'' +
                ", goodsInOrderReturnId='" + goodsInOrderReturnId + '\'' +
                ", goods=" + goods +
                '}';
    }

    /**
     * A line item of a return list. It has the same fields as GoodsinListBean.GoodsBean minus
     * outId, and it keeps type as a String rather than an int.
     */
    public static class GoodsBean {
        private String accessoryUnit;
        private String companyId;
        private String goodsName;
        private String groupId;
        private String itemId;
        private String orderId;
        private String packingQuantity;
        private String price;
        private String primaryUnit;
        /**
         * quantity and price are strings and nothing here multiplies or sums them, so any line
         * total must be parsed and computed by the caller.
         */
        private String quantity;
        private String type;
        private String userId;
        private String userName;

        public String getAccessoryUnit() {
            return accessoryUnit;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getItemId() {
            return itemId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPackingQuantity() {
            return packingQuantity;
        }

        public String getPrice() {
            return price;
        }

        public String getPrimaryUnit() {
            return primaryUnit;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAccessoryUnit(String accessoryUnit) {
            this.accessoryUnit = accessoryUnit;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPackingQuantity(String packingQuantity) {
            this.packingQuantity = packingQuantity;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrimaryUnit(String primaryUnit) {
            this.primaryUnit = primaryUnit;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
