/*
 * Runs once READ_PHONE_STATE is granted: it applies an auth page theme built from context and
 * fullScreen, then opens the one-key login page. The first lambda reports only a failed page
 * launch, meaning any code but 1000. The user's later action on the page arrives in an
 * OneKeyStatusListener, which reads context and callback from this object.
 */
package com.example.torravel.user.aboutuser;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.example.kingnew.common.AuthConfigUtil;
import com.yanzhenjie.permission.Action;

import java.util.List;

class PermissionGrantCallback implements Action {
    final Context context;
    final boolean fullScreen;
    final ShanyanLoginHelper.LoginResultCallback callback;

    PermissionGrantCallback(Context context, boolean fullScreen, ShanyanLoginHelper.LoginResultCallback callback) {
        this.context = context;
        this.fullScreen = fullScreen;
        this.callback = callback;
    }

    @Override
    @TargetApi(23)
    public void onAction(List<String> permissions) {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(AuthConfigUtil.createOneKeyLoginConfig(context, fullScreen), null);
        OneKeyLoginManager.getInstance().openLoginAuth(false, (int code, String result) -> {
            Log.i("ShanyanHelper", "getOpenLoginAuthStatus: code = " + code + ", result = " + result);
            if (code != 1000) { // 闪验登录页面拉起失败
                callback.onShanyanFailure(result);
            }
        }, new OneKeyStatusListener(this));
    }
}
