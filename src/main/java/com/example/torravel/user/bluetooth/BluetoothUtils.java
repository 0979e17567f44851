/*
 * Static helpers for Bluetooth checks and for the location permission that scanning needs.
 * isDeviceBonded tells whether an address is among the adapter's bonded devices, and
 * isSavedDeviceBonded applies it to the saved printer address. requestLocationPermission reports
 * through a BluetoothStateListener. If GPS is off on newer Android, it toasts and reports state
 * true. Otherwise it requests coarse and fine location, and reports a grant through
 * onPermissionGranted or a denial as state false.
 */
package com.example.torravel.user.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.example.kingnew.BaseActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.common.ToastUtil;

import java.util.List;
import java.util.Set;

public class BluetoothUtils {
    public static String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public interface BluetoothStateListener {
        void onPermissionGranted();

        void onBluetoothStateChanged(boolean enabled);
    }

    public static boolean isBluetoothEnabled() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public static boolean isSavedDeviceBonded() {
        return isDeviceBonded(AppState.printerAddress);
    }

    public static boolean isDeviceBonded(String deviceAddress) {
        // Checking that Bluetooth is on comes first, so bonded devices are never queried while the
        // adapter is off. An empty or null address returns false.
        if (isBluetoothEnabled() && !TextUtils.isEmpty(deviceAddress)) {
            Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            for (BluetoothDevice device : devices) {
                // This is an exact string match, so the stored address must have the same case and
                // format as the adapter reports.
                if (device.getAddress().equals(deviceAddress)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void requestLocationPermission(final BluetoothStateListener listener, Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // SDK_INT above 28 means Android 10 or later. There, a disabled GPS provider skips the
        // permission request entirely, and with a null listener nothing at all happens.
        if (Build.VERSION.SDK_INT > 28 && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (listener != null) {
                ToastUtil.showAppToast("请您先开启gps,否则蓝牙不可用");
                listener.onBluetoothStateChanged(true);
            }
        } else {
            // The callbacks may run after this method has returned. With a null listener, both
            // grant and denial pass silently.
            BaseActivity.requestPermissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, new PermissionCallback() {
                @Override
                public void onGranted() {
                    if (listener != null) {
                        listener.onPermissionGranted();
                    }
                }

                @Override
                public void onDenied(List<String> permissions) {
                    if (listener != null) {
                        ToastUtil.showAppToast("蓝牙已关闭");
                        listener.onBluetoothStateChanged(false);
                    }
                }
            });
        }
    }
}
