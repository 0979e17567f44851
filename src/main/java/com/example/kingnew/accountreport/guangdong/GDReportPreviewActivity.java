/*
 * Shows not-yet-reported records for a chosen date range and submits the checked ones. The start
 * and end date buttons hold their chosen day as a Long tag, which the in-page date panel edits.
 * The select button turns the tags into an inclusive range, loadReportData fetches the records,
 * and handleReportDataResponse fills the list with every record checked. selectedMap holds the
 * checked record ids: the adapter's check callback updates it, and updateQuickReportButton and
 * submitSelectedReports read it. Quick report first opens a password dialog, and only
 * onPasswordCorrect goes on to submit.
 */
package com.example.kingnew.accountreport.guangdong;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.R;
import com.example.torravel.accountreport.base.ReportResultsActivity;
import com.example.torravel.accountreport.jiangsu.ReportInfoOfJiangsuActivity;
import com.example.kingnew.BaseActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ReportDataBean;
import com.example.torravel.myadapter.ReportAdapter;
import com.example.torravel.myview.DateSelecter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.kingnew.util.dialog.GDReportDataDetailsDialog;
import com.example.kingnew.util.dialog.PasswordDialogFragment;
import com.example.kingnew.util.dialog.ReportKeyDialogFragment;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import com.google.gson.reflect.TypeToken;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.example.kingnew.base.BaseDateRangeActivity;
import com.example.torravel.accountreport.guangdong.ReportHistoryGuangDongActivity;
import com.example.torravel.accountreport.guangdong.ReportInfoOfGuangDongActivity410;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class GDReportPreviewActivity extends BaseDateRangeActivity implements View.OnClickListener, ReportAdapter.OnReportItemCheckListener , PasswordDialogFragment.PasswordFragmentCallback{
    /**
     * selectedStartTime and selectedEndTime are epoch milliseconds and form the range sent by both
     * requests. maxSelectableTime is the last millisecond of the current day; initDefaults sets it
     * once and the range checks use it as the upper bound.
     */
    private long selectedStartTime, selectedEndTime, maxSelectableTime;

    private PasswordDialogFragment passwordDialog;

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.look_report_btn)
    Button lookReportBtn;
    @Bind(R.id.btn_start_date)
    Button btnStartDate;
    @Bind(R.id.btn_finish_date)
    Button btnFinishDate;
    @Bind(R.id.btn_select)
    Button btnSelect;
    @Bind(R.id.date_select_ll)
    LinearLayout dateSelectLl;
    @Bind(R.id.quick_report_btn)
    Button quickReportBtn;
    @Bind(R.id.goto_help_btn)
    TextView gotoHelpBtn;
    @Bind(R.id.goto_history_btn)
    TextView gotoHistoryBtn;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.date_selecter)
    DateSelecter dateSelecter;
    @Bind(R.id.ll_time_select)
    LinearLayout llTimeSelect;
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;

    /**
     * queryReportData sets these to the inclusive range it validated. The requests themselves read
     * selectedStartTime and selectedEndTime.
     */
    protected long queryStartTime = 0;
    protected long queryEndTime = 0;


    private ReportAdapter adapter;
    /**
     * reportDataList is replaced on each successful load. In selectedMap below, keys are record
     * ids and true means checked. Unchecked ids stay in the map as false, so every reader must
     * test the value and not just the key.
     */
    private ArrayList<ReportDataBean> reportDataList = new ArrayList<>();
    //记录选择项
    public Map<Long, Boolean> selectedMap = new HashMap<>();
    //上报数据类型
    private String reportType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. ButterKnife.bind must fill the view fields before the three init
        // calls touch them. initDefaults then puts the 0L tags on the date buttons, which later
        // click handlers unbox.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_preview_gd);
        ButterKnife.bind(this);

        // reportType comes from the "type" extra and is null if that extra is missing. It is only
        // used on the argument side of equals on string constants or passed on as an extra, so
        // null simply takes the default branches.
        reportType = getIntent().getStringExtra("type");

        bindClickListeners();
        initDefaults();
        initRecyclerView();
    }

    private void bindClickListeners() {
        backBtn.setOnClickListener(this);
        lookReportBtn.setOnClickListener(this);
        quickReportBtn.setOnClickListener(this);
        gotoHistoryBtn.setOnClickListener(this);
        gotoHelpBtn.setOnClickListener(this);
        btnStartDate.setOnClickListener(this);
        btnFinishDate.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Applies the date picked in the panel to whichever button the panel title names. A stored tag
     * of 0 counts as unset, so the other side's selection is only overwritten when its tag is
     * non-zero. When the start is picked first (confirm shows the next-step text), the panel stays
     * open and moves to the end date, preset to selectedEndTime; otherwise the panel closes.
     */
    private void onTimeSelectConfirm() {
        final String title = tvTitle.getText().toString();
        final long start = (Long) btnStartDate.getTag();
        final long end =  (Long) btnFinishDate.getTag();

        if (title.equals(startDateTitle)) {
            selectedStartTime = dateSelecter.getDateYMD();
            if (end != 0) {
                selectedEndTime = end;
            }

            btnStartDate.setTag(selectedStartTime);
            btnStartDate.setText(DateFormats.YMD_FORMAT.format(Long.valueOf(selectedStartTime)));
            // 先选开始日期时，确认后切换到结束日期
            if (btnConfirm.getText().toString().equals(nextStepText)) {
                btnConfirm.setText(confirmText);
                dateSelecter.setDate(selectedEndTime);
                tvTitle.setText(finishDateTitle);
            } else {
                llTimeSelect.setVisibility(View.GONE);
            }
        } else if (title.equals(finishDateTitle)) {
            selectedEndTime = dateSelecter.getDateYMD();
            if (start != 0) {
                selectedStartTime = start;
            }
            btnFinishDate.setTag(selectedEndTime);
            btnFinishDate.setText(DateFormats.YMD_FORMAT.format(Long.valueOf(selectedEndTime)));
            llTimeSelect.setVisibility(View.GONE);
        }
        if (confirmText.equals(btnConfirm.getText().toString())) {
            if (selectedStartTime < 0 || selectedStartTime == 0) {
            } else {
            }
        }
    }
    /**
     * Reads both date tags and returns early on an invalid range. It then widens the end to that
     * day's last millisecond: an end tag at midnight plus 86,400,000 - 1 gives 23:59:59.999 of the
     * same day. It reloads with the spinner and updates the quick report button from the selection
     * as it stands before the response arrives.
     */
    private void queryReportData() {
        long btnStartDateTime = (Long) btnStartDate.getTag();
        long btnFinishDateTime = (Long) btnFinishDate.getTag();
        if (isDateRangeInvalid(btnStartDateTime, btnFinishDateTime, maxSelectableTime))
            return;

        queryStartTime = btnStartDateTime;
        queryEndTime = btnFinishDateTime + 86400000L - 1;
        loadReportData(true, true);
        updateQuickReportButton();
    }

    /**
     * Keeps only the ids whose value is true, so unchecked ids still in the map are skipped. If
     * none remain, a toast is shown instead of sending.
     */
    private void submitSelectedReports() {
        ArrayList<Long> reportDataIdList = new ArrayList<>();
        Set<Long> keys = selectedMap.keySet();
        for (long i : keys) {
            if (selectedMap.get(i)) {
                reportDataIdList.add(i);
            }
        }

        if (!ListUtils.isEmpty(reportDataIdList)) {
            submitReport(reportDataIdList);
        } else {
            showToast("请选择上报数据");
        }
    }
    private void submitReport(List dataIdList) {
        try {
            showLoading();
            // Sends the ids with a source code chosen from reportType: guangdong 1, guangxi 2,
            // jiangsu 4, anything else 0. The dates go out in seconds, e.g. 1,700,000,000,000 ms
            // becomes 1,700,000,000.
            Map<String, Object> params = new LinkedHashMap<String, Object>(16);
            params.put("storeId", AppState.storeId);
            params.put("dataIdList", dataIdList);
            if ("guangdong".equals(reportType)) {
                params.put("source", 1);
            } else if ("guangxi".equals(reportType)) {
                params.put("source", 2);
            } else if ("jiangsu".equals(reportType)) {
                params.put("source", 4);
            } else {
                params.put("source", 0);
            }
            params.put("type", 0);
            params.put("reportStartDate", selectedStartTime / 1000);
            params.put("reportEndDate", selectedEndTime / 1000);

            ApiClient.requestDefault("report", "report-data", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String error) {
                    hideLoading();
                    showToast(ToastUtil.getErrorMessage(error, activityContext));
                }

                @Override
                @SuppressLint("SetTextI18n")
                public void onSuccess(String response) {
                    Log.e("asd", response);
                    hideLoading();
                    try {
                        ApiException.checkResponse(response);
                        JSONObject result = new JSONObject(response);
                        int code = result.optInt("code");
                        String message = result.optString("msg");
                        // Code 200 opens the results screen and closes this one. That screen gets
                        // the same source mapping, with no source extra for other types. Code 201
                        // opens the key dialog. Any other code shows the server message, or goes
                        // through onError with an empty string when the message is empty.
                        if (code == 200) {
                            showToast("上报成功");
                            Intent intent = new Intent(activityContext, ReportResultsActivity.class);
                            intent.putExtra("type", 1);
                            if ("guangdong".equals(reportType)) {
                                intent.putExtra("source", 1);
                            } else if ("guangxi".equals(reportType)) {
                                intent.putExtra("source", 2);
                            } else if ("jiangsu".equals(reportType)) {
                                intent.putExtra("source", 4);
                            }

                            startActivity(intent);
                            finish();
                        } else if (code == 201) { // 需要弹窗填出秘钥
                            ReportKeyDialogFragment f = new ReportKeyDialogFragment();
                            DialogUtil.showDialog(getSupportFragmentManager(), f, CommonDialog.DIALOG_TAG);
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                showToast(message);
                            } else {
                                onError("");
                            }
                        }
                    } catch (ApiException apie) {
                        // hideLoading already ran before parsing, so the spinner is gone on every
                        // branch. Code 600 gets a fixed contact-support message; other
                        // ApiException codes show nothing here.
                        if (apie.getErrorCode() == 600) {
                            String msg = "上报失败，请联系客服人员";
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One handler serves every button. bindClickListeners registers it for ten buttons and the
     * binder adds the reason button. The three date buttons act as toggles: a tap while the panel
     * is open only closes it.
     */
    @Override
    @OnClick(R.id.goto_reason_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.btn_cancel:
                llTimeSelect.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                onTimeSelectConfirm();
                break;
            case R.id.btn_finish_date:
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                } else {
                    // Both selections are reloaded from the tags, so values from an earlier panel
                    // session do not carry over. The panel then opens on the end date with the
                    // plain confirm label.
                    selectedStartTime = (Long) btnStartDate.getTag();
                    selectedEndTime = (Long) btnFinishDate.getTag();
                    btnConfirm.setText(confirmText);
                    dateSelecter.setDate(selectedEndTime);
                    tvTitle.setText(finishDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_select:
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                } else {
                    selectedStartTime = (Long) btnStartDate.getTag();
                    selectedEndTime = (Long) btnFinishDate.getTag();
                    // The end is widened to the day's last millisecond before queryReportData, so
                    // loadReportData sends the whole final day. queryReportData checks the range
                    // again, this time on the raw tags.
                    if (!isDateRangeInvalid(selectedStartTime, selectedEndTime, maxSelectableTime)) {
                        selectedEndTime += 86400000L - 1;
                        queryReportData();
                    }
                }
                break;
            case R.id.btn_start_date:
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                } else {
                    selectedStartTime = (Long) btnStartDate.getTag();
                    selectedEndTime = (Long) btnFinishDate.getTag();
                    // With no end date yet (tag 0), confirm shows the next-step text.
                    // onTimeSelectConfirm then moves on to the end date instead of closing.
                    btnConfirm.setText(selectedEndTime == 0 ? nextStepText : confirmText);
                    dateSelecter.setDate(selectedStartTime);
                    tvTitle.setText(startDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.goto_help_btn: {
                String url = getString(R.string.report_help_guangdong_url);
                String title = getString(R.string.report_help_btn_text);
                Intent intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
                break;
            }
            case R.id.goto_history_btn: {
                // The history screen gets the same type string this screen was opened with.
                Intent intent = new Intent(activityContext, ReportHistoryGuangDongActivity.class);
                intent.putExtra("type", reportType);
                startActivity(intent);
                break;
            }
            case R.id.goto_reason_btn:
                // 原因
                WebViewActivity.start(activityContext,
                        getResources().getString(R.string.report_fail_reason_url),
                        getResources().getString(R.string.report_fail_reason_title));
                break;
            case R.id.look_report_btn:
                // jiangsu opens its own info screen and every other type opens the Guangdong one.
                // Both open in edit mode with the type passed through.
                if ("jiangsu".equals(reportType)) {
                    Intent intent = new Intent(activityContext, ReportInfoOfJiangsuActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("type", reportType);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activityContext, ReportInfoOfGuangDongActivity410.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("type", reportType);
                    startActivity(intent);
                }
                break;
            case R.id.quick_report_btn:
                //快速上报
                DialogUtil.showDialog(getSupportFragmentManager(), passwordDialog, CommonDialog.DIALOG_TAG);
                break;
            default:
                break;
        }
    }


    /**
     * PasswordDialogFragment calls this back, and only then are the checked records submitted.
     */
    @Override
    public void onPasswordCorrect() {
        submitSelectedReports();
    }

    private void initDefaults() {
        // Both tags start at 0L, the value the date code treats as unset. They must be Long
        // objects because every reader casts with (Long), and a null tag would fail when unboxed.
        btnStartDate.setTag(0l);
        btnFinishDate.setTag(0l);
        // Today's start plus 86,399,999 ms gives 23:59:59.999 today, the latest time the range
        // checks accept.
        maxSelectableTime = DateUtils.startOfDay(System.currentTimeMillis()) + 86400000L - 1;
        passwordDialog = new PasswordDialogFragment();
        passwordDialog.setCallback(this);

        dateSelecter.setHideHM(true);
    }

    /**
     * Returns true and shows the choose-data toast when the list is empty. A null list throws.
     */
    public boolean isSelectionEmpty(ArrayList selectedList) {
        if (selectedList.size() == 0) {
            showToast("请选择上报数据");
            return true;
        }
        return false;
    }

    /**
     * Every call sends pageNo and size as -1, and the handler replaces the whole list rather than
     * appending. Dates are sent in milliseconds here, while submitReport divides by 1000.
     * isShowLoading also decides whether the handler shows the no-data toast.
     */
    public void loadReportData(final boolean isRequestRefresh, final boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("groupId", AppState.groupId);
        params.put("pageNo", -1);
        params.put("size", -1);
        params.put("reportStartDate", selectedStartTime);
        params.put("reportEndDate", selectedEndTime);
        params.put("type", 0);
        ApiClient.requestDefault("report", "get-report-data", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                // Shows the error text exactly as received, without the ToastUtil formatting that
                // submitReport applies. hideLoading also ends a pull-to-refresh in progress.
                showToast(error);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                handleReportDataResponse(response, isShowLoading);
            }

        }, false);
    }

    private void handleReportDataResponse(String response, boolean isShowLoading) {
        try {
            // If checkResponse throws, the catch below shows its message and sets the load state
            // back to Normal, so load-more can try again.
            ApiException.checkResponse(response, activityContext);

            JSONObject result = new JSONObject(response);
            int code = result.optInt("code", 0);

            if (200 == code) {
                String dataString = result.getString("data");
                Type type = new TypeToken<List<ReportDataBean>>() {
                }.getType();
                // The new list replaces the old one entirely and selectedMap is cleared in both
                // branches, so checks from a previous range never carry over.
                reportDataList = (ArrayList<ReportDataBean>) JsonUtils.fromJsonType(dataString, type);
                if (ListUtils.isEmpty(reportDataList)) {
                    selectedMap.clear();
                    noDataIv.setVisibility(View.VISIBLE);
                    listRv.setVisibility(View.GONE);
                    if (isShowLoading) {
                        showToast("无未上报数据");
                    }
                } else {
                    // Every record starts checked. When an id repeats, the else branch sets all
                    // keys to true again, which leaves the map unchanged. Each bean is also marked
                    // selected so the adapter draws it checked. Example: ids 5, 7, 5 leave the map
                    // as {5:true, 7:true} with three rows checked.
                    selectedMap.clear();
                    //全选全部
                    for (int i = 0; i < reportDataList.size(); i++) {
                        if (!selectedMap.containsKey(reportDataList.get(i).getDataId())) {
                            selectedMap.put(reportDataList.get(i).getDataId(), true);
                        } else {
                            for (long j : selectedMap.keySet()) {
                                selectedMap.put(j, true);
                            }
                        }
                        reportDataList.get(i).setSelected(true);
                    }
                    noDataIv.setVisibility(View.GONE);
                    listRv.setVisibility(View.VISIBLE);
                    adapter.setData(reportDataList);
                    // TheEnd after a full load makes the load-more listener return at once, so
                    // scrolling to the bottom does not fetch again.
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);

                }

            } else {
                String errorMsg = result.optString("msg");
                if (!TextUtils.isEmpty(errorMsg)) {
                    showToast(result.optString("msg"));
                } else {
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }
        } catch (ApiException apie) {
            showToast(apie.getMessage());
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        } catch (Exception e) {
            showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, ToastUtil.defaultErrorMessage));
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            e.printStackTrace();
        } finally {
            // Runs on every outcome. The spinner and pull header always close, and the quick
            // report button follows the new selection, e.g. disabled after an empty result.
            hideLoading();
            updateQuickReportButton();
        }
    }

    public void initRecyclerView() {
        adapter = new ReportAdapter(activityContext);
        listRv.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        listRv.setItemAnimator(new DefaultItemAnimator());
        listRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<ReportDataBean>() {
            @Override
            public void onItemClick(int position, ReportDataBean item) {
                // A row tap opens a details dialog that cannot be cancelled by back or an outside
                // touch. It gets the row's bean and type 0, the same type value the requests send.
                GDReportDataDetailsDialog fragment = new GDReportDataDetailsDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("reportDataBean", item);
                bundle.putInt("type", 0);

                fragment.setArguments(bundle);
                fragment.setCancelable(false);
                DialogUtil.showDialog(getSupportFragmentManager(), fragment, CommonDialog.DIALOG_TAG);
            }
        });
        adapter.setOnItemCheckListener(this);

        refreshLayout.setHeaderView(new PtrRefresherLayout(activityContext));
        refreshLayout.addPtrUIHandler(new PtrHeaderView(activityContext, refreshLayout));
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when listRv cannot scroll further up. The check uses
                // listRv instead of the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads without the spinner because the pull header already shows progress;
                // hideLoading closes the header when the request finishes.
                loadReportData(true, false);
            }
        });
        listRv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View list) {
                super.onLoadMore(list);

                // Skips the request when everything is loaded or a load is already running.
                // Otherwise it marks the adapter as Loading first, so a second scroll event does
                // not start another request.
                LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);
                if (loadState == LoadMoreHelper.LoadState.TheEnd)
                    return;
                if (loadState == LoadMoreHelper.LoadState.Loading)
                    return;

                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadReportData(false, false);

            }
        });
    }

    /**
     * Closes the loading dialog and also ends the pull-to-refresh, so both load paths finish
     * through this one call.
     */
    private void hideLoading() {
        dismissLoading();
        refreshLayout.refreshComplete();
    }

    /**
     * Enables the quick report button when at least one map value is true. For example, {5:false,
     * 7:true} enables it and {5:false} disables it.
     */
    public void updateQuickReportButton() {
        final ArrayList<Long> reportDataIdList = new ArrayList<>();
        Set<Long> keys = selectedMap.keySet();
        for (long i : keys) {
            if (selectedMap.get(i)) {
                reportDataIdList.add(i);
            }
        }
        if (reportDataIdList.size() > 0) {
            quickReportBtn.setEnabled(true);
        } else {
            quickReportBtn.setEnabled(false);

        }
    }

    /**
     * An uncheck is recorded as false rather than removing the key. Both readers of selectedMap
     * count only true values.
     */
    @Override
    public void onItemCheckChanged(int position, ReportDataBean data) {
        if (data.isSelected()) {
            selectedMap.put(data.getDataId(), true);
        } else {
            selectedMap.put(data.getDataId(), false);
        }
        updateQuickReportButton();
    }
}
