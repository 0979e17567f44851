// Stand-in for Tencent X5 WebView's WebChromeClient (com.tencent.smtt.sdk): the callbacks the app
// overrides, with the X5 types; com.tencent.smtt.sdk.WebView forwards android.webkit's calls.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /** Older file-chooser entry, kept for pages that still call it. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }

    public static class FileChooserParams {
        private final android.webkit.WebChromeClient.FileChooserParams params;

        public FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            this.params = params;
        }

        public String[] getAcceptTypes() {
            return params == null ? new String[0] : params.getAcceptTypes();
        }

        public Intent createIntent() {
            return params == null ? null : params.createIntent();
        }
    }
}
