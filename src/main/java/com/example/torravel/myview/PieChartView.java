/*
 * Draws a pie chart from a list of values, with a percentage label and leader line beside each
 * slice. setDatas sums the absolute values into the total and hands both to setValues, which
 * stores them and requests a redraw. onMeasure derives the centre and radius from the given size,
 * and onDraw reads them. So the view must be measured before the chart draws in the right place.
 * With no positive total or no values, onDraw shows a hint text on the background disc instead.
 */
package com.example.torravel.myview;

import android.content.Context;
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
import java.util.Random;

/**
 * 饼图
 */
public class PieChartView extends View {

    private static final int ZERO = 0;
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
     * One decimal place with at least one integer digit, so 1/3 of the total prints as 33.3.
     */
    DecimalFormat percentFormat = new DecimalFormat("#0.0");
    private Paint paint = new Paint();
    /**
     * The default of one zero value with total 0 makes the first draw show the "暂无数据" hint.
     */
    private double[] values = {0};
    private double total = 0d;
    /**
     * Slice i takes colors[i]; any slice beyond the array gets a random opaque colour.
     */
    private int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
    Random random;

    public PieChartView(Context context) {
        this(context, null);
    }

    /**
     * The total is used as given and not checked against values, so slice angles only add up to
     * 360 when total is the sum of the absolute values, as setDatas computes it. The array
     * reference is stored, so later writes to it show on the next draw.
     */
    public void setValues(double[] values, double total) {
        this.values = values;
        this.total = total;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.backgroudcolor));
        canvas.drawCircle(centerX, centerY, radius, paint);
        //先画一个背景色的大圆盘做底图
        float itemdegree = 0;   //记录饼状图每项的起始角度
        // Both checks are needed: total <= 0 would give division by zero or negative angles, and
        // an empty array has nothing to draw.
        if (total > 0 && values.length > 0) {
            RectF oval = new RectF(centerX - radius, centerY - radius, centerX
                    + radius, centerY + radius);
            paint.setTextSize(textSize);
            for (int i = 0; i < values.length; i++) {   //领取数据集中的每项数值
                // Zero values are skipped entirely and do not advance the start angle, so they
                // take no space and get no label.
                if (values[i] != 0) {
                    double temp = Math.abs(values[i]);
                    //根据i的大小 设置不同的颜色 
                    if (i < colors.length) {  //超出颜色数组的项使用随机颜色
                        paint.setColor(colors[i]);
                    } else {
                        // OR-ing in 0xFF000000 forces full opacity on the random RGB. A new colour
                        // is picked on every draw, so these slices change colour on each redraw.
                        int color = 0xFF000000 | random.nextInt(0x00FFFFFF);
                        paint.setColor(color);
                    }
                    paint.setStrokeWidth(1);
                    // Android angles start at 3 o'clock and run clockwise. A value of 25 with
                    // total 100 gives 90 degrees, one quarter-turn.
                    float degress = (float) (temp / total) * 360;  //计算当前项所占的角度
                    // The signed value is formatted, so a negative entry takes space by its
                    // absolute value but is labelled with a minus, for example -25.0.
                    String percent = percentFormat.format(values[i] / total * 100);
                    if ("0".equals(percent)) {
                        percent = "";
                    } else {
                        percent += '%';
                    }
                    // The slice's start angle runs on from the end of the previous drawn slice;
                    // using the centre makes it a wedge rather than an arc.
                    canvas.drawArc(oval, itemdegree + 0, degress, true, paint);
                    // The label sits at the middle of the slice; slices of 90 and 90 give label
                    // angles of 45 and 135.
                    float textAngle = itemdegree + degress / 2 + 0;   //文字显示角度
                    float labelX = 0;
                    float labelY = 0;
                    float lineEndX = 0;
                    float pointX = 0;
                    // The start angle advances before either continue below, so the following
                    // slices stay in place even when this label is skipped.
                    itemdegree += degress;
                    if (textAngle < 0) {
                        continue;
                    }
                    // Because y grows downward, 0 to 90 degrees is the lower-right quarter. With
                    // centre (200,200), radius 100 and angle 45, the point on the rim is about
                    // (270.7, 270.7), and the line runs right by labelOffset.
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
                    paint.setStrokeWidth(2);
                    // The text baseline is lowered by a third of labelGap so the text sits roughly
                    // centred on the leader line.
                    float labelTextY = labelY + labelGap / 3;
                    if (TextUtils.isEmpty(percent)) {
                        continue;
                    }
                    canvas.drawLine(labelX, labelY, lineEndX, labelY, paint);
                    canvas.drawText(percent, pointX, labelTextY, paint);
                }
            }
        } else {
            // This local textSize shadows the static field and is only used for the hint text.
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
            paint.setColor(getResources().getColor(R.color.texthintcolor));
            paint.setTextSize(textSize);
            // The x offset of two text sizes roughly centres the four-character hint horizontally.
            canvas.drawText("暂无数据", centerX - 2 * textSize, centerY + textSize / 2, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   //半径取宽高较小值的2/5
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (measureWidth > measureHeight) {
            radius = (measureHeight * 2 / 5);
        } else {
            radius = (measureWidth * 2 / 5);
        }
        centerX = measureWidth / 2;
        centerY = measureHeight / 2;

        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * No redraw is requested, so new colours show at the next draw.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * Negative entries count by their absolute value: 3 and -1 give total 4, slices of 270 and 90
     * degrees, and labels 75.0% and -25.0%.
     */
    public void setDatas(double... v) {
        double t = 0f;
        for (double a : v) {
            if (a < 0f) {  //负数按绝对值计入总数
                a = -a;
            }
            t += a;
        }
        setValues(v, t);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * These are static, so all PieChartView instances share them, and each constructor call
     * overwrites them with dp-based pixel values.
     */
    private static int textSize = 28;
    private static int labelOffset = 48;
    private static int labelGap = 14;

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        random = new Random();
        // The sizes are converted from dp with the current display density, so labels keep the
        // same physical size across screens.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        labelOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        labelGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());

    }
}
