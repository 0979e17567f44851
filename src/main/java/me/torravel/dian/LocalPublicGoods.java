/*
 * Holds one goods record as twelve String fields, with getters and setters that store and return
 * values as given, without validation. It implements Serializable, and LocalPublicGoodsDao builds
 * and refills instances column by column. The full constructor's parameter order is what ties
 * positional cursor values to the right fields.
 */
package me.torravel.dian;

import java.io.Serializable;

public class LocalPublicGoods implements Serializable {

    /**
     * goodsid is the key that LocalPublicGoodsDao uses, and that DAO binds it without a null
     * check. It must therefore be set before an instance is inserted.
     */
    private String goodsid;
    private String goodsname;
    private String goodsnamespell;
    private String goodsnamealeph;
    private String subunit;
    private String primaryunit;
    private String category;
    private String subcategory;
    private String companyname;
    private String companynamespell;
    private String provincename;
    private String cityname;

    public String getCategory() {
        return category;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getCompanynamespell() {
        return companynamespell;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getGoodsnamealeph() {
        return goodsnamealeph;
    }

    public String getGoodsnamespell() {
        return goodsnamespell;
    }

    public String getPrimaryunit() {
        return primaryunit;
    }

    public String getProvincename() {
        return provincename;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getSubunit() {
        return subunit;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setCompanynamespell(String companynamespell) {
        this.companynamespell = companynamespell;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setGoodsnamealeph(String goodsnamealeph) {
        this.goodsnamealeph = goodsnamealeph;
    }

    public void setGoodsnamespell(String goodsnamespell) {
        this.goodsnamespell = goodsnamespell;
    }

    public void setPrimaryunit(String primaryunit) {
        this.primaryunit = primaryunit;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setSubunit(String subunit) {
        this.subunit = subunit;
    }

    /**
     * Leaves every field null. The refilling readEntity in LocalPublicGoodsDao can then populate
     * such an instance through the setters.
     */
    public LocalPublicGoods() {
    }

    /**
     * Sets only the key, and every other field stays null until it is set.
     */
    public LocalPublicGoods(String goodsid) {
        this.goodsid = goodsid;
    }

    /**
     * Parameters follow the publicGoods column order, from goodsid at column 0 to cityname at
     * column 11, and LocalPublicGoodsDao.readEntity passes cursor values to them positionally.
     * Because every parameter is a String, reordering them would still compile but would silently
     * put values into the wrong fields.
     */
    public LocalPublicGoods(String goodsid, String goodsname, String goodsnamespell, String goodsnamealeph, String subunit, String primaryunit, String category, String subcategory, String companyname, String companynamespell, String provincename, String cityname) {
        this.goodsid = goodsid;
        this.goodsname = goodsname;
        this.goodsnamespell = goodsnamespell;
        this.goodsnamealeph = goodsnamealeph;
        this.subunit = subunit;
        this.primaryunit = primaryunit;
        this.category = category;
        this.subcategory = subcategory;
        this.companyname = companyname;
        this.companynamespell = companynamespell;
        this.provincename = provincename;
        this.cityname = cityname;
    }
}
