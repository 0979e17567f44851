/*
 * Builds JSON bodies for two bonus endpoints and posts them through ApiClient2.postJson, which
 * gets the caller's listener for the reply. The group and operator ids are read from AppState when
 * each call runs, so AppState must already be filled in. If building the body throws a
 * JSONException, nothing is posted; the error is printed and passed to listener.onError with
 * ToastUtil.defaultErrorMessage.
 */
package com.example.torravel.api;

import androidx.annotation.Nullable;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.http.ApiClient2;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import io.reactivex.annotations.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖金
 * */
public class BonusApi {

    public void getBonus( @NonNull Object orderType,
                                @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            // groupId and operatorUserId come from shared AppState rather than from parameters, so
            // the request uses whichever group and user are current at call time.
            jsonObject.put("groupId", AppState.groupId);
            jsonObject.put("orderType", orderType);
            jsonObject.put("operatorUserId", AppState.userId);

            ApiClient2.postJson("bonus/getBonus", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }

    }

    public void openBonus( @NonNull Object bonusStreamId,
                          @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("groupId", AppState.groupId);
            // bonusStreamId is the only caller-supplied key; it is sent next to the current
            // AppState.groupId.
            jsonObject.put("bonusStreamId", bonusStreamId);

            ApiClient2.postJson("bonus/openBonus", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

}
