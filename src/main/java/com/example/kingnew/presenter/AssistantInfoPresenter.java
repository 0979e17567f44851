/*
 * Removes a staff member from the current store. deleteAssistant shows loading, posts the company,
 * store and user id, and reports the outcome through the view. On success the view shows a toast
 * and closes; on any failure it only shows a toast, so the screen stays open. setView must be
 * called before deleteAssistant.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.api2.DataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterAssistantInfo;
import com.example.kingnew.view.AssistantInfoView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for the staff member screen: removes the member from the current store.
 */
public class AssistantInfoPresenter implements PresenterAssistantInfo {

    private AssistantInfoView view;
    private final DataManager dataManager;
    private final ContextHelper contextHelper;
    private Context context;

    @Inject
    public AssistantInfoPresenter(DataManager dataManager, ContextHelper contextHelper, Context context) {
        this.dataManager = dataManager;
        this.contextHelper = contextHelper;
        this.context = context;
    }

    @Override
    public void deleteAssistant(String uid) {
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", AppState.companyId);
        params.put("storeId", AppState.storeId);
        params.put("userId", uid);

        ApiClient.requestDefault("user", "delete-store-user-v360", params, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                // Progress is dismissed first in both callbacks, so it closes whatever the
                // outcome.
                view.dismissProgress();
                try {
                    // An empty body counts as a failure and ends in the general catch, which shows
                    // the default delete-failed text.
                    if (TextUtils.isEmpty(response)) {
                        throw new Exception();
                    }
                    ApiException.checkResponse(response, context);
                    view.showToast("删除成功");
                    view.finishView();
                } catch (ApiException aex) {
                    view.showToast(aex.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "删除失败"));
                }
            }

            @Override
            public void onError(String message) {
                view.dismissProgress();
                view.showToast(ToastUtil.getErrorMessageOrDefault(message, context, "删除失败"));
            }
        });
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

    @Override
    public void setView(AssistantInfoView view) {
        this.view = view;
    }
}
