/*
 * Utility helpers for disabling a whole view tree and for fixing how long ViewPager page scrolls
 * take. setViewTreeDisabled recurses through the children and disables every descendant, while
 * only the top-level root follows the flag. setViewPagerScrollDuration uses reflection to replace
 * ViewPager's private "mScroller" with a FixedSpeedScroller. That scroller ignores the duration
 * each caller passes and uses its own configured value.
 */
package com.example.kingnew.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager的工具类
 */

public class ViewPagerHelper {
    /**
     * The private constructor blocks instantiation, since only static helpers and the nested class
     * are used.
     */
    private ViewPagerHelper() {
    }

    /**
     * 将整个视图树的控件都设置为不可用
     *
     * @param viewTree 整个视图树
     */
    @UiThread
    public static void disableViewTree(ViewGroup viewTree) {
        setViewTreeDisabled(viewTree, true);
    }

    /**
     * 将视图树的子控件都设置为不可用，根控件按isDisabled设置
     *
     * @param viewTree 整个视图树
     * @param isDisabled 根控件是否不可用
     */
    @UiThread
    public static void setViewTreeDisabled(ViewGroup viewTree, boolean isDisabled) {
        if (viewTree == null) {
            return;
        }
        // Children are disabled whatever isDisabled says, and nested groups recurse through
        // disableViewTree, which also disables their own roots. E.g. setViewTreeDisabled(root,
        // false) leaves root enabled but every view below it disabled.
        for (int i = 0; i < viewTree.getChildCount(); i++) {
            View child = viewTree.getChildAt(i);
            if (child != null) {
                //enabled代表view是否能被单击
                child.setEnabled(false);
            }
            if (child instanceof ViewGroup) {
                //递归
                disableViewTree((ViewGroup) child);
            }
        }
        //enabled设置为!isDisabled
        viewTree.setEnabled(!isDisabled);
    }

    /**
     * 设置viewpager的滑动时间
     */
    public static void setViewPagerScrollDuration(@NonNull ViewPager pager, int duration) {
        try {
            // Reflection depends on the private field name "mScroller". If the lookup or the
            // assignment fails, the exception is printed and the pager keeps its existing
            // scroller.
            Field viewPagerField = ViewPager.class.getDeclaredField("mScroller");
            viewPagerField.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), new AccelerateDecelerateInterpolator());
            scroller.setScrollDuration(duration);
            viewPagerField.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改ViewPager的滑动速度
     */
    public static class FixedSpeedScroller extends Scroller {

        /**
         * Duration in milliseconds, as Scroller uses. It stays at 1500 until setScrollDuration is
         * called.
         */
        private int scrollDuration = 1500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setScrollDuration(int duration) {
            this.scrollDuration = duration;
        }

        /**
         * Both startScroll overloads are overridden, so every scroll takes scrollDuration whether
         * the caller passes a duration or relies on Scroller's default.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        public int getScrollDuration() {
            return scrollDuration;
        }
    }

}
