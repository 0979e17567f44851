/*
 * Receives the outcome of the one-key login page and routes it by code: 1000 passes the result
 * JSON to ShanyanLoginHelper.parseShanyanInfo, 1011 goes to the application's cancel handler, and
 * any other code reports failure through the owning PermissionGrantCallback's callback.
 */
package com.example.torravel.user.aboutuser;

import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.example.torravel.DaggerApplication;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.ToastUtil;

class OneKeyStatusListener implements OneKeyLoginListener {
    final PermissionGrantCallback outer;

    OneKeyStatusListener(PermissionGrantCallback outer) {
        this.outer = outer;
    }

    @Override
    public void getOneKeyLoginStatus(int code, String result) {
        // 成功时 result 含登录 token，不写入日志
        Log.i("ShanyanHelper", "getOneKeyLoginStatus: code = " + code + (code == 1000 ? "" : ", result = " + result));
        if (code == 1000) {
            ShanyanLoginHelper.parseShanyanInfo(outer.context, result, outer.callback);
        } else if (code == 1011) {
            DaggerApplication.getInstance().onOneKeyLoginCancel();
        } else {
            // The network check only adds a toast; onShanyanFailure runs whether or not the
            // network is up.
            if (!NetworkUtil.isNetworkAvailable(outer.context)) {
                ToastUtil.showAppToast("网络连接失败，请检查网络连接");
            }
            outer.callback.onShanyanFailure(result);
        }
    }
}
