/*
 * Asks the server for the latest app version and keeps the parsed answer in
 * AppState.updateVersion. checkUpdate builds a request that describes the company, the app, the
 * device and the installed version, and sends it through ApiClient. A good reply is stored before
 * it is passed on to the caller's listener. Any failure, whether from the network or from checking
 * or parsing the reply, reaches the caller through onError.
 */
package com.example.torravel.common;

import android.content.Context;
import android.os.Build;

import com.example.kingnew.common.AppInfoUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.UpdateVersionBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本检查：向服务端取最新版本，存入 AppState.updateVersion。
 */
public class AppUtil {

    /**
     * @param listener 可为 null；检查完成后收到服务端的回复或错误
     */
    public static void checkUpdate(final Context context, final CommonOkhttpReqListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", AppState.companyId);
        params.put("appId", AppState.appId);
        params.put("mobileSystem", "android");
        params.put("systemName", Build.PRODUCT);
        params.put("systemVersion", Build.VERSION.RELEASE);
        params.put("appVersion", AppInfoUtil.getAppVersionName(context));
        params.put("phoneBrand", Build.BRAND);
        params.put("phoneModel", Build.MODEL);
        ApiClient.requestDefault("appversionmanage", "get-app-version-manage", params, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    // checkResponse runs before parsing, so a reply it rejects by throwing never
                    // overwrites AppState.updateVersion.
                    ApiException.checkResponse(response, context);
                    AppState.updateVersion = JsonUtils.fromJson(response, UpdateVersionBean.class);
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                } catch (Exception e) {
                    // The exception goes through this callback's own onError, so the caller gets
                    // check and parse failures in the same way as network errors.
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }
}
