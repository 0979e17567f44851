/*
 * Runs a camera scan screen that decodes codes through the zxing CaptureFragment and returns what
 * it reads to the calling activity. onCreate sets the layout, finds the views, reads the "isSSM"
 * extra and then asks for camera permission. Both outcomes of that request install the capture
 * fragment. Decoded text comes back through analyzeListener, which either finishes with RESULT_OK
 * and a bundle holding result_type, result_string and result_format, or shows a toast and restarts
 * decoding. The flashlight button and label toggle the torch, and onPause switches it off.
 */
package com.example.torravel.util.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class ScanActivity extends BaseActivity implements View.OnClickListener {

    private ImageView flashlightView;
    private TextView flashlightTextView;
    /**
     * Static, so one value is shared by every instance; toggleFlashlight is the only code here
     * that flips it, and onPause reads it.
     */
    public static boolean isFlashOn = false;
    private CaptureFragment captureFragment;
    /**
     * Read from the "isSSM" extra in onCreate, and it must be set before initCaptureFragment runs
     * because that picks the layout from it.
     */
    private boolean isSsm = false;
    private TextView titleView;

    /**
     * The layout passed to the fragment is picked from isSsm, and analyzeListener is attached
     * before the fragment goes into fl_my_container. commitAllowingStateLoss does not throw if the
     * activity state has already been saved.
     */
    private void initCaptureFragment() {
        captureFragment = new CaptureFragment();
        if (isSsm) {
            CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera_ssm);
        } else {
            CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        }
        captureFragment.setAnalyzeCallback(analyzeListener);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_my_container, captureFragment).commitAllowingStateLoss();
    }

    /**
     * isBarcode 1 or 2 ends the activity with a result. Any other value shows a toast and restarts
     * decoding through restartDecode().
     */
    CodeUtils.AnalyzeCallback analyzeListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result, int isBarcode) {
            Log.i("zq", "onAnalyzeSuccess: result = " + result);
            if (isBarcode == 1 || isBarcode == 2) {
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                // result_type is always 1 on the success path; only result_format varies.
                bundle.putInt("result_type", 1);
                bundle.putString("result_string", result);
                // A type-1 product bar code falls to the else branch. There, isSsm mode rejects it
                // and keeps scanning, while normal mode returns it with result_format 1.
                if (isBarcode == 1 && !StringUtils.isBarcode(result) ||
                        isBarcode == 2) {
                    // Reached for every type 2 result, and for a type 1 result whose text
                    // StringUtils.isBarcode rejects. For example, isBarcode 1 with text that fails
                    // that check is returned with result_format 2.
                    bundle.putInt("result_format", 2);
                } else {
                    if (isSsm) {
                        showToast("解析二维码失败");
                        // restartDecode keeps the fragment scanning, so the activity stays open
                        // and no result is set.
                        captureFragment.restartDecode();
                        return;
                    }
                    bundle.putInt("result_format", isBarcode);
                }
                resultIntent.putExtras(bundle);
                // The caller receives the bundle through its activity result once finish() closes
                // this screen.
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                showToast("无法识别，请重试");
                captureFragment.restartDecode();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            showToast("解析二维码失败");
            captureFragment.restartDecode();
        }
    };

    private void initViews() {
        flashlightView = (ImageView) findViewById(R.id.flashlight_iv);
        flashlightTextView = (TextView) findViewById(R.id.flashlight_tv);
        titleView = (TextView) findViewById(R.id.action_bar_tv);
        flashlightTextView.setOnClickListener(this);
        flashlightView.setOnClickListener(this);
        ((Button) findViewById(R.id.btn_back)).setOnClickListener(this);
    }

    private void requestCameraPermission() {
        // Both onGranted and onDenied call initCaptureFragment, so the scanner view is installed
        // even when the camera is refused; the denial only adds a toast.
        BaseActivity.requestPermissions(new String[] { "android.permission.CAMERA" },
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        initCaptureFragment();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtil.showToast(activityContext, "相机权限被拒绝");
                        initCaptureFragment();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        initViews();
        // Read after initViews so titleView exists, and before requestCameraPermission so the
        // layout choice in initCaptureFragment sees it.
        isSsm = getIntent().getBooleanExtra("isSSM", false);
        if (isSsm) {
            titleView.setText("扫随申码");
        }
        requestCameraPermission();
    }

    @Override
    protected void onPause() {
        // Going through toggleFlashlight turns off the light and also resets the icon and label,
        // so the screen matches the torch state when it resumes.
        if (isFlashOn) {
            toggleFlashlight();
        }
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.flashlight_iv || id == R.id.flashlight_tv) {
            toggleFlashlight();
        } else if (id == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Each branch keeps the CodeUtils light, the static flag, the icon and the label text in step;
     * changing one without the others leaves the button showing the wrong state.
     */
    private void toggleFlashlight() {
        if (!isFlashOn) {
            CodeUtils.isLightEnable(true);
            isFlashOn = true;
            flashlightView.setImageResource(R.drawable.btn_flashlight_on);
            flashlightTextView.setText("关闭手电筒");
        } else {
            CodeUtils.isLightEnable(false);
            isFlashOn = false;
            flashlightView.setImageResource(R.drawable.btn_flashlight_off);
            flashlightTextView.setText("打开手电筒");
        }
    }
}
