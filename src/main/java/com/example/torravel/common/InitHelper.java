/*
 * Holds at most one listener of each of three kinds in static fields, each set under the class
 * lock. A later call for a kind replaces the earlier listener.
 */
package com.example.torravel.common;

import android.content.Context;

import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

/**
 * 启动初始化的回调登记：启动页登记要收到初始化结果的回调，离开时以 null 清掉，
 * 免得初始化完成后回调到已经关闭的页面。
 */
public class InitHelper {

    /** 初始化结果 */
    public interface ResultListener {
        void onResult(boolean success);
    }

    /** 初始化完成 */
    public interface CallbackListener {
        void onInitialized();
    }

    /**
     * Static fields outlive any activity, so a registered listener stays referenced until a later
     * call replaces it.
     */
    private static ResultListener resultListener;
    private static CallbackListener callbackListener;
    private static CommonOkhttpReqListener reqListener;

    public static synchronized void initWithResultListener(Context context, ResultListener listener) {
        resultListener = listener;
    }

    public static synchronized void initWithCallbackListener(Context context, CallbackListener listener) {
        callbackListener = listener;
    }

    public static synchronized void initWithReqListener(Context context, CommonOkhttpReqListener listener) {
        reqListener = listener;
    }
}
