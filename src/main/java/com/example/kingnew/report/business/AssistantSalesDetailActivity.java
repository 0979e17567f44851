/*
 * Shows one user's sales orders for a time range in a list with sticky headers, and opens an
 * order's details when a row is tapped. onCreate binds the views, attaches the presenter, reads
 * the user and the range from the intent extras, and sends the first request. The presenter
 * answers through showSalesDetails, showError and the loading callbacks. When an opened order
 * screen returns RESULT_OK, the list reloads and the screen is marked, so leaving it reports
 * RESULT_OK to its caller.
 */
package com.example.kingnew.report.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.goodsout.order.GoodsoutmessageActivity;
import com.example.torravel.javabean.SalesDetailBean;
import com.example.torravel.myadapter.AssistantSalesdetailAdapter;
import com.example.kingnew.myview.LoadingDialog2;
import com.example.kingnew.present.PresenterAssistantSalesDetail;
import com.example.kingnew.view.AssistantSalesDetailView;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssistantSalesDetailActivity extends BaseActivity implements AssistantSalesDetailView, View.OnClickListener {
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.actionbar_title)
    TextView titleTv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.time_tv)
    TextView timeTv;

    @Bind(R.id.detail_recycler_view)
    RecyclerView detailRecyclerView;

    @Bind(R.id.no_data_iv)
    ImageView noDataIv;

    private LoadingDialog2 loadingDialog;
    PresenterAssistantSalesDetail presenter;

    private String userName = "";
    private String userId = "";
    AssistantSalesdetailAdapter adapter;
    /**
     * Range bounds in milliseconds; initFromExtras fills them from the intent and every reload
     * reuses them.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Set once an order screen returns RESULT_OK; onBackPressed then passes RESULT_OK back to the
     * caller.
     */
    private boolean needsRefresh = false;

    /**
     * Builds the detail request. Times are sent as whole seconds, so 1699999999500 ms goes out as
     * "1699999999", and customerId and status are always "-1".
     */
    private void loadSalesDetail(String userId, long startTime, long endTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", AppState.groupId);
        map.put("customerId", "-1");
        map.put("userId", userId);
        map.put("startDateTime", (startTime / 1000) + "");
        map.put("endDateTime", (endTime / 1000) + "");
        map.put("status", "-1");
        presenter.requestSalesDetailData(map);
    }

    private void initFromExtras() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        // Without a startTime extra, the start is now minus DateUtils.elapsedTodayMillis();
        // without an endTime extra, the end is exactly 86400000 ms (24 hours) after the start.
        startTime = getIntent().getLongExtra("startTime", System.currentTimeMillis() - DateUtils.elapsedTodayMillis());
        endTime = getIntent().getLongExtra("endTime", startTime + 86400000L);
        Log.d("devlog", "startTime: " + DateFormats.dateTimeFormat.format(startTime));
        Log.d("devlog", "endTime: " + DateFormats.dateTimeFormat.format(endTime));
        nameTv.setText(userName);
        // Integer division floors the span: 36 hours gives 1 and 48 hours gives 2. Any span under
        // two days, or a negative one, takes the first branch.
        long dayLength = (endTime - startTime) / 86400000L;
        String timeLabel;
        if (dayLength <= 1) {
            long startOfToday = DateUtils.startOfDay(System.currentTimeMillis());
            long startOfNextDay = startOfToday + 86400000L;
            // Example: when endTime equals the start of the next day, the difference is 0 and both
            // dates format the same, so the label is "今天". An endTime exactly one day earlier
            // gives a difference of 86400000, which fails the first test and yields "1 天".
            boolean isToday = startOfNextDay - endTime < 86400000L && DateFormats.dateFormat.format(endTime).equals(DateFormats.dateFormat.format(startOfNextDay));
            timeLabel = isToday ? "今天" : "1 天";
        } else {
            timeLabel = dayLength + " 天";
        }
        timeTv.setText(timeLabel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailRecyclerView.setLayoutManager(layoutManager);
        detailRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AssistantSalesdetailAdapter(this);
        // The decoration takes its headers from the adapter, so the adapter has to be created
        // first.
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        detailRecyclerView.setAdapter(adapter);
        detailRecyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int i, Object item) {
                // instanceof already rejects null, and rows that are not SalesDetailBean are
                // ignored. Request code 1 makes onActivityResult reload when the order screen
                // returns RESULT_OK.
                if (item != null && item instanceof SalesDetailBean) {
                    SalesDetailBean salesDetailBean = (SalesDetailBean) item;
                    Intent intent = new Intent(AssistantSalesDetailActivity.this, GoodsoutmessageActivity.class);
                    intent.putExtra("orderId", salesDetailBean.getOrderId());
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public void showSalesDetails(List<SalesDetailBean> salesDetails) {
        adapter.setData(salesDetails);
        // The no-data image is shown when the list is empty and hidden when it has rows.
        if (ListUtils.isEmpty(salesDetails)) {
            noDataIv.setVisibility(View.VISIBLE);
        } else {
            noDataIv.setVisibility(View.GONE);
        }
    }

    /**
     * Only wires the back button.
     */
    private void bindClickListeners() {
        btnBack.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both ways of opening an order screen use request code 1, so either one returning
        // RESULT_OK reloads with the same user and range.
        if (resultCode == RESULT_OK && requestCode == 1) {
            needsRefresh = true;
            loadSalesDetail(userId, startTime, endTime);
        }
    }

    @Override
    public void onBackPressed() {
        if (needsRefresh) {
            // The result is set only when a reload happened; otherwise no result is set here.
            setResult(RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            // Routing through onBackPressed keeps the result the same as for the system back key.
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_detail);
        // Views must be bound before initFromExtras and bindClickListeners touch them.
        ButterKnife.bind(this);
        // activityComponent comes from BaseActivity; the presenter gets this activity as its view
        // before any request is made.
        presenter = activityComponent.getAssistantSalesDetailPresenter();
        presenter.setView(this);
        // Created before the first load so that showLoading has a dialog to show.
        loadingDialog = new LoadingDialog2(getContext(), "请稍候...");
        bindClickListeners();
        // initFromExtras fills userId and the time range, so it must run before the first load.
        initFromExtras();
        loadSalesDetail(userId, startTime, endTime);
    }

    @Override
    public void showItemDetail(String goodsOutMessage) {
        // The row click passes an orderId, but this passes the presenter's message string under
        // "goodsoutmes". It shares request code 1, so it triggers the same reload.
        Intent intent = new Intent(this, GoodsoutmessageActivity.class);
        intent.putExtra("goodsoutmes", goodsOutMessage);
        startActivityForResult(intent, 1);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void showLoading() {
        // Both checks stop a second show call on a dialog that is already visible; hideLoading
        // mirrors this and only dismisses a visible one.
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if(loadingDialog != null){
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context for toasts and the loading dialog.
        return this;
    }
}
