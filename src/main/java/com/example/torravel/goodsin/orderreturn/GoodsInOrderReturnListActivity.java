/*
 * Shows the store's purchase returns as a paged list split into day sections, with a total amount
 * above it. Every load goes through requestViewOwner, which refreshes AppState.viewOwn and then
 * calls loadOrderList; handleOrderList parses the reply and either replaces the list or appends to
 * it. The filter popup edits working fields (startTime, endTime, supplierId), and only
 * applyFilters copies them into the saved fields that queries read. A keyword search runs when the
 * soft keyboard closes. The list also reloads on an EventBus message, on pull-down, and after the
 * add or detail screen returns OK.
 */
package com.example.torravel.goodsin.orderreturn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.supplier.SupplierListActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.GoodsinReturnListBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.model.MessageCollectUtil;
import com.example.kingnew.myadapter.RowListData;
import com.example.torravel.myadapter.GoodsOutListAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.CustomSelectTextView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.network.apiInterface.RequestListenerWithCheck;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateUtils;
import com.google.gson.reflect.TypeToken;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进货退货明细: the purchase returns of the store, a page at a time, grouped by day, with a filter
 * popup for supplier, date range and revoked returns. A row opens GoodsInOrderReturnMesActivity.
 */
@SuppressLint("SetTextI18n")
public class GoodsInOrderReturnListActivity extends BaseActivity
        implements View.OnClickListener, View.OnTouchListener {

    /**
     * REQUEST_ADD and REQUEST_DETAIL both cause a reload in onActivityResult; the other three only
     * fill popup fields.
     */
    private final int REQUEST_ADD = 1;
    private final int REQUEST_DETAIL = 3;
    private final int REQUEST_START_TIME = 4;
    private final int REQUEST_END_TIME = 5;
    private final int REQUEST_SUPPLIER = 6;

    Button addBill;
    ImageView noDataIv;
    RecyclerView mRecyclerView;
    PtrFrameLayout ptrFrameLayout;
    CustomSearchEditTextNew searchBarEt;
    LinearLayout mainContentBg;
    ToggleButton showRevokedBtn;
    RelativeLayout showRevokedLl;
    EditText startTimeEt;
    EditText endTimeEt;
    TextView supplierNameTv;
    LinearLayout supplierNameLl;
    Button confirmBtn;
    LinearLayout selectPopBg;
    View selectPopEmptyView;
    Button clearBtn;
    CustomSelectTextView selectTextTv;
    TextView accountTextTv;
    TextView accountNumTv;

    /**
     * Holds every loaded bean in arrival order and is cleared when a first page arrives. Item
     * clicks index it by the position the adapter reports, so it must stay in step with the rows
     * handed to the adapter.
     */
    private List<GoodsinReturnListBean> orders = new ArrayList<>();
    private GoodsOutListAdapter orderAdapter;

    /**
     * Working filter values edited in the popup; the saved* copies are the applied ones that
     * loadOrderList sends. A supplier id of "0" means no supplier filter.
     */
    private String supplierId = "0";
    private String savedSupplierId = "0";
    private String savedSupplierName = "";
    /**
     * Sent as "status": 1 while the revoked toggle is unchecked, 0 once it is checked.
     */
    private int revokedFilter = 1;
    /**
     * Times are epoch milliseconds, and 0 means no bound; a saved end of 0 is replaced by the
     * current time when querying.
     */
    private long startTime = 0;
    private long endTime = 0;
    private long savedStartTime = 0;
    private long savedEndTime = 0;
    /**
     * Set only by the global layout listener, which tracks whether the soft keyboard is open.
     */
    private boolean searchKeyboardShown = false;

    private String totalAmount = "0";
    /**
     * Row offset sent as "start". A refresh resets it to 0 and each load-more adds pageSize, so
     * the third page asks for start 20, length 10.
     */
    private int pageOffset = 0;
    private int pageSize = 10;

    private BaseRecyclerAdapter.ItemClickListener itemClickListener = new BaseRecyclerAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position, Object item) {
            GoodsinReturnListBean order = orders.get(position);
            Intent detailIntent = new Intent(activityContext, GoodsInOrderReturnMesActivity.class);
            detailIntent.putExtra("goodsInOrderReturnId", order.getGoodsInOrderReturnId());
            // The detail screen is started for a result, so an OK return triggers a reload.
            startActivityForResult(detailIntent, REQUEST_DETAIL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsin_order_return_list);
        ButterKnife.bind(this);
        // Registers before the first load so a list update posted meanwhile is not missed;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initListeners();
        initViews();
        initRecyclerView();
        // Runs last because the query reads the saved times set in initViews and the adapter built
        // in initRecyclerView.
        requestViewOwner(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // GoodsInOrderReturnActivity posts UPDATE_GOODSIN_RETURN_LIST after saving a return.
        if (event.getMsg().equals(MessageCollectUtil.UPDATE_GOODSIN_RETURN_LIST)) {
            requestViewOwner(true);
        }
    }

    @Override
    protected void onPause() {
        // Closes the keyboard when leaving, so the layout listener does not treat a later close as
        // a search on return.
        searchBarEt.hideKeyboard();
        super.onPause();
    }

    private void initViews() {
        searchBarEt.setTextHint("输入供应商名、商品名、备注");
        noDataIv.setImageResource(R.drawable.zanwushuju);
        // The default range is copied into the saved fields so the first query and the popup both
        // use it.
        startTime = DateUtils.getDefaultStartTime();
        endTime = DateUtils.getDefaultEndTime();
        savedStartTime = startTime;
        savedEndTime = endTime;
        // Marked as filtered from the start because the default date range already narrows the
        // list.
        selectTextTv.setTextSelectStatus(true);
        accountTextTv.setText("近6个月退货总金额");
    }

    private void initListeners() {
        addBill.setOnClickListener(this);
        selectTextTv.setOnClickListener(this);
        mRecyclerView.setOnTouchListener(this);
        ptrFrameLayout.setOnTouchListener(this);
        selectPopEmptyView.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        startTimeEt.setOnClickListener(this);
        endTimeEt.setOnClickListener(this);
        supplierNameLl.setOnClickListener(this);
        selectPopBg.setOnTouchListener(this);

        searchBarEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the action unconsumed; the search itself runs when the
                // keyboard closes and the layout listener fires.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBarEt.collapse();
                }
                return false;
            }
        });

        searchBarEt.setOnClearListener(new ClearableEditText.OnClearListener() {
            @Override
            public void onClear() {
                // With the keyboard down the list reloads at once; with it up, the layout
                // listener below reloads when it closes.
                if (!searchKeyboardShown) {
                    // Passing false leaves the popup as it is, since applyFilters would otherwise
                    // hide it.
                    resetFilters();
                    applyFilters(false);
                }
            }
        });

        // The search runs when the soft keyboard closes, found by the visible frame of the window
        // shrinking or growing by more than 150 px.
        mainContentBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: root height 1920 px and visible frame from 72 to 1920 give a difference
                // of 72, minus top 72 = 0, so closed; a frame from 72 to 1100 gives 892 − 72 =
                // 820, so open.
                Rect rect = new Rect();
                mainContentBg.getWindowVisibleDisplayFrame(rect);
                int screenHeight = mainContentBg.getRootView().getHeight();
                int heightDifference = screenHeight - (rect.bottom - rect.top);
                if (searchKeyboardShown) {
                    if (heightDifference - rect.top < 150) {
                        // A keyword search clears the popup filters, and applyFilters then saves
                        // those cleared values, so the search runs with no supplier, date or
                        // revoked filter.
                        resetFilters();
                        String searchText = searchBarEt.getText().toString();
                        // Cleared before reloading so later layout passes are read as the keyboard
                        // still being closed.
                        searchKeyboardShown = false;
                        applyFilters(false);
                        if (TextUtils.isEmpty(searchText)) {
                            searchBarEt.collapse();
                        }
                    }
                } else {
                    if (heightDifference - rect.top > 150) {
                        searchKeyboardShown = true;
                        // The popup and the keyboard are never shown together.
                        hidePopup();
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        orderAdapter = new GoodsOutListAdapter(activityContext, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Draws the day headers from the groups the adapter holds, so it must be given the same
        // adapter that is set on the list.
        StickyHeaderDecoration headerDecor = new StickyHeaderDecoration(orderAdapter);
        // Starts from an empty list so the adapter and header decoration have data before the
        // first reply.
        orderAdapter.setData(new ArrayList<Map<String, Object>>());
        mRecyclerView.setAdapter(orderAdapter);
        mRecyclerView.addItemDecoration(headerDecor);
        orderAdapter.setOnItemClickListener(itemClickListener);

        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestViewOwner(true);
            }
        });

        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
                // Skips the load when the last page is already in or a page is in flight. Setting
                // Loading before the request makes later scroll callbacks return early until
                // handleOrderList sets Normal or TheEnd.
                LoadMoreHelper.LoadState state = orderAdapter.getLoadState(activityContext);
                if (state == LoadMoreHelper.LoadState.TheEnd) return;
                if (state == LoadMoreHelper.LoadState.Loading) return;
                orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                requestViewOwner(false);
            }
        });

        // Covers the first load started in onCreate; finishLoading dismisses it.
        showLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_bill:
                Intent addIntent = new Intent(activityContext, GoodsInOrderReturnActivity.class);
                startActivityForResult(addIntent, REQUEST_ADD);
                break;
            case R.id.select_text_tv:
                togglePopup();
                break;
            case R.id.select_pop_empty_view:
                hidePopup();
                break;
            case R.id.clear_btn:
                // Only clears the popup fields; nothing is queried or saved until confirm is
                // pressed.
                resetFilters();
                break;
            case R.id.confirm_btn:
                applyFilters(true);
                break;
            case R.id.start_time_et:
                Intent startTimeIntent = new Intent(activityContext, DataTimeSelect.class);
                // Passes the working time so the picker opens at the value shown in the popup.
                startTimeIntent.putExtra("dateTime", startTime);
                startActivityForResult(startTimeIntent, REQUEST_START_TIME);
                break;
            case R.id.end_time_et:
                Intent endTimeIntent = new Intent(activityContext, DataTimeSelect.class);
                endTimeIntent.putExtra("dateTime", endTime);
                startActivityForResult(endTimeIntent, REQUEST_END_TIME);
                break;
            case R.id.supplier_name_ll:
                Intent supplierIntent = new Intent(activityContext, SupplierListActivity.class);
                // Asks the supplier list to return the choice and close.
                supplierIntent.putExtra("comefromgoodsinreturn", true);
                supplierIntent.putExtra("finishAfterChoose", true);
                supplierIntent.putExtra("showImportBtn", false);
                startActivityForResult(supplierIntent, REQUEST_SUPPLIER);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.mRecyclerView:
            case R.id.ptr_frame_layout:
                if (searchKeyboardShown) {
                    searchBarEt.hideKeyboard();
                }
                break;
            case R.id.select_pop_bg:
                // A tap on the dimmed background around the popup closes it.
                if (selectPopBg.getVisibility() == View.VISIBLE) {
                    hidePopup();
                }
                break;
        }
        // Returns false so touches still reach list scrolling and pull-to-refresh.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SUPPLIER:
                    // Only the working supplier fields change here; they take effect on confirm.
                    supplierNameTv.setText(data.getExtras().getString("storeUserName"));
                    supplierId = data.getExtras().getString("supplierId");
                    break;
                case REQUEST_START_TIME:
                    startTimeEt.setText(data.getExtras().getString("resultymd"));
                    startTime = data.getExtras().getLong("timelong");
                    break;
                case REQUEST_END_TIME:
                    endTimeEt.setText(data.getExtras().getString("resultymd"));
                    // The end picker's result is read under "timelongend", the start picker's
                    // under "timelong".
                    endTime = data.getExtras().getLong("timelongend");
                    break;
                case REQUEST_ADD:
                case REQUEST_DETAIL:
                    showLoading();
                    requestViewOwner(true);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void togglePopup() {
        if (selectPopBg.getVisibility() == View.VISIBLE) {
            hidePopup();
        } else {
            searchBarEt.hideKeyboard();
            selectPopBg.setVisibility(View.VISIBLE);
            restoreFilterUi();
        }
    }

    private void hidePopup() {
        selectPopBg.setVisibility(View.GONE);
    }

    /**
     * Refills the popup from the values last applied, so edits that were never confirmed are
     * dropped.
     */
    private void restoreFilterUi() {
        // The toggle shows checked when revoked returns are included, i.e. revokedFilter is 0.
        showRevokedBtn.setChecked(revokedFilter != 1);
        startTime = savedStartTime;
        // A saved time of 0 shows as an empty field rather than a date.
        startTimeEt.setText(savedStartTime > 0 ? DateUtils.DATE_FORMAT.format(Long.valueOf(savedStartTime)) : "");
        endTime = savedEndTime;
        endTimeEt.setText(savedEndTime > 0 ? DateUtils.DATE_FORMAT.format(Long.valueOf(savedEndTime)) : "");
        supplierNameTv.setText(savedSupplierName);
        supplierId = savedSupplierId;
    }

    private void resetFilters() {
        showRevokedBtn.setChecked(false);
        startTimeEt.setText("");
        startTime = 0;
        endTimeEt.setText("");
        endTime = 0;
        supplierNameTv.setText("");
        supplierId = "0";
        // applyFilters sets the label's selected status again from whatever values are then in
        // force.
        selectTextTv.setTextSelectStatus(false);
    }

    private void applyFilters(boolean hidePopup) {
        accountTextTv.setText("退货总金额");
        // Example: a start later than the end, or no end with a start in the future, shows the
        // toast and returns before anything is saved, so the popup stays open with the edits.
        if ((endTime > 0 && startTime > endTime) || (endTime == 0 && startTime > System.currentTimeMillis())) {
            ToastUtil.showToast(activityContext, "开始日期不能大于结束日期");
            return;
        }
        // Rejects an end later than what getDayStart gives for the current time plus one day
        // (86,400,000 ms).
        if (endTime > (DateUtils.getDayStart(System.currentTimeMillis()) + 86400000L)) {
            ToastUtil.showToast(activityContext, "查询日期不能超过今天");
            return;
        }
        // Any revoked, supplier or date value marks the filter label as selected.
        boolean isFilter = showRevokedBtn.isChecked() || !"0".equals(supplierId) || startTime != 0 || endTime != 0;
        selectTextTv.setTextSelectStatus(isFilter);
        revokedFilter = showRevokedBtn.isChecked() ? 0 : 1;
        // From here on loadOrderList and restoreFilterUi use these copies, so popup edits stay out
        // of queries until confirmed.
        savedStartTime = startTime;
        savedEndTime = endTime;
        savedSupplierName = supplierNameTv.getText().toString();
        savedSupplierId = supplierId;
        if (hidePopup) {
            hidePopup();
        }
        showLoading();
        requestViewOwner(true);
    }

    /**
     * Reads the view-owner scope (all orders of the store, or only the user's own) before each
     * list query, as the sales list does.
     */
    private void requestViewOwner(final boolean isRefresh) {
        // Each load refreshes the view scope before the list query.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>(4);
        params.put("groupId", AppState.groupId);
        params.put("userId", AppState.userId);
        ApiClient.requestDefault("user", "get-user-view-owner", params, new CommonOkhttpReqListener() {
            public void onError(String error) {
                // On failure the list still loads, using whatever AppState.viewOwn held before.
                loadOrderList(isRefresh);
            }

            public void onSuccess(String result) {
                try {
                    // optInt yields 0 when "viewOwn" is missing; a parse error leaves the previous
                    // value and still loads.
                    AppState.viewOwn = new JSONObject(result).optInt("viewOwn");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadOrderList(isRefresh);
            }
        });
    }

    private void loadOrderList(boolean isRefresh) {
        if (isRefresh) {
            // A refresh always starts at offset 0, which handleOrderList uses to replace the list
            // instead of appending.
            pageOffset = 0;
        } else {
            pageOffset += pageSize;
        }
        // Covers a supplier picker result with no id, which would otherwise send an empty id.
        if (TextUtils.isEmpty(savedSupplierId)) {
            savedSupplierId = "0";
        }
        // An open end becomes the current time, and both times are sent in seconds:
        // 1,700,000,000,123 ms becomes 1,700,000,000.
        long myEndTime = savedEndTime <= 0 ? System.currentTimeMillis() : savedEndTime;
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("groupId", AppState.groupId);
        // With a viewOwn of 0 the query is scoped to the current user's id; otherwise "0" is sent.
        params.put("userId", AppState.viewOwn == 0 ? AppState.userId : "0");
        params.put("viewOwner", AppState.viewOwn);
        params.put("supplierId", savedSupplierId);
        params.put("status", revokedFilter);
        params.put("startDateTime", savedStartTime / 1000);
        params.put("endDateTime", myEndTime / 1000);
        // Keywords come live from the search bar, not from a saved copy.
        params.put("keywords", searchBarEt.getText().toString());
        params.put("start", pageOffset);
        params.put("length", pageSize);
        ApiClient.requestDefault("goodsinorderreturn", "get-goods-in-order-return-with-filter-search-by-page", params,
                new RequestListenerWithCheck(activityContext) {
                    public void onCheckedSuccess(String content) {
                        handleOrderList(content);
                    }

                    @Override
                    protected void onLoadEnd() {
                        super.onLoadEnd();
                        // Clears the loading dialog and the pull header whether the request
                        // succeeded or not.
                        finishLoading();
                    }
                });
    }

    /**
     * The reply is a two-element array: the summary with "totalAmount", then the page of returns.
     * The return bean holds no status, so the revoked mark is read from each row's "orderStatus".
     */
    private void handleOrderList(String content) {
        try {
            JSONArray responseArray = new JSONArray(content);
            // Both elements are turned back into text and parsed again as an object and an array.
            totalAmount = new JSONObject(responseArray.get(0).toString()).getString("totalAmount");
            JSONArray rows = new JSONArray(responseArray.get(1).toString());
            Type type = new TypeToken<List<GoodsinReturnListBean>>() {
            }.getType();
            List<GoodsinReturnListBean> orderList = (List<GoodsinReturnListBean>) JsonUtils.fromJsonType(
                    rows.toString(), type);

            if (ListUtils.isEmpty(orderList)) {
                // An empty first page shows the no-data image; an empty later page only marks the
                // list as ended.
                if (pageOffset == 0) {
                    orders.clear();
                    orderAdapter.setData(new ArrayList<Map<String, Object>>());
                    noDataIv.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                if (pageOffset == 0) {
                    orders.clear();
                }
                List<RowListData> allList = new ArrayList<>();
                RowListData group = null;
                String dateStr = "";
                for (int row = 0; row < orderList.size(); row++) {
                    GoodsinReturnListBean order = orderList.get(row);
                    // rows and orderList come from the same array, so the index matches. A missing
                    // field counts as 1, and only 2 gets the yichexiao image.
                    int orderStatus = rows.getJSONObject(row).optInt("orderStatus", 1);
                    StringBuilder goodsListStr = new StringBuilder();
                    List<GoodsinReturnListBean.GoodsBean> goods = order.getGoods();
                    if (goods != null) {
                        for (int i = 0; i < goods.size(); i++) {
                            goodsListStr.append(goods.get(i).getGoodsName());
                            if (i < goods.size() - 1) {
                                goodsListStr.append("、");
                            }
                        }
                    }
                    // The day key is the first ten characters of the formatted bill date, and the
                    // row time is characters 11 to 15.
                    Date date = new Date(order.getBillDate());
                    String currentDateStr = DateUtils.DATE_TIME_FORMAT.format(date).substring(0, 10);
                    Map<String, Object> item = new HashMap<>();
                    item.put("orderDate", DateUtils.DATE_TIME_FORMAT.format(date).substring(11, 16));
                    item.put("date", currentDateStr);
                    // Every row gets an image key, with kongbai used for any status other than 2.
                    item.put("show_pic", orderStatus == 2 ? R.drawable.yichexiao : R.drawable.kongbai);
                    item.put("Name", order.getSupplierName());
                    item.put("totalAmount", StringUtils.formatAmount(order.getTotalAmount()) + " 元");
                    item.put("goodsInfo", goodsListStr.toString());
                    // The shared list adapter expects these keys; purchase returns always show
                    // them as "0".
                    item.put("discountAmount", "0");
                    item.put("creditAmount", "0");
                    orders.add(order);

                    // Rows of one day form one sticky-header section.
                    if (group == null || !dateStr.equals(currentDateStr)) {
                        group = new RowListData(currentDateStr);
                        allList.add(group);
                        dateStr = currentDateStr;
                    }
                    group.addRow(item);
                }
                if (pageOffset == 0) {
                    noDataIv.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    orderAdapter.setGroups(allList);
                } else {
                    orderAdapter.appendGroups(allList);
                }
                // A short page ends paging: 7 rows with a pageSize of 10 set TheEnd, while a full
                // 10 allows another load.
                if (orderList.size() < pageSize) {
                    orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                } else {
                    orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
            }
            // The total is updated even when the page is empty.
            accountNumTv.setText(StringUtils.formatAmount(totalAmount) + " 元");
            finishLoading();
        } catch (Exception e) {
            // Any malformed reply leaves the list as it was, ends the loading state and shows the
            // default error toast.
            e.printStackTrace();
            finishLoading();
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Ends both loading indicators: the dialog from showLoading and the pull-to-refresh header.
     */
    private void finishLoading() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }
}
