/*
 * Caps the height this RecyclerView measures to. After setMaxHeight sets a non-negative limit,
 * onMeasure turns the parent's height spec into AT_MOST that limit before the normal measure runs,
 * so short content stays short and longer content scrolls.
 */
package zn.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that grows with its content up to a maximum height (setMaxHeight, in pixels) and
 * scrolls beyond it.
 */
public class RecyclerViewWithMaxHeight extends RecyclerView {

    /**
     * A negative value, such as the default -1, means no cap, and the parent's spec passes through
     * unchanged.
     */
    private int maxHeight = -1;

    public RecyclerViewWithMaxHeight(Context context) {
        super(context);
    }

    public RecyclerViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithMaxHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight >= 0) {
            // An UNSPECIFIED parent offers no size, so the cap alone applies. Otherwise the
            // smaller value wins: a cap of 400 inside an offered 300 gives AT_MOST 300.
            int limit = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightSpec));
            heightSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
