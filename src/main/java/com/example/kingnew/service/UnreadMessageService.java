package com.example.kingnew.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.http.ApiClient;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得未读消息的Service
 */
public class UnreadMessageService extends Service {

    private Context appContext;

    public UnreadMessageService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // From API 26 a started service needs a notification channel and must call
        // startForeground, so a low-importance channel is created first.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ONE_ID = "kingnewdian001";
            String CHANNEL_ONE_NAME = "一般提示";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                    .build();
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //获取未读消息
        if (!TextUtils.isEmpty(AppState.groupId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("groupId", AppState.groupId);
            params.put("storeId", AppState.storeId);
            params.put("userId", AppState.userId);
            params.put("viewOwn", AppState.viewOwn);
            params.put("systemType", "android");
            ApiClient.requestDefault("notification", "has-user-unread-with-system", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String error) {
                    stopSelf();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        ApiException.checkResponse(result, appContext);
                        String hasUserUnread = new JSONObject(result).getString("hasUserUnread");
                        // Only the exact string "true" marks unread messages. Any other value
                        // clears the flag before the event is posted.
                        if (hasUserUnread.equals("true")) {
                            AppState.hasUnreadMessage = true;
                        } else {
                            AppState.hasUnreadMessage = false;
                        }
                        MessageEvent messageEvent = new MessageEvent(MessageCollectUtil.UPDATE_MSG_UNREAD_STATUS);
                        EventBus.getDefault().post(messageEvent);
                    } catch (ApiException e) {
                    } catch (JSONException e) {
                        // A malformed response is routed through onError. That also calls
                        // stopSelf, as the finally block does again.
                        onError(ToastUtil.defaultErrorMessage);
                    } finally {
                        stopSelf();
                    }
                }
            });
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
