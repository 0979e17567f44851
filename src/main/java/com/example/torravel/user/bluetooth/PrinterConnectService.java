/*
 * An unbound service that tries to reconnect to the saved printer each time it is started. Each
 * start builds a BluetoothPrinter for AppState.printerAddress. If an address is saved, a worker
 * thread calls connect while a 5-second timer waits on the main handler. A failed connect, or the
 * timer firing first, clears the saved address and name in AppState and preferences. A successful
 * connect cancels the timer.
 */
package com.example.torravel.user.bluetooth;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.example.torravel.DaggerApplication;
import com.example.torravel.common.AppState;
import com.example.torravel.model.Constants;

public class PrinterConnectService extends Service {

    private static final int CHECK_DELAY_MS = 5000;
    private BluetoothPrinter connection;
    private Handler handler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This is created even when no address is saved, but then connect is never attempted.
        connection = new BluetoothPrinter(this, AppState.printerAddress, handler);
        if (!TextUtils.isEmpty(AppState.printerAddress)) {
            // The timer and the thread race. For example, if connect succeeds after 6 seconds, the
            // timer has already cleared the address at 5 seconds, and removeCallbacks then has
            // nothing left to cancel.
            final Runnable clearRunnable = new Runnable() {
                @Override
                public void run() {
        /* 如果5秒内无法正常连接蓝牙就解绑蓝牙 */
                    clearDeviceAddress();
                }
            };
            handler.postDelayed(clearRunnable, CHECK_DELAY_MS);
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // connect is called on this worker thread rather than the main thread.
                            // Handler.removeCallbacks may be called from any thread.
                            if (!connection.connect()) {
                                clearDeviceAddress();
                            } else {
                                handler.removeCallbacks(clearRunnable);
                            }
                        }
                    }

            ).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * This writes empty strings instead of removing the keys, so readers get an empty address
     * rather than a missing one.
     */
    private void clearDeviceAddress() {
        AppState.printerAddress = "";
        AppState.printerName = "";
        SharedPreferences preferences = DaggerApplication.instance.getSharedPreferences(Constants.DEVICEADDRESSPREFERENCES, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("deviceAddress", AppState.printerAddress);
        editor.putString("deviceName", AppState.printerName);
        editor.apply();
    }
}
