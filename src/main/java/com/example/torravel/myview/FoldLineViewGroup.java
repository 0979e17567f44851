/*
 * Draws a line chart split into two views: a fixed column of Y-axis labels on the left and a wide
 * plot on the right, both taken from an inflated layout. setData computes one value per grid row
 * from the data's maximum, hands that to the left view, and hands the values and a start time to
 * the right view, which computes the same unit itself. The right view draws alternating day
 * stripes, five grid lines, date labels spaced one or six days apart, a polyline with a dot per
 * value, and a label at the highest value. hasNegativeValue reads a flag that the right view sets
 * only while drawing, so it reflects the last drawn data.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.torravel.R;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.util.timearea.DateFormats;

/**
 * 一个分割的折线图，左边是描述图的列，右边是折线图
 */

public class FoldLineViewGroup extends LinearLayout {
    private LeftView leftView;
    /**
     * Stroke widths and the dot radius are raw pixels, unlike the dp-converted sizes in the inner
     * views.
     */
    private static final int STROKE_WIDTH_THIN = 2;
    private static final int STROKE_WIDTH_THICK = 4;
    private static final int POINT_RADIUS = 4;
    private RightView rightView;

    public FoldLineViewGroup(Context context) {
        this(context, null);
    }

    public FoldLineViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldLineViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        LayoutInflater.from(context).inflate(R.layout.viewgroup_foldline, this);

        // Requires the layout to hold a LinearLayout whose first child is a LeftView and whose
        // second child is a ViewGroup wrapping a RightView; any other structure fails the casts.
        LinearLayout l = (LinearLayout) getChildAt(0);
        leftView = (LeftView) l.getChildAt(0);
        rightView = (RightView) ((ViewGroup) l.getChildAt(1)).getChildAt(0);
    }

    /**
     * 折线图左边的记录Y轴刻度的视图
     */
    public static class LeftView extends View {
        private Paint paint;
        /**
         * Sizes are given in dp and converted to pixels for the current screen.
         */
        private int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
        private int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        private int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        private double unitY;
        private int width;
        private int height;

        public LeftView(Context context) {
            this(context, null);
        }

        public LeftView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public LeftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            paint = new Paint();
            paint.setColor(Color.LTGRAY);
            paint.setTextSize(textSize);
            paint.setAntiAlias(true);

            // Starts at 400, the same value computeUnitY returns for null or empty data, so both
            // views agree before any data arrives.
            unitY = 400;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            canvas.drawColor(Color.WHITE);

            paint.setColor(Color.LTGRAY);
            paint.setStrokeWidth(STROKE_WIDTH_THIN);
            //画一条分割线
            canvas.drawLine(width - STROKE_WIDTH_THIN, padding, width - STROKE_WIDTH_THIN, padding + rowHeight * 4 + padding, paint);

            paint.setColor(0xff6e6e6e);
            paint.setStrokeWidth(STROKE_WIDTH_THICK);
            int textDrawPadding = padding / 2;
            // Label i shows unitY*i on grid row 4-i: with unitY 400, 1600 sits on the top line at
            // 2*padding and 400 sits three rows lower.
            for (int i = 1; i < 5; i++) {
                canvas.drawText(StringUtils.formatAxisValue("" + unitY * i), textDrawPadding, padding + rowHeight * (4 - i) + padding, paint);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // Width fits the widest label, the top one (unitY*4), plus padding; the measure specs
            // are ignored.
            width = (int) (padding + paint.measureText(StringUtils.formatAxisValue("" + unitY * 4)));
            height = padding + textSize + rowHeight * 4 + padding;

            setMeasuredDimension(width, height);
        }

        public void setUnitY(double unitY) {
            this.unitY = unitY;
            // A new unit can change label width, so a new layout is requested as well as a redraw.
            requestLayout();
            invalidate();
        }
    }

    /**
     * 右边的折线图的View
     */
    public static class RightView extends View {
        private Paint paint;
        private Path path;

        /**
         * values are per-day points; startTime is the timestamp of the first day and drives the
         * date labels.
         */
        private double[] values;
        private long startTime;
        private int labelTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
        private int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        private int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        private int contentWidth;
        private int contentHeight;
        private int themeColor = getResources().getColor(R.color.the_theme_color);

        //用于绘制每个日期的那条竖着的柱形
        private int columnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        private int barWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        /**
         * y of the chart's baseline; valueToY maps zero and negative values here.
         */
        private int chartHeight = rowHeight * 4 + padding * 2;
        //标识Y轴的值是否有负数
        private boolean hasNegative = false;
        /**
         * maxIndex and maxValue are recomputed during onDraw and reset by setData.
         */
        private int maxIndex=0;
        private double maxValue=0;
        private double unitY;

        public RightView(Context context) {
            this(context, null);
        }

        public RightView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public RightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            path = new Path();
            paint = new Paint();
            paint.setColor(Color.LTGRAY);
            paint.setTextSize(labelTextSize);
            paint.setAntiAlias(true);

            // Until setData is called, labels start from the current time.
            startTime = System.currentTimeMillis();

            unitY = 4 * 100;
        }

        public void setData(double[] data, long startTime) {
            this.values = data;
            this.startTime = startTime;

            // Uses the same formula as the group's setData, so grid rows match the left view's
            // labels.
            unitY=computeUnitY(values);

            //重置这个
            hasNegative = false;
            // hasNegative and the maximum are found again during the next onDraw.
            maxIndex=0;
            maxValue=0;

            requestLayout();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            canvas.drawColor(Color.WHITE);

            paint.setColor(0xfffefafa);
            paint.setStrokeWidth(STROKE_WIDTH_THIN);
            // Stripes are barWidth wide and one barWidth apart, starting at columnWidth: with 40dp
            // columns and 48dp bars they begin at 40, 136, 232 dp.
            int count = contentWidth / (barWidth * 2);

            int distance = padding + padding;
            int bottom = rowHeight * 4 + distance;
            for (int i = 0; i < count; i++) {
                int columnX = columnWidth + barWidth * i * 2;
                canvas.drawRect(columnX, padding, columnX + barWidth, bottom, paint);
            }

            paint.setColor(Color.LTGRAY);
            //画底部的那条线
            canvas.drawLine(0, padding * 2 + rowHeight * 4, contentWidth, padding * 2 + rowHeight * 4, paint);

            int startX = padding;
            int endX = contentWidth - padding;
            // Five lines at 2*padding + i*rowHeight; the last one coincides with the baseline.
            for (int i = 0; i < 5; i++) {
                int y = padding * 2 + i * rowHeight;
                canvas.drawLine(startX, y, endX, y, paint);
            }

            paint.setColor(0xff6e6e6e);
            int startY = contentHeight - padding;
            int labelCount = contentWidth / columnWidth;
            // More than seven values switches labels to one every six days; otherwise one per day.
            int labelImageInterval = values != null && values.length > 7 ? 6 : 1;//2个坐标标签之间的天数数量
            paint.setTextSize(Math.round(labelTextSize * 0.9));
            for (int i = 0; i < labelCount; i++) {
                int currentDayInterval = labelImageInterval * i;
                String text = "";
                // Labels past the data stay blank: with 20 values and a 6-day interval, i = 0..3
                // get dates (days 0, 6, 12, 18) and i = 4 (day 24) is empty.
                if (values != null && (currentDayInterval <= values.length || currentDayInterval <= 7)) {
                    // 86400000 is the number of milliseconds in a day, so label i is startTime
                    // plus i*interval days.
                    long time = i * 86400000L * labelImageInterval + startTime;
                    text = DateFormats.chartDateFormat.format(time);
                }
                canvas.drawText(text, columnWidth * i, startY, paint);
            }

            paint.setTextSize(labelTextSize);
            paint.setColor(themeColor);
            if (values!=null&&values.length > 0) {
                path.reset();
                int preDayWidth = 0;
                // At most seven points are spaced a full column apart; beyond that, six points
                // share one column, matching the six-day label interval.
                if (values.length <= 7) {//不超过7天
                    preDayWidth = columnWidth;
                } else {
                    preDayWidth = columnWidth / 6;
                }
                for (int i = 0; i < values.length; i++) {
                    int dx = i * preDayWidth + padding;
                    // Example with unitY 400: a value of 600 lands 1.5 rows above the baseline.
                    int dy = valueToY(values[i], chartHeight, rowHeight);

                    if (i == 0) {
                        path.moveTo(dx, dy);
                    } else {
                        path.lineTo(dx, dy);
                    }

                    //装了点的paint的颜色
                    if (values[i] >= 0) {
                        paint.setColor(themeColor);
                    } else {
                        paint.setColor(Color.BLUE);
                        // This flag is the only source for hasNegativeValue, and it is only set
                        // here while drawing.
                        hasNegative = true;
                    }

                    // maxValue starts at 0, so if every value is zero or negative the label reads
                    // 0 at the first point; on equal values the earliest wins.
                    if (values[i]>maxValue){
                        maxValue=values[i];
                        maxIndex=i;
                    }

                    canvas.drawCircle(dx, dy, POINT_RADIUS, paint);
                }

                paint.setStrokeWidth(STROKE_WIDTH_THIN);
                paint.setColor(themeColor);
                String maxVal=StringUtils.formatPointValue(maxValue+"");
                int maxX=0;
                // The first point's label starts at the point instead of being centred on it, so
                // it does not extend left of the first point.
                if (maxIndex==0){
                    maxX=padding+maxIndex*preDayWidth;
                }else {
                    maxX= (int) (-paint.measureText(maxVal) / 2 + maxIndex * preDayWidth + padding);
                }
                // Drawn half a text size above the highest point's y.
                canvas.drawText(maxVal,maxX,valueToY(maxValue,chartHeight,rowHeight)-labelTextSize/2,paint);
                // The path must be stroked, not filled; FILL is restored afterwards because the
                // stripes, dots and text drawn with this paint assume it.
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.FILL);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // Four rows plus paddings above and below the baseline, plus room for the date labels.
            contentHeight = rowHeight * 4 + padding + labelTextSize + padding + padding;

            // With more than seven values, width grows with the data: 30 values at 40dp columns
            // give 200dp plus 32dp of padding.
            if (values != null && values.length > 7) {
                contentWidth = columnWidth * values.length / 6 + padding * 2;
            } else {
                //数据点不超过7个时，使用固定的宽度
                contentWidth = columnWidth * 8 + padding * 2;
            }

            // Never narrower than the screen width minus two paddings, so a short chart still
            // spans the screen.
            int rightSideContentWidth=getResources().getDisplayMetrics().widthPixels-padding*2;
            if (contentWidth<rightSideContentWidth){
                contentWidth=rightSideContentWidth;
            }

            setMeasuredDimension(contentWidth, contentHeight);
        }

        private int valueToY(double value, int chartHeight, int rowHeight) {
            int dy;
            // Scales value by unitY rows up from the baseline; values above four units would land
            // above the top grid line.
            if (value > 0) {
                dy = (int) (chartHeight - value / unitY * rowHeight);
            } else {//负数或0都以0为标准
                dy = chartHeight;
            }
            return dy;
        }
    }

    /**
     * 计算图表Y轴 每小节的单位值
     *
     * @param values
     */
    private static double computeUnitY(@Nullable double[] values) {
        // Rounds the maximum up to the next multiple of 400 and divides by 4: a maximum of 1000
        // gives (1000+400-200)/400 = 3, so unit 300 and a top line at 1200; a maximum of 400 gives
        // unit 200; an exact 0 gives 100.
        double unit=400;
        if (values != null && values.length > 0) {
            int maxIndex = indexOfMax(values);
            unit = Math.round((values[maxIndex] + (100 * 4) - values[maxIndex]%400) / 400) * 100;
        }
        return  unit;
    }

    /**
     * Needs at least one element, since values[0] is read first; ties keep the earliest index.
     */
    private static int indexOfMax(@NonNull double[] values){
        double max=values[0];
        int index=0;
        for (int i = 0; i < values.length; i++) {
            if (max<values[i]){
                max=values[i];
                index=i;
            }
        }

        return index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    //图表数据处理

    public void setData(double[] values, long startTime) {
        // Both views receive the same unit, so labels on the left line up with grid rows on the
        // right.
        leftView.setUnitY(computeUnitY(values));
        rightView.setData(values, startTime);
    }

    public boolean hasNegativeValue() {
        // Only valid after the right view has drawn the current data; right after setData it reads
        // false.
        return rightView.hasNegative;
    }
}
