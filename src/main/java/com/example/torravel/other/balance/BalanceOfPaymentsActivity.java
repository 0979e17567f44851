/*
 * Shows a paged list of income and expense records grouped under date headers, with income and
 * expense totals, a filter panel for start date, end date and keyword, pull-to-refresh and
 * load-more. onCreate binds the views, sets the default query range, builds the list and the
 * account-button animators, then loads the first page. The filter panel edits startTime, endTime
 * and keyword; confirmSearch copies the dates into queryStartTime and queryEndTime, which are the
 * only values loadData sends. loadData either resets paging or advances offset by one page, and it
 * rolls offset back when a load-more fails. Results go through showResult and buildGroupedList
 * into the adapter. Child activities started for a result either trigger a reload or fill the
 * panel's date fields.
 */
package com.example.torravel.other.balance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.BalanceOfPaymentsBean;
import com.example.torravel.myadapter.BalanceOfPaymentsAdapter;
import com.example.torravel.myview.CustomSelectTextView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.capital.ScanReceiptDetailActivity;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收支列表
 */
public class BalanceOfPaymentsActivity extends BaseActivity implements View.OnClickListener, BalanceOfPaymentsAdapter.OnItemClickListener {
    /**
     * These request codes tell results apart in onActivityResult. Codes 1 and 2 both reload the
     * first page; codes 3 and 4 fill a date field.
     */
    private final int requestAccount = 1;
    private final int requestRefresh = 2;
    private final int requestStartTime = 3;
    private final int requestEndTime = 4;
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;
    @Bind(R.id.account_btn)
    ImageButton accountBtn;
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.start_time_et)
    EditText startTimeEt;
    @Bind(R.id.end_time_et)
    EditText endTimeEt;
    @Bind(R.id.search_keyword_et)
    EditText searchKeywordEt;
    @Bind(R.id.clear_btn)
    Button clearBtn;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.select_pop_empty_view)
    View selectPopEmptyView;
    @Bind(R.id.select_pop_bg)
    LinearLayout selectPopBg;
    @Bind(R.id.select_text_tv)
    CustomSelectTextView selectTextTv;
    @Bind(R.id.total_income_tv)
    TextView totalIncomeTv;
    @Bind(R.id.total_expenses_tv)
    TextView totalExpensesTv;
    @Bind(R.id.select_hint_tv)
    TextView selectHintTv;
    private InputMethodManager inputMethodManager;
    private BalanceOfPaymentsAdapter adapter;

    /**
     * keyword is the keyword that is in effect and is sent as the "keyword" request parameter.
     * confirmSearch overwrites it from the panel's text field.
     */
    private String keyword = "";
    /**
     * offset is the index of the first record requested, sent as "start". It grows by pageSize per
     * load-more: 0, then 20, then 40.
     */
    private int offset = 0;
    private int pageSize = 20;
    /**
     * startTime and endTime are the panel's dates in milliseconds, where 0 means unset. They reach
     * the request only when confirmSearch copies them.
     */
    private long startTime = 0;     // 筛选面板时间
    private long endTime = 0;
    /**
     * queryStartTime and queryEndTime are the range that loadData sends. They change only in
     * initDefaultTimeRange and confirmSearch.
     */
    private long queryStartTime = 0;     // 生效标记
    private long queryEndTime = 0;
    /**
     * lastDateKey is the date key of the last record placed in the list. It survives across
     * load-more pages and is reset to "" on refresh.
     */
    private String lastDateKey;     // 判断日期是否相等的记录
    /**
     * reachedEnd stops load-more. It is set by an isIn == 3 record or by an empty page past offset
     * 0, and it is cleared on refresh.
     */
    private boolean reachedEnd = false;
    /**
     * Duration in milliseconds and travel distance in pixels for the account button's translationY
     * animations.
     */
    private static final int POP_ANIM_DURATION = 250;
    private static final int POP_ANIM_DISTANCE = 250;

    private ObjectAnimator openAnimator;
    private ObjectAnimator closeAnimator;
    private ObjectAnimator resetAnimator;
    /**
     * popShown is true while the account button sits at its resting position. Only the animators'
     * end callbacks change it.
     */
    private boolean popShown = true;

    /**
     * 重置筛选条件
     */
    private void resetFilters() {
        // Only the panel values are cleared. The query keeps its current range until confirmSearch
        // runs.
        startTimeEt.setText("");
        startTime = 0;
        endTimeEt.setText("");
        endTime = 0;
        searchKeywordEt.setText("");
        keyword = "";
    }

    /**
     * 确认搜索
     */
    private void confirmSearch() {
        // Rejects a start date later than the end date, or a future start date when no end date is
        // set. For example, a start of tomorrow with an end of 0 shows a toast and changes
        // nothing.
        if ((endTime > 0 && startTime > endTime) || (endTime == 0 && startTime > System.currentTimeMillis())) {
            ToastUtil.showToast(activityContext, "\u5f00\u59cb\u65e5\u671f\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u65e5\u671f");
            return;
        }
        // The end date may be at most one day (86,400,000 ms) past the value DateUtils.getDayStart
        // returns for the current time. Any later end date shows a toast and aborts the search.
        if (endTime > (DateUtils.getDayStart(System.currentTimeMillis()) + 86400000L)) {
            ToastUtil.showToast(activityContext, "\u67e5\u8be2\u65e5\u671f\u4e0d\u80fd\u8d85\u8fc7\u4eca\u5929");
            return;
        }
        keyword = searchKeywordEt.getText().toString();
        // The select text is highlighted when any filter is set: a non-empty keyword, a start date
        // or an end date.
        boolean isSelect = !TextUtils.isEmpty(keyword) || startTime != 0 || endTime != 0;
        selectTextTv.setTextSelectStatus(isSelect);

        // Copies the panel dates into the query fields. This is the step that makes them take
        // effect in loadData.
        queryStartTime = startTime;
        queryEndTime = endTime;
        keyword = searchKeywordEt.getText().toString();
        selectHintTv.setVisibility(View.GONE);
        hideSelectPop();
        // Shows the loading dialog and restarts from the first page with the new filters.
        loadData(true, true);
    }


    /**
     * 隐藏筛选弹框
     */
    private void hideSelectPop() {
        selectPopBg.setVisibility(View.GONE);
        selectTextTv.setArrowIsUp(false);
        // Uses the keyword field's window token to close the soft keyboard. inputMethodManager is
        // only assigned in initListView.
        inputMethodManager.hideSoftInputFromWindow(searchKeywordEt.getWindowToken(), 0);
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        adapter = new BalanceOfPaymentsAdapter(activityContext);
        LinearLayoutManager llm = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        listRv.setLayoutManager(llm);
        listRv.setAdapter(adapter);
        listRv.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(this);
        // Marks the adapter as Loading before the first page arrives, so onLoadMore ignores
        // scrolling until showResult sets the state to Normal.
        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);

        refreshLayout.setHeaderView(new PtrRefresherLayout(this));
        refreshLayout.addPtrUIHandler(new PtrHeaderView(this, refreshLayout));
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View footer) {
                // Pulling is allowed only when listRv itself can be pulled down, that is, when it
                // is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, listRv, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull-to-refresh reloads the first page without the dialog, because the refresh
                // header gives the feedback.
                loadData(false, true);
            }
        });

        // 滑动监听列表加载数据
        listRv.addOnScrollListener(loadMoreScrollListener);
        // 滑动监听记账按钮的显示与隐藏
        listRv.setOnScrollListener(selectInvisibleListener);
    }

    /**
     * 滑动时显示或隐藏记账按钮
     */
    private RecyclerView.OnScrollListener selectInvisibleListener = new RecyclerView.OnScrollListener() {
        static final int SCROLL_NONE = 0;
        static final int SCROLL_DOWN = 1;     // 向下
        static final int SCROLL_UP = 2;     // 向上

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Scroll steps of 20 px or less in a single callback are ignored, so small movements
            // do not toggle the button.
            boolean slidingToLast = Math.abs(dy) > 20;
            if (slidingToLast) {
                int scrollDirection = dy > 0 ? SCROLL_DOWN : SCROLL_UP;
                // An animation starts only when the button is in the opposite state and neither
                // animator is running. Because popShown flips only when an animation ends, a
                // running animation blocks both branches. For example, dy = 35 with popShown true
                // starts closeAnimator.
                boolean toShown = scrollDirection == SCROLL_UP && !popShown && !openAnimator.isRunning() && !closeAnimator.isRunning();
                boolean toClose = scrollDirection == SCROLL_DOWN && popShown && !closeAnimator.isRunning() && !openAnimator.isRunning();
                if (toShown) {
                    openAnimator.start();
                } else if (toClose) {
                    closeAnimator.start();
                }
            }
        }
    };

    /**
     * 滑动监听列表加载数据
     */
    private LoadMoreScrollListener loadMoreScrollListener = new LoadMoreScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);
            // Returns early when the end has been reached or a page is already loading. Otherwise
            // a second call would advance offset again and request another page.
            if (loadState == LoadMoreHelper.LoadState.TheEnd || reachedEnd) {
                return;
            }
            if (loadState == LoadMoreHelper.LoadState.Loading) {
                return;
            }
            // Sets the state to Loading before loadData(false, false) advances offset and requests
            // the next page.
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
            loadData(false, false);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     *  初始化数据范围
     */
    private void initDefaultTimeRange() {
        // The default range comes from DateFormats. The select text is marked active because a
        // range is in effect.
        queryStartTime = DateFormats.defaultStartTime();       // 默认检索范围
        queryEndTime = DateFormats.defaultEndTime();
        selectTextTv.setTextSelectStatus(true);
    }


    /**
     * 将数据分组并拼装成适配器接受的格式
     */
    private ArrayList<BalanceOfPaymentsBean.AccountingListBean> buildGroupedList(List<BalanceOfPaymentsBean.AccountingListBean> list) {

        // For records dated A, A, B on a fresh load, the first A only records its key, so A gets
        // no header; the key change at B inserts a header built from B's key, giving A, A, header
        // B, B. On load-more, lastDateKey carries over, so a page that continues the same date
        // adds no header.
        ArrayList<BalanceOfPaymentsBean.AccountingListBean> listTemp = new ArrayList<>();
        for (BalanceOfPaymentsBean.AccountingListBean accountingsBean : list) {
            String key = DateFormats.toDateKey(accountingsBean.getAccountingDate());
            // A record with isIn == 3 sets reachedEnd and is appended as it is. It skips the
            // header check and leaves lastDateKey unchanged.
            if (accountingsBean.getIsIn() == 3) {
                reachedEnd = true;                      // 如果加载item带到末尾
                listTemp.add(accountingsBean);
                continue;
            }
            if (TextUtils.isEmpty(lastDateKey)) {
                lastDateKey = key;
            } else if (!lastDateKey.equals(key)) {      // 日期变化时添加日期头
                lastDateKey = key;
                listTemp.add(new BalanceOfPaymentsBean.AccountingListBean(key));
            }
            listTemp.add(accountingsBean);
        }
        return listTemp;
    }

    /**
     * 将生效的筛选条件回显到筛选面板
     */
    private void restoreFilterUi() {
        // Copies the values in effect back into the panel, which discards any edits that were
        // never confirmed. Dates are shown with DateFormats.DATE_FORMAT only when greater than 0;
        // otherwise the field is emptied.
        searchKeywordEt.setText(keyword);
        startTime = queryStartTime;
        endTime = queryEndTime;
        if (queryStartTime > 0) {
            startTimeEt.setText(DateFormats.DATE_FORMAT.format(queryStartTime));
        } else {
            startTimeEt.setText("");
        }
        if (queryEndTime > 0) {
            endTimeEt.setText(DateFormats.DATE_FORMAT.format(queryEndTime));
        } else {
            endTimeEt.setText("");
        }
    }

    /**
     * Every clickable view routes to onClick, which dispatches on the view id.
     */
    private void bindClickListeners() {
        accountBtn.setOnClickListener(this);
        idBtnback.setOnClickListener(this);
        selectTextTv.setOnClickListener(this);
        selectPopEmptyView.setOnClickListener(this);
        startTimeEt.setOnClickListener(this);
        endTimeEt.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    /**
     * 显示筛选面板
     */
    private void showSelectPop() {
        selectPopBg.setVisibility(View.VISIBLE);
        selectTextTv.setArrowIsUp(true);
        // The panel always opens showing the filters currently in effect, not the last unconfirmed
        // edits.
        restoreFilterUi();
    }


    /**
     * 初始化记账按钮的显示/隐藏动画
     */
    public void initShowOrHideAnimation(View animView) {
        // openAnimator moves the view from 250 px down back to 0 over 250 ms, and closeAnimator
        // does the reverse. resetAnimator covers the same path as openAnimator with a duration of
        // 0, so the view jumps straight back. Each animator's end callback sets popShown.
        openAnimator = ObjectAnimator.ofFloat(animView, "translationY", POP_ANIM_DISTANCE, 0);  // 平移动画--from, to
        openAnimator.setDuration(POP_ANIM_DURATION);
        openAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                popShown = true;
            }
        });

        resetAnimator = ObjectAnimator.ofFloat(animView, "translationY", POP_ANIM_DISTANCE, 0);
        resetAnimator.setDuration(0);
        resetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                popShown = true;
            }
        });

        closeAnimator = ObjectAnimator.ofFloat(animView, "translationY", 0, POP_ANIM_DISTANCE);
        closeAnimator.setDuration(POP_ANIM_DURATION);
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                popShown = false;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results are handled. The date cases expect extras in the intent:
        // "resultymd" holds the text to display, and "timelong" or "timelongend" holds the value
        // in milliseconds.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestAccount:
                case requestRefresh:
                    loadData(true, true);
                    break;
                case requestStartTime:
                    startTimeEt.setText(intent.getExtras().getString("resultymd"));
                    startTime = intent.getExtras().getLong("timelong");   // 存时间long值，用于网络请求参数
                    break;
                case requestEndTime:
                    endTimeEt.setText(intent.getExtras().getString("resultymd"));
                    endTime = intent.getExtras().getLong("timelongend");
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.select_text_tv:
                // Tapping the select text toggles the panel between shown and hidden.
                if (selectPopBg.getVisibility() == View.VISIBLE) {
                    hideSelectPop();
                } else {
                    showSelectPop();
                }
                break;
            case R.id.account_btn:
                intent = new Intent(activityContext, BalanceAccountActivity.class);
                // Opens BalanceAccountActivity with an accountingId of 0, whereas onItemClick
                // passes a record's non-zero id. A RESULT_OK return reloads the list.
                intent.putExtra("accountingId", 0);
                startActivityForResult(intent, requestAccount);
                break;
            case R.id.start_time_et:
                intent = new Intent(activityContext, DataTimeSelect.class);
                // Passes the panel's current date to the picker, or 0 when it is unset.
                intent.putExtra("dateTime", startTime);
                startActivityForResult(intent, requestStartTime);
                break;
            case R.id.end_time_et:
                intent = new Intent(activityContext, DataTimeSelect.class);
                intent.putExtra("dateTime", endTime);
                startActivityForResult(intent, requestEndTime);
                break;
            case R.id.id_btnback:
                onBackPressed();
                break;
            case R.id.select_pop_empty_view:
                // A tap on the empty area around the panel closes the panel.
                if (selectPopBg.getVisibility() == View.VISIBLE) {
                    hideSelectPop();
                }
                break;
            case R.id.clear_btn:
                resetFilters();
                break;
            case R.id.confirm_btn:
                confirmSearch();
                break;
        }
    }


    // 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps must run in this order. Views must be bound before listeners are attached. The
        // default range must be set before the first loadData call. The animators must exist
        // before any scroll, because selectInvisibleListener dereferences them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balacne_of_payments);
        ButterKnife.bind(this);
        bindClickListeners();

        initDefaultTimeRange();
        initListView();
        initShowOrHideAnimation(accountBtn);
        loadData(true, true);
    }

    /**
     * 添加adapter尾部数据
     */
    private void addFooterItem(long accountingDate) {
        // Appends an end marker built from accountingDate only when reachedEnd is set. Otherwise
        // the adapter receives an empty list.
        ArrayList<BalanceOfPaymentsBean.AccountingListBean> blist = new ArrayList<>();
        if (reachedEnd) {     // 做个标记显示“底”
            blist.add(new BalanceOfPaymentsBean.AccountingListBean(accountingDate));
        }
        adapter.addData(blist);
    }

    /**
     * 获取月初时间
     */
    public Date toMonthStart(Date dateTime) {
        Calendar c = Calendar.getInstance();
        c.setTime(dateTime);
        // Sets the day to the month's actual minimum and keeps the time of day. For example, the
        // 17th at 14:30 becomes the 1st at 14:30 of the same month.
        int minDay = c.getActualMinimum(Calendar.DATE); // 设置为当前月的1号
        c.set(Calendar.DATE, minDay);
        return c.getTime();
    }


    /**
     * 请求收支列表
     *
     * @param showBar 是否显示加载框
     * @param refresh 刷新
     */
    private void loadData(final boolean showBar, final boolean refresh) {
        // A refresh resets paging and grouping. A load-more advances offset, for example from 20
        // to 40 on the second extra page.
        if (refresh) {
            offset = 0;
            lastDateKey = "";
            reachedEnd = false;
        } else {
            offset += pageSize;
        }
        if (showBar) {
            showLoading();
        }

        Map<String, Object> kv = new HashMap<>();
        kv.put("groupId", AppState.groupId);
        kv.put("startTime", queryStartTime);
        kv.put("endTime", queryEndTime);
        kv.put("keyword", keyword);
        kv.put("start", offset);
        kv.put("pageSize", pageSize);
        // The request sends the group, the range in effect, the keyword, and the start index with
        // page size.
        ApiClient.requestDefault("accounting", "search-accountings-new", kv, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                dismissLoading();
                refreshLayout.refreshComplete();
                // When a load-more fails, offset is moved back one page and the state is set to
                // Normal, so the next onLoadMore call requests the same page again.
                if (!refresh) {
                    offset -= pageSize;
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(error, activityContext));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // checkResponse throws ApiException for a failed response, and that exception
                    // gets the same rollback as onError. Other exceptions, such as parse failures,
                    // only show the default message.
                    ApiException.checkResponse(result, activityContext);
                    BalanceOfPaymentsBean data = JsonUtils.fromJson(result, BalanceOfPaymentsBean.class);
                    if (data != null) {
                        showResult(data);
                    } else {
                        showToast(ToastUtil.defaultErrorMessage);
                    }
                } catch (ApiException e) {
                    if (!refresh) {
                        offset -= pageSize;
                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    }
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    showToast(ToastUtil.defaultErrorMessage);
                } finally {
                    dismissLoading();
                    refreshLayout.refreshComplete();
                }
            }
        });
    }

    private void showResult(BalanceOfPaymentsBean data) {
        List<BalanceOfPaymentsBean.AccountingListBean> list = data.getAccountingList();
        // The totals are updated from every response, even when the page holds no records.
        totalIncomeTv.setText(StringUtils.formatAmount(data.getInTotal()));
        totalExpensesTv.setText(StringUtils.formatAmount(data.getOutTotal()));

        if (ListUtils.isEmpty(list)) {
            // An empty first page shows the no-data image and hides the list. INVISIBLE keeps the
            // list's layout space. An empty later page marks the end instead.
            if (offset == 0) {
                noDataIv.setVisibility(View.VISIBLE);
                listRv.setVisibility(View.INVISIBLE);
            } else {
                reachedEnd = true;
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            }
        } else {
            if (offset == 0) {
                // The first page replaces the adapter's data, and later pages are appended.
                adapter.setData(buildGroupedList(list));
            } else {
                adapter.addData(buildGroupedList(list));
            }
            noDataIv.setVisibility(View.INVISIBLE);
            listRv.setVisibility(View.VISIBLE);
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        }
    }

    @Override
    public void onItemClick(BalanceOfPaymentsBean.AccountingListBean data) {
        Intent intent;
        // streamId takes priority over accountingId. If both are 0, nothing opens. Either detail
        // screen returns through requestRefresh, so a RESULT_OK result reloads the list.
        long streamId = data.getStreamId();
        if (streamId != 0) {   // 收支流
            intent = new Intent(activityContext, ScanReceiptDetailActivity.class);
            intent.putExtra("streamId", data.getStreamId());
            startActivityForResult(intent, requestRefresh);
        } else if (data.getAccountingId() != 0) {
            intent = new Intent(activityContext, BalanceAccountDetailActivity.class);
            intent.putExtra("accountingId", data.getAccountingId());
            startActivityForResult(intent, requestRefresh);
        }
    }
}
