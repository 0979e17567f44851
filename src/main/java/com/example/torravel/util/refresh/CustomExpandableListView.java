/*
 * Extends ExpandableListView with a pull-down refresh header and a pull-up load-more footer. While
 * the finger moves, the header's visible height or the footer's bottom margin grows by the travel
 * divided by PULL_RATIO. On release the list starts a refresh or a load if the pull went far
 * enough, then a Scroller animates the header or footer back, one frame per computeScroll. Callers
 * get onRefresh and onLoadMore through the listener set with setXListViewListener and end them
 * with stopRefresh and stopLoadMore. The isRefreshing and isLoading flags keep a second refresh or
 * load from starting while one is running.
 */
package com.example.torravel.util.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.example.torravel.R;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.util.refresh.LoadMoreHelper.LoadState;

public class CustomExpandableListView extends ExpandableListView {
    /**
     * -1 means no gesture is being tracked; it is set by ACTION_DOWN or the first event seen and
     * reset when the gesture ends.
     */
    private float lastY = -1;
    private Scroller scroller;
    private AbsListView.OnScrollListener scrollListener;
    private boolean isRefreshing = false;

    private OnRefreshListener refreshListener;

    private static final int SCROLL_DURATION = 400;
    /**
     * Footer bottom margin in pixels above which a release starts a load.
     */
    private static final int LOAD_MORE_THRESHOLD = 50;

    private HeaderView headerView;
    private RelativeLayout headerContent;
    private TextView headerTime;
    /**
     * Measured once after the first layout; stays 0 until then.
     */
    private int headerContentHeight;

    public LoadMoreHelper footerView;
    private boolean footerAdded = false;
    private boolean autoLoadMore;
    /**
     * The header or footer grows by the finger travel divided by this value. For example, a 90 px
     * drag grows the header by 50 px.
     */
    private static final float PULL_RATIO = 1.8f;

    /**
     * Picks whether computeScroll drives the header height or the footer margin.
     */
    private int mScrollMode;
    private static final int MODE_HEADER = 0;
    private static final int MODE_FOOTER = 1;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean isLoading;

    private int totalItemCount;

    public CustomExpandableListView(Context context) {
        super(context);
        initView(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        headerView = new HeaderView(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.header_content);
        headerTime = (TextView) headerView.findViewById(R.id.header_time);
        // Added during construction, so the header is position 0, and the
        // getFirstVisiblePosition() == 0 checks below mean the header is on screen.
        addHeaderView(headerView);

        footerView = new LoadMoreHelper(context);
        // The content height is unknown until layout, so the listener reads it once and then
        // unregisters.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        headerContentHeight = headerContent.getHeight();
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
        // footerAdded keeps the footer from being added twice.
        if(!footerAdded){
            Log.e("=lin=",footerAdded+"");
            footerAdded = true;
            addFooterView(footerView);
        }

    }

    /**
     * Shows the header open at its content height in the refreshing state, without calling
     * onRefresh.
     */
    public void startRefresh() {
        isRefreshing = true;
        headerView.setVisiableHeight(headerContentHeight);
        // refreshing state
        headerView.setState(2);
        if (refreshListener != null) {
            setRefreshTime("");
        }
    }

    public void stopRefresh() {
        // Only collapses the header when a refresh is marked as running; otherwise nothing
        // happens.
        if (isRefreshing == true) {
            isRefreshing = false;
            scrollBackHeader();
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(ClickUtils.formatNow());
    }

    private void updateHeaderHeight(float delta) {
        // delta may be negative. State 1, past the content height, is what makes a release start a
        // refresh. setSelection(0) keeps the list at the top while the header grows.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        if (pullRefreshEnable && !isRefreshing) {
            // 1: pulled past the header height, 0: still pulling
            if (headerView.getVisiableHeight() > headerContentHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        setSelection(0);
    }

    private void updateFooterHeight(float delta) {
        int height = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnable && !isLoading) {
            // Example: margin 40 plus delta 15 gives 55, above 50, so the footer shows Loading
            // unless it is at TheEnd. Falling back to 50 or below while showing Loading reverts it
            // to Normal. The load itself starts only on release.
            if (height > LOAD_MORE_THRESHOLD && footerView.getState() != LoadMoreHelper.LoadState.TheEnd) {
                footerView.setState(LoadState.Loading);
            } else if (footerView.getState() == LoadState.Loading) {
                footerView.setState(LoadState.Normal);
            }
        }

        Log.e("updateFooterHeight==", height + "");
        footerView.setBottomMargin(height);
    }

    private void scrollBackFooter() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            mScrollMode = MODE_FOOTER;
            // Animates the bottom margin down to 0 over SCROLL_DURATION milliseconds.
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin,SCROLL_DURATION);
            invalidate();
        }

    }

    /**
     * A hidden header is left alone. While refreshing, a header at or below its content height
     * stays put and a taller one shrinks to that height. Otherwise it collapses to 0. Example:
     * refreshing with a visible height of 180 and a content height of 120 scrolls by -60.
     */
    private void scrollBackHeader() {
        int visiableHeight = headerView.getVisiableHeight();
        if (visiableHeight == 0) {
            return;
        }
        if (isRefreshing && visiableHeight <= headerContentHeight) {
            return;
        }
        int finalHeight = 0;
        if (isRefreshing && visiableHeight > headerContentHeight) {
            finalHeight = headerContentHeight;
        }
        mScrollMode = MODE_HEADER;
        scroller.startScroll(0, visiableHeight, 0, finalHeight - visiableHeight,SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller's current Y to the view chosen by mScrollMode, and
        // postInvalidate asks for the next frame until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            if (mScrollMode == MODE_HEADER) {
                headerView.setVisiableHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If ACTION_DOWN was never seen, this event becomes the starting point, so the first move
        // has a delta of 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        // The count is the list adapter's, which includes the added header and footer, so count -
        // 1 is the footer's position.
        totalItemCount = getAdapter().getCount();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header check runs first, so a list short enough to show both ends always
                // resizes the header.
                if (getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / PULL_RATIO);
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // The delta is negated so that an upward drag makes the footer margin grow.
                    updateFooterHeight(-deltaY / PULL_RATIO);
                }
                break;
            // Covers ACTION_UP, ACTION_CANCEL and every other action, which all end the pull.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (pullRefreshEnable
                            && headerView.getVisiableHeight() > headerContentHeight) {
                        isRefreshing = true;
                        // refreshing state
                        headerView.setState(2);
                        if (refreshListener != null) {
                            setRefreshTime("");
                            // onRefresh and the footer reset run only when ClickUtils.isDuplicate
                            // returns false; the header enters state 2 either way.
                            if (!ClickUtils.isDuplicate()) {
                                refreshListener.onRefresh();
                                setFooterViewStatus(LoadState.Normal);
                            }
                        }
                    }

                    scrollBackHeader();
                }
                // Both the header and the footer blocks can run on the same release when both ends
                // are visible.
                if (getLastVisiblePosition() == totalItemCount - 1) {
                    if (pullLoadEnable
                            && footerView.getBottomMargin() > LOAD_MORE_THRESHOLD) {
                        startLoadMore();
                    }
                    scrollBackFooter();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // Returns early while a load is running or when the footer is at TheEnd. isLoading stays
        // true until stopLoadMore or setPullLoadEnable(true).
        if(isLoading || (footerView !=null && footerView.getState() == LoadMoreHelper.LoadState.TheEnd)){
            return;
        }
        isLoading = true;
        if(footerView!=null){
            footerView.setState(LoadState.Loading);
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Hiding only the content leaves the header able to change height; updateHeaderHeight then
        // skips the state changes, and a release does not refresh.
        if (!pullRefreshEnable) {
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!pullLoadEnable) {
            footerView.setState(LoadState.Normal);
            footerView.setOnClickListener(null);
        } else {
            // Enabling clears isLoading and makes a footer tap start a load; disabling removes
            // that click handler.
            isLoading = false;
            footerView.setState(LoadState.Normal);
            footerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    public void setFooterViewStatus(LoadMoreHelper.LoadState status){
        if(footerView != null){
            footerView.setState(status);
        }
    }

    public void setAutoLoadMore(boolean enable){
        autoLoadMore = enable;
    }


    public void stopLoadMore() {
        // The footer returns to Normal only when a load was running, so a TheEnd state set between
        // the start and the end of a load is overwritten.
        if (isLoading) {
            isLoading = false;
            footerView.setState(LoadState.Normal);
        }
    }

    /**
     * The listener is kept and also handed to the superclass, which sends it the scroll callbacks.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
        super.setOnScrollListener(l);
    }


    public void setXListViewListener(OnRefreshListener l) {
        refreshListener = l;
    }

    public static interface OnRefreshListener {

        public void onRefresh();

        public void onLoadMore();
    }

    public static interface OnFooterScrollListener extends OnScrollListener{
      public void onFooterClick(View view);
    }
}
