/*
 * Runs a two-step password reset: first the phone number and an SMS or voice code, then a new
 * password, and on success an automatic login that opens the main screen. Clicks go to
 * checkVerifyCode, requestVerifyCode or submitNewPassword, which call presenters. Results come
 * back through the LoginView, ResetPasswordView and CreateUserView callbacks, which toggle
 * isPasswordStep and redraw through updateStepView. If AppState has no company id or app id, each
 * request first fetches the company id, and onCompanyLoaded replays the call chosen by
 * pendingAction from the stored phoneNumber, verifyCode and newPassword fields.
 */
package com.example.kingnew.user.aboutuser;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.MainActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.myview.ClearableEditText;
import com.example.kingnew.present.PresenterCreateNewUser;
import com.example.kingnew.present.PresenterResetPassword;
import com.example.kingnew.present.PresenterUserLogin;
import com.example.kingnew.view.CreateUserView;
import com.example.kingnew.view.LoginView;
import com.example.kingnew.view.ResetPasswordView;

public class ResetPasswordActivity extends BaseActivity implements LoginView, ResetPasswordView, CreateUserView, View.OnClickListener {

    private PresenterUserLogin userLoginPresenter;
    private PresenterResetPassword resetPasswordPresenter;
    private PresenterCreateNewUser createUserPresenter;

    /**
     * Each timer runs for 60 s with 1 s ticks; they drive the countdown labels on the SMS button
     * and the voice-code link.
     */
    private VerifyCodeTimer verifyCodeTimer;
    private CallVoiceTimer callVoiceTimer;

    private boolean passwordVisible = false;
    /**
     * Overwritten by updateResetButtonState on every text change, so it normally mirrors the phone
     * field. requestVerifyCode and the replay in onCompanyLoaded send this value, not a fresh
     * read.
     */
    private String phoneNumber;
    private String verifyCode;
    private String newPassword;
    // Action to run once the company id has been fetched: 1 request code, 2 check code, 3 reset password
    private int pendingAction = 0;
    /**
     * False shows the phone and code step. True shows the new-password step. onCheckVerifyCodeSuccess sets
     * it to true and onBackPressed sets it back to false.
     */
    private boolean isPasswordStep = false;

    @Bind(R.id.actionbar_ll)
    RelativeLayout actionbarLl;
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.phone_number_et)
    ClearableEditText phoneNumberEt;
    @Bind(R.id.phone_number_ll)
    LinearLayout phoneNumberLl;
    @Bind(R.id.phone_number_divider)
    View phoneNumberDivider;
    @Bind(R.id.verify_code_et)
    ClearableEditText verifyCodeEt;
    @Bind(R.id.verify_code_btn)
    Button verifyCodeBtn;
    @Bind(R.id.verify_code_ll)
    LinearLayout verifyCodeLl;
    @Bind(R.id.verify_code_divider)
    View verifyCodeDivider;
    @Bind(R.id.call_voice_tip_tv)
    TextView callVoiceTipTv;
    @Bind(R.id.call_voice_verify_tv)
    TextView callVoiceVerifyTv;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.hide_or_view_iv)
    ImageView hideOrViewIv;
    @Bind(R.id.password_ll)
    LinearLayout passwordLl;
    @Bind(R.id.password_divier)
    View passwordDivier;
    @Bind(R.id.reset_btn)
    Button resetBtn;

    /**
     * Watches the code and password fields. Any edit re-evaluates whether the reset button is
     * enabled.
     */
    private TextWatcher buttonStateWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateResetButtonState();
        }
    };

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Must run before updateResetButtonState. That call copies the current text into
            // phoneNumber, after which this comparison could no longer detect the change.
            clearVoiceTipIfPhoneChanged();
            // Once the number reaches 11 characters, focus moves on to the code field.
            if (phoneNumberEt.getText().toString().length() == 11) {
                verifyCodeEt.getNextFocusUpId();
                verifyCodeEt.setFocusable(true);
                verifyCodeEt.setFocusableInTouchMode(true);
                verifyCodeEt.requestFocus();
            }
            updateResetButtonState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassword);
        // Fills the @Bind fields. bindListeners uses them next and would hit null views if it ran
        // first.
        ButterKnife.bind(this);

        bindListeners();
        initPresenters();
    }

    private void initPresenters() {
        // 60 000 ms total with a tick every 1 000 ms.
        verifyCodeTimer = new VerifyCodeTimer(1000 * 60, 1000);
        callVoiceTimer = new CallVoiceTimer(1000 * 60, 1000);

        userLoginPresenter = activityComponent.getUserLoginPresenter();
        userLoginPresenter.setView(this);

        resetPasswordPresenter = activityComponent.getResetPasswordPresenter();
        resetPasswordPresenter.setView(this);

        createUserPresenter = activityComponent.getCreateNewUserPresenter();
        createUserPresenter.setView(this);
    }

    /**
     * Rejects only an empty phone field; length and format are not checked here.
     */
    private boolean validatePhone() {
        if (TextUtils.isEmpty(phoneNumberEt.getText().toString())) {
            ToastUtil.showToast(activityContext, "手机号格式不正确");
            return false;
        }
        return true;
    }

    private void bindListeners() {
        backTv.setOnClickListener(this);
        phoneNumberEt.addTextChangedListener(phoneWatcher);
        verifyCodeEt.addTextChangedListener(buttonStateWatcher);
        passwordEt.addTextChangedListener(buttonStateWatcher);
        resetBtn.setOnClickListener(this);
        hideOrViewIv.setOnClickListener(this);
        verifyCodeBtn.setOnClickListener(this);
        callVoiceVerifyTv.setOnClickListener(this);
    }

    /**
     * Handler for step one. It needs exactly 6 code characters, although the button already
     * becomes clickable with 1. It stores phone and code in fields, because onCompanyLoaded
     * reuses them after the company-id round trip.
     */
    private void checkVerifyCode() {
        if (!validatePhone()) {
            return;
        }

        // Needs exactly 6 characters. For example, "12345" shows the toast and sends nothing.
        if (verifyCodeEt.getText().toString().length() != 6) {
            showToast("请输入正确的验证码");
            return;
        }
        try {
            showLoading();
            phoneNumber = phoneNumberEt.getText().toString();
            verifyCode = verifyCodeEt.getText().toString();
            // If the company id or app id is still empty, the request is deferred. pendingAction
            // records which call to replay, and onCompanyLoaded runs it once the company id
            // arrives.
            if (TextUtils.isEmpty(AppState.companyId)
                    || TextUtils.isEmpty(AppState.appId)) {
                pendingAction = 2;
                userLoginPresenter.onRequestCompanyID();
            } else {
                createUserPresenter.onCheckVerifyCode(phoneNumber, verifyCode);
            }
        } catch (Exception e) {
            dismissLoading();
            AppState.phoneNumber = "";
            AppState.password = "";
            ToastUtil.showToast(this, "重置失败");
        }
    }

    /**
     * Redraws the layout for the current isPasswordStep. Entering the password step clears the
     * password field and resets passwordVisible to false. The phone, code and voice rows are
     * hidden but keep their text.
     */
    private void updateStepView() {
        if (isPasswordStep) {
            phoneNumberLl.setVisibility(View.GONE);
            phoneNumberDivider.setVisibility(View.GONE);
            verifyCodeLl.setVisibility(View.GONE);
            verifyCodeDivider.setVisibility(View.GONE);
            callVoiceVerifyTv.setVisibility(View.GONE);
            callVoiceTipTv.setVisibility(View.GONE);
            passwordLl.setVisibility(View.VISIBLE);
            passwordDivier.setVisibility(View.VISIBLE);
            passwordEt.setText("");
            resetBtn.setText("完成");
            passwordVisible = false;
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            hideOrViewIv.setBackgroundResource(R.drawable.icon_eye_open);
        } else {
            phoneNumberLl.setVisibility(View.VISIBLE);
            phoneNumberDivider.setVisibility(View.VISIBLE);
            verifyCodeLl.setVisibility(View.VISIBLE);
            verifyCodeDivider.setVisibility(View.VISIBLE);
            passwordLl.setVisibility(View.GONE);
            passwordDivier.setVisibility(View.GONE);
            resetBtn.setText("下一步");
        }
        // The button's enabled state depends on the step, so it is recomputed after every switch.
        updateResetButtonState();
    }

    /**
     * Also syncs the phoneNumber field from the phone input as a side effect.
     */
    private void updateResetButtonState() {
        phoneNumber = phoneNumberEt.getText().toString();
        boolean isSuccess;
        if (isPasswordStep) {
            // Password step: at least 6 characters. The 16-character cap and the character rules
            // are checked only on submit, in submitNewPassword.
            isSuccess = passwordEt.getText().toString().length() >= 6;
        } else {
            // Step one needs 11 phone characters and at least one code character. For example,
            // phone "13800000000" with code "1" enables the button.
            isSuccess = phoneNumberEt.getText().toString().length() == 11
                    && verifyCodeEt.getText().toString().length() > 0;
        }

        if (isSuccess) {
            resetBtn.setBackgroundResource(R.drawable.zhuce_red_btn_bg);
            resetBtn.setClickable(true);
        } else {
            resetBtn.setBackgroundResource(R.drawable.zhuce_gray_btn_bg);
            resetBtn.setClickable(false);
        }
    }

    /**
     * Sends the phoneNumber field, which was last synced from the input by updateResetButtonState.
     * The leading 1 is passed unchanged to the presenter, both here and on replay.
     */
    private void requestVerifyCode() {
        try {
            showLoading();
            if (TextUtils.isEmpty(AppState.companyId)
                    || TextUtils.isEmpty(AppState.appId)) {
                pendingAction = 1;
                userLoginPresenter.onRequestCompanyID();
            } else {
                createUserPresenter.onRequestVerifyCode(1, phoneNumber);
            }
        } catch (Exception e) {
            Log.i("ResetPasswordActivity", "getverifyCode: e = " + e.toString());
            ToastUtil.showToast(this, "获取验证码失败");
        }
    }

    @Override
    public void onCreateUserFailed(String message) {

    }

    @Override
    public void onSmsLoginFailed(String message) {

    }

    @Override
    public void onCreateUserSuccess() {

    }

    @Override
    public void onSmsLoginSuccess(String smsType) {

    }


    /**
     * Login failure after a reset clears the saved credentials in AppState and falls back to a
     * generic message when the presenter gives none.
     */
    @Override
    public void showLoginError(String message) {
        dismissLoading();
        AppState.phoneNumber = "";
        AppState.password = "";
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(activityContext, message);
        } else {
            ToastUtil.showToast(activityContext, "登录失败");
        }
    }

    @Override
    public void onLoginSuccess() {
        dismissLoading();
        openMainActivity();
    }

    /**
     * Checks run in order: length 6–16, then no spaces, then no Chinese characters. Only the first
     * failure is shown. For example, "ab c" fails on length before the space check is reached.
     */
    public void submitNewPassword() {
        if (passwordEt.getText().toString().length() < 6 || passwordEt.getText().toString().length() > 16) {
            ToastUtil.showToast(this, "请输入6-16位新密码");
            return;
        } else if (passwordEt.getText().toString().contains(" ")) {
            ToastUtil.showToast(this, "密码不能含有空格");
            return;
        } else if (StringUtils.containsChinese(passwordEt.getText().toString())) {
            ToastUtil.showToast(this, "密码不能含有中文");
            return;
        }

        try {
            showLoading();
            newPassword = passwordEt.getText().toString();

            if (TextUtils.isEmpty(AppState.companyId)
                    || TextUtils.isEmpty(AppState.appId)) {
                pendingAction = 3;
                userLoginPresenter.onRequestCompanyID();
            } else {
                // verifyCode comes from step one. phoneNumber is read from the now-hidden phone
                // field, whose text survives the step change.
                resetPasswordPresenter.onResetPassword(newPassword, verifyCode, phoneNumber);
            }
        } catch (Exception e) {
            dismissLoading();
            AppState.phoneNumber = "";
            AppState.password = "";
            ToastUtil.showToast(this, "重置失败");
        }
    }

    /**
     * Replays the request that was deferred while the ids were empty. pendingAction 1, 2 and 3 map
     * to request code, check code and reset password; any other value does nothing.
     */
    @Override
    public void onCompanyLoaded() {
        switch (pendingAction) {
            case 1:
                createUserPresenter.onRequestVerifyCode(1, phoneNumber);
                break;
            case 2:
                createUserPresenter.onCheckVerifyCode(phoneNumber, verifyCode);
                break;
            case 3:
                resetPasswordPresenter.onResetPassword(newPassword, verifyCode, phoneNumber);
                break;
        }
    }

    @Override
    public void onCheckVerifyCodeSuccess() {
        dismissLoading();
        ToastUtil.showToast(activityContext, "验证成功");
        // cancel does not invoke onFinish, so it is called by hand to stop the countdown and make
        // the button clickable again.
        verifyCodeTimer.cancel();
        verifyCodeTimer.onFinish();
        isPasswordStep = true;
        // Replaces the retry label that onFinish just set, so a later return to step one shows the
        // initial text.
        verifyCodeBtn.setText("获取验证码");
        updateStepView();
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        ToastUtil.showToast(activityContext, message);
    }

    @Override
    public void onCheckVerifyCodeFailed(String message) {
        showToast(message);
        dismissLoading();
    }

    @Override
    public void onRequestVerifyCodeSuccess() {
        // Starts the 60 s lockout on the SMS button. The voice-code option is revealed only after
        // the first successful SMS request.
        verifyCodeTimer.start();
        if (callVoiceVerifyTv.getVisibility() != View.VISIBLE) {
            callVoiceVerifyTv.setVisibility(View.VISIBLE);
            callVoiceTipTv.setVisibility(View.VISIBLE);
        }
        dismissLoading();
        ToastUtil.showToast(this, "获取验证码成功");
    }

    @Override
    public void onRequestVerifyCodeFailed(String message) {
        showToast(message);
        dismissLoading();
    }

    @Override
    public void onVoiceVerifyCodeSuccess() {
        callVoiceTimer.start();
        dismissLoading();
    }

    /**
     * Saves the new credentials in AppState and logs in with them. The loading dialog opened in
     * submitNewPassword stays up until onLoginSuccess or showLoginError dismisses it.
     */
    @Override
    public void onResetPasswordSuccess() {
        ToastUtil.showToast(this, "重置成功");
        AppState.phoneNumber = phoneNumber;
        AppState.password = newPassword;
        userLoginPresenter.onRequestLogin(false);
    }

    @Override
    public void onResetPasswordFailed(String message) {
        dismissLoading();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void onVoiceVerifyCodeFailed(String message) {
        dismissLoading();
        ToastUtil.showToast(this, message);
    }

    /**
     * In the password step, Back returns to step one instead of closing the screen. The back_tv
     * click routes here too.
     */
    @Override
    public void onBackPressed() {
        if (isPasswordStep) {
            isPasswordStep = false;
            updateStepView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                onBackPressed();
                break;
            case R.id.verify_code_btn:
                if (!validatePhone()) {
                    return;
                }

                requestVerifyCode();
                break;
            case R.id.call_voice_verify_tv:
                if (!validatePhone()) {
                    return;
                }
                // The voice request sends the live field text rather than the phoneNumber field.
                showLoading();
                createUserPresenter.onRequestVoiceVerifyCode(1, phoneNumberEt.getText().toString());
                break;
            // The same button either checks the code or submits the password, depending on the
            // current step.
            case R.id.reset_btn:
                if (isPasswordStep) {
                    submitNewPassword();
                } else {
                    checkVerifyCode();
                }
                break;
            case R.id.hide_or_view_iv:
                if (passwordVisible) {
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    hideOrViewIv.setBackgroundResource(R.drawable.icon_eye_open);
                } else {
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    hideOrViewIv.setBackgroundResource(R.drawable.icon_eye_close);
                }
                // Keeps the cursor at the end of the text after the transformation method is
                // swapped.
                passwordEt.setSelection(passwordEt.length());
                passwordVisible = !passwordVisible;
                break;

        }
    }

    /**
     * Finishes the login screen held in UserLoginActivity.activeInstance if it is still alive.
     * Then it finishes itself, so Back from the main screen returns to neither.
     */
    private void openMainActivity() {
        dismissLoading();
        startActivity(new Intent(this, MainActivity.class));

        if (UserLoginActivity.activeInstance != null && !UserLoginActivity.activeInstance.isFinishing()) {
            UserLoginActivity.activeInstance.finish();
        }

        finish();
    }

    /**
     * Locks the SMS button while counting down and unlocks it with a retry label at the end.
     */
    private class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            verifyCodeBtn.setText("重新获取验证码");
            verifyCodeBtn.setBackgroundResource(R.drawable.common_red_btn_bg);
            verifyCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            verifyCodeBtn.setClickable(false);
            // Integer division of the remaining time; for example, 45 500 ms shows "45秒后重试".
            verifyCodeBtn.setText(millisUntilFinished / 1000 + "秒后重试");
            verifyCodeBtn.setBackgroundResource(R.drawable.common_gray_btn_bg);
        }
    }

    /**
     * Same 60 s lockout pattern, applied to the voice-code link.
     */
    private class CallVoiceTimer extends CountDownTimer {

        /**
         * Set only by startCountdown. The voice-code flow in onVoiceVerifyCodeSuccess calls plain
         * start(), so this flag stays false there.
         */
        private boolean isStarted = false;

        public CallVoiceTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public synchronized final CountDownTimer startCountdown() {
            isStarted = true;
            return super.start();
        }

        @Override
        public void onFinish() {
            callVoiceVerifyTv.setText("点击获取语音验证码");
            callVoiceVerifyTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            callVoiceVerifyTv.setClickable(false);
            // For example, 12 300 ms remaining shows "请注意接听电话(12)".
            callVoiceVerifyTv.setText("请注意接听电话" + "(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * phoneNumber is null only before the first text change. After that, editing the number away
     * from its last synced value hides the voice-code row until a new SMS request succeeds.
     */
    private void clearVoiceTipIfPhoneChanged() {
        if (phoneNumber != null
                && !phoneNumber.equals(phoneNumberEt.getText().toString())
                && callVoiceVerifyTv.getVisibility() == View.VISIBLE) {
            callVoiceVerifyTv.setVisibility(View.GONE);
            callVoiceTipTv.setVisibility(View.GONE);
        }
    }
}
