/*
 * Shows the menu by scrolling the whole layout. The content is measured at the full width and the
 * menu children at the content's height, all laid side by side. A scrollX between 0 and menuWidth
 * reveals that much menu. A move that is mostly horizontal and past the touch slop is intercepted,
 * and onTouchEvent then drags the scroll. On release, the Scroller animates to fully open or shut,
 * advanced by computeScroll. The static openedMenu is shared by all rows.
 */
package com.example.kingnew.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose other children form a menu laid out to
 * its right: swiping left reveals the menu, swiping right or closeMenu hides it. Only one row is
 * open at a time.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Set by openMenu. It is cleared when that row closes, is shut at once, or detaches.
     */
    private static SwipeMenuLayout openedMenu;

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * The sum of the visible menu children's measured widths, recomputed on every measure. It is
     * the farthest the row can scroll.
     */
    private int menuWidth;
    private boolean swipeEnable = true;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set by closeMenu(Runnable). It is taken and cleared by runAfterClose, so it runs at most
     * once.
     */
    private Runnable afterClose;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Turning swiping off snaps the row shut, so it cannot be left with a menu that can no
        // longer be swiped closed.
        if (!swipeEnable) {
            closeImmediately();
        }
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public boolean isMenuOpen() {
        // Any partial scroll counts as open, including during a drag or an animation.
        return getScrollX() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // Only child 0 is measured in this loop, and its height becomes the row's height. If
            // child 0 is GONE, the height stays 0.
            if (i == 0) {
                int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
                child.measure(childWidthSpec, childHeightSpec);
                height = child.getMeasuredHeight();
            }
        }
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Each menu child gets the row's exact height and a width from its own layout params. For
        // example, two 80px buttons give a menuWidth of 160.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width), menuHeightSpec);
            menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit side by side from x 0, so the menu starts right after the content and
            // stays off-screen until scrolled into view.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This is recorded here because when a child takes the touch, onTouchEvent first
                // sees a later MOVE. Its first delta is then measured from this lastX.
                downX = lastX = ev.getX();
                downY = ev.getY();
                // A touch on any other row starts closing the open one.
                if (openedMenu != null && openedMenu != this) {
                    openedMenu.closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example with a slop of 8: dx 20 and dy 5 is intercepted, while dx 20 and dy 30
                // is not. The parent is then asked not to take the gesture.
                if (dx > touchSlop && dx > dy) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the open row's content closes the menu instead of clicking the row.
                if (isMenuOpen() && ev.getX() < getWidth() - getScrollX()) {
                    closeMenu();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Claiming DOWN keeps the rest of the gesture here when no child has taken it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = lastX - ev.getX();
                lastX = ev.getX();
                // The drag is clamped to 0..menuWidth. For example, scrollX 150 plus a leftward
                // move of 30 with menuWidth 160 gives 160, not 180.
                int target = (int) Math.max(0, Math.min(menuWidth, getScrollX() + delta));
                scrollTo(target, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released past half the menu it opens fully, otherwise it closes. For example,
                // with menuWidth 160 it needs a scrollX above 80.
                if (getScrollX() > menuWidth / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void openMenu() {
        openedMenu = this;
        // Animates from the current scroll to menuWidth. The invalidate leads to computeScroll,
        // which steps the animation.
        scroller.startScroll(getScrollX(), 0, menuWidth - getScrollX(), 0);
        invalidate();
    }

    public void closeMenu() {
        if (openedMenu == this) {
            openedMenu = null;
        }
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
        // Already at 0, no animation frame will end at 0, so the pending action runs now.
        if (getScrollX() == 0) {
            runAfterClose();
        }
    }

    /** Closes the menu, then runs the action once the row is shut. */
    public void closeMenu(Runnable action) {
        // A later call replaces an action that is still pending.
        afterClose = action;
        closeMenu();
    }

    /** Shuts the menu at once, without the animation; for rows about to be reused. */
    public void closeImmediately() {
        if (openedMenu == this) {
            openedMenu = null;
        }
        // Stopping the Scroller first keeps computeScroll from moving the row again after the
        // jump.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        runAfterClose();
    }

    private void runAfterClose() {
        // The action is cleared before it runs, so a close started from within it cannot run it a
        // second time.
        Runnable action = afterClose;
        afterClose = null;
        if (action != null) {
            action.run();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // The action runs only when an animation ends at 0, so finishing an opening animation
            // never triggers it.
            if (scroller.isFinished() && getScrollX() == 0) {
                post(this::runAfterClose); // not mid-draw: the action may change the list drawing this row
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the shared reference, so a removed row is not closed by a later touch on another
        // row.
        if (openedMenu == this) {
            openedMenu = null;
        }
        super.onDetachedFromWindow();
    }
}
