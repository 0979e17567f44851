/*
 * Runs the first registration step: the user types an 11-digit phone number, asks for an SMS or
 * voice code, ticks the agreement box and submits, and success moves on to
 * CreateNewUserActivityStep2. Requests go out through two presenters, and results come back
 * through the LoginView and CreateUserView callbacks. Several paths read and write the static
 * AppState fields; when companyId or appId is empty, the wanted request is recorded in
 * pendingAction, the company id is fetched first, and onCompanyLoaded replays it. Two countdown
 * timers lock the resend button and the voice link while a code is on its way.
 */
package com.example.kingnew.user.aboutuser;

import com.example.torravel.common.AppState;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.MainActivity;
import com.example.kingnew.R;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.model.Constants;
import com.example.torravel.myview.ClearableEditText;
import com.example.kingnew.present.PresenterCreateNewUser;
import com.example.kingnew.present.PresenterUserLogin;
import com.example.kingnew.view.CreateUserView;
import com.example.kingnew.view.LoginView;
import com.example.kingnew.user.videoweb.WebViewActivity;

/**
 * 创建新用户界面的进入点
 */
public class CreateNewUserActivityStep1 extends BaseActivity implements View.OnClickListener, LoginView, CreateUserView {

    /**
     * Filled from the intent extras in initData and overwritten from the two edit texts by
     * updateNextButton; checkPhoneNumber, submitRegistration and goToStep2 read these cached
     * copies rather than the edit texts.
     */
    private String phoneNum;
    private String verifyCode;
    /**
     * Which request to resume in onCompanyLoaded once the company id has been fetched. 0 means
     * nothing is pending, and onCompanyLoaded then does nothing.
     */
    private static final int PENDING_VERIFICATION_CODE = 1;
    private static final int PENDING_REGISTER = 2;
    private static final int PENDING_LOGIN = 3;
    private PresenterUserLogin presenterLogin;
    private PresenterCreateNewUser presenterCreateNewUser;
    /**
     * Both timers tick once a second; the SMS button is locked for 30 seconds and the voice link
     * for 60.
     */
    private VerifyCodeTimer verifyCodeTimer = new VerifyCodeTimer(30 * 1000, 1000);
    private VoiceCodeTimer voiceCodeTimer = new VoiceCodeTimer(60 * 1000, 1000);

    /**
     * Read from the intent in initData and used only to choose which header buttons are shown.
     */
    private boolean fromGuide = false;
    private boolean fromMain = false;
    /**
     * Set just before each company id request so that onCompanyLoaded knows which request to
     * resume.
     */
    private int pendingAction = 0;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.denglu_btn)
    TextView dengluBtn;
    @Bind(R.id.actionbar_ll)
    RelativeLayout actionbarLl;
    @Bind(R.id.phone_number_tv)
    TextView phoneNumberTv;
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
    @Bind(R.id.next_step_btn)
    Button nextStepBtn;
    @Bind(R.id.experience_account_tv)
    TextView experienceAccounTv;
    @Bind(R.id.protocol_privacy_ll)
    LinearLayout protocolPrivacyLl;
    @Bind(R.id.select_cb)
    CheckBox selectCb;

    /**
     * Every edit to the code field recomputes whether the next button is enabled.
     */
    private TextWatcher verifyCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateNextButton();
        }
    };

    //第一步输入手机号
    private TextWatcher phoneNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This must run before updateNextButton below, because it compares the field against
            // phoneNum while phoneNum still holds the value cached before this edit.
            hideVoiceTipIfPhoneChanged();
            // Focus jumps to the code field only when the length is exactly 11, e.g. on typing the
            // eleventh digit.
            if (phoneNumberEt.getText().toString().length() == 11) {
                verifyCodeEt.getNextFocusUpId();
                verifyCodeEt.setFocusable(true);
                verifyCodeEt.setFocusableInTouchMode(true);
                // View获得焦点
                verifyCodeEt.requestFocus();
            }
            updateNextButton();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_createnewuser_step1);
        // Binding must follow setContentView, and bindTextWatchers and initData must follow the
        // binding because both use the bound views.
        ButterKnife.bind(this);
        bindTextWatchers();
        initData();
    }

    private void initData() {
        // Each presenter is handed this activity as its view, so its results arrive in the
        // callbacks below.
        presenterLogin = activityComponent.getUserLoginPresenter();
        presenterLogin.setView(this);
        presenterCreateNewUser = activityComponent.getCreateNewUserPresenter();
        presenterCreateNewUser.setView(this);
        fromGuide = getIntent().getBooleanExtra("fromGuide", false);
        fromMain = getIntent().getBooleanExtra("fromMain", false);

        // fromGuide is tested first, so it wins when both extras are true: guide shows the
        // experience link and the login button, main shows only the login button, anything else
        // shows only the back button.
        if (fromGuide) {
            experienceAccounTv.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.GONE);
            dengluBtn.setVisibility(View.VISIBLE);
        } else if (fromMain) {
            experienceAccounTv.setVisibility(View.GONE);
            backBtn.setVisibility(View.GONE);
            dengluBtn.setVisibility(View.VISIBLE);
        } else {
            experienceAccounTv.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            dengluBtn.setVisibility(View.GONE);
        }
        // phoneNum is cached before setText, so the watcher triggered by setText sees no change in
        // the phone number and leaves the voice tip alone while still recomputing the next button.
        phoneNum = getIntent().getStringExtra("phoneNum");
        verifyCode = getIntent().getStringExtra("verifyCode");
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneNumberEt.setText(phoneNum);
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            verifyCodeEt.setText(verifyCode);
        }
    }

    /**
     * 抖动协议
     */
    private void shakeProtocolHint() {
        Animation shake = AnimationUtils.loadAnimation(activityContext, R.anim.shake);
        protocolPrivacyLl.startAnimation(shake);
    }

    /**
     * 检测手机号
     */
    private boolean checkPhoneNumber() {
        // Only emptiness is checked, and a null phoneNum also counts as empty; the 11-digit length
        // is enforced only through the next button's enabled state.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(activityContext, "请输入手机号");
            return false;
        }
        return true;
    }

    private void bindTextWatchers() {
        phoneNumberEt.addTextChangedListener(phoneNumberWatcher);
        verifyCodeEt.addTextChangedListener(verifyCodeWatcher);
        // These six views are routed to onClick here, while the privacy and protocol links are
        // routed there by the generated binder.
        backBtn.setOnClickListener(this);
        dengluBtn.setOnClickListener(this);
        verifyCodeBtn.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
        experienceAccounTv.setOnClickListener(this);
        callVoiceVerifyTv.setOnClickListener(this);
    }

    /**
     * 控制下一步按钮的状态
     */
    private void updateNextButton() {
        phoneNum = phoneNumberEt.getText().toString();
        verifyCode = verifyCodeEt.getText().toString();
        // For example, 10 digits plus any code leave the button gray and disabled, while 11 digits
        // plus one character of code enable it.
        if (phoneNum.length() == 11 && verifyCode.length() > 0) {
            nextStepBtn.setBackgroundResource(R.drawable.zhuce_red_btn_bg);
            nextStepBtn.setEnabled(true);
        } else {
            nextStepBtn.setBackgroundResource(R.drawable.zhuce_gray_btn_bg);
            nextStepBtn.setEnabled(false);
        }
    }

    @Override
    public void onCheckVerifyCodeFailed(String message) {
        showError(message);
    }

    @Override
    public void onRequestVerifyCodeSuccess() {
        // The voice-code link and its tip are revealed only after an SMS code request has
        // succeeded.
        verifyCodeTimer.startTimer();
        dismissLoading();
        showToast("获取验证码成功");
        if (callVoiceVerifyTv.getVisibility() != View.VISIBLE) {
            callVoiceVerifyTv.setVisibility(View.VISIBLE);
            callVoiceTipTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestVerifyCodeFailed(String message) {
        dismissLoading();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void onSmsLoginSuccess(String smsType) {
        showToast("注册成功");
        goToStep2();
    }

    @Override
    public void onCreateUserFailed(String message) {
        dismissLoading();
        // The presenter's default error text is swapped for a specific registration-failed
        // message; any other message is shown as it is.
        if (message.equals(ToastUtil.defaultErrorMessage)) {
            showToast("注册失败");
        } else {
            showToast(message);
        }
    }

    @Override
    public void onSmsLoginFailed(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    public void onVoiceVerifyCodeFailed(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    public void onVoiceVerifyCodeSuccess() {
        dismissLoading();
        voiceCodeTimer.startTimer();
    }

    @Override
    public void showError(String error) {
        dismissLoading();
        showToast(error);
    }

    private void goToStep2() {
        dismissLoading();
        // The phone number becomes the session phoneNumber for the later steps.
        AppState.phoneNumber = phoneNum;
        // Step two gets the phone number and code as extras, and finish removes this step from the
        // back stack.
        Intent intent = new Intent(activityContext, CreateNewUserActivityStep2.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("verifyCode", verifyCode);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoginError(String e) {
        dismissLoading();
        // Stored credentials, including any experience account ones set by loginAsExperience, are
        // cleared on every login failure.
        AppState.phoneNumber = "";
        AppState.password = "";
        if (!TextUtils.isEmpty(e)) {
            ToastUtil.showToast(activityContext, e);
        } else {
            ToastUtil.showToast(this, "登录失败");
        }
    }

    @Override
    public void onLoginSuccess() {
        dismissLoading();
        ToastUtil.showToast(activityContext, "登录成功");
        Intent intent = new Intent(activityContext, MainActivity.class);
        intent.putExtra("isfromcreateuser",true);
        // After opening the main screen this activity finishes, and a still-running login screen
        // is finished too, so back does not return to either.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityContext.startActivity(intent);
        finish();
        if (UserLoginActivity.activeInstance != null && !UserLoginActivity.activeInstance.isFinishing()) {
            UserLoginActivity.activeInstance.finish();
        }
    }

    @Override
    public void onCreateUserSuccess() {
        dismissLoading();
        ToastUtil.showToast(activityContext, "注册成功");
        //注册成功后，我们要为用户自动登录操作
        loginAsExperience(false);
    }

    @Override
    public void onCompanyLoaded() {
        // A pendingAction of 0 matches no case, so nothing is replayed; the replayed requests read
        // the edit texts directly rather than the cached fields.
        switch (pendingAction) {
            case PENDING_VERIFICATION_CODE:
                presenterCreateNewUser.onRequestVerifyCode(0,phoneNumberEt.getText().toString());
                break;
            case PENDING_REGISTER:
                presenterCreateNewUser.onSmsCodeLogin(phoneNumberEt.getText().toString(),verifyCodeEt.getText().toString());
                break;
            case PENDING_LOGIN:
                presenterLogin.onRequestLogin(false);
                break;
        }
    }

    private void hideVoiceTipIfPhoneChanged() {
        // The check is skipped while phoneNum is null, which happens when no phone extra was
        // passed and the field has not been edited yet.
        if (phoneNum != null
                && !phoneNum.equals(phoneNumberEt.getText().toString())
                && callVoiceVerifyTv.getVisibility() == View.VISIBLE) {
            callVoiceVerifyTv.setVisibility(View.GONE);
            callVoiceTipTv.setVisibility(View.GONE);
        }
    }

    /**
     * Two paths reach this method, the annotation for the two links and the listeners from
     * bindTextWatchers, and both share the same switch.
     */
    @Override
    @OnClick({R.id.privacy_tv, R.id.protocol_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.call_voice_verify_tv:
                if (checkPhoneNumber()) {
                    // Unlike the SMS request, the voice request is sent without first checking
                    // companyId and appId.
                    presenterCreateNewUser.onRequestVoiceVerifyCode(0,phoneNumberEt.getText().toString());
                }
                break;
            case R.id.verify_code_btn:
                requestVerificationCode();
                break;
            case R.id.experience_account_tv:
                loginAsExperience(true);
                break;
            case R.id.next_step_btn:
                submitRegistration();
                break;
            case R.id.denglu_btn:
                // The login button replaces this screen with the login screen rather than stacking
                // on top of it.
                startActivity(new Intent(activityContext, UserLoginActivity.class));
                finish();
                break;
            case R.id.protocol_tv:
                Intent intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.url_usercontract_store));
                intent.putExtra("title", getString(R.string.title_usercontract_store));
                activityContext.startActivity(intent);
                break;
            case R.id.privacy_tv:
                Intent intent3 = new Intent(activityContext, WebViewActivity.class);
                intent3.putExtra("url", getString(R.string.url_privacy_dian));
                intent3.putExtra("title", getString(R.string.title_privacy_dian));
                activityContext.startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * While ticking, the SMS button is unclickable, gray and shows the seconds left; onFinish
     * restores a red, clickable button.
     */
    private class VerifyCodeTimer extends CountDownTimer {

        private boolean started = false;

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // started chooses the label, so the first label appears once a countdown has been
            // started, and the second appears when onFinish is called without one, as in the catch
            // of requestVerificationCode.
            if (started) {
                verifyCodeBtn.setText("重新获取验证码");
            } else {
                verifyCodeBtn.setText("获取验证码");
            }

            verifyCodeBtn.setBackgroundResource(R.drawable.common_red_btn_bg);
            verifyCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            verifyCodeBtn.setClickable(false);
            // Integer division drops the fraction, e.g. 12,400 ms left shows 12.
            verifyCodeBtn.setText(millisUntilFinished / 1000 + "秒后重试");
            verifyCodeBtn.setBackgroundResource(R.drawable.common_gray_btn_bg);
        }

        /**
         * Marks the timer as started before calling start, which also restarts a countdown that is
         * already running.
         */
        public final synchronized CountDownTimer startTimer() {
            this.started = true;
            return super.start();
        }
    }

    /**
     * Locks the voice-code link for 60 seconds with a seconds-left text and makes it clickable
     * again when the time runs out.
     */
    private class VoiceCodeTimer extends CountDownTimer {

        private boolean started = false;

        public VoiceCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            callVoiceVerifyTv.setText("点击获取语音验证码");
            callVoiceVerifyTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            callVoiceVerifyTv.setClickable(false);
            callVoiceVerifyTv.setText("请注意接听电话(" + (millisUntilFinished / 1000) + ")");
        }

        public final synchronized CountDownTimer startTimer() {
            this.started = true;
            return super.start();
        }
    }


    private void loginAsExperience(boolean isExperience) {
        try {
            showLoading();
            // true replaces the stored credentials with the experience account constants before
            // the login.
            if (isExperience) {
                AppState.phoneNumber = Constants.ExperienceZH;
                AppState.password = Constants.ExperienceMM;
            }
            // Login needs companyId and appId. If either is empty, the company id is fetched
            // first and login resumes in onCompanyLoaded.
            if (TextUtils.isEmpty(AppState.companyId) || TextUtils.isEmpty(AppState.appId)) {
                pendingAction = PENDING_LOGIN;
                presenterLogin.onRequestCompanyID();
                return;
            }
            presenterLogin.onRequestLogin(false);
        } catch (Exception e) {
            // Any exception, including one thrown by a presenter call, becomes a login error toast
            // and closes the loading dialog.
            showLoginError(ToastUtil.getErrorMessage(e.getMessage(), activityContext));
            dismissLoading();
        }
    }

    private void requestVerificationCode() {
        if (!checkPhoneNumber()) {
            return;
        }
        try {
            showLoading();
            // The typed number is stored in AppState before the request, including before a
            // company id fetch that defers it.
            AppState.phoneNumber = phoneNumberEt.getText().toString();
            // Unlike the other call sites this uses equals, so a null companyId or appId
            // throws and lands in the catch below.
            if (AppState.companyId.equals("") || AppState.appId.equals("")) {
                pendingAction = PENDING_VERIFICATION_CODE;
                presenterLogin.onRequestCompanyID();
                return;
            }
            presenterCreateNewUser.onRequestVerifyCode(0,phoneNumberEt.getText().toString());
        } catch (Exception e) {
            Log.i("tlh", "getVerificode: e = " + e.toString());
            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(e.getMessage(), activityContext));
            // Cancelling and then calling onFinish directly unlocks the button at once, so the
            // user can retry without waiting for a countdown.
            verifyCodeTimer.cancel();
            verifyCodeTimer.onFinish();
            dismissLoading();
        }
    }

    @Override
    public void onCheckVerifyCodeSuccess() {
        ToastUtil.showToast(activityContext, "验证成功");
        goToStep2();
    }

    /**
     * The checks run in order: phone present, agreement box ticked, then the loading dialog,
     * company id check and request; an unticked box only shakes the agreement row.
     */
    public void submitRegistration() {
        try {
            if (!checkPhoneNumber()) {
                return;
            }
            if (!selectCb.isChecked()) {
                shakeProtocolHint();
                return;
            }
            showLoading();
            if (TextUtils.isEmpty(AppState.companyId) || TextUtils.isEmpty(AppState.appId)) {
                pendingAction = PENDING_REGISTER;
                presenterLogin.onRequestCompanyID();
                return;
            }
            presenterCreateNewUser.onSmsCodeLogin(phoneNum, verifyCode);
        } catch (Exception e) {
            Log.i("tlh", "newuser: e = " + e.toString());
            // Every exception here is reported with the default error message, which showError
            // also uses to close the loading dialog.
            showError(ToastUtil.defaultErrorMessage);
        }
    }
}
