/*
 * Mutable holder for one account application: apply id, status, type and account-type codes, bank
 * account details, company and legal-representative data, contact person, ID card number and
 * validity dates, store name and address, and ten image pairs, each an id string with a URL
 * string. It performs no validation or conversion. Each field is reached only through a matching
 * get/set pair, so a mapper working by bean property names fills and reads each field one to one.
 */
package com.example.torravel.javabean;

/**
 * It declares no constructor, so only the default one exists; all object fields start as null and
 * the int and long fields start as 0.
 */
public class ApplyDetailsBean {

    /**
     * accountType, applyStatus, applyType and identifyType are int codes with no constants defined
     * here; an unset code reads as 0, which cannot be told apart from a real 0.
     */
    private int accountType;
    /**
     * Stays 0 until set, so 0 cannot be told apart from an application whose id was never
     * supplied.
     */
    private long applyId;
    private int applyStatus;
    private int applyType;
    /**
     * The bank fields are plain strings; keeping bankAccountNo and phone numbers as String
     * preserves leading zeros and any length, which a numeric type would not.
     */
    private String bankAccountName;
    private String bankAccountNo;
    private String bankAccountPhoneNo;
    private String bankArea;
    private String bankBranchName;
    private String bankName;
    /**
     * Each image is described by two independent strings, an id and a URL. Here the ids are
     * String, unlike the long image ids in AllStockBean, and setting one leaves the other
     * unchanged.
     */
    private String bankPermitImgId;
    private String bankPermitImgURL;
    private String businessLicenseImgId;
    private String businessLicenseImgURL;
    /**
     * Contact name and phone number are free text with no format check.
     */
    private String contactName;
    private String contactPhoneNo;
    /**
     * corpAddress, corpName and corpNo hold company data as given; corpNo is text, so any
     * formatting inside it is kept.
     */
    private String corpAddress;
    private String corpName;
    private String corpNo;
    private String idCardBackImgId;
    private String idCardBackImgURL;
    private String idCardFrontImgId;
    private String idCardFrontImgURL;
    /**
     * Stored as text with no length or checksum check.
     */
    private String idCardNo;
    /**
     * The validity period is two free-text strings; nothing parses them or checks that the begin
     * date precedes the end date, so comparisons need caller-side parsing.
     */
    private String identifyBeginDate;
    private String identifyEndDate;
    private int identifyType;
    private String representativeName;
    private String storeAddress;
    /**
     * Interior photos use three fixed numbered slots rather than a list; a fourth photo would need
     * new id and URL fields and accessors.
     */
    private String storeInsideImgId1;
    private String storeInsideImgId2;
    private String storeInsideImgId3;
    private String storeInsideImgURL1;
    private String storeInsideImgURL2;
    private String storeInsideImgURL3;
    /**
     * storeName is the text name, while storeNameImgId and storeNameImgURL describe a separate
     * image; they are not linked by any code.
     */
    private String storeName;
    private String storeNameImgId;
    private String storeNameImgURL;
    private String storeNoImgId;
    private String storeNoImgURL;
    private String storePermitImgId;
    private String storePermitImgURL;

    /**
     * Getters hand back the stored value directly; for String fields the caller gets the same
     * instance, which cannot change because String is immutable.
     */
    public int getAccountType() {
        return accountType;
    }

    /**
     * Setters accept any value, including null, without trimming or range checks, so an
     * out-of-range code is stored as given.
     */
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getBankAccountPhoneNo() {
        return bankAccountPhoneNo;
    }

    public void setBankAccountPhoneNo(String bankAccountPhoneNo) {
        this.bankAccountPhoneNo = bankAccountPhoneNo;
    }

    public String getBankArea() {
        return bankArea;
    }

    public void setBankArea(String bankArea) {
        this.bankArea = bankArea;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankPermitImgId() {
        return bankPermitImgId;
    }

    public void setBankPermitImgId(String bankPermitImgId) {
        this.bankPermitImgId = bankPermitImgId;
    }

    public String getBankPermitImgURL() {
        return bankPermitImgURL;
    }

    public void setBankPermitImgURL(String bankPermitImgURL) {
        this.bankPermitImgURL = bankPermitImgURL;
    }

    public String getBusinessLicenseImgId() {
        return businessLicenseImgId;
    }

    public void setBusinessLicenseImgId(String businessLicenseImgId) {
        this.businessLicenseImgId = businessLicenseImgId;
    }

    public String getBusinessLicenseImgURL() {
        return businessLicenseImgURL;
    }

    public void setBusinessLicenseImgURL(String businessLicenseImgURL) {
        this.businessLicenseImgURL = businessLicenseImgURL;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhoneNo() {
        return contactPhoneNo;
    }

    public void setContactPhoneNo(String contactPhoneNo) {
        this.contactPhoneNo = contactPhoneNo;
    }

    public String getCorpAddress() {
        return corpAddress;
    }

    public void setCorpAddress(String corpAddress) {
        this.corpAddress = corpAddress;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCorpNo() {
        return corpNo;
    }

    public void setCorpNo(String corpNo) {
        this.corpNo = corpNo;
    }

    public String getIdCardBackImgId() {
        return idCardBackImgId;
    }

    public void setIdCardBackImgId(String idCardBackImgId) {
        this.idCardBackImgId = idCardBackImgId;
    }

    public String getIdCardBackImgURL() {
        return idCardBackImgURL;
    }

    public void setIdCardBackImgURL(String idCardBackImgURL) {
        this.idCardBackImgURL = idCardBackImgURL;
    }

    public String getIdCardFrontImgId() {
        return idCardFrontImgId;
    }

    public void setIdCardFrontImgId(String idCardFrontImgId) {
        this.idCardFrontImgId = idCardFrontImgId;
    }

    public String getIdCardFrontImgURL() {
        return idCardFrontImgURL;
    }

    public void setIdCardFrontImgURL(String idCardFrontImgURL) {
        this.idCardFrontImgURL = idCardFrontImgURL;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdentifyBeginDate() {
        return identifyBeginDate;
    }

    /**
     * Any text is accepted, so an empty or malformed date is kept as given and only surfaces where
     * a caller parses it.
     */
    public void setIdentifyBeginDate(String identifyBeginDate) {
        this.identifyBeginDate = identifyBeginDate;
    }

    public String getIdentifyEndDate() {
        return identifyEndDate;
    }

    public void setIdentifyEndDate(String identifyEndDate) {
        this.identifyEndDate = identifyEndDate;
    }

    public int getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(int identifyType) {
        this.identifyType = identifyType;
    }

    public String getRepresentativeName() {
        return representativeName;
    }

    public void setRepresentativeName(String representativeName) {
        this.representativeName = representativeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreInsideImgId1() {
        return storeInsideImgId1;
    }

    /**
     * Changing the id does not refresh storeInsideImgURL1; callers must update both halves of the
     * pair.
     */
    public void setStoreInsideImgId1(String storeInsideImgId1) {
        this.storeInsideImgId1 = storeInsideImgId1;
    }

    public String getStoreInsideImgId2() {
        return storeInsideImgId2;
    }

    public void setStoreInsideImgId2(String storeInsideImgId2) {
        this.storeInsideImgId2 = storeInsideImgId2;
    }

    public String getStoreInsideImgId3() {
        return storeInsideImgId3;
    }

    public void setStoreInsideImgId3(String storeInsideImgId3) {
        this.storeInsideImgId3 = storeInsideImgId3;
    }

    public String getStoreInsideImgURL1() {
        return storeInsideImgURL1;
    }

    public void setStoreInsideImgURL1(String storeInsideImgURL1) {
        this.storeInsideImgURL1 = storeInsideImgURL1;
    }

    public String getStoreInsideImgURL2() {
        return storeInsideImgURL2;
    }

    public void setStoreInsideImgURL2(String storeInsideImgURL2) {
        this.storeInsideImgURL2 = storeInsideImgURL2;
    }

    public String getStoreInsideImgURL3() {
        return storeInsideImgURL3;
    }

    public void setStoreInsideImgURL3(String storeInsideImgURL3) {
        this.storeInsideImgURL3 = storeInsideImgURL3;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreNameImgId() {
        return storeNameImgId;
    }

    public void setStoreNameImgId(String storeNameImgId) {
        this.storeNameImgId = storeNameImgId;
    }

    public String getStoreNameImgURL() {
        return storeNameImgURL;
    }

    public void setStoreNameImgURL(String storeNameImgURL) {
        this.storeNameImgURL = storeNameImgURL;
    }

    public String getStoreNoImgId() {
        return storeNoImgId;
    }

    public void setStoreNoImgId(String storeNoImgId) {
        this.storeNoImgId = storeNoImgId;
    }

    public String getStoreNoImgURL() {
        return storeNoImgURL;
    }

    public void setStoreNoImgURL(String storeNoImgURL) {
        this.storeNoImgURL = storeNoImgURL;
    }

    public String getStorePermitImgId() {
        return storePermitImgId;
    }

    public void setStorePermitImgId(String storePermitImgId) {
        this.storePermitImgId = storePermitImgId;
    }

    public String getStorePermitImgURL() {
        return storePermitImgURL;
    }

    public void setStorePermitImgURL(String storePermitImgURL) {
        this.storePermitImgURL = storePermitImgURL;
    }
}
