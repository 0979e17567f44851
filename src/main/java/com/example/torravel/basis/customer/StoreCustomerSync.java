/*
 * Fetches the store's customer list and hands it to saveCustomers, which replaces the local
 * offline table on a background thread and then calls onSynced. Network failures, a null list and
 * most exceptions reach onSyncFailed, but an ApiException only shows a toast. The callback is used
 * without a null check, so callers must pass one. Separately, loadCropTree fills the static
 * cropTree field from the crop API, and any failure leaves the previous value in place.
 */
package com.example.torravel.basis.customer;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.exception.ApiException;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CropTreeBean;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StoreCustomerSync {

    public static void syncStoreCustomers(final Context context, final CustomerSyncCallback callback) {
        // Same company, group and store ids as the other customer sync.
        Map<String, Object> params = new ArrayMap<>();
        params.put("companyId", AppState.companyId);
        params.put("groupId", AppState.groupId);
        params.put("storeId", AppState.storeId);
        ApiClient.requestDefault("user", "get-store-customers-with-app-new", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                // Network errors show a toast and are reported through the callback.
                String message = ToastUtil.getErrorMessageOrDefault(error, context, "商品分类同步失败");
                ToastUtil.showToast(context, message);
                callback.onSyncFailed(message);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log.i("dev", "onSuccess: response = "+response);
                    ApiException.checkResponse(response, context);
                    // A null list from parsing reports "同步失败" through the callback. No write
                    // happens, so the previous local table stays.
                    if (response != null) {
                        Type type = new TypeToken<List<CustomerListBean>>() {
                        }.getType();
                        List<CustomerListBean> customers = (List<CustomerListBean>) JsonUtils.fromJsonType(response, type);
                        if (customers != null) {
                            saveCustomers(context, customers, callback);
                        } else {
                            callback.onSyncFailed("同步失败");
                        }
                    }
                } catch (ApiException e) {
                    // An error response only shows a toast. onSyncFailed is not called on this
                    // path.
                    ToastUtil.showToast(context, e.getMessage());
                } catch (Exception e) {
                    // Other exceptions go through onError, which shows a toast and then calls
                    // onSyncFailed with the same message.
                    onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Replaces the local customers with the given list off the main thread, then calls onSynced on
     * the main thread. This method has no failure path to the callback.
     */
    public static void saveCustomers(final Context context, final List<CustomerListBean> customers, final CustomerSyncCallback callback) {
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                LocalDataManager.getInstance(context).replaceOffLineCustomers(customers);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                callback.onSynced();
            }
        }.execute();
    }

    /**
     * Null until the first successful loadCropTree, and overwritten by each later success.
     */
    public static CropTreeBean cropTree;

    /**
     * Only a JSON body whose code is 200 replaces cropTree with the parsed data object. Any other
     * code, or a parse exception, is routed to onError, which is empty, so failures are silent.
     */
    public static void loadCropTree() {
        CustomerApi.cropApi.queryCropTree(new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") == 200) {
                        cropTree = JsonUtils.fromJson(json.optString("data"), CropTreeBean.class);
                    } else {
                        String message = json.optString("message");
                        // An empty server message falls back to ToastUtil.defaultErrorMessage.
                        onError(StringUtils.isEmpty((Object) message) ? ToastUtil.defaultErrorMessage : json.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(ToastUtil.defaultErrorMessage);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    public interface CustomerSyncCallback {
        void onSynced();

        void onSyncFailed(String message);
    }

}
