/*
 * Paged list screen built on BaseActivity. After any setContentView, it finds the first
 * PtrFrameLayout in the layout and wires pull-to-refresh to loadData(true, false), and scrolling
 * to the list's end to loadData(false, false). Subclasses fetch a page in loadData after calling
 * super, then pass the results to onPageLoaded, which replaces or appends the adapter's data, sets
 * the adapter's load state and advances currentPage. onDataLoadFinished ends the refresh
 * animation.
 */
package com.example.kingnew;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class RefreshListActivity extends BaseActivity {

    /**
     * Page size assumed by onPageLoaded; a shorter page marks the end of the list.
     */
    protected static final int DEFAULT_PAGE_SIZE = 20;

    private PtrFrameLayout ptrFrame;

    /**
     * Page the next load-more request should fetch; set by onPageLoadedWithSize and reset to the
     * first page on refresh.
     */
    protected int currentPage = 0;

    private void initRefreshWhenReady(View contentView) {
        // Posted, so the search and getRecyclerView run after the current onCreate returns and the
        // subclass has had time to set up its views.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                ptrFrame = findPtrFrameLayout(contentView);
                setupScrollAndRefresh();
            }
        });
    }

    private void setupScrollAndRefresh() {
        // The scroll listener is added even when no PtrFrameLayout exists, so load-more works
        // without pull-to-refresh.
        getRecyclerView().addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View footerView) {
                super.onLoadMore(footerView);
                // Assumes the adapter is a BaseRecyclerAdapter; with no adapter set yet there is
                // nothing to load.
                BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) getRecyclerView().getAdapter();
                if(adapter == null){
                    return;
                }
                LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);
                // Stops at the end of the data, and skips while a load is running so one page is
                // not requested twice.
                if (loadState == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                }
                if (loadState == LoadMoreHelper.LoadState.Loading) { // 如果正在加载，跳过此次调用
                    return;
                }
                // Marked Loading before the request, which blocks further calls until
                // onPageLoadedWithSize sets Normal or TheEnd.
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadData(false, false);
            }
        });
        // Layouts without a PtrFrameLayout get no pull-to-refresh.
        if (ptrFrame == null) {
            return;
        }
        ptrFrame.setHeaderView(new PtrRefresherLayout(activityContext));
        ptrFrame.addPtrUIHandler(new PtrHeaderView(activityContext, ptrFrame));
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the list cannot scroll further up, i.e. it is at its
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, getRecyclerView(), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadData(true, false);
            }
        });
    }

    @NonNull
    protected abstract RecyclerView getRecyclerView();

    @Override
    public void onDataLoadFinished() {
        super.onDataLoadFinished();
        // Ends the refresh header animation after each load, not just refreshes.
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * Subclasses with 1-based paging override this; refresh and onPageLoadedWithSize both use it.
     */
    protected int getFirstPage() {
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The inflated layout sits in the content frame, so the search starts there.
        initRefreshWhenReady(getContentView());
    }

    /**
     * Depth-first search that returns the first PtrFrameLayout found, or null if none exists.
     */
    private PtrFrameLayout findPtrFrameLayout(View view) {
        if (view instanceof PtrFrameLayout) {
            return (PtrFrameLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                PtrFrameLayout ptrFrameLayout = findPtrFrameLayout(vg.getChildAt(i));
                if (ptrFrameLayout != null) {
                    return ptrFrameLayout;
                }
            }
        }
        return null;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initRefreshWhenReady(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initRefreshWhenReady(view);
    }

    @CallSuper
    protected void loadData(boolean refresh, boolean showLoading) {
        // Refresh restarts at the first page; load-more keeps currentPage as it is.
        if (refresh) {
            currentPage = getFirstPage();
        }
        if (showLoading) {
            showLoading();
        }
    }

    protected <T> void onPageLoaded(List<T> data, BaseRecyclerAdapter<T> adapter, int page) {
        onPageLoadedWithSize(data, adapter, page, DEFAULT_PAGE_SIZE);
    }

    protected <T> void onPageLoadedWithSize(List<T> data, BaseRecyclerAdapter<T> adapter, int page,
                                                         int pageSize) {
        // 开始更新数据
        if (page == getFirstPage()) {
            adapter.setData(data);
            setNoDataViewVisible(data.size() == 0);
        } else {
            adapter.addData(data);
        }
        // 加载更多的状态
        if (data.size() < pageSize) {
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
        } else {
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        }
        currentPage = page + 1;
    }
}
