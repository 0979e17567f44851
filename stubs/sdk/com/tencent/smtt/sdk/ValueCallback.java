// Stand-in for Tencent X5 WebView's ValueCallback (com.tencent.smtt.sdk).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
