/*
 * Handles clicks for the Bluetooth panel. It owns a BluetoothDeviceManager built from the given
 * list, label and button. A click on the search button starts discovery only when Bluetooth is on
 * and otherwise shows a toast. A click on any other view toggles Bluetooth, either asking the user
 * to enable it or turning it off.
 */
package com.example.torravel.user.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.torravel.R;
import com.example.torravel.common.ToastUtil;

import zn.view.RecyclerViewWithMaxHeight;

public class BluetoothSearchHelper implements View.OnClickListener{
    private Button button = null;
    private Activity activity = null;
    private RecyclerViewWithMaxHeight deviceList = null;
    private TextView nameText = null;
    private Context context = null;
    public BluetoothDeviceManager deviceManager = null;
    public BluetoothSearchHelper(Context context, RecyclerViewWithMaxHeight deviceList, TextView nameText, Button button, Activity activity){
        this.context = context;
        this.deviceList = deviceList;
        this.nameText = nameText;
        this.button = button;
        this.activity = activity;


        // The manager registers its receiver in its constructor, so the owner of this helper must
        // later call deviceManager.release().
        deviceManager = new BluetoothDeviceManager(this.context, this.deviceList, this.nameText, this.button);

    }
    /**
     * This only updates the helper's own field; the manager keeps the button it was constructed
     * with.
     */
    public void setButton(Button button){
        this.button = button;
    }
    @Override
    public void onClick(View v){
        if (v.getId() == R.id.searchDevices){
            if  (deviceManager.isBluetoothEnabled()){
                startSearch();
            }else {
                ToastUtil.showToast(activity, "蓝牙未开启");
            }
        }else {
            if (!deviceManager.isBluetoothEnabled()){
                deviceManager.requestEnable(activity);
            }else {
                deviceManager.disableBluetooth();
            }
        }
    }

    //开始搜索
    public void startSearch() {

        deviceManager.startDiscovery();
    }
}
