/*
 * Holds one loss record as plain mutable fields. Each field has one getter and one setter, and
 * these store and return values as given, with no validation, conversion or cross-field check.
 * Fields left unset keep Java defaults: null for the String fields and 0 for the numeric ones, so
 * a caller cannot tell an unset number from a real zero. No method depends on another, so the
 * setters may be called in any order.
 */
package com.example.torravel.javabean;

/**
 * Unlike GDReportDataDetailBean and GetReportHistoryGDBean, this class does not implement
 * Serializable, so as it stands it cannot be written with Java object serialization.
 */
public class FrmlossBean {


    /**
     * accessoryUnit :
     * bulkQuantity :
     * bulkRepertory :
     * bulkUnit :
     * createTime : 0
     * description :
     * frmLossId : 0
     * goodsName :
     * groupId : 0
     * itemId : 0
     * lossAmount : 0
     * orderStatus : 0
     * packingQuantity :
     * primaryRepertory :
     * primaryUnit :
     * quantity : 0
     * revokeDate : 0
     * revokeUser :
     * userName :
     */

    private String accessoryUnit;
    /**
     * The bulk, repertory and packing quantities are held as String, so any arithmetic on them
     * needs parsing first; quantity and lossAmount below are numeric instead.
     */
    private String bulkQuantity;
    private String bulkRepertory;
    private String bulkUnit;
    /**
     * Stored as a raw long with no unit or time zone applied by this class; the same holds for
     * revokeDate and frmLossDate.
     */
    private long createTime;
    private String description;
    private long frmLossId;
    private String goodsName;
    private long groupId;
    private long itemId;
    private long lossAmount;
    /**
     * orderStatus is a bare int, and this class defines no constants or range for it, so any int
     * is accepted.
     */
    private int orderStatus;
    private String packingQuantity;
    private String primaryRepertory;
    private String primaryUnit;
    /**
     * quantity is a double, so fractional amounts are kept, but decimals such as 0.1 are not exact
     * in binary floating point; compare with a tolerance rather than ==.
     */
    private double quantity;
    private long revokeDate;
    private String revokeUser;
    private String userName;
    /**
     * frmLossDate is declared here but is not among the nineteen names in the sample field list
     * above.
     */
    private long frmLossDate;

    public long getFrmLossDate() {
        return frmLossDate;
    }

    public void setFrmLossDate(long frmLossDate) {
        this.frmLossDate = frmLossDate;
    }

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

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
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

    /**
     * The setter takes a long, so a loss amount with a fractional part cannot be stored here;
     * GoodFrmLossListBean keeps a field of the same name as a String.
     */
    public void setLossAmount(long lossAmount) {
        this.lossAmount = lossAmount;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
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

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRevokeDate(long revokeDate) {
        this.revokeDate = revokeDate;
    }

    public void setRevokeUser(String revokeUser) {
        this.revokeUser = revokeUser;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public long getCreateTime() {
        return createTime;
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

    public long getLossAmount() {
        return lossAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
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

    public double getQuantity() {
        return quantity;
    }

    public long getRevokeDate() {
        return revokeDate;
    }

    public String getRevokeUser() {
        return revokeUser;
    }

    public String getUserName() {
        return userName;
    }
}
