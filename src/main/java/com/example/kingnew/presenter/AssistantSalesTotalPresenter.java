/*
 * Loads sales totals for the assistant sales screen and reports the outcome to an
 * AssistantSalesTotalView. It posts caller-supplied parameters to the goodsstocktake
 * get-goods-out-info-by-user-id endpoint. The view comes from setView and must be set before
 * requestSalesTotalData, because the request starts with showLoading and both callbacks use the
 * view. A successful body is checked with ApiException.checkResponse, parsed into
 * AssistantGoodsOutInfoBean and passed to showSalesData. Every failure path ends in showError, and
 * the lifecycle hooks do nothing.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.api2.DataManager;
import com.example.torravel.http.ApiClient;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.AssistantGoodsOutInfoBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterAssistantSalesTotal;
import com.example.kingnew.view.AssistantSalesTotalView;

import java.util.Map;

import javax.inject.Inject;

public class AssistantSalesTotalPresenter implements PresenterAssistantSalesTotal {
    private AssistantSalesTotalView view;
    private final DataManager dataManager;
    private final ContextHelper utils;
    /**
     * Used only for building error messages and for ApiException.checkResponse.
     */
    private Context context;

    @Inject
    public AssistantSalesTotalPresenter
            (DataManager dataManager, ContextHelper utils, Context context) {
        this.dataManager = dataManager;
        this.utils = utils;
        this.context = context;
    }

    @Override
    public void requestSalesTotalData(Map<String, Object> params) {
        view.showLoading();
        // params is sent unchanged; this method adds no store or user ids of its own, so the
        // caller must supply them.
        ApiClient.requestDefault("goodsstocktake",
                "get-goods-out-info-by-user-id",
                params, new CommonOkhttpReqListener() {

                    @Override
                    public void onError(String error) {
                        // hideLoading runs first in both callbacks so the loading state clears
                        // whatever the outcome.
                        view.hideLoading();
                        view.showError(ToastUtil.getErrorMessageOrDefault(error, context, "获取销售数据失败"));
                    }

                    @Override
                    public void onSuccess(String result) {
                        view.hideLoading();
                        try {
                            // TextUtils.isEmpty treats both null and "" as empty, and such a body
                            // becomes a failure with the fixed fallback message without reaching
                            // checkResponse.
                            if (!TextUtils.isEmpty(result)){
                                ApiException.checkResponse(result,context);
                                AssistantGoodsOutInfoBean assistantGoodsOutInfoBean = JsonUtils.fromJson(result, AssistantGoodsOutInfoBean.class);
                                // A null parse result, for example from a body that parses to
                                // nothing, is reported with the same fallback message as an empty
                                // body.
                                if (assistantGoodsOutInfoBean!=null){
                                    view.showSalesData(assistantGoodsOutInfoBean);
                                }else {
                                    view.showError("获取销售数据失败");
                                }
                            }else {
                                view.showError("获取销售数据失败");
                            }

                        }catch (ApiException e){
                            // ApiException messages are shown as they are. Any other exception,
                            // including one thrown inside showSalesData, goes through
                            // getErrorMessageOrDefault with the fixed message as the default.
                            view.showError(e.getMessage());
                        } catch (Exception e) {
                            view.showError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取销售数据失败"));
                            e.printStackTrace();
                        }
                    }
                }, false);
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
    public void setView(AssistantSalesTotalView view) {
        this.view = view;
    }

    @Override
    public void onCreate() {

    }
}
