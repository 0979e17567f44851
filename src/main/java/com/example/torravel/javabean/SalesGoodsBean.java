/*
 * Describes one goods line of a sales bill as plain mutable text fields: quantities, units, price,
 * and identifiers tying the line to an order, a company, a user and a stock movement.
 * SalesDetailBean keeps a list of these, and every field starts as an empty string, so nothing
 * read from a fresh instance is null. Accessors only read and assign, with no validation or
 * conversion.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * Serializable so that a SalesDetailBean holding these can be serialized; with no serialVersionUID
 * declared, changing the fields changes the derived version and breaks reading earlier serialized
 * data.
 */
public class SalesGoodsBean implements Serializable{
    private String packingQuantity = "";// 装箱数量
    private String primaryUnit = "";// 主单位
    private String outId = "";// 对应入(出)库 ID
    private String type = "";// 零售类型
    private String itemId = "";// 明细 ID
    private String outUnit = "";// 出库单位
    private String groupId = "";// 物联网标识
    private String accessoryUnit = "";// 辅单位
    private String bagSale = "";// 对应装箱规格和类型
    /**
     * price and quantity are strings, so any line total must be computed by the caller after
     * parsing both; an unset value is the empty string, which number parsers reject.
     */
    private String price = "";// 单价
    private String userId = "";
    private String userName = "";
    private String quantity = "";// 交易数量
    private String companyId = "";// 公司唯一标识
    /**
     * This orderId is a separate copy from SalesDetailBean's orderId; nothing keeps the two equal.
     */
    private String orderId = "";// 订单 ID
    private String goodsName = "";// 商品名字

    public String getAccessoryUnit() {
        return accessoryUnit;
    }

    public String getBagSale() {
        return bagSale;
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

    public void setBagSale(String bagSale) {
        this.bagSale = bagSale;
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
