/*
 * Records one supplier accounting entry: the supplier's id, name and balances arrive as Intent
 * extras, and initData offers only the entry types those balances allow. Choosing a type sets
 * accountType, and refreshLayoutByType shows the matching fields. For paying payables, the user
 * first picks arrears bills in SupplierArrearsActivity, and the result fills totalBalanceAmount
 * and accountIdList. Save posts either add-store-repayment or add-supplier-in-account. On success
 * the entry may be printed over Bluetooth (permission request, then connectPrinter, then
 * printAccount), and the screen opens the supplier's contacts page and finishes.
 */
package com.example.torravel.basis.supplier;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.BillTypeBean;
import com.example.torravel.javabean.PrintSupplierAddinBean;
import com.example.torravel.javabean.SupplierAddinBean;
import com.example.kingnew.myadapter.BillTypeAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.user.bluetooth.BluetoothBaseActivity;
import com.example.torravel.user.bluetooth.BluetoothPrinter;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.bluetooth.ReceiptBuilder;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SupplierAccountingActivity extends BluetoothBaseActivity implements View.OnClickListener, BillTypeAdapter.OnBillTypeSelectListener {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.save_btn)
    Button saveBtn;
    @Bind(R.id.supplier_name_ll)
    LinearLayout supplierNameLl;//供应商
    @Bind(R.id.supplier_name_tv)
    TextView supplierNameTv;
    @Bind(R.id.advance_payment_tv)
    TextView advancePaymentTv;//预付款金额
    @Bind(R.id.accounts_payment_tv)
    TextView accountsPaymentTv;
    @Bind(R.id.note_distance_view)
    Space noteDistanceView;
    @Bind(R.id.select_arrears_bills_ll)
    LinearLayout selectArrearsBillsLl;//选择欠款单据父布局
    @Bind(R.id.arrears_bills_tv)
    TextView arrearsBillsTv;
    @Bind(R.id.account_amount_Ll)
    LinearLayout accountAmountLl;//记账金额布局
    @Bind(R.id.account_amount_tv)
    TextView accountAmountTv;
    @Bind(R.id.account_amount2_Ll)
    LinearLayout accountAmount2Ll;//记账金额等(新)布局
    @Bind(R.id.account_amount2_tv)
    ClearableEditText accountAmount2Tv;
    @Bind(R.id.discount_amount_ll)
    LinearLayout discountAmountLl;
    @Bind(R.id.discount_amount_name_tv)
    TextView discountAmountNameTv;
    @Bind(R.id.discount_amount_et)
    ClearableEditText discountAmountEt;//优惠金额
    @Bind(R.id.realpay_amount_ll)
    LinearLayout realpayAmountLl;
    @Bind(R.id.realpay_amount_tv)
    TextView realpayAmountTv;//实付金额
    @Bind(R.id.commentaries_tv)
    TextView commentariesTv;//实付金额备注
    @Bind(R.id.description_et)
    ClearableEditText descriptionEt;
    @Bind(R.id.orderbill_date_tv)
    TextView orderbillDateTv;//记账日期
    @Bind(R.id.billType_rv)
    RecyclerView billTypeRv;//记账类型
    @Bind(R.id.print_toggle_btn)
    ToggleButton printToggleBtn;
    @Bind(R.id.print_toggle_ll)
    RelativeLayout printToggleLl;
    @Bind(R.id.printer_connect_warning_rl)
    RelativeLayout printerConnectWarningRl;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Taken from the "supplierId" extra and sent with every request and to the arrears and
     * contacts screens.
     */
    private long supplierId = 0; //记录供应商的Id
    private String supplierName = "";//记录供应商的名称
    /**
     * Filled from the "advanceAccount" extra. A non-zero value adds the refund type to the list
     * and caps any refund amount.
     */
    private double advanceAmount = 0;//记录供应商的预付
    /**
     * Filled from the "payableAccount" extra. Only a non-zero value offers the "支付应付款" type.
     */
    private double payableAmount = 0;//记录供应商的应付
    private boolean isInitial = false;//为true时不再提供初始应付款类型
    /**
     * Account type codes (3, 5, 6, 1) are put as the "accountType" field by submitSupplierAccount.
     * PAY_PAYABLE_TYPE instead goes through submitAccountSettlement, which sends no type code.
     */
    public static final int PAY_PAYABLE_TYPE = 3;
    /**
     * Set from the arrears screen's result. Zero, like an empty accountIdList, means no bills are
     * selected, and the watcher then keeps save disabled.
     */
    private double totalBalanceAmount = 0;//选择欠款单据后的总金额
    /**
     * Ids of the selected arrears bills. The list is sent back to the arrears screen so it can
     * show the current choice, and it is posted as "accountIdList" on settlement.
     */
    private ArrayList<String> accountIdList = new ArrayList<>();
    public static final int LIST_REQUEST_CODE = 0x0a;
    public static final int PREPAY_SUPPLIER_TYPE = 5; //预付供应商
    public static final int REFUND_PREPAY_TYPE = 6; //退回预付款金额
    public static final int INITIAL_PAYABLE_TYPE = 1; //初始应付款金额
    /**
     * Stays -1 until a type is tapped. With -1, refreshLayoutByType hides every input and
     * onSaveClicked does nothing.
     */
    private int accountType = -1;
    private ArrayList<BillTypeBean> billTypes = new ArrayList<>();
    private List<String> billTypeNames;
    private BillTypeAdapter billTypeAdapter;
    /**
     * Seconds since the epoch. It is multiplied by 1000 wherever it is formatted as a date.
     */
    private long orderDate;
    /*********************************** 打印相关字段 *******************************************/
    private static final int PRINT_CONNECTION_REQUEST = 0x07; //打印页请求码
    /**
     * Request code used when opening the supplier contacts page after a successful save.
     * onActivityResult does not check for it.
     */
    private static final int CONTACTS_REQUEST = 0x08; //联系页请求码
    /**
     * Built only after a successful save with printing switched on, and read by printAccount once
     * the printer connects.
     */
    public PrintSupplierAddinBean printBean;
    /**
     * 当页面输入框的内容发生改变时监听处理
     */
    @SuppressLint("SetTextI18n")
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Both editable amount fields share this watcher, so typing in either re-checks whether
        // save can be enabled. For the three single-amount types, the one amount field only has to
        // be non-empty.
        @Override
        public void afterTextChanged(Editable s) {
            switch (accountType) {
                case REFUND_PREPAY_TYPE:
                case PREPAY_SUPPLIER_TYPE:
                case INITIAL_PAYABLE_TYPE:
                    if (!StringUtils.isEmpty(discountAmountEt.getText().toString())) {
                        saveBtn.setEnabled(true);
                    } else {
                        saveBtn.setEnabled(false);
                    }
                    break;
                // For bill settlement, the real-pay label is the settled amount minus the
                // discount. For example, 150 settled with a 20 discount shows 130 followed by "
                // 元". The label's text is later parsed back to build the "receiveAmount" field.
                case PAY_PAYABLE_TYPE:
                    if (totalBalanceAmount != 0 && accountIdList.size() > 0) {
                        if (!StringUtils.isEmpty(accountAmount2Tv.getText().toString())) {
                            saveBtn.setEnabled(true);
                            if (!StringUtils.isEmpty(discountAmountEt.getText().toString())) {
                                realpayAmountTv.setText(StringUtils.formatAmount(
                                        StringUtils.toDouble(accountAmount2Tv.getText().toString())
                                                - StringUtils.toDouble(discountAmountEt.getText().toString())) + " 元");
                            } else {
                                realpayAmountTv.setText(StringUtils.formatAmount(
                                        StringUtils.toDouble(accountAmount2Tv.getText().toString())) + " 元");
                            }
                        } else {
                            saveBtn.setEnabled(false);
                            // A bare " 元" keeps the label's format, while the empty settled amount
                            // keeps save disabled.
                            realpayAmountTv.setText(" 元");
                        }
                    } else {
                        saveBtn.setEnabled(false);
                    }
                    break;
            }
        }
    };
    /**
     * Request code for the arrears-bill picker, whose result is handled in onActivityResult.
     */
    public static final int ARREARS_REQUEST = 1;

    /**
     * ButterKnife.bind must run before bindListeners and initData, because both read the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_accounting);
        ButterKnife.bind(this);
        bindListeners();
        initData();
    }

    @Override
    protected void onPrinterDisconnected() {
        super.onPrinterDisconnected();
        printerConnectWarningRl.setVisibility(View.VISIBLE);
    }

    /**
     * Only an OK result carrying data is used, so backing out of a picker keeps the previous
     * selection. An arrears result replaces both the total and the id list before the summary is
     * redrawn.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == ARREARS_REQUEST) {
                totalBalanceAmount = data.getDoubleExtra("totalBalanceAmount", 0);
                accountIdList = data.getStringArrayListExtra("accountIdList");
                updateArrearsSummary();
            } else if (requestCode == PRINT_CONNECTION_REQUEST) {
                printerConnectWarningRl.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The print toggle is registered here too, but it falls to the default branch; its visible
     * behaviour comes from printToggleListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.select_arrears_bills_ll:
                // The current total and ids are passed along with "from" set to 1, so the picker
                // opens with the existing selection.
                Intent intent = new Intent(activityContext, SupplierArrearsActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("supplierId", supplierId);
                intent.putExtra("totalBalanceAmount", totalBalanceAmount);
                intent.putExtra("accountIdList", accountIdList);
                startActivityForResult(intent, ARREARS_REQUEST);
                break;
            case R.id.save_btn:
                onSaveClicked();
                break;
            case R.id.printer_connect_warning_rl:// 打印机未连接提示
                Intent printConnectionIntent = new Intent(
                        activityContext,
                        PrintConnectionActivity.class);
                startActivityForResult(printConnectionIntent, PRINT_CONNECTION_REQUEST);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the tapped label to a type code. The labels must match the strings added in initData,
     * or accountType stays unchanged. The layout is then redrawn for the new type.
     */
    @Override
    public void onSelect(int position, BillTypeBean bn) {
        switch (bn.getType()) {
            case "支付应付款":
                accountType = PAY_PAYABLE_TYPE;
                break;
            case "预付供应商款":
                accountType = PREPAY_SUPPLIER_TYPE;
                break;
            case "退回预付款":
                accountType = REFUND_PREPAY_TYPE;
                break;
            case "初始应付款":
                accountType = INITIAL_PAYABLE_TYPE;
                break;
        }
        refreshLayoutByType();
    }

    /**
     * 提交供应商记账。
     */
    private void submitSupplierAccount() {
        // Serves the prepay, refund and initial-payable types, all of which keep their amount in
        // discountAmountEt. An amount that parses to zero or less is rejected before anything is
        // sent.
        if ((accountType == PREPAY_SUPPLIER_TYPE || accountType == REFUND_PREPAY_TYPE || accountType == INITIAL_PAYABLE_TYPE)
                && StringUtils.toDouble(discountAmountEt.getText().toString()) <= 0D) {
            ToastUtil.showToast(activityContext, "金额应大于0");
            return;
        }
        // A refund above the advance is refused unless isSameAmount treats it as equal to the
        // formatted advance. For example, with an advance of 100, a refund of 120 is stopped here.
        if (accountType == REFUND_PREPAY_TYPE && !StringUtils.
                isSameAmount(StringUtils.formatAmount(advanceAmount), discountAmountEt.getText().toString()) && (StringUtils.toDouble(discountAmountEt.getText().toString()) > advanceAmount)) {
            ToastUtil.showToast(activityContext, "退款金额应小于等于预付款");
            return;
        }
        // The save button stays disabled while the request is pending. Every callback path
        // re-enables it, so a failure never locks the form.
        showLoading();
        saveBtn.setEnabled(false);
        try {
            Map<String, Object> request = new HashMap<>();
            request.put("userId", AppState.userId);
            request.put("groupId", AppState.groupId);
            request.put("orderId", 0);
            request.put("payAccountId", 0);
            request.put("supplierId", supplierId);
            request.put("supplierName", supplierName);
            // When the typed amount matches the formatted advance, the exact double advanceAmount
            // is sent instead of the typed text.
            if (StringUtils.isSameAmount(StringUtils.formatAmount(advanceAmount), discountAmountEt.getText().toString())) {
                request.put("accountAmount", advanceAmount);
            } else {
                request.put("accountAmount", discountAmountEt.getText().toString());
            }
            request.put("accountType", accountType);
            request.put("accountDate", orderDate);
            request.put("note", descriptionEt.getText().toString());
            request.put("serviceContext", "{}");
            ApiClient.requestDefault("goodsinaccount",
                    "add-supplier-in-account", request, new CommonOkhttpReqListener() {

                        @Override
                        public void onError(String errorMessage) {
                            dismissLoading();
                            saveBtn.setEnabled(true);
                            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMessage, activityContext));
                        }

                        @Override
                        public void onSuccess(String responseString) {
                            dismissLoading();
                            saveBtn.setEnabled(true);
                            try {
                                ApiException.checkResponse(responseString, activityContext);
                                SupplierAddinBean accountIdBean = JsonUtils.fromJson(responseString, SupplierAddinBean.class);
                                // Success is judged by the response flag. Printing is skipped for
                                // the initial-payable type, so printAccount never meets that type.
                                if (accountIdBean.isFlag()) {
                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK, intent);
                                    if (accountType != INITIAL_PAYABLE_TYPE) {
                                        if (printToggleBtn.isChecked()) {
                                            printBean = new PrintSupplierAddinBean(
                                                    AppState.storeName,
                                                    orderDate,
                                                    AppState.userName,
                                                    supplierName,
                                                    discountAmountEt.getText().toString(),
                                                    descriptionEt.getText().toString(),
                                                    "", "", "");
                                            requestPrintPermission();
                                        }
                                    }
                                    // The contacts page is launched and this screen finished on
                                    // success regardless of the print choice; the result set just
                                    // before tells the caller an entry was saved.
                                    openSupplierContacts();
                                    finish();
                                } else {
                                    ToastUtil.showToast(activityContext, "请求失败");
                                }
                            } catch (ApiException e) {
                                ToastUtil.showToast(activityContext, e.getMessage());
                            } catch (JSONException e) {
                                // A response that fails to parse is shown through the same path as
                                // a network error.
                                onError(ToastUtil.defaultErrorMessage);
                            }
                        }
                    });
        } catch (Exception e) {
            dismissLoading();
            saveBtn.setEnabled(true);
            e.printStackTrace();
        }
    }

    /**
     * 打开供应商往来页面
     */
    private void openSupplierContacts() {
        // Called only from the two success callbacks, immediately before finish().
        Intent supplierContacts = new Intent(activityContext, SupplierContactsActivity.class);
        supplierContacts.putExtra("supplierId", supplierId);
        startActivityForResult(supplierContacts, CONTACTS_REQUEST);
    }

    /**
     * 供应商记账结算，提交
     */
    private void submitAccountSettlement() {
        // Settles the selected arrears bills. The settled amount must be positive and no larger
        // than the bills' total, unless isSameAmount treats them as equal. For example, bills
        // totalling 150 allow 120 but refuse 160.
        if (StringUtils.toDouble(accountAmount2Tv.getText().toString()) <= 0D) {
            ToastUtil.showToast(activityContext, "金额应大于0");
            return;
        }
        if (!StringUtils.isSameAmount(StringUtils.formatAmount(totalBalanceAmount), accountAmount2Tv.getText().toString())) {
            if (totalBalanceAmount < StringUtils.toDouble(accountAmount2Tv.getText().toString())) {
                ToastUtil.showToast(activityContext, "销账金额应小于等于选择欠款单金额");
                return;
            }
        }
        // The optional discount must stay below the amount being settled. For example, settling
        // 120 with a discount of 130 is refused.
        if (!StringUtils.isEmpty(discountAmountEt.getText().toString())) {
            double payAmount = 0;
            if (StringUtils.toDouble(accountAmount2Tv.getText().toString()) > 0) {
                payAmount = StringUtils.toDouble(accountAmount2Tv.getText().toString());
            } else {
                payAmount = totalBalanceAmount;
            }
            if (!StringUtils.isSameAmount(payAmount + "", discountAmountEt.getText().toString())) {
                if (StringUtils.toDouble(discountAmountEt.getText().toString()) >= payAmount) {
                    ToastUtil.showToast(activityContext, "优惠金额应小于销账金额");
                    return;
                }
            }
        }
        showLoading();
        saveBtn.setEnabled(false);
        try {
            Map<String, Object> request = new HashMap<>();
            request.put("userId", AppState.userId);
            request.put("groupId", AppState.groupId);
            request.put("supplierId", supplierId);
            request.put("supplierName", supplierName);
            request.put("accountIdList", accountIdList);
            // The typed settled amount is sent when it differs from the total and is positive;
            // otherwise the double total is sent.
            if (!StringUtils.isSameAmount(StringUtils.formatAmount(totalBalanceAmount), accountAmount2Tv.getText().toString())) {
                if (StringUtils.toDouble(accountAmount2Tv.getText().toString()) > 0) {
                    request.put("totalAmount", StringUtils.toDouble(accountAmount2Tv.getText().toString()));
                } else {
                    request.put("totalAmount", totalBalanceAmount);
                }
            } else {
                request.put("totalAmount", totalBalanceAmount);
            }
            // The real-pay label holds text such as "130.00 元". Stripping "元" and trimming leaves
            // the number for formatAmount.
            request.put("receiveAmount", StringUtils.formatAmount(
                    realpayAmountTv.getText().toString().replace("元", "").trim()));
            // An empty discount is posted as the number 0 rather than an empty string.
            if (!StringUtils.isEmpty(discountAmountEt.getText().toString())) {
                request.put("discountAmount", discountAmountEt.getText().toString());
            } else {
                request.put("discountAmount", 0);
            }
            request.put("accountDate", orderDate);
            request.put("note", descriptionEt.getText().toString());
            request.put("serviceContext", "{}");
            ApiClient.requestDefault("goodsinaccount",
                    "add-store-repayment", request, new CommonOkhttpReqListener() {

                        @Override
                        public void onError(String errorMessage) {
                            dismissLoading();
                            saveBtn.setEnabled(true);
                            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMessage, activityContext));
                        }

                        @Override
                        public void onSuccess(String responseString) {
                            dismissLoading();
                            saveBtn.setEnabled(true);
                            try {
                                ApiException.checkResponse(responseString, activityContext);
                                SupplierAddinBean accountIdBean = JsonUtils.fromJson(responseString, SupplierAddinBean.class);
                                // This endpoint's success is judged by a non-zero accountId rather
                                // than the flag used by submitSupplierAccount.
                                if (accountIdBean.getAccountId() != 0) {
                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK, intent);
                                    if (printToggleBtn.isChecked()) {
                                        // The receipt's totals are taken from the values actually
                                        // posted in the request map, so the printout matches what
                                        // was saved.
                                        printBean = new PrintSupplierAddinBean(
                                                AppState.storeName,
                                                orderDate,
                                                AppState.userName,
                                                supplierName,
                                                discountAmountEt.getText().toString(),
                                                descriptionEt.getText().toString(),
                                                request.get("totalAmount").toString(),
                                                request.get("discountAmount").toString(),
                                                request.get("receiveAmount").toString());
                                        requestPrintPermission();
                                    }
                                    openSupplierContacts();
                                    finish();
                                } else {
                                    ToastUtil.showToast(activityContext, "请求失败");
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
            saveBtn.setEnabled(true);
            e.printStackTrace();
        }
    }

    /*****************************************
     * 蓝牙打印
     *****************************************/
    private BluetoothPrinter printer = null;
    /**
     * Reset on each printAccount call. It collects receipt text between sends to the printer.
     */
    private StringBuffer printBuffer = null;

    /**
     * 连接存储的打印机
     */
    private void connectPrinter() {
        // Connects only when the saved device is bonded, using the address in AppState. A failed
        // connect records the disconnected state; a successful one prints straight away from
        // printBean.
        if (BluetoothUtils.isSavedDeviceBonded()) {
            printer = new BluetoothPrinter(this, AppState.printerAddress);
            if (!printer.connect()) {
                ToastUtil.showToast(activityContext, "蓝牙打印机连接失败");
                BluetoothPrinter.saveConnectState(this, false);
            } else {
                printAccount();
            }
        } else {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
        }
    }

    /**
     * 页面初始化数据
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        // Reads the supplier details from the extras and colours each balance label by whether it
        // is zero. Save starts disabled until the watcher or the arrears summary enables it.
        Intent intent = getIntent();
        supplierId = intent.getLongExtra("supplierId", 0);
        supplierName = intent.getStringExtra("supplierName");
        advanceAmount = intent.getDoubleExtra("advanceAccount", 0);
        payableAmount = intent.getDoubleExtra("payableAccount", 0);
        isInitial = intent.getBooleanExtra("isInitial", false);
        supplierNameTv.setText(supplierName);
        advancePaymentTv.setText("预付款 " + StringUtils.formatAmount(advanceAmount) + " 元");
        accountsPaymentTv.setText("应付款 " + StringUtils.formatAmount(payableAmount) + " 元");
        if (advanceAmount == 0) {
            advancePaymentTv.setTextColor(getResources().getColor(R.color.list_text_normal_color));
        } else {
            advancePaymentTv.setTextColor(getResources().getColor(R.color.the_theme_color));
        }
        if (payableAmount == 0) {
            accountsPaymentTv.setTextColor(getResources().getColor(R.color.list_text_normal_color));
        } else {
            accountsPaymentTv.setTextColor(getResources().getColor(R.color.the_theme_color));
        }
        saveBtn.setEnabled(false);
        // accountType is still -1 at this point, so the warning depends only on printing being
        // enabled with no bonded saved device.
        if ((AppState.isPrintEnabled && !BluetoothUtils.isSavedDeviceBonded()) && (accountType != INITIAL_PAYABLE_TYPE)) {
            printerConnectWarningRl.setVisibility(View.VISIBLE);
        } else {
            printerConnectWarningRl.setVisibility(View.GONE);
        }
        boolean isPrint = AppState.isPrintEnabled;
        printToggleBtn.setChecked(isPrint);


        //初始化记账类型(供应商)
        billTypeNames = new ArrayList<>();
        // Type order is pay payable, prepay, refund, then initial payable. Prepay is always
        // present, pay payable only with a payable balance, refund only with an advance, and
        // initial payable only when isInitial is false. For example, payable 0, advance 50 and
        // isInitial true gives prepay and refund only.
        if (payableAmount != 0) {
            billTypeNames.add("支付应付款");
        }
        billTypeNames.add("预付供应商款");
        if (advanceAmount != 0) {
            billTypeNames.add("退回预付款");
        }
        if (!isInitial) {
            billTypeNames.add("初始应付款");
        }
        for (int i = 0; i < billTypeNames.size(); i++) {
            BillTypeBean billType = new BillTypeBean(billTypeNames.get(i), false);
            billTypes.add(billType);
        }
        // The type buttons are laid out in a two-column vertical grid.
        GridLayoutManager layoutManager = new GridLayoutManager(activityContext, 2, GridLayoutManager.VERTICAL, false);
        billTypeRv.setLayoutManager(layoutManager);
        billTypeAdapter = new BillTypeAdapter(activityContext);
        billTypeAdapter.setOnSelectListener(this);
        billTypeAdapter.setData(billTypes);
        billTypeRv.setAdapter(billTypeAdapter);

        //初始化日期
        Calendar cal = Calendar.getInstance();
        // The entry date is today, truncated to whole seconds.
        orderDate = cal.getTimeInMillis() / 1000;
        orderbillDateTv.setText(DateFormats.DATE_FORMAT.format(orderDate * 1000));

        //供应商记账默认
        refreshLayoutByType();
    }

    /**
     * 按类型刷新布局
     */
    private void refreshLayoutByType() {
        //限制金额输入
        accountAmount2Tv.setFilters(new InputFilter[]{StringUtils.amountFilter});
        // Filters are re-applied on every call, replacing any earlier ones on both amount fields.
        discountAmountEt.setFilters(new InputFilter[]{StringUtils.amountFilter});
        switch (accountType) {
            // If bills were chosen before the user switched to another type and back, the "已选"
            // summary text is still present, so the full settlement layout is restored from the
            // stored totals.
            case PAY_PAYABLE_TYPE:
                //供应商记账
                selectArrearsBillsLl.setVisibility(View.VISIBLE);
                printToggleLl.setVisibility(View.VISIBLE);
                // The print warning is only ever shown here, not hidden. It is hidden only by the
                // initial-payable branch, the toggle listener, or a printer connection result.
                if (printToggleBtn.isChecked()) {
                    if (!BluetoothUtils.isSavedDeviceBonded()) {
                        printerConnectWarningRl.setVisibility(View.VISIBLE);
                    }
                }
                discountAmountNameTv.setText("优惠金额");
                discountAmountEt.setHint("选填，本次优惠金额");
                if (arrearsBillsTv.getText().toString().contains("已选")) {
                    updateArrearsSummary();
                } else {
                    noteDistanceView.setVisibility(View.VISIBLE);
                    accountAmountLl.setVisibility(View.GONE);
                    accountAmount2Ll.setVisibility(View.GONE);
                    discountAmountLl.setVisibility(View.GONE);
                    realpayAmountLl.setVisibility(View.GONE);
                    commentariesTv.setVisibility(View.GONE);
                }
                break;
            case PREPAY_SUPPLIER_TYPE:
                //预付供应商款
                noteDistanceView.setVisibility(View.VISIBLE);
                selectArrearsBillsLl.setVisibility(View.GONE);
                accountAmountLl.setVisibility(View.GONE);
                accountAmount2Ll.setVisibility(View.GONE);
                discountAmountLl.setVisibility(View.VISIBLE);
                realpayAmountLl.setVisibility(View.GONE);
                commentariesTv.setVisibility(View.GONE);
                printToggleLl.setVisibility(View.VISIBLE);
                if (printToggleBtn.isChecked()) {
                    if (!BluetoothUtils.isSavedDeviceBonded()) {
                        printerConnectWarningRl.setVisibility(View.VISIBLE);
                    }
                }
                // discountAmountEt is the single amount input for this type, so only its label and
                // hint change.
                discountAmountNameTv.setText("预付金额");
                discountAmountEt.setHint("预付给供应商款金额");
                break;
            case REFUND_PREPAY_TYPE:
                //退回预付款
                noteDistanceView.setVisibility(View.VISIBLE);
                selectArrearsBillsLl.setVisibility(View.GONE);
                accountAmountLl.setVisibility(View.GONE);
                accountAmount2Ll.setVisibility(View.GONE);
                discountAmountLl.setVisibility(View.VISIBLE);
                realpayAmountLl.setVisibility(View.GONE);
                commentariesTv.setVisibility(View.GONE);
                printToggleLl.setVisibility(View.VISIBLE);
                if (printToggleBtn.isChecked()) {
                    if (!BluetoothUtils.isSavedDeviceBonded()) {
                        printerConnectWarningRl.setVisibility(View.VISIBLE);
                    }
                }
                discountAmountNameTv.setText("退款金额");
                discountAmountEt.setHint("供应商退给店铺金额");
                break;
            case INITIAL_PAYABLE_TYPE:
                //初始应付款金额
                noteDistanceView.setVisibility(View.VISIBLE);
                selectArrearsBillsLl.setVisibility(View.GONE);
                accountAmountLl.setVisibility(View.GONE);
                accountAmount2Ll.setVisibility(View.GONE);
                discountAmountLl.setVisibility(View.VISIBLE);

                realpayAmountLl.setVisibility(View.GONE);
                commentariesTv.setVisibility(View.GONE);
                // Initial payable is never printed, so the toggle row and the warning are both
                // hidden.
                printToggleLl.setVisibility(View.GONE);
                printerConnectWarningRl.setVisibility(View.GONE);
                discountAmountNameTv.setText("初始应付款");
                discountAmountEt.setHint("店铺初始应付供应商款金额");
                break;
            // Reached while no type is chosen; every amount row is hidden and the print rows are
            // left as they are.
            default:
                noteDistanceView.setVisibility(View.VISIBLE);
                selectArrearsBillsLl.setVisibility(View.GONE);
                accountAmountLl.setVisibility(View.GONE);
                accountAmount2Ll.setVisibility(View.GONE);
                discountAmountLl.setVisibility(View.GONE);
                realpayAmountLl.setVisibility(View.GONE);
                commentariesTv.setVisibility(View.GONE);
        }
    }

    /**
     * 保存按钮的点击事件判断
     */
    private void onSaveClicked() {
        // Routes by the chosen type. With no type chosen the click does nothing.
        switch (accountType) {
            case PAY_PAYABLE_TYPE://供应商 支付应付款
                submitAccountSettlement();
                break;
            case PREPAY_SUPPLIER_TYPE:
            case REFUND_PREPAY_TYPE:
            case INITIAL_PAYABLE_TYPE:
                submitSupplierAccount();
                break;
            default:
                break;
        }
    }

    /**
     * 请求打印所需权限，通过后连接打印机
     */
    private void requestPrintPermission() {
        // Location permissions from BluetoothUtils are requested. Once granted, connectPrinter
        // runs and prints; denial only shows a toast.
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
     * 当点击选择欠款单后刷新布局
     */
    @SuppressLint("SetTextI18n")
    private void updateArrearsSummary() {
        // Builds a summary such as "已选2单，共计 " followed by "150.00 元", with only the amount
        // coloured. start is the prefix length, so it is never -1.
        if (totalBalanceAmount != 0 && accountIdList.size() > 0) {
            String prefix = "已选" + accountIdList.size() + "单，共计 ";
            String amount = StringUtils.formatAmount(totalBalanceAmount) + " 元";
            SpannableString summary = new SpannableString(prefix + amount);
            int start = prefix.length();
            int end = start + amount.length();
            if (start != -1) {
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.the_theme_color));
                summary.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            arrearsBillsTv.setText(summary);
            noteDistanceView.setVisibility(View.GONE);
            accountAmountLl.setVisibility(View.GONE);
            accountAmount2Ll.setVisibility(View.VISIBLE);
            // Setting the settled amount fires the amount watcher, which then recomputes real pay
            // and the save state.
            accountAmount2Tv.setText(StringUtils.formatAmount(totalBalanceAmount));
            discountAmountLl.setVisibility(View.VISIBLE);
            realpayAmountLl.setVisibility(View.VISIBLE);
            commentariesTv.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(discountAmountEt.getText().toString())) {
                realpayAmountTv.setText(StringUtils.formatAmount(
                        totalBalanceAmount - StringUtils.toDouble(discountAmountEt.getText().toString())) + " 元");
            } else {
                realpayAmountTv.setText(StringUtils.formatAmount(totalBalanceAmount) + " 元");
            }
        } else {
            // Clearing the text matters because both this method and refreshLayoutByType use the
            // presence of "已选" to decide whether bills are selected.
            arrearsBillsTv.setText("");
            accountAmountLl.setVisibility(View.GONE);
            accountAmount2Ll.setVisibility(View.GONE);
            discountAmountLl.setVisibility(View.GONE);
            realpayAmountLl.setVisibility(View.GONE);
            commentariesTv.setVisibility(View.GONE);
            noteDistanceView.setVisibility(View.VISIBLE);
        }
        if (arrearsBillsTv.getText().toString().contains("已选")) {
            saveBtn.setEnabled(true);
        } else {
            saveBtn.setEnabled(false);
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        // Both amount fields share one watcher, and the toggle gets a check-change listener in
        // addition to the click listener.
        backBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        printToggleBtn.setOnClickListener(this);
        selectArrearsBillsLl.setOnClickListener(this);
        printerConnectWarningRl.setOnClickListener(this);
        discountAmountEt.addTextChangedListener(amountWatcher);
        accountAmount2Tv.addTextChangedListener(amountWatcher);
        printToggleBtn.setOnCheckedChangeListener(printToggleListener);
    }

    /**
     * Shows the printer warning whenever printing is switched on with no bonded saved device, and
     * hides it otherwise.
     */
    private CompoundButton.OnCheckedChangeListener printToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && !BluetoothUtils.isSavedDeviceBonded()) {
                printerConnectWarningRl.setVisibility(View.VISIBLE);
            } else {
                printerConnectWarningRl.setVisibility(View.GONE);
            }
        }
    };

    /*****************************************
     * 生成并打印记账单
     *****************************************/
    public String printAccount() {
        // Assumes printer is connected and printBean is filled. The title is sent separately,
        // wrapped in printer commands, and the rest is collected into a fresh buffer and sent once
        // at the end.
        try {
            printBuffer = new StringBuffer();
            ReceiptBuilder builder = new ReceiptBuilder();
            // The title layout depends on AppState.printSize. Mode 1 uses the large-title builder
            // and commands 14 and 15; other modes use a centred title and command 4.
            if (AppState.printSize != 1) {
                builder.appendTitle(printBean.getStorename() + "记账单", false, printBuffer);
                printer.sendCommand(4);
                printer.printText(printBuffer.toString());
                printer.sendCommand(0);
                printBuffer = new StringBuffer();
            } else {
                builder.appendLargeTitle(printBean.getStorename() + "记账单", false, printBuffer);
                printer.sendCommand(14);
                printer.sendCommand(15);
                printer.printText(printBuffer.toString());
                printBuffer = new StringBuffer();
                printer.sendCommand(0);
            }
            // The date and author come from printBean, so they match the saved entry.
            builder.appendBlankLines(1, printBuffer);
            builder.appendLine("开单日期:" + DateFormats.DATE_FORMAT.format(printBean.getOrderbillDatelong() * 1000), printBuffer); // 日期
            builder.appendLine("开单人:" + printBean.getFirstName(), printBuffer);// 制单人

            builder.appendTitle("供应商信息", true, printBuffer);
            builder.appendLine("供应商名称:" + printBean.getSupplierName(), printBuffer);

            builder.appendTitle("交易信息", true, printBuffer);
            // Initial payable never reaches here because it is never printed.
            switch (accountType) {
                case PREPAY_SUPPLIER_TYPE:
                    builder.appendLine("预付供应商款:" + StringUtils.formatAmount(printBean.getAmount()) + " 元", printBuffer);
                    break;
                case REFUND_PREPAY_TYPE:
                    builder.appendLine("退回预付款:" + StringUtils.formatAmount(printBean.getAmount()) + " 元", printBuffer);
                    break;
                case PAY_PAYABLE_TYPE:
                    builder.appendLine("类型:支付应付款", printBuffer);
                    builder.appendLine("销账金额:" + StringUtils.formatAmount(printBean.getTotalAmount()) + " 元", printBuffer);
                    builder.appendLine("优惠金额:" + StringUtils.formatAmount(printBean.getDiscountAmount()) + " 元", printBuffer);
                    builder.appendLine("实付金额:" + StringUtils.formatAmount(printBean.getReceiveAmount()) + " 元", printBuffer);
                    break;
            }
            // printSize 0 splits the confirmation and signature onto two lines; any other size
            // keeps them on one.
            if (AppState.printSize != 0) {
                builder.appendLine("本人确认以上交易   收款人签名:", printBuffer);
            } else {
                builder.appendLine("本人确认以上交易", printBuffer);
                builder.appendLine(" 收款人签名:", printBuffer);
            }

            // The notes section is printed only when a description was entered.
            if (!TextUtils.isEmpty(printBean.getDescription())) {
                builder.appendTitle("备注", true, printBuffer);
                // The amount range is found from the prefix length, so start is never -1 and the
                // span is always set. The example "已选2单，共计 " followed by "150.00 元" colours only
                // "150.00 元".
                builder.appendLine(printBean.getDescription(), printBuffer);
            }

            // The store details come from AppState rather than from printBean.
            builder.appendTitle("店铺信息", true, printBuffer);
            builder.appendLine("店名:" + AppState.storeName, printBuffer);
            builder.appendLine("联系方式:" + AppState.storeContactInfo, printBuffer);
            builder.appendLine("地址:" + AppState.storeStreetAddress, printBuffer);


            builder.appendTitle("谢谢惠顾！", false, printBuffer);
            builder.appendTitle(getString(R.string.print_tips), false, printBuffer);
            builder.appendBlankLines(4, printBuffer);
            printer.printText(printBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printBuffer.toString();
    }
}
