/*
 * Shows whether a store's automatic reporting is on or off, and lets the user flip it. onCreate
 * binds the views, sets a hint and fetches the store's report-company record. The record is kept
 * in reportCompany, and applyReportState turns its reportType into the icon, texts, button colour
 * and visibility of the manual report button. The change button asks the server for the opposite
 * type; only after the server confirms does it update the local record and redraw. The other
 * buttons open the settings editor, the manual report preview, the history screen or a web page of
 * failure reasons.
 */
package com.example.torravel.accountreport.anhui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ReportCompanyBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.kingnew.accountreport.anhui.AhReportPreviewActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoReportPreviewAnhui extends BaseActivity {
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
    @Bind(R.id.text)
    TextView text;

    /**
     * Stays null until a load response is parsed. It is assigned even when the response has a
     * non-200 code, so toggleReportType checks both the object and its data.
     */
    private ReportCompanyBean reportCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_report_preview_guangdong);
        // Must follow setContentView, because ButterKnife looks the required views up in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        // Runs after binding, since it writes to the bound text view.
        showHintAndLoadCompany();
    }

    private void showHintAndLoadCompany() {
        text.setText(getResources().getString(R.string.anhui_auto_report_hint2));
        loadReportCompany();
    }

    /**
     * Fetches the store's report-company record into reportCompany. On success with data it calls
     * applyReportState, so the on/off views follow the loaded state.
     */
    private void loadReportCompany() {
        Map<String,Object> paramsMap = new LinkedHashMap<>();
        paramsMap.put("storeId", AppState.storeId);
        paramsMap.put("source", 3);
        paramsMap.put("version", 410);
        // Every path through both callbacks calls dismissLoading, so the loading indicator is
        // always closed again.
        showLoading();
        ApiClient.requestDefault("report", "get-report-company-new", paramsMap, new CommonOkhttpReqListener(){
            @Override
            public void onError(String error) {
                dismissLoading();
                ToastUtil.showAppToast(ToastUtil.getErrorMessageOrDefault(error,activityContext,ToastUtil.defaultErrorMessage));
            }

            @Override
            public void onSuccess(String obj) {
                dismissLoading();
                try {
                    // A rejected response throws ApiException, which is caught below and shown as
                    // a toast; the views then keep their layout defaults.
                    ApiException.checkResponse(obj, activityContext);
                    reportCompany = JsonUtils.fromJson(obj, ReportCompanyBean.class);
                    // A non-200 code, or a 200 code with no data, leaves the views untouched. The
                    // server's msg is shown if there is one; otherwise onError("") shows the
                    // fallback text. Because data is null here, the change button does nothing.
                    if (reportCompany.getCode() != 200 || reportCompany.getData() == null) {
                        if (!TextUtils.isEmpty(reportCompany.getMsg())) {
                            ToastUtil.showToast(activityContext, reportCompany.getMsg());
                        } else {
                            onError("");
                        }
                    } else {
                        applyReportState(reportCompany.getData().getReportType());
                    }
                } catch (ApiException apie) {
                    ToastUtil.showAppToast(apie.getMessage());
                } catch (JSONException e) {
                    // Parse failures are sent through the same onError path as network errors.
                    onError(e.getMessage());
                }

            }
        });
    }

    /**
     * Only reportType 1 counts as on. Any other value, such as 0, is drawn as off. When on, the
     * manual report button and its slash divider are hidden; when off, both are shown and the
     * change button turns red.
     */
    private void applyReportState(int reportType) {
        if (reportType == 1) {//需要上报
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

    /**
     * Asks the server to flip reportType between 1 and 0. It returns early when reportCompany
     * or its data is null.
     */
    private void toggleReportType() {
        if (reportCompany==null || reportCompany.getData()==null) {
            return;
        }
        showLoading();
        Map<String,Object> paramsMap = new LinkedHashMap<>();
        paramsMap.put("reportCompanyId", reportCompany.getData().getReportCompanyId());
        // The requested value is the opposite of the local one: 1 becomes 0, and 0 or any other
        // value becomes 1.
        paramsMap.put("reportType",reportCompany.getData().getReportType() == 1?0:1);
        ApiClient.requestDefault("report", "update-report-type-gd", paramsMap, new CommonOkhttpReqListener(){
            @Override
            public void onError(String error) {
                dismissLoading();
                ToastUtil.showAppToast(error);
            }

            @Override
            public void onSuccess(String obj) {
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    // Success needs both code 200 and data.result true. A missing data object or
                    // result field counts as false.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        boolean result = dataObj != null && dataObj.optBoolean("result", false);
                        if (result) {
                            // Recomputes the flip from the local value with the same rule used for
                            // the request, then stores it and redraws. The server response itself
                            // is not read for the new type.
                            int reportType = reportCompany.getData().getReportType() == 1?0:1;
                            reportCompany.getData().setReportType(reportType );
                            applyReportState(reportType);
                        } else {
                            // Passing null makes ToastUtil.showAppToast receive null.
                            onError(null);
                        }
                    } else {
                        // For a non-200 code, shows the server's msg, or the default error text
                        // when msg is absent.
                        ToastUtil.showAppToast(jsonObject.optString("msg", ToastUtil.defaultErrorMessage));
                    }
                } catch (JSONException e) {
                    onError(e.getMessage());
                }

            }
        });
    }

    @Override
    @OnClick({R.id.back_btn, R.id.setting_btn, R.id.report_btn,
            R.id.change_report_state_btn, R.id.goto_history_btn,R.id.goto_reason_btn})
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.setting_btn:
                Intent gotoReportInfoIntent = new Intent(activityContext,ReportInfoOfAnHuiActivity.class);
                // Opens the settings screen in edit mode.
                gotoReportInfoIntent.putExtra("isEdit",true);
                startActivity(gotoReportInfoIntent);
                break;
            case R.id.report_btn:
                Intent gotoReportPreviewIntent = new Intent( activityContext,AhReportPreviewActivity.class);
                startActivity(gotoReportPreviewIntent);
                break;
            case R.id.change_report_state_btn:
                toggleReportType();
                break;
            case R.id.goto_history_btn:
                startActivity(new Intent(activityContext, ReportHistoryAnhuiActivity.class));
                break;
            case R.id.goto_reason_btn:
                // The page address and title both come from string resources.
                WebViewActivity.start(activityContext,getResources().getString(R.string.report_fail_reason_url),
                        getResources().getString(R.string.report_fail_reason_title));
                break;
        }
    }
}
