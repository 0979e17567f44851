/*
 * Wraps the handle-order endpoints. Each method copies its arguments into a JSONObject under fixed
 * keys and posts it with ApiClient2.postJson to a handle/ path, and the listener receives the
 * reply. Every method takes storeId from the caller instead of AppState. A JSONException while
 * building the body stops the post; it is printed and sent to listener.onError with
 * ToastUtil.defaultErrorMessage. Only handleOrderList leaves keys out depending on their values.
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
 * 处理单
 * */
public class HandleApi {

    /**
     * The body holds just the order id and the store id; no reason or other field is sent with the
     * revoke.
     */
    public void revokeHandleOrder(@NonNull Object handleOrderId,
                            @NonNull Object storeId,
                            @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("handleOrderId", handleOrderId);
            jsonObject.put("storeId", storeId);

            ApiClient2.postJson("handle/revokeHandleOrder", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Creates a handle order from seven values. handleTypeList is stored as the object passed in,
     * so the caller must supply something JSONObject can serialise, such as a JSONArray.
     */
    public void addHandle(@NonNull Object handleOrgId,
                          @NonNull Object handleOrgName,
                          @NonNull Object orderDate,
                          @NonNull Object storeId,
                          @NonNull Object totalAmount,
                          @NonNull Object description,
                          @NonNull Object handleTypeList,
                          @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("handleOrgId", handleOrgId);
            jsonObject.put("handleOrgName", handleOrgName);
            jsonObject.put("orderDate", orderDate);
            jsonObject.put("storeId", storeId);
            jsonObject.put("totalAmount", totalAmount);
            jsonObject.put("description", description);
            jsonObject.put("handleTypeList", handleTypeList);

            ApiClient2.postJson("handle/addHandle", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Asks which handle types the given store can use; the body holds only storeId.
     */
    public void canHandleTypes(@NonNull Object storeId,
                          @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("storeId", storeId);

            ApiClient2.postJson("handle/canHandleTypes", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Looks up one order; the order id and the store id are both required keys.
     */
    public void handleOrderDetail(@NonNull Object handleOrderId,
                          @NonNull Object storeId,
                          @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("handleOrderId", handleOrderId);
            jsonObject.put("storeId", storeId);

            ApiClient2.postJson("handle/handleOrderDetail", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * The dates are Long and are compared with zero, so a caller passes 0 to leave a bound unset.
     * Boxed values are unboxed by the comparisons below.
     */
    public void handleOrderList(@NonNull Object storeId,
                          @NonNull Long handleEndDate,
                          @NonNull Long handleStartDate,
                          @NonNull Object keyword,
                          @NonNull Object pageNo,
                          @NonNull Object pageSize,
                          @NonNull Object showRevoke,
                          @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("storeId", storeId);
            // A bound is sent only when it is positive. With handleStartDate 0 and handleEndDate
            // 5000, the body carries only handleEndDate, which leaves the range open at the start.
            // With both set to 0, neither key is sent.
            if(handleEndDate>0) jsonObject.put("handleEndDate", handleEndDate);
            if(handleStartDate>0) jsonObject.put("handleStartDate", handleStartDate);
            // keyword, the paging values and showRevoke are always sent, whatever their values.
            jsonObject.put("keyword", keyword);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("showRevoke", showRevoke);

            ApiClient2.postJson("handle/handleOrderList", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Changes only the description of an existing order, found by handleOrderId together with
     * storeId.
     */
    public void updateHandleOrder(@NonNull Object handleOrderId,
                                  @NonNull Object storeId,
                              @NonNull Object description,
                              @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("handleOrderId", handleOrderId);
            jsonObject.put("storeId", storeId);
            jsonObject.put("description", description);

            ApiClient2.postJson("handle/updateHandleOrder", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }
}
