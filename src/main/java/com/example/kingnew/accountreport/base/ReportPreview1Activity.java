/*
 * Runs a screen where the user picks a date range, views selectable report data in two tabs backed
 * by ReportOneFragment and ReportTowFragment, and uploads the checked items. onCreate inflates and
 * binds the views; initData then optionally fetches the report key, builds the password dialog and
 * the pager, and bindClickListeners routes taps to onClick. Dates are picked in a shared panel
 * whose title marks start or end mode, and querying stores the range in startTime and endTime and
 * reloads the active tab. The quick report button opens the password dialog, and only its
 * onPasswordCorrect callback leads to submitSelectedReport and uploadReport.
 */
package com.example.kingnew.accountreport.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.R;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ReportCompanyBean;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.myview.DateSelecter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.BaseActivity;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.kingnew.util.dialog.PasswordDialogFragment;
import com.example.kingnew.util.dialog.ReportKeyDialogFragment;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;

import com.example.kingnew.base.BaseDateRangeActivity;
import com.example.torravel.accountreport.base.DataReportActivity;
import com.example.torravel.accountreport.base.ReportHistoryActivity;
import com.example.torravel.accountreport.base.ReportOneFragment;
import com.example.torravel.accountreport.base.ReportResultsActivity;
import com.example.torravel.accountreport.base.ReportTowFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import zn.view.NoScrollViewPager;

public class ReportPreview1Activity extends BaseDateRangeActivity implements  View.OnClickListener,PasswordDialogFragment.PasswordFragmentCallback{
    /**
     * Working start and end values of the date panel. latestDate is the last millisecond of today
     * and is used as the upper bound passed to isDateRangeInvalid.
     */
    private long selectStartDate, selectEndDate, latestDate;
    /**
     * Request code for the key settings screen; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CODE = 1;
    @Bind(R.id.back_btn) Button backBtn;
    @Bind(R.id.set_btn) Button setBtn;
    @Bind(R.id.btn_start_date) Button btnStartDate;
    @Bind(R.id.btn_finish_date) Button btnFinishDate;
    @Bind(R.id.btn_select) Button btnSelect;
    @Bind(R.id.date_select_ll) LinearLayout dateSelectLl;
    @Bind(R.id.viewpager) NoScrollViewPager mViewPager;
    @Bind(R.id.quick_report_btn) Button quickReportBtn;
    @Bind(R.id.goto_help_btn) TextView gotoHelpBtn;
    @Bind(R.id.goto_history_btn) TextView gotoHistoryBtn;
    @Bind(R.id.title_left_radio) RadioButton titleLeftRadio;
    @Bind(R.id.title_right_radio) RadioButton titleRightRadio;
    @Bind(R.id.title_rg) RadioGroup titleRg;
    @Bind(R.id.profit_left_ic) ImageView profitLeftIc;
    @Bind(R.id.profit_right_ic) ImageView profitRightIc;
    @Bind(R.id.btn_cancel) Button btnCancel;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.btn_confirm) Button btnConfirm;
    @Bind(R.id.date_selecter) DateSelecter dateSelecter;
    @Bind(R.id.ll_time_select) LinearLayout llTimeSelect;
    /**
     * Range in effect, in milliseconds, set only by applyDateRange. Both stay 0 until a range
     * passes validation, so an upload before any query sends 0 for both dates.
     */
    public long startTime = 0;
    public long endTime = 0;
    private ReportOneFragment reportOneFragment;
    private ReportTowFragment reportTwoFragment;
    /**
     * Active tab, 1 or 2. It is also sent as the type of an upload, and it picks which fragment
     * refreshFragments and getSelectedIds use.
     */
    private int tabIndex = 1; // 1, 选中tab1，2，选中tab2
    private PasswordDialogFragment passwordDialog;
    /**
     * Value of the "form" intent extra; 1 makes initData fetch the report key.
     */
    private int formType = 0;

    /**
     * Must run after ButterKnife.bind, because every step touches bound views.
     */
    private void initData() {
        // A tag of 0L means no date has been chosen yet, and onClick tests for it. The tags must
        // hold Long values because they are cast back with (long).
        btnStartDate.setTag(0L);
        btnFinishDate.setTag(0L);
        // Start of today plus one day minus one millisecond: for a day starting at T this gives T
        // + 86,399,999, the last millisecond of that day.
        latestDate = DateUtils.getDayStart(System.currentTimeMillis()) + 86400000L - 1;
        dateSelecter.setHideHM(true);
        //判断传入的form字段
        formType = getIntent().getIntExtra("form", 0);
        if(formType == 1){
            //请求报税秘钥
            requestReportCompany();
        }
        //秘钥弹框
        passwordDialog = new PasswordDialogFragment();
        // The dialog calls back onPasswordCorrect on this activity, which is how a confirmed
        // password turns into an upload.
        passwordDialog.setCallback(this);
        //viewpager
        initViewPager();
    }
    /**
     * goto_reason_btn is not listed because the generated binder attaches its listener. All of
     * these share onClick, which switches on the view id.
     */
    private void bindClickListeners() {
        backBtn.setOnClickListener(this);
        setBtn.setOnClickListener(this);
        quickReportBtn.setOnClickListener(this);
        gotoHistoryBtn.setOnClickListener(this);
        gotoHelpBtn.setOnClickListener(this);
        btnStartDate.setOnClickListener(this);
        btnFinishDate.setOnClickListener(this);
        btnSelect.setOnClickListener(this);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }
    //请求报税秘钥
    private void requestReportCompany() {
        try {
            Map<String,Object> params = new HashMap<>();
            // The request carries the store id with fixed source and version values; the reply is
            // read in onSuccess.
            params.put("storeId",AppState.storeId);
            params.put("source",0);
            params.put("version",410);
            ApiClient.requestDefault("report", "get-report-company-new", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String errorMsg) {
                    ToastUtil.showToast(activityContext,ToastUtil.getErrorMessage(errorMsg, activityContext));
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        ApiException.checkResponse(response,activityContext);
                        ReportCompanyBean reportCompanyBean = JsonUtils.fromJson(response, ReportCompanyBean.class);
                        // The key and company id are copied into AppState only when a credit code
                        // comes back; with an empty credit code the previous AppState values stay.
                        if(!TextUtils.isEmpty(reportCompanyBean.getData().getCreditCode())){
                            AppState.nationalReportKey =reportCompanyBean.getData().getReportKey();
                            AppState.nationalReportCompanyId = reportCompanyBean.getData().getReportCompanyId();
                        }
                    }catch (ApiException ae) {
                        ToastUtil.showToast(activityContext, ae.getMessage());
                    }catch (JSONException e) {
                        // A JSON parse failure is reported through onError with the default
                        // message, so this path also ends in a toast.
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Commits the dates held by the two button tags as the active range. If isDateRangeInvalid
     * rejects them, nothing changes; otherwise endTime is pushed to the end of the end day, so an
     * end tag of day start T gives T + 86,399,999. The active tab then reloads and the quick
     * report button is re-evaluated.
     */
    private void applyDateRange() {
        long startDate = (long) btnStartDate.getTag();
        long endDate = (long) btnFinishDate.getTag();
        if (isDateRangeInvalid(startDate, endDate, latestDate)) {
            return;
        }
        startTime = startDate;
        endTime = endDate + 86400000L - 1;
        refreshFragments();
        updateQuickReportButton();
    }
    private void refreshFragments() {
        // Tab 1 reloads with loadData and tab 2 with refreshData, both with (true, true); the
        // fragments must already exist, which initViewPager ensures.
        if (tabIndex == 1) {
            reportOneFragment.loadData(true,true);
        } else {
            reportTwoFragment.refreshData(true,true);
        }
    }
    /**
     * Keeps the pager, tabIndex and the shown data in step with the radio buttons. A tab change
     * reloads the newly shown tab and refreshes the quick report button, since each tab has its
     * own selection.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            switch (id) {
                case R.id.title_left_radio://tab 1
                    mViewPager.setCurrentItem(0);
                    tabIndex = 1;
                    refreshFragments();
                    updateQuickReportButton();
                    break;
                case R.id.title_right_radio://tab 2
                    mViewPager.setCurrentItem(1);
                    tabIndex = 2;
                    refreshFragments();
                    updateQuickReportButton();
                    break;
            }
        }
    };

    /**
     * Collects the ids whose selection flag is true from the active tab's map; ids mapped to false
     * are left out, so {5=true, 7=false} yields [5]. A map with entries can still give an empty
     * list.
     */
    private ArrayList<Long> getSelectedIds() {
        ArrayList<Long> dataIdList;
        if (tabIndex == 1) {
            dataIdList = new ArrayList<>();
            // 得到Map的key集合
            Set<Long> c1idSet = reportOneFragment.selectionMap.keySet();
            for (long id : c1idSet) {
                // Unboxing the stored Boolean requires each key in the map to hold a non-null
                // value.
                boolean isSelected = reportOneFragment.selectionMap.get(id);
                if (isSelected) {
                    dataIdList.add(id);
                }
            }
            Log.i("cj","quickReport1: size1 = " + reportOneFragment.selectionMap.size() + " idList " + dataIdList.size());

        } else {
            dataIdList = new ArrayList<>();
            Set<Long> c2idSet = reportTwoFragment.selectedMap.keySet();
            for (long id : c2idSet) {
                boolean isSelected = reportTwoFragment.selectedMap.get(id);
                if (isSelected) {
                    dataIdList.add(id);
                }
            }
            Log.i("cj","quickReport2: size1 = " + reportTwoFragment.selectedMap.size() + " idList " + dataIdList.size());
        }
        return dataIdList;
    }

    /**
     * The tab number is sent as the report type, so tab 1 uploads type 1 and tab 2 type 2. An
     * empty selection shows a toast and nothing is sent.
     */
    private void submitSelectedReport() {
        int type = tabIndex;
        ArrayList<Long> dataIdList = getSelectedIds();
        if (isSelectionEmpty(dataIdList)) {
            return;
        }
        uploadReport(type, dataIdList);
    }

    /**
     * Gives outside callers the same dialog instance that onClick shows.
     */
    public PasswordDialogFragment getPasswordDialog() {
        return passwordDialog;
    }
    /**
     * @功能说明 初始化ViewPager
     *
     *           说明：定义FragmentPageAdapter
     */
    public void initViewPager() {
        // The list order fixes the pages: index 0 is ReportOneFragment and index 1 is
        // ReportTowFragment, matching the positions used by the radio listener and onPageSelected.
        List<Fragment> fragments = new ArrayList<Fragment>();
        reportOneFragment = new ReportOneFragment();
        reportTwoFragment = new ReportTowFragment();
        fragments.add(reportOneFragment);
        fragments.add(reportTwoFragment);
        //给viewpager添加事件监听
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        //给titleRg添加事件监听
        titleRg.setOnCheckedChangeListener(checkedChangeListener);
        //设置viewpager的初始页面
        profitLeftIc.setVisibility(View.VISIBLE);
        profitRightIc.setVisibility(View.INVISIBLE);
        // The listeners are registered before the adapter is set and page 0 is selected, and
        // tabIndex is reset to 1 to match that first page.
        mViewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setCurrentItem(0);
        tabIndex = 1;
    }
    /**
     * Keeps the title radio buttons and the two indicator icons in step with the visible page.
     * Checking a radio here also fires checkedChangeListener, which sets tabIndex and reloads that
     * tab.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            // Only position 0 is treated as the left tab; any other position selects the right
            // one.
            if (position == 0) {
                titleLeftRadio.setChecked(true);
                titleRightRadio.setChecked(false);
                profitLeftIc.setVisibility(View.VISIBLE);
                profitRightIc.setVisibility(View.INVISIBLE);
            } else {
                titleLeftRadio.setChecked(false);
                titleRightRadio.setChecked(true);
                profitLeftIc.setVisibility(View.INVISIBLE);
                profitRightIc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Serves pages straight from the fixed list built in initViewPager, so the page count is the
     * list size, 2 here.
     */
    public class PageAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public PageAdapter(FragmentManager fm,
                           List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }
    }

    /**
     * Enabled only when the active tab has at least one checked id. Called after a range is
     * applied, after a tab switch and after a successful upload.
     */
    public void updateQuickReportButton() {
        ArrayList<Long> dataIdList = getSelectedIds();
        Log.i("cj","dataIdList: size = " + dataIdList.size());
        if (dataIdList.size() > 0) {
            quickReportBtn.setEnabled(true);
        } else {
            quickReportBtn.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the key settings screen started from set_btn returns RESULT_OK, this screen leaves
        // too by calling onBackPressed; other results keep it open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
               onBackPressed();
            }
        }
    }

    @Override
    @OnClick(R.id.goto_reason_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.back_btn:
                finish();
                break;
            case R.id.set_btn://设置上报密钥
                Intent intent = new Intent(activityContext,DataReportActivity.class);
                intent.putExtra("form",1);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.btn_start_date:  //开始时间
                // Tapping the start button toggles the shared panel. When opening, the working
                // values are reloaded from the tags, and if no end date is set yet, confirm shows
                // nextStepText so that confirming the start moves on to the end date.
                if (llTimeSelect.getVisibility() != View.VISIBLE) {
                    selectStartDate = (long) btnStartDate.getTag();
                    selectEndDate = (long) btnFinishDate.getTag();
                    btnConfirm.setText(selectEndDate == 0L ? nextStepText : confirmText);
                    dateSelecter.setDate(selectStartDate);
                    // The title text is the only record of which date is being edited; btn_confirm
                    // compares it with startDateTitle and finishDateTitle.
                    tvTitle.setText(startDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                } else {
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_finish_date://结束时间
                // Same toggle for the end date, except that confirm always shows confirmText
                // because choosing the end date finishes the flow.
                if (llTimeSelect.getVisibility() != View.VISIBLE) {
                    selectStartDate = (long) btnStartDate.getTag();
                    selectEndDate = (long) btnFinishDate.getTag();
                    btnConfirm.setText(confirmText);
                    dateSelecter.setDate(selectEndDate);
                    tvTitle.setText(finishDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                } else {
                   llTimeSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_cancel: //隐藏选择时间
                llTimeSelect.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm: //确认选择的时间 取消选择的时间
                //确认并且取消显示
                String title = tvTitle.getText().toString();
                long beginDate = (long) btnStartDate.getTag();
                long endDate = (long) btnFinishDate.getTag();
                if (title.equals(startDateTitle)) {
                    selectStartDate = dateSelecter.getDateYMD();
                    //结束日期为0时不更改
                    selectEndDate = endDate == 0L ? selectEndDate : endDate;
                    btnStartDate.setTag(selectStartDate);
                    btnStartDate.setText(DateFormats.dateFormat.format(selectStartDate));
                    //按钮为下一步状态时切换到结束日期选择
                    if (btnConfirm.getText().toString().equals(nextStepText)) {
                        btnConfirm.setText(confirmText);
                        dateSelecter.setDate(selectEndDate);
                        tvTitle.setText(finishDateTitle);
                    } else {
                        llTimeSelect.setVisibility(View.GONE);
                    }
                } else if (title.equals(finishDateTitle)) {
                    selectEndDate = dateSelecter.getDateYMD();
                    //开始日期为0时不更改
                    selectStartDate = beginDate == 0L ? selectStartDate : beginDate;
                    btnFinishDate.setTag(selectEndDate);
                    btnFinishDate.setText(DateFormats.dateFormat.format(selectEndDate));
                    llTimeSelect.setVisibility(View.GONE);
                }
                boolean enabled = confirmText.equals(btnConfirm.getText().toString()) && selectStartDate != 0L;
                enabled &= selectEndDate >= 0L;
                break;

            case R.id.btn_select://查询 Goto_Report
                // While the panel is open, the query button only closes it and nothing is queried.
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                 return;
                }
                selectStartDate = (long) btnStartDate.getTag();
                selectEndDate = (long) btnFinishDate.getTag();
                // applyDateRange reads the tags again, runs the same check and computes endTime
                // itself.
                if (!isDateRangeInvalid(selectStartDate, selectEndDate, latestDate)) { //结束时间取当天最后一毫秒
                    selectEndDate += 86400000L - 1;
                    applyDateRange();
                }
                break;
            case R.id.quick_report_btn: // 快速上报(上报按钮)
                //弹出弹框
                DialogUtil.showDialog(getSupportFragmentManager(), passwordDialog, CommonDialog.DIALOG_TAG);
                break;
            case R.id.goto_reason_btn: //上报原因
                // Opens a web page whose address and title come from string resources.
                WebViewActivity.start(activityContext, getResources().getString(R.string.report_fail_reason_url),
                        getResources().getString(R.string.report_fail_reason_title));
                break;
            case R.id.goto_history_btn:  //上报历史
                startActivity(new Intent(activityContext, ReportHistoryActivity.class));
                break;
            case R.id.goto_help_btn://帮助中心（点击后会跳转到帮助中心的界面）
                WebViewActivity.start(activityContext, getResources().getString(R.string.report_help_url),
                        "使用帮助");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before bind finds views, and bind must run before
        // initData uses them. initData also creates the fragments that tab and query handling
        // call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_preview1);
        ButterKnife.bind(this);
        initData();
        bindClickListeners();
    }

    //判断是否为空
    public boolean isSelectionEmpty(ArrayList list) {
        // Shows a toast asking the user to choose data before returning true, so callers only need
        // to return.
        if (list.size() == 0) {
            ToastUtil.showToast(activityContext, "请选择上报数据");
            return true;
        }
        return false;
    }
    @Override
    public void onPasswordCorrect() { //密码正确
        submitSelectedReport();
    }

    //上报接口
    private void uploadReport(int type,  ArrayList dataIdList) {
        try {
            showLoading();
            // LinkedHashMap keeps the parameters in insertion order; 16 is only the initial
            // capacity.
            Map<String, Object> params = new LinkedHashMap<>(16);
            params.put("storeId", AppState.storeId);
            params.put("dataIdList", dataIdList);
            params.put("source", 0);
            params.put("type", type);
            // Dates go out in whole seconds, since integer division drops the milliseconds: an
            // endTime of 86,399,999 ms becomes 86,399.
            params.put("reportStartDate", startTime / 1000L);
            params.put("reportEndDate", endTime / 1000L);
            ApiClient.requestDefault("report", "report-data", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String errorMsg) {
                   dismissLoading();
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMsg, activityContext));
                }
                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(String response) {
                    //上报成功后要设置时间
                    dismissLoading();
                    try {
                        ApiException.checkResponse(response);
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        // On 200 the range is applied again to reload the tab and the button, then
                        // the results screen opens with type 1. On 201 the key dialog is shown;
                        // for any other code the server message is shown, or the generic error
                        // when there is none.
                        if (code == 200) { //正常上报
                            ToastUtil.showToast(activityContext, "上报成功");
                            //跳转到结果页
                            applyDateRange();

                            Intent intentToRe = new Intent(activityContext,ReportResultsActivity.class);
                            intentToRe.putExtra("type", 1);
                            startActivity(intentToRe);

                        } else if (code == 201) { //秘钥错误
                            ReportKeyDialogFragment keyDialogFragment = new ReportKeyDialogFragment();
                            DialogUtil.showDialog(getSupportFragmentManager(),
                                    keyDialogFragment, CommonDialog.DIALOG_TAG);
                        } else if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(activityContext, msg);
                        } else {
                            onError("");
                        }
                    } catch (Exception e) {
                        // Any failure, whether from checkResponse or from parsing, ends in onError
                        // with the default message.
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
