/*
 * Runs a scanning page inside ChaNongZiActivity. onCreateView binds the views and keeps the host
 * activity. The first onResume requests camera permission; later resumes reattach one reused
 * CaptureFragment, but only while the host's ViewPager shows item 1. After each successful decode,
 * handleScanResult routes the result and decoding restarts, so scanning continues without leaving
 * the page. Web-type codes open TraceDetailsActivity directly only when they yield a 32-character
 * trace code; otherwise a confirmation dialog opens it. The static flashlight flag is switched off
 * on pause.
 */
package com.example.torravel.other.cha;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.basis.goodsitem.GoodsCategoryHelper;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.ImmersiveCommonDialog;

import java.util.List;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ChaTwoFragment extends Fragment implements View.OnClickListener, CommonDialog.CommonDialogListener {


    @Bind(R.id.go_cha)
    TextView goCha;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @Bind(R.id.flashlight_iv)
    ImageView flashlightIv;
    @Bind(R.id.flashlight_tv)
    TextView flashlightTv;
    /**
     * The first resume goes through the permission request; later ones check the pager before
     * reattaching the scanner.
     */
    private boolean firstResume = true;
    /**
     * Cast in onCreateView, so hosting this fragment in any other activity throws
     * ClassCastException. Toasts, the dialog, the pager check and fragment transactions all go
     * through it.
     */
    private ChaNongZiActivity activity;
    /**
     * Kept as a field because the dialog path reads it in openTraceDetails, after handleScanResult
     * has already returned.
     */
    String resultText;
    private final int scanMode = 1;

    private ImmersiveCommonDialog dialog;


    /**
     * Static, so one value is shared by every instance of this fragment; it is separate from
     * ChaTraceActivity's flag.
     */
    public static boolean flashlightOn = false;

    /**
     * Created on the first show and reused after that, so the same instance, with captureListener
     * set once, is reattached each time.
     */
    public CaptureFragment captureFragment;


    private void showCaptureFragment() {
        if (captureFragment == null) {
            captureFragment = new CaptureFragment();
            CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera2);
            captureFragment.setAnalyzeCallback(captureListener);
        }
        // The replace goes through the host activity's fragment manager, with fl_my_container as
        // the container.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commitAllowingStateLoss();
    }

    /**
     * Called from onCreateView after ButterKnife.bind, because the fields are null until binding.
     */
    private void initListeners() {
        flashlightIv.setOnClickListener(this);
        flashlightTv.setOnClickListener(this);
        goCha.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    /**
     * Both outcomes attach the scanner; on denial a toast is shown first.
     */
    private void requestCameraPermission() {
        BaseActivity.requestPermissions(
                new String[]{Manifest.permission.CAMERA},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showCaptureFragment();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtil.showToast(activity, "相机权限被拒绝");
                        showCaptureFragment();
                    }
                });
    }

    /**
     * Built once and reused. Listener id 1 is the requestCode that commonDialogBtnOkListener checks.
     */
    private void showUntraceableDialog() {
        if (dialog == null) {
            dialog = new ImmersiveCommonDialog();
            dialog.setContent("该二维码不含32位追溯码，不符合农药二维码规范，是否继续访问？");
            dialog.setRightText("继续访问");
            dialog.setLeftText("取消");
            dialog.setListener(this, 1);
        }
        DialogUtil.showDialog(activity.getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }


    /**
     * Unlike ChaTraceActivity's callback, success restarts decoding so the camera keeps scanning,
     * and failure only shows a toast while the page stays open.
     */
    CodeUtils.AnalyzeCallback captureListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result, int format) {
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            bundle.putInt("result_format", format);
            handleScanResult(bundle);
            // Runs after routing, even when routing has started another activity or shown the
            // dialog.
            captureFragment.restartDecode();
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showToast(activity, "解析失败");
        }
    };


    /**
     * Fragments need an empty public constructor so the framework can recreate them.
     */
    public ChaTwoFragment() {
    }


    /**
     * Always sends type 2, so TraceDetailsActivity treats resultText as a web address to load.
     */
    private void openTraceDetails() {
        Intent intent = new Intent(activity, TraceDetailsActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("result", resultText);
        startActivity(intent);

    }

    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        // Only requestCode 1, the untraceable-code dialog, opens the page. Cancel does nothing.
        if (requestCode==1){
            openTraceDetails();
        }
    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flashlight_iv:
            case R.id.flashlight_tv:
                toggleFlashlight();
                break;
            case R.id.go_cha:
                startActivity(new Intent(activity, ChaActivity.class));
                break;
        }
    }

    /**
     * Follows the same steps as ChaTraceActivity's toggle, but sets this class's own static flag
     * and this fragment's bound views.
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as ChaTraceActivity, so the ids bound here match those the activity
        // uses.
        View view = inflater.inflate(R.layout.activity_cha_trace, container, false);
        ButterKnife.bind(this, view);
        // Must be set before any listener or resume path runs, since every toast, dialog and
        // transaction uses it.
        activity = (ChaNongZiActivity) getActivity();
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the bound views; the fragment keeps captureFragment, so a recreated view
        // reattaches the same scanner.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        // Switches the light off so the flag, icon and label read off when the page returns.
        if (flashlightOn) {
            toggleFlashlight();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            requestCameraPermission();
        } else {
            // Only restart the scanner when the scan page is the one shown
            if (activity.mViewPager.getCurrentItem() == 1)
                showCaptureFragment();
        }
    }


    /**
     * Example: with format 1 and a result that isNumeric accepts, the first branch is skipped and
     * TraceDetailsActivity opens as type 1. With format 2, a trace code of 31 characters or none
     * at all brings up the dialog instead.
     */
    private void handleScanResult(Bundle bundle) {

        if (bundle.getInt("result_type") == 1) {


            resultText = bundle.getString("result_string");

            Log.i("tracelog", "dealWithTheCodeInfo: result = " + resultText);
            int format = bundle.getInt("result_format");
            if ((format == 1 && !StringUtils.isNumeric(resultText)) || format == 2) {
                // A valid trace code is 32 characters long; otherwise ask before opening
                String traceCode = GoodsCategoryHelper.extractTraceCode(resultText);
                if (TextUtils.isEmpty(traceCode) || traceCode.length() != 32) {
                    showUntraceableDialog();
                } else {
                    openTraceDetails();
                }
            } else if (format == 3) {
                activity.showToast("无法识别");
            } else if (format == 1) {
                Intent intent = new Intent(activity, TraceDetailsActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("result", resultText);
                startActivity(intent);
            }
        } else if (bundle.getInt("result_type") == 2) {
            activity.showToast("解析二维码失败");
        }
    }
}
