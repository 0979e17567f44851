/*
 * Runs a code-scanning screen. onCreate binds the views and wires the clicks. The first onResume
 * asks for camera permission and then, granted or not, swaps a CaptureFragment into
 * fl_my_container; every later resume swaps in a new one. Each decode is packed into a Bundle, and
 * handleScanResult routes it to TraceDetailsActivity as a web page (type 2) or as plain text (type
 * 1), or to a toast. A failed decode instead finishes the activity with RESULT_OK. The flashlight
 * flag is static, and the light is switched off on pause.
 */
package com.example.torravel.other.cha;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class ChaTraceActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Separates the first onResume, which goes through the permission request, from later ones,
     * which put the scanner back directly.
     */
    private boolean firstResume = true;
    @Bind(R.id.go_cha)
    TextView goCha;

    /**
     * Static, so one value is shared by every instance and outlives any single activity; only
     * toggleFlashlight changes it, together with the light, icon and label.
     */
    public static boolean flashlightOn = false;
    private ImageView flashlightIv;
    private TextView flashlightTv;

    /**
     * Holds whichever fragment showCaptureFragment created last; each call replaces it with a new
     * instance.
     */
    private CaptureFragment captureFragment;

    /**
     * Set on each CaptureFragment. Success goes through handleScanResult as result_type 1. Failure
     * returns a result and closes the screen, so one failed analysis ends scanning here.
     */
    CodeUtils.AnalyzeCallback captureListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result, int format) {
            // These are the keys handleScanResult reads: result_type 1 marks a decoded code, and
            // result_format carries the library's format code.
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            bundle.putInt("result_format", format);
            handleScanResult(bundle);
        }

        @Override
        public void onAnalyzeFailed() {
            // The caller receives result_type 2 with an empty string, and the activity then
            // finishes.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            bundle.getInt("result_format", -1);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            ChaTraceActivity.this.finish();
        }
    };

    private void showCaptureFragment() {
        // Each call builds a fresh fragment, giving it the my_camera2 layout and this activity's
        // callback before the transaction attaches it.
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera2);
        captureFragment.setAnalyzeCallback(captureListener);
        // commitAllowingStateLoss lets the swap run even after the activity's state has been
        // saved, as can happen during resume; the change is not kept if that state is later
        // restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commitAllowingStateLoss();
    }

    /**
     * goCha is already set by ButterKnife.bind in onCreate, so this must run after binding. The
     * flashlight and back views are found by id here instead.
     */
    private void initViews() {
        flashlightIv = findViewById(R.id.flashlight_iv);
        flashlightTv = findViewById(R.id.flashlight_tv);
        flashlightTv.setOnClickListener(this);
        flashlightIv.setOnClickListener(this);
        goCha.setOnClickListener(this);
        Button btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
    }

    /**
     * Both outcomes attach the scanner; on denial a toast comes first and the fragment is still
     * shown.
     */
    private void requestCameraPermission() {
        requestPermissions(
                new String[]{Manifest.permission.CAMERA},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showCaptureFragment();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtil.showToast(activityContext, "相机权限被拒绝");
                        showCaptureFragment();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cha_trace);
        // Must come before initViews, which sets a listener on the bound goCha field.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onPause() {
        // Switching the light off before pausing means the flag, icon and label all read off when
        // the screen returns.
        if (flashlightOn) {
            toggleFlashlight();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate. Later ones, for example on returning from an activity
        // this screen started, attach a new scanner fragment without asking again.
        if (firstResume) {
            firstResume = false;
            requestCameraPermission();
        } else {
            showCaptureFragment();
        }
    }



    @Override
    public void onClick(View v) {
        // The icon and the label share a case, so tapping either toggles the light.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.flashlight_iv:
            case R.id.flashlight_tv:
                toggleFlashlight();
                break;
            case R.id.go_cha:
                startActivity(new Intent(activityContext, ChaActivity.class));
                break;
        }
    }

    /**
     * Tells the scan library to switch the light, then brings the shared flag, icon and label into
     * line; two calls in a row restore the original state.
     */
    private void toggleFlashlight() {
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


    /**
     * Example: type 1 with format 1 and a string that isNumeric accepts skips the first branch and
     * opens TraceDetailsActivity as type 1. Format 3 only shows a toast. result_type 2 shows the
     * failure toast.
     */
    private void handleScanResult(Bundle bundle) {

        if (bundle.getInt("result_type") == 1) {
            String result = bundle.getString("result_string");
            int format = bundle.getInt("result_format");
            // Non-numeric format-1 results and all format-2 results are opened as a web page
            if ((format == 1 && !StringUtils.isNumeric(result)) || format == 2) {
                Intent intent = new Intent(activityContext, TraceDetailsActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("result", result);
                startActivity(intent);
            } else if (format == 3) {
                showToast("无法识别");
            } else {
                // Any format other than 1, 2 or 3 reaches this point and is ignored.
                if (format == 1) {
                    Intent intent = new Intent(activityContext, TraceDetailsActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("result", result);
                    startActivity(intent);
                }
            }

        } else if (bundle.getInt("result_type") == 2) {
            showToast("解析二维码失败");
        }
    }
}
