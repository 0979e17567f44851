/*
 * Shows one customer account entry fetched from the server, and from it can print a receipt or
 * revert the entry. onCreate binds the views and reads accountId from the intent, then requests
 * the detail. fillAccountDetail fills the screen from the reply and sets the shared fields
 * accountStatus, discountAmount, accountType and payWay. The print button leads through a
 * permission request and a Bluetooth bond check to printReceipt, which reads those fields and the
 * visibility of preLl. The revert button leads through a confirm dialog to revertAccount, which
 * updates the screen and the activity result when the server accepts the change.
 */
package com.example.torravel.basis.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.common.number.TextViewUtil;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CustomerDetailBean;
import com.example.torravel.myview.PayRecordView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.service.PrintIntentService;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户记账详情页面，可打印收款单或撤销账单
 */

public class CustomerGoodsoutCountActivity extends BaseActivity implements CommonDialog.CommonDialogListener, View.OnClickListener {

    @Bind(R.id.pre_account_tv)
    TextView preAccountTv;
    @Bind(R.id.account_tv)
    TextView accountTv;
    /**
     * Made visible by fillAccountDetail only for type 2 with a discount above zero, and gone for
     * every other reply it handles. printReceipt checks this visibility to pick which amount lines
     * to print.
     */
    @Bind(R.id.pre_ll)
    LinearLayout preLl;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.printcustomercountbtn)
    Button printBtn;//打印
    @Bind(R.id.customerName)
    TextView customerNameTv;//用户名
    @Bind(R.id.accountTitle)
    TextView accountTitleTv;//金额前面是什么
    @Bind(R.id.accountAmount)
    TextView accountAmountTv;//金额
    @Bind(R.id.note)
    TextView noteTv;//备注内容
    @Bind(R.id.datatimeselect)
    TextView datatimeSelectTv;//开单日期
    /**
     * Becomes visible when the loaded status is 0, or after a revert succeeds.
     */
    @Bind(R.id.testcexiaoimg)
    ImageView testcexiaoIv;//检测是否撤销

    @Bind(R.id.revert_btn)
    Button revertBtn;//撤销按钮

    @Bind(R.id.actionbar_title)
    TextView actionbarTitleTv;//标题

    @Bind(R.id.drawer_name)
    TextView drawerName;//经手人
    @Bind(R.id.means_of_payment_tv)
    TextView meansOfPaymentTv;//支付方式
    /**
     * Rebuilt from scratch on each printReceipt call, so no content from an earlier print is
     * carried over.
     */
    private PrintIntentService.PrintBuilder printBuilder;
    @Bind(R.id.means_of_payment_list_ll)
    LinearLayout meansOfPaymentListLl;//支付类型,如: 微信 20.00


    private CustomerDetailBean customerDetail;
    /**
     * Assigned only in setAccountTypeTitle, for types 2, 8, 11, 3 and 7. For any other type it
     * stays 0, and printReceipt then prints an empty title and no amount line.
     */
    private int accountType;
    private String accountId;//销账单ID
    /**
     * Must be assigned before setAccountTypeTitle runs, because that method reads it to decide
     * whether printing is offered.
     */
    private int accountStatus;//当前销账单的状态
    private String errorMessage;
    private CommonDialog revertConfirmDialog;
    private CommonDialog revertDeniedDialog;
    private int payWay = 0;//支付方式
    private double  discountAmount= 0;//优惠金额
    /**
     * Set only after a successful load; onBackPressed uses it to decide whether to return
     * RESULT_OK.
     */
    private boolean detailLoaded = false;

    @SuppressLint("SetTextI18n")
    private void readIntentExtras() {
        // Has to run before loadAccountDetail, because the request parameters read accountId.
        accountId = getIntent().getStringExtra("accountId");
        payWay = 0;
    }

    //权限回调完成后执行具体操作
    private void checkBluetoothAndPrint() {
        //判断蓝牙连接
        if (BluetoothUtils.isSavedDeviceBonded()) {
            // Only a bonded saved device leads to printing. Otherwise the user is sent to the
            // printer connection screen and no print is attempted.
            printReceipt();
        } else {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
            startActivity(new Intent(activityContext, PrintConnectionActivity.class));
        }
    }

    /**
     * 请求账单详情
     */
    private void loadAccountDetail() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", AppState.companyId);
        params.put("groupId", AppState.groupId);
        params.put("storeId", AppState.storeId);
        params.put("accountId", accountId);
        // The reply arrives in one of the two callbacks below, and each path dismisses the loading
        // indicator.
        ApiClient.requestDefault("goodsoutaccount", "get-goods-by-store-account-group", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                dismissLoading();
                CustomerGoodsoutCountActivity.this.showToast(ToastUtil.getErrorMessageOrDefault(error, activityContext, "获取数据失败"));
            }

            @Override
            public void onSuccess(String msg) {
                try {
                    // Throws ApiException for an error reply, so the parse and screen fill below
                    // are skipped and the exception's message is toasted.
                    ApiException.checkResponse(msg, activityContext);
                    customerDetail = JsonUtils.fromJson(msg, CustomerDetailBean.class);
                    dismissLoading();
                    // fillAccountDetail catches its own exceptions, so detailLoaded becomes true
                    // even if filling stopped partway through.
                    fillAccountDetail();
                    detailLoaded = true;
                } catch (ApiException e) {
                    dismissLoading();
                    showToast(e.getMessage());
                } catch (Exception e) {
                    dismissLoading();
                    e.printStackTrace();
                    showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "获取数据失败"));
                }
            }
        }, false);
    }

    /**
     * 绑定事件
     */
    private void bindClickListeners() {
        // Needs ButterKnife.bind to have run first; otherwise these fields are still null.
        backBtn.setOnClickListener(this);
        revertBtn.setOnClickListener(this);
        printBtn.setOnClickListener(this);
    }

    /**
     * 显示撤销的提示框
     */
    private void showRevertConfirmDialog() {
        // Both dialogs are created on first use and reused afterwards, so the content and listener
        // are set only once.
        if (revertConfirmDialog == null) {
            revertConfirmDialog = new CommonDialog();
            revertConfirmDialog.setContent("确定撤销该账单？");
            revertConfirmDialog.setListener(this);
        }
        DialogUtil.showDialog(getSupportFragmentManager(), revertConfirmDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * 显示不能撤销的提示框
     */
    private void showRevertDeniedDialog() {
        if (revertDeniedDialog == null) {
            revertDeniedDialog = new CommonDialog();
            revertDeniedDialog.setContent("店员只能撤销开单当天的单据，请告知店主撤销");
            revertDeniedDialog.setRightText("我知道了");
            revertDeniedDialog.hideLeftButton();
        }
        DialogUtil.showDialog(getSupportFragmentManager(), revertDeniedDialog, CommonDialog.DIALOG_TAG);
    }

    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        // Only revertConfirmDialog registers this activity as its listener. revertDeniedDialog is
        // given no listener here, so confirming the revert is the path that reaches this method.
        revertAccount();
    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {

    }

    @SuppressLint("SetTextI18n")
    private void fillAccountDetail() {
        // Any exception while filling the screen is reduced to one toast, leaving whatever views
        // were already set.
        try {
            customerNameTv.setText(customerDetail.getCustomerName());
            drawerName.setText(customerDetail.getApplicantName());
            // The account date is taken as epoch milliseconds.
            Date date = new Date(customerDetail.getAccountDate());
            datatimeSelectTv.setText(DateFormats.dateTimeFormat.format(date));
            // The sign is dropped for display: an amount of -100 shows as 100.00 元, as does +100.
            // The exact text depends on StringUtils.formatAmount.
            accountAmountTv.setText(StringUtils.formatAmount("" + StrictMath.abs(customerDetail.getAccountAmount())) + " 元");

            if (!TextUtils.isEmpty(customerDetail.getNote())) {
                TextViewUtil.setTextWithAlignment(noteTv, customerDetail.getNote());
            }
            accountStatus = customerDetail.getStatus();
            // Status 0 marks the entry as reverted here, the same value revertAccount sends.
            if (accountStatus == 0) {
                testcexiaoIv.setVisibility(View.VISIBLE);
                revertBtn.setVisibility(View.GONE);
            } else {
                //正常单据状态可以被撤销
                revertBtn.setVisibility(View.VISIBLE);
            }
            // Assigned before setAccountTypeTitle, because its type 2 case reads discountAmount to
            // choose the amount label.
            discountAmount = customerDetail.getDiscountAmount();

            setAccountTypeTitle(customerDetail.getType());

            if (customerDetail.getType() == 2 && discountAmount > 0) {
                preLl.setVisibility(View.VISIBLE);
                preAccountTv.setText(StringUtils.formatAmount("" + discountAmount) + " 元");
                // Example: an amount of -100 with a discount of 10 gives abs(100 - 10) = 90 shown
                // as the received amount, and 10 shown as the discount.
                accountTv.setText(StringUtils.formatAmount("" + StrictMath.abs(-customerDetail.getAccountAmount() - discountAmount)) + " 元");
            } else {
                //隐藏优惠金额显示文本
                preLl.setVisibility(View.GONE);
            }

            if (customerDetail.getBillType() == 2) {
                meansOfPaymentTv.setText("扫码支付");
            } else {
                meansOfPaymentTv.setText("现金结算");
            }
            // Adds one PayRecordView per non-null pay entry. Records are appended to
            // meansOfPaymentListLl and never cleared here.
            if (!ListUtils.isEmpty(customerDetail.getPayList())) {
                for (CustomerDetailBean.PayListBean payListBean : customerDetail.getPayList()) {
                    if (payListBean != null) {
                        addPayRecord(payListBean.getPayway(), payListBean.getTradeNo(), payListBean.getTotalAmount());
                    }
                }
                // payWay is taken from the pay list only when it holds exactly one entry;
                // otherwise it keeps 0 from readIntentExtras.
                if (customerDetail.getPayList().size() == 1) {
                    payWay = customerDetail.getPayList().get(0).getPayway();
                }
            }
        } catch (Exception e) {
            ToastUtil.showToast(activityContext, "获取用户收款单错误");
        }
    }

    private void revertAccount() {
        try {
            showLoading();
            // Disabling the button blocks repeat taps while the request is pending. Both callbacks
            // turn it back on.
            revertBtn.setEnabled(false);
            Map<String, Object> params = new HashMap<>();
            params.put("accountId", accountId);
            // Status 0 is the value fillAccountDetail treats as reverted.
            params.put("status", 0);
            ApiClient.requestDefault("goodsoutaccount", "update-goods-out-account-status", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String error) {
                    dismissLoading();
                    revertBtn.setEnabled(true);
                    CustomerGoodsoutCountActivity.this.showToast(ToastUtil.getErrorMessageOrDefault(error, activityContext, "撤销失败"));
                }

                @Override
                public void onSuccess(String msg) {
                    dismissLoading();
                    revertBtn.setEnabled(true);
                    try {
                        ApiException.checkResponse(msg, activityContext);
                        customerDetail = JsonUtils.fromJson(msg, CustomerDetailBean.class);
                        ToastUtil.showToast(activityContext, "撤销成功");
                        Intent i = new Intent();
                        i.putExtra("issuccess", true);
                        // The caller receives RESULT_OK with issuccess set to true only on this
                        // success path.
                        setResult(RESULT_OK, i);
                        testcexiaoIv.setVisibility(View.VISIBLE);
                        printBtn.setVisibility(View.GONE);
                        //隐藏撤销按钮
                        revertBtn.setVisibility(View.GONE);
                        // checkResponse above already throws for code 46 before the screen changes,
                        // so no body reaches this check with that code.
                        if ("46".equals(customerDetail.getErrorCode())) {
                            throw new ApiException(ApiException.getErrorMessage(46, false, activityContext));
                        }
                    } catch (ApiException e) {
                        // Error code 46 opens the dialog saying the entry cannot be reverted;
                        // every other API error is shown as a toast.
                        if (e.getErrorCode() == 46) {
                            showRevertDeniedDialog();
                        } else {
                            showToast(e.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), (activityContext), "撤销失败"));
                    }
                }
            }, false);

        } catch (Exception e) {
            // Reached only if building or sending the request throws, not for failures reported
            // through the callbacks. The message goes into errorMessage and is not toasted here.
            dismissLoading();
            revertBtn.setEnabled(true);
            errorMessage = ToastUtil.getErrorMessage(e.getMessage(), activityContext);
            if (errorMessage.equals(ToastUtil.defaultErrorMessage)) {
                errorMessage = "撤销失败";
            }
        }
    }

    /**
     * Everything is read from customerDetail, discountAmount, accountType, preLl and AppState, so
     * it depends on a completed load. Any exception, such as an unparsable goods-out amount, only
     * prints a stack trace, and no print is started.
     */
    public void printReceipt() {
        try {
            printBuilder = new PrintIntentService.PrintBuilder();
            String tittle = "";
            // The two AppState.printSize branches set the same title; they differ only in the feed
            // lines and in bold text for size 1.
            if (AppState.printSize != 1) {
                if (accountType == 2) {
                    tittle = AppState.storeAddress + "收款单";

                } else if (accountType == 8) {
                    tittle = AppState.storeAddress + "退款单";
                }
                printBuilder.addFeedLines(4).addText(tittle, false).flushText().addFeedLines(0);
            } else {
                if (accountType == 2) {
                    tittle = AppState.storeAddress + "收款单";

                } else if (accountType == 8) {
                    tittle = AppState.storeAddress + "退款单";
                }
                printBuilder.addFeedLines(14).addFeedLines(15).addBoldText(tittle, false).flushText().addFeedLines(0);
            }
            printBuilder.addSpacing(1).addBillDate(customerDetail.getAccountDate()).addText("客户信息", true);
            // When the screen name passes containsLsOrAm, only a plain customer line is printed.
            // Otherwise the name and phone row, ID number and address follow.
            if (ListViewUtil.containsLsOrAm(customerDetail.getScreenName())) {
                printBuilder.addTextLine("普通客户");
            } else {
                if (ListViewUtil.containsLsOrAm(customerDetail.getScreenName())) {
                    printBuilder.addTextLine("客户名:" + customerDetail.getCustomerName());
                } else {
                    printBuilder.addRow("客户名:" + customerDetail.getCustomerName(), "手机号:" + customerDetail.getScreenName());
                }
                printBuilder.addTextLine("身份证号:" + customerDetail.getIdCardNo());
                printBuilder.addTextLine("地址:" + customerDetail.getAddress());
            }

            printBuilder
                    .addText("交易信息", true);

            // Type 11 never shows preLl, so it always prints the advance-payment line. Type 2
            // prints three lines when a discount exists; for example, -100 with a discount of 10
            // prints 100, 10 and 90.
            if (accountType == 2 || accountType == 11) {
                // The printed amounts negate the account amount instead of taking its absolute
                // value, so -100 prints as 100 but +100 would print as -100.
                if (preLl.getVisibility() == View.VISIBLE) {
                    //如果有优惠金额,再打印
                    if (discountAmount > 0) {
                        printBuilder.addTextLine("销账金额:" + StringUtils.formatAmount("" + -customerDetail.getAccountAmount()) + "元")
                                .addTextLine("优惠金额:" + StringUtils.formatAmount("" + discountAmount) + "元")
                                .addTextLine("实收金额:" + StringUtils.formatAmount("" + (-customerDetail.getAccountAmount() - discountAmount)) + "元");
                    } else {
                        printBuilder.addTextLine("实收金额:" + StringUtils.formatAmount("" + (-customerDetail.getAccountAmount())) + "元");
                    }
                } else {
                    printBuilder.addTextLine("预收客户款:" + StringUtils.formatAmount("" + -customerDetail.getAccountAmount()) + "元");
                }

            } else if (accountType == 8) {
                printBuilder.addTextLine("退款金额:" + StringUtils.formatAmount("" + -customerDetail.getAccountAmount()) + "元");
            }

            // A positive total prints as outstanding debt and a negative one as balance; for
            // example, "-30" prints a balance of 30. Zero prints neither line, and a null or
            // non-numeric value ends the print in the catch.
            double totalamount = Double.parseDouble(customerDetail.getGoodsOutAmount());
            printBuilder
                    .addText("", true)
                    .addTextLine("截止" + DateFormats.dateTimeFormat.format(System.currentTimeMillis()));
            if (totalamount > 0) {
                printBuilder.addTextLine("您累计欠款总金额为:" + StringUtils.formatAmount("" + totalamount) + " 元");
            } else if (totalamount < 0) {
                printBuilder.addTextLine("您有总余额:" + StringUtils.formatAmount("" + (-totalamount)) + " 元");
            }
            // printSize 0 splits the confirmation and signature onto two lines; any other size
            // keeps them on one line.
            if (AppState.printSize != 0) {
                printBuilder.addTextLine("本人确认以上交易  客户签名:");
            } else {
                printBuilder.addTextLine("本人确认以上交易").addTextLine("收款人签名:");
            }
            if (!TextUtils.isEmpty(customerDetail.getNote())) {
                printBuilder
                        .addText("备注", true)
                        .addTextLine(customerDetail.getNote());
            }
            printBuilder
                    .addText("店铺信息", true)
                    .addTextLine("店名:" + AppState.storeAddress)
                    .addTextLine("联系方式:" + AppState.storeContactInfo).addTextLine(
                    "地址:" + AppState.storeStreetAddress)
                    .addText("谢谢惠顾", false).addText(getString(R.string.print_tips), false).addSize(4).flushText();
            // The finished builder is handed to PrintIntentService, which does the actual sending.
            PrintIntentService.startPrint(activityContext, printBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Without a successful load, the activity's result is left untouched.
        if (detailLoaded) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.printcustomercountbtn:
                // The print path starts only after the location permissions in
                // BluetoothUtils.LOCATION_PERMISSIONS are granted; a denial just shows a toast.
                BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        checkBluetoothAndPrint();
                    }

                    @Override
                    public void onDenied(List<String> list) {
                        ToastUtil.showToast(activityContext, "权限被拒绝");
                    }
                });
                break;
            case R.id.revert_btn:
                // Reverting always goes through the confirm dialog first; its OK button calls
                // revertAccount.
                showRevertConfirmDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before binding, the views must be bound before
        // listeners are attached, and accountId must be read before the request uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customergoodsoutcount);
        ButterKnife.bind(this);
        bindClickListeners();
        readIntentExtras();
        loadAccountDetail();
    }

    /**
     * 设置账单类型
     *
     * @param type
     */
    private void setAccountTypeTitle(int type) {
        // The print button is first made visible, then hidden case by case. A type outside the
        // five handled cases therefore leaves it visible.
        printBtn.setVisibility(View.VISIBLE);
        actionbarTitleTv.setText("客户记账详情");
        switch (type) {
            case 2:
                accountType = 2;
                // Any non-zero discount labels the amount as a write-off; otherwise it is labelled
                // as a collection.
                if (discountAmount != 0D) {
                    accountTitleTv.setText("销账金额");
                } else {
                    accountTitleTv.setText("收款金额");
                }
                // For types 2, 8 and 11, printing is offered only when the status is 1. Types 3
                // and 7 never offer it.
                if (accountStatus != 1) {
                    printBtn.setVisibility(View.GONE);
                }
                break;
            case 8:
                accountType = 8;
                accountTitleTv.setText("退款金额");
                if (accountStatus != 1) {
                    printBtn.setVisibility(View.GONE);
                }
                break;
            case 11:
                accountType = 11;
                accountTitleTv.setText("销账金额");
                if (accountStatus != 1) {
                    printBtn.setVisibility(View.GONE);
                }
                break;
            case 3:
                accountType = 3;
                accountTitleTv.setText("初始欠款");
                printBtn.setVisibility(View.GONE);
                break;
            case 7:
                accountType = 7;
                accountTitleTv.setText("初始余额");
                printBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds one PayRecordView from a pay entry's way, trade number and amount, in display mode 4,
     * and appends it to the payment list layout.
     */
    private void addPayRecord(int payway, String installmentIds, double account) {
        PayRecordView.builder(activityContext)
                .setPayType(payway)
                .setOrderNo(installmentIds)
                .setAmount(account)
                .setDisplayMode(4)
                .build()
                .attachTo(meansOfPaymentListLl);
    }
}
