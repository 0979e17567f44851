/*
 * Loads goods items for a list screen and keeps the local database in step with the server.
 * onGetGoodsList reads from LocalDataManager on a background task. It goes to the server only when
 * the local result is empty and no search text was given. onSyncGoodsItemList always fetches the
 * server list and writes it locally. Both background paths call loadRemoteGoodsItems, which
 * reports failure only through the shared errorMessage field, and each task's onPostExecute shows
 * that message instead of its normal result. onGetStoreHQInfo is a separate network request for
 * chain company data, with toasts gated by its showError flag.
 */
package com.example.kingnew.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.kingnew.common.WeakActivityAsyncTask;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ChainCompanyBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterGoodsList;
import com.example.kingnew.view.GoodsListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表数据加载实现
 *
 */

public class GoodsListPresenterImpl implements PresenterGoodsList {
    private GoodsListView view;
    private Context context;
    /**
     * Shared across all tasks this presenter starts. It is set in the background by
     * loadRemoteGoodsItems and cleared after onPostExecute in either task shows it, so
     * overlapping loads and syncs can see each other's error.
     */
    private String errorMessage;

    public GoodsListPresenterImpl(Context context){
        this.context=context;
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
    public void setView(GoodsListView view) {
        this.view=view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onGetGoodsList(final String search, final String category, boolean showAll, boolean isShow) {
        final boolean finalShowAll = showAll;
        new AsyncTask() {

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // hideLoading runs even when isShow was false and showLoading was never called.
                view.hideLoading();
                // A non-empty errorMessage wins over the list, so after a failed remote fetch the
                // view gets the error rather than the local result.
                if(!TextUtils.isEmpty(errorMessage)){
                    view.showError(errorMessage);
                    errorMessage=null;
                }else{
                    List<GoodsItemBean> goodItemList = (List<GoodsItemBean>) o;
                    view.showGoodsList(goodItemList);
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if(isShow)
                    view.showLoading();
            }

            @Override
            protected List<GoodsItemBean> doInBackground(Object[] param) {
                List<GoodsItemBean> goodsItemBeans = LocalDataManager.getInstance(context).getGoodsItems(finalShowAll, search,category);
                // Example: an empty local table with search "" triggers a remote fetch, while
                // search "abc" with no local match returns an empty list without contacting the
                // server.
                if ((ListUtils.isEmpty(goodsItemBeans)) && TextUtils.isEmpty(search)) {
                    List<GoodsItemBean> datas  = loadRemoteGoodsItems();
                    if (!ListUtils.isEmpty(datas)) {
                        // Only a non-empty download is written. The local query is then repeated,
                        // so search, category and showAll apply to the synced rows rather than to
                        // the raw download.
                        LocalDataManager.getInstance(context).syncGoodsItems(datas, AppState.storeId,AppState.userId);
                    }
                    goodsItemBeans = LocalDataManager.getInstance(context).getGoodsItems(finalShowAll, search,category);
                }
                // Collections.sort uses the natural ordering of GoodsItemBean, so the list reaches
                // the view ordered the same way on both paths.
                Collections.sort(goodsItemBeans);
                return goodsItemBeans;
            }
        }.execute();
    }

    @Override
    public void onGetStoreHQInfo(boolean showError) {
        Map<String,Object> hqInfoMap = new HashMap<>();
        hqInfoMap.put("groupId",AppState.groupId);
        hqInfoMap.put("storeId",AppState.storeId);
        ApiClient.requestDefault("user", "get-store-chain-company", hqInfoMap, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response,context);
                    JSONObject jo=new JSONObject(response);
                    // checkResponse runs first. The code check then chooses between showing the
                    // chain list and toasting the server message, or the default error text when
                    // that message is empty.
                    if (jo.optString("code").equals("200")) {
                        List<ChainCompanyBean> chainInfo = JsonUtils.fromJsonType(jo.optString("data"), new TypeToken<List<ChainCompanyBean>>() {}.getType());
                        view.showChainCompanies(chainInfo,showError);
                    }else{
                        if(!TextUtils.isEmpty(jo.optString("message"))){
                            if(showError)
                                view.showToast(jo.optString("message"));
                        }else{
                            if(showError)
                                view.showToast(ToastUtil.defaultErrorMessage);
                        }
                    }
                }
                catch (ApiException ex){
                    // Every failure path toasts only when showError is true; otherwise failures
                    // stay silent apart from the stack trace in the generic catch.
                    if(showError)
                        view.showToast(ex.getMessage());
                }
                catch (Exception e) {
                    if(showError)
                        view.showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "请求失败"));
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                if(showError)
                    view.showToast(ToastUtil.getErrorMessageOrDefault(message, context, "请求失败"));
            }
        });
    }

    @Override
    public void onSyncGoodsItemList() {
        new WeakActivityAsyncTask(context) {
            // Written in doInBackground and read in onPostExecute; it stays 0 when the download
            // was empty or failed.
            int itemCount = 0;
            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // errorMessage is shown once and then reset to null, as in onGetGoodsList.
                if (TextUtils.isEmpty(errorMessage)) {
                    if (itemCount > 0) {
                        view.showToast("已同步全部商品");
                        view.refreshGoodsList();
                    } else {
                        view.showToast("还没有商品，请先新增商品");
                    }
                } else {
                    view.showToast(errorMessage);
                    errorMessage = null;
                }
            }

            @Override
            protected String doInBackground(Object[] param) {
                List<GoodsItemBean> datas = loadRemoteGoodsItems();
                // A failed or empty download becomes an empty list, and syncGoodsItems still runs
                // with it; any error is then shown by onPostExecute in place of the count message.
                if (ListUtils.isEmpty(datas)) {
                    datas = new ArrayList<>();
                } else {
                    itemCount = datas.size();
                }
                LocalDataManager.getInstance(context).syncGoodsItems(datas, AppState.storeId,AppState.userId);
                return null;
            }
        }.execute();
    }

    private List<GoodsItemBean> loadRemoteGoodsItems() {
        List<GoodsItemBean> datas = new ArrayList<>();
        try {
                JSONObject params = new JSONObject();
                params.put("groupId", AppState.groupId);
                // One request with start 0 and pageSize Integer.MAX_VALUE asks for every matching
                // item in a single page.
                params.put("start", 0);
                params.put("status", 2);
                params.put("pageSize", Integer.MAX_VALUE);
                Object ret = AppState.sessionStore.callJsonRpc("goodsitem", "get-all-items-with-page", params);
                // The RPC result is turned into a JSONArray and back into text so Gson can map it
                // to a list of GoodsItemBean.
                JSONArray jsonArrayNew=new JSONArray(ret.toString());
                Gson gson=new Gson();
                datas=gson.fromJson(jsonArrayNew.toString(), new TypeToken<List<GoodsItemBean>>() {
                }.getType());
        } catch (Exception e) {
            // Any exception, including a result that is not a JSON array, sets errorMessage, and
            // the empty list created at the top is returned. The generic default text is swapped
            // for a goods-specific message.
            errorMessage = ToastUtil.getErrorMessage(e.getMessage(), context);
            if (errorMessage .equals(ToastUtil.defaultErrorMessage)) {
                errorMessage = "获取商品数据失败";
            }
        }
        return datas;
    }
}
