package com.example.kingnew.user.aboutuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.myview.ClearableEditText;
import com.example.kingnew.myview.LoadingDialog2;
import com.example.kingnew.present.PresenterSetUserName;
import com.example.kingnew.view.SetUserNameView;

/**
 * Edits the user's display name. progressDialog is static, so it is shared across instances and
 * survives beyond one activity. onDestroy must cancel it and set it to null, or the next instance
 * would reuse a dialog tied to a destroyed context.
 */
public class SetUserNameActivity extends BaseActivity implements SetUserNameView {
    private ClearableEditText nameEt;
    private Button saveBtn;
    private TextView titleTv;
    private String newName;
    static volatile LoadingDialog2 progressDialog;

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitName();
        }
    };

    private PresenterSetUserName namePresenter;
    private Context context;

    private String currentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynongziname);
        context = this;

        findViews();
        bindListeners();
        // Must run before the save button can be used. It also creates namePresenter, which
        // submitName calls without a null check.
        initViews();
        toggleSoftInput();
    }

    /**
     * Rejects only a completely empty name. Whitespace-only input is sent as-is.
     */
    private void submitName() {
        if (nameEt.getText().toString().equals("")) {
            ToastUtil.showToast(this, "姓名不能为空");
            return;
        }

        newName = nameEt.getText().toString();

        // The dialog is created lazily with this activity as its context. That is valid only while
        // this instance lives, which is why onDestroy clears it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog2(this, "正在提交数据...");
        }
        progressDialog.show();

        namePresenter.updateUserName(newName);
    }

    private void initViews() {
        titleTv.setText("姓名设置");
        nameEt.setHint("请输入您的姓名");
        // The field is prefilled from AppState.userName when that is non-empty, with the cursor
        // placed at its end.
        if (!TextUtils.isEmpty(AppState.userName)) {
            nameEt.setText(AppState.userName);
            nameEt.setSelection(AppState.userName.length());
        }

        namePresenter = activityComponent.getSetUserNamePresenter();
        namePresenter.setView(this);
    }

    private void findViews() {
        nameEt = (ClearableEditText) findViewById(R.id.dianpuname);
        saveBtn = (Button) findViewById(R.id.savenongziname);
        titleTv = (TextView) findViewById(R.id.actionbar_title);
    }

    private void bindListeners() {
        saveBtn.setOnClickListener(saveClickListener);
    }

    private void toggleSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void btnback(View view) {
        onBackPressed();
    }

    /**
     * Left empty. Presenter messages routed here are not shown, while failures still reach the
     * user through onUpdateUserNameFailed.
     */
    @Override
    public void showToast(String message) {

    }

    @Override
    public void onUpdateUserNameFailed(String s) {
        ToastUtil.showToast(context, s);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Hiding the keyboard and finishing are posted to the field's queue. This lets the window
     * token still be valid when hideSoftInputFromWindow runs. Every exit path goes through here,
     * including after a successful save.
     */
    @Override
    public void onBackPressed() {
        nameEt.post(new Runnable() {

            @Override
            public void run() {
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m.hideSoftInputFromWindow(nameEt.getWindowToken(), 0);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onUpdateUserNameSuccess() {
        // The result is set before finishing, so the caller receives RESULT_OK with an empty
        // intent.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtil.showToast(context, "更新成功");
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }
}
