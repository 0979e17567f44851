package com.example.kingnew.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

public class StartService extends Service {
    /**
     * Points to the running instance between onCreate and onDestroy, and is null otherwise.
     */
    public static StartService instance;

    public StartService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Log.d("debugTag", "StartService onCreate");
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();

        Log.d("debugTag", "StartService onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("debugTag", "StartService onStartCommand");
        JPushInterface.setDebugMode(true);
        Context appContext = getApplicationContext();
        // 等待应用上下文可用
        while (appContext == null) {
            appContext = getApplicationContext();
        }
        JPushInterface.init(appContext);
        Log.d("debugTag", "JPush initView");
        String rid = JPushInterface.getRegistrationID(appContext);
        Log.d("debugTag", "RID: " + rid);
        // Asks the system to recreate the service after it is killed, which runs push
        // initialisation again.
        return Service.START_STICKY;
    }
}
