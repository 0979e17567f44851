/*
 * Shows a paged list of repayment records for one order, whose id comes from the launching intent.
 * onCreate binds the views, wires the back button, pull-to-refresh and scroll load-more, then
 * fetches the first page. Every fetch goes through loadData, which requests five records at a
 * given offset and either replaces or appends adapter rows. The start field and the adapter's load
 * state are shared by the refresh handler, the scroll listener and the response callbacks. Each
 * successful response moves start forward by one page.
 */
package com.example.torravel.goodsin.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper.LoadState;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.example.torravel.util.timearea.DateFormats;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.fund_detail_rv)
    RecyclerView fundDetailRv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout refreshLayout;
    /**
     * Taken from the intent's "orderId" extra, and 0 when the extra is absent.
     */
    private long orderId;
    /**
     * Number of records asked for per request. A response shorter than this marks the end of the
     * list.
     */
    private static final int PAGE_SIZE = 5;
    /**
     * Offset of the next page to request. Pull-to-refresh resets it to 0, and every successful
     * response advances it by PAGE_SIZE, whichever page that response was for.
     */
    private int start;
    private FundAdapter fundAdapter;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    /**
     * Load state held before a load-more request marked the adapter Loading.
     */
    private LoadState stateBeforeLoadMore;

    /**
     * Undoes the Loading mark set by onLoadMore after a failed or rejected request, so the scroll
     * listener can try again. Any state other than Loading is left as it is.
     */
    private void restoreLoadState() {
        if (fundAdapter.getLoadState(activityContext) == LoadState.Loading) {
            fundAdapter.setLoadState(activityContext, stateBeforeLoadMore);
        }
    }

    private void bindClickListeners() {
        idBtnback.setOnClickListener(this);
    }

    /**
     * The adapter is created here, so this must run before any response arrives, because
     * restoreLoadState and loadData's callbacks use fundAdapter.
     */
    private void initRecyclerView() {
        fundAdapter = new FundAdapter(activityContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                activityContext, LinearLayoutManager.VERTICAL, false);
        fundDetailRv.setLayoutManager(linearLayoutManager);
        fundDetailRv.setItemAnimator(new DefaultItemAnimator());
        fundDetailRv.setAdapter(fundAdapter);
        //下拉刷新
        refreshLayout.setHeaderView(new PtrRefresherLayout(this));
        refreshLayout.addPtrUIHandler(new PtrHeaderView(this, refreshLayout));
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down only starts when the list is scrolled to its top, judged on the
                // RecyclerView rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, fundDetailRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts from the first page without the loading dialog, since the pull
                // header is the indicator. The offset-0 path in loadData then replaces the rows.
                start = 0;
                loadData(start, false);
            }
        });

        fundDetailRv.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(View view) {
                super.onLoadMore(view);
                // Skips when the last page was short (TheEnd) or a request is already in flight
                // (Loading), so at most one load-more runs at a time.
                LoadState lastLoadState = fundAdapter.getLoadState(activityContext);
                //一页未满，不加载更多
                if (lastLoadState == LoadState.TheEnd) {
                    return;
                } else if (lastLoadState == LoadState.Loading) {
                    return;
                }
                // Remembered so that restoreLoadState can put it back if this request fails.
                stateBeforeLoadMore = lastLoadState;
                fundAdapter.setLoadState(activityContext, LoadState.Loading);
                // Uses the current start, which already points past the rows shown, for example 5
                // after one full first page.
                loadData(start, true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btnback:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_detail);
        // Binding must come before bindClickListeners and the list setup, because both use the bound
        // views.
        ButterKnife.bind(this);
        bindClickListeners();
        initRecyclerView();
        // Read before the first load because loadData sends orderId as a parameter. start is still
        // 0 here, so this call fetches the first page.
        orderId = getIntent().getLongExtra("orderId", 0);
        loadData(start, true);
    }

    /**
     * Loads one page of repayment records starting at startOffset. An offset of 0 means the first
     * page: its result replaces the list and decides whether the empty image shows. Any other
     * offset appends.
     */
    private void loadData(final int startOffset, boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }
        // The server pages by start and pageSize. With PAGE_SIZE 5, the first three successful
        // requests ask for start 0, 5 and 10.
        Map<String, Object> params = new ArrayMap<>();
        params.put("orderId", orderId);
        params.put("start", startOffset);
        params.put("pageSize", PAGE_SIZE);
        ApiClient.requestDefault("goodsinorder",
                "get-goods-in-repay-list", params,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String msg) {
                        // Clears both indicators and the Loading mark before the toast. The offset
                        // is not advanced, so a retry repeats the same page.
                        dismissLoading();
                        refreshLayout.refreshComplete();
                        restoreLoadState();
                        ToastUtil.showToast(activityContext, "请求失败");
                        // A failed first page shows the empty image. A failed later page hides it,
                        // because earlier rows are already on screen.
                        if (startOffset == 0) {
                            noDataIv.setVisibility(View.VISIBLE);
                        } else {
                            noDataIv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(String responseStr) {
                        dismissLoading();
                        refreshLayout.refreshComplete();
                        try {
                            // A rejected response shows a toast and clears the Loading state. The
                            // start offset is not advanced, so the next load asks for the same page
                            // again.
                            ApiException.checkResponse(responseStr, activityContext);
                            // The body must be a JSON array of record objects. A parse failure is
                            // passed to onError with its message.
                            JSONArray fundArr = new JSONArray(responseStr);
                            List<Map<String, Object>> fundList = new ArrayList<>();
                            if (fundArr.length() > 0) {
                                for (int i = 0; i < fundArr.length(); i++) {
                                    JSONObject fundObj = fundArr.getJSONObject(i);
                                    String type = fundObj.optString("type");
                                    String accountAmount = fundObj.optString("accountAmount");
                                    // A missing accountDate reads as 0. Every space in the
                                    // formatted text becomes four spaces, which spreads the date
                                    // and time apart.
                                    String accountDate = DateFormats.dateTimeFormat.format(
                                            fundObj.optLong("accountDate")).replace(" ", "    ");
                                    Map<String, Object> fundMap = new ArrayMap<>();
                                    String fundTypeStr = "";
                                    String fundValueStr = "";
                                    // Types 1 and 2 each get their own label and amount prefix,
                                    // and an empty amount leaves the value text empty. Any other
                                    // type still yields a row, with empty type and value text.
                                    if ("1".equals(type)) {
                                        fundTypeStr = "支付应付款";
                                        fundValueStr = TextUtils.isEmpty(accountAmount) ? "" : "销账金额" +
                                                StringUtils.formatAmount(accountAmount);
                                    } else if ("2".equals(type)) {
                                        fundTypeStr = "进货退货";
                                        fundValueStr = TextUtils.isEmpty(accountAmount) ? "" : "冲抵应付款" +
                                                StringUtils.formatAmount(accountAmount);
                                    }
                                    fundMap.put("fundType", fundTypeStr);
                                    fundMap.put("fundValue", fundValueStr);
                                    fundMap.put("fundDate", accountDate);
                                    fundList.add(fundMap);
                                }
                            }
                            // Offset 0 covers both the first load and a refresh, so the new page
                            // replaces the old rows and decides whether the list or the empty
                            // image shows.
                            if (startOffset == 0) {
                                fundAdapter.setData(fundList);
                                if (fundList.size() > 0) {
                                    fundDetailRv.setVisibility(View.VISIBLE);
                                    noDataIv.setVisibility(View.GONE);
                                } else {
                                    fundDetailRv.setVisibility(View.GONE);
                                    noDataIv.setVisibility(View.VISIBLE);
                                }
                            } else {
                                fundAdapter.addData(fundList);
                            }
                            // For example, a first page of 5 rows leaves load-more open and sets
                            // start to 5. A next page of 3 rows is appended, sets TheEnd, and
                            // moves start to 10.
                            if (fundList.size() < PAGE_SIZE) {
                                fundAdapter.setLoadState(activityContext, LoadState.TheEnd);
                            }
                            start += PAGE_SIZE;
                        } catch (ApiException e) {
                            restoreLoadState();
                            ToastUtil.showToast(activityContext, e.getMessage());
                        } catch (JSONException e) {
                            onError(e.getMessage());
                        }
                    }
                }, false);
    }

    /**
     * Renders each record map as one row. The maps are built in loadData with the string keys
     * fundType, fundValue and fundDate.
     */
    public static class FundAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
        class MyHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.fund_type)
            TextView fundType;
            @Bind(R.id.fund_value)
            TextView fundValue;
            @Bind(R.id.fund_date)
            TextView fundDate;

            public MyHolder(View itemView) {
                super(itemView);
                // Fills the three text views through the generated holder binder, with the row
                // view as the source.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Used only to get the inflater for rows.
         */
        private Context context;

        public FundAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached to it, because
            // RecyclerView attaches rows itself.
            return new MyHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_fund_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> data) {
            // A null entry returns early, leaving the recycled row showing whatever text it held
            // before.
            if (null == data) return;
            MyHolder viewHolder = (MyHolder) holder;
            // A missing key shows empty text instead of failing the bind.
            String fundType = data.containsKey("fundType") ?
                    data.get("fundType").toString() : "";
            viewHolder.fundType.setText(fundType);
            String fundValue = data.containsKey("fundValue") ?
                    data.get("fundValue").toString() : "";
            viewHolder.fundValue.setText(fundValue);
            String fundDate = data.containsKey("fundDate") ?
                    data.get("fundDate").toString() : "";
            viewHolder.fundDate.setText(fundDate);
        }
    }
}
