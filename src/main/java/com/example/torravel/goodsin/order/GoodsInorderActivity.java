/*
 * Builds and submits an incoming-goods order for one supplier, and can optionally print a receipt
 * for it. The supplier, the goods, the dates and the Bluetooth printer setup come back from child
 * screens through onActivityResult. Goods arrive as a JSON string and loadGoodsArray turns them
 * into three parallel collections: goodsArray for the request, printGoodsArray for the receipt and
 * goodsList for the list rows. refreshGoodsList sums the total and writes it into the paid-amount
 * box, and the text watcher on that box runs updateAmounts, which derives the prepayment offset,
 * the amount due and the debt, and shows or hides the payment rows. submitOrder checks the form,
 * fills billJson, posts the order and, on success, may print from billJson. onCreate has to bind
 * the views and listeners before it reads the intent extras.
 */
package com.example.torravel.goodsin.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.basis.supplier.SupplierListActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsout.order.GoodsitemSelectActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.user.bluetooth.BluetoothBaseActivity;
import com.example.torravel.user.bluetooth.BluetoothPrinter;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.bluetooth.ReceiptBuilder;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import com.example.torravel.model.TBConstants;

import app.utils.SimpleTextWatcher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.torravel.dian.GoodsItemBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state sits in the fields below, and the listeners and methods of this activity read
 * and write them directly, always on the UI thread except for the bean update in submitOrder.
 */
@SuppressLint("SetTextI18n")
public class GoodsInorderActivity extends BluetoothBaseActivity implements View.OnClickListener {

    /**
     * Each child screen started with startActivityForResult gets its own code here, and
     * onActivityResult switches on these codes to tell which result has arrived.
     */
    private static final int REQUEST_CODE_SUPPLIER = 1;
    private static final int REQUEST_CODE_ORDER_DATE = 2;
    private static final int REQUEST_CODE_GOODS_SELECT = 3;
    private static final int REQUEST_CODE_REFUND_DATE = 4;
    private static final int REQUEST_CODE_PRINT_CONNECTION = 6;

    /**
     * ButterKnife.bind in onCreate injects these view fields, so they stay null until then, and
     * every method that touches them has to run after that call.
     */
    @Bind(R.id.back_btn)
    Button backBtn;                      //返回
    @Bind(R.id.goodsitemlistbtn)
    Button goodsItemlistBtn;
    @Bind(R.id.add_goods)
    ImageView addGoodsIv;                //添加商品按钮
    @Bind(R.id.add_goods_by_scan)
    ImageView addGoodsByScanIv;                //扫一扫添加商品按钮
    @Bind(R.id.tv_goods_categories)
    TextView goodsCategoriesTv;          //商品数量
    @Bind(R.id.printtogglebtn)
    ToggleButton printtogglebtn;         //打印开关
    @Bind(R.id.goodsitemll)
    LinearLayout goodsitemLl;            //商品列表布局
    @Bind(R.id.goodsitemlistview)
    ListView goodsitemLv;                //商品显示列表
    @Bind(R.id.supplierll)
    LinearLayout supplierLl;             //选择供应商控件
    @Bind(R.id.supplier_name)
    TextView supplierNameTv;             //供应商姓名
    @Bind(R.id.outorderbilldate)
    TextView outorderbilldateTv;         //开单日期
    @Bind(R.id.outorderbilldate_iv)
    ImageView outorderbilldateIv;        //开单日期icon
    @Bind(R.id.offset_ll)
    LinearLayout offsetLl;               //预付款冲抵布局
    @Bind(R.id.offset_space)
    Space offsetSpace;                   //冲抵间距
    @Bind(R.id.fund_ll)
    LinearLayout fundLl;                 //资金布局
    @Bind(R.id.offset_value_tv)
    TextView offsetValueTv;              //可冲抵金额
    @Bind(R.id.payment_space)
    Space paymentSpace;                  //待付金额间距
    @Bind(R.id.payment_tv)
    TextView paymentTv;                  //待付金额
    @Bind(R.id.payment_ll)
    LinearLayout paymentLl;              //待付金额布局
    @Bind(R.id.actual_payment_ll)
    LinearLayout actualPaymentLl;        //实付控件布局
    @Bind(R.id.actual_payment_et)
    ClearableEditText actualPaymentEt;   //实付输入框
    @Bind(R.id.debt_ll)
    LinearLayout debtLl;                 //欠款控件布局
    @Bind(R.id.debt_tv)
    TextView debtTv;                     //欠款
    @Bind(R.id.save_btn)
    Button saveBtn;                      //保存按钮
    @Bind(R.id.totalAmount)
    TextView totalAmountTv;              //总金额
    @Bind(R.id.refund_remind_space)
    Space refundRemindSpace;             //应付款提醒间距
    @Bind(R.id.refund_remind_ll)
    LinearLayout refundRemindLl;         //应付款提醒布局
    @Bind(R.id.refund_remind_date_tv)
    TextView refundRemindDateTv;         //应付款提醒日期
    @Bind(R.id.refund_remind_tb)
    ToggleButton refundRemindTb;         //应付款提醒开关
    @Bind(R.id.offset_tb)
    ToggleButton offsetTb;               //可冲抵费用开关
    @Bind(R.id.refund_remind_tv)
    TextView refundRemindTv;             //应付款提醒
    @Bind(R.id.offset_tv)
    TextView offsetTv;                   //可冲抵费用
    @Bind(R.id.imprest_tv)
    TextView imprestTv;                  //预付款
    @Bind(R.id.due_tv)
    TextView dueTv;                      //应付款
    @Bind(R.id.remarks_content)
    ClearableEditText remarksContentEt;  //备注
    @Bind(R.id.remarks)
    LinearLayout remarksLl;              //备注布局
    @Bind(R.id.printer_connect_warning_rl)
    RelativeLayout printerConnectWarningRl;//连接打印机提醒


    /**
     * Holds one row map per goods line, with the keys itemId, batchNumber, inUnit, price and name,
     * and feeds the SimpleAdapter; loadGoodsArray appends to it in the same loop and order as
     * goodsArray.
     */
    private List<Map<String, String>> goodsList = new ArrayList<>();
    private SimpleAdapter goodsAdapter;
    /**
     * The sum of price × quantity over goodsArray, recomputed from zero on every refreshGoodsList
     * call.
     */
    private BigDecimal totalAmount = new BigDecimal(0);
    /**
     * The supplier's prepayment balance, read from the intent JSON or the supplier picker;
     * updateAmounts caps the offset at this value.
     */
    private BigDecimal advanceAccount = new BigDecimal(0);
    /**
     * Set by updateAmounts to the smaller of advanceAccount and totalAmount, so it is never more
     * than either.
     */
    private BigDecimal offsetAmount = new BigDecimal(0);
    /**
     * The supplier's existing payable balance, used only for the label in refreshPaymentLabels.
     */
    private BigDecimal payableAccount = new BigDecimal(0);
    /**
     * totalAmount minus offsetAmount while the offset toggle is on, otherwise totalAmount.
     */
    private BigDecimal billAmount = new BigDecimal(0);
    /**
     * billAmount minus creditAmount, floored at zero by updateAmounts.
     */
    private BigDecimal debtAmount = new BigDecimal(0);
    /**
     * The paid amount parsed from actualPaymentEt; an empty or non-numeric entry counts as zero.
     */
    private BigDecimal creditAmount = new BigDecimal(0);
    /**
     * The raw goods JSON string from the intent or the selection screen; it is sent back to the
     * selection screen and filtered again by removeGoodsItem.
     */
    private String goodsJson;
    /**
     * loadGoodsArray puts the same JSONObject into both arrays, so every entry here also carries
     * the print-only keys added after the first put.
     */
    private JSONArray goodsArray = new JSONArray();
    private JSONArray printGoodsArray = new JSONArray();
    /**
     * The order time in milliseconds; it is sent as orderDate in milliseconds and copied into
     * billJson as billDate in seconds.
     */
    private long orderTimestamp;
    /**
     * The payment-reminder time in milliseconds, sent as notifyDate after dividing by 1000.
     */
    private long refundRemindTime;
    /**
     * Rebuilt by submitOrder before the request is sent; printReceipt reads every receipt value
     * from it.
     */
    private JSONObject billJson;
    /**
     * Parsed from the "getgoodsinmes" extra, and only ever read by fillFromOrderJson.
     */
    private JSONObject supplierJson = null;
    private String supplierId;
    /**
     * Stays null until connectPrinter creates it, and printReceipt depends on that having
     * happened.
     */
    private BluetoothPrinter printer = null;
    private StringBuffer printBuffer = null;
    /**
     * Comes from the intent or the selection screen; submitOrder updates these beans in the local
     * database, and removeGoodsItem drops deleted ones.
     */
    private List<GoodsItemBean> selectedGoodsList;


    /**
     * Serves both offset_tb and refund_remind_tb and tells them apart by view id; the text turns
     * dark when checked and hint-coloured when not.
     */
    private CompoundButton.OnCheckedChangeListener offsetCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int tvColor = (isChecked ? activityContext.getResources().getColor(R.color.textcolor) :
                    activityContext.getResources().getColor(R.color.common_hint_color));
            switch (buttonView.getId()) {
                case R.id.offset_tb:
                    offsetTv.setTextColor(tvColor);
                    offsetValueTv.setTextColor(tvColor);
                    if (isChecked) {
                        // Uses the offsetAmount from the last updateAmounts run; for example, a
                        // total of 100 and an offset of 30 gives a bill of 70.
                        billAmount = totalAmount.subtract(offsetAmount);
                    } else {
                        billAmount = totalAmount;
                    }
                    // Writing the box fires amountTextWatcher, so updateAmounts recomputes the
                    // debt and the row visibility right after the toggle changes.
                    actualPaymentEt.setText(StringUtils.formatPrice(billAmount.toString()));
                    break;
                case R.id.refund_remind_tb:
                    //控制提醒日期的文字颜色与图标
                    refundRemindDateTv.setTextColor(tvColor);
                    refundRemindTv.setTextColor(tvColor);
                    int resBg = (isChecked ? R.drawable.ic_customer_comment :
                            R.drawable.ic_customer_default);
                    Drawable drawable = getResources().getDrawable(resBg);
                    // Converts 18dp to pixels. setCompoundDrawables needs bounds already set on
                    // the drawable, so setBounds must come before it.
                    int wh = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
                    drawable.setBounds(0, 0, wh, wh);
                    refundRemindDateTv.setCompoundDrawables(null, null, drawable, null);
                    break;
            }
        }
    };

    /**
     * Fires on every text change, including the programmatic setText calls in refreshGoodsList and
     * offsetCheckedListener, so all the amounts stay derived from the current box content.
     */
    private TextWatcher amountTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateAmounts();
        }
    };

    private CompoundButton.OnCheckedChangeListener printerCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The connection warning shows only while printing is switched on and BluetoothUtils
            // reports the saved device as not bonded.
            if (isChecked) {
                if (!BluetoothUtils.isSavedDeviceBonded()) {
                    printerConnectWarningRl.setVisibility(View.VISIBLE);
                } else {
                    printerConnectWarningRl.setVisibility(View.GONE);
                }
            } else {
                printerConnectWarningRl.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Reads the preselected beans and the optional order JSON, then sets the reminder toggle from
     * AppState. Because bindListeners has already run, setChecked fires offsetCheckedListener and
     * styles the reminder row.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("selectedList")) {
            selectedGoodsList = (List<GoodsItemBean>) getIntent().getSerializableExtra("selectedList");
        }
        String goodsinmes = intent.getStringExtra("getgoodsinmes");
        refundRemindTb.setChecked(AppState.isNotifyEnabled);
        // A JSON parse failure is only logged, so the form opens empty.
        if (goodsinmes != null) {
            try {
                supplierJson = new JSONObject(goodsinmes);
                fillFromOrderJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs only after the location permissions are granted. On a failed connect it records the
     * disconnected state and skips printing.
     */
    private void connectPrinter() {
        if (BluetoothUtils.isSavedDeviceBonded()) {
            printer = new BluetoothPrinter(this, AppState.printerAddress);
            if (!printer.connect()) {
                ToastUtil.showToast(activityContext, "蓝牙打印机连接失败");
                BluetoothPrinter.saveConnectState(this, false);
            } else {
                // By the time this runs, submitOrder has filled billJson, and printReceipt needs
                // it.
                printReceipt();
            }
        } else {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
        }
    }

    /**
     * 根据商品List刷新商品列表
     */
    private void refreshGoodsList() {
        if (goodsList != null && goodsList.size() > 0) {
            goodsCategoriesTv.setText("商品（" + goodsList.size() + "）");
        } else {
            goodsCategoriesTv.setText("商品");
        }
        totalAmount = new BigDecimal(0);
        if (goodsList.size() > 0) {
            goodsitemLl.setVisibility(View.VISIBLE);
            goodsAdapter = new SimpleAdapter(this, goodsList, R.layout.adapter_goodsin_goods_list,
                    new String[]{"name", "inUnit", "price"},
                    new int[]{R.id.goodsoutname, R.id.goodsoutUnit, R.id.goodsoutPrice}) {
                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    // Tapping a row does not edit it in place; it reopens the selection screen
                    // with its list open.
                    view.findViewById(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //item修改
                            openGoodsSelect(false, true);
                        }
                    });
                    // The captured position picks the goodsList row to delete, and itemId picks
                    // the JSON and bean entries.
                    final Map<String, String> itemMap = goodsList.get(position);
                    //删除该商品
                    View btnDelete = view.findViewById(R.id.btn_delete);
                    if (btnDelete != null) {
                        btnDelete.setVisibility(View.VISIBLE);
                        btnDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemMap.containsKey("itemId")) {
                                    String itemId = itemMap.get("itemId");
                                    if (!TextUtils.isEmpty(itemId)) {
                                        removeGoodsItem(itemId, position);
                                    }
                                }
                            }
                        });
                    }
                    // The batch line is shown only when the row has a non-empty batchNumber.
                    TextView tvBatchNumber = view.findViewById(R.id.producing_date_tv);
                    if (tvBatchNumber != null) {
                        if (!TextUtils.isEmpty(itemMap.get("batchNumber"))) {
                            tvBatchNumber.setVisibility(View.VISIBLE);
                            tvBatchNumber.setText("生产日期/生产批号：" + itemMap.get("batchNumber"));
                        } else {
                            tvBatchNumber.setVisibility(View.GONE);
                        }
                    }
                    return view;
                }
            };
            // Entries without both price and quantity add nothing to the total. For example, price
            // "12.5" with quantity "4" adds 50.
            if (goodsArray != null && goodsArray.length() > 0) {
                for (int index = 0; index < goodsArray.length(); index++) {
                    JSONObject item = null;
                    try {
                        item = goodsArray.getJSONObject(index);
                        if (item != null && item.has("price") && item.has("quantity")) {
                            totalAmount = totalAmount.add(new BigDecimal(item.getString("price")).multiply(new BigDecimal(item.getString("quantity"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            goodsitemLv.setAdapter(goodsAdapter);
            ListViewUtil.setListViewHeightByChildren(goodsitemLv);
        } else {
            // With no goods, totalAmount stays zero, so the box below is set to the formatted
            // zero.
            goodsitemLl.setVisibility(View.GONE);
        }
        totalAmountTv.setText(StringUtils.formatPrice(totalAmount.toString()) + " 元");
        actualPaymentEt.setText(StringUtils.formatPrice(totalAmount.toString()));
    }

    /**
     * Sets the order time to now and syncs the print toggle from AppState. It runs after
     * readIntentExtras, so the payment labels already reflect the supplier data from the intent.
     */
    private void initDefaultDates() {
        long billDate = System.currentTimeMillis();
        orderTimestamp = billDate;
        outorderbilldateTv.setText(DateFormats.dateTimeFormat.format(billDate));
        printtogglebtn.setChecked(AppState.isPrintEnabled);
        //设置默认的打印设置
        if (AppState.isPrintEnabled && !BluetoothUtils.isSavedDeviceBonded()) {
            printerConnectWarningRl.setVisibility(View.VISIBLE);
        } else {
            printerConnectWarningRl.setVisibility(View.GONE);
        }
        //设置默认的到期提醒日期
        long notifyDate = System.currentTimeMillis() + 2592000000L; // 加 30 天
        notifyDate = DateUtils.getDayStart(notifyDate);
        refundRemindTime = notifyDate;
        refundRemindDateTv.setText(DateFormats.dateFormat.format(notifyDate));
        refreshPaymentLabels();
    }

    /**
     * Fills the supplier and goods from supplierJson. getString throws if supplierName, supplierId
     * or goods is missing, which skips the remaining steps.
     */
    private void fillFromOrderJson() {
        try {
            supplierNameTv.setText(supplierJson.getString("supplierName"));
            supplierId = supplierJson.getString("supplierId");
            // The prepayment is set before loadGoodsArray so that the updateAmounts run it
            // triggers already sees it; a missing key counts as "0".
            advanceAccount = new BigDecimal(supplierJson.has("advanceAccount") ? supplierJson.optString("advanceAccount") : "0");
            payableAccount = new BigDecimal(supplierJson.has("payableAccount") ? supplierJson.optString("payableAccount") : "0");
            // This local offsetAmount hides the field and only decides whether the offset toggle
            // starts on.
            BigDecimal offsetAmount = new BigDecimal(supplierJson.has("offsetAmount") ? supplierJson.optString("offsetAmount") : "0");
            goodsArray = new JSONArray();
            printGoodsArray = new JSONArray();
            totalAmount = new BigDecimal(0);
            goodsJson = supplierJson.getString("goods");
            JSONArray goodsJsonArray = new JSONArray(goodsJson);
            loadGoodsArray(goodsJsonArray);
            // Turning the toggle on after loadGoodsArray lets the listener use the field
            // offsetAmount that updateAmounts has just computed from the loaded total.
            if (offsetAmount.doubleValue() > 0) {
                offsetTb.setChecked(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes all derived amounts and shows or hides the payment rows. Example: total 100,
     * advance 30, offset on, paid "50" gives offset 30, bill 70 and debt 20, so the reminder row
     * appears. With advance 150, the offset becomes 100 and the bill 0, which hides the paid and
     * debt rows.
     */
    private void updateAmounts() {
        String actualPayment = actualPaymentEt.getText().toString();
        if (TextUtils.isEmpty(actualPayment) || !StringUtils.isNumeric((CharSequence) actualPayment)) {
            creditAmount = new BigDecimal("0");
        } else {
            creditAmount = new BigDecimal(actualPayment);
        }
        BigDecimal offsetTemp;
        // Takes the smaller of advanceAccount and totalAmount, comparing the double values.
        if (advanceAccount.doubleValue() < totalAmount.doubleValue()) {
            offsetTemp = advanceAccount;
        } else {
            offsetTemp = totalAmount;
        }
        offsetAmount = new BigDecimal(offsetTemp.toString());
        if (offsetTb.isChecked()) {
            billAmount = totalAmount.subtract(offsetAmount);
        } else {
            billAmount = totalAmount;
        }
        debtAmount = billAmount.subtract(creditAmount);
        // Paying more than the bill gives no negative debt; paying 80 on a bill of 70 leaves the
        // debt at 0.
        if (debtAmount.doubleValue() < 0) {
            debtAmount = new BigDecimal("0");
        }
        // With a positive prepayment, the offset row appears once there is a total; without goods,
        // every payment row is hidden.
        if (advanceAccount.doubleValue() > 0) {
            if (totalAmount.doubleValue() > 0) {
                offsetLl.setVisibility(View.VISIBLE);
                offsetSpace.setVisibility(View.VISIBLE);
                String offsetValueText = StringUtils.formatPrice(offsetAmount.toString()) + " 元";
                offsetValueTv.setText(offsetValueText);
                if (offsetTb.isChecked()) {
                    paymentLl.setVisibility(View.VISIBLE);
                    paymentSpace.setVisibility(View.VISIBLE);
                    paymentTv.setText(StringUtils.formatPrice(billAmount.toString()) + " 元");
                    // When the offset covers the whole bill, nothing is left to pay, so the paid
                    // and debt rows are hidden.
                    if (billAmount.doubleValue() <= 0) {
                        actualPaymentLl.setVisibility(View.GONE);
                        debtLl.setVisibility(View.GONE);
                    } else {
                        actualPaymentLl.setVisibility(View.VISIBLE);
                        debtLl.setVisibility(View.VISIBLE);
                        debtTv.setText(StringUtils.formatPrice(debtAmount.toString()) + " 元");
                        if (debtAmount.doubleValue() > 0) {
                            refundRemindLl.setVisibility(View.VISIBLE);
                            refundRemindSpace.setVisibility(View.VISIBLE);
                        } else {
                            refundRemindLl.setVisibility(View.GONE);
                            refundRemindSpace.setVisibility(View.GONE);
                        }
                    }
                } else {
                    paymentLl.setVisibility(View.GONE);
                    // With the offset off, the bill equals the total, so this branch hides the
                    // paid and debt rows only when the total is not positive.
                    if (billAmount.doubleValue() <= 0) {
                        actualPaymentLl.setVisibility(View.GONE);
                        debtLl.setVisibility(View.GONE);
                    } else {
                        actualPaymentLl.setVisibility(View.VISIBLE);
                        debtLl.setVisibility(View.VISIBLE);
                        debtTv.setText(StringUtils.formatPrice(debtAmount.toString()) + " 元");
                        if (debtAmount.doubleValue() > 0) {
                            refundRemindLl.setVisibility(View.VISIBLE);
                            refundRemindSpace.setVisibility(View.VISIBLE);
                        } else {
                            refundRemindLl.setVisibility(View.GONE);
                            refundRemindSpace.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                offsetLl.setVisibility(View.GONE);
                offsetSpace.setVisibility(View.GONE);
                paymentLl.setVisibility(View.GONE);
                paymentSpace.setVisibility(View.GONE);
                actualPaymentLl.setVisibility(View.GONE);
                debtLl.setVisibility(View.GONE);
                refundRemindLl.setVisibility(View.GONE);
                refundRemindSpace.setVisibility(View.GONE);
            }
        } else {
            // With goods present, the payment input and debt rows are shown.
            if (totalAmount.doubleValue() > 0) {
                offsetLl.setVisibility(View.GONE);
                paymentLl.setVisibility(View.GONE);
                actualPaymentLl.setVisibility(View.VISIBLE);
                debtLl.setVisibility(View.VISIBLE);
                debtTv.setText(StringUtils.formatPrice(debtAmount.toString()) + " 元");
                if (debtAmount.doubleValue() > 0) {
                    refundRemindLl.setVisibility(View.VISIBLE);
                    refundRemindSpace.setVisibility(View.VISIBLE);
                } else {
                    refundRemindLl.setVisibility(View.GONE);
                    refundRemindSpace.setVisibility(View.GONE);
                }
            } else {
                // With no prepayment and no goods, every payment row is hidden.
                offsetLl.setVisibility(View.GONE);
                paymentLl.setVisibility(View.GONE);
                paymentSpace.setVisibility(View.GONE);
                actualPaymentLl.setVisibility(View.GONE);
                debtLl.setVisibility(View.GONE);
                refundRemindLl.setVisibility(View.GONE);
                refundRemindSpace.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for the location permissions that BluetoothUtils lists. When they are granted it
     * connects and prints; when they are denied it only shows a toast.
     */
    private void requestBluetoothPermission() {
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
     * 保存订单
     */
    private void submitOrder() {
        if (TextUtils.isEmpty(supplierNameTv.getText().toString())) {
            ToastUtil.showToast(activityContext, "请选择供应商");
            return;
        }
        if (goodsArray.length() == 0) {
            ToastUtil.showToast(activityContext, "请选择商品");
            return;
        }
        // An empty paid box blocks saving only while its row is visible; when the row is hidden,
        // creditAmount is treated as zero.
        if (actualPaymentLl.getVisibility() == View.VISIBLE &&
                TextUtils.isEmpty(actualPaymentEt.getText().toString())) {
            ToastUtil.showToast(activityContext, "请输入实付金额");
            return;
        }
        // Both sides pass through StringUtils.formatPriceValue and parseDouble before the
        // comparison, so the formatted values are compared rather than the raw BigDecimals.
        if (paymentLl.getVisibility() == View.VISIBLE && billAmount.doubleValue() > 0) {
            if (StringUtils.parseDouble(StringUtils.formatPriceValue(creditAmount.doubleValue())) > StringUtils.parseDouble(StringUtils.formatPriceValue(billAmount.doubleValue()))) {
                ToastUtil.showToast(activityContext, "实付应小于等于待付金额");
                return;
            }
        }
        // The paid amount can never be more than the total, whether or not the offset applies.
        if (StringUtils.parseDouble(StringUtils.formatPriceValue(creditAmount.doubleValue())) > StringUtils.parseDouble(StringUtils.formatPriceValue(totalAmount.doubleValue()))) {
            ToastUtil.showToast(activityContext, "实付应小于等于合计金额");
            return;
        }

        showLoading();

        final int bizType;
        //有冲抵或欠款时单据类型为2
        if (offsetTb.isChecked() && offsetAmount.doubleValue() > 0 ||
                debtAmount.doubleValue() > 0) {
            bizType = 2;
        } else {
            bizType = 1;
        }

        // billJson exists only for the receipt. If building it fails, a toast is shown but the
        // order is still submitted.
        try {
            billJson = new JSONObject();
            billJson.put("supplierName", supplierNameTv.getText().toString());
            billJson.put("totalAmount", totalAmount);
            billJson.put("billType", bizType);
            billJson.put("billDate", orderTimestamp / 1000);
            billJson.put("description", remarksContentEt.getText().toString());
            billJson.put("printgoods", printGoodsArray.toString());
            // putPaymentFields adds only the settlement keys that match the rows on screen, and
            // printReceipt prints only those keys.
            putPaymentFields(billJson);
        } catch (Exception e1) {
            ToastUtil.showToast(activityContext, "打印内容错误");
        }

        //更新选中商品的数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!ListUtils.isEmpty(selectedGoodsList)) {
                    LocalDataManager manager = LocalDataManager.getInstance(activityContext);
                    for (GoodsItemBean item : selectedGoodsList) {
                        item.setChoiceNum(item.getChoiceNum() + 10);
                        item.setBeginningOfPeriod("true");
                        manager.updateGoodsItem(item);
                    }
                }
            }
        }).start();

        // The save button stays disabled until either callback runs, which blocks a second submit
        // while the request is in flight.
        saveBtn.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("storeId", AppState.storeId);
        params.put("supplierId", supplierId);
        params.put("supplierName", supplierNameTv.getText().toString());
        params.put("totalAmount", totalAmount);
        params.put("billType", bizType);
        params.put("orderDate", orderTimestamp);
        // The offset is sent only while its toggle is on; otherwise zero is sent, even when
        // offsetAmount is positive.
        params.put("offsetAmount", offsetTb.isChecked() ? offsetAmount : new BigDecimal(0));
        params.put("creditAmount", creditAmount);
        params.put("payableAmount", debtAmount);
        params.put("billAmount", billAmount);
        params.put("orderStatus", 1);
        params.put("description", remarksContentEt.getText().toString());
        params.put("goods", goodsArray.toString());
        // The reminder is active (notifyStatus 1) only when its toggle is on and there is debt;
        // notifyDate is sent in seconds either way.
        params.put("notifyDate", refundRemindTime / 1000);
        params.put("notifyStatus", (refundRemindTb.isChecked() && debtAmount.doubleValue() > 0 ? 1 : 0));
        params.put("serviceContext","{}");

        ApiClient.requestDefault("goodsinorder", "add-goods-in-order-with-account", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String e) {
                dismissLoading();
                saveBtn.setEnabled(true);
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(e, activityContext, "保存失败"));
            }

            @Override
            public void onSuccess(String value) {
                dismissLoading();
                saveBtn.setEnabled(true);
                // ApiException.checkResponse throws on an error response, which shows its message
                // and keeps the screen open; a JSONException goes through onError instead.
                try {
                    ApiException.checkResponse(value, activityContext);
                    Intent intent = new Intent();
                    intent.putExtra("issuccess", true);
                    setResult(Activity.RESULT_OK, intent);
                    ToastUtil.showToast(GoodsInorderActivity.this, "开单成功");
                    // The print toggle is checked after the result is set but before finish(), so
                    // the permission request and the printing start as the screen closes.
                    if (printtogglebtn.getVisibility() == View.VISIBLE && printtogglebtn.isChecked()) {
                        requestBluetoothPermission();
                    }
                    EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_GOODSIN_LIST));
                    finish();
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onPrinterDisconnected() {
        super.onPrinterDisconnected();
        printerConnectWarningRl.setVisibility(View.VISIBLE);
    }

    /**
     * The prepayment and payable labels use the theme colour when positive and the default text
     * colour otherwise.
     */
    private void refreshPaymentLabels() {
        if (advanceAccount.doubleValue() > 0) {
            imprestTv.setTextColor(getResources().getColor(R.color.the_theme_color));
        } else {
            imprestTv.setTextColor(getResources().getColor(R.color.textcolor_333));
        }
        imprestTv.setText("预付款 " + StringUtils.formatPrice(advanceAccount.toString()) + " 元");
        if (payableAccount.doubleValue() > 0) {
            dueTv.setTextColor(getResources().getColor(R.color.the_theme_color));
        } else {
            dueTv.setTextColor(getResources().getColor(R.color.textcolor_333));
        }
        dueTv.setText("应付款 " + StringUtils.formatPrice(payableAccount.toString()) + " 元");
    }

    /**
     * 生成进货单据内容并发送到蓝牙打印机
     */
    public String printReceipt() {
        try {
            printBuffer = new StringBuffer();
            ReceiptBuilder builder = new ReceiptBuilder();
            // A printSize of 1 selects the large-title path, and any other value takes the normal
            // title path.
            if (AppState.printSize != 1) {
                builder.appendTitle(AppState.storeAddress + "进货单据", false, printBuffer);
                printer.sendCommand(4);
                printer.printText(printBuffer.toString());
                printer.sendCommand(0);
                printBuffer = new StringBuffer();
            } else {
                builder.appendLargeTitle(AppState.storeAddress + "进货单据", false, printBuffer);
                printer.sendCommand(14);
                printer.sendCommand(15);
                printer.printText(printBuffer.toString());
                printBuffer = new StringBuffer();
                printer.sendCommand(0);
            }
            builder.appendBlankLines(1, printBuffer);
            Date date = new Date(billJson.getLong("billDate") * 1000);
            builder.appendLine("开单日期:" + DateFormats.dateTimeFormat.format(date), printBuffer);
            builder.appendLine("开单人:" + AppState.userName, printBuffer);
            builder.appendTitle("供应商信息", true, printBuffer);
            builder.appendLine("供应商名称:" + billJson.getString("supplierName"), printBuffer);
            builder.appendTitle("商品信息", true, printBuffer);
            builder.appendGoodsHeader(false, printBuffer);
            builder.appendDivider(true, printBuffer);
            builder.appendGoods(printBuffer, billJson.get("printgoods").toString(), false);
            builder.appendDivider(true, printBuffer);
            builder.appendTotal("合计金额:" + StringUtils.formatPrice(billJson.getString("totalAmount")) + " 元", printBuffer);

            // The settlement section appears only when putPaymentFields wrote at least one of its
            // keys. For example, a fully paid order with no prepayment prints no settlement
            // section.
            boolean hasPayment = billJson.has("billAmount") || billJson.has("creditAmount") || billJson.has("debt");
            if (hasPayment) {
                builder.appendTitle("结账信息", true, printBuffer);
                if (billJson.has("imprestOffset")) {
                    builder.appendLine("预付款冲抵:" + StringUtils.formatPrice(billJson.optString("imprestOffset")) + " 元", printBuffer);
                }
                if (billJson.has("billAmount")) {
                    builder.appendLine("待付金额:" + StringUtils.formatPrice(billJson.optString("billAmount")) + " 元", printBuffer);
                }
                if (billJson.has("creditAmount")) {
                    builder.appendLine("实付:" + StringUtils.formatPrice(billJson.optString("creditAmount")) + " 元", printBuffer);
                }
                if (billJson.has("debt")) {
                    builder.appendLine("欠款:" + StringUtils.formatPrice(billJson.optString("debt")) + " 元", printBuffer);
                }
            }

            // The remarks section is skipped when the description is an empty string.
            if (!billJson.getString("description").equals("")) {
                builder.appendTitle("备注", true, printBuffer);
                builder.appendLine(billJson.getString("description"), printBuffer);
            }
            builder.appendTitle("店铺信息", true, printBuffer);
            builder.appendLine("店名:" + AppState.storeAddress, printBuffer);
            builder.appendLine("联系方式:" + AppState.shopKeeperNumber, printBuffer);
            builder.appendLine("地址:" + AppState.storeAddress, printBuffer);
            builder.appendTitle(getString(R.string.print_tips), false, printBuffer);
            builder.appendBlankLines(4, printBuffer);
            printer.printText(printBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printBuffer.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SUPPLIER:
                    supplierNameTv.setText(data.getExtras().getString("storeUserName"));
                    supplierId = data.getExtras().getString("supplierId");
                    // The doubles are converted through their decimal string form, so a value such
                    // as 0.1 becomes exactly 0.1.
                    this.advanceAccount = BigDecimal.valueOf(data.getDoubleExtra("advanceAccount", 0));
                    this.payableAccount = BigDecimal.valueOf(data.getDoubleExtra("payableAccount", 0));

                    refreshPaymentLabels();
                    updateAmounts();
                    break;
                case REQUEST_CODE_ORDER_DATE:
                    // If the picker returns no time, the previous order time stays.
                    orderTimestamp = data.getLongExtra("timelong", orderTimestamp);
                    outorderbilldateTv.setText(DateFormats.dateTimeFormat.format(orderTimestamp));
                    break;
                case REQUEST_CODE_GOODS_SELECT:
                    // Replaces the current goods with the returned set.
                    loadGoodsFromIntent(data);
                    break;
                case REQUEST_CODE_REFUND_DATE:
                    // If no time is returned, the previous reminder time stays.
                    refundRemindTime = data.getLongExtra("timelong", refundRemindTime);
                    refundRemindDateTv.setText(DateFormats.dateFormat.format(refundRemindTime));
                    break;
                case REQUEST_CODE_PRINT_CONNECTION:
                    // Coming back from the printer setup screen hides the warning without checking
                    // the bond again.
                    printerConnectWarningRl.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        final CommonDialog dialog = new CommonDialog();
        dialog.setContent(getString(R.string.order_cancel_tip));
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                finish();
            }

            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {

            }
        });
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_btn:
            // The goods-list button also goes through the leave confirmation.
            case R.id.goodsitemlistbtn:
                onBackPressed();
                break;
            case R.id.supplierll:
                //选择供应商
                Intent supplier = new Intent(this, SupplierListActivity.class);
                supplier.putExtra("comefromgoodsinorder", true);
                supplier.putExtra("finishAfterChoose", true);
                supplier.putExtra("showImportBtn", false);
                startActivityForResult(supplier, REQUEST_CODE_SUPPLIER);
                break;
            case R.id.add_goods:
            case R.id.tv_goods_categories:
                openGoodsSelect(false, false);
                break;
            case R.id.add_goods_by_scan:
                openGoodsSelect(true, false);
                break;
            case R.id.outorderbilldate_iv:
            case R.id.outorderbilldate:
                intent = new Intent(activityContext, DataTimeSelect.class);
                intent.putExtra("dateTime", orderTimestamp);
                intent.putExtra("beforeTodayLimit", true);
                intent.putExtra("keepCurrentTime", true);
                startActivityForResult(intent, REQUEST_CODE_ORDER_DATE);
                break;
            case R.id.refund_remind_date_tv:
                // The reminder date opens only while the reminder toggle is on.
                if (refundRemindTb.isChecked()) {
                    intent = new Intent(activityContext, DataTimeSelect.class);
                    intent.putExtra("dateTime", refundRemindTime);
                    intent.putExtra("todayLimit", true);
                    startActivityForResult(intent, REQUEST_CODE_REFUND_DATE);
                }
                break;
            case R.id.refund_remind_tv:
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setTitle("提示");
                dialog.setContent("账款到期时，系统将通过“我的消息”和短信渠道给予开单人提醒");
                dialog.setDismissable(false);
                dialog.hideLeftButton();
                // The cast assumes activityContext is this FragmentActivity.
                DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
                break;
            case R.id.save_btn:
                submitOrder();
                break;
            case R.id.printer_connect_warning_rl:
                Intent intent3 = new Intent(activityContext, PrintConnectionActivity.class);
                startActivityForResult(intent3, REQUEST_CODE_PRINT_CONNECTION);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsinorder);
        ButterKnife.bind(this);
        bindListeners();
        readIntentExtras();
        initDefaultDates();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        backBtn.setOnClickListener(this);
        goodsItemlistBtn.setOnClickListener(this);
        addGoodsIv.setOnClickListener(this);
        addGoodsByScanIv.setOnClickListener(this);
        supplierLl.setOnClickListener(this);
        outorderbilldateTv.setOnClickListener(this);
        outorderbilldateIv.setOnClickListener(this);
        goodsCategoriesTv.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        printtogglebtn.setOnClickListener(this);
        refundRemindDateTv.setOnClickListener(this);
        refundRemindTv.setOnClickListener(this);

        offsetTb.setOnCheckedChangeListener(offsetCheckedListener);
        // The reminder toggle shares the offset listener, which switches on the view id.
        refundRemindTb.setOnCheckedChangeListener(offsetCheckedListener);

        actualPaymentEt.addTextChangedListener(amountTextWatcher);

        printerConnectWarningRl.setOnClickListener(this);
        printtogglebtn.setOnCheckedChangeListener(printerCheckedListener);
    }

    /**
     * Removes one goods line. Every entry with that itemId is dropped from selectedGoodsList,
     * goodsArray, printGoodsArray and goodsJson, while goodsList loses only the row at position.
     * An entry that fails to parse is also left out of the rebuilt arrays.
     */
    private void removeGoodsItem(String itemId, int position) {
        if (selectedGoodsList != null) {
            Iterator<GoodsItemBean> iterator = selectedGoodsList.iterator();
            while (iterator.hasNext()) {
                GoodsItemBean bean = iterator.next();
                if (bean != null && itemId.equals(bean.getItemId())) {
                    iterator.remove();
                }
            }
        }
        boolean find;
        JSONArray temp = new JSONArray();
        if (goodsArray != null) {
            for (int index = 0; index < goodsArray.length(); index++) {
                try {
                    JSONObject item = goodsArray.getJSONObject(index);
                    find = false;
                    if (item != null && item.has("itemId")) {
                        if (itemId.equals(item.getString("itemId"))) {
                            find = true;
                        }
                    }
                    if (!find) {
                        temp.put(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            goodsArray = temp;
        }
        temp = new JSONArray();
        if (printGoodsArray != null) {
            for (int index = 0; index < printGoodsArray.length(); index++) {
                try {
                    JSONObject item = printGoodsArray.getJSONObject(index);
                    find = false;
                    if (item != null && item.has("itemId")) {
                        if (itemId.equals(item.getString("itemId"))) {
                            find = true;
                        }
                    }
                    if (!find) {
                        temp.put(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            printGoodsArray = temp;
        }
        goodsList.remove(position);
        try {
            // Filtering goodsJson keeps the selection screen in step with the deletion when it
            // reopens.
            JSONArray oldArray = new JSONArray(goodsJson);
            temp = new JSONArray();
            if (oldArray.length() > 0) {
                for (int index = 0; index < oldArray.length(); index++) {
                    JSONObject item = oldArray.getJSONObject(index);
                    find = false;
                    if (item != null && item.has("itemId")) {
                        if (itemId.equals(item.getString("itemId"))) {
                            find = true;
                        }
                    }
                    if (!find) {
                        temp.put(item);
                    }
                }
            }
            goodsJson = temp.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Refreshing recomputes the total and resets the paid amount to it.
        refreshGoodsList();
    }

    /**
     * Does nothing unless the result has a "goods" extra. If it does, all goods collections are
     * cleared and rebuilt from the returned JSON instead of being merged with the current ones.
     */
    private void loadGoodsFromIntent(Intent data) {
        if (data.hasExtra("goods")) {
            try {
                selectedGoodsList = (List<GoodsItemBean>) data.getSerializableExtra("selectedList");
                goodsArray = new JSONArray();
                goodsList = new ArrayList<>();
                goodsJson = data.getExtras().getString("goods");
                JSONArray goodsJsonArray = new JSONArray(goodsJson);
                printGoodsArray = new JSONArray();
                loadGoodsArray(goodsJsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the current goodsJson, when there is one, so the selection screen starts from the
     * existing lines; the scan and detail flags choose how it opens.
     */
    private void openGoodsSelect(boolean isOpenScan, boolean isOpenDetail) {
        Intent goods = new Intent(activityContext, GoodsitemSelectActivity.class);
        if (goodsJson != null) {
            goods.putExtra("goods", goodsJson);
        }
        goods.putExtra("comefromgoodsin", true);
        goods.putExtra("flag", TBConstants.TBMES_NUMBER_INORDER);  //进货
        goods.putExtra("finishAfterChoose", true);
        goods.putExtra("showScanArea", isOpenScan);
        goods.putExtra("openList", isOpenDetail);
        startActivityForResult(goods, REQUEST_CODE_GOODS_SELECT);
    }

    /**
     * Parses the paid box again, the same way updateAmounts does, and writes only the settlement
     * keys that match the visible rows. Example: no prepayment, total 100, paid 60 gives
     * creditAmount 60 and debt 40, while paid 100 writes nothing. The other amounts come from the
     * last updateAmounts run.
     */
    private void putPaymentFields(JSONObject json) throws JSONException {
        String actualPayment = actualPaymentEt.getText().toString();
        if (TextUtils.isEmpty(actualPayment) || !StringUtils.isNumeric((CharSequence) actualPayment)) {
            creditAmount = new BigDecimal("0");
        } else {
            creditAmount = new BigDecimal(actualPayment);
        }
        if (advanceAccount.doubleValue() > 0) {
            if (totalAmount.doubleValue() > 0) {
                if (offsetTb.isChecked()) {
                    json.put("imprestOffset", offsetAmount);
                    json.put("billAmount", billAmount);
                    if (billAmount.doubleValue() > 0) {
                        json.put("creditAmount", creditAmount);
                        json.put("debt", debtAmount);
                    }
                } else {
                    if (debtAmount.doubleValue() > 0) {
                        json.put("creditAmount", creditAmount);
                        json.put("debt", debtAmount);
                    }
                }
            }
        } else {
            if (totalAmount.doubleValue() > 0 && debtAmount.doubleValue() > 0) {
                json.put("creditAmount", creditAmount);
                json.put("debt", debtAmount);
            }
        }
    }

    /**
     * Turns each goods JSON entry into a request object, a print object and a display row, then
     * refreshes once at the end. A missing itemId makes json.get throw, which leaves the earlier
     * entries added and skips the refresh.
     */
    private void loadGoodsArray(JSONArray jsonArray) throws JSONException {
        JSONObject json;
        String name;
        String price;
        String quantity;
        for (int index = 0; index < jsonArray.length(); index++) {
            json = new JSONObject(jsonArray.get(index).toString());
            // A bagSale of 2 makes the line use bulkUnit; any other value uses primaryUnit.
            int bagSale = json.optInt("bagSale");
            // A missing price defaults to "0" and a missing quantity to "1", and both pass through
            // StringUtils.formatNumber.
            price = StringUtils.formatNumber(json.optString("price", "0"));
            quantity = StringUtils.formatNumber(json.optString("quantity", "1"));
            name = json.optString("goodsName", "");
            String accessoryUnit = json.optString("accessoryUnit", "");
            String primaryUnit = json.optString("primaryUnit", "");
            String bulkUnit = json.optString("bulkUnit", "");
            String packingQuantity = json.optString("packingQuantity", "0");
            String bulkQuantity = json.optString("bulkQuantity", "0");

            String goodsUnit = primaryUnit;
            if (bagSale == 2) {
                goodsUnit = bulkUnit;
            }

            // This local goodsJson hides the field of the same name.
            JSONObject goodsJson = new JSONObject();
            goodsJson.put("itemId", json.get("itemId").toString());
            goodsJson.put("price", price);
            goodsJson.put("quantity", quantity);
            goodsJson.put("type", 2);
            goodsJson.put("bagSale", bagSale);
            goodsJson.put("batchNumber", json.optString("batchNumber", ""));
            goodsArray.put(goodsJson);

            //打印内容
            goodsJson.put("inUnit", goodsUnit);
            goodsJson.put("goodsName", name);
            goodsJson.put("outUnit", goodsUnit);
            goodsJson.put("accessoryUnit", accessoryUnit);
            goodsJson.put("primaryUnit", primaryUnit);
            goodsJson.put("packingQuantity", packingQuantity);
            goodsJson.put("bulkUnit", bulkUnit);
            goodsJson.put("bulkQuantity", bulkQuantity);
            printGoodsArray.put(goodsJson);

            Map<String, String> item = new HashMap<>();
            item.put("itemId", goodsJson.optString("itemId"));
            item.put("batchNumber", json.optString("batchNumber", ""));

            StringBuilder unitBuilder = new StringBuilder();
            StringBuilder priceBuilder = new StringBuilder();
            StringBuilder nameBuilder = new StringBuilder();
            // When anyEmpty(packingQuantity, accessoryUnit) is true, the row shows a plain "price
            // 元 × quantity" line. A key missing from the JSON defaults packingQuantity to "0", so
            // this branch mostly depends on whether the values present are empty.
            if (GoodsItemUtils.anyEmpty(packingQuantity, accessoryUnit)) {
                unitBuilder.append(price).append(" 元").append(" × ").append(quantity);
                priceBuilder.append("小计: ").append(StringUtils.formatPrice(new BigDecimal(price).multiply(new BigDecimal(quantity)).toString())).append(" 元");
                nameBuilder.append(name);
                if (!TextUtils.isEmpty(primaryUnit)) {
                    nameBuilder.append("(").append(primaryUnit).append(")");
                }
            } else {
                // Example: price 20, quantity 3, unit "box", packing 10 kg per bag and 5 bags per
                // box gives "20 元/box × 3 box", a subtotal of 60 and the name "Name(10 kg/bag ×
                // 5bag/box)".
                unitBuilder.append(price).append(" 元/").append(goodsUnit).append(" × ").append(quantity).append(" ").append(goodsUnit);
                priceBuilder.append("小计: ").append(StringUtils.formatPrice(new BigDecimal(price).multiply(new BigDecimal(quantity)).toString())).append(" 元");
                nameBuilder.append(name).append("(").append(packingQuantity).append(" ").append(accessoryUnit).append("/").append(primaryUnit);
                if (!TextUtils.isEmpty(bulkUnit)) {
                    nameBuilder.append(" × ").append(bulkQuantity).append(primaryUnit).append("/").append(bulkUnit);
                }
                nameBuilder.append(")");
            }
            item.put("inUnit", unitBuilder.toString());
            item.put("price", priceBuilder.toString());
            item.put("name", nameBuilder.toString());
            goodsList.add(item);
        }
        refreshGoodsList();
    }



}
