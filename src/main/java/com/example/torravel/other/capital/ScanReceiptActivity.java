/*
 * Scans a payment QR code for a given amount and hands it to the completion screen. onCreate reads
 * the amount, the payment and account settings and a request parameter map from the launching
 * intent, and adds the amount to that map. It then asks for camera permission and shows the
 * scanning fragment. A decode of an accepted format adds the code to the map, forwards everything
 * to ScanReceiptCompleteActivity and closes this screen, while other results open a retry dialog.
 * The torch state lives in flashlightOn and is switched off whenever the screen pauses.
 */
package com.example.torravel.other.capital;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.other.message.SmsHelper;
import com.example.kingnew.service.PrintIntentService;
import com.example.torravel.util.dialog.CommonDialog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Description :扫码收款
 */
public class ScanReceiptActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @Bind(R.id.flashlight_iv)
    ImageView flashlightIv;
    @Bind(R.id.flashlight_tv)
    TextView flashlightTv;
    @Bind(R.id.payment_tv)
    TextView paymentTv;
    private CaptureFragment captureFragment;
    private CommonDialog errorDialog;
    /**
     * The print and SMS settings are only carried from the launching intent through to the
     * completion screen.
     */
    private PrintIntentService.PrintBuilder commander;
    private SmsHelper.SmsParams smsPackage;
    private int paymentType;
    private int accountType;
    private double discountAmount;
    private double heMaYunAmount;
    /**
     * Request parameters received from the caller; readIntentExtras adds the amount and a
     * successful scan adds qrCode before the map is forwarded.
     */
    private Map<String, Object> paramsMap;
    /**
     * 已开启，返回Ture
     */
    private volatile boolean flashlightOn = false;

    CodeUtils.AnalyzeCallback captureListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result, int resultType) {
            //格式为1或2时视为扫码成功
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            bundle.putInt("result_format", resultType);
            resultIntent.putExtras(bundle);
            // Any other result type is routed to onAnalyzeFailed, so it shows the same retry
            // dialog as a decode failure.
            if (resultType == 1 || resultType == 2) {
                navigateToComplete(result);
            } else {
                onAnalyzeFailed();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            showScanError();
        }
    };

    /**
     * Decoding restarts before leaving, and this screen finishes after starting the completion
     * screen, so going back from there does not return to the scanner.
     */
    private void navigateToComplete(String result) {
        paramsMap.put("qrCode", result);
        captureFragment.restartDecode();
        Intent intent = new Intent(activityContext, ScanReceiptCompleteActivity.class);
        intent.putExtra("paymentType", paymentType);
        intent.putExtra("accountType", accountType);
        intent.putExtra("discountAmount", discountAmount);
        intent.putExtra("commander", commander);
        intent.putExtra("smsPackage", smsPackage);
        // Sent on as a Serializable extra, now including qrCode alongside the caller's parameters.
        intent.putExtra("paramsMap", (Serializable) paramsMap);
        startActivity(intent);
        finish();
    }

    @SuppressLint("SetTextI18n")
    private void readIntentExtras() {
        //获取传入的参数
        Intent intent = getIntent();
        commander = (PrintIntentService.PrintBuilder) intent.getSerializableExtra("commander");
        smsPackage = (SmsHelper.SmsParams) intent.getSerializableExtra("smsPackage");
        heMaYunAmount = intent.getDoubleExtra("heMaYunAmount", 0);
        accountType = intent.getIntExtra("accountType", 0);
        discountAmount = intent.getDoubleExtra("discountAmount", 0);
        // A missing paymentType counts as 4. For 4 the amount goes under the amount key, otherwise
        // under heMaYunAmount. The caller must supply paramsMap, because both branches write into
        // it.
        paymentType = intent.getIntExtra("paymentType", 4);
        //准备请求参数
        paramsMap = (Map<String, Object>) intent.getSerializableExtra("paramsMap");
        if (paymentType == 4) {
            paramsMap.put("amount", heMaYunAmount);
        } else {
            paramsMap.put("heMaYunAmount", heMaYunAmount);
        }
        paymentTv.setText(StringUtils.formatMoney(heMaYunAmount) + " 元");
    }

    private void showCaptureFragment() {
        captureFragment = new CaptureFragment();
        // The fragment uses the custom scanning layout and reports each decode to captureListener.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera_scan_receipt);
        captureFragment.setAnalyzeCallback(captureListener);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the fragment be added even when the permission callback
        // arrives after the activity's state was saved, at the cost of losing that commit on
        // restore.
        transaction.replace(R.id.fl_my_container, captureFragment).commitAllowingStateLoss();
    }

    private void bindClickListeners() {
        backBtn.setOnClickListener(this);
        flashlightTv.setOnClickListener(this);
        flashlightIv.setOnClickListener(this);
    }

    private void requestCameraPermission() {
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onGranted() {
                showCaptureFragment();
            }

            @Override
            public void onDenied(List<String> list) {
                ToastUtil.showToast(activityContext, "相机权限被拒绝");
                showCaptureFragment();
            }
        });
    }

    private void showScanError() {
        // The dialog is built once and reused for later failures. Cancel resumes decoding and
        // closes the screen, and the right button resumes decoding so the user can scan again.
        if (errorDialog == null) {
            errorDialog = new CommonDialog();
            errorDialog.setLeftText("取消");
            errorDialog.setRightText("重新扫码");
            errorDialog.setContent("扫码失败");
            errorDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {
                    captureFragment.restartDecode();
                    finish();
                }

                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    captureFragment.restartDecode();
                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), errorDialog, CommonDialog.DIALOG_TAG);
    }

    private void toggleFlashlight() {
        // flashlightOn mirrors the torch state, so the icon and label switch together with it.
        if (!flashlightOn) {
            CodeUtils.isLightEnable(true);
            flashlightOn = true;
            flashlightIv.setImageResource(R.drawable.btn_flashlight_on);
            flashlightTv.setText("关闭手电筒");
        } else {
            CodeUtils.isLightEnable(false);
            flashlightOn = false;
            flashlightIv.setImageResource(R.drawable.btn_flashlight_off);
            flashlightTv.setText("打开手电筒");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.flashlight_tv:
            case R.id.flashlight_iv:
                toggleFlashlight();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_receipt);
        ButterKnife.bind(this);
        bindClickListeners();
        readIntentExtras();
        requestCameraPermission();
    }

    @Override
    protected void onPause() {
        // Turns the torch off before the screen leaves the foreground; the toggle also resets
        // flashlightOn, so the next tap turns it on again.
        if (flashlightOn) {
            toggleFlashlight();
        }
        super.onPause();
    }
}
