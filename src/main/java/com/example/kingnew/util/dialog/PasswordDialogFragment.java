/*
 * Dialog fragment that asks for a password and verifies it through MultiStoreLoginChecker rather
 * than a local comparison. onCreateView inflates the layout, binds the views and attaches
 * listeners, and onDestroyView unbinds them. The watcher enables confirm once the field is
 * non-empty. Confirm shows the host's loading indicator while the check runs; onStillLoggedIn
 * notifies the optional callback, clears the field and dismisses, while onFailure shows a toast
 * and leaves the dialog open for another try.
 */
package com.example.kingnew.util.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.BaseDialogFragment;
import com.example.kingnew.R;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.user.MultiStoreLoginChecker;
import com.example.kingnew.user.aboutuser.ResetPasswordActivity;

import app.utils.SimpleTextWatcher;

public class PasswordDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    @Bind(R.id.password_et)
    ClearableEditText passwordEt;
    @Bind(R.id.go_shezhi)
    TextView goShezhi;
    @Bind(R.id.btnback)
    Button btnback;
    @Bind(R.id.yesbtn)
    Button yesbtn;

    /**
     * Any single character enables confirm; an empty field disables and dims it.
     */
    private TextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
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
     * Optional; when null a successful check still clears the field and dismisses.
     */
    private PasswordFragmentCallback callback;

    /**
     * Must run after ButterKnife.bind, since it dereferences every bound view.
     */
    private void bindListeners() {
        passwordEt.addTextChangedListener(watcher);

        goShezhi.setOnClickListener(this);

        btnback.setOnClickListener(this);
        yesbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){

        switch (v.getId()){
            case R.id.go_shezhi:
                // Opens the reset-password screen and keeps this dialog showing.
                startActivity(new Intent(context, ResetPasswordActivity.class));
                break;
            case R.id.btnback:
                dismiss();
                break;
            case R.id.yesbtn:
                // Loading is shown only for a BaseActivity host; both result callbacks dismiss it
                // under the same check.
                if(activity instanceof BaseActivity){
                    ((BaseActivity)activity).showLoading();
                }
                // The typed text goes to the checker as is; the outcome arrives through one of the
                // two callbacks below.
                MultiStoreLoginChecker.checkMultiStoreLogin(context, passwordEt.getText().toString(), new MultiStoreLoginChecker.LoginCallback() {
                    @Override
                    public void onStillLoggedIn() {
                        if(activity instanceof BaseActivity){
                            ((BaseActivity)activity).dismissLoading();
                        }
                        if(callback != null){
                            callback.onPasswordCorrect();
                        }
                        // passwordEt is null once onDestroyView has unbound the views, so a result
                        // arriving after that skips the clear.
                        if(passwordEt != null){
                            // Clearing means a later showing of this same instance starts with an
                            // empty field.
                            passwordEt.setText(null);
                        }
                        dismiss();
                    }

                    @Override
                    public void onFailure() {
                        if(activity instanceof BaseActivity){
                            ((BaseActivity)activity).dismissLoading();
                        }
                        // The dialog stays open so the user can retype.
                        ToastUtil.showToast(context,"密码不正确，请重新输入");
                    }
                });
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_password_layout,container,true);
        ButterKnife.bind(this,v);
        bindListeners();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the bound view fields.
        ButterKnife.unbind(this);
    }

    /**
     * Returns the current callback, which may be null.
     */
    public PasswordFragmentCallback getCallback() {
        return callback;
    }

    public void setCallback(PasswordFragmentCallback callback) {
        this.callback = callback;
    }

    public interface PasswordFragmentCallback{
        void onPasswordCorrect();
    }
}
