/*
 * Models one outbound goods bill: a header with customer, salesperson, order, status and money
 * fields, plus two lists, goods and packages, where each package carries its own goods list. Every
 * header money field except pointAmount is a String, so the caller must parse before any
 * arithmetic. The outer class and both nested classes implement Serializable, so a whole bill with
 * its lists can be written as one object graph, as long as every list in it is itself
 * serializable. No method computes or checks anything: each accessor reads or writes one field.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsoutListBean implements Serializable {

    /**
     * This class gives its values no meaning, and a bill that was never set reads as 0.
     */
    private int billType;//账单类别
    /**
     * Text like the other header amounts below except pointAmount; it is null until set and has to
     * be parsed before summing or comparing.
     */
    private String billAmount;//账单金额
    /**
     * This is a boxed Long, unlike presellId, so it stays null until set. Unboxing an unset value,
     * as in long d = getBillDate(), throws NullPointerException.
     */
    private Long billDate;//出货账单日期
    private String goodsOutAccount;//出货单号
    /**
     * A primitive int, so an unset status reads as 0 and can't be told apart from a real 0.
     */
    private int orderStatus;
    private String customerId;//客户编号
    private String customerName;//客户名字
    private String userId;//业务员
    private String userName;
    private String orderId;//订单ID
    private String groupId;
    /**
     * A String rather than a boolean, so any flag value it holds is text the caller must compare.
     */
    private String clearFlag;
    private String description;//描述
    private String totalAmount;//应收总价
    private String discountAmount;//优惠总金额
    private String receivableAmount;//应收
    private String offsetAmount;//抵消金额
    private String actualAmount;//实收
    private String arrearageAmount;//欠款
    private String creditAmount;//赊欠额度
    private String giveChangeAmount;//本次找零
    /**
     * The only header amount held as a number; it reads 0 when unset.
     */
    private int pointAmount;//剩余积分
    /**
     * The type is int, so the accessor is getIsReturn rather than isReturn, and an unset value
     * reads as 0.
     */
    private int isReturn;//出货单退货状态
    /**
     * A primitive long, so it reads 0 when unset and can never be null, unlike billDate.
     */
    private long presellId;//预售id

    /**
     * Null until setGoods is called. A bill with no goods may hold null or an empty list, so
     * callers must check for both.
     */
    private ArrayList<GoodsBean> goods;
    /**
     * Each entry carries its own goods list, separate from the goods field above.
     */
    private ArrayList<PackagesBean> packages;

    public String getActualAmount() {
        return actualAmount;
    }

    public String getArrearageAmount() {
        return arrearageAmount;
    }

    public String getBillAmount() {
        return billAmount;
    }

    /**
     * This may return null; see billDate.
     */
    public Long getBillDate() {
        return billDate;
    }

    public int getBillType() {
        return billType;
    }

    public String getClearFlag() {
        return clearFlag;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getGiveChangeAmount() {
        return giveChangeAmount;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bill. The return type
     * is widened to List, but setGoods requires an ArrayList, so a plain List can't be passed back
     * without copying it.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getGoodsOutAccount() {
        return goodsOutAccount;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getIsReturn() {
        return isReturn;
    }

    public String getOffsetAmount() {
        return offsetAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Unlike getGoods, this keeps the ArrayList type, so its result can go straight back into
     * setPackages.
     */
    public ArrayList<PackagesBean> getPackages() {
        return packages;
    }

    public int getPointAmount() {
        return pointAmount;
    }

    public long getPresellId() {
        return presellId;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setArrearageAmount(String arrearageAmount) {
        this.arrearageAmount = arrearageAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * Passing null makes the date unset again.
     */
    public void setBillDate(Long billDate) {
        this.billDate = billDate;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setClearFlag(String clearFlag) {
        this.clearFlag = clearFlag;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setGiveChangeAmount(String giveChangeAmount) {
        this.giveChangeAmount = giveChangeAmount;
    }

    /**
     * Stores the caller's list by reference with no copy, so later changes to that list show up in
     * the bill.
     */
    public void setGoods(ArrayList<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setGoodsOutAccount(String goodsOutAccount) {
        this.goodsOutAccount = goodsOutAccount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsReturn(int isReturn) {
        this.isReturn = isReturn;
    }

    public void setOffsetAmount(String offsetAmount) {
        this.offsetAmount = offsetAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Stores the reference as given, the same as setGoods.
     */
    public void setPackages(ArrayList<PackagesBean> packages) {
        this.packages = packages;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setPresellId(long presellId) {
        this.presellId = presellId;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * One goods line. The same type is used in the bill's goods list and in each package's goods
     * list. Quantities, units and prices are all Strings, return-side values sit beside the sale
     * values, and a selection flag travels with the line.
     */
    public static class GoodsBean implements Serializable {

        private String outId;//出库单ID
        private String itemId;//条目ID
        /**
         * An int rather than a boolean, so it reads 0 when unset and nothing here limits it to 0
         * and 1.
         */
        private int bagSale;//是否销售整包
        private int returnBagSale;//退货时是否销售的是整包

        private String goodsName;
        private String primaryUnit;//统一后的基本单位
        private String accessoryUnit;//统一后的辅助单位
        /**
         * Kept as text, as are bulkQuantity, quantity and price, so any unit conversion between
         * primaryUnit and accessoryUnit needs parsing first.
         */
        private String packingQuantity;//统一后的单位之间的包装数量
        private String bulkQuantity;//原辅助单位（散装单位）之间的散装数量
        private String bulkUnit;//原辅助单位（散装单位）
        private String outUnit;//出货单位
        private String quantity;//出货数量
        private String price;//出货售价
        private String companyId;
        /**
         * The line has its own userId, userName, groupId and orderId. Nothing here ties them to
         * the fields of the same names on the enclosing bill.
         */
        private String userId;//业务员
        private String userName;
        private String groupId;
        private String orderId;
        /**
         * Holds an int code that this class does not interpret; it is 0 when unset.
         */
        private int type;
        /**
         * Read by isSelected() and written by setSelected(), so tools that follow JavaBeans naming
         * see the property as selected, not isSelected. It starts false.
         */
        private boolean isSelected;//是否选中
        /**
         * The three return fields are null until set and are kept apart from quantity and price;
         * nothing here derives returnTotalPrice from the other two.
         */
        private String returnQuantity;//退货数量
        private String returnPrice;//退货单价
        private String returnTotalPrice;//退货总价
        public String getAccessoryUnit() {
            return accessoryUnit;
        }

        public int getBagSale() {
            return bagSale;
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

        public int getReturnBagSale() {
            return returnBagSale;
        }

        public String getReturnPrice() {
            return returnPrice;
        }

        public String getReturnQuantity() {
            return returnQuantity;
        }

        public String getReturnTotalPrice() {
            return returnTotalPrice;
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

        /**
         * The getter uses the is prefix that Java bean rules allow for boolean values, and it
         * matches setSelected below.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setAccessoryUnit(String accessoryUnit) {
            this.accessoryUnit = accessoryUnit;
        }

        public void setBagSale(int bagSale) {
            this.bagSale = bagSale;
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

        public void setReturnBagSale(int returnBagSale) {
            this.returnBagSale = returnBagSale;
        }

        public void setReturnPrice(String returnPrice) {
            this.returnPrice = returnPrice;
        }

        public void setReturnQuantity(String returnQuantity) {
            this.returnQuantity = returnQuantity;
        }

        public void setReturnTotalPrice(String returnTotalPrice) {
            this.returnTotalPrice = returnTotalPrice;
        }

        /**
         * The parameter name differs from the field name, so the plain assignment needs no this
         * qualifier.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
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

    /**
     * One package line holding its own goods list. Its price, discount and total fields are
     * doubles, while its return fields stay Strings like the header amounts.
     */
    public static class PackagesBean implements Serializable {

        /**
         * This flag and isExpanded are both false on a new instance. Their accessor pairs are
         * isSelected/setSelected and isExpanded/setExpanded.
         */
        private boolean isSelected;//是否选中
        private boolean isExpanded;//是否展开
        /**
         * An int here, while returnPackageQuantity below is a String, so comparing the two needs
         * parsing.
         */
        private int packageQuantity;
        /**
         * A binary double, like discountAmount, so values such as 0.1 are not stored exactly. Sums
         * need rounding before display, for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double packagePrice;

        private long packageId;
        private String packageName;
        private String returnPackageQuantity;//退货数量
        private String returnPackagePrice;//退货单价
        private String returnTotalPrice;//退货总价
        private double discountAmount;
        private double totalPrice;
        /**
         * Typed as the List interface, which does not extend Serializable. Serializing a package
         * succeeds only if the list object actually stored here is serializable, as ArrayList is.
         */
        private List<GoodsBean> goods;

        public double getDiscountAmount() {
            return discountAmount;
        }

        /**
         * Returns the stored list, so changes made through it affect this package.
         */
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

        public String getReturnPackagePrice() {
            return returnPackagePrice;
        }

        public String getReturnPackageQuantity() {
            return returnPackageQuantity;
        }

        public String getReturnTotalPrice() {
            return returnTotalPrice;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        /**
         * Takes any List, unlike the outer setGoods, which requires an ArrayList. The reference is
         * stored without a copy.
         */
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

        public void setPackageQuantity(int packageQuantity) {
            this.packageQuantity = packageQuantity;
        }

        public void setReturnPackagePrice(String returnPackagePrice) {
            this.returnPackagePrice = returnPackagePrice;
        }

        public void setReturnPackageQuantity(String returnPackageQuantity) {
            this.returnPackageQuantity = returnPackageQuantity;
        }

        public void setReturnTotalPrice(String returnTotalPrice) {
            this.returnTotalPrice = returnTotalPrice;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
