// Stand-in for Tencent X5 WebView's JsResult (com.tencent.smtt.export.external.interfaces): wraps
// android.webkit.JsResult.
package com.tencent.smtt.export.external.interfaces;

public class JsResult {
    private final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    public void confirm() {
        result.confirm();
    }

    public void cancel() {
        result.cancel();
    }
}
