/*
 * Static text builders for printed scan-payment receipts and payment-failure toasts. A numeric
 * pay-way code is mapped to a wallet name, and other input is either shown raw or replaced by a
 * default text.
 */
package com.example.torravel.localdb;

import android.text.TextUtils;

/**
 * 扫码收款的支付方式与失败原因的文字。支付方式码：1、2 支付宝，3 微信，其它为其它方式。
 */
public class PayCodeMessages {

    /** 支付方式码对应的名称 */
    private static String payWayName(int payWay) {
        // Codes 1 and 2 fall through to the same name; any other code, such as 0 or 7, gives the
        // catch-all name.
        switch (payWay) {
            case 1:
            case 2:
                return "支付宝";
            case 3:
                return "微信";
            default:
                return "其它";
        }
    }

    /** 打印用的结算方式，如 "结算方式：扫码收款(微信)" */
    public static String getPayWayText(int payWay) {
        return "结算方式：扫码收款(" + payWayName(payWay) + ")";
    }

    /** 收款回复中的 payway（支付方式码或名称）换成打印的结算方式；为空时只写扫码收款 */
    public static String getScanPaymentDescription(String payWay) {
        if (TextUtils.isEmpty(payWay)) {
            return "结算方式：扫码收款";
        }
        try {
            // Trims first, so " 3 " parses to 3 and yields the WeChat text.
            return getPayWayText(Integer.parseInt(payWay.trim()));
        } catch (NumberFormatException e) {
            // A non-numeric value is shown raw inside the brackets, without trimming.
            return "结算方式：扫码收款(" + payWay + ")";
        }
    }

    /** 收款失败的提示，带上服务端给的错误码 */
    public static String getPayErrorMessage(String errorCode) {
        // Both null and empty give the plain message with no code.
        if (TextUtils.isEmpty(errorCode)) {
            return "收款失败";
        }
        return "收款失败（错误码 " + errorCode + "）";
    }
}
