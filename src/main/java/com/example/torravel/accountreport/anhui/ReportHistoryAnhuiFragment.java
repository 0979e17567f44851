/*
 * Shows a paged report history for the current store and the report type passed in the fragment's
 * arguments. onResume and pull-to-refresh reload page 1, and scrolling to the list's end asks for
 * the next page. Each request goes through ApiClient. parseResponse then replaces or appends
 * adapter data, depending on pageNo, and switches between the list and a no-data image. pageNo and
 * the adapter's load state are shared by the scroll listener and the request callbacks.
 * onDestroyView nulls the bound views, so the asynchronous callbacks test them before use.
 */
package com.example.torravel.accountreport.anhui;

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
import com.example.torravel.util.refresh.LoadMoreHelper.LoadState;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportHistoryAnhuiFragment extends Fragment {
    /*report history view*/
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;

    /**
     * The scroll listener and both request callbacks read and write this adapter's load state
     * (Normal, Loading, TheEnd), which decides whether another page may be requested.
     */
    private ReportHistoryGuangDongAdapter adapter;
    /**
     * Next page to request; reset to 1 on refresh and incremented after every response with code
     * 200, including empty ones.
     */
    private int pageNo = 1;
    /**
     * Read from the argument "reportType" in onAttach, and 0 when there are no arguments or no
     * such key. It goes to the adapter and into every request.
     */
    private int reportType;
    /**
     * The attached context. loadReportHistory casts it further to BaseActivity for the loading
     * dialog, so the host must be a BaseActivity.
     */
    private Activity activity;
    /**
     * False until the host calls setShowErrorToast. It gates every error toast in the callbacks
     * and in parseResponse.
     */
    private boolean showErrorToast;

    /**
     * init views
     */
    private void initViews() {
        /*setup pull-to-refresh*/
        PtrRefresherLayout refresherLayout = new PtrRefresherLayout(activity);
        ptrFrameLayout.setHeaderView(refresherLayout);
        PtrHeaderView headerView = new PtrHeaderView(activity, ptrFrameLayout);
        ptrFrameLayout.addPtrUIHandler(headerView);
        // A pull may start only when listRv cannot scroll further up. A started pull reloads page
        // 1 without the loading dialog.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadReportHistory(true, false);
            }
        });
        /*setup report history list*/
        adapter = new ReportHistoryGuangDongAdapter(reportType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        listRv.setLayoutManager(layoutManager);
        listRv.setItemAnimator(new DefaultItemAnimator());
        listRv.setAdapter(adapter);
        listRv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // The scroll listener can fire again while a page is loading. Skipping on Loading
                // prevents a second request for the same pageNo, and skipping on TheEnd stops
                // requests after the last page.
                LoadState state = adapter.getLoadState(activity);
                if (state == LoadState.TheEnd) {
                    return;
                }
                if (state == LoadState.Loading) {
                    return;
                }

                // The state is set before the request, and the callbacks put it back to Normal
                // unless parsing has set TheEnd.
                adapter.setLoadState(activity, LoadState.Loading);
                loadReportHistory(false, true);
            }
        });
    }

    /**
     * pageNo above 1 means earlier pages are already on screen, so an empty answer only marks the
     * end. For example, an empty page 3 sets TheEnd. On page 1, the list is hidden and the no-data
     * image shown.
     */
    private void showNoData() {
        if (pageNo > 1) {
            adapter.setLoadState(activity, LoadState.TheEnd);
        } else {
            listRv.setVisibility(View.GONE);
            noDataIv.setVisibility(View.VISIBLE);
        }
    }

    private void parseResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        // optInt gives 0 when "code" is missing, so such a reply takes the error branch. Only a
        // body that is not a JSON object throws.
        int code = jsonObject.optInt("code");
        if (code == 200) {
            JSONArray dataArray = jsonObject.optJSONArray("data");
            // optJSONArray is null when "data" is absent or not an array. That case is treated
            // like an empty page.
            if (dataArray == null) {
                showNoData();
            } else if (dataArray.length() > 0) {
                listRv.setVisibility(View.VISIBLE);
                noDataIv.setVisibility(View.GONE);
                List<GetReportHistoryGDBean> list = JsonUtils.fromJsonType(
                        dataArray.toString(), new TypeToken<List<GetReportHistoryGDBean>>() {
                        }.getType());
                // Page 1 comes from a refresh and replaces the list; later pages are appended.
                if (pageNo == 1) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                // Pages are requested with size 10, so a shorter page is the last one. For
                // example, 7 rows give TheEnd. Exactly 10 rows leave the state Normal, and the
                // next, empty page then marks the end through showNoData.
                if (dataArray.length() < 10) {
                    adapter.setLoadState(activity, LoadState.TheEnd);
                }
            } else {
                showNoData();
            }
            // A non-200 reply skips this, so the next load-more asks for the same page again.
            pageNo++;
        } else {
            if (showErrorToast) {
                String msg = jsonObject.optString("msg");
                // The server's "msg" is preferred. When it is empty, ToastUtil builds the message
                // from the whole response.
                ToastUtil.showAppToast(TextUtils.isEmpty(msg) ? ToastUtil.getErrorMessage(response, activity) : msg);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        activity = (Activity) context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            reportType = bundle.getInt("reportType", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binding must come before initViews, which uses listRv and ptrFrameLayout.
        View view = inflater.inflate(R.layout.fragment_report_history_guangdong, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This sets listRv, noDataIv and ptrFrameLayout to null, which is what the request
        // callbacks test for.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 with the loading dialog, so returning to the fragment
        // replaces the list.
        loadReportHistory(true, true);
    }

    public boolean isShowErrorToast() {
        return showErrorToast;
    }

    /**
     * The flag is read when a callback runs, so a change also affects requests already in flight.
     */
    public void setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    /**
     * isRefresh restarts at page 1; otherwise the page that parseResponse advanced to after the
     * last success is used. showLoading decides whether the activity's loading dialog is shown.
     */
    private void loadReportHistory(final boolean isRefresh, boolean showLoading) {
        if (showLoading) {
            ((BaseActivity) activity).showLoading();
        }
        pageNo = isRefresh ? 1 : pageNo;
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("storeId", AppState.storeId);
        params.put("reportType", reportType);
        params.put("pageNo", pageNo);
        // Keep this size equal to the "< 10" end-of-data check in parseResponse.
        params.put("size", 10);
        // Callbacks leave ptrFrameLayout and listRv alone once onDestroyView has unbound them.
        ApiClient.requestDefault("report", "get-report-history-ah", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                // pageNo is unchanged on error, so returning to Normal lets the next scroll retry
                // the same page.
                if (adapter.getLoadState(activity) == LoadState.Loading) {
                    adapter.setLoadState(activity, LoadState.Normal);
                }
                ((BaseActivity) activity).dismissLoading();
                if (showErrorToast) {
                    ToastUtil.showErrorToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Once the view is destroyed, the dialog is still dismissed but the response is
                // not parsed.
                if (ptrFrameLayout == null || listRv == null) {
                    ((BaseActivity) activity).dismissLoading();
                    return;
                }
                ptrFrameLayout.refreshComplete();
                ((BaseActivity) activity).dismissLoading();
                try {
                    parseResponse(response);
                } catch (JSONException e) {
                    // Malformed JSON leaves the list as it was. The load state is still reset
                    // below.
                    if (showErrorToast) {
                        ToastUtil.showErrorToast(e.getMessage());
                    }
                }
                // This runs after parsing so that TheEnd set by parseResponse is kept. Only a
                // still-pending Loading returns to Normal.
                if (adapter.getLoadState(activity) == LoadState.Loading) {
                    adapter.setLoadState(activity, LoadState.Normal);
                }
            }
        });
    }

}
