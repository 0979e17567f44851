/*
 * Loads sales detail data for an assistant screen from two HTTP endpoints and hands the results to
 * an AssistantSalesDetailView. Each request first shows the loading state and calls
 * ApiClient.requestDefault with a module name, an action and the caller's params. Its listener
 * then hides loading before it delivers data or an error message. The view is shared state set
 * through setView, so it must be set before either request is made.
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
import com.example.torravel.javabean.SalesDetailBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterAssistantSalesDetail;
import com.example.kingnew.view.AssistantSalesDetailView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AssistantSalesDetailPresenter implements PresenterAssistantSalesDetail {
    private AssistantSalesDetailView view;
    private Context context;

    private final DataManager dataManager;
    private final ContextHelper appHelper;

    /**
     * Dagger builds the presenter through this constructor, via
     * AssistantSalesDetailPresenter_Factory. The view is not injected and arrives later through
     * setView.
     */
    @Inject
    public AssistantSalesDetailPresenter(DataManager dataManager, ContextHelper appHelper, Context context) {
        this.dataManager = dataManager;
        this.appHelper = appHelper;
        this.context = context;
    }

    /**
     * Fetches the sales detail list. Both onError and onSuccess call hideLoading before anything
     * else, so the loading state ends once the listener fires, whatever the outcome.
     */
    @Override
    public void requestSalesDetailData(Map<String, Object> params) {
        view.showLoading();
        // The trailing false is passed through to ApiClient unchanged; the item request below uses
        // requestDefault and omits it.
        ApiClient.requestDefault("goodsoutorder", "get-out-orders-by-g_-c_-u_-t_-s", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String info) {
                view.hideLoading();
                view.showError(ToastUtil.getErrorMessageOrDefault(info, context, "获取销售详情数据失败"));
            }

            @Override
            public void onSuccess(String info) {
                view.hideLoading();
                try {
                    // An empty body is turned into an ApiException, so the first catch shows its
                    // fixed message instead of handing an empty string to Gson.
                    if (TextUtils.isEmpty(info)) {
                        throw new ApiException("获取销售详情数据失败");
                    }
                    // Runs before parsing, so an ApiException raised here reaches the view by its
                    // message and the body is never read as a list.
                    ApiException.checkResponse(info, context);
                    List<SalesDetailBean> data = new ArrayList<>();
                    Gson gson = new Gson();
                    // The whole body is read as a JSON array of SalesDetailBean. A body that is
                    // not an array throws, and the general catch turns that into the fallback
                    // text.
                    List<SalesDetailBean> beanList = gson.fromJson(info, new TypeToken<List<SalesDetailBean>>() {
                    }.getType());
                    // A null or empty parse result leaves data empty, so showSalesDetails receives
                    // an empty list and never null.
                    if (!ListUtils.isEmpty(beanList)) {
                        for (SalesDetailBean bean : beanList) {
                            data.add(bean);
                        }
                    }
                    view.showSalesDetails(data);
                } catch (ApiException e) {
                    view.showError(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取销售详情数据失败"));
                }
            }
        }, false);
    }

    /**
     * Fetches one order's items. Unlike the list request, the body is not parsed here but is
     * passed as a raw string to showItemDetail.
     */
    @Override
    public void requestSalesDetailItemData(Map<String, Object> params) {
        view.showLoading();
        ApiClient.requestDefault("goodsoutorder", "get-out-orders-by-order-id-v430", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String info) {
                view.hideLoading();
                view.showError(ToastUtil.getErrorMessageOrDefault(info, context, "获取销售详情数据失败"));
            }

            @Override
            public void onSuccess(String info) {
                view.hideLoading();
                try {
                    // An empty body only hides loading, and neither showItemDetail nor showError
                    // is called in that case.
                    if (!TextUtils.isEmpty(info)) {
                        ApiException.checkResponse(info, context);
                        view.showItemDetail(info);
                    }
                } catch (ApiException e) {
                    view.showError(e.getMessage());
                    e.printStackTrace();
                } catch (Exception e) {
                    view.showError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取销售详情数据失败"));
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The lifecycle hooks are empty, and all work happens in the request methods and their
     * callbacks.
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

    /**
     * Must be called before either request method, since both call view.showLoading at once and
     * use view again in their callbacks.
     */
    @Override
    public void setView(AssistantSalesDetailView view) {
        this.view = view;
    }
}
