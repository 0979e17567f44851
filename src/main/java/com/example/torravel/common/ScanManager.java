/*
 * Keeps a process-wide list of scan listeners behind a lazily created singleton. Adding and
 * removing are synchronized on that one instance.
 */
package com.example.torravel.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码页面的登记：打开着的扫码页面登记为扫码结果的监听者，离开时注销。
 */
public class ScanManager {

    /** 收到一次扫码结果 */
    public interface ScanListener {
        void onScanResult(String code);
    }

    private static ScanManager instance;
    private final List<ScanListener> listeners = new ArrayList<>();

    private ScanManager() {
    }

    public static synchronized ScanManager getInstance() {
        if (instance == null) {
            instance = new ScanManager();
        }
        return instance;
    }

    public synchronized void addListener(ScanListener listener) {
        // Null listeners and ones already in the list are ignored, so registering twice still
        // leaves one entry.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(ScanListener listener) {
        // Removing a listener that is not in the list, or null, leaves the list unchanged.
        listeners.remove(listener);
    }
}
