/*
 * Collects a new signing key in a dialog-styled activity and sends it to the server. bindListeners
 * attaches a text watcher that enables the confirm button only while the field holds text, plus
 * click handlers for back and confirm. Confirming re-checks for an empty key, shows a loading
 * indicator and posts the key with the stored report company id; on success the returned key and
 * company id overwrite the values in AppState, PasswordDialog is started and this dialog closes.
 * Every exit closes without a transition animation.
 */
package com.example.torravel.util.dialog;

import com.example.kingnew.util.dialog.PasswordDialog;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ReportKeyBean;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 签名密钥重置 弹框
 */
public class ReportKeyDialog extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.report_key_et)
    ClearableEditText reportKeyEt;
    @Bind(R.id.btnback)
    Button btnback;
    @Bind(R.id.yesbtn)
    Button yesbtn;


    /*********************
     * 初始化控件
     **************************/
    private void finishWithoutAnimation() {
        // Shared close path for the back button, the back key, a successful submit and showToast;
        // the zero transition makes the dialog vanish without animation.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 为编辑控件添加监听事件
     */
    private void bindListeners() {
        // Called from onCreate after ButterKnife.bind, since the view fields are null until then;
        // the watcher itself is a field set up when the activity is constructed.
        reportKeyEt.addTextChangedListener(textWatcher);
        btnback.setOnClickListener(this);
        yesbtn.setOnClickListener(this);
    }

    /**
     * 编辑控件监听事件
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {


        }

        @Override
        public void afterTextChanged(Editable s) {

            // Re-evaluated after every edit: one or more characters enables confirm in the theme
            // color, while an emptied field disables it and switches to the paler theme color.
            if (reportKeyEt.getText().length() >= 1) {

                yesbtn.setEnabled(true);
                yesbtn.setTextColor(getResources().getColor(R.color.the_theme_color));
            } else {

                yesbtn.setEnabled(false);
                yesbtn.setTextColor(getResources().getColor(R.color.the_theme_color_per30));
            }
        }
    };

    /********************* 初始化网络数据连接等 **************************/
    /**
     * 向服务器 发送 修改签名秘钥
     */
    private void submitReportKey() {
        try {
            // Each reply path below calls dismissLoading, so the indicator is hidden whether the
            // reply succeeds, is rejected or fails to parse.
            showLoading();
            Map<String,Object> dataMap=new HashMap<>();
            dataMap.put("reportCompanyId",AppState.nationalReportCompanyId);
            dataMap.put("reportKey",reportKeyEt.getText().toString());
            ApiClient.requestLong("report", "update-report-key", dataMap, new CommonOkhttpReqListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(String responseStr) {
                    try {
                        // Dismissing first means the indicator is gone before any toast or
                        // navigation that follows.
                        dismissLoading();
                        ApiException.checkResponse(responseStr, activityContext);
                        ReportKeyBean bean = JsonUtils.fromJson(responseStr, ReportKeyBean.class);
                        // Overwrites the shared key and company id in AppState with the server's
                        // values before moving on.
                        AppState.nationalReportKey = bean.getData().getReportKey();
                        AppState.nationalReportCompanyId = bean.getData().getReportCompanyId();
                        // PasswordDialog is opened and this activity then finishes, so back
                        // navigation does not return to the key entry.
                        Intent intent = new Intent(activityContext, PasswordDialog.class);
                        startActivity(intent);
                        finishWithoutAnimation();

                    } catch (ApiException e) {
                        dismissLoading();
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        dismissLoading();
                        onError(ToastUtil.defaultErrorMessage);
                    }

                }

                @Override
                public void onError(String errorMsg) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMsg, activityContext));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************************* 重写方法 ****************************************/
    @Override
    protected void setDefaultStatusBarColor() {
        setTranslucentWindow();
    }

    /******************************** 生命周期 相关方法 **************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not close it, so only the back button, the back key, a
        // successful submit or showToast end it.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_reportkey_layout);
        ButterKnife.bind(this);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //返回键
    @Override
    public void onBackPressed() {
        finishWithoutAnimation();
    }

    /**
     * 验证是否为空
     */
    public boolean isReportKeyEmpty() {
        // TextUtils.isEmpty treats null and zero-length text alike, so either case warns the user
        // and returns true.
        if (TextUtils.isEmpty(reportKeyEt.getText())) {
            ToastUtil.showToast(activityContext, "请输入签名秘钥");
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnback) {
            finishWithoutAnimation();


        } else if (i == R.id.yesbtn) {
            // The key is checked again at click time, so an empty field only produces the warning
            // toast and no request is sent.
            if (!isReportKeyEmpty())
                submitReportKey();
        }
    }

    @Override
    public void showToast(String string) {
        // Every message shown through this override also closes the dialog right after the base
        // class shows it.
        super.showToast(string);
        finishWithoutAnimation();
    }
}
