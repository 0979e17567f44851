/*
 * Holds one sales-return record as plain mutable state. Header values such as ids, dates, user
 * names and amounts sit in fields of the outer class. Its line items sit in a list of the nested
 * GoodsBean, and its bundles sit in a list of the nested PackagesBean, each of which holds its own
 * list of GoodsBean. No method computes, checks or links anything: every getter returns its field
 * and every setter overwrites it, so calls may come in any order. Fields never set read as Java
 * defaults, which are 0 and 0.0 for numbers and null for strings and lists.
 */
package com.example.torravel.javabean;

import java.util.List;

/**
 * Description 销售统计 --- 销售退货单 明细
 */
public class GoodsOutReturnMesBean {

    /**
     * billDate, goodsOutOrdeDate, goodsOutOrderreturnDate and revokeDate are raw long values. This
     * class attaches no unit or time zone to them, so any formatting depends on what the setter
     * was given.
     */
    private long billDate;
    private int billType;
    private long companyId;
    private long customerId;
    private String customerName;
    private String description;
    /**
     * goodsOutAccount, offsetArrears and totalAmount are binary doubles, so sums built from them
     * can carry rounding. For example, 0.1 + 0.2 gives 0.30000000000000004, so round before
     * display or an equality test.
     */
    private double goodsOutAccount;
    private long goodsOutOrdeDate;
    private String goodsOutOrdeUserName;
    /**
     * goodsOutOrderReturnId and orderId are separate fields set by separate setters, and nothing
     * in this class keeps them consistent with each other.
     */
    private long goodsOutOrderReturnId;
    private long goodsOutOrderreturnDate;
    private String goodsOutOrderreturnUserName;
    private long groupId;
    private double offsetArrears;
    private long orderId;
    /**
     * orderStatus and billType are bare ints with no allowed range enforced. Their setters accept
     * any int, and an unset value reads 0.
     */
    private int orderStatus;
    /**
     * pointAmount is a long, unlike the double amounts around it, so it holds whole numbers only.
     * A fractional value must be converted before calling setPointAmount.
     */
    private long pointAmount;
    private String printGoods;
    private long revokeDate;
    private String revokeUser;
    private double totalAmount;
    private long userId;
    private String userName;
    /**
     * Both lists are null until set. The setters store the given list reference itself, so later
     * changes made through the caller's list show up here, and changes made here show up in the
     * caller's list.
     */
    private List<GoodsBean> goods;
    private List<PackagesBean> packages;

    public long getBillDate() {
        return billDate;
    }

    public int getBillType() {
        return billType;
    }

    public long getCompanyId() {
        return companyId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public double getGoodsOutAccount() {
        return goodsOutAccount;
    }

    public long getGoodsOutOrdeDate() {
        return goodsOutOrdeDate;
    }

    public String getGoodsOutOrdeUserName() {
        return goodsOutOrdeUserName;
    }

    public long getGoodsOutOrderReturnId() {
        return goodsOutOrderReturnId;
    }

    public long getGoodsOutOrderreturnDate() {
        return goodsOutOrderreturnDate;
    }

    public String getGoodsOutOrderreturnUserName() {
        return goodsOutOrderreturnUserName;
    }

    public long getGroupId() {
        return groupId;
    }

    public double getOffsetArrears() {
        return offsetArrears;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getPointAmount() {
        return pointAmount;
    }

    public long getRevokeDate() {
        return revokeDate;
    }

    public String getRevokeUser() {
        return revokeUser;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the same list object held in the field, not a copy, so adding or removing through it
     * changes this bean. Callers that iterate it must handle null when setGoods was never called.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public void setBillDate(long billDate) {
        this.billDate = billDate;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsOutAccount(double goodsOutAccount) {
        this.goodsOutAccount = goodsOutAccount;
    }

    public void setGoodsOutOrdeDate(long goodsOutOrdeDate) {
        this.goodsOutOrdeDate = goodsOutOrdeDate;
    }

    public void setGoodsOutOrdeUserName(String goodsOutOrdeUserName) {
        this.goodsOutOrdeUserName = goodsOutOrdeUserName;
    }

    public void setGoodsOutOrderReturnId(long goodsOutOrderReturnId) {
        this.goodsOutOrderReturnId = goodsOutOrderReturnId;
    }

    public void setGoodsOutOrderreturnDate(long goodsOutOrderreturnDate) {
        this.goodsOutOrderreturnDate = goodsOutOrderreturnDate;
    }

    public void setGoodsOutOrderreturnUserName(String goodsOutOrderreturnUserName) {
        this.goodsOutOrderreturnUserName = goodsOutOrderreturnUserName;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setOffsetArrears(double offsetArrears) {
        this.offsetArrears = offsetArrears;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPointAmount(long pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setRevokeDate(long revokeDate) {
        this.revokeDate = revokeDate;
    }

    public void setRevokeUser(String revokeUser) {
        this.revokeUser = revokeUser;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Replaces the package list as a whole. Passing null clears it, and nothing is merged with the
     * earlier list.
     */
    public void setPackages(List<PackagesBean> packages) {
        this.packages = packages;
    }

    /**
     * One goods line of the record. The same type is reused inside PackagesBean, so an instance
     * placed both in the outer goods list and in a package's goods list shows any field change in
     * both places.
     */
    public static class GoodsBean {

        private String accessoryUnit;
        private String batchNumber;
        /**
         * bulkQuantity, packingQuantity and quantity are text while outQuantity is a double, so
         * arithmetic that mixes them needs a parse first. Double.parseDouble throws
         * NumberFormatException on non-numeric text and NullPointerException on null.
         */
        private String bulkQuantity;
        private String bulkUnit;
        private String categoryName;
        private String goodsName;
        /**
         * inPrice and outPrice are stored side by side with no check between them, so outPrice may
         * be lower than inPrice, zero or negative.
         */
        private double inPrice;
        private String itemId;
        private double outPrice;
        private double outQuantity;
        private String outUnit;
        private String packingQuantity;
        private String primaryUnit;
        private String quantity;
        /**
         * type and bagSale are plain ints with no range checked, and an unset value reads 0.
         */
        private int type;
        private int bagSale;

        public String getAccessoryUnit() {
            return accessoryUnit;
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

        public String getCategoryName() {
            return categoryName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public double getInPrice() {
            return inPrice;
        }

        public String getItemId() {
            return itemId;
        }

        public double getOutPrice() {
            return outPrice;
        }

        public double getOutQuantity() {
            return outQuantity;
        }

        public String getOutUnit() {
            return outUnit;
        }

        public String getPackingQuantity() {
            return packingQuantity;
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

        public int getBagSale() {
            return bagSale;
        }

        public void setBagSale(int bagSale) {
            this.bagSale = bagSale;
        }

        public void setAccessoryUnit(String accessoryUnit) {
            this.accessoryUnit = accessoryUnit;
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

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setInPrice(double inPrice) {
            this.inPrice = inPrice;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setOutPrice(double outPrice) {
            this.outPrice = outPrice;
        }

        public void setOutQuantity(double outQuantity) {
            this.outQuantity = outQuantity;
        }

        public void setOutUnit(String outUnit) {
            this.outUnit = outUnit;
        }

        public void setPackingQuantity(String packingQuantity) {
            this.packingQuantity = packingQuantity;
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

    /**
     * A bundle inside the record, holding its own id, name, price and count plus the GoodsBean
     * entries inside it. No method relates packagePrice to the prices of those goods or multiplies
     * it by packageQuantity.
     */
    public static class PackagesBean {

        private long packageId;
        private String packageName;
        private double packagePrice;
        private int packageQuantity;
        /**
         * Has the same element type as the outer goods list, and is null until setGoods is called
         * on this package.
         */
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public long getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public double getPackagePrice() {
            return packagePrice;
        }

        public int getPackageQuantity() {
            return packageQuantity;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public void setPackageId(long packageId) {
            this.packageId = packageId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackagePrice(double packagePrice) {
            this.packagePrice = packagePrice;
        }

        /**
         * packageQuantity is an int, so counts above 2147483647 cannot be stored. The setter keeps
         * whatever int it is given, including zero or negative values.
         */
        public void setPackageQuantity(int packageQuantity) {
            this.packageQuantity = packageQuantity;
        }
    }
}
