/*
 * Shows one supplier accounting record, chosen by ids passed in the launching intent, and lets the
 * user revoke it or print it on a Bluetooth printer. Startup reads the extras, fetches the detail,
 * fills the views through showAccountDetail and then lets applyTypeLayout set titles and row
 * visibility by record type. Printing runs printAccount, then the permission request, then
 * connectAndPrint, then printAccountReceipt, handing data along through the printBean and printer
 * fields. Revoking goes through a confirmation dialog to revokeAccount, which on success switches
 * the screen to its revoked look and sets RESULT_OK.
 */
package com.example.torravel.basis.supplier;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.common.number.TextViewUtil;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.PrintSupplierAddinBean;
import com.example.torravel.javabean.SupplierAccountingMsgBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.user.bluetooth.BluetoothPrinter;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.bluetooth.ReceiptBuilder;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应商记账信息
 */
public class SupplierAccountingMsgActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.print_btn)
    Button printBtn;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commentaries_tv)
    TextView commentariesTv;
    @Bind(R.id.jiantou_iv)
    ImageView jiantouIv;
    @Bind(R.id.all_done_iv)
    ImageView allDoneIv;
    @Bind(R.id.arrears_bills_tv)
    TextView arrearsBillsTv;
    @Bind(R.id.select_arrears_bills_ll)
    LinearLayout selectArrearsBillsLl;
    @Bind(R.id.account_amount_tv)
    TextView accountAmountTv;
    @Bind(R.id.account_amount_Ll)
    LinearLayout accountAmountLl;
    @Bind(R.id.discount_amount_name_tv)
    TextView discountAmountNameTv;
    @Bind(R.id.discount_amount_et)
    TextView discountAmountEt;
    @Bind(R.id.discount_amount_ll)
    LinearLayout discountAmountLl;
    @Bind(R.id.realpay_amount_tv)
    TextView realpayAmountTv;
    @Bind(R.id.realpay_amount_ll)
    LinearLayout realpayAmountLl;
    @Bind(R.id.supplier_name_tv)
    TextView supplierNameTv;
    @Bind(R.id.supplier_name_ll)
    LinearLayout supplierNameLl;
    @Bind(R.id.description_et)
    TextView descriptionEt;
    @Bind(R.id.orderbill_name_tv)
    TextView orderbillNameTv;
    @Bind(R.id.orderbill_date_tv)
    TextView orderbillDateTv;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.revocation_btn)
    Button revocationBtn;
    /**
     * Both ids default to 0 when the extra is missing and are sent in every request this screen
     * makes.
     */
    private long accountId=0;
    private long supplierId=0;
    /**
     * Selects the branches taken in showAccountDetail, applyTypeLayout, printAccount and
     * printAccountReceipt; the case comments name 10, 5, 6 and 1, and any other value leaves the
     * views at their layout defaults and builds no print data.
     */
    private int accountType = 10;//记账类型
    /**
     * Comes from the intent, not from the loaded record; applyTypeLayout uses this value for the
     * print and revoke buttons, while showAccountDetail checks the record's own status.
     */
    private int status = 0;
    /**
     * Set only when a detail response is parsed, so it is null until then; the arrears click
     * handler and printAccount both read it.
     */
    public SupplierAccountingMsgBean accountingBean;
    /**
     * Filled by printAccount and read by printAccountReceipt; type 1 never assigns it.
     */
    public PrintSupplierAddinBean printBean;
    /**
     * Replaced with a new instance on each print attempt that finds a bonded saved printer.
     */
    private BluetoothPrinter printer = null;
    private StringBuffer printBuffer = null;
    /**
     * Created on the first revoke tap and reused with the same listener afterwards.
     */
    private CommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_accounting_msg);
        ButterKnife.bind(this);
        // Must run before loadAccountDetail, because the request body is built from supplierId and
        // accountId.
        readIntentExtras();
        bindClickListeners();

        // The request is asynchronous; the type-specific layout is applied only in its success
        // callback, so until then the views show layout defaults.
        loadAccountDetail();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra is treated as type 10, payment of payables.
        accountType = intent.getIntExtra("accountType", 10);
        accountId = intent.getLongExtra("accountId", 0);
        supplierId = intent.getLongExtra("supplierId", 0);
        status = intent.getIntExtra("status", 0);
    }

    /**
     * Posts groupId, supplierId and accountId to goodsinaccount/get-supplier-accounting-detail; a
     * response that passes checkResponse is shown and then laid out, and each callback path closes
     * the loading indicator.
     */
    private void loadAccountDetail() {
        showLoading();
        try {
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("groupId", AppState.groupId);
            bodyMap.put("supplierId", supplierId);
            bodyMap.put("accountId", accountId);

            ApiClient.requestDefault("goodsinaccount", "get-supplier-accounting-detail", bodyMap, new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // Throws ApiException for an error response, whose message is then
                        // toasted, so showAccountDetail only receives responses that passed this
                        // check.
                        ApiException.checkResponse(response, activityContext);
                        showAccountDetail(response);
                        dismissLoading();

                        // Runs after showAccountDetail, so its visibility choices win; the print
                        // button's final state depends on accountType and the intent status rather
                        // than on the record's status.
                        applyTypeLayout();

                    } catch (ApiException e) {
                        dismissLoading();
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        dismissLoading();
                        // Delegates to onError, which dismisses again and toasts the default
                        // message.
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }

                @Override
                public void onError(String error) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(error, activityContext));
                }
            });
        } catch (Exception e) {
            // Failures while building or sending the request are only logged; no message is shown.
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showAccountDetail(String response) {
        try {
            accountingBean = JsonUtils.fromJson(response, SupplierAccountingMsgBean.class);

            if (!TextUtils.isEmpty(accountingBean.toString())) {
                //判断是否是撤销了
                if (accountingBean.getStatus()==0){
                    //表示撤销了
                    allDoneIv.setVisibility(View.VISIBLE);
                    jiantouIv.setVisibility(View.GONE);
                    printBtn.setVisibility(View.GONE);
                }else {
                    allDoneIv.setVisibility(View .GONE);
                    jiantouIv.setVisibility(View.VISIBLE);
                }
                switch (accountType){
                    case 10:
                        //支付应付款
                        String costNum = "已选" + accountingBean.getArrearsListCount() + "单，共计 ";
                        String costPrice = StringUtils.formatAmount(accountingBean.getTotalAmountSum()) + " 元";
                        String msg = costNum + costPrice;
                        SpannableString spannableString = new SpannableString(msg);
                        int start = costNum.length();
                        int end = costNum.length() + costPrice.length();
                        if (start != -1) {
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.the_theme_color));
                            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        arrearsBillsTv.setText(spannableString);
                        // The written-off amount is accountAmount plus discountAmount; with
                        // accountAmount 90 and discountAmount 10 the rows show 100, 10 and 90 for
                        // written off, discount and real pay.
                        accountAmountTv.setText(StringUtils.formatAmount(accountingBean.getAccountAmount() + accountingBean.getDiscountAmount()) + " 元");
                        discountAmountEt.setText(StringUtils.formatAmount(accountingBean.getDiscountAmount()) + " 元");//支付时的优惠金额
                        realpayAmountTv.setText(StringUtils.formatAmount(accountingBean.getAccountAmount()) + " 元");
                        break;
                    case 5:
                        //预付供应商款
                        discountAmountEt.setText(StringUtils.formatAmount(accountingBean.getAccountAmount()) + " 元");
                        break;
                    case 6:
                        //退回预付款
                        discountAmountEt.setText(StringUtils.formatAmount(accountingBean.getAccountAmount()) + " 元");
                        break;
                    case 1:
                        //初始应付账款
                        discountAmountEt.setText(StringUtils.formatAmount(accountingBean.getAccountAmount()) + " 元");
                        break;
                }
                supplierNameTv.setText(accountingBean.getSupplierName());

                TextViewUtil.setTextWithAlignment(descriptionEt, accountingBean.getNote());
                orderbillNameTv.setText(accountingBean.getUserName());
                // The same account date is passed into printBean and formatted again with this
                // format on the receipt.
                orderbillDateTv.setText(DateFormats.DATE_TIME_FORMAT.format(accountingBean.getAccountDate()));
            } else {
                ToastUtil.showToast(activityContext, "请求失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);

        }
    }

    /**
     * Sets title, label text and row visibility per accountType; only type 1 hides the print
     * button by type, and an intent status of 0 then hides both print and revoke regardless of
     * type.
     */
    private void applyTypeLayout() {
        int accountType = this.accountType;
        switch (accountType) {
            case 10:
                printBtn.setVisibility(View.VISIBLE);
                selectArrearsBillsLl.setVisibility(View.VISIBLE);
                accountAmountLl.setVisibility(View.VISIBLE);
                discountAmountLl.setVisibility(View.VISIBLE);
                realpayAmountLl.setVisibility(View.VISIBLE);
                commentariesTv.setVisibility(View.VISIBLE);
                titleTv.setText("支付应付款详情");
                discountAmountNameTv.setText("优惠金额");
                break;
            case 5:
                printBtn.setVisibility(View.VISIBLE);
                selectArrearsBillsLl.setVisibility(View.GONE);
                accountAmountLl.setVisibility(View.GONE);
                discountAmountLl.setVisibility(View.VISIBLE);
                realpayAmountLl.setVisibility(View.GONE);
                commentariesTv.setVisibility(View.GONE);
                titleTv.setText("预付供应商款详情");
                discountAmountNameTv.setText("预付供应商款");
                break;
            case 6:
                printBtn.setVisibility(View.VISIBLE);
                selectArrearsBillsLl.setVisibility(View.GONE);
                accountAmountLl.setVisibility(View.GONE);
                discountAmountLl.setVisibility(View.VISIBLE);
                realpayAmountLl.setVisibility(View.GONE);
                commentariesTv.setVisibility(View.GONE);
                titleTv.setText("退回预付款详情");
                discountAmountNameTv.setText("退回预付款");
                break;
            case 1:
                printBtn.setVisibility(View.GONE);
                selectArrearsBillsLl.setVisibility(View.GONE);
                accountAmountLl.setVisibility(View.GONE);
                discountAmountLl.setVisibility(View.VISIBLE);
                realpayAmountLl.setVisibility(View.GONE);
                commentariesTv.setVisibility(View.GONE);
                titleTv.setText("初始应付款详情");
                discountAmountNameTv.setText("初始应付款");
                break;
        }

        // Uses the intent's status, so a record revoked since launch is handled by revokeAccount's
        // own view changes, not here.
        if (this.status==0){
            printBtn.setVisibility(View.GONE);
            revocationBtn.setVisibility(View.GONE);
        }else {

            revocationBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only these four views route to onClick; the other rows take no taps.
     */
    private void bindClickListeners() {
        backBtn.setOnClickListener(this);
        printBtn.setOnClickListener(this);
        revocationBtn.setOnClickListener(this);
        selectArrearsBillsLl.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back key and back button both just finish, so a RESULT_OK set by an earlier successful
        // revoke is what the caller receives.
        closePage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                closePage();
                break;
            case R.id.print_btn:
                printAccount();
                break;
            case R.id.select_arrears_bills_ll:
                // Opening the arrears list depends on the loaded record, so a tap before the
                // detail arrives does nothing.
                if (accountingBean != null && accountingBean.getStatus()!=0){
                    Intent intent =new Intent(activityContext,SupplierArrearsActivity.class);
                    intent.putExtra("from",3);
                    intent.putExtra("supplierId",supplierId);
                    intent.putExtra("accountId",accountId);
                    startActivity(intent);
                }
                break;
            case R.id.revocation_btn:
                //撤销单据
                showRevokeDialog();
                break;
        }
    }

    private void closePage() {
        finish();
    }

    /**
     * Disables the revoke button while the request is in flight to block repeat submissions, and
     * re-enables it on every outcome. Sends userId as well as the ids used for loading. Even after
     * checkResponse passes, the flag field is checked again for failure.
     */
    private void revokeAccount() {
        showLoading();
        revocationBtn.setEnabled(false);
        try {
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("groupId", AppState.groupId);
            bodyMap.put("userId", AppState.userId);
            bodyMap.put("supplierId", supplierId);
            bodyMap.put("accountId", accountId);
            ApiClient.requestDefault("goodsinaccount", "revoke-account", bodyMap, new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String response) {
                    dismissLoading();
                    revocationBtn.setEnabled(true);
                    try {
                        ApiException.checkResponse(response, activityContext);
                        JSONObject jsonObject = new JSONObject(response);
                        String flag = jsonObject.getString("flag");
                        // Any flag containing "error" counts as failure; a missing flag throws
                        // JSONException and ends in onError.
                        if (flag.contains("error")){
                            ToastUtil.showToast(activityContext,  "撤销失败");
                        }else {
                            // Puts the screen in the same state as a loaded revoked record: print,
                            // revoke and arrow hidden, arrears row disabled, revoked mark shown.
                            printBtn.setVisibility(View.GONE);
                            revocationBtn.setVisibility(View.GONE);
                            jiantouIv.setVisibility(View.GONE);
                            selectArrearsBillsLl.setEnabled(false);
                            allDoneIv.setVisibility(View.VISIBLE);
                            ToastUtil.showToast(activityContext, "撤销成功");
                            Intent intent=new Intent();
                            // The launching screen receives RESULT_OK once this one finishes,
                            // telling it the record changed.
                            setResult(RESULT_OK,intent);
                        }

                    } catch (ApiException e) {
                        //账户余额不足，无法撤销，提示弹框
                        if ("账户余额不足，无法撤销".equals(e.getMessage())) {
                            showInsufficientBalanceDialog();//账户余额不足，无法撤销
                        } else {
                            ToastUtil.showToast(activityContext, e.getMessage());
                        }
                    } catch (JSONException e) {
                        // onError repeats the dismiss and re-enable already done above, then
                        // toasts the default message.
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }

                @Override
                public void onError(String error) {
                    dismissLoading();
                    revocationBtn.setEnabled(true);
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(error, activityContext));
                }
            });
        } catch (Exception e) {
            dismissLoading();
            revocationBtn.setEnabled(true);
            e.printStackTrace();
        }
    }
    /**
     * Builds printBean from the loaded record and the store and user in AppState, then always goes
     * on to the permission request. Types 5 and 6 pass empty strings for the last three values;
     * type 1 builds nothing and leaves printBean as it was.
     */
    private void printAccount() {
        switch (accountType) {
            case 5://预付供应商款
            case 6://退回预付款
                 printBean = new PrintSupplierAddinBean(
                        AppState.storeName,
                        accountingBean.getAccountDate(),
                         AppState.userName,
                         accountingBean.getSupplierName(),
                         accountingBean.getAccountAmount()+"",
                         accountingBean.getNote(),
                     "",
                          "",
                         ""
                );
                break;
            case 1:  //初始应付账款
                break;
            case 10:  //支付应付款
                 printBean = new PrintSupplierAddinBean(
                        AppState.storeName,
                        accountingBean.getAccountDate(),
                        AppState.userName,
                        accountingBean.getSupplierName(),
                         accountingBean.getAccountAmount()+"",
                        accountingBean.getNote(),
                         StringUtils.formatAmount(accountingBean.getAccountAmount()+accountingBean.getDiscountAmount()),
                        accountingBean.getDiscountAmount()+"",
                        accountingBean.getAccountAmount()+""
                );

                break;
        }

        requestPrintPermission();
    }
    private void requestPrintPermission() {
        // Printing continues only from onGranted; a denial just shows a toast.
        final String[] printPermissions = BluetoothUtils.LOCATION_PERMISSIONS;
        BaseActivity.requestPermissions(printPermissions, new PermissionCallback() {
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

    private void showRevokeDialog() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog();
            commonDialog.setContent("确定撤销该单据？");
            commonDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    revokeAccount();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        // Shown through DialogUtil under CommonDialog.DIALOG_TAG, the same tag used for the
        // balance dialog.
        DialogUtil.showDialog(getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
    }
    /**
     * 账户余额不足，无法撤销
     */
    private void showInsufficientBalanceDialog() {
        // A fresh dialog each time with a single "好的" button and no listener, so it only informs
        // and takes no action.
        CommonDialog dialog = new CommonDialog();
        dialog.setContent("当前供应商预付款金额不足以抵消要撤单据中的预付款金额，无法撤销，请确保预付款金额充足!");
        dialog.setRightText("好的");
        dialog.hideLeftButton();
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }
    /**
     * 连接已保存的蓝牙打印机并打印，未连接时进入打印机连接页面
     */
    private void connectAndPrint() {
        // Needs a saved printer that is still bonded; otherwise the user is sent to
        // PrintConnectionActivity to pick one and must start printing again.
        boolean hasBondedPrinter = BluetoothUtils.isSavedDeviceBonded();
        if (hasBondedPrinter) {
            printer = new BluetoothPrinter(this, AppState.printerAddress);
            // The connection is opened in line on the calling thread before anything is printed.
            boolean connected = printer.connect();

            if (connected) {
                // The returned receipt text is not used here.
                printAccountReceipt();
            } else {
                ToastUtil.showToast(activityContext, "蓝牙打印机连接失败");
                // A failed connect records the saved state as disconnected.
                BluetoothPrinter.saveConnectState(this, false);
            }
        } else {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
            startActivity(new Intent(activityContext, PrintConnectionActivity.class));
        }
    }
    /**
     * Builds the receipt with ReceiptBuilder into printBuffer and sends it in two parts: the title
     * alone, surrounded by printer.sendCommand calls, and then the whole body in one printText.
     * Any exception is logged, and the method returns whatever the buffer holds at that point.
     */
    public String printAccountReceipt() {
        try {
            printBuffer = new StringBuffer();
            ReceiptBuilder builder = new ReceiptBuilder();

            // A print size of 1 uses the large title and sends commands 14 and 15 before the text;
            // other sizes use the normal title and command 4; both send 0 after it.
            if (AppState.printSize == 1) {
                builder.appendLargeTitle(printBean.getStorename() + "记账单", false, printBuffer);
                printer.sendCommand(14);
                printer.sendCommand(15);
                printer.printText(printBuffer.toString());
                // The buffer is reset after the title is sent so the body starts empty and the
                // title is not printed twice.
                printBuffer = new StringBuffer();
                printer.sendCommand(0);
            } else {
                builder.appendTitle(printBean.getStorename() + "记账单", false, printBuffer);
                printer.sendCommand(4);
                printer.printText(printBuffer.toString());
                printer.sendCommand(0);
                printBuffer = new StringBuffer();
            }

            builder.appendBlankLines(1, printBuffer);

            builder.appendLine("开单日期:" + DateFormats.DATE_TIME_FORMAT.format(printBean.getOrderbillDatelong()), printBuffer);
            builder.appendLine("开单人:" + printBean.getFirstName(), printBuffer);
            builder.appendTitle("供应商信息", true, printBuffer);
            builder.appendLine("供应商名称:" + printBean.getSupplierName(), printBuffer);
            builder.appendTitle("交易信息", true, printBuffer);
            // Transaction lines depend on the type; type 1 adds none, so its receipt goes straight
            // from supplier info to the signature line.
            switch (this.accountType) {
                case 5://预付供应商款
                    builder.appendLine("预付供应商款:" + StringUtils.formatAmount(printBean.getAmount()) + " 元", printBuffer);
                    break;
                case 6://退回预付款
                    builder.appendLine("退回预付款:" + StringUtils.formatAmount(printBean.getAmount()) + " 元", printBuffer);
                    break;
                case 1:  //初始应付账款
                    break;
                case 10:  //支付应付款
                    builder.appendLine("类型:" + "支付应付款", printBuffer);
                    builder.appendLine("销账金额:" + StringUtils.formatAmount(printBean.getTotalAmount()) + " 元", printBuffer);
                    builder.appendLine("优惠金额:" + StringUtils.formatAmount(printBean.getDiscountAmount()) + " 元", printBuffer);
                    builder.appendLine("实付金额:" + StringUtils.formatAmount(printBean.getReceiveAmount()) + " 元", printBuffer);
                    break;
            }
            // A print size of 0 splits the confirmation and signature onto two lines; any other
            // size keeps them on one.
            if (AppState.printSize != 0) {
                builder.appendLine("本人确认以上交易   收款人签名:", printBuffer);
            } else {
                builder.appendLine("本人确认以上交易", printBuffer);
                builder.appendLine(" 收款人签名:", printBuffer);
            }
            // The remark section appears only when the note is non-empty.
            if (!TextUtils.isEmpty(printBean.getDescription())) {
                builder.appendTitle("备注", true, printBuffer);
                builder.appendLine(printBean.getDescription(), printBuffer);
            }
            builder.appendTitle("店铺信息", true, printBuffer);
            // Store details come from AppState, not from printBean.
            builder.appendLine("店名:" + AppState.storeName, printBuffer);
            builder.appendLine("联系方式:" + AppState.storeContactInfo, printBuffer);
            builder.appendLine("地址:" + AppState.storeStreetAddress, printBuffer);

            builder.appendTitle("谢谢惠顾！", false, printBuffer);
            builder.appendTitle(getString(R.string.print_tips), false, printBuffer);

            // Four trailing blank lines end the receipt.
            builder.appendBlankLines(4, printBuffer);

            printer.printText(printBuffer.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The returned string holds only the body, because the title was printed and cleared
        // earlier.
        return printBuffer.toString();
    }
}
