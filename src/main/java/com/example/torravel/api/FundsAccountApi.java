/*
 * Builds JSON bodies from the caller's arguments and the app-wide AppState values, then posts them
 * with ApiClient2.postJson to fundsaccount endpoints, and the listener receives the reply. Each
 * method catches a JSONException from building the body and reports ToastUtil.defaultErrorMessage
 * to the listener, and in that case nothing is posted. AppState is read at each call, so the
 * current store, user and group decide what is sent.
 */
package com.example.torravel.api;

import androidx.annotation.Nullable;

import com.example.torravel.http.ApiClient2;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import io.reactivex.annotations.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class FundsAccountApi {

    /**
     * 设置是否开启流水单语音
     */
    public void setReceiveStreamVoiceFlag(@NonNull Object flag, @Nullable CommonOkhttpReqListener l) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", flag);
            // organizationId comes from AppState.storeId rather than a parameter, so the store
            // that is current when the call is made decides which account the flag applies to.
            jsonObject.put("organizationId", AppState.storeId);
            jsonObject.put("userId", AppState.userId);

            ApiClient2.postJson("fundsaccount/setReceiveStreamVoiceFlag", jsonObject, l);

        } catch (JSONException e) {
            e.printStackTrace();
            l.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * 查看流水单语音播报开启状态
     */
    public void getReceiveStreamVoiceFlag(@Nullable CommonOkhttpReqListener l) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The read sends the same organizationId and userId pair as setReceiveStreamVoiceFlag,
            // so the flag is read for the store and user that are current at call time.
            jsonObject.put("organizationId", AppState.storeId);
            jsonObject.put("userId", AppState.userId);

            ApiClient2.postJson("fundsaccount/getReceiveStreamVoiceFlag", jsonObject, l);

        } catch (JSONException e) {
            e.printStackTrace();
            l.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * 获取资金基础信息
     */
    public void getFundsAccountBaseInfo(@Nullable CommonOkhttpReqListener l) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", AppState.groupId);
            // version is sent as an empty string on every call, and groupId, not the store or
            // user, picks the account.
            jsonObject.put("version", "");

            ApiClient2.postJson("fundsaccount/getFundsAccountBaseInfo", jsonObject, l);

        } catch (JSONException e) {
            e.printStackTrace();
            l.onError(ToastUtil.defaultErrorMessage);
        }
    }



}
