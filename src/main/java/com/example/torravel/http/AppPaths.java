/*
 * Keeps the server base URL and a list of extra certificates for the network classes. getBaseUrl
 * returns the host given to setServerHost, else the 'clientIp' value in the company
 * SharedPreferences, else a built-in default URL. addCertificate reads a stream into one byte
 * array and appends it to the list that getCertificates returns.
 */
package com.example.torravel.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.example.torravel.DaggerApplication;
import com.example.torravel.model.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppPaths {
    private static final String TAG = "NetConfig";

    /**
     * Empty means not yet known, which makes getBaseUrl read preferences.
     */
    private static String serverHost;

    static {
        serverHost = "";
    }

    private static List<byte[]> certificates = new ArrayList<>();

    public static synchronized void addCertificate(InputStream inputStream) {
        Log.i(TAG, "#addCertificate inputStream = " + inputStream);
        if (inputStream != null) {
            try {
                List<byte[]> byteList = new ArrayList<>();
                int size = 0;
                // Reads chunks sized by available() until it reports 0 or read returns -1,
                // trimming short reads with copyOf so the joined array is exact; chunks of 1000
                // and 200 bytes give a 1200-byte array filled at offsets 0 and 1000.
                while (true) {
                    int avail = inputStream.available();
                    if (avail > 0) {
                        byte[] buf = new byte[avail];
                        int read = inputStream.read(buf);
                        if (read < 0) {
                            break;
                        }
                        byteList.add(read < avail ? Arrays.copyOf(buf, read) : buf);
                        size += read;
                    } else {
                        break;
                    }
                }
                byte[] bufTotal = new byte[size];
                int count = 0;
                for (byte[] buf : byteList) {
                    int length = buf.length;
                    System.arraycopy(buf, 0, bufTotal, count, length);
                    count += length;
                }
                // Added only after the whole stream is joined, so an IOException adds nothing.
                certificates.add(bufTotal);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getBaseUrl() {
        if (TextUtils.isEmpty(serverHost)) {
            // A non-empty stored value is cached in serverHost and later calls skip preferences;
            // while it stays empty, each call reads them again.
            SharedPreferences sp = DaggerApplication.getInstance().getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
            serverHost = sp.getString("clientIp", "");
        }
        if (TextUtils.isEmpty(serverHost)) {
            return "https://retailhub.example";
        }
        return serverHost;
    }

    public static List<byte[]> getCertificates() {
        return certificates;
    }

    /**
     * A null or empty value clears the host, so the next getBaseUrl re-reads preferences.
     */
    public static void setServerHost(String serverHost) {
        if (!TextUtils.isEmpty(serverHost)) {
            AppPaths.serverHost = serverHost;
        } else {
            AppPaths.serverHost = "";
        }
    }
}
