/*
 * Plain mutable record of one stock change: quantity before and after, unit and quantity texts,
 * who created it and when, a goods name, status and type codes, remarks, and whether and by whom
 * it was revoked. It has no logic beyond field access. The revoke flag is the one place with
 * overlapping accessors: two getter names and two setter names all reach the same single field.
 */
package com.example.torravel.javabean;

/**
 * 库存调整流水详情bean
 */

public class AdjustRepertoryDetailBean {
    private String accessoryUnit;
    /**
     * afterQuantity and beforeQuantity are doubles, while bulkQuantity and packingQuantity below
     * are strings; nothing here converts between them or checks that the two doubles differ.
     */
    private double afterQuantity;
    private double beforeQuantity;
    private String bulkQuantity;
    private String bulkUnit;
    /**
     * createDate and revokeDate are raw long values with no conversion here; both read back as 0
     * when never set, as on a record that was never revoked.
     */
    private long createDate;
    private String createUser;
    private String goodsName;
    /**
     * Reached by getIsRevoked() and isRevoked() for reading, and by setIsRevoked() and
     * setRevoked() for writing, so either naming style maps onto this one field.
     */
    private boolean isRevoked;
    private int orderStatus;
    private String packingQuantity;
    private String primaryUnit;
    private String remarks;
    private long revokeDate;
    private String revokeUser;
    private int type;

    public String getAccessoryUnit() {
        return accessoryUnit;
    }

    public double getAfterQuantity() {
        return afterQuantity;
    }

    public double getBeforeQuantity() {
        return beforeQuantity;
    }

    public String getBulkQuantity() {
        return bulkQuantity;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Returns the same field as isRevoked(); if the field is renamed or split, both getters must
     * change together.
     */
    public boolean getIsRevoked() {
        return isRevoked;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPackingQuantity() {
        return packingQuantity;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    public String getRemarks() {
        return remarks;
    }

    public long getRevokeDate() {
        return revokeDate;
    }

    public String getRevokeUser() {
        return revokeUser;
    }

    public int getType() {
        return type;
    }

    public boolean isRevoked() {
        return isRevoked;
    }

    public void setAccessoryUnit(String accessoryUnit) {
        this.accessoryUnit = accessoryUnit;
    }

    public void setAfterQuantity(double afterQuantity) {
        this.afterQuantity = afterQuantity;
    }

    public void setBeforeQuantity(double beforeQuantity) {
        this.beforeQuantity = beforeQuantity;
    }

    public void setBulkQuantity(String bulkQuantity) {
        this.bulkQuantity = bulkQuantity;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Writes the same field as setRevoked(); when both are called, the last call decides the
     * value.
     */
    public void setIsRevoked(boolean isRevoked) {
        this.isRevoked = isRevoked;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPackingQuantity(String packingQuantity) {
        this.packingQuantity = packingQuantity;
    }

    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRevokeDate(long revokeDate) {
        this.revokeDate = revokeDate;
    }

    public void setRevokeUser(String revokeUser) {
        this.revokeUser = revokeUser;
    }

    /**
     * Duplicate entry point for the revoke flag, matching the isRevoked() getter name; it has the
     * same effect as setIsRevoked.
     */
    public void setRevoked(boolean isRevoked) {
        this.isRevoked = isRevoked;
    }

    public void setType(int type) {
        this.type = type;
    }
}
