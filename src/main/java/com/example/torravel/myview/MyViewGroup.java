/*
 * Lays out children left to right in rows that wrap, with a fixed gap before each child and above
 * each row. onMeasure counts rows against AppState.screenWidth and sets an exact height from that
 * count. onLayout places each child by its measured size and starts a new row when the next right
 * edge would pass the width minus one gap.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.example.torravel.common.DensityUtil;
import com.example.torravel.common.AppState;

public class MyViewGroup extends ViewGroup {

    public MyViewGroup(Context context) {
        super(context);
        // 10dp converted to pixels replaces the field's default of 20.
        itemSpacing= DensityUtil.dpToPx(context,10.0F);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemSpacing= DensityUtil.dpToPx(context,10.0F);
    }
    private int itemSpacing=20;//item间距
    private int totalHeight=20;
    private int rowCount=1;
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width=r-l;
        int count = getChildCount();
        int cl = 0, ct = 0, cr, cb;

        for (int i=0; i<count; i++){
            View childView = getChildAt(i);
            int cw = childView.getMeasuredWidth();
            int ch = childView.getMeasuredHeight();
            if (i == 0) {
                // The first child sets row one's bottom edge at one gap plus its own height. Each
                // child is then placed with its bottom at ct, so children in a row line up by
                // their bottoms.
                ct = cb = itemSpacing + ch;
            }
            // cl is the right edge of the child being placed. With a gap of 20 and widths of 100
            // and 100, the right edges are 120 and 240.
            cl = cl + itemSpacing + cw;
            if (cl > width - itemSpacing) {
                cl = itemSpacing + cw;
                ct = ct + itemSpacing + ch;
                cb = ct;
                totalHeight=cb;
            }
            cr = cl;
            cb = ct;
            childView.layout(cl - cw, ct - ch, cr, cb);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i<getChildCount(); i ++){
            View childView=getChildAt(i);
            // Children are measured unconstrained, and the wrap width comes from
            // AppState.screenWidth instead of the measure spec, so the row count can differ from
            // onLayout's.
            childView.measure(0, 0);
            int cw=childView.getMeasuredWidth();
            height=childView.getMeasuredHeight();
            width=width+cw+itemSpacing;
            if (width>AppState.screenWidth-itemSpacing){
                width=itemSpacing+childView.getMeasuredWidth();
                rowCount++;
            }
        }
        // Height is the row count times the last child's height plus the gap; for example, 3 rows
        // of 40px with a gap of 20 give 180. rowCount is reset to 1 so the next measure starts
        // counting from one row.
        height=totalHeight=(height+itemSpacing)*rowCount;
        rowCount=1;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

}
