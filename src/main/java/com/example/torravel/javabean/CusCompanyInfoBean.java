package com.example.torravel.javabean;

/**
 * 企业查询结果中的一家企业
 */
public class CusCompanyInfoBean {
    private String corporateName;
    private String corporateNo;
    private String legalRepresentative;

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
}
