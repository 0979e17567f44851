/*
 * Loads sales return records for an AssistantSalesReturnView from the goodsoutorderreturn module.
 * requestSalesReturnData shows loading and sends the caller's params. Its listener hides loading
 * before it delivers a parsed list or an error message. setView must be called first, because both
 * the request and its callbacks use the view.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.api2.DataManager;
import com.example.torravel.http.ApiClient;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.AssistantOrderReturnBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterAssistantSalesReturn;
import com.example.kingnew.view.AssistantSalesReturnView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AssistantSalesReturnPresenter implements PresenterAssistantSalesReturn {
    private AssistantSalesReturnView view;
    private Context context;

    private final DataManager dataManager;
    private final ContextHelper appHelper;

    /**
     * Dagger constructs this through its factory, and the view comes later from setView.
     */
    @Inject
    public AssistantSalesReturnPresenter(DataManager dataManager, ContextHelper appHelper, Context context) {
        this.dataManager = dataManager;
        this.appHelper = appHelper;
        this.context = context;
    }

    /**
     * The trailing false after the listener is passed to ApiClient, as in the sales detail list
     * request.
     */
    @Override
    public void requestSalesReturnData(Map<String, Object> params) {
        view.showLoading();
        ApiClient.requestDefault("goodsoutorderreturn", "get-goods-out-order-return-by-user-id", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String info) {
                view.hideLoading();
                view.showError(ToastUtil.getErrorMessageOrDefault(info, context, "获取退货数据失败"));
            }

            @Override
            public void onSuccess(String info) {
                view.hideLoading();
                try {
                    // An empty body only hides loading, and both showReturnData and showError are
                    // skipped.
                    if (!TextUtils.isEmpty(info)) {
                        // Checked before parsing, so an ApiException reaches the view as its
                        // message.
                        ApiException.checkResponse(info, context);

                        Gson gson = new Gson();
                        // The body is parsed as a JSON array of AssistantOrderReturnBean. A body
                        // that is not an array throws and falls to the general catch with the
                        // fallback text.
                        List<AssistantOrderReturnBean> beanList = gson.fromJson(info, new TypeToken<List<AssistantOrderReturnBean>>() {
                        }.getType());
                        // Null or empty parse results are replaced by a new list, so the view
                        // never receives null.
                        if (ListUtils.isEmpty(beanList)) {
                            beanList = new ArrayList<>();
                        }
                        view.showReturnData(beanList);
                    }
                } catch (ApiException e) {
                    view.showError(e.getMessage());
                } catch (Exception e) {
                    view.showError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取退货数据失败"));
                    e.printStackTrace();
                }
            }
        }, false);
    }


    /**
     * No lifecycle work is needed, since the presenter holds only the view and its injected
     * references.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setView(AssistantSalesReturnView view) {
        this.view = view;
    }
}
