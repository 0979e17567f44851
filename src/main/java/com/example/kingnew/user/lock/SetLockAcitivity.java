/*
 * Drives one gesture-lock screen whose job is picked by the locktype extra. onCreate reads the
 * stored pattern and sets the verifying flag through startVerify or startDrawNew. Every finished
 * drawing then arrives in onPatternComplete, which routes it to verifyPattern or drawNewPattern. A
 * correct check ends in onVerified, which closes the lock, opens MainActivity or switches to
 * drawing a new pattern. A new pattern must be drawn the same way twice before saveLockPattern
 * stores it. Too many wrong checks, or the forget link, send the user to log in again.
 */
package com.example.kingnew.user.lock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.MainActivity;
import com.example.kingnew.R;
import com.example.kingnew.user.aboutuser.UserLoginActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.model.Constants;
import com.example.torravel.myview.LockPatternView;
import com.example.torravel.myview.LockPatternViewSimple;

/**
 * Gesture lock. The pattern is kept in the company prefs under the account id (and in
 * AppState.lockPattern); "locktype" says what this screen does with it: set a new one (drawn twice),
 * check it before closing the lock, check it at start before the main screen, set a new one after
 * a forgotten lock was reset, or check the old one before drawing a new one.
 */
public class SetLockAcitivity extends BaseActivity implements View.OnClickListener, LockPatternView.OnPatternChangeListener {

    /**
     * Values of the locktype extra; any other value is handled like LOCK_TYPE_SET.
     */
    public static final int LOCK_TYPE_SET = 1;
    public static final int LOCK_TYPE_CLOSE = 2;
    public static final int LOCK_TYPE_START = 3;
    public static final int LOCK_TYPE_RESET = 4;
    public static final int LOCK_TYPE_MODIFY = 5;

    /** Wrong patterns allowed before the lock has to be recovered by logging in again. */
    private static final int MAX_ATTEMPTS = 5;

    private Button backBtn;
    private TextView titleTv;
    private TextView tipTv;
    private TextView forgetTv;
    private LockPatternView lockPatternView;
    private LockPatternViewSimple lockPreviewView;

    private int lockType;
    /** True while the stored pattern has to be drawn; false while a new one is being drawn. */
    private boolean verifying;
    /** The new pattern's first drawing, waiting for the confirming second one. */
    private String firstPattern;
    /**
     * Counts down on each wrong check and is never restored, so the five tries span the whole life
     * of this screen.
     */
    private int attemptsLeft = MAX_ATTEMPTS;
    /**
     * Read once in onCreate and empty when the account has no pattern; saveLockPattern replaces it
     * so later checks use the newest pattern.
     */
    private String savedPattern;
    /**
     * Created on the main thread, so the delayed resets it posts run there and may touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_lock);
        backBtn = (Button) findViewById(R.id.back_btn);
        titleTv = (TextView) findViewById(R.id.actionbar_title);
        tipTv = (TextView) findViewById(R.id.lock_tip_tv);
        forgetTv = (TextView) findViewById(R.id.forget_lock_tv);
        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
        lockPreviewView = (LockPatternViewSimple) findViewById(R.id.lock_preview_view);

        backBtn.setOnClickListener(this);
        forgetTv.setOnClickListener(this);
        lockPatternView.setOnPatterChangeListener(this);

        lockType = getIntent().getIntExtra("locktype", LOCK_TYPE_SET);
        savedPattern = getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).getString(AppState.userId, "");
        initViews();
    }

    private void initViews() {
        switch (lockType) {
            case LOCK_TYPE_CLOSE:
                titleTv.setText("关闭屏幕锁");
                startVerify();
                break;
            case LOCK_TYPE_START:
                titleTv.setText("屏幕锁");
                // At start the lock can't be left by back, only opened or recovered.
                backBtn.setVisibility(View.GONE);
                startVerify();
                break;
            case LOCK_TYPE_MODIFY:
                titleTv.setText("修改手势密码");
                startVerify();
                break;
            case LOCK_TYPE_RESET:
            case LOCK_TYPE_SET:
            default:
                titleTv.setText("设置手势密码");
                startDrawNew();
                break;
        }
    }

    private void startVerify() {
        verifying = true;
        forgetTv.setVisibility(View.VISIBLE);
        // The preview of the new drawing only matters while a new pattern is being drawn.
        lockPreviewView.setVisibility(View.GONE);
        tipTv.setText("请绘制手势密码");
    }

    private void startDrawNew() {
        verifying = false;
        // Dropping any earlier first drawing makes the next drawing count as the first of a fresh
        // pair.
        firstPattern = null;
        forgetTv.setVisibility(View.GONE);
        lockPreviewView.setVisibility(View.VISIBLE);
        lockPreviewView.clearPattern();
        // Forces the cleared preview to redraw at once.
        lockPreviewView.invalidate();
        tipTv.setText("请绘制新的手势密码，至少连接4个点");
    }

    @Override
    public void onPatternStarted() {
    }

    @Override
    public void onPatternStateChanged(boolean on) {
    }

    @Override
    public void onPatternFinished() {
    }

    @Override
    public void onPatternComplete(String pattern) {
        // A null pattern is taken as too short: the user is asked for at least four points, and
        // neither an attempt nor the first drawing is used up.
        if (pattern == null) {
            tipTv.setText("至少连接4个点，请重新绘制");
            resetPatternLater();
            return;
        }
        if (verifying) {
            verifyPattern(pattern);
        } else {
            drawNewPattern(pattern);
        }
    }

    private void verifyPattern(String pattern) {
        if (pattern.equals(savedPattern)) {
            lockPatternView.reset();
            onVerified();
            return;
        }
        // With five tries, the fourth wrong drawing shows 还可以输入1次, and the fifth brings the count
        // to zero and ends in forgetLock.
        attemptsLeft--;
        lockPatternView.markWrong();
        if (attemptsLeft <= 0) {
            showToast("手势密码错误次数过多，请重新登录");
            forgetLock();
            return;
        }
        tipTv.setText("手势密码错误，还可以输入" + attemptsLeft + "次");
        resetPatternLater();
    }

    /**
     * SET and RESET never reach here because they start with verifying false, which is why the
     * default case does nothing.
     */
    private void onVerified() {
        switch (lockType) {
            case LOCK_TYPE_CLOSE:
                // Storing an empty string is how a closed lock is kept.
                saveLockPattern("");
                showToast("已关闭屏幕锁");
                setResult(RESULT_OK);
                finish();
                break;
            case LOCK_TYPE_START:
                startActivity(new Intent(activityContext, MainActivity.class));
                overridePendingTransition(0, 0);
                finish();
                break;
            case LOCK_TYPE_MODIFY:
                // MODIFY stays on this screen and continues as a new-pattern drawing once the old
                // pattern is proven.
                startDrawNew();
                break;
            default:
                break;
        }
    }

    private void drawNewPattern(String pattern) {
        if (firstPattern == null) {
            firstPattern = pattern;
            // Shows the first drawing in the small preview as a guide for the confirming one.
            lockPreviewView.setPressPoint(pattern);
            lockPatternView.reset();
            tipTv.setText("请再次绘制手势密码");
            return;
        }
        if (firstPattern.equals(pattern)) {
            saveLockPattern(pattern);
            showToast("手势密码设置成功");
            setResult(RESULT_OK);
            finish();
        } else {
            // A mismatch throws away the first drawing too, so the user draws a new pair from the
            // start.
            lockPatternView.markWrong();
            tipTv.setText("与上次绘制不一致，请重新绘制");
            firstPattern = null;
            lockPreviewView.clearPattern();
            lockPreviewView.invalidate();
            resetPatternLater();
        }
    }

    private void resetPatternLater() {
        // The 800 ms delay keeps a wrong or rejected drawing on screen briefly before the view is
        // cleared.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lockPatternView.reset();
            }
        }, 800);
    }

    private void saveLockPattern(String pattern) {
        // All three copies are updated together, so the running app, this screen's later checks
        // and the next start agree.
        AppState.lockPattern = pattern;
        savedPattern = pattern;
        SharedPreferences.Editor editor = getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).edit();
        editor.putString(AppState.userId, pattern);
        // apply writes the prefs in the background without blocking the UI thread.
        editor.apply();
    }

    /**
     * The pattern is recovered by logging in again with the password; MainActivity then offers to
     * reset or close the lock.
     */
    private void forgetLock() {
        // Blanks the password held in AppState and marks the login with isForgetGestureLock; this
        // screen finishes either way.
        AppState.password = "";
        Intent intent = new Intent(activityContext, UserLoginActivity.class);
        intent.putExtra("isForgetGestureLock", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (lockType == LOCK_TYPE_START) {
            // Leaves the app without opening the main screen.
            moveTaskToBack(true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.forget_lock_tv:
                forgetLock();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed resets so that none runs against this screen's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
