/*
 * Covers recycle orders: create, revoke, detail, filtered list, and the last parameters recorded
 * for a goods item. Each is posted as a JSONObject to a recycle/ path through ApiClient2.postJson,
 * and the listener receives the reply. Every method takes storeId from the caller.
 * getLastGoodsParams drops a null goodsId and getRecycleList drops non-positive handle dates. JSON
 * errors before posting are printed and reported as listener.onError with the default message.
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
 * 回收
 * */
public class RecycleApi {

    /**
     * goodsList is stored as the object passed in, so it must be something JSONObject can
     * serialise, such as a JSONArray.
     */
    public void addRecycle(@NonNull Object customerId,
                          @NonNull Object customerName,
                          @NonNull Object goodsList,
                          @NonNull Object orderDate,
                          @NonNull Object storeId,
                          @NonNull Object totalAmount,
                          @NonNull Object description,
                          @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("customerId", customerId);
            jsonObject.put("customerName", customerName);
            jsonObject.put("goodsList", goodsList);
            jsonObject.put("orderDate", orderDate);
            jsonObject.put("storeId", storeId);
            jsonObject.put("totalAmount", totalAmount);
            jsonObject.put("description", description);

            ApiClient2.postJson("recycle/addRecycle", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * The revoke sends only the order id and the store id.
     */
    public void revokeRecycle(@NonNull Object recycleOrderId,
                              @NonNull Object storeId,
                              @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("recycleOrderId", recycleOrderId);
            jsonObject.put("storeId", storeId);

            ApiClient2.postJson("recycle/revokeRecycle", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * goodsName and storeId are always sent; goodsId may be null.
     */
    public void getLastGoodsParams(@NonNull Object goodsName,
                              @NonNull Object goodsId,
                              @NonNull Object storeId,
                              @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("goodsName", goodsName);
            // When goodsId is null the key is left out, so the lookup rests on goodsName and
            // storeId alone.
            if (goodsId != null)
                jsonObject.put("goodsId", goodsId);
            jsonObject.put("storeId", storeId);

            ApiClient2.postJson("recycle/lastGoodsParams", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * A detail lookup needs both the order id and its storeId.
     */
    public void getRecycleDetail(@NonNull Object recycleOrderId,
                             @NonNull Object storeId,
                             @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("recycleOrderId", recycleOrderId);
            jsonObject.put("storeId", storeId);

            ApiClient2.postJson("recycle/recycleDetail", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * The two date pairs are handled differently. The handle dates are Long and filtered by sign,
     * while the recycle dates and the two show flags are sent whatever their values.
     */
    public void getRecycleList(@NonNull Object storeId,
                          @NonNull Long handleEndDate,
                          @NonNull Long handleStartDate,
                          @NonNull Object keyword,
                          @NonNull Object pageNo,
                          @NonNull Object pageSize,
                          @NonNull Object recycleEndDate,
                          @NonNull Object recycleStartDate,
                          @NonNull Object showHandle,
                          @NonNull Object showRevoke,
                          @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("storeId", storeId);
            // For example, handleStartDate 0 with handleEndDate 9000 sends only handleEndDate, and
            // two zeros send neither key.
            if(handleEndDate>0) jsonObject.put("handleEndDate", handleEndDate);
            if(handleStartDate>0) jsonObject.put("handleStartDate", handleStartDate);
            jsonObject.put("keyword", keyword);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            // The recycle date bounds are always present, even when a caller has no range to
            // apply.
            jsonObject.put("recycleEndDate", recycleEndDate);
            jsonObject.put("recycleStartDate", recycleStartDate);
            jsonObject.put("showHandle", showHandle);
            jsonObject.put("showRevoke", showRevoke);

            ApiClient2.postJson("recycle/recycleList", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }
}
