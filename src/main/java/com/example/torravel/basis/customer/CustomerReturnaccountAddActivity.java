/*
 * Records one account entry for a single customer: a repayment or prepayment, a refund, an initial
 * arrears or an initial balance. In onCreate the customer JSON is read from the intent, and two
 * selectable grids are built, one for bill types and one for payment means. The selections feed
 * updateSelection, syncAccountState and setAccountState, which together set accountType,
 * isReceiptMode and which rows are visible. On submit, the input is validated and paramsMap is
 * filled. The entry is then either posted to the server or, in receipt mode, passed on without a
 * call. The chain then runs optional SMS, then printing, then navigateAfterSubmit.
 */
package com.example.torravel.basis.customer;

import com.example.kingnew.basis.customer.CustomerGetGroupaccountListActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.DaggerApplication;
import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.enums.ExperienceHelper;
import com.example.torravel.enums.FundsApplyHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ApplyHomeBean;
import com.example.torravel.javabean.BillTypeBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.model.MessageCollectUtil;
import com.example.kingnew.myadapter.BillTypeAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.capital.SelectReceiptActivity;
import com.example.torravel.other.message.SmsHelper;
import com.example.kingnew.service.PrintIntentService;
import com.example.kingnew.service.SMSSendService;
import com.example.torravel.user.bluetooth.BluetoothBaseActivity;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.ScanPaymentEditDialog;
import com.example.torravel.util.timearea.DateFormats;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnBillTypeSelectListener itself, so the bill-type adapter calls this activity's
 * onSelect directly, while the payment-means adapter uses the separate paymentSelectListener
 * field.
 */
public class CustomerReturnaccountAddActivity extends BluetoothBaseActivity implements BillTypeAdapter.OnBillTypeSelectListener{
    @Bind(R.id.billType_list)
    RecyclerView billTypeList;
    @Bind(R.id.payment_means_list)
    RecyclerView paymentMeansList;
    @Bind(R.id.datatimeselect)
    EditText datatimeselect;
    @Bind(R.id.customerName)
    TextView customerName;
    // 欠款\余额
    @Bind(R.id.countval_name_tv)
    TextView countvalNameTv;
    // 欠款\余额 数值

    @Bind(R.id.countval)
    TextView countval;
    @Bind(R.id.account_Layout)
    LinearLayout accountLayout;

    @Bind(R.id.accountname)
    TextView accountName;
    @Bind(R.id.accountAmount)
    EditText accountAmount;
    @Bind(R.id.preferential_ll)
    LinearLayout preferentialLl;

    @Bind(R.id.preferentialAmount)
    ClearableEditText preferentialAmount;
    /**
     * Holds the net amount (entered amount minus discount) that updateAmountDisplay computes. The
     * account-amount watcher refreshes it only while the discount row is visible, so it can be
     * stale otherwise.
     */
    @Bind(R.id.amount)
    TextView amount;  //实际入账金额
    @Bind(R.id.note)
    EditText note;
    @Bind(R.id.customerreturnadd)
    Button customerreturnadd;

    private CommonDialog commonDialog;
    private int accountState; //账款状态 0 隐藏布局 1 收款/预收 2 退款 3 初始欠款 4 初始余额
    //是否允许补录欠款
    private boolean isArrearsAllowed = false;
    //是否允许补录余额
    private boolean isBalanceAllowed = false;
    //账款日期
    private long accountDateMillis;

    // 打印开单功能

    @Bind(R.id.printtogglebtn)
    ToggleButton printtogglebtn;
    //打印蓝牙未连接提示
    @Bind(R.id.printer_connect_warning_rl)
    RelativeLayout printerConnectWarningRl;
    //短信提醒
    @Bind(R.id.sendtogglebtn)
    ToggleButton sendtogglebtn;
    /**
     * Rebuilt only inside printReceipt. In receipt mode it is not printed here but handed on to
     * the payment dialog or the receipt page, so it stays null until printReceipt has run.
     */
    private PrintIntentService.PrintBuilder commander;//蓝牙打印内容
    /**
     * Built in sendSmsReminder. Outside receipt mode it is sent at once; in receipt mode it is
     * only carried forward with the payment dialog or the receipt page.
     */
    private SmsHelper.SmsParams smsPackage;//短信发送内容

    //是否显示短信提醒
    @Bind(R.id.sendSMS_Layout)
    RelativeLayout sendSMSLayout;

    //是否显示打印开单
    @Bind(R.id.print_ll)
    RelativeLayout printLL;

    @Bind(R.id.link_to_receipt_btn)
    Button linkToReceiptBtn;

    @Bind(R.id.print_space)
    Space printSpace;

    @Bind(R.id.note_space)
    Space noteSpace;

    @Bind(R.id.payment_means_ll)
    LinearLayout paymentMeansLl;

    private int themeColor;
    // 客户id
    private String customerId;
    //账款类型
    private int accountType = 2;
    //账款单号id
    private String accountId;
    //接收客户信息
    private JSONObject customerJson;
    /**
     * Request body shared by submitAccount, printReceipt, showPaymentDialog and the receipt-page
     * intent. It is cleared and refilled on each submit, so those later readers see only the most
     * recent submission.
     */
    private Map<String, Object> paramsMap;

    //余额或欠款text
    private String balanceText = "";
    //余额或欠款
    private double balance;


    /**
     * Discount taken from the discount field at submit time, or 0 when the field is hidden or
     * blank. showPaymentDialog subtracts it again to get the amount to collect.
     */
    private double discountAmount;

    private int grayColor;

    private String screenName;

    // 账款类型选择
    private int billTypeIndex = 0;
    /**
     * Index into paymentTypes. Index 0 is scan-code collection, and together with bill index 0 it
     * switches the screen into receipt mode.
     */
    private int paymentIndex = 0;
    private ArrayList<BillTypeBean> billTypes = new ArrayList<>();
    private ArrayList<BillTypeBean> paymentTypes = new ArrayList<>();
    private BillTypeAdapter billTypeAdapter;
    private BillTypeAdapter paymentAdapter;

    private List<String> billTypeNames;
    private List<String> paymentNames;
    private BillTypeAdapter.OnBillTypeSelectListener paymentSelectListener;
    private BillTypeBean selectedBillType;
    private BillTypeBean selectedPayment;

    /**
     * Used as a bill-list index in syncAccountState, not as an accountType value.
     */
    private static final int RECEIPT_TYPE = 2;
    private static final int INITIAL_ARREARS_TYPE = 3;
    /**
     * Request code for the printer-connection screen; onActivityResult hides the Bluetooth warning
     * when a result with data comes back for it.
     */
    private static final int PRINT_REQUEST_CODE = 6;

    //是否是收款模式
    private boolean isReceiptMode = false;
    /**
     * Remembers which button started the submit, so navigateAfterSubmit can choose between the
     * receipt page and the payment dialog after the funds-account check.
     */
    private boolean openReceiptPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerreturnacccountadd);
        ButterKnife.bind(this);
        // Order matters: views must be bound before listeners attach. initData must also run
        // before setupBillTypeLists, because the bill list is built from balance and from the two
        // allow flags that initData reads.
        bindListeners();
        initData();
        setupBillTypeLists();
    }
    /**
     * The plain submit. It differs from linkReceiptListener only in passing false, which makes a
     * receipt-mode flow open the payment dialog instead of the receipt page.
     */
    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (validateInput()) {
                // Disabled so a second tap cannot send a duplicate entry. submitAccount enables it
                // again immediately in receipt mode, or in either server callback otherwise.
                customerreturnadd.setEnabled(false);
                submitAccount(false);
            }
        }
    };

    //addTextChangedListener
    private TextWatcher accountAmountWatcher = new TextWatcher() {
        @Override

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Recomputes the net amount from both fields, treating an empty field as "0". The
        // recompute happens only while the discount row is visible; the submit button colour is
        // refreshed in every case.
        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable editable) {

            String accountAmountText = accountAmount.getText().toString();
            if (!accountAmountText.equals("")) {
                if (preferentialLl.getVisibility() == View.VISIBLE) {
                    String preferentialAmountText = preferentialAmount.getText().toString();
                    if (!preferentialAmountText.equals("")) {
                        updateAmountDisplay(accountAmountText, preferentialAmountText);
                    } else {
                        updateAmountDisplay(accountAmountText, "0");
                    }
                }
            } else {
                if (preferentialLl.getVisibility() == View.VISIBLE) {
                    String preferentialAmountText = preferentialAmount.getText().toString();
                    if (!preferentialAmountText.equals("")) {
                        updateAmountDisplay("0", preferentialAmountText);
                    } else {
                        updateAmountDisplay("0", "0");
                    }
                }

            }
            updateSubmitButtonColor();
        }

    };


    private TextWatcher preferentialWatcher = new TextWatcher() {

        @Override

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Mirror of the account-amount watcher, but it always recomputes the net amount and does
        // not touch the button colour. For example, account "100" with the discount cleared gives
        // updateAmountDisplay("100", "0").
        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable editable) {

            String preferentialAmountText = preferentialAmount.getText().toString();
            String accountAmountText = accountAmount.getText().toString();

            if (!preferentialAmountText.equals( "")) {
                if (!accountAmountText.equals("")) {

                    //优惠金额不为空
                    updateAmountDisplay(accountAmountText, preferentialAmountText);
                } else {
                    updateAmountDisplay("0", preferentialAmountText);
                }
            } else {
                if (!accountAmountText.equals("")) {

                    updateAmountDisplay( accountAmountText, "0");
                } else {
                    updateAmountDisplay("0", "0");
                }
            }
        }

    };

    /**
     * Same validation and submit as the main button, but passes true so that, once the funds
     * account is open, navigateAfterSubmit starts SelectReceiptActivity instead of showing the
     * payment dialog.
     */
    private View.OnClickListener linkReceiptListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (validateInput()) {
                customerreturnadd.setEnabled(false);
                submitAccount(true);
            }
        }
    };

    private View.OnClickListener printWarningClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 跳转到打印设置页面
            Intent intent = new Intent(activityContext, PrintConnectionActivity.class);
            // The result comes back in onActivityResult under PRINT_REQUEST_CODE.
            startActivityForResult(intent, PRINT_REQUEST_CODE);
        }
    };

    private CompoundButton.OnCheckedChangeListener printToggleListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 打印开单开关打开的时候，根据账款状态来决定蓝牙提示是否显示
            if (isChecked && !BluetoothUtils.isSavedDeviceBonded() && (accountState != 3 && accountState != 4)) {
                printerConnectWarningRl.setVisibility(View.VISIBLE);
            } else {
                printerConnectWarningRl.setVisibility(View.GONE);
            }

        }
    };


    /**
     * Maps the selected list position to an account state; the meaning of each position depends on
     * the balance sign, matching the list built in setupBillTypeLists. With balance -50 the list
     * is prepay, refund, initial arrears, initial balance, so position 1 gives state 2 (refund),
     * position 2 gives state 3 and position 3 gives state 4. With balance 0 or above the list is
     * repay-or-prepay, initial arrears, initial balance, so position 1 gives state 3 and position
     * 2 gives state 4. The value passed to setAccountState doubles as a state code here.
     */
    private void syncAccountState() {
        switch (billTypeIndex) {
            case RECEIPT_TYPE:
                accountType = balance < 0 ? 3 : 4;
                setAccountState(accountType);
                break;
            case 1:
                accountType = balance < 0 ? 2 : 3;
                setAccountState(accountType);
                break;
            case 0:
                if (selectedBillType == null) {
                    setAccountState(0);
                } else {
                    setAccountState(1);
                }
                break;
            case INITIAL_ARREARS_TYPE:
                setAccountState(4);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the fallback error text by accountType code (2 receipt, 3 initial arrears, 7 initial
     * balance, 8 refund); it is used only when the server error carries no message of its own.
     */
    private String getFailureMessage() {
        switch (accountType) {
            case 2:
                return "收款失败";
            case 3:
                return "初始欠款失败";
            case 7:
                return "初始余额失败";
            case 8:
                return "退款失败";
            default:
                return "请求失败";
        }
    }

    /**
     * Sets up the date, the colours and the print warning, then reads the customer from the
     * "customermes" extra. If the extra is missing, customerJson, customerId and screenName stay
     * null and balance stays 0.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        // Defaults the account date to now; onActivityResult may replace it, and submitAccount
        // sends it divided by 1000, as seconds.
        accountDateMillis = System.currentTimeMillis();
        datatimeselect.setText(DateFormats.dateTimeFormat.format(accountDateMillis));
        paramsMap = new HashMap<>();
        themeColor = getResources().getColor(R.color.the_theme_color);
        grayColor = getResources().getColor(R.color.textcolor_gray_normal);
        //先判断开单开关是否开启
        if (AppState.isPrintEnabled) {
            if (!BluetoothUtils.isSavedDeviceBonded()) {
                printerConnectWarningRl.setVisibility(View.VISIBLE);
            } else {
                printerConnectWarningRl.setVisibility(View.GONE);
            }
        } else {
            printerConnectWarningRl.setVisibility(View.GONE);
        }
        // The toggle reflects the global print setting. The warning above appears only when
        // printing is on and no saved Bluetooth device is bonded.
        printtogglebtn.setChecked(AppState.isPrintEnabled);

        Intent intent = getIntent();
        //customerMesJson接收数据不为空
        if (intent.hasExtra("customermes")) {
            try {
                // Any missing key among those read with getString throws JSONException, which
                // stops the remaining fields from being read.
                customerJson = new JSONObject(intent.getStringExtra("customermes"));
                customerName.setText(customerJson.getString("customerName"));
                screenName = customerJson.getString("screenName");
                customerId = customerJson.getString("customerId");
                // Each flag is true unless its field is exactly "0". setupBillTypeLists offers the
                // two initial entries only when both flags are false.
                isArrearsAllowed = !customerJson.getString("isAccountCSQK").equals("0");
                isBalanceAllowed = !customerJson.getString("isAccountCSYE").equals("0");
                // 获取余额或欠款
                balance = StringUtils.parseDouble(customerJson.getString("account"));
                // Positive balance means the customer owes money (labelled arrears in the theme
                // colour); negative means the customer holds a balance. balanceText always holds
                // the absolute value, for example account "-50" gives balance -50 and balanceText
                // formatted from "50.0".
                if(balance>0){
                    balanceText= StringUtils.formatAmount(balance+"");
                    countvalNameTv.setText("欠款");
                    countvalNameTv.setTextColor(themeColor);
                    countval.setText(balanceText);
                    countval.setTextColor(themeColor);
                }else if(balance==0){
                    balanceText="0.00";
                    countvalNameTv.setTextColor(grayColor);
                    countval.setTextColor(grayColor);
                }else{
                    balanceText= StringUtils.formatAmount(-balance+"");
                    countvalNameTv.setText("余额");
                    countvalNameTv.setTextColor(grayColor);
                    countval.setText(balanceText);
                    countval.setTextColor(grayColor);
                }
                // Whichever branch ran, this replaces the value text with balanceText plus the
                // currency suffix. For a zero balance it is the only text set, and the label keeps
                // its layout text.
                countval.setText(balanceText+" 元");
            } catch (JSONException e) {
                //网络异常
                if (e.toString().contains("java.net.ConnectException")) {
                    ToastUtil.showToast(activityContext, "网络异常");
                } else {
                    ToastUtil.showToast(activityContext, "获取用户信息错误");
                }
            }
        }
        // 不包含手机号码 隐藏
        if(ListViewUtil.containsLsOrAm(screenName)){
            setSmsVisible(false);
        }
        else{
            setSmsVisible(true);
        }
        // The button is grey until an amount is typed; it stays clickable, and validateInput does
        // the real check.
        updateSubmitButtonColor();

    }
    /**
     * Builds both selection grids and then fires the default selections by hand, because setting
     * adapter data does not call onSelect. SMS starts off here, although setSmsVisible may later
     * reset the toggle from AppState.
     */
    private void setupBillTypeLists() {
        //默认不发短信
        sendtogglebtn.setChecked(false);
        billTypeNames = new ArrayList<>();

        // Bill types depend on the balance sign: arrears offer repayment, zero offers only
        // prepayment, and a held balance offers prepayment or refund. syncAccountState relies on
        // this exact order.
        if (balance > 0) {
            billTypeNames.add("客户还款");
        } else if (balance == 0) {
            billTypeNames.add("预收");
        } else if (balance < 0) {
            billTypeNames.add("预收");
            billTypeNames.add("退款");
        }

        if (!isArrearsAllowed && !isBalanceAllowed) {
            billTypeNames.add("初始欠款");
            billTypeNames.add("初始余额");
        }

        // Hides the amount section until a bill type is chosen; the default selection below moves
        // it to state 1.
        setAccountState(0);
        int defaultIndex = -1;
        BillTypeBean defaultBill = null;
        // A repayment or prepayment name is marked as the default. In each of the three balance
        // branches that name is added first, so defaultIndex ends at 0.
        for (int i = 0; i < billTypeNames.size(); i++) {
            String name = billTypeNames.get(i);
            boolean isDefault = TextUtils.equals("客户还款", name) || TextUtils.equals("预收", name);
            BillTypeBean bean = new BillTypeBean(name, isDefault);
            if (isDefault) {
                defaultIndex = i;
                defaultBill = bean;
            }
            billTypes.add(bean);
        }
        // Three columns for bill types; the payment grid below uses two.
        GridLayoutManager typeLayoutManager = new GridLayoutManager(activityContext, 3, GridLayoutManager.VERTICAL, false);
        billTypeList.setLayoutManager(typeLayoutManager);
        billTypeAdapter = new BillTypeAdapter(activityContext);
        //通过接口回调，更新账款信息
        billTypeAdapter.setOnSelectListener(this);
        billTypeAdapter.setData(billTypes);
        billTypeList.setAdapter(billTypeAdapter);

        paymentNames = new ArrayList<>();
        paymentNames.add("扫码收款");
        paymentNames.add("现金结算");
        // Scan-code collection is preselected, so paymentIndex starts at 0. Together with bill
        // index 0 this makes receipt mode the initial mode.
        for (int i = 0; i < paymentNames.size(); i++) {
            boolean isDefault = TextUtils.equals("扫码收款", paymentNames.get(i));
            BillTypeBean bean = new BillTypeBean(paymentNames.get(i), isDefault);
            if (isDefault) {
                paymentIndex = i;//默认选择的下标
                selectedPayment = bean;//默认值
            }
            paymentTypes.add(bean);
        }
        GridLayoutManager paymentLayoutManager = new GridLayoutManager(activityContext, 2, GridLayoutManager.VERTICAL, false);
        paymentMeansList.setLayoutManager(paymentLayoutManager);
        paymentAdapter = new BillTypeAdapter(activityContext);
        // Keeps the current bill type and updates only the payment choice. It does not call
        // syncAccountState, because the payment means does not change the account state.
        paymentSelectListener = new BillTypeAdapter.OnBillTypeSelectListener() {

            @Override
            public void onSelect(int position, BillTypeBean bean) {
                paymentIndex = position;
                selectedPayment = bean;
                updateSelection(billTypeIndex, paymentIndex, selectedBillType, selectedPayment);
            }

        };
        paymentAdapter.setOnSelectListener(paymentSelectListener);
        paymentAdapter.setData(paymentTypes);
        paymentMeansList.setAdapter(paymentAdapter);

        // The bill default must fire first: the payment callback passes selectedBillType to
        // updateSelection, which calls getType on it.
        if (defaultBill != null) {
            onSelect(defaultIndex, defaultBill);
        }
        if (selectedPayment != null) {
            paymentSelectListener.onSelect(paymentIndex, selectedPayment);
        }
    }
    /**
     * Returns false on the first rule broken, showing a toast for all of them except the
     * empty-amount case while the discount row is visible. An amount equal to the absolute balance
     * bypasses both upper-limit checks, so rounding differences in the displayed balance cannot
     * block settling in full.
     */
    private boolean validateInput() {
        if (selectedBillType == null) {
            showToast("请选择账款类型");
            return false;
        }
        if (TextUtils.isEmpty(accountAmount.getText().toString()) || accountAmount.getText().toString().equals(".")) {
            if (preferentialLl.getVisibility() != View.VISIBLE) {
                showToast("请输入金额");
            }
            return false;
        }


        // The input filter set in bindListeners applies to the text parsed here.
        double amount = StringUtils.parseDouble(accountAmount.getText().toString());

        if (amount < 0) {
            showToast("金额不能为负");
            return false;
        }

        // Refund limit: with balance -80 (a held balance of 80), a refund of 100 fails because 100
        // > 80; a refund of 80 passes.
        if (accountType == 8 && !isAmountEqualBalance() && amount > -balance) {
            showToast("退款金额应小于等于账户余额");
            return false;

        }
        // 收款金额小于欠款金额
        if (preferentialLl.getVisibility() == View.VISIBLE
                && !isAmountEqualBalance()
                && amount > balance) {
            // The discount row is visible only for repayment with balance > 0, so this limits the
            // write-off to the arrears. With balance 200, an entry of 250 is rejected.
            showToast("销账金额应小于等于欠款金额");
            return false;
        }

        // Blank or "." discount counts as 0. Otherwise the discount must be between 0 and the
        // write-off amount, so the net amount shown cannot go below 0 here.
        if (preferentialLl.getVisibility() == View.VISIBLE) {
            String preferentialText = preferentialAmount.getText().toString();
            if (TextUtils.isEmpty(preferentialText) || preferentialText.equals(".")) {
                preferentialText = "0";
            }
            if (StringUtils.parseDouble(preferentialText) < 0) {
                showToast("优惠金额应大于等于0");
                return false;
            }
            if (StringUtils.parseDouble(preferentialText) > StringUtils.parseDouble( accountAmount.getText().toString())) {
                showToast("优惠金额应小于等于销账金额");
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the entered amount with the absolute balance (balanceText is unsigned). For
     * example, with balance -80 an entry of "80" is equal, which lets submitAccount send
     * Math.abs(balance) itself.
     */
    private boolean isAmountEqualBalance() {
        return StringUtils.parseDouble(accountAmount.getText().toString()) == StringUtils.parseDouble(balanceText);
    }
    /**
     * In receipt mode the receipt content is built without a Bluetooth check, because printReceipt
     * only hands it on. Otherwise printing needs a bonded saved device. Navigation follows in
     * either case.
     */
    private void printIfConnected() {
        if(isReceiptMode){
            printReceipt();
        }else{
            if (BluetoothUtils.isSavedDeviceBonded()) {
                // 打印
                printReceipt();
            } else {
                ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
            }
        }
        navigateAfterSubmit();
    }
    /**
     * Receipt mode does not finish the activity. It checks the funds account and then opens the
     * receipt page or the payment dialog, which carry paramsMap, smsPackage and commander onward.
     * The non-receipt path refreshes the customer list and leaves.
     */
    private void navigateAfterSubmit() {
        if(isReceiptMode){

            // In experience mode the flow stops at the dialog; no funds query runs and the screen
            // stays open.
            if (ListViewUtil.isExperienceZh()) {
                new ExperienceHelper(activityContext).showDialogExperience();
                return;
            }
            // 查询资金账户状态
            showLoading();
            // This local map shadows the paramsMap field and holds only the overview query; the
            // field is read explicitly below.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("groupId", AppState.groupId);
            paramsMap.put("userId", AppState.userId);
            paramsMap.put("version", "4.0");
            ApiClient.requestDefault("fundsaccount", "get-funds-account-overview", paramsMap, new CommonOkhttpReqListener() {

                @Override
                public void onError(String error) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(error, activityContext, ToastUtil.defaultErrorMessage));
                }

                @Override
                public void onSuccess(String responce) {
                    dismissLoading();
                    try {
                        ApiException.checkResponse(responce, activityContext);
                        // 获取资金账户信息成功
                        ApplyHomeBean bean = JsonUtils.fromJson(responce, ApplyHomeBean.class);
                        // The apply id, status and types are stored globally before
                        // FundsApplyHelper.isOpenStatus runs, so that check can read them.
                        AppState.applyId = bean.getApplyId();
                        AppState.applyStatus = bean.getApplyStatus();
                        AppState.applyAccountType = bean.getAccountType();
                        AppState.applyType = bean.getApplayType();
                        // 可以对资金账户进行操作（是否开通资金）
                        if (FundsApplyHelper.isOpenStatus(CustomerReturnaccountAddActivity.this)) {
                            if (openReceiptPage) {
                                Intent intent = new Intent(activityContext, SelectReceiptActivity.class);
                                // The activity is registered with DaggerApplication.openActivities before the
                                // receipt page opens.
                                DaggerApplication.openActivities.add(CustomerReturnaccountAddActivity.this);
                                // The field, not the local query map, is passed here: it holds the
                                // account entry built by submitAccount.
                                intent.putExtra("paramsMap", (Serializable) CustomerReturnaccountAddActivity.this.paramsMap);
                                intent.putExtra("smsPackage", smsPackage);
                                intent.putExtra("commander", commander);
                                intent.putExtra("paymentType", 3);
                                startActivity(intent);
                            } else {
                                // showPaymentDialog adds an empty streamIds list to paramsMap
                                // before handing it over.
                                showPaymentDialog();
                            }
                        }
                    } catch (ApiException e) {
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        onError(e.getMessage());
                    }
                }

            });
            return;
        }
        // Posts the refresh event before starting the account list for this customer and closing,
        // so any list that subscribes to the event can update.
        EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_CUSTOMER_LIST));

        ToastUtil.showToast(activityContext, getSuccessMessage());
        Intent intent = new Intent(activityContext, CustomerGetGroupaccountListActivity.class);
        intent.putExtra("customerId",customerId);
        startActivity(intent);
        finish();

    }
    /**
     * Both branches act the same way: send now if the SMS signature length is valid, otherwise ask
     * for a signature first. Every path ends in checkPrintPermission, except a signature dialog
     * that never returns. Other account types do nothing; submitAccount calls this only for 2 and
     * 8.
     */
    private void sendSmsIfNeeded() {
        switch (accountType) {
            case 2:
                if(sendtogglebtn.isChecked()){
                    if(SmsHelper.isValidSignLength(AppState.smsSign)){
                        sendSmsReminder();
                    } else{
                        SmsHelper.showSignDialog(activityContext, new SmsHelper.SignDialogListener()
                        {
                            @Override
                            public void onSigned() {
                                sendSmsReminder();
                            }

                            @Override
                            public void onCancelled() {
                                checkPrintPermission();
                            }
                        });
                    }
                }else{
                    checkPrintPermission();
                }
                break;
            case 8:
                if(sendtogglebtn.isChecked()){
                    if(SmsHelper.isValidSignLength(AppState.smsSign)){
                        sendSmsReminder();
                    } else{
                        SmsHelper.showSignDialog(activityContext, new SmsHelper.SignDialogListener()
                        {
                            @Override
                            public void onSigned() {
                                sendSmsReminder();
                            }

                            @Override
                            public void onCancelled() {
                                checkPrintPermission();
                            }
                        });
                    }
                }else{
                    checkPrintPermission();
                }
                break;
            default:break;
        }
    }
    /**
     * Bluetooth printing needs the location permissions, so they are requested only when the print
     * row is shown and switched on. Each branch ends in navigateAfterSubmit, since
     * printIfConnected navigates too.
     */
    private void checkPrintPermission() {
        // 打印权限申请
        if (printLL.getVisibility() == View.VISIBLE && printtogglebtn.isChecked()) {
            BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
                @Override
                public void onGranted() {
                    printIfConnected();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    ToastUtil.showToast(activityContext, "权限被拒绝");
                    navigateAfterSubmit();
                }
            });
        } else {
            navigateAfterSubmit();
        }
    }
    /**
     * Only the background colour changes; the click still goes through validateInput.
     */
    private void updateSubmitButtonColor() {
        if (accountAmount.getText().toString().equals("")) {
            customerreturnadd.setBackgroundResource(R.color.list_text_gray_color);
        } else {
            customerreturnadd.setBackgroundResource(R.color.the_theme_color);
        }
    }
    private void bindListeners() {
        customerreturnadd.setOnClickListener(submitListener);
        accountAmount.addTextChangedListener(accountAmountWatcher);
        preferentialAmount.addTextChangedListener(preferentialWatcher);
        // Both amount fields share the same filter from StringUtils, which limits what can be
        // typed.
        accountAmount.setFilters(new InputFilter[]{StringUtils.amountFilter});
        preferentialAmount.setFilters(new InputFilter[]{StringUtils.amountFilter});
        // 关联收款单
        linkToReceiptBtn.setOnClickListener(linkReceiptListener);

        // 监听 点击蓝牙提示事件
        printerConnectWarningRl.setOnClickListener(printWarningClickListener);
        // 监听 切换 打印开关事件
        printtogglebtn.setOnCheckedChangeListener(printToggleListener);
    }
    /**
     * Collects the net amount in a dialog and passes along the entry, SMS and print data.
     * paymentType 3 matches the value sent to the receipt page.
     */
    private void showPaymentDialog() {
        paramsMap.put("streamIds", new ArrayList<>());
        ScanPaymentEditDialog fragmentDialog = new ScanPaymentEditDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("smsPackage", smsPackage);
        bundle.putSerializable("commander", commander);
        // Amount to collect is the full absolute balance when it was matched, otherwise the
        // entered amount, minus the discount. Entry 100 with discount 15 gives "85.0", which is
        // passed through BigDecimal and stored as "85.0".
        String heMaYunAmount = "";
        if (isAmountEqualBalance()) {
             heMaYunAmount = ""+(Math.abs(balance) - discountAmount);
        } else {
            heMaYunAmount = ""+(StringUtils.parseDouble(accountAmount.getText().toString()) - discountAmount);
        }
        BigDecimal bd = new BigDecimal(heMaYunAmount);
        bundle.putString("heMaYunAmount", bd.toString());
        bundle.putInt("accountType", accountType);
        bundle.putDouble("discountAmount", discountAmount);
        bundle.putSerializable("paramsMap", (Serializable) paramsMap);
        bundle.putInt("paymentType",3);
        fragmentDialog.setArguments(bundle);
        DialogUtil.showDialog(getSupportFragmentManager(), fragmentDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Builds the text from string resources and the current field values. For receipts (type 2),
     * arrears or a visible discount row use the net amount field, while a pure prepayment uses the
     * entered amount; a note is appended in brackets. messageModel becomes 6 for receipts and 3
     * for refunds.
     */
    private void sendSmsReminder() {
        //短信内容拼接
        String messageContent = "";
        int messageModel = 1;
        switch (accountType) {
            case 2:
                if (balance > 0 || preferentialLl.getVisibility() == View.VISIBLE) {
                    messageContent = getString(R.string.sms_reminders_content1) + customerName.getText().toString() + getString(R.string.sms_reminders_content6)
                            + StringUtils.formatAmount(amount.getText().toString()) + getString(R.string.sms_reminders_content7) + buildRemainingText(true) + getString(R.string.sms_reminders_content8);
                } else {
                    messageContent = getString(R.string.sms_reminders_content1) + customerName.getText().toString() + getString(R.string.sms_reminders_content6)
                            + StringUtils.formatAmount(accountAmount.getText().toString()) + getString(R.string.sms_reminders_content7) + buildRemainingText(true) + getString(R.string.sms_reminders_content8);
                }
                if (!StringUtils.isEmpty( note.getText().toString())) {

                    messageContent += "(备注：" + note.getText().toString() + ")";
                }
                messageModel = 6;
                break;
            case 8:

                messageContent = getString(R.string.sms_reminders_content1) + customerName.getText().toString() + getString(R.string.sms_reminders_content4)
                        + StringUtils.formatAmount(accountAmount.getText().toString()) + getString(R.string.sms_reminders_content7) + buildRemainingText(false) + getString(R.string.sms_reminders_content8);
                messageModel = 3;
                break;

        }
        //发短信的客户id
        List<String> getContactsList = new ArrayList<>();
        // The phone is the customer's screenName; the SMS is addressed by customerId, and the
        // phone is only checked to be non-empty.
        String phone = "";
        try {
            phone = customerJson.getString("screenName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(phone)) {
            getContactsList.add(customerId);
            smsPackage = new SmsHelper.SmsParams(1, messageModel, false, getContactsList, AppState.smsSign, messageContent);
            // In receipt mode the message is kept for the dialog or receipt page rather than sent
            // now.
            if (!isReceiptMode) {
                SMSSendService.startSend(smsPackage, activityContext);
            }
            checkPrintPermission();
        } else {
            ToastUtil.showToast(activityContext, "手机号码不规范，短信未发送");
        }
    }

    /**
     * Shows the warning on disconnect whatever the toggle state is.
     */
    @Override
    protected void onPrinterDisconnected() {
        super.onPrinterDisconnected();
        printerConnectWarningRl.setVisibility(View.VISIBLE);
    }


    /**
     * 打印小票客户还款单
     */
    public void printReceipt() {
        // Any exception, including a missing JSON key or a missing paramsMap entry, is only
        // logged, so nothing prints and the flow still continues to navigation.
        try {
            commander = new PrintIntentService.PrintBuilder();
            // printSize picks the title feed and style. Types other than 2 and 8 get an empty
            // title.
            if (AppState.printSize != 1) {
                String str = "";
                /* 标题 */
                if (accountType == 2) {
                    str = AppState.storeName + "收款单";
                }
                if (accountType == 8) {
                    str = AppState.storeName + "退款单";
                }

                commander
                        .addFeedLines(4)
                        .addText(str, false)
                        .flushText().addFeedLines(0);
            } else {
                String str = "";
                /* 标题 */
                if (accountType == 2) {
                    str = AppState.storeName + "收款单";
                }
                if (accountType == 8) {
                    str = AppState.storeName + "退款单";
                }

                commander
                        .addFeedLines(14)
                        .addFeedLines(15)
                        .addBoldText(str, false)
                        .flushText().addFeedLines(0);

            }
            // accountDate was stored in seconds by submitAccount, so it is multiplied back to
            // milliseconds for the bill date.
            commander
                    .addSpacing(1)
                    .addBillDate((long) paramsMap.get("accountDate") * 1000)
                    .addText("客户信息", true);
            // Customers for whom containsLsOrAm(screenName) holds are printed as a generic
            // customer. Everyone else gets name, phone, ID-card number and address.
            if (ListViewUtil.containsLsOrAm(customerJson
                    .getString("screenName"))) {
                commander.addTextLine("普通客户");
            } else {
                if (ListViewUtil.containsLsOrAm((customerJson
                        .getString("screenName")))) {
                    commander.addTextLine("客户名:" + customerJson.getString("customerName"));
                } else {
                    commander.addRow("客户名:" + customerJson.getString("customerName"),
                            "手机号:" + customerJson.getString("screenName"));
                }
                commander
                        .addTextLine("身份证号:" + customerJson.optString("idCardNo"));
                commander.addTextLine("地址:" + customerJson.getString("address"));
            }
            commander.addText("交易信息", true);
            // Remaining total after this entry, printed later as arrears if positive or as balance
            // if negative; zero prints neither line.
            double accAmount = 0;
            if (accountType == 2) {
                if (balance > 0 || preferentialLl.getVisibility() == View.VISIBLE) {
                    if (!paramsMap.get("discountAmount").equals("0")) {
                        commander.addTextLine("销账金额:" +  StringUtils.formatAmount(paramsMap.get("accountAmount").toString())+ "元");
                        commander.addTextLine("优惠金额:" +  StringUtils.formatAmount(paramsMap.get("discountAmount").toString())+ "元");
                        commander.addTextLine("实收金额:" +StringUtils.formatAmount((StringUtils.parseDouble(paramsMap.get("accountAmount").toString()) - StringUtils.parseDouble(paramsMap.get("discountAmount").toString()))+"")+ "元");
                    } else {
                        commander.addTextLine("实收金额:" +  StringUtils.formatAmount(paramsMap.get("accountAmount").toString())+ "元");
                    }
                } else {
                    commander.addTextLine("预收客户款:" +  StringUtils.formatAmount(paramsMap.get("accountAmount").toString())+ "元");
                }
                // Receipts reduce what is owed. With balance 200 and accountAmount 150 this gives
                // 50, printed as outstanding arrears. A refund adds instead: balance -80 and
                // refund 30 give -50, printed as a balance of 50.
                accAmount = balance - StringUtils.parseDouble(paramsMap.get("accountAmount").toString());
            } else if (accountType == 8) {
                commander.addTextLine("退款金额:" +  StringUtils.formatAmount(paramsMap.get("accountAmount").toString())+ "元");
                accAmount = balance + StringUtils.parseDouble(paramsMap.get("accountAmount").toString());
            }

            // The settlement line appears only for repayment and prepayment, the types for which
            // updateSelection shows the payment row.
            if(paymentMeansLl.getVisibility()==View.VISIBLE){
                if (paymentIndex == 0) {
                    commander.addTextLine("结算方式：扫码收款");
                } else {
                    commander.addTextLine("结算方式:现金结算");
                }
            }

            commander.addText("", true)
                    .addTextLine("截止"  + DateFormats.dateTimeFormat.format(System.currentTimeMillis()));
            if (accAmount > 0) {
                commander.addTextLine("您累计欠款总金额为:" +  StringUtils.formatAmount(accAmount + "")+ " 元");
            } else if (accAmount < 0) {
                commander.addTextLine("您有总余额:" +  StringUtils.formatAmount(-accAmount + "")+ " 元");
            }

            // printSize 0 gets the confirmation and a payee-signature prompt on two lines; other
            // sizes get a single line asking for the customer signature.
            if (AppState.printSize != 0) {
                commander.addTextLine("本人确认以上交易  客户签名:");
            } else {
                commander.addTextLine("本人确认以上交易").addTextLine("收款人签名:");
            }
            if (!TextUtils.isEmpty(paramsMap.get("note").toString())) {
                commander.addText("备注", true)
                        .addTextLine(paramsMap.get("note").toString());
            }
            commander.addText("店铺信息", true)
                    .addTextLine("店名:" + AppState.storeName)
                    .addTextLine("联系方式:" + AppState.storeContactInfo)
                    .addTextLine("地址:" + AppState.storeStreetAddress)
                    .addText("谢谢惠顾", false)
                    .addText(getString(R.string.print_tips), false)
                    .addSize(4).flushText();
            // In receipt mode the built commander is kept for the handoff instead of being printed
            // now.
            if(!isReceiptMode){
                PrintIntentService.startPrint(activityContext, commander);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Results without data are ignored entirely, so a cancelled child screen changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                // Request code 3 reports success to the caller and closes this screen.
                case 3:
                    Intent intent = new Intent();
                    intent.putExtra("issuccess", true);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case 6:
                    printerConnectWarningRl.setVisibility(View.GONE);
                    break;
                // Request code 2 returns a date: the display text and a "timelong" value, which
                // submitAccount divides by 1000, so it is treated as milliseconds.
                case 2:
                    datatimeselect.setText(data.getExtras().getString("result"));
                    accountDateMillis = data.getExtras().getLong("timelong");
                    break;

                default:
                    break;
            }

        }
    }
    /**
     * Takes a View so it matches the signature Android uses for onClick handlers declared in
     * layout XML.
     */
    public void salescountaddbtnback(View view) {
        onBackPressed();
    }
    /**
     * Inputs are raw field texts, with "0" standing for empty; the "0" check is an exact string
     * match. Example: "100" and "15" show the formatted value of 85.0. "0" and "15" show "-" plus
     * the formatted 15. "100" and "0" show "100" unformatted.
     */
    @SuppressLint("SetTextI18n")
    private void updateAmountDisplay( String accountAmount, String preferentialAmount) {
        if (!preferentialAmount.equals("0")) {
            if (accountAmount.equals("0")) {
                amount.setText("-" + StringUtils.formatAmount( preferentialAmount));
            } else {
                amount.setText(StringUtils.formatAmount((StringUtils.parseDouble(accountAmount) - StringUtils.parseDouble(preferentialAmount))+""));
            }

        } else {
            if (accountAmount.equals("0")) {
                amount.setText("0");
            } else {
                amount.setText(accountAmount);
            }

        }
    }
    /**
     * 设置账款状态
     * 0 未选择账款类型
     * 1 收款/预收
     * 2 退款
     * 3 初始欠款
     * 4 初始余额
     * @param status
     */
    private void setAccountState(int status) {
        // Maps the state to an accountType code (1 to 2, 2 to 8, 3 to 3, 4 to 7); state 0 leaves
        // accountType unchanged. accountType must be set before setSmsVisible runs, because that
        // method picks the toggle default from it.
        accountState = status;
        switch (status) {
            case 0:
                accountLayout.setVisibility(View.GONE);
                preferentialLl.setVisibility(View.GONE);
                break;
            case 1:
                accountLayout.setVisibility(View.VISIBLE);
                accountType = 2;
                //账款类型匹配最上方账款类型
                if (balance > 0) {
                    // The discount row exists only for repayments of arrears; validateInput and
                    // the amount watcher both depend on its visibility.
                    accountName.setText("销账金额");
                    accountAmount.setHint("输入本次客户销账金额");
                    preferentialLl.setVisibility(View.VISIBLE);

                } else {
                    accountName.setText("预收金额");
                    accountAmount.setHint("请输入预收金额");
                    preferentialLl.setVisibility(View.GONE);

                }
                setPrintVisible(true);
                // 判断是否需要显示短信提醒
                setSmsVisible(!ListViewUtil.containsLsOrAm(screenName));

                break;
            case 2:

                accountLayout.setVisibility(View.VISIBLE);
                preferentialLl.setVisibility(View.GONE);
                accountType = 8;
                accountName.setText("退款金额");
                accountAmount.setHint("请输入退款金额");
                setPrintVisible(true);
                // 判断是否需要显示短信提醒
                setSmsVisible(!ListViewUtil.containsLsOrAm(screenName));

                break;
            case 3:
                accountLayout.setVisibility(View.VISIBLE);
                preferentialLl.setVisibility(View.GONE);
                accountType = 3;
                accountName.setText("初始欠款");
                accountAmount.setHint("请输入初始欠款金额");
                //隐藏开单、短信提醒
                setPrintVisible(false);
                // Initial arrears and initial balance entries never print or send SMS, which also
                // keeps sendSmsIfNeeded from being reached for them.
                setSmsVisible(false);
                break;
            case 4:
                accountLayout.setVisibility(View.VISIBLE);
                preferentialLl.setVisibility(View.GONE);
                accountType = 7;
                accountName.setText("初始余额");
                accountAmount.setHint("请输入初始账户余额");
                setPrintVisible(false);
                setSmsVisible(false);
                break;
        }
    }


    // 提交账款信息
    private void submitAccount(boolean openReceipt) {
        // Stored for navigateAfterSubmit, which runs later through async callbacks.
        openReceiptPage = openReceipt;
        // Cleared so that keys from an earlier attempt, such as streamIds added by
        // showPaymentDialog, are not resent.
        paramsMap.clear();
        paramsMap.put("groupId", AppState.groupId);
        paramsMap.put("orderId", 0);
        paramsMap.put("customerId", customerId);
        paramsMap.put("customerName", customerName.getText().toString());
        // 销账金额等于欠款 销账金额等于账款绝对值
        if (isAmountEqualBalance()){
            // When the entry matches the balance, the exact absolute balance is sent as a number;
            // otherwise the formatted entry text is sent as a string.
            paramsMap.put("accountAmount", Math.abs(balance));
        } else {
            paramsMap.put("accountAmount", StringUtils.formatAmount(accountAmount.getText().toString()));
        }

        // discountAmount is also read later by showPaymentDialog, so it is reset to 0 whenever the
        // discount row is hidden.
        if (preferentialLl.getVisibility() == View.VISIBLE) {
            if (preferentialAmount.getText().toString().equals("") || preferentialAmount.getText().toString().equals(".")) {
                discountAmount = 0;
            } else {
                discountAmount =StringUtils.parseDouble(StringUtils.formatAmount(preferentialAmount.getText().toString()));
            }
        } else {
            discountAmount = 0;
        }
        paramsMap.put("discountAmount",discountAmount);
        paramsMap.put("accountType", accountType);
        paramsMap.put("status", 1);
        // Seconds since the epoch; printReceipt multiplies it back by 1000.
        paramsMap.put("accountDate", accountDateMillis / 1000);
        paramsMap.put("note", note.getText().toString());
        if(isReceiptMode) {
            // In receipt mode nothing is posted here: billType 2 marks the entry, and the
            // follow-up chain starts straight away with paramsMap handed on later.
            paramsMap.put("billType", 2);
            customerreturnadd.setEnabled(true);
            if (accountType == 2 || accountType == 8) {
                // 判断是否需要显示短信提醒
                if(!ListViewUtil.containsLsOrAm(screenName) && sendtogglebtn.isChecked()){
                    sendSmsIfNeeded();
                }else{
                    checkPrintPermission();
                }

            }  else {
                navigateAfterSubmit();
            }
        } else {
            // Saved entries post with billType 1; the response must pass
            // ApiException.checkResponse before accountId is read.
            paramsMap.put("billType", 1);
            showLoading();
            ApiClient.requestDefault("goodsoutaccount", "add-goods-out-account-with-discount", paramsMap, new CommonOkhttpReqListener() {

                @Override
                public void onError(String error) {
                    dismissLoading();
                    customerreturnadd.setEnabled(true);
                    ToastUtil.showToast(activityContext,ToastUtil.getErrorMessageOrDefault(error, activityContext, getFailureMessage()));
                }

                @Override
                public void onSuccess(String responce) {
                    dismissLoading();
                    customerreturnadd.setEnabled(true);
                    try {
                        ApiException.checkResponse(responce, activityContext);

                        JSONObject jsonObject = new JSONObject(responce);
                        // Only receipts and refunds continue to SMS and printing; initial arrears
                        // and balance entries go straight to navigation.
                        accountId = jsonObject.optString("accountId");
                        if (accountType == 2 || accountType == 8) {
                            // 判断是否需要显示短信提醒
                            if(!ListViewUtil.containsLsOrAm(screenName) && sendtogglebtn.isChecked()){
                                sendSmsIfNeeded();
                            } else{
                                checkPrintPermission();
                            }

                        }  else {
                            navigateAfterSubmit();
                        }

                    } catch (ApiException e) {
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        onError(e.getMessage());
                    }
                }

            });

        }
    }

    /**
     * Showing the print row re-evaluates the Bluetooth warning. Hiding it also hides the warning
     * and the spacing, so none is left behind.
     */
    private void setPrintVisible(boolean isVisible) {
        if(isVisible){
            printLL.setVisibility(View.VISIBLE);
            if (printtogglebtn.isChecked() && !BluetoothUtils.isSavedDeviceBonded()) {
                printerConnectWarningRl.setVisibility(View.VISIBLE);
            } else {
                printerConnectWarningRl.setVisibility(View.GONE);
            }
            printSpace.setVisibility(View.VISIBLE);
        }else{
            printLL.setVisibility(View.GONE);
            printerConnectWarningRl.setVisibility(View.GONE);
            printSpace.setVisibility(View.GONE);
        }
    }
    // 设置短信提醒
    private void setSmsVisible(boolean isVisible){
        // The toggle default is reset from an AppState flag chosen by accountType, so it must run
        // after accountType is set. Other types keep the current toggle value.
        if(accountType==2){
            sendtogglebtn.setChecked(AppState.smsAfterRefund);
        }else if(accountType==8){
            sendtogglebtn.setChecked(AppState.smsAfterGathered);
        }
        if(isVisible){
            sendSMSLayout.setVisibility(View.VISIBLE);
        }else{
            sendSMSLayout.setVisibility(View.GONE);
            // Forced off when hidden, so submitAccount cannot trigger SMS through a toggle the
            // user cannot see.
            sendtogglebtn.setChecked(false);
        }
    }

    /**
     * bean must be non-null, since getType is called on it. Receipt mode depends only on
     * positions: bill 0 with payment 0 (scan code) turns it on and relabels the button as collect;
     * any other pair turns it off.
     */
    private void updateSelection(int position, int paymentPosition, BillTypeBean bean, BillTypeBean paymentBean) {
        billTypeIndex = position;
        selectedBillType = bean;
        paymentIndex = paymentPosition;
        selectedPayment = paymentBean;
        String value = bean.getType();
        switch (value) {
            case "客户还款":
            case "预收":
                paymentMeansLl.setVisibility(View.VISIBLE);
                noteSpace.setVisibility(View.VISIBLE);
                break;
            default:
                paymentMeansLl.setVisibility(View.GONE);
                noteSpace.setVisibility(View.GONE);
                break;
        }
        if (position == 0 && paymentPosition == 0) {
            linkToReceiptBtn.setVisibility(View.VISIBLE);
            customerreturnadd.setText("收款");
            isReceiptMode = true;
        } else {
            linkToReceiptBtn.setVisibility(View.GONE);
            customerreturnadd.setText("保存");
            isReceiptMode = false;
        }
    }

    /**
     * Adapter callback for the bill grid, also called directly for the default selection.
     * updateSelection runs first so that billTypeIndex and selectedBillType are set before
     * syncAccountState reads them.
     */
    @Override
    public void onSelect(int position, BillTypeBean bean) {
        billTypeIndex = position;
        selectedBillType = bean;
        updateSelection(position, paymentIndex, bean, selectedPayment);
        syncAccountState();
    }

    /**
     * Predicts the balance after this entry for the SMS. For a receipt against arrears: balance
     * 200, entered 100, discount 20 gives net 80, and 200 - 80 - 20 = 100. A prepayment subtracts
     * the entered amount; a refund adds it.
     */
    private String buildRemainingText(boolean hasPayment) {
        double expRemaining = 0;
        if (hasPayment) {
            if (balance > 0 || preferentialLl.getVisibility() == View.VISIBLE) {

                if (TextUtils.isEmpty(preferentialAmount.getText())) {
                    expRemaining = balance - StringUtils.parseDouble(amount.getText().toString());
                } else {
                    expRemaining = balance - StringUtils.parseDouble(amount.getText().toString()) - StringUtils.parseDouble(preferentialAmount.getText().toString());
                }
            } else {
                expRemaining = balance - StringUtils.parseDouble(accountAmount.getText().toString());
            }
        } else {
            expRemaining = balance + StringUtils.parseDouble(accountAmount.getText().toString());
        }

        StringBuilder remainingText = new StringBuilder();
        // Zero falls into the second branch, so it is reported with the second text and a
        // formatted 0.
        if (expRemaining > 0) {
            remainingText.append(getString(R.string.sms_reminders_content13)).append(StringUtils.formatAmount(expRemaining+""));
        } else {
            remainingText.append(getString(R.string.sms_reminders_content14)).append(StringUtils.formatAmount(-expRemaining+""));
        }
        return remainingText.toString();
    }


    /**
     * Shown only on the non-receipt path, for every account type.
     */
    private String getSuccessMessage() {
        return "开单成功";
    }
}
