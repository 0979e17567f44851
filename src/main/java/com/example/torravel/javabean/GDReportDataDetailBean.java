/*
 * Carries one reported data row as plain fields: item, batch, quantities, business type, and the
 * supplier and purchaser parties. Each field has a getter and a setter that store values
 * unchanged. The class implements Serializable, so instances can be written with Java object
 * serialization; every field is a String or a primitive, so they serialize without extra handling.
 * Unset Strings are null and unset numbers are 0.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and older serialized instances then fail to load with
 * InvalidClassException.
 */
public class GDReportDataDetailBean implements Serializable {
    /**
     * bagSale : 整包
     * batchNumber : 20180523
     * bulkQuantity : 1箱+0支
     * bulkUnit : 箱
     * businessType : 212
     * businessTypeName : 农户种植买进
     * dataId : 523280357727
     * dataType : 1
     * itemName : 水稻
     * itemSpec : 5kg
     * licence : 10
     * primaryUnit : 袋
     * purchaser :
     * purchaserContact :
     * purchaserIDNumber :
     * quantity : 1
     * registerCode : DECE5231A4E4B4E6
     * supplier : 种植户
     * supplierContact :
     * supplierIDNumber :
     * type : 1
     */

    private String bagSale;
    /**
     * batchNumber is kept as a String, so a value such as 20180523 is stored as text and any
     * leading zeros would survive.
     */
    private String batchNumber;
    /**
     * bulkQuantity is free text. The sample above mixes digits with non-digit characters, so it
     * cannot be parsed as one number; quantity below holds the numeric count.
     */
    private String bulkQuantity;
    private String bulkUnit;
    /**
     * businessType is a String even though its sample is numeric, so comparisons must use equals
     * rather than ==. businessTypeName is held separately, and nothing keeps the two consistent.
     */
    private String businessType;
    private String businessTypeName;
    /**
     * date and manufacturer are declared but are not in the sample field list above. date is text,
     * unlike the long dates in GetReportHistoryGDBean, so its format is whatever the setter
     * receives.
     */
    private String date;
    /**
     * dataId is long because the sample 523280357727 exceeds the int maximum of 2147483647 and
     * would not fit in an int.
     */
    private long dataId;
    private int dataType;
    private String itemName;
    private String itemSpec;
    private String licence;
    private String manufacturer;
    private String primaryUnit;
    private String purchaser;
    private String purchaserContact;
    private String purchaserIDNumber;
    /**
     * quantity is a double, so the sample value 1 reads back as 1.0 and fractional counts are
     * kept.
     */
    private double quantity;
    private String registerCode;
    private String supplier;
    private String supplierContact;
    private String supplierIDNumber;
    private int type;

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setBagSale(String bagSale) {
        this.bagSale = bagSale;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setBulkQuantity(String bulkQuantity) {
        this.bulkQuantity = bulkQuantity;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    public void setPurchaser(String purchaser) {
        this.purchaser = purchaser;
    }

    public void setPurchaserContact(String purchaserContact) {
        this.purchaserContact = purchaserContact;
    }

    public void setPurchaserIDNumber(String purchaserIDNumber) {
        this.purchaserIDNumber = purchaserIDNumber;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setSupplierContact(String supplierContact) {
        this.supplierContact = supplierContact;
    }

    public void setSupplierIDNumber(String supplierIDNumber) {
        this.supplierIDNumber = supplierIDNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBagSale() {
        return bagSale;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getBulkQuantity() {
        return bulkQuantity;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public long getDataId() {
        return dataId;
    }

    public int getDataType() {
        return dataType;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public String getLicence() {
        return licence;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    public String getPurchaser() {
        return purchaser;
    }

    public String getPurchaserContact() {
        return purchaserContact;
    }

    public String getPurchaserIDNumber() {
        return purchaserIDNumber;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getSupplierContact() {
        return supplierContact;
    }

    public String getSupplierIDNumber() {
        return supplierIDNumber;
    }

    public int getType() {
        return type;
    }
}
