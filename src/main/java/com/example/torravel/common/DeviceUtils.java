/*
 * Reads the hardware address of the interface named wlan0 and formats it as colon-separated
 * lowercase hex. It gives an empty string whenever that cannot be done.
 */
package com.example.torravel.common;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备信息。
 */
public class DeviceUtils {

    /** 无线网卡的 MAC 地址，如 "a1:b2:c3:d4:e5:f6"；取不到时为空串 */
    public static String getMacAddress(Context context) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Only wlan0, compared ignoring case, is looked at. If no such interface exists,
                // the loop ends and the empty string is returned.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x prints a byte's unsigned value as two digits, so 0x0a gives "0a" and
                    // (byte) 0xff gives "ff".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // Any exception while listing interfaces or reading the address gives the empty string
            // instead of propagating.
            return "";
        }
        return "";
    }
}
