/*
 * Takes vertical drags over from this NestedScrollView's children once the finger has moved past
 * the system touch slop. It also records where the last lifted finger was, in screen coordinates.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class ScrollViewWithRecycler extends NestedScrollView {
    private Point lastTouchPoint;
    private int touchSlop;
    private int downY;

    public ScrollViewWithRecycler(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollViewWithRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollViewWithRecycler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Point getLastTouchPoint() {
        return lastTouchPoint;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y keeps the distance check unaffected by this view's own scrolling.
                downY = (int)ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentY = (int)ev.getRawY();
                if(Math.abs(currentY - downY)>touchSlop){
                    // Returning true makes the framework cancel the child's gesture and send the
                    // rest of it to this view's onTouchEvent.
                    return true;
                }else{
                    break;
                }
            case MotionEvent.ACTION_UP:
                // Recorded only when ACTION_UP reaches this method, that is, when neither this
                // override nor the superclass intercepted earlier in the gesture. It stays null
                // until then.
                lastTouchPoint = new Point((int)ev.getRawX(), (int)ev.getRawY());
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
