/*
 * Shows one supplier's details fetched from the server, and lets the user edit the supplier, open
 * its contacts or call its phone number. onCreate binds the views, hooks up clicks, reads the
 * supplier id from the launching intent and calls loadSupplier. loadSupplier sends storeId and
 * supplierId and, on success, fills the views from the parsed SupplierMesBean. onClick starts the
 * edit or contacts page for a result. onActivityResult then either closes this page with RESULT_OK
 * after an edit that was not cancelled, or reloads it after the contacts page, so the caller can
 * tell that data may have changed.
 */
package com.example.torravel.basis.supplier;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.common.number.TextViewUtil;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.SupplierMesBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:供应商信息页面
 */
public class SupplierMessageActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Back button; onClick finishes the page for it, just as the system back key does.
     */
    @Bind(R.id.back_btn)
    Button backBtn;

    //供应商名称
    @Bind(R.id.supplier_name_tv)
    TextView supplierNameTv;
    //联系人
    @Bind(R.id.contacts_tv)
    TextView contactsTv;

    //供应商账号
    @Bind(R.id.store_user_name_tv)
    TextView storeUserNameTv;

    //联系号码
    @Bind(R.id.tel_num_tv)
    TextView telNumTv;
    //联系号码拨打电话icon
    @Bind(R.id.call_phone_iv)
    ImageView callPhoneIv;
    //所在城市
    @Bind(R.id.city_name_tv)
    TextView cityNameTv;
    //所在区域
    @Bind(R.id.district_name_tv)
    TextView districtNameTv;
    //详细地址
    @Bind(R.id.street1_name_tv)
    TextView street1NameTv;

    //备注
    @Bind(R.id.comments_tv)
    TextView commentsTv;

    //供应商状态
    @Bind(R.id.supplier_status_tv)
    TextView supplierStatusTv;

    //编辑按钮
    @Bind(R.id.edit_btn)
    Button editBtn;

    //预付款
    @Bind(R.id.prepay_num_tv)
    TextView prepayNumTv;
    //应付款
    @Bind(R.id.payable_num_tv)
    TextView payableNumTv;
    //信用代码
    @Bind(R.id.credit_code_tv)
    TextView creditCodeTv;
    //营业执照号
    @Bind(R.id.business_license_tv)
    TextView businessLicenseTv;
    //营业执照/生产许可证
    @Bind(R.id.business_license_text_tv)
    TextView businessLicenseTextTv;
    /**
     * Created on the first tap of the phone icon and reused afterwards. Its content text is set
     * only at that first creation.
     */
    private CommonDialog callDialog;
    /**
     * Request codes that onActivityResult switches on to tell the edit page's result apart from
     * the contacts page's result.
     */
    public static final int REQUEST_EDIT_SUPPLIER = 1;
    public static final int REQUEST_CONTACTS = 2;
    /**
     * The last parsed response. It is null until a load succeeds and is replaced on each reload.
     */
    private SupplierMesBean supplierMes;
    //供应商id
    private long supplierId;
    //通用的副标题颜色
    private int subTextColor;
    //主题色
    private int themeColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, and bind must run before initListener,
        // because the listeners are set on the bound fields.
        setContentView(R.layout.activity_supplier_msg);
        ButterKnife.bind(this);
        initListener();
        // When the intent carries no long extra under this key, supplierId is 0, and that 0 is
        // what the request sends.
        supplierId = getIntent().getLongExtra("supplierId", 0);
        // The colors are read before loadSupplier so that the success callback can color the
        // amounts.
        subTextColor = getResources().getColor(R.color.sub_textcolor);
        themeColor = getResources().getColor(R.color.the_theme_color);
        loadSupplier();
    }

    /**
     * Routes the clicks of four views to this activity's onClick, which tells them apart by view
     * id.
     */
    private void initListener() {
        editBtn.setOnClickListener(this);
        callPhoneIv.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        contactsTv.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user backing out of the child page, is
        // ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_EDIT_SUPPLIER:
                    // data is dereferenced here, so the edit page must return an intent with
                    // RESULT_OK. isCancel defaults to false, so a returned intent without the flag
                    // also closes this page.
                    boolean isCancel = data.getBooleanExtra("isCancel", false);
                    if (!isCancel) {
                        // An empty intent with RESULT_OK tells this page's caller to refresh
                        // before this page closes.
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }
                    break;
                case REQUEST_CONTACTS:
                    //通知上一页面刷新
                    setResult(Activity.RESULT_OK,new Intent());
                    //重新获取供应商信息
                    loadSupplier();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes directly. The caller receives whatever result setResult stored earlier, or the
        // default cancelled result if none was set.
        finish();
    }

    /**
     * This loads the supplier record for supplierId and fills the page. It runs on create and again
     * after the contacts page returns OK, so every field must be safe to overwrite on a second pass.
     */
    private void loadSupplier() {

        // The outer catch covers failures while building or sending the request. Failures in the
        // response are handled inside onSuccess.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("storeId", AppState.storeId);
            params.put("supplierId", supplierId);
            // Each exit path dismisses this loading indicator: onError, the finally block in
            // onSuccess and the outer catch.
            showLoading();
            ApiClient.requestDefault("user", "get-store-supplier-with-app", params, new CommonOkhttpReqListener() {

                @Override
                public void onError(String error) {
                    dismissLoading();
                    showToast(ToastUtil.getErrorMessageOrDefault(error, activityContext, "获取供应商信息失败"));
                }

                @Override
                public void onSuccess(String data) {
                    try {
                        // If this throws ApiException, none of the views below are touched and the
                        // exception's message is shown as a toast.
                        ApiException.checkResponse(data, activityContext);
                        supplierMes = JsonUtils.fromJson(data, SupplierMesBean.class);
                        //供应商名称
                        if (supplierMes != null) {
                            TextViewUtil.setTextWithAlignment(supplierNameTv, supplierMes.getSupplierName());
                            TextViewUtil.setTextWithAlignment(storeUserNameTv, supplierMes.getStoreUserName());
                            // Each amount is shown between a label and a unit, with the number
                            // formatted by StringUtils.formatAmount.
                            prepayNumTv.setText("预付款 " +StringUtils.formatAmount(supplierMes.getAdvanceAccount()) + " 元");
                            payableNumTv.setText("应付款 " + StringUtils.formatAmount(supplierMes.getPayableAccount()) + " 元");
                            // Only strictly positive balances get the theme color. For example, an
                            // advance of 0 or -3 gets subTextColor.
                            if (supplierMes.getAdvanceAccount() > 0) {
                                prepayNumTv.setTextColor(themeColor);
                            } else {
                                prepayNumTv.setTextColor(subTextColor);
                            }
                            if (supplierMes.getPayableAccount() > 0) {
                                payableNumTv.setTextColor(themeColor);
                            } else {
                                payableNumTv.setTextColor(subTextColor);
                            }
                            // The credit code and license number views are made visible only when
                            // a value is present. Otherwise they keep the visibility set in the
                            // layout.
                            if (!StringUtils.isEmpty((Object) supplierMes.getCreditCode())) {
                                creditCodeTv.setText(supplierMes.getCreditCode());
                                creditCodeTv.setVisibility(View.VISIBLE);
                            }
                            if (!StringUtils.isEmpty((Object) supplierMes.getBusinessLicenseNo())) {
                                businessLicenseTv.setText(supplierMes.getBusinessLicenseNo());
                                businessLicenseTv.setVisibility(View.VISIBLE);
                                // For memberType 2 the label reads 生产许可证号 instead. Any other type
                                // keeps the label text from the layout.
                                if (supplierMes.getMemberType() == 2) {
                                    businessLicenseTextTv.setText("生产许可证号");
                                }
                            }
                            //手机号码
                            telNumTv.setText(supplierMes.getScreenName());
                            //省市区详细地址
                            if (!TextUtils.isEmpty(supplierMes.getProvince())) {
                                // Province, city and county are joined with no separator, so "A",
                                // "B" and "C" give "ABC". This line and the town are filled only
                                // when the province is non-empty, and the street is filled only
                                // when street1 is also non-empty.
                                TextViewUtil.setTextWithAlignment(cityNameTv, supplierMes.getProvince() + supplierMes.getCity() + supplierMes.getCounty());
                                TextViewUtil.setTextWithAlignment(districtNameTv, supplierMes.getTown());
                                if (!TextUtils.isEmpty(supplierMes.getStreet1())) {
                                    TextViewUtil.setTextWithAlignment(street1NameTv, supplierMes.getStreet1());
                                }
                            }
                            //备注信息
                            if (!TextUtils.isEmpty(supplierMes.getNote())) {
                                TextViewUtil.setTextWithAlignment(commentsTv, supplierMes.getNote());
                            }

                            // Status 1 shows enabled. Every other value, including 0, shows
                            // disabled.
                            if (supplierMes.getStatus() == 1) {
                                supplierStatusTv.setText("已启用");
                            } else {
                                supplierStatusTv.setText("已停用");
                            }
                        }
                    } catch (ApiException e) {
                        showToast(e.getMessage());
                    } catch (Exception e) {
                        showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "获取供应商信息失败"));
                        e.printStackTrace();
                    } finally {
                        // Runs on success too, so the loading indicator is dismissed however the
                        // response is handled.
                        dismissLoading();
                    }
                }
            });
        } catch (Exception e) {
            dismissLoading();
            showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "获取供应商信息失败"));
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Only the four views registered in initListener
        // reach this method.
        switch (v.getId()) {
            case R.id.edit_btn:
                //编辑按钮
                Intent intent = new Intent(activityContext, SupplierAddActivity.class);
                // supplierId goes to the edit page as a String extra, while the contacts page
                // below receives it as a long, so each target must read the matching type.
                intent.putExtra("supplierId", "" + supplierId);
                startActivityForResult(intent, REQUEST_EDIT_SUPPLIER);
                break;
            case R.id.call_phone_iv:
                showCallDialog();
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.contacts_tv :
                //查看联系人
                Intent intent2 = new Intent(activityContext,SupplierContactsActivity.class);
                intent2.putExtra("supplierId",supplierId);
                startActivityForResult(intent2,REQUEST_CONTACTS);
                break;
            default:
                break;
        }
    }

    /**
     * Dialing happens in two steps: the dialog's OK button requests CALL_PHONE through
     * BaseActivity.requestPermissions, and only onGranted starts the ACTION_CALL intent.
     */
    private void showCallDialog() {
        if (callDialog == null) {
            callDialog = new CommonDialog();
            callDialog.setContent("确定拨打 : " +telNumTv.getText().toString());
            callDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    BaseActivity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The tel: URI is built from the text shown in telNumTv at the moment
                            // of the tap, not from supplierMes.
                            Uri data = Uri.parse("tel:" + telNumTv.getText().toString());
                            Intent intent = new Intent(Intent.ACTION_CALL, data);
                            // ACTION_CALL needs CALL_PHONE to be granted at run time, so the
                            // permission is checked again here. If it is not granted, the tap does
                            // nothing.
                            if (ContextCompat.checkSelfPermission(SupplierMessageActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            } else {
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            ToastUtil.showToast(activityContext,"权限被拒绝");
                        }
                    });
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        // Shows the dialog on every tap, under the shared CommonDialog tag.
        DialogUtil.showDialog(getSupportFragmentManager(), callDialog, CommonDialog.DIALOG_TAG);
    }
}
