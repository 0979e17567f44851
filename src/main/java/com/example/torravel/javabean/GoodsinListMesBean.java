/*
 * Holds the detail view of one goods-in order. It has the supplier, amount and order fields of the
 * list bean, plus revoke, notification, clearing and account-balance fields, and a goods list of
 * nested GoodsBean items carrying bulk and batch data. Each setter stores its argument unchanged
 * and each getter returns the stored field, so nothing is validated, derived or ordered. billType
 * and orderStatus are Strings here, while GoodsinListBean keeps them as ints.
 */
package com.example.torravel.javabean;

import java.util.List;

/**
 * Fields never set keep Java defaults: null for the strings and the goods list, 0 for orderId,
 * isNotify and the three dates, and false for isCleared.
 */
public class GoodsinListMesBean {
    private String supplierName;
    private String supplierId;
    private String offsetAmount;
    private long orderId;
    private String groupId;
    /**
     * billType and orderStatus are free text here, so a caller comparing them must compare
     * strings, for example "1".equals(getBillType()), rather than ints.
     */
    private String billType;
    private String orderStatus;
    private String description;
    private String discountAmount;
    private String payableAmount;
    private String totalAmount;
    private String billAmount;
    private String creditAmount;
    /**
     * orderDate, revokeDate and notifyDate are longs with no unit fixed by the code, and each
     * reads as 0 when unset.
     */
    private long orderDate;
    private long revokeDate;
    private String revokeUser;
    /**
     * goods is null until setGoods is called; the setter keeps the caller's list without copying
     * it.
     */
    private List<GoodsBean> goods;
    private String advanceAccount;//预付款
    private String balanceAmount;//余额
    /**
     * The boolean is exposed through isCleared() and setCleared(...), so JavaBeans property naming
     * sees a property called cleared even though the field is named isCleared.
     */
    private boolean isCleared;
    /**
     * isNotify is an int rather than a boolean, so any int value is stored as given, not only 0 or
     * 1.
     */
    private int isNotify;
    private long notifyDate;
    private String orderUser;
    private String payableAccount;//最新应付款

    public String getAdvanceAccount() {
        return advanceAccount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillType() {
        return billType;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getIsNotify() {
        return isNotify;
    }

    public long getNotifyDate() {
        return notifyDate;
    }

    public String getOffsetAmount() {
        return offsetAmount;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderUser() {
        return orderUser;
    }

    public String getPayableAccount() {
        return payableAccount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public long getRevokeDate() {
        return revokeDate;
    }

    public String getRevokeUser() {
        return revokeUser;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public boolean isCleared() {
        return isCleared;
    }

    public void setAdvanceAccount(String advanceAccount) {
        this.advanceAccount = advanceAccount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    /**
     * No this. prefix is needed because the parameter name cleared does not shadow the field
     * isCleared.
     */
    public void setCleared(boolean cleared) {
        isCleared = cleared;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Stores the reference as given, so the caller and this bean share one list.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsNotify(int isNotify) {
        this.isNotify = isNotify;
    }

    public void setNotifyDate(long notifyDate) {
        this.notifyDate = notifyDate;
    }

    public void setOffsetAmount(String offsetAmount) {
        this.offsetAmount = offsetAmount;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderUser(String orderUser) {
        this.orderUser = orderUser;
    }

    public void setPayableAccount(String payableAccount) {
        this.payableAccount = payableAccount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setRevokeDate(long revokeDate) {
        this.revokeDate = revokeDate;
    }

    public void setRevokeUser(String revokeUser) {
        this.revokeUser = revokeUser;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        // Prints only the order header up to orderDate and the goods list. advanceAccount,
        // balanceAmount, isCleared, isNotify, notifyDate, orderUser, payableAccount, revokeDate
        // and revokeUser are left out, so a log of this string does not show them. orderId is a
        // long but is quoted like a string. Goods items print as class name and hash code, because
        // GoodsBean has no toString.
        return "GoodsinListMesBean{" +
                "supplierName='" + supplierName + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", offsetAmount='" + offsetAmount + '\'' +
                ", orderId='" + orderId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", billType='" + billType + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", description='" + description + '\'' +
                ", discountAmount='" + discountAmount + '\'' +
                ", payableAmount='" + payableAmount + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", billAmount='" + billAmount + '\'' +
                ", creditAmount='" + creditAmount + '\'' +
                ", orderDate=" + orderDate +
                ", goods=" + goods +
                '}';
    }

    /**
     * A line item in the detail view. Compared with GoodsinListBean.GoodsBean it adds bagSale,
     * bulkUnit, bulkQuantity and batchNumber, and it keeps type as a String where that item uses
     * an int.
     */
    public static class GoodsBean {
        private String accessoryUnit;
        /**
         * bagSale is the only numeric field in this item, and it reads as 0 when absent.
         */
        private int bagSale;
        private String companyId;
        private String goodsName;
        private String groupId;
        private String itemId;
        private String orderId;
        private String outId;
        private String packingQuantity;
        private String price;
        private String primaryUnit;
        private String quantity;
        private String type;
        private String userId;
        private String userName;
        /**
         * bulkUnit and bulkQuantity sit beside primaryUnit and quantity with no code tying the
         * pairs together, so each is set and read on its own.
         */
        private String bulkUnit;
        private String bulkQuantity;
        /**
         * batchNumber stays null unless set.
         */
        private String batchNumber;

        public String getAccessoryUnit() {
            return accessoryUnit;
        }

        public int getBagSale() {
            return bagSale;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getBulkQuantity() {
            return bulkQuantity;
        }

        public String getBulkUnit() {
            return bulkUnit;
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

        public String getOutId() {
            return outId;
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

        public void setBagSale(int bagSale) {
            this.bagSale = bagSale;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setBulkQuantity(String bulkQuantity) {
            this.bulkQuantity = bulkQuantity;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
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

        public void setOutId(String outId) {
            this.outId = outId;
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
