/*
 * Holds one row of a loss list as plain fields, with a getter and a setter each that store values
 * unchanged. Compared with FrmlossBean, it adds categoryName and type and omits the creation,
 * status and revoke fields. It also keeps lossAmount and quantity as Strings rather than long and
 * double, so copying values between the two beans needs explicit conversion. Unset Strings are
 * null and unset numbers are 0.
 */
package com.example.torravel.javabean;

public class GoodFrmLossListBean {


    /**
     * accessoryUnit :
     * bulkQuantity :
     * bulkRepertory :
     * bulkUnit :
     * categoryName :
     * description :
     * frmLossId : 0
     * goodsName :
     * groupId : 0
     * itemId : 0
     * lossAmount :
     * packingQuantity :
     * primaryRepertory :
     * primaryUnit :
     * quantity :
     * frmLossDate :
     * type : 0
     */

    private String accessoryUnit;
    private String bulkQuantity;
    private String bulkRepertory;
    private String bulkUnit;
    private String categoryName;
    private String description;
    /**
     * frmLossDate is a long even though the field list above shows it with an empty value, so a
     * missing date reads back as 0, not null.
     */
    private long frmLossDate;
    private long frmLossId;
    private String goodsName;
    private long groupId;
    private long itemId;
    /**
     * lossAmount and quantity are Strings, so a caller summing them must parse each and handle bad
     * input: Double.parseDouble, for example, throws NullPointerException on null and
     * NumberFormatException on non-numeric text.
     */
    private String lossAmount;
    private String packingQuantity;
    private String primaryRepertory;
    private String primaryUnit;
    private String quantity;
    /**
     * type is a bare int with no constants or range defined here, so any int is accepted.
     */
    private int type;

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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrmLossDate(long frmLossDate) {
        this.frmLossDate = frmLossDate;
    }

    public void setFrmLossId(long frmLossId) {
        this.frmLossId = frmLossId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setLossAmount(String lossAmount) {
        this.lossAmount = lossAmount;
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

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccessoryUnit() {
        return accessoryUnit;
    }

    public String getBulkQuantity() {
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

    public String getDescription() {
        return description;
    }

    public long getFrmLossId() {
        return frmLossId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getItemId() {
        return itemId;
    }

    public String getLossAmount() {
        return lossAmount;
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

    public String getQuantity() {
        return quantity;
    }

    /**
     * Returns 0 when setFrmLossDate was never called, because the field is a primitive long.
     */
    public long getFrmLossDate() {
        return frmLossDate;
    }

    public int getType() {
        return type;
    }
}
