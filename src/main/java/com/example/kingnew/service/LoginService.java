package com.example.kingnew.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.example.torravel.common.AppState;
import com.example.torravel.common.PushHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报推送ID的服务
 */
public class LoginService extends Service {
    private Context appContext;
    private static final String TAG = LoginService.class.getSimpleName();

    public LoginService() {
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Kept for the response callback, which runs after onStartCommand returns.
        appContext = this;
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start sends the push ID again. Every outcome, success or failure, ends with
        // stopSelf.
        updateJpushId();
        return super.onStartCommand(intent, flags, startId);
    }


    private void updateJpushId() {
        try {
            // The push ID is stored in AppState before the request, so it is set even if the
            // upload fails.
            AppState.jpushId = PushHelper.getOrCreatePushId(this);
            PushHelper.registerPushTags(this);
            Map<String, Object> params = new HashMap<>();
            params.put("userId", AppState.userId);
            params.put("type", 0);
            params.put("jpushId", AppState.jpushId);
            ApiClient.requestDefault("user", "update-jpush-id", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String error) {
                    stopSelf();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        ApiException.checkResponse(result, appContext);
                    } catch (ApiException e) {

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Stops in finally so the service ends however the response check turns
                        // out.
                        stopSelf();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }

    }

}
