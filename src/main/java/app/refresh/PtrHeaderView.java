/*
 * Drives a pull-to-refresh header for a PtrFrameLayout. The frame calls these PtrUIHandler
 * callbacks, and each lifecycle callback records a phase in state and shows or hides the spinner
 * image. onUIPositionChange reads that phase on every pull movement to pick the tip text. The
 * rotation animator is built on the first refresh, then reused, started on refresh begin and
 * cancelled on completion.
 */
package app.refresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import zn.basemodel.R;

public class PtrHeaderView implements PtrUIHandler {

    /**
     * These are the phases stored in state. STATE_RESET has no case in onUIPositionChange, so
     * after a reset the tip text stays as it was.
     */
    public final static int STATE_RESET = -1;
    public final static int STATE_PREPARE = 0;
    public final static int STATE_REFRESHING = 1;
    public final static int STATE_COMPLETE = 2;
    private Context context;
    private ImageView imageView;
    private TextView tipText;
    private int state;
    private ObjectAnimator rotateAnimator;

    public PtrHeaderView(Context context, ViewGroup parent) {
        this.context = context;
        // With a non-null parent, inflate attaches the layout to it and returns the parent, so the
        // lookups below search the whole parent.
        View view = LayoutInflater.from(context).inflate(R.layout.view_ptrrefresher, parent);
        imageView = view.findViewById(R.id.id_header_iv_img);
        tipText = view.findViewById(R.id.id_header_tv_tip);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        imageView.setVisibility(View.GONE);
        state = STATE_RESET;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        imageView.setVisibility(View.GONE);
        state = STATE_PREPARE;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        state = STATE_REFRESHING;
        imageView.setVisibility(View.VISIBLE);
        // Built once and kept, so later refreshes reuse it. It makes one full turn every 500 ms
        // and repeats until onUIRefreshComplete cancels it.
        if (rotateAnimator == null){
            rotateAnimator = ObjectAnimator.ofFloat(imageView,"rotation",0,360);
            rotateAnimator.setDuration(500);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Calling start on a running animator would restart it from 0 degrees, so it is started
        // only when idle.
        if(!rotateAnimator.isRunning()){
            rotateAnimator.start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        imageView.setVisibility(View.GONE);
        state = STATE_COMPLETE;
        if(rotateAnimator!=null && rotateAnimator.isRunning()){
            rotateAnimator.cancel();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        switch (state) {
            case STATE_PREPARE:
                // The indicator's percent is the pull offset divided by the header height. Below
                // 1.2 (e.g. 1.0) shows the pull prompt; from 1.2 on it shows the release prompt.
                if (ptrIndicator.getCurrentPercent() < 1.2) {
                    tipText.setText("下拉可刷新");
                } else {
                    tipText.setText("松开立即刷新");
                }
                break;
            case STATE_REFRESHING:
                tipText.setText("数据加载中...");
                break;
            case STATE_COMPLETE:
                tipText.setText("请求到数据");
                break;
        }
    }
}
