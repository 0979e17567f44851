/*
 * Sets up the ZXing scan library's display settings once per process. getInstance hands out one
 * shared object, and init skips every call after the first.
 */
package com.example.torravel.common;

import android.content.Context;

import com.uuzuche.lib_zxing.activity.ZXingLibrary;

/**
 * 应用启动时对扫码库的初始化（按屏幕尺寸计算扫码框）。只做一次。
 */
public class AppInitializer {
    private static AppInitializer instance;
    private boolean initialized;

    private AppInitializer() {
    }

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        // The flag is set only after this call returns, so if the call throws, the next init tries
        // again.
        ZXingLibrary.initDisplayOpinion(context);
        initialized = true;
    }
}
