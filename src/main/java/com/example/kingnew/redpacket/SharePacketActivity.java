/*
 * Bottom sheet that shares a web page to WeChat. onCreate anchors the window at the bottom, binds
 * the views and reads the page URL, title and description from the launching intent. The two share
 * rows call shareWebPage with the chat or the timeline scene, while the cancel button and
 * share_all just close the sheet.
 */
package com.example.kingnew.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.WeixinUtils;
import com.example.torravel.model.Constants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享红包界面
 */
public class SharePacketActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These defaults are replaced in readIntentExtras by getStringExtra, which yields null for any
     * extra the caller did not put.
     */
    private String       imageUrl        = "";
    private String       contentUrl      = "";
    private String       title           = "";
    private String       shareDescription= "";
    @Bind(R.id.share_weixin)
    LinearLayout         shareWeixin;
    @Bind(R.id.share_weixincircle)
    LinearLayout         shareWeixincircle;
    @Bind(R.id.cancel_btn)
    Button               cancelBtn;
    @Bind(R.id.share_ll)
    LinearLayout         shareLl;
    @Bind(R.id.share_all)
    RelativeLayout       shareAll;


    private void readIntentExtras() {
        Intent intent=getIntent();
        imageUrl        =intent.getStringExtra("imageUrl");
        contentUrl      =intent.getStringExtra("contentUrl");
        title           =intent.getStringExtra("title");
        shareDescription=intent.getStringExtra("description");
    }

    private void bindClickListeners() {
        shareWeixin.setOnClickListener(this);
        shareWeixincircle.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        shareAll.setOnClickListener(this);

    }

    /**
     * Shares the web page to the given WeChat scene, then closes the sheet. Without WeChat, or with
     * an unsupported version, only a toast is shown and the sheet stays.
     */
    private void shareWebPage(int scene) {
        // Constants.APP_IS_DIAN selects which WeChat app id the API object is created with.
        IWXAPI api = WXAPIFactory.createWXAPI(activityContext,
                Constants.APP_IS_DIAN ? "YOUR_DIAN_WX_APP_ID" : "YOUR_WX_APP_ID");
        if(!WeixinUtils.isWeixinInstalled(api)) {
            showToast("微信未安装");
            return;
        }
        if(!WeixinUtils.isWeixinVersionSupported(api)) {
            showToast("微信版本不支持");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        // contentUrl is the link that gets sent; title and description fill the message card.
        webpage.webpageUrl = contentUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = shareDescription;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction string so a response can be
        // matched to it.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_weixin:
                shareWebPage(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.share_weixincircle:
                shareWebPage(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.cancel_btn:
            // Both the cancel button and share_all close the sheet without sharing.
            case R.id.share_all:
                finish();
                break;
        }
    }

    @Override
    protected void setDefaultStatusBarColor() {
        // Replaces the base status bar colouring with a translucent window.
        setTranslucentWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom gravity keeps this window anchored to the bottom of the screen as a share sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.activity_share_redpacket);
        ButterKnife.bind(this);
        // Extras are read before the click listeners are attached, so the fields are filled before
        // any click can share.
        readIntentExtras();
        bindClickListeners();
    }
}
