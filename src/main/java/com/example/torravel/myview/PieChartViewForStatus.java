/*
 * Draws one signed value as a share of a total. The slice is centred on the 3 o'clock direction
 * over a full disc, with a coloured percentage label to its right. setValues stores the pair and
 * requests a redraw. onMeasure sets the centre and a radius of half the smaller side, and onDraw
 * uses them. onDraw picks one of five outcomes from the signs of total and value: a slice, a full
 * ±100% disc, an empty-state bitmap, a hint text, or just the background disc.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.example.torravel.R;

import java.text.DecimalFormat;

/**
 * 饼图
 */
public class PieChartViewForStatus extends View {

    /**
     * 饼图半径
     */
    private int radius = 0;
    /**
     * 控件中心点X 坐标
     */
    private int centerX;
    /**
     * 控件中心点Y 坐标
     */
    private int centerY;
    /**
     * Decoded once in the constructor and drawn only when the total is negative.
     */
    private Bitmap emptyBitmap;
    DecimalFormat percentFormat = new DecimalFormat("#0.0");
    private Paint paint = new Paint();
    private double total = 0d;
    private double value = 0d;
    /**
     * Resolved from resources in the constructor: the full-disc colour, then the slice and label
     * colours for non-negative and negative values.
     */
    private int baseColor;
    private int positiveColor;
    private int negativeColor;

    public PieChartViewForStatus(Context context) {
        this(context, null);
    }

    /**
     * The order is total first, then value; a value of 0 with a positive total draws only the
     * background disc.
     */
    public void setValues(double total, double value) {
        this.total = total;
        this.value = value;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.backgroudcolor));
        canvas.drawCircle(centerX, centerY, radius, paint);
        //先画一个背景色的大圆盘做底图
        float itemdegree = 0;
        // The slice path needs a positive total and a non-zero value; every other pair falls to
        // the else branch below.
        if (total > 0 && value != 0) {
            RectF oval = new RectF(centerX - radius, centerY - radius, centerX
                    + radius, centerY + radius);
            paint.setTextSize(textSize);

            if (total > 0) {
                paint.setColor(baseColor);
                paint.setStrokeWidth(1);
                // A full disc in baseColor is drawn first, so the part not covered by the slice
                // shows as the rest of the total.
                canvas.drawCircle(centerX, centerY, radius, paint);

                double temp = Math.abs(value);
                // The size uses the absolute value; value 30 with total 120 gives 90 degrees.
                float degress = (float) (temp / total) * 360;  //计算当前项所占的角度

                // Starting at minus half the sweep centres the slice on 0 degrees, so 90 degrees
                // spans -45 to 45.
                float startAngle = -degress / 2;
                // The sign is kept in the label, so value -30 with total 120 reads -25.0%.
                String percent = percentFormat.format(value / total * 100) + "%";
                if (value >= 0) {
                    paint.setColor(positiveColor);
                } else {
                    paint.setColor(negativeColor);
                }
                canvas.drawArc(oval, startAngle, degress, true, paint);
                // startAngle is minus half the sweep, so this sum is 0 for every value. The label
                // therefore always takes the first branch below, at the rim's rightmost point.
                float textAngle = startAngle + degress / 2;   //文字显示角度
                float labelX = 0;
                float labelY = 0;
                float lineEndX = 0;
                float pointX = 0;

                if (textAngle < 0) {
                    return;
                }
                // At 0 degrees, the rim point is (centerX + radius, centerY), and the line runs
                // right by labelOffset.
                if (textAngle <= 90) {
                    labelX = (float) (radius * Math.cos(textAngle * Math.PI / 180)) + centerX;
                    labelY = (float) (centerY + radius * Math.sin(textAngle * Math.PI / 180));
                    lineEndX = labelX + labelOffset;
                    pointX = lineEndX + textSize / 2;
                } else if (textAngle <= 180) {
                    labelX = (float) (centerX - radius * Math.sin((textAngle - 90) * Math.PI / 180));
                    labelY = (float) (centerY + radius * Math.cos((textAngle - 90) * Math.PI / 180));
                    lineEndX = labelX - labelOffset;
                    pointX = lineEndX - textSize * (percent.length() + 1) / 2;
                } else if (textAngle <= 270) {
                    labelX = (float) (centerX - radius * Math.cos((textAngle - 180) * Math.PI / 180));
                    labelY = (float) (centerY - radius * Math.sin((textAngle - 180) * Math.PI / 180));
                    lineEndX = labelX - labelOffset;
                    pointX = lineEndX - textSize * (percent.length() + 1) / 2;
                } else if (textAngle <= 360) {
                    labelX = (float) (centerX + radius * Math.sin((textAngle - 270) * Math.PI / 180));
                    labelY = (float) (centerY - radius * Math.cos((textAngle - 270) * Math.PI / 180));
                    lineEndX = labelX + labelOffset;
                    pointX = lineEndX + textSize / 2;
                }
                paint.setColor(Color.BLACK);
                paint.setStrokeWidth(2);
                // The baseline sits a third of labelGap below the line, so the text lines up
                // roughly with it.
                float labelTextY = labelY + labelGap / 3;
                if (TextUtils.isEmpty(percent)) {
                    return;
                }
                // The line and text take the same sign-based colour as the slice.
                if (value >= 0) {
                    paint.setColor(positiveColor);
                } else {
                    paint.setColor(negativeColor);
                }
                canvas.drawLine(labelX, labelY, lineEndX, labelY, paint);
                canvas.drawText(percent, pointX, labelTextY, paint);
            }
        } else {
            // With a zero total, any non-zero value fills the whole disc and is labelled 100% or
            // -100% by its sign.
            if ((total == 0 && value != 0)) {   //总数为0而数值不为0
                String totalStr = "100%";
                if (value > 0) {
                    paint.setColor(positiveColor);
                    totalStr = "100%";
                } else {
                    paint.setColor(negativeColor);
                    totalStr = "-100%";
                }
                // The filled disc uses the colour chosen just above, which the line and label then
                // share.
                canvas.drawCircle(centerX, centerY, radius, paint);
                paint.setStrokeWidth(1);
                paint.setTextSize(textSize);
                // The leader line starts at the rim's rightmost point; the text begins labelGap
                // past its end and sits labelGap below the centre line.
                canvas.drawLine(centerX + radius, centerY, centerX + radius + labelOffset, centerY, paint);
                canvas.drawText(totalStr, centerX + radius + labelOffset + labelGap, centerY + labelGap, paint);
            } else if (total < 0) {
                //总数小于0时显示空图
                if (emptyBitmap != null) {
                    // The bitmap's top-left corner goes at the corner of the disc's bounding
                    // square; it is drawn at its own size, not scaled to the radius.
                    canvas.drawBitmap(emptyBitmap, centerX - radius, centerY - radius, null);
                }
            } else if (total == 0) {
                // Reached only when both total and value are 0; a positive total with a zero value
                // matches no branch here.
                float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
                paint.setColor(getResources().getColor(R.color.texthintcolor));
                paint.setTextSize(textSize);
                canvas.drawText("暂无数据", centerX - 2 * textSize, centerY + textSize / 2, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   //半径取宽高较小值的一半
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (measureWidth > measureHeight) {
            radius = measureHeight / 2;
        } else {
            radius = measureWidth / 2;
        }
        centerX = measureWidth / 2;
        centerY = measureHeight / 2;

        setMeasuredDimension(measureWidth, measureHeight);
    }

    public PieChartViewForStatus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * These are static, so every instance shares them, and each constructor call resets them from
     * the current display density.
     */
    private static int textSize;
    private static int labelOffset = 48;
    private static int labelGap = 28;

    public PieChartViewForStatus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseColor = context.getResources().getColor(R.color.profile);
        positiveColor = context.getResources().getColor(R.color.common_red_color);
        negativeColor = context.getResources().getColor(R.color.negative_profit);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        labelOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        labelGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        // Decoding once here keeps bitmap decoding out of onDraw, which may run on every frame.
        emptyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.round_nothing);

    }
}
