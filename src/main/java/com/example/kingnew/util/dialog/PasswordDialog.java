/*
 * Activity shown as a dialog that asks for the current password and compares it locally with
 * AppState.password. onCreate stops taps outside from closing it, inflates the layout, binds the
 * views and then attaches listeners. The watcher enables confirm once the field holds at least one
 * character. A match notifies the optional PasswordCallback and closes; a mismatch shows a toast
 * through ToastUtil directly, so the screen stays open. Back, the close button, success and this
 * class's showToast override all close through finishWithoutAnimation.
 */
package com.example.kingnew.util.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.myview.ClearableEditText;
import com.example.kingnew.user.aboutuser.ResetPasswordActivity;

public class PasswordDialog extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.password_et)
    ClearableEditText passwordEt;
    @Bind(R.id.go_shezhi)
    TextView goShezhi;

    @Bind(R.id.btnback)
    Button btnback;
    @Bind(R.id.yesbtn)
    Button yesbtn;

    /**
     * Set only through setCallback; null is allowed and just skips the notification.
     */
    private PasswordCallback callback;

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any single character enables confirm; clearing the field disables and dims it again.
            if(passwordEt.getText().length()>=1){
                yesbtn.setEnabled(true);
                yesbtn.setTextColor(getResources().getColor(R.color.the_theme_color));
            }else {
                yesbtn.setEnabled(false);
                yesbtn.setTextColor(getResources().getColor(R.color.the_theme_color_per30));
            }
        }
    };

    /**
     * Closes the activity with no transition animation.
     */
    private void finishWithoutAnimation(){
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Wires the listeners; it needs the views bound first.
     */
    private void  bindListeners() {
        passwordEt.addTextChangedListener(watcher);

        goShezhi.setOnClickListener(this);

        btnback.setOnClickListener(this);
        yesbtn.setOnClickListener(this);
    }

    @Override
    protected void setDefaultStatusBarColor() {
        setTranslucentWindow();
    }

    public void setCallback(PasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBackPressed() {
        finishWithoutAnimation();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.go_shezhi:
                // Opens the reset-password screen on top and leaves this one open.
                startActivity(new Intent(activityContext, ResetPasswordActivity.class));
                break;

            //关闭
            case R.id.btnback:

                finishWithoutAnimation();
                break;
            case R.id.yesbtn:
                // Exact, case-sensitive comparison of the typed text with the stored password.
                if(passwordEt.getText().toString().equals(AppState.password)){
                    if(callback != null){
                        callback.onPasswordCorrect();
                    }
                    finishWithoutAnimation();
                }else {
                    ToastUtil.showToast(activityContext, "密码不正确，请重新输入");
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the layout so a tap outside the window never closes it; only the buttons or
        // back do.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_password_layout);
        ButterKnife.bind(this);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any message shown through this override also closes the screen right after.
     */
    @Override
    public void showToast(String msg){
        super.showToast(msg);
        finishWithoutAnimation();
    }

    /**
     * Notified once on a match, just before the screen closes.
     */
    public interface PasswordCallback{
        void onPasswordCorrect();
    }
}
