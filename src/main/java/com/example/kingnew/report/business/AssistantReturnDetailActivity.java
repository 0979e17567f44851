/*
 * Shows one user's sales-return orders for a time range taken from the intent extras, as a single
 * list with no paging. onCreate binds the views, takes the presenter from activityComponent,
 * creates the loading dialog, and then runs initFromExtras, which fills the header and builds the
 * list. After that, requestReturnData sends the query. Results come back through showReturnData
 * and errors through showError as a toast. Tapping a row opens the return detail screen with the
 * order id and the whole row as JSON.
 */
package com.example.kingnew.report.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.goodsout.orderreturn.GoodsoutorderreturnmesActivity;
import com.example.torravel.javabean.AssistantOrderReturnBean;
import com.example.torravel.myadapter.AssistantReturnAdapter;
import com.example.kingnew.myview.LoadingDialog2;
import com.example.kingnew.present.PresenterAssistantSalesReturn;
import com.example.kingnew.view.AssistantSalesReturnView;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssistantReturnDetailActivity extends BaseActivity implements AssistantSalesReturnView, View.OnClickListener {
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.actionbar_title)
    TextView titleTv;    //标题文字
    @Bind(R.id.name_tv)
    TextView nameTv;   //名称
    @Bind(R.id.time_tv)
    TextView timeTv;  //时间

    @Bind(R.id.detail_recycler_view)
    RecyclerView detailRecyclerView;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;

    PresenterAssistantSalesReturn salesReturnPresenter;
    AssistantReturnAdapter adapter;

    private String userName = "";
    private String userId = "";
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Created in onCreate; showLoading and hideLoading check isShowing first, so repeated calls
     * neither show it twice nor dismiss it twice.
     */
    private LoadingDialog2 loadingDialog3;

    private void initFromExtras() {
        String stitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(stitle)) {
            titleTv.setText(stitle);
        }

        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");

        // Without extras, the range runs from the current time minus DateUtils.getElapsedOfDay()
        // to one day later.
        startTime = getIntent().getLongExtra("startTime", System.currentTimeMillis() - DateUtils.getElapsedOfDay());
        endTime = getIntent().getLongExtra("endTime", startTime + 86400000L);

        nameTv.setText(userName);
        long span = (endTime - startTime) / 86400000L;
        String timeSpan = "";
        // Whole-day spans of 0 or 1 show "今天" only when endTime is within a day before the end of
        // today and has the same date; otherwise they show "1 天". Longer spans show their day
        // count, for example "3 天".
        if (span <= 1) {
            long todayEnd = DateUtils.getDayStart(System.currentTimeMillis()) + 86400000L;//今天结束时间
            if ((todayEnd - endTime) < 86400000L && DateFormats.dateFormat.format(endTime).equals(DateFormats.dateFormat.format(todayEnd))) {
                timeSpan = "今天";
            } else {
                timeSpan = 1 + " 天";
            }
        } else {
            timeSpan = span + " 天";
        }

        timeTv.setText(timeSpan);

        // The list is set up inside initFromExtras, so it must run before requestReturnData, or
        // showReturnData would find adapter null.
        adapter = new AssistantReturnAdapter(activityContext);
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        detailRecyclerView.setLayoutManager(manager);
        detailRecyclerView.setItemAnimator(new DefaultItemAnimator());
        final StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        detailRecyclerView.setAdapter(adapter);
        detailRecyclerView.addItemDecoration(decoration);
        //点击明细
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The instanceof test also rules out null; clicks carrying any other data type are
                // ignored.
                if(data!=null&&data instanceof AssistantOrderReturnBean){
                    AssistantOrderReturnBean returnBean = (AssistantOrderReturnBean) data;
                    openReturnDetail(returnBean);
                }
            }
        });

    }

    private void bindClickListeners() {
        btnBack.setOnClickListener(this);
    }


    public void requestReturnData(String userId, long startTime, long endTime) {
        // companyId and groupId come from AppState, so they must be set before this screen opens.
        Map map = new HashMap<>();
        map.put("companyId", AppState.companyId);
        map.put("groupId", AppState.groupId);
        map.put("userId", userId);
        // Times are sent as whole seconds in strings: 86400999 ms becomes "86400", with the
        // milliseconds dropped.
        map.put("startDateTime", startTime / 1000 + "");
        map.put("endDateTime", endTime / 1000 + "");
        salesReturnPresenter.requestSalesReturnData(map);
    }


    @Override
    public void hideLoading() {
        if (loadingDialog3 != null && loadingDialog3.isShowing())
            loadingDialog3.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Finishes without setting a result.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_detail);
        ButterKnife.bind(this);
        salesReturnPresenter = activityComponent.getAssistantSalesReturnPresenter();
        salesReturnPresenter.setView(this);
        loadingDialog3 = new LoadingDialog2(getContext(), "请稍候...");

        bindClickListeners();
        initFromExtras();
        requestReturnData(userId, startTime, endTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showError(String text) {
        ToastUtil.showToast(getContext(), text);
    }

    @Override
    public void showLoading() {
        if (loadingDialog3 != null && !loadingDialog3.isShowing())
            loadingDialog3.show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showReturnData(List<AssistantOrderReturnBean> data) {
        // The adapter is replaced even by an empty list; only the placeholder image is toggled,
        // and the list view stays visible.
        adapter.setData(data);
        if (!ListUtils.isEmpty(data)) {
            noDataIv.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.VISIBLE);
        }
    }

    public void openReturnDetail(AssistantOrderReturnBean data) {
        Intent intent = new Intent(this, GoodsoutorderreturnmesActivity.class);//退货详情
        intent.putExtra("goodsOutOrderReturnId", data.getGoodsOutOrderReturnId());//发货退货单id
        // The whole row is serialized with Gson and passed with its id.
        intent.putExtra("goodsoutmes", new Gson().toJson(data));
        startActivity(intent);
    }
}
