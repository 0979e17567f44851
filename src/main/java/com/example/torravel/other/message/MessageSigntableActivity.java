/*
 * Lets the user edit the message signature and manages the soft keyboard around that edit.
 * onCreate binds the views, fills the text field and toggles the keyboard, and onPause hides it
 * again. Back returns RESULT_OK with an empty intent, while save does the same only after
 * SmsHelper.validateSign accepts the text and SignManager.saveSign has been called with it.
 */
package com.example.torravel.other.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.myview.ClearableEditText;

/**
 * Edits and saves the message signature, which is prefilled from AppState.smsSign.
 */
public class MessageSigntableActivity extends BaseActivity {
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.signtable_et)
    ClearableEditText signtableEt;
    @Bind(R.id.savesigntable)
    Button savesigntable;

    private void showSign() {
        signtableEt.setText(AppState.smsSign);
    }

    /**
     * Toggles the soft keyboard if the input method manager reports it active.
     */
    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When isActive reports false nothing happens; because this toggles rather than shows, a
        // keyboard that is already visible would be hidden.
        if (imm.isActive()) {
            // 切换软键盘的显示状态 (SHOW_FORCED, HIDE_NOT_ALWAYS)
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    @OnClick({R.id.id_btnback, R.id.savesigntable})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btnback:
                Intent intent = new Intent();
                // Back and a successful save both return RESULT_OK with an empty intent, so a
                // caller cannot tell them apart by the result alone.
                setResult(RESULT_OK, intent);
                MessageSigntableActivity.this.finish();
                break;
            case R.id.savesigntable:
                // The text is not trimmed; validateSign receives it exactly as typed.
                String sign = signtableEt.getText().toString();
                // When validation fails the activity stays open with the text as typed.
                if (SmsHelper.validateSign(activityContext, sign)) {
                    SignManager.saveSign(activityContext, sign);
                    Intent intent1 = new Intent();
                    setResult(RESULT_OK, intent1);
                    MessageSigntableActivity.this.finish();
                }

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_signtable);
        // Must come before showSign, since signtableEt is null until ButterKnife fills it.
        ButterKnife.bind(MessageSigntableActivity.this);
        showSign();

        toggleKeyboard();

    }


    @Override
    protected void onPause() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the text field's window token with no flags, and runs before super.onPause so the
        // keyboard is gone as the screen leaves.
        imm.hideSoftInputFromWindow(signtableEt.getWindowToken(), 0);   //隐藏键盘


        super.onPause();
    }
}
