/*
 * Composes and sends customer SMS from one screen, in two modes chosen by the launching intent:
 * ordinary messages the user writes, and locked reminder messages whose body and recipients come
 * from elsewhere. onCreate binds views, wires listeners, then loadIntentData fills the signature,
 * content and receivers. Text watchers keep the send button and the message count in step with the
 * inputs. Customers are passed to and from the picker screen through the static
 * CustomerSimpleCache.customerList, which is cleared in onDestroy. onClick runs the send checks
 * and hands the work to SmsHelper, whose callback resets the form or closes the screen.
 */
package com.example.torravel.other.message;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.customer.CustomerSelectActivity;
import com.example.torravel.basis.customer.CustomerSimpleCache;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.SensitiveWordFilter;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.CustomerSimpleBean;
import com.example.torravel.model.Constants;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.timearea.DateFormats;
import com.example.kingnew.other.message.MessageChargeActivity;
import com.example.kingnew.other.message.MessageChargeHistoryActivity;
import com.example.kingnew.other.message.MessageHistoryActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信
 */
public class MessageSendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The default mode when the intent has no "smsType" extra; the user can edit content and pick
     * a template.
     */
    public static final int TYPE_SEND = 1;
    public static final int TYPE_REMINDER = 2;  //欠款提醒
    /**
     * Handled by the non-reminder branch of loadIntentData, so content is locked, the template
     * picker is hidden and the count stays visible.
     */
    public static final int TYPE_CHARGE = 3;

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.msg_history)
    TextView msgHistory;
    @Bind(R.id.msg_protocol)
    TextView msgProtocol;
    @Bind(R.id.sign_et)
    ClearableEditText signEt;
    @Bind(R.id.hint_tv)
    TextView hintTv;
    @Bind(R.id.msg_edit)
    EditText msgEdit;
    @Bind(R.id.receiver_list_tv)
    TextView receiverListTv;    //收件人列表
    @Bind(R.id.receiver_list_ll)
    LinearLayout receiverListLl;
    @Bind(R.id.select_msg_template)
    TextView selectMsgTemplate; // 选择短信模版
    @Bind(R.id.msg_left)
    TextView msgLeft;
    @Bind(R.id.send_msg_btn)
    Button sendMsgBtn;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_preview)
    TextView tvPreview;
    @Bind(R.id.msg_edit_rl)
    RelativeLayout msgEditRl;
    @Bind(R.id.charge_history)
    TextView chargeHistory;
    @Bind(R.id.charge_now)
    TextView chargeNow;

    /**
     * The current recipients; null until loaded from the intent or the picker. A null or empty
     * list keeps the send button disabled and blocks sending.
     */
    private List<CustomerSimpleBean> customerList;
    @Bind(R.id.hint_tv_2)
    TextView hintTv2;

    /**
     * Set only in reminder mode, from a string resource plus the store contact, and written into
     * msgEdit once.
     */
    private String reminderText;
    /**
     * Passed to the customer picker so that in reminder mode it can limit its choices.
     */
    private boolean isOnlyReminders = false;

    /**
     * 短信类型 {@link #TYPE_SEND}, {@link #TYPE_REMINDER}
     */
    private int smsType;

    /**
     * 收件人列表或签名发生变化时，刷新发送按钮状态
     */
    private TextWatcher sendButtonWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires for both the receiver text and the signature box, so clearing either one
            // disables sending at once.
            updateSendButton();
        }
    };

    // 内容输入框不空，收件人列表不空，签名不空，发送按钮才可以点击
    private void updateSendButton() {
        // Called from several watchers and after loading, so any input change re-evaluates all
        // three conditions together.
        if (ListUtils.isEmpty(customerList) || TextUtils.isEmpty(msgEdit.getText()) || TextUtils
                .isEmpty(signEt.getText())) {
            sendMsgBtn.setEnabled(false);
        } else {
            sendMsgBtn.setEnabled(true);
        }
    }

    /**
     * 计算短信条数，每 70 字计一条，内容为空则计 0 条
     */
    private void updateMessageCount() {
        // Counts the text as it would be sent: the bracketed sign, the content, and the
        // unsubscribe suffix.
        String sign = signEt.getText().toString();
        // A placeholder sign stands in while the signature box is empty, so the count does not
        // drop when the sign is cleared.
        sign = TextUtils.isEmpty(sign) ? "短信签名" : sign;
        String content = msgEdit.getText().toString();
        content = "【" + sign + "】" + content;
        content = SmsHelper.appendUnsubscribe(content);
        int length = content.length();
        // Rounds up: a length of 2 × CHARS_PER_SMS gives 2, and one more character gives 3.
        int number = length / SmsHelper.CHARS_PER_SMS;
        if (length % SmsHelper.CHARS_PER_SMS != 0) {
            number++;
        }
        // Without this the sign and suffix alone would count as at least one message even with no
        // content typed.
        if(TextUtils.isEmpty(msgEdit.getText().toString())){
            number = 0;
        }
        // In reminder mode this view is hidden, but the count is still computed.
        tvTotal.setText("计 " + number + " 条短信");
    }

    /**
     * Reads the mode and any preselected customers, sets up the screen for that mode, then syncs
     * the sign, quota, send button and count; it runs once from onCreate, after the listeners are
     * attached.
     */
    @SuppressLint("SetTextI18n")
    private void loadIntentData() {
        // Loads the sensitive word map that the send check later consults.
        resetSmsState();
        Intent intent = getIntent();
        smsType = intent.getIntExtra("smsType", TYPE_SEND);
        // Unchecked cast of a serializable extra; it may be null, which the ListUtils.isEmpty
        // checks below accept.
        customerList = (List<CustomerSimpleBean>) intent.getSerializableExtra("customerList");
        // In ordinary mode, customers passed in fix the recipients: the receiver view is disabled
        // and its arrow removed, so the picker cannot be opened from it.
        if (smsType == TYPE_SEND) {
            if (!ListUtils.isEmpty(customerList)) {
                receiverListTv.setEnabled(false);
                receiverListTv.setCompoundDrawables(null, null, null, null);
                SpannableString ss = StringUtils.buildSpannable(customerList.get(0).getCustomerName(),
                        true, R.color.black, android.R.color.transparent, 0);
                // Clearing before appending replaces the text with the spannable.
                // updateReceiverText below overwrites this with the full list.
                receiverListTv.setText("");
                receiverListTv.append(ss);
            }
        } else {
            // 欠款提醒
            if (smsType == TYPE_REMINDER) {
                // The reminder text names the store contact, or says it is not set when
                // AppState.storeContactInfo is empty.
                if (TextUtils.isEmpty(AppState.storeContactInfo)) {
                    reminderText = getString(R.string.msg_reminder) + "未设置";
                } else {
                    reminderText = getString(R.string.msg_reminder) + AppState.storeContactInfo;
                }
                // The count is hidden and the second hint shown instead, since the reminder body
                // is fixed.
                isOnlyReminders = true;
                hintTv2.setVisibility(View.VISIBLE);
                tvTotal.setVisibility(View.GONE);
            } else {
                hintTv2.setVisibility(View.GONE);
                tvTotal.setVisibility(View.VISIBLE);
            }
            // Only reminders set reminderText, so TYPE_CHARGE keeps an empty, locked content box.
            if (!TextUtils.isEmpty(reminderText)) {
                msgEdit.setText(reminderText);
            }
            // 不允许 用户 编辑内容
            msgEdit.setEnabled(false);
            // 不允许 选择模板
            selectMsgTemplate.setVisibility(View.GONE);
        }

        // Runs after the mode branches so the reminder case with no customers can show its
        // empty-list text.
        updateReceiverText();
        // 获取短信签名
        String sign = AppState.smsSign;
        // Triggers the signature watcher, so the send button state is refreshed here as well.
        signEt.setText(sign);
        // AppState.smsSign must not be null here, because sign.length() is called on it.
        signEt.setSelection(sign.length());

        // 刷新剩余条数
        msgLeft.setText(getString(R.string.sms_quantity_left).replace("x", "0"));
        // The view shows 0 until the quota request answers.
        refreshRemainingQuantity();

        // Called last so the button and count reflect the sign, content and receivers set above.
        updateSendButton();
        updateMessageCount();
    }

    /**
     * Reloads the sensitive word list each time the screen loads its intent data.
     */
    private void resetSmsState() {
        SensitiveWordFilter.loadSensitiveWords();
    }

    /**
     * Shows the final text as the recipient would see it, with a placeholder sign when none is
     * entered.
     */
    private void showPreviewDialog() {
        final Dialog dialog = new AlertDialog.Builder(activityContext, R
                .style.CustomDialog).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The views are looked up only after the preview layout is set, so findViewById resolves
        // inside that layout.
        dialog.setContentView(R.layout.dialog_sms_preview);

        Button btnClose = (Button) dialog.findViewById(R.id.btn_close);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        String sign = signEt.getText().toString();
        sign = TextUtils.isEmpty(sign) ? "短信签名" : sign;
        String content = msgEdit.getText().toString();
        content = "【" + sign + "】" + content;
        // The preview leaves out the unsubscribe suffix for reminders. The count in
        // updateMessageCount always includes it, but tvTotal is hidden for reminders.
        if (smsType != TYPE_REMINDER) {
            content = SmsHelper.appendUnsubscribe(content);
        }
        tvContent.setText(content);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, because each listener is attached to a bound view field.
     */
    private void bindListeners() {
        idBtnback.setOnClickListener(this);
        msgHistory.setOnClickListener(this);
        receiverListTv.setOnClickListener(this);
        selectMsgTemplate.setOnClickListener(this);
        receiverListLl.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        msgEditRl.setOnClickListener(this);
        // Toggles the content hint, then recomputes the send button and message count on every
        // edit.
        msgEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(msgEdit.getText().toString())) {
                    hintTv.setVisibility(View.VISIBLE);
                } else {
                    hintTv.setVisibility(View.INVISIBLE);
                }
                updateSendButton();
                updateMessageCount();
            }
        });
        // Any setText on the receiver view, including from updateReceiverText, re-checks the send
        // button.
        receiverListTv.addTextChangedListener(sendButtonWatcher);
        signEt.addTextChangedListener(sendButtonWatcher);
        msgProtocol.setOnClickListener(this);
        sendMsgBtn.setOnClickListener(this);
        chargeHistory.setOnClickListener(this);
        chargeNow.setOnClickListener(this);
    }

    /**
     * Joins names with "、" and adds a total for more than one: names A, B, C give "A、B、C（共3人）",
     * and a single A gives just "A".
     */
    private void updateReceiverText() {
        // 选择完客户返回 判断不为空
        if (!ListUtils.isEmpty(customerList)) {
            StringBuilder sb = new StringBuilder("");
            for (CustomerSimpleBean customerSimpleBean : customerList) {
                sb.append(customerSimpleBean.getCustomerName()).append("、");
            }
            // Removes the separator left after the last name; the list is non-empty here, so end
            // is at least 1.
            int end = sb.length();
            sb.replace(end - 1, end, "");
            if (customerList.size() > 1) {
                sb.append("（").append("共").append(customerList.size()).append("人").append("）");
            }
            SpannableString ss = StringUtils.buildSpannable(sb.toString(), true, R
                    .color.black, android.R.color.transparent, 0);
            receiverListTv.setText("");
            receiverListTv.append(ss);
            // 欠款提醒时收件人为空
        } else if (smsType == TYPE_REMINDER) {
            // Reminder mode with no recipients shows a fixed notice and disables the picker;
            // ordinary mode with an empty list leaves the text as it was.
            receiverListTv.setText("无欠款客户");
            receiverListTv.setEnabled(false);
            receiverListTv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 刷新剩余条数
     */
    private void refreshRemainingQuantity() {
        // Asks the server for the remaining quota and shows it in msgLeft; errors are shown as
        // toasts.
        SmsHelper.queryQuota(activityContext, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(error, activityContext));
            }

            @Override
            public void onSuccess(String jsonResult) {
                dismissLoading();
                try {
                    // An error response raises ApiException, which skips the update and toasts its
                    // message.
                    ApiException.checkResponse(jsonResult, activityContext);
                    JSONObject jsonObj;
                    jsonObj = new JSONObject(jsonResult);
                    // The server's "quantity" field is stored in AppState.smsQuantity.
                    // Negative values are clamped to 0 so the display never shows a negative
                    // remaining count.
                    AppState.smsQuantity = jsonObj.getLong("quantity");
                    if (AppState.smsQuantity < 0) {
                        AppState.smsQuantity = 0L;
                    }
                    msgLeft.setText(getString(R.string.sms_quantity_left).replace("x", AppState.smsQuantity + ""));
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON parse failure is routed to onError with a fixed message, so it ends
                    // as a toast too.
                    onError("更新剩余短信条数失败");
                }
            }
        });
    }

    /**
     * Request codes match those used in onClick: 1 for the customer picker, 2 for templates, 3 for
     * the recharge screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing, so the previous recipients or content stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 选择客户
                    customerList = CustomerSimpleCache.customerList;
                    // An empty or null picker result becomes a new empty list, which keeps sending
                    // disabled.
                    if (ListUtils.isEmpty(customerList)) {
                        customerList = new ArrayList<>();
                    } else {
                        boolean deleted = false;
                        int deNum = 0;
                        // 去除手机号码无效的客户
                        for (Iterator<CustomerSimpleBean> it = customerList.iterator(); it.hasNext(); ) {
                            CustomerSimpleBean customerSimpleBean = it.next();
                            // Customers whose screen name is not a mobile number are dropped. The
                            // list is the one held by CustomerSimpleCache, so it shrinks in place.
                            if (!StringUtils.isMobileNumber(customerSimpleBean.getScreenName())) {
                                it.remove();
                                deleted = true;
                                deNum++;
                            }
                        }
                        // One toast reports how many were dropped, for example 2 invalid numbers
                        // put "2" in place of the "x" in the resource string.
                        if (deleted) {
                            String dNum = getString(R.string.sms_phone_num_filte).replace("x", deNum + "");
                            ToastUtil.showToast(activityContext, dNum);
                        }
                    }
                    // 显示用户列表
                    updateReceiverText();
                    break;

                case 2:
                    // 选择短信模板
                    String msgTemplate = data.getStringExtra("msgTemplate");
                    if (!TextUtils.isEmpty(msgTemplate)) {
                        // Templates carry a literal "【短信签名】" placeholder. It is removed because
                        // the sign is added separately, and "店铺名" is replaced with
                        // AppState.storeName.
                        msgTemplate = msgTemplate.replace("【短信签名】", "");
                        msgTemplate = msgTemplate.replace("店铺名", AppState.storeName);
                        msgEdit.setText(msgTemplate);
                        msgEdit.setSelection(msgTemplate.length()); // 光标移到最后

                    }
                    break;
                // Returning from recharging reloads the quota, since it may have changed.
                case 3:
                    refreshRemainingQuantity();
                    break;
            }
        }
    }

    /**
     * The keyboard is hidden after the back handling, using the content box's window token.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(msgEdit.getWindowToken(), 0);
    }

    /**
     * Dispatches all click listeners set in bindListeners by view id.
     */
    @Override
    @SuppressLint("CommitPrefEdits")
    public void onClick(View v) {
        // The handling is posted to the view's queue, so it runs after the current touch event
        // ends and after the keyboard is hidden.
        v.post(new Runnable() {
            @Override
            public void run() {
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(msgEdit.getWindowToken(), 0);
                switch (v.getId()) {
                    case R.id.id_btnback:
                        onBackPressed();
                        break;

                    // Tapping the area around the content box focuses it and opens the keyboard.
                    case R.id.msg_edit_rl:
                        msgEdit.requestFocus();
                        imm.showSoftInput(msgEdit, 2);
                        break;

                    case R.id.msg_history:
                        // 短信历史
                        Intent msgHistoryIntent = new Intent(activityContext, MessageHistoryActivity.class);
                        startActivity(msgHistoryIntent);
                        break;

                    case R.id.msg_protocol:
                        // 使用规范
                        String url = getString(R.string.url_sms_protocol);
                        String title = getString(R.string.title_sms_protocol);
                        Intent webViewIntent = new Intent(activityContext, WebViewActivity.class);
                        webViewIntent.putExtra("url", url);
                        webViewIntent.putExtra("title", title);
                        startActivity(webViewIntent);
                        break;

                    case R.id.receiver_list_ll:
                        // 选择收件人
                        Intent intent = new Intent(activityContext, CustomerSelectActivity.class);
                        intent.putExtra("isFromSendSMS", true);
                        intent.putExtra("isOnlyReminders", isOnlyReminders);
                        // The current list goes out through the static cache, and the picker's
                        // result comes back through the same field in onActivityResult.
                        CustomerSimpleCache.customerList = customerList;
                        startActivityForResult(intent, 1);
                        break;

                    case R.id.select_msg_template:
                        // 选择短信模板
                        Intent intent2 = new Intent(activityContext, MessageTemplateActivity.class);
                        startActivityForResult(intent2, 2);
                        break;
                    case R.id.send_msg_btn:
                        // The send path runs its checks in order, and any failure shows a toast
                        // and returns from run before loading starts.
                        final String sign = signEt.getText().toString();
                        if (!SmsHelper.validateSign(activityContext, sign)) {
                            return;
                        }
                        //联系人不能为空
                        if (ListUtils.isEmpty(customerList)) {
                            // The button is normally disabled for an empty list, so this guards
                            // clicks that arrive before the watcher updates it.
                            ToastUtil.showToast(activityContext, "收件人列表不能为空");
                            return;
                        }
                        // The sign and content are checked together, so brackets or the blocked
                        // word in the signature also stop the send.
                        String msg = sign + "\n" + msgEdit.getText().toString();
                        if (!TextUtils.isEmpty(msg)) {
                            // Brackets are refused because the sent text wraps the sign in 【 】
                            // itself, as the count and preview show.
                            if (msg.contains("【") || msg.contains("】")) {
                                ToastUtil.showToast(activityContext, "发送失败，短信内容不能含有【 】符号");
                                return;
                            }

                            if (msg.contains("欠款")) {
                                ToastUtil.showToast(activityContext, "发送失败，短信内容不能含有“欠款”两个字");
                                return;
                            }
                        }
                        //敏感字过滤
                        if (!ListUtils.isEmpty(SensitiveWordFilter.sensitiveWordMap)
                                && SensitiveWordFilter.isSensitive(msg)) {
                            // All matched sensitive words are joined into one toast.
                            String sensitiveWord = SensitiveWordFilter.joinWords(SensitiveWordFilter.getSensitiveWords(msg));
                            ToastUtil.showToast(activityContext, "发送失败，因含有敏感词“" + sensitiveWord + "”");
                            return;
                        }
                        // 保存签名
                        SignManager.saveSign(activityContext, sign);
                        // Ids and account amounts are built in the same order as customerList, so
                        // the two lists line up index by index.
                        List<String> customerIds = new ArrayList();
                        for (CustomerSimpleBean customerSimpleBean : customerList) {
                            customerIds.add(customerSimpleBean.getCustomerId());
                        }
                        List<String> moneys = new ArrayList();
                        for (CustomerSimpleBean customerSimpleBean : customerList) {
                            moneys.add(customerSimpleBean.getAccount());
                        }
                        // 发送短信
                        showLoading();
                        // The button stays disabled until the callback's hideProgress, which stops
                        // a second send while one is running.
                        sendMsgBtn.setEnabled(false);

                        // SmsHelper decides which of these callbacks to call; only hideProgress
                        // clears loading and re-enables the button.
                        SmsHelper.SmsSendCallback callback = new SmsHelper.SmsSendCallback() {
                            @Override
                            public void hideProgress() {
                                dismissLoading();
                                sendMsgBtn.setEnabled(true);
                            }

                            @Override
                            public void onSent(String message) {
                                // After a reminder sends successfully and no binding exists, the
                                // current year and month are stored per account. The keys are
                                // userId + "year" and userId + "month" in the
                                // SP_NAME_COMPANY preferences.
                                if (smsType == TYPE_REMINDER) {
                                    // The stored year and month use the shared date formats, so
                                    // they match values read elsewhere under the same keys.
                                    if (!AppState.isBound) {
                                        Calendar calendar = Calendar.getInstance();
                                        long timestamp = calendar.getTimeInMillis();
                                        String currentYearStr = DateFormats.yearFormat.format(Long.valueOf(timestamp));
                                        String currentMonthStr = DateFormats.monthFormat.format(Long.valueOf(timestamp));
                                        SharedPreferences sharedPreferences = getSharedPreferences(Constants.SP_NAME_COMPANY, MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString(AppState.userId + "year", currentYearStr);
                                        editor.putString(AppState.userId + "month", currentMonthStr);
                                        editor.apply();
                                    }
                                }
                                ToastUtil.showToast(activityContext, message);
                                // This shows the cached AppState.smsQuantity, which may still
                                // be the count from before the send. For ordinary SMS,
                                // refreshRemainingQuantity below then fetches the real value.
                                msgLeft.setText(getString(R.string.sms_quantity_left).replace("x", AppState.smsQuantity + ""));
                                // A reminder closes the screen after success, and an ordinary send
                                // clears the form so it can be reused.
                                if (smsType == TYPE_REMINDER) {
                                    finish();
                                } else {
                                    // 发送完成要置为空
                                    msgEdit.setText("");
                                    // Clearing the receiver text also refreshes the send button
                                    // through its watcher, leaving it disabled.
                                    receiverListTv.setText("");
                                    customerList = new ArrayList<>();
                                    refreshRemainingQuantity();
                                }
                            }

                            @Override
                            public void onError(String message) {
                                ToastUtil.showToast(activityContext, message);
                            }

                            @Override
                            public void showWarning(String message) {
                                ToastUtil.showToast(activityContext, message);
                            }
                        };

                        // Reminders send amounts and fixed resource text with the store contact
                        // appended, while ordinary sends pass the typed content and smsType.
                        if (smsType == TYPE_REMINDER) {
                            // 欠款提醒
                            SmsHelper.sendSmsWithApp(1,
                                    5, activityContext, customerIds,
                                    moneys, signEt.getText().toString(),
                                    "对账单：" + getString(R.string.sms_reminders_content1),
                                    getString(R.string.sms_reminders_content2),
                                    getString(R.string.sms_reminders_content3_1),
                                    getString(R.string.sms_reminders_content3_2) + AppState.currentStore.getContactInfo(),
                                    callback);
                        } else {
                            // 发送短信
                            SmsHelper.sendSmsRecord(1,
                                    smsType, true, activityContext,
                                    customerIds, sign, msgEdit.getText().toString(),
                                    callback);
                        }
                        break;

                    case R.id.tv_preview:
                        showPreviewDialog();
                        break;

                    case R.id.charge_history:
                        Intent chargeHistoryIntent = new Intent(activityContext, MessageChargeHistoryActivity.class);
                        startActivity(chargeHistoryIntent);
                        break;

                    case R.id.charge_now:
                        Intent intent3 = new Intent(activityContext, MessageChargeActivity.class);
                        startActivityForResult(intent3, 3);
                        break;

                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_send);
        // Binding must come first, since bindListeners and loadIntentData use the bound view
        // fields.
        ButterKnife.bind(this);
        bindListeners();
        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        // Clears the static picker cache so the recipient list is not kept after the screen is
        // gone.
        CustomerSimpleCache.customerList = null;
        super.onDestroy();
    }

}
