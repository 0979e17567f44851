/*
 * Shows the store's payment QR code and keeps a server-side voice reminder setting for incoming
 * payments in step with a toggle. Setup builds the QR bitmap from AppState.groupId and puts the
 * store name and the same bitmap into two pairs of views. If AppState has no token, it fetches one
 * first. It then loads the reminder flag, sets the toggle and only then attaches the listener that
 * sends each change back. The save button renders saveContentLl into a new bitmap and stores it
 * through PhotoSaver.
 */
package com.example.kingnew.other.capital;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.DensityUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.LogoutHelper;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.http.ApiClient;
import com.example.torravel.myview.CustomActionBar;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.api2.CustomerApi;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import app.utils.PhotoSaver;

import org.json.JSONObject;

/**
 * 店管家收款码页面
 */
public class PaymentActivity extends BaseActivity {

    @Bind(R.id.qr_code_iv)
    ImageView qrCodeIv;
    @Bind(R.id.save_payment_code_btn)
    Button savePaymentCodeBtn;
    @Bind(R.id.action_bar_title)
    CustomActionBar actionBarTitle;
    @Bind(R.id.store_name_tv)
    TextView storeNameTv; // 店铺名
    @Bind(R.id.payment_reminder_tb)
    ToggleButton paymentReminderTb;
    @Bind(R.id.content_ll)
    ConstraintLayout contentLl;
    @Bind(R.id.top_ll)
    LinearLayout topLl;
    @Bind(R.id.store_name1_tv)
    TextView storeName1Tv;
    @Bind(R.id.qr_code1_iv)
    ImageView qrCode1Iv;
    @Bind(R.id.save_content_ll)
    ConstraintLayout saveContentLl;
    /**
     * Set once in initPaymentView; the save button does nothing while it is still null.
     */
    private Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        initPaymentView();
    }

    /**
     * The QR side length is 300 dp converted to pixels for this device, so the same code gets more
     * pixels on denser screens. One bitmap instance backs both qrCodeIv and qrCode1Iv.
     */
    private void initPaymentView() { // 载入付款二维码页面
        qrBitmap = CodeUtils.createImage("https://app.shop.example/mini/shouyin/" + AppState.groupId, DensityUtil.dpToPx(activityContext, 300.0F),
                null); // 构建二维码
        qrCodeIv.setImageBitmap(qrBitmap);
        qrCode1Iv.setImageBitmap(qrBitmap);
        storeNameTv.setText(AppState.storeName); // 设置店名
        storeName1Tv.setText(AppState.storeName); // 设置店名
        // The reminder flag is requested only once a token exists. With no token, fetchNewToken
        // calls loadVoiceRemindFlag from its success callback; on error the flag is never loaded
        // and the toggle stays unbound.
        if (StringUtils.isEmpty((Object) AppState.token)) {
            fetchNewToken();
        } else {
            loadVoiceRemindFlag();
        }
    }

    private void fetchNewToken() { // 获取新token
        // When AppState.password is empty or null, the password is sent as an empty string rather
        // than left out.
        Map<String, Object> p = new LinkedHashMap<>(4);
        if (!StringUtils.isEmpty((Object) AppState.password)) {
            p.put("password", AppState.password);
        } else {
            p.put("password", "");
        }
        showLoading();
        ApiClient.requestDefault("user", "get-new-token", p, new CommonOkhttpReqListener() {
            @Override
            public void onError(String message) {
                dismissLoading();
                ToastUtil.showAppToast(message);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject j = new JSONObject(response);
                    // optString yields an empty string when the key is absent, so AppState.token
                    // can still be empty here. Loading is not dismissed in this branch because
                    // loadVoiceRemindFlag shows and dismisses it.
                    AppState.token = j.optString("token");
                    loadVoiceRemindFlag();
                } catch (Exception e) {
                    dismissLoading();
                    ToastUtil.showAppToast(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新提醒按钮状态
     */
    private void updateReminderState(int status) {
        // status is 1 to switch the reminder on and 0 to switch it off; the toast and the locally
        // saved value follow the "data" field the server returns, not the value that was sent.
        showLoading();
        CustomerApi.fundsAccountApi.setReceiveStreamVoiceFlag(status, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                ToastUtil.showAppToast(msg);
                dismissLoading();
            }

            @Override
            public void onSuccess(String string) {
                try {
                    dismissLoading();
                    JSONObject j = new JSONObject(string);
                    int code = j.optInt("code");
                    // Only code 200 counts as success. Any other code shows the server's
                    // "message", or ToastUtil.defaultErrorMessage when that is empty or missing.
                    if (code == 200) {
                        int sReminder = j.optInt("data"); // 语音提醒同步
                        if (sReminder == 1) {
                            showToast("已开启");
                        } else {
                            showToast("已关闭");
                        }
                        LogoutHelper.saveReminderSwitch(sReminder, activityContext);
                    } else {
                        String errorMsg = StringUtils.isEmpty((Object) j.optString("message")) ? ToastUtil.defaultErrorMessage : j.optString("message"); // 显示后台返回的错误信息
                        showToast(errorMsg);
                    }
                } catch (Exception e) {
                    dismissLoading();
                    ToastUtil.showAppToast(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取语音提醒开关状态
     */
    private void loadVoiceRemindFlag() {
        showLoading();
        CustomerApi.fundsAccountApi.getReceiveStreamVoiceFlag(new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                dismissLoading();
                ToastUtil.showAppToast(msg);
            }

            @Override
            public void onSuccess(String string) {
                try {
                    dismissLoading();
                    JSONObject j = new JSONObject(string);
                    // optInt returns 0 for a missing or non-numeric "data", which leaves the
                    // toggle unchecked.
                    int data = j.optInt("data");
                    paymentReminderTb.setChecked(data == 1);
                    // The listener is attached only after setChecked, so setting the initial state
                    // does not send an update request back to the server.
                    bindReminderListener(); // 绑定
                } catch (Exception e) {
                    dismissLoading();
                    ToastUtil.showAppToast(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.save_payment_code_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.save_payment_code_btn:
                // 保存收款码区域的截图
                if (qrBitmap != null) {
                    // Only saveContentLl is captured, not the whole screen. The file name is the
                    // store name plus a fixed suffix.
                    Bitmap screenShot = takeScreenshot(saveContentLl);
                    PhotoSaver.saveBitmap(activityContext, screenShot, AppState.storeName + "店管家收款码");
                }
                break;
        }
    }

    private void bindReminderListener() { // 绑定收款播报监听器
        paymentReminderTb.setOnCheckedChangeListener((compoundButton, b) -> {
            // Maps the checked state to the server flag: checked sends 1, unchecked sends 0.
            int state = 0;
            if (b) {
                state = 1;
            }
            updateReminderState(state);
        });
    }

    public Bitmap takeScreenshot(View layout) {
        // Uses the view's current laid-out size. Before layout, width and height are 0 and
        // Bitmap.createBitmap throws IllegalArgumentException. draw renders the view and its
        // children onto the new bitmap's canvas.
        Bitmap screenShot = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShot);
        layout.draw(canvas);
        return screenShot;
    }

}
