/*
 * Holds one supplier's full record: balances as doubles, identity and registration text, a status
 * and member type as ints, and an address. The address is split into province, city, county and
 * town, each as a name String with a matching int code, plus street1 and addressId. Every accessor
 * pair reads or writes one field with no checks. The name and code of one address level can
 * therefore disagree without anything catching it.
 */
package com.example.torravel.javabean;

public class SupplierMesBean {


    /**
     * advanceAccount : 0.0
     * businessLicenseNo :
     * city :
     * cityCode : 0
     * county : null
     * countyCode : 0
     * creditCode :
     * firstLatter : 0
     * memberType : 0
     * name :
     * note : 0
     * payableAccount : 0.0
     * province :
     * provinceCode : 0
     * screenName : 0
     * status : 8
     * storeUserName :
     * street1 : 0
     * supplierId : 15
     * supplierName : 测试供应商3
     * town : 0
     * townCode : 0
     * userId : 2
     */

    private double advanceAccount;
    /**
     * An empty string in the sample, so blank text as well as null can reach callers.
     */
    private String businessLicenseNo;
    private String city;
    private int cityCode;
    /**
     * A String, so it can hold null as in the sample. countyCode beside it is a primitive that
     * defaults to 0, so a missing code and a code of 0 look the same.
     */
    private String county;
    private int countyCode;
    private String creditCode;
    /**
     * firstLatter, note and screenName hold "0" in the sample; as Strings, that "0" is text here,
     * not a number.
     */
    private String firstLatter;
    private int memberType;
    private String name;
    private String note;
    /**
     * A double, the same type as the payableAccount and advanceAccount fields in
     * SupplierListBean.SupplierItemBean, so values copy across without conversion.
     */
    private double payableAccount;
    private String province;
    private int provinceCode;
    private String screenName;
    /**
     * Sample value 8 matches the status in the sample row of SupplierListBean, which uses the same
     * int type.
     */
    private int status;
    private String storeUserName;
    private String street1;
    /**
     * supplierId and userId are Strings here, while SupplierListBean and SupplierContactsBean use
     * long for supplierId. Moving ids between these beans needs a parse or toString.
     * Long.parseLong throws NumberFormatException on empty or non-numeric text.
     */
    private String supplierId;
    private String supplierName;
    private String town;
    private int townCode;
    private String userId;

    /**
     * Not in the sample payload; as an int primitive it reads 0 until set.
     */
    private int addressId;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public double getAdvanceAccount() {
        return advanceAccount;
    }

    public void setAdvanceAccount(double advanceAccount) {
        this.advanceAccount = advanceAccount;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public String getCity() {

        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public int getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(int countyCode) {
        this.countyCode = countyCode;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getFirstLatter() {
        return firstLatter;
    }

    public void setFirstLatter(String firstLatter) {
        this.firstLatter = firstLatter;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getPayableAccount() {
        return payableAccount;
    }

    public void setPayableAccount(double payableAccount) {
        this.payableAccount = payableAccount;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStoreUserName() {
        return storeUserName;
    }

    public void setStoreUserName(String storeUserName) {
        this.storeUserName = storeUserName;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public int getTownCode() {
        return townCode;
    }

    public void setTownCode(int townCode) {
        this.townCode = townCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
