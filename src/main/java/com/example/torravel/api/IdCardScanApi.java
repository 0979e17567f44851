/*
 * Groups the ID-card scanning calls. Most methods build a JSONObject and post it with
 * ApiClient2.postJson, and the reply goes to a listener. uploadIdCardImage instead sends a
 * multipart image through a service from ApiClient2.createService and blocks on execute. Scan
 * quota, purchase orders, scan history, corporate lookups and card checks all follow the same
 * build-then-post pattern. JSON-building failures become listener.onError with
 * ToastUtil.defaultErrorMessage, while upload failures go to IdentifyCallback.onFailure.
 */
package com.example.torravel.api;

import androidx.annotation.Nullable;

import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.javabean.GetIdentifyBean;
import com.example.torravel.http.ApiClient2;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.service.IdentifyCallback;
import com.example.torravel.network.apiInterface.CommonRequestApiNew;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证识别
 * */
public class IdCardScanApi {

    /**
     * The body holds only storeId; the remaining quota comes back through the listener.
     */
    public void getUnusedTimes( @NonNull Object storeId,
                               @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("storeId", storeId);
            ApiClient2.postJson("idcardscan/unusedTimes", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Uses the same four keys as addIdCardScanOrder, but groupId and storeId are passed in, and
     * the body is posted to the wallet order path.
     */
    public void addIdCardScanOrderByWallet(@NonNull Object groupId,
                                @NonNull Object storeId,
                                @NonNull Object totalPrice,
                                @NonNull Object quantity,
                                @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("groupId", groupId);
            jsonObject.put("storeId", storeId);
            jsonObject.put("quantity", quantity);
            jsonObject.put("totalPrice", totalPrice);
            ApiClient2.postJson("idcardscan/addIdCardScanOrderByWallet", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Pages scan history for a store; pageNo and pageSize are forwarded unchanged.
     */
    public void getIdCardScanHistory(@NonNull Object storeId,
                                @NonNull Object pageNo,
                                @NonNull Object pageSize,
                                @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("storeId", storeId);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            ApiClient2.postJson("idcardscan/bdIdCardScanHistory", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * The body is an empty JSONObject with no put calls, so no JSONException can arise and no try
     * block is needed.
     */
    public void getIdCardScanOrderParams(@Nullable CommonOkhttpReqListener listener){
        JSONObject jsonObject = new JSONObject();
        ApiClient2.postJson("idcardscan/getIdCardScanOrderParams", jsonObject, listener);
    }

    // 同步上传图片，需在子线程调用
    public void uploadIdCardImage(@NonNull Object storeId,
                                  @NonNull Object imageFile,
                                  @Nullable IdentifyCallback callback){
        // Builds a typed service for this one upload. uploadFile2 takes the auth token and the
        // path as explicit arguments.
        CommonRequestApiNew uploadService = ApiClient2.createService(CommonRequestApiNew.class);

        // imageFile is declared as Object but must be a File. Any other type throws
        // ClassCastException here, before the try block, so it reaches the caller rather than
        // callback.onFailure.
        File file = (File) imageFile;

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The whole file becomes the part body. It is sent under form field img1 with the file's
        // own name.
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("img1", file.getName(), requestBody);

        HashMap<String, RequestBody> params = new HashMap<>();
        // storeId is sent as a text/plain part in the params map, converted to text with
        // String.valueOf.
        params.put("storeId", createTextBody(String.valueOf(storeId)));

        try {
            // execute runs the call on the current thread and waits for it, which is why this
            // method must stay off the main thread. A response with no body, or a read error,
            // throws and is handled by the catch below.
            String bodyStr = uploadService.uploadFile2(ApiClient2.getAuthToken(), "idcardscan/bdIdCardScan", imgFile, params).execute().body().string();
            // The text is parsed into GetIdentifyBean and passed to onSuccess, so the callback
            // runs on the same background thread.
            GetIdentifyBean identifyBean = JsonUtils.fromJson(bodyStr, GetIdentifyBean.class);
            callback.onSuccess(identifyBean);
        }catch (Exception e){
            e.printStackTrace();
            // A failed upload or parse reaches the callback's onFailure with the default text.
            callback.onFailure(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Looks up a company by pid under the corporate/ path; pid is the only key sent.
     */
    public void searchCorporateByPid(@NonNull Object pid,
                                      @Nullable CommonOkhttpReqListener listener){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("pid", pid);
            ApiClient2.postJson("corporate/aqcSearchByPid", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Uses the same keys as getIdCardScanHistory but posts to idcardscan/addHistory.
     */
    public void addScanHistory(@NonNull Object storeId,
                               @NonNull Object pageNo,
                               @NonNull Object pageSize,
                               @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("storeId", storeId);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            ApiClient2.postJson("idcardscan/addHistory", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Looks up companies by name; the keyword is sent as given.
     */
    public void searchCorporateByName(@NonNull Object keyword,
                                @Nullable CommonOkhttpReqListener listener){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("keyword", keyword);
            ApiClient2.postJson("corporate/aqcSearchByName", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * groupId and storeId are taken from AppState.groupId and AppState.storeId, not
     * passed in.
     */
    public void addIdCardScanOrder(@NonNull Object quantity,
                                @NonNull Object totalPrice,
                                @Nullable CommonOkhttpReqListener listener){

        // Sends the same keys as addIdCardScanOrderByWallet, so only the path and the source of
        // the ids differ.
        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("groupId", AppState.groupId);
            jsonObject.put("storeId", AppState.storeId);
            jsonObject.put("quantity", quantity);
            jsonObject.put("totalPrice", totalPrice);
            ApiClient2.postJson("idcardscan/addIdCardScanOrder", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Sends a card number and a name for the given store; the result arrives on the listener.
     */
    public void jdwxIdCardScan(@NonNull Object idCardNo,
                               @NonNull Object name,
                               @NonNull Object storeId,
                               @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("idCardNo", idCardNo);
            jsonObject.put("name", name);
            jsonObject.put("storeId", storeId);
            ApiClient2.postJson("idcardscan/jdwxIdCardScan", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * cardNo and cardName go out under the keys idCardNo and name, the same keys jdwxIdCardScan
     * uses, plus customerId.
     */
    public void jdwxIdCardScanQuickSaveCustomer(@NonNull Object customerId,
            @NonNull Object cardNo,
            @NonNull Object cardName,
            @NonNull Object storeId,
            @Nullable CommonOkhttpReqListener listener){

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("customerId", customerId);
            jsonObject.put("idCardNo", cardNo);
            jsonObject.put("name", cardName);
            jsonObject.put("storeId", storeId);
            ApiClient2.postJson("idcardscan/jdwxIdCardScanQuickSaveCustomer", jsonObject, listener);

        }catch(JSONException e){
            e.printStackTrace();
            listener.onError(ToastUtil.defaultErrorMessage);
        }
    }
    /**
     * Wraps a plain string as a text/plain part for the params map in uploadIdCardImage.
     */
    private static RequestBody createTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
