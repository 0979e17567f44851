/*
 * Decides whether the session may stay logged in for a given password and answers through one of
 * the two callback methods. A non-empty AppState.password is compared locally and no request is
 * made. If it is empty, the password is cached first, then the server is asked with the company
 * and app ids. A parsed bean saves the user locally and keeps the login; any other outcome clears
 * the cached password so the next call asks the server again.
 */
package com.example.torravel.user;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.exception.ApiException;
import com.example.torravel.api2.ResponseParser;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.HashMap;
import java.util.Map;

public class MultiStoreLoginChecker {
    public interface LoginCallback{
        void onStillLoggedIn();    //保持登录状态
        void onFailure();   //重新登录
    }

    /**
     * An empty or null password fails at once, without touching AppState or the network.
     */
    public static void checkMultiStoreLogin(final Context context,String passWord,final LoginCallback callback){
        if (TextUtils.isEmpty(passWord)){
            callback.onFailure();
            return;
        }
        // A cached password is compared locally; otherwise the server is asked
        if(!TextUtils.isEmpty(AppState.password)){
            if (AppState.password.equals(passWord)){
                callback.onStillLoggedIn();
            }else{
                callback.onFailure();
            }
        }else{
            // The password is cached before the request, so another call made while the reply is
            // pending is compared locally against it.
            AppState.password = passWord;
            Map<String, Object> requestParam = new HashMap<>();
            requestParam.put("companyId", AppState.companyId);
            requestParam.put("appId", AppState.appId);
            ApiClient.requestDefault("user", "is-login-multistore",
                    requestParam, new CommonOkhttpReqListener() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                ResponseParser parser = new ResponseParser();
                                parser.jsonText = response;
                                // A null result and a thrown exception both lead to the same
                                // failure path, with the cache cleared.
                                UserLoginBean loginBean = parser.parseChecked(UserLoginBean.class,context,true);
                                if (null != loginBean) {
                                    // The credentials are persisted only after the server accepts
                                    // them; if saving throws, the catch below reports failure.
                                    LocalDataManager.getInstance(context).saveUser(AppState.userId, AppState.phoneNumber,AppState.password);
                                    callback.onStillLoggedIn();
                                } else {
                                    // Clearing stops an unconfirmed password from passing the
                                    // local comparison on the next call.
                                    AppState.password = "";
                                    callback.onFailure();
                                }
                            } catch (ApiException apiException) {
                                AppState.password = "";
                                callback.onFailure();
                            } catch (Exception e) {
                                AppState.password = "";
                                callback.onFailure();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            AppState.password = "";
                            callback.onFailure();
                        }
                    });
        }
    }
}
