/*
 * Draws a run of text on a rounded colored box. getSize reports the text width plus padding on
 * both sides and stores it, and draw uses that stored width for the box. Draw therefore depends on
 * getSize having run first for the same text.
 */
package com.example.kingnew.myview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 带圆角背景色的文字样式
 **/
public class RoundedBackgroundSpan extends ReplacementSpan {

    private int backgroundColor;
    private int textColor;
    /**
     * Applied only when drawing the text; getSize measures the width with the incoming paint's
     * size.
     */
    private int textSize;
    private int width;
    private int padding;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, int textSize, int padding) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.padding = padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.getColor();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(x, y + paint.ascent(), x + width, y + paint.descent());
        canvas.drawRoundRect(rectF, padding, padding, paint);

        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // The baseline is lifted by padding / 3 with integer division, so padding 10 lifts it 3px;
        // the corners use padding as their radius.
        canvas.drawText(text, start, end, x + padding, y - padding / 3, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        width = (int) (paint.measureText(text, start, end) + padding * 2);
        return width;
    }

}
