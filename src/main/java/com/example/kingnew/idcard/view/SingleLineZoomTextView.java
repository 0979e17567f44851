/*
 * A text view that, on each draw, shrinks its font until the current text fits on one line within
 * the view's width, less padding, compound drawables and drawable padding. onDraw passes the text
 * and width to fitTextToWidth, which measures with a copy of the view's paint and applies the
 * final size in pixels. The size only ever goes down: nothing here enlarges it again when the text
 * becomes shorter.
 */
package com.example.kingnew.idcard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class SingleLineZoomTextView extends AppCompatTextView {

    private Paint paint;
    private float textSize;

    public SingleLineZoomTextView(Context context) {
        super(context);
    }

    /**
     * Measures with the private paint copy, so the view's own paint keeps its size until
     * setTextSize is called.
     */
    private float measureTextWidth(float textSize, String text)
    {
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    // Shrinks the text size step by step until the text fits the available width
    private void fitTextToWidth(String text, int maxWidth)
    {
        if (maxWidth > 0)
        {
            textSize=getTextSize();

            // A fresh Paint copied from the view's paint on each call, so trial sizes never touch
            // the paint used for drawing.
            paint=new Paint();
            paint.set(this.getPaint());

            Drawable[] drawable = this.getCompoundDrawables();
            int drawableWidth=0;
            for (int i = 0; i < drawable.length; i++)
            {
                if(drawable[i]==null)
                {
                    continue;
                }
                drawableWidth+=drawable[i].getBounds().width();
            }
            // Example: width 300, padding 10 and 10, drawable padding 4 and one 24 px drawable
            // leave 252 px for the text.
            maxWidth -= this.getPaddingLeft() + this.getPaddingRight() + this.getCompoundDrawablePadding() + drawableWidth;
            if (maxWidth <= 0)
            {
                return;
            }
            float textWidth=measureTextWidth(textSize,text);
            // Steps down one pixel at a time. If the usable width is 0 or less, nothing is
            // resized.
            while (textWidth>maxWidth)
            {
                textSize--;
                paint.setTextSize(textSize);
                textWidth=measureTextWidth(textSize, text);
            }
            // Applied even when no shrinking was needed. The unit is pixels because getTextSize
            // returns pixels.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        fitTextToWidth(this.getText().toString(), this.getWidth());
    }


    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
