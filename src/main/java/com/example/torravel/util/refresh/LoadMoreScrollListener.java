/*
 * Watches a RecyclerView's downward scrolling and calls onLoadMore with the last item's view when
 * the last adapter position becomes visible. Subclasses override onLoadMore, which does nothing
 * here.
 */
package com.example.torravel.util.refresh;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 列表滚到最后一项（底部的加载更多视图）时调用 onLoadMore，传入那一项的视图。
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only downward scrolls count, so reaching the end by scrolling up or at rest triggers
        // nothing.
        if (layoutManager == null || dy <= 0) {
            return;
        }
        int lastPosition;
        // GridLayoutManager extends LinearLayoutManager, so one cast covers both.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof LinearLayoutManager) {
            lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per span; the largest wins, e.g. {8, 9}
            // gives 9.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastPosition = 0;
            for (int position : positions) {
                lastPosition = Math.max(lastPosition, position);
            }
        } else {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // Fires again on every further downward scroll while the last item stays visible.
        if (itemCount > 0 && lastPosition == itemCount - 1) {
            View lastView = layoutManager.findViewByPosition(lastPosition);
            onLoadMore(lastView);
        }
    }

    /**
     * 滚到底部时调用。
     * @param footerView 最后一项（加载更多视图）
     */
    public void onLoadMore(View footerView) {
    }
}
