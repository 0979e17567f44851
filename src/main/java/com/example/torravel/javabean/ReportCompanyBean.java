/*
 * Models a reply holding a report company's profile: a code, a message, and a DataBean with
 * licence, credit-code, contact, store and reporting settings. Nothing is computed: each getter
 * returns its field and each setter replaces it, with no range checks on the coded ints. Time
 * values come in three shapes: longs for the licence and credit-code dates, strings for createDate
 * and updateDate, and an int for reportDate. Callers must convert each kind separately. Neither
 * class is Serializable.
 */
package com.example.torravel.javabean;

public class ReportCompanyBean {

    /**
     * code : 0
     * msg : success
     */

    private int code;
    /**
     * This is null until setData runs, so check it before reading company fields.
     */
    private DataBean data;
    /**
     * This field is named msg, whereas PreSellOrderDetailBean uses message. A mapper that binds by
     * field name fills only the key that matches this exact name.
     */
    private String msg;

    /**
     * The sample shows code 0 with msg success, and 0 is also the default before setCode runs. An
     * unfilled bean therefore reads like the sample's success case.
     */
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A plain holder for the company record, not Serializable. Primitive fields read 0 when never
     * set and strings read null.
     */
    public static class DataBean {
        /**
         * businessLicenseEndDate : -1
         * businessLicenseStartDate : 1302364800000
         * businessType : 1
         * createDate : 2018-07-05 11:28:54
         * groupCreditCode :
         * groupName :
         * reportDate : 0
         * reportHistoryNum : 50
         * reportNotify : 0
         * reportPeriod : 2
         * reportType : 2
         * restrictive : 0
         * source : 0
         * storeType : 2
         * updateDate : 2018-07-05 11:31:34
         */

        private String businessLicense;
        /**
         * These are long rather than int because values like the sample start value exceed
         * Integer.MAX_VALUE (2147483647). The sample end value is -1, so the field can hold
         * negatives; do not assume it is positive.
         */
        private long businessLicenseEndDate;
        private long businessLicenseStartDate;
        private int businessType;
        private String companyName;
        private String contactName;
        private String contactPhone;
        /**
         * Kept as text, unlike the long licence dates, so any time comparison needs parsing first.
         */
        private String createDate;
        private String creditCode;
        /**
         * Same long type as the licence dates; it is 0 when never set.
         */
        private long creditCodeStartDate;
        private String groupCreditCode;
        private String groupName;
        private String operName;
        private String orgNo;
        private String registCapi;
        /**
         * This id is a String, while storeId and userId are ints, so compare it with equals rather
         * than ==.
         */
        private String reportCompanyId;
        /**
         * An int, unlike the other date-like fields. The sample value 0 equals the default, so an
         * unset value and a real 0 look alike.
         */
        private int reportDate;
        /**
         * reportHistoryNum, reportNotify, reportPeriod, reportType, restrictive, source and
         * storeType are coded or counted ints with no validation in this class; any int fits.
         */
        private int reportHistoryNum;
        private String reportKey;
        private int reportNotify;
        private int reportPeriod;
        private int reportType;
        private int restrictive;
        private String scope;
        private int source;
        /**
         * storeId and userId are ints, so ids above 2147483647 cannot be held here.
         */
        private int storeId;
        private String storeName;
        private int storeType;
        /**
         * updateDate is text like createDate, and nothing checks that it is later than createDate.
         */
        private String updateDate;
        private int userId;

        public String getBusinessLicense() {
            return businessLicense;
        }

        public long getBusinessLicenseEndDate() {
            return businessLicenseEndDate;
        }

        public long getBusinessLicenseStartDate() {
            return businessLicenseStartDate;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public long getCreditCodeStartDate() {
            return creditCodeStartDate;
        }

        public String getGroupCreditCode() {
            return groupCreditCode;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getOperName() {
            return operName;
        }

        public String getOrgNo() {
            return orgNo;
        }

        public String getRegistCapi() {
            return registCapi;
        }

        public String getReportCompanyId() {
            return reportCompanyId;
        }

        public int getReportDate() {
            return reportDate;
        }

        public int getReportHistoryNum() {
            return reportHistoryNum;
        }

        public String getReportKey() {
            return reportKey;
        }

        public int getReportNotify() {
            return reportNotify;
        }

        public int getReportPeriod() {
            return reportPeriod;
        }

        public int getReportType() {
            return reportType;
        }

        public int getRestrictive() {
            return restrictive;
        }

        public String getScope() {
            return scope;
        }

        public int getSource() {
            return source;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getStoreType() {
            return storeType;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public int getUserId() {
            return userId;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        /**
         * Takes a long, so large values like the sample start date pass without narrowing. A
         * negative value is stored as is.
         */
        public void setBusinessLicenseEndDate(long businessLicenseEndDate) {
            this.businessLicenseEndDate = businessLicenseEndDate;
        }

        public void setBusinessLicenseStartDate(long businessLicenseStartDate) {
            this.businessLicenseStartDate = businessLicenseStartDate;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public void setCreditCodeStartDate(long creditCodeStartDate) {
            this.creditCodeStartDate = creditCodeStartDate;
        }

        public void setGroupCreditCode(String groupCreditCode) {
            this.groupCreditCode = groupCreditCode;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setOperName(String operName) {
            this.operName = operName;
        }

        public void setOrgNo(String orgNo) {
            this.orgNo = orgNo;
        }

        public void setRegistCapi(String registCapi) {
            this.registCapi = registCapi;
        }

        /**
         * Stores any string, including null or empty; nothing enforces uniqueness.
         */
        public void setReportCompanyId(String reportCompanyId) {
            this.reportCompanyId = reportCompanyId;
        }

        public void setReportDate(int reportDate) {
            this.reportDate = reportDate;
        }

        public void setReportHistoryNum(int reportHistoryNum) {
            this.reportHistoryNum = reportHistoryNum;
        }

        public void setReportKey(String reportKey) {
            this.reportKey = reportKey;
        }

        public void setReportNotify(int reportNotify) {
            this.reportNotify = reportNotify;
        }

        public void setReportPeriod(int reportPeriod) {
            this.reportPeriod = reportPeriod;
        }

        public void setReportType(int reportType) {
            // Accepts any int without checking it against known codes.
            this.reportType = reportType;
        }

        public void setRestrictive(int restrictive) {
            this.restrictive = restrictive;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setStoreType(int storeType) {
            this.storeType = storeType;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
