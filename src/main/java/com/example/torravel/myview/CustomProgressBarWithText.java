/*
 * Draws a rounded horizontal progress bar with its value and unit written as text, and can grow
 * the fill from zero over successive frames. Colors, maximum, current value, unit and flags come
 * from XML attributes. The maximum is clamped to be positive and the current value to lie between
 * 0 and the maximum, and the setters keep that range and invalidate. onMeasure records the view
 * size. onDraw paints the track, then a fill sized by animatedProgress / maxProgress, then the
 * label. It then adds step and requests another frame until the fill passes currentProgress.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.example.torravel.R;
import com.example.torravel.common.number.StringUtils;

public class CustomProgressBarWithText extends View {
    private Paint paint = new Paint();
    private int foreColor;
    private int backColor;
    private int textColor;
    private double currentProgress;
    /**
     * Amount added to animatedProgress on each frame, equal to currentProgress / DEFAULT_STEPS. A
     * value of 50 gives a step of 2.5, so the fill takes about 20 frames.
     */
    private double step;
    /**
     * The value the fill is drawn at. It climbs by step on each onDraw while animated, and
     * otherwise equals currentProgress.
     */
    private double animatedProgress;
    private double maxProgress;
    private int viewWidth;
    private int viewHeight;
    private boolean decimal;
    private String unit;
    private boolean animated;
    private int trackWidth;
    private RectF arcRect;
    private static final int DEFAULT_STEPS = 20;

    public CustomProgressBarWithText(Context context) {
        this(context, null);
    }

    public CustomProgressBarWithText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBarWithText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBarWithText, defStyleAttr, 0);
        foreColor = typedArray.getColor(4, 0xffe52a33);
        backColor = typedArray.getColor(1, 0xffe5e5e5);
        textColor = typedArray.getColor(6, 0xffffffff);
        maxProgress = typedArray.getFloat(5, 100f);
        maxProgress = maxProgress > 0 ? maxProgress : 1f;
        currentProgress = typedArray.getFloat(2, 0f);
        currentProgress = currentProgress > maxProgress ? maxProgress : currentProgress;
        currentProgress = currentProgress >= 0 ? currentProgress : 0;
        unit = typedArray.getString(7);
        unit = unit == null ? "" : unit;
        decimal = typedArray.getBoolean(3, true);
        animated = typedArray.getBoolean(0, false);
        // The setters that change the current value or the maximum recompute step and restart the
        // fill from 0.
        step = currentProgress / DEFAULT_STEPS;
        animatedProgress = 0;
        arcRect = new RectF(0, 0, 0, 0);
        typedArray.recycle();
    }

    public boolean isDecimal() {
        return decimal;
    }

    public boolean isAnimated() {
        return animated;
    }

    public int getBackgroundColor() {
        return backColor;
    }

    public double getCurrentProgress() {
        return currentProgress;
    }

    public int getForeGroundColor() {
        return foreColor;
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    public int getTextColor() {
        return textColor;
    }


    public String getUnit() {
        return unit;
    }

    public void setDecimal(boolean decimal) {
        this.decimal = decimal;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setForeGroundColor(int foreGroundColor) {
        this.foreColor = foreGroundColor;
        invalidate();
    }

    public void setCurrentProgress(double currentProgress) {
        if (currentProgress > maxProgress) {
            currentProgress = maxProgress;
        } else if (currentProgress < 0) {
            currentProgress = 0;
        }
        this.currentProgress = currentProgress;
        this.animatedProgress = 0;
        this.step = this.currentProgress / DEFAULT_STEPS;
        invalidate();
    }

    public void setWithAnimation(boolean animated) {
        this.animated = animated;
        this.animatedProgress = 0;
        invalidate();
    }

    public void setMaxProgress(double maxProgress) {
        // A maximum below 1 becomes 1 here, whereas the XML path turns only values at or below 0
        // into 1.
        maxProgress = maxProgress < 1 ? 1 : maxProgress;
        this.maxProgress = maxProgress;

        if (animatedProgress != 0) {
            animatedProgress = 0;
        }
        if (currentProgress > this.maxProgress) {
            currentProgress = this.maxProgress;
        }
        step = currentProgress / DEFAULT_STEPS;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backColor = backgroundColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // For a 600x40 view the track line runs from 20 to 580. Its round caps add half the
        // 40-pixel stroke on each side, reaching 0 and 600.
        trackWidth = viewWidth - viewHeight / 2;
        trackWidth = trackWidth < 0 ? 0 : trackWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The previous frame's step may have carried animatedProgress past the target, so it is
        // clamped first.
        if (this.animatedProgress > this.currentProgress) {
            this.animatedProgress = this.currentProgress;
        }
        if (!animated) {
            this.animatedProgress = this.currentProgress;
        }
        paint.setStrokeWidth(viewHeight);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Fill length in pixels, for example 600 * 50 / 100 = 300.
        float end = (float) (viewWidth * animatedProgress / maxProgress);
        //draw background line
        paint.setColor(backColor);
        canvas.drawLine(viewHeight / 2, viewHeight / 2, trackWidth, viewHeight / 2, paint);

        paint.setStrokeWidth(2);
        paint.setColor(foreColor);
        // A fill longer than the bar height is drawn as a rounded rectangle with corner radius
        // half the height. A shorter fill is drawn as two facing arcs by drawRoundEnds, from half
        // the fill length.
        if (end > viewHeight) {
            arcRect.set(0, 0, end, viewHeight);
            canvas.drawRoundRect(arcRect, viewHeight / 2, viewHeight / 2, paint);
        } else {
            drawRoundEnds(paint, canvas, arcRect, viewHeight / 2f, end / 2);
        }

        //draw text
        String text;
        // Both branches format currentProgress, not animatedProgress, so the label shows the final
        // value while the fill is still growing.
        if (decimal) {
            text = StringUtils.formatMoneyValue(this.currentProgress) + " " + this.unit;
        } else {
            text = StringUtils.formatInteger(String.valueOf(Math.round(this.currentProgress))) + " " + this.unit;
        }
        paint.setColor(this.textColor);
        // Uses integer arithmetic: a height of 40 gives text size 26 and a baseline at 40*5/6 - 6
        // = 27.
        paint.setTextSize(viewHeight * 2 / 3);
        float textWidth = paint.measureText(text);

        // If the label plus a quarter-height margin fits inside the fill, it is right-aligned
        // inside the fill. Otherwise it starts a quarter height past the fill end, in the fixed
        // color 0xff666666.
        if (end >= textWidth + viewHeight / 4) {
            end = end - (textWidth + viewHeight / 4);
        } else {
            end = end + viewHeight / 4;
            paint.setColor(0xff666666);
        }

        canvas.drawText(text, end, viewHeight * 5 / 6 - 6, paint);
        // Another frame is requested only while the fill has not passed the target and the target
        // is above 0. A zero value, or animation turned off, draws only once.
        this.animatedProgress += step;
        if (animatedProgress <= currentProgress && currentProgress > 0) {
            invalidate();
        }
    }

    /**
     * Draws a short fill as two arcs of circles whose radius is rectDiameter. The sweep half-angle
     * is acos((r - e) / r) in degrees, where e is the end argument. For r = 20 and e = 10 it is
     * 60, so the left arc spans 120 degrees centred on 180. The right arc's circle is shifted by
     * 2(e - r) and spans the same angle centred on 0.
     */
    private void drawRoundEnds(Paint paint, Canvas canvas, RectF rect, float rectDiameter, float end) {
        // draw a well-connected curve
        double angle = Math.acos((rectDiameter - end) / rectDiameter) * 180 / Math.PI;
        rect.set(0, 0, rectDiameter * 2 + 1, rectDiameter * 2);
        canvas.drawArc(rect, (float) (180 - angle), (float) (2 * angle), false, paint);
        rect.set(2 * (end - rectDiameter), 0, 2 * end - 1, rectDiameter * 2);
        canvas.drawArc(rect, (float) -angle, (float) (2 * angle), false, paint);
    }
}
