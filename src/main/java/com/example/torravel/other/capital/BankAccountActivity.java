/*
 * Shows the settlement bank account for AppState.applyId, and offers a way to call customer
 * service to change or close that account. onCreate inflates the layout, binds the views, attaches
 * click handling and starts the request. A successful response replaces bankDetail, and
 * showBankInfo then draws the bank's logo, band colour, name, formatted account number and labels.
 * The close-account button opens an information dialog. Its "go contact" button asks for the
 * CALL_PHONE permission and, once granted, shows a second dialog whose OK button starts the call.
 */
package com.example.torravel.other.capital;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.BankDetailBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的账户
 */
public class BankAccountActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.back_btn)
    Button backBtn;

    @Bind(R.id.bank_iv)
    ImageView bankIv;

    @Bind(R.id.bank_name_tv)
    TextView bankNameTv;

    @Bind(R.id.opening_number_big_tv)
    TextView openingNumberBigTv;

    @Bind(R.id.bg_band_ll)
    LinearLayout bgBandLl;

    @Bind(R.id.opening_name_tv)
    TextView openingNameTv;

    @Bind(R.id.opening_number_tv)
    TextView openingNumberTv;

    @Bind(R.id.opening_bank_tv)
    TextView openingBankTv;

    @Bind(R.id.close_number_btn)
    Button closeNumberBtn;

    @Bind(R.id.opening_name_t_tv)
    TextView openingNameTTv;

    @Bind(R.id.opening_number_t_tv)
    TextView openingNumberTTv;

    /**
     * This dialog is created the first time the permission is granted and reused on later calls,
     * so its content and listener are set only once.
     */
    private CommonDialog commonDialog;

    /**
     * The empty bean is a placeholder until the request succeeds. showBankInfo is only called
     * after it has been replaced with the parsed response.
     */
    private BankDetailBean bankDetail = new BankDetailBean();

    /**
     * The order matters here. The layout must be inflated before ButterKnife.bind, and the fields
     * must be bound before listeners are attached or the request's callback writes into the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_account);
        ButterKnife.bind(this);

        bindClickListeners();
        loadBankAccountInfo();
    }

    /**
     * Runs when the close-account dialog's right button is pressed.
     * BaseActivity.requestPermissions decides between onGranted and onDenied for CALL_PHONE.
     */
    private void showCallDialog() {
        BaseActivity.requestPermissions(
                new String []{Manifest.permission.CALL_PHONE},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The null check keeps a single dialog instance for the whole activity.
                        // Repeated presses show the same dialog again instead of building new
                        // ones.
                        if (commonDialog == null) {
                            commonDialog = new CommonDialog();
                            commonDialog.setContent("拨打400-000-0000");
                            commonDialog.setListener(new CommonDialog.CommonDialogListener() {
                                @Override
                                public void commonDialogBtnOkListener(int requestCode, int position) {
                                    Uri uri = Uri.parse("tel: 400-000-0000");
                                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                                    // ACTION_CALL needs CALL_PHONE at the moment the intent is
                                    // started. If the permission was revoked after onGranted, the
                                    // method returns silently and no call is made.
                                    if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    startActivity(intent);
                                }

                                @Override
                                public void commonDialogBtnCancelListener(int requestCode, int position) {

                                }
                            });
                        }
                        // activityContext must be a FragmentActivity for this cast. The dialog is
                        // shown under CommonDialog.DIALOG_TAG.
                        DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // When the user denies the permission, only a toast appears and no dialog
                        // is shown.
                        ToastUtil.showToast(activityContext, "权限被拒绝");
                    }
                });
    }

    private void bindClickListeners() {
        backBtn.setOnClickListener(this);
        closeNumberBtn.setOnClickListener(this);
    }

    /**
     * Shows a loading indicator, then requests the account details asynchronously. Every callback
     * path below dismisses the indicator again.
     */
    private void loadBankAccountInfo() {
        showLoading();

        Map<String, Object> jsonData = new HashMap<>();
        // The request sends AppState.applyId under the key "applyId".
        jsonData.put("applyId", AppState.applyId);

        // The callbacks can arrive after the user has left the screen, and they use the activity's
        // fields and views directly.
        ApiClient.requestDefault("fundsaccount", "get-bank-account-info", jsonData, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                // If no message can be taken from the error, ToastUtil falls back to the given
                // default text ("failed to get data").
                BankAccountActivity.this.dismissLoading();
                BankAccountActivity.this.showToast(ToastUtil.getErrorMessageOrDefault(error, activityContext, "获取数据失败"));
            }

            @Override
            public void onSuccess(String json) {
                try {
                    // The indicator is dismissed before validation, so it is also hidden when
                    // checkResponse throws.
                    BankAccountActivity.this.dismissLoading();
                    // Validation happens before parsing, so an error response is reported through
                    // the ApiException branch rather than being parsed into a bean.
                    ApiException.checkResponse(json, BankAccountActivity.this.activityContext);
                    // Any other failure, in parsing or in showBankInfo, falls through to the
                    // generic Exception branch and shows the default message.
                    bankDetail = JsonUtils.fromJson(json, BankDetailBean.class);
                    showBankInfo();
                } catch (ApiException e) {
                    BankAccountActivity.this.dismissLoading();
                    BankAccountActivity.this.showToast(e.getMessage());
                } catch (Exception e) {
                    BankAccountActivity.this.dismissLoading();
                    e.printStackTrace();
                    BankAccountActivity.this.showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "获取数据失败"));
                }
            }
        }, false);
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    private void showBankInfo() {
        String [] split ;
        // contains() matches a full name that includes one of the seven listed bank names, for
        // example one that also names a branch. Each match sets the display name, the logo and the
        // band colour, and the first match in this order wins.
        if(bankDetail.getBankName().contains("中国工商银行")){
            bankNameTv.setText("中国工商银行");
            bankIv.setImageResource(R.drawable.ic_bank_icbc);
            bgBandLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_band_red));
        }else if(bankDetail.getBankName().contains("中国银行")){
            bankNameTv.setText("中国银行");
            bankIv.setImageResource(R.drawable.ic_bank_boc);
            bgBandLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_band_red));
        }else if(bankDetail.getBankName().contains("招商银行")){
            bankNameTv.setText("招商银行");
            bankIv.setImageResource(R.drawable.ic_bank_cmb);
            bgBandLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_band_red));
        }else if(bankDetail.getBankName().contains("中国邮政储蓄银行")){
            bankNameTv.setText("中国邮政储蓄银行");
            bankIv.setImageResource(R.drawable.ic_bank_psbc);
            bgBandLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bank_green));
        }else if(bankDetail.getBankName().contains("农村信用合作社")){
            bankNameTv.setText("农村信用合作社");
            bankIv.setImageResource(R.drawable.ic_bank_xinhe);
            bgBandLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bank_green));
        }else if(bankDetail.getBankName().contains("中国农业银行")){
            bankNameTv.setText("中国农业银行");
            bankIv.setImageResource(R.drawable.ic_bank_abc);
            bgBandLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bank_green));
        }else if(bankDetail.getBankName().contains("中国建设银行")){
            bankNameTv.setText("中国建设银行");
            bankIv.setImageResource(R.drawable.ic_bank_ccb);
            bgBandLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bank_blue));
        }else{
            if(bankDetail.getBankName().contains("银行")){
                split = bankDetail.getBankName().split("银行");
                bankNameTv.setText(split[0]+"银行");
            }else{
                bankNameTv.setText(bankDetail.getBankName());
            }
            bankIv.setImageResource(R.drawable.ic_bank_others);
            bgBandLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_bank_yellow));
        }
        // The same number is formatted twice, once for the large text on the band and once for the
        // detail row.
        openingNumberBigTv.setText(StringUtils.formatBankcard(bankDetail.getBankAccountNo()));
        openingNameTv.setText(bankDetail.getBankAccountName());
        openingNumberTv.setText(StringUtils.formatBankcard(bankDetail.getBankAccountNo()));
        // Only the top display name is shortened. The detail row always shows the full bank name
        // from the response.
        openingBankTv.setText(bankDetail.getBankName());

        // An account type of 2 switches the labels to the company wording ("unit name", "account
        // number"). Any other value, including the default, uses the cardholder wording.
        if(AppState.applyAccountType != 2){
            openingNameTTv.setText("持  卡  人");
            openingNumberTTv.setText("银行卡号");
        }else{
            openingNameTTv.setText("单位名称");
            openingNumberTTv.setText("开户账号");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back and close-account buttons are registered with this listener in
        // bindClickListeners, so only these two ids are handled.
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;

            case R.id.close_number_btn:
                showCloseNumberDialog(activityContext);
                break;
        }
    }

    /**
     * 显示关闭账号弹框
     */
    private void showCloseNumberDialog(final Context context) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("如需要修改结算银行账户或关闭店管家移动收款功能，请与客服联系：\n服务热线 ");
        // The hotline number is added as a separate span coloured with common_red_color, so it
        // stands out from the rest of the message.
        spannableString.append(StringUtils.buildSpannable("400-0000-000", true, R.color.common_red_color, android.R.color.transparent, 0));

        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setTitle("提示");
        commonDialog.setContent(spannableString);
        commonDialog.setDismissable(false);
        commonDialog.setLeftText("知道了");
        commonDialog.setRightText("去联系");
        commonDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                showCallDialog();
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {
            }
        }, 0);

        // The dialog shares DIALOG_TAG with the call dialog shown later from its right button.
        DialogUtil.showDialog(((FragmentActivity) context).getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
    }

}
