/*
 * Shows a web page inside a WebView, choosing the title and URL from the "form" intent extra.
 * onCreate binds the title, reads formType and calls initWebView, which enables JavaScript and
 * wide-viewport layout. It loads the page only when the network is available; otherwise it shows a
 * toast and the view stays empty. A loading indicator is shown before loadUrl and dismissed by the
 * WebViewClient callbacks. The back key steps through the WebView's history before finishing, and
 * the activity lifecycle pauses, resumes and destroys the WebView.
 */
package com.example.torravel.user.about;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.ToastUtil;

public class UserFeedbackActivity extends BaseActivity {
    /**
     * 描述 使用 webview方式
     */
    private WebView webView;

    private String url = ""; // 要加载的页面地址
    /**
     * Stays 0 when the extra is absent, which selects the default user-feedback page.
     */
    private int formType = 0;

    @Bind(R.id.title_name)
    TextView titleName;

    /**
     * 方法描述：初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        formType = getIntent().getIntExtra("form", 0); // 从何处跳转过来
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = findViewById(R.id.user_feedback_view);
        webView.getSettings().setJavaScriptEnabled(true); // 安卓WebView默认禁止加载JavaScript脚本 ，故需要手动打开
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (!NetworkUtil.isNetworkAvailable(activityContext)) {
            ToastUtil.showToast(activityContext, "网络异常");
        } else {
            loadPage();
        }
    }

    private void loadPage() {
        // form=3 and every unlisted value give the same result; for example form=5 loads
        // url_userfeedback titled 用户反馈.
        switch (formType) { // 1提现说明，2使用帮助，其余为用户反馈
            case 1:
                titleName.setText("提现说明");
                url = getString(R.string.url_withdrawal_description);
                break;
            case 2:
                titleName.setText("使用帮助");
                url = getString(R.string.url_nongyao_report_use_help);
                break;
            case 3:
                titleName.setText("用户反馈");
                url = getString(R.string.url_userfeedback);
                break;
            default:
                titleName.setText("用户反馈");
                url = getString(R.string.url_userfeedback);
                break;
        }
        // dismissLoading can be called twice, once when the page is first visible and again when
        // it finishes.
        showLoading();
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                dismissLoading();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each followed link is loaded into this same WebView, so navigation stays on this
                // screen and builds its back history.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    private void initInjection() {
    }
    // 方法描述： 按钮点击事件
    public void btnback(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // WEBVIEW辅助处理
    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method returns true for every key; only back acts, going back in the page history
        // while there is one and finishing otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) webView.goBack();
            else finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        // pauseTimers pauses layout, parsing and JavaScript timers for all WebViews in the
        // process, so onResume must resume them.
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.resumeTimers();
        super.onResume();
    }

}
