/*
 * Lets the user pick one stock item and a destination store as the first step of a stock transfer,
 * showing the AppState store as the source, then hands both to the second step. onCreate reads a
 * destination store from the intent, wires the listeners, builds the list with pull-to-refresh and
 * scroll-to-load-more, shows the store names and loads the first page. loadGoods, showGoodsList
 * and the error paths share startOffset and pageSize to page through the search results, and every
 * keyword change restarts from offset zero. An item can be chosen only once a destination store is
 * set, and a successful second step closes this screen too.
 */
package com.example.torravel.repertory.transfer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.AllStockBean;
import com.example.torravel.javabean.UserLoginBean;
import com.example.kingnew.myadapter.StockSelectAdapter;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.user.store.MyStoreSelectActivity;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;
import app.utils.SimpleTextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 选择要调剂的商品
 */

public class GoodsSelectTransferStep1Activity extends BaseActivity implements View.OnClickListener, StockSelectAdapter.OnItemSelectListener {
    /**
     * Request code for the second step; an OK result from it finishes this activity as well.
     */
    private static final int REQUEST_STEP2 = 2;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.search_keyword_et)
    CustomSearchEditTextNew searchKeywordEt;
    @Bind(R.id.goodsitem_list_rv)
    RecyclerView goodsItemListRv;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.layout_goodsitemselect2)
    RelativeLayout wholeLayout;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.action_bar)
    View actionBar;
    @Bind(R.id.transfer_from_store_name_tv)
    TextView transferFromStoreNameTv;
    @Bind(R.id.transfer_to_store_name_tv)
    TextView transferToStoreNameTv;
    @Bind(R.id.transfer_to_store_ll)
    LinearLayout transferToStoreLl;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;

    /**
     * Request code for the store picker opened from the destination-store row.
     */
    private static final int REQUEST_SELECT_STORE = 1;
    /**
     * Offset of the most recently requested page: loadGoods resets it to 0 on a refresh and adds
     * pageSize before a load-more, and both failure paths subtract pageSize again. With pageSize
     * 20, two load-mores move it 0, 20, 40, and a failed third request goes from 60 back to 40.
     */
    private int startOffset = 0;
    /**
     * Page size sent to the server and also the end-of-list test in showGoodsList: a page shorter
     * than this means no more data.
     */
    private int pageSize = 20;
    /**
     * Updated by globalLayoutListener; touchListener reads it so it only asks to hide the keyboard
     * while one is showing.
     */
    private boolean keyboardVisible = false;
    private StockSelectAdapter goodsAdapter;
    /**
     * Set only by onSelect after its checks pass, and sent to the second step by openStep2.
     */
    private AllStockBean selectedGoods;
    /**
     * Destination store, from the intent extra or from the store picker; onSelect refuses every
     * item while it is null.
     */
    private UserLoginBean.StoresBean transferToStore;
    private TextWatcher keywordWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Each edit of the keyword, one keystroke at a time, reloads the list from the first
            // page with the progress indicator.
            loadGoods(true, true);
        }
    };
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The search key only hides the keyboard and consumes the action, since the text
            // watcher has already started the search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeywordEt.hideKeyboard();
                return true;
            }
            return false;
        }
    };
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch unconsumed, so the list still scrolls and items can
            // still be tapped while the search field collapses.
            searchKeywordEt.collapse();
            if (keyboardVisible)
                searchKeywordEt.hideKeyboard();
            return false;
        }
    };
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            wholeLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = wholeLayout.getRootView().getHeight();
            // heightDifference is the root height minus the visible frame height, and subtracting
            // r.top then leaves out the status bar. With a 1920-pixel root, top 60 and bottom 1920
            // the result is 0, so the keyboard counts as hidden; with bottom 1120 it is 860 - 60 =
            // 800, above 150, so it counts as shown. Exactly 150 leaves the flag as it was.
            int heightDifference = screenHeight - (r.bottom - r.top);
            if (keyboardVisible) {
                if (heightDifference - r.top < 150) {
                    keyboardVisible = false;
                }
            } else {
                if (heightDifference - r.top > 150) {
                    keyboardVisible = true;
                }
            }
        }
    };

    /**
     * Passes the chosen item and destination store under the keys the second step reads, and waits
     * for its result in onActivityResult.
     */
    private void openStep2() {
        Intent intent = new Intent(activityContext, GoodsSelectTransferStep2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectGoodsItemFromBean", selectedGoods);
        bundle.putSerializable("selectBeanTo", transferToStore);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_STEP2);
    }

    /**
     * A missing or wrongly typed extra leaves transferToStore null, so the user must pick a store
     * before selecting any item.
     */
    private void readTargetStore() {
        try {
            transferToStore = (UserLoginBean.StoresBean) getIntent().getSerializableExtra("selectBeanTo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showStoreNames() {
        // The source name always comes from AppState; the destination name is shown only when a
        // store was passed in, and its compound drawables are then removed.
        transferFromStoreNameTv.setText(AppState.storeName);
        if (transferToStore != null) {
            transferToStoreNameTv.setText(transferToStore.getName());
            transferToStoreNameTv.setCompoundDrawables(null, null, null, null);
        }
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsItemListRv.setLayoutManager(layoutManager);
        goodsAdapter = new StockSelectAdapter(activityContext);
        goodsAdapter.setOnItemSelectListener(this);
        goodsItemListRv.setItemAnimator(new DefaultItemAnimator());
        goodsItemListRv.setAdapter(goodsAdapter);
        refreshLayout.setHeaderView(new PtrRefresherLayout(this));
        refreshLayout.addPtrUIHandler(new PtrHeaderView(this, refreshLayout));
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Pulling starts a refresh only when the goods list itself is scrolled to its top,
                // whatever content view the frame passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, goodsItemListRv, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull reloads the first page without the progress dialog, since the pull header
                // already shows progress.
                loadGoods(false, true);
            }
        });
        goodsItemListRv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
                // Returning early while a page is loading or after the last page stops duplicate
                // requests; marking the adapter Loading before the call keeps further scroll
                // events out until showGoodsList or an error resets the state.
                LoadMoreHelper.LoadState loadState = goodsAdapter.getLoadState(activityContext);
                if (loadState == LoadMoreHelper.LoadState.TheEnd)
                    return;
                if (loadState == LoadMoreHelper.LoadState.Loading)
                    return;
                goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadGoods(false, false);
            }
        });
    }

    private void initListeners() {
        searchKeywordEt.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        searchKeywordEt.setTextHint("输入商品的名称、条码");
        wholeLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        wholeLayout.setOnTouchListener(touchListener);
        goodsItemListRv.setOnTouchListener(touchListener);
        backBtn.setOnClickListener(this);
        searchKeywordEt.setOnEditorActionListener(editorActionListener);
        searchKeywordEt.addTextWatcher(keywordWatcher);
        transferToStoreLl.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled, so backing out of the picker or the second step changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_STORE:
                    if (data != null) {
                        // The picker replies under a different key from the one sent in; a null
                        // reply still overwrites transferToStore but leaves the row's text
                        // unchanged.
                        UserLoginBean.StoresBean selectedState = (UserLoginBean.StoresBean) data.getSerializableExtra("selectBean");
                        transferToStore = selectedState;
                        if (transferToStore != null) {
                            transferToStoreNameTv.setText(selectedState.getName());
                            transferToStoreNameTv.setCompoundDrawables(null, null, null, null);
                            // After a store comes back from the picker the row stops responding to
                            // clicks, so the destination cannot be changed again on this screen.
                            transferToStoreLl.setClickable(false);
                        }
                    }
                    break;
                case REQUEST_STEP2:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.confirm_btn:
                openStep2();
                break;
            case R.id.transfer_to_store_ll:
                Intent intent = new Intent(activityContext, MyStoreSelectActivity.class);
                // Sends the flag and the current destination, possibly null, under the key the
                // picker also uses for its reply.
                intent.putExtra("isSelectTransferTo", true);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectBean", transferToStore);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_SELECT_STORE);
                break;
        }
    }

    /**
     * readTargetStore must run before showStoreNames so that a store passed in the intent
     * is displayed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.torravel.R.layout.activity_goods_select1_transfer);
        // Binding must come before the remaining setup, which uses the bound fields.
        ButterKnife.bind(this);
        readTargetStore();
        initListeners();
        initList();
        showStoreNames();
        loadGoods(true, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground, including when the
        // second step or the picker opens.
        this.searchKeywordEt.hideKeyboard();
    }

    /**
     * A refresh replaces the adapter's data and a load-more appends to it; an empty refresh swaps
     * the list for the no-data image, while an empty load-more only marks the end.
     */
    private void showGoodsList(List<AllStockBean> data, boolean refresh) {
        if (!ListUtils.isEmpty(data)) {
            if (refresh) {
                noDataIv.setVisibility(View.GONE);
                goodsItemListRv.setVisibility(View.VISIBLE);
                goodsAdapter.setData(data);
            } else {
                goodsAdapter.addData(data);
            }
            // With pageSize 20, a page of 20 rows keeps load-more open as Normal, while 7 rows
            // mark TheEnd.
            if (data.size() < pageSize) {
                goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
            } else {
                goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            }
        } else {
            if (refresh) {
                noDataIv.setVisibility(View.VISIBLE);
                goodsItemListRv.setVisibility(View.GONE);
            } else {
                goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
            }
        }
    }

    @Override
    public void onSelect(AllStockBean stockBean) {
        // The destination store is checked before the item's goods-in record, so with no store set
        // every tap shows only the first message.
        if (transferToStore == null) {
            showToast("请先选择商品调入店铺");
            return;
        } else {
            if (!stockBean.isHasGoodsIn()) {
                showToast("该商品无进货记录，请先去进货");
                return;
            }
        }
        selectedGoods = stockBean;
        // The adapter takes the id as a string to mark the selected row.
        goodsAdapter.setSelectedId(selectedGoods.getItemId() + "");
        // The confirm button becomes usable after the first accepted selection and stays so.
        if (!confirmBtn.isEnabled()) {
            confirmBtn.setEnabled(true);
        }
    }

    private void loadGoods(boolean showProgress, final boolean isRefresh) {
        if (showProgress)
            showLoading();
        // The offset moves before the request so the parameters below carry the new page; a
        // load-more at offset 20 asks for start 40.
        if (isRefresh)
            startOffset = 0;
        else
            startOffset += pageSize;
        Map<String, Object> bizParams = new HashMap<>();
        bizParams.put("groupId", AppState.groupId);
        // Apart from keywords, start and pageSize the request parameters are fixed; an empty
        // search box sends an empty keyword.
        bizParams.put("supplierId", "0");
        bizParams.put("categoryId", "0");
        bizParams.put("status", 1);
        bizParams.put("keywords", searchKeywordEt.getText().toString());
        bizParams.put("start", startOffset);
        bizParams.put("pageSize", pageSize);
        bizParams.put("orderBy", "namePY");
        bizParams.put("sort", "asc");
        bizParams.put("module", 0);
        ApiClient.requestDefault("goodsstocktake", "search-repertory-new-v360", bizParams, new CommonOkhttpReqListener() {
            @Override
            public void onError(final String msg) {
                dismissLoading();
                // Both callbacks end the pull header whether or not the load came from a pull.
                refreshLayout.refreshComplete();
                if (!isRefresh) {
                    // A failed load-more undoes its offset step and resets the state to Normal, so
                    // the next scroll retries the same page; a failed refresh needs no rollback
                    // since its offset is 0.
                    startOffset -= pageSize;
                    goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
                String errorMsg = ToastUtil.getErrorMessage(msg, activityContext);
                ToastUtil.showToast(activityContext, errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                dismissLoading();
                refreshLayout.refreshComplete();
                try {
                    // checkResponse throws ApiException for a response the API rejected, before
                    // any parsing of itemList.
                    ApiException.checkResponse(result, activityContext);
                    JSONObject json = new JSONObject(result);
                    List<AllStockBean> dataList = JsonUtils.fromJsonType(json.getString("itemList"), new TypeToken<List<AllStockBean>>() {
                    }.getType());
                    showGoodsList(dataList, isRefresh);
                } catch (JSONException ex) {
                    // A malformed body goes through onError so it gets the same rollback and toast
                    // as a network failure.
                    onError(ex.getMessage());
                } catch (ApiException ex) {
                    // The API rejected the response: a toast is shown, and a load-more page is
                    // rolled back so it can be requested again.
                    if (!isRefresh) {
                        startOffset -= pageSize;
                        goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    }
                    ToastUtil.showToast(activityContext, ex.getMessage());
                }
            }
        }, false);
    }
}
