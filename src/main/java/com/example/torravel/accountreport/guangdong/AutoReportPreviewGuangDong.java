/*
 * Shows whether a store's report company is set to automatic or manual reporting, and lets the
 * user switch between them. onCreate binds the views, reads the region from the "type" extra, sets
 * a region-specific hint and requests the report company. A valid reply is kept in reportCompany
 * and drawn by applyReportState. toggleReportType does nothing until that reply is stored; it then
 * asks the server to flip the type, and only when the server confirms does it flip the stored copy
 * and redraw. The region is also passed on to the preview, history and settings screens opened
 * from the click handler.
 */
package com.example.torravel.accountreport.guangdong;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.accountreport.jiangsu.ReportInfoOfJiangsuActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ReportCompanyBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.kingnew.accountreport.guangdong.GDReportPreviewActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoReportPreviewGuangDong extends BaseActivity {
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.setting_btn)
    Button settingBtn;
    @Bind(R.id.report_iv)
    ImageView reportIv;
    @Bind(R.id.report_discribe_tv)
    TextView reportDiscribeTv;
    @Bind(R.id.change_report_state_btn)
    Button changeReportStateBtn;
    @Bind(R.id.report_btn)
    TextView reportBtn;
    @Bind(R.id.slash_tv)
    View slashTv;
    @Bind(R.id.goto_history_btn)
    TextView gotoHistoryBtn;
    /**
     * Last report company returned by the server. It is null until the first successful reply, and
     * it is the only source of the id and current type used when toggling.
     */
    private ReportCompanyBean reportCompany;
    /**
     * Replaced in showHintAndLoadCompany by the intent extra, which is null when the extra is
     * absent. A null region then matches none of the literal-first equals checks: no hint is set
     * and no source parameter is sent.
     */
    private String region = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_report_preview_guangdong);
        // Views must be bound first, because showHintAndLoadCompany writes to text at once and its
        // callbacks use the other bound views.
        ButterKnife.bind(this);
        showHintAndLoadCompany();
    }

    private void showHintAndLoadCompany() {
        this.region = getIntent().getStringExtra("type");
        if ("guangdong".equals(this.region)) {
            text.setText(getResources().getString(R.string.guangdong_auto_report_hint2));
        } else if ("guangxi".equals(this.region)) {
            text.setText(getResources().getString(R.string.guangxi_auto_report_hint2));
        }
        else if ("jiangsu".equals(this.region)) {
            text.setText(getResources().getString(R.string.jiangsu_auto_report_hint2));
        }
        loadReportCompany();
    }

    private void loadReportCompany() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("storeId", AppState.storeId);
        // Maps the region to a numeric source: guangdong sends 1, guangxi 2 and jiangsu 4. Any
        // other region, including null, sends no source key.
        if ("guangdong".equals(this.region)) {
            params.put("source", 1);
        } else if ("guangxi".equals(this.region)) {
            params.put("source", 2);
        } else if ("jiangsu".equals(this.region)) {
            params.put("source", 4);
        }
        params.put("version", 410);
        // Both callbacks dismiss the loading indicator before anything else, so every outcome
        // clears it.
        showLoading();
        ApiClient.requestDefault("report", "get-report-company-new", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String rawResult) {
                dismissLoading();
                ToastUtil.showAppToast(ToastUtil.getErrorMessageOrDefault(rawResult, activityContext, ToastUtil.defaultErrorMessage));
            }

            @Override
            public void onSuccess(String rawResult) {
                Log.e("asd",rawResult);
                dismissLoading();
                try {
                    // checkResponse may throw ApiException, whose message is toasted. A
                    // JSONException from checking or parsing is routed to onError instead.
                    ApiException.checkResponse(rawResult, activityContext);
                    reportCompany = JsonUtils.fromJson(rawResult, ReportCompanyBean.class);
                    // A reply with a code other than 200, or with no data, leaves reportCompany
                    // set but still blocks toggling, since toggleReportType also requires data.
                    // The server's msg is shown if present; otherwise onError is called with an
                    // empty string, which dismisses loading a second time.
                    if (reportCompany.getCode() != 200 || reportCompany.getData() == null) {
                        if (!TextUtils.isEmpty(reportCompany.getMsg())) {
                            ToastUtil.showToast(activityContext, reportCompany.getMsg());
                        } else {
                            onError("");
                        }
                    } else {
                        applyReportState(reportCompany.getData().getReportType());
                    }
                } catch (ApiException e) {
                    ToastUtil.showAppToast(e.getMessage());
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }
        });
    }


    /**
     * Ignores the click until a load has stored report data. For example, a stored type of 1 sends
     * reportType 0, while 0 or any other value sends 1.
     */
    private void toggleReportType() {
        if (reportCompany == null || reportCompany.getData() == null)
            return;

        showLoading();
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("reportCompanyId", reportCompany.getData().getReportCompanyId());
        params.put("reportType", reportCompany.getData().getReportType() == 1 ? 0 : 1);
        ApiClient.requestDefault("report",
                "update-report-type-gd",
                params, new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String rawResult) {
                        dismissLoading();
                        ToastUtil.showErrorToast(rawResult);
                    }

                    @Override
                    public void onSuccess(String rawResult) {
                        dismissLoading();
                        try {
                            JSONObject jo = new JSONObject(rawResult);
                            if (jo.optInt("code") == 200) {
                                JSONObject data = jo.optJSONObject("data");
                                boolean result = false;
                                if (data != null) {
                                    result = data.optBoolean("result", false);
                                }
                                // The local copy changes only when the server replies with code
                                // 200 and data.result true. A missing data object or a false
                                // result goes to onError(null), so the screen keeps showing the
                                // old state.
                                if (result) {

                                    // toggle between automatic (1) and manual (0) reporting
                                    int currentType = reportCompany.getData().getReportType() == 1 ? 0 : 1;
                                    // The flip applies the same rule as the request to the same
                                    // unchanged stored value, so the new type equals the one that
                                    // was sent.
                                    reportCompany.getData().setReportType(currentType);
                                    applyReportState(reportCompany.getData().getReportType());

                                } else {
                                    onError(null);
                                }
                            } else {
                                // A code other than 200 shows the server's msg, or the default
                                // error message when msg is missing.
                                ToastUtil.showAppToast(jo.optString("msg", ToastUtil.defaultErrorMessage));
                            }
                        } catch (JSONException e) {
                            onError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Only 1 counts as automatic. Every other value draws the manual state, which also shows the
     * report button and its slash separator.
     */
    private void applyReportState(int reportType) {
        if (reportType == 1) {
            reportIv.setImageResource(R.drawable.ic_upload_automatic);
            reportDiscribeTv.setText(R.string.guangdong_auto_report_on);
            changeReportStateBtn.setText(R.string.guangdong_auto_report_on_btn);
            reportBtn.setVisibility(View.GONE);
            slashTv.setVisibility(View.GONE);
            changeReportStateBtn.setBackgroundResource(R.drawable.btn_orange_with_radius);
        } else {
            reportIv.setImageResource(R.drawable.ic_upload_automatic_off);
            reportDiscribeTv.setText(R.string.guangdong_auto_report_off);
            changeReportStateBtn.setText(R.string.guangdong_auto_report_off_btn);
            reportBtn.setVisibility(View.VISIBLE);
            slashTv.setVisibility(View.VISIBLE);
            changeReportStateBtn.setBackgroundResource(R.drawable.btn_red_with_radius);
        }
    }

    @OnClick({R.id.back_btn, R.id.change_report_state_btn, R.id.report_btn, R.id.goto_history_btn, R.id.goto_reason_btn, R.id.setting_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.change_report_state_btn:
                toggleReportType();
                break;
            case R.id.report_btn:
                // Passes the region on unchanged, even when it is null.
                Intent intent = new Intent(activityContext, GDReportPreviewActivity.class);
                intent.putExtra("type",region);
                startActivity(intent);
                break;
            case R.id.goto_history_btn:
                Intent intent3 = new Intent(activityContext, ReportHistoryGuangDongActivity.class);
                intent3.putExtra("type",region);
                startActivity(intent3);
                break;
            case R.id.goto_reason_btn:
                // Both the failure-reason page address and its title come from string resources.
                WebViewActivity.start(activityContext, getResources().getString(R.string.report_fail_reason_url), getResources().getString(R.string.report_fail_reason_title));
                break;
            case R.id.setting_btn:
                // Jiangsu opens its own settings screen. Every other region, including guangxi or
                // a null region, opens the Guangdong settings screen; both screens open in edit
                // mode.
                if ("jiangsu".equals(region)) {
                    Intent intent1 = new Intent(activityContext, ReportInfoOfJiangsuActivity.class);
                    intent1.putExtra("isEdit", true);
                    intent1.putExtra("type", region);
                    startActivity(intent1);
                }else {
                    Intent intent2 = new Intent(activityContext, ReportInfoOfGuangDongActivity410.class);
                    intent2.putExtra("isEdit", true);
                    intent2.putExtra("type",region);
                    startActivity(intent2);
                }

                break;
        }
    }
}
