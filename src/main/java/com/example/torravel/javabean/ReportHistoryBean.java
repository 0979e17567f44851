/*
 * Represents one report-history record and builds it from JSON text through Gson in
 * objectFromData. Gson fills fields by matching JSON keys to these field names, so renaming a
 * field silently leaves it at its default. Dates stay strings and results stay ints, with no
 * parsing or checks.
 */
package com.example.torravel.javabean;

import com.google.gson.Gson;

public class ReportHistoryBean {
    /**
     * reportType : 1
     * reportErrorMsg :
     * reportEndDate : 2018-12-04
     * reportResult : 0
     * reportDataType : 1
     * reportDate : 2018-12-04 00:00:47
     * reportStartDate : 2018-12-04
     * reportDataNum : 4
     * storeName : ggfgdfgg
     */

    private int reportType;
    /**
     * Text kept as received. It is empty in the sample and null if the key is absent.
     */
    private String reportErrorMsg;
    private String reportEndDate;
    private int reportResult;
    private int reportDataType;
    /**
     * reportDate holds a date and time, while the start and end fields hold a date only. All three
     * are strings, so range checks need parsing.
     */
    private String reportDate;
    private String reportStartDate;
    /**
     * An int count that reads 0 both for a real zero and when the key is missing.
     */
    private int reportDataNum;
    private String storeName;

    /**
     * Creates a new Gson on each call and binds by field name. A null input returns null,
     * malformed JSON throws JsonSyntaxException, and unknown keys are ignored.
     */
    public static ReportHistoryBean objectFromData(String str) {

        return new Gson().fromJson(str, ReportHistoryBean.class);
    }


    public int getReportDataNum() {
        return reportDataNum;
    }

    public int getReportDataType() {
        return reportDataType;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getReportEndDate() {
        return reportEndDate;
    }

    public String getReportErrorMsg() {
        return reportErrorMsg;
    }

    public int getReportResult() {
        return reportResult;
    }

    public String getReportStartDate() {
        return reportStartDate;
    }

    public int getReportType() {
        return reportType;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setReportDataNum(int reportDataNum) {
        this.reportDataNum = reportDataNum;
    }

    public void setReportDataType(int reportDataType) {
        this.reportDataType = reportDataType;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public void setReportEndDate(String reportEndDate) {
        this.reportEndDate = reportEndDate;
    }

    public void setReportErrorMsg(String reportErrorMsg) {
        this.reportErrorMsg = reportErrorMsg;
    }

    public void setReportResult(int reportResult) {
        this.reportResult = reportResult;
    }

    public void setReportStartDate(String reportStartDate) {
        this.reportStartDate = reportStartDate;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
