/*
 * Wraps three user calls, taking store, group and user ids from AppState. Two build a JSON body
 * and send it through ApiClient2.postJson; the third sends a parameter map through
 * ApiClient.requestDefault. Results reach the caller only through the listener passed in.
 */
package com.example.torravel.api;

import androidx.annotation.Nullable;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.http.ApiClient;
import com.example.torravel.http.ApiClient2;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户：扫码查客户、企业微信客服好友状态（需 token，调用前先刷新 token）
 * */
public class UserApi {

    /**
     * 按扫到的码（申农码、随申码）查本店客户。回复 data.result：1 已有客户，0 尚未录入，-1 不支持的码。
     */
    public void queryCustomerByCode(@NonNull Object code,
                                    @Nullable CommonOkhttpReqListener listener){
        // The code, group and store go into one JSON body. A JSONException while building it skips
        // the request and reports defaultErrorMessage to the listener.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("code", code);
            jsonObject.put("groupId", AppState.groupId);
            jsonObject.put("storeId", AppState.storeId);
            ApiClient2.postJson("user/queryCustomerByCode", jsonObject, listener);
        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * 当前用户是否已添加企业微信客服为好友（配置 CheckWecomFriendStatus 为 "1" 时才查询）
     */
    public void queryFriendState(@Nullable CommonOkhttpReqListener listener){
        JSONObject jsonObject = new JSONObject();
        try{
            // Only the current user id is sent.
            jsonObject.put("userId", AppState.userId);
            ApiClient2.postJson("user/queryFriendState", jsonObject, listener);
        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * 扫码（申农码/随申码）查询本店客户：返回 data.result 为 1 时客户已在本店，0 时为未添加的客户
     */
    public void queryCustomerByCode(String code, CommonOkhttpReqListener listener) {
        // Java picks this overload over the Object one for a String code, so the JSON form above
        // runs only for codes of other types. This form sends store and code but no group id.
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", AppState.storeId);
        params.put("code", code);
        ApiClient.requestDefault("user", "get-store-customer-by-code", params, listener);
    }
}
