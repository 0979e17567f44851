/*
 * Shows a paged, searchable customer list and passes the chosen customer either back to the caller
 * or on to GoodsSelectRecycleActivity. onCreate binds the views, then sets up listeners, the
 * presenter and the list. onResume, pull-to-refresh and every search edit reload the list from
 * offset 0 through loadCustomerList, and scrolling to the end asks for the next page. The
 * presenter reports back through onGetCustomerPageSuccess or onGetCustomerFailed. Both read the
 * shared pageOffset to decide whether to replace or append rows, or to undo a failed page step.
 * Touching the list area collapses the search bar.
 */
package com.example.kingnew.packagingrecycle.recyle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.kingnew.R;
import com.example.kingnew.basis.customer.CustomerAddActivity;
import com.example.torravel.basis.customer.OfflineCustomerSync;
import com.example.torravel.common.ListUtils;
import com.example.torravel.javabean.CustomerListBean;
import com.example.kingnew.myadapter.CustomerSelectAdapter2;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.kingnew.present.PresenterCustomerList;
import com.example.kingnew.presenter.CustomerListPresenter;
import com.example.kingnew.view.CustomerListView;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;
import app.utils.SimpleTextWatcher;

@SuppressLint({"SetTextI18n", "InflateParams"})
public class CustomerSelectRecycleActivity extends BaseActivity implements CustomerListView, View.OnClickListener, CustomerSelectAdapter2.OnCustomerSelectListener, View.OnTouchListener {

    @Bind(R.id.id_addcustomer)
    Button addcustomerBtn;
    @Bind(R.id.search_bar_ll)
    CustomSearchEditTextNew searchBarLl;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    private PresenterCustomerList presenterCustomerList;
    private CustomerSelectAdapter2 adapter;

    @Bind(R.id.customer_rv)
    RecyclerView mRecyclerView;

    // onActivityResult compares against this code so it only acts on results from
    // CustomerAddActivity.
    private static final int REQUEST_CODE_ADD_CUSTOMER = 1;
    // The text watcher updates this, and it goes out with every page request. Load-more pages
    // therefore continue the same search.
    private String keyword = "";
    // Read once in initPresenter; it is false when the caller set no extra. onCustomerSelected
    // uses it to choose between returning a result and opening the goods screen.
    private boolean isFromOrder = false;
    private int pageOffset = 0;
    private int pageSize = 20;
    @Bind(R.id.customerlist_layout) LinearLayout customerlistLl;
    @Bind(R.id.actionbar_title)
    TextView mActionBarTitle;
    // A refresh restarts at offset 0 and a load-more moves on by one page; with pageSize 20 the
    // offsets go 0, 20, 40. onGetCustomerPageSuccess reads pageOffset to decide whether to replace or
    // append, so it has to be set before the request is sent.
    private void loadCustomerList(boolean refresh) {
        if(refresh){
            pageOffset = 0;
        }else{
            pageOffset += pageSize;
        }
        // Between calls only keyword, pageOffset and pageSize change; the other arguments are the
        // same on every request.
        presenterCustomerList.onGetCustomerListByPage(keyword, 1, 0, "", new ArrayList<String>(),pageOffset,pageSize);
    }

    private void initPresenter() {

        searchBarLl.setTextHint("输入客户姓名、拼音、电话");

        Intent intent = getIntent();
        isFromOrder = intent.getBooleanExtra("isFromOrder", false);
        presenterCustomerList = new CustomerListPresenter(this.activityContext);
        // setView makes this activity the target of the presenter's page callbacks.
        presenterCustomerList.setView(this);
    }

    @Bind(R.id.frame_content_ll)
    FrameLayout frameContentLl;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;

    private void initList() {
        adapter = new CustomerSelectAdapter2(activityContext);
        adapter.setListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        PtrRefresherLayout header = new PtrRefresherLayout(this);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull is tested against mRecyclerView, not the content view passed in. A pull
                // starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadCustomerList(true);
            }
        });

        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                super.onLoadMore(loadMoreView);

                LoadMoreHelper.LoadState loadState = adapter.getLoadState(activityContext);
                // These two checks stop extra scroll events from sending overlapping requests.
                // Without them, two quick calls would move pageOffset from 0 to 40 and skip the
                // page at 20.
                if (loadState == LoadMoreHelper.LoadState.TheEnd) {
                    return;
                }
                if (loadState == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                // The state is set to Loading before the request, so the guard holds until a
                // callback sets it to Normal or TheEnd.
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadCustomerList(false);
            }
        });

    }

    // Only the first onResume shows the loading indicator. Later resumes still reload, but without
    // it.
    private boolean firstResume = true;
    private void initListeners() {
        // These touch listeners only collapse the search bar; onTouch returns false so scrolling
        // still works.
        customerlistLl.setOnTouchListener(this);
        frameContentLl.setOnTouchListener(this);
        mRecyclerView.setOnTouchListener(this);
        addcustomerBtn.setOnClickListener(this);
        searchBarLl.setOnClickListener(this);

        //添加搜索监听
        searchBarLl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key collapses the bar. Returning false leaves the event unconsumed.
                // The search has already been sent by the text watcher.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    searchBarLl.collapse();
                }
                return false;
            }
        });
        searchBarLl.addTextWatcher(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new request from offset 0 with the full current text.
                keyword = s.toString();
                loadCustomerList(true);
            }
        });
    }




    @Override
    public void onGetCustomerPageSuccess(boolean showScattered, long customerCount, double balanceAmount, double arrearsAmount, List<CustomerListBean> customerlist) {

        // The loading indicator and pull header are closed first, so they end on every result,
        // empty ones included.
        finishRefresh();
        if(ListUtils.isEmpty(customerlist)){

            // An empty first page shows the no-data image instead of the list. An empty later page
            // only marks the end of the list.
            if(pageOffset==0){

                noDataIv.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }else{
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
            }

            return;
        }

        if(pageOffset==0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);
            adapter.setData(customerlist);
        }else{
            adapter.addData(customerlist);
        }

        // The empty case has already returned, so any page of 1 to 20 rows keeps load-more
        // enabled. For example, with 45 customers the pages are 20, 20 and 5. All three leave the
        // state Normal, and the next request at offset 60 comes back empty and sets TheEnd.
        if(customerlist.size()>0&&customerlist.size()<=pageSize){
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        }else {
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
        }

    }


    @Override
    public void onGetCustomerFailed(String msg){
        finishRefresh();
        // A failed load-more undoes the step so the same page is asked for again. If the request
        // at 40 fails, the offset goes back to 20 and the next scroll asks for 40 again. A failed
        // refresh keeps offset 0 and leaves the shown rows as they are.
        if(pageOffset>0){
            pageOffset -= pageSize;
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        }
    }


    private void finishRefresh(){
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored, even when it is RESULT_OK.
        if (data != null) {
            if (requestCode == REQUEST_CODE_ADD_CUSTOMER && resultCode == RESULT_OK) {
                CustomerListBean bean = new CustomerListBean();
                bean.setStoreUserName(data.getStringExtra("storeUserName"));
                // Both the store user name and the customer name are filled from the storeUserName
                // extra. The new customer is then selected at once, just as if it had been tapped.
                bean.setCustomerName(data.getStringExtra("storeUserName"));
                bean.setCustomerId(data.getStringExtra("customerId"));
                bean.setScreenName(data.getStringExtra("screenName"));
                bean.setAccount(data.getStringExtra("accountval"));
                bean.setAddress(data.getStringExtra("address"));
                bean.setIdCardNo(data.getStringExtra("idCardNo"));
                onCustomerSelected(bean);
                // This runs after onCustomerSelected, which may already have started the next
                // screen or called finish.
                OfflineCustomerSync.syncOncePerDay(activityContext);
            }
        }
    }

    @Override
    public void onBackPressed() {
        searchBarLl.hideKeyboard();
        finish();
    }

    @Override
    @OnClick({R.id.back_btn})
    public void onClick(View v) {

        // back_btn reaches this method through the ButterKnife binder, and id_addcustomer through
        // the listener set in initListeners.
        switch (v.getId()) {

            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.id_addcustomer:
                Intent intent = new Intent(this, CustomerAddActivity.class);
                intent.putExtra("comeFromList", true);
                intent.putExtra("isFromSelect", true);
                // The result comes back to onActivityResult under REQUEST_CODE_ADD_CUSTOMER.
                startActivityForResult(intent, REQUEST_CODE_ADD_CUSTOMER);
                break;
        }
    }

    @Override
    public void onGetCustomerAllListSuccess(List<CustomerListBean> customerlist) {

    }

    @Override
    public void onAddCustomerFailed(String msg) {

    }

    @Override
    public void onModifyStatusFailed(String msg) {

    }

    @Override
    public void onModifyStatusSuccess(CustomerListBean bean, int status, int position) {

    }

    @Override
    public void onAddCustomerSuccess(CustomerListBean bean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_select_recycle);
        ButterKnife.bind(this);

        initListeners();
        initPresenter();
        initList();
    }

    @Override
    protected void onDestroy() {
        // Removes the entry that onCustomerSelected added when it opened the goods screen.
        DaggerApplication.openActivities.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            showLoading();
        }
        // Every resume reloads from offset 0, including a return from the goods screen. Any extra
        // pages loaded earlier are replaced by the first page.
        loadCustomerList(true);
    }

    @Override
    public void onCustomerSelected(CustomerListBean bean) {

        Intent intent;
        // When opened from an order, the choice is returned as the result and this screen closes.
        // Otherwise the goods selection screen opens and this activity stays registered in
        // openActivities.
        if (!isFromOrder) {
            intent = new Intent(activityContext, GoodsSelectRecycleActivity.class);
        } else {
            // In the order flow the intent is a bare result holder, and only the name and id are
            // returned.
            intent = new Intent();
        }
        intent.putExtra("customerName", bean.getCustomerName());
        intent.putExtra("customerId", bean.getCustomerId());
        if (!isFromOrder) {
            startActivity(intent);
            // The activity is added to openActivities after the goods screen starts and stays
            // there until onDestroy.
            DaggerApplication.openActivities.add(this);
        } else {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int i = v.getId();
        if (i == R.id.customerlist_layout||i == R.id.frame_content_ll||i==R.id.customer_rv||i==R.id.quick_index_bar) {
            searchBarLl.collapse();
        }
        // Returning false lets the touched view go on handling the event after the bar collapses.
        return false;
    }
}
