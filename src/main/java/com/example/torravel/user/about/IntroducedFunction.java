/*
 * Screen that shows the function introduction page in a web view with JavaScript on, a loading
 * indicator shown before the load, and a toast when the page fails to load. The system back key
 * and the title bar's back button both go through the same method, which first steps back through
 * the page history before leaving.
 */
package com.example.torravel.user.about;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.myview.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 功能介绍: the page that introduces the app's functions, in the web view.
 */
public class IntroducedFunction extends BaseActivity implements View.OnClickListener {

    private X5WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_shuoming);
        Button btnBack = (Button) findViewById(R.id.id_btnback);
        TextView titleTv = (TextView) findViewById(R.id.actionbar_title);
        mWebview = (X5WebView) findViewById(R.id.web_view);
        btnBack.setOnClickListener(this);
        titleTv.setText("功能介绍");
        // Turned on before loadUrl so scripts on the first page can run.
        mWebview.getSettings().setJavaScriptEnabled(true);
        // Set before loadUrl so finish and error callbacks reach this client.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the indicator shown just before loadUrl.
                dismissLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Hides the indicator on a failed load, so it does not stay up indefinitely, and
                // tells the user why.
                dismissLoading();
                ToastUtil.showToast(activityContext, "网络异常");
            }
        });
        showLoading();
        mWebview.loadUrl(getString(R.string.url_introduced_function));
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages opened inside the web view before closing the screen.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_btnback) {
            // Reuses onBackPressed so the button also walks page history first.
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides any indicator still showing before the screen is destroyed, so it does not outlive
        // it.
        dismissLoading();
        super.onDestroy();
    }
}
