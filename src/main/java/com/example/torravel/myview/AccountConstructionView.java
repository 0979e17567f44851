/*
 * Shows how an amount splits across WeChat Pay, Alipay and other payments. It uses three amount
 * labels, three percentage labels and a pie chart bitmap drawn off the main thread with AsyncTask.
 * Every redraw runs through setAmounts, which stores the three amounts so that attaching to a
 * window, visibility changes and setAmountVisible can redraw from them. When all three are zero it
 * draws a grey circle with a hint instead of a pie. Detaching recycles the bitmap, and the next
 * attach draws a new one.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.number.StringUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class AccountConstructionView extends RelativeLayout {
    @Bind(R.id.wepay_tv)
    TextView wepayTv;

    @Bind(R.id.alipay_tv)
    TextView alipayTv;

    @Bind(R.id.pay_tv)
    TextView payTv;

    @Bind(R.id.wepay_percent_tv)
    TextView wepayPercentTv;

    @Bind(R.id.alipay_percent_tv)
    TextView alipayPercentTv;

    @Bind(R.id.pay_percent_tv)
    TextView payPercentTv;

    @Bind(R.id.percent_ll)
    LinearLayout percentLl;

    @Bind(R.id.piechart_iv)
    ImageView piechartIv;

    /**
     * Last values passed to setAmounts, kept so that redraws can reuse them.
     */
    private double wepayAmount;
    private double alipayAmount;
    private double otherAmount;

    private int negativeColor;
    private int blueColor;
    private int yellowColor;
    private int backgroundColor;
    private int hintColor;
    private DecimalFormat percentFormat;
    private NumberFormat amountFormat;
    private Paint paint;
    private Bitmap pieChartBitmap;
    private float textSize;
    /**
     * When false, the amounts are masked with asterisks while the percentages and the pie still
     * show.
     */
    private boolean amountVisible;
    /**
     * Side of the pie bitmap in pixels: 100dp converted for the current display density.
     */
    private int pieSize;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Redraws because onDetachedFromWindow recycled the bitmap.
        setAmounts(wepayAmount, alipayAmount, otherAmount);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pieChartBitmap != null) {
            // The ImageView is cleared before recycling so it never draws a recycled bitmap.
            piechartIv.setImageDrawable(null);
            pieChartBitmap.recycle();
            pieChartBitmap = null;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        setAmounts(wepayAmount, alipayAmount, otherAmount);
    }

    public AccountConstructionView(Context context) {
        this(context, null);
    }

    public AccountConstructionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountConstructionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_account_construction, this);
        // Must follow the inflate so that the @Bind ids exist inside this view.
        ButterKnife.bind(this);

        Resources resources = context.getResources();
        negativeColor = resources.getColor(R.color.negative_profit);
        blueColor = resources.getColor(R.color.color_blue_common);
        yellowColor = resources.getColor(R.color.color_yellow_deep);
        backgroundColor = resources.getColor(R.color.backgroudcolor);
        hintColor = resources.getColor(R.color.texthintcolor);

        // The pattern multiplies by 100 and keeps one decimal, so 0.333 becomes 33.3%.
        percentFormat = new DecimalFormat("#0.0%");

        // The US locale fixes the decimal separator as a dot, so Double.parseDouble can read the
        // formatted fractions back.
        amountFormat = NumberFormat.getNumberInstance(Locale.US);
        amountFormat.setMaximumFractionDigits(3);

        pieChartBitmap = null;

        paint = new Paint();
        paint.setStrokeWidth(2);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, resources.getDisplayMetrics
                ());
        pieSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, resources.getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);

        amountVisible = true;
        // Starts with the empty pie and zero percentages.
        reset();
    }

    public void setAmounts(double wepay, double alipay, double other) {
        // 记录参数以应对view显示状态的改变
        wepayAmount = wepay;
        alipayAmount = alipay;
        otherAmount = other;

        // 显示金额
        if (amountVisible) {
            wepayTv.setText("微信：" + StringUtils.formatAmount(wepay) + " 元");
            alipayTv.setText("支付宝：" + StringUtils.formatAmount(alipay) + " 元");
            payTv.setText("其他：" + StringUtils.formatAmount(other) + " 元");

        } else {
            wepayTv.setText("微信：" + "******");
            alipayTv.setText("支付宝：" + "******");
            payTv.setText("其他：" + "******");
        }

        if (wepay == 0 && alipay == 0 && other == 0) {
            // INVISIBLE rather than GONE keeps the space of the percentage row.
            percentLl.setVisibility(INVISIBLE);

            wepayPercentTv.setText("0.0%");
            alipayPercentTv.setText("0.0%");
            payPercentTv.setText("0.0%");

            drawEmptyPie();
        } else {
            // Each share is rounded to three decimals through amountFormat and parsed back. For
            // example, amounts 1, 1 and 1 give a total of 3 and a share of 0.333 each, shown as
            // 33.3%. The rounded shares are what drawPie receives.
            double total = wepay + alipay + other;

            double final_wepayPercent = Double.parseDouble(amountFormat.format(wepay / total));
            double final_alipayPercent = Double.parseDouble(amountFormat.format(alipay / total));
            double final_otherPercent = Double.parseDouble(amountFormat.format(other / total));

            wepayPercentTv.setText(percentFormat.format(final_wepayPercent));
            alipayPercentTv.setText(percentFormat.format(final_alipayPercent));
            payPercentTv.setText(percentFormat.format(final_otherPercent));

            percentLl.setVisibility(VISIBLE);
            drawPie(final_wepayPercent, final_alipayPercent, final_otherPercent);
        }
    }

    private void drawPie(final double wepayPercent, final double alipayPercent, final double payPercent) {
        final int size = pieSize;

        paint.setColor(backgroundColor);

        new AsyncTask<Object, Object, Bitmap>() {
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // onPostExecute runs on the main thread, so the ImageView is updated there.
                pieChartBitmap = bitmap;
                piechartIv.setImageBitmap(pieChartBitmap);
            }

            @Override
            protected Bitmap doInBackground(Object... params) {
                pieChartBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(pieChartBitmap);
                canvas.drawColor(Color.WHITE);

                RectF rectF = new RectF(0, 0, size, size);

                // Angles are scaled by the sum of the rounded shares, so the sectors fill the
                // circle even when the shares don't add to 1. Three shares of 0.333 give 120
                // degrees each.
                double total = wepayPercent + alipayPercent + payPercent;

                // Sectors run clockwise from 3 o'clock: wepay starts at 0, other follows it, and
                // alipay ends at 360. For example, shares 0.5, 0.25 and 0.25 give 0 to 180, 180 to
                // 270 and 270 to 360.
                float wepayAngle = (float) (360 * (wepayPercent / total));
                paint.setColor(negativeColor);
                canvas.drawArc(rectF, 0, wepayAngle, true, paint);

                float payAngle = (float) (360 * (payPercent / total));
                paint.setColor(yellowColor);
                canvas.drawArc(rectF, 0 + wepayAngle, payAngle, true, paint);
                float alipayAngle = (float) (360 * (alipayPercent / total));
                paint.setColor(blueColor);
                canvas.drawArc(rectF, 360 - alipayAngle, alipayAngle, true, paint);


                return pieChartBitmap;
            }
        }.execute();
    }

    private void drawEmptyPie() {
        final int size = pieSize;
        final int radius = size / 2;

        paint.setColor(backgroundColor);

        new AsyncTask<Object, Object, Bitmap>() {
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                pieChartBitmap = bitmap;
                piechartIv.setImageBitmap(pieChartBitmap);
            }

            @Override
            protected Bitmap doInBackground(Object... params) {
                pieChartBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(pieChartBitmap);
                canvas.drawColor(Color.WHITE);

                paint.setColor(backgroundColor);
                canvas.drawCircle(radius, radius, radius, paint);

                String hint = "暂无数据";
                float word_len = paint.measureText(hint);
                float middle_len = word_len / 2;

                paint.setColor(hintColor);

                // Centers the hint horizontally by starting half its measured width left of
                // center. The baseline sits half the text size below center, so a 200px pie with
                // 40px text puts it at 120.
                float textX = size / 2 - middle_len;
                float height = size / 2 + textSize / 2;

                canvas.drawText(hint, textX, height, paint);

                return pieChartBitmap;
            }
        }.execute();
    }

    public void reset() {
        setAmounts(0, 0, 0);
    }

    /**
     * Re-runs setAmounts with the stored amounts, so the labels switch between figures and
     * asterisks at once.
     */
    public void setAmountVisible(boolean amountVisible) {
        this.amountVisible = amountVisible;

        setAmounts(wepayAmount, alipayAmount, otherAmount);
    }
}
