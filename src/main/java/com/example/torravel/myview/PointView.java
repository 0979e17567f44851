/*
 * Draws a single filled dot, centred in the view, whose diameter equals the smaller side.
 * onMeasure sets the centre and radius, and onDraw fills that circle in the current colour.
 * setColor changes the colour and requests a redraw.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点
 */
public class PointView extends View {

    /**
     * 圆点半径
     */
    private int radius = 0;
    private Canvas canvas;
    /**
     * 控件中心点X 坐标
     */
    private int centerX;
    /**
     * 控件中心点Y 坐标
     */
    private int centerY;
    /**
     * Black until setColor is called.
     */
    private int color = Color.BLACK;

    private Paint paint = new Paint();

    public PointView(Context context) {
        this(context, null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.canvas = canvas;
        paint.setColor(color);
        // No anti-aliasing is set on paint, so the circle is drawn with hard edges.
        canvas.drawCircle(centerX, centerY, radius, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   //半径取宽高较小值的一半
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (measureWidth > measureHeight) {
            radius = (measureHeight / 2);
        } else {
            radius = (measureWidth / 2);
        }
        centerX = measureWidth / 2;
        centerY = measureHeight / 2;

        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * invalidate schedules onDraw, so the new colour appears without a new layout pass.
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
