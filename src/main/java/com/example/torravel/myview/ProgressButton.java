/*
 * Draws a button-like view that shows either a label on a solid background or, after setProgress,
 * a left-to-right fill with a centered percentage. Colors, text size and label come from XML
 * attributes read once in the constructor, and sizes come from onMeasure. On each frame onDraw
 * picks a mode from the showingProgress flag, which setProgress sets and clearProgressMode clears.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.example.torravel.R;

public class ProgressButton extends View {

    private int maxProgress = 100;
    private int progress = 0;
    private Paint paint;
    private int viewWidth,viewHeight;

    private int disabledColor = 0xff666666;
    private int enabledColor = 0xff336699;
    private int progressFillColor = 0x00996633;
    private int textSize = 32;
    private int textColor = 0xff333333;

    private String progressText = "";
    private String labelText = "";
    private boolean showingProgress;


    public ProgressButton(Context context) {
        this(context,null);
    }

    public ProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressButton, defStyleAttr, 0);

        // getIndexCount covers only the attributes actually given, so any that are unset keep the
        // field defaults above.
        int n = a.getIndexCount();
        for(int i=0; i<n; i++){
            int attr = a.getIndex(i);
            // attribute indices within R.styleable.ProgressButton
            switch (attr){
                case 0:
                    disabledColor = a.getColor(attr, disabledColor);
                    break;
                case 1:
                    enabledColor = a.getColor(attr, enabledColor);
                    break;
                case 3:
                    progressFillColor = a.getColor(attr, progressFillColor);
                    break;
                case 6:
                    textSize = a.getDimensionPixelSize(attr, textSize);
                    break;
                case 5:
                    textColor = a.getColor(attr, textColor);
                    break;
                case 4:
                    labelText = a.getString(attr);
                    break;
            }
        }
        a.recycle();

        // Every onDraw shares this Paint and resets its color and text size before each use.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
    }

    /**
     * The flag drops at once but the repaint waits 200 ms, so the last progress frame stays on
     * screen until then unless something else invalidates first.
     */
    public void clearProgressMode(){
        showingProgress = false;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        },200);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(textColor);
        paint.setTextSize(textSize);

        int bgColor = isEnabled()?enabledColor:disabledColor;

        String text;
        if(showingProgress) {
            // For example, progress 30 of 120 on a 400 px view fills 30*400/120 = 100 px and
            // paints the other 300 px in the background color.
            int point = progress * viewWidth / maxProgress;
            paint.setColor(progressFillColor);
            canvas.drawRect(0, 0, point, viewHeight, paint);
            paint.setColor(bgColor);
            canvas.drawRect(point,0,viewWidth,viewHeight,paint);

            // In the same example 3000/120 = 25, shown as 25%. The clamp keeps only the text
            // within 0 to 100, so 150 of 100 reads 100%.
            int percent = progress * 100 / maxProgress;
            percent = percent<0?0:percent;
            percent = percent>100?100:percent;
            text = percent+"%";
            progressText = text;
        }else{
            paint.setColor(bgColor);
            canvas.drawRect(0,0,viewWidth,viewHeight,paint);
            text = labelText;
        }



        int textX = (int)(viewWidth/2-paint.measureText(text)/2);
        // The baseline sits textSize/2 below the middle as an approximate vertical centering: a
        // 100 px high view with 32 px text gives 66.
        int textY = viewHeight/2+textSize/2;

        paint.setColor(textColor);
        canvas.drawText(text,textX,textY,paint);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These come from the specs rather than the measured size, and onDraw uses them for every
        // rectangle and for centering.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * The lower bound of 1 matters because onDraw divides by maxProgress. Setting it also resets
     * progress to 0 but leaves the display mode as it was.
     */
    public void setMaxProgress(@IntRange(from=1,to=Integer.MAX_VALUE) int maxProgress) {
        this.maxProgress = maxProgress;
        progress = 0;
        invalidate();
    }

    public void setProgress(@IntRange(from=0,to=Integer.MAX_VALUE) int progress) {
        this.progress = progress;
        showingProgress = true;
        invalidate();
    }

}
