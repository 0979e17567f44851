/*
 * Shows a fixed question with two buttons. Cancel, confirm and the back key each call finishWith,
 * which sets RESULT_OK with a boolean extra and finishes. A caller reads the answer from the
 * extra, not from the result code.
 */
package com.example.kingnew.util.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;

/**
 * Asks whether the customers who owe money get a debt reminder SMS now. Returns "isConfirm": true
 * to send, false to go on without sending.
 */
public class CheckPromptDialog extends BaseActivity {

    private TextView contentTv;
    private Button cancelBtn;
    private Button confirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_prompt);
        // Touches outside do not close the screen, so it ends through one of the paths that set a
        // result.
        setFinishOnTouchOutside(false);
        contentTv = (TextView) findViewById(R.id.content_text);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        contentTv.setText("有客户欠款未结清，是否给欠款客户发送欠款提醒短信？");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(false);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(true);
            }
        });
    }

    private void finishWith(boolean confirm) {
        Intent intent = new Intent();
        intent.putExtra("isConfirm", confirm);
        // RESULT_OK is set even for cancel, so "isConfirm" carries the answer.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back counts as declining, in place of the default finish, which sets no result of its
        // own.
        finishWith(false);
    }
}
