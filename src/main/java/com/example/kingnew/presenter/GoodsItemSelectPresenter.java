/*
 * Presenter for choosing goods items, drawing both on server requests and on a local cache held by
 * LocalDataManager. Categories, paged items and a supplier's items come straight from ApiClient
 * calls. Keyword and category searches read the cache instead. onSynchronizeAllGoods downloads
 * every item in one request and writes it into the cache on a background AsyncTask. onGetAllItem
 * uses it to fill an empty cache before reading again. Results go to the GoodsItemSelectView given
 * to setView, which the callbacks read when they run.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.SearchFilter;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.SecondCategories;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.api2.DataManager;
import com.example.torravel.api2.ResponseParser;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterGoodsItemSelect;
import com.example.kingnew.view.GoodsItemSelectView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.torravel.dian.GoodsItemBean;

public class GoodsItemSelectPresenter implements PresenterGoodsItemSelect {
    private final DataManager model;
    private Context context;

    private GoodsItemSelectView view;
    private ResponseParser goodsRepository;
    private LocalDataManager goodsCache;

    @Inject
    public GoodsItemSelectPresenter(DataManager model, Context context) {
        this.model = model;
        this.context = context;

        goodsCache = LocalDataManager.getInstance(context);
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
    public void setView(GoodsItemSelectView view) {
        this.view = view;
    }

    @Override
    public void onGetAllCategory() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);

        ApiClient.requestDefault("goodscategory","get-categories-with-app", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                view.onGetCategoryFailed(ToastUtil.getErrorMessageOrDefault(error, context, "获取商品分类失败"));
            }

            @Override
            public void onSuccess(String jsonDate) {
                try {
                    ApiException.checkResponse(jsonDate, context);
                    view.onGetCategorySuccess(jsonDate);
                } catch (ApiException e) {
                    view.onGetCategoryFailed(e.getMessage());
                } catch (Exception e) {
                    view.onGetCategoryFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取商品分类失败"));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onGetAllItem(String keyword) {
        // Delegates with allStatus false.
        onGetAllItem(keyword, false);
    }

    @Override
    public void onGetAllItem(final String keyword, final boolean allStatus) {
        // The cache read and sort run in doInBackground off the main thread. onPostExecute runs on
        // the main thread, where the view is called.
        new AsyncTask<Object, Object, List<GoodsItemBean>>(){
            @Override
            protected List<GoodsItemBean> doInBackground(Object[] params) {
                LocalDataManager cache = LocalDataManager.getInstance(context);
                List<GoodsItemBean> goodsItemBeans = cache.getGoodsItems(allStatus, keyword, "");
                // Whatever ListUtils.isEmpty flags is replaced by a fresh empty list, so
                // onPostExecute always receives a list object. Non-empty results are ordered by
                // GoodsItemBean's own compareTo.
                if(ListUtils.isEmpty(goodsItemBeans)){
                    goodsItemBeans = new ArrayList<>();
                }else {
                    Collections.sort(goodsItemBeans);
                }
                return goodsItemBeans;
            }

            @Override
            protected void onPostExecute(List<GoodsItemBean> goodsItemBeans) {
                if(!ListUtils.isEmpty(goodsItemBeans)){
                    view.onGetAllItemSuccess(goodsItemBeans);
                }else {
                    // nothing cached yet: fetch all goods from the server before reading the cache again
                    if (TextUtils.isEmpty(keyword)){
                        // Only an empty keyword starts the full download. A keyword with no cached
                        // match returns an empty list at once, so a search never triggers a sync.
                        onSynchronizeAllGoods(new OnSynchronizeListener() {
                            @Override
                            public void onSynchronized(List<GoodsItemBean> goodsItemBeans) {
                                // After the sync the cache is read again on the main thread with
                                // allStatus false, whatever the caller passed. The list handed to
                                // the listener is ignored, and this second read is not sorted.
                                List<GoodsItemBean> temp = LocalDataManager.getInstance(context).getGoodsItems(false, keyword, "");
                                view.onGetAllItemSuccess(temp);
                            }
                        });
                    }else {
                        view.onGetAllItemSuccess(new ArrayList<GoodsItemBean>());
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onGetAllItemByPage(int start, int pageSize) {
        // Requests one page of items with status fixed to 1; start and pageSize pass through
        // unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("start", start);
        params.put("pageSize", pageSize);
        params.put("status", 1);

        ApiClient.requestDefault("goodsitem","get-all-items-with-page", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                view.onGetItemsByPageFailed(ToastUtil.getErrorMessageOrDefault(error, context, "获取数据失败"));
            }

            @Override
            public void onSuccess(String jsonDate) {
                try {
                    ApiException.checkResponse(jsonDate, context);
                    Gson gson = new Gson();
                    Type type=new TypeToken<List<GoodsItemBean>>(){}.getType();
                    // Gson reads the whole body as a JSON array. For an empty body Gson returns
                    // null, which skips the sort and reaches the view as null.
                    ArrayList<GoodsItemBean> goodsItemBeans = gson.fromJson(jsonDate, type);
                    if (!ListUtils.isEmpty(goodsItemBeans)) {
                        Collections.sort(goodsItemBeans);
                    }
                    view.onGetItemsByPageSuccess(goodsItemBeans);
                } catch (ApiException e) {
                    view.onGetItemsByPageFailed(e.getMessage());
                } catch (Exception e) {
                    view.onGetItemsByPageFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取数据失败"));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onGetAllItemBySupplierId(String supplierId, final String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("supplierId", supplierId);

        ApiClient.requestDefault("goodsinorderreturn","get-goods-items-by-group-supplier-distinct-py", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                view.onGetSupplierItemsFailed(ToastUtil.getErrorMessageOrDefault(error, context, "获取数据失败"));
            }

            @Override
            public void onSuccess(String jsonDate) {
                try {
                    ApiException.checkResponse(jsonDate, context);
                    Gson gson = new Gson();
                    Type type=new TypeToken<List<GoodsItemBean>>(){}.getType();
                    ArrayList<GoodsItemBean> goodsItemBeans = gson.fromJson(jsonDate, type);
                    // Without a keyword the server list is returned sorted. With one, each item is
                    // matched through SearchFilter.matchesKeyword on its name, or on goodsName
                    // when name is empty, and only the matches are sorted and returned.
                    if(TextUtils.isEmpty(keyword)){
                        if (!ListUtils.isEmpty(goodsItemBeans)) {
                            Collections.sort(goodsItemBeans);
                        }
                        view.onGetSupplierItemsSuccess(goodsItemBeans);
                    }else {
                        if(!ListUtils.isEmpty(goodsItemBeans)){
                            List<GoodsItemBean> temp = new ArrayList<GoodsItemBean>();
                            for (GoodsItemBean data : goodsItemBeans) {
                                String nameString = data.getName();
                                if (TextUtils.isEmpty(nameString)) {
                                    nameString = data.getGoodsName();
                                }
                                if (SearchFilter.matchesKeyword(nameString, keyword)){
                                    temp.add(data);
                                }
                            }
                            if (!ListUtils.isEmpty(temp)) {
                                Collections.sort(temp);
                            }
                            view.onGetSupplierItemsSuccess(temp);
                        }else {
                            // With a keyword, a null or empty server list becomes a fresh empty
                            // list. Without one, the server result is passed through as is.
                            view.onGetSupplierItemsSuccess(new ArrayList<GoodsItemBean>());
                        }
                    }
                } catch (ApiException e) {
                    view.onGetSupplierItemsFailed(e.getMessage());
                } catch (Exception e) {
                    view.onGetSupplierItemsFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取数据失败"));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onGetItemsByGroupCategory(String categoryDescription, String goodsNameKeywords) {
        // Reads only the local cache, synchronously on the caller's thread, so results depend on
        // an earlier sync. The keyword is passed first and the description second, the reverse of
        // this method's parameter order.
        List<GoodsItemBean> beans = LocalDataManager.getInstance(context)
                .searchGoodsByCategoryDescription(goodsNameKeywords, categoryDescription);
        view.onGetCategoryItemsSuccess(beans);
    }

    /**
     * 通过次级分类获取商品
     */
    @Override
    public void onLoadDataBySecondCategories(String search, SecondCategories secondCategories) {
        // Same cache search as onGetItemsByGroupCategory, keyed on the second category's
        // description. A null secondCategories throws NullPointerException before any search.
        List<GoodsItemBean> beans = LocalDataManager.getInstance(context)
                .searchGoodsByCategoryDescription(search, secondCategories.getDescription());
        view.onGetCategoryItemsSuccess(beans);
    }

    @Override
    public void onSynchronizeAllGoods(final OnSynchronizeListener listener) {
        // start 0 with a pageSize of Integer.MAX_VALUE asks for every item in a single page.
        // status is 2 here, where the paged request sends 1.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("start", 0);
        params.put("status", 2);
        params.put("pageSize", Integer.MAX_VALUE);

        ApiClient.requestDefault("goodsitem","get-all-items-with-page", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                view.onSynchronizeFailed(ToastUtil.getErrorMessageOrDefault(error, context, "获取商品数据失败"));
            }

            @Override
            public void onSuccess(String jsonDate) {
                try {
                    ApiException.checkResponse(jsonDate, context);
                    Gson gson = new Gson();
                    Type type=new TypeToken<List<GoodsItemBean>>(){}.getType();
                    final List<GoodsItemBean> goodsItemBeans = gson.fromJson(jsonDate, type);
                    // A non-empty list is written to the cache with the current store and user ids
                    // on a background thread. The listener then runs on the main thread, only
                    // after that write. An empty or null list skips the write and goes to the
                    // listener directly.
                    if (!ListUtils.isEmpty(goodsItemBeans)) {
                        new AsyncTask<Object, Object, Object>() {
                            @Override
                            protected Object doInBackground(Object... params) {
                                LocalDataManager.getInstance(context)
                                        .syncGoodsItems(goodsItemBeans, AppState.storeId, AppState.userId);
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                if(listener != null){
                                    listener.onSynchronized(goodsItemBeans);
                                }
                                super.onPostExecute(o);
                            }
                        }.execute();
                    }else {
                        if(listener != null){
                            listener.onSynchronized(goodsItemBeans);
                        }
                    }
                } catch (ApiException e) {
                    // On any failure the listener is never called. A caller such as onGetAllItem
                    // then receives no success callback, only onSynchronizeFailed.
                    view.onSynchronizeFailed(e.getMessage());
                } catch (Exception e) {
                    view.onSynchronizeFailed(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取商品数据失败"));
                    e.printStackTrace();
                }
            }
        });
    }
}
