/*
 * Collects an invited assistant's name, phone, confirmation code, remark and two permission flags,
 * and sends them through PresenterInviteInsider. Before a code is sent, the number is checked
 * against the account's own number and against the "assistants" list passed in. Sending starts a
 * countdown driven by handler messages that re-post themselves once a second. Submit is enabled
 * only while name, phone and code are all non-empty. On showInviteSuccess, a finish message goes
 * through the same handler.
 */
package com.example.kingnew.user.assistant;

import com.example.torravel.user.assistant.PermissionDetailActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.javabean.StoreMemberBean;
import com.example.torravel.myview.ClearableEditText;
import com.example.kingnew.present.PresenterInviteInsider;
import com.example.kingnew.view.InviteInsiderView;
import com.example.torravel.util.timearea.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.utils.SimpleTextWatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请店员页面功能实现
 */
public class InvideInsiderActivity extends BaseActivity implements InviteInsiderView,View.OnClickListener{

    @Bind(R.id.back_btn)
    Button backBtn;

    @Bind(R.id.insider_name)
    ClearableEditText insiderName;

    @Bind(R.id.insider_phone)
    ClearableEditText insiderPhone;

    @Bind(R.id.verification_code)
    ClearableEditText verificationCode;

    @Bind(R.id.button_sure_code)
    Button sureCodeBtn;

    @Bind(R.id.serviceAgreement_checked)
    CheckBox serviceAgreementChecked;

    @Bind(R.id.button_permission_detail)
    Button permissionDetailBtn;

    @Bind(R.id.view_own_cb)
    CheckBox viewOwnCb;

    @Bind(R.id.allow_adjust_stock_cb)
    CheckBox allowAdjustStockCb;

    @Bind(R.id.adjust_order_time_cb)
    CheckBox adjustOrderTimeCb;

    @Bind(R.id.stock_adjust_hint)
    TextView stockAdjustHint;

    @Bind(R.id.allow_adjust_stock_rl)
    RelativeLayout allowAdjustStockRl;

    @Bind(R.id.remark_content)
    EditText remarkContent;

    @Bind(R.id.text_time)
    TextView textTime;

    @Bind(R.id.button_submit)
    Button submitBtn;

    private PresenterInviteInsider inviteInsiderPresenter;
    /**
     * handleMessage switches on the literals 1 and 2, which equal MSG_COUNTDOWN and MSG_FINISH.
     */
    private static final int MSG_COUNTDOWN=1;
    private static final int MSG_FINISH=2;
    /**
     * Counts down to 0 and is reset to 60 on the following tick, so each send starts a full minute
     * again.
     */
    private int countdownSeconds=60;
    /**
     * The field is static, so it holds the handler of the most recently created instance; initData
     * assigns it in every onCreate.
     */
    private static Handler handler;
    private List<StoreMemberBean> storeMembers;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inviteInsiderPresenter=activityComponent.getInviteInsiderPresenter();
        inviteInsiderPresenter.setView(this);
        setContentView(R.layout.activity_invide_insider);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because the watchers are added to the bound fields.
        addTextWatchers();
        initData();
    }


    private void initData() {
        // Stays null when the extra is missing; sendVerificationCode checks it with
        // ListUtils.isEmpty before looping over it.
        storeMembers=(List<StoreMemberBean>)getIntent().getSerializableExtra("assistants");
        // Shows the time the screen opened, formatted as year-month-day hour:minute.
        textTime.setText(DateUtils.format(System.currentTimeMillis(),"yyyy-MM-dd HH:mm"));
        handler=new Handler(){

            @SuppressLint("SetTextI18n")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1:
                        // Trace: the send posts the first tick one second later, which takes 60 to
                        // 59 and shows "重新发送59". The tick that takes 1 to 0 still re-posts, and
                        // the next tick sees 0, re-enables the button and resets the count. The
                        // button is therefore re-enabled about 61 seconds after the send.
                        if(countdownSeconds>0) {
                            countdownSeconds--;
                            sureCodeBtn.setEnabled(false);
                            sureCodeBtn.setText("重新发送" + countdownSeconds);
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }else {
                            sureCodeBtn.setEnabled(true);
                            sureCodeBtn.setText("发送确认码");
                            countdownSeconds=60;
                        }
                        break;
                    case 2:
                        // MSG_FINISH closes the screen after a successful invite.
                        finish();
                        break;
                }
            }
        };

    }

    private void addTextWatchers() {
        insiderName.addTextChangedListener(inputWatcher);
        insiderPhone.addTextChangedListener(inputWatcher);
        verificationCode.addTextChangedListener(inputWatcher);
    }

    /**
     * The field initializer runs before onCreate, so the watcher already exists when
     * addTextWatchers attaches it to the three fields.
     */
    private SimpleTextWatcher inputWatcher=new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // All three texts must be non-empty; the remark and the checkboxes play no part. For
            // example, clearing only the code disables submit again.
            if(!TextUtils.isEmpty(insiderPhone.getText().toString())&&
                    !TextUtils.isEmpty(insiderName.getText().toString())&&
                    !TextUtils.isEmpty(verificationCode.getText().toString())){
                submitBtn.setEnabled(true);
            }else{
                submitBtn.setEnabled(false);
            }

        }
    };

    private void openPermissionDetail(){
        Intent intent=new Intent(this,PermissionDetailActivity.class);
        startActivity(intent);
    }

    /**
     * An empty number, the account's own number (compared with AppState.phoneNumber), or an existing
     * member's screen name stops the request before anything is sent.
     */
    private void sendVerificationCode() {
        String num=insiderPhone.getText().toString();
        if(TextUtils.isEmpty(num)){
            showToast("店员手机号不能为空");
        }else if(num.equals(AppState.phoneNumber)){
            showToast(getResources().getString(R.string.invite_insider));
        }else{
            // The number is compared with each member's screen name, because submitInvite sends
            // the phone as screenName.
            if(!ListUtils.isEmpty(storeMembers)) {
                for (StoreMemberBean memberBean : storeMembers) {
                    if (num.equals(memberBean.getScreenName())) {
                        ToastUtil.showToast(getContext(), "该账号已是您的店员，请勿重复邀请");
                        return;
                    }
                }
            }
            // This toast is shown as soon as the request is handed to the presenter, before any
            // reply.
            ToastUtil.showToast(this, "验证码已发送");
            inviteInsiderPresenter.onRequestVerificationCode(num);
            // The first countdown tick runs one second later, which is when the button is first
            // disabled.
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN,1000);
        }
    }

    private void submitInvite() {
        String remark=remarkContent.getText().toString();
        String name=insiderName.getText().toString();
        String phone=insiderPhone.getText().toString();
        String code=verificationCode.getText().toString();
        String viewOwn;
        // A checked viewOwnCb sends "0", and an unchecked one sends "1".
        if(viewOwnCb.isChecked()){
            viewOwn="0";
        }else{
            viewOwn="1";
        }
        // Store ids come from AppState, the phone is sent as screenName, and the status and role
        // are fixed to "0" and "assistant".
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("companyId",AppState.companyId);
        paramsMap.put("appId", AppState.appId);
        paramsMap.put("storeId", AppState.storeId);
        paramsMap.put("screenName", phone);
        paramsMap.put("name",name);
        paramsMap.put("status","0");
        paramsMap.put("userRole","assistant");
        paramsMap.put("viewOwn",viewOwn);
        paramsMap.put("verifyCode",code);
        paramsMap.put("comments",remark);
        int qx1,qx2;
        // Each checkbox becomes 1 or 0. For example, stock checked and time unchecked give
        // [{"isAdjustRepertory":1,"changeOrderTimeEnable":0}].
        qx1=(allowAdjustStockCb.isChecked()?1:0);
        qx2=(adjustOrderTimeCb.isChecked()?1:0);
        JSONArray jsonArrayService=new JSONArray();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("isAdjustRepertory",qx1);
            jsonObject.put("changeOrderTimeEnable",qx2);
            jsonArrayService.put(jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The JSONArray object itself goes into the map, while serviceContext is the plain string
        // "{}".
        paramsMap.put("permissions",jsonArrayService);
        paramsMap.put("serviceContext","{}");
        inviteInsiderPresenter.addInviteInsider(paramsMap);
    }

    @Override
    @OnClick({R.id.button_sure_code,R.id.button_permission_detail,R.id.button_submit,R.id.back_btn,R.id.allow_adjust_stock_rl})
    public void onClick(View v) {
        // BaseActivity's onClick runs first for every click before this switch handles the id.
        super.onClick(v);
        switch (v.getId()){
            case R.id.button_submit:
                /**
                 * 上传服务器，完成后提示已邀请
                 */
                submitInvite();
                break;
            case R.id.button_sure_code:
                /**
                 * 获得确认码，执行倒计时
                 */
                sendVerificationCode();
                break;
            case R.id.button_permission_detail:
                /**
                 * 显示权限说明
                 */
                openPermissionDetail();
                break;
            case R.id.back_btn:
                onBackClick();
                break;
            case R.id.allow_adjust_stock_rl:
                // A tap on the row flips the checkbox, so the whole row acts as its touch target.
                allowAdjustStockCb.setChecked(!allowAdjustStockCb.isChecked());
                break;
        }
    }


    @Override
    public void showInviteSuccess() {
        showToast("邀请成功");
        // finish happens when the queued MSG_FINISH message is handled on this handler's looper,
        // after the toast call has returned.
        handler.sendEmptyMessage(MSG_FINISH);
    }

    @Override
    public void hideLoading() {
        // The view's hideLoading maps to the base class's dismissLoading.
        dismissLoading();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
