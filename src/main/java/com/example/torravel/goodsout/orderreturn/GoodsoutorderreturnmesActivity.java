/*
 * Shows one goods-out return order fetched from the server, lets the user revoke it and prints it
 * as a receipt on a Bluetooth printer. onCreate binds the views, reads the order id from the
 * launching intent, and requests the order; the success callback stores the parsed bean and
 * showOrderDetail fills the header, totals and goods list from it. Both the revoke and print paths
 * read the order id, bill date, bean and text views that this load fills in. Printing needs
 * location permission, then a bonded saved device and a successful connection, before printReceipt
 * streams the receipt text.
 */
package com.example.torravel.goodsout.orderreturn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DecimalUtil;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.common.number.TextViewUtil;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.GoodsOutReturnMesBean;
import com.example.kingnew.myadapter.GoodsOutorderReturnMesAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.user.bluetooth.BluetoothPrinter;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.bluetooth.ReceiptBuilder;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its buttons itself through onClick; the views are injected by ButterKnife, so they can
 * only be used after ButterKnife.bind in onCreate.
 */
public class GoodsoutorderreturnmesActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.print_btn)
    Button printBtn;
    @Bind(R.id.goodsoutorderll)
    LinearLayout goodsoutorderll;
    @Bind(R.id.revoke_iv)
    ImageView revokeIv;
    @Bind(R.id.revoke_date)
    TextView revokeDate;
    @Bind(R.id.revoke_date_ll)
    LinearLayout revokeDateLl;
    @Bind(R.id.revoke_user)
    TextView revokeUser;
    @Bind(R.id.revoke_user_ll)
    LinearLayout revokeUserLl;
    @Bind(R.id.revoke_space)
    Space revokeSpace;
    @Bind(R.id.totalAmount)
    TextView totalAmountTV;
    @Bind(R.id.goodsOutAccount)
    TextView goodsOutAccount;
    @Bind(R.id.offsetArrears)
    TextView offsetArrearsTV;
    @Bind(R.id.actualAmount)
    TextView actualAmountTV;
    @Bind(R.id.textView7)
    TextView textView7;
    @Bind(R.id.spinnerbillType)
    TextView spinnerbillType;
    @Bind(R.id.description)
    TextView descriptionTV;
    @Bind(R.id.billDate)
    TextView billDateTv;
    @Bind(R.id.goods_rv)
    RecyclerView goodsRv;
    @Bind(R.id.orderpoeple)
    TextView orderpoepleTv;
    @Bind(R.id.ordertime)
    TextView ordertimeTv;
    @Bind(R.id.returnoutorderpoeple)
    TextView returnoutOrderPoepleTv;
    @Bind(R.id.goodsoutordername)
    TextView goodsOutOrderNameTV;
    @Bind(R.id.revoke_btn)
    Button revokeBtn;//撤销
    @Bind(R.id.offset_arrears_ll)
    LinearLayout offsetArrearsLl;//冲抵欠款ll
    @Bind(R.id.topay_amount_ll)
    LinearLayout topayAmountLl;//待付金额ll

    @Bind(R.id.bill_type_tv)
    TextView billTypeTv;
    @Bind(R.id.bill_type_ll)
    LinearLayout billTypeLl;

    @Bind(R.id.total_point_amount_tv)
    TextView totalPointAmountTv;//积分总数
    @Bind(R.id.total_point_amount_ll)
    LinearLayout totalPointAmountLl;//积分总数区域
    @Bind(R.id.goodsOutAccountll)
    LinearLayout goodsOutAccountll;//客户未结货款
    /**
     * Parsed from the "goodsOutOrderReturnId" intent extra in initRecyclerView and sent as the key
     * for both the load and the revoke requests.
     */
    private long orderReturnId;//订单ID
    /**
     * Null until the load request succeeds and parses; fillGoodsList and printReceipt read the
     * goods, packages and totals from it.
     */
    private GoodsOutReturnMesBean orderReturnBean;
    private GoodsOutorderReturnMesAdapter goodsAdapter; // 商品数据列表
    /**
     * 订单开单时间
     */
    private long billDateMillis;
    /**
     * Only written in the catch of loadOrderReturn, to hold the message shown when the request
     * cannot be sent.
     */
    private String errorMsg;
    /**
     * Copied from the bean in showOrderDetail; a value above 0 shows the points row, while 0 or
     * less hides it.
     */
    private long pointAmount;//积分数量

    /**实际金额变化监听**/
    private TextWatcher actualAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The actual amount view holds text such as "100.5 元", so the number is pulled out
            // before comparing. A positive amount shows the settlement-type row; zero or a
            // negative amount hides it. For example, a total of 50 minus an offset of 50 gives 0,
            // and the row is hidden.
            String actualAmount = StringUtils.extractNumber(actualAmountTV.getText().toString());
            if (StringUtils.toDouble(actualAmount) > 0) {
                billTypeLl.setVisibility(View.VISIBLE);
            } else {
                billTypeLl.setVisibility(View.GONE);
            }

        }
    };

    /**
     * 生成用于打印的商品JSONArray字符串
     */
    private String buildGoodsJson() throws JSONException {
        // Builds one JSON object per plain goods line using the key names the receipt builder's
        // appendGoods reads. "price" is filled from the in price and "quantity" from the out
        // quantity. A null bean or an empty goods list yields "[]", so the goods section prints no
        // rows. Package goods are not included here; printReceipt passes them separately.
        JSONArray jsonArray = new JSONArray();
        if (orderReturnBean != null && !ListUtils.isEmpty(orderReturnBean.getGoods())) {
            for (GoodsOutReturnMesBean.GoodsBean goodsBean : orderReturnBean.getGoods()) {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("bagSale", goodsBean.getBagSale());
                jsonObject.put("itemId", goodsBean.getItemId());
                jsonObject.put("outUnit", goodsBean.getOutUnit());
                jsonObject.put("price", goodsBean.getInPrice());
                jsonObject.put("quantity", goodsBean.getOutQuantity());
                jsonObject.put("type", goodsBean.getType());
                jsonObject.put("accessoryUnit", goodsBean.getAccessoryUnit());
                jsonObject.put("goodsName", goodsBean.getGoodsName());
                jsonObject.put("packingQuantity", goodsBean.getPackingQuantity());
                jsonObject.put("primaryUnit", goodsBean.getPrimaryUnit());
                jsonObject.put("bulkUnit", goodsBean.getBulkUnit());
                jsonObject.put("bulkQuantity", goodsBean.getBulkQuantity());

                jsonArray.put(jsonObject);
            }
        }
        return jsonArray.toString();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    private BluetoothPrinter printer = null;
    private StringBuffer printBuffer = null;

    /**
     * Connects to the printer saved in AppState and prints only when that device is bonded and
     * connect() succeeds. On a failed connection it records the disconnected state so later checks
     * see it. If there is no bonded device, it opens the printer connection screen instead. The
     * printer field set here is the one printReceipt writes to.
     */
    private void connectAndPrint() {
        if (BluetoothUtils.isSavedDeviceBonded()) {
            printer = new BluetoothPrinter(this, AppState.printerAddress);
            if (!printer.connect()) {
                ToastUtil.showToast(activityContext, "蓝牙打印机连接失败");
                BluetoothPrinter.saveConnectState(this, false);
            } else {
                printReceipt();
            }
        } else {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
            startActivity(new Intent(activityContext, PrintConnectionActivity.class));
        }
    }

    /**
     * The revoke rule: an owner may always revoke, and anyone else only when the bill date that
     * showOrderDetail stored in billDateMillis falls on today; otherwise a dialog explains the
     * rule.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.print_btn:
                checkBluetoothPermission();
                break;
            case R.id.revoke_btn:
                if (AppState.isOwner || DateFormats.isToday(billDateMillis)) {
                    showRevokeDialog();
                } else {
                    showRevokeDeniedDialog();
                }
                break;
        }
    }


    /**
     * Views must be bound before bindListeners and initRecyclerView touch them. initRecyclerView
     * must set orderReturnId before loadOrderReturn sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsoutorderreturnmes);
        ButterKnife.bind(this);

        bindListeners();
        initRecyclerView();
        loadOrderReturn();
    }

    private void initRecyclerView() {
        // The extra must be a decimal long in string form, because Long.parseLong throws on null
        // or on non-numeric text.
        this.orderReturnId = Long.parseLong(getIntent().getStringExtra("goodsOutOrderReturnId"));
        //设置adapter
        goodsAdapter = new GoodsOutorderReturnMesAdapter(activityContext);
        //设置布局
        goodsRv.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        //设置增加或删除条目的动画
        goodsRv.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty and gets its rows from fillGoodsList after the order loads.
        goodsRv.setAdapter(goodsAdapter);
    }

    private void bindListeners() {
        printBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        // Attached here, before any amount is set, so that the first setText in showOrderDetail
        // already updates the settlement-type row.
        actualAmountTV.addTextChangedListener(actualAmountWatcher);
        revokeBtn.setOnClickListener(this);
    }

    /**
     * 加载商品出库退货单信息
     */
    private void loadOrderReturn() {
        // The outer catch only covers failures while building or sending the request; results that
        // arrive later are handled in the listener. A response that fails checkResponse shows the
        // server's message. A JSON parse failure is sent through onError with the default message.
        // A null parsed bean leaves the screen untouched.
        try {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderReturnId);

            ApiClient.requestDefault("goodsoutorderreturn",
                    "get-out-order-return-by-order-id-v440", params, new CommonOkhttpReqListener() {
                        @Override
                        public void onError(String errorMsg) {
                            dismissLoading();
                            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMsg, activityContext));
                        }

                        @Override
                        public void onSuccess(String json) {
                            dismissLoading();
                            try {
                                ApiException.checkResponse(json, activityContext);
                                orderReturnBean = JsonUtils.fromJson(json, GoodsOutReturnMesBean.class);
                                if (orderReturnBean != null) {
                                    //刷新页面
                                    showOrderDetail(orderReturnBean);
                                }
                            } catch (ApiException e) {
                                ToastUtil.showToast(activityContext, e.getMessage());
                            } catch (JSONException e) {
                                onError(ToastUtil.defaultErrorMessage);
                            }
                        }
                    });
        } catch (Exception e) {
            dismissLoading();
            errorMsg = ToastUtil.getErrorMessage(e.getMessage(), activityContext);
            // A generic message is swapped for one specific to loading return data, so the user
            // sees what failed.
            if (errorMsg.equals(ToastUtil.defaultErrorMessage)) {
                errorMsg = "获取商品退货数据失败";
            }
            ToastUtil.showToast(activityContext, errorMsg);
        }
    }

    private void checkBluetoothPermission() {
        // Bluetooth printing asks for the location permission set first; only a grant moves on to
        // connecting and printing.
        BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                connectAndPrint();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(activityContext, "权限被拒绝");
            }
        });
    }

    /**
     * 显示撤销对话框
     */
    private void showRevokeDialog() {
        // The revoke request runs only after the user confirms. The button is disabled while the
        // request is in flight so it cannot be sent twice, and it is enabled again in both
        // callbacks.
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.setTitle("提示");
        dialog.setContent(getString(R.string.goods_in_order_calcel_alert));
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {
                dialog.dismiss();
            }

            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                showLoading();
                revokeBtn.setEnabled(false);

                Map<String, Object> params = new ArrayMap<>();
                params.put("groupId", AppState.groupId);
                params.put("goodsOutOrderReturnId", orderReturnId);

                ApiClient.requestDefault("goodsoutorderreturn",
                        "revoke-out-order-return-with-app", params, new CommonOkhttpReqListener() {
                            @Override
                            public void onError(String errorMsg) {
                                dismissLoading();
                                revokeBtn.setEnabled(true);
                                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(errorMsg, activityContext, "撤销失败"));
                            }

                            @Override
                            public void onSuccess(String json) {
                                dismissLoading();
                                revokeBtn.setEnabled(true);
                                try {
                                    ApiException.checkResponse(json, activityContext);
                                    final JSONObject jo = new JSONObject(json);
                                    // The order counts as revoked only when the response carries
                                    // orderStatus "2", the same status showOrderDetail treats as
                                    // revoked. Any other value, or a missing one, is reported as a
                                    // failure.
                                    if (jo.has("orderStatus") && "2".equals(jo.opt("orderStatus").toString())) {
                                        //更新UI
                                        revokeIv.setVisibility(View.VISIBLE);
                                        revokeDateLl.setVisibility(View.VISIBLE);
                                        revokeUserLl.setVisibility(View.VISIBLE);
                                        revokeSpace.setVisibility(View.VISIBLE);

                                        // The revoke time shown is the device's current time and
                                        // the user is the current user, rather than values from
                                        // the server. This matches what showOrderDetail would show
                                        // after a reload.
                                        revokeDate.setText(DateFormats.DATE_TIME_FORMAT.format(System.currentTimeMillis()));
                                        revokeUser.setText(AppState.userName);
                                        revokeBtn.setVisibility(View.GONE);
                                        printBtn.setVisibility(View.INVISIBLE);
                                        // RESULT_OK tells the launching screen that the order
                                        // changed, so it can refresh its list.
                                        setResult(RESULT_OK);
                                    } else {
                                        onError("撤销失败");
                                    }

                                } catch (ApiException e) {
                                    ToastUtil.showToast(activityContext, e.getMessage());
                                } catch (JSONException e) {
                                    // A malformed response is reported through onError, which also
                                    // re-enables the button and shows the parse error or the
                                    // fallback "撤销失败".
                                    onError(e.getMessage());
                                }
                            }
                        });
            }
        });
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * 用商品列表数据填充商品列表
     */
    private void fillGoodsList() {
        // Each adapter row is a map with the keys name, outUnit, TotalAmount and packageJSON.
        // Plain goods rows come first with an empty packageJSON, followed by one row per package.
        if (orderReturnBean == null) return;
        List<Map<String, String>> list = new ArrayList<>();
        if (!ListUtils.isEmpty(orderReturnBean.getGoods()))
            for (GoodsOutReturnMesBean.GoodsBean goods : orderReturnBean.getGoods()) {
                Map<String, String> map = new HashMap<>();
                map.put("name", GoodsItemUtils.buildDetailText(goods.getPackingQuantity(), goods.getAccessoryUnit(), goods.getGoodsName(), goods.getPrimaryUnit(), goods.getBulkUnit(), goods.getBulkQuantity()).toString());
                map.put("outUnit", GoodsItemUtils.buildPriceDetailText(goods.getPackingQuantity(), goods.getAccessoryUnit(), goods.getInPrice() + "", goods.getOutQuantity() + "", goods.getPrimaryUnit(), goods.getBulkUnit(), goods.getBagSale()).toString());
                // The line total is price times out quantity; for example, a price of 12.5 and a
                // quantity of 3 give 37.5, which is then formatted as an amount.
                map.put("TotalAmount", StringUtils.formatAmount(DecimalUtil.multiply(goods.getInPrice(), goods.getOutQuantity())));
                map.put("packageJSON", "");
                list.add(map);

            }
        if (!ListUtils.isEmpty(orderReturnBean.getPackages()))
            for (GoodsOutReturnMesBean.PackagesBean packages : orderReturnBean.getPackages()) {
                Map<String, String> map = new HashMap<>();
                map.put("name", packages.getPackageName());
                // A package is priced as whole sets: a packing quantity of "1" and "套" for every
                // unit make the price text read per set. Its total is quantity times package
                // price, for example 2 × 30 = 60.
                map.put("outUnit", GoodsItemUtils.buildPriceDetailText("1", "套", StringUtils.formatAmount(packages.getPackagePrice()), StringUtils.formatQuantity(packages.getPackageQuantity()), "套", "套", 0).toString());
                map.put("TotalAmount", StringUtils.formatAmount(DecimalUtil.multiply(packages.getPackageQuantity(), packages.getPackagePrice())));


                // The map is added before its packageJSON key is set; it is the same object, so
                // the key still reaches the adapter row.
                list.add(map);
                if (!ListUtils.isEmpty(packages.getGoods())) {
                    // This loops over the package's own goods and runs once per package that has
                    // goods.
                    for (GoodsOutReturnMesBean.GoodsBean goodsBean : packages.getGoods()) {
                        // Writes the formatted out quantity into each contained good before the
                        // package is serialized, so the packageJSON below carries these quantity
                        // strings.
                        goodsBean.setQuantity(StringUtils.formatQuantity(goodsBean.getOutQuantity()));

                    }
                }
                map.put("packageJSON", JsonUtils.toJson(packages));
            }

        goodsAdapter.setData(list);
    }

    /**
     * 显示撤销禁止的对话框
     */
    private void showRevokeDeniedDialog() {
        // Has only a single acknowledge button, because it only explains why revoking is not
        // allowed.
        final CommonDialog dialog = new CommonDialog();
        dialog.setContent("店员只能撤销开单当天的单据，请告知店主撤销");
        dialog.hideRightButton();
        dialog.setLeftText("我知道了");
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Fills every header view from the bean. An exception anywhere in it shows a generic
     * load-failure toast and leaves the views filled so far as they are.
     */
    @SuppressLint("SetTextI18n")
    private void showOrderDetail(GoodsOutReturnMesBean orderReturnBean) {
        int type;
        long revokeDate;
        try {
            // Status 2 means revoked: it shows the revoke stamp, date and user, removes the revoke
            // button and makes print invisible. Any other status hides the stamp and offers both
            // actions.
            if ((type = orderReturnBean.getOrderStatus()) == 2) {
                revokeUser.setText(orderReturnBean.getRevokeUser());
                revokeDate = orderReturnBean.getRevokeDate();
                this.revokeDate.setText(DateFormats.DATE_TIME_FORMAT.format(revokeDate));
                revokeIv.setVisibility(View.VISIBLE);
                revokeDateLl.setVisibility(View.VISIBLE);
                revokeUserLl.setVisibility(View.VISIBLE);
                revokeSpace.setVisibility(View.VISIBLE);

                revokeBtn.setVisibility(View.GONE);
                printBtn.setVisibility(View.INVISIBLE);
            } else {
                revokeIv.setVisibility(View.GONE);
                revokeDateLl.setVisibility(View.GONE);
                revokeUserLl.setVisibility(View.GONE);
                revokeSpace.setVisibility(View.GONE);

                revokeBtn.setVisibility(View.VISIBLE);
                printBtn.setVisibility(View.VISIBLE);
            }

            totalAmountTV.setText(StringUtils.formatAmount(orderReturnBean.getTotalAmount()) + " 元");
            offsetArrearsTV.setText(StringUtils.formatAmount(orderReturnBean.getOffsetArrears()) + " 元");// 冲抵欠款
            // The offset and to-pay rows appear together, only when the offset is nonzero.
            if (orderReturnBean.getOffsetArrears() != 0) {//冲抵欠款不为0
                offsetArrearsLl.setVisibility(View.VISIBLE);
                topayAmountLl.setVisibility(View.VISIBLE);
            } else {
                offsetArrearsLl.setVisibility(View.GONE);
                topayAmountLl.setVisibility(View.GONE);
            }
            // A zero outstanding amount hides that row; a nonzero amount only fills its text.
            if (orderReturnBean.getGoodsOutAccount() == 0) {
                goodsOutAccountll.setVisibility(View.GONE);
            } else {
                goodsOutAccount.setText(StringUtils.formatAmount(orderReturnBean.getGoodsOutAccount()));
            }

            // The actual amount is read back from the two views just filled, not from the bean,
            // and subtracted with BigDecimal to avoid float error. For example, "120.5 元" minus
            // "20 元" gives 100.5. Setting it fires actualAmountWatcher.
            BigDecimal actualAmount = new BigDecimal(StringUtils.extractNumber(totalAmountTV.getText().toString())).subtract(new BigDecimal(StringUtils.extractNumber(offsetArrearsTV.getText().toString())));
            actualAmountTV.setText(StringUtils.formatAmount(actualAmount.toString()) + " 元");
            // Only bill type 1 is shown as cash settlement; every other value is shown as deposit
            // to account.
            if (orderReturnBean.getBillType() == 1) {
                spinnerbillType.setText("现金结算");
                billTypeTv.setText("现金结算");
            } else {
                spinnerbillType.setText("存入账户");
                billTypeTv.setText("存入账户");
            }
            TextViewUtil.setTextWithAlignment(descriptionTV, orderReturnBean.getDescription());// 设置商品描述
            // Stored for the same-day revoke check in onClick.
            billDateMillis = orderReturnBean.getBillDate();
            billDateTv.setText(DateFormats.formatDate(billDateMillis));// 设置开单时间
            orderpoepleTv.setText(orderReturnBean.getGoodsOutOrdeUserName());
            Date retrunDate = new Date(orderReturnBean.getGoodsOutOrdeDate());
            ordertimeTv.setText(DateFormats.DATE_TIME_FORMAT.format(retrunDate));
            returnoutOrderPoepleTv.setText(orderReturnBean.getGoodsOutOrderreturnUserName());
            goodsOutOrderNameTV.setText(orderReturnBean.getCustomerName());

            pointAmount = orderReturnBean.getPointAmount();
            String totalPointAmountStr = pointAmount + " 分";
            int lineVisibility = pointAmount > 0 ? View.VISIBLE : View.GONE;

            totalPointAmountTv.setText(totalPointAmountStr);
            totalPointAmountLl.setVisibility(lineVisibility);
            fillGoodsList(); // 填充商品列表
        } catch (Exception e) {
            ToastUtil.showToast(activityContext, "数据加载失败");
        }
    }

    /**
     * 打印退货单据
     */
    public String printReceipt() {
        // Called from connectAndPrint after a successful connect, because it writes to the printer
        // field. Any exception is only logged, so whatever was printed before the failure stays
        // printed. The method returns the text it has collected.
        try {
            printBuffer = new StringBuffer();
            ReceiptBuilder builder = new ReceiptBuilder();

            // A printSize of 1 selects the large title; any other value uses the short one. In
            // both branches the title is sent on its own between printer commands, and the buffer
            // is then replaced so the title is not printed again with the body.
            if (AppState.printSize != 1) {
                //短格式
                builder.appendTitle(AppState.storeName + "销售退货单据", false, printBuffer);
                printer.sendCommand(4);
                printer.printText(printBuffer.toString());
                printer.sendCommand(0);
                printBuffer = new StringBuffer();
            } else {
                //长格式
                builder.appendLargeTitle(AppState.storeName + "销售退货单据", false, printBuffer);
                printer.sendCommand(14);
                printer.sendCommand(15);
                printer.printText(printBuffer.toString());
                printBuffer = new StringBuffer();
                printer.sendCommand(0);
            }
            builder.appendBlankLines(1, printBuffer);

            builder.appendLine("开单日期:" + DateFormats.DATE_TIME_FORMAT.format(new Date(orderReturnBean.getBillDate())), printBuffer);
            builder.appendLine("退货开单人:" + orderReturnBean.getGoodsOutOrderreturnUserName(), printBuffer);

            builder.appendTitle("客户信息", true, printBuffer);
            // The scattered-customer name "零散客户" is printed as "普通客户" instead.
            if ("零散客户".equals(orderReturnBean.getCustomerName())) {
                builder.appendLine("客户名:普通客户", printBuffer);
            } else {
                builder.appendLine("客户名:" + orderReturnBean.getCustomerName(), printBuffer);
            }
            builder.appendTitle("商品信息", true, printBuffer);
            builder.appendGoodsHeader(true, printBuffer);
            builder.appendDivider(true, printBuffer);
            builder.appendGoods(printBuffer, buildGoodsJson(), false);
            builder.appendDivider(true, printBuffer);
            //套装规格
            List<JSONObject> mList = new ArrayList<>();
            // Each package is copied to JSON and its goods are duplicated under goodsItems for
            // appendPackageRows; a null package list prints no package rows.
            if (!ListUtils.isEmpty(orderReturnBean.getPackages()))
            for (GoodsOutReturnMesBean.PackagesBean packagesBean : orderReturnBean.getPackages()) {
                JSONObject jObject = new JSONObject(JsonUtils.toJson(packagesBean));
                // A package with no "goods" key still gets an empty goodsItems array.
                jObject.put("goodsItems", jObject.has("goods") ? jObject.get("goods") : new JSONArray());
                mList.add(jObject);
            }
            builder.appendPackages(mList, printBuffer);
            builder.appendTotal("退款总金额:" + StringUtils.formatAmount(orderReturnBean.getTotalAmount()) + " 元", printBuffer);

            builder.appendTitle("结账信息", true, printBuffer);
            // The offset and the amount still to refund are taken from the text views filled by
            // showOrderDetail, so the receipt matches the screen.
            if (orderReturnBean.getOffsetArrears() > 0)//如果冲抵欠款大于0 则打印下列代码

                builder.appendTwoColumns("冲抵欠款:" + StringUtils.extractNumber(offsetArrearsTV.getText().toString()) + " 元", "待退金额:" + StringUtils.extractNumber(actualAmountTV.getText().toString()) + " 元", printBuffer);

            // The settlement line is printed only when something remains to refund. Bill types 1
            // and 2 each have a wording, and any other value prints no line.
            if (StringUtils.toDouble(StringUtils.extractNumber(actualAmountTV.getText().toString())) > 0) {
                switch (orderReturnBean.getBillType()) {
                    case 1:
                        builder.appendLine("结算方式: 现金退款", printBuffer);
                        break;
                    case 2:
                        builder.appendLine("结算方式: 存入账户", printBuffer);
                        break;
                }

            }
            // A signature prompt is added for every bill type except cash. A printSize of 0 splits
            // it over two lines; any other size fits it on one.
            if (orderReturnBean.getBillType() != 1) {
                if (AppState.printSize != 0) {
                    builder.appendLine("本人确认以上交易  客户签名:", printBuffer);
                } else {
                    builder.appendLine("本人确认以上交易", printBuffer);
                    builder.appendLine("客户签名:", printBuffer);
                }
            }

            //算出客户所欠货款打印出来
            double goodsOutAccount = orderReturnBean.getGoodsOutAccount();
            // A positive account value is printed as money the customer owes. A negative one is
            // printed negated as a balance, so -35 prints 35. Zero prints neither block.
            if (goodsOutAccount > 0) {
                builder.appendDivider(true, printBuffer);
                Calendar c = Calendar.getInstance();
                builder.appendLine("截止" + DateFormats.DATE_TIME_FORMAT.format(c.getTime()), printBuffer);
                builder.appendLine("您累计欠款总金额为:" + StringUtils.formatAmount(goodsOutAccount) + " 元", printBuffer);
            } else if (goodsOutAccount < 0) {
                builder.appendDivider(true, printBuffer);
                Calendar c = Calendar.getInstance();
                builder.appendLine("截止" + DateFormats.DATE_TIME_FORMAT.format(c.getTime()), printBuffer);
                builder.appendLine("您有余额:" + StringUtils.formatAmount(-goodsOutAccount + "") + " 元", printBuffer);
            }

            if (!TextUtils.isEmpty(orderReturnBean.getDescription())) {
                builder.appendTitle("备注", true, printBuffer);
                builder.appendLine(orderReturnBean.getDescription(), printBuffer);
            }

            //打印店铺信息
            builder.appendTitle("店铺信息", true, printBuffer);
            builder.appendLine("店名:" + AppState.storeName, printBuffer);
            builder.appendLine("联系方式:" + AppState.storeContactInfo, printBuffer);
            builder.appendLine("地址:" + AppState.storeAddress, printBuffer);
            builder.appendTitle("谢谢惠顾！", false, printBuffer);
            builder.appendTitle(getString(R.string.print_tips), false, printBuffer);
            builder.appendBlankLines(4, printBuffer);
            // The whole body after the title goes to the printer in one printText call, only after
            // all sections have been appended.
            printer.printText(printBuffer.toString());
        } catch (Exception e) {
            Log.d("cj", "e " + e.getMessage());
            e.printStackTrace();
        }
        return printBuffer.toString();
    }
}
