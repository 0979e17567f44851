/*
 * Stores one company record from a company query entirely as strings, from the name and numbers to
 * the funds and dates, each behind a plain getter and setter.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
/**
 * 企业查询结果中的一家企业
 */
public class CusCompanyInfoBean implements Serializable {
    private String corporateName;
    private String corporateNo;
    private String legalRepresentative;
    /**
     * businessLicenseCode sits beside corporateNo. The bean keeps them separate and checks the
     * format of neither.
     */
    private String businessLicenseCode;
    private String businessScope;
    /**
     * Registered funds are text, not a number. Parse them before any arithmetic, and expect null
     * when the field is absent.
     */
    private String registerFunds;
    /**
     * openTime, validityFrom and validityTo are kept as text exactly as received. No date parsing
     * happens here, so comparing dates or checking the validity range is up to the caller.
     */
    private String openTime;
    private String validityFrom;
    private String validityTo;

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getCorporateNo() {
        return corporateNo;
    }

    public void setCorporateNo(String corporateNo) {
        this.corporateNo = corporateNo;
    }

    public String getLegalRepresentative() {
        return legalRepresentative;
    }

    public void setLegalRepresentative(String legalRepresentative) {
        this.legalRepresentative = legalRepresentative;
    }

    public String getBusinessLicenseCode() {
        return businessLicenseCode;
    }

    public void setBusinessLicenseCode(String businessLicenseCode) {
        this.businessLicenseCode = businessLicenseCode;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getRegisterFunds() {
        return registerFunds;
    }

    public void setRegisterFunds(String registerFunds) {
        this.registerFunds = registerFunds;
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

    public String getValidityTo() {
        return validityTo;
    }

    public void setValidityTo(String validityTo) {
        this.validityTo = validityTo;
    }
}
