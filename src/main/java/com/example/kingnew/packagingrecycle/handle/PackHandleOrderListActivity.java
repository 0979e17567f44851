/*
 * Shows a paged, day-grouped list of packaging handling orders with a search bar, a filter popup
 * and pull-to-refresh, and reloads it from the server when the filter or search changes.
 * loadOrders sends the store id, search text, applied date range, revoked flag and page to the
 * handle API, and showOrderList turns each returned page into date groups for the sticky-header
 * adapter. The popup edits the pending startTime and endTime; only applyFilter copies them into
 * appliedStartTime and appliedEndTime, which every request reads. A layout listener tracks the
 * soft keyboard, hiding the popup when it opens and rerunning the query when it closes.
 */
package com.example.kingnew.packagingrecycle.handle;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.PackHandleOrderListBean;
import com.example.torravel.myadapter.PackHandleOrderListAdapter;
import com.example.kingnew.myadapter.RowListData;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.CustomSelectTextView;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import com.example.torravel.packagingrecycle.handle.PackHandleOrderMesActivity;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 包装物处理单列表
 */
public class PackHandleOrderListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * These sixteen fields are set by the activity's ViewBinder during ButterKnife.bind in
     * onCreate and must not be used before that call.
     */
    @Bind(R.id.select_text_tv)
    CustomSelectTextView selectTextTv;
    @Bind(R.id.account_text_tv)
    TextView accountTextTv;
    @Bind(R.id.account_num_tv)
    TextView accountNumTv;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.goods_out_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.search_bar_et)
    CustomSearchEditTextNew searchBarEt;
    @Bind(R.id.main_content_bg)
    LinearLayout mainContentBg;
    @Bind(R.id.show_revoked_btn)
    ToggleButton showRevokedBtn;
    @Bind(R.id.show_revoked_ll)
    RelativeLayout showRevokedLl;
    @Bind(R.id.start_time_handle_et)
    EditText startTimeHandleEt;
    @Bind(R.id.end_time_handle_et)
    EditText endTimeHandleEt;
    @Bind(R.id.clear_btn)
    Button clearBtn;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.select_pop_bg)
    LinearLayout selectPopBg;
    @Bind(R.id.select_pop_empty_view)
    View selectPopEmptyView;
    /**
     * Request codes that let onActivityResult tell the detail screen's result apart from the two
     * date pickers' results.
     */
    private final int REQUEST_REFRESH = 1;
    private final int REQUEST_START_TIME = 2;
    private final int REQUEST_END_TIME = 3;
    private PackHandleOrderListAdapter orderAdapter;
    /**
     * Pending range edited in the popup, in epoch milliseconds; 0 means no bound on that side.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Range actually sent by loadOrders; only initDefaultDates and applyFilter change it, and
     * restoreFilterViews copies it back into the popup.
     */
    private long appliedStartTime = 0;
    private long appliedEndTime = 0;
    /**
     * 1 when revoked orders are requested, else 0; it is sent as-is to the API and read back to
     * set the toggle.
     */
    private int revokedFilter = 0;
    /**
     * Set and cleared only by the global layout listener; the clear listener checks it to decide
     * whether to reload at once.
     */
    private boolean keyboardVisible = false;
    /**
     * pageNumber is 1-based and is advanced before each load-more request; pageSize also marks the
     * last page when fewer rows come back.
     */
    private int pageNumber = 1;private int pageSize = 10;
    /**
     * Every order shown since the last page-1 load, in display order; item clicks look orders up
     * here by position.
     */
    private List<PackHandleOrderListBean.ContentBean> handleOrders = new ArrayList<>();

    /**
     * Binding comes first because every later step touches bound views; initDefaultDates must run
     * before the first loadOrders so that the query already carries the default range.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_handle_order_list);
        ButterKnife.bind(this);
        bindListeners();
        initDefaultDates();
        initRecyclerView();
        loadOrders(true);
    }
    /**
     * Clears only the popup views and the pending times; the applied range and revokedFilter keep
     * their values until applyFilter copies the pending values over.
     */
    private void resetFilter(){
        showRevokedBtn.setChecked(false);
        startTimeHandleEt.setText("");
        startTime = 0;
        endTimeHandleEt.setText("");
        endTime = 0;
        selectTextTv.setTextSelectStatus(false);
    }

    /**
     * The popup background's visibility serves as the open state, so there is no separate flag to
     * keep in step.
     */
    private void toggleSelectPop() {
        if (selectPopBg.getVisibility() == View.VISIBLE) {
            hideSelectPop();
        } else {
            showSelectPop();
        }
    }

    private void hideSelectPop() {
        setSelectPopVisible(false);
    }

    /**
     * The adapter is given an empty group list before it is attached; showOrderList later replaces
     * or extends those groups.
     */
    private void initRecyclerView() {
        orderAdapter = new PackHandleOrderListAdapter(activityContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(orderAdapter);
        orderAdapter.setGroups(new ArrayList());
        mRecyclerView.setAdapter(orderAdapter);
        mRecyclerView.addItemDecoration(decoration);
        orderAdapter.setOnItemClickListener(itemClickListener);
        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        // A pull gesture reloads from page 1; checkCanDoRefresh allows the pull only when
        // mRecyclerView cannot scroll further up, judged on the list instead of the content view
        // passed in.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadOrders(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }
        });
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // The next page is requested only when the adapter is neither at its end nor
                // already loading; marking it Loading before loadOrders runs stops later scroll
                // events from sending a second request for the same page.
                LoadMoreHelper.LoadState loadState = orderAdapter.getLoadState(activityContext);
                if (loadState == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                }
                if (loadState == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadOrders(false);
            }
        });
        // The loading indicator shown here is dismissed by finishLoading when the first request
        // from onCreate returns.
        showLoading();
    }
    /**
     * Sets the pending and applied ranges to the same default bounds from DateFormats, so the
     * first query and the popup agree, and makes the account labels visible.
     */
    private void initDefaultDates(){
        searchBarEt.setTextHint("输入处置单位名、电话、商品名、备注");
        accountNumTv.setVisibility(View.VISIBLE);
        accountTextTv.setVisibility(View.VISIBLE);
        startTime = DateFormats.getStartTimeMillis();
        endTime = DateFormats.getEndTimeMillis();
        appliedStartTime = startTime;
        appliedEndTime = endTime;
        selectTextTv.setTextSelectStatus(true);;
        accountTextTv.setText("近6个月处置金额");
    }
    /**
     * Handles one page of results from loadOrders. An empty page 1 swaps the list for the no-data
     * image, while an empty later page only marks the adapter as finished.
     */
    private void showOrderList(List<PackHandleOrderListBean.ContentBean> contentBeanList) {
        try {
            if (ListUtils.isEmpty(contentBeanList)) {
                if (pageNumber == 1) {
                    noDataIv.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                // Placeholder group; firstGroup keeps it out of rowListDatas, so it is never
                // shown.
                RowListData rowData = new RowListData(""); // 日期
                String lastDay = "";
                boolean firstGroup = true;
                if (pageNumber == 1) {
                    handleOrders.clear();
                }
                ArrayList<RowListData> rowListDatas = new ArrayList<RowListData>();
                for (PackHandleOrderListBean.ContentBean handleOrderBean : contentBeanList) {
                    Map<String,Object> group = new HashMap<>();
                    // The first ten characters of orderDate form the day key, and consecutive
                    // orders with the same key share one group: days A, A, B yield two groups, A
                    // with two rows and B with one. Grouping starts over on each page, so a day
                    // split across pages begins a new group in the appended list. A date shorter
                    // than ten characters throws, and the catch below turns that into a toast.
                    String day = handleOrderBean.getOrderDate().substring(0, 10);
                    group.put("date", day);
                    // Status 2 picks the yichexiao drawable and any other status picks kongbai;
                    // the raw status is also stored under handleStatus.
                    if(handleOrderBean.getOrderStatus() == 2){
                        group.put("show_pic",R.drawable.yichexiao);
                    }else{
                        group.put("show_pic",R.drawable.kongbai);
                    }
                    group.put("customerName",handleOrderBean.getHandleOrgName());
                    group.put("totalAmount",StringUtils.formatAmount(handleOrderBean.getTotalAmount()) + " 元");
                    group.put("goodsInfo",handleOrderBean.getGoodsName());
                    group.put("handleStatus", handleOrderBean.getOrderStatus());
                    handleOrders.add(handleOrderBean);
                    // A new day closes the group being built, adds it only if a group was already
                    // open, and starts a fresh one.
                    if (lastDay.equals(day)) {
                        rowData.addRow(group);
                    }else{
                        if (!firstGroup) {
                            rowListDatas.add(rowData);
                        }
                        firstGroup = false;
                        rowData = new RowListData(day); // 日期
                        rowData.addRow(group);
                        lastDay = day;
                    }
                }
                // The loop never adds its last group, so it is added here.
                if (rowData.getCount() > 0) {
                    rowListDatas.add(rowData);
                }
                // Page 1 replaces all groups; later pages append theirs.
                if (pageNumber == 1) {
                    noDataIv.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    orderAdapter.setGroups(rowListDatas);
                } else {
                    orderAdapter.addGroups(rowListDatas);
                }
                // A short page ends paging. With pageSize 10, a page of 7 orders sets TheEnd;
                // exactly 10 leaves Normal, and the next, empty page then sets TheEnd through the
                // first branch.
                if (contentBeanList.size() < pageSize) {
                    orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                } else {
                    orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
            }
            finishLoading();
        } catch (Exception e) {
            e.printStackTrace();
            finishLoading();
            showToast(ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Registers the click and touch handlers that onClick and onTouch serve; the two date fields
     * get their click handler from the binder instead.
     */
    private void bindListeners() {
        selectTextTv.setOnClickListener(this);
        mRecyclerView.setOnTouchListener(this);
        ptrFrameLayout.setOnTouchListener(this);
        selectPopEmptyView.setOnClickListener(this);
        selectPopEmptyView.setOnTouchListener(this);
        confirmBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        selectPopBg.setOnClickListener(this);
        showRevokedBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // The search action collapses the bar; returning false leaves the action to the default
        // handling too.
        searchBarEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBarEt.collapse();
                }
                return false;
            }
        });
        // With the keyboard hidden, clearing the search resets the popup and reloads page 1 at
        // once. While the keyboard is shown, the reload waits for the layout listener below to see
        // it close.
        searchBarEt.setOnClearListener(new ClearableEditText.OnClearListener() {
            @Override
            public void onClear() {
                if (!keyboardVisible) {
                    resetFilter();
                    loadOrders(true);
                }
            }
        });
        mainContentBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mainContentBg.getWindowVisibleDisplayFrame(r);
                int screenHeight = mainContentBg.getRootView().getHeight();
                // keyboardHeight is the root height minus the visible frame height, and r.top is
                // subtracted again before the comparison with 150 px. With a 1920 root and a frame
                // from 72 to 1920 the value is 72 - 72 = 0, read as closed; a frame from 72 to
                // 1100 gives 892 - 72 = 820, read as open.
                int keyboardHeight = screenHeight - (r.bottom - r.top);
                if (keyboardVisible) {
                    // When the keyboard closes, the popup fields are refilled from the applied
                    // filter and the query is run again with the current search text and the
                    // applied dates, without closing the popup.
                    if (keyboardHeight - r.top < 150) { // 收回键盘
                        restoreFilterViews();
                        String searchText = searchBarEt.getText().toString();
                        // The flag is cleared before applyFilter, so later layout passes do not
                        // run the query again for the same close.
                        keyboardVisible = false;
                        applyFilter(false);
                        if (TextUtils.isEmpty(searchText)) {
                            searchBarEt.collapse();
                        }
                    }
                } else if (keyboardHeight - r.top > 150) {
                    // Opening the keyboard always hides the filter popup.
                    keyboardVisible = true;
                    hideSelectPop();
                }
            }
        });
    }

    /**
     * Puts the applied filter back into the popup views and the pending times, discarding
     * unapplied edits; a time of 0 or less shows an empty field.
     */
    private void restoreFilterViews() {
        showRevokedBtn.setChecked(revokedFilter == 1);
        if (appliedStartTime > 0) {
            startTimeHandleEt.setText(DateFormats.DATE_FORMAT.format(Long.valueOf(appliedStartTime)));
            startTime = appliedStartTime;
        } else {
            startTimeHandleEt.setText("");
            startTime = 0;
        }
        if (appliedEndTime > 0) {
            endTimeHandleEt.setText(DateFormats.DATE_FORMAT.format(Long.valueOf(appliedEndTime)));
            endTime = appliedEndTime;
        } else {
            endTimeHandleEt.setText("");
            endTime = 0;
        }
    }

    /**
     * The keyboard is hidden before showing, and the fields are refilled, so the popup always
     * opens on the applied filter.
     */
    private void showSelectPop() {
        searchBarEt.hideKeyboard();
        setSelectPopVisible(true);
        restoreFilterViews();
    }

    /**
     * Called on every outcome of a load, so neither the loading dialog nor the pull-to-refresh
     * header is left showing.
     */
    private void finishLoading() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results count. A return from the detail screen reloads page 1; a
        // date-picker return updates only the pending time and its field, which take effect once
        // applyFilter runs. The start time comes under timelong and the end time under
        // timelongend.
        if (resultCode == RESULT_OK) {
             switch (requestCode) {
                case REQUEST_REFRESH:
                    showLoading();
                    loadOrders(true);
                    break;
                case REQUEST_START_TIME:
                    startTimeHandleEt.setText(data.getExtras().getString("resultymd"));
                    startTime = data.getExtras().getLong("timelong");
                    break;
                case REQUEST_END_TIME:
                    endTimeHandleEt.setText(data.getExtras().getString("resultymd"));
                    endTime = data.getExtras().getLong("timelongend");
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @OnClick({R.id.start_time_handle_et, R.id.end_time_handle_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                resetFilter();
                break;
            case R.id.confirm_btn:
                applyFilter(true);
                break;
            case R.id.select_pop_empty_view:
                hideSelectPop(); break;
            case R.id.start_time_handle_et:
                Intent startDateIntent = new Intent(activityContext, DataTimeSelect.class); // 开始日期
                // The picker receives the pending time, which is 0 when the field is empty.
                startDateIntent.putExtra("dateTime", startTime);
                startActivityForResult(startDateIntent, REQUEST_START_TIME);
                break;
            case R.id.end_time_handle_et:
                Intent endDateIntent = new Intent(activityContext, DataTimeSelect.class); // 结束日期
                endDateIntent.putExtra("dateTime", endTime);
                startActivityForResult(endDateIntent, REQUEST_END_TIME);
                break;
            case R.id.select_text_tv:
                toggleSelectPop(); break;
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the activity leaves the foreground.
        searchBarEt.hideKeyboard();
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.goods_out_rv:
            case R.id.ptr_frame_layout:
                if (keyboardVisible) {
                    searchBarEt.hideKeyboard();
                }
                break;
            case R.id.select_pop_bg:
                if (selectPopBg.getVisibility() == View.VISIBLE) {
                    hideSelectPop();
                }
                break;
        }
        return false;
    }
    /**
     * Validates the pending range, then makes it and the revoked toggle the applied filter and
     * reloads page 1. If a check fails it shows a toast and returns before anything is applied,
     * and the popup stays open.
     */
    private void applyFilter(boolean closePop) {
        accountTextTv.setText("处置金额");
        // A start after the end is refused; with no end set, a start later than now is refused.
        // Start 5000 with end 3000 fails, while start 3000 with end 0 passes because now is later.
        if (endTime >0 && startTime > endTime || (endTime == 0 && startTime > System.currentTimeMillis())) {
            ToastUtil.showToast(activityContext, "处置开始日期不能大于结束日期");
            return;
        }else if(endTime>(DateUtils.getDayStart(System.currentTimeMillis())+86400000L)){
            ToastUtil.showToast(activityContext, "处置查询日期不能超过今天");
            return;
        }
        // The select label is marked active when any of the three filters is set.
        selectTextTv.setTextSelectStatus(showRevokedBtn.isChecked()||startTime!=0||endTime!=0);
        revokedFilter = showRevokedBtn.isChecked() ? 1 : 0;
        appliedStartTime = startTime;
        appliedEndTime = endTime;
        if (closePop) {
            hideSelectPop();
        }
        showLoading();
        loadOrders(true);
    }

    /**
     * isRefresh true restarts from page 1; false asks for the page after the last one. An unset
     * applied end is sent as the current time, while an unset start goes out as 0.
     */
    private void loadOrders(final boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
        } else {
            pageNumber += 1;
        }
        long endTimeValue = appliedEndTime;
        if (endTimeValue <= 0) {
            endTimeValue = System.currentTimeMillis();
        }
        long startTimeValue = appliedStartTime;
        String queryString = searchBarEt.getText().toString();
        // The API takes the end time before the start time.
        CustomerApi.handleApi.handleOrderList(AppState.storeId,endTimeValue,
                startTimeValue,queryString,pageNumber,pageSize,revokedFilter,new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String msg) {
                try {
                    finishLoading();
                    JSONObject object = new JSONObject(msg);
                    int code = object.optInt("code");
                    // Only code 200 with parseable data updates the list; the total amount label
                    // is set from page 1 only, and later pages leave it as it is.
                    if (code == 200) {
                        PackHandleOrderListBean bean = JsonUtils.fromJson(object.optString("data"), PackHandleOrderListBean.class);
                        if(bean!=null){
                            if (pageNumber == 1) {
                                accountNumTv.setText(StringUtils.formatAmount(bean.getTotalHandleAmount()) + " 元");
                            }
                            showOrderList(bean.getContent());
                        }
                    } else {
                        // A non-200 response shows the server's message, or the default error when
                        // that message is empty; the list is left unchanged.
                        String showMsg = StringUtils.isEmpty(object.optString("message")) ? ToastUtil.defaultErrorMessage : object.optString("message");
                        showToast(showMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finishLoading();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }
            @Override
            public void onError(String msg) {
                finishLoading();
                showToast(ToastUtil.defaultErrorMessage);
            }
        });
    }
    /**
     * Looks up the tapped order by position in handleOrders and opens its details with
     * REQUEST_REFRESH, so a RESULT_OK return reloads page 1. The list is disabled before that
     * screen starts.
     */
    private BaseRecyclerAdapter.ItemClickListener itemClickListener = new BaseRecyclerAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position, Object itemData) {
            PackHandleOrderListBean.ContentBean handleOrdersBean = handleOrders.get(position);
            mRecyclerView.setEnabled(false);
            Intent intent = new Intent(activityContext,PackHandleOrderMesActivity.class);
            intent.putExtra("handleOrderId",handleOrdersBean.getHandleOrderId());
            startActivityForResult(intent,REQUEST_REFRESH);
        }
    };
    /**
     * GONE takes the popup out of the layout; toggleSelectPop and onTouch read this visibility as
     * the open state.
     */
    private void setSelectPopVisible(boolean show) {
        if (show) {
            selectPopBg.setVisibility(View.VISIBLE);
        } else {
            selectPopBg.setVisibility(View.GONE);
        }
    }
}
