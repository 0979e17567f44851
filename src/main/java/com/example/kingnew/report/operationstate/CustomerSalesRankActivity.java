/*
 * Shows a paged ranking of customers' sales for a chosen date range, sorted by one of five
 * measures and filtered by keyword, and lets the user open one customer's detail or request an
 * exported file. The date tab callbacks, the custom range panel and the rank header all write
 * selectStartTime, selectEndTime, orderField and orderDirection, then call loadData. loadData
 * checks the range against latestEndTime and sends these values with pageStart to the server. Each
 * response either replaces the list (pageStart 0) or appends to it, sets the adapter's load state,
 * and moves pageStart on by PAGE_SIZE for the next page. applyIntentDateSelection must run after
 * initViews, because it uses the header, tab and button tags set up there.
 */
package com.example.kingnew.report.operationstate;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import butterknife.OnClick;

import com.example.kingnew.R;
import com.example.kingnew.BaseActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.api2.ApiService;
import com.example.torravel.http.ApiClient;
import com.example.torravel.report.operationstate.CustomerSalesDetailActivity;
import com.example.torravel.javabean.UserSalesStatementListBean;
import com.example.kingnew.myadapter.CustomerRankListAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CommonRankSelectHeader;
import com.example.torravel.myview.CustomDateTab;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.DateSelecter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.network.apiInterface.RequestListenerWithCheck;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.example.kingnew.base.BaseDateRangeActivity;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerSalesRankActivity extends BaseDateRangeActivity implements CustomDateTab.TabChangeListener {
    /**
     * The query range in epoch milliseconds is sent by loadData and the export call. latestEndTime
     * is the last millisecond of today, the upper bound passed to isDateRangeInvalid.
     */
    private long selectStartTime, selectEndTime, latestEndTime;
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.date_selecter)
    DateSelecter dateSelecter;
    @Bind(R.id.ll_time_select)
    LinearLayout llTimeSelect;
    @Bind(R.id.btn_start_date)
    Button btnStartDate;
    @Bind(R.id.btn_finish_date)
    Button btnFinishDate;
    @Bind(R.id.btn_select)
    Button btnSelect;
    @Bind(R.id.date_select_tab)
    CustomDateTab dateSelectTab;
    @Bind(R.id.date_select_ll)
    LinearLayout dateSelectLl;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.action_bar)
    RelativeLayout actionBar;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.search_et)
    CustomSearchEditTextNew searchEt;
    @Bind(R.id.cancel_search_tv)
    TextView cancelSearchTv;
    @Bind(R.id.customer_rank_rv)
    RecyclerView customerRankRv;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout ptrFrameLayout;

    /**
     * 销售额 指标
     */
    private static final String ORDER_SALE_AMOUNT = "saleAmount";
    /**
     * 利润 指标
     */
    private static final String ORDER_SALE_PROFIT = "saleProfit";
    /**
     * 笔数 指标
     */
    private static final String ORDER_NUM = "orderNum";
    /**
     * 欠款
     */
    private static final String ORDER_ARREARS = "arrears";
    /**
     * 余额 指标
     */
    private static final String ORDER_BALANCE = "balance";
    /**
     * 排序项标题
     */
    private static final String TITLE_SALE_AMOUNT = "销售额";
    private static final String TITLE_PROFIT = "利润";
    private static final String TITLE_ORDER_NUM = "销售笔数";
    private static final String TITLE_ARREARS = "欠款";
    private static final String TITLE_BALANCE = "余额";
    /**
     * 升序降序
     */
    private static final String ORDER_ASC = "ASC";
    private static final String ORDER_DESC = "DESC";
    /**
     *  每次请求的客户条数
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The last page response, stamped with the range it was requested for. Item clicks read their
     * start and end times from it.
     */
    private UserSalesStatementListBean userSalesStatement;
    private CustomerRankListAdapter customerRankListAdapter;
    private CommonRankSelectHeader rankSelectHeader;
    /**
     * The rank header column last picked by the user. The tab callbacks restore it with
     * setSelectePosition after onOtherSelected has disabled the header.
     */
    private int selectedRankPosition;

    /**
     * orderField and orderDirection start as sale amount, descending, in applyIntentDateSelection,
     * and change only in the rank header listener.
     */
    private String orderField;
    private String orderDirection;
    /**
     * Offset of the next page to request. It is reset to 0 by loadData(true, ...) and increased by
     * PAGE_SIZE after each parsed response.
     */
    private int pageStart;

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard search action reloads, from the first page, with the current text
            // as keywords. Other actions return false so the field handles them normally.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEt.hideKeyboard();
                loadData(true, true);
                return true;
            }
            return false;
        }
    };
    private ClearableEditText.OnClearListener searchClearListener = new ClearableEditText.OnClearListener() {
        @Override
        public void onClear() {
            loadData(true, true);
        }
    };
    private PtrHandler pullRefreshHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull starts only when the list itself is scrolled to the top, so pulling in the
            // middle of the list scrolls instead.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, customerRankRv,
                    header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Passes showLoading false, so no loading dialog appears during a pull. Both loadData
            // callbacks call refreshComplete to close the pull header.
            loadData(true, false);
        }
    };
    private BaseRecyclerAdapter.ItemClickListener<UserSalesStatementListBean.CustomerSalesRankBean> itemClickListener = new BaseRecyclerAdapter.ItemClickListener<UserSalesStatementListBean.CustomerSalesRankBean>() {
        @Override
        public void onItemClick(int position, UserSalesStatementListBean.CustomerSalesRankBean customerRank) {
            // The range passed on comes from the loaded response, not the current selection. The
            // detail screen therefore matches the figures shown in the row.
            Intent intent = new Intent(activityContext, CustomerSalesDetailActivity.class);
            intent.putExtra("CustomerSalesRankBean", customerRank);
            intent.putExtra("customerId", customerRank.getCustomerId());
            intent.putExtra("startTime", userSalesStatement.getStartTime());
            intent.putExtra("endTime", userSalesStatement.getEndTime());
            startActivity(intent);
        }
    };
    private CommonRankSelectHeader.OnSelectChangeListener rankSelectChangeListener = new CommonRankSelectHeader.OnSelectChangeListener() {
        @Override
        public void onSelectChange(int position, boolean positive, String text) {
            // 校验日期
            if (dateSelectTab.isOtherChecked()) {
                long startTime = (long) btnStartDate.getTag();
                long finishTime = (long) btnFinishDate.getTag();
                if (isDateRangeInvalid(startTime, finishTime, latestEndTime)) {
                    return;
                }
                selectStartTime = startTime;
                selectEndTime = finishTime;
            }
            selectedRankPosition = position;
            // In this header, positive means largest first, so it maps to DESC.
            orderDirection = positive ? ORDER_DESC : ORDER_ASC;
            int type = -1;
            // The title is mapped first to an index and then to a server field name. A title not
            // in the list gets type -1 and falls to the default branch, which sorts by profit.
            switch (text) {
                case TITLE_SALE_AMOUNT:
                    type = 0;
                    break;
                case TITLE_PROFIT:
                    type = 1;
                    break;
                case TITLE_ORDER_NUM:
                    type = 2;
                    break;
                case TITLE_ARREARS:
                    type = 3;
                    break;
                case TITLE_BALANCE:
                    type = 4;
                    break;
            }
            switch (type) {
                case 0:
                    orderField = ORDER_SALE_AMOUNT;
                    break;
                case 1:
                    orderField = ORDER_SALE_PROFIT;
                    break;
                case 2:
                    orderField = ORDER_NUM;
                    break;
                case 3:
                    orderField = ORDER_ARREARS;
                    break;
                case 4:
                    orderField = ORDER_BALANCE;
                    break;
                default:
                    orderField = ORDER_SALE_PROFIT;
            }

            // The adapter is told which column is active before the reload, so the new rows use
            // it.
            customerRankListAdapter.setRankType(position);
            loadData(true, true);
        }
    };
    private CommonRankSelectHeader.ExpertClickListener expertClickListener = new CommonRankSelectHeader.ExpertClickListener() {
        @Override
        public void onExpertClick() {
            // Sends the same range, keywords and sort as the list but no paging values. The server
            // answers with a file path rather than rows.
            ApiService.goodsRelationApi.getUserSalesStatementFile(
                    AppState.groupId,
                    selectStartTime,
                    selectEndTime,
                    searchEt.getText().toString(),
                    orderField,
                    orderDirection,
                    new RequestListenerWithCheck(activityContext) {
                        @Override
                        public void onCheckedSuccess(String jsonStr) {
                            try {
                                JSONObject objectData = new JSONObject(jsonStr);
                                boolean success = objectData.optBoolean("result");
                                // The path arrives URL-encoded. It is decoded as UTF-8 and opened
                                // together with a fixed base address. A false result goes to the
                                // same failure toast as a network error.
                                if (success) {
                                    String path = objectData.optString("path");
                                    try {
                                        StringUtils.openDownloadUrl(URLDecoder.decode(path, "utf-8"),
                                                "https://app.storedemo.example");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    onError(null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(e.getMessage());
                            }
                        }

                        @Override
                        public void onError(String errMsg) {
                            onLoadEnd();
                            ToastUtil.showAppToast("生成失败");
                        }
                    });
        }
    };
    /**
     * Any touch on the list closes the date picker panel. Returning false lets the RecyclerView
     * still scroll and handle clicks.
     */
    private View.OnTouchListener listTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            llTimeSelect.setVisibility(View.GONE);
            return false;
        }
    };
    private LoadMoreScrollListener loadMoreListener = new LoadMoreScrollListener() {
        @Override
        public void onLoadMore(View v) {
            super.onLoadMore(v);
            // Stops when the list is finished or a request is already running, so fast scrolling
            // cannot send the same page twice. The state is set to Loading before the request, and
            // loadData's callbacks set it back.
            LoadMoreHelper.LoadState loadState = customerRankListAdapter.getLoadState(activityContext);
            if (loadState == LoadMoreHelper.LoadState.TheEnd) {
                return;
            }
            if (loadState == LoadMoreHelper.LoadState.Loading) {
                return;
            }
            customerRankListAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
            // firstStart false keeps pageStart, so the request asks for the next offset and the
            // result is appended.
            loadData(false, true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_sales_rank);
        // Views must be bound before initViews touches any of them.
        ButterKnife.bind(this);
        initViews();
        applyIntentDateSelection();
    }

    private void initViews() {
        // The search field reloads on the keyboard search action and when cleared. Both reloads
        // restart at page 0.
        searchEt.setTextHint("输入详细地址、客户姓名、手机号");
        searchEt.setOnEditorActionListener(editorActionListener);
        searchEt.setOnClearListener(searchClearListener);

        final PtrRefresherLayout customHeader = new PtrRefresherLayout(this);
        ptrFrameLayout.setHeaderView(customHeader);
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(pullRefreshHandler);

        // The adapter is created before the header, because the header is added to it as its first
        // item further down.
        customerRankListAdapter = new CustomerRankListAdapter(activityContext);

        // The titles here must match the cases in rankSelectChangeListener. A column whose title
        // has no case there sorts by profit.
        List<String> rankList = new ArrayList<>();
        rankList.add(TITLE_SALE_AMOUNT);
        rankList.add(TITLE_PROFIT);
        rankList.add(TITLE_ORDER_NUM);
        rankList.add(TITLE_ARREARS);
        rankList.add(TITLE_BALANCE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext,
                LinearLayoutManager.VERTICAL, false);
        customerRankRv.setLayoutManager(layoutManager);
        customerRankRv.setItemAnimator(new DefaultItemAnimator());
        customerRankListAdapter.setOnItemClickListener(itemClickListener);
        customerRankRv.setAdapter(customerRankListAdapter);

        rankSelectHeader = new CommonRankSelectHeader(activityContext);
        rankSelectHeader.setData(rankList);
        rankSelectHeader.setOnSelectChangeListener(rankSelectChangeListener);
        rankSelectHeader.setOnExpertClickListener(expertClickListener);
        customerRankListAdapter.addHeaderView(rankSelectHeader);

        dateSelectTab.setOnCheckChangeListener(this);
        // The date buttons keep their chosen times in their tags, where 0L means not chosen. Every
        // reader casts the tag to long, so it must always hold a Long.
        btnStartDate.setTag(0L);
        btnFinishDate.setTag(0L);

        customerRankRv.setOnTouchListener(listTouchListener);
        customerRankRv.addOnScrollListener(loadMoreListener);
    }

    private void applyIntentDateSelection() {
        // Paging and sort defaults are set first, because some branches below call loadData at
        // once.
        pageStart = 0;
        orderField = ORDER_SALE_AMOUNT;
        orderDirection = ORDER_DESC;
        // The last millisecond of today. For a day starting at T it is T + 86399999.
        latestEndTime = DateUtils.getDayStart(System.currentTimeMillis()) + 86400000L - 1;
        Intent intent = getIntent();
        // Mode 1 calls onTodaySelected directly. Modes 2 and 3 and any other value check a tab on
        // dateSelectTab, whose listener is this activity, set in initViews.
        int checkedTime = intent.getIntExtra("checkedTime", 0);
        switch (checkedTime) {
            case 1:
                onTodaySelected();
                break;
            case 2:
                dateSelectTab.checkSevenDay();
                break;
            case 3:
                dateSelectTab.checkThirtyDay();
                break;
            case 4:
                dateSelectTab.checkOther();
                // Custom range from the caller. A negative finish time becomes 0, meaning not set,
                // and a date label is shown only for a positive time. The tags get the same
                // values, so later checks read what the caller gave.
                selectStartTime = intent.getLongExtra("startTime", 0);
                selectEndTime = intent.getLongExtra("finishTime", 0);
                selectEndTime = selectEndTime > 0 ? selectEndTime : 0;

                btnStartDate.setTag(selectStartTime);
                btnFinishDate.setTag(selectEndTime);
                if (selectStartTime > 0) {
                    btnStartDate.setText(DateFormats.DATE_FORMAT.format(selectStartTime));
                }

                if (selectEndTime > 0) {
                    btnFinishDate.setText(DateFormats.DATE_FORMAT.format(selectEndTime));
                }

                rankSelectHeader.setSelectAble(true);
                // Restores the stored column before loading, so the header shows the sort that
                // loadData will send.
                rankSelectHeader.setSelectePosition(selectedRankPosition);
                loadData(true, true);
                break;
            default:
                dateSelectTab.checkSevenDay();
                break;
        }
    }

    @Override
    public void onTodaySelected() {
        rankSelectHeader.setSelectAble(true);
        rankSelectHeader.setSelectePosition(selectedRankPosition);
        // Today only. From T, the start of today, to T + 86399999.
        selectStartTime = DateUtils.getDayStart(System.currentTimeMillis());
        selectEndTime = selectStartTime + 86400000L - 1;
        // 请求数据
        loadData(true, true);
        dateSelectLl.setVisibility(View.GONE);
        llTimeSelect.setVisibility(View.GONE);

    }

    @Override
    public void onSevenDaySelected() {
        rankSelectHeader.setSelectAble(true);
        rankSelectHeader.setSelectePosition(selectedRankPosition);
        selectEndTime = DateUtils.getDayStart(System.currentTimeMillis()) + 86400000L - 1;
        // Seven days that include today. With end E = T + 86399999, start = E − 604800000 + 1 = T
        // − 6 days, so the range covers today and the six days before it.
        selectStartTime = selectEndTime - 7 * 86400000L + 1;
        // 请求数据
        loadData(true, true);
        dateSelectLl.setVisibility(View.GONE);
        llTimeSelect.setVisibility(View.GONE);
    }

    @Override
    public void onThirtyDaySelected() {
        rankSelectHeader.setSelectAble(true);
        rankSelectHeader.setSelectePosition(selectedRankPosition);
        selectEndTime = DateUtils.getDayStart(System.currentTimeMillis()) + 86400000L - 1;
        // Thirty days that include today. The start works out to T − 29 days by the same sum as
        // the seven day case.
        selectStartTime = selectEndTime - 30 * 86400000L + 1;
        // 请求数据
        loadData(true, true);
        dateSelectLl.setVisibility(View.GONE);
        llTimeSelect.setVisibility(View.GONE);
    }

    @Override
    public void onOtherSelected() {
        // Clears any earlier custom dates, both labels and tags, and disables the rank header
        // until both dates are confirmed. selectedRankPosition is left as it was, so it can be
        // restored later.
        dateSelectLl.setVisibility(View.VISIBLE);
        btnStartDate.setText("");
        btnFinishDate.setText("");
        btnStartDate.setTag(0L);
        btnFinishDate.setTag(0L);
        // 禁用
        rankSelectHeader.setSelectAble(false);
        rankSelectHeader.setSelectePosition(999);
    }

    @Override
    @OnClick({R.id.id_btnback, R.id.btn_start_date, R.id.btn_confirm, R.id.btn_finish_date,
            R.id.btn_cancel, R.id.btn_select, R.id.search_iv, R.id.cancel_search_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                onBackPressed();
                break;
            case R.id.btn_start_date:
                // The first tap opens the picker and a second tap closes it. On opening, the
                // confirm button shows the next-step text if no finish date is set yet, so
                // confirming the start date then goes on to the finish date.
                if (llTimeSelect.getVisibility() != View.VISIBLE) {
                    selectStartTime = (long) btnStartDate.getTag();
                    selectEndTime = (long) btnFinishDate.getTag();
                    long finishTime = (long) btnFinishDate.getTag();
                    btnConfirm.setText(finishTime == 0 ? nextStepText : confirmText);
                    dateSelecter.setDate(selectStartTime);
                    tvTitle.setText(startDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                } else {
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_finish_date:
                if (llTimeSelect.getVisibility() != View.VISIBLE) {
                    selectStartTime = (long) btnStartDate.getTag();
                    selectEndTime = (long) btnFinishDate.getTag();
                    btnConfirm.setText(confirmText);
                    dateSelecter.setDate(selectEndTime);
                    tvTitle.setText(finishDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                } else {
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_select:
                // When the picker is open, this button only closes it. Otherwise it checks the
                // chosen range and loads from page 0. An invalid range keeps the header disabled
                // and sends no request.
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                } else {
                    selectStartTime = (long) btnStartDate.getTag();
                    selectEndTime = (long) btnFinishDate.getTag();
                    if (!isDateRangeInvalid(selectStartTime, selectEndTime, latestEndTime)) {
                        rankSelectHeader.setSelectAble(true);
                        rankSelectHeader.setSelectePosition(selectedRankPosition);
                        loadData(true, true);
                    }
                }
                break;
            case R.id.btn_confirm:
                // The panel title tells which date is being edited, so it must be set before the
                // panel opens.
                String title = tvTitle.getText().toString();
                long startTime = (long) btnStartDate.getTag();
                long finishTime = (long) btnFinishDate.getTag();
                if (title.equals(startDateTitle)) {
                    selectStartTime = dateSelecter.getDate();
                    // Keeps the finish date already tagged, if any. In next-step mode the picker
                    // then moves to the finish date, starting at that value.
                    selectEndTime = finishTime == 0 ? selectEndTime : finishTime;
                    btnStartDate.setTag(selectStartTime);
                    btnStartDate.setText(DateFormats.DATE_FORMAT.format(selectStartTime));
                    if (btnConfirm.getText().toString().equals(nextStepText)) {
                        btnConfirm.setText(confirmText);
                        dateSelecter.setDate(selectEndTime);
                        tvTitle.setText(finishDateTitle);
                    } else {
                        llTimeSelect.setVisibility(View.GONE);
                    }
                } else if (title.equals(finishDateTitle)) {
                    selectEndTime = dateSelecter.getDate();
                    // Keeps the start date already tagged, if any, and closes the panel.
                    selectStartTime = startTime == 0 ? selectStartTime : startTime;
                    btnFinishDate.setTag(selectEndTime);
                    btnFinishDate.setText(DateFormats.DATE_FORMAT.format(selectEndTime));
                    llTimeSelect.setVisibility(View.GONE);
                }

                // The header is turned back on only when both dates are set and the button is no
                // longer in next-step mode. Confirming does not load data; that waits for
                // btn_select or a header change.
                if (confirmText.equals(btnConfirm.getText().toString())
                        && selectStartTime != 0 && selectEndTime != 0) {
                    rankSelectHeader.setSelectAble(true);
                }
                break;
            case R.id.btn_cancel:
                llTimeSelect.setVisibility(View.GONE);
                break;
            case R.id.search_iv:
                actionbarTitle.setVisibility(View.INVISIBLE);
                searchIv.setVisibility(View.INVISIBLE);
                searchEt.setVisibility(View.VISIBLE);
                cancelSearchTv.setVisibility(View.VISIBLE);

                // Expanding is posted, so it runs after the visibility change above has been
                // handled.
                searchEt.post(new Runnable() {
                    @Override
                    public void run() {
                        searchEt.expand();
                    }
                });
                break;
            case R.id.cancel_search_tv:
                // The text is cleared before loadData, so the reload sends empty keywords.
                searchEt.setText("");
                searchEt.collapse();
                loadData(true, true);

                actionbarTitle.setVisibility(View.VISIBLE);
                searchIv.setVisibility(View.VISIBLE);
                searchEt.setVisibility(View.INVISIBLE);
                cancelSearchTv.setVisibility(View.INVISIBLE);
                break;
            default:
        }
    }

    @Override
    protected void onPause() {
        // Collapses the search field when the screen goes to the background.
        searchEt.collapse();
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed also close the date picker panel.
        llTimeSelect.setVisibility(View.GONE);
        return super.onTouchEvent(event);
    }

    private void loadData(boolean firstStart, final boolean showLoading) {
        // An invalid range sends no request. refreshComplete still runs, so a pull header started
        // by the user does not stay open.
        if (isDateRangeInvalid(selectStartTime, selectEndTime, latestEndTime)) {
            ptrFrameLayout.refreshComplete();
            return;
        }

        if (firstStart) {
            pageStart = 0;
        }

        if (showLoading) {
            showLoading();
        }

        // A LinkedHashMap keeps the parameters in the order they are put here.
        Map<String, Object> reqMap = new LinkedHashMap<>();
        reqMap.put("groupId", AppState.groupId);
        reqMap.put("startTime", selectStartTime);
        reqMap.put("endTime", selectEndTime);
        reqMap.put("keywords", searchEt.getText().toString());
        reqMap.put("orderField", orderField);
        reqMap.put("order", orderDirection);
        reqMap.put("start", pageStart);
        reqMap.put("pageSize", PAGE_SIZE);
        ApiClient.requestDefault(
                "goodsrelation",
                "get-user-sales-statement-list",
                reqMap,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String errMsg) {
                        dismissLoading();
                        ptrFrameLayout.refreshComplete();
                        // On failure the list is marked finished, so scrolling does not retry at
                        // once. A pull or a new selection starts again from page 0.
                        customerRankListAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                        ToastUtil.showToast(activityContext,
                                ToastUtil.getErrorMessageOrDefault(errMsg, activityContext, ToastUtil.defaultErrorMessage));
                    }

                    @Override
                    public void onSuccess(String jsonData) {
                        dismissLoading();
                        ptrFrameLayout.refreshComplete();
                        try {
                            // checkResponse may throw ApiException. That case only shows its
                            // message and does not change the list, pageStart or the load state.
                            ApiException.checkResponse(jsonData, activityContext);
                            userSalesStatement = JsonUtils.fromJson(jsonData, UserSalesStatementListBean.class);
                            // The range sent is stamped on the result, so item clicks pass the
                            // same range on to the detail screen.
                            userSalesStatement.setStartTime(selectStartTime);
                            userSalesStatement.setEndTime(selectEndTime);
                            if (userSalesStatement.getCustomerNum() > 0) {
                                rankSelectHeader.setCountText("共" + userSalesStatement.getCustomerNum() + "个客户");
                            } else {
                                rankSelectHeader.setCountText("");
                            }
                            // pageStart is still the offset that was requested, so 0 means a first
                            // page that replaces the list and turns the empty-list image on or
                            // off.
                            if (pageStart == 0) {
                                customerRankListAdapter.setData(userSalesStatement.getUserArray());
                                if (userSalesStatement.getUserArray().size() > 0) {
                                    noDataIv.setVisibility(View.INVISIBLE);
                                } else {
                                    noDataIv.setVisibility(View.VISIBLE);
                                }
                            } else {
                                customerRankListAdapter.addData(userSalesStatement.getUserArray());
                            }
                            if (userSalesStatement.getUserArray().size() > 0) {
                                // Example: a first request at start 0 gets 10 rows, so the state
                                // is Normal and pageStart becomes 10. The next request at start 10
                                // gets 4 rows, which are appended, and the state becomes TheEnd.
                                if (userSalesStatement.getUserArray().size() < PAGE_SIZE) {
                                    customerRankListAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                                } else {
                                    customerRankListAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                                }
                            } else {
                                // An empty first page turns auto load-more off (false), while an
                                // empty later page only marks the end.
                                if (pageStart == 0) {
                                    customerRankListAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd, false);
                                } else {
                                    customerRankListAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                                }
                            }
                            // pageStart moves on only after a response that was parsed, including
                            // an empty one.
                            pageStart += PAGE_SIZE;
                        } catch (ApiException e) {
                            ToastUtil.showToast(activityContext, e.getMessage());
                        } catch (JSONException e) {
                            // A parse error is handled like a network error: the list is marked
                            // finished and an error toast is shown.
                            onError(e.getMessage());
                        }
                    }
                }, false);
    }
}
