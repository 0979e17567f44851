/*
 * onCreate finds the title and back button, sets the title, and configures the X5 web view. It
 * then loads the tutorial URL from string resources, with the loading indicator shown until the
 * page finishes or fails. Both the toolbar button and the system back key go through
 * onBackPressed. onDestroy hides the indicator and destroys the web view before the activity goes.
 */
package com.example.kingnew.user.videoweb;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.myview.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 新手视频教程: the page of the app's tutorial videos, in the X5 web view. Links open inside the
 * page; back steps back through the page's history before leaving.
 */
public class UserShuoming extends BaseActivity implements View.OnClickListener {

    private Button btnBack;
    private TextView titleTv;
    private X5WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_shuoming);
        btnBack = (Button) findViewById(R.id.id_btnback);
        titleTv = (TextView) findViewById(R.id.actionbar_title);
        mWebview = (X5WebView) findViewById(R.id.web_view);
        btnBack.setOnClickListener(this);
        titleTv.setText("新手视频教程");
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode makes a page wider than the screen start zoomed out
        // to the screen's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps every link inside this web
                // view.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This also runs after link navigation, where no loading was shown, so
                // dismissLoading is called then as well.
                dismissLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissLoading();
                ToastUtil.showToast(activityContext, "网络异常");
            }
        });
        // The indicator is shown before loadUrl so that it covers the whole first load.
        showLoading();
        mWebview.loadUrl(getString(R.string.url_video_tutorial));
    }

    @Override
    public void onBackPressed() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_btnback) {
            // Routing through onBackPressed lets the toolbar button step back through the web
            // history too.
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here as well, in case the page never finished or failed before the screen
        // closed.
        dismissLoading();
        mWebview.destroy();
        super.onDestroy();
    }
}
