/*
 * Displays a store's saved settings for pesticide ledger reporting and lets the user open the
 * editor. onCreate inflates and binds the views, then initContent starts the asynchronous settings
 * request and fills in the static help text; after that the back, help and edit buttons are wired
 * up. The request's callbacks write the returned company, key and schedule values into the views.
 * When the editor, started with REQUEST_EDIT, returns RESULT_OK, the same request runs again so
 * the screen shows the saved values.
 */
package com.example.torravel.accountreport.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ReportCompanyBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 查看农药台账上报设置
 */

public class LookReportActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.id_btnback)
    Button  idBtnback;
    @Bind(R.id.store_name_et)
    TextView storeNameEt;
    @Bind(R.id.unit_name_et)
    TextView unitNameEt;
    @Bind(R.id.social_idno_et)
    TextView socialIdnoEt;
    @Bind(R.id.business_license_et)
    TextView businessLicenseEt;
    @Bind(R.id.secret_key_et)
    TextView secretKeyEt;
    @Bind(R.id.headunit_name_et)
    TextView headunitNameEt;
    @Bind(R.id.headsocial_idno_et)
    TextView headsocialIdnoEt;
    @Bind(R.id.report_type_tv)
    TextView reportTypeTv;
    @Bind(R.id.report_cycle_tv)
    TextView reportCycleTv;
    @Bind(R.id.report_rules_ic)
    ImageButton reportRulesIc;
    @Bind(R.id.report_date_tv)
    TextView reportDateTv;
    @Bind(R.id.send_msg_tv)
    TextView sendMsgTv;
    @Bind(R.id.report_ll)
    LinearLayout reportLl;
    @Bind(R.id.getkey_way_tv)
    TextView getkeyWayTv;
    @Bind(R.id.ic_seal_review)
    ImageView icSealReview;
    @Bind(R.id.ScrollView_ll)
    ScrollView ScrollViewLl;
    @Bind(R.id.edit_btn)
    Button editBtn;
    /**
     * Built on first use by showHelpDialog and reused on later taps.
     */
    private CommonDialog tipDialog;

    /**
     * Request code passed to startActivityForResult for the editor. onActivityResult reloads the
     * settings only for this code.
     */
    private static final int REQUEST_EDIT = 1;//编辑


    /**
     * Shows the loading indicator, then posts storeId from AppState with source 0 and version 410
     * to the report company endpoint. Both callbacks dismiss the indicator. The outer catch only
     * prints an exception thrown out of this block and shows nothing to the user.
     */
    private void loadReportSettings() {
        try {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("storeId", AppState.storeId);
            params.put("source", 0);
            params.put("version", 410);
            ApiClient.requestDefault("report", "get-report-company-new", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String errMsg) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errMsg, activityContext));
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(String json) {
                    // Loading is dismissed before validation, so it is already gone even when
                    // checkResponse throws an ApiException.
                    try {
                        dismissLoading();
                        ApiException.checkResponse(json, activityContext);

                        final ReportCompanyBean reportCompanyBean = JsonUtils.fromJson(json, ReportCompanyBean.class);
                        unitNameEt.setText(reportCompanyBean.getData().getCompanyName());//企业名称
                        socialIdnoEt.setText(reportCompanyBean.getData().getCreditCode());//统一社会信用代码
                        businessLicenseEt.setText(reportCompanyBean.getData().getBusinessLicense());//营业执照
                        // Every space is removed before the key is shown, so a key returned in
                        // space-separated groups appears as one unbroken string.
                        String reportKey = reportCompanyBean.getData().getReportKey().replaceAll(" ", "");
                        secretKeyEt.setText(reportKey);//获取的密钥
                        headunitNameEt.setText(reportCompanyBean.getData().getGroupName());//总公司企业名称
                        headsocialIdnoEt.setText(reportCompanyBean.getData().getGroupCreditCode());//总公司社会统一信用代码
                        // 上报类型 0 手动上报，其他为自动上报
                        if (reportCompanyBean.getData().getReportType() == 0) {
                            reportTypeTv.setText("手动上报");
                            // Manual reporting has no schedule, so the layout holding cycle, date
                            // and notice is hidden.
                            reportLl.setVisibility(View.GONE);
                        } else {
                            reportTypeTv.setText("自动上报");
                            reportLl.setVisibility(View.VISIBLE);
                            // reportPeriod is one-based: a period of 1 reads PERIOD_NAMES[0], and
                            // 2 reads PERIOD_NAMES[1].
                            reportCycleTv.setText(DataReportActivity.PERIOD_NAMES[reportCompanyBean.getData().getReportPeriod() - 1]);
                            // reportDate is also one-based: a date of 15 reads DATE_NAMES[14],
                            // which is then wrapped as "当月…号".
                            String date = DataReportActivity.DATE_NAMES[reportCompanyBean.getData().getReportDate() - 1];
                            reportDateTv.setText("当月" + date + "号");
                            // Only the value 1 counts as enabled; 0 or any other value shows the
                            // notice as closed.
                            if (reportCompanyBean.getData().getReportNotify() == 1) {
                                sendMsgTv.setText("已开启");
                            } else {
                                sendMsgTv.setText("已关闭");
                            }

                        }
                    } catch (ApiException e) {
                        dismissLoading();
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        dismissLoading();
                        // A parse failure goes through onError with the default message, which
                        // dismisses loading again and shows the toast.
                        this.onError(ToastUtil.defaultErrorMessage);
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The request started here completes later. The store name and help text below are filled in
     * at once, while the settings views keep their layout values until the response arrives.
     */
    private void initContent() {
        loadReportSettings();
        storeNameEt.setText(AppState.storeName);
        getkeyWayTv.setText("农药经营企业在浏览器中输入网址“");
        // The link and the platform name are built by StringUtils.buildSpannable with the theme
        // color. They are appended between plain text fragments to form a single sentence.
        SpannableString url = StringUtils.buildSpannable("https://www.icama.cn", true, R.color.the_theme_color, android.R.color.transparent, 0);
        getkeyWayTv.append(url);
        getkeyWayTv.append("”或百度搜索“");
        SpannableString distributor = StringUtils.buildSpannable("中国农药数字监督管理平台", true, R.color.the_theme_color, android.R.color.transparent, 0);
        getkeyWayTv.append(distributor);
        getkeyWayTv.append("”，在管理平台登录后，点击“全国农药质量追溯系统”模块获取企业签名秘钥。");
    }


    /**
     * Only back, the rules icon and edit respond to clicks; onClick dispatches on their ids.
     */
    private void bindClickListeners() {
        idBtnback.setOnClickListener(this);
        reportRulesIc.setOnClickListener(this);
        editBtn.setOnClickListener(this);
    }

    /**
     * Reuses the single dialog instance. The left button is hidden, so the right acknowledgement
     * button is the only action.
     */
    private void showHelpDialog() {
        if (tipDialog == null) {
            tipDialog = new CommonDialog();
            tipDialog.setTitle("提示");
            tipDialog.setContent("您可选择在上报当月的几号上报台账，每次上报的数据截止上报日期的前一天：例如选择每月15号自动上报，上报截止当月14号的数据");
            tipDialog.hideLeftButton();
            tipDialog.setRightText("我知道了");
        }
        DialogUtil.showDialog(getSupportFragmentManager(), tipDialog, CommonDialog.DIALOG_TAG);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit returns a different result code and leaves the shown values unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT: {
                    loadReportSettings();
                }
                break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.id_btnback:
                finish();
                break;
            //上报规则
            case R.id.report_rules_ic:
                showHelpDialog();
                break;
            //编辑
            case R.id.edit_btn: {
                Intent intent = new Intent(activityContext, DataReportActivity.class);
                // Opens the editor with the extra "form" set to 1 and with REQUEST_EDIT, so a
                // successful return triggers loadReportSettings in onActivityResult.
                intent.putExtra("form", 1);
                startActivityForResult(intent, REQUEST_EDIT);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_report);
        // Views must be bound before initContent writes to them and before the
        // listeners are attached.
        ButterKnife.bind(this);
        initContent();
        bindClickListeners();

    }
}
