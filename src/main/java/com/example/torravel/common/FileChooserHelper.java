/*
 * Bridges a WebView file input to the system picker. showFileChooser stores the page's callback
 * and starts a picker activity under REQUEST_CODE_FILE_CHOOSER. onActivityResult, which the host
 * activity must forward, passes the chosen URIs back and clears the callback, so at most one
 * callback waits at a time.
 */
package com.example.torravel.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页中 &lt;input type="file"&gt; 的选文件：打开系统的选文件页面，把选中的文件交回网页。
 */
public class FileChooserHelper {
    /**
     * Marks the picker's result; onActivityResult ignores results carrying any other request code.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 0x4f43;

    private final Activity activity;
    /**
     * Callback of the chooser now waiting, or null when none is pending.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public FileChooserHelper(Activity activity) {
        this.activity = activity;
    }

    public void showFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // An earlier callback still waiting is answered with null first, so that request ends
        // before the new one replaces it.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        Intent intent = params == null ? null : params.createIntent();
        // When params is null or builds no intent, a generic picker for any openable file of any
        // type is used.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
        } catch (android.content.ActivityNotFoundException e) {
            // If no activity can pick files, the page gets null at once and the callback is
            // dropped, so the next chooser starts clean.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /** 只处理选文件的结果；取消时交回 null */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Multi-select results come as ClipData, one URI per item; picking three files gives
            // an array of length 3. A single pick arrives only through getData.
            if (data.getClipData() != null) {
                result = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        // A cancel, a non-OK result or an intent with neither ClipData nor data sends null. The
        // callback is then cleared so it is answered only once.
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }
}
