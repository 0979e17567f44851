/*
 * Wraps a ListView child to add pull-up loading next to the pull-to-refresh gesture. The list is
 * found on the first layout, and this layout becomes its scroll listener. Touch events are watched
 * to record where a drag started and where it is now. When the last item is visible, no load is
 * running and the finger has moved up at least the touch slop, triggerLoad marks loading, adds the
 * footer and calls the listener, either on finger lift or while scrolling. The caller must call
 * setLoading(false) when the load ends.
 */
package com.example.kingnew.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.kingnew.R;
import com.example.torravel.common.DensityUtil;

/**
 * 拉到底自动加载更多,下拉刷新
 */
public class LoadMoreSwipeRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private ListView listView;
    private View footerView;

    public interface OnLoadListener {
        public void onLoad();
    }

    private OnLoadListener loadListener;
    /**
     * Blocks a second load while the footer is shown, and changes only through setLoading.
     */
    private boolean loading = false;
    /**
     * Raw screen Y of the touch-down; currentY holds the latest move.
     */
    private int startY;
    private int currentY;
    private int touchSlop;

    public LoadMoreSwipeRefreshLayout(Context context) {
        // Chains to the two-argument constructor, where the slop, footer and colors are set up.
        this(context, null);
    }

    /**
     * 是否应该加载更多
     * 条件是到了最底部,不在加载中,且已有足够的上拉距离
     */
    private boolean shouldLoadMore() {
        return isAtListBottom() && !loading && hasEnoughDrag();
    }

    private void initRefreshStyle() {

        // The spinner moves from 50dp above the top to 30dp below it, and false keeps it from
        // scaling.
        setProgressViewOffset(false, DensityUtil.dpToPx(getContext(), -50f), DensityUtil.dpToPx(getContext(), 30f));
        setColorSchemeColors(getContext().getResources().getColor(R.color.the_theme_color));
    }

    /**
     * 是否已经到了列表的底部了
     */
    private boolean isAtListBottom() {
        return listView != null && listView.getAdapter() != null &&
                listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;//getCount包括FootView
    }

    /**
     * 判断是否已经有了拉动
     */
    private boolean hasEnoughDrag() {
        // Upward movement lowers raw Y, so pulling up gives a positive difference: starting at 800
        // and moving to 760 with a slop of 24 gives 40, which is enough. After setLoading(false)
        // both values are 0, so the difference is 0.
        return startY - currentY >= touchSlop;
    }

    public LoadMoreSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
        initRefreshStyle();
    }

    private void triggerLoad() {
        if (loadListener != null) {
            // loading is set before onLoad, so shouldLoadMore returns false from here until
            // setLoading(false).
            setLoading(true);
            loadListener.onLoad();
        }
    }

    @SuppressWarnings("deprecation")
    private void findListView() {
        // Only the first child is checked; if it is not a ListView, the lookup repeats on every
        // layout and no load is triggered.
        if (getChildCount() > 0) {
            View childView = getChildAt(0);
            if (childView instanceof ListView) {
                listView = (ListView) childView;
                listView.setOnScrollListener(this);
                Log.d("View", "### 找到listview");
            }
        }
    }

    /**
     * 当上拉到底部抬起手指时,加载更多.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (shouldLoadMore()) {
                    triggerLoad();
                }

                break;

            case MotionEvent.ACTION_MOVE:
                currentY = (int) ev.getRawY();
                break;
            default:
                break;
        }
        // The event always goes on to super, so the refresh gesture and the list still receive it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (listView == null) {
            findListView();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This path can start a load during scrolling, before the finger lifts, once the drag
        // recorded so far is long enough.
        if (shouldLoadMore()) {
            triggerLoad(); //这个事件滚动过程中触发
        }
    }

    /**
     * 设置loading状态,如加载任务完成,需手动调用此方法停止刷新动画
     */
    public void setLoading(boolean loading) {
        // Precondition: the ListView must already be found, because the footer is added to or
        // removed from it directly.
        this.loading = loading;
        if (loading) {
            listView.addFooterView(footerView); //显示加载中的FootView
        } else {
            listView.removeFooterView(footerView); //移除FootView
            currentY = startY = 0; //加载完毕,恢复为0
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
