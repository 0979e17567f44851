/*
 * Draws a filled oval in a chosen color with short text centered inside, and can lay a check icon
 * over it. setTextAndColor sets the text and oval color, and setIsSelected toggles the icon; both
 * only request a redraw. onDraw puts up to three characters on one line and splits longer text
 * into two lines. onMeasure sizes a wrap_content view to the text bounds plus padding. Nothing at
 * all is drawn while the text is empty.
 */
package com.example.kingnew.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.example.kingnew.R;

public class CircleTextView extends View {

    private int textSize = 24; //文本大小,默认24
    private int textColor; //文本颜色,默认白色
    private String text; //文字
    /**
     * Stays 0, which is fully transparent, until setTextAndColor sets it.
     */
    private int circleColor; //背景颜色
    private Paint paint;
    private int lineSpacing = 2;//行间距,上下均为2
    /**
     * Shared scratch rectangle that getTextBounds refills in both onMeasure and onDraw, so it
     * holds whatever was measured last.
     */
    private Rect textBounds = new Rect();
    private Bitmap selectedIcon;
    private boolean selected = false;

    private Context context;

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    private void init() {
        paint = new Paint();
        // The dimension resource replaces the field's default of 24, and the paint uses this size
        // for all drawing and measuring.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.textsize_24px);
        textColor = context.getResources().getColor(R.color.white);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        selectedIcon = BitmapFactory.decodeResource(getResources(), R.drawable.yixuan);
        // A click only triggers a redraw, and any selection change comes from setIsSelected.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                postInvalidate();
            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty text skips the oval too, so the view shows nothing, not even its background.
        if (TextUtils.isEmpty(text)) return;
        paint.setColor(circleColor);
        float w = getMeasuredWidth();
        float h = getMeasuredHeight();
        canvas.drawOval(new RectF(0, 0, w, h), paint);
        paint.setColor(textColor);

        // One-line case: an 80x80 view with text bounds of 30x20 draws at x = 40 - 15 = 25 with
        // baseline y = 40 + 10 = 50.
        if (text.length() < 4) {
            paint.getTextBounds(text, 0, text.length(), textBounds);
            //水平居中
            int centerX = getWidth() / 2 - textBounds.width() / 2;
            //垂直居中,下移
            int centerY = getHeight() / 2 + textBounds.height() / 2;
            canvas.drawText(text, centerX, centerY, paint);
        } else {
            //切割字符串
            String linrOne;
            String linrTwo;
            // Four or five characters split after two and longer text after three: "ABCD" gives
            // "AB" and "CD", while "ABCDEFG" gives "ABC" and "DEFG".
            if (text.length() == 4 || text.length() == 5) {
                linrOne = text.substring(0, 2);
                linrTwo = text.substring(2);
            } else {
                linrOne = text.substring(0, 3);
                linrTwo = text.substring(3);

            }
            //分行居中画出来
            //第一行
            paint.getTextBounds(linrOne, 0, linrOne.length(), textBounds);
            //水平居中
            int centerX = getWidth() / 2 - textBounds.width() / 2;
            //垂直居中,上移 一个行间距
            int centerY = getHeight() / 2 - lineSpacing;
            // The first baseline sits just above the middle, and the second sits one text height
            // plus the spacing below it. In a 100px-tall view with a 20px-tall second line, the
            // baselines are 48 and 50 + 20 + 2 = 72.
            canvas.drawText(linrOne, centerX, centerY, paint);
            //第二行
            paint.getTextBounds(linrTwo, 0, linrTwo.length(), textBounds);
            //水平居中
            int centerX2 = getWidth() / 2 - textBounds.width() / 2;
            //垂直居中,下移 文字高度,一个行间距
            int centerY2 = getHeight() / 2 + textBounds.height() + lineSpacing;
            canvas.drawText(linrTwo, centerX2, centerY2, paint);
        }
        if (selected) {
            // The icon is scaled to the measured size so it covers the whole view, and the scaled
            // copy replaces the field.
            selectedIcon = Bitmap.createScaledBitmap(selectedIcon, getMeasuredWidth(), getMeasuredHeight(), true);
            canvas.drawBitmap(selectedIcon, 0, 0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽的模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //获取宽的尺寸
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //获取高的模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //获取高的尺寸
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Sizes stay 0 in UNSPECIFIED mode, since only EXACTLY and AT_MOST set them.
        int width = 0;
        int height = 0;
        // wrap_content measures before the first draw, so the text's bounds are taken here too.
        if (!TextUtils.isEmpty(text)) {
            paint.getTextBounds(text, 0, text.length(), textBounds);
        }
        //wrap_content与固定大小
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // AT_MOST width is the whole text measured on one line plus horizontal padding, even
            // when onDraw will split the text into two lines.
            width = getPaddingLeft() + getPaddingRight() + textBounds.width();
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = getPaddingTop() + getPaddingBottom() + textBounds.height();
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 设置文字和圆形背景颜色,颜色是int类型 Color.
     * **/
    public void setTextAndColor(String text, int color) {
        this.text = text;
        this.circleColor = color;
        paint.setColor(textColor);
        postInvalidate();
    }


    /**
     * Toggles the overlay on the next draw and leaves the text and color unchanged.
     */
    public void setIsSelected(boolean b) {
        selected = b;
        postInvalidate();
    }
}
