/*
 * Runs Bluetooth discovery and pairing for a device picker. The constructor registers a broadcast
 * receiver and wires a list adapter into the given RecyclerView. Found devices flow from the
 * receiver into the adapter, except the already bonded saved printer, which goes to the name
 * label. A row click starts pairing. Once the clicked device is bonded, either at once or when a
 * bond-state broadcast arrives, onBonded stores it as the printer in AppState and preferences and
 * marks its row. pendingDevice and the connecting flag link the click to that later broadcast, and
 * release must be called to unregister the receiver.
 */
package com.example.torravel.user.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.model.Constants;
import com.example.kingnew.myadapter.BluetoothDeviceAdapter;
import com.example.kingnew.myview.LoadingDialog2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

import zn.view.RecyclerViewWithMaxHeight;

/**
 * Drives discovery, pairing and list display; the saved device address in AppState.printerAddress
 * marks the connected printer.
 */
public class BluetoothDeviceManager implements BluetoothDeviceAdapter.OnDeviceClickListener {
    private static BluetoothSocket bluetoothSocket;
    private Context context = null;
    private ArrayList<BluetoothDevice> foundDevices = null;
    private ArrayList<BluetoothDevice> pairedDevices = null;
    /**
     * This is a snapshot taken once in the constructor, so devices bonded later are not in it.
     */
    private Set<BluetoothDevice> bondedDevices;
    private Button enableButton = null;
    private Button searchButton = null;
    private BluetoothDeviceAdapter adapter;
    private RecyclerViewWithMaxHeight deviceList = null;
    private TextView nameText = null;
    /**
     * This starts as a device rebuilt from the saved address and is replaced in onBonded, where
     * the previous one is put back into the list.
     */
    private BluetoothDevice connectedDevice;

    public BluetoothDeviceManager(Context context, RecyclerViewWithMaxHeight deviceList, TextView nameText, Button button) {
        this.context = context;
        this.deviceList = deviceList;
        this.nameText = nameText;
        this.foundDevices = new ArrayList<BluetoothDevice>();
        this.pairedDevices = new ArrayList<BluetoothDevice>();
        this.searchButton = button;
        registerDiscoveryReceiver();
        // Row clicks from this adapter come back through onDeviceClick.
        this.adapter = new BluetoothDeviceAdapter(this.context, this.foundDevices);
        this.deviceList.setLayoutManager(
                new LinearLayoutManager(context)
        );
        this.deviceList.setAdapter(adapter);
        adapter.setOnDeviceClickListener(this);
        // bluetoothAdapter is declared further down, but as a field initializer it is already set
        // before this constructor body runs.
        bondedDevices = bluetoothAdapter.getBondedDevices();
        // With no saved printer there is nothing to rebuild, so connectedDevice stays null.
        if (TextUtils.isEmpty(AppState.printerAddress)) {
            return;
        }
        try {
            // BluetoothDevice 的构造函数不公开，通过反射按已保存的地址创建
            Constructor<BluetoothDevice> constructor = BluetoothDevice.class.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            connectedDevice = constructor.newInstance(AppState.printerAddress);
        } catch (Exception e) {
            // Any reflection failure is only logged, which leaves connectedDevice null.
            e.printStackTrace();
        }
    }

    private LoadingDialog2 progressDialog;

    /**
     * Creates the dialog once and reuses it afterwards. The Back key can cancel it, but a touch
     * outside cannot.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog2(context, "请稍候...");
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    private int pendingPosition;
    /**
     * pendingDevice is static and therefore shared by every manager instance, while
     * pendingPosition belongs to each instance. onDeviceClick sets both before pairing starts.
     */
    private static BluetoothDevice pendingDevice;

    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Every found device closes the waiting dialog, so the first result ends the
                // spinner even though discovery goes on.
                dismissProgressDialog();
                // The saved printer, when it is in the bonded snapshot, is shown in the label
                // instead of the list. Every other device is added to the list, including bonded
                // devices that are not the saved one.
                if (bondedDevices.contains(device) && device.getAddress().equals(AppState.printerAddress)) { //已配对
                    if (!TextUtils.isEmpty(device.getName())) {
                        nameText.setText(device.getName());
                    } else {
                        nameText.setText(device.getAddress());
                    }
                } else {
                    adapter.addDevice(device);
                    adapter.notifyDataSetChanged();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                showProgressDialog();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                dismissProgressDialog();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                Log.i("bt_debug", "onReceive: ACTION_STATE_CHANGED bluetoothAdapter.getState() = " + bluetoothAdapter.getState());
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 0);
                int preBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, 0);
                BluetoothDevice bondDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only the clicked device reaching BOND_BONDED triggers onBonded.
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    if (bondDevice != null && bondDevice.equals(pendingDevice)) {
                        onBonded();
                    }
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    ToastUtil.showToast(context, "连接失败");
                    dismissProgressDialog();
                }
                // The flag is cleared on every bond-state change, including the intermediate
                // BOND_BONDING, and that lets clicks through again.
                connecting = false;
            }
        }
    };

    @SuppressLint("CommitPrefEdits")
    private synchronized void onBonded() {
        if (pendingDevice == null) {
            return;
        }
        AppState.printerAddress = pendingDevice.getAddress();
        AppState.printerName = pendingDevice.getName();
        SharedPreferences preferences = context.getSharedPreferences(Constants.DEVICEADDRESSPREFERENCES, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("deviceAddress", AppState.printerAddress);
        editor.putString("deviceName", AppState.printerName);
        editor.apply();
        if (nameText != null) {
            if (TextUtils.isEmpty(pendingDevice.getName())) {
                nameText.setText(AppState.printerAddress);
            } else {
                nameText.setText(AppState.printerName);
            }
        }
        // The previous printer is added back to the list before it is replaced, so it can be
        // picked again.
        if (connectedDevice != null) {
            adapter.addDevice(connectedDevice);
        }
        adapter.setConnectedPosition(pendingPosition);
        connectedDevice = pendingDevice;
        ToastUtil.showToast(context, "已连接");
        dismissProgressDialog();
    }

    private void dismissProgressDialog() {
        // The null check covers a call made before the dialog has ever been created.
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @SuppressLint("InlinedApi")
    private void registerDiscoveryReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        //配对状态发生了变化
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        // The receiver is registered on the context passed in. Each manager needs exactly one
        // matching release().
        context.registerReceiver(discoveryReceiver, intentFilter);
    }

    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    //开始搜索
    public void startDiscovery() {
        // Both lists are emptied before a new scan, and entries come back through ACTION_FOUND.
        pairedDevices.clear();
        foundDevices.clear();
        // A running scan is cancelled first so that startDiscovery begins a fresh one.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
    }

    public void disableBluetooth() {
        bluetoothAdapter.disable();

    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter.isEnabled();
    }


    public void release() {
        // This unregisters unconditionally, so calling release a second time throws
        // IllegalArgumentException.
        context.unregisterReceiver(discoveryReceiver);
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    public void requestEnable(Activity activity) {
        Intent intentOpen = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The outcome comes back to that activity's onActivityResult with request code 1.
        activity.startActivityForResult(intentOpen, 0x1);
    }

    public void setNameText(TextView nameText) {
        this.nameText = nameText;
    }

    //连接蓝牙
    @Override
    public synchronized void onDeviceClick(int position, BluetoothDevice device) {

        // While a pairing is in flight, further clicks are ignored until a bond-state broadcast or
        // a failure below clears the flag.
        if (connecting) {
            return;
        }
        try {
            showProgressDialog();
            if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            pendingDevice = device;
            pendingPosition = position;
            // An unbonded device starts pairing through createBond, found by reflection, and the
            // result arrives later as ACTION_BOND_STATE_CHANGED. An already bonded device is taken
            // as connected at once.
            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                connecting = true;
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                // A false or non-Boolean result becomes an exception, so the catch reports
                // failure, resets the flag and closes the dialog.
                if (!Boolean.TRUE.equals(createBondMethod.invoke(device))) {
                    throw new IllegalStateException("createBond returned false");
                }
            } else {
                onBonded();
            }
        } catch (Exception e) {
            connecting = false;
            e.printStackTrace();
            ToastUtil.showToast(context, "连接失败");
            dismissProgressDialog();
        }
    }

    /**
     * This is set only when createBond is requested. It is cleared by any bond-state broadcast or
     * by a failed click.
     */
    private boolean connecting = false;

}
