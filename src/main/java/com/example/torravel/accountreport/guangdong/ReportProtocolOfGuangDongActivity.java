/*
 * Shows a provincial report agreement page in a WebView and sends the user onward depending on
 * their answer. onCreate binds the views, makes this activity the click handler for three buttons,
 * configures the WebView, and then picks the page address from the "type" intent extra. That extra
 * is kept in protocolType. When the user agrees, it decides which report-info screen opens and is
 * passed to that screen under the same key. Back and disagree only close the screen.
 */
package com.example.torravel.accountreport.guangdong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.kingnew.BaseActivity;
import com.example.torravel.accountreport.anhui.ReportInfoOfAnHuiActivity;
import com.example.torravel.accountreport.jiangsu.ReportInfoOfJiangsuActivity;

/**
 * 广东、广西、安徽、江苏申报协议
 */

public class ReportProtocolOfGuangDongActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Set only by loadProtocol, and left unchanged when the type matches none of the four known
     * values.
     */
    private String reportUrl;

    /**
     * loadProtocol overwrites this with the raw extra, so it becomes null when the caller sends no
     * "type".
     */
    private String protocolType = "";

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.btn_disagree)
    Button btnDisagree;
    @Bind(R.id.btn_agree)
    Button btnAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_protocol_guangdong);
        // Must run right after setContentView so the @Bind fields are set before
        // initClickListeners and initWebView use them.
        ButterKnife.bind(this);
        initClickListeners();
        // The settings are applied before loadProtocol starts the load, so the first page is
        // fetched with them in effect.
        initWebView();
        loadProtocol();
    }

    /**
     * 根据类型选择协议地址并加载
     */
    private void loadProtocol() {
        protocolType = getIntent().getStringExtra("type");
        // Putting the constant first keeps a null protocolType from throwing; null simply matches
        // no branch.
        if ("guangdong".equals(protocolType)) {
            reportUrl = getString(R.string.report_protocal_guangdong_url);
        } else if ("guangxi".equals(protocolType)) {
            reportUrl = getString(R.string.report_protocal_guangxi_url);
        } else if ("anhui".equals(protocolType)) {
            reportUrl = getString(R.string.report_protocal_anhui_url);
        }else if("jiangsu".equals(protocolType)){
            reportUrl = getString(R.string.report_protocal_jiangsu_url);
        }
         webView.loadUrl(reportUrl);
    }

    /**
     * 配置WebView
     */
    private void initWebView() {
        WebSettings mWebSettings =  webView.getSettings();
        mWebSettings.setUseWideViewPort(true);
        //设置此属性，可任意比例缩放。大视图模式
        mWebSettings.setLoadWithOverviewMode(true);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        mWebSettings.setJavaScriptEnabled(true);
        //是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        mWebSettings.setAllowFileAccess(true);
        //设置可以访问文件
        mWebSettings.setAppCacheEnabled(true);
        //是否使用缓存
        mWebSettings.setSupportZoom(true);
        //设置支持缩放
        mWebSettings.setBuiltInZoomControls(false);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //关闭webview中缓存
        mWebSettings.setDatabaseEnabled(true);
        //开启 database storage（本地存储）API 功能
        mWebSettings.setDomStorageEnabled(true);
        //开启 DOM storage API 功能
        mWebSettings.setGeolocationEnabled(true);
        //开启地理定位


        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        webView.getSettings().setSupportMultipleWindows(true);//设置是否支持多窗口。如果设置为true，主程序要实现onCreateWindow(WebView, boolean, boolean, Message)，默认为false
        //步骤1：getSettings对网页进行设置,然后webView.setWebViewClient(new WebViewClient())设置对网页各种事件的监听
        webView.setWebViewClient(new WebViewClient());
        //步骤2：设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient());
    }


    /**
     * 初始化点击事件
     */
    private void initClickListeners() {

        backBtn.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Passes the click to BaseActivity before the id-specific handling below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
            // Disagree falls through to the back case, so both close the screen without opening
            // anything.
            case R.id.btn_disagree:
                this.finish();
                break;
            case R.id.btn_agree:
                Intent intent = null;
                if ("anhui".equals(protocolType)) {
                    intent = new Intent(activityContext, ReportInfoOfAnHuiActivity.class);
                }else if("jiangsu".equals(protocolType)){
                    intent = new Intent(activityContext, ReportInfoOfJiangsuActivity.class);
                }else{
                    intent = new Intent(activityContext, ReportInfoOfGuangDongActivity410.class);
                }
                intent.putExtra("type", protocolType);
                startActivity(intent);
                // Finishing after starting the next screen means pressing back from the report
                // form skips this agreement page.
                finish();
                break;
            default:
                break;
        }
    }




}
