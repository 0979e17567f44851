// Stand-in for Tencent X5 WebView's WebViewClient (com.tencent.smtt.sdk): the callbacks the app
// overrides, with the X5 WebView type; com.tencent.smtt.sdk.WebView forwards android.webkit's calls.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onLoadResource(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
