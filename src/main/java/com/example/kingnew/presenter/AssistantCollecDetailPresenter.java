/*
 * Loads one page of a staff member's debt collections for a time range. requestCollecDetailData
 * posts the store, user id, time range and a row window, then hands the parsed list or an error
 * message to the view. setView must be called before a response arrives, since both callbacks use
 * the view field directly. The lifecycle methods do nothing.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CollecDetailBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterAssistantCollecDetail;
import com.example.kingnew.view.AssistantCollecDetailView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the debt collections one staff member took in a time range, a page at a time.
 */
public class AssistantCollecDetailPresenter implements PresenterAssistantCollecDetail {

    private AssistantCollecDetailView view;
    private Context context;

    public AssistantCollecDetailPresenter(Context context) {
        this.context = context;
    }

    /**
     * searchKey is the staff member's user id; currentPage is the offset of the first row.
     */
    @Override
    public void requestCollecDetailData(String searchKey, long startTime, long endTime, int currentPage, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("storeId", AppState.storeId);
        params.put("userId", searchKey);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // start is a row offset and end is offset + pageSize; for example, offset 40 with pageSize
        // 20 asks for rows 40 to 60.
        params.put("start", currentPage);
        params.put("end", currentPage + pageSize);
        ApiClient.requestDefault("customerreturnaccount", "get-customer-return-account-by-user-id", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String info) {
                view.showError(ToastUtil.getErrorMessageOrDefault(info, context, "获取收款数据失败"));
            }

            @Override
            public void onSuccess(String info) {
                try {
                    List<CollecDetailBean> beanList = null;
                    // An empty body skips both the response check and the parse, so the view
                    // receives an empty list.
                    if (!TextUtils.isEmpty(info)) {
                        ApiException.checkResponse(info, context);
                        beanList = new Gson().fromJson(info, new TypeToken<List<CollecDetailBean>>() {
                        }.getType());
                    }
                    // A null parse result also becomes an empty list, so onCollecDetailLoaded
                    // never receives null.
                    if (ListUtils.isEmpty(beanList)) {
                        beanList = new ArrayList<>();
                    }
                    view.onCollecDetailLoaded(beanList);
                } catch (ApiException e) {
                    view.showError(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取收款数据失败"));
                }
            }
        }, false);
    }

    @Override
    public void setView(AssistantCollecDetailView view) {
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
