/*
 * Holds one report history entry as plain fields: report dates and date range, a data count, type
 * and result codes, a store name and an error message. Each field has a getter and a setter with
 * no checks. The class implements Serializable, so an entry can be written or passed as a whole
 * object. Unset fields default to 0 or null.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class GetReportHistoryGDBean implements Serializable{

    /**
     * reportDataNum : 0
     * reportDataType : 0
     * reportDate : 0
     * reportEndDate : 0
     * reportErrorMsg :
     * reportHistoryId : 0
     * reportResult : 0
     * reportStartDate : 0
     * reportType : 0
     * storeName :
     */

    private long reportDataNum;
    /**
     * reportDataType, reportResult and reportType are bare ints with no constants or ranges
     * defined here, so any int is accepted.
     */
    private int reportDataType;
    private long reportDate;
    /**
     * reportStartDate and reportEndDate are independent longs, and nothing checks that the start
     * is not after the end.
     */
    private long reportEndDate;
    private String reportErrorMsg;
    /**
     * reportHistoryId is an int, unlike the long ids in the other beans, so it tops out at
     * 2147483647.
     */
    private int reportHistoryId;
    private int reportResult;
    private long reportStartDate;
    private int reportType;
    private String storeName;

    public void setReportDataNum(long reportDataNum) {
        this.reportDataNum = reportDataNum;
    }

    public void setReportDataType(int reportDataType) {
        this.reportDataType = reportDataType;
    }

    public void setReportDate(long reportDate) {
        this.reportDate = reportDate;
    }

    public void setReportEndDate(long reportEndDate) {
        this.reportEndDate = reportEndDate;
    }

    public void setReportErrorMsg(String reportErrorMsg) {
        this.reportErrorMsg = reportErrorMsg;
    }

    public void setReportHistoryId(int reportHistoryId) {
        this.reportHistoryId = reportHistoryId;
    }

    public void setReportResult(int reportResult) {
        this.reportResult = reportResult;
    }

    public void setReportStartDate(long reportStartDate) {
        this.reportStartDate = reportStartDate;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public long getReportDataNum() {
        return reportDataNum;
    }

    public int getReportDataType() {
        return reportDataType;
    }

    public long getReportDate() {
        return reportDate;
    }

    public long getReportEndDate() {
        return reportEndDate;
    }

    public String getReportErrorMsg() {
        return reportErrorMsg;
    }

    public int getReportHistoryId() {
        return reportHistoryId;
    }

    public int getReportResult() {
        return reportResult;
    }

    public long getReportStartDate() {
        return reportStartDate;
    }

    public int getReportType() {
        return reportType;
    }

    public String getStoreName() {
        return storeName;
    }
}
