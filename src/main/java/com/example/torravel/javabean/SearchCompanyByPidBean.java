/*
 * Wraps a company lookup result: an Integer code, a message and a nested DataBean with the
 * company's registration details. The outer object and DataBean are separate mutable beans linked
 * only by the data field, which stays null until setData is called. No field has a default, so
 * every String reads as null and businessLicenseEndDate as 0 until set; nothing here interprets
 * code or formats the values.
 */
package com.example.torravel.javabean;

public class SearchCompanyByPidBean {

    /**
     * Boxed Integer, so it may be null; unboxing it, as in int c = getCode(), throws
     * NullPointerException when unset.
     */
    private Integer code;
    /**
     * Null until set, so check it before calling any DataBean getter.
     */
    private DataBean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be created on its own without an outer SearchCompanyByPidBean
     * instance; setData then links it.
     */
    public static class DataBean {

        private String authority;
        private String businessLicense;
        /**
         * The only numeric field in DataBean; its unit is not fixed here, and an unset value reads
         * as 0 rather than null, so 0 cannot be told apart from a missing date.
         */
        private long businessLicenseEndDate;
        private String companyAddr;
        private String companyName;
        private String companyType;
        private String creditCode;
        private String district;
        private String email;
        private String legalPerson;
        private String licenseNumber;
        private String openStatus;
        /**
         * openTime is text while businessLicenseEndDate is a long, so the two dates need different
         * handling when compared or displayed.
         */
        private String openTime;
        private String orgNo;
        /**
         * regCapital is kept as text, so any arithmetic on it needs parsing by the caller.
         */
        private String regCapital;
        private String scope;
        private String telephone;

        public String getAuthority() {
            return authority;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public long getBusinessLicenseEndDate() {
            return businessLicenseEndDate;
        }

        public String getCompanyAddr() {
            return companyAddr;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyType() {
            return companyType;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public String getDistrict() {
            return district;
        }

        public String getEmail() {
            return email;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getOpenStatus() {
            return openStatus;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getOrgNo() {
            return orgNo;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public String getScope() {
            return scope;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public void setBusinessLicenseEndDate(long businessLicenseEndDate) {
            this.businessLicenseEndDate = businessLicenseEndDate;
        }

        public void setCompanyAddr(String companyAddr) {
            this.companyAddr = companyAddr;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public void setOpenStatus(String openStatus) {
            this.openStatus = openStatus;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public void setOrgNo(String orgNo) {
            this.orgNo = orgNo;
        }

        public void setRegCapital(String regCapital) {
            this.regCapital = regCapital;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
