/*
 * Holds one goods item tied to a long chain id, with text codes, a name, a spec, a category
 * description, two prices and an exist flag. The prices are strings, so callers must parse them
 * before comparing or summing. Nothing checks that any code is present or well formed.
 */
package com.example.torravel.javabean;

public class ChainGoodsItemBean {

    /**
     * A long id that stays 0 when never set, so 0 cannot be told apart from a missing id here.
     */
    private long   chainGoodsId;

    private String goodsName;

    private String barcode;

    private String registerCode;

    private String goodsCode;

    private String spec;

    /**
     * Both prices are text kept exactly as received; an empty or non-numeric value is stored
     * without error.
     */
    private String smallPrice;

    private String bigPrice;

    private String categoryDescription;

    /**
     * An int, not a boolean; this class gives its values no meaning, and it defaults to 0.
     */
    private int exist;

    public String getBarcode() {
        return barcode;
    }

    public String getBigPrice() {
        return bigPrice;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public long getChainGoodsId() {
        return chainGoodsId;
    }

    public int getExist() {
        return exist;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public String getSmallPrice() {
        return smallPrice;
    }

    public String getSpec() {
        return spec;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBigPrice(String bigPrice) {
        this.bigPrice = bigPrice;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public void setChainGoodsId(long chainGoodsId) {
        this.chainGoodsId = chainGoodsId;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public void setSmallPrice(String smallPrice) {
        this.smallPrice = smallPrice;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
