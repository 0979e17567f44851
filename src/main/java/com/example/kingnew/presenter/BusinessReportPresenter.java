/*
 * Loads a sales and profit report. requestBisinessReport sends the caller's filter map to the
 * goodsstocktake get-user-sale-and-profit endpoint. It then turns the JSON reply into two
 * formatted totals and a per-user list and hands all three to the attached view. Both callbacks
 * share the view given to setView, so it must be attached before any request is made. The
 * lifecycle methods do nothing.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.api2.DataManager;
import com.example.torravel.http.ApiClient;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.UserSalesInfoBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterBisnessReport;
import com.example.kingnew.view.BisnessReportView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessReportPresenter implements PresenterBisnessReport {

   private final DataManager api;
   private final ContextHelper helper;
   private BisnessReportView view;
   /**
    * Used only to look up error text and to let ApiException.checkResponse check replies.
    */
   private Context context;

    @Inject
    public BusinessReportPresenter(DataManager api, ContextHelper helper, Context context) {
        this.api = api;
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void requestBisinessReport(Map<String, Object> map) {
        // Loading is shown before the call, and both callbacks hide it first, so the indicator
        // clears on every outcome.
        view.showLoading();
        ApiClient.requestDefault("goodsstocktake", "get-user-sale-and-profit", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.showError(ToastUtil.getErrorMessageOrDefault(msg, context, "获取销售数据失败"));
            }

            @Override
            public void onSuccess(String response) {
                view.hideLoading();
                try {
                    ApiException.checkResponse(response, context);
                    JSONObject object = new JSONObject(response);
                    // Each total defaults to "0.00" when its key is absent, so a reply without
                    // allsale or allprofit still shows a number; when present, the value goes
                    // through StringUtils.formatAmount.
                    String saleStr = "0.00";
                    if (object.has("allsale")) {
                        saleStr = StringUtils.formatAmount(object.getString("allsale"));
                    }
                    String profitStr = "0.00";
                    if (object.has("allprofit")) {
                        profitStr = StringUtils.formatAmount(object.getString("allprofit"));
                    }
                    // getJSONArray throws if "userInfo" is missing, and the generic catch then
                    // shows an error instead of a report, even when both totals were read.
                    JSONArray array = object.getJSONArray("userInfo");
                    Gson gson = new Gson();
                    // TypeToken keeps the generic List type so Gson builds UserSalesInfoBean
                    // items; if the result is null, neither showReport nor showError runs.
                    List<UserSalesInfoBean> userList = gson.fromJson(array.toString(), new TypeToken<List<UserSalesInfoBean>>() {}.getType());
                    if (userList != null) {
                        view.showReport(userList,saleStr,profitStr);
                    }
                } catch (ApiException e) {
                    view.showError(e.getMessage());
                } catch (Exception e) {
                    view.showError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取销售数据失败"));
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @Override
    public void setView(BisnessReportView v) {
        view = v;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void onDestroy() {

    }

}
