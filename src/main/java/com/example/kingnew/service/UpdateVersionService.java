package com.example.kingnew.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.javabean.MessageEvent;
import com.example.kingnew.present.PresenterSplash;
import com.example.kingnew.presenter.SplashPresenterImpl;
import com.example.kingnew.view.SplashView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 版本更新检查
 */
public class UpdateVersionService extends Service implements SplashView {


    private static final String TAG = UpdateVersionService.class.getSimpleName();
    private PresenterSplash presenter;

    public UpdateVersionService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        Log.i("eventTag", "onEventMainThread: event.getMsg = " + event.getMsg());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new presenter is made on every start. Every check result except onNewVersion leads to
        // stopSelf.
        presenter = new SplashPresenterImpl(this);
        presenter.setView(this);
        presenter.onGetAppversion();
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onVersionLoaded() {
        onUpdateCheckDone();
    }

    public void onNewVersion(String version) {

    }

    @Override
    public void showError(String message) {
        cleanUpAndStop();
    }

    private void onUpdateCheckDone() {
        cleanUpAndStop();
    }

    private void cleanUpAndStop() {
        // The stale goods-choice count is refreshed only once a region name is known.
        if (!TextUtils.isEmpty(AppState.storeId)) {
            GoodsItemUtils.refreshGoodsChoiceNumIfStale(this);
        }
        stopSelf();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public Context getContext() {
        return null;
    }

    /** A service shows nothing on screen: the message goes to the log. */
    @Override
    public void showMessage(String msg) {
        Log.i("UpdateVersionService", "showMessage: " + msg);
    }
}
