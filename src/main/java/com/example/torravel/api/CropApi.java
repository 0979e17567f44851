/*
 * Posts crop lookups to three endpoints through ApiClient2.postJson, building each JSON body in
 * place and passing the listener through for the reply. Store scope comes from AppState.storeId
 * when a call needs it. A failure while building the body is printed and passed to
 * listener.onError with the default message.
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
 * 农作物
 * */
public class CropApi {

    /**
     * Store is taken from AppState.storeId; the keyword is sent as given.
     */
    public void searchCropByKeyword(@NonNull Object keyword,
                                         @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("storeId", AppState.storeId);
            jsonObject.put("keyword", keyword);
            ApiClient2.postJson("user/getAllCropByKeyword", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }

    }

    /**
     * Sends an empty JSON object. It catches any Exception, so a failure thrown by postJson itself
     * also reaches onError. The methods beside it catch only JSONException.
     */
    public void queryCropTree(@Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            ApiClient2.postJson("constant/queryCropTree", jsonObject, listener);

        }catch(Exception e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }

    }
    
    /**
     * Lists crops for the current store; the body carries only AppState.storeId, so a store must
     * be selected before calling.
     */
    public void getAllCustomerCrop(@Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("storeId", AppState.storeId);
            ApiClient2.postJson("user/getAllCustomerCrop", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }
}
