/*
 * Registers the current store as a VIP and uploads its shop image through the organization
 * endpoints, reporting to a NewStoreVipView set by setView. upDataShopImage gives the view a large
 * and a small image id, and onAddVipUser takes a small and a large image id, so the ids from an
 * upload can feed a later add-vip-user call. uploadShopImage sends the same upload but returns the
 * raw response to its caller instead of going through the view. A successful onAddVipUser writes
 * vipAuditStatus and vipId into the global AppState. The lifecycle hooks do nothing.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.api2.DataManager;
import com.example.torravel.api2.ResponseParser;
import com.example.torravel.http.ApiClient;
import com.example.torravel.exception.ApiException;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterNewStoreVip;
import com.example.kingnew.view.NewStoreVipView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 新增VIP的P
 */

public class NewStoreVipPresenter implements PresenterNewStoreVip {

    private NewStoreVipView view;

    private final DataManager dataManager;

    private ResponseParser uploadHelper;
    private Context context;

    @Inject
    public NewStoreVipPresenter(DataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.context = context;
    }

    @Override
    public void pause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setView(NewStoreVipView view) {
        // Must be set before onAddVipUser or upDataShopImage, because their callbacks call the
        // view unconditionally.
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onAddVipUser(String shopName, String smallImageId,
                             String largerImageId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", AppState.storeId);
        params.put("companyId",  AppState.companyId);
        // The start and end dates and the second and third image slots are sent as 0, and
        // vipAuditStatus as 1. Only the first image pair and the store name come from the caller;
        // storeId and companyId come from AppState.
        params.put("vipStartDate", 0);
        params.put("vipEndDate", 0);
        params.put("vipAuditStatus", 1);
        params.put("oneSmallImageId", smallImageId);
        params.put("oneLargeImageId", largerImageId);
        params.put("twoSmallImageId", 0);
        params.put("twoLargeImageId", 0);
        params.put("threeSmallImageId", 0);
        params.put("threeLargeImageId", 0);
        params.put("storeName", shopName);
        ApiClient.requestDefault("organization",
                "add-vip-user", params, new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String from) {
                        view.showError(ToastUtil.getErrorMessageOrDefault(from, context, "请求失败"));
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            ApiException.checkResponse(result, context);
                            JSONObject json = new JSONObject(result);
                            // If vipAuditStatus is missing, neither AppState field changes. If
                            // only vipId is missing, vipLevel is already updated when getInt
                            // throws and onVipAdded is skipped.
                            AppState.vipLevel = json.getInt("vipAuditStatus");
                            AppState.vipId = json.getInt("vipId");
                            view.onVipAdded();
                        } catch (ApiException e) {
                            view.showError(e.getMessage());
                        } catch (Exception e) {
                            // Parse failures are routed to this listener's onError, so they show
                            // through showError with the same default message as network errors.
                            onError(e.getMessage());
                        }
                    }

                });
    }

    @Override
    public void upDataShopImage(String encodedImage) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", AppState.storeId);
        params.put("bytes", encodedImage);
        ApiClient.requestDefault("organization", "update-store-image", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String from) {
                view.showUploadError(ToastUtil.getErrorMessageOrDefault(from, context, "上传失败"));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    ApiException.checkResponse(result,context);
                    JSONObject jsonObject = new JSONObject(result);
                    // Arguments go large id first, then small. get(...).toString() accepts a
                    // number or a string value, and a missing key throws and lands in
                    // showUploadError.
                    view.onImageUploaded(jsonObject.get("largerImageId").toString(), jsonObject.get("smallImageId").toString());
                } catch (ApiException e) {
                    view.showUploadError(e.getMessage());
                } catch (Exception e) {
                    view.showUploadError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "上传失败"));
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @Override
    public String uploadShopImage(String encodedImage) {
        // Unlike upDataShopImage, the response string is returned as is, with no checkResponse or
        // JSON parsing, so the caller must detect server errors itself.
        Map<String, Object> params = new ArrayMap<>();
        params.put("storeId", AppState.storeId);
        params.put("bytes", encodedImage);
        return ApiClient.requestDefaultSync("organization",
                "update-store-image", params, false);
    }


}
