/*
 * Builds and submits a purchase-return bill for one supplier, then optionally prints it on a
 * Bluetooth receipt printer. The supplier picker, goods picker, date picker and printer-connection
 * screen each return through onActivityResult, which fills the supplier amounts, goods list and
 * bill date. Goods totals feed refreshOffsetViews, which derives how much of the supplier's
 * payable is offset and how much is still to be refunded. saveBill sends these figures to the
 * server and fills billJson, which printReturnReceipt later reads, so printing only works after a
 * save has built that object. Deleting a row in the goods list keeps goodsItems, originalGoods,
 * printGoods and goodsJson in step and recomputes the total.
 */
package com.example.torravel.goodsin.orderreturn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.supplier.SupplierListActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsout.order.GoodsitemSelectActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.BillTypeBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.model.MessageCollectUtil;
import com.example.kingnew.myadapter.BillTypeAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.user.bluetooth.BluetoothBaseActivity;
import com.example.torravel.user.bluetooth.BluetoothPrinter;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.bluetooth.ReceiptBuilder;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进货退货单
 */

public class GoodsInOrderReturnActivity extends BluetoothBaseActivity implements View.OnClickListener,BillTypeAdapter.OnBillTypeSelectListener {
    /**
     * Request codes for the four child screens; onActivityResult tells results apart only by these
     * values, so each must stay distinct.
     */
    private static final int REQUEST_SUPPLIER = 0x01;
    private static final int REQUEST_DATE = 0x02;
    private static final int REQUEST_GOODS = 0x04;
    private static final int REQUEST_PRINTER = 0x06;

    @Bind(R.id.goodsinordername)
    TextView goodsInOrderName;//供应商名字
    @Bind(R.id.due_tv)
    TextView dueTv;//应付款
    @Bind(R.id.imprest_tv)
    TextView imprestTv;//预付款
    @Bind(R.id.billType_ll)
    LinearLayout billTypeLl;//结算方式
    @Bind(R.id.goodsoutorderll)
    LinearLayout goodsoutorderll;//供应商选择容器
    @Bind(R.id.btn_close)
    TextView btnClose;
    @Bind(R.id.select_goodsitem)
    LinearLayout selectGoodsitemll;//商品容器
    @Bind(R.id.add_goods)
    LinearLayout addGoods;//商品容器
    @Bind(R.id.goodsitemlistview)
    ListView goodsitemlistview;//商品列表视图
    @Bind(R.id.goods_item_count)
    TextView goodsItemCount;//商品个数
    @Bind(R.id.goodsitemll)
    LinearLayout goodsitemll;//商品容器
    @Bind(R.id.totalAmount)
    TextView totalAmount;//总金额
    @Bind(R.id.description)
    EditText description;//备注
    @Bind(R.id.save_btn)
    Button saveBtn;//保存按钮
    @Bind(R.id.bill_date_tv)
    TextView billDateTv;//单据日期
    @Bind(R.id.outorderbilldate_iv)
    ImageView outorderbilldateIv;//单据日期click
    @Bind(R.id.offset_tv)
    TextView offsetTv;//待冲应付款
    @Bind(R.id.offset_value_tv)
    TextView offsetValueTv;//待冲应付款值
    @Bind(R.id.payment_tv)
    TextView paymentTv;//待退金额
    @Bind(R.id.offset_hint_tv)
    TextView offsetHintTv;
    @Bind(R.id.offset_ll)
    LinearLayout offsetLl;
    @Bind(R.id.payment_ll)
    LinearLayout paymentLl;
    @Bind(R.id.fund_ll)
    LinearLayout fundLl;
    @Bind(R.id.offset_space)
    Space offsetSpace;
    @Bind(R.id.offset_tb)
    ToggleButton offsetTb;
    @Bind(R.id.billType_list)
    RecyclerView billTypeList;
    @Bind(R.id.printtogglebtn)
    ToggleButton printtogglebtn;//打印开关
    @Bind(R.id.printer_connect_warning_rl)
    RelativeLayout printerConnectWarningRl;//未连接打印机提示

    /**
     * Replaced with a fresh instance each time the goods list changes rather than notified in
     * place.
     */
    private GoodsItemAdapter2 goodsItemAdapter;
    /**
     * Sum of price × quantity over the selected goods; every offset and refund figure is derived
     * from it.
     */
    private BigDecimal goodsTotal = new BigDecimal(0);//商品总金额
    private long billDateMillis;
    /**
     * Prepaid and payable balances come from the supplier picker and are zero until a supplier is
     * chosen.
     */
    private BigDecimal imprestAmount = new BigDecimal(0);
    private BigDecimal dueAmount = new BigDecimal(0);
    /**
     * min(goodsTotal, dueAmount), recomputed in refreshOffsetViews; it is positive only when both
     * inputs are positive.
     */
    private BigDecimal offsetAmount = new BigDecimal(0);
    /**
     * Amount left to refund: goodsTotal less offsetAmount when the offset applies, otherwise the
     * whole goodsTotal.
     */
    private BigDecimal paymentAmount = new BigDecimal(0);
    private List<BillTypeBean> billTypes = new ArrayList<>();
    private BillTypeAdapter billTypeAdapter;

    /**
     * One map per selected good, with keys name, outUnit, price, goodsmes and itemId, filled by
     * loadGoodsFromIntent and read by the list adapter.
     */
    private List<Map<String, String>> goodsItems = new ArrayList<>();//商品列表
    private String supplierId;
    /**
     * Raw JSON array string returned by the goods picker; it is sent back to the picker on reopen
     * and sent to the server as the goods field.
     */
    private String goodsJson;
    /**
     * Parsed copy of goodsJson; the row delete handler recomputes goodsTotal from it after
     * removing an item.
     */
    private JSONArray originalGoods;
    /**
     * Goods copied for the receipt; saveBill stores it as a string in billJson under printgoods.
     */
    private JSONArray printGoods = new JSONArray();
    /**
     * Filled only in saveBill; printReturnReceipt reads its billDate, supplierName, totalAmount,
     * description and optional dueOffset and payment keys.
     */
    private JSONObject billJson;
    private BluetoothPrinter printer = null;
    /**
     * Holds receipt text while it is built; printReturnReceipt swaps in a new buffer after the
     * title so the title and the body are sent separately.
     */
    private StringBuffer printBuffer = null;

    /**
     * Greys out or restores the offset label and value, then re-runs refreshOffsetViews, because
     * the refund amount depends on whether the toggle is on.
     */
    private CompoundButton.OnCheckedChangeListener offsetCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int color = isChecked ? activityContext.getResources().getColor(R.color.textcolor) :
                    activityContext.getResources().getColor(R.color.common_hint_color);
            offsetTv.setTextColor(color);
            offsetValueTv.setTextColor(color);
            refreshOffsetViews();
        }
    };

    /**
     * The no-printer warning only matters when printing is on, so it is shown only when the switch
     * is checked and no saved device is bonded.
     */
    private CompoundButton.OnCheckedChangeListener printSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && !BluetoothUtils.isSavedDeviceBonded()) {
                printerConnectWarningRl.setVisibility(View.VISIBLE);
            } else {
                printerConnectWarningRl.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_in_orderreturn);
        // The bound views are null until ButterKnife.bind runs, so listener setup and view
        // initialisation must come after it.
        ButterKnife.bind(this);
        bindClickListeners();
        initBillViews();
    }

    /**
     * 绑定所有点击监听器
     */
    private void bindClickListeners() {
        btnClose.setOnClickListener(this);
        goodsoutorderll.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        selectGoodsitemll.setOnClickListener(this);
        addGoods.setOnClickListener(this);
        printtogglebtn.setOnClickListener(this);
        printerConnectWarningRl.setOnClickListener(this);
        offsetTb.setOnCheckedChangeListener(offsetCheckListener);
        printtogglebtn.setOnCheckedChangeListener(printSwitchListener);
    }

    /**
     * 初始化单据相关视图
     */
    private void initBillViews() {
        // The two settlement options fill a two-column grid, so they sit on one row; the first is
        // built with true and the second with false, and saveBill reads whichever the adapter
        // reports as selected.
        billTypeAdapter = new BillTypeAdapter(activityContext);
        BillTypeBean billTypeBean = new BillTypeBean("现金结算", true);
        BillTypeBean billTypePrePay = new BillTypeBean("转为预付", false);
        billTypes.add(billTypeBean);
        billTypes.add(billTypePrePay);
        billTypeAdapter.setData(billTypes);
        GridLayoutManager manager = new GridLayoutManager(activityContext, 2, GridLayoutManager.VERTICAL, false);
        billTypeList.setLayoutManager(manager);
        billTypeList.setAdapter(billTypeAdapter);
        // The bill date defaults to now and is stored in milliseconds; it is converted to seconds
        // only when the request is built.
        billDateMillis = System.currentTimeMillis();
        billDateTv.setText(DateFormats.dateTimeFormat.format(billDateMillis));
        // Printing defaults on only when AppState.isPrintEnabled is true. The no-printer warning shows
        // only when printing is on and no saved device is bonded.
        if (AppState.isPrintEnabled && !BluetoothUtils.isSavedDeviceBonded()) {
            printerConnectWarningRl.setVisibility(View.VISIBLE);
        } else {
            printerConnectWarningRl.setVisibility(View.GONE);
        }
        printtogglebtn.setChecked(AppState.isPrintEnabled);
        // Draws both balances at zero until a supplier is picked.
        refreshAmountViews();
    }

    /**
     * 打开供应商列表选择
     */
    private void openSupplierList() {
        // The extras set the supplier list up for this flow; its result extras storeUserName,
        // advanceAccount, payableAccount and supplierId are read under REQUEST_SUPPLIER.
        Intent intent = new Intent(activityContext, SupplierListActivity.class);
        intent.putExtra("comefromgoodsinreturn", true);
        intent.putExtra("showImportBtn", false);
        startActivityForResult(intent, REQUEST_SUPPLIER);
    }

    /**
     * 打开日期选择器
     */
    private void openDatePicker() {
        // The current billDateMillis is passed in so the picker opens on the date already shown;
        // the chosen value returns as timelong.
        Intent intent = new Intent(activityContext, DataTimeSelect.class);
        intent.putExtra("beforeTodayLimit", true);
        intent.putExtra("keepCurrentTime", true);
        intent.putExtra("dateTime", billDateMillis);
        startActivityForResult(intent, REQUEST_DATE);
    }

    /**
     * 保存按钮点击处理
     */
    private void onSaveClicked() {
        saveBill();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent, such as a screen closed without choosing, leaves every field as
        // it was.
        if (data == null) return;
        if (requestCode == REQUEST_SUPPLIER) {
            goodsInOrderName.setText(data.getExtras().getString("storeUserName"));
            // The picker returns these amounts as doubles; they are converted through their
            // decimal string form, so a value such as 10.1 becomes exactly 10.1.
            imprestAmount = BigDecimal.valueOf(data.getDoubleExtra("advanceAccount", 0));
            dueAmount = BigDecimal.valueOf(data.getDoubleExtra("payableAccount", 0));
            refreshAmountViews();
            // Goods are cleared only when a different, non-null supplier id comes back; picking
            // the same supplier again keeps the current goods.
            String tempId = data.getExtras().getString("supplierId");
            if (tempId != null) {
                fundLl.setVisibility(View.VISIBLE);
                if (!tempId.equals(supplierId)) {
                    supplierId = data.getExtras().getString("supplierId");
                    // Clearing goodsJson as well means the goods picker opens with an empty
                    // selection for the new supplier.
                    goodsItems = new ArrayList<Map<String, String>>();
                    goodsJson = "";
                    goodsTotal = new BigDecimal(0);
                    totalAmount.setText(StringUtils.formatMoney(goodsTotal.toString()) + " 元");
                    // The adapter reads the outer goodsItems field, so notifying it after the
                    // field was replaced with an empty list draws no rows.
                    if (goodsItemAdapter != null) {
                        goodsItemAdapter.notifyDataSetChanged();
                        goodsitemlistview.setVisibility(View.GONE);
                    }
                    goodsItemCount.setText("商品");
                }
            }
            // Runs for every supplier result because dueAmount may have changed even when the
            // goods did not.
            refreshOffsetViews();
        } else if (requestCode == REQUEST_GOODS) {
            loadGoodsFromIntent(data);
        } else if (requestCode == REQUEST_DATE) {
            // Falls back to the current date if the picker returned no timelong extra.
            billDateMillis = data.getLongExtra("timelong", billDateMillis);
            billDateTv.setText(DateFormats.dateTimeFormat.format(billDateMillis));
        } else if (requestCode == REQUEST_PRINTER) {
            // Any result from the printer-connection screen hides the warning; the bond is not
            // re-checked here.
            printerConnectWarningRl.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife wires the two date views to this method; every other view is registered by hand
     * in bindClickListeners.
     */
    @OnClick({R.id.outorderbilldate_iv, R.id.bill_date_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goodsoutorderll:
                openSupplierList();
                break;
            case R.id.bill_date_tv:
            case R.id.outorderbilldate_iv:
                openDatePicker();
                break;
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.printer_connect_warning_rl:
                Intent intent = new Intent(activityContext, PrintConnectionActivity.class);
                startActivityForResult(intent, REQUEST_PRINTER);
                break;
            case R.id.save_btn:
                onSaveClicked();
                break;
            case R.id.add_goods:
            case R.id.select_goodsitem:
                // Uses the displayed supplier name as the test for whether a supplier has been
                // chosen.
                if (goodsInOrderName.getText().toString().equals("")) {
                    ToastUtil.showToast(activityContext, "请先选择供应商");
                } else {
                    Intent intent2 = new Intent(activityContext, GoodsitemSelectActivity.class);
                    // goodsJson is passed only when it is set, so the first visit to the picker
                    // gets no goods extra.
                    if (goodsJson != null) {
                        intent2.putExtra("goods", goodsJson);
                    }
                    intent2.putExtra("comefromgoodsinReturn", true);
                    intent2.putExtra("finishAfterChoose", true);
                    intent2.putExtra("supplierId",supplierId);
                    intent2.putExtra("flag", 0x401);
                    startActivityForResult(intent2, REQUEST_GOODS);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelect(int position, BillTypeBean data) {

    }

    /**
     * 刷新抵冲和待退金额相关视图
     */
    @SuppressLint("SetTextI18n")
    private void refreshOffsetViews() {
        // Example: goods 300 and payable 120 show the offset row with 120; with the toggle on, the
        // refund is 180, and with it off the refund is 300.
        if (dueAmount.doubleValue() > 0 && goodsTotal.doubleValue() > 0) {
            offsetSpace.setVisibility(View.VISIBLE);
            offsetLl.setVisibility(View.VISIBLE);
            offsetHintTv.setVisibility(View.VISIBLE);
        } else {
            offsetSpace.setVisibility(View.GONE);
            offsetLl.setVisibility(View.GONE);
            offsetHintTv.setVisibility(View.GONE);
        }
        // Computed even while the row is hidden; if either amount is zero or below, the minimum is
        // at most zero and saveBill skips the offset fields.
        offsetAmount = goodsTotal.min(dueAmount);
        offsetValueTv.setText(StringUtils.formatMoney(offsetAmount.toString()) + " 元");
        if (offsetLl.getVisibility() == View.VISIBLE) {
            paymentLl.setVisibility(View.VISIBLE);
        } else {
            paymentLl.setVisibility(View.GONE);
        }
        // The toggle counts only while the offset row is visible, so a checked toggle has no
        // effect when there is nothing to offset.
        boolean hasOffset = offsetTb.isChecked() && offsetLl.getVisibility() == View.VISIBLE;
        paymentAmount = hasOffset ? goodsTotal.subtract(offsetAmount) : goodsTotal;
        paymentTv.setText(StringUtils.formatMoney(paymentAmount.toString()) + " 元");
        // Example: goods 100 and payable 250 give an offset of 100 and a refund of 0 with the
        // toggle on, so the settlement choice is hidden.
        if (paymentAmount.doubleValue() > 0) {
            billTypeLl.setVisibility(View.VISIBLE);
        } else {
            billTypeLl.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新预付款/应付款显示
     */
    private void refreshAmountViews() {
        // Non-zero positive balances get the theme colour; zero or negative ones use the plain
        // text colour.
        if (imprestAmount.doubleValue() > 0) {
            imprestTv.setTextColor(getResources().getColor(R.color.the_theme_color));
        } else {
            imprestTv.setTextColor(getResources().getColor(R.color.textcolor_333));
        }
        imprestTv.setText("预付款 " + StringUtils.formatMoney(imprestAmount.toString()) + " 元");
        if (dueAmount.doubleValue() > 0) {
            dueTv.setTextColor(getResources().getColor(R.color.the_theme_color));
        } else {
            dueTv.setTextColor(getResources().getColor(R.color.textcolor_333));
        }
        dueTv.setText("应付款 " + StringUtils.formatMoney(dueAmount.toString()) + " 元");
    }

    /**
     * 刷新商品列表UI
     */
    @SuppressLint("SetTextI18n")
    private void refreshGoodsItems() {
        // Sets the goods section's visibility, count label and list height from goodsItems, and
        // always rewrites the total text.
        if (goodsItems != null && goodsItems.size() > 0) {
            goodsitemll.setVisibility(View.VISIBLE);
            goodsItemAdapter = new GoodsItemAdapter2(activityContext);
            goodsitemlistview.setAdapter(goodsItemAdapter);
            // The list is sized to the full height of its rows, so this must run after every
            // adapter change or rows would be clipped.
            ListViewUtil.setListViewHeightByChildren(goodsitemlistview);
            goodsItemCount.setText("商品(" + goodsItems.size() + ")");
            goodsitemlistview.setVisibility(View.VISIBLE);
        } else {
            goodsitemll.setVisibility(View.GONE);
            goodsitemlistview.setVisibility(View.GONE);
            goodsItemCount.setText("商品");
        }
        totalAmount.setText(StringUtils.formatMoney(goodsTotal.toString()) + " 元");
    }

    /**
     * 保存单据
     */
    private void saveBill() {
        // Both checks run before any state is touched, so a rejected save leaves the button
        // enabled and the form unchanged.
        if (goodsInOrderName.getText().toString().equals("")) {
            ToastUtil.showToast(activityContext, "请选择供应商");
            return;
        }
        if (goodsItems.size() == 0) {
            ToastUtil.showToast(activityContext, "请先选择商品");
            return;
        }
        String billType = billTypeAdapter.getSelectedType().getType();
        boolean hasOffset = offsetTb.isChecked() && offsetLl.getVisibility() == View.VISIBLE;
        // Example: cash settlement with no offset gives 1; cash with the offset on, or prepayment
        // with or without it, gives 2.
        final int billTypeValue = "现金结算".equals(billType) && !hasOffset ? 1 : 2;
        try {
            // Everything the receipt needs is copied here at save time, so edits made after saving
            // do not reach the printout.
            billJson = new JSONObject();
            billJson.put("supplierName", goodsInOrderName.getText().toString());
            billJson.put("totalAmount", goodsTotal);
            billJson.put("billType", billTypeValue);
            // Seconds since the epoch; printReturnReceipt multiplies by 1000 to rebuild the Date.
            billJson.put("billDate", billDateMillis / 1000);
            billJson.put("description", description.getText().toString());
            billJson.put("printgoods", printGoods.toString());
            // offsetAmount is positive only when both goods total and payable are positive, so the
            // settlement section of the receipt appears exactly when the offset row was shown.
            if (goodsTotal.doubleValue() > 0 && offsetAmount.doubleValue() > 0) {
                if (hasOffset) {
                    billJson.put("dueOffset", offsetAmount);
                } else {
                    billJson.put("dueOffset", 0);
                }
                billJson.put("payment", paymentAmount);
            }
        } catch (Exception e) {
            ToastUtil.showToast(activityContext, "打印内容错误");
        }
        // The save button is disabled before the request so a second tap cannot send the bill
        // twice; both callbacks enable it again.
        showLoading();
        saveBtn.setEnabled(false);
        Map<String, Object> goodsin = new HashMap<String, Object>();
        goodsin.put("groupId", AppState.groupId);
        goodsin.put("supplierId", supplierId);
        goodsin.put("supplierName", goodsInOrderName.getText().toString());
        goodsin.put("totalAmount", goodsTotal);
        goodsin.put("billType", billTypeValue);
        goodsin.put("billDate", billDateMillis / 1000);
        // billAmount is the refund, payableAmount the offset applied (zero when the toggle is off
        // or the row is hidden), and advanceAmount the refund only when the prepayment option is
        // selected.
        goodsin.put("billAmount", paymentAmount);
        goodsin.put("payableAmount", hasOffset ? offsetAmount : new BigDecimal(0));
        goodsin.put("advanceAmount", "转为预付".equals(billTypeAdapter.getSelectedType().getType()) ? paymentAmount : new BigDecimal(0));
        goodsin.put("description", description.getText().toString());
        // The raw picker JSON is sent unchanged, apart from items removed by the row delete
        // handler.
        goodsin.put("goods", goodsJson);
        goodsin.put("serviceContext ", "{}");
        // The callbacks below use the same view fields, so they act on this screen when the
        // response arrives.
        ApiClient.requestDefault("goodsinorderreturn", "add-goods-in-order-return-with-account", goodsin, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                saveBtn.setEnabled(true);
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(msg, activityContext, "操作失败"));
            }

            @Override
            public void onSuccess(String result) {
                saveBtn.setEnabled(true);
                try {
                    // A well-formed error reply raises ApiException and shows its message; a reply
                    // that cannot be parsed as JSON goes through onError with the parser's
                    // message.
                    ApiException.checkResponse(result, activityContext);
                } catch (ApiException apiException) {
                    ToastUtil.showToast(activityContext, apiException.getMessage());
                    return;
                } catch (JSONException e) {
                    onError(e.getMessage());
                    return;
                }
                ToastUtil.showToast(activityContext, "开单成功");
                // Printing is attempted only when the switch is both visible and on; the
                // list-refresh event and finish follow whether or not printing starts.
                if (printtogglebtn.getVisibility() == View.VISIBLE && printtogglebtn.isChecked()) {
                    requestBluetoothPermission();
                }
                EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_GOODSIN_RETURN_LIST));
                finish();
            }
        });
    }

    /**
     * 请求蓝牙权限并连接打印机
     */
    private void requestBluetoothPermission() {
        // Asks for BluetoothUtils.LOCATION_PERMISSIONS and connects only if they are granted; a
        // denial shows a toast and skips printing.
        BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                connectPrinter();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(activityContext, "权限被拒绝");
            }
        });
    }

    /**
     * 连接蓝牙打印机并打印单据
     */
    private void connectPrinter() {
        // Needs a bonded saved device; a failed connect records the disconnected state so later
        // screens can show it.
        if (BluetoothUtils.isSavedDeviceBonded()) {
            printer = new BluetoothPrinter(this, AppState.printerAddress);
            if (!printer.connect()) {
                ToastUtil.showToast(activityContext, "蓝牙打印机连接失败");
                BluetoothPrinter.saveConnectState(this, false);
            } else {
                printReturnReceipt();
            }
        } else {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
        }
    }

    @Override
    protected void onPrinterDisconnected() {
        super.onPrinterDisconnected();
        printerConnectWarningRl.setVisibility(View.VISIBLE);
    }

    /**
     * 组装退货单据内容并发送到打印机
     */
    public String printReturnReceipt() {
        // Reads billJson, so it depends on saveBill having run; the two print sizes differ only in
        // how the title is sent.
        try {
            printBuffer = new StringBuffer();
            ReceiptBuilder builder = new ReceiptBuilder();
            // The title is printed alone between printer commands, and the command 0 after it
            // applies before the body text is sent.
            if (AppState.printSize == 1) {
                builder.appendLargeTitle(AppState.storeName + "进货退货单据", false, printBuffer);
                printer.sendCommand(14);
                printer.sendCommand(15);
                printer.printText(printBuffer.toString());
                printBuffer = new StringBuffer();
                printer.sendCommand(0);
            } else {
                builder.appendTitle(AppState.storeName + "进货退货单据", false, printBuffer);
                printer.sendCommand(4);
                printer.printText(printBuffer.toString());
                printer.sendCommand(0);
                printBuffer = new StringBuffer();
            }
            // From here the body builds up in one buffer and goes to the printer in a single
            // printText call at the end.
            builder.appendBlankLines(1, printBuffer);
            // billDate is in seconds, so it is scaled back to milliseconds here.
            Date date = new Date(billJson.getLong("billDate") * 1000);
            builder.appendLine("开单日期:" + DateFormats.dateTimeFormat.format(date), printBuffer);
            builder.appendLine("开单人:" + AppState.userName, printBuffer);
            builder.appendTitle("供应商信息", true, printBuffer);
            builder.appendLine("供应商名称:" + billJson.getString("supplierName"), printBuffer);
            builder.appendTitle("商品信息", true, printBuffer);
            builder.appendGoodsHeader(true, printBuffer);
            builder.appendDivider(true, printBuffer);
            builder.appendGoods(printBuffer, billJson.get("printgoods").toString(), false);
            builder.appendDivider(true, printBuffer);
            builder.appendTotal("退货总金额:" + StringUtils.formatMoney(billJson.getString("totalAmount")) + " 元", printBuffer);
            // The settlement block needs both keys, which saveBill writes together only when an
            // offset amount exists.
            if (billJson.has("dueOffset") && billJson.has("payment")) {
                builder.appendTitle("结账信息", true, printBuffer);
                builder.appendLine("冲抵应付款:" + StringUtils.formatMoney(billJson.get("dueOffset").toString()) + " 元", printBuffer);
                builder.appendLine("待退金额:" + StringUtils.formatMoney(billJson.get("payment").toString()) + " 元", printBuffer);
                builder.appendLine("结算方式:" + billTypeAdapter.getSelectedType().getType(), printBuffer);
            }
            // The remarks block is left out when the description is empty.
            if (!billJson.getString("description").equals("")) {
                builder.appendTitle("备注", true, printBuffer);
                builder.appendLine(billJson.getString("description"), printBuffer);
            }
            builder.appendTitle("店铺信息", true, printBuffer);
            builder.appendLine("店名:" + AppState.storeName, printBuffer);
            builder.appendLine("联系方式:" + AppState.storeContactInfo, printBuffer);
            builder.appendLine("地址:" + AppState.storeStreetAddress, printBuffer);
            builder.appendTitle(getString(R.string.print_tips), false, printBuffer);
            builder.appendBlankLines(4, printBuffer);
            // Any exception while building or sending stops printing here and is only logged; the
            // method still returns the text built so far.
            printer.printText(printBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the body text; the title was sent from an earlier buffer and is not part of this
        // string.
        return printBuffer.toString();
    }

    /**
     * 从 Intent 中加载商品数据
     */
    @SuppressLint("SetTextI18n")
    private void loadGoodsFromIntent(Intent data) {
        // Replaces every goods structure with what the picker returned, so earlier selections are
        // not merged in; a parse or number error falls to the catch, which shows a toast and skips
        // the view refresh.
        try {
            goodsItems = new ArrayList<Map<String, String>>();
            goodsJson = data.getExtras().getString("goods");
            originalGoods = new JSONArray(goodsJson);
            printGoods = new JSONArray();
            goodsTotal = new BigDecimal(0);
            // Each good is copied into printGoods and gets one display map in goodsItems, in the
            // picker's order.
            for (int i = 0; i < originalGoods.length(); i++) {
                JSONObject goods = originalGoods.getJSONObject(i);
                printGoods.put(goods);
                Map<String, String> itemMap = new HashMap<String, String>();
                int bagSale = goods.optInt("bagSale", 0);
                String goodsPrice = StringUtils.formatNumber(goods.optString("price"));
                String goodsQuantity = StringUtils.formatQuantity(goods.optString("quantity"));
                String goodsName = goods.optString("goodsName");
                String accessoryUnit = goods.optString("accessoryUnit");
                String primaryUnit = goods.optString("primaryUnit");
                String bulkUnit = goods.optString("bulkUnit");
                String packingQuantity = goods.optString("packingQuantity");
                String bulkQuantity = goods.optString("bulkQuantity");
                StringBuilder nameBuilder = new StringBuilder();
                StringBuilder priceBuilder = new StringBuilder();
                // Example: name Seed, packingQuantity 10, accessoryUnit kg, primaryUnit bag gives
                // "Seed(10 kg/bag)"; with bulkUnit box and bulkQuantity 5 it becomes "Seed(10
                // kg/bag × 5 bag/box)".
                if (!TextUtils.isEmpty(packingQuantity) && !TextUtils.isEmpty(accessoryUnit)) {
                    nameBuilder.append(goodsName).append("(")
                            .append(packingQuantity).append(" ").append(accessoryUnit).append("/").append(primaryUnit);
                    if (!TextUtils.isEmpty(bulkUnit)) {
                        nameBuilder.append(" × ").append(bulkQuantity).append(" ").append(primaryUnit).append("/").append(bulkUnit);
                    }
                    nameBuilder.append(")");
                    // When bagSale is 2 the price and quantity are shown per bulk unit, otherwise
                    // per primary unit.
                    String priceUnit = bagSale == 2 ? bulkUnit : primaryUnit;
                    priceBuilder.append(goodsPrice).append(" 元/").append(priceUnit).append(" × ").append(goodsQuantity).append(" ").append(priceUnit);
                } else {
                    nameBuilder.append(goodsName);
                    if (!TextUtils.isEmpty(primaryUnit)) {
                        nameBuilder.append("(").append(primaryUnit).append(")");
                    }
                    priceBuilder.append(goodsPrice).append(" 元").append(" × ").append(goodsQuantity);
                }
                StringBuilder pricePair = new StringBuilder();
                // The subtotal is computed with BigDecimal from the formatted strings: price 2.5
                // and quantity 4 give 10.0, with no floating-point rounding.
                pricePair.append("小计: ").append(StringUtils.formatMoney(new BigDecimal(goodsPrice).multiply(new BigDecimal(goodsQuantity)).toString())).append(" 元");
                itemMap.put("name", nameBuilder.toString());
                itemMap.put("outUnit", priceBuilder.toString());
                itemMap.put("price", pricePair.toString());
                // Uses the same product as the subtotal line, so the total always equals the sum
                // of the shown subtotals.
                goodsTotal = goodsTotal.add(new BigDecimal(goodsPrice).multiply(new BigDecimal(goodsQuantity)));
                itemMap.put("goodsmes", goods.toString());
                itemMap.put("itemId", goods.optString("itemId"));
                goodsItems.add(itemMap);
            }
            refreshGoodsItems();
            refreshOffsetViews();
        } catch (Exception e) {
            ToastUtil.showToast(activityContext, "数据加载失败");
        }
    }

    /**
     * Caches the row's child views so getView skips repeated findViewById calls when a row view is
     * reused.
     */
    public final class ItemViewHolder {
        LinearLayout itemView;
        TextView nameText;
        TextView unitText;
        TextView priceText;
        Button actionButton;
        LinearLayout outOrderLayout;
        TextView quantityText;
        TextView quantityHintText;
        TextView outOrderPriceText;
        TextView deleteText;
    }

    /**
     * Reads the activity's goodsItems directly, so whatever list that field holds is what the
     * ListView shows.
     */
    private class GoodsItemAdapter2 extends BaseAdapter {
        private LayoutInflater inflater;

        GoodsItemAdapter2(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // getItem and getItemId below return placeholder values; rows are looked up by
            // position in goodsItems instead.
            return goodsItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            // New row views are inflated and tagged with their holder; recycled ones reuse the
            // holder stored in the tag.
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = inflater.inflate(R.layout.activity_goodsinorderreturnstyle, null);
                holder.nameText = convertView.findViewById(R.id.goodsoutname);
                holder.unitText = convertView.findViewById(R.id.goodsoutUnit);
                holder.priceText = convertView.findViewById(R.id.goodsoutPrice);
                holder.actionButton = convertView.findViewById(R.id.goodsoutbtn);
                holder.outOrderLayout = convertView.findViewById(R.id.outorderll);
                holder.quantityText = convertView.findViewById(R.id.outorderquantity);
                holder.quantityHintText = convertView.findViewById(R.id.outorderquantity_hint);
                holder.outOrderPriceText = convertView.findViewById(R.id.outorderprice);
                holder.deleteText = convertView.findViewById(R.id.btn_delete);
                holder.itemView = convertView.findViewById(R.id.item_view);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            // Every view state is set on each call, since a recycled row may still show values
            // from a different item.
            holder.outOrderLayout.setVisibility(View.GONE);
            Map<String, String> itemData = goodsItems.get(position);
            holder.nameText.setText(itemData.get("name"));
            holder.unitText.setText(itemData.get("outUnit"));
            holder.unitText.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(itemData.get("price"));
            if (goodsItems.get(position).containsKey("outorderquantity")) {
                holder.quantityText.setText(itemData.get("outorderquantity"));
                holder.outOrderPriceText.setText(itemData.get("outorderprice"));
            }
            // Tapping a row reopens the goods picker with the current selection and openList set;
            // its result returns under REQUEST_GOODS and replaces all goods.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityContext, GoodsitemSelectActivity.class);
                    if (goodsJson != null) {
                        intent.putExtra("goods", goodsJson);
                    }
                    intent.putExtra("comefromgoodsinReturn", true);
                    intent.putExtra("supplierId",supplierId);
                    intent.putExtra("flag", 0x401);
                    intent.putExtra("openList", true);
                    startActivityForResult(intent, REQUEST_GOODS);
                }
            });
            holder.deleteText.setVisibility(View.VISIBLE);
            // Captures the row position at bind time; the adapter is rebuilt after every delete,
            // so the positions of the remaining rows are refreshed.
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    Map<String, String> currentItem = goodsItems.get(position);
                    // A row without a non-empty itemId is not removed, but the list and total are
                    // still redrawn below.
                    if (currentItem.containsKey("itemId")) {
                        String targetItemId = currentItem.get("itemId");
                        if (!TextUtils.isEmpty(targetItemId)) {
                            int count;
                            JSONArray newOriginalGoods = new JSONArray();
                            if (null != originalGoods) {
                                count = originalGoods.length();
                                for (int i = 0; i < count; i++) {
                                    try {
                                        JSONObject jsonObject = originalGoods.getJSONObject(i);
                                        if (null != jsonObject) {
                                            boolean hasItemId = jsonObject.has("itemId");
                                            // Keeps entries with no itemId and entries with a
                                            // different one; every entry matching the id is
                                            // dropped.
                                            if (!hasItemId || !targetItemId.equals(jsonObject.getString("itemId"))) {
                                                newOriginalGoods.put(jsonObject);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                originalGoods = newOriginalGoods;
                            }
                            JSONArray newPrintGoods = new JSONArray();
                            if (null != printGoods) {
                                count = printGoods.length();
                                for (int i = 0; i < count; i++) {
                                    try {
                                        JSONObject jsonObject = printGoods.getJSONObject(i);
                                        if (null != jsonObject) {
                                            boolean hasItemId = jsonObject.has("itemId");
                                            if (!hasItemId || !targetItemId.equals(jsonObject.getString("itemId"))) {
                                                newPrintGoods.put(jsonObject);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                printGoods = newPrintGoods;
                            }
                            // goodsItems, originalGoods, printGoods and goodsJson are all
                            // filtered, so the display, total, receipt and request stay
                            // consistent.
                            goodsItems.remove(position);
                            try {
                                // goodsJson is rebuilt from its own string rather than from
                                // originalGoods, so it keeps the picker's original entry format.
                                JSONArray currentGoodsArray = new JSONArray(goodsJson);
                                JSONArray updatedGoodsArray = new JSONArray();
                                if (currentGoodsArray.length() > 0) {
                                    count = currentGoodsArray.length();
                                    for (int i = 0; i < count; i++) {
                                        JSONObject jsonObject = currentGoodsArray.getJSONObject(i);
                                        if (null != jsonObject) {
                                            boolean hasItemId = jsonObject.has("itemId");
                                            if (!hasItemId || !targetItemId.equals(jsonObject.getString("itemId"))) {
                                                updatedGoodsArray.put(jsonObject);
                                            }
                                        }
                                    }
                                }
                                goodsJson = updatedGoodsArray.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Same visibility, count and height logic as refreshGoodsItems, except the
                    // total text is written later, after the recount.
                    if (goodsItems != null && goodsItems.size() > 0) {
                        goodsitemll.setVisibility(View.VISIBLE);
                        goodsItemAdapter = new GoodsItemAdapter2(activityContext);
                        goodsitemlistview.setAdapter(goodsItemAdapter);
                        goodsItemCount.setText("商品(" + goodsItems.size() + ")");
                        ListViewUtil.setListViewHeightByChildren(goodsitemlistview);
                        goodsitemlistview.setVisibility(View.VISIBLE);
                    } else {
                        goodsitemll.setVisibility(View.GONE);
                        goodsitemlistview.setVisibility(View.GONE);
                        goodsItemCount.setText("商品");
                    }
                    // Recomputed from the remaining originalGoods; if a price or quantity cannot
                    // be read, that entry counts as 0 × 0.
                    goodsTotal = new BigDecimal(0);
                    for (int i = 0; i < originalGoods.length(); i++) {
                        String price = "0";
                        String quantity = "0";
                        try {
                            JSONObject goods = originalGoods.getJSONObject(i);
                            price = StringUtils.formatNumber(goods.get("price").toString());
                            quantity = StringUtils.formatNumber(goods.get("quantity").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        goodsTotal = goodsTotal.add(new BigDecimal(price).multiply(new BigDecimal(quantity)));
                    }
                    // The offset and refund depend on the new total, so they are refreshed before
                    // the total text is written.
                    refreshOffsetViews();
                    totalAmount.setText(StringUtils.formatMoney(goodsTotal.toString()) + " 元");
                }
            });
            // Stores the position on the action button.
            holder.actionButton.setTag(position);
            return convertView;
        }
    }

    @Override
    public void onBackPressed() {
        // Any chosen supplier, any visible goods rows or any non-empty remark counts as unsaved
        // input and triggers the confirm dialog.
        boolean hasInput = (TextUtils.isEmpty(goodsInOrderName.getText()) &&
                goodsitemlistview.getChildCount() <= 0 && TextUtils.isEmpty(description.getText())) ? false : true;
        if (hasInput) {
            CommonDialog dialog = new CommonDialog();
            dialog.setContent(getString(R.string.order_cancel_tip));
            dialog.setLeftText("取消");
            dialog.setRightText("确定");
            dialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    // Confirming discards the bill by closing the screen; cancelling leaves the
                    // dialog closed and the form as it was.
                    finish();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
            DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
        } else {
            // With nothing entered, back closes the screen at once.
            super.onBackPressed();
        }
    }
}
