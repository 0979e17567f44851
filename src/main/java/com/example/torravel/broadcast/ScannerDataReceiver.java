/*
 * Receives scanner broadcasts and passes each non-empty decoded string to the
 * ScanManager.ScanListener set through setListener.
 */
package com.example.torravel.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.torravel.common.ScanManager;

public class ScannerDataReceiver extends BroadcastReceiver{
    public static final String SCAN_ACTION = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    public static final String DATA_EXTRA = "data";

    private ScanManager.ScanListener listener;
    public void setListener(ScanManager.ScanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // startsWith also accepts actions that extend SCAN_ACTION. Broadcasts that arrive before
        // setListener is called, or that carry empty data, are dropped.
        if (action != null && action.startsWith(SCAN_ACTION)) {
            String data = intent.getStringExtra(DATA_EXTRA);
            if (listener != null && !TextUtils.isEmpty(data)) {
                listener.onScanResult(data);
            }
        }
    }
}
