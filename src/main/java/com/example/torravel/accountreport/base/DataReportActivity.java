/*
 * Lets a store set up or edit its pesticide-ledger reporting record: unit names, credit codes,
 * licence number, signing key, auto or manual reporting, period, report day and SMS notice.
 * onCreate reads the "form" extra. A value of 1 loads the saved record from the server and later
 * saves it with update-report-company; any other value starts a blank form and saves it with
 * save-report-company. Typing six or more characters into the unit or branch name field asks
 * CompanySearchPresenter for matches, which come back to onCompanyListLoaded and appear in a list
 * placed under the field that was typed into. The loaders and the text watchers share
 * isFillingData, so text written by code does not start a search. A successful save stores the key
 * and record id in AppState and opens a preview screen.
 */
package com.example.torravel.accountreport.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.http.IcamaClient;
import com.example.torravel.javabean.CusCompanyInfoBean;
import com.example.torravel.javabean.ReportCompanyBean;
import com.example.torravel.javabean.SearchCompanyByPidBean;
import com.example.torravel.myadapter.CompanyChooseAdapter;
import com.example.kingnew.myadapter.EditableDropDownAdapter2;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomToggleButton;
import com.example.torravel.myview.ScrollViewWithRecycler;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.other.cha.CompanySearchPresenter;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.City_ZhenSelect;
import com.example.kingnew.accountreport.base.ReportPreview1Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.utils.SimpleTextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, spinner, chain-toggle, company-choice and search-result listener, so
 * every event ends up working on the shared form fields below.
 */
public class DataReportActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        CustomToggleButton.OnToggleChangeListener,
        CompanyChooseAdapter.OnCompanyChosenListener,
        CompanySearchPresenter.CompanyListCallback {

    private static final String MANUAL_REPORT_TEXT = "手动上报";
    private static final String AUTO_REPORT_TEXT = "自动上报";
    /**
     * These are the report type codes sent to and read from the server; the two texts above only
     * pick which toggle setReportType checks.
     */
    private static final int MANUAL_REPORT_TYPE = 0;
    private static final int AUTO_REPORT_TYPE = 1;
    private static final int DEFAULT_REPORT_TYPE = 1;

    /**
     * Spinner labels for one, two and three months; the label at index i is sent as period i + 1.
     */
    public static final String[] PERIOD_NAMES = {"一个月", "两个月", "三个月"};
    /**
     * Choosable report days 1 to 28; the server's day n maps to entry n - 1, and the picker is
     * given this whole array.
     */
    public static final String[] DATE_NAMES = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25",
            "26", "27", "28",};

    @Bind(R.id.save_btn)
    Button saveBtn;
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.auto_report_rl)
    RelativeLayout autoReportRl;
    @Bind(R.id.auto_report_toggle_btn)
    ToggleButton autoReportToggleBtn;
    @Bind(R.id.manual_report_rl)
    RelativeLayout manualReportRl;
    @Bind(R.id.manual_report_toggle_btn)
    ToggleButton manualReportToggleBtn;
    @Bind(R.id.store_name_et)
    TextView storeNameEt;
    @Bind(R.id.is_chain_tb)
    CustomToggleButton isChainTb;
    @Bind(R.id.unit_name_tv)
    TextView unitNameTv;
    @Bind(R.id.unit_name_et)
    ClearableEditText unitNameEt;
    @Bind(R.id.social_id_no_tv)
    TextView socialIdNoTv;
    @Bind(R.id.social_idno_et)
    ClearableEditText socialIdnoEt;
    @Bind(R.id.sub_social_id_no_ll)
    RelativeLayout subSocialIdNoLl;
    @Bind(R.id.sub_social_idno_et)
    ClearableEditText subSocialIdnoEt;
    @Bind(R.id.business_license_title_tv)
    TextView businessLicenseTitleTv;
    @Bind(R.id.business_license_tv)
    TextView businessLicenseTv;
    @Bind(R.id.business_license_et)
    ClearableEditText businessLicenseEt;
    @Bind(R.id.secret_key_et)
    ClearableEditText secretKeyEt;
    @Bind(R.id.sub_unit_name_et)
    ClearableEditText subUnitNameEt;
    @Bind(R.id.sub_unit_name_ll)
    RelativeLayout subUnitNameLl;
    @Bind(R.id.report_ll)
    LinearLayout reportLl;
    @Bind(R.id.ScrollView_ll)
    ScrollViewWithRecycler ScrollViewLl;
    @Bind(R.id.chooseType_list)
    RecyclerView chooseTypeList;
    @Bind(R.id.select_pop_ll)
    LinearLayout selectPopLl;
    @Bind(R.id.report_cycle_spinner)
    Spinner reportCycleSpinner;
    @Bind(R.id.report_cycle_iv)
    ImageView reportCycleIv;
    @Bind(R.id.report_cycle_rl)
    RelativeLayout reportCycleRl;
    @Bind(R.id.send_toggle_btn)
    ToggleButton sendToggleBtn;
    @Bind(R.id.other_v)
    View otherV;
    @Bind(R.id.report_cycle_text)
    EditText reportCycleText;
    @Bind(R.id.report_date_tv)
    TextView reportDateTv;
    @Bind(R.id.send_SMS_Layout)
    RelativeLayout sendSMSLayout;
    @Bind(R.id.mask_rl)
    RelativeLayout maskRl;
    @Bind(R.id.report_rules_ic)
    ImageButton reportRulesIc;
    @Bind(R.id.create_key_tv)
    TextView createKeyTv;
    @Bind(R.id.ic_seal_review)
    ImageView icSealReview;
    @Bind(R.id.getkey_way_tv)
    TextView getkeyWayTv;
    @Bind(R.id.report_help_btn)
    Button reportHelpBtn;
    @Bind(R.id.action_bar_rl)
    RelativeLayout actionBarRl;
    @Bind(R.id.select_container_1)
    FrameLayout selectContainer1;
    @Bind(R.id.select_container_2)
    FrameLayout selectContainer2;

    private InputMethodManager inputMethodManager;
    private CompanySearchPresenter companySearcher;
    private SearchCompanyByPidBean searchBean;
    private CommonDialog autoReportDialog;
    private CommonDialog rulesDialog;
    private CompanyChooseAdapter chooseTypeAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Pixel distance the page scrolls down when the result list opens under the branch field;
     * onCreate fills it in.
     */
    private int scrollOffset;

    /**
     * The toggle listeners and the loaded record update this, but submitReport reads the auto
     * toggle instead.
     */
    private int reportType = 1;
    private int periodIndex = 0;
    /**
     * Day of month held as text, with the new-record default of 15; submitReport parses it with
     * Integer.parseInt.
     */
    protected String reportDate = "15";
    /**
     * True while code writes into the name fields, so the name watchers skip searching. initViews
     * sets it for the edit form, loading clears it, and fillCompanyInfo raises and lowers it
     * around its own writes.
     */
    private boolean isFillingData = false;
    /**
     * Records which name field started the last search; it decides where the result list is placed
     * and which fields a chosen company fills.
     */
    private boolean isSubUnit = false;
    /**
     * A value of 1 means the form edits an existing record; it comes from the "form" extra.
     */
    private int formType = 0;
    /**
     * Starts as an empty bean whose getData() is null until a record is loaded; submitReport's
     * success path checks for that.
     */
    private ReportCompanyBean reportCompany = new ReportCompanyBean();

    /**
     * Highlight keyword handed to the result list; only the branch watcher sets it.
     */
    private String pendingUnitName = "";

    // Keeps the auto/manual toggles mutually exclusive; attached in bindListeners.
    private CompoundButton.OnCheckedChangeListener autoReportCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Setting the other toggle to the opposite fires that toggle's listener, which sets
            // this one to the state it already has. CompoundButton only notifies on a real change,
            // so the pair settles after one exchange.
            manualReportToggleBtn.setChecked(!isChecked);
            if (isChecked) {
                reportType = AUTO_REPORT_TYPE;
                setReportType(AUTO_REPORT_TEXT);
            }
        }
    };

    /**
     * Mirror of the auto listener: checking manual unchecks auto and records type 0.
     */
    private CompoundButton.OnCheckedChangeListener manualReportCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            autoReportToggleBtn.setChecked(!isChecked);
            if (isChecked) {
                reportType = MANUAL_REPORT_TYPE;
                setReportType(MANUAL_REPORT_TEXT);
            }
        }
    };

    /**
     * Only checks or unchecks the auto toggle, and any text other than the auto text unchecks it.
     * Once the listeners are attached, the auto listener then sets the manual toggle to the
     * opposite state.
     */
    private void setReportType(String type) {
        autoReportToggleBtn.setChecked(AUTO_REPORT_TEXT.equals(type));
    }

    /**
     * Fetches a signing key from the licence number, with the same prefix used when saving, and
     * the company name, then writes it into the key field. The key itself is not required here.
     * For a chain store the branch name is sent rather than the headquarters name.
     */
    private void requestSecretKey() {
        // validateInput returns true when a field is missing and has already shown a toast naming
        // it.
        if (validateInput(false)) {
            return;
        }
        String companyName = isChainTb.isChecked()
                ? subUnitNameEt.getText().toString()
                : unitNameEt.getText().toString();
        showLoading();
        IcamaClient.queryEnterpriseInfo("农药经许"
                        + businessLicenseEt.getText().toString(), "", "", companyName,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String message) {
                        dismissLoading();
                        showToast("获取密钥失败，请检查单位信息");
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only a status of "success" fills the key; any other status, a
                            // network error or unparsable JSON all show the same failure toast.
                            if ("success".equals(json.optString("status"))) {
                                secretKeyEt.setText(json.optString("key"));
                            } else {
                                showToast("获取密钥失败，请检查单位信息");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("获取密钥失败，请检查单位信息");
                        }
                    }
                });
    }

    /**
     * Saves the flag that initViews reads, so the mask stays hidden on later visits, and hides it
     * right away.
     */
    private void dismissGuideMask() {
        new ContextHelper(activityContext).putBoolean("dataReportMaskShowed", true);
        maskRl.setVisibility(View.GONE);
    }

    /**
     * Fetches this store's saved record and copies it into the form. initViews raised
     * isFillingData before calling this, so the setText calls below do not start searches. The
     * finally block clears the flag after a reply, and onError clears it after a network failure.
     */
    private void loadReportCompany() {
        try {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            // Sends the store id along with fixed source and version values.
            params.put("storeId", AppState.storeId);
            params.put("source", 0);
            params.put("version", 410);
            ApiClient.requestDefault("report", "get-report-company-new", params,
                    new CommonOkhttpReqListener() {
                        @Override
                        public void onError(String message) {
                            isFillingData = false;
                            dismissLoading();
                            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(message, activityContext));
                        }

                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onSuccess(String response) {
                            try {
                                ApiException.checkResponse(response, activityContext);
                                reportCompany = JsonUtils.fromJson(response, ReportCompanyBean.class);
                                // A non-empty group name marks the record as a chain store.
                                isChainTb.setChecked(!StringUtils.isEmpty(reportCompany.getData().getGroupName()));

                                // Each name is set before its credit code because the name
                                // watchers clear the matching code on every change; setting them
                                // in the other order would wipe the loaded code.
                                if (isChainTb.isChecked()) {
                                    subUnitNameEt.setText(reportCompany.getData().getCompanyName());
                                    subSocialIdnoEt.setText(reportCompany.getData().getCreditCode());
                                    unitNameEt.setText(reportCompany.getData().getGroupName());
                                    socialIdnoEt.setText(reportCompany.getData().getGroupCreditCode());
                                } else {
                                    subUnitNameEt.setText("");
                                    subSocialIdnoEt.setText("");
                                    unitNameEt.setText(reportCompany.getData().getCompanyName());
                                    socialIdnoEt.setText(reportCompany.getData().getCreditCode());
                                }

                                // The stored licence starts with the four-character prefix that
                                // submitReport and requestSecretKey add. It is stripped here so the
                                // field holds only the number, and saving again does not add the
                                // prefix twice.
                                businessLicenseEt.setText(
                                        CompanySearchPresenter.stripFourCharPrefix(reportCompany.getData().getBusinessLicense()));

                                // Spaces are stripped before display. The key watcher would strip
                                // them anyway, but doing it here avoids a second setText.
                                String cleanKey = reportCompany.getData().getReportKey().replaceAll(" ", "");
                                secretKeyEt.setText(cleanKey);

                                // Codes other than 0 and 1 leave both toggles as they were.
                                reportType = reportCompany.getData().getReportType();
                                if (reportType == MANUAL_REPORT_TYPE) {
                                    setReportType(MANUAL_REPORT_TEXT);
                                } else if (reportType == AUTO_REPORT_TYPE) {
                                    setReportType(AUTO_REPORT_TEXT);
                                }

                                // Period n shows PERIOD_NAMES[n - 1], so period 2 shows the
                                // two-month label, and day n reads DATE_NAMES[n - 1]. For these
                                // lookups the server must send a period from 1 to 3 and a day from
                                // 1 to 28.
                                reportCycleText.setText(PERIOD_NAMES[reportCompany.getData().getReportPeriod() - 1]);
                                reportDate = DATE_NAMES[reportCompany.getData().getReportDate() - 1];
                                reportDateTv.setText("当月" + reportDate + "号");

                                // A notify value of 1 turns SMS notice on; any other value turns
                                // it off.
                                sendToggleBtn.setChecked(reportCompany.getData().getReportNotify() == 1);

                                // Uses the same index as the label above, floored at 0, so the
                                // spinner selection matches the displayed text.
                                periodIndex = reportCompany.getData().getReportPeriod() - 1;
                                periodIndex = periodIndex > 0 ? periodIndex : 0;
                                reportCycleSpinner.setSelection(periodIndex);
                            } catch (ApiException e) {
                                ToastUtil.showToast(activityContext, e.getMessage());
                            } catch (JSONException e) {
                                onError(ToastUtil.defaultErrorMessage);
                            } finally {
                                isFillingData = false;
                                dismissLoading();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the form before any listeners are attached. For the edit form it raises
     * isFillingData and starts the load; otherwise it shows the new-record defaults of manual
     * reporting, day 15 and SMS notice on.
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        isChainTb.setChecked(false);
        storeNameEt.setText(AppState.storeName);
        if (formType == 1) {
            isFillingData = true;
            title.setText("上报主体信息");
            loadReportCompany();
        } else {
            title.setText("农药台账上报");
            setReportType(MANUAL_REPORT_TEXT);
            reportDateTv.setText("当月" + reportDate + "号");
            sendToggleBtn.setChecked(true);
        }
        // The presenter must exist before bindListeners attaches the name watchers that call it.
        companySearcher = new CompanySearchPresenter(this);
        layoutManager = new GridLayoutManager(activityContext, 1, GridLayoutManager.VERTICAL, false);
        chooseTypeList.setLayoutManager(layoutManager);
        chooseTypeAdapter = new CompanyChooseAdapter(activityContext);
        // Picks made in the list are reported back to onCompanyChosen.
        chooseTypeAdapter.setOnCompanyChosenListener((CompanyChooseAdapter.OnCompanyChosenListener) this);
        chooseTypeList.setAdapter(chooseTypeAdapter);
        // The drop-down adapter is given the period text field along with the labels.
        EditableDropDownAdapter2 periodAdapter = new EditableDropDownAdapter2(activityContext, PERIOD_NAMES, reportCycleText);
        reportCycleSpinner.setAdapter(periodAdapter);
        reportCycleSpinner.setOnItemSelectedListener(this);

        // Builds the key-help text from plain text parts and two link spans in the theme color.
        getkeyWayTv.setText("农药经营企业在浏览器中输入网址“");
        SpannableString icamaLink = StringUtils.createLinkSpan("https://www.icama.cn", true,
                R.color.the_theme_color, android.R.color.transparent, 0);
        getkeyWayTv.append(icamaLink);
        getkeyWayTv.append("”或百度搜索“");
        SpannableString tracingLink = StringUtils.createLinkSpan("中国农药数字监督管理平台", true,
                R.color.the_theme_color, android.R.color.transparent, 0);
        getkeyWayTv.append(tracingLink);
        getkeyWayTv.append("”，在管理平台登录后，点击“全国农药质量追溯系统”模块获取企业签名秘钥。");

        // The guide mask appears only on first use of the new-record form.
        // dismissGuideMask stores the flag that suppresses it afterwards.
        if (new ContextHelper(activityContext).getBoolean("dataReportMaskShowed", false)
                || formType == 1) {
            maskRl.setVisibility(View.GONE);
        } else {
            maskRl.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        subUnitNameEt.addTextChangedListener(subUnitNameWatcher);
        unitNameEt.addTextChangedListener(unitNameWatcher);
        secretKeyEt.addTextChangedListener(secretKeyWatcher);
        isChainTb.setListener(this);
        autoReportToggleBtn.setOnCheckedChangeListener(autoReportCheckedListener);
        manualReportToggleBtn.setOnCheckedChangeListener(manualReportCheckedListener);
    }

    /**
     * Any edit to the unit name clears its credit code, because the code belongs to the earlier
     * name. With six or more characters and no fill in progress, it marks the search as the main
     * unit's and searches by name; otherwise it hides the result list.
     */
    private TextWatcher unitNameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            socialIdnoEt.setText(null);
            if (!isFillingData && unitNameEt.getText().length() >= 6) {
                isSubUnit = false;
                companySearcher.searchCompanyByName(unitNameEt.getText().toString());
            } else {
                updateSelectContainer(false);
            }
        }
    };

    /**
     * Branch version of the unit watcher: it clears the branch code and searches once the branch
     * name reaches six characters.
     */
    private TextWatcher subUnitNameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            subSocialIdnoEt.setText(null);
            if (!isFillingData && subUnitNameEt.getText().length() >= 6) {
                isSubUnit = true;
                // The search text and the list's highlight keyword both come from the branch
                // field that triggered this watcher.
                pendingUnitName = subUnitNameEt.getText().toString();
                companySearcher.searchCompanyByName(pendingUnitName);
            } else {
                updateSelectContainer(false);
            }
        }
    };

    /**
     * Removes every space from the key as it is typed or pasted. The setText calls this watcher
     * again, but the cleaned text has no spaces, so it stops after one pass.
     */
    private TextWatcher secretKeyWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String input = s.toString();
            if (input.contains(" ")) {
                String cleaned = input.replaceAll(" ", "");
                secretKeyEt.setText(cleaned);
            }
        }
    };

    /**
     * Built once and reused. Its only button closes it and then saves, as an update when the form
     * edits an existing record, so choosing auto reporting makes the save button show this notice
     * before each save.
     */
    private void showAutoReportDialog() {
        if (autoReportDialog == null) {
            autoReportDialog = new CommonDialog();
            autoReportDialog.setTitle("提示");
            autoReportDialog.setContent("台账自动上报设置成功，自动上报前需要你手动上报一次，否则自动上报无法生效");
            autoReportDialog.setRightText("我知道了");
            autoReportDialog.hideLeftButton();
            autoReportDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    autoReportDialog.dismiss();
                    submitReport(formType == 1);
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {
                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), autoReportDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Explains which day's data each report covers. It is built once and has no listener, so its
     * button only closes it.
     */
    private void showReportRulesDialog() {
        if (rulesDialog == null) {
            rulesDialog = new CommonDialog();
            rulesDialog.setTitle("提示");
            rulesDialog.setContent("您可选择在上报当月的几号上报台账，每次上报的数据截止上报日期的前一天：例如选择每月15号自动上报，上报截止当月14号的数据");
            rulesDialog.hideLeftButton();
            rulesDialog.setRightText("我知道了");
        }
        DialogUtil.showDialog(getSupportFragmentManager(), rulesDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Opens the day picker with all 28 choices and the current day marked; the choice comes back
     * to onActivityResult under request code 1.
     */
    private void openDatePicker() {
        Intent intent = new Intent(activityContext, City_ZhenSelect.class);
        intent.putExtra("zhenDatas", DATE_NAMES);
        intent.putExtra("CurrentZhenName", reportDate);
        startActivityForResult(intent, 1);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1 that carry data are read, and the label changes only
        // when the returned day is non-empty.
        if (data != null && requestCode == 1) {
            reportDate = data.getStringExtra("result");
            if (!StringUtils.isEmpty(reportDate)) {
                reportDateTv.setText("当月" + reportDate + "号");
            }
        }
    }

    /**
     * Sends each bound view to its action. Tapping the action bar or the mask dismisses the guide,
     * and tapping a report row flips its toggle, whose listener then unchecks the other.
     */
    @OnClick({R.id.id_btnback, R.id.mask_rl, R.id.report_date_tv, R.id.save_btn, R.id.create_key_tv,
            R.id.report_cycle_iv, R.id.report_cycle_rl, R.id.report_cycle_text,
            R.id.manual_report_rl, R.id.auto_report_rl, R.id.report_help_btn,
            R.id.action_bar_rl, R.id.report_rules_ic, 2131298523})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.action_bar_rl:
            case R.id.mask_rl:
                dismissGuideMask();
                break;
            case R.id.manual_report_rl:
                manualReportToggleBtn.setChecked(!manualReportToggleBtn.isChecked());
                break;
            case R.id.auto_report_rl:
                autoReportToggleBtn.setChecked(!autoReportToggleBtn.isChecked());
                break;
            // The guide flag is saved even when the user leaves with the back button.
            case R.id.id_btnback:
                finish();
                dismissGuideMask();
                break;
            case R.id.create_key_tv:
                requestSecretKey();
                break;
            case R.id.report_help_btn:
                String helpUrl = getString(R.string.report_help_url);
                Intent webIntent = new Intent(activityContext, WebViewActivity.class);
                webIntent.putExtra("url", helpUrl);
                startActivity(webIntent);
                dismissGuideMask();
                break;
            case R.id.report_date_tv:
                openDatePicker();
                break;
            // validateInput returns true when a field is missing, so saving goes ahead only on
            // false. Auto reporting goes through the notice dialog first, and manual reporting
            // saves at once.
            case R.id.save_btn:
                if (!validateInput(true)) {
                    if (autoReportToggleBtn.isChecked()) {
                        showAutoReportDialog();
                    } else {
                        submitReport(formType == 1);
                    }
                }
                break;
            // Tapping the arrow, the row or the text all open the spinner's list.
            case R.id.report_cycle_iv:
            case R.id.report_cycle_rl:
            case R.id.report_cycle_text:
                reportCycleSpinner.performClick();
                break;
            case R.id.report_rules_ic:
                showReportRulesDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_report);
        ButterKnife.bind(this);
        // This must be read before initViews, which branches on it; a missing extra gives 0, the
        // new-record form.
        formType = getIntent().getIntExtra("form", 0);
        // This is the input method service, used to hide the keyboard after a company is picked.
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
        // Converts 144dp to pixels; at a density of 2.0 this gives 288.
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 144.0f,
                getResources().getDisplayMetrics());
        // initViews runs before bindListeners, so its setup text does not reach the watchers and
        // the presenter already exists when they first fire.
        initViews();
        bindListeners();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the index is stored; submitReport sends it as the 1-based period.
        periodIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Public handler that opens the period list, just like the period-row click cases.
     */
    public void reportCycleClick(View view) {
        reportCycleSpinner.performClick();
    }

    /**
     * Moves the single result list under the field that started the search. It is detached from
     * both holders first because a view can have only one parent, and addView throws if it already
     * has one. For a branch search the scroll is posted so it runs after layout; show then makes
     * the list visible or gone.
     */
    private void updateSelectContainer(boolean show) {
        selectContainer1.removeAllViews();
        selectContainer2.removeAllViews();
        if (isSubUnit) {
            selectContainer2.addView(selectPopLl);
            if (scrollOffset > 0) {
                ScrollViewLl.post(new Runnable() {
                    @Override
                    public void run() {
                        ScrollViewLl.smoothScrollTo(0, scrollOffset);
                    }
                });
            }
        } else {
            selectContainer1.addView(selectPopLl);
        }
        if (show) {
            selectPopLl.setVisibility(View.VISIBLE);
        } else {
            selectPopLl.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the record from the form and posts it. A new record (isUpdate false) sends the user
     * and store ids to save-report-company, while an update sends the loaded reportCompanyId to
     * update-report-company. The licence gets the same prefix that loadReportCompany strips.
     */
    private void submitReport(boolean isUpdate) {
        try {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            String apiMethod;
            if (!isUpdate) {
                apiMethod = "save-report-company";
                params.put("userId", AppState.userId);
                params.put("storeId", AppState.storeId);
            } else {
                apiMethod = "update-report-company";
                params.put("reportCompanyId", reportCompany.getData().getReportCompanyId());
            }
            params.put("storeName", AppState.storeName);
            params.put("businessLicense", "农药经许" + StringUtils.nullToEmpty(businessLicenseEt.getText().toString()));
            params.put("reportKey", StringUtils.nullToEmpty(secretKeyEt.getText().toString()));
            // For a chain store the main fields are the headquarters (group) and the branch fields
            // are the company; otherwise the main fields are the company and the group values are
            // sent empty.
            if (isChainTb.isChecked()) {
                params.put("groupName", StringUtils.nullToEmpty(unitNameEt.getText().toString()));
                params.put("groupCreditCode", StringUtils.nullToEmpty(socialIdnoEt.getText().toString()));
                params.put("companyName", StringUtils.nullToEmpty(subUnitNameEt.getText().toString()));
                params.put("creditCode", StringUtils.nullToEmpty(subSocialIdnoEt.getText().toString()));
            } else {
                params.put("companyName", StringUtils.nullToEmpty(unitNameEt.getText().toString()));
                params.put("creditCode", StringUtils.nullToEmpty(socialIdnoEt.getText().toString()));
                params.put("groupName", "");
                params.put("groupCreditCode", "");
            }
            // The report type comes from the toggle, not from reportType. The period, date and
            // notify values come from the spinner, date picker and SMS toggle.
            params.put("reportType", autoReportToggleBtn.isChecked() ? 1 : 0);
            params.put("reportPeriod", periodIndex + 1);
            // A reportDate of "15" is sent as 15; text that is not a number throws here, and the
            // outer catch shows the default error toast.
            params.put("reportDate", Integer.parseInt(reportDate));
            params.put("reportNotify", sendToggleBtn.isChecked() ? 1 : 0);
            ApiClient.requestDefault("report", apiMethod, params,
                    new CommonOkhttpReqListener() {
                        @Override
                        public void onError(String message) {
                            dismissLoading();
                            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(message, activityContext));
                        }

                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onSuccess(String response) {
                            try {
                                dismissLoading();
                                ApiException.checkResponse(response, activityContext);
                                Intent intent;
                                // Auto reporting opens the second preview and manual reporting the
                                // first; both are given form 1.
                                if (autoReportToggleBtn.isChecked()) {
                                    intent = new Intent(activityContext, ReportPreview2Activity.class);
                                } else {
                                    intent = new Intent(activityContext, ReportPreview1Activity.class);
                                }
                                intent.putExtra("form", 1);
                                JSONObject json = new JSONObject(response);
                                // Even after checkResponse passes, the reply is accepted only with
                                // code 200; otherwise the server's msg is shown, or the default
                                // message when msg is empty.
                                if (json.optInt("code") == 200) {
                                    // The key is the one just saved; the id is read from
                                    // reportCompany as last loaded, or from the reply for a new record.
                                    if (reportCompany.getData() == null) reportCompany = JsonUtils.fromJson(response, ReportCompanyBean.class);
                                    AppState.nationalReportKey = StringUtils.nullToEmpty(secretKeyEt.getText().toString());
                                    AppState.nationalReportCompanyId = reportCompany.getData().getReportCompanyId();
                                    // setResult runs before finish so the calling screen receives
                                    // RESULT_OK.
                                    setResult(RESULT_OK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    String errMsg = json.optString("msg");
                                    ToastUtil.showAppToast(StringUtils.isEmpty(errMsg)
                                            ? ToastUtil.defaultErrorMessage : errMsg);
                                }
                            } catch (ApiException e) {
                                dismissLoading();
                                ToastUtil.showToast(activityContext, e.getMessage());
                            } catch (JSONException e) {
                                dismissLoading();
                                onError(ToastUtil.defaultErrorMessage);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Returns true and shows a toast naming the first missing field. The checks run in this order:
     * unit name, credit code, licence, key (only when validateKey is true), then branch name and
     * branch code for a chain store. For example, a chain store with every main field filled but
     * no branch name returns true at the branch-name check; it returns false only when everything
     * required is filled.
     */
    public boolean validateInput(boolean validateKey) {
        if (StringUtils.isEmpty(unitNameEt.getText().toString())) {
            showToast("请输入单位名称");
            return true;
        }
        if (StringUtils.isEmpty(socialIdnoEt.getText().toString())) {
            showToast("请输入统一社会信用代码");
            return true;
        }
        if (StringUtils.isEmpty(businessLicenseEt.getText().toString())) {
            showToast("请输入农药经营许可证编号");
            return true;
        }
        // The key is optional when requesting a key through requestSecretKey, and required when
        // saving.
        if (validateKey && StringUtils.isEmpty(secretKeyEt.getText().toString())) {
            showToast("请输入签名秘钥");
            return true;
        }
        if (isChainTb.isChecked()) {
            if (StringUtils.isEmpty(subUnitNameEt.getText().toString())) {
                showToast("请输入分支机构名称");
                return true;
            }
            if (StringUtils.isEmpty(subSocialIdnoEt.getText().toString())) {
                showToast("分支机构统一社会信用代码");
                return true;
            }
        }
        return false;
    }

    /**
     * The list is shown only when the search returned matches; an empty result hides it.
     */
    @Override
    public void onCompanyListLoaded(List<CusCompanyInfoBean> companyList) {
        chooseTypeAdapter.setKeyword(pendingUnitName);
        chooseTypeAdapter.setData(companyList);
        updateSelectContainer(!ListUtils.isEmpty(companyList));
    }

    /**
     * Copies a chosen company into the main or branch fields, depending on isSubUnit.
     * isFillingData is raised so the name watchers do not search again. They still clear the code
     * field, which is why the name is set before the code. The licence is stored without its
     * prefix, as in loadReportCompany, and the keyboard is hidden from the field that was being
     * typed in.
     */
    private void fillCompanyInfo(CusCompanyInfoBean company) {
        isFillingData = true;
        updateSelectContainer(false);
        EditText focusTarget;
        if (!isSubUnit) {
            unitNameEt.setText(company.getCorporateName());
            socialIdnoEt.setText(company.getCorporateNo());
            focusTarget = unitNameEt;
        } else {
            subUnitNameEt.setText(company.getCorporateName());
            subSocialIdnoEt.setText(company.getCorporateNo());
            focusTarget = subUnitNameEt;
        }
        businessLicenseEt.setText(
                CompanySearchPresenter.stripFourCharPrefix(company.getBusinessLicenseCode()));
        isFillingData = false;
        inputMethodManager.hideSoftInputFromWindow(focusTarget.getWindowToken(), 0);
    }

    @Override
    public void onCompanyChosen(CusCompanyInfoBean company) {
        fillCompanyInfo(company);
    }

    /**
     * Switches the labels between single-unit and headquarters wording and shows the branch rows
     * only for a chain store. validateInput and submitReport read the same toggle to decide
     * whether the branch fields count.
     */
    @Override
    public void onToggle(boolean isChecked) {
        if (isChecked) {
            unitNameTv.setText("总部名称");
            socialIdNoTv.setText("总部统一社会信用代码");
            businessLicenseTitleTv.setText("总部农药经营许可证编号");
            subSocialIdNoLl.setVisibility(View.VISIBLE);
            subUnitNameLl.setVisibility(View.VISIBLE);
        } else {
            unitNameTv.setText("单位名称");
            socialIdNoTv.setText("统一社会信用代码");
            businessLicenseTitleTv.setText("农药经营许可证编号");
            subSocialIdNoLl.setVisibility(View.GONE);
            subUnitNameLl.setVisibility(View.GONE);
        }
    }
}
