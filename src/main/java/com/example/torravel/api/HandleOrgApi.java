/*
 * Posts handling-organisation data to two handleorg/ endpoints. One creates an organisation from
 * its names, licence number, credit code and region fields. The other pages through a store's
 * organisations by keyword and status. Bodies are built as JSONObjects and ApiClient2.postJson
 * delivers the reply to the listener. A JSONException before posting is printed and reported
 * through listener.onError with the default message.
 */
package com.example.torravel.api;

import androidx.annotation.Nullable;

import com.example.torravel.common.ToastUtil;
import com.example.torravel.http.ApiClient2;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import io.reactivex.annotations.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理方
 * */
public class HandleOrgApi {

    // cityName 和 streetName 不提交
    public void addHandleOrg(@NonNull Object handleOrgName,
                          @NonNull Object name,
                          @NonNull Object screenName,
                             @NonNull Object storeId,
                             @NonNull Object businessLicenseNo,
                             @NonNull Object city,
                             @NonNull Object cityCode,
                             @NonNull Object cityName,
                             @NonNull Object county,
                             @NonNull Object countyCode,
                             @NonNull Object creditCode,
                             @NonNull Object province,
                             @NonNull Object provinceCode,
                             @NonNull Object streetName,
                             @NonNull Object street1,
                             @NonNull Object town,
                             @NonNull Object townCode,
                          @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("handleOrgName", handleOrgName);
            jsonObject.put("name", name);
            jsonObject.put("screenName", screenName);
            jsonObject.put("storeId", storeId);
            jsonObject.put("businessLicenseNo", businessLicenseNo);
            // Each region level is sent as a value plus its code: province with provinceCode, city
            // with cityCode, county with countyCode and town with townCode.
            jsonObject.put("city", city);
            jsonObject.put("cityCode", cityCode);
            jsonObject.put("county", county);
            jsonObject.put("countyCode", countyCode);
            jsonObject.put("creditCode", creditCode);
            jsonObject.put("province", province);
            jsonObject.put("provinceCode", provinceCode);
            // The street value goes out under the key street1; the body has no other street key.
            jsonObject.put("street1", street1);
            jsonObject.put("town", town);
            jsonObject.put("townCode", townCode);

            // This path sits under handleorg/, not under the handle/ paths used for handle orders,
            // even though its last segment is addHandle.
            ApiClient2.postJson("handleorg/addHandle", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * status is sent unchanged as a filter, together with keyword and paging. All five keys are
     * always present.
     */
    public void selectStoreHandles(@NonNull Object storeId,
                             @NonNull Object keyword,
                             @NonNull Object pageNo,
                                   @NonNull Object pageSize,
                                   @NonNull Object status,
                             @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("storeId", storeId);
            jsonObject.put("keyword", keyword);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("status", status);

            ApiClient2.postJson("handleorg/selectStoreHandles", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

}
