/*
 * Shows a customer's points history as a paged list, with pull-to-refresh and load-more on scroll.
 * loadData asks the "pointdetail" service for 20 rows at the offset held in start.
 * showPointsDetail then fills the header and either replaces or extends the adapter's rows,
 * depending on whether start is 0. The adapter's load state and start together keep paging in
 * order: a failure moves start back one page and resets the state so that page can be requested
 * again. Tapping a row opens the matching order, points or return screen, and any RESULT_OK from
 * those screens reloads the list and makes back return RESULT_OK to the caller.
 */
package com.example.torravel.basis.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsout.order.GoodsoutmessageActivity;
import com.example.torravel.goodsout.orderreturn.GoodsoutorderreturnmesActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.PointsDetailListBean;
import com.example.torravel.myadapter.PointsDetailAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PointsDetailListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.customer_name_tv)
    TextView customerNameTv;
    @Bind(R.id.supplier_name_ll)
    LinearLayout supplierNameLl;
    @Bind(R.id.available_points_tv)
    TextView availablePointsTv;
    @Bind(R.id.supplier_ll)
    LinearLayout supplierLl;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    /**
     * Request codes for the three detail screens a row can open; onActivityResult treats an OK
     * reply from any of them the same way.
     */
    private static final int REQUEST_ORDER = 1;
    private static final int REQUEST_POINT_DETAIL = 2;
    private static final int REQUEST_ORDER_RETURN = 3;
    private String customerId;
    private static final int PAGE_SIZE = 20;
    private PointsDetailAdapter adapter;
    /**
     * Offset of the last requested page, moved back when a later page fails: 0, 20, 40 and so on;
     * showPointsDetail reads it to tell a first page from a later one.
     */
    private int start = 0;
    /**
     * Set once a detail screen reports a change; onBackPressed then hands RESULT_OK to whoever
     * opened this screen.
     */
    private boolean resultChanged = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && (requestCode == REQUEST_ORDER ||
                requestCode == REQUEST_POINT_DETAIL || requestCode == REQUEST_ORDER_RETURN)) {
            // A detail screen changed something, so the list reloads from the first page with the
            // progress dialog shown.
            resultChanged = true;
            loadData(true, true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (resultChanged) {
            setResult(RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_detail_list);
        ButterKnife.bind(this);
        // This only reads customerId from the intent, so it must run before the
        // first loadData.
        readCustomerId();
        setupBackButton();
        initRecyclerView();
        loadData(true, true);
    }

    private void initRecyclerView() {
        adapter = new PointsDetailAdapter(activityContext);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, Object itemData) {
                PointsDetailListBean.ListBean listBean = (PointsDetailListBean.ListBean) itemData;
                Intent intent;
                // The row type picks the target: 1 is a sales order, 2 and 3 open a points record,
                // and 4 is a return order. Any other type ignores the tap. The order id is turned
                // into a string with + "" before it is passed.
                switch (listBean.getType()) {
                    case 1://销售单
                        intent = new Intent(activityContext, GoodsoutmessageActivity.class);
                        intent.putExtra("orderId", listBean.getOrderId() + "");
                        startActivityForResult(intent, REQUEST_ORDER);
                        break;

                    case 2:
                    case 3:
                        intent = new Intent(activityContext, PointsDetailsActivity.class);
                        intent.putExtra("pointDetailId", listBean.getPointDetailId());
                        startActivityForResult(intent, REQUEST_POINT_DETAIL);
                        break;

                    case 4://退货单
                        intent = new Intent(activityContext, GoodsoutorderreturnmesActivity.class);
                        intent.putExtra("goodsOutOrderReturnId", listBean.getOrderId() + "");
                        startActivityForResult(intent, REQUEST_ORDER_RETURN);
                        break;
                }
            }
        });

        listRv.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        listRv.setItemAnimator(new DefaultItemAnimator());
        listRv.setAdapter(adapter);
        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is allowed only when the list is scrolled to the top, checked
                // on listRv rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The progress dialog is skipped here because the pull header is already on
                // screen.
                loadData(true, false);
            }
        });
        listRv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);
                // These two checks stop a scroll from requesting past the last page or sending a
                // second request while one is still running.
                if (loadState == LoadMoreHelper.LoadState.TheEnd) {// 加载全部完成
                    return;
                }
                if (loadState == LoadMoreHelper.LoadState.Loading) {// 正在加载中
                    return;
                }
                // The state is set to Loading before the request goes out, so further scroll
                // events return early until showPointsDetail or undoPageAdvance sets it again.
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadData(false, false);
            }
        });
    }

    private void readCustomerId() {
        customerId = getIntent().getStringExtra("customerId");
    }

    private void setupBackButton() {
        backBtn.setOnClickListener(this);
    }

    private void loadData(boolean isRefresh, boolean showProgressDialog) {
        try {
            // Example: a refresh sets start to 0, and the first two load-more calls after it set
            // start to 20 and then 40.
            if (isRefresh) {
                start = 0;
            } else {
                start += PAGE_SIZE;
            }
            if (showProgressDialog) {
                showLoading();
            }
            Map<String, Object> params = new HashMap<>();
            params.put("groupId", AppState.groupId);
            params.put("customerId", customerId);
            params.put("start", start);
            params.put("pageSize", PAGE_SIZE);
            ApiClient.requestDefault("pointdetail", "get-point-detail-list",
                    params, new CommonOkhttpReqListener() {
                        @Override
                        public void onError(String e) {
                            // A failed request puts start back, so the same page is requested
                            // again on the next scroll.
                            stopRefreshing();
                            undoPageAdvance();
                            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(e, activityContext));
                        }

                        @Override
                        public void onSuccess(String responseBody) {
                            try {
                                // checkResponse throws ApiException for a response it rejects,
                                // which skips showPointsDetail and goes to the catch below.
                                ApiException.checkResponse(responseBody, activityContext);
                                showPointsDetail(responseBody);
                            } catch (ApiException e) {
                                stopRefreshing();
                                undoPageAdvance();
                                ToastUtil.showToast(activityContext, e.getMessage());
                            } catch (JSONException e) {
                                stopRefreshing();
                                // A malformed body goes to onError with ToastUtil's default error
                                // message, and onError also rolls start back and shows the toast.
                                onError(ToastUtil.defaultErrorMessage);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRefreshing() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }

    private void undoPageAdvance() {
        // Only later pages are rolled back; a failed first load keeps start at 0. Example: a
        // failed request for offset 40 sets start to 20 and the state to Normal, so the next
        // load-more asks for 40 again.
        if (start > 0) {
            start -= PAGE_SIZE;
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        }
    }

    private void showPointsDetail(String responseBody) {
        try {
            PointsDetailListBean pointsDetailListBean = JsonUtils.fromJson(responseBody, PointsDetailListBean.class);
            // With no parsed body, the page is rolled back and the list is left as it was.
            if (pointsDetailListBean == null) {
                undoPageAdvance();
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                return;
            }
            customerNameTv.setText(pointsDetailListBean.getCustomerName());
            availablePointsTv.setText(pointsDetailListBean.getRemainPoint() + " 分");
            List<PointsDetailListBean.ListBean> list = pointsDetailListBean.getList();
            // An empty first page shows the empty-state image in place of the list, while an empty
            // later page just marks the end.
            if (ListUtils.isEmpty(list)) {
                if (start == 0) {
                    noDataIv.setVisibility(View.VISIBLE);
                    listRv.setVisibility(View.GONE);
                } else {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                if (start == 0) {
                    noDataIv.setVisibility(View.GONE);
                    listRv.setVisibility(View.VISIBLE);
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }

                // A short page means there is nothing more to load. For instance, 13 rows at start
                // 40 set TheEnd, while a full 20 rows leave loading open.
                if (list.size() < PAGE_SIZE) {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                } else {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        } finally {
            stopRefreshing();
        }
    }
}
