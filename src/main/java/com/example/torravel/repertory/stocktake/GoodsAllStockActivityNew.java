/*
 * Shows a paged, pull-to-refresh list of stock rows from the goodsstocktake search request,
 * together with the store's cost total and its negative and warning counts. Every load goes
 * through loadStock. It either restarts at offset 0 or asks for the next page of 20, and it sends
 * only the filter values last confirmed in the popup, the search text and the sort order. The
 * popup edits a working copy of category, supplier and the disabled-items toggle; confirming
 * copies it into the saved fields and reloads. Returns from the stock history and from the
 * negative and warning screens always reload the list. stockType is sent as the module and is read
 * by initViews and the adapter, so it must be set before those run.
 */
package com.example.torravel.repertory.stocktake;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.basis.goodsitem.CategoriesSelectDialogActivity;
import com.example.torravel.javabean.FirstCategories;
import com.example.torravel.javabean.SecondCategories;
import com.example.torravel.javabean.ThridCategories;
import com.example.kingnew.myadapter.StockListAdapter;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsCategoryHelper;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.basis.supplier.SupplierListActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import lib.statusbar.StatusBarTint;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.AllStockBean;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.StockAdjustEditDialog;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.google.gson.reflect.TypeToken;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库存管理 (tile 1031): the stock of every item of the store, searched and filtered by category,
 * supplier and disabled items, sorted by name. Shows the total stock cost and how many items are
 * negative or at their warning level; those two open GoodsNegativeStockActivity and
 * GoodsStockWarningActivity, which extend this screen with stockType 1 and 2. A row opens the
 * item's stock history; its adjust button opens StockAdjustEditDialog.
 */
@SuppressLint("SetTextI18n")
public class GoodsAllStockActivityNew extends BaseActivity implements StockListAdapter.OnStockClickListener {

    /**
     * REQUEST_DETAIL is shared by the stock history and the negative and warning screens; any
     * return from them reloads the list.
     */
    private static final int REQUEST_CATEGORY = 1;
    private static final int REQUEST_SUPPLIER = 2;
    private static final int REQUEST_DETAIL = 3;

    Button idBtnback;
    Button newBtn;
    CustomSearchEditTextNew searchEt;
    TextView shaixuantext;
    ImageView ivArrow;
    LinearLayout selectll;
    RecyclerView myrecylerview;
    ImageView goodsstocktakelistwushuju;
    PtrFrameLayout refreshLayout;
    ToggleButton toggleButton;
    RelativeLayout showDisabledGoodsRl;
    TextView goodsitemname;
    LinearLayout goodsitemll;
    TextView suppliername;
    LinearLayout suppliernamell;
    Button btnClean;
    Button btnConfirm;
    LinearLayout allstockselect;
    LinearLayout content;
    LinearLayout allStockList;
    TextView costNumTv;
    TextView pagetitleTv;
    TextView costNumHintTv;
    TextView negativeHintTv;
    TextView stockWarningHintTv;
    TextView negativeTv;
    TextView stockWarningTv;
    TextView orderTv;
    ImageView orderIv;
    LinearLayout orderLl;
    LinearLayout selectLayout;
    RelativeLayout actionBar;
    View divideLine;
    View selectPopEmptyView;

    /**
     * 0 lists every item, 1 only items with negative stock, 2 only items at or under their warning
     * level. Sent to the server as "module".
     */
    protected int stockType = 0;

    private StockListAdapter adapter;
    /**
     * Row offset of the last page requested: reset to 0 on refresh, raised by pageSize on each
     * load-more, and lowered again when that load fails.
     */
    private int startOffset = 0;
    /**
     * A page with fewer rows than this marks the end of the list.
     */
    private int pageSize = 20;

    // The filter being edited in the popup, and the one last applied.
    private String categoryId = "0";
    private String categoryName = "";
    private String supplierId = "0";
    private String supplierName = "";
    private String savedCategoryId = "0";
    private String savedCategoryName = "";
    private String savedSupplierId = "0";
    private String savedSupplierName = "";
    private boolean savedShowDisabled = false;
    /**
     * Sorts by name ascending when true; each tap on the order bar flips it and reloads from the
     * first page.
     */
    private boolean sortAsc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_all_stock_new);
        ButterKnife.bind(this);
        initStatusBar();
        // Must run before initViews and initRecyclerView, which read stockType to hide the
        // counters and to build the adapter.
        initStockTypeAndViewOwn();
        initViews();
        initRecyclerView();
        // The first load shows the loading dialog and starts from offset 0.
        loadStock(true, true);
    }

    protected void initStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 on; StatusBarTint then colours the area
        // behind the translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags = params.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
        }
        StatusBarTint tint = new StatusBarTint(this);
        tint.setStatusBarTintEnabled(true);
        tint.setStatusBarTintResource(R.color.the_theme_color);
    }

    /**
     * Reads the view-owner scope into AppState.viewOwn and sets the list's stock type; the
     * warning and negative-stock screens set their own type after this call.
     */
    protected void initStockTypeAndViewOwn() {
        stockType = 0;
        Map<String, Object> parameters = new LinkedHashMap<>(4);
        parameters.put("groupId", AppState.groupId);
        parameters.put("userId", AppState.userId);
        // The request is not awaited; the stock list loads at the same time, and AppState.viewOwn
        // changes whenever this reply arrives.
        ApiClient.requestDefault("user", "get-user-view-owner", parameters, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    // optInt yields 0 when the reply has no "viewOwn" field.
                    AppState.viewOwn = new JSONObject(responseString).optInt("viewOwn");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * Sets up the title, the summary bar and the listeners; the subclasses hide the filter bar
     * and set their own title after this call.
     */
    protected void initViews() {
        pagetitleTv.setText("库存管理");
        searchEt.setTextHint("输入商品名称、条码");
        allstockselect.setVisibility(View.GONE);
        goodsstocktakelistwushuju.setVisibility(View.GONE);
        // The cost total is shown only to users who may see costs.
        if (AppState.isOwner) {
            costNumTv.setVisibility(View.VISIBLE);
            costNumHintTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the cost fields, so the rest of the
            // summary bar stays in place.
            costNumTv.setVisibility(View.INVISIBLE);
            costNumHintTv.setVisibility(View.INVISIBLE);
        }
        if (stockType != 0) {
            // The fixed lists have no new stocktake button and no counters of their own.
            newBtn.setVisibility(View.GONE);
            negativeTv.setVisibility(View.GONE);
            negativeHintTv.setVisibility(View.GONE);
            stockWarningTv.setVisibility(View.GONE);
            stockWarningHintTv.setVisibility(View.GONE);
        }
        // Sets the starting label "名称 A-Z" and the arrow to match sortAsc.
        updateOrderView();

        // A single listener routes every tap on this screen into onViewClick.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        };
        idBtnback.setOnClickListener(clickListener);
        newBtn.setOnClickListener(clickListener);
        selectll.setOnClickListener(clickListener);
        goodsitemll.setOnClickListener(clickListener);
        suppliernamell.setOnClickListener(clickListener);
        btnClean.setOnClickListener(clickListener);
        btnConfirm.setOnClickListener(clickListener);
        selectPopEmptyView.setOnClickListener(clickListener);
        orderLl.setOnClickListener(clickListener);
        negativeTv.setOnClickListener(clickListener);
        negativeHintTv.setOnClickListener(clickListener);
        stockWarningTv.setOnClickListener(clickListener);
        stockWarningHintTv.setOnClickListener(clickListener);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search from the first page;
                // returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEt.hideKeyboard();
                    loadStock(true, true);
                }
                return false;
            }
        });
    }

    private void initRecyclerView() {
        // The adapter gets stockType, so it must already be final for the subclass screens.
        adapter = new StockListAdapter(activityContext, stockType);
        adapter.setOnStockClickListener(this);
        myrecylerview.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        myrecylerview.setItemAnimator(new DefaultItemAnimator());
        myrecylerview.setAdapter(adapter);

        refreshLayout.setHeaderView(new PtrRefresherLayout(this));
        refreshLayout.addPtrUIHandler(new PtrHeaderView(this, refreshLayout));
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, myrecylerview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh shows no loading dialog, since the pull header already shows
                // progress.
                loadStock(false, true);
            }
        });

        myrecylerview.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
                LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);
                // Scroll events arrive repeatedly; while a page is loading or the end was reached,
                // they are ignored so no page is requested twice.
                if (loadState == LoadMoreHelper.LoadState.TheEnd || loadState == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                // Marked Loading before the request goes out, so scroll events that come in
                // meanwhile hit the guard above.
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadStock(false, false);
            }
        });
    }

    private void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                finish();
                break;
            case R.id.new_btn:
                startActivity(new Intent(activityContext, GoodsstocktakeListActivity.class));
                break;
            case R.id.selectll:
                if (allstockselect.getVisibility() == View.VISIBLE) {
                    hideFilter();
                } else {
                    // the category picker reads the categories the sale screens keep: fetch them when none are kept
                    if (contextHelper.getStringSafe("firstCategories").isEmpty()) {
                        GoodsItemUtils.syncCategories(activityContext, AppState.groupId, contextHelper);
                    }
                    showFilter();
                }
                break;
            case R.id.select_pop_empty_view:
                hideFilter();
                break;
            case R.id.goodsitemll:
                String firstCategoriesJson = contextHelper.getStringSafe("firstCategories");
                FirstCategories firstCategories = JsonUtils.fromJson(firstCategoriesJson, FirstCategories.class);
                if (firstCategories == null) {
                    ToastUtil.showToast(activityContext, "暂无商品分类");
                    break;
                }
                Intent categoryIntent = new Intent(activityContext, CategoriesSelectDialogActivity.class);
                categoryIntent.putExtra("firstCategories", GoodsCategoryHelper.withAllOptions(firstCategories));
                startActivityForResult(categoryIntent, REQUEST_CATEGORY);
                overridePendingTransition(0, 0);
                break;
            case R.id.suppliernamell:
                Intent supplierIntent = new Intent(activityContext, SupplierListActivity.class);
                supplierIntent.putExtra("comefromgoodsinorder", true);
                supplierIntent.putExtra("finishAfterChoose", true);
                supplierIntent.putExtra("showImportBtn", false);
                startActivityForResult(supplierIntent, REQUEST_SUPPLIER);
                break;
            case R.id.btn_clean:
                // Clearing resets only the popup's working values and widgets; the applied filter
                // and the list stay unchanged until confirm.
                categoryId = "0";
                categoryName = "";
                supplierId = "0";
                supplierName = "";
                goodsitemname.setText("");
                suppliername.setText("");
                toggleButton.setChecked(false);
                break;
            case R.id.btn_confirm:
                savedCategoryId = categoryId;
                savedCategoryName = categoryName;
                savedSupplierId = supplierId;
                savedSupplierName = supplierName;
                savedShowDisabled = toggleButton.isChecked();
                // With category "0", supplier "0" and the toggle off, isFilter is false; any one
                // of them set makes it true and marks the filter label as selected.
                boolean isFilter = !"0".equals(savedCategoryId) || !"0".equals(savedSupplierId) || savedShowDisabled;
                shaixuantext.setSelected(isFilter);
                hideFilter();
                loadStock(true, true);
                break;
            case R.id.order_ll:
                sortAsc = !sortAsc;
                updateOrderView();
                loadStock(true, true);
                break;
            case R.id.negative_tv:
            case R.id.negative_hint_tv:
                // These screens are started for a result only so that coming back reloads this
                // list.
                startActivityForResult(new Intent(activityContext, GoodsNegativeStockActivity.class), REQUEST_DETAIL);
                break;
            case R.id.stock_warning_tv:
            case R.id.stock_warning_hint_tv:
                startActivityForResult(new Intent(activityContext, GoodsStockWarningActivity.class), REQUEST_DETAIL);
                break;
        }
    }

    private void updateOrderView() {
        orderTv.setText(sortAsc ? "名称 A-Z" : "名称 Z-A");
        orderIv.setRotation(sortAsc ? 0 : 180);
    }

    /**
     * Opens the filter popup with the values last applied, dropping edits never confirmed.
     */
    private void showFilter() {
        searchEt.hideKeyboard();
        categoryId = savedCategoryId;
        categoryName = savedCategoryName;
        supplierId = savedSupplierId;
        supplierName = savedSupplierName;
        goodsitemname.setText(savedCategoryName);
        suppliername.setText(savedSupplierName);
        toggleButton.setChecked(savedShowDisabled);
        allstockselect.setVisibility(View.VISIBLE);
        // The arrow points up while the popup is open; hideFilter turns it back.
        ivArrow.setRotation(180);
    }

    private void hideFilter() {
        allstockselect.setVisibility(View.GONE);
        ivArrow.setRotation(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return from a REQUEST_DETAIL screen still reloads, since stock may have
        // changed there; other cancelled requests change nothing.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_DETAIL) {
                loadStock(false, true);
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_CATEGORY:
                ThridCategories category = (ThridCategories) data.getSerializableExtra("selectedCategoty");
                // No choice, or the top "all" entry with id "0", clears the category filter.
                if (category == null || ("0".equals(category.getCategoryId()) && "all".equals(category.getName()))) {
                    categoryId = "0";
                    categoryName = "";
                } else {
                    categoryId = category.getCategoryId();
                    categoryName = category.getDescription();
                    if ("1".equals(categoryId)) { // a group's "全部…": the group's own id, found by name as the goods pickers do
                        // There is no break, so if several groups share the name, the last one's
                        // id is used.
                        for (SecondCategories group : JsonUtils.fromJson(contextHelper.getStringSafe("firstCategories"), FirstCategories.class).getSubCategorys()) {
                            if (group.getName().equals(category.getName())) {
                                categoryId = group.getCategoryId();
                            }
                        }
                    }
                }
                goodsitemname.setText(categoryName);
                break;
            case REQUEST_SUPPLIER:
                // Only the working supplier changes here; it is applied when the popup is
                // confirmed.
                supplierId = data.getExtras().getString("supplierId");
                supplierName = data.getExtras().getString("storeUserName");
                suppliername.setText(supplierName);
                break;
            case REQUEST_DETAIL:
                loadStock(false, true);
                break;
        }
    }

    @Override
    public void onItemClick(AllStockBean stockBean) {
        Intent intent = new Intent(activityContext, GoodsInStockDetailActivity.class);
        // Started for a result so that returning from the history reloads the list.
        intent.putExtra("allStockBean", stockBean);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    public void onAdjustClick(AllStockBean stockBean) {
        StockAdjustEditDialog dialog = new StockAdjustEditDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectGoodsItemFromBean", stockBean);
        // The dialog is told not to show the store name.
        bundle.putBoolean("showStoreName", false);
        dialog.setArguments(bundle);
        dialog.setListener(new StockAdjustEditDialog.AdjustListener() {
            @Override
            public void onAdjusted() {
                // After an adjustment the list reloads from the first page so the changed stock
                // and totals show.
                loadStock(true, true);
            }

            @Override
            public void onDismiss() {
            }
        });
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Asks goodsstocktake/search-repertory-new-v360 for a page of stock. The reply carries the
     * page under "itemList" and the store's totals under "totalCost", "negativeCount" and
     * "warningCount".
     */
    private void loadStock(boolean showProgress, final boolean isRefresh) {
        if (showProgress) {
            showLoading();
        }
        if (isRefresh) {
            // For example, the first load asks from 0, two load-mores ask from 20 and then 40, and
            // a refresh goes back to 0.
            startOffset = 0;
        } else {
            startOffset += pageSize;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        // The saved filter values are sent, never the popup's working copy, so unconfirmed edits
        // can't reach the list.
        params.put("supplierId", savedSupplierId);
        params.put("categoryId", savedCategoryId);
        // status 1 lists enabled items only; 0 adds the disabled ones.
        params.put("status", savedShowDisabled ? 0 : 1);
        // The search text is read at each call, so refreshes and load-mores also use text typed
        // but not yet submitted.
        params.put("keywords", searchEt.getText().toString());
        params.put("start", startOffset);
        params.put("pageSize", pageSize);
        params.put("orderBy", "namePY");
        params.put("sort", sortAsc ? "asc" : "desc");
        // The stock type decides which rows the server returns: all, negative or at warning level.
        params.put("module", stockType);
        ApiClient.requestDefault("goodsstocktake", "search-repertory-new-v360", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                // Ends both the loading dialog and the pull header, whichever of them was used.
                finishLoading();
                if (!isRefresh) {
                    // A failed load-more moves the offset back, for example from 40 to 20, so the
                    // next scroll asks for 40 again; the state goes back to Normal so a scroll can
                    // retry.
                    startOffset -= pageSize;
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(msg, activityContext));
            }

            @Override
            public void onSuccess(String result) {
                finishLoading();
                try {
                    // Raises the ApiException handled below when the reply reports an error.
                    ApiException.checkResponse(result, activityContext);
                    JSONObject json = new JSONObject(result);
                    List<AllStockBean> dataList = JsonUtils.fromJsonType(json.getString("itemList"),
                            new TypeToken<List<AllStockBean>>() {
                            }.getType());
                    // The totals are refreshed from every page, load-mores included.
                    showTotals(json);
                    showStockList(dataList, isRefresh);
                } catch (JSONException ex) {
                    // A malformed reply takes the same path as a network error: offset rollback
                    // and a toast.
                    onError(ex.getMessage());
                } catch (ApiException ex) {
                    if (!isRefresh) {
                        startOffset -= pageSize;
                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    }
                    ToastUtil.showToast(activityContext, ex.getMessage());
                }
            }
        }, false);
    }

    private void showTotals(JSONObject json) {
        // A missing total shows as the formatted amount of "0".
        costNumTv.setText(StringUtils.formatAmount(json.optString("totalCost", "0")) + " 元");
        negativeTv.setText(String.valueOf(json.optInt("negativeCount")));
        stockWarningTv.setText(String.valueOf(json.optInt("warningCount")));
    }

    private void showStockList(List<AllStockBean> data, boolean refresh) {
        // A refresh with rows replaces the list, and a load-more appends. A 20-row page leaves
        // loading Normal, while a 7-row page sets TheEnd.
        if (!ListUtils.isEmpty(data)) {
            if (refresh) {
                goodsstocktakelistwushuju.setVisibility(View.GONE);
                myrecylerview.setVisibility(View.VISIBLE);
                adapter.setData(data);
            } else {
                adapter.addData(data);
            }
            if (data.size() < pageSize) {
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
            } else {
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            }
        } else {
            if (refresh) {
                // An empty refresh clears the old rows and shows the empty-list image instead of
                // the list.
                adapter.setData(new ArrayList<AllStockBean>());
                goodsstocktakelistwushuju.setVisibility(View.VISIBLE);
                myrecylerview.setVisibility(View.GONE);
            } else {
                // An empty load-more page means there is nothing further to fetch.
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
            }
        }
    }

    private void finishLoading() {
        dismissLoading();
        // Closes the pull header; this is called after every load, whether or not a pull started
        // it.
        refreshLayout.refreshComplete();
    }
}
