/*
 * Lets the user pick a start day and a finish day, fetches the entries in that range that have not
 * been reported, lists them all checked, and uploads the checked ones once a password dialog
 * succeeds. The two date buttons keep their chosen day in their view tags, where 0 means unset.
 * The picker panel writes those tags, and btn_select copies them into startDate and finishDate
 * before searchReportData sends them. handleReportDataResponse rebuilds selectedMap,
 * onItemCheckChanged edits it and reportSelectedData reads it at upload time, while
 * updateQuickReportButton keeps the report button enabled only while some entry is checked. The
 * init calls in onCreate must follow ButterKnife.bind, because each of them uses bound views.
 */
package com.example.kingnew.accountreport.anhui;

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

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import com.example.kingnew.R;
import com.example.torravel.accountreport.base.ReportResultsActivity;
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

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.example.kingnew.base.BaseDateRangeActivity;
import com.example.torravel.accountreport.anhui.ReportHistoryAnhuiActivity;
import com.example.torravel.accountreport.anhui.ReportInfoOfAnHuiActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AhReportPreviewActivity extends BaseDateRangeActivity implements View.OnClickListener, ReportAdapter.OnReportItemCheckListener, PasswordDialogFragment.PasswordFragmentCallback {
    /**
     * These are milliseconds shared by the picker, the search and the upload. todayEnd is the last
     * millisecond of the day on which initDateViews ran, and it stays fixed while the activity
     * lives.
     */
    private long startDate, finishDate, todayEnd;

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
    RecyclerView  listRv;
    @Bind(R.id.no_data_iv)
    ImageView     noDataIv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;

    private ReportAdapter    adapter;
    /**
     * Created once in initDateViews and reused for every quick-report tap. Its callback is this
     * activity, which leads to onPasswordCorrect.
     */
    private PasswordDialogFragment passwordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_preview_gd);
        // Binding fills the @Bind fields and attaches the goto_reason_btn listener. The methods
        // called below dereference those fields, so they must run after it.
        ButterKnife.bind(this);
        bindClickListeners();
        initDateViews();
        initRecyclerView();
    }

    /**
     * 绑定点击事件
     */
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
     * Set by searchReports to the validated range, with the end widened to the last millisecond of
     * the finish day.
     */
    protected long queryStartMillis = 0;
    protected long queryEndMillis = 0;

    /**
     * 日期控件初始化
     */
    private void initDateViews() {
        // Seeding both tags with a Long 0 lets the (long) casts in onClick, confirmDateSelect and
        // searchReports unbox before any date has been picked. A tag of 0 marks that date as
        // unset.
        btnStartDate.setTag(0L);
        btnFinishDate.setTag(0L);
        // Example: if today starts at T ms, todayEnd = T + 86,400,000 - 1 = T + 86,399,999, the
        // final millisecond of today.
        todayEnd = DateUtils.startOfDay(System.currentTimeMillis()) + 86400000L -1;
        passwordDialog = new PasswordDialogFragment();
        passwordDialog.setCallback(this);
        dateSelecter.setHideHM(true);
    }

    @Override
    @OnClick(R.id.goto_reason_btn)
    public void onClick(View view) {
        // Clicks arrive from the listeners set in bindClickListeners and, for goto_reason_btn,
        // from the generated binder. Each case is chosen by view id.
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.look_report_btn: {
                Intent intent = new Intent(activityContext, ReportInfoOfAnHuiActivity.class);
                intent.putExtra("isEdit",true);
                startActivity(intent);
            }
            break;
            case R.id.btn_start_date: {
                // Each date button toggles the picker. A tap while the panel is open only closes
                // it; otherwise the panel opens on the stored date.
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                } else {
                    startDate = (long) btnStartDate.getTag();
                    finishDate = (long) btnFinishDate.getTag();
                    // While no finish day has been chosen, the confirm button reads nextStepText.
                    // Confirming the start date then moves the panel straight on to the finish
                    // date in confirmDateSelect.
                    btnConfirm.setText(finishDate == 0 ? nextStepText : confirmText);
                    dateSelecter.setDate(startDate);
                    // confirmDateSelect compares this title text to tell which date is being
                    // confirmed.
                    tvTitle.setText(startDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.btn_finish_date: {
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                } else {
                    startDate = (long) btnStartDate.getTag();
                    finishDate = (long) btnFinishDate.getTag();
                    btnConfirm.setText(confirmText);
                    dateSelecter.setDate(finishDate);
                    tvTitle.setText(finishDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.btn_select: {
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                } else {
                    startDate = (long) btnStartDate.getTag();
                    finishDate = (long) btnFinishDate.getTag();
                    // Validation uses the raw tags, before the end-of-day widening below.
                    if(isDateRangeInvalid(startDate,finishDate,todayEnd)){
                        return;
                    }
                    // Widens the finish day to its last millisecond so entries on that day fall
                    // inside the range. For example, a tag of 1,000,000 becomes 87,399,999.
                    // searchReportData sends this field.
                    finishDate = finishDate + 86400000L - 1L;
                    searchReports();
                }
            }
            break;
            case R.id.quick_report_btn: {
                // The password dialog gates the upload; only its callback, onPasswordCorrect,
                // starts reportSelectedData.
                DialogUtil.showDialog(getSupportFragmentManager(),passwordDialog, CommonDialog.DIALOG_TAG);
            }
            break;
            case R.id.goto_history_btn:
                Intent intent = new Intent(activityContext, ReportHistoryAnhuiActivity.class);
                startActivity(intent);
                break;
            case R.id.goto_help_btn:
                WebViewActivity.start(activityContext, getResources().getString(R.string.report_help_guangdong_url), getResources().getString(R.string.report_help_btn_text));
                break;
            case R.id.btn_cancel:
                llTimeSelect.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                confirmDateSelect();
                break;
            case R.id.goto_reason_btn:
                WebViewActivity.start(activityContext, getResources().getString(R.string.report_fail_reason_url), getResources().getString(R.string.report_fail_reason_title));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 点击确定按钮
     */
    private void confirmDateSelect() {
        // The title text, set when the panel opened, decides which branch runs.
        String timeTitle = tvTitle.getText().toString();
        long startTag = (long) btnStartDate.getTag();
        long finishTag = (long) btnFinishDate.getTag();
        if (timeTitle.equals(startDateTitle)) {
            startDate = dateSelecter.getDateYMD();
            // A finish tag of 0 means no finish day has been confirmed, so the current field value
            // is kept instead.
            finishDate = finishTag == 0 ? finishDate : finishTag;
            btnStartDate.setTag(startDate);
            btnStartDate.setText(DateFormats.dateFormat.format(startDate));
            // nextStepText means the finish date is still unset. Instead of closing, the panel
            // switches to finish-date mode and is preloaded with finishDate.
            if (btnConfirm.getText().toString().equals(nextStepText)) {
                btnConfirm.setText(confirmText);
                dateSelecter.setDate(finishDate);
                tvTitle.setText(finishDateTitle);
            } else {
                llTimeSelect.setVisibility(View.GONE);
            }
        } else if (timeTitle.equals(finishDateTitle)) {
            // This branch always closes the panel. The start date falls back to the field value
            // while its tag is still 0.
            finishDate = dateSelecter.getDateYMD();
            startDate = startTag == 0 ? startDate : startTag;
            btnFinishDate.setTag(finishDate);
            btnFinishDate.setText(DateFormats.dateFormat.format(finishDate));
            llTimeSelect.setVisibility(View.GONE);
        }
        if (confirmText.equals(btnConfirm.getText().toString())) {
            if (startDate < 0) {

            } else if (startDate == 0) {

            } else {

            }
        }
    }

    @Override
    public void onPasswordCorrect() {
        reportSelectedData();
    }

    /**
     * 上报所有选中的数据，未选中时给出提示
     */
    private void reportSelectedData() {
        // Collects every key whose value is true. Unchecked entries stay in the map with false and
        // are skipped here.
        ArrayList<Long> chosenDataIds = new ArrayList<>();
        for (Long key : selectedMap.keySet()) {
            long dataId = key;
            if (selectedMap.get(dataId)) {
                chosenDataIds.add(dataId);
            }
        }
        if (!ListUtils.isEmpty(chosenDataIds)) {
            uploadReport(chosenDataIds);
        } else {
            showToast("请选择上报数据");
        }
    }

    /**
     * 上传上报数据
     * @param chosenDataIds 选中的数据id
     */
    private void uploadReport(final List<Long> chosenDataIds){
        try {
            showLoading();
            // Dates are sent in seconds, and integer division truncates: 87,399,999 ms becomes
            // 87,399.
            Map<String,Object> params = new LinkedHashMap<>(16);
            params.put("storeId", AppState.storeId);
            params.put("dataIdList",chosenDataIds);
            params.put("source",3);
            params.put("type",0);
            params.put("reportStartDate",startDate/1000);
            params.put("reportEndDate",finishDate/1000);
            ApiClient.requestDefault("report", "report-data", params, new CommonOkhttpReqListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onSuccess(String response) {
                    Log.e("asd",response);
                    // Runs first, so the loading state ends whatever the branches below decide.
                    finishRefreshing();
                    try {
                        ApiException.checkResponse(response);
                        JSONObject jsonResponse = new JSONObject(response);
                        int code = jsonResponse.optInt("code");
                        String mes = jsonResponse.optString("msg");
                        // 200 shows a success toast, opens the results screen with type 3 and
                        // source 3, and finishes this activity. 201 shows ReportKeyDialogFragment.
                        // Any other code shows the server's msg, or calls onError with an empty
                        // string when msg is blank.
                        if(code==200){
                            showToast("上报成功");
                            Intent intent = new Intent(activityContext,ReportResultsActivity.class);
                            intent.putExtra("type",3);
                            intent.putExtra("source",3);
                            startActivity(intent);
                            finish();
                        }else if(code==201){
                            ReportKeyDialogFragment dialogFragment = new ReportKeyDialogFragment();
                            DialogUtil.showDialog(getSupportFragmentManager(),dialogFragment,CommonDialog.DIALOG_TAG);
                        }else if(!TextUtils.isEmpty(mes)){
                            showToast(mes);
                        }else {
                            // Calls the listener's own onError below, which runs finishRefreshing
                            // again and shows ToastUtil.getErrorMessage for the empty string.
                            onError("");
                        }
                    }catch (ApiException e){
                        // Only error code 600 shows a message here; other ApiException codes end
                        // without a toast.
                        if(e.getErrorCode() == 600){
                            showToast("上报失败，请联系客服人员");
                        }
                    }catch (Exception e){
                        // Any other exception, such as a JSON parse failure, is routed to onError
                        // with the default message.
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }

                @Override
                public void onError(String error) {
                    finishRefreshing();
                    showToast(ToastUtil.getErrorMessage(error,activityContext));
                }
            });
        }catch (Exception e){
            // Catches exceptions thrown while building or dispatching the request and prints them
            // to the log.
            e.printStackTrace();
        }
    }

    /**
     * 根据所选的时间范围，查询上报数据
     */
    private void searchReports() {
        // Re-reads and re-checks the tags, then stores the query window. For example, a finish tag
        // F gives queryEndMillis F + 86,399,999.
        long startTag = (long) btnStartDate.getTag();
        long finishTag = (long) btnFinishDate.getTag();
        if (isDateRangeInvalid(startTag, finishTag, todayEnd)) {
            return;
        }
        queryStartMillis = startTag;
        queryEndMillis = finishTag + 86400000L - 1L;
        // The true, true arguments show the loading indicator and allow the empty-result toast.
        // The button update that follows reflects the current selectedMap, and
        // handleReportDataResponse updates it again once the response arrives.
        searchReportData(true, true);
        updateQuickReportButton();
    }

    /**
     * Ends both the loading dialog and the pull-to-refresh animation. The success and error paths
     * of the request callbacks call it.
     */
    private void finishRefreshing() {
        dismissLoading();
        refreshLayout.refreshComplete();
    }

    private ArrayList<ReportDataBean> reportDataList = new ArrayList<>();
    /**
     * Maps each dataId to its checked state. Each successful search rebuilds it with all values
     * true, and onItemCheckChanged then updates it. reportSelectedData and updateQuickReportButton
     * read it.
     */
    public Map<Long, Boolean> selectedMap   = new HashMap();

    /**
     * 初始化列表
     */
    public void initRecyclerView() {
        adapter = new ReportAdapter(activityContext);
        listRv.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        listRv.setItemAnimator(new DefaultItemAnimator());
        listRv.setAdapter(adapter);

        // Tapping a row opens a details dialog that cannot be cancelled, given the bean and type
        // 0.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<ReportDataBean>() {
            @Override
            public void onItemClick(int position, ReportDataBean item) {
                GDReportDataDetailsDialog detailsDialog = new GDReportDataDetailsDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("reportDataBean",item);
                bundle.putInt("type",0);
                detailsDialog.setArguments(bundle);
                detailsDialog.setCancelable(false);
                DialogUtil.showDialog(getSupportFragmentManager(),detailsDialog,CommonDialog.DIALOG_TAG);
            }
        });
        // Check-box changes in rows reach onItemCheckChanged on this activity.
        adapter.setOnItemCheckListener(this);

        refreshLayout.setHeaderView(new PtrRefresherLayout(activityContext));
        refreshLayout.addPtrUIHandler(new PtrHeaderView(activityContext, refreshLayout));
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when listRv can scroll no further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh search shows neither the loading dialog nor the empty-result
                // toast.
                searchReportData(true,false);
            }
        });
        listRv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View itemView) {
                super.onLoadMore(itemView);
                // While a request is in the Loading state, further scroll callbacks return early.
                // TheEnd, set after each non-empty result, stops further loads.
                LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);
                if(loadState == LoadMoreHelper.LoadState.TheEnd){
                    return;
                }else if(loadState == LoadMoreHelper.LoadState.Loading){
                    return;
                }else {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                    // This fetches the whole range again; handleReportDataResponse replaces the
                    // list rather than appending to it.
                    searchReportData(false, false);
                }
            }
        });
    }

    /**
     * Enables quick report only while at least one value in selectedMap is true. For example,
     * {5:true, 7:false} enables it, while {7:false} or an empty map disables it.
     */
    public void updateQuickReportButton(){
        ArrayList<Long> chosenDataIds = new ArrayList<>();
        for (Long key : selectedMap.keySet()) {
            long dataId = key;
            if (selectedMap.get(dataId)) {
                chosenDataIds.add(dataId);
            }
        }
        if(chosenDataIds.size()>0){
            quickReportBtn.setEnabled(true);
        }else {
            quickReportBtn.setEnabled(false);
        }
    }

    /**
     * Shows the same select-data prompt as reportSelectedData and returns true when the list has
     * no elements; otherwise returns false.
     */
    public boolean isSelectionEmpty(ArrayList<Long> chosenDataIds) {
        if(chosenDataIds.size() == 0){
            showToast("请选择上报数据");
            return true;
        }
        return false;
    }


    /**
     * 获取未上报数据
     */
    public void searchReportData(boolean isRefresh,boolean isFirstTime) {
        // isFirstTime controls the loading dialog here and, through handleReportDataResponse, the
        // empty-result toast.
        if (isFirstTime) {
            showLoading();
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("groupId",AppState.groupId);
        params.put("pageNo",-1);
        params.put("size",-1);
        // The dates are sent in milliseconds as the fields hold them, whereas uploadReport divides
        // by 1000.
        params.put("reportStartDate",startDate);
        params.put("reportEndDate", finishDate);
        params.put("type",0);
        ApiClient.requestDefault("report", "get-report-data", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                showToast(error);
                finishRefreshing();
            }

            @Override
            public void onSuccess(String response) {
                handleReportDataResponse(response, isFirstTime);
            }
        },false);

    }

    /**
     * 解析未上报数据并刷新列表，默认全部选中
     */
    private void handleReportDataResponse(String response, boolean showEmptyTip) {
        try {
            // An ApiException thrown here is caught below; the load state goes back to Normal so
            // load-more can try again.
            ApiException.checkResponse(response,activityContext);
            JSONObject jsonResponse = new JSONObject(response);
            int code = jsonResponse.optInt("code",0);
            if (200 == code) {
                String data = jsonResponse.getString("data");
                reportDataList = (ArrayList<ReportDataBean>) JsonUtils.fromJsonType(data, new TypeToken<List<ReportDataBean>>() {}.getType());
                // On an empty result the list view is hidden and selectedMap is cleared, so no
                // ids from an earlier result can be uploaded.
                if (ListUtils.isEmpty(reportDataList)) {
                    selectedMap.clear();
                    noDataIv.setVisibility(View.VISIBLE);
                    listRv.setVisibility(View.GONE);
                    if (showEmptyTip)
                        showToast("无未上报数据");
                } else {
                    // Every returned entry starts checked. Example: dataIds [5, 7, 5] give i=0 put
                    // 5 as true, i=1 put 7 as true, and i=2 finds 5 already present and sets every
                    // key true again. The map ends with two keys, both true, and all three beans
                    // are marked selected.
                    selectedMap.clear();
                    for(int i=0;i<reportDataList.size();i++){
                        if(!selectedMap.containsKey(reportDataList.get(i).getDataId())){
                            selectedMap.put(reportDataList.get(i).getDataId(),true);
                        }else {
                            for(Long key : selectedMap.keySet()){
                                selectedMap.put(key,true);
                            }
                        }
                        reportDataList.get(i).setSelected(true);
                    }
                    noDataIv.setVisibility(View.GONE);
                    listRv.setVisibility(View.VISIBLE);
                    adapter.setData(reportDataList);
                    // The whole range arrives in one response, so TheEnd stops the scroll listener
                    // from asking for more.
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                // For a non-200 code, only a message is shown; the list and selectedMap keep their
                // earlier contents.
                if(!TextUtils.isEmpty(jsonResponse.optString("msg"))){
                    showToast(jsonResponse.optString("msg"));
                }else {
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }
        } catch (ApiException e) {
            showToast(e.getMessage());
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        } catch (Exception e) {
            showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(),activityContext,ToastUtil.defaultErrorMessage));
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            e.printStackTrace();
        } finally {
            // Runs on every outcome, so the indicators stop and the quick report button follows
            // selectedMap, even after it has been cleared.
            finishRefreshing();
            updateQuickReportButton();
        }
    }

    @Override
    public void onItemCheckChanged(int position, ReportDataBean bean) {
        // Copies the bean's checked flag into selectedMap under its dataId, then refreshes the
        // button, so the upload reads the same checked state the list shows.
        if(bean.isSelected()){
            selectedMap.put(bean.getDataId(), true);
        }else {
            selectedMap.put(bean.getDataId(),false);
        }
        updateQuickReportButton();
    }
}
