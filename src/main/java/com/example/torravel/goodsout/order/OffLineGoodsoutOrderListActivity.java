/*
 * Shows the offline goods-out orders kept in the local database, lets the user open one, add new
 * ones, and upload them all. loadOrders rereads the orders on every resume and after any OK
 * result, turns each into a map of display strings for DetailAdapter, and switches between the
 * list and the explanation views. uploadOrders hands the list to OfflineOrderUploader with an
 * Observer. That Observer counts processed and failed orders and moves the ProgressButton forward
 * through delayed posts on the shared Handler. When the processed count reaches the size of
 * orders, the run ends with a toast or a failure dialog, followed by a reload.
 */
package com.example.torravel.goodsout.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.example.torravel.R;
import com.example.kingnew.YellowStatusBarActivity;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.myadapter.DetailAdapter;
import com.example.torravel.myview.OffLineExplanView;
import com.example.torravel.myview.ProgressButton;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.model.TBConstants;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.torravel.dian.OffLineGoodsOutOrder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OffLineGoodsoutOrderListActivity extends YellowStatusBarActivity implements View.OnClickListener {
    @Bind(R.id.id_btnback)
    Button idBtnback;

    @Bind(R.id.add_btn)
    TextView addBtn;

    @Bind(R.id.order_rv)
    RecyclerView orderRv;
    @Bind(R.id.explain_space_up)
    Space explainSpaceUp;
    @Bind(R.id.explan_view)
    OffLineExplanView explanView;
    @Bind(R.id.explain_space_down)
    Space explainSpaceDown;
    @Bind(R.id.progress_btn)
    ProgressButton progressBtn;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;

    /**
     * onActivityResult does not check the request code, so both codes lead to the same reload on
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD_GOODS = 1;
    private static final int REQUEST_CODE_DETAIL = 2;

    private DetailAdapter adapter;

    /**
     * Holds the orders from the last loadOrders call. Adapter rows are built from it one per order
     * in the same order, so a click position indexes straight into it. Upload completion is judged
     * against its size.
     */
    private List<OffLineGoodsOutOrder> orders;

    // 已处理（成功或失败）的单据数目
    private volatile int uploadedCount = 0;
    // 上传失败的数目
    private volatile int failedCount = 0;

    /**
     * Created in initOrderList on the thread running onCreate. Every delayed progress step, the
     * dialog and the reloads after an upload are posted through it.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_goods_our_order_list);
        ButterKnife.bind(this);

        initListeners();
        initOrderList();
    }

    /**
     * Uses orderRv, so it must run after ButterKnife.bind in onCreate.
     */
    private void initOrderList() {
        handler = new Handler();

        adapter = new DetailAdapter(activityContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false);
        orderRv.setLayoutManager(layoutManager);
        orderRv.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Intent intent = new Intent(activityContext, OffLineGoodsOutMessageActivity.class);
                // The position maps directly into orders because loadOrders adds exactly one row
                // per order, even when that order's goods JSON fails to parse.
                intent.putExtra("offLineGoodsOutOrder", (Serializable) orders.get(position));
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });
        // 添加Empty View
        OffLineExplanView emptyView = new OffLineExplanView(activityContext);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        emptyView.showCollapsed();
        adapter.setEmptyView(emptyView);
        orderRv.setAdapter(adapter);
        // 添加头部装饰
        StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration(adapter);
        orderRv.addItemDecoration(headerDecoration);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume makes the list reflect the database after returning from any
        // other screen.
        loadOrders();
    }

    private void loadOrders() {
        // update data
        orders = LocalDataManager.getInstance(activityContext).getOffLineGoodsOutOrders();
        List<Map<String, Object>> list = new LinkedList<>();

        if (!ListUtils.isEmpty(orders)) {
            for (OffLineGoodsOutOrder order : orders) {
                Map<String, Object> map = new ArrayMap<>();
                map.put("totalAmount", StringUtils.formatMoney(order.getTotalAmount())+ " 元");
                map.put("Name", order.getCustomerName());
                String date = order.getBillDate();
                // 10位秒级时间戳转为毫秒后格式化
                if (!TextUtils.isEmpty(date) && date.length() == 10) {
                    // A 10-character value is taken as seconds; appending "000" turns it into
                    // milliseconds, e.g. "1234567890" becomes 1234567890000 before formatting. Any
                    // other length is shown as stored.
                    date = DateFormats.DATE_FORMAT.format(Double.parseDouble(date + "000"));
                }

                map.put("date", date);

                String goodsInfo = order.getGoods();

                try {
                    // If parsing fails, the row is still added below but has no goodsInfo entry.
                    JSONArray goods = new JSONArray(goodsInfo);
                    StringBuilder sb = new StringBuilder();
                    if (goods.length() > 0) {
                        // 将订单中所有商品名称连接在一起
                        for (int i = 0; i < goods.length(); i ++) {
                            JSONObject good;
                            if ((good = goods.getJSONObject(i)) != null) {
                                String goodsName = good.optString("goodsName");
                                if (!TextUtils.isEmpty(goodsName)) {
                                    // 仅仅在有商品名称时才添加顿号
                                    sb.append(goodsName);
                                    // For goods named A and B this yields "A、B". The separator is
                                    // skipped only after the final index.
                                    if (i != goods.length() - 1) {
                                        sb.append("、");
                                    }
                                }
                            }
                        }
                    }
                    map.put("goodsInfo", sb.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                list.add(map);
            }
        }

        // The list is set even when empty so the adapter can fall back to its empty view.
        adapter.setData(list);
        // ui
        if (!ListUtils.isEmpty(list)) {
            // 有数据
            progressBtn.setEnabled(true);
            orderRv.setVisibility(View.VISIBLE);
            noDataIv.setVisibility(View.GONE);

            explainSpaceUp.setVisibility(View.GONE);
            explanView.setVisibility(View.GONE);
            explainSpaceDown.setVisibility(View.GONE);
        } else {
            // 无数据
            progressBtn.setEnabled(false);
            orderRv.setVisibility(View.GONE);
            noDataIv.setVisibility(View.VISIBLE);

            explainSpaceUp.setVisibility(View.VISIBLE);
            explanView.setVisibility(View.VISIBLE);
            explainSpaceDown.setVisibility(View.VISIBLE);
            explanView.showExpanded();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is ignored; any screen that returns RESULT_OK causes a reload.
        if (resultCode == RESULT_OK) {
            loadOrders();
        }
    }

    private void initListeners() {
        idBtnback.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        progressBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                onBackPressed();
                break;
            case R.id.add_btn:
                Intent localIntent = new Intent(activityContext, GoodsitemSelectActivity.class);
                // The flag tells GoodsitemSelectActivity to create an offline goods-out order. Its
                // OK result brings the new order into the list.
                localIntent.putExtra("flag", TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE);
                startActivityForResult(localIntent, REQUEST_CODE_ADD_GOODS);
                break;
            case R.id.progress_btn:
                uploadOrders();
                break;
        }
    }

    /**
     * Uploads every loaded order. The button shows 25 at start, then at least 50 once subscribed,
     * at least 75 per result, and 100 at the end. An empty list or no network returns before the
     * button is touched.
     */
    private void uploadOrders() {
        if (ListUtils.isEmpty(orders)) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(activityContext)) {
            ToastUtil.showToast(activityContext, "网络不可用，请在有网时上传");
            return;
        }

        progressBtn.setMaxProgress(100);
        progressBtn.setProgress(25);

        // Counters are reset so the completion check counts only this run.
        failedCount = 0;
        uploadedCount = 0;

        // Disabled to stop a second run while this one is active. onError and onComplete enable it
        // again.
        progressBtn.setEnabled(false);
        OfflineOrderUploader.uploadOfflineOrders(activityContext, this.orders, new Observer<OffLineGoodsOutOrder>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                // Progress is read now, when the callback runs, and raised to at least 50. A value
                // already above 50 is kept, so the bar never moves back. From the 25 set above it
                // goes to 50 after 200 ms.
                int nextProgress = progressBtn.getProgress() >= 50 ? progressBtn.getProgress() : 50;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBtn.setProgress(nextProgress);
                    }
                }, 200);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull OffLineGoodsOutOrder order) {
                // Counts a success toward the processed total; failedCount is left as is.
                int nextProgress = progressBtn.getProgress() >= 75 ? progressBtn.getProgress() : 75;
                uploadedCount++;

                // The order passed to onNext is removed from the local database through the
                // uploader before the completion check.
                OfflineOrderUploader.deleteOfflineOrder(activityContext, order);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBtn.setProgress(nextProgress);
                    }
                }, 400);

                // The run is finished when successes plus failures equal the number of orders.
                // With 3 orders and 1 failure, the third callback, of either kind, brings
                // uploadedCount to 3 and ends it.
                if (uploadedCount == orders.size()) {
                    // 上传最后一个单据时关闭特效
                    if (failedCount > 0) {
                        showUploadFailureDialog();
                    } else {
                        // The 600 ms delay places the final 100 after the 400 ms step posted just
                        // above.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBtn.setProgress(100);
                                ToastUtil.showToast(activityContext, "上传完成");

                                loadOrders();

                                progressBtn.clearProgressMode();
                            }
                        }, 600);
                    }

                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // Re-enables the button so the user can retry.
                progressBtn.setEnabled(true);

                int nextProgress = progressBtn.getProgress() >= 75 ? progressBtn.getProgress() : 75;
                uploadedCount++;
                failedCount++;

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBtn.setProgress(nextProgress);
                    }
                }, 400);

                // When the last processed order is a failure, this path ends the run instead of
                // onNext.
                if (uploadedCount == orders.size()) {
                    // 最后一个也失败
                    showUploadFailureDialog();
                }
            }

            @Override
            public void onComplete() {
                progressBtn.setEnabled(true);
            }
        });
    }

    /**
     * Shows how many orders failed and the likely reasons, then reloads the list. Orders deleted
     * in onNext are gone, so the reload leaves only those still stored.
     */
    private void showUploadFailureDialog() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBtn.setProgress(100);

                CommonDialog cDialog = new CommonDialog();
                cDialog.hideLeftButton();
                // failedCount is read when the delayed task runs, not when it was posted.
                cDialog.setContent("共 " + failedCount +
                        " 条离线单据因以下原因无法上传\n1，商品被删除或修改\n2，客户被删除或修改\n3，商品设置了不允许负库存销售，存在负库存销售的商品");
                DialogUtil.showDialog(getSupportFragmentManager(), cDialog, CommonDialog.DIALOG_TAG);

                loadOrders();

                // Leaves progress mode only after the reload, so the button's progress view covers
                // the list refresh.
                progressBtn.clearProgressMode();
            }
        }, 600);
    }
}
