/*
 * Carries a sales summary for one period and is serializable so it can be passed whole. The string
 * figures default to "0" and the double figures to 0, so a freshly built instance reads as zeros
 * rather than nulls. No arithmetic happens here: the relations described in the field comments
 * hold only if whoever fills the bean computes them that way.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class AssistantGoodsOutInfoBean implements Serializable{

    private String  profit="0"; //毛利
    private String  saleAmount="0"; //销售额

    private String goodsOutOrderReturnAmount="0";//销售退货额

    /**
     * Stored as passed and never checked against the other fields; by its comment, a sale amount
     * of "100" and a return amount of "20" should give "80".
     */
    private String SXE="0";  //商品售销额，销售额-退货额

    private String   totalAmount="0"; //总金额，售销额-销售毛利
    private String   counts="0"; //销售单数

    /**
     * The collection figures are doubles while the sales figures above are strings, so the two
     * groups need different handling when shown or summed.
     */
    private double   totalDiscount=0; //优惠
    private double   totalCollection=0; //本期收款
    private double   scanAmount=0; //扫码付款
    private double   cashAmount=0; //本期现金收款

    public double getCashAmount() {
        return cashAmount;
    }

    public String getCounts() {
        return counts;
    }

    public String getGoodsOutOrderReturnAmount() {
        return goodsOutOrderReturnAmount;
    }

    public String getProfit() {
        return profit;
    }

    public String getSXE() {
        return SXE;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public double getScanAmount() {
        return scanAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public double getTotalCollection() {
        return totalCollection;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setCashAmount(double cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setGoodsOutOrderReturnAmount(String goodsOutOrderReturnAmount) {
        this.goodsOutOrderReturnAmount = goodsOutOrderReturnAmount;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setSXE(String SXE) {
        this.SXE = SXE;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setScanAmount(double scanAmount) {
        this.scanAmount = scanAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalCollection(double totalCollection) {
        this.totalCollection = totalCollection;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }
}
