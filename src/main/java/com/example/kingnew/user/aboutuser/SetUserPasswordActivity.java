/*
 * Runs the password-setting screen: onCreate inflates the layout, binds views and wires clicks,
 * then initViews fetches the presenters and shows the phone number from AppState. Clicks go
 * through onClick, which shows a loading indicator and calls a presenter. The presenter answers
 * through the view callbacks, and the implemented ones dismiss that indicator and then toast a
 * message, start a timer or close the screen. Two CountDownTimer subclasses write straight into
 * the activity's views, locking the SMS button for 30 seconds and the voice link for 60.
 */
package com.example.kingnew.user.aboutuser;

import com.example.torravel.common.AppState;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.myview.ClearableEditText;
import com.example.kingnew.present.PresenterCreateNewUser;
import com.example.kingnew.present.PresenterSetPsd;
import com.example.kingnew.presenter.SetPsdPresenter;
import com.example.kingnew.view.CreateUserView;
import com.example.kingnew.view.SetPsdView;

/**
 * Screen for setting a new password after login. It requests an SMS or voice code for
 * AppState.phoneNumber, then sends that code and the new password through PresenterSetPsd.
 */
public class SetUserPasswordActivity extends BaseActivity implements View.OnClickListener,CreateUserView,SetPsdView{
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.confirm_tv)
    TextView confirmTv;
    @Bind(R.id.phone_number_tv)
    TextView phoneNumberTv;
    @Bind(R.id.verify_code_et)
    ClearableEditText verifyCodeEt;
    @Bind(R.id.verify_code_btn)
    Button verifyCodeBtn;
    @Bind(R.id.call_voice_tip_tv)
    TextView callVoiceTipTv;
    @Bind(R.id.call_voice_verify_tv)
    TextView callVoiceVerifyTv;
    @Bind(R.id.psd_tv)
    TextView psdTv;
    @Bind(R.id.psd_et)
    ClearableEditText passwordEt;
    @Bind(R.id.hide_or_view_iv)
    ImageView hideOrViewIv;
    /**
     * False while the password is shown unmasked with the open-eye icon, which is the state
     * initViews sets up; onClick picks the mask from this flag and then flips it.
     */
    private boolean passwordVisible = false;


    private PresenterCreateNewUser presenterCreateNewUser;
    private PresenterSetPsd presenterSetPsd;

    /**
     * Reads fields filled by ButterKnife.bind, so it must run after it. presenterCreateNewUser
     * handles the SMS and voice code requests and presenterSetPsd the final submission; both
     * report back to this activity.
     */
    private void initViews() {
        presenterCreateNewUser = activityComponent.getCreateNewUserPresenter();
        presenterCreateNewUser.setView(this);
        presenterSetPsd=new SetPsdPresenter(this);
        presenterSetPsd.setView(this);
        passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        hideOrViewIv.setBackgroundResource(R.drawable.icon_eye_open);
        phoneNumberTv.setText(AppState.phoneNumber);
    }

    /**
     * Only these five views route to onClick; the tip and label views stay passive.
     */
    private void bindClickListeners() {
        backBtn.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        hideOrViewIv.setOnClickListener(this);
        verifyCodeBtn.setOnClickListener(this);
        callVoiceVerifyTv.setOnClickListener(this);
    }

    @Override
    public void onCheckVerifyCodeFailed(String msg)  { }

    @Override
    public void onSetPsdSuccess() {
        dismissLoading();
        showToast("设置密码成功");
        onBackPressed();
    }

    /**
     * Calling restartCountdown rather than start marks the timer as resent, so its onFinish shows
     * the retry label. The first successful SMS request also reveals the voice-code link and its
     * tip.
     */
    @Override
    public void onRequestVerifyCodeSuccess() {
        verifyCodeTimer.restartCountdown();
        dismissLoading();
        showToast("获取验证码成功");
        if(callVoiceVerifyTv.getVisibility()!=View.VISIBLE){
            callVoiceVerifyTv.setVisibility(View.VISIBLE);
            callVoiceTipTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateUserFailed(String msg)  { }

    @Override
    public void onRequestVerifyCodeFailed(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void onSetPsdFailed(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void onCheckVerifyCodeSuccess() {}

    @Override
    public void onSmsLoginSuccess(String smsType) {}

    @Override
    public void onSmsLoginFailed(String msg) {}

    @Override
    public void onCreateUserSuccess() {}

    /**
     * Checks run in order, and the first failure toasts and returns before anything is sent:
     * length 6 to 16, no space, no Chinese. For example, "abc de" passes the length check at 6
     * characters but stops at the space check. The verification code is passed as typed, with no
     * local check. Any exception is logged and reported through onSetPsdFailed, which dismisses
     * loading and toasts a generic failure.
     */
    public void submitPassword(){
        try {
            if(passwordEt.getText().length() < 6|| passwordEt.getText().length() > 16 ){
                ToastUtil.showToast(activityContext, "请输入6-16位新密码");
                return;
            }
            if(passwordEt.getText().toString().contains(" ")){
                ToastUtil.showToast(activityContext, "密码不能含有空格");
                return;
            }
            if(StringUtils.containsChinese(passwordEt.getText().toString())){
                ToastUtil.showToast(activityContext, "密码不能含有中文");
                return;
            }
            showLoading();
            presenterSetPsd.onSetPsdAfterLogin(verifyCodeEt.getText().toString(),passwordEt.getText().toString());
        }catch (Exception e){
            Log.i("devuser", "setPassword: e = " + e.toString());
            onSetPsdFailed("设置密码失败");}

    }

    @Override
    public void onVoiceVerifyCodeFailed(String msg) {
        dismissLoading();
        showToast(msg);
    }

    /**
     * The 60-second lock on the voice link starts only after the call request succeeds; on failure
     * the link stays clickable.
     */
    @Override
    public void onVoiceVerifyCodeSuccess() {
        dismissLoading();
        callVoiceTimer.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Both code requests show loading first and pass the same type value 20 with
     * AppState.phoneNumber; the matching success or failure callback dismisses the loading
     * indicator.
     */
    @Override
    public void onClick(View v) {
        switch (v. getId()){
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.confirm_tv:
                submitPassword();
                break;
            case R.id.verify_code_btn:
                showLoading();
                presenterCreateNewUser.onRequestVerifyCode(20, AppState.phoneNumber);
                break;
            case R.id.call_voice_verify_tv:
                showLoading();
                presenterCreateNewUser.onRequestVoiceVerifyCode(20, AppState.phoneNumber);
                break;
            case R.id.hide_or_view_iv:
                if (passwordVisible) {
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    hideOrViewIv.setBackgroundResource(R.drawable.icon_eye_open);
                } else {
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    hideOrViewIv.setBackgroundResource(R.drawable.icon_eye_close);
                }
                // Puts the cursor back at the end of the text after the transformation method
                // changes.
                passwordEt.setSelection(passwordEt.length());
                passwordVisible = !passwordVisible;
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: the layout must exist before bind, and bind must fill the fields before
     * bindClickListeners and initViews use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this );
        bindClickListeners();
        initViews();
    }

    private VerifyCodeTimer verifyCodeTimer=new VerifyCodeTimer(30000,1000);//验证码倒计时
    private class VerifyCodeTimer extends CountDownTimer {

        private boolean resent = false;

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Sets resent before starting, and nothing resets it, so every later onFinish shows the
         * retry label.
         */
        public final synchronized CountDownTimer restartCountdown() {
            resent = true;
            return super.start();
        }

        @Override
        public void onFinish() {
            if (resent) {
                verifyCodeBtn.setText("重新获取验证码");
            } else {
                verifyCodeBtn.setText("获取验证码");
            }
            verifyCodeBtn.setBackgroundResource(R.drawable.common_red_btn_bg);
            verifyCodeBtn.setClickable(true);
        }

        /**
         * Runs about once a second; integer division floors the remaining time, so 15400 ms left
         * shows 15. The button stays unclickable and gray for the whole count, and onFinish undoes
         * both.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            verifyCodeBtn.setClickable(false);
            verifyCodeBtn.setText((millisUntilFinished / 1000) + "秒后重试");
            verifyCodeBtn.setBackgroundResource(R.drawable.common_gray_btn_bg);
        }
    }

    /**语音验证码CountDownTimer*/
    private CallVoiceTimer callVoiceTimer = new CallVoiceTimer(60000, 1000);
    /**
     * Locks the voice-code link for 60 seconds after a successful call request and shows whole
     * seconds left, so 45300 ms shows as 45. Afterwards it restores the prompt text and
     * clickability.
     */
    private class CallVoiceTimer extends CountDownTimer{
        private boolean isResent=false;
        public CallVoiceTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public final synchronized CountDownTimer restartCountdown() {
            isResent = true;
            return super.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            callVoiceVerifyTv.setClickable(false);
            callVoiceVerifyTv.setText("请注意接听电话("+millisUntilFinished/1000+")");
        }

        @Override
        public void onFinish() {
            callVoiceVerifyTv.setText("点击获取语音验证码");
            callVoiceVerifyTv.setClickable(true);
        }
    }
}
