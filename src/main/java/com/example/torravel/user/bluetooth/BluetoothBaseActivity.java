/*
 * A base screen for Bluetooth activities. On create it makes a Handler for subclasses and
 * registers one receiver for adapter state changes and ACL disconnects, and on destroy it
 * unregisters that receiver. When a broadcast names the saved printer from
 * AppState.printerAddress, onPrinterDisconnected runs. By default it writes the current in-memory
 * printer address and name back to preferences, and subclasses can override it to react in their
 * own way.
 */
package com.example.torravel.user.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.torravel.common.AppState;
import com.example.torravel.model.Constants;

public abstract class BluetoothBaseActivity extends BaseActivity {

    protected Handler handler;

    /**
     * One receiver instance serves both registrations below, so the single unregister in onDestroy
     * removes both filters at once.
     */
    private BroadcastReceiver aclReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean disconnected = action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            boolean bondNone = action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == 13;
            if (disconnected || bondNone) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only the stored printer counts, so a disconnect of any other device is ignored
                // here.
                if (device.getAddress().equals(AppState.printerAddress)) {
                    onPrinterDisconnected();
                }
            }
        }
    };

    private void registerBluetoothReceiver() {
        IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter disconnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(aclReceiver, stateFilter);
        registerReceiver(aclReceiver, disconnectedFilter);
    }

    /**
     * This writes under the same deviceAddress and deviceName keys that the other classes use. It
     * stores the current values and does not clear them.
     */
    protected void onPrinterDisconnected() {
        SharedPreferences preferences = DaggerApplication.instance.getSharedPreferences(Constants.DEVICEADDRESSPREFERENCES, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("deviceAddress", AppState.printerAddress);
        editor.putString("deviceName", AppState.printerName);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is bound to the looper of the thread running onCreate, which is the main
        // thread for an activity.
        handler = new Handler();
        registerBluetoothReceiver();
    }

    @Override
    protected void onDestroy() {
        // This must pair with the registration in onCreate, because unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(aclReceiver);
        super.onDestroy();
    }
}
