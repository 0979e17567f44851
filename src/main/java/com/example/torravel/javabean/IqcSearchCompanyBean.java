/*
 * Holds a company search response as a three-level tree: a status code and message at the top, a
 * DataBean with a total and a list, and one CompanyListBean per listed company. Every type is a
 * plain holder with paired getters and setters. Nothing is computed or checked, and each field
 * stays null until its setter runs.
 */
package com.example.torravel.javabean;

import java.util.List;

public class IqcSearchCompanyBean {

    /**
     * Boxed Integer, so an unset code reads back as null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer code;
    private DataBean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * totalNum is stored apart from companyList and never compared with its size, so a total
         * of 40 beside a 10-element list is allowed.
         */
        private Integer totalNum;
        private List<CompanyListBean> companyList;

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }

        public List<CompanyListBean> getCompanyList() {
            return companyList;
        }

        public void setCompanyList(List<CompanyListBean> companyList) {
            this.companyList = companyList;
        }

        public static class CompanyListBean {

            private String companyName;
            private String legalPerson;
            private String openStatus;
            private String pid;

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getLegalPerson() {
                return legalPerson;
            }

            public void setLegalPerson(String legalPerson) {
                this.legalPerson = legalPerson;
            }

            public String getOpenStatus() {
                return openStatus;
            }

            public void setOpenStatus(String openStatus) {
                this.openStatus = openStatus;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }
        }
    }
}
