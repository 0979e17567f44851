/*
 * Shows a single list of report entries for the date range picked in the hosting
 * ReportPreview1Activity, read through its startTime and endTime. loadData checks that range.
 * requestReportData then posts the query, and handleReportResponse parses the JSON reply. That
 * reply rebuilds selectionMap with every entry selected and switches between the list and the
 * empty-data image. Pull-to-refresh and scroll-to-end both go through loadData, and per-item
 * selection changes arrive in onItemSelected; after each of these the activity's
 * updateQuickReportButton is called. Views are bound in onCreateView and cleared in onDestroyView,
 * so late callbacks check refreshLayout for null.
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
import com.example.torravel.myadapter.ReportDataAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.ReportDataDetailsDialog;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.kingnew.accountreport.base.ReportPreview1Activity;
import com.google.gson.reflect.TypeToken;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportOneFragment extends Fragment implements ReportDataAdapter.OnItemSelectListener {
    private ReportPreview1Activity reportActivity;
    /**
     * Replaced wholesale by each successful response rather than appended to.
     */
    private ArrayList<ReportDataBean> reportDataList = new ArrayList<>();
    private ReportDataAdapter reportAdapter;
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;
    /**
     * Maps each entry's data id to whether it is selected; rebuilt on every successful load and
     * updated per item in onItemSelected.
     */
    public Map<Long,Boolean> selectionMap = new HashMap<>();
    /**
     * Request code sent with the details screen launched from the item click handler.
     */
    public static final int DETAIL_REQUEST_CODE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_one,container,false);
        // Binding has to happen before initViews, which uses listRv and refreshLayout straight
        // away.
        ButterKnife.bind(this,view);
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        reportActivity = (ReportPreview1Activity) getActivity();
        initViews();
        return view;
    }

    private void initViews(){
        reportAdapter = new ReportDataAdapter(reportActivity);
        listRv.setLayoutManager(new LinearLayoutManager(reportActivity,RecyclerView.VERTICAL,false));
        listRv.setItemAnimator(new DefaultItemAnimator());
        listRv.setAdapter(reportAdapter);
        // Tapping a row opens ReportDataDetailsDialog as an activity, passing type 1 and the
        // tapped bean as extras.
        reportAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener<ReportDataBean>() {
            @Override
            public void onItemClick(int position, ReportDataBean itemData) {
                Intent intent =new Intent(reportActivity,ReportDataDetailsDialog.class);
                intent.putExtra("type", 1);
                intent.putExtra("reportDataBean", itemData);
                startActivityForResult(intent,DETAIL_REQUEST_CODE);
            }
        });
        reportAdapter.setListener(this);

        refreshLayout.setHeaderView(new PtrRefresherLayout(reportActivity));
        refreshLayout.addPtrUIHandler(new PtrHeaderView(reportActivity, refreshLayout));
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listRv rather than the passed content view, so a pull starts only when
                // the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh passes isShow false, so no loading dialog is opened on top of the
                // pull header.
                loadData(true,false);
            }
        });

        listRv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                LoadMoreHelper.LoadState loadState = reportAdapter.getLoadState(reportActivity);
                // TheEnd is set after every successful load and on a missing date, so only a
                // Normal state (initial or after an error) lets a scroll start a request.
                if (loadState == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                }
                if (loadState == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                // Marking Loading before the request makes further scroll events return early at
                // the check above while this one is in flight.
                reportAdapter.setLoadState(reportActivity, LoadMoreHelper.LoadState.Loading);
                loadData(false,false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 开始时间和结束时间
     * @return true : 错误
     * */
    public boolean validateDateRange(){
        // Runs first on every call, so the loading dialog and pull header close even when the
        // range is valid; loadData may reopen the dialog right after.
        finishRefresh();
        // A value of 0 means no date was picked; the start date is checked first, so with both
        // missing only the start-time toast shows and true is returned.
        if(reportActivity.startTime == 0){
            ToastUtil.showToast(reportActivity,"请选择开始时间");
            return true;
        }
        if(reportActivity.endTime == 0 ){
            ToastUtil.showToast(reportActivity,"请选择结束时间");
            return true;
        }
        return false;
    }

    public void loadData(boolean isRefresh, final boolean isShow) {
        // The button is refreshed here before the request and again after the response rebuilds
        // selectionMap.
        reportActivity.updateQuickReportButton();
        if(!validateDateRange()){
            if(isShow){
                reportActivity.showLoading();
            }
            requestReportData();
        }else{
            // With a date missing, the list is hidden and load-more is closed off so scrolling
            // cannot retry the request.
            noDataIv.setVisibility(View.VISIBLE);
            listRv.setVisibility(View.GONE);
            reportAdapter.setLoadState(reportActivity, LoadMoreHelper.LoadState.TheEnd);
        }
    }

    private void requestReportData(){
        // Refresh and load-more send identical parameters, and each response replaces the list
        // rather than extending it.
        Map<String,Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("pageNo", -1);
        params.put("size", -1);
        params.put("reportStartDate", reportActivity.startTime);
        params.put("reportEndDate", reportActivity.endTime);
        params.put("type", 1);
        ApiClient.requestDefault("report", "get-report-data", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String e) {
                ToastUtil.showToast(reportActivity,e);
                // On a network error the load state is reset and the pull header is completed.
                reportAdapter.setLoadState(reportActivity, LoadMoreHelper.LoadState.Normal);
                finishRefresh();
            }
            @Override
            public void onSuccess(String response) {
               if (refreshLayout == null) {
                   reportActivity.dismissLoading();
                   return;
               }
               handleReportResponse(response);
            }
        },false);

    }

    private void handleReportResponse(String response){
        try {
            // Throws ApiException for responses it rejects; that path toasts the message and
            // resets the load state to Normal.
            ApiException.checkResponse(response,reportActivity);
            JSONObject jsonObject = new JSONObject(response);
            // A missing code defaults to 0 and, like any non-200 code, gets the generic error
            // toast; that branch leaves the load state as it was.
            int resultCode = jsonObject.optInt("code", 0);
            if (200 == resultCode) {
                // getString throws if data is absent, which lands in the generic Exception handler
                // below.
                String resultData = jsonObject.getString("data");
                reportDataList = JsonUtils.fromJsonType(resultData, new TypeToken<List<ReportDataBean>>() {}.getType());
                // Cleared first so ids from an earlier load do not linger; a response with ids 5
                // and 7 leaves exactly {5=true, 7=true}.
                selectionMap.clear();
                for (int i=0; i< reportDataList.size();i++){
                    if (!selectionMap.containsKey(reportDataList.get(i).getDataId())) {
                        selectionMap.put(reportDataList.get(i).getDataId(), true);
                    }else {
                        // repeated id: mark every known entry as selected
                        for (long key:selectionMap.keySet()){
                            selectionMap.put(key,true);
                        }
                    }
                    // Every entry starts selected, matching its value in selectionMap.
                    reportDataList.get(i).setSelected(true);
                }
                reportActivity.updateQuickReportButton();
                // On an empty result the adapter keeps its old rows but the list is hidden, and
                // the load state is not changed.
                if(ListUtils.isEmpty(reportDataList)){
                    noDataIv.setVisibility(View.VISIBLE);
                    listRv.setVisibility(View.GONE);
                }else{
                    noDataIv.setVisibility(View.GONE);
                    listRv.setVisibility(View.VISIBLE);
                    reportAdapter.setData(reportDataList);
                    reportAdapter.setLoadState(reportActivity, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
               ToastUtil.showToast(reportActivity,ToastUtil.defaultErrorMessage);
            }
        }catch (ApiException exception){
            ToastUtil.showToast(reportActivity,exception.getMessage());
            reportAdapter.setLoadState(reportActivity, LoadMoreHelper.LoadState.Normal);
        }catch (Exception e){
            ToastUtil.showToast(reportActivity, ToastUtil.getErrorMessageOrDefault(e.getMessage(), reportActivity,ToastUtil.defaultErrorMessage));
            reportAdapter.setLoadState(reportActivity, LoadMoreHelper.LoadState.Normal);
            e.printStackTrace();
        }finally {
            // Runs on success, non-200 and every caught exception alike, so the pull header and
            // dialog close each time.
            finishRefresh();
        }
    }

    /**
     * The null check covers calls made after onDestroyView has unbound the views.
     */
    private void finishRefresh() {
        reportActivity.dismissLoading();
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onItemSelected(int index, ReportDataBean itemData) {
        // Copies the item's current flag into the map under its data id, adding the key if absent,
        // then lets the activity refresh its button.
        if (itemData.isSelected()) {
            selectionMap.put(itemData.getDataId(), true);
        } else {
            selectionMap.put(itemData.getDataId(), false);
        }
        reportActivity.updateQuickReportButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. A response that arrives after this point only closes the
        // loading dialog, because the views are now null.
        ButterKnife.unbind(this);
    }
}
