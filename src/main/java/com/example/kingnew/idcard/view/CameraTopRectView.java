/*
 * Draws a camera overlay that darkens the screen outside a centered, card-shaped frame and marks
 * the frame's four corners with white strokes. The constructor computes everything once from the
 * display size. The frame's width is the screen width less a fixed margin, its height follows the
 * standard card ratio, and it is centered, with a text band set just above it. onDraw only paints
 * from these precomputed values, and the getters expose the frame edges.
 */
package com.example.kingnew.idcard.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.example.torravel.common.DensityUtil;

/**
 * 该自定义控件实现了
 * 1 聚焦框限制，
 * 2 透明显示
 */
public class CameraTopRectView extends View {

    /**
     * Frame size in pixels; within this class it is set only in the constructor.
     */
    public int cardWidth, cardHeight;
    private int rectLeft, rectTop, rectRight, rectBottom;

    private static final int GUIDE_DP = 25;
    private static final int CORNER_DP = 25;
    private static final String OVERLAY_TEXT = "";
    private static final int MARGIN_DP = 50;
    private static final int STROKE_WIDTH = 5;
    // 取景框宽度
    private int viewWidth, viewHeight;

    // 绘制文本
    private Rect rect;
    private Paint textPaint;
    private int textBaseline;
    private static final int CARD_HEIGHT_DP = 66;
    // 绘制边角
    private Paint cornerPaint;
    // 四个边角的边长
    private int cornerLength;
    private int padding;
    private int screenWidth, screenHeight;

    public CameraTopRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity or this cast throws. The view size is taken from the
        // whole display, so the frame sits in the right place only if the view fills the screen.
        Activity mActivity = (Activity) context;
        WindowManager wm = (WindowManager) mActivity .getSystemService(Context.WINDOW_SERVICE);  
        screenWidth = wm.getDefaultDisplay().getWidth();  
        screenHeight = wm.getDefaultDisplay().getHeight(); 
        viewWidth = screenWidth;
        viewHeight = screenHeight;

        cardWidth = viewWidth - DensityUtil.dpToPx(mActivity, MARGIN_DP);

        // Example: on a 1080 x 1920 display where the margin converts to 150 px, cardWidth is 930
        // and cardHeight is 930 * 54 / 85.6 = 586.68, truncated to 586, giving rectLeft 75,
        // rectTop 667, rectRight 1005 and rectBottom 1253.
        double dHeight = cardWidth * 54;
        dHeight /= 85.6;//标准卡片的比例是 85.6 × 54
        cardHeight = (int) dHeight;

        rectTop = (viewHeight - cardHeight) / 2;
        rectLeft = (viewWidth - cardWidth) / 2;

        rectBottom = rectTop + cardHeight;
        rectRight = rectLeft + cardWidth;

        // Each corner stroke is one sixteenth of the screen width long, 67 px on a 1080 px screen.
        cornerLength = screenWidth / 16;
        // 初始化笔
        cornerPaint = new Paint();
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(STROKE_WIDTH);
        cornerPaint.setAlpha(255);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(3);
        int isize = 35;
        textPaint.setTextSize(isize);

        // With isize 35, isize / 35 * 10 is 10 in integer math, so the text band is 70 px tall and
        // ends 10 px above the frame top.
        rect = new Rect(rectLeft, rectTop - isize * 2 - isize / 35 * 10,
                rectRight, rectTop - isize / 35 * 10);
        // 计算文本的绘制起点
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();

        // Centers the font's full height inside the band: half the leftover space is added to the
        // band top, and subtracting the negative fm.top moves from the glyph top down to the
        // baseline.
        textBaseline = rect.top + (rect.bottom - rect.top - fm.bottom + fm.top) / 2 - fm.top;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Frame edges in pixels, relative to the display size read in the constructor.
     */
    public int getRectBottom() {
        return rectBottom;
    }

    public int getRectLeft() {
        return rectLeft;
    }

    public int getRectRight() {
        return rectRight;
    }

    public int getRectTop() {
        return rectTop;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int isize = 35;
        //画遮罩
        textPaint.setColor(0x00000000);
        rect = new Rect(rectLeft, rectTop - isize * 2 - isize / 35 * 10,
                rectRight, rectTop - isize / 35 * 10);
        canvas.drawRect(rect, textPaint);

        // Semi-transparent black with alpha 0xA0 is painted in four strips, below, above, left and
        // right of the frame, which leaves the frame itself clear.
        textPaint.setColor(0xA0000000);
        rect = new Rect(0, viewHeight / 2 + cardHeight / 2, viewWidth, viewHeight);
        canvas.drawRect(rect, textPaint);

        rect = new Rect(0, 0, viewWidth, viewHeight / 2 - cardHeight / 2);
        canvas.drawRect(rect, textPaint);

        rect = new Rect(0, viewHeight / 2 - cardHeight / 2, (viewWidth - cardWidth) / 2, viewHeight / 2 + cardHeight / 2);
        canvas.drawRect(rect, textPaint);

        rect = new Rect(viewWidth - (viewWidth - cardWidth) / 2, viewHeight / 2 - cardHeight / 2, viewWidth, viewHeight / 2 + cardHeight / 2);
        canvas.drawRect(rect, textPaint);
        //文本内容
        rect = new Rect(rectLeft, rectTop - isize * 2 - isize / 35 * 10,
                rectRight, rectTop - isize / 35 * 10);
        textPaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawText(OVERLAY_TEXT, rect.centerX(), textBaseline, textPaint);
        // 上方两角
        canvas.drawLine(rectLeft, rectTop, rectLeft + cornerLength, rectTop, cornerPaint);
        canvas.drawLine(rectRight - cornerLength, rectTop, rectRight, rectTop, cornerPaint);
        canvas.drawLine(rectLeft, rectTop, rectLeft, rectTop + cornerLength, cornerPaint);
        canvas.drawLine(rectRight, rectTop, rectRight, rectTop + cornerLength, cornerPaint);
        // 下方两角
        canvas.drawLine(rectLeft, rectBottom, rectLeft + cornerLength, rectBottom, cornerPaint);
        canvas.drawLine(rectRight - cornerLength, rectBottom, rectRight, rectBottom, cornerPaint);
        canvas.drawLine(rectLeft, rectBottom - cornerLength, rectLeft, rectBottom, cornerPaint);
        canvas.drawLine(rectRight, rectBottom - cornerLength, rectRight, rectBottom, cornerPaint);


    }
}
