/*
 * Holds the outcome of a check-in request: an error code and message, a consecutive-day count, an
 * attendBouns value kept as text, and a tip to show.
 */
package com.example.torravel.javabean;

public class AttendFunctionBean {

    private String attendBouns;
    private int errorCode;
    private String errorMsg;
    private int continuousAttend;
    private String tipContent;

    /**
     * Only errorMsg and tipContent get empty-string defaults; attendBouns stays null and both int
     * fields stay 0 until set, so check attendBouns for null before use.
     */
    public AttendFunctionBean()
    {
        errorMsg="";
        tipContent="";
    }
    public String getAttendBouns() {
        return attendBouns;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getContinuousAttend() {
        return continuousAttend;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setAttendBouns(String attendBouns) {
        this.attendBouns = attendBouns;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setContinuousAttend(int continuousAttend) {
        this.continuousAttend = continuousAttend;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }
}
