/*
 * Lets the user replace their phone number in two steps. onClick sends code requests through the
 * presenter, which reports back through the CreateUserView callbacks here. A confirm tap posts
 * userId, code and new number to the user/update-screen-name call; once that is accepted,
 * saveNewPhoneNumber stores the number and closes the screen. The text watcher keeps lastPhone
 * equal to the field and hides the voice-code option whenever the number is edited. Two countdown
 * timers lock the SMS button and the voice link between requests.
 */
package com.example.kingnew.user.aboutuser;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterCreateNewUser;
import com.example.kingnew.view.CreateUserView;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen for changing the account's phone number, which is stored as phoneNumber: the user asks
 * for a text or voice code, then confirms with the new number and that code.
 */
public class ModifyPhoneNumerActivity extends BaseActivity implements View.OnClickListener, CreateUserView {

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.phone_number_et)
    ClearableEditText phoneNumberEt;
    @Bind(R.id.verify_code_et)
    ClearableEditText verifyCodeEt;
    @Bind(R.id.verify_code_btn)
    Button verifyCodeBtn;
    @Bind(R.id.call_voice_tip_tv)
    TextView callVoiceTipTv;
    @Bind(R.id.call_voice_verify_tv)
    TextView callVoiceVerifyTv;

    /**
     * Taken from activityComponent in initViews and given this activity as its view, so code
     * request results arrive in the onRequest and onVoice callbacks below.
     */
    PresenterCreateNewUser createUserPresenter;

    private VerifyCodeTimer verifyCodeTimer;
    private CallVoiceTimer callVoiceTimer;

    /**
     * Holds the field text as of the last edit. It starts empty and is never null, since the
     * watcher assigns it from getText().toString().
     */
    private String lastPhone = ""; //上一个手机号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phonenum);
        // Binding must come before initViews, which calls methods on the bound widgets and would
        // hit null fields otherwise.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Runs only after the server accepted the change: the new number becomes phoneNumber and is
     * saved locally. The toast and finish() sit in finally, so the screen closes even if the local
     * save throws.
     */
    private void saveNewPhoneNumber() {
        AppState.phoneNumber = phoneNumberEt.getText().toString();
        try {
            // Only the number changes; userId and password are saved again as they are.
            LocalDataManager.getInstance(activityContext).saveUser(AppState.userId, AppState.phoneNumber, AppState.password);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ToastUtil.showToast(this, "更换手机号成功");
            finish();
        }
    }

    /**
     * onClick disables the confirm button before calling this. Every exit below, both early
     * returns and both server callbacks, enables it again, so only one update request is in flight
     * at a time.
     */
    private void submitPhoneNumber() {
        if (!validatePhoneNumber()) {
            confirmBtn.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(verifyCodeEt.getText().toString())) {
            ToastUtil.showToast(this, "请输入正确的验证码");
            confirmBtn.setEnabled(true);
            return;
        } else {
            showLoading();
            Map<String,Object> params=new HashMap<String, Object>();
            params.put("userId", AppState.userId);
            params.put("verifyCode", verifyCodeEt.getText().toString());
            // The new number is sent under the key screenName.
            params.put("screenName", phoneNumberEt.getText().toString());
            ApiClient.requestDefault("user","update-screen-name",params,new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String response) {
                    Log.i("devlog","onSuccess: response = "+response);
                    try {
                        // A rejected response surfaces as ApiException and its message is shown;
                        // any other exception falls back to the default failure text.
                        ApiException.checkResponse(response,activityContext);
                        confirmBtn.setEnabled(true);
                        dismissLoading();
                        // Comes last because it calls finish(); the button and loading state are
                        // reset first.
                        saveNewPhoneNumber();
                    }catch (ApiException e){
                        confirmBtn.setEnabled(true);
                        dismissLoading();
                        showToast(e.getMessage());
                    }catch (Exception e){
                        dismissLoading();
                        confirmBtn.setEnabled(true);
                        showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(),activityContext,"修改手机号失败"));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {
                    dismissLoading();
                    confirmBtn.setEnabled(true);
                    showToast(ToastUtil.getErrorMessageOrDefault(error, activityContext,"修改手机号失败"));
                }
            });
        }
    }

    /**
     * Both failure callbacks end the loading state that onClick started before the request.
     */
    @Override
    public void onRequestVerifyCodeFailed(String msg) {
        showToast(msg);
        dismissLoading();
    }

    @Override
    public void onVoiceVerifyCodeFailed(String msg) {
        showToast(msg);
        dismissLoading();
    }

    /**
     * These CreateUserView callbacks need no action on this screen.
     */
    @Override
    public void onCreateUserFailed(String msg) {

    }

    @Override
    public void onSmsLoginSuccess(String smsType) {

    }

    @Override
    public void onCheckVerifyCodeSuccess() {

    }

    @Override
    public void onCreateUserSuccess() {

    }

    @Override
    public void onSmsLoginFailed(String msg) {
    }

    @Override
    public void onCheckVerifyCodeFailed(String msg) {

    }

    @Override
    public void onVoiceVerifyCodeSuccess() {
        // Locks the voice link for 60 s while the call arrives.
        callVoiceTimer.start();
        dismissLoading();
    }

    @Override
    public void onRequestVerifyCodeSuccess() {
        verifyCodeTimer.start();
        dismissLoading();
        showToast("获取验证码成功");
        // The first successful SMS request makes the voice option and its tip visible; editing the
        // number hides them again through hideVoiceTipIfChanged.
        if (callVoiceVerifyTv.getVisibility() != View.VISIBLE) {
            callVoiceVerifyTv.setVisibility(View.VISIBLE);
            callVoiceTipTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.confirm_btn:
                // Disabled at once so repeated taps can't send a second update while one is
                // pending.
                confirmBtn.setEnabled(false);
                submitPhoneNumber();
                break;
            case R.id.verify_code_btn:
                if (validatePhoneNumber()) {
                    showLoading();
                    // The SMS request sends lastPhone and the voice request sends the field text.
                    // These match because the watcher copies the field into lastPhone after every
                    // edit.
                    createUserPresenter.onRequestVerifyCode(2, lastPhone);
                }
                break;
            case R.id.call_voice_verify_tv:
                if (validatePhoneNumber()) {
                    showLoading();
                    createUserPresenter.onRequestVoiceVerifyCode(2, phoneNumberEt.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from afterTextChanged before lastPhone is updated, so it compares the previous text
     * with the new one. Changing 13800000000 to 1380000000 differs, which hides the voice link and
     * tip; the user must then request an SMS code for the new number before voice is offered.
     */
    private void hideVoiceTipIfChanged() {
        if (lastPhone != null && !lastPhone.equals(phoneNumberEt.getText().toString()) &&
                callVoiceVerifyTv.getVisibility() == View.VISIBLE) {
            callVoiceVerifyTv.setVisibility(View.GONE);
            callVoiceTipTv.setVisibility(View.GONE);
        }
    }

    private TextWatcher phoneNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            hideVoiceTipIfChanged();
            lastPhone = phoneNumberEt.getText().toString();
            // a complete 11-digit number moves focus on to the code field
            if(lastPhone.length() == 11){
                verifyCodeEt.getNextFocusUpId();
                verifyCodeEt.setFocusable(true);
                verifyCodeEt.setFocusableInTouchMode(true);
                verifyCodeEt.requestFocus();
            }
        }
    };

    private void initViews() {
        createUserPresenter = activityComponent.getCreateNewUserPresenter();
        createUserPresenter.setView(this);
        // SMS resend is locked for 30000 ms and the voice link for 60000 ms, each counting down
        // once per 1000 ms.
        verifyCodeTimer = new VerifyCodeTimer(30000, 1000);
        callVoiceTimer = new CallVoiceTimer(60000, 1000);
        backBtn.setOnClickListener(this);
        verifyCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        callVoiceVerifyTv.setOnClickListener(this);
        phoneNumberEt.addTextChangedListener(phoneNumberWatcher);
    }

    /**
     * Rejects an empty field and a number equal to the current one (phoneNumber). Length and
     * digits are not checked here.
     */
    private boolean validatePhoneNumber() {
        if (TextUtils.isEmpty(phoneNumberEt.getText().toString())) {
            ToastUtil.showToast(activityContext, "手机号格式不正确");
            return false;
        } else if (lastPhone.equals(AppState.phoneNumber)) {
            ToastUtil.showToast(this, "请输入新的手机号");
            return false;
        }
        return true;
    }

    /**
     * 语音验证时长计时器
     */
    private class CallVoiceTimer extends CountDownTimer {
        private boolean started = false;
        public CallVoiceTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public final synchronized CountDownTimer startTimer() {
            started = true;
            return super.start();
        }

        @Override
        public void onFinish() {
            // Restores the link text and makes it clickable once the 60 s run ends.
            callVoiceVerifyTv.setText("点击获取语音验证码");
            callVoiceVerifyTv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick shows the whole seconds left and keeps the link unclickable; for example,
            // 45400 ms remaining gives (45).
            callVoiceVerifyTv.setClickable(false);
            callVoiceVerifyTv.setText("请注意接听电话(" + millisUntilFinished/1000+ ")");
        }
    }

    private class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // After the countdown the button turns red and becomes clickable again for a resend.
            verifyCodeBtn.setText("重新获取验证码");
            verifyCodeBtn.setBackgroundResource(R.drawable.common_red_btn_bg);
            verifyCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            verifyCodeBtn.setClickable(false);
            // While counting, the button is gray and unclickable; 12700 ms remaining shows 12
            // seconds.
            verifyCodeBtn.setText(millisUntilFinished/1000+"秒后重试");
            verifyCodeBtn.setBackgroundResource(R.drawable.common_gray_btn_bg);
        }
    }
}
