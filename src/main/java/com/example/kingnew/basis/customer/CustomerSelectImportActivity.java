/*
 * Shows a pull-to-refresh, paged list of customers for the group and store passed in the starting
 * intent, lets the user tick customers, and sends the ticked ids to the server in one batch import
 * request. onCreate binds views, reads the intent, builds the adapter and starts the first load.
 * The presenter then answers through the CustomerListView callbacks, mainly
 * onGetCustomerPageSuccess or onGetCustomerFailed. pageOffset links a request to its reply:
 * loadCustomers sets it before asking, and the page callback reads it to decide between replacing
 * and appending. Selection lives in the adapter, and updateButtonStates and the select-all handler
 * keep the import button and label in step with it.
 */
package com.example.kingnew.basis.customer;

import com.example.torravel.basis.customer.StoreCustomerSync;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.myadapter.CustomerImportAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterCustomerList;
import com.example.kingnew.presenter.CustomerListPresenter;
import com.example.kingnew.view.CustomerListView;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Several CustomerListView callbacks have empty bodies; only the page-success and get-failure
 * callbacks change this screen.
 */
public class CustomerSelectImportActivity extends BaseActivity implements CustomerListView,View.OnClickListener, CustomerImportAdapter.OnCustomerClickListener {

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

    /**
     * Rows asked for per request and the step added to pageOffset on each load-more, so offsets
     * run 0, 20000, 40000. A reply with fewer rows than this ends paging.
     */
    private static final int PAGE_SIZE = 20000;
    private PresenterCustomerList customerListPresenter;
    private CustomerImportAdapter adapter;
    private List<CustomerListBean> customerList;
    private long groupId;
    private String storeId = "";
    /**
     * Offset of the most recent request. A value of 0 makes the page callback replace the list
     * instead of appending to it.
     */
    private int pageOffset = 0;


    /**
     * Posts the adapter's selected ids with the AppState identity fields. On a "SUCCESS" result it
     * resyncs store customers and closes the screen; any other outcome dismisses the loading
     * dialog and shows a toast.
     */
    private void importSelectedCustomers() {

                showLoading();

                Map<String, Object> sentMap = new HashMap();
                sentMap.put("companyId", AppState.companyId);
                sentMap.put("userId", AppState.userId);
                sentMap.put("appId", AppState.appId);
                // Uses the app-wide AppState.storeId, not the storeId field read from the intent.
                sentMap.put("storeId", AppState.storeId);
                sentMap.put("selectUsers", adapter.getSelectedIds());

                ApiClient.requestLong("user", "batch-import-customers", sentMap, new CommonOkhttpReqListener() {

                    @Override
                    public void onError(String errorString) {
                        dismissLoading();
                        ToastUtil.showToast(activityContext,ToastUtil.getErrorMessageOrDefault(errorString,activityContext,"客户导入失败"));
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // An ApiException thrown here is caught below, and its message is
                            // shown as it stands.
                            ApiException.checkResponse(result,activityContext);
                            JSONObject responseJsonobject = new JSONObject(result);
                            String res = responseJsonobject.optString("result");
                            if("SUCCESS".equals(res)){
                                // Both sync callbacks show the same toast, set RESULT_OK and
                                // finish, so the caller sees a completed import whether or not the
                                // store sync succeeds.
                                StoreCustomerSync.syncStoreCustomers(activityContext, new StoreCustomerSync.CustomerSyncCallback() {
                                    @Override
                                    public void onSynced() {
                                        showToast(" 导入成功");
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void onSyncFailed(String errorMessage) {
                                        showToast(" 导入成功");
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                });
                            }else{
                                // This resolves to the listener's own onError, which dismisses the
                                // loading dialog and toasts the given text.
                                onError("客户导入失败");
                            }
                        }catch (ApiException ae){
                            dismissLoading();
                            ToastUtil.showToast(activityContext,ae.getMessage());
                        }
                        catch (Exception ex){
                            dismissLoading();
                            onError(ex.getMessage());
                        }

                    }
                });
    }

    /**
     * This sets up the adapter, the list, pull-to-refresh and load-more.
     * onCreate calls it before the first load, since loadCustomers needs the adapter.
     */
    private void initRecyclerView() {
        adapter = new CustomerImportAdapter(this);
        adapter.setOnCustomerClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        PtrRefresherLayout refresherLayout = new PtrRefresherLayout(this);
        ptrFrameLayout.setHeaderView(refresherLayout);
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up, so pulling
                // mid-list scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView,
                        header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh reloads from offset 0 without the loading dialog, because the
                // pull header already shows progress.
                loadCustomers(true, false);
            }
        });
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
                // Ignores the scroll while a load is running or after the last page. This stops
                // repeated scroll events from sending duplicate requests or advancing pageOffset
                // past the data.
                LoadMoreHelper.LoadState state = adapter.getLoadState(activityContext);
                if (state == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                } else if (state == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                // Marked Loading before the request, so later scroll events return early until the
                // page callback sets Normal or TheEnd.
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadCustomers(false, false);
            }
        });
    }


    private void initData() {
        customerListPresenter = new CustomerListPresenter(activityContext);
        customerListPresenter.setView(this);
        // A missing group extra gives 0. A missing store extra gives null, which replaces the ""
        // default.
        groupId = getIntent().getLongExtra("fromGroupId", 0);
        storeId = getIntent().getStringExtra("fromStoreId");
    }

    private void initClickListeners() {
        backBtn.setOnClickListener(this);
        selectAllTv.setOnClickListener(this);
        importBtn.setOnClickListener(this);
    }


    /**
     * Called on both the success and failure paths, so the loading dialog and the pull header
     * always end.
     */
    private void finishRefresh() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();

    }

    @Override
    public void onAddCustomerFailed(String errorMessage) {

    }

    @Override
    public void onModifyStatusSuccess(CustomerListBean data, int status, int position) {

    }

    @Override
    public void onAddCustomerSuccess(CustomerListBean customerBean) {

    }

    /**
     * The import button is enabled only while at least one id is selected. The label reads "全不选"
     * only when the adapter reports every row selected.
     */
    private void updateButtonStates() {
        if (adapter.getSelectedIds().size() > 0) {
            importBtn.setEnabled(true);
        } else {
            importBtn.setEnabled(false);
        }

        if (adapter.isAllSelected()) {
            selectAllTv.setText("全不选");
        } else {
            selectAllTv.setText("全选");
        }
    }


    @Override
    public void onGetCustomerFailed(String errorMessage) {
        finishRefresh();
        ToastUtil.showToast(activityContext,errorMessage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.import_btn:
                // This guard is needed even though the button is normally disabled with nothing
                // selected. For example, with zero customers, tapping "全选" enables the button, yet
                // the selection stays empty.
                if(ListUtils.isEmpty(adapter.getSelectedIds())){
                    showToast("请先选择客户");
                    return;
                }

                importSelectedCustomers();

                break;
            case R.id.select_all_tv:
                // Chooses the action from the label text, so it depends on updateButtonStates and
                // this handler always setting one of the two exact strings.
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
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_select_import);
        // Must run before initClickListeners, because it fills the fields that the listeners are
        // attached to.
        ButterKnife.bind(this);
        initClickListeners();
        initData();
        initRecyclerView();
        // Needs the presenter and intent extras from initData as well as the adapter. The first
        // load resets the offset and shows the loading dialog.
        loadCustomers(true, true);
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the shared DaggerApplication.openActivities collection so it is not kept
        // there after it is destroyed.
        if (DaggerApplication.openActivities.contains(this)) {
            DaggerApplication.openActivities.remove(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onGetCustomerAllListSuccess(List<CustomerListBean> customers) {
    }

    @Override
    public void onModifyStatusFailed(String errorMessage) {
    }


    /**
     * INVISIBLE hides a view but keeps its space in the layout. The image and the list swap in the
     * same area.
     */
    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            noDataIv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            noDataIv.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取客户列表
     */
    private void loadCustomers(boolean refresh, boolean dialog) {
        // Refresh restarts at 0. Each load-more advances by PAGE_SIZE before the request, so the
        // first load-more asks for offset 20000 with limit 20000.
        if (refresh) {
            pageOffset = 0;
        } else {
            pageOffset += PAGE_SIZE;
        }
        if(dialog){
            showLoading();
        }
        customerListPresenter.onGetCustomerListByPage("", 1, 0, "", pageOffset, PAGE_SIZE, groupId, storeId);
    }

    @Override
    public void onCustomerClick(CustomerListBean data) {
        // Toggles by the customer id as a string, then recomputes the button and label from the
        // new selection.
        adapter.toggleSelection(String.valueOf(data.getCustomerId()));
        updateButtonStates();
    }

    @Override
    public void onGetCustomerPageSuccess(boolean showScattered, long customerCount, double balanceAmount, double arrearsAmount, List<CustomerListBean> customers) {
        finishRefresh();

        if (customers != null) {
            // Offset 0 means the reply is the first page. It replaces the adapter data and
            // customerList, while later pages are appended to both.
            if(pageOffset==0){
                if (customers.size() != 0) {
                    Iterator<CustomerListBean> iterator = customers.iterator();
                    while (iterator.hasNext()) {
                        CustomerListBean bean = iterator.next();
                        // Drops only the first row named "零散客户", and only on the first page. The
                        // break ends the scan after one removal.
                        if (bean != null && "零散客户".equals(bean.getCustomerName()) ) {
                            iterator.remove();
                            break;
                        }
                    }
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                adapter.setData(customers);
                customerList = customers;
            }else {
                adapter.addData(customers);
                customerList.addAll(customers);
            }

            // Compares against the size after any removal above. For example, a later page of 500
            // rows marks TheEnd, and load-more then stops.
            if (customers.size() < PAGE_SIZE) {
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
            } else {
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
            }
        } else {
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
            customerList = new ArrayList();
            // A null first page shows the empty image. A null later page keeps the list visible,
            // but customerList is still reset to an empty list.
            showEmptyView(pageOffset == 0);
        }
    }


}
