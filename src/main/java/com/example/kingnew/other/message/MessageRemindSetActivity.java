/*
 * Lets the user switch four automatic SMS options and keeps each switch's detail rows in step with
 * it. onCreate binds views, attaches listeners, then loads the saved state into the toggles. Each
 * toggle's change listener shows or hides its three detail views and then calls onToggleChanged.
 * That method writes the changed local switch to AppState and storage or, for the check prompt,
 * sends state and signature through submitSign. A per-toggle flag in suppressFlags lets code move
 * a toggle without saving, and turning the check prompt on with no signature opens a dialog that
 * validates one before submitting.
 */
package com.example.kingnew.other.message;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.api2.ApiService;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.other.message.MessageSigntableActivity;
import com.example.torravel.other.message.SwitchSettingsHelper;
import com.example.torravel.other.message.SmsHelper;

import app.utils.SimpleTextWatcher;

import org.json.JSONObject;

/**
 * Screen for the message-reminder switches: three auto-send toggles kept in AppState and saved
 * locally, and a check-prompt toggle that is submitted to the server together with the SMS
 * signature.
 */
public class MessageRemindSetActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.auto_send_after_goodsout_tb)
    ToggleButton autoSendAfterGoodsoutTb;
    @Bind(R.id.auto_send_after_gathered_tb)
    ToggleButton autoSendAfterGatheredTb;
    @Bind(R.id.auto_send_after_refund_tb)
    ToggleButton autoSendAfterRefundTb;
    @Bind(R.id.goods_out_msg_tv)
    TextView goodsOutMsgTv;
    @Bind(R.id.goods_out_msg_divide)
    View goodsOutMsgDivide;
    @Bind(R.id.goods_out_msg_hith_tv)
    TextView goodsOutMsgHithTv;
    @Bind(R.id.receipt_msg_tv)
    TextView receiptMsgTv;
    @Bind(R.id.receipt_msg_divide)
    View receiptMsgDivide;
    @Bind(R.id.receipt_msg_hith_tv)
    TextView receiptMsgHithTv;
    @Bind(R.id.refund_msg_tv)
    TextView refundMsgTv;
    @Bind(R.id.refund_msg_divide)
    View refundMsgDivide;
    @Bind(R.id.refund_msg_hith_tv)
    TextView refundMsgHithTv;
    @Bind(R.id.signtable)
    TextView signtable;
    @Bind(R.id.go_signtable)
    LinearLayout goSigntable;
    @Bind(R.id.auto_send_check_prompt_tb)
    ToggleButton autoSendCheckPromptTb;
    @Bind(R.id.check_prompt_divide)
    View checkPromptDivide;
    @Bind(R.id.check_prompt_hith_tv)
    TextView checkPromptHithTv;
    @Bind(R.id.check_prompt_tv)
    TextView checkPromptTv;
    @Bind(R.id.rule_tv)
    TextView ruleTv;

    private final int flag = 0;

    /**
     * Every id here gets a suppress flag in initData; a toggle added to the layout without an
     * entry here will persist its initial setChecked call.
     */
    private int[] toggleIds = {
            R.id.auto_send_after_goodsout_tb, R.id.auto_send_after_gathered_tb,
            R.id.auto_send_after_refund_tb, R.id.auto_send_check_prompt_tb};
    /**
     * 为true时忽略该开关的下一次状态变化
     */
    private SparseBooleanArray suppressFlags = new SparseBooleanArray(8);

    /**
     * The listeners are bound before initData, so the initial setChecked calls also run the
     * visibility logic; the suppress flags keep them from saving or submitting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_remind);
        // bind must come before bindListeners, since the listeners are set on the fields it fills;
        // reversing them would act on null fields.
        ButterKnife.bind(this);
        bindListeners();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Raise every flag first, so that the setChecked calls below show or hide each group
        // without writing AppState or calling the server.
        for (int id : toggleIds) {
            suppressFlags.put(id, true);
        }

        // 初始化签名状态
        if (!StringUtils.isEmpty(AppState.smsSign)) {
            signtable.setText(AppState.smsSign);
        } else {
            // The placeholder is only display text; AppState.smsSign stays empty, and that empty
            // value is what later decides whether the sign dialog opens.
            signtable.setText("未填写");
        }

        String content = "勾选即代表同意《每月初自动发送对账短信协议》";
        SpannableString clickText = new SpannableString(content);
        // The span starts at the length of the fixed prefix and runs to the end of content, so
        // only the bracketed agreement title is clickable; if the prefix wording in content
        // changes but the length expression does not, the clickable range shifts.
        clickText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the span opens WebViewActivity with the rule page address, taken from a
                // string resource, under the url extra.
                Intent intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.url_auto_send_msg_rule));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the theme color without underline; super is called first so
                // the other paint settings from ClickableSpan remain.
                ds.setColor(getResources().getColor(R.color.the_theme_color));
                ds.setUnderlineText(false);
            }
        }, "勾选即代表同意".length(), clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleTv.setText(clickText);
        //链接变色与移动生效
        ruleTv.setMovementMethod(LinkMovementMethod.getInstance());
        //去除变色背景
        ruleTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Each setChecked fires the toggle's listener only if the value differs from the current
        // checked state; a toggle already in the right state keeps its detail views as inflated
        // and raises no event.
        autoSendAfterGoodsoutTb.setChecked(AppState.smsAfterGoodsOut);
        autoSendAfterGatheredTb.setChecked(AppState.smsAfterGathered);
        autoSendAfterRefundTb.setChecked(AppState.smsAfterRefund);
        // Only a debtSmsPerMonth of exactly 1 counts as on; every other value shows the toggle as
        // off.
        autoSendCheckPromptTb.setChecked(AppState.debtSmsPerMonth == 1);

        // Clearing the flags is needed because a toggle whose setChecked did not change state
        // never ran onToggleChanged to consume its flag; without this loop that toggle would
        // ignore the user's first real tap, neither saving nor submitting.
        for (int id : toggleIds) {
            suppressFlags.put(id, false);
        }
    }

    /**
     * 设置监听事件
     */
    private void bindListeners() {
        idBtnback.setOnClickListener(this);
        goSigntable.setOnClickListener(this);
        // Each toggle is paired with its own message view, divider and hint; this pairing decides
        // which group a toggle shows or hides.
        bindToggleListener(autoSendAfterGoodsoutTb,
                goodsOutMsgTv, goodsOutMsgDivide, goodsOutMsgHithTv);
        bindToggleListener(autoSendAfterGatheredTb,
                receiptMsgTv, receiptMsgDivide, receiptMsgHithTv);
        bindToggleListener(autoSendAfterRefundTb,
                refundMsgTv, refundMsgDivide, refundMsgHithTv);
        bindToggleListener(autoSendCheckPromptTb,
                checkPromptTv, checkPromptDivide, checkPromptHithTv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used in onClick for the signature screen; the label is
        // refreshed from AppState.smsSign rather than from data, and only on RESULT_OK, so a
        // cancelled return keeps the current label.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            signtable.setText(AppState.smsSign);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                finish();
                break;
            // 填写签名
            case R.id.go_signtable:
                Intent intent1 = new Intent(this, MessageSigntableActivity.class);
                startActivityForResult(intent1, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a non-cancelable dialog for entering the signature when the check prompt is turned on
     * with none stored; it closes either through a successful submitSign or through cancel, which
     * also reverts the toggle.
     */
    private void showSignDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(activityContext, R.style.CustomDialog).create();
        LayoutInflater inflater = (LayoutInflater) activityContext.getSystemService(activityContext.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_sign_layout, null);
        dialog.setView(layout);
        dialog.show();
        // With cancel disabled, a back press does not close it, so the toggle cannot be left on
        // without either a submitted signature or the cancel path.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The content is set on the window after show(), replacing the view given to setView; the
        // buttons and edit text below are looked up in dialog_sign_layout2.
        window.setContentView(R.layout.dialog_sign_layout2);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) activityContext.getResources().getDimension(R.dimen.common_dialog_width);
        window.setAttributes(lp);
        //确认按钮
        final Button confirmButton = (Button) dialog.findViewById(R.id.dialog_confirm_btn);
        //取消按钮
        final Button cancelButton = (Button) dialog.findViewById(R.id.dialog_cancel_btn);
        final ClearableEditText signEditText = (ClearableEditText) dialog.findViewById(R.id.sign_et);
        // The text is set before the watcher is attached, so this initial value does not run
        // afterTextChanged; the confirm button's starting enabled state comes from the layout.
        signEditText.setText(AppState.smsSign);
        signEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String contentName = signEditText.getText().toString();
                if (!TextUtils.isEmpty(contentName)) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sign = signEditText.getText().toString();
                // A validation failure leaves the dialog open with a toast; only a code 200 reply
                // closes it.
                checkSignAndSubmit(sign, dialog);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raising the flag before flipping the toggle back lets the listener update
                // visibility but makes onToggleChanged consume the flag and return, so cancelling
                // neither submits nor saves.
                suppressFlags.put(autoSendCheckPromptTb.getId(), true);
                autoSendCheckPromptTb.setChecked(!autoSendCheckPromptTb.isChecked());
                dialog.dismiss();
            }
        });
    }

    /**
     * 绑定开关事件
     */
    private void bindToggleListener(final ToggleButton toggleButton, final TextView textView,
                                    final View divide, final TextView hintTextView) {
        // onToggleChanged runs after visibility is updated, so visibility follows the toggle even
        // when the change is suppressed.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    textView.setVisibility(View.VISIBLE);
                    divide.setVisibility(View.VISIBLE);
                    hintTextView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                    divide.setVisibility(View.GONE);
                    hintTextView.setVisibility(View.GONE);
                }
                onToggleChanged(toggleButton);
            }
        });
    }

    private void setGroupVisibility(ToggleButton toggleButton, TextView textView,
                                    View divide, TextView hintTextView) {
        if (toggleButton.isChecked()) {
            textView.setVisibility(View.VISIBLE);
            divide.setVisibility(View.VISIBLE);
            hintTextView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            divide.setVisibility(View.GONE);
            hintTextView.setVisibility(View.GONE);
        }
    }

    private void checkSignAndSubmit(String sign, final Dialog dialog) {
        // Checks run in order: too short, too long, then character content; the first failure
        // shows its toast and returns without submitting.
        if (sign.length() < SmsHelper.MIN_SIGN_LENGTH) {
            ToastUtil.showAppToast("签名不能少于4个字");
            return;
        }
        if (sign.length() > SmsHelper.MAX_SIGN_LENGTH) {
            ToastUtil.showAppToast("签名不能多于8个字");
            return;
        }
        if (!StoreUtils.isValidSignText(sign)) {
            ToastUtil.showToast(activityContext, "签名处只可输入汉字");
            return;
        }
        submitSign(sign, dialog);
    }

    /**
     * 开关改变事件
     */
    @SuppressLint("CommitPrefEdits")
    private void onToggleChanged(ToggleButton togglebutton) {


        // A missing key reads as false from SparseBooleanArray, so toggles that were never flagged
        // go straight on; a raised flag is lowered here, so it swallows exactly one change.
        if (suppressFlags.get(togglebutton.getId())) {
            suppressFlags.put(togglebutton.getId(), false);
            return;
        }
        switch (togglebutton.getId()) {
            case R.id.auto_send_after_goodsout_tb:
                // Each of the three local switches updates its AppState field and then saves all
                // switch settings together through SwitchSettingsHelper.
                AppState.smsAfterGoodsOut = togglebutton.isChecked();
                SwitchSettingsHelper.saveSwitchSettings(activityContext);
                break;
            case R.id.auto_send_after_gathered_tb:
                AppState.smsAfterGathered = togglebutton.isChecked();
                SwitchSettingsHelper.saveSwitchSettings(activityContext);
                break;
            case R.id.auto_send_after_refund_tb:
                AppState.smsAfterRefund = togglebutton.isChecked();
                SwitchSettingsHelper.saveSwitchSettings(activityContext);
                break;
            case R.id.auto_send_check_prompt_tb:
                // Example: turning the prompt on with an empty signature opens the dialog; turning
                // it off, or on with a stored signature, submits at once with the current
                // AppState.smsSign, which may be empty when switching off.
                if (TextUtils.isEmpty(AppState.smsSign) && autoSendCheckPromptTb.isChecked()) {
                    showSignDialog();
                } else {
                    submitSign(AppState.smsSign, null);
                }
                break;
            default:
                break;
        }
    }

    private void submitSign(final String sign, final Dialog dialog) {

        // The state comes from the toggle as it is at the moment of the call, not from
        // AppState.
        final int state = autoSendCheckPromptTb.isChecked() ? 1 : 0;
        showLoading();
        // The request carries 1 or 0 and the given sign; the dialog is passed through so that only
        // a successful reply closes it.
        ApiService.organizationApi.updateDebtSmsPerMonth(state, sign, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                dismissLoading();
                // The msg argument is not shown; every path into onError displays the default
                // error message.
                showToast(ToastUtil.defaultErrorMessage);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    dismissLoading();
                    // checkResponse runs before the code check; an ApiException from it shows its
                    // own message and skips the AppState update.
                    ApiException.checkResponse(data);
                    JSONObject jsonObject = new JSONObject(data);
                    // AppState is updated only on code "200". On any failure the toggle keeps
                    // its new position, and the dialog, if any, stays open.
                    if ("200".equals(jsonObject.optString("code"))) {
                        ToastUtil.showAppToast(state == 1 ? "已开启" : "已关闭");
                        AppState.debtSmsPerMonth = state;
                        AppState.smsSign = sign;
                        dismissLoading();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else {
                        String msg=ToastUtil.defaultErrorMessage;
                        if(!TextUtils.isEmpty(jsonObject.optString("message"))) {
                            msg = jsonObject.optString("message");
                        }
                        showToast(msg);
                    }
                } catch (ApiException e) {
                    dismissLoading();
                    showToast(e.getMessage());
                    e.printStackTrace();
                } catch (Exception e) {
                    // Other exceptions, such as JSON parsing errors, route to onError, which
                    // dismisses loading and shows the default message.
                    onError(e.getMessage());
                    e.printStackTrace();
                }

            }
        });

    }
}
