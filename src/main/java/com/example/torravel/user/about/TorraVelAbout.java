/*
 * Runs the About screen: it shows the app label and version, shows the update state, and opens the
 * introduction, privacy, user-agreement and update screens. onCreate sets the layout, binds the
 * views through ButterKnife and then fills them in refreshVersionInfo. Every tap is routed through
 * onClick, which picks the action from the view id. Calling support is a chain: showCallDialog
 * requests CALL_PHONE, the granted callback shows a confirm dialog, and its OK button calls
 * callPhone.
 */
package com.example.torravel.user.about;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.kingnew.common.AppInfoUtil;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.model.Constants;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.UpdateVersionDialog;

import java.util.List;

/**
 * 关于页面
 */
public class TorraVelAbout extends BaseActivity {
    /**
     * These fields are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.version_code_tv)
    TextView versionCodeTv;
    @Bind(R.id.introduced_function_ll)
    LinearLayout introducedFunctionLl;
    @Bind(R.id.user_protocol_ll)
    LinearLayout userProtocolLl;
    @Bind(R.id.privacy_dian_ll)
    LinearLayout privacyDianLl;
    @Bind(R.id.call_tv)
    TextView callTv;
    @Bind(R.id.call_ll)
    LinearLayout callLl;
    @Bind(R.id.call_view)
    View callView;
    @Bind(R.id.update_tip_tv)
    TextView updateTipTv;
    @Bind(R.id.update_version_ll)
    LinearLayout updateVersionLl;
    @Bind(R.id.introduced_function_view)
    View introducedFunctionView;
    /**
     * Created on the first granted call request and then reused for later requests.
     */
    private  CommonDialog commonDialog;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kingnewabout);
        // Binding must follow setContentView so the ids exist, and refreshVersionInfo must follow
        // binding because it dereferences the fields.
        ButterKnife.bind(this);

        refreshVersionInfo();
    }

    private void refreshVersionInfo () {
        // Constants.APP_IS_DIAN picks the brand label and whether the introduction and call rows
        // show; each row's divider view is shown or hidden along with it.
        if (Constants.APP_IS_DIAN) {
            versionCodeTv.setText("店管家 " + AppInfoUtil.getAppVersionName(activityContext));
            introducedFunctionLl.setVisibility(View.VISIBLE);
            introducedFunctionView.setVisibility(View.VISIBLE);
            callLl.setVisibility(View.VISIBLE);
            callView.setVisibility(View.VISIBLE);
        } else {
            versionCodeTv.setText("农大师 " + AppInfoUtil.getAppVersionName(activityContext));
            introducedFunctionLl.setVisibility(View.GONE);
            introducedFunctionView.setVisibility(View.GONE);
            callLl.setVisibility(View.GONE);
            callView.setVisibility(View.GONE);
        }
        // A disabled row does not fire its click, so openUpdateDialog is reachable only when
        // AppInfoUtil reports that an update is required.
        if (AppInfoUtil.isUpdateRequired(activityContext)) {
            updateVersionLl.setEnabled(true);
            updateTipTv.setText("去更新");
        } else {
            updateVersionLl.setEnabled(false);
            updateTipTv.setText("当前已是最新版本");
        }
    }

    private void openUpdateDialog () {
        Intent intent = new Intent(activityContext, UpdateVersionDialog.class);
        // The update screen receives isDownDirectly=true as a boolean extra.
        intent.putExtra("isDownDirectly", true);
        startActivity(intent);
    }

    @Override
    @OnClick({R.id.back_btn, R.id.introduced_function_ll, R.id.privacy_dian_ll, R.id.user_protocol_ll, R.id.call_tv ,R.id.update_version_ll})

    public void onClick(final View v) {
        // BaseActivity's onClick runs first for every tapped view, before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.update_version_ll:
                openUpdateDialog();
                break;
            case R.id.introduced_function_ll:
                // 启动使用介绍界面
                Intent intent = new Intent(activityContext, IntroducedFunction.class);
                startActivity(intent);
                break;
            case R.id.call_tv:
                // 拨打电话
                showCallDialog();
                break;
            case R.id.privacy_dian_ll:
                // intent is declared in the introduced_function_ll case but is unassigned when
                // this case is entered directly, so each later case assigns it before use.
                intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.url_privacy_dian));
                intent.putExtra("title", getString(R.string.title_privacy_dian));
                activityContext.startActivity(intent);
                break;
            case R.id.user_protocol_ll:
                // 启动用户协议界面
                intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.url_usercontract_store));
                intent.putExtra("title", getString(R.string.title_usercontract_store));
                activityContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showCallDialog() {
        // The confirm dialog is built and shown only after CALL_PHONE is granted; on denial only a
        // toast appears.
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (commonDialog == null) {
                    commonDialog = new CommonDialog();
                    // The dialog text is fixed here, while callPhone dials whatever callTv
                    // currently displays.
                    commonDialog.setContent("拨打400-123-4567");
                    commonDialog.setListener(new CommonDialog.CommonDialogListener() {
                        @Override
                        public void commonDialogBtnOkListener(int requestCode, int position) {
                            callPhone();
                        }

                        @Override
                        public void commonDialogBtnCancelListener(int requestCode, int position) {

                        }
                    });
                }
                // The cast requires activityContext to be a FragmentActivity, because the dialog
                // is shown through its support fragment manager.
                DialogUtil.showDialog(((FragmentActivity)activityContext).getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
            }
            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showToast(activityContext, "权限被拒绝");
            }
        });

    }

    private void callPhone() {
        // For example, callTv text "400-123-4567" becomes the URI tel:400-123-4567.
        String phone = callTv.getText().toString();
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        // ACTION_CALL needs CALL_PHONE at launch, so the permission is checked again just before
        // dialing; if it is missing, the method returns without calling.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }
}
