/*
 * Builds and saves a presell order. readIntent fills the customer, goods and bill date from the
 * extras, initViews shows them (and, when editing, the saved discount, deposit and note), and
 * refreshGoodsAndTotal lists the goods and sums their total. Any edit to the discount or deposit
 * reruns updateAmounts, so the payable, bill and final-payment labels always follow the fields.
 * The goods and date pickers report back through onActivityResult, which replaces the goods list
 * or the bill date. saveOrder checks the input, posts an add or update request, then broadcasts
 * PRE_SELL_UPDATE, prints if asked and closes the screen.
 */
package com.example.kingnew.presell;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.goodsout.order.GoodsitemSelectActivity;
import com.example.kingnew.service.PrintIntentService;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.PreSellOrderDetailBean;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myadapter.GoodsOutListAdapter3;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.model.TBConstants;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens or edits a presell order: the customer and goods come in "copyOrder" (customer fields and
 * the goods array) from the goods or customer picker, or from PresellDetailActivity with "isEdit",
 * "presellId", "outorderbilldatelong" and the order in "PreSellOrderDetailBeanData". The payable
 * amount is the goods total less the discount; the deposit taken now is part of it and the rest is
 * the final payment still to collect.
 */
public class PresellActivity extends BaseActivity {

    Button idBtnback;
    TextView actionbarTitle;
    Button closeBtn;
    RelativeLayout actionBar;
    TextView customeruser;
    TextView accountbalance;
    ImageView customeruserview;
    LinearLayout customeruserLl;
    TextView goodsitemselect;
    ImageView goodsitemselectview;
    LinearLayout goodsitemselectLl;
    ListView goodsitemlistview;
    LinearLayout goodsitemll;
    TextView totalAmount;
    ImageView addGoodsByScan;
    TextView addGoods;
    ClearableEditText discountAmount;
    TextView billAmount;
    TextView amountPayableTv;
    ClearableEditText downPaymentTv;
    TextView finalPaymentTv;
    TextView descriptionTv;
    TextView descriptionTv2;
    ToggleButton descriptionToogleBtn;
    ClearableEditText description;
    ToggleButton printtogglebtn;
    RelativeLayout printerConnectWarningRl;
    TextView outorderpeople;
    TextView outOrderBillDateTv;
    ImageView outOrderBillDateIv;
    ScrollView scrollView;
    Button linkToReceiptBtn;
    Button goodsitemsave;
    Button goodsitemsaveandadd;

    /**
     * These request codes tell onActivityResult which picker is returning, so each must stay
     * distinct.
     */
    private static final int REQUEST_GOODS = 1;
    private static final int REQUEST_ORDER_DATE = 2;

    private boolean isEdit = false;
    private String presellId;
    /**
     * Held in epoch milliseconds for display and for the date picker, but sent to the server in
     * seconds.
     */
    private long billDate;
    /**
     * Starts as an empty bean so copyOrder can fill it when no customerListBean extra is passed;
     * when both extras are present, the copyOrder values overwrite the bean's fields.
     */
    private CustomerListBean customer = new CustomerListBean();
    /**
     * Always replaced as a whole by setGoods and never edited in place.
     */
    private List<SelectedGoodsItemBean> goodsItems = new ArrayList<>();
    /**
     * Sum of price × quantity over goodsItems, recomputed only in refreshGoodsAndTotal; getPayable
     * and saveOrder both read it.
     */
    private BigDecimal total = BigDecimal.ZERO;
    /**
     * Set just before the save request and cleared in both of its callbacks, so repeated taps
     * during a request are ignored.
     */
    private boolean saving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presell);
        ButterKnife.bind(this);
        // readIntent must run before initViews, which reads isEdit, customer and billDate from it.
        readIntent();
        initViews();
        // Listeners are attached only after initViews has filled the discount and deposit fields,
        // so restoring them does not run updateAmounts while total is still zero;
        // refreshGoodsAndTotal then runs it once with the real total.
        bindListeners();
        refreshGoodsAndTotal();
    }

    private void readIntent() {
        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra("isEdit", false);
        presellId = intent.getStringExtra("presellId");
        // With no extra, a new order is dated now.
        billDate = intent.getLongExtra("outorderbilldatelong", System.currentTimeMillis());
        if (intent.hasExtra("customerListBean")) {
            customer = (CustomerListBean) intent.getSerializableExtra("customerListBean");
        }
        String copyOrder = intent.getStringExtra("copyOrder");
        if (!TextUtils.isEmpty(copyOrder)) {
            try {
                JSONObject order = new JSONObject(copyOrder);
                // optString returns an empty string for a missing key, so a copyOrder without
                // customerId leaves the id empty and saveOrder refuses with the choose-customer
                // toast.
                customer.setCustomerId(order.optString("customerId"));
                // customerName falls back to storeUserName only when the customerName key is
                // absent.
                customer.setCustomerName(order.optString("customerName", order.optString("storeUserName")));
                customer.setScreenName(order.optString("screenName"));
                customer.setAccount(order.optString("accountval"));
                customer.setAddress(order.optString("address"));
                customer.setIdCardNo(order.optString("idCardNo"));
                // opt returns the raw value, which lets readGoodsArray accept either an array or
                // its text.
                setGoods(readGoodsArray(order.opt("goods")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** The goods come as an array, or as the array's text when a picker passed it on as a string. */
    private JSONArray readGoodsArray(Object goods) throws JSONException {
        if (goods instanceof JSONArray) {
            return (JSONArray) goods;
        }
        if (goods instanceof String && !TextUtils.isEmpty((String) goods)) {
            return new JSONArray((String) goods);
        }
        // Null, an empty string or any other type gives an empty array, so setGoods then clears
        // the selection.
        return new JSONArray();
    }

    private void setGoods(JSONArray goodsArray) throws JSONException {
        // A fresh list means the picker's result replaces the old selection rather than merging
        // with it.
        goodsItems = new ArrayList<>();
        for (int i = 0; i < goodsArray.length(); i++) {
            SelectedGoodsItemBean item = JsonUtils.fromJson(goodsArray.get(i).toString(), SelectedGoodsItemBean.class);
            // Entries that JsonUtils cannot turn into a bean come back null and are dropped.
            if (item != null) {
                // When the JSON carries no outUnit, it is derived from bagSale; for example,
                // bagSale 2 gives the bulk unit.
                if (TextUtils.isEmpty(item.getOutUnit())) {
                    item.setOutUnit(getSaleUnit(item));
                }
                goodsItems.add(item);
            }
        }
    }

    /** bagSale 0 sells by the primary unit, 1 by the accessory unit and 2 by the bulk unit. */
    private String getSaleUnit(SelectedGoodsItemBean item) {
        switch (item.getBagSale()) {
            case 1:
                return item.getAccessoryUnit();
            case 2:
                return item.getBulkUnit();
            default:
                return item.getPrimaryUnit();
        }
    }

    private void initViews() {
        actionbarTitle.setText(isEdit ? "编辑预售单" : "预售开单");
        customeruser.setText(customer.getCustomerName());
        accountbalance.setVisibility(View.GONE);
        outorderpeople.setText(AppState.phoneNumber);
        outOrderBillDateTv.setText(DateFormats.DATE_TIME_FORMAT.format(billDate));
        linkToReceiptBtn.setVisibility(View.GONE);
        // Hidden in edit mode, so saveOrder(true) can only happen for a new order.
        goodsitemsaveandadd.setVisibility(isEdit ? View.GONE : View.VISIBLE);

        printtogglebtn.setChecked(AppState.isPrintEnabled);
        // The printer warning shows only when printing is on and the saved Bluetooth device is not
        // bonded.
        updatePrinterWarning(printtogglebtn.isChecked());

        descriptionToogleBtn.setChecked(false);
        // The note stays disabled until its toggle is on, and saveOrder sends it only while the
        // toggle is checked.
        description.setEnabled(false);

        // Only the discount, deposit and note are restored here; the customer and goods come
        // through readIntent.
        if (isEdit && getIntent().hasExtra("PreSellOrderDetailBeanData")) {
            PreSellOrderDetailBean.DataBean order = (PreSellOrderDetailBean.DataBean) getIntent().getSerializableExtra("PreSellOrderDetailBeanData");
            // format pads to two decimals, so a discount of 5 shows as "5.00".
            discountAmount.setText(format(BigDecimal.valueOf(order.getDiscountAmount())));
            downPaymentTv.setText(format(BigDecimal.valueOf(order.getDepositAmount())));
            if (!TextUtils.isEmpty(order.getDescription())) {
                descriptionToogleBtn.setChecked(true);
                description.setEnabled(true);
                description.setText(order.getDescription());
            }
        }
    }

    private void bindListeners() {
        idBtnback.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        addGoods.setOnClickListener(this);
        addGoodsByScan.setOnClickListener(this);
        goodsitemselectLl.setOnClickListener(this);
        goodsitemsave.setOnClickListener(this);
        goodsitemsaveandadd.setOnClickListener(this);

        // One watcher serves both fields, so any edit to either recomputes every derived label.
        TextWatcher amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAmounts();
            }
        };
        discountAmount.addTextChangedListener(amountWatcher);
        downPaymentTv.addTextChangedListener(amountWatcher);

        printtogglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updatePrinterWarning(isChecked);
            }
        });

        descriptionToogleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                description.setEnabled(isChecked);
                // Unchecking the toggle also clears the note, so turning it back on starts empty.
                if (!isChecked) {
                    description.setText("");
                }
            }
        });
    }

    private void updatePrinterWarning(boolean printOn) {
        printerConnectWarningRl.setVisibility(printOn && !BluetoothUtils.isSavedDeviceBonded() ? View.VISIBLE : View.GONE);
    }

    private void refreshGoodsAndTotal() {
        List<Map<String, String>> rows = new ArrayList<>();
        // Reset before summing so that repeated calls do not keep adding to the old total.
        total = BigDecimal.ZERO;
        for (SelectedGoodsItemBean item : goodsItems) {
            BigDecimal price = toDecimal(item.getPrice());
            BigDecimal quantity = toDecimal(item.getQuantity());
            // Example: a price of 12.5 and a quantity of 3 give a subtotal of 37.5, shown as
            // "37.50".
            BigDecimal subtotal = price.multiply(quantity);
            total = total.add(subtotal);
            Map<String, String> row = new HashMap<>();
            row.put("name", item.getGoodsName());
            // stripTrailingZeros keeps whole quantities short, so a quantity of "3.000" prints as
            // "3" while the price keeps two decimals.
            row.put("outUnit", format(price) + " 元/" + item.getOutUnit() + " × " + quantity.stripTrailingZeros().toPlainString() + " " + item.getOutUnit());
            row.put("price", "小计: " + format(subtotal) + " 元");
            rows.add(row);
        }
        goodsitemll.setVisibility(goodsItems.isEmpty() ? View.GONE : View.VISIBLE);
        goodsitemselect.setText(goodsItems.isEmpty() ? "" : "(" + goodsItems.size() + ")");
        goodsitemlistview.setAdapter(new GoodsOutListAdapter3(activityContext, rows));
        // The list sits inside a ScrollView, and its height is set here from its children.
        ListViewUtil.setListViewHeightByChildren(goodsitemlistview);
        totalAmount.setText(format(total) + " 元");
        // The derived amounts depend on the new total, so they must be refreshed after it changes.
        updateAmounts();
    }

    private BigDecimal getPayable() {
        // Example: total 100 and discount 30 give 70; a discount of 120 would give -20, which is
        // clamped to 0.
        BigDecimal payable = total.subtract(toDecimal(discountAmount.getText().toString()));
        return payable.signum() < 0 ? BigDecimal.ZERO : payable;
    }

    private void updateAmounts() {
        BigDecimal payable = getPayable();
        BigDecimal deposit = toDecimal(downPaymentTv.getText().toString());
        // Example: payable 80 and deposit 30 leave 50 to collect; a deposit of 90 gives -10, which
        // is shown as 0.00 and later rejected by saveOrder.
        BigDecimal finalPayment = payable.subtract(deposit);
        billAmount.setText(format(payable) + " 元");
        amountPayableTv.setText(format(payable) + " 元");
        finalPaymentTv.setText(format(finalPayment.signum() < 0 ? BigDecimal.ZERO : finalPayment) + " 元");
    }

    private static BigDecimal toDecimal(String text) {
        // An empty field counts as zero, so leaving the discount or deposit blank means none.
        if (TextUtils.isEmpty(text)) {
            return BigDecimal.ZERO;
        }
        try {
            // Stripping 元 lets label text such as "37.50 元" parse back; any other non-number
            // becomes zero rather than an error.
            return new BigDecimal(text.replace("元", "").trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String format(BigDecimal value) {
        // Rounds half up to two places, so 2.345 becomes 2.35 and 2.344 becomes 2.34.
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private JSONArray goodsToJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (SelectedGoodsItemBean item : goodsItems) {
            // Each item is sent with all its bean fields, plus type "1" and a subtotal rounded the
            // same way as on screen.
            JSONObject goods = new JSONObject(JsonUtils.toJson(item));
            goods.put("type", "1");
            goods.put("subtotal", format(toDecimal(item.getPrice()).multiply(toDecimal(item.getQuantity()))));
            array.put(goods);
        }
        return array;
    }

    private void openGoodsSelect(boolean scan) {
        Intent intent = new Intent(activityContext, GoodsitemSelectActivity.class);
        intent.putExtra("flag", TBConstants.TBMES_NUMBER_OUTORDER_PRESELL);
        intent.putExtra("finishAfterChoose", true);
        intent.putExtra("showScanArea", scan);
        intent.putExtra("customerListBean", customer);
        try {
            // The picker receives the current goods as JSON text; if serialising fails, it opens
            // without them.
            intent.putExtra("goods", goodsToJson().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivityForResult(intent, REQUEST_GOODS);
    }

    /** Checks the order, then saves it: a new order or, in edit mode, the changed one. */
    private void saveOrder(final boolean thenNew) {
        if (saving) {
            return;
        }
        if (TextUtils.isEmpty(customer.getCustomerId())) {
            showToast("请选择客户");
            return;
        }
        if (goodsItems.isEmpty()) {
            showToast("请选择商品");
            return;
        }
        final BigDecimal payable = getPayable();
        BigDecimal discount = toDecimal(discountAmount.getText().toString());
        // Checked against the raw discount because getPayable clamps at zero; for example, total
        // 100 with discount 120 is refused here.
        if (discount.compareTo(total) > 0) {
            showToast("优惠金额不能大于合计金额");
            return;
        }
        BigDecimal deposit = toDecimal(downPaymentTv.getText().toString());
        // Keeping deposit at or below payable makes the finalAmount sent below never negative.
        if (deposit.compareTo(payable) > 0) {
            showToast("定金不能大于应付金额");
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        try {
            params.put("groupId", AppState.groupId);
            params.put("storeId", AppState.storeId);
            params.put("userId", AppState.userId);
            params.put("customerId", customer.getCustomerId());
            // The server takes the bill date in seconds, so the milliseconds are divided by 1000.
            params.put("presellDate", billDate / 1000L);
            params.put("totalAmount", format(total));
            params.put("discountAmount", format(discount));
            params.put("payableAmount", format(payable));
            params.put("depositAmount", format(deposit));
            params.put("finalAmount", format(payable.subtract(deposit)));
            params.put("description", descriptionToogleBtn.isChecked() ? description.getText().toString() : "");
            params.put("goodsItems", goodsToJson().toString());
        } catch (JSONException e) {
            showToast(ToastUtil.defaultErrorMessage);
            return;
        }
        String method = "add-presell-order";
        if (isEdit) {
            // Edit mode adds the order id and switches to the update method; everything else in
            // the request is the same.
            params.put("presellId", presellId);
            method = "update-presell-order";
        }
        // Set only after every check has passed, so a refused save never blocks the next attempt.
        saving = true;
        showLoading();
        ApiClient.requestDefault("goodsoutorder", method, params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                saving = false;
                dismissLoading();
                showToast(ToastUtil.getErrorMessageOrDefault(error, activityContext, "保存失败"));
            }

            @Override
            public void onSuccess(String response) {
                saving = false;
                dismissLoading();
                // If checkResponse throws, the screen stays open with its data and saving is
                // already cleared, so the user can retry.
                try {
                    ApiException.checkResponse(response, activityContext);
                    showToast("保存成功");
                    EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.PRE_SELL_UPDATE));
                    // Printing runs only when the toggle is on and the saved printer is bonded;
                    // otherwise it is skipped without a message.
                    if (printtogglebtn.isChecked() && BluetoothUtils.isSavedDeviceBonded()) {
                        // printOrder reads the on-screen labels, so it must run before finish.
                        printOrder();
                    }
                    if (thenNew) {
                        // Save-and-add opens a fresh goods picker for the next order, and this
                        // screen still finishes below.
                        Intent intent = new Intent(activityContext, GoodsitemSelectActivity.class);
                        intent.putExtra("flag", TBConstants.TBMES_NUMBER_OUTORDER_PRESELL);
                        startActivity(intent);
                    }
                    setResult(RESULT_OK);
                    finish();
                } catch (ApiException e) {
                    showToast(e.getMessage());
                } catch (Exception e) {
                    showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "保存失败"));
                }
            }
        });
    }

    private void printOrder() {
        PrintIntentService.PrintBuilder printBuilder = new PrintIntentService.PrintBuilder();
        printBuilder.addFeedLines(4)
                .addText(AppState.storeName + "预售单据", true)
                .flushText()
                .addTextLine("开单时间:" + DateFormats.DATE_TIME_FORMAT.format(billDate))
                .addTextLine("开单人:" + AppState.phoneNumber)
                .addTextLine("客户名:" + customer.getCustomerName());
        for (SelectedGoodsItemBean item : goodsItems) {
            // Price and quantity are printed as their raw strings, not in the two-decimal form
            // used on screen.
            printBuilder.addRow(item.getGoodsName(), item.getPrice() + " × " + item.getQuantity() + " " + item.getOutUnit());
        }
        // The label texts already end in 元, so nothing is appended to them.
        printBuilder.addRightText("合计金额:" + totalAmount.getText())
                .addTextLine("应付金额:" + amountPayableTv.getText())
                .addTextLine("定金:" + format(toDecimal(downPaymentTv.getText().toString())) + " 元")
                .addTextLine("待收尾款:" + finalPaymentTv.getText())
                .addText("谢谢惠顾！", false)
                .flushText();
        PrintIntentService.startPrint(activityContext, printBuilder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the goods and date unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_GOODS:
                try {
                    // The picker returns the goods as JSON text, which replaces the whole list.
                    setGoods(readGoodsArray(data.getStringExtra("goods")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when parsing fails, showing whatever list setGoods left.
                refreshGoodsAndTotal();
                break;
            case REQUEST_ORDER_DATE:
                // Keeps the old date when no timelong extra comes back.
                billDate = data.getLongExtra("timelong", billDate);
                outOrderBillDateTv.setText(DateFormats.DATE_TIME_FORMAT.format(billDate));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
            case R.id.close_btn:
                finish();
                break;
            case R.id.add_goods:
            case R.id.goodsitemselect_ll:
                openGoodsSelect(false);
                break;
            case R.id.add_goods_by_scan:
                openGoodsSelect(true);
                break;
            case R.id.out_order_bill_date_tv:
            case R.id.out_order_bill_date_iv:
                Intent intent = new Intent(activityContext, DataTimeSelect.class);
                intent.putExtra("dateTime", billDate);
                intent.putExtra("beforeTodayLimit", true);
                intent.putExtra("keepCurrentTime", true);
                startActivityForResult(intent, REQUEST_ORDER_DATE);
                break;
            case R.id.goodsitemsave:
                saveOrder(false);
                break;
            case R.id.goodsitemsaveandadd:
                saveOrder(true);
                break;
            default:
                break;
        }
    }
}
