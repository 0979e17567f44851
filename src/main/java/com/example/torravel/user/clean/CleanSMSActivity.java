/*
 * Collects an SMS verification code and submits the data-clear request. Button taps post messages
 * to workHandler, which runs on one static HandlerThread. Its callback calls sendVerifyCode or
 * commitCode 300 ms after the last tap, because pending messages of the same kind are removed
 * first. sendVerifyCode starts a 60-second countdown on the request button and calls the
 * verify-SMS RPC. commitCode sends the code with AppState's company, group and phone to the
 * add-clear RPC, then opens CleanDataWaitActivity and finishes. codeWatcher keeps the save
 * button's color and enabled state in line with whether the code field has text.
 */
package com.example.torravel.user.clean;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.kingnew.myview.LoadingDialog2;

import org.json.JSONObject;

/**
 * 验证码获取界面
 */
public class CleanSMSActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The what values that mCallback uses to choose between requesting a code and committing it.
     */
    private static final int MSG_REQUEST_CODE = 0;
    private static final int MSG_COMMIT_CODE = 1;

    private Button back;
    private Button save;
    private Button getvctCode;
    private EditText vctCode;
    private EditText phone;
    private VerifyCodeTimer verifyCodeTimer;
    private LoadingDialog2 progressDialog = null;

    /**
     * One thread for the whole process, shared by every instance. The static block starts it
     * before any instance builds workHandler from its looper.
     */
    private static HandlerThread handlerThread = new HandlerThread("greenThread");

    static {
        handlerThread.start();
    }

    /**
     * Returns true for every message, so the Handler treats it as handled; unknown what values are
     * silently ignored.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_CODE:
                    sendVerifyCode();

                    break;
                case MSG_COMMIT_CODE:
                    commitCode();
                    break;

            }
            return true;
        }
    };

    /**
     * The field initializer runs at construction, after the static block has started the thread,
     * so getLooper returns a live looper.
     */
    private Handler workHandler = new Handler(handlerThread.getLooper(), mCallback);

    private void commitCode() {
        // Requires exactly six characters: "12345" falls to the else toast, while "123456" is
        // submitted. onClick only checks that the field is non-empty, so the length rule is
        // applied here.
        if (!StringUtils.isEmpty((Object) vctCode.getText().toString()) && vctCode.getText().toString().length() == 6) {

            progressDialog = new LoadingDialog2(this, "请稍候...");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("companyId", AppState.companyId);
                jsonObject.put("groupId", AppState.groupId);
                jsonObject.put("number", AppState.phoneNumber);
                jsonObject.put("verifyCode", vctCode.getText().toString());
                jsonObject.put("description", "");
                jsonObject.put("serviceContext", "{}");


                // The return value is unused. Only a thrown exception counts as failure, which
                // skips the navigation and keeps this screen open.
                AppState.sessionStore.callJsonRpc(
                        "clearbussinesdata", "add-clear-bussines-data-with-app", jsonObject);

                startActivity(new Intent(CleanSMSActivity.this, CleanDataWaitActivity.class));
                //销毁Activity
                finish();
            } catch (Exception e) {
                Log.i("cj", "commitData: e = " + e.toString());
                ToastUtil.showToast(CleanSMSActivity.this, ToastUtil.getErrorMessage(e.getMessage(), this));
            } finally {
                // Runs after both success and failure, dismissing the dialog and re-enabling the
                // save button disabled in onClick.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                save.setClickable(true);
            }
        } else {
            //验证码为空或格式不正确
            ToastUtil.showToast(this, "请输入正确的验证码");
        }
    }

    private void sendVerifyCode() {

        progressDialog = new LoadingDialog2(this, "正在请求数据...");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            //更新60秒倒计时
            verifyCodeTimer.start();
            //拼接Json对象
            JSONObject store = new JSONObject();
            String className = "me.torravel.portal.model.Account";
            String uuid = "64cff2df-ffea-4df7-86f6-26d10deb2h01";
            store.put("className", className);
            store.put("number", AppState.phoneNumber);
            store.put("classPK", 100);
            store.put("serviceContext.uuid", uuid);
            store.put("type", "3");

            Object dataObj = AppState.sessionStore.callJsonRpc(
                    "verifysmscode", "add-verify-sms-code", store);

            // Success means the result's string form contains both "generateResult" and "true"
            // anywhere. For example, {"generateResult":true} passes, but {"generateResult":false}
            // fails unless "true" appears elsewhere.
            if (dataObj.toString().contains("generateResult") && dataObj.toString().contains("true")) {
                //获取验证码成功
                ToastUtil.showToast(this, "获取验证码成功");
            } else {
                //获取验证码失败
                ToastUtil.showToast(this, "获取验证码失败");
            }

        } catch (Exception e) {

            //提示
            ToastUtil.showToast(this, ToastUtil.getErrorMessage(e.getMessage(), this));

        } finally {

            if (progressDialog != null) {

                progressDialog.dismiss();
            }

        }
    }

    private void initViews() {

        back = (Button) findViewById(R.id.id_btnback);
        back.setOnClickListener(this);

        vctCode = (EditText) findViewById(R.id.yanzhengma);
        getvctCode = (Button) findViewById(R.id.btnyanzhengma);
        getvctCode.setOnClickListener(this);

        //保存
        save = (Button) findViewById(R.id.savedata);
        save.setOnClickListener(this);

        // Counts down 60000 ms in 1000 ms ticks; onTick and onFinish drive the request button's
        // label and state.
        verifyCodeTimer = new VerifyCodeTimer(60000, 1000);

        vctCode.addTextChangedListener(codeWatcher);
        // Sets the save button's starting state, because the watcher reacts only to later edits.
        if (vctCode.getText().toString().length() > 0) {
            save.setBackgroundResource(R.drawable.common_red_btn);
            save.setEnabled(true);
        } else {
            save.setBackgroundResource(R.drawable.common_gray_btn);
            save.setEnabled(false);
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.id_btnback:
                //销毁Activity
                finish();
                break;

            case R.id.btnyanzhengma:
                //重新获取单击延迟
                workHandler.removeMessages(MSG_REQUEST_CODE);
                workHandler.sendEmptyMessageDelayed(MSG_REQUEST_CODE, 300);
                break;

            case R.id.savedata:

                vctCode.addTextChangedListener(codeWatcher);
                // Only checks for a non-empty field; the six-character rule is enforced later in
                // commitCode.
                if (vctCode.getText().length() > 0) {

                    // Blocks repeat taps until commitCode finishes and re-enables save in its
                    // finally block.
                    save.setClickable(false);

                    workHandler.obtainMessage();

                    // Uses the same debounce as the code request, so only the last of several
                    // quick taps commits.
                    workHandler.removeMessages(MSG_COMMIT_CODE);
                    workHandler.sendEmptyMessageDelayed(MSG_COMMIT_CODE, 300);
                } else {
                    //验证码为空
                    ToastUtil.showToast(this, "请输入验证码");
                }
                break;

        }
    }

    /**
     * 监听输入框
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Reads vctCode rather than editable, which carries the same text here.
            if (vctCode.getText().toString().length() > 0) {
                save.setBackgroundResource(R.drawable.common_red_btn);
                save.setEnabled(true);
            } else {
                save.setBackgroundResource(R.drawable.common_gray_btn);
                save.setEnabled(false);
            }
        }
    };

    /**
     * Declared as an inner class so its callbacks can reach getvctCode.
     */
    private class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // Restores the red background and clickability so the user can request a new code.
            getvctCode.setText("重新获取验证码");
            getvctCode.setBackgroundResource(R.drawable.common_red_btn_bg);
            getvctCode.setClickable(true);
        }

        @Override
        public void onTick(long l) {

            // Re-applied on every tick, so the button stays disabled for the whole countdown. l /
            // 1000 truncates, so 4500 ms left shows 4.
            getvctCode.setClickable(false);
            getvctCode.setText(l / 1000 + "秒后重试");
            getvctCode.setBackgroundResource(R.drawable.common_gray_btn_bg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleansms);

        initViews();
    }
}
