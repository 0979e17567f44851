/*
 * Draws letter strings in a vertically centered column and turns touches into letter selections
 * for a listener. Each row is one font line tall, measured in the constructor. onSizeChanged and
 * setLetters compute the top offset, and onDraw and onTouchEvent share that offset and row height,
 * so the touched row is the highlighted one.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.torravel.R;

public class QuickIndexBar extends View{

    private int topOffset;
    private float itemHeight;
    /**
     * -1 means nothing is pressed. A touch outside the rows can leave an out-of-range index here,
     * which highlights nothing and fires no callback.
     */
    private int selectedIndex=-1;
    private Paint paint;
    private float fontHeight;

    private String[] letters = new String[0];

    public interface OnLetterChangeListener{
        public void onLetterSelected(String letter);
        public void onReleased();
    }

    private OnLetterChangeListener letterChangeListener;

    public OnLetterChangeListener getOnLetterChangeListener() {
        return letterChangeListener;
    }

    public void setOnLetterChangeListener(OnLetterChangeListener letterChangeListener) {
        this.letterChangeListener = letterChangeListener;
    }


    public QuickIndexBar(Context context) {
        this(context,null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setTextSize(dp2px(context, 14));
        paint.setAntiAlias(true);

        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this is the full line height, rounded up.
        fontHeight = (float)Math.ceil(metrics.descent - metrics.ascent);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for(int i=0; i<letters.length; i++){
            String text = letters[i];

            float textWidth = paint.measureText(text);
            float x = (float) (viewWidth / 2 - textWidth/2);
            // Since itemHeight equals fontHeight, row i's baseline is topOffset +
            // fontHeight*(i+1), the bottom edge of its row.
            float y = topOffset + (float)itemHeight/2 + fontHeight/2 + itemHeight*i;

            //字母的颜色变化
            if(selectedIndex == i){
                paint.setColor(Color.parseColor("#6bb5e8"));
            }else{
                paint.setColor(getResources().getColor(R.color.the_theme_color));
            }
            canvas.drawText(text, x, y, paint);
        }


    }

    private int viewWidth;
    private int viewHeight;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // For example, 26 letters at 19 px in a 600 px view leave 106 px spare, giving topOffset
        // 53.
        itemHeight = fontHeight;

        //排在中间
        topOffset = (int)(viewHeight - letters.length * fontHeight)/2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // For example, y 100 with topOffset 53 and row height 19 gives (100-53)/19 = 2.47,
                // truncated to row 2. The check below guards the array access.
                selectedIndex = (int)((event.getY() - topOffset) / itemHeight);
                if(selectedIndex >=0 && selectedIndex <=letters.length-1 && letterChangeListener != null){
                    letterChangeListener.onLetterSelected(letters[selectedIndex]);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                selectedIndex = (int)((event.getY() - topOffset) / itemHeight);
                if(selectedIndex >=0 && selectedIndex <=letters.length-1 && letterChangeListener != null){
                    letterChangeListener.onLetterSelected(letters[selectedIndex]);
                }
                break;
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                if( letterChangeListener !=null ){
                    letterChangeListener.onReleased();
                }
                break;
            default:
                break;
        }

        invalidate();
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        // Before layout viewHeight is 0 and the offset comes out negative; onSizeChanged
        // recomputes it once the size is known.
        topOffset = (int)(viewHeight - fontHeight * letters.length)/2;
        invalidate();
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 14 dp at density 2.625 gives 36.75 +
        // 0.5, truncated to 37.
        return (int) (dpValue * scale + 0.5f);
    }
}
