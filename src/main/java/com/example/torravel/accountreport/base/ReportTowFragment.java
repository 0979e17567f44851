/*
 * Fragment inside ReportPreview1Activity that loads report data for the activity's start and end
 * times and shows it in a list. Pull-down refresh and a load-more listener both reload the whole
 * list. Each successful load marks every item selected and rebuilds selectedMap from item ids, and
 * onSelect updates the map when an item's selection changes. The activity's quick report button is
 * updated before each reload and after each selection change. finishRefresh closes the activity's
 * loading indicator and the pull header together.
 */
package com.example.torravel.accountreport.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ReportDataBean;
import com.example.torravel.myadapter.ReportDataAdapter2;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.ReportDataDetailsDialog;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.kingnew.accountreport.base.ReportPreview1Activity;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportTowFragment extends Fragment implements ReportDataAdapter2.ReportSelectListener{
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;

    public static final int REQUEST_CODE = 1;
    private ReportPreview1Activity reportActivity;
    private ReportDataAdapter2 reportAdapter;
    private ArrayList<ReportDataBean> reportList = new ArrayList<ReportDataBean>(); //上报数据
    /**
     * Maps dataId to its selected flag; rebuilt on every successful load and updated by onSelect.
     */
    public Map<Long, Boolean> selectedMap = new HashMap<>();
    /**
     * Sends one request for the activity's date range. The callbacks run either
     * handleReportResponse or an error path, and each path ends in finishRefresh.
     */
    private void requestReportData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("groupId", AppState.groupId);
        params.put("pageNo", -1);
        params.put("size", -1);
        params.put("reportStartDate", reportActivity.startTime);
        params.put("reportEndDate", reportActivity.endTime);
        params.put("type", 2);
        ApiClient.requestDefault("report", "get-report-data", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(reportActivity, msg);
                // On a transport error the load state is reset and the refresh header is completed.
                reportAdapter.setLoadState(reportActivity, LoadMoreHelper.LoadState.Normal);
                finishRefresh();
            }

            @Override
            public void onSuccess(String json) {
                // ButterKnife.unbind in onDestroyView nulls refreshLayout, so null here means the
                // view is gone. The response is then dropped, and only the loading indicator and
                // refresh are closed.
                if (refreshLayout == null) {
                    finishRefresh();
                    return;
                }
                handleReportResponse(json);
            }
        }, false);
    }

    private void initView() {
        reportAdapter = new ReportDataAdapter2(reportActivity);
        listRv.setLayoutManager(new LinearLayoutManager(reportActivity, LinearLayoutManager.VERTICAL, false));
        listRv.setItemAnimator(new DefaultItemAnimator());
        listRv.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<ReportDataBean>() {
            @Override
            public void onItemClick(int position, ReportDataBean item) {
                Intent intent1 = new Intent(reportActivity, ReportDataDetailsDialog.class);
                intent1.putExtra("type", 2);
                intent1.putExtra("reportDataBean", item);
                startActivityForResult(intent1, REQUEST_CODE);
            }
        });
        reportAdapter.setSelectListener(this);

        refreshLayout.setHeaderView(new PtrRefresherLayout(reportActivity));
        refreshLayout.addPtrUIHandler(new PtrHeaderView(reportActivity, refreshLayout));
        // Pull-down is allowed only when listRv itself can no longer scroll up. The reload passes
        // loading false, so no activity loading dialog is shown.
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData(true, false);
            }
        });

        listRv.addOnScrollListener(new LoadMoreScrollListener() {

            @Override
            public void onLoadMore(View v) {
                // Repeat triggers are ignored while a load runs or after TheEnd. Otherwise the
                // state goes to Loading and the whole list is requested again.
                super.onLoadMore(v);
                LoadMoreHelper.LoadState loadState = reportAdapter.getLoadState(reportActivity);
                if (loadState == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                }
                if (loadState == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                reportAdapter.setLoadState(reportActivity, LoadMoreHelper.LoadState.Loading);
                refreshData(false, false);
            }
        });
    }

    /**
     * Can run after the view is destroyed: dismissLoading always runs, but the pull header is
     * completed only while refreshLayout is still bound.
     */
    private void finishRefresh() {
        reportActivity.dismissLoading();
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    private void handleReportResponse(String json) {
        try {
            // checkResponse throws ApiException for a response it rejects, which skips parsing and
            // goes to the first catch.
            ApiException.checkResponse(json, reportActivity);
            JSONObject resObj = new JSONObject(json);
            String dateStr = resObj.getString("data");
            // The list is read from the string under data and replaces reportList, so each load
            // discards earlier items.
            reportList = (ArrayList<ReportDataBean>) JsonUtils.fromJsonType(dateStr, new TypeToken<List<ReportDataBean>>(){}.getType());

            // Every item ends up selected and keyed by dataId, and a repeated id keeps one key.
            // For ids 5, 7, 5 the map becomes {5: true, 7: true}, while all three beans are marked
            // selected.
            selectedMap.clear();
            for(int i=0 ;i<reportList.size();i++){
                if(!selectedMap.containsKey(reportList.get(i).getDataId())){
                    selectedMap.put(reportList.get(i).getDataId(),true);
                }else{
                    for(Long aLong : selectedMap.keySet()){
                        selectedMap.put(aLong,true);
                    }
                }
                reportList.get(i).setSelected(true);
            }
            // Called after the map is rebuilt so the activity sees the new selection, even when
            // the list is empty.
            reportActivity.updateQuickReportButton();

            if (ListUtils.isEmpty(reportList)) {
                noDataIv.setVisibility(View.VISIBLE);
                listRv.setVisibility(View.GONE);

            } else {
                noDataIv.setVisibility(View.GONE);
                listRv.setVisibility(View.VISIBLE);
                reportAdapter.setData(reportList);

                // TheEnd makes the load-more listener return early, so scrolling to the bottom
                // does not reload this list.
                reportAdapter.setLoadState(reportActivity, LoadMoreHelper.LoadState.TheEnd);
            }
        } catch (ApiException e) {
            ToastUtil.showToast(reportActivity, e.getMessage());
            reportAdapter.setLoadState(reportActivity, LoadMoreHelper.LoadState.Normal);
        } catch (Exception e) {
            ToastUtil.showToast(reportActivity, ToastUtil.getErrorMessageOrDefault(e.getMessage(), reportActivity, ToastUtil.defaultErrorMessage));
            reportAdapter.setLoadState(reportActivity, LoadMoreHelper.LoadState.Normal);
            e.printStackTrace();
        } finally {
            finishRefresh();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_report_tow, container, false);
        ButterKnife.bind(this, v);
        // The cast fails unless the host is ReportPreview1Activity, whose times, loading calls and
        // button update this fragment uses throughout. It must be set before initView.
        reportActivity = (ReportPreview1Activity) getActivity();
        initView();
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; later network callbacks detect this through refreshLayout.
        ButterKnife.unbind(this);
    }

    /**
     * Returns true when either time is 0, checking start first: with startTime 0 only the
     * start-time toast appears. finishRefresh runs first, so any earlier pull header or loading
     * indicator is closed whether or not the request goes ahead.
     */
    public boolean checkDateRangeInvalid() {
        finishRefresh();
        if (reportActivity.startTime == 0) {
            ToastUtil.showToast(reportActivity, "请选择开始时间");
            return true;
        }
        if (reportActivity.endTime == 0) {
            ToastUtil.showToast(reportActivity, "请选择结束时间");
            return true;
        }
        return false;
    }

    /**
     * loading decides whether the activity shows its loading dialog; pull-down and load-more both
     * pass false.
     */
    public void refreshData(boolean reset, boolean loading) {
        // Runs before the request, while selectedMap still holds the previous load's selection.
        reportActivity.updateQuickReportButton();

        if (!checkDateRangeInvalid()) {
            if (loading) reportActivity.showLoading();
            requestReportData();
        } else {
            // With no valid range, the empty image replaces the list and TheEnd keeps load-more
            // from retrying.
            noDataIv.setVisibility(View.VISIBLE);
            listRv.setVisibility(View.GONE);
            reportAdapter.setLoadState(reportActivity, LoadMoreHelper.LoadState.TheEnd);
        }
    }

    @Override
    public void onSelect(int position, ReportDataBean bean) {
        // The map takes the bean's current flag, so unchecking keeps the id with false rather than
        // removing it.
        if(bean.isSelected()){
            selectedMap.put(bean.getDataId(),true);
        }else{
            selectedMap.put(bean.getDataId(),false);
        }
        reportActivity.updateQuickReportButton();
    }
}
