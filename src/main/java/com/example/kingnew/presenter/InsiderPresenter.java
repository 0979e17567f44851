/*
 * Loads a store's staff list from the server and hands it to an InsiderView. Both request methods
 * read ids from AppState, show the loading indicator and call ApiClient on the "user" service.
 * Their callbacks hide loading, check the response with ApiException.checkResponse, parse the list
 * into storeMembers and pass it to showStoreMembers, and turn any failure into a view message.
 * setView must be called before either request, because every path dereferences view.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.api2.DataManager;
import com.example.torravel.http.ApiClient;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.StoreMemberBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterInsider;
import com.example.kingnew.view.InsiderView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsiderPresenter implements PresenterInsider {

    private final DataManager model;
    private final ContextHelper prefs;

    private InsiderView view;

    private Context context;

    /**
     * Starts as an empty list and is replaced wholesale by each successful load; getStoreMembers
     * returns this same reference, not a copy.
     */
    private List<StoreMemberBean> storeMembers;

    @Inject
    public InsiderPresenter(DataManager model, ContextHelper prefs, Context context) {
        this.model = model;
        this.prefs = prefs;
        this.context = context;
        this.storeMembers = new ArrayList<>();
    }


    @Override
    public void getAllStoreUsers(int type) {
        view.showLoading();
        String url;
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        // A zero or positive type selects the regular endpoint and is sent as a parameter, e.g.
        // type 0 sends type=0 to get-all-store-users. Any negative type, e.g. -1, selects the
        // presell endpoint and sends no type.
        if (type >= 0) {
            url = "get-all-store-users";
            params.put("type", type);
        } else {
            url = "get-presell-all-store-users";
        }
        ApiClient.requestDefault("user", url, params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String e) {
                view.hideLoading();
                view.showMessage(ToastUtil.getErrorMessageOrDefault(e, context, "获取开单人列表失败"));
            }

            @Override
            public void onSuccess(String s) {
                view.hideLoading();
                try {
                    // An empty body is turned into an exception so that the generic catch below
                    // shows the default failure message.
                    if (TextUtils.isEmpty(s)) {
                        throw new Exception("获取店员列表失败");
                    }
                    ApiException.checkResponse(s, context);
                    JSONObject object = new JSONObject(s);
                    String rtn = object.optString("code");
                    // Only code "200" updates the list. Any other code shows the server's message
                    // as a toast and leaves storeMembers and the view's list as they were.
                    if ("200".equals(rtn)) {
                        Gson gson = new Gson();
                        // If the response has no data array, array is null, and the resulting
                        // NullPointerException lands in the generic catch.
                        JSONArray array = object.optJSONArray("data");
                        storeMembers = gson.fromJson(array.toString(), new TypeToken<List<StoreMemberBean>>() {
                        }.getType());
                        view.showStoreMembers(storeMembers);
                    } else {
                        ToastUtil.showAppToast(object.optString("message"));
                    }

                } catch (ApiException e) {
                    view.showMessage(e.getMessage());
                } catch (Exception e) {
                    view.showMessage(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取店员列表失败"));
                }

            }
        }, false);
    }

    @Override
    public List<StoreMemberBean> getStoreMembers() {
        return storeMembers;
    }


    @Override
    public void setView(InsiderView view) {
        this.view = view;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRequestInsiders() {
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", AppState.companyId);
        params.put("groupId", AppState.groupId);
        params.put("storeId", AppState.storeId);

        ApiClient.requestDefault("user", "get-store-assistents-with-app", params, new CommonOkhttpReqListener() {

            @Override
            public void onError(String e) {
                view.hideLoading();
                view.showMessage(ToastUtil.getErrorMessageOrDefault(e, context, "获取店员列表失败"));
            }

            @Override
            public void onSuccess(String s) {
                view.hideLoading();
                try {
                    if (TextUtils.isEmpty(s)) {
                        throw new Exception("获取店员列表失败");
                    }
                    ApiException.checkResponse(s, context);
                    // Unlike getAllStoreUsers, this deserializes the whole response body as the
                    // list, with no code check and no data field.
                    storeMembers = JsonUtils.fromJsonType(s, new TypeToken<List<StoreMemberBean>>() {
                    }.getType());
                    view.showStoreMembers(storeMembers);
                } catch (ApiException e) {
                    view.showMessage(e.getMessage());
                } catch (Exception e) {
                    view.showMessage(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取店员列表失败"));
                }

            }
        }, false);
    }
}
