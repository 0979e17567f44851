package com.example.kingnew.user.aboutuser;

import android.Manifest;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.kingnew.common.AuthConfigUtil;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class QuickLoginMainActivity extends BaseActivity {

    private void initViews() {

    }
    private int authStatus; //  1 一键登录成功, 0 授权页拉起失败或登录失败
    private long authTimestamp;  // 一键登录成功的时间



    private void dismissAuthPage(int code, String result) {
        OneKeyLoginManager.getInstance().finishAuthActivity();

    }



    private void initListeners() {
        // The btn_guide button starts the permission request and then the one-key login flow.
        Button phoneLogin  = (Button)this.findViewById(R.id.btn_guide);
        phoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPhoneStatePermission();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        dismissLoading();
    }

    @Override
    protected void onStop() {

        super.onStop();
        dismissLoading();
    }


    public void requestPhoneStatePermission() {
        // The loading indicator shown here is dismissed in onStop and onDestroy.
        showLoading();
        requestPermissions(Manifest.permission.READ_PHONE_STATE);
    }
    /**
     * On grant the one-key login auth page is opened with the AuthConfigUtil config; the deny
     * callback dismisses the loading indicator.
     */
    private void requestPermissions( String... permission) {
        AndPermission.with(QuickLoginMainActivity.this)
                .permission(permission)
                .onGranted(new Action() {
                    @TargetApi(23)
                    @Override
                    public void onAction(List<String> permissions) {
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(AuthConfigUtil.createOneKeyLoginConfig(activityContext, false));
                        OneKeyLoginManager.getInstance().openLoginAuth(false, (int code, String result) -> {
                            if (code != 1000) { // 授权页拉起失败
                                handleAuthResult(code, result);
                            }
                        }, (int code, String result) -> handleAuthResult(code, result));
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                dismissLoading();
            }
        }).start();

    }
    private void handleAuthResult(int code, String result) {
        Log.e("VVV","拉起授权页 code="+code+", result ="+result);
        // 1000 means the one-key login succeeded: the time and status 1 are recorded and the auth
        // page is closed. 1011 (the user left the page) is ignored, and any other code, or a page
        // that failed to open, sets status 0 and shows the result text.
        if (code == 1000) {
            authTimestamp = System.currentTimeMillis();
            authStatus = 1;
            dismissAuthPage(code, result);
        } else if (code == 1011) {
            // 1011 不做处理

        } else {
            authStatus = 0;
            showToast(result);
        }
    }


}
