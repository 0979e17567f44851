/*
 * Presenter for a single customer's detail screen, with two requests: loading the customer record
 * and setting its status. Both go through ApiClient.requestDefault and check the response with
 * ApiException.checkResponse. Both report to the CustomerMessageView given to setView. Every
 * failure of either request ends in the same onRequestFailed callback, so the view cannot tell
 * from the callback which request failed. The view field is read when each callback runs, so it
 * must be set before responses arrive.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterCustomerMessage;
import com.example.kingnew.view.CustomerMessageView;

import java.util.HashMap;
import java.util.Map;

public class CustomerMessagePresenter implements PresenterCustomerMessage {

    private Context context;

    private CustomerMessageView view;

    public CustomerMessagePresenter(Context context) {
        this.context = context;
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
    public void setView(CustomerMessageView view) {
        this.view = view;
    }

    @Override
    public void onGetCustomerMes(String customerId) {
        Map<String, Object> params = new HashMap<>();
        // The store id comes from AppState.storeId; on success the raw response JSON is passed
        // to the view unparsed.
        params.put("storeId", AppState.storeId);
        params.put("customerId", customerId);

        ApiClient.requestDefault("user","get-store-customer-with-app", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                view.onRequestFailed(ToastUtil.getErrorMessageOrDefault(error, context, "加载用户信息错误"));
            }

            @Override
            public void onSuccess(String jsonDate) {
                try {
                    ApiException.checkResponse(jsonDate, context);
                    view.onGetCustomerMessageSuccess(jsonDate);
                }catch (ApiException e) {
                    view.onRequestFailed(e.getMessage());
                } catch (Exception e) {
                    view.onRequestFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "加载用户信息错误"));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onModifyStatus(final String customerId, boolean selected) {
        // selected true sends status 1 and false sends 0. This is an absolute value chosen by the
        // caller, unlike the list presenter, which toggles the bean's current status.
        int status = selected ? 1 : 0;

        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("storeId", customerId);

        ApiClient.requestDefault("organization","update-status", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                view.onRequestFailed(ToastUtil.getErrorMessageOrDefault(error, context, "操作失败"));
            }

            @Override
            public void onSuccess(String jsonDate) {
                try {
                    ApiException.checkResponse(jsonDate, context);
                    // Success carries no data back, so the view has to keep the state it asked for
                    // if it needs to show it.
                    view.onModifyStatusSuccess();
                }catch (ApiException e) {
                    view.onRequestFailed(e.getMessage());
                } catch (Exception e) {
                    view.onRequestFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "操作失败"));
                    e.printStackTrace();
                }
            }
        });
    }
}
