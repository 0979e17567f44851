/*
 * Loads a paged report history list for one reportType, ten rows a page, with pull-to-refresh and
 * scroll-triggered loading of later pages. Each resume and each pull reloads from page 1, while a
 * scroll to the end asks for the next page after marking the adapter Loading. All three paths go
 * through loadData, whose callbacks end the refresh, pass the JSON to parseResponse and restore
 * the adapter's load state. The host must be a BaseActivity, because loadData and its callbacks
 * cast to it for the loading dialog.
 */
package com.example.torravel.accountreport.guangdong;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.GetReportHistoryGDBean;
import com.example.torravel.myadapter.ReportHistoryGuangDongAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportHistoryGuangDongFragment extends Fragment {

    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;

    private Activity activity;

    /**
     * Read from the arguments in onAttach, before initView passes it to the adapter; it is also
     * sent as a request parameter.
     */
    private int reportType;
    /**
     * This is the next page to request. It is reset to 1 on refresh and incremented after every
     * response with code 200, including empty ones.
     */
    private int pageNo = 1;

    private ReportHistoryGuangDongAdapter adapter;

    /**
     * The load state the list had before a load-more began, restored once the page request ends.
     */
    private LoadMoreHelper.LoadState idleLoadState;

    /**
     * Set by the host activity for the page on screen; request and parse errors are shown as
     * toasts only while it is true.
     */
    private boolean isShowError;


    private void initView(){
        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(activity));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(activity,ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list can be pulled down, judged against listRv
                // rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listRv, header);
            }
            // A pull reloads page 1 without showing the loading dialog.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // do http request
                loadData(true,false);
            }
        });


        adapter = new ReportHistoryGuangDongAdapter(reportType);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        listRv.setLayoutManager(layoutManager);
        listRv.setItemAnimator(new DefaultItemAnimator());
        listRv.setAdapter(adapter);

        listRv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                LoadMoreHelper.LoadState state = adapter.getLoadState(activity);
                // A new load-more is not started once the list has ended or while one is already
                // Loading. The state before it is saved so that restoreLoadState can put it back.
                if (state == LoadMoreHelper.LoadState.TheEnd) return;
                if (state == LoadMoreHelper.LoadState.Loading) return;
                idleLoadState = state;
                adapter.setLoadState(activity, LoadMoreHelper.LoadState.Loading);

                loadData(false,true);

            }
        });



    }


    private void showEmpty(){
        // pageNo still holds the page just requested, since it is incremented only after this
        // returns. An empty later page only ends the list, while an empty first page replaces the
        // list with the no-data image.
        if(pageNo>1){
            adapter.setLoadState(activity, LoadMoreHelper.LoadState.TheEnd);
        }else {
            listRv.setVisibility(View.GONE);
            noDataIv.setVisibility(View.VISIBLE);

        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        Bundle bundle = getArguments();
        if(bundle!=null){
            reportType = bundle.getInt("reportType",0);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_history_guangdong,container,false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder nulls the views here, which is why the request callbacks return early when
        // ptrFrameLayout is null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this page resets the list to page 1 and shows the
        // loading dialog.
        loadData(true,true);
    }

    public boolean isShowError() {
        return isShowError;
    }

    /**
     * Only undoes the Loading mark set by the scroll listener. If parseResponse has already set
     * TheEnd, that state is kept.
     */
    private void restoreLoadState(){
        if(adapter.getLoadState(activity) == LoadMoreHelper.LoadState.Loading)
            adapter.setLoadState(activity, idleLoadState);
    }

    public void setShowError(boolean showError) {
        isShowError = showError;
    }

    /**
     * isReset restarts at page 1, and isLoaddingDialog shows the host's loading dialog, which both
     * callbacks dismiss.
     */
    private void loadData(boolean isReset,boolean isLoaddingDialog){
        if(isLoaddingDialog)
            ((BaseActivity)activity).showLoading();
        pageNo = isReset?1:pageNo;

        Map<String,Object>params = new LinkedHashMap<>();
        params.put("storeId", AppState.storeId);
        params.put("reportType",reportType);

        params.put("pageNo",pageNo );
        params.put("size",10 );
        // The endpoint comes from the activity's static type: "guangdong", "guangxi" and "jiangsu"
        // each map to their own path, and anything else gives an empty path. Because equals is
        // called on the literal, a null type does not throw.
        ApiClient.requestDefault("report",
                "guangdong".equals(ReportHistoryGuangDongActivity.type) ? "get-report-history-gd"
                : "guangxi".equals(ReportHistoryGuangDongActivity.type) ? "get-report-history-gx"
                : "jiangsu".equals(ReportHistoryGuangDongActivity.type) ? "get-report-history-js":"", params, new CommonOkhttpReqListener(){
            @Override
            public void onError(String msg) {
                ((BaseActivity)activity).dismissLoading();
                // The dialog is dismissed first; if the view has been destroyed since the request
                // began, no view is touched.
                if(ptrFrameLayout==null) return;
                ptrFrameLayout.refreshComplete();
                // On failure pageNo is not advanced, so the next scroll asks for the same page
                // again.
                restoreLoadState();
                if(isShowError)
                    ToastUtil.showErrorToast(msg);
            }

            @Override
            public void onSuccess(String response) {
                ((BaseActivity)activity).dismissLoading();
                if(ptrFrameLayout==null) return;
                ptrFrameLayout.refreshComplete();
                try {
                    parseResponse(response);
                } catch (JSONException e) {
                    if(isShowError)
                        ToastUtil.showErrorToast(e.getMessage());
                }
                restoreLoadState();
            }
        });
    }

    private void parseResponse(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        // A missing or non-numeric code reads as 0 and takes the error branch.
        int code = object.optInt("code");
        if(code==200){
            JSONArray array = object.optJSONArray("data");
            if(array==null){
                showEmpty();
            }else {
                if(array.length()>0){
                    listRv.setVisibility(View.VISIBLE);
                    noDataIv.setVisibility(View.GONE);
                    List<GetReportHistoryGDBean> list = JsonUtils.fromJsonType(array.toString(), new TypeToken<List<GetReportHistoryGDBean>>(){}.getType());
                    if(pageNo==1){
                        adapter.setData(list);
                    }else {
                        adapter.addData(list);
                    }
                    // A short page ends the list. With size 10, a page of 7 rows sets TheEnd,
                    // while a full page of 10 allows another request, which may come back empty
                    // and end the list through showEmpty.
                    if(array.length()<10){
                        adapter.setLoadState(activity, LoadMoreHelper.LoadState.TheEnd);
                    }

                }else {
                    showEmpty();
                }
            }
            // Example: after a first load of 10 rows pageNo is 2, so the next scroll sends pageNo
            // 2. If that page returns 4 rows, they are appended, TheEnd is set and pageNo becomes
            // 3.
            pageNo++;



        }else{
            if(isShowError){
                String msg = object.optString("msg");
                // The server's msg is used when present; when it is empty, the message is derived
                // from the whole response.
                ToastUtil.showAppToast(TextUtils.isEmpty(msg)? ToastUtil.getErrorMessage(response, activity) :msg);
            }

        }



    }
}
