/*
 * Builds one sale bill from picked goods and a customer, works out what is left to pay, and then
 * sends the bill through the presenter or stores it offline. readIntent fills customer, goodsArray
 * and goodsList. refreshGoodsList sums goodsTotal, and updatePayableAmounts derives the bill, the
 * amount to pay and the offset from the total, discount, deposit and customer balance.
 * updatePaymentViews then fills the received, change and credit rows for the chosen payment. Later
 * steps read several numbers back from the TextViews those methods wrote, so their text is shared
 * state. saveOrder validates the bill, builds paramsMap once, and the offline record and the
 * printed receipt are both taken from that map.
 */
package com.example.torravel.goodsout.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.basis.customer.CustomerSelectActivity;
import com.example.kingnew.myadapter.BillTypeAdapter;
import com.example.kingnew.present.PresenterGoodsoutorder;
import com.example.kingnew.service.PrintIntentService;
import com.example.kingnew.service.SMSSendService;
import com.example.kingnew.view.GoodsoutorderView;
import com.example.torravel.R;
import com.example.torravel.basis.customer.OffLineCustomerSelectActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.BillTypeBean;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.PreSellOrderDetailBean;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.other.message.SmsHelper;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import com.example.torravel.model.TBConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.utils.RecyclerSetup;
import app.utils.SimpleTextWatcher;

import me.torravel.dian.OffLineGoodsOutOrder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售开单 (v400): the sale of goods already picked in GoodsitemSelectActivity, in three modes.
 * <ul>
 * <li>a sale to a customer chosen before the goods (flag 1011): goodsoutorder/add-goods-out-order-v400;</li>
 * <li>an offline sale ("isOffLine", tile 1017): kept in the local OffLineGoodsOutOrder table until
 * OffLineGoodsoutOrderListActivity uploads it;</li>
 * <li>a presell order turned into a sale ("pageFlag" 2, from PresellDetailActivity):
 * goodsoutorder/change-to-goods-out-order, the deposit counted as paid.</li>
 * </ul>
 * The goods come as JSON ("goods" in the "copyOrder" extra, or the presell order's goods); the
 * customer as "customerListBean" or inside "copyOrder".
 */
@SuppressLint("SetTextI18n")
public class GoodsoutorderActivity extends BaseActivity
        implements GoodsoutorderView, BillTypeAdapter.OnBillTypeSelectListener {

    /**
     * Request codes of the screens started from here; onActivityResult tells the results apart by
     * them.
     */
    private static final int REQUEST_GOODS_SELECT = 1;
    private static final int REQUEST_CUSTOMER_SELECT = 2;
    private static final int REQUEST_ORDER_DATE = 3;
    private static final int REQUEST_COLLECTION_DATE = 4;
    private static final int REQUEST_PRINT_CONNECTION = 5;

    /**
     * These are positions in the payment grid, and onSelect stores the tapped position directly as
     * payType. The order of these constants, PAYMENT_TYPE_NAMES and BILL_TYPE_CODES must therefore
     * stay the same.
     */
    private static final int PAY_CASH = 0;
    private static final int PAY_FULL_CREDIT = 1;
    private static final int PAY_PARTIAL_CREDIT = 2;
    /**
     * Payment names, in the order of the PAY_* constants.
     */
    private static final String[] PAYMENT_TYPE_NAMES = {"现金结算", "全部赊账", "部分赊账"};
    /**
     * The server's bill types for the PAY_* constants: 1 cash, 3 full credit, 2 partial credit.
     */
    private static final int[] BILL_TYPE_CODES = {1, 3, 2};

    Button backBtn;
    Button closeBtn;
    TextView customeruserTv;
    TextView mAccountBalance;
    ImageView customeruserview;
    View customerEmptyView;
    LinearLayout mcustomerll;
    TextView goodsitemselectTv;
    ImageView goodsitemselectview;
    LinearLayout mgoodsSelectll;
    ListView goodsitemlistview;
    LinearLayout goodsitemll;
    TextView totalAmount;
    ImageView addGoodsByScan;
    View addGoods;
    TextView offsetAmount;
    ToggleButton sendtogglebtn;
    RelativeLayout sendSMSLayout;
    RecyclerView billTypeList;
    ImageButton billTypeIc;
    ImageButton offsetAmountIc;
    LinearLayout billTypeLl;
    TextView offsetAmountTv;
    ToggleButton offsetAmounttooglebtn;
    LinearLayout offsetAmountll;
    ClearableEditText discountAmountEt;
    TextView billAmountTv;
    TextView offsetAmountBalance;
    ToggleButton offsetToggleButton;
    LinearLayout mAmountBalanceLayout;
    TextView topayAmount;
    ClearableEditText actualAmountEt;
    LinearLayout actualAmountll;
    TextView giveChangeAmountTv;
    LinearLayout giveChangeAmountll;
    TextView creditAmountTv;
    LinearLayout creditAmountll;
    ClearableEditText descriptionEt;
    ToggleButton printtogglebtn;
    TextView outOrderBillDateTv;
    ImageView outOrderBillDateIv;
    ScrollView scrollView;
    Button linkToReceiptBtn;
    Button goodsitemsaveBtn;
    Button goodsitemsaveandaddBtn;
    TextView collectionRemindTv;
    ImageButton collectionRemindIc;
    TextView collectionRemindDateTv;
    ToggleButton collectionRemindTb;
    LinearLayout collectionRemindLl;
    TextView titleTv;
    RelativeLayout actionBar;
    ClearableEditText integralEt;
    ToggleButton integralToogleBtn;
    LinearLayout integralLl;
    ToggleButton descriptionToogleBtn;
    TextView integralTv;
    TextView integralTv2;
    TextView descriptionTv;
    TextView descriptionTv2;
    RelativeLayout printerConnectWarningRl;
    TextView prepayNumTv;
    LinearLayout prepayNumLl;

    private PresenterGoodsoutorder presenter;
    /**
     * Null until a customer is chosen or read from the intent; validateOrder refuses to save
     * without one.
     */
    private CustomerListBean customer;
    /**
     * Read once from the intent. It selects the offline customer list and the offline goods flag,
     * hides SMS and the collection reminder, and sends the save to the local store.
     */
    private boolean offline;
    /**
     * The value 2 marks the presell conversion; any other value is an ordinary sale.
     */
    private int pageFlag;
    private PreSellOrderDetailBean.DataBean presellOrder;
    /**
     * Set only for a presell order; otherwise it stays 0 and takes nothing off the amount to pay.
     */
    private double depositAmount;

    /**
     * The goods as they go to the server and into the local table, one JSON object a line.
     */
    private JSONArray goodsArray = new JSONArray();
    /**
     * Display rows built in the same loop as goodsArray, so the two always have the same length
     * and order; they feed the SimpleAdapter.
     */
    private List<Map<String, String>> goodsList = new ArrayList<>();
    /**
     * The sum of price times quantity over goodsArray, recomputed only in refreshGoodsList.
     * Building each BigDecimal from the string fields keeps the sum exact.
     */
    private BigDecimal goodsTotal = new BigDecimal(0);

    /**
     * An index into the PAY_* constants. It starts at cash and is set to cash again at the end of
     * onCreate.
     */
    private int payType = PAY_CASH;
    /**
     * Held in milliseconds and sent to the server in seconds.
     */
    private long billDate;
    /**
     * The start of the day a fixed span ahead of now, plus 1 ms; the date picker may move it, and
     * it is sent in seconds.
     */
    private long collectionRemindDate = DateUtils.startOfDay(System.currentTimeMillis() + 2592000000L) + 1L;
    private boolean integralEnabled = false;
    private boolean descriptionEnabled = false;
    /**
     * Set by whichever save button was pressed and read in afterSaved.
     */
    private boolean openNewAfterSave = false;
    private int textColor;
    private int hintColor;
    private int themeColor;
    private int grayColor;
    /**
     * Null until a save attempt passes validation. buildOfflineOrder and printReceipt read it, so
     * they only work after buildOrderParams has run.
     */
    private Map<String, Object> paramsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsoutorder);
        ButterKnife.bind(this);
        // The presenter comes from the activity component; setView registers this screen for its
        // save callbacks.
        presenter = activityComponent.getGoodsoutorderPresenter();
        presenter.setView(this);
        // Order matters. readIntent fills customer, goods and deposit before initViews reads
        // pageFlag and depositAmount. refreshCustomerView sets the offset row's visibility before
        // the amounts are computed, and onSelect(PAY_CASH) then lays out the payment rows for the
        // resulting amount to pay.
        readIntent();
        initViews();
        bindListeners();
        refreshCustomerView();
        refreshGoodsList();
        onSelect(PAY_CASH, null);
    }

    /**
     * Reads the mode, the customer and the goods the caller sent.
     */
    private void readIntent() {
        Intent intent = getIntent();
        offline = intent.getBooleanExtra("isOffLine", false);
        pageFlag = intent.getIntExtra("pageFlag", 0);
        // May be null. For a copied order it is then rebuilt from the copyOrder JSON.
        customer = (CustomerListBean) intent.getSerializableExtra("customerListBean");
        try {
            // The presell branch takes priority over the copyOrder and goods extras. Its goods are
            // turned into JSON so that loadGoods handles every source the same way.
            if (pageFlag == 2) {
                presellOrder = (PreSellOrderDetailBean.DataBean) intent.getSerializableExtra("PreSellOrderDetailBean");
                depositAmount = presellOrder.getDepositAmount();
                loadGoods(new JSONArray(JsonUtils.toJson(presellOrder.getGoodsItems())));
            } else if (intent.hasExtra("copyOrder")) {
                JSONObject copyOrder = new JSONObject(intent.getStringExtra("copyOrder"));
                if (customer == null) {
                    customer = customerFromCopy(copyOrder);
                }
                // The goods are a JSON array, or its text when the offline customer list sent them.
                Object goods = copyOrder.opt("goods");
                if (goods instanceof JSONArray) {
                    loadGoods((JSONArray) goods);
                } else if (goods != null && !TextUtils.isEmpty(goods.toString())) {
                    loadGoods(new JSONArray(goods.toString()));
                }
            } else if (intent.hasExtra("goods")) {
                // A plain goods extra is a JSON array sent as text.
                loadGoods(new JSONArray(intent.getStringExtra("goods")));
            }
        } catch (JSONException e) {
            // A JSON error is only logged, and the screen still opens with whatever goods
            // loadGoods had added before the error, possibly none.
            e.printStackTrace();
        }
    }

    /**
     * Prefers the full customer JSON under customermessage. When that is empty or yields null, a
     * bean is built from the copy's flat fields, with balance "0" when accountval is missing.
     */
    private CustomerListBean customerFromCopy(JSONObject copyOrder) {
        CustomerListBean bean = null;
        String message = copyOrder.optString("customermessage");
        if (!TextUtils.isEmpty(message)) {
            bean = JsonUtils.fromJson(message, CustomerListBean.class);
        }
        if (bean == null) {
            bean = new CustomerListBean();
            bean.setCustomerId(copyOrder.optString("customerId"));
            bean.setCustomerName(copyOrder.optString("customerName"));
            bean.setScreenName(copyOrder.optString("screenName"));
            bean.setAccount(copyOrder.optString("accountval", "0"));
            bean.setAddress(copyOrder.optString("address"));
        }
        return bean;
    }

    /**
     * Replaces the goods with those in jsonArray; each line keeps what the server needs (itemId,
     * price, quantity, type, units, bagSale, batchNumber) and its name for the screen and receipt.
     */
    private void loadGoods(JSONArray jsonArray) throws JSONException {
        // Both lists are replaced rather than extended, so a result from the goods picker replaces
        // the earlier selection.
        goodsArray = new JSONArray();
        goodsList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element is reparsed from its text, which accepts both object elements and JSON
            // strings and leaves the caller's objects untouched.
            JSONObject json = new JSONObject(jsonArray.get(i).toString());
            int bagSale = json.optInt("bagSale");
            String primaryUnit = json.optString("primaryUnit", "");
            String accessoryUnit = json.optString("accessoryUnit", "");
            String bulkUnit = json.optString("bulkUnit", "");
            String outUnit = json.optString("outUnit", "");
            if (TextUtils.isEmpty(outUnit)) {
                // Fallback when no outUnit is given: bagSale 1 takes accessoryUnit, bagSale 2
                // takes bulkUnit, and anything else takes primaryUnit. Example: bagSale 2 with
                // bulkUnit kg gives outUnit kg.
                outUnit = bagSale == 1 ? accessoryUnit : bagSale == 2 ? bulkUnit : primaryUnit;
            }
            // A missing price counts as 0 and a missing quantity as 1, both passed through
            // formatNumber before use.
            String price = StringUtils.formatNumber(json.optString("price", "0"));
            String quantity = StringUtils.formatNumber(json.optString("quantity", "1"));

            JSONObject line = new JSONObject();
            // itemId is required: get throws JSONException when it is absent, which stops the load
            // at that element.
            line.put("itemId", json.get("itemId").toString());
            line.put("price", price);
            line.put("quantity", quantity);
            line.put("type", "1");
            line.put("bagSale", bagSale);
            line.put("outUnit", outUnit);
            line.put("batchNumber", json.optString("batchNumber", ""));
            line.put("goodsName", json.optString("goodsName", ""));
            line.put("packingQuantity", json.optString("packingQuantity", ""));
            line.put("primaryUnit", primaryUnit);
            line.put("accessoryUnit", accessoryUnit);
            line.put("bulkUnit", bulkUnit);
            line.put("bulkQuantity", json.optString("bulkQuantity", ""));
            goodsArray.put(line);

            Map<String, String> row = new HashMap<>();
            row.put("name", json.optString("goodsName", ""));
            // Example: quantity 3 with outUnit box shows "3 box", and price 12 shows the formatted
            // 12 followed by " 元/box".
            row.put("outUnit", quantity + " " + outUnit);
            row.put("price", StringUtils.formatAmount(price) + " 元/" + outUnit);
            row.put("batchNumber", json.optString("batchNumber", ""));
            goodsList.add(row);
        }
    }

    private void initViews() {
        themeColor = getResources().getColor(R.color.the_theme_color);
        grayColor = getResources().getColor(R.color.textcolor_gray_normal);
        textColor = getResources().getColor(R.color.textcolor);
        hintColor = getResources().getColor(R.color.common_hint_color);

        // The title names the mode; offline is checked first, so an offline sale shows the offline
        // title whatever pageFlag is.
        if (offline) {
            titleTv.setText("离线开单");
        } else if (pageFlag == 2) {
            titleTv.setText("预售转销售");
        } else {
            titleTv.setText("销售开单");
        }
        // The scan payment and its receipt link need the network and the funds account; this
        // screen settles by cash or credit only.
        linkToReceiptBtn.setVisibility(View.GONE);
        // A presell order keeps its customer and its goods.
        if (pageFlag == 2) {
            customeruserview.setVisibility(View.GONE);
            addGoods.setVisibility(View.GONE);
            addGoodsByScan.setVisibility(View.GONE);
            goodsitemselectview.setVisibility(View.GONE);
            goodsitemsaveandaddBtn.setVisibility(View.GONE);
            prepayNumLl.setVisibility(View.VISIBLE);
            prepayNumTv.setText(StringUtils.formatAmount(depositAmount) + " 元");
        } else {
            prepayNumLl.setVisibility(View.GONE);
        }

        // The payment rows start hidden and at zero; onSelect at the end of onCreate shows the
        // rows cash payment needs.
        actualAmountll.setVisibility(View.GONE);
        giveChangeAmountll.setVisibility(View.GONE);
        creditAmountll.setVisibility(View.GONE);
        giveChangeAmountTv.setText("0.00 元");
        creditAmountTv.setText("0.00 元");
        actualAmountEt.setText("0.00");

        // The bill date defaults to the moment the screen opens; the date picker in onClick can
        // change it.
        billDate = System.currentTimeMillis();
        outOrderBillDateTv.setText(DateFormats.dateTimeFormat.format(billDate));
        collectionRemindDateTv.setText(DateFormats.dateFormat.format(collectionRemindDate));
        collectionRemindTb.setChecked(AppState.isNotifyEnabled);

        printtogglebtn.setChecked(AppState.isPrintEnabled);
        // The warning appears when printing is on but the saved printer is not bonded; tapping it
        // opens the connection screen.
        printerConnectWarningRl.setVisibility(AppState.isPrintEnabled && !BluetoothUtils.isSavedDeviceBonded() ? View.VISIBLE : View.GONE);
        offsetToggleButton.setChecked(AppState.isPrintEnabled);
        // An offline sale sends no SMS: the message needs the server.
        sendSMSLayout.setVisibility(offline ? View.GONE : View.VISIBLE);
        sendtogglebtn.setChecked(!offline && AppState.smsAfterGoodsOut);

        integralToogleBtn.setChecked(AppState.isIntegralEnabled);
        integralEnabled = AppState.isIntegralEnabled;
        // While points are off, their views use the hint color so they look inactive.
        int integralTextColor = integralEnabled ? textColor : hintColor;
        integralTv.setTextColor(integralTextColor);
        integralTv2.setTextColor(integralTextColor);
        integralEt.setTextColor(integralTextColor);
        descriptionToogleBtn.setChecked(AppState.isDescriptionEnabled);
        descriptionEnabled = AppState.isDescriptionEnabled;
        // The last saved remark is restored only when remarks were switched on.
        if (descriptionEnabled) {
            descriptionEt.setText(AppState.integralDescription);
        }

        ArrayList<BillTypeBean> beanList = new ArrayList<>();
        for (int i = 0; i < PAYMENT_TYPE_NAMES.length; i++) {
            // Only the first entry starts selected, matching payType's starting value of cash.
            beanList.add(new BillTypeBean(PAYMENT_TYPE_NAMES[i], i == PAY_CASH));
        }
        BillTypeAdapter billTypeAdapter = new BillTypeAdapter(activityContext);
        billTypeAdapter.setData(beanList);
        billTypeAdapter.setOnSelectListener(this);
        RecyclerSetup.setupGridList(billTypeList, 2, billTypeAdapter);

        discountAmountEt.setFilters(new InputFilter[]{StringUtils.decimalFilter});
        actualAmountEt.setFilters(new InputFilter[]{StringUtils.decimalFilter});
    }

    private void bindListeners() {
        // A single listener forwards every click to onClick below.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsoutorderActivity.this.onClick(v);
            }
        };
        backBtn.setOnClickListener(clickListener);
        closeBtn.setOnClickListener(clickListener);
        mcustomerll.setOnClickListener(clickListener);
        mgoodsSelectll.setOnClickListener(clickListener);
        addGoods.setOnClickListener(clickListener);
        addGoodsByScan.setOnClickListener(clickListener);
        billTypeIc.setOnClickListener(clickListener);
        offsetAmountIc.setOnClickListener(clickListener);
        collectionRemindIc.setOnClickListener(clickListener);
        collectionRemindDateTv.setOnClickListener(clickListener);
        goodsitemsaveBtn.setOnClickListener(clickListener);
        goodsitemsaveandaddBtn.setOnClickListener(clickListener);
        printerConnectWarningRl.setOnClickListener(clickListener);

        // Applying or removing the balance offset changes the amount to pay, so all amounts are
        // recomputed.
        offsetToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                offsetAmountTv.setTextColor(isChecked ? textColor : hintColor);
                offsetAmountBalance.setTextColor(isChecked ? textColor : hintColor);
                updatePayableAmounts();
            }
        });

        discountAmountEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the discount recomputes the bill, the amount to pay, the payment
                // rows and the points.
                updatePayableAmounts();
            }
        });

        actualAmountEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The amount to pay is read back from its TextView with the unit stripped, so it
                // relies on updatePayableAmounts having written that text.
                BigDecimal toPay = new BigDecimal(StringUtils.toDouble(StringUtils.stripUnit(topayAmount.getText().toString())));
                BigDecimal actual = new BigDecimal(StringUtils.toDouble(s.toString()));
                // Cash shows change as received minus to pay; for example, 100 received on 82.5
                // gives 17.5. Partial credit shows credit as to pay minus received; for example,
                // 30 on 82.5 gives 52.5. Full credit changes nothing here.
                if (payType == PAY_CASH) {
                    giveChangeAmountTv.setText(StringUtils.formatAmount(actual.subtract(toPay).toString()) + " 元");
                } else if (payType == PAY_PARTIAL_CREDIT) {
                    creditAmountTv.setText(StringUtils.formatAmount(toPay.subtract(actual).toString()) + " 元");
                    // A new credit amount may show or hide the collection reminder.
                    updateCollectionRemindVisibility();
                }
            }
        });

        printtogglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                printerConnectWarningRl.setVisibility(isChecked && !BluetoothUtils.isSavedDeviceBonded() ? View.VISIBLE : View.GONE);
            }
        });

        collectionRemindTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                collectionRemindTv.setTextColor(isChecked ? textColor : hintColor);
                collectionRemindDateTv.setTextColor(isChecked ? textColor : hintColor);
            }
        });

        integralToogleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                integralEnabled = isChecked;
                int color = isChecked ? textColor : hintColor;
                integralTv.setTextColor(color);
                integralTv2.setTextColor(color);
                integralEt.setTextColor(color);
                integralEt.setEnabled(isChecked);
                // Switching points on recalculates them from the bill; switching them off clears
                // the field, and buildOrderParams then sends 0.
                if (isChecked) {
                    updateIntegralAmount();
                } else {
                    integralEt.setText("");
                }
            }
        });

        descriptionToogleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                descriptionEnabled = isChecked;
                int color = isChecked ? textColor : hintColor;
                descriptionTv.setTextColor(color);
                descriptionTv2.setTextColor(color);
                // Switching remarks on replaces the current text with the stored remark; switching
                // them off leaves the text as it is.
                if (isChecked) {
                    descriptionEt.setText(AppState.integralDescription);
                }
            }
        });
    }

    /**
     * Clicks of the screen; the bill date views reach it through the binder as well.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
            case R.id.close_btn:
                // Both buttons go through onBackPressed, so the discard prompt applies to them
                // too.
                onBackPressed();
                break;
            case R.id.customeruser_ll:
                selectCustomer();
                break;
            case R.id.goodsitemselect_ll:
            case R.id.add_goods:
                openGoodsSelect(false);
                break;
            case R.id.add_goods_by_scan:
                openGoodsSelect(true);
                break;
            case R.id.out_order_bill_date_tv:
            // The picked time comes back under "timelong" and is handled under REQUEST_ORDER_DATE.
            case R.id.out_order_bill_date_iv: {
                Intent intent = new Intent(activityContext, DataTimeSelect.class);
                intent.putExtra("dateTime", billDate);
                intent.putExtra("beforeTodayLimit", true);
                intent.putExtra("keepCurrentTime", true);
                startActivityForResult(intent, REQUEST_ORDER_DATE);
                break;
            }
            case R.id.collection_remind_date_tv:
                // The reminder date can only be changed while the reminder toggle is on.
                if (collectionRemindTb.isChecked()) {
                    Intent intent = new Intent(activityContext, DataTimeSelect.class);
                    intent.putExtra("dateTime", collectionRemindDate);
                    intent.putExtra("todayLimit", true);
                    startActivityForResult(intent, REQUEST_COLLECTION_DATE);
                }
                break;
            case R.id.printer_connect_warning_rl: {
                Intent intent = new Intent(activityContext, PrintConnectionActivity.class);
                intent.putExtra("from", "qulianjie");
                startActivityForResult(intent, REQUEST_PRINT_CONNECTION);
                break;
            }
            case R.id.billType_ic:
                showTipDialog("针对“待付金额”选择结算方式。\n选择赊账后，赊账的金额会记录在客户名下");
                break;
            case R.id.offsetAmount_ic:
                showTipDialog("当客户账户中有余额时，可开启余额冲抵来冲抵消费金额。");
                break;
            case R.id.collection_remind_ic:
                showTipDialog("账款到期时，系统将通过“我的消息”和短信渠道给予开单人提醒");
                break;
            case R.id.goodsitemsave:
                // Both save buttons share saveOrder; the flag only decides whether afterSaved
                // opens a new sale.
                openNewAfterSave = false;
                saveOrder();
                break;
            case R.id.goodsitemsaveandadd:
                openNewAfterSave = true;
                saveOrder();
                break;
        }
    }

    private void showTipDialog(String content) {
        CommonDialog dialog = new CommonDialog();
        dialog.setTitle("提示");
        dialog.setContent(content);
        // With the left button hidden, the right button labelled 我知道了 is left to close the dialog.
        dialog.hideLeftButton();
        dialog.setRightText("我知道了");
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    private void selectCustomer() {
        // A presell conversion keeps its customer, so the tap is ignored; initViews also hides the
        // chooser arrow in that mode.
        if (pageFlag == 2) {
            return;
        }
        Intent intent;
        // Offline sales pick from the offline customer list; online sales open
        // CustomerSelectActivity with the sale-order flag.
        if (offline) {
            intent = new Intent(activityContext, OffLineCustomerSelectActivity.class);
        } else {
            intent = new Intent(activityContext, CustomerSelectActivity.class);
            intent.putExtra("flag", TBConstants.TBMES_NUMBER_OUTORDER);
        }
        intent.putExtra("isFromOrder", "true");
        intent.putExtra("finishAfterChoose", true);
        startActivityForResult(intent, REQUEST_CUSTOMER_SELECT);
    }

    private void openGoodsSelect(boolean scan) {
        // A presell conversion keeps its goods, so both the list and scan entries are ignored.
        if (pageFlag == 2) {
            return;
        }
        Intent intent = new Intent(activityContext, GoodsitemSelectActivity.class);
        // The current lines are sent so the picker starts from them; its result replaces them in
        // onActivityResult.
        intent.putExtra("goods", goodsArray.toString());
        intent.putExtra("flag", offline ? TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE : TBConstants.TBMES_NUMBER_OUTORDER);
        intent.putExtra("finishAfterChoose", true);
        intent.putExtra("showScanArea", scan);
        startActivityForResult(intent, REQUEST_GOODS_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data leaves everything as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_GOODS_SELECT:
                if (data.hasExtra("goods")) {
                    try {
                        loadGoods(new JSONArray(data.getStringExtra("goods")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // refreshGoodsList also reruns every amount calculation for the new goods.
                    refreshGoodsList();
                }
                break;
            case REQUEST_CUSTOMER_SELECT:
                // A chooser may return a bean or a copyOrder JSON; if it returns neither, the old
                // customer stays, but the view is still refreshed.
                if (data.hasExtra("customerListBean")) {
                    customer = (CustomerListBean) data.getSerializableExtra("customerListBean");
                } else if (data.hasExtra("copyOrder")) {
                    try {
                        customer = customerFromCopy(new JSONObject(data.getStringExtra("copyOrder")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                refreshCustomerView();
                break;
            case REQUEST_ORDER_DATE:
                // When timelong is missing, the current date is kept.
                billDate = data.getLongExtra("timelong", billDate);
                outOrderBillDateTv.setText(DateFormats.dateTimeFormat.format(billDate));
                break;
            case REQUEST_COLLECTION_DATE:
                collectionRemindDate = data.getLongExtra("timelong", collectionRemindDate);
                collectionRemindDateTv.setText(DateFormats.dateFormat.format(collectionRemindDate));
                break;
            case REQUEST_PRINT_CONNECTION:
                // An OK result from the connection screen hides the warning.
                printerConnectWarningRl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A positive account is money the customer owes and is shown as 欠款. Zero or a negative account
     * is shown as 余额 with the sign flipped; for example, account -50 shows 余额 50.00 元. The offset
     * row appears only for a non-zero credit and a customer whose screen name fails
     * containsLsOrAm.
     */
    private void refreshCustomerView() {
        if (customer == null) {
            customeruserTv.setText("");
            customerEmptyView.setVisibility(View.VISIBLE);
            mAccountBalance.setVisibility(View.GONE);
            mAmountBalanceLayout.setVisibility(View.GONE);
            updatePayableAmounts();
            return;
        }
        customerEmptyView.setVisibility(View.GONE);
        mAccountBalance.setVisibility(View.VISIBLE);
        customeruserTv.setText(customer.getCustomerName());
        double balance = StringUtils.toDouble(customer.getAccount());
        // A customer matched by containsLsOrAm gets no offset row, no points row and no SMS, and
        // the receipt prints 普通客户 in place of the name.
        boolean generalCustomer = ListViewUtil.containsLsOrAm(customer.getScreenName());
        if (balance > 0) {
            mAccountBalance.setText("欠款 " + StringUtils.formatAmount(balance) + " 元");
            mAccountBalance.setTextColor(themeColor);
            mAmountBalanceLayout.setVisibility(View.GONE);
        } else {
            mAccountBalance.setText("余额 " + StringUtils.formatAmount(-balance) + " 元");
            mAccountBalance.setTextColor(grayColor);
            mAmountBalanceLayout.setVisibility(balance != 0 && !generalCustomer ? View.VISIBLE : View.GONE);
        }
        integralLl.setVisibility(generalCustomer ? View.GONE : View.VISIBLE);
        boolean noSms = offline || ListViewUtil.containsLsOrAm(customer.getScreenName());
        sendSMSLayout.setVisibility(noSms ? View.GONE : View.VISIBLE);
        // The user's SMS choice is kept where SMS is allowed and forced off where it is not.
        sendtogglebtn.setChecked(!noSms && sendtogglebtn.isChecked());
        // The offset row's visibility is settled above before updatePayableAmounts, which reads
        // it.
        updatePayableAmounts();
    }

    private void refreshGoodsList() {
        goodsitemselectTv.setText(goodsList.size() > 0 ? "(" + goodsList.size() + ")" : "");
        goodsitemll.setVisibility(goodsList.size() > 0 ? View.VISIBLE : View.GONE);
        // Example: lines of 12 × 3 and 2.5 × 4 give 36 + 10 = 46.
        goodsTotal = new BigDecimal(0);
        for (int i = 0; i < goodsArray.length(); i++) {
            JSONObject line = goodsArray.optJSONObject(i);
            goodsTotal = goodsTotal.add(new BigDecimal(line.optString("price", "0"))
                    .multiply(new BigDecimal(line.optString("quantity", "0"))));
        }
        SimpleAdapter goodsAdapter = new SimpleAdapter(this, goodsList, R.layout.adapter_goodsin_goods_list,
                new String[]{"name", "outUnit", "price"},
                new int[]{R.id.goodsoutname, R.id.goodsoutUnit, R.id.goodsoutPrice}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView batchNumberTv = view.findViewById(R.id.producing_date_tv);
                if (batchNumberTv != null) {
                    String batchNumber = goodsList.get(position).get("batchNumber");
                    batchNumberTv.setVisibility(TextUtils.isEmpty(batchNumber) ? View.GONE : View.VISIBLE);
                    batchNumberTv.setText("生产日期/生产批号：" + batchNumber);
                }
                return view;
            }
        };
        goodsitemlistview.setAdapter(goodsAdapter);
        // The ListView's height is set from all of its rows.
        ListViewUtil.setListViewHeightByChildren(goodsitemlistview);
        totalAmount.setText(StringUtils.formatAmount(goodsTotal.toString()) + " 元");
        updatePayableAmounts();
    }

    /**
     * Bill = total - discount (never below 0); to pay = bill - deposit - balance offset.
     */
    private void updatePayableAmounts() {
        // Example: total 100, discount 10, deposit 20 and account -50 with the offset applied give
        // bill 90, then 70 before the offset, offset min(50, 70) = 50, and 20 to pay.
        double bill = goodsTotal.doubleValue() - StringUtils.toDouble(discountAmountEt.getText().toString());
        if (bill < 0) {
            bill = 0;
        }
        billAmountTv.setText(StringUtils.formatAmount(bill));
        double toPay = bill - depositAmount;
        if (toPay < 0) {
            toPay = 0;
        }
        double offset = 0;
        // Only a negative account is money held for the customer, and the offset never exceeds
        // what is left to pay.
        double account = customer == null ? 0 : StringUtils.toDouble(customer.getAccount());
        if (account < 0) {
            offset = Math.min(-account, toPay);
        }
        offsetAmountBalance.setText(StringUtils.formatAmount(offset) + " 元");
        // The offset figure is always written, but it is subtracted only while its row is visible
        // and its toggle is on.
        if (mAmountBalanceLayout.getVisibility() == View.VISIBLE && offsetToggleButton.isChecked()) {
            toPay = toPay - offset;
        }
        topayAmount.setText(StringUtils.formatAmount(toPay) + " 元");
        // With nothing to pay, the payment choice is hidden, and buildOrderParams and printReceipt
        // then treat the bill as cash.
        billTypeLl.setVisibility(toPay > 0 ? View.VISIBLE : View.GONE);
        // updatePaymentViews reads the to-pay text and the billTypeLl visibility that were just
        // set here.
        updatePaymentViews();
        updateIntegralAmount();
    }

    /**
     * Reads the offset back from its TextView, so the value matches what the screen showed; it is
     * 0 when the offset is not applied.
     */
    private double offsetValue() {
        if (mAmountBalanceLayout.getVisibility() == View.VISIBLE && offsetToggleButton.isChecked()) {
            return StringUtils.toDouble(StringUtils.stripUnit(offsetAmountBalance.getText().toString()));
        }
        return 0;
    }

    @Override
    public void onSelect(int position, BillTypeBean billTypeBean) {
        // position is the grid index, which equals the matching PAY_* value.
        payType = position;
        updatePaymentViews();
    }

    /**
     * Shows the received, change and credit rows of the chosen payment and fills them for the
     * amount to pay.
     */
    private void updatePaymentViews() {
        String toPay = StringUtils.stripUnit(topayAmount.getText().toString());
        boolean paying = billTypeLl.getVisibility() == View.VISIBLE;
        // Change and credit are reset first. For cash, setting the received text below fires its
        // watcher, which writes the change again (0 when received equals the amount to pay).
        giveChangeAmountTv.setText("0.00 元");
        creditAmountTv.setText("0.00 元");
        switch (payType) {
            case PAY_CASH:
                actualAmountll.setVisibility(paying ? View.VISIBLE : View.GONE);
                giveChangeAmountll.setVisibility(paying ? View.VISIBLE : View.GONE);
                creditAmountll.setVisibility(View.GONE);
                // Cash sets the received amount to exactly the amount to pay.
                actualAmountEt.setText(StringUtils.formatAmount(toPay));
                break;
            case PAY_FULL_CREDIT:
                actualAmountll.setVisibility(View.GONE);
                giveChangeAmountll.setVisibility(View.GONE);
                creditAmountll.setVisibility(View.GONE);
                // Full credit records nothing received and makes the whole amount to pay credit.
                // The credit row stays hidden, but its text feeds the reminder check and the order
                // params.
                actualAmountEt.setText("0.00");
                creditAmountTv.setText(StringUtils.formatAmount(toPay) + " 元");
                break;
            case PAY_PARTIAL_CREDIT:
                actualAmountll.setVisibility(paying ? View.VISIBLE : View.GONE);
                giveChangeAmountll.setVisibility(View.GONE);
                creditAmountll.setVisibility(paying ? View.VISIBLE : View.GONE);
                // Clearing the received field fires its watcher, and the line after it then writes
                // the whole amount to pay as credit, replacing what the watcher wrote.
                actualAmountEt.setText("");
                creditAmountTv.setText(StringUtils.formatAmount(toPay) + " 元");
                break;
        }
        updateCollectionRemindVisibility();
    }

    private void updateCollectionRemindVisibility() {
        double credit = StringUtils.toDouble(StringUtils.stripUnit(creditAmountTv.getText().toString()));
        // Shown only online, with credit above 0, a payment other than cash and something to pay.
        // The toggle is set back to the app default every time this runs.
        boolean showRemind = !offline && credit > 0 && payType != PAY_CASH && billTypeLl.getVisibility() == View.VISIBLE;
        collectionRemindLl.setVisibility(showRemind ? View.VISIBLE : View.GONE);
        collectionRemindTb.setChecked(AppState.isNotifyEnabled && showRemind);
    }

    private void updateIntegralAmount() {
        if (integralEnabled && AppState.integralConsume != 0) {
            // Points are integralPoints × bill ÷ integralConsume, cut to a whole number. Example:
            // 1 point per 10 with a bill of 95 gives 9. When integralConsume is 0, the field is
            // left as it is.
            double amount = StringUtils.toDouble(billAmountTv.getText().toString());
            integralEt.setText((long) ((double) AppState.integralPoints * amount / (double) AppState.integralConsume) + "");
        }
    }

    /**
     * The shop's checks before saving; true when the order may go.
     */
    private boolean validateOrder() {
        if (customer == null) {
            ToastUtil.showAppToast("请先选择客户");
            return false;
        }
        if (goodsArray.length() == 0) {
            ToastUtil.showAppToast("请先选择商品");
            return false;
        }
        // This applies the same rule as the floor in updatePayableAmounts, but here a discount
        // larger than the total blocks the save.
        if (goodsTotal.doubleValue() - StringUtils.toDouble(discountAmountEt.getText().toString()) < 0) {
            ToastUtil.showToast(activityContext, "优惠金额应小于等于总金额");
            return false;
        }
        // The received-amount checks apply only while something is left to pay and the payment is
        // not full credit.
        if (billTypeLl.getVisibility() == View.VISIBLE && payType != PAY_FULL_CREDIT) {
            if (TextUtils.isEmpty(actualAmountEt.getText().toString())) {
                ToastUtil.showToast(activityContext, "请输入实收金额");
                return false;
            }
            double actual = StringUtils.toDouble(actualAmountEt.getText().toString());
            double toPay = StringUtils.toDouble(StringUtils.stripUnit(topayAmount.getText().toString()));
            // Under cash, a received amount equal to the amount to pay passes.
            if (payType == PAY_CASH && actual < toPay) {
                ToastUtil.showToast(activityContext, "现金结算时实收金额应大于待付金额");
                return false;
            }
            if (payType == PAY_PARTIAL_CREDIT) {
                // Partial credit needs 0 < received < to pay. Example with 80 to pay: 0 and 80
                // fail, and 30 passes.
                if (actual == 0) {
                    ToastUtil.showToast(activityContext, "部分赊账时实收应大于零");
                    return false;
                }
                if (actual >= toPay) {
                    ToastUtil.showToast(activityContext, "部分赊账时实收金额应小于待付金额");
                    return false;
                }
            }
        }
        return true;
    }

    private void buildOrderParams() {
        boolean paying = billTypeLl.getVisibility() == View.VISIBLE;
        // With nothing left to pay the bill counts as settled in cash.
        int billPayType = paying ? payType : PAY_CASH;
        String discount = discountAmountEt.getText().toString();
        // An empty discount or one that is just a dot is sent as 0.
        if (TextUtils.isEmpty(discount) || ".".equals(discount)) {
            discount = "0";
        }
        // Credit, received and change are read from the screen's views and forced to 0 when
        // nothing is being paid or when the payment type has none of them.
        double credit = paying ? StringUtils.toDouble(StringUtils.stripUnit(creditAmountTv.getText().toString())) : 0;
        double actual = paying && billPayType != PAY_FULL_CREDIT ? StringUtils.toDouble(actualAmountEt.getText().toString()) : 0;
        double giveChange = paying && billPayType == PAY_CASH ? StringUtils.toDouble(StringUtils.stripUnit(giveChangeAmountTv.getText().toString())) : 0;
        // A collection reminder is requested only when there is credit, the toggle is on and its
        // row is visible.
        boolean notify = credit > 0 && collectionRemindTb.isChecked() && collectionRemindLl.getVisibility() == View.VISIBLE;

        paramsMap = new LinkedHashMap<>();
        paramsMap.put("groupId", AppState.groupId);
        paramsMap.put("storeId", AppState.storeId);
        paramsMap.put("customerId", customer.getCustomerId());
        paramsMap.put("customerName", customer.getCustomerName());
        paramsMap.put("totalAmount", goodsTotal.toString());
        paramsMap.put("billAmount", StringUtils.stripUnit(billAmountTv.getText().toString()));
        // Sends the server code rather than the index: partial credit (index 2) sends 2, and full
        // credit (index 1) sends 3.
        paramsMap.put("billType", BILL_TYPE_CODES[billPayType]);
        // Both dates are sent in whole seconds.
        paramsMap.put("billDate", billDate / 1000);
        paramsMap.put("discountAmount", discount);
        paramsMap.put("offsetAmount", String.valueOf(offsetValue()));
        paramsMap.put("arrearageAmount", "0");
        paramsMap.put("creditAmount", String.valueOf(credit));
        paramsMap.put("receivableAmount", "0");
        paramsMap.put("actualAmount", String.valueOf(actual));
        paramsMap.put("giveChangeAmount", String.valueOf(giveChange));
        paramsMap.put("orderStatus", 1);
        paramsMap.put("description", descriptionEt.getText().toString());
        paramsMap.put("notifyDate", collectionRemindDate / 1000);
        paramsMap.put("notifyStatus", notify ? 1 : 0);
        // The goods go as JSON text rather than as an array.
        paramsMap.put("goods", goodsArray.toString());
        paramsMap.put("streamIds", new ArrayList<String>());
        paramsMap.put("qrCode", "");
        paramsMap.put("heMaYunAmount", 0);
        String points = integralEt.getText().toString().trim();
        // Points are sent as a number, and as 0 when points are off or the field is blank.
        paramsMap.put("pointAmount", !integralEnabled || TextUtils.isEmpty(points) ? 0 : Long.parseLong(points));
        // Only the presell conversion carries its id and deposit.
        if (pageFlag == 2) {
            paramsMap.put("presellId", presellOrder.getPresellId());
            paramsMap.put("depositAmount", String.valueOf(depositAmount));
        }
    }

    private void saveOrder() {
        if (!validateOrder()) {
            return;
        }
        buildOrderParams();
        // Both save buttons stay disabled until a callback enables them again, which stops a
        // second submit while one is running.
        setSubmitEnabled(false);
        // The remark and its toggle are stored for the next bill before the outcome of the save is
        // known.
        AppState.integralDescription = descriptionEt.getText().toString().trim();
        AppState.isDescriptionEnabled = descriptionEnabled;
        if (offline) {
            presenter.saveOrderOffLine(buildOfflineOrder());
        } else {
            showLoading();
            // The boolean tells the presenter whether this is a presell conversion.
            presenter.saveGoodsItem(paramsMap, pageFlag == 2);
        }
    }

    /**
     * Copies paramsMap into the local record field by field as text, with goods kept as JSON text
     * and points as a Long. qrCode, streamIds, heMaYunAmount and the presell fields are not
     * copied.
     */
    private OffLineGoodsOutOrder buildOfflineOrder() {
        OffLineGoodsOutOrder order = new OffLineGoodsOutOrder();
        order.setGroupId(String.valueOf(paramsMap.get("groupId")));
        order.setStoreId(String.valueOf(paramsMap.get("storeId")));
        order.setCustomerId(String.valueOf(paramsMap.get("customerId")));
        order.setCustomerName(String.valueOf(paramsMap.get("customerName")));
        order.setTotalAmount(String.valueOf(paramsMap.get("totalAmount")));
        order.setBillAmount(String.valueOf(paramsMap.get("billAmount")));
        order.setBillType(String.valueOf(paramsMap.get("billType")));
        order.setBillDate(String.valueOf(paramsMap.get("billDate")));
        order.setDiscountAmount(String.valueOf(paramsMap.get("discountAmount")));
        order.setOffsetAmount(String.valueOf(paramsMap.get("offsetAmount")));
        order.setArrearageAmount(String.valueOf(paramsMap.get("arrearageAmount")));
        order.setCreditAmount(String.valueOf(paramsMap.get("creditAmount")));
        order.setReceivableAmount(String.valueOf(paramsMap.get("receivableAmount")));
        order.setActualAmount(String.valueOf(paramsMap.get("actualAmount")));
        order.setGiveChangeAmount(String.valueOf(paramsMap.get("giveChangeAmount")));
        order.setOrderStatus(String.valueOf(paramsMap.get("orderStatus")));
        order.setDescription(String.valueOf(paramsMap.get("description")));
        order.setNotifyDate(String.valueOf(paramsMap.get("notifyDate")));
        order.setNotifyStatus(String.valueOf(paramsMap.get("notifyStatus")));
        // The current user is recorded as the order's creator.
        order.setOrderCreater(AppState.userId);
        order.setGoods(String.valueOf(paramsMap.get("goods")));
        order.setPointAmount(Long.valueOf(String.valueOf(paramsMap.get("pointAmount"))));
        return order;
    }

    private void setSubmitEnabled(boolean enabled) {
        goodsitemsaveBtn.setEnabled(enabled);
        goodsitemsaveandaddBtn.setEnabled(enabled);
    }

    @Override
    public void onOrderSaved(long orderId) {
        dismissLoading();
        setSubmitEnabled(true);
        // Posts update events for the sale and presell lists so screens showing them can reload.
        EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_GOODSOUT_LIST));
        EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.PRE_SELL_UPDATE));
        ToastUtil.showToast(activityContext, "保存成功");
        // SMS goes out only when it is toggled on and its row is visible, which keeps it away from
        // offline sales and from customers matched by containsLsOrAm.
        if (sendtogglebtn.isChecked() && sendSMSLayout.getVisibility() == View.VISIBLE) {
            sendOrderSms();
        }
        afterSaved();
    }

    @Override
    public void onOrderSavedOffline(OffLineGoodsOutOrder order) {
        // The offline path shows no loading view, so there is none to dismiss here.
        setSubmitEnabled(true);
        ToastUtil.showToast(activityContext, "已保存到离线开单，联网后上传");
        afterSaved();
    }

    @Override
    public void onOrderSaveFailed(Object body, String message) {
        setSubmitEnabled(true);
        // The form keeps its contents, so the user can change them and save again.
        ToastUtil.showToast(activityContext, TextUtils.isEmpty(message) ? "保存失败" : message);
    }

    public void showMessage(String msg) {
        ToastUtil.showToast(activityContext, msg);
    }

    @Override
    public void showError(String message) {
        // Closes the loading view and enables the save buttons again so the user can retry.
        dismissLoading();
        setSubmitEnabled(true);
        ToastUtil.showToast(activityContext, message);
    }

    /**
     * Prints the receipt when asked, then closes, or opens a new empty sale for "保存并再开一单".
     */
    private void afterSaved() {
        // When no bonded printer is found, the user only gets a warning, and the screen still
        // closes.
        if (printtogglebtn.isChecked()) {
            if (BluetoothUtils.isSavedDeviceBonded()) {
                printReceipt();
            } else {
                ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
            }
        }
        if (openNewAfterSave) {
            // The new sale starts at the goods picker with no goods, in the same online or offline
            // mode.
            Intent intent = new Intent(activityContext, GoodsitemSelectActivity.class);
            intent.putExtra("flag", offline ? TBConstants.TBMES_NUMBER_OUTORDER_OFFLINE : TBConstants.TBMES_NUMBER_OUTORDER);
            startActivity(intent);
        }
        setResult(RESULT_OK);
        finish();
    }

    private void sendOrderSms() {
        // The customer's screen name is used as the phone number; an invalid one stops the SMS
        // with a toast.
        if (!StringUtils.isValidPhone(customer.getScreenName())) {
            ToastUtil.showToast(activityContext, getString(R.string.sms_phone_num_illlegal));
            return;
        }
        List<String> customerIds = new ArrayList<>();
        customerIds.add(customer.getCustomerId());
        StringBuilder names = new StringBuilder();
        // Goods names are joined with 、, for example A、B、C.
        for (int i = 0; i < goodsArray.length(); i++) {
            if (i > 0) {
                names.append("、");
            }
            names.append(goodsArray.optJSONObject(i).optString("goodsName"));
        }
        // The message text is built from string resources around the customer name, the goods
        // names and the bill amount.
        SmsHelper.SmsParams smsParams = new SmsHelper.SmsParams(1, 4, false, customerIds, AppState.smsSign,
                getString(R.string.sms_reminders_content1) + customer.getCustomerName()
                        + getString(R.string.sms_reminders_content9) + names
                        + getString(R.string.sms_reminders_content10)
                        + StringUtils.formatAmount(billAmountTv.getText().toString())
                        + getString(R.string.sms_reminders_content12));
        SMSSendService.startSend(smsParams, activityContext);
    }

    private void printReceipt() {
        PrintIntentService.PrintBuilder builder = new PrintIntentService.PrintBuilder();
        String title = AppState.storeName + (pageFlag == 2 ? "预售转销售单据" : "销售单据");
        builder.addFeedLines(4).addText(title, false).flushText().addFeedLines(0);
        builder.addSpacing(1);
        builder.addTextLine("开单日期:" + DateFormats.dateTimeFormat.format(billDate)).addTextLine("开单人:" + AppState.userName);
        builder.addText("客户信息", true);
        // A customer matched by containsLsOrAm prints as 普通客户 without name, phone or address.
        if (ListViewUtil.containsLsOrAm(customer.getScreenName())) {
            builder.addTextLine("普通客户");
        } else {
            builder.addRow("客户名:" + customer.getCustomerName(), "手机号:" + customer.getScreenName());
            builder.addTextLine("地址:" + customer.getAddress());
        }
        builder.addText("商品信息", true).setUnderline(true);
        builder.addGoods(goodsArray.toString(), true);
        builder.addRightText("合计金额:" + StringUtils.formatAmount(goodsTotal.toString()) + " 元").addText("结账信息", true);
        // The discount, deposit and offset lines are printed only when each is above 0.
        if (StringUtils.toDouble(paramsMap.get("discountAmount").toString()) > 0) {
            builder.addTextLine("优惠金额:" + StringUtils.formatAmount(paramsMap.get("discountAmount").toString()) + " 元");
        }
        if (depositAmount > 0) {
            builder.addTextLine("定金冲抵:" + StringUtils.formatAmount(depositAmount) + " 元");
        }
        if (offsetValue() > 0) {
            builder.addTextLine("用余额冲抵:" + StringUtils.formatAmount(offsetValue()) + " 元");
        }
        // Uses the same cash fallback as buildOrderParams, so the receipt shows the settlement
        // that was sent.
        int billPayType = billTypeLl.getVisibility() == View.VISIBLE ? payType : PAY_CASH;
        builder.addTextLine("结算方式:" + PAYMENT_TYPE_NAMES[billPayType]);
        if (billPayType == PAY_CASH) {
            builder.addRow("实收现金:" + StringUtils.formatAmount(paramsMap.get("actualAmount").toString()) + " 元",
                    "找零:" + StringUtils.formatAmount(paramsMap.get("giveChangeAmount").toString()) + " 元");
        } else if (billPayType == PAY_PARTIAL_CREDIT) {
            builder.addRow("实收现金:" + StringUtils.formatAmount(paramsMap.get("actualAmount").toString()) + " 元",
                    "赊账:" + StringUtils.formatAmount(paramsMap.get("creditAmount").toString()) + " 元");
        }
        builder.setUnderline(true).addTextLine("上述商品清单所涉及的商品及数量，本人已提货签收");
        // Bills on credit add a line for the customer's signature.
        if (billPayType != PAY_CASH) {
            builder.addTextLine("本人确认以上交易  客户签名:");
        }
        if (!TextUtils.isEmpty(paramsMap.get("description").toString())) {
            builder.addText("备注", true).addTextLine(paramsMap.get("description").toString());
        }
        builder.addText("店铺信息", true).addTextLine("店名:" + AppState.storeName)
                .addTextLine("联系方式:" + AppState.storeContactInfo).addTextLine("地址:" + AppState.storeStreetAddress)
                .addText("谢谢惠顾！", false).addText(getString(R.string.print_tips), false)
                .addSize(4)
                .flushText();
        PrintIntentService.startPrint(activityContext, builder);
    }

    @Override
    public void onBackPressed() {
        // With no goods, or for a presell conversion, back closes at once; otherwise a dialog asks
        // before the bill is discarded, and its cancel button does nothing.
        if (goodsArray.length() == 0 || pageFlag == 2) {
            super.onBackPressed();
            return;
        }
        CommonDialog dialog = new CommonDialog();
        dialog.setContent(getString(R.string.order_cancel_tip));
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        dialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {
            }

            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                // This calls BaseActivity's onBackPressed and skips this override, so the dialog
                // does not open again.
                GoodsoutorderActivity.super.onBackPressed();
            }
        });
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }
}
