/*
 * Lists funds-account stream records fetched from the server page by page, and opens a detail
 * screen for a tapped row. onCreate binds views and sets up the adapter, pull-to-refresh and
 * scroll loading, then calls loadData for the first page with the loading dialog. loadData moves
 * pageStart and calls requestStreamList, whose callbacks replace or append adapter data, set the
 * adapter's load state and end the refresh. The scroll listener and the callbacks share pageStart
 * and the load state, which keeps scroll-triggered loads from overlapping.
 */
package com.example.torravel.other.capital;

import android.content.Intent;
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
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.AccountDetailBean;
import com.example.torravel.myadapter.AccountDetailAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

public class AccountDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the detail screen; onActivityResult closes this screen too when that screen
     * returns RESULT_OK.
     */
    public static final int REQUEST_DETAIL = 1;

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;

    private ArrayList<AccountDetailBean> accountDetailList = new ArrayList<AccountDetailBean>();
    private AccountDetailAdapter adapter;
    /**
     * Also marks the last page: a page with fewer than 10 records marks the list as ended.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Offset of the current page: 0, 10, 20 and so on, moved by loadData before each request and
     * moved back when a later page fails to load.
     */
    private int pageStart = 0;

    //获取资金账户流水列表
    private void requestStreamList() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Each request asks for up to PAGE_SIZE records starting at pageStart for the group in
        // AppState, e.g. start 20 and pageSize 10 for the third page.
        map.put("groupId", AppState.groupId);
        map.put("start", pageStart);
        map.put("pageSize", PAGE_SIZE);

        ApiClient.requestDefault("fundsaccountstream", "get-funds-account-stream-list", map, new CommonOkhttpReqListener() {

            @Override
            public void onError(final String msg) {
                ToastUtil.showToast(activityContext, msg);
                // Moves the offset back one page, never below 0, so the next scroll load asks for
                // the same page again: a failed load at 20 returns to 10, and the retry moves it
                // back to 20.
                if (pageStart > 0) {
                    pageStart -= PAGE_SIZE;
                }
                adapter.setLoadState(activityContext,LoadMoreHelper.LoadState.Normal);
                finishRefresh();
            }

            @Override
            public void onSuccess(String json) {
                try {
                    ApiException.checkResponse(json, activityContext);

                    // The parsed page replaces the field, so accountDetailList holds only the
                    // latest page, not the whole list.
                    accountDetailList = JsonUtils.fromJsonType(json, new TypeToken<List<AccountDetailBean>>() {
                    }.getType());
                    // An empty first page swaps the list for the no-data image, while an empty
                    // later page only marks the end so no more scroll loads start.
                    if (ListUtils.isEmpty(accountDetailList)) {
                        if (pageStart == 0) {
                            noDataIv.setVisibility(View.VISIBLE);
                            listRv.setVisibility(View.GONE);
                        } else {
                            adapter.setLoadState(activityContext,LoadMoreHelper.LoadState.TheEnd);
                        }
                    } else {
                        // Page 0 replaces the adapter data and makes the list visible again, which
                        // matters after an earlier empty result hid it; later pages are appended.
                        if (pageStart == 0) {
                            noDataIv.setVisibility(View.GONE);
                            listRv.setVisibility(View.VISIBLE);
                            adapter.setData(accountDetailList);
                        } else {
                            adapter.addData(accountDetailList);
                        }
                        // A full page of 10 leaves the state Normal so the next scroll can load; a
                        // page of 4 records, for example, sets TheEnd.
                        if (accountDetailList.size() < PAGE_SIZE) {
                            adapter.setLoadState(activityContext,LoadMoreHelper.LoadState.TheEnd);
                        } else {
                            adapter.setLoadState(activityContext,LoadMoreHelper.LoadState.Normal);
                        }
                    }

                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                    // After a failure the state goes back to Normal so scrolling can retry;
                    // pageStart moves back so the failed page is requested again.
                    if (pageStart > 0) {
                        pageStart -= PAGE_SIZE;
                    }
                    adapter.setLoadState(activityContext,LoadMoreHelper.LoadState.Normal);
                } catch (Exception e) {
                    // Any other failure, such as a parse error, shows the exception's message or
                    // the default error text.
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, ToastUtil.defaultErrorMessage));
                    adapter.setLoadState(activityContext,LoadMoreHelper.LoadState.Normal);
                    e.printStackTrace();
                } finally {
                    // Runs after every success callback path so the loading dialog and pull header
                    // never stay up; the error callback does the same.
                    finishRefresh();
                }
            }
        }, false);

    }


    private void initList() {

        adapter = new AccountDetailAdapter(activityContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        listRv.setLayoutManager(layoutManager);
        listRv.setItemAnimator(new DefaultItemAnimator());
        listRv.setAdapter(adapter);

        // Tapping a row opens ReceiptDetatilListActivity with isFrom 3 and the row's date as
        // presentMonth, waiting for a result under REQUEST_DETAIL.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<AccountDetailBean>() {
            @Override
            public void onItemClick(int position, AccountDetailBean item) {
                Intent intent = new Intent(activityContext, ReceiptDetatilListActivity.class);
                intent.putExtra("isFrom", 3);
                intent.putExtra("presentMonth", item.getDate());
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });

        // 刷新
        refreshLayout.setHeaderView(new PtrRefresherLayout(this));
        refreshLayout.addPtrUIHandler(new PtrHeaderView(this, refreshLayout));
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list cannot scroll further up, so the gesture
                // does not take over ordinary scrolling back to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads from page 0 without the dialog, since the header already shows
                // progress.
                loadData(true,false);
            }
        });

        // 加载更多
        listRv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);

                LoadMoreHelper.LoadState state = adapter.getLoadState(activityContext);
                // Skips the request when the list has ended or a load is running. Setting Loading
                // before loadData blocks repeated scroll events until a callback sets the state
                // again.
                if (state == LoadMoreHelper.LoadState.TheEnd)
                    return;
                if (state == LoadMoreHelper.LoadState.Loading) //已经是加载中的话，不要再去加新的数据了
                    return;

                adapter.setLoadState(activityContext,LoadMoreHelper.LoadState.Loading);
                loadData(false, false);
            }
        });

    }

    private void initClickListeners() {
        backBtn.setOnClickListener(this);
    }


    private void finishRefresh() {
        // Hides the loading dialog and ends the pull-to-refresh header animation; both calls are
        // made even when only one of them was showing.
        dismissLoading();
        refreshLayout.refreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen closes this list; other results or request codes
        // leave it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_DETAIL) {
                finish();
            }
        }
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
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);
        initClickListeners();

        initList();
        // The first load resets to page 0 and shows the loading dialog; later loads come from
        // pulling or scrolling.
        loadData(true, true);
    }

    private void loadData(boolean isPulldownToRefresh, boolean showDialog) {
        // A refresh restarts at offset 0, while a scroll load first advances one page, e.g. from
        // 10 to 20, before requestStreamList reads pageStart.
        if (isPulldownToRefresh) {
            pageStart = 0;
        } else {
            pageStart += PAGE_SIZE;
        }
        if (showDialog) {
            showLoading();
        }
        requestStreamList();
    }
}
