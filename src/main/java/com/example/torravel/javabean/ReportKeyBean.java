/*
 * Wraps a reply as an int code, a msg and a DataBean holding the key and the company id, both
 * Strings. The outer bean and DataBean are both Serializable, so the whole reply can be serialized
 * together.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * Reply of saving the reporting key: the key and the reporting company it belongs to.
 */
public class ReportKeyBean implements Serializable {

    /**
     * An int code; this class does not set which value means success.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String reportKey;
        /**
         * A String, not a number, so ids keep any leading zeros or letters they come with.
         */
        private String reportCompanyId;

        public String getReportKey() {
            return reportKey;
        }

        public void setReportKey(String reportKey) {
            this.reportKey = reportKey;
        }

        public String getReportCompanyId() {
            return reportCompanyId;
        }

        public void setReportCompanyId(String reportCompanyId) {
            this.reportCompanyId = reportCompanyId;
        }

    }

}
