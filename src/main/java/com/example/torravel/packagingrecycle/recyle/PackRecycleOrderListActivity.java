/*
 * Shows a paged list of packaging-recycle orders from the server, grouped under sticky date
 * headers, with a search bar and a slide-down filter panel. The panel edits working time fields
 * (startTimeMillis and the others), but requestOrders only reads the saved* copies, which
 * applyFilter fills after it validates the working values. A pull-down refresh, confirming the
 * filter, and an OK result from the detail screen all reload page 1. Scrolling to the end asks for
 * the next page, and restoreLoadMore rolls pageIndex back if that request fails. A global layout
 * listener tracks the soft keyboard, and closing it resets the filter and reloads with the typed
 * keyword.
 */
package com.example.torravel.packagingrecycle.recyle;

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
import com.example.torravel.R;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.PackRecycleOrderListBean;
import com.example.torravel.myadapter.PackRecycleOrderListAdapter;
import com.example.kingnew.myadapter.RowListData;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.CustomSelectTextView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import com.example.kingnew.packagingrecycle.recyle.PackRecycleOrderMesActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import org.json.JSONObject;

/**
 * 包装物回收 订单列表。
 */
public class PackRecycleOrderListActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener {
    /**
     * These request codes decide what onActivityResult does: reload the list or fill one of the
     * four date fields. They are final fields set from literals, so they are constants and can be
     * used as case labels there.
     */
    private final int requestCodeRefresh = 1;
    private final int requestCodeStartTime = 2;
    private final int requestCodeEndTime = 3;
    private final int requestCodeHandleStart = 4;
    private final int requestCodeHandleEnd = 5;
    /**
     * These fields are bound by ButterKnife.bind in onCreate, which must run before bindListeners
     * and the init methods because those use the views.
     */
    @Bind(R.id.select_text_tv)
    CustomSelectTextView selectTextTv;
    @Bind(R.id.account_num_tv)
    TextView accountNumTv;
    @Bind(R.id.account_text_tv)
    TextView accountTextTv;
    @Bind(R.id.search_bar_et)
    CustomSearchEditTextNew searchBarEt;
    @Bind(R.id.select_pop_empty_view)
    View selectPopEmptyView;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.clear_btn)
    Button clearBtn;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.goods_out_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.start_time_recycle_et)
    EditText startTimeEt;
    @Bind(R.id.end_time_recycle_et)
    EditText endTimeEt;
    @Bind(R.id.main_content_bg)
    LinearLayout mainContentBg;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.show_revoked_btn)
    ToggleButton showRevokedBtn;
    @Bind(R.id.show_revoked_ll)
    RelativeLayout showRevokedLl;
    @Bind(R.id.show_handled_btn)
    ToggleButton showHandledBtn;
    @Bind(R.id.show_handled_ll)
    RelativeLayout showHandledLl;
    @Bind(R.id.start_time_handle_et)
    EditText startTimeHandleEt;
    @Bind(R.id.end_time_handle_et)
    EditText endTimeHandleEt;
    @Bind(R.id.select_pop_bg)
    LinearLayout selectPopBg;
    /**
     * The adapter holds date groups (RowListData) and is also the source for the sticky header
     * decoration.
     */
    private PackRecycleOrderListAdapter orderAdapter;
    // 回收开始时间「筛选条」。
    private long startTimeMillis = 0;
    // 回收结束时间「筛选条」。
    private long endTimeMillis = 0;
    // 真正用来筛选的回收开始时间。
    private long savedStartTimeMillis = 0;
    // 真正用来筛选的回收结束时间。
    private long savedEndTimeMillis = 0;
    /**
     * 处置开始时间「筛选条」。
     */
    private long handleStartTimeMillis = 0;
    /**
     * This is the working handle end time; 0 means no bound.
     */
    private long handleEndTimeMillis = 0;
    /**
     * Only applyFilter writes the saved handle range, and requestOrders sends it.
     * restoreFilterViews copies it back into the working fields.
     */
    private long savedHandleStartMillis = 0;
    private long savedHandleEndMillis = 0;
    //已处置
    private int handledFilter = 1;
    // 已撤销
    private int revokedFilter = 0;
    // 判断键盘是否显示。
    private boolean keyboardVisible = false;
    /**
     * pageIndex is 1-based. requestOrders sets it to 1 or increments it before the request, and
     * onSuccess and showOrders read it afterwards to choose between replacing and appending.
     * pageSize is also the end-of-list threshold.
     */
    private int pageIndex = 1, pageSize = 10;
    /**
     * This flat list of orders is in display order and is used to map a clicked position back to
     * its order. It is cleared only when page 1 returns rows.
     */
    private List<PackRecycleOrderListBean.ContentBean> recycleOrders = new ArrayList<>();
    // recyclerView每项点击监听。
    private BaseRecyclerAdapter.ItemClickListener itemClickListener = new BaseRecyclerAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int pos, Object data) {
            // This relies on pos matching the order in which showOrders appended entries to
            // recycleOrders.
            PackRecycleOrderListBean.ContentBean recycleOrder = recycleOrders.get(pos);
            mRecyclerView.setEnabled(false);
            Intent intent = new Intent(activityContext, PackRecycleOrderMesActivity.class);
            intent.putExtra("recycleOrderId", recycleOrder.getRecycleOrderId());
            // requestCodeRefresh makes an OK result from the detail screen reload page 1.
            startActivityForResult(intent, requestCodeRefresh);

        }
    };


    /**
     * Resets the panel widgets and working fields to their defaults: revoked off, handled on, all
     * four dates empty or 0. The saved values stay the same, so the query changes only when
     * applyFilter runs afterwards.
     */
    private void resetFilter() {
        showRevokedBtn.setChecked(false);
        showHandledBtn.setChecked(true);
        startTimeEt.setText("");
        startTimeMillis = 0;
        endTimeEt.setText("");
        endTimeMillis = 0;
        startTimeHandleEt.setText("");
        handleStartTimeMillis = 0;
        endTimeHandleEt.setText("");
        handleEndTimeMillis = 0;
        selectTextTv.setTextSelectStatus(false);

    }

    /**
     * 切换选择POP的显示状态。
     */
    private void toggleSelectPop() {
        // The panel is shown or hidden through visibility, so its current visibility is the toggle
        // state.
        if (selectPopBg.getVisibility() == View.VISIBLE) {
            hideSelectPop();
        } else {
            showSelectPop();
        }
    }

    private void hideSelectPop() {
        setSelectPopVisible(false);
    }

    private void initRecyclerView() {
        orderAdapter = new PackRecycleOrderListAdapter(activityContext);
        // The sticky header decoration is built on the same adapter, and an empty group list is
        // set before the adapter is attached.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration(orderAdapter);
        orderAdapter.setOrderGroups(new ArrayList<RowListData>());
        mRecyclerView.setAdapter(orderAdapter);
        mRecyclerView.addItemDecoration(headerDecoration);
        orderAdapter.setOnItemClickListener(itemClickListener);
        final PtrRefresherLayout mRefreshView = new PtrRefresherLayout(this);
        ptrFrameLayout.setHeaderView(mRefreshView);
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestOrders(true);
            }
        });
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
                LoadMoreHelper.LoadState loadState = orderAdapter.getLoadState(activityContext);
                // Skipping TheEnd and Loading stops scroll events from firing duplicate requests
                // or asking past the last page.
                if (loadState == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                } else if (loadState == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                // Loading is set before the request so later scrolls are ignored until showOrders
                // or restoreLoadMore sets Normal or TheEnd.
                orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                requestOrders(false);
            }
        });
        // The spinner covers the first request that onCreate makes; finishLoading dismisses it.
        showLoading();
    }

    /**
     * Must run before requestOrders in onCreate, because the first query reads the saved range set
     * here.
     */
    private void initDefaultFilter() {
        searchBarEt.setTextHint("输入客户名、手机号、商品名、备注");
        accountNumTv.setVisibility(View.VISIBLE);
        accountTextTv.setVisibility(View.VISIBLE);
        // 设置默认的筛选条件。
        startTimeMillis = DateFormats.getRecentStartMillis();
        endTimeMillis = DateFormats.getRecentEndMillis();
        savedStartTimeMillis = startTimeMillis;
        savedEndTimeMillis = endTimeMillis;
        selectTextTv.setTextSelectStatus(true);
        accountTextTv.setText("近6个月回收支付金额");
    }

    /**
     * Groups orders that have the same first ten characters of orderDate and are next to each
     * other. For dates A, A, B this gives groups [A: 2 rows] and [B: 1 row]. Grouping restarts on
     * each page, so a page that starts with the previous page's last date opens a second group
     * with the same header.
     */
    private void showOrders(List<PackRecycleOrderListBean.ContentBean> recycleOrderList) {
        try {
            String current = "";
            // An empty page 1 swaps the list for the no-data image. An empty later page just marks
            // the end.
            if (ListUtils.isEmpty(recycleOrderList)) {
                // 假如是第一页取的数据，就把「没有数据」的图片显示出来。
                if (pageIndex == 1) {
                    noDataIv.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                // This placeholder is never added, because isFirst skips the flush before the
                // first real group.
                RowListData rowListData = new RowListData("");
                //下拉刷新时，清空列表
                if (pageIndex == 1) {
                    recycleOrders.clear();
                }
                List<RowListData> rowListDataList = new ArrayList<>();

                boolean isFirst = true;
                for (PackRecycleOrderListBean.ContentBean recycleOrder : recycleOrderList) {
                    Map<String, Object> row = new HashMap<>();
                    // substring throws if the date is null or shorter than ten characters; the
                    // catch below handles it.
                    String orderDate = recycleOrder.getOrderDate().substring(0, 10);
                    row.put("date", orderDate);
                    // orderStatus 2 gets one badge drawable, and every other status gets a
                    // different one.
                    if (recycleOrder.getOrderStatus() == 2) {
                        row.put("show_pic", R.drawable.yichexiao);
                    } else {
                        row.put("show_pic", R.drawable.kongbai);
                    }
                    row.put("customerName", recycleOrder.getCustomerName());
                    row.put("totalAmount", StringUtils.formatAmount(recycleOrder.getTotalAmount()) + " 元");
                    row.put("goodsInfo", recycleOrder.getGoodsName());
                    row.put("handleStatus", recycleOrder.getHandleStatus());
                    recycleOrders.add(recycleOrder);
                    // The same date as the group being filled means the row is appended and no new
                    // group starts.
                    if (current.equals(orderDate)) {
                        rowListData.addRow(row);
                        continue;
                    }
                    // Each change of date flushes the finished group, except before the first real
                    // group.
                    if (!isFirst) {
                        rowListDataList.add(rowListData);
                    }
                    isFirst = false;
                    current = orderDate;
                    rowListData = new RowListData(current);
                    rowListData.addRow(row);
                }
                // Flushes the last group. It is always non-empty here because the loop ran at
                // least once.
                if (rowListData.getCount() > 0) {
                    rowListDataList.add(rowListData);
                }
                // Page 1 replaces all groups and brings the list back from the no-data state;
                // later pages append.
                if (pageIndex == 1) {
                    noDataIv.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    orderAdapter.setOrderGroups(rowListDataList);
                } else {
                    orderAdapter.addOrderGroups(rowListDataList);
                }
                // A short page, such as 7 rows when pageSize is 10, means there is nothing more to
                // load. A full page of 10 leaves the state Normal, so one more request may come
                // back empty and hit the TheEnd branch above.
                if (recycleOrderList.size() < pageSize) {
                    orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                } else {
                    orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
            }
            finishLoading();
        } catch (Exception e) {
            // Any exception while building rows, such as a short date, dismisses the loading UI
            // and shows the generic error toast.
            e.printStackTrace();
            finishLoading();
            showToast(ToastUtil.defaultErrorMessage);
        }
    }

    private void bindListeners() {
        selectTextTv.setOnClickListener(this);
        // Touches on the list and the refresh frame go to onTouch, which hides the keyboard.
        mRecyclerView.setOnTouchListener(this);
        ptrFrameLayout.setOnTouchListener(this);
        selectPopEmptyView.setOnClickListener(this);
        selectPopEmptyView.setOnTouchListener(this);
        confirmBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        startTimeEt.setOnClickListener(this);
        endTimeEt.setOnClickListener(this);
        startTimeHandleEt.setOnClickListener(this);
        endTimeHandleEt.setOnClickListener(this);
        selectPopBg.setOnClickListener(this);
        showRevokedBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // 监听搜索栏「回车」的情况。
        searchBarEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the editor's default action handling continue after the bar
                // collapses.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBarEt.collapse();
                }

                return false;
            }
        });
        // 监听搜索栏「x」的情况。
        searchBarEt.setOnClearListener(new ClearableEditText.OnClearListener() {
            @Override
            public void onClear() {
                // 键盘显示时不重置筛选条件，也不刷新。
                if (!keyboardVisible) {
                    resetFilter();
                    applyFilter(false);
                }
            }
        });
        // 监听小键盘的显示隐藏事件。
        mainContentBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard height is estimated as root height minus visible frame height,
                // minus the frame top. For example, root 1920 with a frame from 60 to 1000 gives
                // 1920 - 940 - 60 = 920, which is over 150, so the keyboard is shown. A frame from
                // 60 to 1920 gives 0, so it is hidden. The keyboardVisible flag makes each change
                // fire only once.
                Rect r = new Rect();
                mainContentBg.getWindowVisibleDisplayFrame(r);
                int screenHeight = mainContentBg.getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom - r.top);
                if (keyboardVisible) {
                    //关键盘的情况下。
                    if (heightDifference - r.top < 150) {
                        // 用户关闭键盘时清空筛选条件并刷新，关键字为空时收起搜索栏。
                        resetFilter();
                        String text = searchBarEt.getText().toString();
                        keyboardVisible = false;
                        applyFilter(false);
                        // An empty keyword also collapses the search bar, so closing the keyboard
                        // with nothing typed returns to the plain list.
                        if (TextUtils.isEmpty(text)) {
                            searchBarEt.collapse();
                        }
                    }
                } else {
                    // 开启键盘情况下，假如选筛条Pop显示，要隐藏起来。
                    if (heightDifference - r.top > 150) {
                        // A keyboard that just opened hides the filter panel so the two don't
                        // overlap.
                        keyboardVisible = true;
                        hideSelectPop();
                    }
                }
            }
        });
    }

    /**
     * 恢复筛选已筛选过的东西。
     */
    private void restoreFilterViews() {
        // Copies the saved filter back into the widgets and working fields, so edits made in an
        // earlier opening of the panel that were never confirmed are discarded. A saved value of 0
        // shows an empty field.
        showRevokedBtn.setChecked(revokedFilter == 1);
        showHandledBtn.setChecked(handledFilter == 1);
        if (savedStartTimeMillis > 0) {
            startTimeEt.setText(DateFormats.dateFormat.format(
                    savedStartTimeMillis));
            startTimeMillis = savedStartTimeMillis;
        } else {
            startTimeEt.setText("");
            startTimeMillis = 0;
        }
        if (savedEndTimeMillis > 0) {
            endTimeEt.setText(DateFormats.dateFormat.format(savedEndTimeMillis));
            endTimeMillis = savedEndTimeMillis;
        } else {
            endTimeEt.setText("");
            endTimeMillis = 0;
        }

        if (savedHandleStartMillis > 0) {
            startTimeHandleEt.setText(DateFormats.dateFormat.format(
                    savedHandleStartMillis));
            handleStartTimeMillis = savedHandleStartMillis;
        } else {
            startTimeHandleEt.setText("");
            handleStartTimeMillis = 0;
        }
        if (savedHandleEndMillis > 0) {
            endTimeHandleEt.setText(DateFormats.dateFormat.format(savedHandleEndMillis));
            handleEndTimeMillis = savedHandleEndMillis;
        } else {
            endTimeHandleEt.setText("");
            handleEndTimeMillis = 0;
        }
    }

    /**
     * 显示选择筛选项
     */
    private void showSelectPop() {
        // 先收起搜索栏的小键盘。
        searchBarEt.hideKeyboard();
        // Showing the panel always restores it from the saved filter first.
        setSelectPopVisible(true);
        restoreFilterViews();
    }

    private void finishLoading() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. DataTimeSelect returns the display text under "resultymd", and
        // the time under "timelong" for start pickers and "timelongend" for end pickers.
        if (resultCode == -1) {
            switch (requestCode) {
                case requestCodeRefresh:
                    showLoading();
                    requestOrders(true);
                    break;
                case requestCodeStartTime:
                    // 从DataTimeSelect返回的
                    startTimeEt.setText(data.getExtras().getString("resultymd"));
                    startTimeMillis = data.getExtras().getLong("timelong");
                    break;
                case requestCodeEndTime:
                    endTimeEt.setText(data.getExtras().getString("resultymd"));
                    endTimeMillis = data.getExtras().getLong("timelongend");
                    break;
                case requestCodeHandleStart:
                    startTimeHandleEt.setText(data.getExtras().getString("resultymd"));
                    handleStartTimeMillis = data.getExtras().getLong("timelong");
                    break;
                case requestCodeHandleEnd:
                    endTimeHandleEt.setText(data.getExtras().getString("resultymd"));
                    handleEndTimeMillis = data.getExtras().getLong("timelongend");
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, even when the filter panel is open.
        finish();
    }

    /**
     * Confirm and Clear are wired both by the annotation and by bindListeners. Every click route
     * comes to this switch.
     */
    @Override
    @OnClick({R.id.confirm_btn, R.id.clear_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            // 点筛选
            case R.id.select_text_tv:
                toggleSelectPop();
                break;
            case R.id.select_pop_empty_view:
                hideSelectPop();
                break;
            // 点击「开始时间」。
            case R.id.start_time_recycle_et:
                Intent intent = new Intent(activityContext, DataTimeSelect.class);
                // The picker gets the current working value, which is 0 when no date is set.
                intent.putExtra("dateTime", startTimeMillis);
                startActivityForResult(intent, requestCodeStartTime);
                break;
            case R.id.start_time_handle_et:
                intent = new Intent(activityContext, DataTimeSelect.class);
                intent.putExtra("dateTime", handleStartTimeMillis);
                startActivityForResult(intent, requestCodeHandleStart);
                break;
            // 点击「结束时间」。
            case R.id.end_time_handle_et:
                intent = new Intent(activityContext, DataTimeSelect.class);
                intent.putExtra("dateTime", handleEndTimeMillis);
                startActivityForResult(intent, requestCodeHandleEnd);
                break;
            case R.id.end_time_recycle_et:
                intent = new Intent(activityContext, DataTimeSelect.class);
                intent.putExtra("dateTime", endTimeMillis);
                startActivityForResult(intent, requestCodeEndTime);
                break;
            case R.id.confirm_btn:
                // 筛选确认点击
                applyFilter(true);
                break;
            case R.id.clear_btn:
                // Clear only resets the panel; the list reloads only when Confirm is pressed.
                resetFilter();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packaging_recycle_order_list);
        // The order matters: bind the views, attach the listeners, set the default saved range,
        // set up the adapter, then load page 1.
        ButterKnife.bind(this);
        bindListeners();
        initDefaultFilter();
        initRecyclerView();
        requestOrders(true);

    }

    @Override
    protected void onPause() {
        // Hiding the keyboard before pausing keeps it from staying open over the next screen.
        searchBarEt.hideKeyboard();
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.goods_out_rv:
            case R.id.ptr_frame_layout:
                // Hiding the keyboard here sets off the layout listener, which resets the filter
                // and reloads.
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
        // Returning false leaves the touch unconsumed, so scrolling and pull-to-refresh still
        // work.
        return false;
    }

    /**
     * Validates the working ranges, then commits them and the toggles to the saved fields and
     * reloads page 1. Any failed check shows a toast and returns before anything is saved. A start
     * time with no end fails if it is in the future.
     */
    private void applyFilter(boolean showHideSelect) {
        //回收金额
        accountTextTv.setText("回收支付金额");
        // 校验筛选的日期范围。
        if ((endTimeMillis > 0 && startTimeMillis > endTimeMillis) ||
                (endTimeMillis == 0 && startTimeMillis > System.currentTimeMillis())) {
            ToastUtil.showToast(activityContext, "回收开始日期不能大于结束日期");
            return;
        }
        // The limit is the start of tomorrow: start of today plus 86,400,000 ms, which fits in an
        // int.
        if (endTimeMillis> (DateUtils.startOfDay(System.currentTimeMillis()) + 24 * 3600 * 1000)) {
            ToastUtil.showToast(activityContext, "回收查询日期不能超过今天");
            return;
        }
        if ((handleEndTimeMillis > 0 && handleStartTimeMillis > handleEndTimeMillis) ||
                (handleEndTimeMillis == 0 && handleStartTimeMillis > System.currentTimeMillis())) {
            ToastUtil.showToast(activityContext, "处置开始日期不能大于结束日期");
            return;
        }
        if (handleEndTimeMillis> (DateUtils.startOfDay(System.currentTimeMillis()) + 24 * 3600 * 1000)) {
            ToastUtil.showToast(activityContext, "处置查询日期不能超过今天");
            return;
        }
        // 设置筛选按钮的状态。
        boolean isSelected = showRevokedBtn.isChecked() ||
                startTimeMillis != 0 || endTimeMillis != 0 ||
                handleStartTimeMillis != 0 || handleEndTimeMillis != 0;
        selectTextTv.setTextSelectStatus(isSelected);
        revokedFilter =showRevokedBtn.isChecked() ? 1 : 0;
        handledFilter=showHandledBtn.isChecked()?1:0;
        savedStartTimeMillis = startTimeMillis;
        savedEndTimeMillis = endTimeMillis;
        savedHandleStartMillis= handleStartTimeMillis;
        savedHandleEndMillis=handleEndTimeMillis;
        // Only the Confirm button passes true. The search paths already have the panel hidden.
        if (showHideSelect) {
            hideSelectPop();
        }
        showLoading();
        requestOrders(true);
    }

    /**
     * 查询回收单列表，分页显示
     * @param isRefresh 是否从第一页重新加载
     */
    private void requestOrders(final boolean isRefresh) {
        // The page is chosen before the call, so a failed load-more must undo the increment in
        // restoreLoadMore.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // An open end is sent as the current time. A start of 0 is sent as it is.
        long endTime = savedEndTimeMillis > 0 ? savedEndTimeMillis : System.currentTimeMillis();
        // The keyword is read live when the request is made, not saved, so every reload uses
        // whatever is currently typed.
        String keyWord = searchBarEt.getText().toString();
        //请求回收单列表
        CustomerApi.recycleApi.getRecycleList(AppState.storeId, savedHandleEndMillis, savedHandleStartMillis, keyWord, pageIndex, pageSize, endTime, savedStartTimeMillis, handledFilter, revokedFilter, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    // Loading is finished first, so the spinner and refresh header close even if
                    // parsing fails.
                    finishLoading();
                    JSONObject resultObject = new JSONObject(responseString);
                    int status = resultObject.optInt("code");
                    // Only code 200 is treated as success. Any other code shows the server
                    // message, or the default message when that is empty.
                    if (status == 200) {
                        PackRecycleOrderListBean orderListBean = JsonUtils.fromJson(resultObject.optString("data"), PackRecycleOrderListBean.class);
                        if (orderListBean != null) {
                            // The total amount covers the whole query, so only page 1 updates it.
                            if (pageIndex == 1) {
                                accountNumTv.setText(StringUtils.formatAmount(orderListBean.getTotalRecycleAmount()) + " 元");
                            }
                            showOrders(orderListBean.getContent());
                        }
                    } else {
                        String message = StringUtils.isEmpty(resultObject.optString("message")) ? ToastUtil.defaultErrorMessage : resultObject.optString("message");
                        restoreLoadMore(isRefresh);
                        showToast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finishLoading();
                    restoreLoadMore(isRefresh);
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }

            @Override
            public void onError(String error) {
                // A network failure resets the loading UI like a server error does, and a failed
                // load-more undoes its page increment.
                finishLoading();
                restoreLoadMore(isRefresh);
                showToast(ToastUtil.defaultErrorMessage);
            }
        });
    }


    /**
     * Only load-more requests are rolled back. For example, pageIndex goes from 3 back to 2 and
     * the state goes back to Normal, so the next scroll retries page 3. A refresh keeps pageIndex
     * at 1.
     */
    private void restoreLoadMore(boolean isRefresh) {
        if (!isRefresh) {
            pageIndex--;
            orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        }
    }

    private void setSelectPopVisible(boolean shouldVisible) {
        if (shouldVisible) {
            selectPopBg.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
            selectPopBg.setVisibility(View.GONE);
        }
    }


}
