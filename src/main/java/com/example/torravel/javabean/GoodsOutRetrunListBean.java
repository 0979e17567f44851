/*
 * Holds one goods-out return order as plain data: header fields plus lists of goods and packages,
 * each reached through a getter and setter that only read or write the field. Every header value
 * except billDate and billType is text, so amounts such as totalAmount and offsetArrears arrive
 * unparsed and are null when unset. The lists are stored and returned by reference and never
 * copied, so changes made through a getter's result alter this object.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Describes a goods-out return order. The class implements Serializable, and so do its nested
 * GoodsBean and PackagesBean. Java serialization therefore also covers the elements held in goods
 * and packages, as well as null or empty lists.
 */
public class GoodsOutRetrunListBean implements Serializable {

    /**
     * billDate is a raw long and billType a plain int. Both read 0 until set, and no unit or
     * allowed range is applied to them.
     */
    private long billDate;
    private int billType;
    private String companyId;
    private String customerName;
    private String description;
    /**
     * The return order's identifier, kept as text. Nothing here checks that it is present or
     * unique.
     */
    private String goodsOutOrderReturnId;
    private String groupId;
    /**
     * Text rather than a number, so callers parse it before doing arithmetic. Both null and an
     * empty string are accepted.
     */
    private String offsetArrears;
    private String orderStatus;
    private String totalAmount;
    private String userName;

    /**
     * Elements are this class's nested GoodsBean. The simple name resolves to that member class
     * here, not to the GoodsBean of any other bean.
     */
    private List<GoodsBean> goods;

    /**
     * Package entries here carry only identifying and display fields. They hold no goods list,
     * price or quantity.
     */
    private List<PackagesBean> packages;

    public long getBillDate() {
        return billDate;
    }

    public int getBillType() {
        return billType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public String getGoodsOutOrderReturnId() {
        return goodsOutOrderReturnId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOffsetArrears() {
        return offsetArrears;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUserName() {
        return userName;
    }

    public void setBillDate(long billDate) {
        this.billDate = billDate;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsOutOrderReturnId(String goodsOutOrderReturnId) {
        this.goodsOutOrderReturnId = goodsOutOrderReturnId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOffsetArrears(String offsetArrears) {
        this.offsetArrears = offsetArrears;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the live list, so callers that iterate must handle null when setGoods was never
     * called.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to it show up here.
     * Passing null brings back the unset state.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public void setPackages(List<PackagesBean> packages) {
        this.packages = packages;
    }

    /**
     * Line item of the return. Every field is a String, including quantity, price and type, so a
     * quantity of two may arrive as "2" or "2.0", and the two are unequal as text. It has inId
     * where the GoodsBean classes of GoodsOutMesBean have outId.
     */
    public static class GoodsBean implements Serializable {
        private String accessoryUnit;
        private String companyId;
        private String goodsName;
        private String groupId;
        private String inId;
        private String itemId;
        private String orderId;
        private String packingQuantity;
        private String price;
        private String primaryUnit;
        /**
         * Quantity kept as text with no parsing. Summing items needs each value converted, and
         * null must be handled for unset ones.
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

        public String getInId() {
            return inId;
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

        public void setInId(String inId) {
            this.inId = inId;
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

    /**
     * Holds only four fields: an int isShowSelect that defaults to 0 and three text fields that
     * start as null.
     */
    public static class PackagesBean implements Serializable {
        private int isShowSelect;
        private String packageId;
        private String packageKeyword;
        private String packageName;

        public int getIsShowSelect() {
            return isShowSelect;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPackageKeyword() {
            return packageKeyword;
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * Stores any int. Nothing limits it to particular values.
         */
        public void setIsShowSelect(int isShowSelect) {
            this.isShowSelect = isShowSelect;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setPackageKeyword(String packageKeyword) {
            this.packageKeyword = packageKeyword;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
