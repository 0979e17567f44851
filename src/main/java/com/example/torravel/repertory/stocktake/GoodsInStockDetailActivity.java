/*
 * Shows the stock movement rows of one item, read from the "allStockBean" intent extra, together
 * with its current total. onCreate reads the item, builds the list with pull-to-refresh and
 * load-more, then starts loadViewOwn and loadData(true). loadData asks the server for one page of
 * pageSize rows from offset, and bindDetail fills or extends the adapter and writes the name and
 * the formatted total into the header. Tapping a row opens a bill screen chosen by the row type. A
 * RESULT_OK from any of the request codes handled in onActivityResult reloads from offset 0 and
 * passes RESULT_OK back to this screen's caller.
 */
package com.example.torravel.repertory.stocktake;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsin.order.GoodsInmessageActivity;
import com.example.torravel.goodsin.orderreturn.GoodsInOrderReturnMesActivity;
import com.example.torravel.goodsout.order.GoodsoutmessageActivity;
import com.example.torravel.goodsout.orderreturn.GoodsoutorderreturnmesActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.AllStockBean;
import com.example.torravel.javabean.GoodsInStockDeatailBean;
import com.example.kingnew.myadapter.GoodsInStockDeatailAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.repertory.reportedloss.GoodsfrmlossmesActivity;
import com.example.torravel.repertory.transfer.StockTransferDetailActivity;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.google.gson.reflect.TypeToken;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInStockDetailActivity extends BaseActivity {
    /**
     * Request codes given to startActivityForResult; onActivityResult matches them to decide
     * whether the list must be reloaded.
     */
    private static final int REQUEST_ADJUST_REPERTORY = 1;
    private static final int REQUEST_GOODS_IN_RETURN = 2;
    private static final int REQUEST_GOODS_IN = 3;
    private static final int REQUEST_GOODS_OUT_RETURN = 4;
    private static final int REQUEST_GOODS_OUT = 5;
    private static final int REQUEST_FRM_LOSS = 6;
    private static final int REQUEST_STOCKTAKE = 7;
    private static final int REQUEST_TRANSFER = 8;

    private ImageView emptyImageView;
    private TextView nameTv;
    private TextView totalTv;
    private RecyclerView recyclerView;
    private GoodsInStockDeatailAdapter adapter;
    /**
     * Set by readStockBean. It must be set before initViews, which hands it to the adapter, and
     * before loadData, which sends its item id.
     */
    private AllStockBean stockBean;
    private PtrFrameLayout refreshLayout;
    /**
     * Start index of the last requested page: 0 on the first load or a refresh, then raised by
     * pageSize on each load-more, so 0, 20, 40.
     */
    private int offset = 0;
    /**
     * Page length sent to the server; bindDetail treats a page shorter than this as the last one.
     */
    private int pageSize = 20;

    /**
     * Chooses the detail screen by the row's bill type. Types 1, 3 and 5 open when the location
     * flag is set, when the view-owner value fetched in loadViewOwn is not 0, or when the row
     * belongs to the current account; types 2, 4 and 6 need the location flag; every other listed
     * type opens without a check.
     */
    private BaseRecyclerAdapter.ItemClickListener itemClickListener = new BaseRecyclerAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int i, Object o) {
            // The adapter passes the row object, which is cast to GoodsInStockDeatailBean here.
            GoodsInStockDeatailBean bean = (GoodsInStockDeatailBean)o;
            long relationId = bean.getBillId();
            // A type not listed below does nothing, since the switch has no default branch.
            switch (bean.getType()) {
                case 1:
                case 3:
                    // AppState.viewOwn stays at its earlier value until the view-owner request
                    // in loadViewOwn returns, so a tap before that uses the old value.
                    if (AppState.isOwner || AppState.viewOwn != 0 || AppState.userId.equals(bean.getUserId())) {
                        // The order screen gets the bill id as a String extra; other targets get
                        // it as a long or a Long, so each extra matches what its screen reads.
                        openGoodsOutOrder(relationId + "");
                    } else {
                        showToast("\u60a8\u65e0\u6b64\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u5e97\u4e3b");
                    }
                    break;
                case 2:
                case 4:
                    if (AppState.isOwner) {
                        Intent intent = new Intent(activityContext, GoodsInmessageActivity.class);
                        intent.putExtra("goodsInOrderId", relationId);
                        startActivityForResult(intent, REQUEST_GOODS_IN);
                    } else {
                        showToast("\u60a8\u65e0\u6b64\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u5e97\u4e3b");
                    }
                    break;
                case 5:
                    if (AppState.isOwner || AppState.viewOwn != 0 || AppState.userId.equals(bean.getUserId())) {
                        Intent intent = new Intent(activityContext, GoodsoutorderreturnmesActivity.class);
                        intent.putExtra("goodsOutOrderReturnId", relationId + "");
                        startActivityForResult(intent, REQUEST_GOODS_OUT_RETURN);
                    } else {
                        showToast("\u60a8\u65e0\u6b64\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u5e97\u4e3b");
                    }
                    break;
                case 6:
                    if (AppState.isOwner) {
                        Intent intent = new Intent(activityContext, GoodsInOrderReturnMesActivity.class);
                        intent.putExtra("goodsInOrderReturnId", relationId + "");
                        startActivityForResult(intent, REQUEST_GOODS_IN_RETURN);
                    } else {
                        showToast("\u60a8\u65e0\u6b64\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u5e97\u4e3b");
                    }
                    break;
                // A loss bill opens directly with its id as a Long, with no server call before it.
                case 9:
                    Intent intent = new Intent(activityContext, GoodsfrmlossmesActivity.class);
                    intent.putExtra("frmLossId", Long.valueOf(relationId));
                    startActivityForResult(intent, REQUEST_FRM_LOSS);
                    break;
                // These types first fetch the stocktake from the server in loadStocktakeDetail,
                // and that screen opens only if the reply passes the check.
                case 7:
                case 8:
                case 10:
                case 11:
                    loadStocktakeDetail(relationId + "");
                    break;
                // Adjustment and transfer rows pass the bill id as a long under "relationId".
                case 21:
                case 22:
                    Intent intent1 = new Intent(activityContext, AdjustRepertoryDetailActivity.class);
                    intent1.putExtra("relationId", bean.getBillId());
                    startActivityForResult(intent1, REQUEST_ADJUST_REPERTORY);
                    break;
                case 30:
                case 31:
                    Intent intent2 = new Intent(activityContext, StockTransferDetailActivity.class);
                    intent2.putExtra("relationId", bean.getBillId());
                    startActivityForResult(intent2, REQUEST_TRANSFER);
                    break;
            }
        }
    };

    /**
     * Fetches the loss bill and opens its screen only if the reply passes
     * ApiException.checkResponse. The reply body is not passed on; the screen gets only the id,
     * parsed back to a Long.
     */
    private void loadFrmLossDetail(final String frmLossId) {
        showLoading();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("frmLossId", frmLossId);
        ApiClient.requestDefault("goodsfrmloss", "get-goods-frm-loss-detail-by-frmloss-id", parameters, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                finishLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMsg, activityContext));
            }

            @Override
            public void onSuccess(String responseString) {
                try {
                    // The loading view is closed before the check, so it also closes when the
                    // check throws.
                    finishLoading();
                    ApiException.checkResponse(responseString, activityContext);
                    Intent intent1 = new Intent(activityContext, GoodsfrmlossmesActivity.class);
                    intent1.putExtra("frmLossId", Long.valueOf(frmLossId));
                    startActivityForResult(intent1, REQUEST_FRM_LOSS);
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    // A JSON error goes through onError, which calls finishLoading again and shows
                    // the mapped error text.
                    onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches a stocktake bill by id within AppState.groupId, then opens GoodsstocktakemesActivity
     * if the reply passes the check.
     */
    private void loadStocktakeDetail(final String stocktakeId) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("stocktakeId", stocktakeId);
        params.put("groupId", AppState.groupId);

        ApiClient.requestDefault("goodsstocktake", "get-goods-stocktake-detail-by-id", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                finishLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMsg, activityContext));
            }

            @Override
            public void onSuccess(String responseString) {
                finishLoading();
                try {
                    ApiException.checkResponse(responseString, activityContext);
                    Intent intent = new Intent(activityContext, GoodsstocktakemesActivity.class);
                    // The whole raw reply goes to the next screen, which parses it itself.
                    intent.putExtra("goodsstocktakemes", responseString);
                    startActivityForResult(intent, REQUEST_STOCKTAKE);
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    // A JSON error is only printed as a stack trace; no message is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    private void openGoodsOutOrder(String orderId) {
        Intent intent = new Intent(activityContext, GoodsoutmessageActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, REQUEST_GOODS_OUT);
    }

    /**
     * Reads "repertoryQuantity" for the header total and "detailList" for the page rows. offset
     * decides whether the rows replace the list or are added to it.
     */
    private void bindDetail(String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String flag = "";
            final double total = jsonObject.optDouble("repertoryQuantity");
            // The sign is split off so the package arithmetic below works on a value that is not
            // negative; for -25 the flag is "-" and capacity is 25.
            if (total >= 0) {
                flag = "";
            } else {
                flag = "-";
            }
            final double capacity = Math.abs(total);
            List<GoodsInStockDeatailBean> list = JsonUtils.fromJsonType(jsonObject.optString("detailList"), new TypeToken<List<GoodsInStockDeatailBean>>(){}.getType());
            // An empty page on the first load shows the empty image. An empty later page only
            // marks the list as ended.
            if (ListUtils.isEmpty(list)) {
                if (offset == 0) {
                    recyclerView.setVisibility(View.INVISIBLE);
                    emptyImageView.setVisibility(View.VISIBLE);
                } else {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                // The first page replaces the adapter data and later pages are appended. This
                // relies on offset having been set by loadData before the request.
                if (offset == 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyImageView.setVisibility(View.INVISIBLE);
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                // A short page ends load-more. 20 rows keep it Normal and 13 rows set TheEnd; a
                // full last page leads to one more request that returns empty.
                if (list.size() < pageSize) {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                } else {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }
            }
            // The name comes from the intent item, not from the reply.
            nameTv.setText(stockBean.getName());
            String text = "";
            StringBuilder builder = new StringBuilder();
            try {
                // When GoodsItemUtils.anyEmpty is true for packing quantity and accessory unit,
                // the total is shown as a bare formatted quantity with no unit.
                if (GoodsItemUtils.anyEmpty(stockBean.getPackingQuantity(), stockBean.getAccessoryUnit())) {
                    text = flag + StringUtils.formatQuantity(capacity);
                    builder.append(text);
                } else {
                    // With no bulk unit, the total is the number followed by the primary unit.
                    if (TextUtils.isEmpty(stockBean.getBulkUnit())) {
                        text = flag + StringUtils.formatNumber(capacity) + " " + stockBean.getPrimaryUnit();
                        builder.append(text);
                    } else {
                        // Show the quantity as whole bulk packages plus the remaining primary units
                        double packingNumber = StringUtils.toDouble(stockBean.getBulkQuantity());
                        // The bulk quantity is cut to a whole number, so 12.5 becomes 12 units per
                        // package.
                        long count = (long) packingNumber;
                        long packingCount = (long) (capacity / count);
                        // Less than one whole package, for example capacity 5 with 12 per package,
                        // falls back to the primary-unit form.
                        if (packingCount == 0) {
                            text = flag + StringUtils.formatNumber(capacity) + " " + stockBean.getPrimaryUnit();
                            builder.append(text);
                        } else {
                            // The remainder uses double %; capacity 30 with 12 per package gives 2
                            // packages and 6 left, shown as " 2 <bulk> 6 <primary>".
                            double remain = capacity % count;
                            text = flag + " " + packingCount + " " + stockBean.getBulkUnit();
                            builder.append(text);
                            if (remain != 0) {
                                builder.append(" ").append(StringUtils.formatNumber(remain)).append(" ").append(stockBean.getPrimaryUnit());
                            }
                        }
                    }
                }
                totalTv.setText(builder);
            } catch (Exception e) {
                Log.i("devlog", "updateTheAdapter: e = " + e.getMessage());
            }
        } catch (Exception e) {
            Log.i("devlog", "updateTheAdapter: e = " + e.getMessage());
        }
    }

    /**
     * Pull-to-refresh is allowed only when the RecyclerView can be pulled down, and a pull reloads
     * from offset 0.
     */
    private PtrHandler refreshHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            loadData(true);
        }
    };

    /**
     * Fetches the view-owner value into AppState.viewOwn, which the row click checks read; an
     * error leaves the old value in place.
     */
    private void loadViewOwn() {
        // Neither callback below dismisses this loading view; it is closed by finishLoading in
        // loadData's callbacks.
        showLoading();
        // A LinkedHashMap keeps the parameters in the order groupId, userId.
        Map<String, Object> parameters = new LinkedHashMap<>(4);
        parameters.put("groupId", AppState.groupId);
        parameters.put("userId", AppState.userId);
        ApiClient.requestDefault("user", "get-user-view-owner", parameters, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    // optInt gives 0 when "viewOwn" is absent, so a reply without the key counts
                    // as no view-owner right.
                    AppState.viewOwn = (new JSONObject(responseString).optInt("viewOwn"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    private void readStockBean() {
        // The result is null if the extra is missing.
        stockBean = (AllStockBean) getIntent().getSerializableExtra("allStockBean");
    }

    private void initViews() {
        emptyImageView = (ImageView) findViewById(R.id.goodsstocktakelistwushuju);
        nameTv = (TextView) findViewById(R.id.name);
        totalTv = (TextView) findViewById(R.id.instock_total);
        recyclerView = (RecyclerView) findViewById(R.id.goods_in_stock_rv);
        LinearLayoutManager manager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter takes stockBean, so readStockBean must run before this.
        adapter = new GoodsInStockDeatailAdapter(stockBean);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Sets the pull header's view and registers a header that follows the pull state through
        // the PtrUIHandler callbacks.
        PtrRefresherLayout refresherLayout = new PtrRefresherLayout(this);
        refreshLayout.setHeaderView(refresherLayout);
        PtrHeaderView headerView = new PtrHeaderView(this, refreshLayout);
        refreshLayout.addPtrUIHandler(headerView);

        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onLoadMore(View itemView) {
                super.onLoadMore(itemView);
                LoadMoreHelper.LoadState state = adapter.getLoadState(activityContext);
                // Load-more is ignored at the end of the list or while a page is loading. This
                // keeps offset from being raised twice for one request.
                if (state == LoadMoreHelper.LoadState.TheEnd || state == LoadMoreHelper.LoadState.Loading) {
                    return;
                }
                // The state is set to Loading before the request; bindDetail later sets it to
                // Normal or TheEnd.
                adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                loadData(false);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        adapter.setOnItemClickListener(itemClickListener);
        refreshLayout.setPtrHandler(refreshHandler);
    }

    /**
     * Called on each finish path of the list requests. It closes both the loading view and the
     * pull-to-refresh header.
     */
    private void finishLoading() {
        dismissLoading();
        refreshLayout.refreshComplete();
    }

    public void btnback(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK causes a reload; a cancelled child screen leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADJUST_REPERTORY:
                case REQUEST_GOODS_IN:
                case REQUEST_GOODS_IN_RETURN:
                case REQUEST_GOODS_OUT:
                case REQUEST_GOODS_OUT_RETURN:
                case REQUEST_FRM_LOSS:
                case REQUEST_STOCKTAKE:
                    // RESULT_OK is set so that the screen which opened this one can tell that
                    // stock may have changed.
                    setResult(RESULT_OK, new Intent());
                    showLoading();
                    // Reloads from offset 0, replacing the list and the total; as the last case,
                    // it needs no break.
                    loadData(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing keeps any RESULT_OK that onActivityResult has already set.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_stock_detail);
        // The bean must be read first, because initViews and loadData both use it.
        readStockBean();
        initViews();
        // loadViewOwn and loadData run at the same time; their replies can arrive in either
        // order.
        showLoading();
        loadViewOwn();
        loadData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * isFirst resets offset to 0; otherwise offset moves on by one page, so a second load-more
     * asks from 40.
     */
    private void loadData(boolean isFirst) {
        if (isFirst == true) {
            offset = 0;
        } else {
            offset += pageSize;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", stockBean.getItemId());
        params.put("start", offset);
        params.put("pageSize", pageSize);
        ApiClient.requestDefault("goodsstocktake", "get-single-goods-stocktake-detail-v380", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                finishLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMsg, activityContext));
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String responseString) {
                try {
                    // The check comes before finishLoading, so the ApiException branch calls
                    // finishLoading itself.
                    ApiException.checkResponse(responseString, activityContext);
                    finishLoading();
                    bindDetail(responseString);
                } catch (ApiException e) {
                    finishLoading();
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    // A JSON error goes through onError, which closes loading and shows the error
                    // text.
                    onError(e.getMessage());
                }
            }
        });
    }
}
