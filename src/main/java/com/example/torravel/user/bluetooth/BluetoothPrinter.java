package com.example.torravel.user.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.example.torravel.model.Constants;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * The connection to a Bluetooth receipt printer (ESC/POS over the serial port profile): connect
 * to the saved device's address, then send text (GBK) and format commands.
 */
public class BluetoothPrinter {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset GBK = Charset.forName("GBK");

    /**
     * Format commands by number: 0 resets the printer to normal text, 4 bold, 14 double height
     * and width, 15 centre alignment; the others are the matching single settings.
     */
    private static final byte[][] COMMANDS = {
            {0x1b, 0x40},             // 0  reset to normal
            {0x1b, 0x61, 0x00},       // 1  align left
            {0x1b, 0x61, 0x01},       // 2  align centre
            {0x1b, 0x61, 0x02},       // 3  align right
            {0x1b, 0x45, 0x01},       // 4  bold on
            {0x1b, 0x45, 0x00},       // 5  bold off
            {0x1b, 0x2d, 0x01},       // 6  underline on
            {0x1b, 0x2d, 0x00},       // 7  underline off
            {0x1d, 0x21, 0x01},       // 8  double height
            {0x1d, 0x21, 0x10},       // 9  double width
            {0x1d, 0x21, 0x00},       // 10 normal size
            {0x1b, 0x32},             // 11 default line spacing
            {0x1b, 0x64, 0x01},       // 12 feed one line
            {0x1b, 0x64, 0x04},       // 13 feed four lines
            {0x1d, 0x21, 0x11},       // 14 double height and width
            {0x1b, 0x61, 0x01},       // 15 centre (for the large title)
    };

    private final Context context;
    private final String address;
    private final Handler handler;
    private BluetoothSocket socket;
    private OutputStream output;

    public BluetoothPrinter(Context context, String address) {
        this(context, address, null);
    }

    public BluetoothPrinter(Context context, String address, Handler handler) {
        this.context = context;
        this.address = address;
        this.handler = handler;
    }

    /**
     * Opens the connection to the printer at the saved address; false when Bluetooth is off, no
     * printer is saved, or the printer does not answer.
     */
    public synchronized boolean connect() {
        // Output is set only after a successful connect and cleared by close. A second call while
        // connected therefore returns at once and opens no new socket.
        if (output != null) {
            return true;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // checkBluetoothAddress rejects a malformed address here. Otherwise getRemoteDevice would
        // throw IllegalArgumentException, which the catch below does not take.
        if (adapter == null || !adapter.isEnabled() || TextUtils.isEmpty(address)
                || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Discovery is cancelled before connecting because a running discovery slows or
            // disturbs the connection.
            adapter.cancelDiscovery();
            socket.connect();
            output = socket.getOutputStream();
            saveConnectState(context, true);
            return true;
        } catch (IOException | SecurityException e) {
            // A failed attempt resets socket and output, so isConnected stays false and the next
            // connect starts from scratch.
            close();
            return false;
        }
    }

    public synchronized void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
            // The socket is dropped either way.
        }
        // Both fields are cleared even when closing the socket throws, so isConnected is false
        // afterwards.
        socket = null;
        output = null;
    }

    public boolean isConnected() {
        return output != null;
    }

    /** Prints text as it is; lines end with '\n'. */
    public void printText(String text) {
        if (text != null) {
            // Characters GBK cannot encode are replaced by the charset's replacement byte, not
            // rejected.
            write(text.getBytes(GBK));
        }
    }

    /** Sends format command number {@code command} (see COMMANDS); unknown numbers are ignored. */
    public void sendCommand(int command) {
        // Numbers outside 0..15, such as -1 or 16, send nothing.
        if (command >= 0 && command < COMMANDS.length) {
            write(COMMANDS[command]);
        }
    }

    private synchronized void write(byte[] bytes) {
        // While disconnected the bytes are dropped without notice; callers connect first or check
        // isConnected.
        if (output == null) {
            return;
        }
        try {
            output.write(bytes);
            // Flushed after every write so each piece reaches the printer at once.
            output.flush();
        } catch (IOException e) {
            // After a failed write the connection is closed. Later writes are dropped until
            // connect succeeds again.
            close();
            // The state is saved on the handler's thread when one was given (the main thread of
            // the print service).
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        saveConnectState(context, false);
                    }
                });
            } else {
                saveConnectState(context, false);
            }
        }
    }

    /**
     * Remembers whether the saved printer is connected, so screens know whether to connect
     * again before printing.
     */
    public static void saveConnectState(Context context, boolean connected) {
        // A null context saves nothing, and no exception is thrown.
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(Constants.DEVICEADDRESSPREFERENCES, Context.MODE_PRIVATE);
        // apply writes the preference asynchronously; readers of "isConnected" in the same process
        // see the new value at once.
        preferences.edit().putBoolean("isConnected", connected).apply();
    }

}
