/*
 * Full-screen activity that shows a promotional image described by AppState.activityBean and
 * closes itself after a five-second countdown. onCreate inflates the layout, binds the views and
 * attaches the skip listener, then initOverlay shifts the skip button, starts the SkipTimer and
 * loads the image. Tapping the image, when a web URL is set, opens the app link or a
 * WebViewActivity. The skip button, the timer's end and the web-view route all close the screen
 * through SkipTimer.onFinish, which finishes with no transition.
 */
package com.example.kingnew.util.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.AppUtil;
import com.example.torravel.localdb.AppLinkOpener;
import com.example.kingnew.user.videoweb.WebViewActivity;

public class HuoDongDialog extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.id_go_btn)
    Button idGoBtn;
    @Bind(R.id.id_huodong)
    ImageView idHuodong;

    /**
     * Created only in initOverlay, so the click handlers that cancel it rely on onCreate having
     * run first.
     */
    private SkipTimer skipTimer;   //倒计时设置

    private void initOverlay() {
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) idGoBtn.getLayoutParams();
        // Shifts the skip button down by AppState.statusBarHeight pixels on top of its layout margin.
        flp.topMargin += AppState.statusBarHeight;
        idGoBtn.setLayoutParams(flp);

        // 5000 ms in total with 1000 ms ticks; each tick relabels the skip button and the end
        // closes the screen.
        skipTimer = new SkipTimer(5000, 1000);
        skipTimer.start();
        showActivityImage();

        AppUtil.checkUpdate(activityContext, null);
    }

    private void bindClickListener() {
        idGoBtn.setOnClickListener(this);
    }

    @Override
    protected void setDefaultStatusBarColor() {
        setTranslucentWindow();
    }

    public void showActivityImage(){
        // Glide loads asynchronously; skipMemoryCache keeps it from reusing an in-memory copy for
        // this URL, and fitCenter scales the image to fit inside the view.
        Glide.with(activityContext).load(AppState.activityBean.getImageUrl()).skipMemoryCache(true).fitCenter().into(idHuodong);

        idHuodong.setVisibility(View.VISIBLE);
        idGoBtn.setVisibility(View.VISIBLE);
        // The image becomes clickable only when a web URL is present, so app content alone, with
        // an empty web URL, gives no click action.
        if (!TextUtils.isEmpty(AppState.activityBean.getWebUrl())) {
            idHuodong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // app content takes precedence over opening the web page
                    if (!TextUtils.isEmpty(AppState.activityBean.getAppContent())) {
                        // This branch leaves the countdown running, so the screen still closes
                        // itself when the timer ends.
                        AppLinkOpener.open(activityContext, AppState.activityBean.getAppContent(), AppState.activityBean.getWebUrl());
                    } else if (!TextUtils.isEmpty(AppState.activityBean.getWebUrl())) {
                        Intent intent = new Intent(activityContext, WebViewActivity.class);
                        intent.putExtra("url", AppState.activityBean.getWebUrl());
                        intent.putExtra("title", AppState.activityBean.getShareTitle());
                        intent.putExtra("back", "返回");
                        intent.putExtra("share", "分享活动");
                        intent.putExtra("action", "分享");
                        activityContext.startActivity(intent);
                        // cancel stops further ticks; calling onFinish directly then closes this
                        // screen at once instead of waiting for the countdown.
                        skipTimer.cancel();
                        skipTimer.onFinish();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_go_btn:
                // Same early exit as the web route: stop the timer, then run its closing logic
                // immediately.
                skipTimer.cancel();
                skipTimer.onFinish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huodong_dialog);
        ButterKnife.bind(this);
        bindClickListener();
        initOverlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @SuppressLint("SetTextI18n")
    private class SkipTimer extends CountDownTimer {
        SkipTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // onFinish is also called by hand right after cancel, so the label is set here before
            // the activity closes.
            idGoBtn.setText("1s 跳过");
            finish();
            overridePendingTransition(0, 0);
        }

        @Override public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 3999 ms left shows "3s 跳过".
            idGoBtn.setText((millisUntilFinished / 1000) + "s 跳过");
        }
    }
}
