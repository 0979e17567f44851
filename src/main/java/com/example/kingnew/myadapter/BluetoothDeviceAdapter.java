/*
 * Lists Bluetooth devices, each row showing the device name or, when it has none, its address. A
 * row click is dropped when ClickUtils.isDuplicate reports it; otherwise the listener receives the
 * position and device captured when the row was bound. Rows are added through the base adapter's
 * addItem and removed by position through removeItem.
 */
package com.example.kingnew.myadapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.R;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * 蓝牙设备适配器
 */
public class BluetoothDeviceAdapter extends BaseRecyclerAdapter<BluetoothDevice> {
    private LayoutInflater inflater;
    private ArrayList<BluetoothDevice> devices;

    public BluetoothDeviceAdapter(Context context, ArrayList<BluetoothDevice> devices) {
        inflater = LayoutInflater.from(context);
        this.devices = devices;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bonddevice_item, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final BluetoothDevice device) {
        if (holder instanceof DeviceViewHolder) {
            final DeviceViewHolder viewHolder = (DeviceViewHolder) holder;

            // TextUtils.isEmpty treats both null and "" as empty, so an unnamed device shows its
            // hardware address.
            String name = device.getName();
            if (TextUtils.isEmpty(name)) {
                name = device.getAddress();
            }
            viewHolder.nameText.setText(name);

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The duplicate check runs before the null check, so the listener is only
                    // asked once a click has passed it.
                    if (!ClickUtils.isDuplicate()) {
                        if (listener != null) {
                            // The position is the one captured at bind time; it is only current if
                            // the list was redrawn after any earlier removal.
                            listener.onDeviceClick(position, device);
                        }
                    }
                }
            });
        }
    }

    //------------------------------------------------------------------------

    class DeviceViewHolder extends BaseViewHolder {
        public TextView nameText;
        public TextView selectText;
        public RelativeLayout itemLayout;

        public DeviceViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.device_name);
            this.selectText = (TextView) view.findViewById(R.id.device_select);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.list_item);
        }
    }

    //------------------------------------------------------------------------

    public interface OnDeviceClickListener {
        void onDeviceClick(int position, BluetoothDevice device);
    }

    /**
     * While this is null, row clicks are ignored.
     */
    private OnDeviceClickListener listener;

    /** Adds a found device to the list, once. */
    public void addDevice(BluetoothDevice device) {
        // Goes through the base adapter's addItem; any refresh of the list is up to that method.
        addItem(device);
    }

    /**
     * The device at this position is now the connected printer, shown above the list, so it
     * leaves the list of found devices.
     */
    public void setConnectedPosition(int position) {
        // The position is the adapter index of the row to drop.
        removeItem(position);
    }

    public void setOnDeviceClickListener(final OnDeviceClickListener listener) {
        this.listener = listener;
    }
}
