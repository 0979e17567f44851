/*
 * Screen for claiming a red packet by scanning a code: it shows a camera capture fragment, and
 * each decoded result passes through handleScanResult. An accepted code is kept in qrCode. If
 * LocationHelper has no location text yet, location permission is requested and location started,
 * and the claim is sent when the location event arrives through EventBus; otherwise
 * requestRedPacket posts it at once. A successful claim stores the response in redPacketJson and
 * opens the dialog activity with it, while a rejected or failed claim shows a toast and restarts
 * decoding. Meanwhile onCreate loads up to six partner logos into two rows of image views.
 */
package com.example.kingnew.redpacket;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.LocationHelper;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.RedPacketBean;
import com.example.torravel.javabean.SuppliersLogoBean;
import com.example.torravel.model.MessageCollectUtil;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.kingnew.util.dialog.ScanGetPackgetDialog;
import com.example.torravel.util.picture.PictureUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanGetPacketActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so the last successful claim response is shared by all instances of this activity;
     * openGetPacketDialog passes it on as a string.
     */
    private static JSONObject redPacketJson = new JSONObject();
    @Bind(R.id.back_btn)
    Button                backBtn;
    @Bind(R.id.rule_tv)
    TextView              ruleTv;
    @Bind(R.id.container_fl)
    FrameLayout           containerFl;
    @Bind(R.id.flash_light_iv)
    ImageView             flashLightIv;
    @Bind(R.id.line1_left_iv)
    ImageView             line1LeftIv;
    @Bind(R.id.line1_mid_iv)
    ImageView             line1MidIv;
    @Bind(R.id.line1_right_iv)
    ImageView             line1RightIv;
    @Bind(R.id.line2_left_iv)
    ImageView             line2LeftIv;
    @Bind(R.id.line2_mid_iv)
    ImageView             line2MidIv;
    @Bind(R.id.line2_right_iv)
    ImageView             line2RightIv;
    @Bind(R.id.partner_tv)
    TextView              partnerTv;
    @Bind(R.id.logo_line1_ll)
    ConstraintLayout      logoLine1Ll;
    /**
     * Static and public, so the value outlives a single instance; toggleFlashLight reads it to
     * choose the direction and the icon.
     */
    public static           boolean flashOn                    = false;
    private                 RedPacketBean redPacketBean;
    // 首次onResume时不重新加载扫码界面
    private                 boolean       skipNextResume       = true;
    private com.uuzuche.lib_zxing.activity.CaptureFragment  captureFragment;
    /**
     * Empty until handleScanResult accepts a code. The location event claims only when this is
     * non-empty, and scanCallback compares against it to tell whether the last result was taken.
     */
    private                 String        qrCode               = "";

    com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback scanCallback = new com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            showToast("解析二维码失败");
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result, int format) {
            // Wraps the result as result_type 1 so handleScanResult's success branch applies; a
            // failed analysis never reaches that method and is reported directly above.
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            bundle.putInt("result_format", format);
            handleScanResult(bundle);
            // Runs only after handleScanResult. Decoding restarts here only when the result was not
            // taken as a red-packet code; otherwise it restarts when the claim fails or on resume.
            if (!TextUtils.equals(result, qrCode)) {
                captureFragment.restartDecode();
            }
        }
    };

    // 获取红包
    private void requestRedPacket() {
        try {
            // Reached either straight from handleScanResult when location text already exists, or
            // from onEventMainThread once location finishes.
            JSONObject data = new JSONObject();
            data.put("qrCode", qrCode);
            data.put("userId", AppState.userId);
            data.put("organizationId", AppState.storeId);
            data.put("receiveConditions", 0);
            data.put("lng", AppState.longitude); //经度
            data.put("lat", AppState.latitude);//纬度
            ApiClient.postHongbao("dian", "getRedPacket", data, new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String mes) {
                    redPacketBean = JsonUtils.fromJson(mes, RedPacketBean.class);
                    // Only status 200 counts as a claim; any other status shows the server message
                    // and restarts decoding so the user can scan again.
                    if (redPacketBean.getStatus() == 200) {
                        try {
                            // The raw response, not the parsed bean, is what the dialog receives.
                            redPacketJson = new JSONObject(mes);
                            openGetPacketDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToast(activityContext, redPacketBean.getMessage());
                        captureFragment.restartDecode();
                    }
                }

                @Override
                public void onError(String mes) {
                    Log.i("cj", "getData: mes = " + mes);
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(mes, activityContext));
                    captureFragment.restartDecode();
                }
            });
        } catch (JSONException e) {
            Log.i("cj", "getData: e.getMessage() = " + e.getMessage());
            ToastUtil.showToast(activityContext, e.getMessage());
        }
    }

    private void loadSuppliersLogos() {
        ApiClient.postHongbao("dian", "getSuppliersLogo", new JSONObject(), new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String mes) {
                SuppliersLogoBean suppliersLogoBean = JsonUtils.fromJson(mes, SuppliersLogoBean.class);
                if (suppliersLogoBean.getStatus() == 200) {
                    for (int i = 0; i < suppliersLogoBean.getData().size(); i++) {
                        String logo = suppliersLogoBean.getData().get(i).getLogo();
                        switch (i) {
                            case 0:
                                loadLogo(logo, line1LeftIv);
                                break;
                            case 1:
                                loadLogo(logo, line1MidIv);
                                break;
                            case 2:
                                loadLogo(logo, line1RightIv);
                                break;
                            case 3:
                                loadLogo(logo, line2LeftIv);
                                break;
                            case 4:
                                loadLogo(logo, line2MidIv);
                                break;
                            case 5:
                                loadLogo(logo, line2RightIv);
                                break;
                        }
                    }
                } else {
                    ToastUtil.showToast(activityContext, suppliersLogoBean.getMessage());
                }
            }

            @Override
            public void onError(String mes) {
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(mes, activityContext));
            }
        });
    }

    private void showCaptureFragment() {
        // The fragment and its callback are created once and reused; later calls only put the same
        // instance back into container_fl.
        if (captureFragment == null) {
            captureFragment = new com.uuzuche.lib_zxing.activity.CaptureFragment();
            com.uuzuche.lib_zxing.activity.CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera_red_packet);
            captureFragment.setAnalyzeCallback(scanCallback);
        }
        // commitAllowingStateLoss lets this run from permission callbacks and onResume after the
        // activity state has been saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fl, captureFragment).commitAllowingStateLoss();
    }

    private void bindClickListeners() {
        backBtn.setOnClickListener(this);
        flashLightIv.setOnClickListener(this);
        ruleTv.setOnClickListener(this);
    }

    private void requestLocationPermission() {
        requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                // Starting location leads to the event handled in onEventMainThread, which sends
                // the claim for the stored qrCode.
                LocationHelper.startLocation(activityContext);
            }
            @Override
            public void onDenied(List<String> deniedList) {
                showToast("请在设置中打开定位服务，否则无法领红包哦");
                // Without location no claim is sent, so decoding restarts to let the user scan
                // again; qrCode keeps the last accepted value.
                captureFragment.restartDecode();
            }
        });
    }

    private void requestCameraPermission() {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onGranted() {
                showCaptureFragment();
            }
            @Override
            public void onDenied(List<String> deniedList) {
                showToast("未获取相机权限，无法扫码，请在设置中打开店管家相机权限");
                // Shown on both paths, so the screen keeps its scanner area either way.
                showCaptureFragment();
            }
        });
    }

    private void toggleFlashLight() {
        // Each call flips the torch through CodeUtils, the stored flag and the button icon
        // together.
        if (!flashOn) {
            // 开闪光灯
            com.uuzuche.lib_zxing.activity.CodeUtils.isLightEnable(true);
            flashOn = true;
            flashLightIv.setImageResource(R.drawable.btn_flashlight_s_on);
        } else {
            // 关闪光灯
            com.uuzuche.lib_zxing.activity.CodeUtils.isLightEnable(false);
            flashOn = false;
            flashLightIv.setImageResource(R.drawable.btn_flashlight_s_off);
        }
    }

    // 打开领取红包弹窗
    public void openGetPacketDialog() {
        Intent intent = new Intent(activityContext, ScanGetPackgetDialog.class);
        // params carries the whole claim response as JSON text for the dialog.
        intent.putExtra("comeFromWhere", 1);
        intent.putExtra("params", redPacketJson.toString());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.flash_light_iv:
                toggleFlashLight();
                break;
            case R.id.rule_tv:
                Intent intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.url_activity_rules));
                intent.putExtra("title", "活动规则");
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_red_packet);
        // Binding must come before bindClickListeners, which dereferences the bound fields.
        // EventBus registration comes before the camera request, so it is in place before any scan
        // can start location.
        ButterKnife.bind(this);
        bindClickListeners();
        EventBus.getDefault().register(this);
        requestCameraPermission();
        loadSuppliersLogos();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so no further events reach this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only the location-success message is handled, and empty location text after it counts as
        // a failed fix. The null check covers an event arriving while no fragment has been
        // created.
        if (event.getMsg().equals(MessageCollectUtil.LOCATION_BAIDU_SUCCESS)) {
            if (TextUtils.isEmpty(LocationHelper.getLocationText())) {
                showToast("定位失败");
                if (captureFragment != null) {
                    captureFragment.restartDecode();
                }
            } else {
                // With no accepted code there is nothing to claim, so the event is ignored.
                if (!TextUtils.isEmpty(qrCode)) {
                    requestRedPacket();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera-permission callback from onCreate already shows the fragment. Later resumes,
        // such as returning from the dialog or the rules page, put the capture fragment back into
        // its container.
        if (!skipNextResume) {
            showCaptureFragment();
        } else {
            skipNextResume = false;
        }
    }

    private void loadLogo(String path, ImageView logoIv) {
        // INVISIBLE keeps the slot's space so the row stays aligned; any non-empty logo also makes
        // partnerTv visible.
        if (TextUtils.isEmpty(path)) {
            logoIv.setVisibility(View.INVISIBLE);
        } else {
            logoIv.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(activityContext).load(PictureUtils.buildHongbaoUrl(path))
                    .placeholder(R.drawable.logo_redpaper_default)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(activityContext, 0))
                    .into(logoIv);
            if (partnerTv.getVisibility() != View.VISIBLE) {
                partnerTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleScanResult(Bundle bundle) {
        if (bundle.getInt("result_type") == 1) {
            String result = bundle.getString("result_string");
            int format = bundle.getInt("result_format");
            // && binds tighter than ||, so this accepts format 1 with a non-blank result, or
            // format 2 with any text. Example: format 1 with result "  " fails here and falls to
            // the format 1 branch below, which only shows a toast.
            if (format == 1 && !StringUtils.isBlank(result) || format == 2) {
                qrCode = result;
                if (TextUtils.isEmpty(LocationHelper.getLocationText())) {
                    // qrCode is already set, so the location event can claim it once a fix
                    // arrives.
                    requestLocationPermission();
                } else {
                    requestRedPacket();
                }
            } else if (format == 3) {
                showToast("无法识别");
            } else if (format == 1) {
                showToast("解析结果为一维码");
            }
        } else if (bundle.getInt("result_type") == 2) {
            showToast("解析二维码失败");
        }
    }
}
