/*
 * Fetches pack properties. getAllProperty posts an empty body; getChildProperty posts a parent's
 * id as parentPropertyId to get its sub-properties. Both catch any Exception, including failures
 * from postJson itself, print it and report the default message through listener.onError.
 */
package com.example.torravel.api;

import androidx.annotation.Nullable;

import com.example.torravel.common.ToastUtil;
import com.example.torravel.http.ApiClient2;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import org.json.JSONObject;

/**
 * 查询所有属性,以及子属性
 * */
public class PropertyApi {


    /**
     * The empty JSONObject means the request has no filter and no store scope.
     */
    public void getAllProperty(@Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            ApiClient2.postJson("packproperty/getAllProperty", jsonObject, listener);

        }catch(Exception e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }

    }

    public void getChildProperty(Object propertyId, @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            // The argument propertyId names the parent and is sent under the key parentPropertyId.
            jsonObject.put("parentPropertyId", propertyId);
            ApiClient2.postJson("packproperty/getChildProperty", jsonObject, listener);

        }catch(Exception e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }

    }
}
