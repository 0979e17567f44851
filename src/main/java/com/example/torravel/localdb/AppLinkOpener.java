/*
 * Static helper that sends a link either to a WeChat mini program through the WeChat Open SDK or
 * to the in-app WebViewActivity, choosing by which argument is present. A non-empty appContent
 * always wins over webUrl. It also keeps a static pay-result code that callers read through
 * getPayResult.
 */
package com.example.torravel.localdb;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.model.Constants;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开横幅、活动与消息带的链接：小程序（appContent 为小程序 id）或应用内网页；
 * 并保存微信支付的结果码（0 成功，-2 取消，其它为错误）。
 */
public class AppLinkOpener {
    /** 微信开放平台的应用 id */
    private static final String WX_APP_ID = Constants.APP_IS_DIAN ? "YOUR_DIAN_WECHAT_APP_ID" : "YOUR_WECHAT_APP_ID";

    /** 最近一次微信支付的结果码，尚无结果时为 -1 */
    private static int payResult = -1;

    /**
     * Returns the stored code unchanged, -1 while no result has been kept.
     */
    public static int getPayResult() {
        return payResult;
    }

    /**
     * appContent 非空时打开该小程序（webUrl 为小程序内的页面路径），否则在应用内打开网页 webUrl。
     */
    public static void open(Context context, String appContent, String webUrl) {
        // When both appContent and webUrl are null or empty, neither branch runs and the call does
        // nothing.
        if (!TextUtils.isEmpty(appContent)) {
            openMiniProgram(context, appContent, webUrl);
        } else if (!TextUtils.isEmpty(webUrl)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", webUrl);
            // Needed because context may not be an Activity, and starting an activity from a
            // non-Activity context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** 经微信打开小程序；未装微信时不做任何事 */
    public static void openMiniProgram(Context context, String miniProgramId, String path) {
        // A fresh API object is made on each call, bound to the app id chosen by
        // Constants.APP_IS_DIAN.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            // Returns silently, so callers get no sign that nothing was opened.
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        req.path = path;
        // Always opens the released build of the mini program; the result of sendReq is ignored.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
