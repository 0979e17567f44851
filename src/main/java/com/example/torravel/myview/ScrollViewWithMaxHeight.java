/*
 * Gives a ScrollView a height cap taken from a maxHeight XML attribute. When the cap is set,
 * measuring replaces the parent's height constraint with an at-most limit, so the view grows with
 * its content up to the cap and scrolls beyond it.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ScrollView;

import com.example.torravel.R;

public class ScrollViewWithMaxHeight extends ScrollView {
    private Context context;
    /**
     * In pixels; 0 means no cap.
     */
    private int maxHeight = 0;

    public ScrollViewWithMaxHeight(Context context) {
        this(context,null);
        setContext(context);
    }

    private void setContext(Context context){
        this.context = context;
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setContext(context);
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ScrollViewWithMaxHeight,
                defStyleAttr, 0);
        int n = a.getIndexCount();
        for(int i=0; i<n; i++){
            int idx = a.getIndex(i);
            // index 0: maximum height
            switch (idx){
                case 0:
                    maxHeight = a.getDimensionPixelSize(idx, (int)TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With maxHeight 300 px, content 200 px tall gives a 200 px view, and content 500 px tall
        // gives 300 px with scrolling. When a cap is set, the parent's own height spec is not
        // consulted.
        int expandSpec = maxHeight!=0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
