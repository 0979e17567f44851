/*
 * Shows a paged ranking of product sales for a date range, sorted by one of four header fields,
 * with optional keyword search. The range comes from the date tab (today, seven days, thirty days,
 * or a custom range picked in a start/finish panel), and the sort comes from the rank header.
 * Every change ends in requestGoodsList, which sends range, keyword, sort, offset and page size to
 * the server, and showGoodsList renders the reply into the adapter. Shared state is
 * startTime/endTime, the Long tags on the two date buttons holding the custom picks (0 meaning
 * unset), sortType/sortDescending and listOffset. Pull-to-refresh, search and sort changes reload
 * from offset 0, and scrolling to the end loads the next page.
 */
package com.example.kingnew.report.operationstate;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.kingnew.BaseActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.GoodsRankListBean;
import com.example.kingnew.myadapter.GoodsRankListAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CommonRankSelectHeader;
import com.example.torravel.myview.CustomDateTab;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.DateSelecter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 描述：商品销量排行
 */


public class GoodsSalesRankActivity extends BaseDateRangeActivity implements View.OnClickListener, CustomDateTab.TabChangeListener {
    /**
     * endTime is the inclusive end of the requested range and pairs with the inherited startTime.
     * todayEnd is the last millisecond of the day on which initViews ran, and it is passed as the
     * upper bound to every isDateRangeInvalid check.
     */
    private long endTime, todayEnd;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.date_select_tab)
    CustomDateTab dateSelectTab;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    /**
     * Header position 0 to 3 chooses orderField in requestGoodsList, and any other value falls
     * back to saleAmount.
     */
    private boolean sortDescending = true;
    private int sortType = 0;//默认排序
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.btn_start_date)
    Button btnStartDate;
    @Bind(R.id.btn_finish_date)
    Button btnFinishDate;
    @Bind(R.id.btn_select)
    Button btnSelect;
    @Bind(R.id.date_select_ll)
    LinearLayout dateSelectLl;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Bind(R.id.date_selecter)
    DateSelecter dateSelecter;
    @Bind(R.id.ll_time_select)
    LinearLayout llTimeSelect;
    @Bind(R.id.search_et)
    CustomSearchEditTextNew searchEt;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.cancel_search_tv)
    TextView cancelSearchTv;

    /**
     * listOffset is the server start index of the page last requested. A refresh resets it to 0
     * and each load-more adds pageSize, so pages start at 0, 40, 80. showGoodsList reads it to
     * decide whether a reply replaces the list or extends it.
     */
    private int listOffset = 0, pageSize = 40;

    private GoodsRankListAdapter goodsAdapter;
    private CommonRankSelectHeader rankSelectHeader;

    /**
     * Handles the keyboard's search key by reloading page one with the current keyword, returning
     * true to consume the action; any other action returns false and keeps the default handling.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEt.hideKeyboard();
                requestGoodsList(true);
                showLoading();
                return true;
            }
            return false;
        }
    };
    private ClearableEditText.OnClearListener clearListener = new ClearableEditText.OnClearListener() {
        @Override
        public void onClear() {
            // Clearing the field reloads the first page, with the loading dialog, for an empty
            // keyword.
            requestGoodsList(true);
            showLoading();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sales_rank);
        // Binding must come before the next three calls, because all of them use the bound view
        // fields.
        ButterKnife.bind(this);
        bindClickListeners();
        // initViews must run before restoreDateSelection: it creates rankSelectHeader and the
        // initial 0L tags that the restore path uses, and it registers this activity as the tab
        // listener.
        initViews();
        restoreDateSelection();
    }

    /**
     * Applies the range requested through the checkedTime extra: 1 is today, 2 seven days, 3
     * thirty days, 4 a custom range read from the startTime and finishTime extras. A missing extra
     * (0) or any other value falls back to seven days.
     */
    private void restoreDateSelection() {
        Intent intent = getIntent();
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
                startTime = intent.getLongExtra("startTime", 0);
                endTime = intent.getLongExtra("finishTime", 0);
                // A negative finish time is stored as 0, the same value that marks an unset date.
                endTime = (endTime > 0) ? endTime : 0;
                // The tags are written after checkOther; onOtherSelected resets both tags to 0, so
                // writing them afterwards keeps the restored values if that call reaches it.
                // Button text is set only for a positive time, so an unset date keeps an empty
                // label.
                btnStartDate.setTag(startTime);
                btnFinishDate.setTag(endTime);
                if (startTime > 0) {
                    btnStartDate.setText(DateFormats.dateFormat.format(startTime));
                }
                if (endTime > 0) {
                    btnFinishDate.setText(DateFormats.dateFormat.format(endTime));
                }
                // A restored custom range is loaded at once with sorting enabled, unlike
                // onOtherSelected, which disables sorting and loads nothing.
                rankSelectHeader.setSelectAble(true);
                rankSelectHeader.setSelectePosition(sortType);
                showLoading();
                requestGoodsList(true);
                break;
            default:
                dateSelectTab.checkSevenDay();
                break;

        }
    }

    private void initViews() {
        // Both tags start as 0L because later code unboxes them with (long) getTag(); a null tag
        // would throw a NullPointerException there.
        btnStartDate.setTag(0L);
        btnFinishDate.setTag(0L);
        // Start of the day plus 86,400,000 ms minus 1. For a day starting at D this gives D +
        // 86,399,999, the last millisecond of that day.
        todayEnd = DateUtils.getDayStart(System.currentTimeMillis()) + 24 * 60 * 60 * 1000 - 1;
        goodsAdapter = new GoodsRankListAdapter(activityContext);
        // The label order fixes the header positions, and so the sort key: 0 saleAmount, 1
        // saleProfit, 2 popularity, 3 quantity in requestGoodsList.
        List<String> list = new ArrayList<>();
        list.add("销售额");
        list.add("利润");
        list.add("人气");
        list.add("销量");
        LinearLayoutManager layoutManger = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManger);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(goodsAdapter);
        rankSelectHeader = new CommonRankSelectHeader(activityContext);
        rankSelectHeader.setData(list);
        rankSelectHeader.setOnSelectChangeListener(new CommonRankSelectHeader.OnSelectChangeListener() {
            @Override
            public void onSelectChange(int position, boolean descending, String selectdItemName) {
                // In custom mode the saved tags are validated first. An invalid range ignores the
                // selection entirely, leaving sortType, the direction and the list unchanged. A
                // valid range becomes the request range before page one reloads.
                if (dateSelectTab.isOtherChecked()) {
                    long tmpStartTime = (long) btnStartDate.getTag();
                    long tmpFinishTime = (long) btnFinishDate.getTag();
                    // 时间范围非法时不刷新
                    if (isDateRangeInvalid(tmpStartTime, tmpFinishTime, todayEnd)) return;
                    startTime = tmpStartTime;
                    endTime = tmpFinishTime;
                }
                sortType = position;
                sortDescending = descending;
                showLoading();
                requestGoodsList(true);
                goodsAdapter.setSortType(position);
            }
        });
        goodsAdapter.addHeaderView(rankSelectHeader);
        dateSelectTab.setOnCheckChangeListener(this);
        final PtrRefresherLayout header = new PtrRefresherLayout(this);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes mRecyclerView rather than the content argument, so a pull starts only
                // when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads page one without the loading dialog; finishLoading closes the pull
                // header through refreshComplete when the request ends.
                requestGoodsList(true);
            }
        });
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // Skips if every page has arrived or a request is already running. Setting Loading
                // before the request stops repeated scroll callbacks from starting a second load
                // for the same page.
                LoadMoreHelper.LoadState loadState = goodsAdapter.getLoadState(activityContext);
                if (loadState == LoadMoreHelper.LoadState.TheEnd)
                    return;
                if (loadState == LoadMoreHelper.LoadState.Loading)
                    return;
                goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                requestGoodsList(false);
            }
        });
    }

    private void requestGoodsList(boolean isRefresh) {
        // An invalid range ends any dialog or pull refresh and sends nothing; listOffset keeps its
        // previous value.
        if (isDateRangeInvalid(startTime, endTime, todayEnd)) {
            finishLoading();
            return;
        }
        try {
            // The offset changes before the request is built, because the reply handler uses
            // listOffset to tell a first page (0) from a later one.
            if (isRefresh) {
                listOffset = 0;
            } else {
                listOffset += pageSize;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("groupId", AppState.groupId);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            // The keyword is read from the search field on every request, so a cleared field sends
            // an empty keyword.
            params.put("keywords", searchEt.getText().toString());
            switch (sortType) {
                case 0:
                    params.put("orderField", "saleAmount");
                    break;
                case 1:
                    params.put("orderField", "saleProfit");
                    break;
                case 2:
                    params.put("orderField", "popularity");
                    break;
                case 3:
                    params.put("orderField", "quantity");
                    break;
                default:
                    params.put("orderField", "saleAmount");
                    break;
            }
            if (sortDescending) {
                params.put("order", "DESC");
            } else {
                params.put("order", "ASC");
            }
            // For example, the third page sends start 80 with pageSize 40.
            params.put("start", listOffset);
            params.put("pageSize", pageSize);
            ApiClient.requestDefault("goodsrelation", "get-item-sales-statement-list", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String error) {
                    // On a network or server error, loading stops and a message built from the
                    // error text is shown.
                    finishLoading();
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(error, activityContext));
                }

                @Override
                public void onSuccess(String body) {
                    try {
                        // checkResponse throws ApiException for an error reply, and its message is
                        // shown. A JSONException is routed to onError with the default message, so
                        // finishLoading runs twice on that path.
                        ApiException.checkResponse(body, activityContext);
                        showGoodsList(body);
                    } catch (ApiException e) {
                        finishLoading();
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        finishLoading();
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }
            }, false);
        } catch (Exception ex) {
            // Any exception while building or sending the request only stops the loading
            // indicators and shows no message.
            finishLoading();
        }
    }

    /**
     * Shared end of every request path: hides the dialog and closes the pull-to-refresh header.
     */
    private void finishLoading() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }

    private void showGoodsList(String body) {
        try {
            GoodsRankListBean goodsRankListBean = JsonUtils.fromJson(body, GoodsRankListBean.class);
            // An empty first page means nothing matched: the empty image shows, the list and count
            // are cleared, and the state stays Normal. An empty later page means the previous page
            // was the last one, so the state becomes TheEnd.
            if (ListUtils.isEmpty(goodsRankListBean.getItemArray())) {
                if (listOffset == 0) {
                    noDataIv.setVisibility(View.VISIBLE);
                    ArrayList<GoodsRankListBean.ItemArrayBean> items = new ArrayList<>();
                    goodsAdapter.setData(items);
                    rankSelectHeader.setCountText("");
                    goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                } else {
                    if (goodsRankListBean.getItemNum() == 0) {
                        rankSelectHeader.setCountText("");
                    } else {
                        // For example, itemNum 57 gives 共 57 个商品; an itemNum of 0 clears the label
                        // instead.
                        rankSelectHeader.setCountText("共 " + goodsRankListBean.getItemNum() + " 个商品");
                    }
                    goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                if (goodsRankListBean.getItemNum() == 0) {
                    rankSelectHeader.setCountText("");
                } else {
                    rankSelectHeader.setCountText("共 " + goodsRankListBean.getItemNum() + " 个商品");
                }
                // Offset 0 replaces the rows and hides the empty image; later offsets append. This
                // is the only place the empty image is hidden again.
                if (listOffset == 0) {
                    noDataIv.setVisibility(View.GONE);
                    goodsAdapter.setData(goodsRankListBean.getItemArray());
                } else {
                    goodsAdapter.addData(goodsRankListBean.getItemArray());
                }
                // A page shorter than pageSize is the last one. 40 items keep the state Normal, so
                // the next scroll requests offset 40; 25 items set TheEnd.
                if (goodsRankListBean.getItemArray().size() < pageSize) {
                    goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                } else {
                    goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
            }
            finishLoading();
        } catch (Exception e) {
            // A parsing or rendering failure logs the stack trace, stops loading and shows the
            // default error message.
            e.printStackTrace();
            finishLoading();
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Every listed view goes to onClick, which dispatches on the view id. The search field also
     * gets its hint and the keyboard and clear handlers.
     */
    private void bindClickListeners() {
        this.backBtn.setOnClickListener(this);
        this.btnStartDate.setOnClickListener(this);
        this.btnFinishDate.setOnClickListener(this);
        this.btnSelect.setOnClickListener(this);
        this.btnCancel.setOnClickListener(this);
        this.btnConfirm.setOnClickListener(this);
        this.searchIv.setOnClickListener(this);
        this.cancelSearchTv.setOnClickListener(this);
        this.searchEt.setTextHint("输入商品的名称、拼音、条码");
        this.searchEt.setOnEditorActionListener(editorActionListener);
        this.searchEt.setOnClearListener(clearListener);
    }

    @Override
    public void onSevenDaySelected() {
        dateSelectLl.setVisibility(View.GONE);
        llTimeSelect.setVisibility(View.GONE);
        rankSelectHeader.setSelectAble(true);
        rankSelectHeader.setSelectePosition(sortType);
        // Covers today and the six days before it. With today's start D, endTime is D + 86,399,999
        // and startTime is that minus 604,800,000 plus 1, which is D minus six days. 604,800,000
        // fits in an int, so this product needs no long suffix.
        long dayStart = DateUtils.getDayStart(System.currentTimeMillis());
        endTime = dayStart + 24 * 60 * 60 * 1000 - 1;
        startTime = endTime - 24 * 60 * 60 * 1000 * 7 + 1;
        requestGoodsList(true);
        showLoading();
    }

    @Override
    public void onTodaySelected() {
        dateSelectLl.setVisibility(View.GONE);
        llTimeSelect.setVisibility(View.GONE);
        rankSelectHeader.setSelectAble(true);
        rankSelectHeader.setSelectePosition(sortType);
        // Today only: D to D + 86,399,999.
        long dayStart = DateUtils.getDayStart(System.currentTimeMillis());
        startTime = dayStart;
        endTime = dayStart + 24 * 60 * 60 * 1000 - 1;
        requestGoodsList(true);
        showLoading();
    }

    @Override
    public void onOtherSelected() {
        // Opens the custom-range row without loading anything. Both dates are reset to unset (0)
        // and sorting is disabled until a pick is confirmed; 999 lies outside the four header
        // positions.
        dateSelectLl.setVisibility(View.VISIBLE);
        btnStartDate.setText("");
        btnFinishDate.setText("");
        btnStartDate.setTag(0L);
        btnFinishDate.setTag(0L);
        rankSelectHeader.setSelectAble(false);
        rankSelectHeader.setSelectePosition(999);
    }

    @Override
    public void onThirtyDaySelected() {
        dateSelectLl.setVisibility(View.GONE);
        llTimeSelect.setVisibility(View.GONE);
        rankSelectHeader.setSelectAble(true);
        rankSelectHeader.setSelectePosition(sortType);
        long dayStart = DateUtils.getDayStart(System.currentTimeMillis());
        endTime = dayStart + 24 * 60 * 60 * 1000 - 1;
        // The 24L keeps the product in long arithmetic. Thirty days is 2,592,000,000 ms, above the
        // int maximum of 2,147,483,647, so an int product would overflow. startTime ends up at D
        // minus 29 days.
        startTime = endTime - 24L * 60 * 60 * 1000 * 30 + 1;
        requestGoodsList(true);
        showLoading();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.btn_start_date:
                // Each date button toggles the picker panel. On opening, the fields are reloaded
                // from the tags so the panel starts from the saved picks. With no finish date
                // saved yet, the confirm button reads nextStepText, which starts a two-step
                // start-then-finish pick.
                if (llTimeSelect.getVisibility() != View.VISIBLE) {
                    startTime = (long) btnStartDate.getTag();
                    endTime = (long) btnFinishDate.getTag();
                    btnConfirm.setText((endTime == 0) ? nextStepText : confirmText);
                    dateSelecter.setDate(startTime);
                    tvTitle.setText(startDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                } else {
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_finish_date:
                // The same toggle for the finish date; the confirm button always reads
                // confirmText, since this is the final step.
                if (llTimeSelect.getVisibility() != View.VISIBLE) {
                    startTime = (long) btnStartDate.getTag();
                    endTime = (long) btnFinishDate.getTag();
                    btnConfirm.setText(confirmText);
                    dateSelecter.setDate(endTime);
                    tvTitle.setText(finishDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                } else {
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_select:
                // While the picker is open, this button only closes it. Otherwise it applies the
                // saved range: an invalid range returns without loading, and a valid one
                // re-enables sorting and reloads page one.
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                    break;
                }
                startTime = (long) btnStartDate.getTag();
                endTime = (long) btnFinishDate.getTag();
                if (isDateRangeInvalid(startTime, endTime, todayEnd)) return;
                rankSelectHeader.setSelectAble(true);
                rankSelectHeader.setSelectePosition(sortType);
                requestGoodsList(true);
                showLoading();
                break;
            case R.id.btn_cancel:
                // Closes the picker without saving, so the tags keep their earlier values.
                llTimeSelect.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                String title = tvTitle.getText().toString();
                long tmpStartTime = (long) btnStartDate.getTag();
                long tmpFinishTime = (long) btnFinishDate.getTag();
                // The panel's title text identifies which date is being edited. That is why the
                // titles must match startDateTitle and finishDateTitle exactly.
                if (title.equals(startDateTitle)) {
                    startTime = dateSelecter.getDate();
                    // A start pick keeps the saved finish date, or the current endTime if no
                    // finish date is saved.
                    endTime = (tmpFinishTime == 0) ? endTime : tmpFinishTime;
                    btnStartDate.setTag(startTime);
                    btnStartDate.setText(DateFormats.dateFormat.format(startTime));
                    // In the two-step flow the panel stays open and switches to the finish date,
                    // with the picker at endTime; otherwise it closes. For example, in fresh
                    // custom mode: tap start, confirm (the button turns to confirmText and the
                    // title to finishDateTitle), then confirm again to save the finish date and
                    // close.
                    if (btnConfirm.getText().toString().equals(nextStepText)) {
                        btnConfirm.setText(confirmText);
                        dateSelecter.setDate(endTime);
                        tvTitle.setText(finishDateTitle);
                    } else {
                        llTimeSelect.setVisibility(View.GONE);
                    }
                } else if (title.equals(finishDateTitle)) {
                    endTime = dateSelecter.getDate();
                    // A finish pick keeps the saved start date, or the current startTime if no
                    // start date is saved.
                    startTime = (tmpStartTime == 0) ? startTime : tmpStartTime;
                    btnFinishDate.setTag(endTime);
                    btnFinishDate.setText(DateFormats.dateFormat.format(endTime));
                    llTimeSelect.setVisibility(View.GONE);
                }
                // Sorting is enabled once the final step is confirmed and both times are nonzero.
                // Confirming never loads data; the list reloads from btn_select or a header
                // choice.
                if (confirmText.equals(btnConfirm.getText().toString()) && startTime != 0 && endTime != 0)
                    rankSelectHeader.setSelectAble(true);
                break;

            case R.id.search_iv:
                actionbarTitle.setVisibility(View.INVISIBLE);
                searchIv.setVisibility(View.INVISIBLE);
                searchEt.setVisibility(View.VISIBLE);
                cancelSearchTv.setVisibility(View.VISIBLE);
                // expand is posted so that it runs after this click handler returns, once the
                // field has been made visible.
                searchEt.post(new Runnable() {
                    @Override
                    public void run() {
                        searchEt.expand();
                    }
                });
                break;
            case R.id.cancel_search_tv:
                // The keyword is cleared and page one reloads without it, then the title bar takes
                // the place of the search field again.
                searchEt.setText("");
                searchEt.collapse();
                requestGoodsList(true);
                showLoading();
                actionbarTitle.setVisibility(View.VISIBLE);
                searchIv.setVisibility(View.VISIBLE);
                searchEt.setVisibility(View.INVISIBLE);
                cancelSearchTv.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
