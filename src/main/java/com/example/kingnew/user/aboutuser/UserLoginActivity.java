/*
 * Runs a login screen with two modes: a phone number with a password, or a phone number with a
 * code sent by SMS or voice call. A demo "experience" account can also log in without any input
 * checks. Two shared text watchers keep phoneNumber in step with whichever phone field belongs to
 * the current mode and grey out the login button until the input is complete. attemptLogin
 * validates the input, stores credentials in AppState and calls a presenter; when the company id
 * or app id is still empty, it first requests the company id and continues in onCompanyLoaded. The
 * presenters report back through the LoginView and CreateUserView callbacks, which either show an
 * error or go to MainActivity or the second registration step. onCreate must bind the views before
 * setupListeners and initViews, and it obtains the presenters only afterwards, so they are ready
 * before any click can reach attemptLogin.
 */
package com.example.kingnew.user.aboutuser;

import com.example.torravel.user.aboutuser.ShanyanLoginHelper;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.kingnew.MainActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.javabean.ShanyanInfoBean;
import com.example.torravel.model.Constants;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.ClearableEditTextToLogin;
import com.example.kingnew.network.AuthHelper;
import com.example.kingnew.present.PresenterCreateNewUser;
import com.example.kingnew.present.PresenterUserLogin;
import com.example.kingnew.view.CreateUserView;
import com.example.kingnew.view.LoginView;
import com.example.kingnew.user.videoweb.WebViewActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Activity that acts as both LoginView and CreateUserView, so loginPresenter and
 * createUserPresenter both call back into this one instance. It also handles every click
 * registered in setupListeners.
 */
public class UserLoginActivity extends BaseActivity implements Serializable, LoginView, CreateUserView, View.OnClickListener {

    @Bind(R.id.experience_account_tv)
    TextView experienceAccountLl;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.user_name_et)
    ClearableEditTextToLogin userNameEt;
    @Bind(R.id.password_et)
    ClearableEditTextToLogin passwordEt;
    @Bind(R.id.verify_code_et)
    ClearableEditTextToLogin vertfyCodeEt;
    @Bind(R.id.get_verify_tv)
    Button getVerifyTv;
    @Bind(R.id.call_voice_tip_tv)
    TextView callVoiceTipTv;
    @Bind(R.id.call_voice_verify_tv)
    TextView callVoiceVerifyTv;
    @Bind(R.id.back_btn)
    TextView backBtn;
    @Bind(R.id.nongdashi_tip_tv)
    TextView nongdashiTipTv;

    @Bind(R.id.username_divider)
    View usernameDivider;
    @Bind(R.id.username_divider_right)
    View usernameDividerRight;

    @Bind(R.id.phone_register_btn)
    Button phoneRegisterBtn;
    @Bind(R.id.title_rg)
    RadioGroup titleRg;
    @Bind(R.id.title_left_radio)
    RadioButton titleLeftRadio;
    @Bind(R.id.title_right_radio)
    RadioButton titleRightRadio;
    @Bind(R.id.portrait_iv)
    ImageView portraitIv;
    @Bind(R.id.user_name_tv)
    TextView userNameTv;
    @Bind(R.id.user_name_right_tv)
    TextView userNameRightTv;
    @Bind(R.id.password_tv)
    TextView passwordTv;
    @Bind(R.id.verify_code_tv)
    TextView vertfyCodeTv;
    @Bind(R.id.login_verify_code_area)
    RelativeLayout loginVerifyCodeArea;
    @Bind(R.id.login_password_area)
    RelativeLayout loginPasswordArea;
    @Bind(R.id.user_name_right_et)
    ClearableEditTextToLogin userNameRightEt;
    @Bind(R.id.verify_divider)
    View verifyDivider;
    @Bind(R.id.arrow_left_iv)
    ImageView arrowLeftIv;
    @Bind(R.id.arrow_right_iv)
    ImageView arrowRightIv;
    @Bind(R.id.forget_psd_btn)
    Button forgetPsdBtn;
    @Bind(android.R.id.content)
    View contentView;
    @Bind(R.id.change_ip_tv)
    ClearableEditText changeIpTv;
    @Bind(R.id.select_cb)
    CheckBox selectCb;
    @Bind(R.id.user_protocol_tv)
    TextView userProtocolTv;
    @Bind(R.id.sms_protocol_privacy_ll)
    LinearLayout smsProtocolPrivacyLl;
    @Bind(R.id.register_tip_tv)
    TextView registerTipTv;

    /**
     * Read from the "finishLoginPage" extra in initViews.
     */
    private boolean finishOnLogin = false;
    /**
     * Set by onClick just before each attemptLogin call; it decides whether validation is skipped
     * and which login call is made.
     */
    private boolean isExperienceLogin = false;
    /**
     * Comes from the launching intent and is forwarded to MainActivity. attemptLogin clears it
     * when a different account logs in.
     */
    private boolean isForgetGestureLock = false;
    /**
     * True for the left (password) tab and false for the right (code) tab. It starts false, so the
     * screen is in code mode until the left tab is checked.
     */
    private boolean passwordLoginMode = false;
    /**
     * Latest phone text, copied from the active mode's phone field by phoneWatcher. It stays
     * non-null because it only ever receives toString results, which updateLoginButton depends on
     * when it calls length().
     */
    private String phoneNumber = "";

    /**
     * Time in milliseconds of the last back press that showed the exit toast; zero means none yet.
     */
    private long lastBackPressTime = 0;
    /**
     * SMS code throttle: 30 seconds with one tick per second. It is started only after the server
     * confirms the code was sent.
     */
    private SmsCountdownTimer smsCountdown = new SmsCountdownTimer(30 * 1000, 1000);
    /**
     * Voice code throttle: 60 seconds with one tick per second.
     */
    private VoiceCountdownTimer voiceCountdown = new VoiceCountdownTimer(60 * 1000, 1000);

    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    public static UserLoginActivity activeInstance;
    private PresenterUserLogin loginPresenter;
    private PresenterCreateNewUser createUserPresenter;
    /**
     * Tracks whether the content is currently shifted up for the soft keyboard, so the shift
     * animation runs only on a change of state.
     */
    private boolean keyboardShown = false;
    private AuthHelper authHelper = new AuthHelper();
    private boolean fromOneKeyLogin = false;
    private boolean fromMain=false;
    private String pendingPhone;

    /**
     * Single exit after any successful login. A loginType equal to SMS_TYPE_LOGIN goes to
     * MainActivity; any other value goes to CreateNewUserActivityStep2 with the phone number and
     * the code entered. loginType must be non-null because equals is called on it. Both branches
     * finish this activity.
     */
    private void navigateAfterLogin(String loginType) {
        dismissLoading();
        ToastUtil.showToast(activityContext, "\u767b\u5f55\u6210\u529f");
        if (loginType.equals(Constants.SMS_TYPE_LOGIN)) {
            Intent intent = new Intent(activityContext, MainActivity.class);
            // NEW_TASK with CLEAR_TOP removes activities that sit above an existing MainActivity
            // instead of stacking a new copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isForgetGestureLock", isForgetGestureLock);
            activityContext.startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(activityContext, CreateNewUserActivityStep2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("phoneNum", phoneNumber);
            intent.putExtra("verifyCode", vertfyCodeEt.getText().toString());
            activityContext.startActivity(intent);
            finish();
        }
    }

    /**
     * Builds the tappable privacy-policy text. It is coloured by StringUtils, and a ClickableSpan
     * covering the whole string opens WebViewActivity. The click only works because
     * setupRegisterTip installs LinkMovementMethod on the TextView.
     */
    private SpannableString buildPrivacySpan() {
        String privacyText = getString(R.string.user_privacy);
        SpannableString spannable = StringUtils.createColoredSpan(privacyText, true, R.color.color_yellow, android.R.color.transparent, 0);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.url_privacy_dian));
                intent.putExtra("title", getString(R.string.title_privacy_dian));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the underline that ClickableSpan draws by default, so only the colour
                // marks the link.
                ds.setUnderlineText(false);
            }
        }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Same construction as buildPrivacySpan, but it opens the user-contract page and uses the
     * protocol string as the page title.
     */
    private SpannableString buildProtocolSpan() {
        String protocolText = getString(R.string.user_protocol);
        SpannableString spannable = StringUtils.createColoredSpan(protocolText, true, R.color.color_yellow, android.R.color.transparent, 0);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.url_usercontract_store));
                intent.putExtra("title", getString(R.string.user_protocol));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Hides the voice-code link and its tip when the code-mode phone field no longer matches
     * phoneNumber. A code requested for the old number is then not offered for the new one. It
     * must run before phoneNumber is updated, because it compares the previous value with the new
     * field text. For example, if phoneNumber holds 11 digits and one digit is deleted, the
     * 10-digit field differs and both views are hidden.
     */
    private void clearVoiceTipIfPhoneChanged() {
        if (phoneNumber != null && !phoneNumber.equals(userNameRightEt.getText().toString())) {
            if (callVoiceVerifyTv.getVisibility() == View.VISIBLE) {
                callVoiceVerifyTv.setVisibility(View.GONE);
                callVoiceTipTv.setVisibility(View.GONE);
            }
        }
    }

    private void shakeProtocolArea() {
        Animation shakeAnim = AnimationUtils.loadAnimation(activityContext, R.anim.shake);
        smsProtocolPrivacyLl.startAnimation(shakeAnim);
    }

    /**
     * Switches between the two modes. passwordLoginMode is set before setText, so the phoneWatcher
     * triggered by that setText reads the field of the new mode and phoneNumber keeps the shared
     * number. Each branch shows only its own input area, and the arrows mark the selected tab.
     */
    private RadioGroup.OnCheckedChangeListener titleCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.title_left_radio:
                    passwordLoginMode = true;
                    userNameEt.setText(phoneNumber);
                    passwordEt.setText("");
                    loginPasswordArea.setVisibility(View.VISIBLE);
                    loginVerifyCodeArea.setVisibility(View.GONE);
                    phoneRegisterBtn.setVisibility(View.VISIBLE);
                    forgetPsdBtn.setVisibility(View.VISIBLE);
                    arrowLeftIv.setVisibility(View.VISIBLE);
                    arrowRightIv.setVisibility(View.GONE);
                    break;
                case R.id.title_right_radio:
                    passwordLoginMode = false;
                    // Called before the field is overwritten, while userNameRightEt still holds
                    // its old text, so the voice tip is hidden if that text differs from the
                    // number being carried over.
                    clearVoiceTipIfPhoneChanged();
                    userNameRightEt.setText(phoneNumber);
                    vertfyCodeEt.setText("");
                    loginPasswordArea.setVisibility(View.GONE);
                    loginVerifyCodeArea.setVisibility(View.VISIBLE);
                    phoneRegisterBtn.setVisibility(View.GONE);
                    forgetPsdBtn.setVisibility(View.GONE);
                    arrowLeftIv.setVisibility(View.GONE);
                    arrowRightIv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Shared by the password field and the code field; any edit in either one only re-evaluates
     * the login button.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };

    /**
     * Shared by both phone fields. Whichever field fired, it reads the field that belongs to the
     * current mode.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (passwordLoginMode) {
                phoneNumber = userNameEt.getText().toString();
            } else {
                clearVoiceTipIfPhoneChanged();
                phoneNumber = userNameRightEt.getText().toString();
            }
            // Once the number reaches 11 characters, focus jumps to the secret field of the
            // current mode, so the user can keep typing without tapping.
            if (phoneNumber.length() == 11) {
                if (passwordLoginMode) {
                    passwordEt.getNextFocusUpId();
                    passwordEt.setFocusable(true);
                    passwordEt.setFocusableInTouchMode(true);
                    passwordEt.requestFocus();
                } else {
                    vertfyCodeEt.getNextFocusUpId();
                    vertfyCodeEt.setFocusable(true);
                    vertfyCodeEt.setFocusableInTouchMode(true);
                    vertfyCodeEt.requestFocus();
                }
            }
            updateLoginButton();
        }
    };

    /**
     * Builds the auto-registration notice: fixed text, then the protocol link, a connector, and
     * the privacy link.
     */
    private void setupRegisterTip() {
        String tipText = "提示：未注册店管家的手机号，登录时将自动注册店管家账号，且代表您已同意";
        registerTipTv.setText(tipText);
        // A highlight colour of zero makes the background flash that LinkMovementMethod draws on a
        // tapped span transparent.
        registerTipTv.setHighlightColor(0);
        registerTipTv.append(buildProtocolSpan());
        registerTipTv.append("和");
        registerTipTv.append(buildPrivacySpan());
        registerTipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks only that phoneNumber is non-empty; it does not check length or format. When it
     * fails, it shows a toast and returns false.
     */
    private boolean isPhoneValid() {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast(activityContext, "\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e");
            return false;
        }
        return true;
    }

    /**
     * Validation runs only for real accounts: the phone must be present and then the password
     * (non-empty, no spaces) or the code (non-empty). The consent checkbox applies to every path,
     * including the experience login. When it is unchecked, the consent area shakes and nothing is
     * sent.
     */
    private void attemptLogin() {
        if (!isExperienceLogin) {
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showToast(activityContext, "\u8bf7\u8f93\u5165\u7528\u6237\u540d");
                return;
            }
            if (!isPhoneValid()) {
                return;
            }
            if (passwordLoginMode) {
                if (passwordEt.getText().toString().equals("")) {
                    ToastUtil.showToast(activityContext, "\u8bf7\u8f93\u5165\u5bc6\u7801");
                    return;
                }
                if (passwordEt.getText().toString().contains(" ")) {
                    ToastUtil.showToast(activityContext, "\u5bc6\u7801\u4e0d\u80fd\u542b\u6709\u7a7a\u683c");
                    return;
                }
            } else if (TextUtils.isEmpty(vertfyCodeEt.getText().toString())) {
                ToastUtil.showToast(activityContext, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                return;
            }
        }
        // Checked after the field checks, so an empty field is reported before missing consent.
        if (!selectCb.isChecked()) {
            shakeProtocolArea();
            return;
        }
        // Any exception thrown while starting the request is passed to showLoginError. That call
        // also wipes the stored credentials and hides the loading indicator.
        try {
            showLoading();
            if (isExperienceLogin) {
                // The experience account uses fixed credentials from Constants, which
                // loginPresenter then uses in place of anything typed.
                AppState.phoneNumber = Constants.ExperienceZH;
                AppState.password = Constants.ExperienceMM;
            } else {
                // Logging in as a different account than the stored phoneNumber drops the
                // forget-gesture-lock flag, so MainActivity is not told to reset another user's
                // lock.
                if (!TextUtils.isEmpty(AppState.phoneNumber) && !AppState.phoneNumber.equals(phoneNumber)) {
                    isForgetGestureLock = false;
                }
                // In code mode the credentials are not stored here. onLoginSuccess and
                // onSmsLoginSuccess set phoneNumber afterwards.
                if (passwordLoginMode) {
                    AppState.phoneNumber = phoneNumber;
                    AppState.password = passwordEt.getText().toString();
                }
            }
            // With an empty company id or app id, the company id is requested first. The
            // presenter is then expected to call onCompanyLoaded, which picks the login call
            // the same way as below.
            if (!AppState.companyId.equals("") && !AppState.appId.equals("")) {
                if (isExperienceLogin || passwordLoginMode) {
                    loginPresenter.onRequestLogin(false);
                } else {
                    createUserPresenter.onSmsCodeLogin(phoneNumber, vertfyCodeEt.getText().toString());
                }
            } else {
                loginPresenter.onRequestCompanyID();
            }
        } catch (Exception e) {
            showLoginError(ToastUtil.getErrorMessage(e.toString(), activityContext));
            dismissLoading();
        }
    }

    /**
     * Both phone fields share phoneWatcher, and both secret fields share passwordWatcher. The tabs
     * and the keyboard shift are set up only when APP_IS_DIAN is true; otherwise the tab group and
     * the left arrow are hidden and the screen stays in its default mode.
     */
    private void setupListeners() {
        userNameEt.addTextChangedListener(phoneWatcher);
        userNameRightEt.addTextChangedListener(phoneWatcher);
        passwordEt.addTextChangedListener(passwordWatcher);
        vertfyCodeEt.addTextChangedListener(passwordWatcher);
        phoneRegisterBtn.setOnClickListener(this);
        callVoiceVerifyTv.setOnClickListener(this);
        forgetPsdBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        experienceAccountLl.setOnClickListener(this);
        getVerifyTv.setOnClickListener(this);
        nongdashiTipTv.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        userProtocolTv.setOnClickListener(this);
        if (Constants.APP_IS_DIAN) {
            titleRg.setOnCheckedChangeListener(titleCheckedListener);
            // Converts 144 dp to pixels for the current screen; on a density of 3.0 this gives 432
            // px.
            final int shiftAmount = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144, getResources().getDisplayMetrics());
            // Shift the content up while the soft keyboard is shown
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect displayFrame = new Rect();
                    contentView.getWindowVisibleDisplayFrame(displayFrame);
                    int rootHeight = contentView.getRootView().getHeight();
                    int usedHeight = displayFrame.top;
                    int visibleHeight = displayFrame.bottom - usedHeight;
                    // heightDiff minus usedHeight works out to rootHeight minus
                    // displayFrame.bottom, which is the height covered below the visible frame.
                    // For example, with root 2000, top 60 and bottom 1100, the result is 900,
                    // which is over 150, so the keyboard counts as open.
                    int heightDiff = rootHeight - visibleHeight;
                    if (keyboardShown) {
                        // The keyboard counts as closed once less than 150 px is covered. A value
                        // of exactly 150 changes neither state.
                        if (heightDiff - usedHeight < 150) {
                            keyboardShown = false;
                            contentView.animate().translationY(0).setDuration(200).start();
                        }
                    } else {
                        if (heightDiff - usedHeight > 150) {
                            keyboardShown = true;
                            contentView.animate().translationY(-shiftAmount).setDuration(200).start();
                        }
                    }
                }
            });
        } else {
            titleRg.setVisibility(View.GONE);
            arrowLeftIv.setVisibility(View.GONE);
        }
    }

    /**
     * Enables the button only when phoneNumber has exactly 11 characters and the current mode's
     * secret is filled in: at least 6 characters of password, or any code. For example, 11 digits
     * with a 5-character password stay grey. Setting it unclickable stops taps from reaching
     * onClick.
     */
    private void updateLoginButton() {
        if (phoneNumber.length() == 11 &&
                ((passwordLoginMode && passwordEt.getText().toString().length() >= 6) ||
                        (!passwordLoginMode && vertfyCodeEt.getText().toString().length() > 0))) {
            loginBtn.setBackgroundResource(R.drawable.login_red_btn_bg);
            loginBtn.setClickable(true);
        } else {
            loginBtn.setBackgroundResource(R.drawable.login_gray_btn_bg);
            loginBtn.setClickable(false);
        }
    }

    /**
     * Called after the SMS request sent from onClick succeeds. It starts the 30-second countdown
     * that locks the request button.
     */
    @Override
    public void onRequestVerifyCodeSuccess() {
        dismissLoading();
        smsCountdown.startTimer();
        showToast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f");
    }

    @Override
    public void onRequestVerifyCodeFailed(String message) {
        dismissLoading();
        showToast(message);
    }

    /**
     * mode is passed on unchanged, so the presenter decides whether this leads to MainActivity or
     * to registration step 2.
     */
    @Override
    public void onSmsLoginSuccess(String mode) {
        // The password is blanked after a successful login, so it does not stay in AppState. The
        // phone number remains in phoneNumber.
        AppState.phoneNumber = phoneNumber;
        AppState.password = "";
        navigateAfterLogin(mode);
    }

    /**
     * Must run after ButterKnife.bind, because it touches the bound views and reads the launching
     * intent's extras.
     */
    public void initViews() {
        // setFlags replaces all existing paint flags with the underline flag, which is why
        // anti-aliasing is switched back on right after.
        callVoiceVerifyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        callVoiceVerifyTv.getPaint().setAntiAlias(true);

        setupRegisterTip();

        Intent intent = getIntent();
        finishOnLogin = intent.getBooleanExtra("finishLoginPage", false);
        isForgetGestureLock = intent.getBooleanExtra("isForgetGestureLock", false);
        fromOneKeyLogin = intent.getBooleanExtra("isFromOneKeyLogin", false);
        fromMain = intent.getBooleanExtra("fromMain", false);
        // Gesture-lock recovery hides the register button and the experience entry. Otherwise,
        // APP_IS_DIAN chooses between showing the experience entry or the support-call tip.
        if (isForgetGestureLock) {
            phoneRegisterBtn.setVisibility(View.INVISIBLE);
            experienceAccountLl.setVisibility(View.INVISIBLE);
        } else {
            if (Constants.APP_IS_DIAN) {
                experienceAccountLl.setVisibility(View.VISIBLE);
                nongdashiTipTv.setVisibility(View.GONE);
            } else {
                phoneRegisterBtn.setVisibility(View.INVISIBLE);
                experienceAccountLl.setVisibility(View.GONE);
                nongdashiTipTv.setVisibility(View.VISIBLE);
            }
        }

        // The last phone number is pre-filled only when recovering a forgotten gesture lock and user
        // names are not hidden. The cursor is placed at the end of the text.
        if (isForgetGestureLock && !ListViewUtil.isExperienceZh() && (!TextUtils.isEmpty(AppState.phoneNumber))) {
            // The setText triggers phoneWatcher. Because passwordLoginMode is still false at this
            // point, that watcher reads userNameRightEt rather than this field.
            userNameEt.setText(AppState.phoneNumber);
            userNameEt.setSelection(AppState.phoneNumber.length());
        }
        if (fromOneKeyLogin) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }
        // Runs last, so fromMain alone decides the final visibility of the experience entry,
        // whatever the branches above set.
        if(fromMain){
            experienceAccountLl.setVisibility(View.GONE);
        }else{
            experienceAccountLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckVerifyCodeFailed(String message) {
    }

    @Override
    public void onVoiceVerifyCodeFailed(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    public void onCheckVerifyCodeSuccess() {
    }

    /**
     * The voice call was placed, so the 60-second countdown locks the voice link.
     */
    @Override
    public void onVoiceVerifyCodeSuccess() {
        dismissLoading();
        voiceCountdown.startTimer();
    }

    @Override
    public void onCreateUserSuccess() {
    }

    @Override
    public void onCreateUserFailed(String message) {
    }

    /**
     * Central dispatcher for every view given this listener in setupListeners; the case is chosen
     * by view id.
     */
    @Override
    @OnClick({2131299028, 2131299030})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Reset on every tap, so an earlier experience attempt cannot turn a normal login
                // into a demo login.
                isExperienceLogin = false;
                attemptLogin();
                break;
            case R.id.experience_account_tv:
                if (NetworkUtil.isNetworkAvailable(activityContext)) {
                    isExperienceLogin = true;
                    attemptLogin();
                } else {
                    ToastUtil.showToast(activityContext, "\u7f51\u7edc\u5f02\u5e38");
                }
                break;
            case R.id.back_btn:
                // Hands off to ShanyanLoginHelper, which asks for permission and initialises
                // one-key login. On success it starts that flow with the returned bean; on failure
                // it shows the error text.
                ShanyanLoginHelper.requestPermissionThenInit(this, activityContext,
                        new ShanyanLoginHelper.LoginResultCallback() {
                            @Override
                            public void onShanyanSuccess(ShanyanInfoBean bean) {
                                ShanyanLoginHelper.startOneKeyLogin(activityContext, bean);
                            }

                            @Override
                            public void onShanyanFailure(String error) {
                                showToast(error);
                            }
                        }, false);
                break;
            case R.id.get_verify_tv:
                if (isPhoneValid()) {
                    showLoading();
                    // The voice-code link is revealed as soon as an SMS code is requested,
                    // whatever the result. onRequestVerifyCodeSuccess starts the 30 s countdown only on
                    // success.
                    createUserPresenter.onRequestVerifyCode(9, phoneNumber);
                    // Revealed only once; later requests leave the views as they are.
                    if (callVoiceVerifyTv.getVisibility() != View.VISIBLE) {
                        callVoiceVerifyTv.setVisibility(View.VISIBLE);
                        callVoiceTipTv.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.phone_register_btn:
                Intent registerIntent = new Intent(activityContext, CreateNewUserActivityStep1.class);
                registerIntent.putExtra("isFromLogin", "true");
                startActivity(registerIntent);
                break;
            case R.id.forget_psd_btn:
                Intent resetIntent = new Intent(activityContext, ResetPasswordActivity.class);
                startActivity(resetIntent);
                break;
            case R.id.call_voice_verify_tv:
                // Same phone check as the SMS path. onVoiceVerifyCodeSuccess or
                // onVoiceVerifyCodeFailed clears the loading indicator afterwards.
                if (isPhoneValid()) {
                    showLoading();
                    createUserPresenter.onRequestVoiceVerifyCode(9, phoneNumber);
                }
                break;
            case R.id.nongdashi_tip_tv:
                String phoneNum = "021-55501234";
                // Placing a call with ACTION_CALL needs CALL_PHONE. The permission is requested
                // first, and the result is checked again inside onGranted, because starting
                // ACTION_CALL without it throws a SecurityException.
                BaseActivity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Uri uri = Uri.parse("tel:" + phoneNum);
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        if (ContextCompat.checkSelfPermission(activityContext,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        ToastUtil.showToast(activityContext, "权限被拒绝");
                    }
                });
                break;
            case R.id.user_privacy_tv:
                Intent privacyIntent = new Intent(activityContext, WebViewActivity.class);
                privacyIntent.putExtra("url", getString(R.string.url_privacy_dian));
                privacyIntent.putExtra("title", getString(R.string.title_privacy_dian));
                activityContext.startActivity(privacyIntent);
                break;
            case R.id.user_protocol_tv:
                Intent protocolIntent = new Intent(activityContext, WebViewActivity.class);
                protocolIntent.putExtra("url", getString(R.string.url_usercontract_store));
                protocolIntent.putExtra("title", getString(R.string.title_usercontract_store));
                activityContext.startActivity(protocolIntent);
                break;
        }
    }

    /**
     * Order matters: binding, then listeners, then initViews, and only then the presenters. A
     * click can only arrive after onCreate returns, so the presenters are set by the time
     * attemptLogin uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        ButterKnife.bind(this);

        // Listeners are attached before initViews. Its setText on userNameEt therefore already
        // runs through phoneWatcher and fills phoneNumber.
        setupListeners();
        initViews();
        activeInstance = this;
        loginPresenter = activityComponent.getUserLoginPresenter();
        loginPresenter.setView(this);
        createUserPresenter = activityComponent.getCreateNewUserPresenter();
        createUserPresenter.setView(this);
    }

    // Pressing back twice within two seconds exits the app
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a first press at time t shows the toast. A second press at t + 1.5 s
            // exits, while one at t + 2.5 s shows the toast again and restarts the two-second
            // window. Returning true consumes the key, so the default back handling never runs.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.showToast(activityContext, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                DaggerApplication.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoginError(String message) {
        dismissLoading();
        // Every failure clears phoneNumber, password and lockPattern, so a later attempt starts from
        // empty credentials.
        AppState.phoneNumber = "";
        AppState.password = "";
        AppState.lockPattern = "";
        // A null or empty message falls back to the generic failure text.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(activityContext, message);
        } else {
            ToastUtil.showToast(activityContext, "\u767b\u5f55\u5931\u8d25");
        }
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        showToast(message);
    }

    /**
     * Clears AppState.mobile and passes SMS_TYPE_LOGIN, so password and experience logins always
     * go to MainActivity.
     */
    @Override
    public void onLoginSuccess() {
        AppState.mobile = "";
        navigateAfterLogin(Constants.SMS_TYPE_LOGIN);
    }

    /**
     * Unlike showLoginError, it leaves AppState untouched. A message equal to
     * ToastUtil.IGNORED_MESSAGE is replaced by the generic failure text.
     */
    @Override
    public void onSmsLoginFailed(String message) {
        dismissLoading();
        if (!TextUtils.isEmpty(message) && !message.equals(ToastUtil.IGNORED_MESSAGE)) {
            ToastUtil.showToast(activityContext, message);
        } else {
            ToastUtil.showToast(activityContext, "\u767b\u5f55\u5931\u8d25");
        }
    }

    /**
     * Continuation after the company id arrives. It repeats the branch in attemptLogin, reading
     * the code field at callback time, so an edit made during the request is the value that gets
     * sent.
     */
    @Override
    public void onCompanyLoaded() {
        if (isExperienceLogin || passwordLoginMode) {
            loginPresenter.onRequestLogin(false);
        } else {
            createUserPresenter.onSmsCodeLogin(phoneNumber, vertfyCodeEt.getText().toString());
        }
    }

    /**
     * Locks getVerifyTv while it counts down and shows the seconds left. Integer division
     * truncates, so 29,400 ms shows as 29.
     */
    private class SmsCountdownTimer extends CountDownTimer {
        private boolean isResend = false;

        public SmsCountdownTimer(long millis, long interval) {
            super(millis, interval);
        }

        /**
         * Sets isResend before starting, so every countdown begun here ends with the resend label
         * instead of the first-request label.
         */
        public final synchronized CountDownTimer startTimer() {
            isResend = true;
            return super.start();
        }

        @Override
        public void onFinish() {
            if (isResend) {
                getVerifyTv.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
            } else {
                getVerifyTv.setText("\u83b7\u53d6\u77ed\u4fe1\u9a8c\u8bc1\u7801");
            }
            // Clickability is restored only when the countdown ends, after each onTick has kept it
            // off.
            getVerifyTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getVerifyTv.setClickable(false);
            getVerifyTv.setText((millisUntilFinished / 1000) + "\u79d2\u540e\u91cd\u8bd5");
        }
    }

    /**
     * Locks the voice link while it counts down and shows the seconds left in the link text, then
     * restores the request text when finished.
     */
    private class VoiceCountdownTimer extends CountDownTimer {
        private boolean started = false;

        public VoiceCountdownTimer(long millis, long interval) {
            super(millis, interval);
        }

        public final synchronized CountDownTimer startTimer() {
            started = true;
            return super.start();
        }

        @Override
        public void onFinish() {
            callVoiceVerifyTv.setText("\u70b9\u51fb\u83b7\u53d6\u8bed\u97f3\u9a8c\u8bc1\u7801");
            callVoiceVerifyTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            callVoiceVerifyTv.setClickable(false);
            // For example, 42,900 ms remaining shows 42 inside the parentheses.
            callVoiceVerifyTv.setText("\u8bf7\u6ce8\u610f\u63a5\u542c\u7535\u8bdd(" + (millisUntilFinished / 1000) + ")");
        }
    }
}
