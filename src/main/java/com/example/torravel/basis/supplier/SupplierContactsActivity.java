/*
 * Shows one supplier's transaction history as a paged list with pull-to-refresh and load-more on
 * scroll, under a header with the supplier's name and its advance and payable totals. onCreate
 * binds the views, takes supplierId from the intent, wires the list and its refresh controls, then
 * asks for the first page. loadOrders moves offset and posts the request; handleOrderResponse
 * reads offset back, replacing the list when it is 0 and appending otherwise, and sets the
 * adapter's load state that the scroll listener checks. A RESULT_OK return from a row's detail
 * screen reloads the list and sets dataChanged, so going back also returns RESULT_OK to this
 * screen's caller.
 */
package com.example.torravel.basis.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsin.order.GoodsInmessageActivity;
import com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnMesActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.SupplierContactsBean;
import com.example.kingnew.myadapter.SupplierContactsAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 往来流水
 */
public class SupplierContactsActivity extends BaseActivity implements View.OnClickListener {

    //request code
    private static final int REQUEST_ACCOUNT_DETAIL = 1;//流水跳转代码
    /**
     * All three request codes are handled alike in onActivityResult: a RESULT_OK return from any
     * of the detail screens reloads page one.
     */
    private static final int REQUEST_GOODS_IN = 2;//流水跳转代码
    private static final int REQUEST_GOODS_RETURN = 3;//流水跳转代码

    /**
     * Used both as the pageSize sent to the server and as the step of offset, so pages start at 0,
     * 20, 40 and so on. A page with fewer than 20 rows marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * These fields are filled by ButterKnife.bind in onCreate through
     * SupplierContactsActivity$$ViewBinder, which assigns them directly. They must therefore not
     * be private, and they are null until bind has run.
     */
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.add_supplier_btn)
    Button addSupplierBtn;
    @Bind(R.id.supplier_name_tv)
    TextView supplierNameTv;
    @Bind(R.id.supplier_name_ll)
    LinearLayout supplierNameLl;
    @Bind(R.id.advance_payment_tv)
    TextView advancePaymentTv;
    @Bind(R.id.accounts_payment_tv)
    TextView accountsPaymentTv;
    @Bind(R.id.supplier_ll)
    LinearLayout supplierLl;
    @Bind(R.id.prepay_and_payable_distance)
    View prepayAndPayableDistance;

    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.supplier_list_area)
    FrameLayout supplierListArea;
    @Bind(R.id.supplier_list_layout)
    LinearLayout supplierListLayout;

    //参数
    /**
     * 供应商id
     */
    private long supplierId = 0l;
    /**
     * The summary values start empty or zero and are overwritten from the server only when a first
     * page with at least one row arrives.
     */
    private String supplierName = "";
    private double advanceAmount = 0d;
    private double payableAmount = 0d;

    /**
     * Start index of the page last requested. handleOrderResponse treats 0 as a refresh and any
     * other value as a page to append.
     */
    private int offset = 0;

    private SupplierContactsAdapter orderAdapter;
    /**
     * Set once a detail screen returns RESULT_OK; onBackPressed then reports RESULT_OK so the
     * caller can refresh as well.
     */
    private boolean dataChanged = false;

    /**
     * Parses a reply that has already passed ApiException.checkResponse and updates the list, the
     * empty view, the header and the load state from it. A null bean leaves the load state Normal.
     * An empty page shows the no-data image on a refresh and marks the end on a load-more.
     */
    private void handleOrderResponse(String s) {
        try {
            SupplierContactsBean contacts = JsonUtils.fromJson(s, SupplierContactsBean.class);
            if (contacts != null) {
                List<SupplierContactsBean.OrdersBean> orders = contacts.getOrders();
                if (ListUtils.isEmpty(orders)) {
                    //没有更多记录，加载完成
                    if (offset == 0) {//刷新时，没有数据
                        noDataIv.setVisibility(View.VISIBLE);
                        listRv.setVisibility(View.GONE);
                    } else {
                        orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                    }
                } else {
                    //有记录
                    //1.处理数据
                    if (offset == 0) {//刷新
                        noDataIv.setVisibility(View.GONE);
                        listRv.setVisibility(View.VISIBLE);

                        orderAdapter.setData(orders);

                        supplierId = contacts.getSupplierId();
                        supplierName = contacts.getSupplierName();
                        // If either amount is missing or not a number, parseDouble throws and the
                        // catch below shows the default error toast; the rows and supplier fields
                        // set just above keep their new values.
                        advanceAmount = Double.parseDouble(contacts.getAdvanceAmount());
                        payableAmount = Double.parseDouble(contacts.getPayableAmount());
                        showSupplierSummary();
                    } else {//加载更多
                        orderAdapter.addData(orders);
                    }
                    //2.处理结束状态
                    if (orders.size() < PAGE_SIZE) {//加载完成
                        orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                    } else {//加载结束
                        orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    }
                }
            } else {
                orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
            orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        } finally {
            // Runs on every path, including a parse failure, so neither the loading dialog nor the
            // pull-to-refresh header is left showing.
            finishRefreshing();
        }
    }

    private void readSupplierId() {
        Intent intent = getIntent();
        // Without the extra the id is 0, and that 0 is sent to the server as it is.
        supplierId = intent.getLongExtra("supplierId", 0l);
    }

    private void initRecyclerView() {
        orderAdapter = new SupplierContactsAdapter(activityContext);
        orderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The click data is the row's OrdersBean, and orderType picks the detail screen;
                // any orderType other than 0, 1 or 2 does nothing. The return screen gets its id
                // as a String built from getOrderId, while the goods-in screen gets the raw value.
                SupplierContactsBean.OrdersBean bean = (SupplierContactsBean.OrdersBean) data;
                switch (bean.getOrderType()) {
                    case 0://账户
                        Intent intent = new Intent(activityContext, SupplierAccountingMsgActivity.class);
                        intent.putExtra("accountType", bean.getAccountType());
                        intent.putExtra("accountId", bean.getAccountId());
                        intent.putExtra("supplierId", bean.getSupplierId());
                        intent.putExtra("status", bean.getStatus());
                        startActivityForResult(intent, REQUEST_ACCOUNT_DETAIL);
                        break;
                    case 1://入库
                        Intent intent1 = new Intent(activityContext, GoodsInmessageActivity.class);
                        intent1.putExtra("goodsInOrderId", bean.getOrderId());
                        startActivityForResult(intent1, REQUEST_GOODS_IN);
                        break;
                    case 2://入库退货
                        Intent intent2 = new Intent(activityContext, GoodsInOrderReturnMesActivity.class);
                        intent2.putExtra("goodsInOrderReturnId", bean.getOrderId() + "");
                        startActivityForResult(intent2, REQUEST_GOODS_RETURN);
                        break;
                }
            }
        });
        listRv.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        listRv.setItemAnimator(new DefaultItemAnimator());
        listRv.setAdapter(orderAdapter);

        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests listRv rather than the content argument, so a pull starts a refresh only
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh passes false for the dialog, so the refresh header is the only
                // progress shown.
                loadOrders(true, false);
            }
        });
        listRv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // TheEnd means the last page was short or empty, and Loading means a request is
                // still out. Returning in both cases keeps a run of scroll events from sending
                // duplicate requests. Loading is set before loadOrders runs, and the request
                // callbacks or handleOrderResponse set it back.
                LoadMoreHelper.LoadState loadState = orderAdapter.getLoadState(activityContext);
                if (loadState == LoadMoreHelper.LoadState.TheEnd) return;
                if (loadState == LoadMoreHelper.LoadState.Loading) return;

                //加载下一页
                orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadOrders(false, false);
            }
        });
    }

    /**
     * Fills the header from the fields set by the first page, each amount formatted by
     * StringUtils.formatAmount. For example, advanceAmount 0 gets the normal text color while
     * payableAmount 150.5 gets the theme color.
     */
    private void showSupplierSummary() {
        //供应商
        supplierNameTv.setText(supplierName);
        advancePaymentTv.setText("预付款 " + StringUtils.formatAmount(advanceAmount) + " 元");
        accountsPaymentTv.setText("应付款 " + StringUtils.formatAmount(payableAmount) + " 元");
        if (advanceAmount == 0d) {
            advancePaymentTv.setTextColor(getResources().getColor(R.color.list_text_normal_color));
        } else {
            advancePaymentTv.setTextColor(getResources().getColor(R.color.the_theme_color));
        }
        if (payableAmount == 0d) {
            accountsPaymentTv.setTextColor(getResources().getColor(R.color.list_text_normal_color));
        } else {
            accountsPaymentTv.setTextColor(getResources().getColor(R.color.the_theme_color));
        }
    }

    private void initClickListeners() {
        backBtn.setOnClickListener(this);
    }

    /**
     * Called on every outcome of a request. It ends both the loading dialog that loadOrders may
     * show and the pull-to-refresh animation.
     */
    private void finishRefreshing() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, or a request code not listed below, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ACCOUNT_DETAIL:
                case REQUEST_GOODS_IN:
                case REQUEST_GOODS_RETURN:
                    loadOrders(true, true);
                    dataChanged = true;
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // setResult has to come before finish for the caller to receive RESULT_OK; when nothing
        // changed, the caller gets the default canceled result.
        if (dataChanged) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suppliercontacts);
        // Views must be bound before the listener and list setup below touch them. The adapter
        // must exist before loadOrders, because its callbacks use it.
        ButterKnife.bind(this);
        readSupplierId();
        initClickListeners();
        initRecyclerView();
        loadOrders(true, true);
    }

    /**
     * 加载往来流水
     *
     * @param isRefresh   是否刷新
     * @param isShowLoddi 是否显示加载中
     */
    private void loadOrders(boolean isRefresh, boolean isShowLoddi) {
        try {
            if (isRefresh) {
                // offset is changed before the request is sent; a load-more that fails on the
                // network or the server moves it back, so the next scroll asks for the same page.
                offset = 0;
            } else {
                // A load-more moves offset forward before the request is sent, for example from 20
                // to 40.
                offset += PAGE_SIZE;
            }
            if (isShowLoddi) {
                showLoading();
            }
            // groupId and userId come from AppState; start carries offset and pageSize carries the
            // page length.
            Map<String, Object> params = new HashMap<>();
            params.put("groupId", AppState.groupId);
            params.put("userId", AppState.userId);
            /**
             * 供应商id
             */
            params.put("supplierId", supplierId);
            params.put("start", offset);
            params.put("pageSize", PAGE_SIZE);
            params.put("serviceContext", "{}");
            // The callbacks read isRefresh to decide whether to roll offset back, so a refresh
            // always leaves offset at 0. An ApiException from checkResponse is shown with its own
            // message, while a JSONException is turned into onError with the default message.
            ApiClient.requestDefault("goodsinaccount", "get-supplier-order-account", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String message) {
                    finishRefreshing();
                    if (!isRefresh) {
                        offset -= PAGE_SIZE;
                        orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    }
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(message, activityContext));
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        ApiException.checkResponse(response, activityContext);
                        handleOrderResponse(response);
                    } catch (ApiException e) {
                        finishRefreshing();
                        if (!isRefresh) {
                            offset -= PAGE_SIZE;
                            orderAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                        }
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        finishRefreshing();
                        // onError repeats finishRefreshing and, for a load-more, rolls offset back
                        // and resets the load state.
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            // Anything thrown while building or posting the request is only printed, and by then
            // offset has already been changed.
            e.printStackTrace();
        }
    }
}
