package com.example.torravel.localdb;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.model.Constants;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens the targets that banners, activities and messages link to (a WeChat mini program or a web
 * page), and keeps the last WeChat Pay result code for the screens that wait for it.
 */
public class AppLinkOpener {

    /** errCode of the last WeChat Pay reply: 0 paid, -2 cancelled, other values failed. */
    private static int wxPayResultCode = -1;

    /**
     * A link with app content opens that mini program at the web url as its path; a link with only
     * a web url opens the page in the app's web view.
     */
    public static void open(Context context, String appContent, String webUrl) {
        if (!TextUtils.isEmpty(appContent)) {
            openMiniProgram(context, appContent, webUrl);
        } else if (!TextUtils.isEmpty(webUrl)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", webUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Opens the mini program with this original id at the given page path, through WeChat. */
    public static void openMiniProgram(Context context, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_IS_DIAN ? "YOUR_DIAN_WX_APP_ID" : "YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(context, "微信未安装");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public static int getPayResult() {
        return wxPayResultCode;
    }

    /** Set by WeChat's pay reply before UPDATE_WECHAT_PAY_RESULT is posted. */
    public static void setPayResult(int errCode) {
        wxPayResultCode = errCode;
    }
}
