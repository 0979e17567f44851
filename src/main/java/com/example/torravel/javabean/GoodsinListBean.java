/*
 * Holds one goods-in order record for a list view as plain mutable fields, with a getter and a
 * setter for each field. Each order also carries a nested GoodsBean for every line item in the
 * goods list. No method computes or checks anything: setters store their argument as given and
 * getters return the stored value, so no call order is needed. Fields never set keep Java
 * defaults: null for strings and the list, and 0 for the int and long fields. Amounts are kept as
 * text, so any arithmetic needs parsing by the caller.
 */
package com.example.torravel.javabean;

import java.util.List;

/**
 * billType and orderStatus are ints here but Strings in GoodsinListMesBean, so moving values
 * between the two beans needs a conversion such as Integer.parseInt, which throws on null or
 * non-numeric text.
 */
public class GoodsinListBean {
    /**
     * An unset billType or orderStatus reads as 0, the same as an explicit 0.
     */
    private int billType;
    private String supplierName;
    private String supplierId;
    /**
     * The money fields are strings rather than numbers, so a value such as "12.50" stays text and
     * null means it was never set.
     */
    private String payableAmount;
    /**
     * orderDate is a long whose unit the code does not fix, and 0 is what an unset date reads as.
     */
    private long orderDate;
    private String billAmount;
    private String discountAmount;
    private int orderStatus;
    private String groupId;
    private String description;
    private String offsetAmount;
    private String totalAmount;
    private String creditAmount;
    /**
     * goods stays null until setGoods is called, so code that iterates it must check first.
     */
    private List<GoodsBean> goods;
    /**
     * orderId is a long, unlike the String orderId of each nested GoodsBean, so matching an item
     * to its order needs a conversion.
     */
    private  long  orderId;

    public String getBillAmount() {
        return billAmount;
    }

    public int getBillType() {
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
     * Returns the stored list itself, so adding or removing through it changes this bean.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getGroupId() {
        return groupId;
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

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPayableAmount() {
        return payableAmount;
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

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillType(int billType) {
        this.billType = billType;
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
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * here and in toString.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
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
        // Builds a one-line dump with the fields in declaration order, except that orderId and
        // goods come last. Null strings print as null. orderId is a long but is wrapped in quotes
        // like the strings, for example orderId='42'. goods prints through List.toString, which
        // calls each item's toString; GoodsBean declares none, so items appear as class name and
        // hash code.
        return "GoodsinListBean{" +
                "billType=" + billType +
                ", supplierName='" + supplierName + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", payableAmount='" + payableAmount + '\'' +
                ", orderDate=" + orderDate +
                ", billAmount='" + billAmount + '\'' +
                ", discountAmount='" + discountAmount + '\'' +
                ", orderStatus=" + orderStatus +
                ", groupId='" + groupId + '\'' +
                ", description='" + description + '\'' +
                ", offsetAmount='" + offsetAmount + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", creditAmount='" + creditAmount + '\'' +
                ", orderId='" + orderId + '\'' +
                ", goods=" + goods +
                '}';
    }

    /**
     * A line item of a list order, with quantity, price and packingQuantity kept as strings.
     * orderId here is a String while the outer bean's orderId is a long.
     */
    public static class GoodsBean {
        private String accessoryUnit;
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
        /**
         * type is the only non-String field in this item, and it reads as 0 when never set.
         */
        private int type;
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

        public int getType() {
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

        public void setType(int type) {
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
