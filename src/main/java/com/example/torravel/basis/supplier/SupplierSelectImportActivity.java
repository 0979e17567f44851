/*
 * Shows the suppliers of a source store in a selectable list and imports the chosen ones into the
 * current store. onCreate binds the views, reads the source group and store from the intent, sets
 * up the list and requests the first page. Pull-to-refresh and scroll-to-bottom call the same
 * loader, which tracks its position in offset. handleListResponse uses that offset to decide
 * between replacing the list, appending to it or showing the empty image. Selections live in the
 * adapter, and row clicks and the select-all label keep the import button and label in step with
 * them; a successful import returns RESULT_OK to the caller.
 */
package com.example.torravel.basis.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.SupplierListBean;
import com.example.torravel.myadapter.SupplierImportAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplierSelectImportActivity extends BaseActivity implements View.OnClickListener, SupplierImportAdapter.SupplierClickListener {
    /**
     * Rows requested per page and the step added to offset on each load-more; a page with fewer
     * rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20000;

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.select_all_tv)
    TextView selectAllTv;
    @Bind(R.id.list_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.customer_list_area)
    FrameLayout customerListArea;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.import_btn)
    Button importBtn;

    private SupplierImportAdapter adapter;
    private List<CustomerListBean> customers;
    private long groupId;
    private String storeId = "";
    /**
     * Start index of the page being requested; 0 marks a first-page load, which handleListResponse
     * relies on to replace rather than append.
     */
    private int offset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_select_import);
        // Views must be bound before the helpers below touch them, and the intent extras must be
        // read before loadSuppliers puts groupId and storeId into the request.
        ButterKnife.bind(this);

        bindClickListeners();
        readIntentExtras();
        initRecyclerView();
        // The first load passes canLoading true so the loading dialog is shown; pull-to-refresh
        // passes false and shows only the pull header.
        loadSuppliers(true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes this screen from the shared DaggerApplication.openActivities list before the
        // base teardown runs.
        if (DaggerApplication.openActivities.contains(this)) {
            DaggerApplication.openActivities.remove(this);
        }
        super.onDestroy();
    }

    private void initRecyclerView() {
        adapter = new SupplierImportAdapter(this);
        adapter.setOnSupplierClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list can no longer scroll up, so pulling in the
                // middle of the list scrolls it instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh resets offset to 0 and skips the loading dialog; finishLoading later
                // closes the header through refreshComplete.
                loadSuppliers(true, false);
            }
        });
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);
                // Both guards stop duplicate page requests: TheEnd after a short page, Loading
                // while a request is in flight. The state is set to Loading before the request, so
                // repeated scroll callbacks are ignored.
                if (loadState == LoadMoreHelper.LoadState.TheEnd) return;
                if (loadState == LoadMoreHelper.LoadState.Loading) return;
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadSuppliers(false, false);
            }
        });
    }

    private void readIntentExtras() {
        groupId = getIntent().getLongExtra("fromGroupId", 0);
        // getStringExtra returns null when the extra is absent, which replaces the empty default;
        // groupId falls back to 0.
        storeId = getIntent().getStringExtra("fromStoreId");
    }

    private void bindClickListeners() {
        backBtn.setOnClickListener(this);
        selectAllTv.setOnClickListener(this);
        importBtn.setOnClickListener(this);
    }

    private void finishLoading() {
        dismissLoading();
        // Ends both progress indicators, the dialog and the pull header, so every load path can
        // call it whichever one it started.
        ptrFrameLayout.refreshComplete();
    }

    private void refreshSelectionState() {
        // Import is enabled only while the adapter holds at least one selected id, and the label
        // offers deselect-all only when every row is selected.
        if (adapter.getSelectedIds().size() > 0) importBtn.setEnabled(true);
        else importBtn.setEnabled(false);

        if (adapter.isAllSelected()) selectAllTv.setText("全不选");
        else selectAllTv.setText("全选");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.select_all_tv:
                // The current label decides the action. While it reads the select-all text, every
                // row is selected and the label flips to the deselect text. Otherwise all rows are
                // cleared and import is disabled, since nothing stays selected.
                if (selectAllTv.getText().toString().equals("全选")) {
                    selectAllTv.setText("全不选");
                    adapter.setAllSelected(true);
                    importBtn.setEnabled(true);
                } else {
                    adapter.setAllSelected(false);
                    selectAllTv.setText("全选");
                    importBtn.setEnabled(false);
                }
                break;
            case R.id.import_btn:
                // Guards against an empty selection and shows a prompt instead of sending a
                // request.
                if (ListUtils.isEmpty(adapter.getSelectedIds())) {
                    showToast("请先选择供应商");
                    return;
                }
                importSelectedSuppliers();
                break;
        }
    }

    private void importSelectedSuppliers() {
        showLoading();
        Map<String, Object> param = new HashMap<>();
        // The source store is the one passed in by the caller, and the selected supplier ids go as
        // a list under selectIdList.
        param.put("fromStoreId", storeId);
        // The destination store id is read from AppState.storeId.
        param.put("toStoreId", AppState.storeId);
        param.put("selectIdList", adapter.getSelectedIds());
        ApiClient.requestLong("user", "batch-import-suppliers",
                param, new CommonOkhttpReqListener() {

                    @Override
                    public void onError(String error) {
                        dismissLoading();
                        ToastUtil.showToast(activityContext,
                                ToastUtil.getErrorMessageOrDefault(error, activityContext, "供应商导入失败"));
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // checkResponse throws ApiException for responses it rejects, and that
                            // message is then shown. Only a code of "200" counts as success, which
                            // hands RESULT_OK back to the opener and closes the screen.
                            ApiException.checkResponse(response, activityContext);
                            dismissLoading();
                            JSONObject rb = new JSONObject(response);
                            if ("200".equals(rb.optString("code"))) {
                                showToast("导入成功");
                                setResult(RESULT_OK);
                                finish();
                            } else if (!TextUtils.isEmpty(rb.optString("message"))) {
                                showToast(rb.optString("message"));
                            } else {
                                showToast("供应商导入失败");
                            }
                        } catch (ApiException e) {
                            dismissLoading();
                            showToast(e.getMessage());
                        } catch (Exception e) {
                            dismissLoading();
                            onError(e.getMessage());
                        }
                    }
                });
    }

    private void showEmptyState(boolean empty) {
        if (empty) {
            noDataIv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the list's space in the layout while the empty
            // image is shown.
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            noDataIv.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void loadSuppliers(final boolean isRefresh, boolean canLoading) {
        try {
            // Example: a refresh requests start 0, and each following load-more adds 20000, so the
            // second page starts at 20000 and the third at 40000.
            if (isRefresh) offset = 0;
            else offset += PAGE_SIZE;
            if (canLoading) showLoading();

            Map<String, Object> param = new HashMap<>();
            // companyId is read from AppState.companyId.
            param.put("companyId", AppState.companyId);
            param.put("groupId", groupId);
            param.put("storeId", storeId);
            param.put("keyword", "");
            param.put("status", 1);
            param.put("showAdvance", 0);
            param.put("showPayable", 0);
            param.put("start", offset);
            param.put("pageSize", PAGE_SIZE);
            ApiClient.requestLong("user", "get-store-suppliers-with-search-page", param,
                    new CommonOkhttpReqListener() {
                        // A network failure ends both indicators and shows the error text that
                        // ToastUtil maps from the error.
                        @Override public void onError(String error) {
                            finishLoading();
                            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(error, activityContext));
                        }

                        @Override public void onSuccess(String response) {
                            try {
                                ApiException.checkResponse(response, activityContext);
                                handleListResponse(response);
                            } catch (ApiException e) {
                                finishLoading();
                                ToastUtil.showToast(activityContext, e.getMessage());
                            } catch (JSONException e) {
                                finishLoading();
                                onError(ToastUtil.defaultErrorMessage);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleListResponse(String response) {
        try {
            SupplierListBean listBean = JsonUtils.fromJson(response, SupplierListBean.class);
            if (listBean != null) {
                final List<SupplierListBean.SupplierItemBean> rows = listBean.getJsonArray();
                if (ListUtils.isEmpty(rows)) {
                    // An empty first page shows the empty image; an empty later page means there
                    // is no more data, so load-more stops.
                    if (offset == 0) showEmptyState(true);
                    else adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                } else {
                    // At offset 0 the list is replaced and the empty image hidden; later pages are
                    // appended to what is already shown.
                    if (offset == 0) {
                        showEmptyState(false);
                        adapter.setData(rows);
                    } else adapter.addData(rows);

                    // A short page marks the end. Example: 150 rows with PAGE_SIZE 20000 gives
                    // TheEnd, so the scroll listener makes no further request. A full page of
                    // 20000 resets to Normal, so the next scroll fetches more.
                    if (rows.size() < PAGE_SIZE) {
                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                    } else {
                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                    }
                }
            } else {
                // A null bean leaves the list as it is and only resets the load state, so a later
                // scroll can try again.
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse or adapter errors reset the load state so a later scroll can retry, and show
            // the default error text.
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        } finally {
            // Runs on every path, so the dialog and the pull header close after each list
            // response.
            finishLoading();
        }
    }

    @Override
    public void onSupplierClick(SupplierListBean.SupplierItemBean itemBean) {
        // Selection is keyed by the supplier id as a string, and toggling adds or removes it. The
        // import button and label are then recomputed from the new selection.
        adapter.toggleSelection(String.valueOf(itemBean.getSupplierId()));
        refreshSelectionState();
    }
}
