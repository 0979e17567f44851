/*
 * Checks and renews the session token kept in AppState. refreshToken posts the stored password to
 * the "user"/"get-new-token" request, writes the returned token into AppState.token, and reports
 * success to the caller's listener only when a non-empty token came back.
 */
package com.example.torravel.common;

import android.util.Log;

import com.example.torravel.common.number.StringUtils;
import com.example.torravel.http.ApiClient;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenHelper {
    /**
     * 检查Token是否为空
     */
    public static boolean isTokenEmpty() {
        return StringUtils.isEmpty((Object) AppState.token);
    }

    /**
     * 刷新Token
     */
    public static void refreshToken(CommonOkhttpReqListener callback) {
        Map<String, Object> params = new LinkedHashMap<>(4);
        // Sends an empty string when no password is stored, instead of leaving out the key.
        params.put("password", !StringUtils.isEmpty((Object) AppState.password) ? (AppState.password) : (""));
        ApiClient.requestDefault("user", "get-new-token", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errMsg) {
                if (callback != null) {
                    callback.onError(errMsg);
                }
            }

            @Override
            public void onSuccess(String dataJson) {
                try {
                    Log.i("TokenHelper", "onSuccess");
                    JSONObject body = new JSONObject(dataJson);
                    // optString yields "" when the key is missing, and that value is stored even
                    // when empty, so a reply without a token clears any existing AppState.token.
                    // The assignment happens whether or not a callback was given.
                    String token = body.optString("token");
                    AppState.token = token;
                    if (callback != null) {
                        if (!StringUtils.isEmpty((Object) token)) {
                            callback.onSuccess(dataJson);
                        } else {
                            // optInt defaults to 0, so a missing errorCode counts as 0 and is
                            // reported as "未登录". Any other code gives the generic error message.
                            if(body.optInt("errorCode") == 0){
                                callback.onError("未登录");
                            }else{
                                callback.onError(ToastUtil.defaultErrorMessage);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed leaves AppState.token untouched and is
                    // reported as the generic error.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(ToastUtil.defaultErrorMessage);
                    }
                }
            }
        });
    }
}
