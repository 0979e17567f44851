/*
 * Detailed record of one stock transfer. Beyond the summary fields, it holds the destination item,
 * an operator, remarks, a double quantity, the stock of both items and the packing and unit
 * strings. Quantity has two setters, one taking an int and one taking a double, and both write the
 * same double field. A revoked flag starts false. Unlike StockTransferBean it does not implement
 * Serializable, and no method computes anything from these values.
 */
package com.example.torravel.javabean;

/**
 * Does not implement Serializable, so it cannot be passed where java.io.Serializable is required,
 * unlike StockTransferBean.
 */
public class StockTransferDetailBean {

    private long allocateDate;
    private long allocateId;
    private long fromItemId;
    private long fromStoreId;
    private String fromStoreName;
    private String itemName;
    private String operator;
    private int status;
    private long toItemId;
    private String toItemName;
    private long toStoreId;
    private String toStoreName;
    /**
     * Stored as double even when set through the int setter, so getQuantity never returns an int.
     */
    private double quantity; // 商品数量
    private String remarks;// 描述
    /**
     * Both stock figures are doubles with default 0.0 and are not tied to quantity by any code
     * here.
     */
    private double fromItemRepertory;// 调出商品库存
    private double toItemRepertory;// 调入商品库存

    /**
     * The packing and unit values are strings like those in SelectedGoodsItemBean, and none is
     * parsed or checked here.
     */
    private String packingQuantity; // 装箱数量
    private String accessoryUnit; // 辅助单位
    private String bulkUnit; // 散装单位
    private String primaryUnit; // 基本单位
    private String bulkQuantity; // 散装数量
    /**
     * Defaults to 0 and is not related to the unit strings by any code here.
     */
    private int bagSale;

    public String getAccessoryUnit() {
        return accessoryUnit;
    }

    public long getAllocateDate() {
        return allocateDate;
    }

    public long getAllocateId() {
        return allocateId;
    }

    public int getBagSale() {
        return bagSale;
    }

    public String getBulkQuantity() {
        return bulkQuantity;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public long getFromItemId() {
        return fromItemId;
    }

    public double getFromItemRepertory() {
        return fromItemRepertory;
    }

    public long getFromStoreId() {
        return fromStoreId;
    }

    public String getFromStoreName() {
        return fromStoreName;
    }

    public String getItemName() {
        return itemName;
    }

    public String getOperator() {
        return operator;
    }

    public String getPackingQuantity() {
        return packingQuantity;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getStatus() {
        return status;
    }

    public long getToItemId() {
        return toItemId;
    }

    public String getToItemName() {
        return toItemName;
    }

    public double getToItemRepertory() {
        return toItemRepertory;
    }

    public long getToStoreId() {
        return toStoreId;
    }

    public String getToStoreName() {
        return toStoreName;
    }

    public void setAccessoryUnit(String accessoryUnit) {
        this.accessoryUnit = accessoryUnit;
    }

    public void setAllocateDate(long allocateDate) {
        this.allocateDate = allocateDate;
    }

    public void setAllocateId(long allocateId) {
        this.allocateId = allocateId;
    }

    public void setBagSale(int bagSale) {
        this.bagSale = bagSale;
    }

    public void setBulkQuantity(String bulkQuantity) {
        this.bulkQuantity = bulkQuantity;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public void setFromItemId(long fromItemId) {
        this.fromItemId = fromItemId;
    }

    public void setFromItemRepertory(double fromItemRepertory) {
        this.fromItemRepertory = fromItemRepertory;
    }

    public void setFromStoreId(long fromStoreId) {
        this.fromStoreId = fromStoreId;
    }

    public void setFromStoreName(String fromStoreName) {
        this.fromStoreName = fromStoreName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPackingQuantity(String packingQuantity) {
        this.packingQuantity = packingQuantity;
    }

    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    /**
     * Overload for int arguments: setQuantity(5) picks this one and stores 5.0. A long argument
     * cannot narrow to int, so it widens to the double overload instead.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToItemId(long toItemId) {
        this.toItemId = toItemId;
    }

    public void setToItemName(String toItemName) {
        this.toItemName = toItemName;
    }

    public void setToItemRepertory(double toItemRepertory) {
        this.toItemRepertory = toItemRepertory;
    }

    public void setToStoreId(long toStoreId) {
        this.toStoreId = toStoreId;
    }

    public void setToStoreName(String toStoreName) {
        this.toStoreName = toStoreName;
    }

    /**
     * The field read here is declared further down; its initializer still runs at construction, so
     * a new instance reports false.
     */
    public boolean isRevoked() {
        return isRevoked;
    }

    public void setRevoked(boolean revoked) {
        isRevoked = revoked;
    }

    /**
     * Declared after its accessors; placement does not affect its false default.
     */
    private boolean isRevoked=false;//撤销

    /**
     * Overload for fractional values: setQuantity(2.5) stores 2.5 unchanged.
     */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
