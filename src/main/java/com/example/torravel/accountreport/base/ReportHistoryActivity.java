/*
 * Lists a store's report history page by page in a RecyclerView, with pull-to-refresh and
 * load-more. reloadData sets pageNo, resetting it to 1 for a refresh or moving it forward for
 * load-more, and loadPage then requests that page. The response replaces the adapter's rows,
 * appends to them, or marks the end. The adapter's load state and pageNo are shared state: the
 * scroll listener checks the state before asking for more, and failures set it back to Normal and
 * step pageNo back. The source read from the intent goes to the request, the adapter and the item
 * click rule.
 */
package com.example.torravel.accountreport.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ReportHistoryBean;
import com.example.torravel.myadapter.ReportHistoryAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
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

import org.json.JSONObject;

/**
 * 农药台账上报历史
 */

public class ReportHistoryActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_btn)
    Button           backBtn;
    @Bind(R.id.list_rv)
    RecyclerView     listRv;
    @Bind(R.id.no_data_iv)
    ImageView        noDataIv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;
    //列表适配器
    private ReportHistoryAdapter adapter;

    //台账上报历史信息列表
    private ArrayList<ReportHistoryBean> historyList = new ArrayList<>();
    //每页条数
    private final static int PAGE_SIZE = 20;

    /**
     * One-based number of the last requested page. reloadData changes it before each request, and
     * failures undo a forward step.
     */
    private int pageNo = 1;

    private CommonDialog detailDialog;
    /**
     * Read from the intent's "source" extra. It is sent with each request, given to the adapter,
     * and decides whether tapping an item opens the detail dialog.
     */
    private int source = 0;

    /**
     * Sends storeId, source, pageNo and PAGE_SIZE. pageNo must already be set for the wanted page,
     * which reloadData does.
     */
    private void loadPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", AppState.storeId);
        params.put("source", source);
        params.put("pageNo", pageNo);
        params.put("size", PAGE_SIZE);
        ApiClient.requestDefault("report", "get-report-history", params, new CommonOkhttpReqListener() {

            @Override
            public void onError(String errMsg) {
                ToastUtil.showToast(activityContext, errMsg);
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                // Only a forward step is undone: after a failed refresh of page 1, pageNo stays at
                // 1.
                if (pageNo > 1) pageNo--;
                finishRefresh();
            }

            @Override
            public void onSuccess(String json) {
                try {
                    ApiException.checkResponse(json, activityContext);
                    JSONObject object = new JSONObject(json);
                    // historyList now holds only this page; the adapter keeps the rows of earlier
                    // pages.
                    historyList = JsonUtils.fromJsonType(object.getString("data"), new TypeToken<List<ReportHistoryBean>>() {
                    }.getType());
                    // An empty first page means there is no history at all, so the empty image
                    // replaces the list. An empty later page only means the previous page was the
                    // last one.
                    if (ListUtils.isEmpty(historyList)) {
                        if (pageNo == 1) {
                            noDataIv.setVisibility(View.VISIBLE);
                            listRv.setVisibility(View.GONE);
                        } else {
                            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                        }
                    } else {
                        if (pageNo == 1) {
                            noDataIv.setVisibility(View.GONE);
                            listRv.setVisibility(View.VISIBLE);
                            // setData replaces the old rows, so a pull-to-refresh starts the list
                            // over instead of appending to it.
                            adapter.setData(historyList);
                        } else {
                            adapter.addData(historyList);
                        }

                        // A short page ends paging: with PAGE_SIZE 20, a page of 13 rows sets
                        // TheEnd. A page of exactly 20 keeps Normal, so one more request is made,
                        // and an empty reply then sets TheEnd.
                        if (historyList.size() < PAGE_SIZE) {
                            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                        } else {
                            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                        }
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                    // After a failure the state goes back to Normal and pageNo moves back, so
                    // scrolling asks for the failed page again.
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    if (pageNo > 1) pageNo--;
                } catch (Exception e) {
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, ToastUtil.defaultErrorMessage));
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    if (pageNo > 1) pageNo--;
                    e.printStackTrace();
                } finally {
                    // Runs on every success path so the spinner and pull-to-refresh header always
                    // stop; onError stops them as well.
                    finishRefresh();
                }
            }
        },false);
    }

    private void initList() {
        // Created with the current source, so readSourceFromIntent must run before this method.
        adapter = new ReportHistoryAdapter(activityContext, source);
        listRv.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        listRv.setItemAnimator(new DefaultItemAnimator());
        listRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<ReportHistoryBean>() {
            @Override
            public void onItemClick(int pos, ReportHistoryBean model) {
                // Tapping an item does nothing unless source is 0.
                if (source == 0) {
                    showDetailDialog();
                }
            }
        });


        refreshLayout.setHeaderView(new PtrRefresherLayout(this));
        PtrHeaderView header = new PtrHeaderView(this, refreshLayout);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list rather than the passed content view, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Goes back to page 1 without the loading dialog; finishRefresh ends the pull
                // header once the response arrives.
                reloadData(true, false);
            }
        });


        listRv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);
                // TheEnd stops paging, and Loading drops repeated scroll events while a page is in
                // flight. Setting Loading before the request closes that window for the next
                // event.
                if (loadState == LoadMoreHelper.LoadState.TheEnd) return;
                if (loadState == LoadMoreHelper.LoadState.Loading) return;
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                reloadData(false, false);
            }

        });

    }

    private void readSourceFromIntent() {
        // Defaults to 0 when the starting intent carries no such extra.
        source = getIntent().getIntExtra("source", 0);
    }

    private void bindBackButton() {
        backBtn.setOnClickListener(this);
    }


    //点击上报历史时的详情提示对话框
    private void showDetailDialog() {
        if (detailDialog == null) {
            detailDialog = new CommonDialog();
            detailDialog.setTitle("详情");
            detailDialog.setContent("上报数据明细请前往全国农药质量追溯系统查看。");
            detailDialog.setLeftText("取消");
            detailDialog.setRightText("确定");
        }
        // Prevents adding the same dialog fragment twice when items are tapped in quick
        // succession.
        if (detailDialog.isAdded()) {//如果已经添加，不再重新添加
            return;
        }
        DialogUtil.showDialog(getSupportFragmentManager(), detailDialog, CommonDialog.DIALOG_TAG);
    }

    //  下拉刷新完成
    private void finishRefresh() {
        // Ends both the loading dialog of the first load and the pull-to-refresh header, whichever
        // one was started.
        dismissLoading();
        refreshLayout.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_history);
        ButterKnife.bind(this);
        readSourceFromIntent();
        bindBackButton();
        initList();
        // The first load resets to page 1 and shows the loading dialog, unlike later pulls and
        // load-more.
        reloadData(true, true);
    }

    /**
     * firstLoad resets pageNo to 1; otherwise pageNo moves one forward, for example from 2 to 3.
     * If that page fails, loadPage's failure handling moves it back to 2.
     */
    private void reloadData(boolean firstLoad, boolean showLoading) {
        if (firstLoad) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        if (showLoading) showLoading();
        loadPage();
    }
}
