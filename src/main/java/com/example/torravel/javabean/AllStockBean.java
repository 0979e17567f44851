/*
 * Serializable holder for one stock item's summary: item id, name and category, unit names, in,
 * out and stock quantities, cost and price totals, a status code, a warning value and up to three
 * image id and URL pairs. Almost every quantity and money value is kept as text, so any arithmetic
 * is left to callers. Five unit and quantity fields start as empty strings while the other strings
 * start as null. The only method beyond accessors is toString, which prints a subset of the fields
 * for logging.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization writes the whole object
 * with no custom hooks.
 */
public class AllStockBean implements Serializable{
    /**
     * accessoryUnit, bulkQuantity, bulkUnit, packingQuantity and primaryUnit start as empty
     * strings, so their getters return non-null until a setter stores null.
     */
    private   String                         accessoryUnit     = "";
    private   String                          bulkQuantity      = "";
    /**
     * Unlike the five initialised fields, this and the other remaining String fields default to
     * null, so callers must check for null before using them.
     */
    private   String                          bulkRepertory;
    private   String                          bulkUnit          = "";
    private   String                          categoryName;
    /**
     * inquantity, outquantity, the repertory values and the three total fields are all text;
     * nothing here parses them, so sums or comparisons need the caller to parse them and handle
     * null.
     */
    private   String                          inquantity;
    /**
     * Stays 0 when the source never supplies an id.
     */
    private   long                            itemId;
    private   String                          name;
    /**
     * First of three numbered image slots, each a long id and a String URL; setting one half of a
     * pair leaves the other untouched, so they can disagree.
     */
    private   long                            oneImageId;
    private   String                          oneImageUrl;
    private   String                          outquantity;
    private   String                          packingQuantity      = "";
    private   String                          primaryRepertory;
    private   String                          primaryUnit          = "";
    private   String                          repertoryCost;
    private   String                          repertoryPrice;
    private   String                          repertoryQuantity;
    private   String                          salesGuidancePrice;
    /**
     * Integer code, 0 when unset; the class defines no constants for its values.
     */
    private   int                             status;
    private   String                          stockWarning;
    private   long                            threeImageId;
    private   String                          threeImageUrl;
    private   String                          totalinprice;
    private   String                          totaloutinprice;
    private   String                          totaloutprice;
    private   long                            twoImageId;
    private   String                          twoImageUrl;


    /**
     * Defaults to false and is left out of toString, so logs never show it.
     */
    private   boolean             hasGoodsIn;

    public String getAccessoryUnit() {
        return accessoryUnit;
    }

    public String                         getBulkQuantity() {
        return bulkQuantity;
    }

    public String getBulkRepertory() {
        return bulkRepertory;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getInquantity() {
        return inquantity;
    }

    public long getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public long getOneImageId() {
        return oneImageId;
    }

    public String getOneImageUrl() {
        return oneImageUrl;
    }

    public String getOutquantity() {
        return outquantity;
    }

    public String getPackingQuantity() {
        return packingQuantity;
    }

    public String getPrimaryRepertory() {
        return primaryRepertory;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    public String getRepertoryCost() {
        return repertoryCost;
    }

    public String getRepertoryPrice() {
        return repertoryPrice;
    }

    public String getRepertoryQuantity() {
        return repertoryQuantity;
    }

    public String getSalesGuidancePrice() {
        return salesGuidancePrice;
    }

    public int getStatus() {
        return status;
    }

    public String getStockWarning() {
        return stockWarning;
    }

    public long getThreeImageId() {
        return threeImageId;
    }

    public String getThreeImageUrl() {
        return threeImageUrl;
    }

    public String getTotalinprice() {
        return totalinprice;
    }

    public String getTotaloutinprice() {
        return totaloutinprice;
    }

    public String getTotaloutprice() {
        return totaloutprice;
    }

    public long getTwoImageId() {
        return twoImageId;
    }

    public String getTwoImageUrl() {
        return twoImageUrl;
    }

    /**
     * Named with the boolean "is" prefix for the property hasGoodsIn, which gives the getter the
     * doubled isHasGoodsIn form.
     */
    public boolean isHasGoodsIn() {
        return hasGoodsIn;
    }

    /**
     * Setters store the argument as given, including null, which replaces the empty-string default
     * of the five initialised fields.
     */
    public void setAccessoryUnit(String accessoryUnit) {
        this.accessoryUnit = accessoryUnit;
    }

    public void setBulkQuantity(String bulkQuantity) {
        this.bulkQuantity = bulkQuantity;
    }

    public void setBulkRepertory(String bulkRepertory) {
        this.bulkRepertory = bulkRepertory;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setHasGoodsIn(boolean hasGoodsIn) {
        this.hasGoodsIn = hasGoodsIn;
    }

    public void setInquantity(String inquantity) {
        this.inquantity = inquantity;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOneImageId(long oneImageId) {
        this.oneImageId = oneImageId;
    }

    public void setOneImageUrl(String oneImageUrl) {
        this.oneImageUrl = oneImageUrl;
    }

    public void setOutquantity(String outquantity) {
        this.outquantity = outquantity;
    }

    public void setPackingQuantity(String packingQuantity) {
        this.packingQuantity = packingQuantity;
    }

    public void setPrimaryRepertory(String primaryRepertory) {
        this.primaryRepertory = primaryRepertory;
    }

    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    public void setRepertoryCost(String repertoryCost) {
        this.repertoryCost = repertoryCost;
    }

    public void setRepertoryPrice(String repertoryPrice) {
        this.repertoryPrice = repertoryPrice;
    }

    public void setRepertoryQuantity(String repertoryQuantity) {
        this.repertoryQuantity = repertoryQuantity;
    }

    public void setSalesGuidancePrice(String salesGuidancePrice) {
        this.salesGuidancePrice = salesGuidancePrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockWarning(String stockWarning) {
        this.stockWarning = stockWarning;
    }

    public void setThreeImageId(long threeImageId) {
        this.threeImageId = threeImageId;
    }

    public void setThreeImageUrl(String threeImageUrl) {
        this.threeImageUrl = threeImageUrl;
    }

    public void setTotalinprice(String totalinprice) {
        this.totalinprice = totalinprice;
    }

    public void setTotaloutinprice(String totaloutinprice) {
        this.totaloutinprice = totaloutinprice;
    }

    public void setTotaloutprice(String totaloutprice) {
        this.totaloutprice = totaloutprice;
    }

    public void setTwoImageId(long twoImageId) {
        this.twoImageId = twoImageId;
    }

    public void setTwoImageUrl(String twoImageUrl) {
        this.twoImageUrl = twoImageUrl;
    }

    /**
     * Prints 18 of the 28 fields; bulkQuantity, bulkRepertory, bulkUnit, primaryRepertory,
     * repertoryCost, repertoryPrice, status, stockWarning, totaloutinprice and hasGoodsIn are
     * omitted.
     */
    @Override
    public String toString() {
        // Example: a fresh bean given only setName("Tea") prints inquantity='null',
        // packingQuantity='' because of its empty-string default, oneImageId=0 and name='Tea',
        // since string concatenation renders null as "null".
        return "AllStockBean{" +
                "inquantity='" + inquantity + '\'' +
                ", oneImageUrl='" + oneImageUrl + '\'' +
                ", packingQuantity='" + packingQuantity + '\'' +
                ", primaryUnit='" + primaryUnit + '\'' +
                ", repertoryQuantity='" + repertoryQuantity + '\'' +
                ", oneImageId=" + oneImageId +
                ", outquantity=" + outquantity +
                ", totalinprice='" + totalinprice + '\'' +
                ", itemId=" + itemId +
                ", accessoryUnit='" + accessoryUnit + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", salesGuidancePrice='" + salesGuidancePrice + '\'' +
                ", threeImageUrl='" + threeImageUrl + '\'' +
                ", twoImageId=" + twoImageId +
                ", name='" + name + '\'' +
                ", twoImageUrl='" + twoImageUrl + '\'' +
                ", totaloutprice=" + totaloutprice +
                ", threeImageId=" + threeImageId +
                '}';
    }
}
