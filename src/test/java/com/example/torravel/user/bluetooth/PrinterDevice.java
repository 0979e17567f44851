package com.example.torravel.user.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * The Bluetooth printer as a device under Robolectric: Robolectric's BluetoothDevice shadow whose
 * RFCOMM socket keeps every byte the app writes to it (the printer's paper).
 * Use with {@code @Config(shadows = PrinterDevice.class)}.
 */
@Implements(BluetoothDevice.class)
public class PrinterDevice extends ShadowBluetoothDevice {

    /**
     * Static, so all sockets in a run write to one paper. It keeps bytes across tests until
     * reset() is called.
     */
    private static final ByteArrayOutputStream PAPER = new ByteArrayOutputStream();

    /** Clears the paper. */
    public static void reset() {
        synchronized (PAPER) {
            PAPER.reset();
        }
    }

    /** What the printer received, read as the printer reads text (GBK). */
    public static String printed() {
        synchronized (PAPER) {
            // Decoded as GBK, the charset the printer reads text in.
            return new String(PAPER.toByteArray(), Charset.forName("GBK"));
        }
    }

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws java.io.IOException {
        BluetoothSocket socket = super.createRfcommSocketToServiceRecord(uuid);
        // Every write is overridden because this pipe is never connected, and an unconnected
        // PipedOutputStream throws on write. flush() does nothing for the same reason.
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                synchronized (PAPER) {
                    PAPER.write(b);
                }
            }

            @Override
            public void write(byte[] b, int off, int len) {
                synchronized (PAPER) {
                    PAPER.write(b, off, len);
                }
            }

            @Override
            public void flush() {
            }
        });
        return socket;
    }
}
