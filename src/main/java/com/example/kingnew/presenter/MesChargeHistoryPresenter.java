/*
 * Loads one page of the group's SMS credit purchase history. onGetChargeHistory turns a page
 * number into a row window, posts it with the group id, and passes the parsed list or an error
 * message to the view. setView must be called before a response arrives. The lifecycle methods do
 * nothing.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.MesChargeHistoryBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterMesChargeHistory;
import com.example.kingnew.view.MesChargeHistoryView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the SMS credit purchase history, a page at a time.
 */
public class MesChargeHistoryPresenter implements PresenterMesChargeHistory {

    private MesChargeHistoryView view;
    private Context context;

    public MesChargeHistoryPresenter(Context context) {
        this.context = context;
    }

    /**
     * Pages start at 1; the server takes the rows from start (inclusive) to end (exclusive).
     */
    @Override
    public void onGetChargeHistory(int pageNumber, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        // Example: pageSize 20 gives rows 0 to 20 for page 1 and rows 40 to 60 for page 3.
        params.put("start", (pageNumber - 1) * pageSize);
        params.put("end", pageNumber * pageSize);
        ApiClient.requestDefault("smsorder", "get-sms-order-by-group-id", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                view.onLoadError(ToastUtil.getErrorMessageOrDefault(error, context, "获取充值记录失败"));
            }

            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<MesChargeHistoryBean> list = new ArrayList<>();
                    // An empty body skips the check and the parse, so the view receives an empty
                    // list.
                    if (!TextUtils.isEmpty(response)) {
                        ApiException.checkResponse(response, context);
                        ArrayList<MesChargeHistoryBean> parsed = new Gson().fromJson(response,
                                new TypeToken<ArrayList<MesChargeHistoryBean>>() {
                                }.getType());
                        // A null parse result keeps the empty list, so onHistoryLoaded never
                        // receives null.
                        if (parsed != null) {
                            list = parsed;
                        }
                    }
                    view.onHistoryLoaded(list);
                } catch (ApiException e) {
                    // Server-reported errors show their own message; other failures fall back to
                    // the default text.
                    view.onLoadError(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onLoadError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取充值记录失败"));
                }
            }
        });
    }

    @Override
    public void setView(MesChargeHistoryView view) {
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
