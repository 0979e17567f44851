package com.example.kingnew.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.torravel.DaggerApplication;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.other.message.SmsHelper;

/**
 * 实时发送短信的服务类
 */
public class SMSSendService extends IntentService {

    /**
     * Uses the application context, because toasts may show after this intent has been handled.
     */
    private Context appContext= DaggerApplication.appContext;

    private Handler handler = new Handler();


    public SMSSendService() {
        super(SMSSendService.class.getName());
    }

    public SMSSendService(String name) {
        super(name);
    }

    public static void startSend(@Nullable SmsHelper.SmsParams smsPackage, @NonNull Context fromContext) {
        if (smsPackage == null) return;
        Intent smsSendServiceIntent = new Intent(fromContext, SMSSendService.class);
        smsSendServiceIntent.putExtra("smsPackage", smsPackage);
        fromContext.startService(smsSendServiceIntent);
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) return;
        SmsHelper.SmsParams smsParams = (SmsHelper.SmsParams) intent.getSerializableExtra("smsPackage");
        if (smsParams == null) return;

        // Callbacks may arrive on the worker thread, so every message is posted to the main-thread
        // handler before it is shown.
        SmsHelper.sendSmsFromParams(smsParams, appContext, new SmsHelper.SmsSendCallback() {
            @Override
            public void showWarning(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(appContext,msg);
                    }
                });

            }

            @Override
            public void onSent(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(appContext,msg);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(appContext,error);
                    }
                });
            }

            @Override
            public void hideProgress() {

            }
        });
    }
}
