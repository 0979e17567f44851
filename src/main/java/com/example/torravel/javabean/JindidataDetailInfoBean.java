/*
 * Holds a company detail response in four levels: an outer envelope with code, charge flag, remain
 * count and msg; a ResultBeanX with its own error_code and reason; a ResultBean grouping base info
 * with branch, investment, investor and staff lists; and the element types of those lists. Each
 * type only stores and returns values through paired accessors. The outer and inner status fields
 * are independent, so a caller has to check both before relying on result. Lists and nested
 * objects stay null until set, while primitive fields default to 0 or false.
 */
package com.example.torravel.javabean;

import java.util.List;

public class JindidataDetailInfoBean {
    /**
     * code is a String here, unlike the int error_code one level down, so comparing the two needs
     * a conversion.
     */
    private String code;
    /**
     * Primitive boolean, so an unset value reads as false, the same as an explicit false.
     */
    private boolean charge;
    /**
     * long rather than Long, so a missing value and a value of 0 both read back as 0.
     */
    private long remain;
    private String msg;
    /**
     * Wraps a second status layer. getResult().getResult() reaches the company data, and either
     * call returns null when the matching setter never ran.
     */
    private ResultBeanX result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getRemain() {
        return remain;
    }

    public ResultBeanX getResult() {
        return result;
    }

    /**
     * The boolean getter uses the is- prefix, so its property name is charge, matching setCharge.
     */
    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Accepts any long, including negative values; nothing here clamps it.
     */
    public void setRemain(long remain) {
        this.remain = remain;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    /**
     * Holds the inner status beside the payload: error_code and reason sit next to result, and
     * result can be null whatever error_code holds.
     */
    public static class ResultBeanX {
        /**
         * Primitive int defaulting to 0 when unset, so an absent code cannot be told apart from a
         * code of 0.
         */
        private int error_code;
        private String reason;
        private ResultBean result;

        /**
         * The accessor names keep the field's underscore, which gives the property name
         * error_code.
         */
        public int getError_code() {
            return this.error_code;
        }

        public String getReason() {
            return this.reason;
        }

        public ResultBean getResult() {
            return this.result;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Groups one base record with four lists. None of the lists is initialised, so callers
         * must null-check each getter before iterating.
         */
        public static class ResultBean {
            /**
             * A single object, not a list; getBaseInfo() returns null until setBaseInfo runs.
             */
            private BaseInfoBean baseInfo;
            private List<BranchListBean> branchList;
            private List<InvestListBean> investList;
            private List<InvestorListBean> investorList;
            private List<StaffListBean> staffList;

            public BaseInfoBean getBaseInfo() {
                return this.baseInfo;
            }

            /**
             * Returns the stored reference itself, so a caller that adds to or clears the returned
             * list changes what this bean holds.
             */
            public List<BranchListBean> getBranchList() {
                return this.branchList;
            }

            public List<InvestListBean> getInvestList() {
                return this.investList;
            }

            public List<InvestorListBean> getInvestorList() {
                return this.investorList;
            }

            public List<StaffListBean> getStaffList() {
                return this.staffList;
            }

            public void setBaseInfo(BaseInfoBean baseInfo) {
               this.baseInfo = baseInfo;
            }

            /**
             * Keeps the list that is passed in, so later changes the caller makes to it show
             * through getBranchList().
             */
            public void setBranchList(List<BranchListBean> branchList) {
                this.branchList = branchList;
            }

            public void setInvestList(List<InvestListBean> investList) {
               this.investList = investList;
            }

            public void setInvestorList(List<InvestorListBean> investorList) {
                this.investorList = investorList;
            }

            public void setStaffList(List<StaffListBean> staffList) {
                this.staffList = staffList;
            }

            /**
             * One branch entry: a long id and a name, both stored without validation; id reads 0
             * when unset.
             */
            public static class BranchListBean {
                private long id;
                private String name;

                public long getId() {
                    return this.id;
                }

                public String getName() {
                    return this.name;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Pairs one name string with a list of staffName strings. The list is null until
             * setStaffName runs.
             */
            public static class StaffListBean {
                /**
                 * name is independent of staffName, and either can be set without the other.
                 */
                private String name;
                private List<String> staffName;

                public String getName() {
                    return this.name;
                }

                public List<String> getStaffName() {
                    return this.staffName;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStaffName(List<String> staffName) {
                    this.staffName = staffName;
                }
            }

            /**
             * One investment entry with sixteen fields. It mixes number and text types: amount,
             * the times, the ids, the score and personType are long, while percent and regCapital
             * are String, so arithmetic on those two needs parsing first.
             */
            public static class InvestListBean {
                /**
                 * amount is a long here but a double in InvestorListBean, so code that treats both
                 * list types alike must convert.
                 */
                private long amount;
                private String base;
                /**
                 * The only underscore field in this type; its accessors keep the underscore,
                 * giving getBusiness_scope and setBusiness_scope.
                 */
                private String business_scope;
                private String category;
                private String creditCode;
                /**
                 * Held as a raw long with no unit or conversion applied here; 0 means either unset
                 * or an actual 0.
                 */
                private long estiblishTime;
                /**
                 * id and legalPersonId are separate longs, and setting one never touches the
                 * other.
                 */
                private long id;
                private long legalPersonId;
                private String legalPersonName;
                private String name;
                private String orgType;
                /**
                 * Spelled pencertileScore here and in InvestorListBean, while BaseInfoBean uses
                 * percentileScore, so each type must be read through its own getter name.
                 */
                private long pencertileScore;
                /**
                 * percent is a String and is stored and returned unparsed.
                 */
                private String percent;
                /**
                 * personType is numeric here, whereas InvestorListBean describes its kind with the
                 * String field type.
                 */
                private long personType;
                private String regCapital;
                private String regStatus;

                public long getAmount() {
                    return this.amount;
                }

                public String getBase() {
                    return this.base;
                }

                public String getBusiness_scope() {
                    return this.business_scope;
                }

                public String getCategory() {
                    return this.category;
                }

                public String getCreditCode() {
                    return this.creditCode;
                }

                public long getEstiblishTime() {
                    return this.estiblishTime;
                }

                public long getId() {
                    return this.id;
                }

                public long getLegalPersonId() {
                    return this.legalPersonId;
                }

                public String getLegalPersonName() {
                    return this.legalPersonName;
                }

                public String getName() {
                    return this.name;
                }

                public String getOrgType() {
                    return this.orgType;
                }

                public long getPencertileScore() {
                    return this.pencertileScore;
                }

                public String getPercent() {
                    return this.percent;
                }

                public long getPersonType() {
                    return this.personType;
                }

                public String getRegCapital() {
                    return this.regCapital;
                }

                public String getRegStatus() {
                    return this.regStatus;
                }

                public void setAmount(long amount) {
                    this.amount = amount;
                }

                public void setBase(String base) {
                    this.base = base;
                }

                public void setBusiness_scope(String business_scope) {
                    this.business_scope = business_scope;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public void setCreditCode(String creditCode) {
                    this.creditCode = creditCode;
                }

                public void setEstiblishTime(long estiblishTime) {
                    this.estiblishTime = estiblishTime;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setLegalPersonId(long legalPersonId) {
                    this.legalPersonId = legalPersonId;
                }

                public void setLegalPersonName(String legalPersonName) {
                    this.legalPersonName = legalPersonName;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrgType(String orgType) {
                    this.orgType = orgType;
                }

                public void setPencertileScore(long pencertileScore) {
                    this.pencertileScore = pencertileScore;
                }

                public void setPercent(String percent) {
                    this.percent = percent;
                }

                public void setPersonType(long personType) {
                    this.personType = personType;
                }

                public void setRegCapital(String regCapital) {
                    this.regCapital = regCapital;
                }

                public void setRegStatus(String regStatus) {
                    this.regStatus = regStatus;
                }
            }

            /**
             * One investor entry. Compared with InvestListBean it has a double amount, the String
             * fields capital and capitalActl, and a String type in place of the long personType.
             */
            public static class InvestorListBean {
                /**
                 * Primitive double, so an unset amount reads 0.0. Fractional values such as 12.5
                 * are kept, whereas the long amount in InvestListBean holds only whole numbers.
                 */
                private double amount;
                private String base;
                /**
                 * capital and capitalActl are separate text fields, and nothing here ties one to
                 * the other.
                 */
                private String capital;
                private String capitalActl;
                private String category;
                /**
                 * id defaults to 0 when unset, the same value an entry with a real id of 0 would
                 * have.
                 */
                private long id;
                private String legalPersonName;
                private String name;
                private long pencertileScore;
                private String regStatus;
                /**
                 * type is free text with no checked set of values.
                 */
                private String type;

                public double getAmount() {
                    return this.amount;
                }

                public String getBase() {
                    return this.base;
                }

                public String getCapital() {
                    return this.capital;
                }

                public String getCapitalActl() {
                    return this.capitalActl;
                }

                public String getCategory() {
                    return this.category;
                }

                public long getId() {
                    return this.id;
                }

                public String getLegalPersonName() {
                    return this.legalPersonName;
                }

                public String getName() {
                    return this.name;
                }

                public long getPencertileScore() {
                    return this.pencertileScore;
                }

                public String getRegStatus() {
                    return this.regStatus;
                }

                public String getType() {
                    return this.type;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public void setBase(String base) {
                    this.base = base;
                }

                public void setCapital(String capital) {
                    this.capital = capital;
                }

                public void setCapitalActl(String capitalActl) {
                    this.capitalActl = capitalActl;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setLegalPersonName(String legalPersonName) {
                    this.legalPersonName = legalPersonName;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPencertileScore(long pencertileScore) {
                    this.pencertileScore = pencertileScore;
                }

                public void setRegStatus(String regStatus) {
                    this.regStatus = regStatus;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * Holds the base record of one company in twenty-three fields. Its business scope
             * field is the camel-case businessScope, whereas InvestListBean uses business_scope,
             * so the two are reached by differently named getters.
             */
            public static class BaseInfoBean {
                /**
                 * approvedTime, estiblishTime and fromTime are raw longs; no conversion or unit is
                 * applied here, and each reads 0 when unset.
                 */
                private long approvedTime;
                private String base;
                private String businessScope;
                private String city;
                /**
                 * companyId is a long, correctCompanyId is a String and id is a third long;
                 * nothing here keeps them consistent with each other.
                 */
                private long companyId;
                private String companyOrgType;
                private String correctCompanyId;
                private String creditCode;
                private long estiblishTime;
                private long fromTime;
                private long id;
                /**
                 * legalPersonName is only a name string; unlike InvestListBean, this type has no
                 * legalPersonId field.
                 */
                private String legalPersonName;
                private String name;
                private String orgNumber;
                private long percentileScore;
                private String phoneNumber;
                private String property3;
                private String property4;
                private String regCapital;
                private String regInstitute;
                private String regLocation;
                private String regNumber;
                /**
                 * regStatus is free text with no fixed set of values enforced here, like the
                 * regStatus fields in the list entry types.
                 */
                private String regStatus;

                public long getApprovedTime() {
                    return this.approvedTime;
                }

                public String getBase() {
                    return this.base;
                }

                public String getBusinessScope() {
                    return this.businessScope;
                }

                public String getCity() {
                    return this.city;
                }

                public long getCompanyId() {
                    return this.companyId;
                }

                public String getCompanyOrgType() {
                    return this.companyOrgType;
                }

                public String getCorrectCompanyId() {
                    return this.correctCompanyId;
                }

                public String getCreditCode() {
                    return this.creditCode;
                }

                public long getEstiblishTime() {
                    return this.estiblishTime;
                }

                public long getFromTime() {
                    return this.fromTime;
                }

                public long getId() {
                    return this.id;
                }

                public String getLegalPersonName() {
                    return this.legalPersonName;
                }

                public String getName() {
                    return this.name;
                }

                public String getOrgNumber() {
                    return this.orgNumber;
                }

                public long getPercentileScore() {
                    return this.percentileScore;
                }

                public String getPhoneNumber() {
                    return this.phoneNumber;
                }

                public String getProperty3() {
                    return this.property3;
                }

                public String getProperty4() {
                    return this.property4;
                }

                public String getRegCapital() {
                    return this.regCapital;
                }

                public String getRegInstitute() {
                    return this.regInstitute;
                }

                public String getRegLocation() {
                    return this.regLocation;
                }

                public String getRegNumber() {
                    return this.regNumber;
                }

                public String getRegStatus() {
                    return this.regStatus;
                }

                public void setApprovedTime(long approvedTime) {
                    this.approvedTime = approvedTime;
                }

                public void setBase(String base) {
                    this.base = base;
                }

                public void setBusinessScope(String businessScope) {
                    this.businessScope = businessScope;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setCompanyId(long companyId) {
                    this.companyId = companyId;
                }

                public void setCompanyOrgType(String companyOrgType) {
                    this.companyOrgType = companyOrgType;
                }

                public void setCorrectCompanyId(String correctCompanyId) {
                    this.correctCompanyId = correctCompanyId;
                }

                public void setCreditCode(String creditCode) {
                    this.creditCode = creditCode;
                }

                public void setEstiblishTime(long estiblishTime) {
                    this.estiblishTime = estiblishTime;
                }

                public void setFromTime(long fromTime) {
                    this.fromTime = fromTime;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setLegalPersonName(String legalPersonName) {
                    this.legalPersonName = legalPersonName;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrgNumber(String orgNumber) {
                    this.orgNumber = orgNumber;
                }

                public void setPercentileScore(long percentileScore) {
                    this.percentileScore = percentileScore;
                }

                public void setPhoneNumber(String phoneNumber) {
                    this.phoneNumber = phoneNumber;
                }

                public void setProperty3(String property3) {
                    this.property3 = property3;
                }

                public void setProperty4(String property4) {
                    this.property4 = property4;
                }

                public void setRegCapital(String regCapital) {
                    this.regCapital = regCapital;
                }

                public void setRegInstitute(String regInstitute) {
                    this.regInstitute = regInstitute;
                }

                public void setRegLocation(String regLocation) {
                    this.regLocation = regLocation;
                }

                public void setRegNumber(String regNumber) {
                    this.regNumber = regNumber;
                }

                public void setRegStatus(String regStatus) {
                    this.regStatus = regStatus;
                }
            }
        }
    }
}
