/*
 * Holds the detail of one goods-in return: applicant, bill date and type, status and revoke data,
 * supplier, several amounts, and a goods list of nested GoodsBean items with bulk, category and
 * goods-in price fields. Getters return and setters store fields as given, and nothing is computed
 * or validated. No toString is declared, so printing an instance shows only the class name and
 * hash code.
 */
package com.example.torravel.javabean;

import java.util.List;

public class GoodsinReturnMesBean {
    private String applicantName;
    /**
     * billDate is a String here, unlike the long billDate of GoodsinReturnListBean, and it stays
     * null until set.
     */
    private String billDate;
    private int billType;
    /**
     * creditAmount, offsetArrearsAmount and toAdvanceAmount are doubles while totalAmount is a
     * String, so combining them needs parsing. Doubles also round in binary, for example 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double creditAmount;
    private String description;
    /**
     * goodsInOrderReturnId, groupId and supplierId are longs that read as 0 when never set.
     */
    private long goodsInOrderReturnId;
    private long groupId;
    private double offsetArrearsAmount;
    private int orderStatus;
    private long revokeDate;
    private String revokeUser;
    private long supplierId;
    private String supplierName;
    private double toAdvanceAmount;
    private String totalAmount;
    /**
     * goods is null until set, and setGoods keeps the caller's list without copying.
     */
    private List<GoodsBean> goods;

    public String getApplicantName() {
        return applicantName;
    }

    public String getBillDate() {
        return billDate;
    }

    public int getBillType() {
        return billType;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public String getDescription() {
        return description;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public long getGoodsInOrderReturnId() {
        return goodsInOrderReturnId;
    }

    public long getGroupId() {
        return groupId;
    }

    public double getOffsetArrearsAmount() {
        return offsetArrearsAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getRevokeDate() {
        return revokeDate;
    }

    public String getRevokeUser() {
        return revokeUser;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public double getToAdvanceAmount() {
        return toAdvanceAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setGoodsInOrderReturnId(long goodsInOrderReturnId) {
        this.goodsInOrderReturnId = goodsInOrderReturnId;
    }

    /**
     * Both setGroupId overloads write the same long field. An int argument picks this overload and
     * is widened, so setGroupId(7) stores 7L, the same result as setGroupId(7L).
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setOffsetArrearsAmount(double offsetArrearsAmount) {
        this.offsetArrearsAmount = offsetArrearsAmount;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRevokeDate(long revokeDate) {
        this.revokeDate = revokeDate;
    }

    public void setRevokeUser(String revokeUser) {
        this.revokeUser = revokeUser;
    }

    /**
     * Like setGroupId, both setSupplierId overloads store into the long field, and an int argument
     * is widened with no change in value.
     */
    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setToAdvanceAmount(double toAdvanceAmount) {
        this.toAdvanceAmount = toAdvanceAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * The long overload also accepts values beyond int range, such as 3000000000L, which the int
     * overload cannot receive.
     */
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * A return line item. itemId is a long and type an int here, unlike the String itemId of the
     * list beans' items. It adds bulkPrice, categoryName, goodsInPrice and outUnit, and has no
     * company, group, order or user fields.
     */
    public static class GoodsBean {
        private String accessoryUnit;
        private int bagSale;
        private String bulkPrice;
        private String bulkQuantity;
        private String bulkUnit;
        private String categoryName;
        /**
         * goodsInPrice, price and bulkPrice are separate strings that no code here relates to each
         * other.
         */
        private String goodsInPrice;
        private String goodsName;
        /**
         * itemId reads as 0 when unset.
         */
        private long itemId;
        private String outUnit;
        private String packingQuantity;
        private String price;
        private String primaryUnit;
        private String quantity;
        /**
         * type reads as 0 when unset.
         */
        private int type;

        public String getAccessoryUnit() {
            return accessoryUnit;
        }

        public int getBagSale() {
            return bagSale;
        }

        public String getBulkPrice() {
            return bulkPrice;
        }

        public String getBulkQuantity() {
            return bulkQuantity;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getGoodsInPrice() {
            return goodsInPrice;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public long getItemId() {
            return itemId;
        }

        public String getOutUnit() {
            return outUnit;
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

        public int getType() {
            return type;
        }

        public void setAccessoryUnit(String accessoryUnit) {
            this.accessoryUnit = accessoryUnit;
        }

        public void setBagSale(int bagSale) {
            this.bagSale = bagSale;
        }

        public void setBulkPrice(String bulkPrice) {
            this.bulkPrice = bulkPrice;
        }

        public void setBulkQuantity(String bulkQuantity) {
            this.bulkQuantity = bulkQuantity;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setGoodsInPrice(String goodsInPrice) {
            this.goodsInPrice = goodsInPrice;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public void setOutUnit(String outUnit) {
            this.outUnit = outUnit;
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

        public void setType(int type) {
            this.type = type;
        }
    }
}
