/*
 * Shows one customer's details and lets the user call them, text them, send a debt reminder, open
 * their account history, edit them, or switch a scattered customer on or off. onCreate binds the
 * views, wires the listeners, then initFromIntent reads the intent extras, picks the scattered or
 * regular layout, starts the presenter load and draws the debt row. The loaded record arrives in
 * onGetCustomerMessageSuccess, which fills in the rest. customerAccount is shared state: it drives
 * refreshDebtView and the reminder text, and it is replaced when the account screen returns. The
 * reminder path checks the signature, shows a confirm dialog, queries the quota, then calls
 * sendReminderSms.
 */
package com.example.kingnew.basis.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.kingnew.basis.goodsitem.GoodsImageActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.common.number.TextViewUtil;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.CustomerMessageBean;
import com.example.torravel.javabean.CustomerSimpleBean;
import com.example.torravel.javabean.PlantCropBean;
import com.example.torravel.myview.CustomToggleButton;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.other.message.MessageChargeActivity;
import com.example.torravel.other.message.MessageSendActivity;
import com.example.torravel.other.message.SmsHelper;
import com.example.kingnew.present.PresenterCustomerMessage;
import com.example.kingnew.presenter.CustomerMessagePresenter;
import com.example.kingnew.view.CustomerMessageView;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.timearea.DateFormats;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerMessageActivity extends BaseActivity implements View.OnClickListener, CustomerMessageView, CommonDialog.CommonDialogListener, CustomToggleButton.OnToggleChangeListener {

    /**
     * Request codes for startActivityForResult, told apart again in onActivityResult.
     */
    private static final int REQUEST_EDIT_CUSTOMER = 1;
    private static final int REQUEST_CUSTOMER_ACCOUNT = 2;

    /**
     * Passed to CommonDialog.setListener and handed back to commonDialogBtnOkListener as
     * requestCode, so the shared listener knows which dialog was confirmed.
     */
    private static final int DIALOG_CALL = 1;
    private static final int DIALOG_SMS = 2;

    @Bind(R.id.actionbar_title)
    TextView titleName;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.scattered_customer_divier)
    Space scatteredCustomerDivier;
    @Bind(R.id.username_tv)
    TextView usernameTv;
    @Bind(R.id.user_name_hint_tv)
    TextView userNameHintTv;
    @Bind(R.id.countval_name_tv)
    TextView countvalNameTv;
    @Bind(R.id.edit_scattered_btn)
    Button editscatteredBtn;
    @Bind(R.id.edit_btn)
    Button editBtn;
    @Bind(R.id.plant_crop_tv)
    TextView plantCropTv;
    @Bind(R.id.plant_crop_ll)
    LinearLayout plantCropLl;
    @Bind(R.id.telphone)
    TextView telphone;
    @Bind(R.id.callone)
    ImageView callone;
    @Bind(R.id.telphone_ll)
    LinearLayout telphoneLl;
    @Bind(R.id.cityselect)
    TextView cityselect;
    @Bind(R.id.districtselect)
    TextView districtselect;
    @Bind(R.id.street1)
    TextView street1;
    @Bind(R.id.districtselect_ll)
    LinearLayout districtselectLl;
    @Bind(R.id.street1_ll)
    LinearLayout street1Ll;
    @Bind(R.id.selectplace_ll)
    LinearLayout selectplaceLl;
    @Bind(R.id.countval)
    TextView countval;
    @Bind(R.id.comments)
    TextView comments;
    @Bind(R.id.comments_ll)
    LinearLayout commentsLl;
    @Bind(R.id.id_customeraccount)
    Button idCustomeraccount;
    @Bind(R.id.customer_name_ll)
    LinearLayout customerNameLl;
    @Bind(R.id.enable_status_tv)
    TextView enableStatusTv;
    @Bind(R.id.enable_toggle_btn)
    CustomToggleButton enableToggleBtn;
    @Bind(R.id.customer_image_ll)
    LinearLayout customerImageLl;
    @Bind(R.id.isidentify_name)
    TextView isidentify_name;
    @Bind(R.id.isidentify_idcard)
    TextView isidentify_idcard;
    @Bind(R.id.isidentify_idcard2)
    TextView isidentify_idcard2;
    @Bind(R.id.halflength_ly)
    LinearLayout halflength_ly;
    @Bind(R.id.isidentify_ll)
    LinearLayout isidentify_Ll;
    @Bind(R.id.customer_image_iv)
    ImageView customerImageIv;
    @Bind(R.id.img_yishiming)
    ImageView img_yishiming;
    @Bind(R.id.noidentify_ll)
    LinearLayout noidentify_Ll;
    @Bind(R.id.id_card_tv)
    TextView idCardTv;
    @Bind(R.id.id_card_ll)
    LinearLayout idCardLl;
    @Bind(R.id.ls_customer_ll)
    LinearLayout lsCustomerLl;
    @Bind(R.id.ls_user_name_tv)
    TextView lsUserNameTv;
    @Bind(R.id.ls_countval_name_tv)
    TextView lsCountvalNameTv;
    @Bind(R.id.ls_count_val_tv)
    TextView lsCountValTv;
    @Bind(R.id.ls_enable_status_tv)
    TextView lsEnableStatusTv;
    @Bind(R.id.ls_enable_toggle_btn)
    CustomToggleButton lsEnableToggleBtn;
    @Bind(R.id.ls_disable_tip_tv)
    TextView lsDisableTipTv;
    @Bind(R.id.disable_tip_tv)
    TextView disableTipTv;
    @Bind(R.id.send_msg_ll)
    LinearLayout sendMsgLl;
    @Bind(R.id.send_msg_iv)
    ImageView sendMsgIv;
    @Bind(R.id.reminders_ll)
    LinearLayout remindersLl;
    @Bind(R.id.reminders_iv)
    ImageView remindersIv;
    @Bind(R.id.send_msg_btn)
    Button sendMsgBtn;
    @Bind(R.id.edit_ll)
    LinearLayout editLl;
    @Bind(R.id.reminders_btn)
    Button remindersBtn;
    @Bind(R.id.com_customer_ll)
    ScrollView comCustomerLl;
    @Bind(R.id.total_point_ll)
    LinearLayout totalPointLl;
    @Bind(R.id.total_point_tv)
    TextView totalPointTv;
    @Bind(R.id.common_bottom_ll)
    LinearLayout commonBottomLl;
    @Bind(R.id.company_customer_sub_info_ll)
    LinearLayout companyCustomerSubInfoLl;
    @Bind(R.id.unit_name_et)
    TextView unitNameEt;
    @Bind(R.id.company_phone_tv)
    TextView companyPhoneTv;
    @Bind(R.id.social_idno_et)
    TextView socialIdnoEt;
    @Bind(R.id.countval_ll)
    LinearLayout countvalLl;
    @Bind(R.id.company_count_val)
    TextView companyCountVal;
    @Bind(R.id.company_countval_name_tv)
    TextView companyCountvalNameTv;
    @Bind(R.id.company_total_point_tv)
    TextView companyTotalPointTv;


    /**
     * Created in initFromIntent, which also attaches this activity as its view before the first
     * request.
     */
    private PresenterCustomerMessage presenter;
    private CommonDialog callDialog;
    private CommonDialog smsDialog;
    /**
     * Chosen from the intent. True selects the ls layout and the edit/save status button; false
     * selects the scroll view and bottom bar.
     */
    private boolean isScatteredCustomer = false;
    /**
     * Defaults to true when the extra is absent. For a regular customer, true disables the
     * message, reminder and call controls.
     */
    private boolean isPhone = true;
    private String customerId;
    /**
     * Amount as a numeric string. Above zero it is a debt; zero or below is shown as a balance
     * with its sign flipped. The account screen can replace it.
     */
    private String customerAccount;
    /**
     * Seeded from the intent extra, where 1 means enabled, then overwritten by the loaded record's
     * status.
     */
    private boolean isEnabled = false;
    private String customerName;
    /**
     * Set when the account screen returns OK, so onBackPressed passes RESULT_OK to the caller.
     */
    private boolean accountChanged = false;

    /**
     * Read in initFromIntent before refreshDebtView runs, because that method colours the debt and
     * balance labels with them.
     */
    private int themeColor;
    private int grayColor;
    private int roundCornerDp;
    /**
     * Built together with smsDialog and sent by sendReminderSms. The send path only opens after
     * showSmsDialog has filled it.
     */
    private String reminderMessage = "";
    /**
     * Stays null until the first successful load. The portrait tap checks it for that reason.
     */
    private CustomerMessageBean customerBean;

    /**
     * ACTION_CALL dials straight away. Without CALL_PHONE permission the method returns silently,
     * so it is only called from the permission grant callback.
     */
    private void callPhone(String phoneNumber) {
        Uri uri = Uri.parse("tel:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        startActivity(intent);
    }

    /**
     * The dialog is created once and its content is set only then. Later calls reuse the first tip
     * text.
     */
    private void showCallDialog(String tip) {
        if (callDialog == null) {
            callDialog = new CommonDialog();
            callDialog.setTitle("提示");
            callDialog.setContent(tip);
            callDialog.setListener(this, DIALOG_CALL);
        }
        DialogUtil.showDialog(getSupportFragmentManager(), callDialog, CommonDialog.DIALOG_TAG);
    }


    /**
     * Reads the customer id, amount, name and flags from the intent, then sets up the layout for
     * the customer type. The amount must parse as a double, for example "120.5", or
     * Double.parseDouble throws here and again in refreshDebtView.
     */
    @SuppressLint("SetTextI18n")
    private void initFromIntent() {
        presenter = new CustomerMessagePresenter(activityContext);
        presenter.setView(this);
        Intent intent = getIntent();
        customerId = intent.getStringExtra("customerId");
        customerAccount = intent.getStringExtra("customeraccount");
        customerName = intent.getStringExtra("customerName");

        isScatteredCustomer = intent.getBooleanExtra("isScatteredCustomer", false);
        isPhone = intent.getBooleanExtra("isphone", true);
        isEnabled = intent.getIntExtra("isEnabled", 0) == 1;

        roundCornerDp = activityContext.getResources().getInteger(R.integer.round_corner_dp);
        // The scattered layout starts with its toggle set to the intent's enabled state and shows
        // the edit/save button. The regular layout hides that button and the divider.
        if (isScatteredCustomer) {
            //零售客户
            lsEnableToggleBtn.setChecked(isEnabled);
            editscatteredBtn.setVisibility(View.VISIBLE);
            lsCustomerLl.setVisibility(View.VISIBLE);
        } else {
            //普通客户
            enableToggleBtn.setChecked(isEnabled);
            comCustomerLl.setVisibility(View.VISIBLE);
            commonBottomLl.setVisibility(View.VISIBLE);
            editscatteredBtn.setVisibility(View.GONE);
            scatteredCustomerDivier.setVisibility(View.GONE);

            // When isPhone is true, messaging, reminders and calling are all disabled. Otherwise
            // reminders are disabled only when nothing is owed: "0" or "-30" disables them, "15"
            // keeps them on.
            if (isPhone) {
                sendMsgBtn.setEnabled(false);
                sendMsgIv.setEnabled(false);
                sendMsgLl.setEnabled(false);

                remindersBtn.setEnabled(false);
                remindersIv.setEnabled(false);
                remindersLl.setEnabled(false);
                callone.setEnabled(false);
            } else if (Double.parseDouble(customerAccount) <= 0) {
                remindersBtn.setEnabled(false);
                remindersIv.setEnabled(false);
                remindersLl.setEnabled(false);
            }
        }
        // The spinner stays up until onGetCustomerMessageSuccess or showToast dismisses it.
        showLoading();
        presenter.onGetCustomerMes(customerId);
        themeColor = getResources().getColor(R.color.the_theme_color);
        grayColor = getResources().getColor(R.color.textcolor_gray_normal);

        // Draws the debt row from the intent's amount straight away, without waiting for the
        // loaded record.
        refreshDebtView();
    }

    /**
     * A positive amount gets the debt label and theme colour. Otherwise the balance label shows
     * the negated amount in gray: "-30" is formatted from "30.0". For regular customers the
     * personal and company rows are both written, so whichever layout is visible is already
     * correct.
     */
    private void refreshDebtView() {

        boolean isDebt = Double.parseDouble(customerAccount) > 0;

        if (isScatteredCustomer) {
            if (isDebt) {
                lsCountvalNameTv.setText("欠款");
                lsCountvalNameTv.setTextColor(themeColor);
                lsCountValTv.setText(StringUtils.formatAmount(customerAccount) + " 元");
                lsCountValTv.setTextColor(themeColor);
            } else {
                lsCountvalNameTv.setText("余额");
                lsCountvalNameTv.setTextColor(grayColor);
                lsCountValTv.setText(StringUtils.formatAmount(-Double.parseDouble(customerAccount) + "") + " 元");
                lsCountValTv.setTextColor(grayColor);
            }
        } else {

            if (isDebt) {
                countvalNameTv.setText("欠款");
                countvalNameTv.setTextColor(themeColor);
                countval.setText(StringUtils.formatAmount(customerAccount) + " 元");
                countval.setTextColor(themeColor);

                companyCountvalNameTv.setText("欠款");
                companyCountvalNameTv.setTextColor(themeColor);
                companyCountVal.setText(StringUtils.formatAmount(customerAccount) + " 元");
                companyCountVal.setTextColor(themeColor);

            } else {
                countvalNameTv.setText("余额");
                countvalNameTv.setTextColor(grayColor);
                countval.setText(StringUtils.formatAmount(-Double.parseDouble(customerAccount) + "") + " 元");
                countval.setTextColor(grayColor);

                companyCountvalNameTv.setText("余额");
                companyCountvalNameTv.setTextColor(grayColor);
                companyCountVal.setText(StringUtils.formatAmount(-Double.parseDouble(customerAccount) + "") + " 元");
                companyCountVal.setTextColor(grayColor);
            }
        }
    }

    /**
     * Registers this activity for every clickable control. Only the scattered toggle reports to
     * onToggle; the regular enableToggleBtn gets no listener here.
     */
    private void bindClickListeners() {
        idCustomeraccount.setOnClickListener(this);
        editscatteredBtn.setOnClickListener(this);
        callone.setOnClickListener(this);
        sendMsgBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        remindersBtn.setOnClickListener(this);
        sendMsgLl.setOnClickListener(this);
        editLl.setOnClickListener(this);
        remindersLl.setOnClickListener(this);

        lsEnableToggleBtn.setListener(this);
        customerImageIv.setOnClickListener(this);
    }

    private void showSmsDialog() {
        // The dialog and reminderMessage are built on first use and then reused. Returning from
        // the account screen clears the dialog, so it is rebuilt with the current amount.
        if (smsDialog == null) {
            smsDialog = CommonDialog.newInstance();
            smsDialog.setTitle("确认发送");

            // The prefix exists only in the dialog preview. The signature is passed separately to
            // SmsHelper.sendSms as AppState.smsSign, so it is not repeated in the message
            // body.
            String prefix = "【" + AppState.smsSign + "】";

            // The body names the customer from the intent extra and stamps the current date via
            // DateFormats.currentDateFormat.
            String content = "客户[" + customerName + "] 你好，截止今年" + DateFormats.currentDateFormat.format(System.currentTimeMillis()) + "，你在本单位仍有累计赊账共计 ";
            String debt = StringUtils.formatAmount(customerAccount) + "元";

            reminderMessage = content + debt + "，请及时归还。谢谢！";

            int debtColor = getResources().getColor(R.color.the_theme_color);
            SpannableString spannableString = new SpannableString(prefix + content + debt + "，请及时归还。谢谢！");
            // Here end is where the debt text begins and start is where it stops. For example, a
            // 4-character prefix, 30-character content and 7-character debt colour and underline
            // characters 34 to 41.
            int end = prefix.length() + content.length();
            int start = end + debt.length();
            spannableString.setSpan(new ForegroundColorSpan(debtColor), end, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new UnderlineSpan(), end, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            smsDialog.setSpannableContent(spannableString);
            smsDialog.setFirstContent("点击确认即发送催款短信:");
            smsDialog.setListener(this, DIALOG_SMS);
        }
        DialogUtil.showDialog(getSupportFragmentManager(), smsDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Sends only if the phone field holds a valid number; otherwise it shows a toast and stops.
     * The list carries just this customer's id, and the text is the stored reminderMessage.
     * hideProgress clears the spinner, and each other callback only shows its message.
     */
    private void sendReminderSms() {
        List<String> customerIdList = new ArrayList<>();
        if (StringUtils.isPhoneNumber(telphone.getText().toString())) {
            customerIdList.add(customerId);
        } else {
            ToastUtil.showToast(activityContext, getString(R.string.sms_phone_num_illlegal2));
            return;
        }
        showLoading();
        SmsHelper.sendSms(1, 2, activityContext, customerIdList,
                AppState.smsSign, reminderMessage, new SmsHelper.SmsSendCallback() {
                    @Override
                    public void hideProgress() {
                        dismissLoading();
                    }

                    @Override
                    public void onSent(String msg) {
                        ToastUtil.showToast(activityContext, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(activityContext, msg);
                    }

                    @Override
                    public void showWarning(String msg) {
                        ToastUtil.showToast(activityContext, msg);
                    }

                });
    }

    /**
     * Parses the record and sets isEnabled from it. A scattered customer only gets a fixed name.
     * Any exception while parsing or filling views is caught and logged, leaving the remaining
     * views as they were.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onGetCustomerMessageSuccess(String response) {
        dismissLoading();
        try {
            customerBean = JsonUtils.fromJson(response, CustomerMessageBean.class);
            isEnabled = customerBean.getStatus() == 1;
            Log.e("asd", customerBean.toString());
            if (isScatteredCustomer) {
                usernameTv.setText("零散客户");
            } else {
                usernameTv.setText(customerBean.getStoreUserName());
                // Hides the stored screen name instead of showing it as the phone number when
                // ListViewUtil.containsLsOrAm matches it.
                if (ListViewUtil.containsLsOrAm(customerBean.getScreenName())) {
                    telphone.setText("");
                } else {
                    telphone.setText(customerBean.getScreenName());
                }
                // The address is filled only when a province is present. Street and note are also
                // skipped when empty, so the layout defaults stay.
                if (!TextUtils.isEmpty(customerBean.getProvince())) {
                    cityselect.setText(customerBean.getProvince() + customerBean.getCity() + customerBean.getCounty());
                    districtselect.setText(customerBean.getTown());
                    if (!TextUtils.isEmpty(customerBean.getStreet1()))
                        TextViewUtil.setTextWithAlignment(street1, customerBean.getStreet1());
                }

                if (!TextUtils.isEmpty(customerBean.getNote())) {
                    TextViewUtil.setTextWithAlignment(comments, customerBean.getNote());
                }

                showPlantCrops(customerBean.getCrops());

                idCardTv.setText(customerBean.getIdCardNo());
                totalPointTv.setText(customerBean.getRemainPoint() + " 分");

                // The portrait is center-cropped, then rounded by roundCornerDp. With no URL the
                // whole image row is hidden and the divider shown instead.
                if (!TextUtils.isEmpty(customerBean.getPortraitImgURL())) {
                    Glide.with(activityContext)
                            .load(PictureUtils.buildAppFilePath(customerBean.getPortraitImgURL()))
                            .placeholder(R.drawable.im_customer_default)
                            .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(activityContext, roundCornerDp)})
                            .into(customerImageIv);
                } else {
                    customerImageLl.setVisibility(View.GONE);
                    scatteredCustomerDivier.setVisibility(View.VISIBLE);
                }
            }
            // Both status labels are set, because which layout is visible depends on the customer
            // type.
            if (isEnabled) {
                enableStatusTv.setText("已启用");
                lsEnableStatusTv.setText("已启用");
            } else {
                enableStatusTv.setText("已停用");
                lsEnableStatusTv.setText("已停用");
            }

            // A company shows its unit name, phone and credit code, relabels the person as the
            // contact, and hides the personal debt and points rows.
            if (customerBean.getIsCompany() == 1) {
                companyCustomerSubInfoLl.setVisibility(View.VISIBLE);
                unitNameEt.setText(customerBean.getCustomerName());
                companyPhoneTv.setText(customerBean.getCompanyPhone());
                socialIdnoEt.setText(customerBean.getCreditCode());

                userNameHintTv.setText("联系人");

                countvalLl.setVisibility(View.GONE);
                totalPointLl.setVisibility(View.GONE);

            } else {
                companyCustomerSubInfoLl.setVisibility(View.GONE);
                countvalLl.setVisibility(View.VISIBLE);
                totalPointLl.setVisibility(View.VISIBLE);

                userNameHintTv.setText("姓名");
            }

            // Identity details show only when identity info exists with status 1. Otherwise the
            // not-identified row is shown.
            if (customerBean.getIdentityInfo() != null && customerBean.getIdentityInfo().getStatus() == 1) {
                isidentify_Ll.setVisibility(View.VISIBLE);
                noidentify_Ll.setVisibility(View.GONE);
                img_yishiming.setVisibility(View.VISIBLE);
                isidentify_name.setText("姓名:  " + customerBean.getIdentityInfo().getName());
                isidentify_idcard.setText("身份证号:  " + customerBean.getIdentityInfo().getIdCardNo());
                isidentify_idcard2.setText("身份证号:  " + customerBean.getIdentityInfo().getIdCardNo());

                // When both the name and ID-card line are narrower than half of
                // AppState.screenWidth, the compact single-line layout is used. Otherwise the
                // half-width layout with the second ID-card view is shown.
                int name_length = (int) (isidentify_name.getPaint().measureText(isidentify_name.getText().toString()));
                int idcard_length = (int) (isidentify_idcard.getPaint().measureText(isidentify_idcard.getText().toString()));
                if (name_length < AppState.screenWidth / 2 && idcard_length < AppState.screenWidth / 2) {
                    halflength_ly.setVisibility(View.GONE);
                    isidentify_idcard.setVisibility(View.VISIBLE);
                    isidentify_idcard2.setVisibility(View.GONE);
                } else {
                    halflength_ly.setVisibility(View.VISIBLE);
                    isidentify_idcard.setVisibility(View.GONE);
                    isidentify_idcard2.setVisibility(View.VISIBLE);
                }
            } else {
                noidentify_Ll.setVisibility(View.VISIBLE);
                isidentify_Ll.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.i("CustomerMessageActivity", "onGetCustomerMesSuccess: e = " + e.getMessage());
        }
    }

    /**
     * Confirming the call dialog requests CALL_PHONE and dials the shown number once granted.
     * Confirming the reminder dialog first queries the remaining SMS quota.
     */
    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        switch (requestCode) {
            case DIALOG_CALL:
                BaseActivity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        callPhone(telphone.getText().toString());
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        ToastUtil.showToast(activityContext, "权限申请失败");
                    }
                });
                break;
            case DIALOG_SMS:
                showLoading();
                SmsHelper.queryQuota(activityContext, new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String msg) {
                        dismissLoading();
                        ToastUtil.showToast(activityContext, msg);
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        try {
                            // checkResponse throws ApiException for an error reply, which becomes
                            // a toast. A negative quantity is clamped to 0, and 0 opens the
                            // recharge screen instead of sending.
                            ApiException.checkResponse(response, activityContext);
                            JSONObject json = new JSONObject(response);
                            AppState.smsQuantity = json.getLong("quantity");
                            if (AppState.smsQuantity < 0) {
                                AppState.smsQuantity = 0;
                            }

                            if (AppState.smsQuantity <= 0) {
                                Intent intent = new Intent(activityContext, MessageChargeActivity.class);
                                activityContext.startActivity(intent);
                                ToastUtil.showToast(activityContext, "短信条数不足，请充值");
                            } else {
                                // The signature is checked again before sending. If it fails, the
                                // sign dialog runs and onSigned sends, while cancelling sends
                                // nothing.
                                if (SmsHelper.isValidSignLength(AppState.smsSign)) {
                                    sendReminderSms();
                                } else {
                                    SmsHelper.showSignDialog(activityContext, new SmsHelper.SignDialogListener() {
                                        @Override
                                        public void onSigned() {
                                            sendReminderSms();
                                        }

                                        @Override
                                        public void onCancelled() {
                                        }
                                    });
                                }
                            }
                        } catch (ApiException e) {
                            ToastUtil.showToast(activityContext, e.getMessage());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply without a readable quantity goes through this listener's
                            // onError, which clears the spinner and shows the failure text.
                            onError("更新剩余短信条数失败");
                        }
                    }
                });
                break;
        }
    }


    /**
     * Cancelling either dialog needs no action.
     */
    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {
    }

    /**
     * Routes through onBackPressed so the accountChanged result is applied.
     */
    public void btnback(View view) {
        onBackPressed();
    }

    /**
     * Only RESULT_OK results are handled. After an edit that was not cancelled, this screen closes
     * with RESULT_OK so the caller reloads. After the account screen, the new amount is taken if
     * present.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_CUSTOMER:
                    boolean isCancel = data.getBooleanExtra("isCancel", false);
                    if (!isCancel) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
                case REQUEST_CUSTOMER_ACCOUNT:
                    accountChanged = true;
                    if (data != null) {
                        if (data.hasExtra("customeraccountval")) {
                            customerAccount = data.getStringExtra("customeraccountval");
                        }
                    }
                    // Dropping the dialog makes showSmsDialog rebuild the reminder with the
                    // updated amount.
                    smsDialog = null;
                    refreshDebtView();
                    break;
            }
        }
    }

    /**
     * Finishes directly instead of calling super. The result is RESULT_OK only when the account
     * screen reported a change.
     */
    @Override
    public void onBackPressed() {
        if (accountChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent i = null;
        switch (v.getId()) {
            // The same button toggles between entering edit mode and saving. See editOrSaveScatteredStatus.
            case R.id.edit_scattered_btn:
                editOrSaveScatteredStatus();
                break;
            case R.id.send_msg_btn:
            case R.id.send_msg_ll:
                // Wraps this customer in a one-item list with the current phone text and opens the
                // message screen with smsType 1.
                ArrayList<CustomerSimpleBean> list = new ArrayList<>();
                String customerTel = telphone.getText().toString();
                CustomerSimpleBean temp = new CustomerSimpleBean(customerName, customerId, customerAccount, customerTel);
                list.add(temp);

                i = new Intent(activityContext, MessageSendActivity.class);
                i.putExtra("smsType", 1);
                i.putExtra("customerList", list);
                startActivity(i);
                break;
            // The account screen's result returns with REQUEST_CUSTOMER_ACCOUNT and can update
            // customerAccount.
            case R.id.id_customeraccount:
                i = new Intent(activityContext, CustomerGetGroupaccountListActivity.class);
                i.putExtra("customerId", customerId);
                startActivityForResult(i, REQUEST_CUSTOMER_ACCOUNT);

                break;
            case R.id.callone:
                showCallDialog("确定拨打 : " + telphone.getText().toString());
                break;
            // Opens the customer edit screen for this id. onActivityResult closes this screen
            // after a saved edit.
            case R.id.edit_btn:
            case R.id.edit_ll:
                i = new Intent(activityContext, CustomerAddActivity.class);
                i.putExtra("customerId", customerId);
                startActivityForResult(i, REQUEST_EDIT_CUSTOMER);
                break;
            // A missing or invalid signature is collected through the sign dialog before the
            // confirm dialog opens.
            case R.id.reminders_ll:
            case R.id.reminders_btn:
                if (SmsHelper.isValidSignLength(AppState.smsSign)) {
                    showSmsDialog();
                } else {
                    SmsHelper.showSignDialog(activityContext, new SmsHelper.SignDialogListener() {
                        @Override
                        public void onSigned() {
                            showSmsDialog();
                        }

                        @Override
                        public void onCancelled() {

                        }
                    });
                }
                break;
            case R.id.customer_image_iv:
                // customerBean is set only after a successful load; taps before that are ignored.
                if (customerBean == null) {
                    break;
                }
                // Opens the portrait full-size by URL in read-only mode, with no transition
                // animation.
                i = new Intent(activityContext, GoodsImageActivity.class);
                i.putExtra("isByUrl", true);
                i.putExtra("imageUrl", customerBean.getPortraitImgURL());
                i.putExtra("isPortrait", true);
                i.putExtra("edit", false);
                startActivity(i);
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * initFromIntent reads and configures bound views, so it must run after ButterKnife.bind.
     * bindClickListeners only registers listeners, so it can run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customermessage);
        ButterKnife.bind(this);
        bindClickListeners();
        initFromIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Also clears the spinner, so a failed load or status change never leaves it showing.
     * onRequestFailed routes through here.
     */
    @Override
    public void showToast(String msg) {
        dismissLoading();
        ToastUtil.showToast(activityContext, msg);
    }

    @Override
    public void onRequestFailed(String message) {
        showToast(message);
    }

    /**
     * Joins each crop with its area in mu, separated by "、". Two crops, A at 5 and B at 3, give
     * "A(5亩)、B(3亩)". A null or empty list hides the row.
     */
    private void showPlantCrops(List<PlantCropBean> plantCrops) {
        if (ListUtils.isEmpty(plantCrops)) {
            plantCropTv.setVisibility(View.GONE);
        } else {
            plantCropTv.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            boolean isFirst = true;
            for (PlantCropBean cropBean : plantCrops) {
                if (!isFirst) {
                    sb.append("、");
                } else {
                    isFirst = false;
                }

                sb.append(cropBean.getCrop());
                sb.append("(");
                sb.append(cropBean.getPlantingArea());
                sb.append("亩)");
            }
            plantCropTv.setText(sb.toString());
        }
    }

    /**
     * Runs after presenter.onModifyStatus succeeds. It closes with RESULT_OK so the caller can
     * refresh.
     */
    @Override
    public void onModifyStatusSuccess() {
        ToastUtil.showToast(activityContext, "修改成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The disable tip shows only while the toggle is visible in edit mode and switched off.
     */
    @Override
    public void onToggle(boolean isChecked) {
        if (isChecked || lsEnableToggleBtn.getVisibility() != View.VISIBLE) {
            lsDisableTipTv.setVisibility(View.GONE);
        } else {
            lsDisableTipTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }


    /**
     * The same button first enters edit mode, then saves. Saving an unchanged toggle closes with
     * RESULT_OK without a request. A changed toggle is sent to the presenter, and the reply comes
     * back in onModifyStatusSuccess or showToast.
     */
    private void editOrSaveScatteredStatus() {
        if (lsEnableToggleBtn.getVisibility() == View.VISIBLE) {
            //保存客户状态
            if ((isEnabled && lsEnableToggleBtn.isChecked())
                    || (!isEnabled && !lsEnableToggleBtn.isChecked())) {
                setResult(RESULT_OK);
                finish();
            } else {
                showLoading();
                presenter.onModifyStatus(customerId, lsEnableToggleBtn.isChecked());
            }
        } else {
            //启动编辑客户状态
            lsEnableToggleBtn.setVisibility(View.VISIBLE);
            // Entering edit mode on a disabled customer shows the tip at once, because onToggle
            // fires only on a change. The static status text and account button hide while
            // editing.
            if (!isEnabled) {
                lsDisableTipTv.setVisibility(View.VISIBLE);
            }
            lsEnableStatusTv.setVisibility(View.GONE);
            editscatteredBtn.setText("保存");
            idCustomeraccount.setVisibility(View.GONE);
            titleName.setText("编辑客户");
        }
    }

}
