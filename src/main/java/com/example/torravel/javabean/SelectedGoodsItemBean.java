/*
 * Holds one goods line picked for a sale or a stock-in, with nearly every value kept as a string.
 * Every string field starts as "" except batchNumber, which stays null until set. The no-argument
 * constructor keeps these defaults for filling through setters. The copying constructor reads a
 * GoodsItemBean once and derives the unit price from the source's bagSale mode. It then starts
 * quantity at "1" and type at 1 and copies the descriptive and code fields across. toString prints
 * every field, quoting the string ones.
 */
package com.example.torravel.javabean;

import com.example.torravel.common.number.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import me.torravel.dian.GoodsItemBean;

/**
 * 作用:销售商品或者入库商品的bean
 */

public class SelectedGoodsItemBean implements Serializable {
    /**
     * Defaults to 0; the copying constructor first writes 0 here and only later overwrites it with
     * the source's value, so the price choice depends on the source's bagSale, not on this field.
     */
    private int bagSale = 0;
    /**
     * Defaults to 1, and the copying constructor falls back to the same 1 when the source status
     * is not an integer string.
     */
    private int status = 1;
    private String itemId = "";
    private String outUnit = "";
    private String price = "";
    private String quantity = "";
    private int type = 0;
    private String goodsName = "";
    private String packingQuantity = "";
    private String primaryUnit = "";
    private String primaryPrice = "";
    private String accessoryUnit = "";
    private String bulkPrice = "";
    private String bulkUnit = "";
    private String bulkQuantity = "";
    /**
     * Has no initializer, so unlike the other strings it is null until set, and toString then
     * prints batchNumber='null'.
     */
    private String batchNumber;
    private String barCode = "";
    private String inputCode = "";
    private String qrCode = "";
    private String traceCode = "";
    private String registerCode = "";
    private String categoryName = "";
    private String categoryDescription = "";

    public String getAccessoryUnit() {
        return accessoryUnit;
    }

    public int getBagSale() {
        return bagSale;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getBatchNumber() {
        return batchNumber;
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

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Second accessor with a lower-case "n" that returns the same goodsName field as getGoodsName;
     * there is no matching setter, so both always agree.
     */
    public String getGoodsname() {
        return goodsName;
    }

    public String getInputCode() {
        return inputCode;
    }

    public String getItemId() {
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

    public String getPrimaryPrice() {
        return primaryPrice;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public int getStatus() {
        return status;
    }

    public String getTraceCode() {
        return traceCode;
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

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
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

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

    public void setItemId(String itemId) {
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

    public void setPrimaryPrice(String primaryPrice) {
        this.primaryPrice = primaryPrice;
    }

    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds the text by plain concatenation in declaration order; string fields are wrapped in
     * single quotes and int fields are not.
     */
    @Override
    public String toString() {
        return "SelectedGoodsItemBean{" +
                "bagSale=" + bagSale +
                ", status=" + status +
                ", itemId='" + itemId + '\'' +
                ", outUnit='" + outUnit + '\'' +
                ", price='" + price + '\'' +
                ", quantity='" + quantity + '\'' +
                ", type=" + type +
                ", goodsName='" + goodsName + '\'' +
                ", packingQuantity='" + packingQuantity + '\'' +
                ", primaryUnit='" + primaryUnit + '\'' +
                ", primaryPrice='" + primaryPrice + '\'' +
                ", accessoryUnit='" + accessoryUnit + '\'' +
                ", bulkPrice='" + bulkPrice + '\'' +
                ", bulkUnit='" + bulkUnit + '\'' +
                ", bulkQuantity='" + bulkQuantity + '\'' +
                ", batchNumber='" + batchNumber + '\'' +
                ", barCode='" + barCode + '\'' +
                ", inputCode='" + inputCode + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", traceCode='" + traceCode + '\'' +
                ", registerCode='" + registerCode + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryDescription='" + categoryDescription + '\'' +
                '}';
    }

    /**
     * Leaves every field at its declared default: "" strings, null batchNumber, bagSale 0, status
     * 1, type 0.
     */
    public SelectedGoodsItemBean() {
    }

    /**
     * Every line dereferences goodsItemBean, so a null argument throws NullPointerException on the
     * first call.
     */
    public SelectedGoodsItemBean(GoodsItemBean goodsItemBean) {
        setBagSale(0);
        setItemId(goodsItemBean.getItemId());
        // The outgoing unit is taken from the source's primary unit, the same value later stored
        // in primaryUnit.
        setOutUnit(goodsItemBean.getPrimaryUnit());
        int bagSale = goodsItemBean.getBagSale();
        String onePrice = "";
        // Chooses which price becomes price: 0 and any unlisted mode use the sales guidance price
        // unchanged, 1 divides it down to a per-piece price, and 2 uses the bulk price.
        switch (bagSale) {
            case 0:
                onePrice = goodsItemBean.getSalesGuidancePrice();
                String packingQuantity = goodsItemBean.getPackingQuantity();
                break;
            case 1:
                String salesGuidancePrice = goodsItemBean.getSalesGuidancePrice();
                String packingQuantity1 = goodsItemBean.getPackingQuantity();
                // A guidance price that StringUtils.isNumeric rejects is treated as 0, so the
                // division below yields 0 instead of throwing NumberFormatException.
                BigDecimal bigDecimal = StringUtils.isNumeric(salesGuidancePrice) ?
                        new BigDecimal(salesGuidancePrice) : new BigDecimal(0);
                BigDecimal packingQuantityNum;
                // A packing quantity that is not numeric is treated as 1, which leaves the price
                // undivided.
                if (StringUtils.isNumeric(packingQuantity1)) {
                    packingQuantityNum = new BigDecimal(packingQuantity1);
                } else {
                    packingQuantityNum = new BigDecimal(1);
                }
                // A zero packing quantity is also swapped for 1, since BigDecimal.divide by zero
                // throws ArithmeticException. The quotient keeps 4 decimals with half-even
                // rounding. For example, price "10" with packing "3" gives 3.3333, and price "12"
                // with packing "0" gives 12.0000.
                BigDecimal divide = bigDecimal.divide(packingQuantityNum.doubleValue() == 0 ? new BigDecimal(1) : packingQuantityNum,
                        4, BigDecimal.ROUND_HALF_EVEN);
                // The 4-decimal quotient goes through StringUtils.formatPrice before it is stored,
                // so the stored text follows that helper's format, not BigDecimal.toString.
                onePrice = StringUtils.formatPrice(divide.toString());
                break;
            case 2:
                // Bulk mode uses the source's bulk price as the unit price without any division.
                onePrice = goodsItemBean.getBulkPrice();
                String bulkQuantity = goodsItemBean.getBulkQuantity();
                break;
            default:
                onePrice = goodsItemBean.getSalesGuidancePrice();
                goodsItemBean.getPackingQuantity();
                break;
        }
        // price holds the mode-dependent unit price chosen above, while primaryPrice always keeps
        // the undivided guidance price, so in mode 1 the two differ.
        setPrice(onePrice);
        setPrimaryPrice(goodsItemBean.getSalesGuidancePrice());
        // A copied line always starts at quantity "1" and type 1, which differs from the field
        // default type 0 used by the no-argument constructor.
        setQuantity("1");
        setType(1);
        setGoodsName(goodsItemBean.getName());
        setPackingQuantity(goodsItemBean.getPackingQuantity());
        setPrimaryUnit(goodsItemBean.getPrimaryUnit());
        setAccessoryUnit(goodsItemBean.getAccessoryUnit());
        setBulkPrice(goodsItemBean.getBulkPrice());
        setBulkQuantity(goodsItemBean.getBulkQuantity());
        setBulkUnit(goodsItemBean.getBulkUnit());
        // Replaces the 0 written at the top with the source's own bagSale mode.
        setBagSale(goodsItemBean.getBagSale());
        setBatchNumber(goodsItemBean.getBatchNumber());
        setBarCode(goodsItemBean.getBarCode());
        setInputCode(goodsItemBean.getInputCode());
        setQrCode(goodsItemBean.getQrCode());
        setTraceCode(goodsItemBean.getTraceCode());
        setRegisterCode(goodsItemBean.getRegisterCode());
        setCategoryName(goodsItemBean.getCategoryName());
        setCategoryDescription(goodsItemBean.getCategoryDescription());
        // Parses the source's status only when StringUtils.isInteger accepts it; anything else,
        // such as "" or "abc", leaves status at 1.
        setStatus(StringUtils.isInteger(goodsItemBean.getStatus()) ? Integer.parseInt(goodsItemBean.getStatus()) : 1);
    }
}
