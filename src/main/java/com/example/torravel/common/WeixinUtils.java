/*
 * Checks, through the WeChat SDK's IWXAPI, whether WeChat is installed and whether its supported
 * API level reaches the SDK's payment minimum. A null api gives false for both.
 */
package com.example.torravel.common;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信是否已安装、版本是否支持支付。
 */
public class WeixinUtils {

    public static boolean isWeixinInstalled(IWXAPI api) {
        return api != null && api.isWXAppInstalled();
    }

    public static boolean isWeixinVersionSupported(IWXAPI api) {
        return api != null && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }
}
