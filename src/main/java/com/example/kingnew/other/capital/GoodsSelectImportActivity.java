/*
 * Shows the goods of another store group as a selectable list and copies the chosen ones into the
 * current group. On creation it reads the source group id from the intent, wires the buttons and
 * search box, and sets up the list. It then requests every item of that group in one call and
 * keeps the result in goodsList; every redraw goes through showGoods. Typing filters goodsList
 * locally, tapping a row toggles it in the adapter's selection, and the select-all label and
 * import button follow that selection. Import sends the selected ids to the server, resyncs local
 * goods and closes with RESULT_OK.
 */
package com.example.kingnew.other.capital;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.kingnew.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.SearchFilter;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.kingnew.myadapter.GoodsImportAdapter;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONObject;

public class GoodsSelectImportActivity extends BaseActivity implements View.OnClickListener, GoodsImportAdapter.OnGoodsClickListener {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.select_all_tv)
    TextView selectAllTv;
    @Bind(R.id.search_et)
    CustomSearchEditTextNew searchEt;
    @Bind(R.id.goodsitem_list_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.import_btn)
    Button importBtn;

    /**
     * Holds the selection state; the activity reads the selected ids and the all-selected status
     * from it instead of tracking them itself.
     */
    private GoodsImportAdapter adapter;
    /**
     * Full unfiltered list from the last successful load. Filtering always starts from it, so
     * clearing the search brings back every item.
     */
    private List<GoodsItemBean> goodsList;
    /**
     * Group to copy from, taken from the fromGroupId intent extra; it is 0 when the extra is
     * missing.
     */
    private long groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_select_import);
        ButterKnife.bind(this);
        // The order matters: views are bound before listeners attach, and the adapter exists
        // before the load is sent, because the response calls showGoods, which uses both the
        // adapter and the search box. searchWatcher and touchListener are field initializers, so
        // they already exist here.
        initListeners();
        initData();
        initRecyclerView();
        loadGoodsItems();
    }

    /**
     * An item is kept when its name, input code or bar code matches the keyword. With an empty
     * keyword or no loaded list, goodsList is shown unchanged. Example: three loaded items and a
     * keyword that matches only one item's bar code gives a one-item searchList.
     */
    private void filterGoods(String keyword) {
        if (TextUtils.isEmpty(keyword) || goodsList == null) {
            showGoods(goodsList);
            return;
        }

        List<GoodsItemBean> searchList = new ArrayList<>();
        // goodsList is only set once the load request succeeds; before then the check above
        // returns early and shows the empty state.
        for (GoodsItemBean goodsItemBean : goodsList) {
            if (SearchFilter.matchesKeyword(goodsItemBean.getName(), keyword)
                    || SearchFilter.matchesKeyword(goodsItemBean.getInputCode(), keyword)
                    || SearchFilter.matchesKeyword(goodsItemBean.getBarCode(), keyword)) {
                searchList.add(goodsItemBean);
            }
        }
        showGoods(searchList);
    }

    /**
     * Filters after every edit, including clearing the box, which passes an empty keyword and
     * restores the full list.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            filterGoods(s.toString());
        }
    };

    /**
     * Copies from the group this screen was opened with into the current AppState group, sending
     * only the ids that the adapter reports as selected.
     */
    private void copySelectedItems() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("fromGroupId", groupId);
        params.put("toGroupId", AppState.groupId);
        params.put("itemIds", adapter.getSelectedItemIds());
        ApiClient.requestDefault("goodsitem", "copy-store-items", params, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, activityContext);
                    JSONObject jsonObject = new JSONObject(response);
                    // The result is compared as text, so only the exact string true counts as
                    // success; anything else goes to onError with the import-failed message.
                    if ("true".equals(jsonObject.optString("result"))) {
                        showToast(" 成功导入" + jsonObject.optString("copyNum") + "个商品");
                        // The screen returns RESULT_OK and closes whether the resync succeeds or
                        // fails, because the copy has already been done on the server by this
                        // point.
                        GoodsItemUtils.syncGoodsItems(activityContext, AppState.storeId, AppState.groupId, AppState.userId, new GoodsItemUtils.SyncCallback() {
                            @Override
                            public void onSynced() {
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFailed(String msg) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                        // Runs as soon as the sync has started, not when it ends, so the loading
                        // indicator disappears while the sync is still in progress.
                        dismissLoading();
                    } else {
                        onError("商品导入失败");
                    }
                } catch (ApiException ae) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, ae.getMessage());
                } catch (Exception e) {
                    dismissLoading();
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(errorMsg, activityContext, "商品导入失败"));
            }
        });
    }

    /**
     * Asks for everything at once: start 0 with a page size of Integer.MAX_VALUE means no paging,
     * which is why showGoods marks the load state as finished.
     */
    private void loadGoodsItems() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("start", 0);
        params.put("status", 1);
        params.put("pageSize", Integer.MAX_VALUE);

        ApiClient.requestDefault("goodsitem", "get-all-items-with-page", params, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, activityContext);
                    Type type = new TypeToken<List<GoodsItemBean>>() {
                    }.getType();
                    // The cast is unchecked; the TypeToken supplies the generic element type that
                    // Gson needs to build GoodsItemBean objects.
                    goodsList = (List<GoodsItemBean>) JsonUtils.fromJsonType(response, type);
                    // With nothing to pick, select-all is disabled; showGoods then shows the empty
                    // image.
                    if (ListUtils.isEmpty(goodsList)) {
                        selectAllTv.setEnabled(false);
                    }

                    showGoods(goodsList);
                } catch (ApiException ae) {
                    ToastUtil.showToast(activityContext, ae.getMessage());
                } catch (Exception e) {
                    onError(e.getMessage());
                } finally {
                    // Runs on success and on both caught failures, so the indicator is always
                    // dismissed once a response arrives.
                    dismissLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(errorMsg, activityContext, ToastUtil.defaultErrorMessage));
            }
        });
    }

    private void initRecyclerView() {
        // Vertical list; setHasFixedSize tells the RecyclerView that its own size does not change
        // with the adapter's contents.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        adapter = new GoodsImportAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Any touch on the list collapses the search box.
        mRecyclerView.setOnTouchListener(touchListener);
        adapter.setOnGoodsClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Drops this screen from the shared open-activities list so that the list does not keep a
        // destroyed activity.
        if (DaggerApplication.openActivities.contains(this)) {
            DaggerApplication.openActivities.remove(this);
        }
        super.onDestroy();
    }

    private void initData() {
        searchEt.setTextHint("输入商品的名称、拼音、条码");
        // Source group id, used by both the load and the copy requests.
        groupId = getIntent().getLongExtra("fromGroupId", 0);
    }

    private void initListeners() {
        backBtn.setOnClickListener(this);
        selectAllTv.setOnClickListener(this);
        importBtn.setOnClickListener(this);
        searchEt.addTextWatcher(searchWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returning false leaves the event unconsumed, so scrolling and row clicks still reach the
     * RecyclerView after the search box collapses.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            searchEt.collapse();
            return false;
        }
    };

    private void downloadOrderTemplate() {
        showLoading();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("groupId", AppState.groupId);
        paramsMap.put("customerId", 0);
        paramsMap.put("userId", AppState.userId);
        paramsMap.put("context", "{}");
        ApiClient.requestDefault("goodsoutorder", "download-goods-out-order", paramsMap, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(final String response) {
                try {
                    Log.i("dev", "testDownLoadFiles: response = " + response);
                    ApiException.checkResponse(response, activityContext);
                } catch (ApiException ae) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, ae.getMessage());
                } catch (Exception e) {
                    dismissLoading();
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(errorMsg, activityContext, "导入失败"));
            }
        });
    }

    /**
     * Derives both controls from the adapter. Example: with three items and one selected, import
     * is enabled and the label reads 全选; with all three selected, the label reads 全不选.
     */
    private void refreshSelectState() {
        if (adapter.getSelectedItemIds().size() > 0) {
            importBtn.setEnabled(true);
        } else {
            importBtn.setEnabled(false);
        }

        if (adapter.isAllSelected()) {
            selectAllTv.setText("全不选");
        } else {
            selectAllTv.setText("全选");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.select_all_tv:
                // The label itself holds the toggle state: when it reads 全选, the tap selects
                // everything, and otherwise it clears the selection. The label and the import
                // button are set directly here, not through refreshSelectState.
                if (selectAllTv.getText().toString().equals("全选")) {
                    selectAllTv.setText("全不选");
                    adapter.selectAll(true);
                    importBtn.setEnabled(true);
                } else {
                    adapter.selectAll(false);
                    selectAllTv.setText("全选");
                    importBtn.setEnabled(false);
                }
                break;
            case R.id.import_btn:
                // An import with no selection only shows a hint, and no request is sent.
                if (ListUtils.isEmpty(adapter.getSelectedItemIds())) {
                    showToast("请先选择商品");
                    return;
                }

                copySelectedItems();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void showGoods(List<GoodsItemBean> goodsItemBeanList) {
        try {
            // A null or empty list swaps the list for the no-data image and leaves the adapter's
            // data unchanged.
            if (ListUtils.isEmpty(goodsItemBeanList)) {
                noDataIv.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                noDataIv.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                adapter.setData(goodsItemBeanList);
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                // Selection state is refreshed only when the search is empty. While a filter is
                // active, the label and import button keep the state from the last unfiltered
                // refresh or the last tap.
                if (TextUtils.isEmpty(searchEt.getText().toString())) {
                    refreshSelectState();
                }
            }
        } catch (Exception e) {
            // A failure while drawing is logged and reported with the default error toast instead
            // of ending the screen.
            e.printStackTrace();
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        }
    }

    @Override
    public void onGoodsClick(GoodsItemBean goodsItemBean) {
        // Selection is toggled by item id, not by row position, and then the button and label are
        // recomputed.
        adapter.toggleSelection(goodsItemBean.getItemId());
        refreshSelectState();
    }
}
