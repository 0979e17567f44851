/*
 * Shows a paged list of receipt or transaction records, with a total amount and a record count, in
 * one of three modes chosen by the isFrom extra. onCreate binds views and reads the mode, which
 * sets collectionMode and, for the month mode, a date range. It then builds the list and requests
 * the account overview, and only when that reply sets applyStatus to 1 does loadData fetch the
 * first page. loadData picks the endpoint from collectionMode and pages by pageStart and pageSize,
 * handing replies to renderList, which fills the totals and replaces or appends rows.
 * Pull-to-refresh, scrolling to the end and returns from child screens all go back through
 * loadData.
 */
package com.example.torravel.other.capital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.customer.CustomerGoodsoutCountActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsout.order.GoodsoutmessageActivity;
import com.example.torravel.javabean.ApplyHomeBean;
import com.example.torravel.javabean.ReceiptDetailsBean;
import com.example.torravel.myadapter.ReceiptDetailAdapter;
import com.example.torravel.http.ApiClient;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DateFormats;
import com.google.gson.reflect.TypeToken;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该Activity描述 :收款明细
 */
public class ReceiptDetatilListActivity extends BaseActivity implements View.OnClickListener, ReceiptDetailAdapter.ItemClickListener {
    /**
     * Values of the isFrom extra; any value other than 2 or 3, including a missing extra, is
     * handled as the collection mode.
     */
    public static final int FROM_COLLECTION = 1;
    public static final int FROM_TRANSACTION = 2;
    public static final int FROM_MONTH_TRANSACTION = 3;
    /**
     * Request codes for the detail screens opened from rows; onActivityResult reloads the list
     * only for the last two.
     */
    private static final int REQUEST_SCAN_RECEIPT = 1; //扫码收款
    private static final int REQUEST_GOODSOUT_MESSAGE = 2; //订单
    private static final int REQUEST_CUSTOMER_GOODSOUT = 3; //流水
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.details_btn)
    TextView detailsBtn;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitleTv;
    @Bind(R.id.pay_date_tv)
    TextView payDateTv;
    @Bind(R.id.pay_num_tv)
    TextView payNumTv;
    @Bind(R.id.pay_counts_tv)
    TextView payCountsTv;
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    private ReceiptDetailAdapter adapter;
    /**
     * Offset of the first record requested: 0 on refresh, then 20, 40 and so on as each load-more
     * adds pageSize.
     */
    private int pageStart = 0;
    private int pageSize = 20;
    private int fromType = FROM_COLLECTION;
    private boolean collectionMode = true; //加载模式，true：加载扫码收款，false：加载日期选择的流水
    /**
     * Bounds sent with non-collection requests; only the month mode sets them, so in
     * FROM_TRANSACTION mode they are sent as 0.
     */
    private long startDate = 0;
    private long endDate = 0;
    /**
     * Starts at 3, so until loadAccountOverview stores the server's status, loadData only ends the
     * refresh; a status of 1 is the only value that lets pages load.
     */
    private int applyStatus = 3;

    /**
     * Must run before any load, because collectionMode and the date range decide which endpoint
     * and parameters loadData sends.
     */
    private void renderView() {
        Intent intent = getIntent();
        fromType = intent.getIntExtra("isFrom", FROM_COLLECTION);
        if (fromType == FROM_TRANSACTION) {
            actionbarTitleTv.setText("交易明细");
            detailsBtn.setVisibility(View.VISIBLE);
            collectionMode = false;

        } else if (fromType == FROM_MONTH_TRANSACTION) {
            actionbarTitleTv.setText("交易明细");
            detailsBtn.setVisibility(View.VISIBLE);
            String presentMonth = intent.getStringExtra("presentMonth");
            // The literal today label selects today's bounds; any other value is read in yyyy-MM
            // form, shown as "yyyy 年 M 月", and turned into that month's start and end.
            if (!"今日".equals(presentMonth)) {
                payDateTv.setText(DateFormats.convertFormat(presentMonth, "yyyy-MM", "yyyy 年 M 月") + " 交易总额");
                startDate = DateFormats.getMonthStart(presentMonth);
                endDate = DateFormats.getMonthEnd(presentMonth);

            } else {
                payDateTv.setText(presentMonth + " 交易总额");
                startDate = DateFormats.getTodayStart();
                endDate = DateFormats.getTodayEnd();
            }
            collectionMode = false;
        } else {
            actionbarTitleTv.setText("收款明细");
            payDateTv.setText("快速扫码收款总金额");
            collectionMode = true;
        }
    }

    /**
     * Fetches the account overview, copies its apply fields into the shared AppState and into
     * applyStatus, then loads the first page with the loading dialog; if the server reports an
     * error, only a toast is shown and no page is requested.
     */
    private void loadAccountOverview() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("groupId", AppState.groupId);
        paramsMap.put("userId", AppState.userId);
        paramsMap.put("version", "4.0");
        ApiClient.requestDefault("fundsaccount", "get-funds-account-overview", paramsMap, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(msg, activityContext, ToastUtil.defaultErrorMessage));
            }

            @Override
            public void onSuccess(String response) {
                dismissLoading();
                try {
                    ApiException.checkResponse(response, activityContext);
                    ApplyHomeBean applyHomeBean = JsonUtils.fromJson(response, ApplyHomeBean.class);
                    AppState.applyId = applyHomeBean.getApplyId();
                    AppState.applyStatus = applyHomeBean.getApplyStatus();
                    AppState.applyAccountType = applyHomeBean.getAccountType();
                    AppState.applyType = applyHomeBean.getApplayType();
                    // Must be set before loadData runs, because loadData checks it first.
                    applyStatus = AppState.applyStatus;
                    loadData(true, true);
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    // A JSON failure is routed through onError, so the user sees the same toast as
                    // for a network failure.
                    onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Reads sum, count and list from one reply. With org.json a missing count shows as 0.
     * pageStart separates a first page, which replaces the rows and toggles the empty image, from
     * a later page, which appends.
     */
    private void renderList(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            payNumTv.setText(StringUtils.formatAmount(jsonObject.optDouble("sum")) + " 元");
            payCountsTv.setText("共计 " + jsonObject.optLong("count") + " 笔");
            List<ReceiptDetailsBean> receiptDetailsBeanList = JsonUtils.fromJsonType(jsonObject.optString("list"), new TypeToken<List<ReceiptDetailsBean>>() {
            }.getType());
            if (ListUtils.isEmpty(receiptDetailsBeanList)) {
                if (pageStart == 0) {
                    noDataIv.setVisibility(View.VISIBLE);
                    listRv.setVisibility(View.GONE);
                } else {
                    // An empty later page only marks the end; the rows already shown stay.
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                if (pageStart == 0) {
                    noDataIv.setVisibility(View.GONE);
                    listRv.setVisibility(View.VISIBLE);
                    adapter.setData(receiptDetailsBeanList);
                } else {
                    adapter.addData(receiptDetailsBeanList);
                }
                // A page shorter than pageSize means there is nothing more. With pageSize 20, a
                // reply of 20 rows keeps load-more Normal, and a reply of 13 rows sets TheEnd.
                if (receiptDetailsBeanList.size() < pageSize) {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);

                } else {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        } finally {
            // Runs on every path, including parse failures, so the pull header and loading dialog
            // are dismissed whatever the reply held.
            finishRefresh();
        }
    }

    /**
     * Sets up the list, the sticky headers, pull-to-refresh and load-more.
     */
    private void initList() {
        adapter = new ReceiptDetailAdapter(activityContext);
        listRv.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        listRv.setItemAnimator(new DefaultItemAnimator());
        // The decoration takes its headers from the adapter, so the adapter has to exist first; it
        // starts with an empty list so the list has data to bind before the first reply arrives.
        StickyHeaderDecoration stickHeader = new StickyHeaderDecoration(adapter);
        adapter.setData(new ArrayList<>());
        adapter.setItemClickListener(this);
        listRv.setAdapter(adapter);
        listRv.addItemDecoration(stickHeader);

        //刷新设置
        PtrRefresherLayout header = new PtrRefresherLayout(this);
        refreshLayout.setHeaderView(header);
        PtrHeaderView headerView = new PtrHeaderView(this, refreshLayout);
        refreshLayout.addPtrUIHandler(headerView);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listRv instead of the passed content view, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets to the first page without the dialog, since the pull header
                // already shows progress.
                loadData(true, false);
            }
        });
        listRv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                super.onLoadMore(loadMoreView);
                LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);
                // TheEnd stops requests after a short page, and Loading stops a second request
                // while one is still in flight.
                if (loadState == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                }
                if (loadState == LoadMoreHelper.LoadState.Loading) {

                    return;
                }
                // Marking Loading before the call is what the guard above checks, so a burst of
                // scroll events sends a single request.
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadData(false, false);
            }

        });
    }

    private void bindClickListeners() {
        backBtn.setOnClickListener(this);
        detailsBtn.setOnClickListener(this);
    }

    /**
     * Called at every end of a load, success or failure, and also when loadData refuses to load
     * because applyStatus is not 1.
     */
    private void finishRefresh() {
        dismissLoading();
        refreshLayout.refreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only the order and account-stream screens trigger a full
        // reload with the dialog; a return from the scan-receipt detail does not.
        if (resultCode == -1) {
            if (requestCode == REQUEST_GOODSOUT_MESSAGE
                    || requestCode == REQUEST_CUSTOMER_GOODSOUT) {
                loadData(true, true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // The details button is made visible only in the two transaction modes; it reports
            // RESULT_OK to the caller and closes this screen.
            case R.id.details_btn:
                setResult(-1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_details);
        // Views must be bound before listeners and texts are set. renderView must run before
        // loadAccountOverview so loadData sees the right mode, and initList must create the
        // adapter before any reply reaches renderList.
        ButterKnife.bind(this);
        bindClickListeners();
        renderView();
        initList();
        loadAccountOverview();
    }

    @Override
    public void onItemClick(ReceiptDetailsBean receiptDetailsBean) {
        // Rows open detail screens only in collection mode. orderType picks the screen and request
        // code, and values other than 1, 2 or 3 do nothing. Type 2 sends the order id under the
        // accountId key.
        if (fromType != FROM_TRANSACTION && fromType != FROM_MONTH_TRANSACTION) {
            Intent intent;
            switch (receiptDetailsBean.getOrderType()) {
                case 1:
                    intent = new Intent(activityContext, GoodsoutmessageActivity.class);
                    intent.putExtra("orderId", receiptDetailsBean.getOrderId() + "");
                    startActivityForResult(intent, REQUEST_GOODSOUT_MESSAGE);
                    break;
                case 2:
                    intent = new Intent(activityContext, CustomerGoodsoutCountActivity.class);
                    intent.putExtra("accountId", receiptDetailsBean.getOrderId() + "");
                    startActivityForResult(intent, REQUEST_CUSTOMER_GOODSOUT);
                    break;
                case 3:
                    intent = new Intent(activityContext, ScanReceiptDetailActivity.class);
                    intent.putExtra("streamId", receiptDetailsBean.getStreamId());
                    startActivityForResult(intent, REQUEST_SCAN_RECEIPT);
                    break;
            }
        }
    }

    /**
     * isRefresh restarts at offset 0, otherwise the next page is requested; needDialog adds the
     * blocking loading dialog. Collection mode calls the scan-payment list endpoint with paging
     * only, and the other modes call the month stream list, adding startDate and endDate.
     */
    private void loadData(final boolean isRefresh, boolean needDialog) {
        if (applyStatus != 1) {
            finishRefresh();
            return;
        }
        try {
            if (needDialog) {
                showLoading();
            }
            if (isRefresh) {
                pageStart = 0;
            } else {
                // pageStart moves forward before the reply arrives and moves back if the
                // request fails.
                pageStart = pageStart + pageSize;
            }
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("groupId", AppState.groupId);
            paramsMap.put("userId", AppState.userId);
            paramsMap.put("start", pageStart);
            paramsMap.put("pageSize", pageSize);
            String fromWhich = "get-funds-account-stream-month-list";
            if (collectionMode) {
                fromWhich = "get-he-ma-yun-pay-list";
            } else {
                paramsMap.put("startDate", startDate);
                paramsMap.put("endDate", endDate);
            }
            ApiClient.requestDefault("fundsaccountstream", fromWhich, paramsMap, new CommonOkhttpReqListener() {
                @Override
                public void onError(String msg) {
                    finishRefresh();
                    // Only a failed load-more rolls the offset back and reopens load-more; a
                    // failed refresh leaves pageStart at 0.
                    if (!isRefresh) {
                        pageStart -= pageSize;
                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    }
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(msg, activityContext, ToastUtil.defaultErrorMessage));
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        ApiException.checkResponse(response, activityContext);
                        renderList(response);
                    } catch (ApiException e) {
                        // An error reported by the server is handled like a network failure: the
                        // offset is rolled back for load-more and the server's message is shown.
                        finishRefresh();
                        if (!isRefresh) {
                            pageStart -= pageSize;
                            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                        }
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (Exception e) {
                        finishRefresh();
                        onError(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures while building or sending the request, ending the refresh so the
            // pull header does not stay open.
            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, ToastUtil.defaultErrorMessage));
            finishRefresh();
        }
    }
}
