/*
 * Carries the full record of one customer, including region codes and names, portrait, company
 * details, identity info and planted crops, as mutable state with getters and setters only. No
 * field has an initializer, so numbers start at 0 and every reference, including crops and
 * identityInfo, starts null until set. Unlike CustomerListBean and CustomerSimpleBean, customerId
 * here is a long, so moving an id between them needs Long.parseLong or String.valueOf. toString
 * prints every field except crops.
 */
package com.example.torravel.javabean;

import java.util.List;

/**
 * Does not implement Serializable, unlike CustomerListBean, so Java serialization rejects it with
 * NotSerializableException.
 */
public class CustomerMessageBean {


    /**
     * customerName : kkk
     * street1 :
     * idCardNo :
     * status : 1
     * provinceCode : 86
     * cityCode : 737
     * screenName : 客户
     * remainPoint : 0
     * countyCode : 1073
     * addressId : 35
     * townCode : 7423
     * city :
     * customerId : 490
     * county :
     * userId : 3998
     * name : 总用户
     * firstLatter :
     * province :
     * portraitImgURL :
     * portraitImgId : 0
     * town :
     * storeUserName : 总用户
     * crops : [{"cropId":128,"cropName":"水稻"}]
     * note :
     * creditCode :
     * companyPhone :
     * companyName :
     * isCompany : 0
     * identityInfo : {"imgUrl":"","identityCode":"","imgUrl_2":"","username":"","imgUrl_1":""}
     */

    private String customerName;
    private String street1;
    private String idCardNo;
    private int status;
    /**
     * Region codes for province, city, county and town are ints kept apart from the matching name
     * strings; the class never derives a name from a code, and in the sample the codes are set
     * while the names are empty.
     */
    private int provinceCode;
    private int cityCode;
    private String screenName;
    private long remainPoint;
    private int countyCode;
    /**
     * An int, while customerId and userId are longs, so it holds values only up to
     * Integer.MAX_VALUE, 2147483647.
     */
    private int addressId;
    private int townCode;
    private String city;
    private long customerId;
    private String county;
    private long userId;
    /**
     * Separate from customerName and screenName; in the sample it holds the same text as
     * storeUserName while customerName differs.
     */
    private String name;
    private String firstLatter;
    private String province;
    private String portraitImgURL;
    /**
     * Numeric id beside portraitImgURL; the sample pairs id 0 with an empty URL, and the class
     * keeps the two without checking that they agree.
     */
    private long portraitImgId;
    private String town;
    private String storeUserName;
    private String note;
    private String creditCode;
    private String companyPhone;
    private String companyName;
    /**
     * Any int is accepted; the sample shows 0 alongside empty company name, phone and credit code.
     */
    private int isCompany;
    /**
     * Null until set; toString prints it through IdentityInfo's own toString, or as "null".
     */
    private IdentityInfo identityInfo;
    /**
     * Sample shape is a list of objects with cropId and cropName; the setter stores the caller's
     * reference, so later edits to that list show through getCrops.
     */
    private List<PlantCropBean> crops;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public long getRemainPoint() {
        return remainPoint;
    }

    public void setRemainPoint(long remainPoint) {
        this.remainPoint = remainPoint;
    }

    public int getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(int countyCode) {
        this.countyCode = countyCode;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getTownCode() {
        return townCode;
    }

    public void setTownCode(int townCode) {
        this.townCode = townCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstLatter() {
        return firstLatter;
    }

    public void setFirstLatter(String firstLatter) {
        this.firstLatter = firstLatter;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPortraitImgURL() {
        return portraitImgURL;
    }

    public void setPortraitImgURL(String portraitImgURL) {
        this.portraitImgURL = portraitImgURL;
    }

    public long getPortraitImgId() {
        return portraitImgId;
    }

    public void setPortraitImgId(long portraitImgId) {
        this.portraitImgId = portraitImgId;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getStoreUserName() {
        return storeUserName;
    }

    public void setStoreUserName(String storeUserName) {
        this.storeUserName = storeUserName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(int isCompany) {
        this.isCompany = isCompany;
    }

    public IdentityInfo getIdentityInfo() {
        return identityInfo;
    }

    public void setIdentityInfo(IdentityInfo identityInfo) {
        this.identityInfo = identityInfo;
    }

    public List<PlantCropBean> getCrops() {
        return crops;
    }

    public void setCrops(List<PlantCropBean> crops) {
        this.crops = crops;
    }

    /**
     * Prints numbers bare and strings in single quotes, so a null string shows as 'null' and an
     * empty one as ''.
     */
    @Override
    public String toString() {
        return "CustomerMessageBean{" +
                "customerName='" + customerName + '\'' +
                ", street1='" + street1 + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", status=" + status +
                ", provinceCode=" + provinceCode +
                ", cityCode=" + cityCode +
                ", screenName='" + screenName + '\'' +
                ", remainPoint=" + remainPoint +
                ", countyCode=" + countyCode +
                ", addressId=" + addressId +
                ", townCode=" + townCode +
                ", city='" + city + '\'' +
                ", customerId=" + customerId +
                ", county='" + county + '\'' +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", firstLatter='" + firstLatter + '\'' +
                ", province='" + province + '\'' +
                ", portraitImgURL='" + portraitImgURL + '\'' +
                ", portraitImgId=" + portraitImgId +
                ", town='" + town + '\'' +
                ", storeUserName='" + storeUserName + '\'' +
                ", note='" + note + '\'' +
                ", creditCode='" + creditCode + '\'' +
                ", companyPhone='" + companyPhone + '\'' +
                ", companyName='" + companyName + '\'' +
                ", isCompany=" + isCompany +
                ", identityInfo=" + identityInfo +
                '}';
    }
}
