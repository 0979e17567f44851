/*
 * Downloads the store's full customer list from the server and replaces the local offline customer
 * table with it. syncOncePerDay gates this with a key saved in shared preferences, and
 * syncCustomers does the request, parsing and writing. The write runs on an AsyncTask background
 * thread. The optional callback then hears the result on the main thread.
 */
package com.example.torravel.basis.customer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.torravel.DaggerApplication;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.model.Constants;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.timearea.DateFormats;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OfflineCustomerSync {

    private OfflineCustomerSync() {
    }

    /**
     * 每天首次调用时同步一份客户数据到本地
     */
    public static void syncOncePerDay(final Context context) {
        // Runs only while AppState.isLoggedIn is set, the list view is idle, and a session
        // exists. Otherwise the call is a no-op.
        if(AppState.isLoggedIn && !ListViewUtil.isExperienceZh() && !TextUtils.isEmpty(AppState.groupId)) {
            // The key is today's formatted date followed by user, store and group ids, e.g. date
            // "D" with ids 7, 3, 5 gives "D735". A new day, a different user, store or group, or
            // the empty default on first run all make it differ from the saved value.
            final SharedPreferences prefs = DaggerApplication.getInstance().getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE);
            String syncDate = prefs.getString("offlinecustomersynchronizedate", "");
            final String syncKey = DateFormats.DATE_FORMAT.format(System.currentTimeMillis()) + AppState.userId + AppState.storeId + AppState.groupId;
            if (!syncKey.equals(syncDate)) {
                // The key is written only in onSynced, so a failed request or parse leaves the old
                // key and the next call tries again.
                syncCustomers(context, new OfflineSyncCallback() {
                    @Override
                    public void onSynced() {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("offlinecustomersynchronizedate", syncKey);
                        editor.apply();
                    }

                    @Override
                    public void onSyncFailed(String message) {
                        ToastUtil.showToast(context, message);
                    }
                });
            }
        }
    }

    /**
     * Sends company, group and store ids from AppState. Network and parse failures only show a
     * toast. The callback, which may be null, is told only after the local write.
     */
    public static void syncCustomers(@NonNull final Context context, @Nullable final OfflineSyncCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", AppState.companyId);
        params.put("groupId", AppState.groupId);
        params.put("storeId", AppState.storeId);
        ApiClient.requestDefault("user", "get-store-customers-with-app-new", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(context, "同步客户数据失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // An error response throws ApiException here, handled by the toast at the
                    // first catch, so the local table is left unchanged.
                    ApiException.checkResponse(response, context);
                    Type type = new TypeToken<List<CustomerListBean>>() {
                    }.getType();
                    final List<CustomerListBean> customers = (List<CustomerListBean>) JsonUtils.fromJsonType(response, type);
                    // The database replace runs off the main thread. onPostExecute runs back on
                    // it, so the callback may touch views.
                    new AsyncTask<Integer, Integer, Integer>() {
                        @Override
                        protected Integer doInBackground(Integer... params) {
                            LocalDataManager.getInstance(context).replaceOffLineCustomers(customers);
                            // A result of 0 makes onPostExecute take the onSynced branch.
                            return 0;
                        }

                        @Override
                        protected void onPostExecute(Integer integer) {
                            super.onPostExecute(integer);
                            if (callback != null) {
                                if (integer == 0) {
                                    callback.onSynced();
                                } else {
                                    callback.onSyncFailed("同步客户数据失败");
                                }
                            }
                        }
                    }.execute();
                } catch (ApiException e) {
                    ToastUtil.showToast(context, e.getMessage());
                } catch (Exception e) {
                    // Any other exception, such as a bad JSON shape, goes through onError and
                    // shows the generic failure toast.
                    onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Receives the outcome of syncCustomers on the main thread, after the local customer table has
     * been replaced.
     */
    public interface OfflineSyncCallback {
        void onSynced();
        void onSyncFailed(String message);
    }

}
