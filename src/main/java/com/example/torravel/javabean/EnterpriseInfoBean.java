/*
 * Holds an enterprise registration record, such as name, legal representative, licence code,
 * registered funds and validity period, as mutable strings with getters and setters only; the
 * class does not implement Serializable, and with no initializers every field starts null.
 */
package com.example.torravel.javabean;

/**
 * 企业信息收集
 */

public class EnterpriseInfoBean {

    /**
     * enterPriseName :
     * corporateNo :
     * phone :
     * corporateName :
     * addressCode :
     * businessScope :
     * openTime :
     * validityFrom :
     * registerFunds :
     * companyId :
     * validityTo :
     * businessLicenseCode :
     * legalRepresentative :
     */

    private String enterPriseName;
    private String corporateNo;
    private String phone;
    private String corporateName;
    /**
     * An address code kept as a String, unlike the int region codes of CustomerMessageBean, so
     * comparing the two needs a parse.
     */
    private String addressCode;
    private String businessScope;
    /**
     * openTime, validityFrom and validityTo are plain strings with no format enforced here, so
     * ordering or range checks need parsing by the caller.
     */
    private String openTime;
    private String validityFrom;
    /**
     * An amount stored as text; arithmetic or comparison needs a numeric parse first.
     */
    private String registerFunds;
    private String validityTo;
    /**
     * Kept as a String, so leading zeros or letters in the code survive unchanged.
     */
    private String businessLicenseCode;
    private String legalRepresentative;

    public String getEnterPriseName() {
        return enterPriseName;
    }

    public void setEnterPriseName(String enterPriseName) {
        this.enterPriseName = enterPriseName;
    }

    public String getCorporateNo() {
        return corporateNo;
    }

    public void setCorporateNo(String corporateNo) {
        this.corporateNo = corporateNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getValidityFrom() {
        return validityFrom;
    }

    public void setValidityFrom(String validityFrom) {
        this.validityFrom = validityFrom;
    }

    public String getRegisterFunds() {
        return registerFunds;
    }

    public void setRegisterFunds(String registerFunds) {
        this.registerFunds = registerFunds;
    }

    public String getValidityTo() {
        return validityTo;
    }

    public void setValidityTo(String validityTo) {
        this.validityTo = validityTo;
    }

    public String getBusinessLicenseCode() {
        return businessLicenseCode;
    }

    public void setBusinessLicenseCode(String businessLicenseCode) {
        this.businessLicenseCode = businessLicenseCode;
    }

    public String getLegalRepresentative() {
        return legalRepresentative;
    }

    public void setLegalRepresentative(String legalRepresentative) {
        this.legalRepresentative = legalRepresentative;
    }
}
