/*
 * Shows a supplier's arrears orders in a list and, in one entry mode, lets the user pick some of
 * them and return the picked ids and their balance total to the caller. onCreate binds the views,
 * and initFromIntent then reads the "from" mode and ids from the intent, sets up title and
 * buttons, builds the adapter and calls requestArrearsOrders. That method posts to one of three
 * endpoints and hands the reply to loadArrearsOrders. Selection state lives in accountIdList and
 * totalBalanceAmount: the select-all button rewrites it here, while the adapter reports its
 * changes through onSelectionChanged. Both paths end by refreshing the confirm and select-all
 * buttons.
 */
package com.example.torravel.basis.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ArrearsOrderBean;
import com.example.torravel.myadapter.ArrearsOrderAdapter;
import com.example.kingnew.myview.LoadingDialog2;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The activity is its own click listener for the three buttons and the adapter's
 * SelectionListener.
 */
public class SupplierArrearsActivity extends BaseActivity implements View.OnClickListener, ArrearsOrderAdapter.SelectionListener{


    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.selectall_btn)
    Button selectallBtn;
    @Bind(R.id.wushuju_iv)
    ImageView wushujuIv;
    @Bind(R.id.supplier_rv)
    RecyclerView supplierRv;
    @Bind(R.id.determine_btn)
    Button determineBtn;

    /**
     * supplierId is sent in every request; orderId is read and sent only in MODE_ACCOUNT and
     * accountId only in MODE_OTHER. All three stay 0 when their extra is missing.
     */
    private long supplierId = 0; // 供应商id
    private long orderId = 0; // 单据id
    private long accountId = 0; // 往来账id

    /**
     * Holds the sum of the balances whose account ids are in accountIdList, and select-all adds
     * each newly picked balance to it, so it must stay in step with that list. In MODE_ORDER both
     * values start from the caller's extras, so an earlier selection can be reopened.
     */
    public double totalBalanceAmount = 0.00; // 本次选择的欠款总计
    public ArrayList<String> accountIdList = new ArrayList<>(); // 选择的欠款单的id列表

    /**
     * If the "from" extra is missing, initFromIntent falls back to MODE_ORDER.
     */
    private int fromMode = 1; // 从哪里进入

    /**
     * Only MODE_ORDER, MODE_ACCOUNT and MODE_OTHER have a branch in initFromIntent and
     * requestArrearsOrders; MODE_NONE has none.
     */
    public final static int MODE_NONE = 0;
    public final static int MODE_ORDER = 1;
    public final static int MODE_ACCOUNT = 2;
    public final static int MODE_OTHER = 3;

    private ArrearsOrderAdapter arrearsAdapter; // 欠款单适配器
    /**
     * Replaced by each parsed reply. Select-all reads it and does nothing while it is empty.
     */
    private ArrayList<ArrearsOrderBean> arrearsOrders = new ArrayList<>();


    /**
     * 加载欠款单
     */
    private void loadArrearsOrders(String responseString) {
        // Any exception while parsing or updating the views lands in the catch, which still
        // dismisses the dialog and shows the default error toast.
        try {
            arrearsOrders = JsonUtils.fromJsonType(responseString,
                    new TypeToken<List<ArrearsOrderBean>>() {
                    }.getType());
            // On an empty result the adapter is neither filled nor attached; only wushujuIv is
            // shown.
            if (ListUtils.isEmpty(arrearsOrders)) {
                ToastUtil.showToast(activityContext, "没有欠款单");
                wushujuIv.setVisibility(View.VISIBLE);
            } else {
                wushujuIv.setVisibility(View.GONE);
                arrearsAdapter.setData(arrearsOrders);
                // The adapter is attached only once data exists. The select-all label is refreshed
                // because the ids passed in from the intent may already cover every row.
                supplierRv.setAdapter(arrearsAdapter);
                // 更新全选按钮
                updateSelectAllButton();
            }
            // Dismissed after the views are updated, on both branches.
            dismissLoading();
        } catch (Exception ex) {
            dismissLoading();
            ex.printStackTrace();
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * 根据进入方式初始化页面和列表
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        /** 接收推送过来的页面值*/
        fromMode = intent.getIntExtra("from", MODE_ORDER);
        supplierId = intent.getLongExtra("supplierId", 0);
        // Each mode sets button visibility and the title itself. Only MODE_ORDER reads a
        // preselection, and its confirm state is set before any data arrives, so an empty
        // preselection leaves confirm disabled.
        switch (fromMode){
            case MODE_ORDER:
                selectallBtn.setVisibility(View.VISIBLE);
                determineBtn.setVisibility(View.VISIBLE);
                titleTv.setText("选择欠款单");
                totalBalanceAmount = intent.getDoubleExtra("totalBalanceAmount", 0.00);
                ArrayList<String> selectedIdList = intent.getStringArrayListExtra("accountIdList");
                // A missing list keeps the empty list created with the field rather than putting
                // null in its place, so later size() calls have a list to work on.
                if (selectedIdList != null) accountIdList = selectedIdList;
                // 更新确定按钮
                updateDetermineButton();
                break;
            case MODE_ACCOUNT:
                selectallBtn.setVisibility(View.GONE);
                determineBtn.setVisibility(View.GONE);
                titleTv.setText("对应欠款单");
                orderId = intent.getLongExtra("orderId", 0);
                break;
            case MODE_OTHER:
                selectallBtn.setVisibility(View.GONE);
                determineBtn.setVisibility(View.GONE);
                titleTv.setText("对应欠款单");
                accountId = intent.getLongExtra("accountId", 0);
                break;
        }

        // 初始化欠款单适配器
        arrearsAdapter = new ArrearsOrderAdapter(activityContext, fromMode, totalBalanceAmount, accountIdList);
        arrearsAdapter.setListener(this);
        supplierRv.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        supplierRv.setItemAnimator(new DefaultItemAnimator()); // 设置item增加或者删除时的动画
        // Loading starts here, so every call of initFromIntent issues a request.
        requestArrearsOrders();
    }

    /**
     * 网络请求
     */
    private void requestArrearsOrders() {
        // The dialog is shown before the request and dismissed on success, on onError, on
        // ApiException or on a thrown exception.
        showLoading();
        try {
            // Every mode sends groupId, supplierId and the string "{}" as serviceContext. Each
            // branch adds its own id and picks the module and method names passed to
            // ApiClient.requestDefault.
            Map<String, Object> params = new HashMap<>();
            params.put("groupId", AppState.groupId);
            params.put("supplierId", supplierId);
            // Only this mode also sends the user id. The three listeners are identical apart from
            // their endpoint.
            if (fromMode==MODE_ORDER){
                params.put("userId", AppState.userId);
                params.put("serviceContext", "{}");
                ApiClient.requestDefault("goodsinaccount","get-arrears-order",params,
                        new CommonOkhttpReqListener() {
                            @Override
                            public void onError(String errorMessage) {
                                dismissLoading();
                                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMessage, activityContext));
                            }
                            @Override
                            public void onSuccess(String objectStr) {
                                try {
                                    // checkResponse runs first, so an error reply raises
                                    // ApiException and is never parsed as a list; its message is
                                    // shown as the toast.
                                    ApiException.checkResponse(objectStr, activityContext);
                                    loadArrearsOrders(objectStr);
                                } catch (ApiException e) {
                                    dismissLoading();
                                    ToastUtil.showToast(activityContext, e.getMessage());
                                } catch (JSONException ex) {
                                    // A JSONException is routed through this listener's own
                                    // onError with the default message, which also dismisses the
                                    // dialog.
                                    onError(ToastUtil.defaultErrorMessage);
                                }
                            }
                        });
            }else if (fromMode==MODE_ACCOUNT){
                params.put("goodsInOrderReturnId", orderId);
                params.put("serviceContext", "{}");
                ApiClient.requestDefault("goodsinorderreturn","get-goods-in-return-arrears-list",params,
                        new CommonOkhttpReqListener() {
                            @Override
                            public void onError(String errorMessage) {
                                dismissLoading();
                                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMessage, activityContext));
                            }
                            @Override
                            public void onSuccess(String objectStr) {
                                try {
                                    ApiException.checkResponse(objectStr, activityContext);
                                    loadArrearsOrders(objectStr);
                                } catch (ApiException e) {
                                    dismissLoading();
                                    ToastUtil.showToast(activityContext, e.getMessage());
                                } catch (JSONException ex) {
                                    onError(ToastUtil.defaultErrorMessage);
                                }
                            }
                        });
            }else if (fromMode==MODE_OTHER){
                params.put("accountId", accountId);
                params.put("serviceContext", "{}");
                ApiClient.requestDefault("goodsinaccount","get-supplier-arrears-list",params,
                        new CommonOkhttpReqListener() {
                            @Override
                            public void onError(String errorMessage) {
                                dismissLoading();
                                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMessage, activityContext));
                            }
                            @Override
                            public void onSuccess(String objectStr) {
                                try {
                                    ApiException.checkResponse(objectStr, activityContext);
                                    loadArrearsOrders(objectStr);
                                } catch (ApiException e) {
                                    dismissLoading();
                                    ToastUtil.showToast(activityContext, e.getMessage());
                                } catch (JSONException ex) {
                                    onError(ToastUtil.defaultErrorMessage);
                                }
                            }
                        });
            }
        } catch (Exception ex) {
            // A failure while building the request is only logged; no toast is shown.
            dismissLoading();
            ex.printStackTrace();
        }
    }

    /**
     * 退出页面
     */
    private void exitPage() {
        finish();
    }

    /**
     * 更新全选按钮
     */
    private void updateSelectAllButton() {
        // The cancel label shows only when something is selected and the selection size equals the
        // adapter's real item count. With no adapter or an empty selection the plain select-all
        // label shows.
        if (arrearsAdapter != null && accountIdList.size() != 0 && accountIdList.size() == arrearsAdapter.getRealItemCount()) {
            selectallBtn.setText("取消全选");
        } else {
            selectallBtn.setText("全选");
        }
    }

    /**
     * 更新确定按钮
     */
    private void updateDetermineButton() {
        // Confirm is enabled, in the theme color, only while at least one id is selected;
        // otherwise it is grayed and disabled, so an empty selection cannot be returned.
        if (accountIdList.size() != 0) {
            determineBtn.setBackgroundResource(R.color.the_theme_color);
            determineBtn.setEnabled(true);
        } else {
            determineBtn.setBackgroundResource(R.color.list_text_gray_color);
            determineBtn.setEnabled(false);
        }
    }

    /**
     * 事件绑定
     */
    private void bindListeners() {
        backBtn.setOnClickListener(this);
        selectallBtn.setOnClickListener(this);
        determineBtn.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so only the confirm button hands a selection back.
        exitPage();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            exitPage();
        } else if (id == R.id.selectall_btn) {
            // 如果没有欠款单则直接返回
            if (arrearsOrders.size() == 0) return;
            // 拿到选中的账单id集合
            ArrayList<String> cloneAccountIdList = accountIdList;
            // Select-all applies when nothing or only part is selected; a full selection is
            // cleared instead. cloneAccountIdList is the same list object as accountIdList, so
            // each add lands in the selection at once and the contains check sees earlier adds.
            // Example: with balances "10", "20.5" and "5" and nothing selected, the first id is
            // added and the total set to 10. The loop then skips it and adds the other two, giving
            // 35.5. With only the second already selected at 20.5, the loop adds the first and
            // third, also giving 35.5.
            if (accountIdList.size() == 0 || accountIdList.size() != arrearsOrders.size()) {
                // 如果选中总计未选或者选中数量不等于账单总数量时，代表全选
                if (accountIdList.size() == 0) {
                    // 先加入第一个账单
                    cloneAccountIdList.add(arrearsOrders.get(0).getAccountId());
                    // Assigning rather than adding discards any leftover total while the selection
                    // is empty.
                    totalBalanceAmount = Double.parseDouble(arrearsOrders.get(0).getBalanceAmount());
                }
                for (ArrearsOrderBean orderBean : arrearsOrders) {
                    if (!accountIdList.contains(orderBean.getAccountId())) {
                        // 如果没有账单号，则代表是新的账单号,则加进去
                        cloneAccountIdList.add(orderBean.getAccountId());
                        totalBalanceAmount += Double.parseDouble(orderBean.getBalanceAmount());
                    }

                }
                accountIdList = cloneAccountIdList;
            } else {
                // 如果选中总计已选或者选中数量等于账单总数量时，则代表取消全选
                accountIdList.clear();
                // Clearing empties the list in place and zeroes the total to match.
                totalBalanceAmount = 0;
            }
            // 更新按钮状态
            updateDetermineButton();
            // 更新全选按钮
            updateSelectAllButton();
            // The adapter is told the new total and every row is redrawn, so the rows reflect a
            // selection changed outside the adapter.
            arrearsAdapter.setSelectedAmount(totalBalanceAmount);
            arrearsAdapter.notifyDataSetChanged();
        } else if (id == R.id.determine_btn) {
            // Confirm is shown only in MODE_ORDER, and only that mode returns a result. The extras
            // use the same keys that initFromIntent reads.
            if (fromMode==MODE_ORDER){
                Intent intent = new Intent();
                intent.putExtra("totalBalanceAmount", totalBalanceAmount);
                intent.putExtra("accountIdList", accountIdList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplierarrears);
        // Binding must come before initFromIntent, which uses the bound views at once.
        ButterKnife.bind(this);
        initFromIntent();
        // Listeners are attached after initFromIntent has already started loading. A select-all
        // click before the reply arrives finds arrearsOrders empty and returns at once.
        bindListeners();

    }



    @Override
    public void dismissLoading() {
        // Because it checks isShowing, calling it from the several outcome paths does nothing once
        // the dialog is gone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards; touches outside it do not
        // close it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(activityContext, "请稍候...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void onSelectionChanged(double totalBalanceAmount, ArrayList<String> accountIdList) {
        // The adapter's values replace this activity's selection outright, so confirm returns
        // whatever the adapter last reported. The same button refresh used by select-all follows.
        this.totalBalanceAmount = totalBalanceAmount;
        this.accountIdList = accountIdList;
        // 更新确定按钮
        updateDetermineButton();
        // 更新全选按钮
        updateSelectAllButton();
    }
}
