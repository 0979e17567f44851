/*
 * Centres a left or right compound drawable together with the text by shifting the whole canvas
 * before TextView draws. The text width is measured as a single line, the drawable's intrinsic
 * width and padding are added, and the canvas moves by half of the space that is left.
 */
package zn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose left or right drawable is drawn centred together with the text, instead of at
 * the view's edge.
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // The left drawable wins when both are set; top and bottom drawables never trigger the
        // shift.
        Drawable side = drawables[0] != null ? drawables[0] : drawables[2];
        if (side != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = textWidth + side.getIntrinsicWidth() + getCompoundDrawablePadding();
            // For example, 200 px inside padding, text 80, icon 24 and padding 8 give content 112
            // and an offset of (200 − 112) / 2 = 44.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
            canvas.save();
            // A left drawable moves right by the offset, and a right-only drawable moves left by
            // it.
            canvas.translate(drawables[0] != null ? offset : -offset, 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
