package com.example.kingnew.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.example.torravel.common.AppState;

//流布局
public class FlowLayout2 extends ViewGroup {

    private static final int SPACING = 0;//间距
    private int totalHeight = 0;//总高度
    private int rowCount = 1;//行数

    public FlowLayout2(Context context) {
        super(context);
    }

    public FlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children are placed left to right and wrap to a new row when the running width exceeds the
     * layout width. The row bottom is rowBottom, and each wrap moves it down by the height of the
     * child that wrapped.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int childSum = 0;//当前累计宽度用于截断换行
        int viewWidth = 0;//当前控件所占宽度
        int viewHeight = 0;//当前控件高度
        int rowBottom = 0;//当前控件所占行
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            viewWidth = childView.getMeasuredWidth();
            viewHeight = childView.getMeasuredHeight();
            // The first child sets the bottom of row one at its own height.
            if (i == 0)
                rowBottom += viewHeight;
            int cWidth = viewWidth + SPACING;
            childSum += cWidth;
            if (childSum > width + SPACING) {//换行
                rowBottom += viewHeight + SPACING;
                totalHeight = rowBottom;
                childSum = cWidth;
            }
            childView.layout(childSum - viewWidth, rowBottom - viewHeight, childSum, rowBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wrap width here comes from AppState.screenWidth, not from the measure spec, so it can
        // differ from the width used in onLayout.
        int childSum = 0;//当前累计宽度用于截断换行
        int viewWidth = 0;//当前控件所占宽度
        int viewHeight = 0;//当前控件总高度
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Children are measured unconstrained, so a child wider than the row still takes a row
            // of its own.
            childView.measure(0, 0);
            viewHeight = Math.max(viewHeight, childView.getMeasuredHeight());
            viewWidth = childView.getMeasuredWidth();
            childSum += viewWidth + SPACING;
            if (childSum > AppState.screenWidth - SPACING) {//超出一行的宽度就换行
                childSum = viewWidth + SPACING;
                rowCount++;
            }
        }
        // Height assumes every row is as tall as the tallest child. For example, 3 rows of 40px
        // children give 120. rowCount goes back to 1 so the next measure pass starts fresh.
        totalHeight = (viewHeight + SPACING) * rowCount;
        rowCount =
                1;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight,
                MeasureSpec.EXACTLY));
    }
}
