/*
 * Shows a paged list of SMS charge records with pull-to-refresh and scroll-to-load-more, along
 * with the remaining SMS quota. onCreate binds views, attaches the refresh handler, builds the
 * presenter and adapter, starts an asynchronous quota query, then requests the first page.
 * Pull-to-refresh and load-more both go through requestChargeHistory, and the presenter answers
 * through onHistoryLoaded or onLoadError. The shared isRefreshing flag decides whether a result
 * replaces the list or is appended, while the adapter's load state (Normal, Loading, TheEnd) gates
 * further load-more requests.
 */
package com.example.kingnew.other.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.javabean.MesChargeHistoryBean;
import com.example.torravel.myadapter.MesChargeHistoryAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterMesChargeHistory;
import com.example.kingnew.presenter.MesChargeHistoryPresenter;
import com.example.kingnew.view.MesChargeHistoryView;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.other.message.SmsHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageChargeHistoryActivity extends BaseActivity implements View.OnClickListener,MesChargeHistoryView {

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.charge_history_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.swipe_refresh_widget)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.msg_left_tv)
    TextView msgLeftTv;
    /**
     * Created in initListAndQuota, so it is null until that runs; requestChargeHistory must not be
     * called earlier.
     */
    private PresenterMesChargeHistory chargeHistoryPresenter;
    /**
     * Next page to ask for, counted from 1; reset to 1 on refresh and advanced after each
     * delivered non-empty or appended page.
     */
    private int pageIndex=1;
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private int pageSize=15;
    private MesChargeHistoryAdapter adapter;
    /**
     * Starts true so the first request loads page 1 and its result replaces the list; cleared once
     * a refresh result arrives.
     */
    private boolean isRefreshing=true;


    /**
     * Wires the presenter to this view, sets up the list, shows a zero quota placeholder until the
     * server answers, then attaches the load-more listener.
     */
    private void initListAndQuota() {
        chargeHistoryPresenter = new MesChargeHistoryPresenter(activityContext);
        chargeHistoryPresenter.setView(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        adapter = new MesChargeHistoryAdapter();
        mRecyclerView.setAdapter(adapter);
        // Each "x" in the string resource is replaced by the count; a quota of 120 replaces it
        // with "120".
        msgLeftTv.setText(getString(R.string.sms_quantity_left).replace("x","0"));
        //请求服务器获取短信的剩余条数

        showLoading();
        // Both callbacks dismiss the loading indicator shown just above, so it closes whether the
        // query succeeds or fails.
        SmsHelper.queryQuota(activityContext, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                dismissLoading();
                ToastUtil.showToast(activityContext,msg);
            }

            @Override
            public void onSuccess(String data) {
                dismissLoading();
                try {
                    JSONObject object=new JSONObject(data);
                    // The quota is kept in the shared AppState.smsQuantity; a negative value such
                    // as -3 is stored and shown as 0.
                    AppState.smsQuantity=object.getLong("quantity");
                    if(AppState.smsQuantity<0){
                        AppState.smsQuantity=0;
                    }
                    msgLeftTv.setText(getString(R.string.sms_quantity_left).replace("x",AppState.smsQuantity+""));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing or non-numeric "quantity" makes getLong throw, and the failure
                    // reuses onError's dismiss-and-toast path.
                    onError("更新剩余短信条数失败");
                }
            }
        });



        mRecyclerView.addOnScrollListener(loadMoreListener);
    }

    /**
     * Skips when the adapter is already at TheEnd or Loading, so only one page request is in
     * flight at a time. Otherwise it marks Loading first; onHistoryLoaded or onLoadError moves the
     * state on again.
     */
    private LoadMoreScrollListener loadMoreListener = new LoadMoreScrollListener()
    {
        @Override
        public void onLoadMore(View view)
        {
            super.onLoadMore(view);
            LoadMoreHelper.LoadState state = adapter.getLoadState(activityContext);
            if (state == LoadMoreHelper.LoadState.TheEnd){
                return ;
            }
            if (state == LoadMoreHelper.LoadState.Loading){
                return;
            }
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
            requestChargeHistory();
        }
    };

    /**
     * Shared by the first load, pull-to-refresh and load-more; during a refresh it always asks for
     * page 1, otherwise for the page that the last result advanced pageIndex to.
     */
    private void requestChargeHistory() {
        if (isRefreshing){
            pageIndex=1;
        }
        //设置服务器分页请求参数
        chargeHistoryPresenter.onGetChargeHistory(pageIndex,pageSize);
    }

    private void initRefresh() {
        idBtnback.setOnClickListener(this);
        mRefreshLayout.refreshComplete();
        mRefreshLayout.setPtrHandler(refreshHandler);
    }

    private PtrHandler refreshHandler = new PtrHandler()
    {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
        {
            // Checks the RecyclerView rather than the passed content view, so a pull only starts
            // when the list is scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame)
        {
            // Set before the request so that requestChargeHistory resets to page 1 and
            // onHistoryLoaded replaces the list instead of appending.
            isRefreshing=true;
            requestChargeHistory();
        }

    };
    @Override
    public void onLoadError(String msg) {
        // Stops the refresh spinner on failure. isRefreshing is left as it was, and a pending
        // load-more returns to Normal so scrolling can request the page again.
        mRefreshLayout.refreshComplete();
        if (adapter.getLoadState(activityContext) == LoadMoreHelper.LoadState.Loading){
            adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
        }
        showToast(msg);
    }

    @Override
    public Context getContext() {
        // Gives the presenter the activity context for its own use.
        return activityContext;
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes the screen.
        switch (v.getId()){
            case R.id.id_btnback:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_charge_history);
        ButterKnife.bind(this);

        mRefreshLayout.setHeaderView(new PtrRefresherLayout(this));
        mRefreshLayout.addPtrUIHandler(new PtrHeaderView(this, mRefreshLayout));

        // The refresh handler and adapter must exist before the first page request below, which
        // relies on chargeHistoryPresenter from initListAndQuota.
        initRefresh();
        initListAndQuota();

        // First page request; isRefreshing is still true here, so page 1 is fetched and the result
        // replaces the list.
        requestChargeHistory();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(activityContext,msg);
    }

    @Override
    public void onHistoryLoaded(ArrayList<MesChargeHistoryBean> list) {
        // Refresh result: a null or empty list shows the no-data image and hides the list, leaving
        // adapter data and pageIndex untouched.
        if(isRefreshing){
            if(ListUtils.isEmpty(list)){
                noDataIv.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }else{
                noDataIv.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                // With pageSize 15, a page of 9 rows sets TheEnd and 15 rows sets Normal; a final
                // page of exactly 15 rows therefore costs one more request.
                if (list.size() < pageSize)
                {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
                else
                {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
                // After page 1 this becomes 2, which the next load-more requests.
                pageIndex++;
            }
            // Cleared even for an empty result, so later load-more pages are appended; the spinner
            // stops here.
            isRefreshing=false;
            mRefreshLayout.refreshComplete();
        }else{
            // Append result: a null list ends paging without advancing pageIndex, while an empty
            // list is appended, sets TheEnd since 0 < pageSize, and still advances pageIndex.
            if(list!=null){
                adapter.addData(list);
                adapter.notifyDataSetChanged();
                if (list.size() < pageSize)
                {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
                else
                {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
                pageIndex++;
            }else{
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
            }
        }
    }
}
