/*
 * Holds one sales bill as mutable JavaBean state: bill-level text values such as amounts, dates,
 * status and customer references, plus a list of SalesGoodsBean line items. Every field starts
 * non-null (empty strings and an empty ArrayList), so reads before any setter return empty values
 * rather than null. Getters and setters only read and assign; nothing here checks, parses or
 * totals the values, and no call order is required.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives the version from the
 * class shape; adding, removing or retyping a field makes earlier serialized copies unreadable.
 * Serializing also walks the goods list, which works because SalesGoodsBean is Serializable too.
 */
public class SalesDetailBean implements Serializable{
    private String customerName = "";// 客户
    private String billType = "";// 类型
    private String billDate = "";// 开单日期
    private List<SalesGoodsBean> goods = new ArrayList<>();// 商品
    /**
     * Amounts are kept as text, so callers must parse them; the empty default makes
     * Double.parseDouble or new BigDecimal throw NumberFormatException, so test for empty first.
     */
    private String billAmount = "";// 本单总额
    private String orderStatus = "";// 单据状态
    private String discountAmount = "";// 优惠金额
    private String giveChangeAmount = "";// 找零
    private String groupId = "";// 物联网标识
    private String customerId = "";// 客户
    private String description = "";// 备注
    private String offsetAmount = "";// 抵扣金额
    private String arrearageAmount = "";// 欠款金额
    private String creditAmount = "";//赊销欠款
    private String goodsOutAccount = "";//挂账金额
    /**
     * totalAmount, receivableAmount and actualAmount are independent strings; nothing here keeps
     * them consistent with billAmount, discountAmount or the goods list.
     */
    private String totalAmount = "";
    private String receivableAmount = "";
    private String userName = "";// 客户
    private String actualAmount = "";
    private String orderId = "";

    public String getActualAmount() {
        return actualAmount;
    }

    public String getArrearageAmount() {
        return arrearageAmount;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillType() {
        return billType;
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
     * Returns the live list, not a copy, so adding or removing items through it changes this bean.
     */
    public List<SalesGoodsBean> getGoods() {
        return goods;
    }

    public String getGoodsOutAccount() {
        return goodsOutAccount;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOffsetAmount() {
        return offsetAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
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

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBillType(String billType) {
        this.billType = billType;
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
     * Stores the passed reference as is: later changes to the caller's list show up here, and
     * passing null replaces the empty default with null, which getGoods then returns.
     */
    public void setGoods(List<SalesGoodsBean> goods) {
        this.goods = goods;
    }

    public void setGoodsOutAccount(String goodsOutAccount) {
        this.goodsOutAccount = goodsOutAccount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOffsetAmount(String offsetAmount) {
        this.offsetAmount = offsetAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setReceivableAmount(String receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
