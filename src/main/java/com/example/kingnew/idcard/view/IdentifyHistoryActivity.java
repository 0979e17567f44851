/*
 * Shows a paged list of ID card scan history records for AppState.storeId, loaded with
 * getIdCardScanHistory, with pull-to-refresh and load-more on scroll. onCreate binds the views,
 * shows the shengyucishu extra in a fixed label, installs the refresh header, wires the listeners,
 * builds the adapter and asks for page 1. The pull handler and the scroll listener both call
 * loadHistory and share pageIndex and the refreshing flag. A refresh replaces the list from page
 * 1; any other load appends the next page. The adapter's load state keeps a second load-more from
 * starting while one is pending or after the last page.
 */
package com.example.kingnew.idcard.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.IdentifyHistoryBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterMesChargeHistory;
import com.example.kingnew.ui.adapter.IdentifyHistoryAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.json.JSONException;

public class IdentifyHistoryActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.charge_history_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.swipe_refresh_widget)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.msg_left_tv)
    TextView msgLeftTv;

    /**
     * Page to request next. It is set to 1 on refresh and incremented only when a page with rows
     * arrives, so after a failure the same page is requested again.
     */
    private int pageIndex = 1;
    /**
     * Page length. A response with fewer rows than this marks the end of the data.
     */
    private int pageSize = 15;
    /**
     * True at start, so the load from onCreate takes the replace path. It is set back to false
     * once a refresh response is handled.
     */
    private boolean refreshing = true;   //是否让刷新视图显示
    private IdentifyHistoryAdapter historyAdapter;
    private PresenterMesChargeHistory historyPresenter;

    /**
     * Last successfully parsed response, replaced on every success.
     */
    IdentifyHistoryBean historyBean;

    /**
     * Fires at the bottom of the list. It requests nothing after the last page or while a load is
     * pending, and sets Loading first so repeated scroll events don't start parallel requests.
     */
    private LoadMoreScrollListener loadMoreListener = new LoadMoreScrollListener() {
        @Override
        public void onLoadMore(View v) {
            super.onLoadMore(v);
            LoadMoreHelper.LoadState loadState = historyAdapter.getLoadState(activityContext);
            if (loadState == LoadMoreHelper.LoadState.TheEnd) {
                return;
            }

            if (loadState == LoadMoreHelper.LoadState.Loading) {
                return;
            }

            historyAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);

            loadHistory();
        }
    };

    private PtrHandler refreshHandler = new PtrHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pulling is allowed only while mRecyclerView itself is at its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Forces loadHistory back to page 1, whatever page load-more had reached.
            refreshing = true;
            loadHistory();
        }
    };

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        historyAdapter = new IdentifyHistoryAdapter();
        mRecyclerView.setAdapter(historyAdapter);

        mRecyclerView.addOnScrollListener(loadMoreListener);
    }

    /**
     * Example: a refresh returning 15 rows leaves pageIndex at 2 with state Normal. A following
     * load of 3 rows appends them, sets TheEnd and moves pageIndex to 3.
     */
    private void loadHistory() {
        if (refreshing) {
            pageIndex = 1;
        }
        CustomerApi.idCardScanApi.getIdCardScanHistory(AppState.storeId, pageIndex, pageSize, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Rejects an error response by throwing before parsing, so the adapter is not
                    // changed.
                    ApiException.checkResponse(json, activityContext);
                    historyBean = JsonUtils.fromJson(json, IdentifyHistoryBean.class);
                    Log.e("asd",historyBean.toString());
                    if (refreshing) {
                        // With no rows, the placeholder replaces the list, and neither pageIndex
                        // nor the load state moves.
                        if (ListUtils.isEmpty(historyBean.getData().getContent())) {
                            noDataIv.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            noDataIv.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            historyAdapter.setData(historyBean.getData().getContent());
                            historyAdapter.notifyDataSetChanged();
                            if (historyBean.getData().getContent().size() < pageSize) {//说明没有更多数据
                                historyAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                            } else {
                                historyAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                            }
                            pageIndex++;
                        }
                        // Runs for both empty and non-empty first pages, closing the pull header
                        // either way.
                        refreshing = false;
                        mRefreshLayout.refreshComplete();
                    } else {
                        // A null list ends paging. An empty list also ends it, because its size 0
                        // is below pageSize.
                        if (historyBean.getData().getContent() != null) {
                            historyAdapter.addData(historyBean.getData().getContent());
                            historyAdapter.notifyDataSetChanged();
                            if (historyBean.getData().getContent().size() < pageSize) {//说明没有更多数据
                                historyAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                            } else {
                                historyAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                            }
                            pageIndex++;
                        } else {
                            historyAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                        }
                    }
                } catch (ApiException e) {
                    // Closes the header and returns a pending load-more to Normal before showing
                    // the API's message.
                    finishFailedLoad();
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    dismissLoading();
                    // Routes the parse failure through onError, which closes the header and resets
                    // a Loading state.
                    onError(ToastUtil.defaultErrorMessage);
                }
            }

            @Override
            public void onError(String errorMsg) {
                finishFailedLoad();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMsg, activityContext));
            }
        });
    }

    /**
     * Failure cleanup: a Loading state goes back to Normal, so the next scroll retries the same
     * pageIndex. TheEnd is kept.
     */
    private void finishFailedLoad() {
        dismissLoading();
        mRefreshLayout.refreshComplete();
        if (historyAdapter.getLoadState(activityContext) == LoadMoreHelper.LoadState.Loading) {
            historyAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        }
    }

    private void bindListeners() {
        idBtnback.setOnClickListener(this);
        mRefreshLayout.refreshComplete();

        mRefreshLayout.setPtrHandler(refreshHandler);
    }

    @Override
    public Context getContext() {
        return activityContext;
    }


    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(activityContext, msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_history);

        ButterKnife.bind(this);
        // The extra is concatenated as a string, so an absent extra appears as null in the label.
        msgLeftTv.setText("(剩余"+getIntent().getStringExtra("shengyucishu")+"次)");
        mRefreshLayout.setHeaderView(new PtrRefresherLayout(this));
        mRefreshLayout.addPtrUIHandler(new PtrHeaderView(this, mRefreshLayout));

        // bindListeners runs before initRecyclerView. The refresh and scroll callbacks use
        // historyAdapter only when they fire, and by then it exists.
        bindListeners();
        initRecyclerView();
        // refreshing is still true here, so the first request fetches page 1.
        loadHistory();
    }
}
