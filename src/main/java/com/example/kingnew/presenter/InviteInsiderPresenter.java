/*
 * Sends two requests for adding a store assistant and reports the outcome to an InviteInsiderView.
 * One submits the invitation with parameters the caller builds. The other asks the verifysmscode
 * service to send an SMS code to a phone number, filling in the store name and app id from
 * AppState. Both callbacks run ApiException.checkResponse, show an ApiException's own message, and
 * show a fixed default message for any other exception. setView must be called first, since every
 * path uses view.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.api2.DataManager;
import com.example.torravel.api2.ResponseParser;
import com.example.torravel.http.ApiClient;
import com.example.torravel.exception.ApiException;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterInviteInsider;
import com.example.kingnew.view.InviteInsiderView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class InviteInsiderPresenter implements PresenterInviteInsider {

    private final DataManager model;
    private final ContextHelper prefs;

    private InviteInsiderView view;
    private ResponseParser parser;

    private Context context;

    @Inject
    public InviteInsiderPresenter(DataManager model, ContextHelper prefs, Context context) {
        this.model = model;
        this.prefs = prefs;
        this.context = context;
    }


    @Override
    public void setView(InviteInsiderView view) {
        this.view = view;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void addInviteInsider(Map<String, Object> params) {
        // The loading indicator is hidden in both callbacks, on error and on success, before any
        // parsing.
        view.showLoading();
        ApiClient.requestDefault("user", "add-assistant-with-app-v360", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String e) {
                view.hideLoading();
                view.showMessage(ToastUtil.getErrorMessageOrDefault(e, context, "删除失败"));
            }

            @Override
            public void onSuccess(String s) {
                view.hideLoading();
                try {
                    // An empty body ends the call silently: loading is already hidden, and neither
                    // success nor an error is shown.
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    ApiException.checkResponse(s, context);
                    // Reached only when checkResponse did not throw, so the view hears of success
                    // only for a response that check accepts.
                    view.showInviteSuccess();
                } catch (ApiException e) {
                    view.showMessage(e.getMessage());
                } catch (Exception e) {
                    view.showMessage(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "删除失败"));
                }
            }
        });
    }

    @Override
    public void onRequestVerificationCode(String phoneNumber) {
        // The keys and fixed values are sent exactly as written; only number, storeName and appId
        // vary between calls.
        Map<String, Object> params = new HashMap<>();
        params.put("className", "me.torravel.portal.model.Account");
        params.put("number", phoneNumber);
        params.put("storeName", AppState.storeName);
        params.put("appId", AppState.appId);
        params.put("classPK ", 100);
        params.put("serviceContext.uuid", "64cff2df-ffea-4df7-86f6-26d10deb2h01");
        params.put("type", "7");

        ApiClient.requestDefault("verifysmscode", "add-verify-sms-code", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String e) {
                view.hideLoading();
                view.showMessage(ToastUtil.getErrorMessageOrDefault(e, context, "发送验证码失败"));
            }

            @Override
            public void onSuccess(String s) {
                // Unlike the invitation request, this one shows no loading indicator, and it
                // reports success through showMessage rather than through a dedicated view
                // callback.
                try {
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    ApiException.checkResponse(s, context);
                    view.showMessage("验证码已发送");
                } catch (ApiException e) {
                    view.showMessage(e.getMessage());
                } catch (Exception e) {
                    view.showMessage(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "发送验证码失败"));
                    e.printStackTrace();
                }
            }
        });
    }
}
