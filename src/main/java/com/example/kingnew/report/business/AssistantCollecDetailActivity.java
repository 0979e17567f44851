/*
 * Shows a paged list of collection detail rows for one user over a time range read from the
 * launching intent, with pull-to-refresh and scroll-triggered load-more. onCreate binds the views,
 * creates the presenter, reads the extras, sets up the list and asks for the first page.
 * requestData moves pageOffset and calls the presenter, and the reply arrives through
 * onCollecDetailLoaded or showError. pageOffset is shared state: showDetails uses it to choose
 * between replacing and appending, and showError rolls it back when a load-more fails. Returning
 * from a row's detail screen reloads the list and sets resultChanged, so a later back press
 * reports RESULT_OK.
 */
package com.example.kingnew.report.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.basis.customer.CustomerGoodsoutCountActivity;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.javabean.CollecDetailBean;
import com.example.torravel.myadapter.AssistantCollecAdapter;
import com.example.kingnew.present.PresenterAssistantCollecDetail;
import com.example.kingnew.presenter.AssistantCollecDetailPresenter;
import com.example.kingnew.view.AssistantCollecDetailView;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class AssistantCollecDetailActivity extends BaseActivity implements AssistantCollecDetailView, View.OnClickListener {
    /**
     * Tags the detail screen started from a row so onActivityResult can tell its return apart.
     */
    private static final int REQUEST_CODE = 1;

    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.actionbar_title)
    TextView titleTv;    //标题文字
    @Bind(R.id.name_tv)
    TextView nameTv;   //名称
    @Bind(R.id.time_tv)
    TextView timeTv;  //时间

    @Bind(R.id.detail_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;

    @Bind(R.id.refresh_layout)
    PtrFrameLayout ptrFrameLayout;  //下拉刷新


    private PresenterAssistantCollecDetail collecDetailPresenter;
    private AssistantCollecAdapter adapter;

    private String userName = "";
    private String userId = "";
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Offset of the first row of the last requested page; it starts at 0 and only moves by
     * pageSize, so it stays a multiple of 20.
     */
    private int pageOffset = 0;
    private int pageSize = 20;

    /**
     * Set once any detail screen returns and never cleared, so one edit is enough to report
     * RESULT_OK on back.
     */
    private boolean resultChanged = false;


    /**
     * Writes to the bound text views, so it must run after ButterKnife.bind.
     */
    private void initFromExtras() {
        String stitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(stitle)) {
            titleTv.setText(stitle);
        }

        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        // With no extras, startTime is the current time minus DateUtils.getElapsedOfDay(), and
        // endTime is one day (86400000 ms) after startTime.
        startTime = getIntent().getLongExtra("startTime", System.currentTimeMillis() - DateUtils.getElapsedOfDay());
        endTime = getIntent().getLongExtra("endTime", startTime + 86400000L);

        nameTv.setText(userName);
        // Integer division truncates to whole days: a 36-hour range gives 1, and a 3-day range
        // gives 3.
        long span = (endTime - startTime) / 86400000L;
        String timeSpan = "";
        // A span of 0 or 1 day shows "今天" only when endTime lies less than a day before the end of
        // today and formats to the same date as todayEnd; any other short range shows "1 天", even
        // a range of half a day.
        if (span <= 1) {
            long todayEnd = DateUtils.getDayStart(System.currentTimeMillis()) + 86400000L;//今天结束时间
            if ((todayEnd - endTime) < 86400000L && DateFormats.dateFormat.format(endTime).equals(DateFormats.dateFormat.format(todayEnd))) {
                timeSpan = "今天";
            } else {
                timeSpan = 1 + " 天";
            }
        } else {
            timeSpan = span + " 天";
        }

        timeTv.setText(timeSpan);
    }

    private void initList() {
        // The sticky header decoration is built from this adapter, so the adapter must exist
        // before the decoration is added.
        adapter = new AssistantCollecAdapter(activityContext);
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        final StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(decoration);
        //点击明细
        adapter.setItemClickListener(new AssistantCollecAdapter.CollecItemClickListener() {
            @Override
            public void onItemClick(View v, CollecDetailBean data) {
                Intent intent = new Intent(activityContext, CustomerGoodsoutCountActivity.class);
                // The account id is sent as a String through concatenation, so the receiving
                // screen must read it with getStringExtra.
                intent.putExtra("accountId", data.getAccountId() + "");
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list itself can't scroll further up;
                // mRecyclerView is checked in place of the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads from offset 0.
                requestData(true);
            }
        });

        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View recyclerView) {
                super.onLoadMore(recyclerView);
                // TheEnd means a short page has already arrived, and Loading means a request is
                // still out; skipping both avoids asking for the same offset twice. Setting
                // Loading before the request is also what lets showError recognise a failed
                // load-more.
                LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);
                if (loadState == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                }

                if (loadState == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                requestData(false);
            }
        });
    }

    private void initClickListeners() {
        btnBack.setOnClickListener(this);
    }


    /**
     * An empty reply at offset 0 shows the placeholder image and hides the list, while an empty
     * later page only marks the end. A non-empty reply replaces the data at offset 0 and appends
     * at any other offset. A page shorter than pageSize marks the end: a reply of 13 rows gives
     * TheEnd, and 20 rows keeps Normal.
     */
    private void showDetails(List<CollecDetailBean> beanList) {
        try {
            //数据为空
            if (ListUtils.isEmpty(beanList)) {
                if (pageOffset == 0) {
                    noDataIv.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                if (pageOffset == 0) {
                    noDataIv.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    adapter.setData(beanList);
                } else {
                    adapter.addData(beanList);
                }

                //少于每页的个数，证明没有更多数据了
                if (beanList.size() < pageSize) {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                } else {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
            }

            finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
            finishRefresh();
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);

        }
    }

    @Override
    public void showError(String message) {
        showToast(ToastUtil.getErrorMessageOrDefault(message, activityContext, "获取销售详情数据失败"));
        // Rolls back only a failed load-more: a failure at offset 40 puts it back to 20, so the
        // next scroll asks for 40 again. A failed refresh leaves the offset at 0.
        if (pageOffset > 0 && adapter.getLoadState(activityContext) == LoadMoreHelper.LoadState.Loading) {
            pageOffset -= pageSize;
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        }
        finishRefresh();
    }


    /**
     * The offset is advanced before the request and is rolled back in showError if a load-more
     * fails. For example, at offset 20 a load-more sends offset 40.
     */
    public void requestData(boolean refresh) {
        if (refresh) {
            // Resetting to 0 is what makes showDetails replace the list instead of appending.
            pageOffset = 0;
        } else {
            pageOffset += pageSize;
        }

        collecDetailPresenter.requestCollecDetailData(userId, startTime, endTime, pageOffset, pageSize);
    }


    /**
     * Called after success, error and exception alike, so both the loading dialog and the pull
     * animation end whichever of them started the request.
     */
    public void finishRefresh() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers the reload, including a cancel from the detail screen.
        if (requestCode == REQUEST_CODE) {
            resultChanged = true;
            showLoading();
            requestData(true);
        }
    }

    @Override
    public void onBackPressed() {
        // setResult has to come before super.onBackPressed so the result is set when the activity
        // finishes; the intent carries no extras.
        if (resultChanged) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The back button goes through onBackPressed so it reports RESULT_OK the same way the
        // system back key does.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_collec_detail);
        // Views must be bound before initFromExtras and initList use them, and the presenter must
        // exist before requestData calls it.
        ButterKnife.bind(this);
        collecDetailPresenter = new AssistantCollecDetailPresenter(this);
        collecDetailPresenter.setView(this);

        initClickListeners();
        initFromExtras();

        initList();
        showLoading();
        requestData(true);
    }


    @Override
    public void onCollecDetailLoaded(List<CollecDetailBean> beanList) {
        // The presenter's callback goes straight to showDetails, which applies the current
        // pageOffset.
        AssistantCollecDetailActivity.this.showDetails(beanList);
    }
}
