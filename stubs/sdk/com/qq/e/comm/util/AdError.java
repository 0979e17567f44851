// Stand-in for Tencent GDT ads SDK's AdError (com.qq.e.comm.util).
package com.qq.e.comm.util;

public class AdError {

    /** The code GDT gives when no ad fills the request. */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
