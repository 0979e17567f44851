/*
 * Screen for editing a free-text note. It shows the note passed in the intent. When either top
 * icon is tapped, it returns the field's text as the "note" extra with RESULT_OK and closes
 * without a transition animation.
 */
package com.example.torravel.other.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.kingnew.BaseActivity;
import com.example.torravel.common.StatusBarHelper;

/**
 * 输入记账备注
 */
public class BalanceAccountCommentActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.ic_cancel)
    ImageView icCancel;
    @Bind(R.id.ic_confirm)
    ImageView icConfirm;
    @Bind(R.id.et_comment)
    EditText etComment;
    /**
     * Holds the incoming note first, then the edited text that is sent back.
     */
    private String note;

    /**
     * Fills the field from the "note" extra and puts the cursor after its last character, so
     * typing continues at the end.
     */
    private void showNote() {
        note=getIntent().getStringExtra("note");
        etComment.setText(note);
        etComment.setSelection(note.length());
    }

    /**
     * Only wires the two icon buttons to onClick.
     */
    private void bindClickListeners() {
        icCancel.setOnClickListener(this);
        icConfirm.setOnClickListener(this);
    }

    @Override
    protected void setDefaultStatusBarColor() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older versions skip it and only get the
        // tint.
        if(Build.VERSION.SDK_INT>=19) {
            Window window=getWindow();
            WindowManager.LayoutParams params=window.getAttributes();
            params.flags|=WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
        }
        StatusBarHelper helper=new StatusBarHelper(this);
        helper.setTintEnabled(true);
        // A transparent tint lets the layout show through the translucent status bar.
        helper.setTintResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.ic_cancel:
                finish();
                // Passing 0 for both animations closes the screen without a transition.
                overridePendingTransition(0,0);
                break;
            case R.id.ic_confirm:
                break;
            default:
                // Clicks from any other view return here, so no result is set.
                return;
        }
        // Reached after either icon's case breaks out of the switch; the current text becomes the
        // result.
        note=etComment.getText().toString();
        Intent intent=new Intent();
        intent.putExtra("note",note);
        setResult(Activity.RESULT_OK,intent);
        finish();
        overridePendingTransition(0,0);
    }

    /**
     * Listeners are bound before showNote reads the intent, and both need ButterKnife.bind to
     * have filled the views first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_account_comment);
        ButterKnife.bind(this);
        bindClickListeners();
        showNote();
    }
}
