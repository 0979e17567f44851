/*
 * Shows a paged list of presell orders fetched from the server with pull-to-refresh,
 * scroll-triggered loading of further pages, a keyword search bar and a filter pop-up for order
 * status, date range, customer and order creator. Every load goes through loadViewOwner, which
 * refreshes AppState.viewOwn and then always calls loadPresellList, whether or not that lookup
 * succeeds. Filter widgets edit pending fields such as startTime and customerId, and applyFilters
 * copies them into the filter-prefixed fields that the request reads. currentPage is shared
 * between the refresh and load-more paths and is stepped back whenever a load-more request fails.
 * Results of picker screens return through onActivityResult and only update the pending values.
 */
package com.example.torravel.presell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.customer.CustomerSelectActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsout.order.GoodsitemSelectActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.StoreMemberBean;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myadapter.PresellListAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.CustomSelectTextView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.user.assistant.InsiderManager;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import com.example.torravel.model.TBConstants;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预售订单列表
 */
public class PresellListActivity extends BaseActivity {
    /**
     * Request codes for the picker screens; onActivityResult switches on these, and on the literal
     * 1 and 3 used for creating and opening orders.
     */
    private static final int REQUEST_START_TIME = 4;
    private static final int REQUEST_END_TIME = 5;
    private static final int REQUEST_CUSTOMER = 6;
    private static final int REQUEST_ORDER_CREATOR = 7;

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.select_text_tv)
    CustomSelectTextView selectTextTv;
    @Bind(R.id.add_presell_btn)
    Button addPresellBtn;
    @Bind(R.id.search_bar_et)
    CustomSearchEditTextNew searchBarEt;
    @Bind(R.id.goodsoutwushuju)
    ImageView goodsoutwushuju;
    @Bind(R.id.presell_list_rv)
    RecyclerView presellListRv;
    @Bind(R.id.action_bar)
    RelativeLayout actionBar;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.account_num_tv)
    TextView accountNumTv;
    @Bind(R.id.eye_iv)
    ImageView eyeIv;
    @Bind(R.id.main_content_bg)
    LinearLayout mainContentBg;
    @Bind(R.id.show_sold_tg)
    ToggleButton showSoldTg;
    @Bind(R.id.show_sold_ll)
    RelativeLayout showSoldLl;
    @Bind(R.id.show_revoked_btn)
    ToggleButton showRevokedBtn;
    @Bind(R.id.show_revoked_ll)
    RelativeLayout showRevokedLl;
    @Bind(R.id.start_time_et)
    EditText startTimeEt;
    @Bind(R.id.end_time_et)
    EditText endTimeEt;
    @Bind(R.id.customer_name_tv)
    TextView customerNameTv;
    @Bind(R.id.customer_name_ll)
    LinearLayout customerNameLl;
    @Bind(R.id.account_text_tv)
    TextView accountTextTv;
    @Bind(R.id.order_creator_name_tv)
    TextView orderCreatorNameTv;
    @Bind(R.id.order_creator_ll)
    LinearLayout orderCreatorLl;
    @Bind(R.id.clear_btn)
    Button clearBtn;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.select_pop_bg)
    LinearLayout selectPopBg;
    @Bind(R.id.select_pop_empty_view)
    View selectPopEmptyView;

    /**
     * The first page number; a refresh resets currentPage to it, and "is this the first page"
     * checks compare against it.
     */
    private final int pageStart = 1;
    private final int pageLimit = 3;
    /**
     * The last page requested; 0 until the first load, then 1 after any refresh and one higher
     * after each load-more.
     */
    private int currentPage = 0;
    /**
     * Rows asked for per page; a reply with fewer rows than this marks the list as fully loaded.
     */
    private int pageSize = 10;

    /**
     * Pending filter values edited in the pop-up; they reach the request only after applyFilters
     * copies them into the filter-prefixed fields below. "0" means no customer chosen.
     */
    private String customerId = "0";
    private String filterCustomerId = "0";
    private String filterCustomerName = "";
    /**
     * Status code sent as orderStatus, derived from the two toggles by orderStatusFromToggles; 2
     * matches the initial toggle state of sold on, revoked off.
     */
    private int orderStatusFilter = 2;
    private long startTime = 0L;
    private long endTime = 0L;
    private long filterStartTime = 0L;
    private long filterEndTime = 0L;
    /**
     * Chosen order creator, read directly by loadPresellList at request time instead of being
     * copied on confirm; null means none chosen.
     */
    private StoreMemberBean orderCreator;
    private PresellListAdapter presellAdapter;
    /**
     * Tracks the last detected soft keyboard state so the layout listener reacts only to an open
     * or close transition.
     */
    private boolean keyboardVisible = false;
    /**
     * Latest depositAmount string from the server, shown or masked by refreshAccountDisplay.
     */
    private String depositTotal = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_presell_list);
        ButterKnife.bind(this);
        // 注册事件总线
        EventBus.getDefault().register(this);

        // initViews must run before bindListeners, because bindListeners attaches the item click
        // listener to the adapter that initViews creates; initTimeRange fills the filter times
        // before the first load reads them.
        initViews();
        bindListeners();
        initTimeRange();
        showLoading();
        loadViewOwner(true);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down so the bus holds no reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Any PRE_SELL_UPDATE message triggers a full reload from the first page.
        if (event.getMsg().equals(MessageCollectUtil.PRE_SELL_UPDATE)) {
            loadViewOwner(true);
        }
    }

    @Override
    protected void onPause() {
        // Collapses the search bar whenever the screen leaves the foreground.
        searchBarEt.collapse();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter pop-up and only leaves the screen when the pop-up is
        // hidden; the back button in the action bar routes here too.
        if (selectPopBg.getVisibility() == View.VISIBLE) {
            hideSelectPop();
        } else {
            super.onBackPressed();
        }
    }

    /** 初始化列表、下拉刷新与加载更多 */
    private void initViews() {
        searchBarEt.setTextHint("输入客户名、手机号、商品名、备注");
        goodsoutwushuju.setVisibility(View.VISIBLE);
        presellListRv.setVisibility(View.GONE);
        // Only owners see the deposit total, its label and the eye toggle; others get INVISIBLE,
        // which keeps their space in the layout.
        if (AppState.isOwner) {
            accountNumTv.setVisibility(View.VISIBLE);
            accountTextTv.setVisibility(View.VISIBLE);
            eyeIv.setVisibility(View.VISIBLE);
        } else {
            accountNumTv.setVisibility(View.INVISIBLE);
            accountTextTv.setVisibility(View.INVISIBLE);
            eyeIv.setVisibility(View.INVISIBLE);
        }
        // The order-creator filter is shown for owners and hidden for non-owners with viewOwn 0;
        // for other users it keeps the layout's own visibility.
        if (AppState.isOwner) {
            orderCreatorLl.setVisibility(View.VISIBLE);
        } else if (AppState.viewOwn == 0) {
            orderCreatorLl.setVisibility(View.GONE);
        }

        presellAdapter = new PresellListAdapter(activityContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext);
        presellListRv.setLayoutManager(linearLayoutManager);
        presellListRv.setItemAnimator(new DefaultItemAnimator());
        // The sticky header decoration takes the same adapter the list uses, so headers track the
        // adapter's rows.
        StickyHeaderDecoration headersDecor = new StickyHeaderDecoration(presellAdapter);
        presellListRv.setAdapter(presellAdapter);
        presellListRv.addItemDecoration(headersDecor);

        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, presellListRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadViewOwner(true);
            }
        });

        presellListRv.addOnScrollListener(new LoadMoreScrollListener() {

            @Override
            public void onLoadMore(View footView) {
                super.onLoadMore(footView);
                LoadMoreHelper.LoadState state = presellAdapter.getLoadState(activityContext);
                // Skips the request when every page is loaded or a request is already running;
                // setting Loading before the call keeps repeated scroll events from starting
                // duplicate page loads.
                if (state == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                }
                if (state == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                presellAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadViewOwner(false);
            }
        });
    }

    private void initTimeRange() {
        // Both the pending and committed times start at the defaults, so the first load is already
        // limited to that range and the filter label starts in its selected state.
        startTime = DateFormats.getDefaultStartTime();
        endTime = DateFormats.getDefaultEndTime();
        filterStartTime = startTime;
        filterEndTime = endTime;
        startTimeEt.setText(DateFormats.DATE_FORMAT.format(filterStartTime));
        endTimeEt.setText(DateFormats.DATE_FORMAT.format(filterEndTime));
        selectTextTv.setTextSelectStatus(true);
        accountTextTv.setText("近6个月预售定金总金额");
    }

    /** 绑定列表点击、筛选区与弹出层事件 */
    private void bindListeners() {
        idBtnback.setOnClickListener(this);
        addPresellBtn.setOnClickListener(this);
        actionBar.setOnClickListener(this);
        eyeIv.setOnClickListener(this);
        selectTextTv.setOnClickListener(this);
        startTimeEt.setOnClickListener(this);
        endTimeEt.setOnClickListener(this);
        customerNameLl.setOnClickListener(this);
        orderCreatorLl.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        selectPopBg.setOnClickListener(this);
        selectPopEmptyView.setOnClickListener(this);

        // Opens the detail screen for the tapped row, falling back to "0" when the row map has no
        // presellId; 3 is the value matched in onActivityResult to reload after the detail screen
        // returns.
        presellAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<Map<String, Object>>() {
            @Override
            public void onItemClick(int pos, Map<String, Object> item) {
                String presellId = item.containsKey("presellId") ? item.get("presellId").toString() : "0";
                PresellDetailActivity.start(PresellListActivity.this, 3, presellId);
            }
        });

        searchBarEt.setOnClearListener(new ClearableEditText.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the search text reloads from the first page with an empty keywords
                // value.
                loadViewOwner(true);
            }
        });
        searchBarEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The editor action only collapses the bar; the search itself runs from the
                // keyboard-close branch of the layout listener.
                searchBarEt.collapse();
                return true;
            }
        });

        // 根据可见区域高度变化判断软键盘是否弹出
        mainContentBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The visible frame shrinks when the soft keyboard opens. Height difference is
                // root height minus visible height, less the frame top. Example: root 2000, frame
                // top 60, bottom 1200 gives 2000 - 1140 = 860, minus 60 = 800, above 150 so the
                // keyboard counts as open; below 150 counts as closed.
                Rect r = new Rect();
                mainContentBg.getWindowVisibleDisplayFrame(r);
                int screenHeight = mainContentBg.getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom - r.top);
                if (keyboardVisible) {
                    if (heightDifference - r.top < 150) {
                        // On keyboard close the pop-up filters are reset to their defaults, then
                        // applied without toggling the pop-up, so the keyword search runs with
                        // cleared status, date, customer and creator filters. An empty search bar
                        // is then collapsed.
                        resetFilters();
                        String keywords = searchBarEt.getText().toString();
                        keyboardVisible = false;
                        applyFilters(false);
                        if (TextUtils.isEmpty(keywords)) {
                            searchBarEt.collapse();
                        }
                    }
                } else {
                    if (heightDifference - r.top > 150) {
                        // When the keyboard opens, the filter pop-up is closed so the two don't
                        // overlap.
                        keyboardVisible = true;
                        hideSelectPop();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                onBackPressed();
                break;
            case R.id.action_bar:
                // Tapping the action bar scrolls the list back to the first row.
                presellListRv.smoothScrollToPosition(0);
                break;
            case R.id.add_presell_btn:
                Intent createIn = new Intent(activityContext, GoodsitemSelectActivity.class);
                createIn.putExtra("flag", TBConstants.TBMES_NUMBER_OUTORDER_PRESELL);
                startActivityForResult(createIn, 1);
                break;
            case R.id.eye_iv:
                // Flips the shared show-amount flag; refreshAccountDisplay redraws the total and
                // stores the new value.
                AppState.showTotalAmount = !AppState.showTotalAmount;
                refreshAccountDisplay();
                break;
            case R.id.select_text_tv:
                toggleSelectPop();
                break;
            case R.id.start_time_et: {
                Intent intent = new Intent(activityContext, DataTimeSelect.class);
                // Each date picker is opened with the current pending value, 0 once filters have
                // been reset.
                intent.putExtra("dateTime", startTime);
                startActivityForResult(intent, REQUEST_START_TIME);
                break;
            }
            case R.id.end_time_et: {
                Intent intent = new Intent(activityContext, DataTimeSelect.class);
                intent.putExtra("dateTime", endTime);
                startActivityForResult(intent, REQUEST_END_TIME);
                break;
            }
            case R.id.customer_name_ll: {
                Intent intent = new Intent(activityContext, CustomerSelectActivity.class);
                intent.putExtra("isFromOutList", true);
                startActivityForResult(intent, REQUEST_CUSTOMER);
                break;
            }
            case R.id.order_creator_ll: {
                Intent intent = new Intent(activityContext, InsiderManager.class);
                intent.putExtra("select", true);
                intent.putExtra("type", -1);
                startActivityForResult(intent, REQUEST_ORDER_CREATOR);
                break;
            }
            case R.id.clear_btn:
                // Clear only resets the pending widgets and values; nothing reloads until confirm
                // is tapped or the keyboard-close path runs.
                resetFilters();
                break;
            case R.id.confirm_btn:
                applyFilters(true);
                break;
            case R.id.select_pop_empty_view:
                hideSelectPop();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picker screens change nothing; on RESULT_OK the branches below read extras
        // from data without a null check.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Code 1 is the create screen launched from the add button and 3 the detail screen;
            // both reload from the first page.
            case 1:
            case 3:
                showLoading();
                loadViewOwner(true);
                break;
            case REQUEST_START_TIME:
                startTimeEt.setText(data.getExtras().getString("resultymd"));
                // Start and end dates come back under different extra keys, timelong and
                // timelongend; only the pending values change here.
                startTime = data.getExtras().getLong("timelong");
                break;
            case REQUEST_END_TIME:
                endTimeEt.setText(data.getExtras().getString("resultymd"));
                endTime = data.getExtras().getLong("timelongend");
                break;
            case REQUEST_CUSTOMER:
                customerNameTv.setText(data.getExtras().getString("storeUserName"));
                customerId = data.getExtras().getString("customerId");
                break;
            case REQUEST_ORDER_CREATOR:
                // Stays unchanged in the label if the returned extra is null, though orderCreator
                // is still overwritten with null.
                orderCreator = (StoreMemberBean) data.getSerializableExtra("storeMemberBean");
                if (orderCreator != null) {
                    orderCreatorNameTv.setText(orderCreator.getName());
                }
                break;
            default:
                break;
        }
    }

    private void showSelectPop() {
        // Hides the keyboard before showing the pop-up so the layout listener does not see the
        // keyboard still open.
        searchBarEt.hideKeyboard();
        setSelectPopVisible(true);
    }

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

    private void setSelectPopVisible(boolean visible) {
        if (visible) {
            selectPopBg.setVisibility(View.VISIBLE);
        } else {
            selectPopBg.setVisibility(View.GONE);
        }
    }

    private void resetFilters() {
        // Restores the defaults of sold shown and revoked hidden, clears both dates to 0, the
        // customer to "0" and the creator to null, and marks the filter label unselected.
        showSoldTg.setChecked(true);
        showRevokedBtn.setChecked(false);
        startTimeEt.setText("");
        startTime = 0L;
        endTimeEt.setText("");
        endTime = 0L;
        customerNameTv.setText("");
        customerId = "0";
        selectTextTv.setTextSelectStatus(false);
        orderCreatorNameTv.setText(null);
        orderCreator = null;
    }

    private void applyFilters(boolean hideSelectPop) {
        accountTextTv.setText("预售定金总金额");
        // Rejects a start after the chosen end or, with no end chosen, a start in the future; the
        // pop-up stays open and nothing reloads.
        if ((endTime > 0 && startTime > endTime)
                || (endTime == 0 && startTime > System.currentTimeMillis())) {
            ToastUtil.showToast(activityContext, "开始日期不能大于结束日期");
            return;
        }
        // The end may be at most the start of today plus 86,400,000 ms, which is one day, so the
        // end of today is still accepted.
        if (endTime > DateUtils.getDayStart(System.currentTimeMillis()) + 86400000) {
            ToastUtil.showToast(activityContext, "查询日期不能超过今天");
            return;
        }
        // The filter label is marked selected when a toggle differs from its default, a customer
        // is chosen or either date is set.
        boolean hasFilter = (!showSoldTg.isChecked())
                || (showRevokedBtn.isChecked())
                || ("0".equals(customerId) == false)
                || startTime != 0
                || endTime != 0;
        selectTextTv.setTextSelectStatus(hasFilter);

        // Commits the pending values; loadPresellList reads only these copies, so later edits in
        // the pop-up have no effect until the next apply.
        orderStatusFilter = orderStatusFromToggles();
        filterStartTime = startTime;
        filterEndTime = endTime;
        filterCustomerName = customerNameTv.getText().toString();
        filterCustomerId = customerId;

        if (hideSelectPop) {
            hideSelectPop();
        }
        showLoading();
        loadViewOwner(true);
    }

    /**
     * Maps the two toggles to a status code: both on gives 3, revoked only 0, sold only 2, neither
     * 1.
     */
    private int orderStatusFromToggles() {
        if (showRevokedBtn.isChecked() && showSoldTg.isChecked()) {
            return 3;
        } else if (showRevokedBtn.isChecked()) {
            return 0;
        } else if (showSoldTg.isChecked()) {
            return 2;
        } else {
            return 1;
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshAccountDisplay() {
        // Shows the formatted total or a masked placeholder, and keeps the eye icon in step with
        // the flag.
        if (AppState.showTotalAmount) {
            accountNumTv.setText(StringUtils.formatAmount(depositTotal) + " 元");
            eyeIv.setImageResource(R.drawable.icon_eye_open3);
        } else {
            accountNumTv.setText("***** 元");
            eyeIv.setImageResource(R.drawable.icon_eye_close3);
        }
        // Stores the flag through contextHelper under showTotalPresellAccount after every redraw.
        contextHelper.putBoolean("showTotalPresellAccount", AppState.showTotalAmount);
    }

    /**
     * 查询用户的 viewOwn 设置，之后加载列表
     */
    private void loadViewOwner(final boolean refresh) {
        showLoading();
        // Both the error and success paths go on to load the list, so a failed lookup only leaves
        // the previous AppState.viewOwn in place.
        Map<String, Object> params = new LinkedHashMap<>(4);
        params.put("groupId", AppState.groupId);
        params.put("userId", AppState.userId);

        ApiClient.requestDefault("user", "get-user-view-owner", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                loadPresellList(refresh);
            }

            @Override
            public void onSuccess(String responseString) {
                try {
                    JSONObject jsonData = new JSONObject(responseString);
                    // optInt yields 0 when viewOwn is missing from the response.
                    AppState.viewOwn = jsonData.optInt("viewOwn");
                    loadPresellList(refresh);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadPresellList(refresh);
                }
            }
        });
    }

    private void loadPresellList(final boolean refresh) {
        showLoading();
        Map<String, Object> params = new LinkedHashMap<>();
        if (refresh) {
            // Refresh restarts at page 1; load-more advances first and is undone on any failure
            // path. Example: with page 2 loaded, a failed load-more sets 3 and then back to 2.
            currentPage = pageStart;
        } else {
            currentPage = currentPage + 1;
        }
        params.put("groupId", AppState.groupId);
        params.put("customerId", filterCustomerId);
        // Times are held in milliseconds but sent in seconds; an unset end of 0 falls back to the
        // default end time, while an unset start goes out as 0.
        params.put("startDateTime", filterStartTime / 1000);
        long resolvedEndTime = filterEndTime == 0 ? DateFormats.getDefaultEndTime() : filterEndTime;
        params.put("endDateTime", resolvedEndTime / 1000);
        params.put("orderStatus", orderStatusFilter);
        // With a creator chosen, that creator's userId is sent; otherwise the user's own id is
        // sent when viewOwn is 0 and "0" in any other case.
        String userId = orderCreator == null
                ? (AppState.viewOwn == 0 ? AppState.userId : "0")
                : orderCreator.getUserId();
        params.put("userId", userId);
        params.put("keywords", searchBarEt.getText().toString());
        params.put("pageNo", currentPage);
        params.put("pageSize", pageSize);

        ApiClient.requestDefault("goodsoutorder", "get-presell-list", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                // A transport error also ends the pull-to-refresh animation; a failed load-more
                // rolls back the page and restores the Normal state so scrolling can retry.
                dismissLoading();
                ptrFrameLayout.refreshComplete();
                if (!refresh) {
                    currentPage = currentPage - 1;
                    presellAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
                ToastUtil.showErrorToast(errorMsg);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String responseString) {
                dismissLoading();
                ptrFrameLayout.refreshComplete();
                try {
                    // ApiException.checkResponse is the only call here that can raise the
                    // ApiException caught below, so a rejected body is reported through that
                    // catch.
                    ApiException.checkResponse(responseString);
                    JSONObject jsonData = new JSONObject(responseString);
                    if (jsonData.optInt("code") == 200) {
                        // The deposit total is refreshed from every successful reply, including
                        // one with no rows.
                        depositTotal = jsonData.optString("depositAmount");
                        refreshAccountDisplay();
                        JSONArray dataArray = jsonData.optJSONArray("data");
                        // An empty first page shows the no-data image; an empty later page only
                        // marks the list as finished and leaves the shown rows in place.
                        if (dataArray == null || dataArray.length() == 0) {
                            if (currentPage == pageStart) {
                                presellListRv.setVisibility(View.GONE);
                                goodsoutwushuju.setVisibility(View.VISIBLE);
                            } else {
                                presellAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                            }
                            return;
                        }

                        presellListRv.setVisibility(View.VISIBLE);
                        goodsoutwushuju.setVisibility(View.GONE);

                        // Rows become maps with defaults for missing fields; presellDate comes in
                        // seconds and is multiplied by 1000 before formatting. The keys here are
                        // the ones the adapter and item click handler read.
                        List<Map<String, Object>> list = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject item = dataArray.getJSONObject(i);
                            Map<String, Object> map = new LinkedHashMap<>();
                            map.put("finalAmount", item.optDouble("finalAmount", 0d));
                            map.put("depositAmount", item.optDouble("depositAmount", 0d));
                            map.put("totalAmount", item.optDouble("totalAmount", 0d));
                            map.put("customerName", item.optString("customerName", ""));
                            map.put("itemsName", item.optString("itemsName", ""));
                            map.put("orderStatus", item.optInt("orderStatus", 1));
                            map.put("presellDate", DateFormats.DATE_FORMAT.format(item.optLong("presellDate", 0) * 1000L));
                            map.put("presellId", item.optString("presellId", "0"));
                            map.put("customerId", item.optString("customerId", ""));
                            map.put("customerPhone", item.optString("customerPhone", ""));
                            list.add(map);
                        }

                        // The first page replaces the adapter's data and later pages append to it.
                        if (currentPage == pageStart) {
                            presellAdapter.setData(list);
                        } else {
                            presellAdapter.addData(list);
                        }
                        // A short page ends paging. Example: with pageSize 10, a reply of 7 rows
                        // sets TheEnd, while exactly 10 rows leaves Normal and one more empty
                        // request may follow.
                        if (dataArray.length() < pageSize) {
                            presellAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                        } else {
                            presellAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                        }
                    } else {
                        // A non-200 code shows the server message, or the default error text, and
                        // rolls back a load-more like the other failure paths.
                        ToastUtil.showAppToast(jsonData.optString("msg", ToastUtil.defaultErrorMessage));
                        if (!refresh) {
                            currentPage = currentPage - 1;
                            presellAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                        }
                    }
                } catch (ApiException e) {
                    ToastUtil.showAppToast(e.getMessage());
                    if (!refresh) {
                        currentPage = currentPage - 1;
                        presellAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    }
                } catch (JSONException e) {
                    // A malformed body is passed to onError, which again dismisses loading, ends
                    // the refresh and rolls back a load-more.
                    onError(e.getMessage());
                }
            }
        });
    }
}
