/*
 * Shows one scanned result, received through intent extras. Type 2 hides the text panel and loads
 * the result in an X5WebView; any other type shows the text after a fixed prefix. onCreate binds
 * the views, then showResult picks the mode. In web mode a page loads only when the network is up
 * and the result has an http or https scheme. Web timers pause and resume with the activity, and
 * the back key steps through web history before finishing.
 */
package com.example.torravel.other.cha;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.myview.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TraceDetailsActivity extends BaseActivity  implements View.OnClickListener {

    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.details_content_tv)
    TextView detailsContentTv;
    @Bind(R.id.details_web_view)
    X5WebView detailsWebView;
    @Bind(R.id.details_content_ll)
    LinearLayout detailsContentLl;

    /**
     * The defaults cover a missing extra, but showResult overwrites resultUrl and may leave it
     * null.
     */
    private int resultType=1;
    private String resultUrl="";

    /**
     * Example: type 1 with "123" shows "123" after the prefix in detailsContentTv and hides the
     * web view; type 2 does the reverse and goes on to initWebView.
     */
    @SuppressLint("SetTextI18n")
    private void showResult() {
        Intent intent = getIntent();
        resultType = intent.getIntExtra("type",1);
        // Absent extras give null here, which isWebUrl rejects in web mode.
        resultUrl = intent.getStringExtra("result");
        Log.i("tracelog", "init: result = "+resultUrl);
        if (resultType==2){
            detailsContentLl.setVisibility(View.GONE);
            detailsWebView.setVisibility(View.VISIBLE);
            initWebView();
        }else {
            detailsContentLl.setVisibility(View.VISIBLE);
            detailsWebView.setVisibility(View.GONE);
            detailsContentTv.setText("商品 "+resultUrl);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        detailsWebView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSetting = detailsWebView.getSettings();
        webSetting.setUseWideViewPort(true); //设定支持viewport
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        // File access is off, and only addresses that pass isWebUrl are ever passed to loadUrl.
        webSetting.setAllowFileAccess(false);
        // With no network a toast is shown and nothing loads, leaving the web view visible but
        // empty.
        if (!NetworkUtil.isNetworkAvailable(activityContext)) {
            ToastUtil.showToast(activityContext, "网络异常");
        } else {
            loadWebPage();
        }
    }





    private void initListeners() {
        btnBack.setOnClickListener(this);
    }

    /**
     * Compares the parsed scheme without regard to case, so "HTTP" passes. A bare code has no
     * scheme, gives null and returns false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void loadWebPage() {
        if (!isWebUrl(resultUrl)) {
            ToastUtil.showToast(activityContext, "无法识别");
            return;
        }
        // The loading indicator is dismissed in onPageFinished.
        showLoading();
        detailsWebView.loadUrl(resultUrl);
        detailsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // Returning true cancels navigation, so links with any other scheme never open in
                // this view.
                if (!isWebUrl(s)) {
                    return true;
                }
                // http and https links load in this same web view.
                view.loadUrl(s);
                return super.shouldOverrideUrlLoading(view, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                dismissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_details);
        ButterKnife.bind(this);
        showResult();
        initListeners();
    }


    @Override
    protected void onDestroy() {
        // Releases the web view before the activity is torn down; nothing may use it after this.
        detailsWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Timers stop while the activity is paused and start again in onResume.
        detailsWebView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume(){
        detailsWebView.resumeTimers();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page in the web view when there is one; otherwise, including
        // text mode, the activity finishes. Either way the key is consumed.
        if ( keyCode==KeyEvent.KEYCODE_BACK){
            if (detailsWebView.canGoBack()){
                detailsWebView.goBack();
            } else {
                finish();
            }
            return true ;
        }
        return super.onKeyDown(keyCode, event);
    }

}
