package com.example.torravel.goodsout.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.torravel.DaggerApplication;
import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.http.ApiClient;
import com.example.torravel.api2.ApiService;
import com.example.kingnew.basis.customer.CustomerAddActivity;
import com.example.torravel.basis.customer.CustomerSelectActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DecimalUtil;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ShanghaiChecker;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.enums.ExperienceHelper;
import com.example.torravel.enums.FundsApplyHelper;
import com.example.torravel.javabean.ApplyHomeBean;
import com.example.torravel.javabean.BillTypeBean;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.model.MessageCollectUtil;
import com.example.kingnew.myadapter.BillTypeAdapter;
import com.example.torravel.myadapter.SwipeMenuListAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.RequestListenerWithCheck;
import com.example.torravel.other.capital.SelectReceiptActivity;
import com.example.torravel.other.message.SmsHelper;
import com.example.torravel.redpacket.RedPacketFetcher;
import com.example.kingnew.service.PrintIntentService;
import com.example.kingnew.service.SMSSendService;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.user.about.IntegralSync;
import com.example.torravel.user.bluetooth.BluetoothBaseActivity;
import com.example.torravel.user.bluetooth.BluetoothPrinter;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.ScanPaymentEditDialog;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import com.example.torravel.model.TBConstants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.utils.RecyclerSetup;
import app.utils.SimpleTextWatcher;

import me.torravel.dian.GoodsItemBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出库 - 开单页（440）
 */
@SuppressLint("SetTextI18n")
public class GoodsOutOrderActivity440 extends BluetoothBaseActivity
                                      implements BillTypeAdapter.OnBillTypeSelectListener,
                                                 CommonDialog.CommonDialogListener {

    // ==================== 常量 ====================

    /**
     * 请求码：选择客户
     */
    private static final int REQUEST_CUSTOMER_SELECT = 1;
    /**
     * 请求码：选择开单日期
     */
    private static final int REQUEST_ORDER_DATE = 2;
    /**
     * 请求码：重新选择客户
     */
    private static final int REQUEST_CUSTOMER_CHANGE = 3;
    /**
     * 请求码：选择催收提醒日期
     */
    private static final int REQUEST_COLLECTION_DATE = 4;
    /**
     * 请求码：选择收款类型
     */
    private static final int REQUEST_RECEIPT = 5;
    /**
     * 请求码：重新连蓝牙
     */
    private static final int REQUEST_PRINT_CONNECTION = 6;

    /**
     * 扫码收款
     */
    private static final int PAY_SCAN = 0;
    /**
     * 全部赊账
     */
    private static final int PAY_FULL_CREDIT = 1;
    /**
     * 现金结算
     */
    private static final int PAY_CASH = 2;
    /**
     * 部分赊账
     */
    private static final int PAY_PARTIAL_CREDIT = 3;

    // ==================== 静态字段 ====================

    public static CustomerListBean currentCustomer;
    /**
     * Both static fields outlive this screen. currentCustomer is read throughout the order flow
     * and is replaced by the intent and by the customer and goods pickers. categoryTexts gains
     * each single-goods item's category name and description on every refreshGoodsAndTotal call,
     * and checkRealNameAndSubmit searches its string form for the pesticide markers.
     */
    public static List<String> categoryTexts = new ArrayList<>();

    /**
     * 收款类型 -> API bill type 映射
     */
    private static final int[] BILL_TYPE_CODES = {4, 3, 1, 2};
    /**
     * 收款类型名称（与 int 常量一一对应）
     */
    private static final String[] PAYMENT_TYPE_NAMES = {"扫码收款", "全部赊账", "现金结算", "部分赊账"};

    // ==================== 视图字段（ButterKnife） ====================

    @Bind(R.id.action_bar)
    RelativeLayout actionBar;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    /**
     * The offset applies only while this toggle is both visible and checked; its clicks reach
     * onOffsetToggled through onViewClicked.
     */
    @Bind(R.id.offsetToggleButton)
    ToggleButton offsetToggleButton;
    @Bind(R.id.goodsitemselect)
    TextView goodsitemselect;
    @Bind(R.id.goodsitemselectview)
    ImageView goodsitemselectview;
    @Bind(R.id.goodsitemselect_ll)
    LinearLayout goodsitemselectLl;
    @Bind(R.id.offsetAmountll)
    LinearLayout offsetAmountll;
    @Bind(R.id.actualAmountll)
    LinearLayout actualAmountll;
    @Bind(R.id.giveChangeAmount)
    TextView giveChangeAmount;
    @Bind(R.id.giveChangeAmountll)
    LinearLayout giveChangeAmountll;
    @Bind(R.id.creditAmount)
    TextView creditAmount;
    @Bind(R.id.creditAmountll)
    LinearLayout creditAmountll;
    /**
     * Holds the cart total as "<amount> 元". Wherever a number is read back from this label or from
     * topayAmount, creditAmount, giveChangeAmount or offsetAmountBalance, StringUtils.stripUnit
     * removes the unit first.
     */
    @Bind(R.id.totalAmount)
    TextView totalAmount;
    @Bind(R.id.goodsitemlistview)
    ListView goodsitemlistview;
    @Bind(R.id.goodsitemll)
    LinearLayout goodsitemll;
    @Bind(R.id.customeruser)
    TextView customeruser;
    @Bind(R.id.customeruserview)
    ImageView customeruserview;
    @Bind(R.id.customeruser_ll)
    LinearLayout customeruserLl;
    @Bind(R.id.accountbalance)
    TextView accountbalance;
    @Bind(R.id.offsetAmount)
    TextView offsetAmount;
    /**
     * Offset row, which refreshCustomerView shows only for a customer with a balance whose screen
     * name fails containsLsOrAm.
     */
    @Bind(R.id.amountbalancelayout)
    LinearLayout amountbalancelayout;
    @Bind(R.id.offsetAmountBalance)
    TextView offsetAmountBalance;
    @Bind(R.id.billType_list)
    RecyclerView billTypeList;
    /**
     * Shows the bill amount (total minus discount, floored at zero) with no unit; integral points,
     * the SMS text and buildOrderParams take their bill number from here.
     */
    @Bind(R.id.bill_amount_tv)
    TextView billAmountTv;
    @Bind(R.id.offsetAmount_tv)
    TextView offsetAmountTv;
    @Bind(R.id.offsetAmount_ic)
    ImageButton offsetAmountIc;
    /**
     * The payable amount. Its text watcher in bindListeners re-derives the payment-type views, the
     * change or credit, the collect button and the integral points whenever this label changes.
     */
    @Bind(R.id.topayAmount)
    TextView topayAmount;
    @Bind(R.id.discountAmount)
    ClearableEditText discountAmount;
    /**
     * Received amount. Its watcher turns it into change for cash and into credit for partial
     * credit.
     */
    @Bind(R.id.actualAmount)
    ClearableEditText actualAmount;
    @Bind(R.id.billType_ic)
    ImageButton billTypeIc;
    /**
     * Its visibility doubles as state: validateOrder checks payment fields and buildOrderParams
     * keeps the chosen payType only while this block is visible, which the payable watcher ties to
     * a payable amount above zero.
     */
    @Bind(R.id.billType_ll)
    LinearLayout billTypeLl;
    /**
     * Read in printOrFinish to decide whether to print; its own listener only toggles the printer
     * warning banner.
     */
    @Bind(R.id.printtogglebtn)
    ToggleButton printtogglebtn;
    /**
     * Read by onOrderSaved, settleOrder and submitOrder to decide whether an SMS goes out and
     * which RedPacketFetcher mode is used.
     */
    @Bind(R.id.sendtogglebtn)
    ToggleButton sendtogglebtn;
    @Bind(R.id.offsetAmounttooglebtn)
    ToggleButton offsetAmounttooglebtn;
    @Bind(R.id.description)
    ClearableEditText description;
    @Bind(R.id.close_btn)
    Button closeBtn;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.goodsitemsave)
    Button goodsitemsave;
    @Bind(R.id.goodsitemsaveandadd)
    Button goodsitemsaveandadd;
    @Bind(R.id.link_to_receipt_btn)
    Button linkToReceiptBtn;

    @Bind(R.id.prepay_num_tv)
    TextView prepayNumTv;
    @Bind(R.id.prepay_num_ll)
    LinearLayout prepayNumLl;
    @Bind(R.id.add_goods)
    TextView addGoods;
    @Bind(R.id.add_goods_by_scan)
    ImageView addGoodsByScan;
    /**
     * Shown when printing is on but BluetoothUtils reports no bonded saved device; tapping it
     * opens PrintConnectionActivity, and an OK result from there hides it.
     */
    @Bind(R.id.printer_connect_warning_rl)
    RelativeLayout printerConnectWarningRl;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    @Bind(R.id.out_order_bill_date_tv)
    TextView outOrderBillDateTv;
    @Bind(R.id.out_order_bill_date_iv)
    ImageView outOrderBillDateIv;
    /**
     * The reminder is sent as notifyStatus 1 only when this is checked together with a credit
     * payment type and credit above zero.
     */
    @Bind(R.id.collection_remind_tb)
    ToggleButton collectionRemindTb;
    @Bind(R.id.collection_remind_date_tv)
    TextView collectionRemindDateTv;
    @Bind(R.id.collection_remind_tv)
    TextView collectionRemindTv;
    @Bind(R.id.collection_remind_ic)
    ImageButton collectionRemindIc;
    @Bind(R.id.collection_remind_ll)
    LinearLayout collectionRemindLl;
    @Bind(R.id.integral_tv2)
    TextView integralTv2;
    @Bind(R.id.integral_tv)
    TextView integralTv;
    @Bind(R.id.integral_et)
    ClearableEditText integralEt;
    @Bind(R.id.integral_toogle_btn)
    ToggleButton integralToogleBtn;
    @Bind(R.id.integral_ll)
    LinearLayout integralLl;
    @Bind(R.id.send_sms_layout)
    RelativeLayout sendSmsLayout;
    @Bind(R.id.description_toogle_btn)
    ToggleButton descriptionToogleBtn;
    @Bind(R.id.description_tv2)
    TextView descriptionTv2;
    @Bind(R.id.description_tv)
    TextView descriptionTv;
    /**
     * Holds one of the PAY_* constants, which also index PAYMENT_TYPE_NAMES and BILL_TYPE_CODES:
     * PAY_SCAN maps to bill type 4, full credit to 3, cash to 1 and partial credit to 2. The value
     * -1 means nothing chosen, though initViews selects PAY_SCAN through onSelect(0, null) and
     * buildOrderParams forces PAY_CASH when the payment block is hidden.
     */
    private int payType = -1;
    /**
     * Mirrors integralToogleBtn and is set only in that toggle's listener; updateIntegralAmount
     * and buildOrderParams read this field, not the toggle.
     */
    private boolean integralEnabled = false;
    /**
     * Mirrors descriptionToogleBtn; the payable watcher reads it and saveDescriptionSettings
     * stores it as the next default.
     */
    private boolean descriptionEnabled = false;
    /**
     * The four colors are loaded in initViews and swap labels between the normal and hint look as
     * toggles change.
     */
    private int themeColor;
    private int hintColor;
    private int grayColor;
    // 默认催收提醒日期：30 天后
    private long collectionRemindDate = DateUtils.startOfDay(System.currentTimeMillis() + 2592000000L) + 1L;

    /**
     * Information-only dialog with just the right button, opened from the collection-reminder help
     * icon.
     */
    private void showCollectionReminderDialog() {
        CommonDialog dialog = new CommonDialog();
        dialog.setTitle("提示");
        dialog.setContent("账款到期时，系统将通过“我的消息”和短信渠道给予开单人提醒");
        dialog.hideLeftButton();
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }
    /**
     * Milliseconds; starts as now in initViews, is replaced by the date picker, is sent divided by
     * 1000 as billDate, and printReceipt multiplies it back.
     */
    private long billDate;
    private int textColor;
    /**
     * Created in initBillTypeList over GoodsOutCartStore.allItems; bindListeners attaches a delete
     * listener to it, so initBillTypeList must run first.
     */
    SwipeMenuListAdapter goodsAdapter;
    /**
     * Request parameters rebuilt by buildOrderParams on every settle. printReceipt, submitOrder
     * and showScanPaymentDialog read keys from it, so they depend on buildOrderParams having run
     * for the current order; initViews starts it empty.
     */
    private Map<String, Object> paramsMap;
    /**
     * True when settling from the link-to-receipt button; in the scan branch of submitOrder it
     * picks SelectReceiptActivity over the scan-payment dialog.
     */
    private boolean receiptFlow;
    /**
     * Built by printReceipt. For scan payment it is not printed here but passed to the receipt
     * screen or the scan dialog, and it stays null if printing never ran.
     */
    private PrintIntentService.PrintBuilder printCommander;
    /**
     * Built by sendCollectionSms. For scan payment it is not sent here but passed on with the
     * order data, and it stays null when no SMS was prepared.
     */
    private SmsHelper.SmsParams smsPackage;
    /**
     * Created on first use and then reused, so its texts and listener are set once.
     */
    private CommonDialog realNameDialog;

    /**
     * Re-renders everything that depends on currentCustomer and must run after each customer
     * change. A positive account is shown as debt (欠款) in the theme color and hides the offset
     * row; a negative one is a balance shown in gray as its absolute value, and the offset row
     * appears unless containsLsOrAm holds for the screen name. The SMS and integral rows are
     * hidden and switched off for screen names where containsLsOrAm is true.
     */
    private void refreshCustomerView() {
        offsetToggleButton.setChecked(false);
        customeruser.setText(currentCustomer.getCustomerName());
        double balance = StringUtils.toDouble(currentCustomer.getAccount());
        if (balance > 0) {
            accountbalance.setText(TextUtils.concat("欠款 ", StringUtils.formatAmount(balance), " 元"));
            amountbalancelayout.setVisibility(View.GONE);
            accountbalance.setTextColor(themeColor);
        } else {
            accountbalance.setTextColor(grayColor);
            if (balance != 0) {
                boolean generalCustomer = ListViewUtil.containsLsOrAm(currentCustomer.getScreenName());
                amountbalancelayout.setVisibility(generalCustomer ? View.GONE : View.VISIBLE);
            } else {
                amountbalancelayout.setVisibility(View.GONE);
            }
            accountbalance.setText(TextUtils.concat("余额 ", StringUtils.formatAmount(-balance), " 元"));
        }
        // Recalculated after unchecking the offset toggle so the payable amount no longer
        // subtracts the old customer's balance.
        updatePayableAmounts();
        updateChangeAmounts();

        boolean notGeneral = ListViewUtil.containsLsOrAm(currentCustomer.getScreenName());
        sendSmsLayout.setVisibility(notGeneral ? View.GONE : View.VISIBLE);
        // Keeps the user's current SMS choice for other customers instead of resetting it.
        sendtogglebtn.setChecked(!notGeneral && sendtogglebtn.isChecked());

        updateCollectionRemindVisibility();

        boolean generalCustomer = ListViewUtil.containsLsOrAm(currentCustomer.getScreenName());
        integralLl.setVisibility(generalCustomer ? View.GONE : View.VISIBLE);
        // The integral toggle falls back to the global AppState setting for each new customer; its
        // listener then fills or clears the points field.
        integralToogleBtn.setChecked(!generalCustomer && AppState.isIntegralEnabled);

    }

    /**
     * Shown by checkRealNameAndSubmit. The listener is this activity with REQUEST_REALNAME, so the
     * answer arrives in commonDialogBtnCancelListener (submit without printing) or
     * commonDialogBtnOkListener (open customer editing); the dialog cannot be dismissed without a
     * button.
     */
    private void showRealNameDialog() {
        if (realNameDialog == null) {
            realNameDialog = CommonDialog.newInstance();
            realNameDialog.setTitle("已保存");
            realNameDialog.setContent("温馨提示:该用户未实名认证，根据上海市相关法律规定购买农药需要采用实名制，请尽快完成实名认证");
            realNameDialog.setLeftText("取消");
            realNameDialog.setRightText("去实名认证");
            realNameDialog.setDismissable(false);
            realNameDialog.setListener(this, REQUEST_REALNAME);
        }
        // The cast requires activityContext to be a FragmentActivity so its fragment manager can
        // host the dialog.
        DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), realNameDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Help dialog for the payment-type block, with only the confirm button.
     */
    private void showBillTypeHelpDialog() {
        CommonDialog dialog = new CommonDialog();
        dialog.setTitle("提示");
        dialog.setContent("针对“待付金额”选择结算方式。\n选择赊账后，赊账的金额会记录在客户名下");
        dialog.hideLeftButton();
        dialog.setRightText("我知道了");
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Help dialog for the balance offset row, with only the confirm button.
     */
    private void showOffsetHelpDialog() {
        CommonDialog dialog = new CommonDialog();
        dialog.setTitle("提示");
        dialog.setContent("当客户账户中有余额时，可开启余额冲抵来冲抵消费金额。");
        dialog.hideLeftButton();
        dialog.setRightText("我知道了");
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Dialog request code kept apart from the activity request codes 1 to 6, so the shared
     * CommonDialog callbacks can recognise the real-name dialog.
     */
    private final int REQUEST_REALNAME = 100;

    // 条件不满足时禁止修改开单日期
    private void updateBillDateVisibility() {
        // Owners, or any user when changeOrderTimeEnable is non-zero, keep the date picker;
        // everyone else sees the date as read-only with its icon hidden.
        if (AppState.isOwner || AppState.changeOrderTimeEnable != 0) {
            return;
        }
        outOrderBillDateTv.setEnabled(false);
        outOrderBillDateIv.setVisibility(View.GONE);
    }


    /**
     * The offset counts only when the toggle is visible and checked, the same test used by
     * updatePayableAmounts, calculateArrears and buildOrderParams. The labels switch between
     * normal and hint colors, then the payable and change amounts are recomputed.
     */
    private void onOffsetToggled() {
        boolean enabled = offsetToggleButton.getVisibility() == View.VISIBLE && offsetToggleButton.isChecked();
        offsetAmountTv.setTextColor(enabled ? textColor : hintColor);
        int colorRes = R.color.common_hint_color;
        if (enabled) {
            colorRes = R.color.sub_textcolor;
        }
        offsetAmountBalance.setTextColor(getResources().getColor(colorRes));
        updatePayableAmounts();
        updateChangeAmounts();
    }

    /**
     * Shows the rows that fit the payment type: cash shows received and change, partial credit
     * shows received and credit, full credit and scan hide all three. Values set here are
     * provisional, because callers run updateChangeAmounts next and it rewrites received and
     * credit.
     */
    @SuppressLint("SetTextI18n")
    private void updatePaymentViews() {
        switch (payType) {
            case PAY_CASH:
                actualAmountll.setVisibility(View.VISIBLE);
                giveChangeAmountll.setVisibility(View.VISIBLE);
                creditAmountll.setVisibility(View.GONE);
                creditAmount.setText("0.00 元");
                actualAmount.setText(topayAmount.getText().toString());
                break;
            case PAY_FULL_CREDIT:
                actualAmountll.setVisibility(View.GONE);
                giveChangeAmountll.setVisibility(View.GONE);
                giveChangeAmount.setText("0.00 元");
                creditAmountll.setVisibility(View.GONE);
                creditAmount.setText("0.00 元");
                actualAmount.setText("0.00");
                break;
            case PAY_SCAN:
                actualAmountll.setVisibility(View.GONE);
                giveChangeAmountll.setVisibility(View.GONE);
                creditAmountll.setVisibility(View.GONE);
                break;
            case PAY_PARTIAL_CREDIT:
                actualAmountll.setVisibility(View.VISIBLE);
                giveChangeAmountll.setVisibility(View.GONE);
                giveChangeAmount.setText("0.00 元");
                // Partial credit starts with an empty received field for the cash part; the
                // actualAmount watcher then derives the credit from whatever is typed.
                actualAmount.setText("");
                creditAmountll.setVisibility(View.VISIBLE);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateChangeAmounts() {
        // Resets credit and change to zero, then fills the received field from the payable amount:
        // cash and scan assume full payment, the two credit types assume nothing received and put
        // the whole amount on credit. For payable 60 with partial credit, received becomes 0.00
        // and credit 60 元. Setting received fires the actualAmount watcher, which recomputes
        // change or credit from it.
        String billAmount = StringUtils.stripUnit(topayAmount.getText().toString());
        creditAmount.setText("0.00 元");
        giveChangeAmount.setText("0.00 元");

        switch (payType) {
            case PAY_CASH:
            case PAY_SCAN:
                actualAmount.setText(StringUtils.formatAmount(billAmount));
                break;
            case PAY_FULL_CREDIT:
            case PAY_PARTIAL_CREDIT:
                actualAmount.setText("0.00");
                creditAmount.setText(StringUtils.formatAmount(billAmount) + " 元");
                break;
            default:
                break;
        }
    }

    /**
     * 更新账单、冲抵、待付三个金额视图
     */
    @SuppressLint("SetTextI18n")
    private void updatePayableAmounts() {
        // Bill amount is total minus discount, floored at zero. A negative customer account is a
        // balance: the offset is the smaller of that balance and the bill, and it is subtracted
        // from the payable only while the offset toggle is visible and checked. Example: total
        // 100, discount 10 and account -30 give bill 90, offset 30 and payable 60; with account
        // -120 the offset is capped at 90 and the payable becomes 0, which hides the payment
        // block.
        double totalAmt = StringUtils.toDouble(StringUtils.stripUnit(totalAmount.getText().toString()))
                - StringUtils.toDouble(discountAmount.getText().toString());
        if (totalAmt < 0) {
            totalAmt = 0;
        }

        billAmountTv.setText(StringUtils.formatAmount(totalAmt));

        double account = StringUtils.toDouble(currentCustomer.getAccount());
        if (account < 0) {
            if (totalAmt != 0) {
                account = -account;
                if (account > totalAmt) {
                    offsetAmountBalance.setText(StringUtils.formatAmount(totalAmt) + " 元");
                } else {
                    offsetAmountBalance.setText(StringUtils.formatAmount(account) + " 元");
                }

                if (offsetToggleButton.getVisibility() == View.VISIBLE && offsetToggleButton.isChecked()) {
                    // The offset is read back from the label set just above, so the displayed
                    // rounding is what gets subtracted.
                    topayAmount.setText(StringUtils.formatAmount(DecimalUtil.subtract3(totalAmt + "", StringUtils.stripUnit(offsetAmountBalance.getText().toString()))) + " 元");
                } else {
                    topayAmount.setText(StringUtils.formatAmount(totalAmt) + " 元");
                }
            } else {
                // With nothing to pay, no offset is used even if the customer has a balance.
                offsetAmountBalance.setText("0.00 元");
                topayAmount.setText("0.00 元");
            }
        } else {
            // A debt or zero account leaves the offset label untouched and makes the payable equal
            // to the bill.
            topayAmount.setText(StringUtils.formatAmount(totalAmt) + " 元");
        }
    }

    /**
     * 显示扫码收款对话框
     */
    private void showScanPaymentDialog(String amount) {
        // Starts the scan-payment step from submitOrder when the receipt screen is not used.
        // streamIds is reset to an empty list, and the dialog receives the SMS package, the print
        // builder, the formatted amount and the whole paramsMap, so those must be built before
        // this call; the save button is re-enabled once the dialog is shown.
        paramsMap.put("streamIds", new ArrayList<String>());

        ScanPaymentEditDialog dialog = new ScanPaymentEditDialog();
        Bundle args = new Bundle();
        args.putSerializable("smsPackage", smsPackage);
        args.putSerializable("commander", printCommander);
        args.putString("heMaYunAmount", StringUtils.formatAmount(amount));
        args.putSerializable("paramsMap", (Serializable) paramsMap);
        args.putInt("paymentType", 1);
        dialog.setArguments(args);
        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);

        goodsitemsave.setEnabled(true);
    }

    /**
     * Picks the debt wording (content15) for a positive calculateArrears result and the balance
     * wording (content16) otherwise, then appends the absolute amount, so -25 yields content16
     * followed by the formatted 25.
     */
    private String buildArrearsText() {
        double arrears = calculateArrears();
        int labelRes = arrears > 0 ? R.string.sms_reminders_content15 : R.string.sms_reminders_content16;
        return getString(labelRes) + StringUtils.formatAmount(Math.abs(arrears));
    }

    /**
     * Collects goods names for the SMS from both kinds of cart entry: single-goods beans and
     * package JSON objects, whose inner array is read from goodsItems when present, otherwise from
     * goods. A separator goes before every name not at the very first position, and empty names
     * are skipped. A JSONException, such as a package with neither array, stops the loop and the
     * names gathered so far are returned.
     */
    private String joinGoodsNames() {
        StringBuilder names = new StringBuilder();
        try {
            for (int i = 0; i < GoodsOutCartStore.allItems.size(); i++) {
                Object item = GoodsOutCartStore.allItems.get(i);
                if (item instanceof SelectedGoodsItemBean) {
                    String name = ((SelectedGoodsItemBean) item).getGoodsName();
                    if (!TextUtils.isEmpty(name)) {
                        if (i > 0) names.append("、");
                        names.append(name);
                    }
                } else if (item instanceof JSONObject) {
                    JSONObject pack = (JSONObject) item;
                    JSONArray inner = pack.getJSONArray(pack.has("goodsItems") ? "goodsItems" : "goods");
                    for (int j = 0; j < inner.length(); j++) {
                        String name = inner.getJSONObject(j).optString("goodsName");
                        if (!TextUtils.isEmpty(name)) {
                            if (i > 0 || j > 0) names.append("、");
                            names.append(name);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return names.toString();
    }

    /**
     * Fills the points field only while the integral toggle is on. With integralPoints 1,
     * integralConsume 10 and a bill of 95.50, 9.55 is truncated and the field shows 9.
     */
    private void updateIntegralAmount() {
        if (integralEnabled) {
            double amount = StringUtils.toDouble(billAmountTv.getText().toString());
            // Points come from bill amount times integralPoints divided by integralConsume, cut to
            // a whole number.
            integralEt.setText((long) (AppState.integralPoints * amount / AppState.integralConsume) + "");
        }
    }

    /**
     * Called first in onCreate because initViews and refreshCustomerView read currentCustomer
     * straight away.
     */
    private void readCustomerFromIntent() {
        currentCustomer = (CustomerListBean) getIntent().getSerializableExtra("customerListBean");
    }

    /**
     * Projects the customer's account after this order, positive meaning debt: the current
     * account, plus the offset used (it spends balance), plus the credit amount unless paying
     * cash. Example: account -50 with 50 offset and no credit gives 0; account 20 with full credit
     * on 100 gives 120.
     */
    private double calculateArrears() {
        double existingARR = 0.0;
        if (currentCustomer.getAccount() != null) {
            existingARR = StringUtils.toDouble(currentCustomer.getAccount());
        }

        double offsetValue = 0.0;
        boolean offsetEnabled = offsetToggleButton.getVisibility() == View.VISIBLE
                && offsetToggleButton.isChecked();
        if (offsetEnabled) {
            offsetValue = StringUtils.toDouble(StringUtils.stripUnit(
                    offsetAmountBalance.getText().toString()));
        }

        if (payType == PAY_CASH) {
            return existingARR + offsetValue;
        } else {
            return existingARR + offsetValue
                    + StringUtils.toDouble(StringUtils.stripUnit(creditAmount.getText().toString()));
        }
    }

    /**
     * Reached after the location permission is granted. With no bonded saved printer it warns and,
     * after a one-second delay, continues to the real-name check with needPrint true, which makes
     * submitOrder call BluetoothPrinter.saveConnectState. Otherwise printReceipt builds and sends
     * the ticket and continues on its own.
     */
    private void checkPrinterAndPrint() {
        boolean isSaveDevice = BluetoothUtils.isSavedDeviceBonded();
        if (!isSaveDevice) {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkRealNameAndSubmit(true);
                }
            }, 1000);
        } else {
            printReceipt();
        }
    }

    // ==================== activity apis ====================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views must be bound before any use, the customer must be read before
        // initViews renders it, and initBillTypeList creates goodsAdapter before bindListeners
        // attaches to it. Listeners are attached before initViews sets the toggles, so any
        // setChecked call that changes a toggle's state already runs its listener and syncs
        // integralEnabled and descriptionEnabled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_out_order440);
        ButterKnife.bind(this);
        readCustomerFromIntent();
        initBillTypeList();
        bindListeners();
        initViews();
    }

    /**
     * Starts with no payment rows visible and zero change and credit, stamps the bill date as now,
     * and applies the AppState defaults to the toggles before the customer and cart refreshes
     * recompute the amounts.
     */
    private void initViews() {
        paramsMap = new LinkedHashMap<>();
        goodsitemselect.setText(null);
        themeColor = getResources().getColor(R.color.the_theme_color);
        grayColor = getResources().getColor(R.color.textcolor_gray_normal);
        textColor = getResources().getColor(R.color.textcolor);
        hintColor = getResources().getColor(R.color.common_hint_color);

        actualAmountll.setVisibility(View.GONE);
        giveChangeAmountll.setVisibility(View.GONE);
        creditAmountll.setVisibility(View.GONE);
        giveChangeAmount.setText("0.00 元");
        creditAmount.setText("0.00 元");
        actualAmount.setText("0.00");

        this.billDate = System.currentTimeMillis();
        outOrderBillDateTv.setText(DateFormats.dateTimeFormat.format(billDate));
        collectionRemindDateTv.setText(DateFormats.dateFormat.format(collectionRemindDate));

        collectionRemindTb.setChecked(AppState.isNotifyEnabled);
        printtogglebtn.setChecked(AppState.isPrintEnabled);

        //打印机连接状态提示
        if (AppState.isPrintEnabled && !BluetoothUtils.isSavedDeviceBonded()) {
            printerConnectWarningRl.setVisibility(View.VISIBLE);
        } else {
            printerConnectWarningRl.setVisibility(View.GONE);
        }

        offsetToggleButton.setChecked(AppState.isPrintEnabled);
        sendtogglebtn.setChecked(AppState.smsAfterGoodsOut && !ListViewUtil.containsLsOrAm(currentCustomer.getScreenName()));
        sendSmsLayout.setVisibility(View.VISIBLE);

        integralToogleBtn.setChecked(AppState.isIntegralEnabled);
        int integralTextColor = AppState.isIntegralEnabled ? textColor : hintColor;
        integralTv.setTextColor(integralTextColor);
        integralTv2.setTextColor(integralTextColor);
        integralEt.setTextColor(integralTextColor);

        descriptionToogleBtn.setChecked(AppState.isDescriptionEnabled);
        // Runs after the AppState defaults above: it unchecks the offset toggle and re-decides the
        // SMS and integral toggles for this customer, overriding what was just set.
        refreshCustomerView();
        refreshGoodsAndTotal();
        // Matches the adapter's preselected 扫码收款 entry at index 0, which is PAY_SCAN.
        onSelect(0, null);
        updateBillDateVisibility();
    }

    /**
     * Builds one bean per name in PAYMENT_TYPE_NAMES order, so the adapter position passed to
     * onSelect equals the PAY_* constant; only 扫码收款 starts selected, and the list is laid out as a
     * two-column grid. It also creates goodsAdapter over the shared cart list.
     */
    private void initBillTypeList() {
        accountbalance.setVisibility(View.VISIBLE);

        ArrayList<BillTypeBean> beanList = new ArrayList<>();
        for (String type : PAYMENT_TYPE_NAMES) {
            beanList.add(new BillTypeBean(type, "扫码收款".equals(type)));
        }
        BillTypeAdapter billTypeAdapter = new BillTypeAdapter(activityContext);
        billTypeAdapter.setData(beanList);
        billTypeAdapter.setOnSelectListener(this);
        RecyclerSetup.setupGridList(billTypeList, 2, billTypeAdapter);
        goodsAdapter = new SwipeMenuListAdapter(GoodsOutCartStore.allItems, goodsitemlistview);
        goodsitemlistview.setAdapter(goodsAdapter);
    }

    /**
     * Wires the editing listeners. Most of them end in updatePayableAmounts or
     * updateChangeAmounts, so every amount field stays derived from the cart, the discount, the
     * offset and the payment type.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // After a swipe delete, the list, the count and the totals are rebuilt from
        // GoodsOutCartStore.allItems.
        goodsAdapter.setOnItemDeleteListener(new SwipeMenuListAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position, Object item) {
                //删除goods
                refreshGoodsAndTotal();
            }
        });

        //进入商品编辑页
        goodsitemlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row opens the item picker with the cart shown in edit mode, whatever the
                // position. Its result returns as REQUEST_CUSTOMER_CHANGE, which refreshes both
                // the customer and the goods.
                GoodsOutOrderItemSelectActivity.newBuilder()
                        .setDefaultOpenCart(true).setEdit(true).setCustomerListBean(currentCustomer).setRequestCode(REQUEST_CUSTOMER_CHANGE).start((Activity) activityContext);
            }
        });

        // 优惠金额修改监听
        discountAmount.addTextChangedListener(new SimpleTextWatcher() {
            // Recomputes bill, offset and payable on every keystroke; the payable watcher then
            // cascades to the payment rows and the change.
            @Override
            public void afterTextChanged(Editable s) {
                //控制待付金额的输入和显示
                updatePayableAmounts();
            }
        });

        // 实收金额修改监听
        actualAmount.addTextChangedListener(new SimpleTextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Cash sets change to received minus payable, so 100 received on 60 payable shows
                // a change of 40. Partial credit sets credit to payable minus received, so 20
                // received on 60 shows a credit of 40, and the reminder is re-evaluated because it
                // depends on the credit.
                double toPay = StringUtils.toDouble(StringUtils.stripUnit(topayAmount.getText().toString()));
                double actual = StringUtils.toDouble(s.toString());
                switch (payType) {
                    case PAY_CASH:
                        giveChangeAmount.setText(StringUtils.formatAmount(new BigDecimal(actual).subtract(new BigDecimal(toPay)).toString()) + " 元");
                        break;
                    case PAY_PARTIAL_CREDIT:
                        creditAmount.setText(StringUtils.formatAmount(new BigDecimal(toPay).subtract(new BigDecimal(actual)).toString()) + " 元");
                        updateCollectionRemindVisibility();
                        break;
                    default:
                        break;
                }
            }
        });

        // 待付金额修改监听
        topayAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A payable above zero shows the payment-type block. A payable of zero hides that
                // block, the reminder and all three payment rows and unchecks the reminder, which
                // is why validateOrder and buildOrderParams test the block's visibility.
                // Afterwards the collect button, description, change or credit and points are
                // recomputed.
                double toPay = StringUtils.toDouble(StringUtils.stripUnit(topayAmount.getText().toString()));
                if (toPay > 0) {
                    billTypeLl.setVisibility(View.VISIBLE);
                    //同步结算方式相关视图
                    updatePaymentViews();
                } else {
                    billTypeLl.setVisibility(View.GONE);
                    collectionRemindLl.setVisibility(View.GONE);
                    collectionRemindTb.setChecked(false);
                    actualAmountll.setVisibility(View.GONE);
                    giveChangeAmountll.setVisibility(View.GONE);
                    creditAmountll.setVisibility(View.GONE);
                }

                updateCollectButton(toPay);
                // While the description toggle is on, each payable change writes the saved
                // AppState.integralDescription into the field, replacing its current text.
                if (descriptionEnabled) {
                    description.setText(AppState.integralDescription);
                }

                updateChangeAmounts();
                updateIntegralAmount();
            }
        });

        //触摸时清空金额
        discountAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch empties the discount, which fires its watcher and recalculates with
                // no discount; returning false lets the edit text still handle the touch for focus
                // and cursor.
                if (v instanceof TextView) {
                    ((TextView) v).setText(null);
                }
                return false;
            }
        });

        //金额输入过滤
        discountAmount.setFilters(new InputFilter[]{StringUtils.decimalFilter});
        actualAmount.setFilters(new InputFilter[]{StringUtils.decimalFilter});

        //重新连接提示
        printtogglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the warning banner reacts here; whether to print is read from this toggle
                // later, in printOrFinish.
                if (isChecked && !BluetoothUtils.isSavedDeviceBonded()) {
                    printerConnectWarningRl.setVisibility(View.VISIBLE);
                } else {
                    printerConnectWarningRl.setVisibility(View.GONE);
                }
            }
        });

        collectionRemindTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The local textColor shadows the field of the same name, so the fields are
                // reached through the outer-class reference.
                int textColor = isChecked ? GoodsOutOrderActivity440.this.textColor : GoodsOutOrderActivity440.this.hintColor;
                collectionRemindTv.setTextColor(textColor);
                collectionRemindDateTv.setTextColor(textColor);
                //催收提醒日期图标变色
                Drawable notifyDrawable = getResources()
                        .getDrawable(isChecked ? R.drawable.ic_customer_comment : R.drawable.ic_customer_default);
                // 18dp is converted to pixels. setCompoundDrawables draws with the drawable's own
                // bounds, so setBounds must run before it.
                int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                        getResources().getDisplayMetrics());
                notifyDrawable.setBounds(0, 0, iconSize, iconSize);
                collectionRemindDateTv.setCompoundDrawables(null, null, notifyDrawable, null);
            }
        });

        //积分开关
        integralToogleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int textColor = isChecked ? GoodsOutOrderActivity440.this.textColor : GoodsOutOrderActivity440.this.hintColor;
                // This field, not the toggle itself, is what updateIntegralAmount and
                // buildOrderParams read.
                GoodsOutOrderActivity440.this.integralEnabled = isChecked;
                integralTv.setTextColor(textColor);
                integralTv2.setTextColor(textColor);
                integralEt.setTextColor(textColor);
                if (integralEnabled) {
                    updateIntegralAmount();
                } else {
                    integralEt.setText("");
                }
                // The points field is editable only while the toggle is on.
                integralEt.setEnabled(isChecked);
            }
        });

        //描述开关
        descriptionToogleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int textColor = isChecked ? GoodsOutOrderActivity440.this.textColor : GoodsOutOrderActivity440.this.hintColor;
                // Turning the toggle off keeps whatever text is already in the description field.
                GoodsOutOrderActivity440.this.descriptionEnabled = isChecked;
                descriptionTv.setTextColor(textColor);
                descriptionTv2.setTextColor(textColor);
                if (descriptionEnabled) {
                    description.setText(AppState.integralDescription);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void refreshGoodsAndTotal() {


        // Rebuilds the list and total from GoodsOutCartStore.allItems, which holds
        // SelectedGoodsItemBean for single goods and JSONObject for packages. The total is summed
        // in BigDecimal: quantity times price for goods and packageQuantity times packagePrice for
        // packages, so two goods at 12.5 plus one package at 30 give 55. The payable and change
        // amounts follow from it.
        int goodsSize = GoodsOutCartStore.allItems.size();
        // 隐藏已选的商品
        goodsitemll.setVisibility(goodsSize > 0 ? View.VISIBLE : View.GONE);
        goodsAdapter.setData(GoodsOutCartStore.allItems);
        goodsitemlistview.setAdapter(goodsAdapter);
        // ListViewUtil sets the list height from its rows after the new data is attached.
        ListViewUtil.setListViewHeightByChildren(goodsitemlistview);

        // The count is the number of cart entries, a package counting as one, shown as "(3)", or
        // empty when the cart is empty.
        CharSequence text = goodsSize > 0 ? TextUtils.concat("(", String.valueOf(goodsSize), ")") : "";
        goodsitemselect.setText(text);

        // 计算并显示总价
        BigDecimal totalPrice = new BigDecimal(0);
        for (Object item : GoodsOutCartStore.allItems) {

            if (item instanceof SelectedGoodsItemBean) {
                SelectedGoodsItemBean itemBean = (SelectedGoodsItemBean) item;
                totalPrice = totalPrice.add(new BigDecimal(itemBean.getQuantity())
                        .multiply(new BigDecimal(itemBean.getPrice())));
                // Only single goods add category texts; checkRealNameAndSubmit searches this list
                // for pesticide markers.
                categoryTexts.add(itemBean.getCategoryName());
                categoryTexts.add(itemBean.getCategoryDescription());
            } else if (item instanceof JSONObject) {
                JSONObject pkg = (JSONObject) item;
                int quantity = pkg.optInt("packageQuantity");
                double price = pkg.optDouble("packagePrice");
                totalPrice = totalPrice.add(new BigDecimal(quantity).multiply(new BigDecimal(price)));
            }
        }
        Log.e("asd", GoodsOutCartStore.allItems.toString());
        totalAmount.setText(TextUtils.concat(StringUtils.formatAmount(totalPrice.toString()), " 元"));
        // 更新实收和找零显示
        updatePayableAmounts();
        updateChangeAmounts();
    }

    @Override
    public void onSelect(int position, BillTypeBean billTypeBean) {
        // Callback from BillTypeAdapter; position is used directly as payType because the beans
        // follow PAYMENT_TYPE_NAMES order. The steps run in this order so the reminder check sees
        // the credit that updateChangeAmounts has just written.
        payType = position;
        updatePaymentViews();
        updateChangeAmounts();
        updateCollectionRemindVisibility();
        double toPay = StringUtils.toDouble(StringUtils.stripUnit(topayAmount.getText().toString()));
        updateCollectButton(toPay);
    }

    private void updateCollectButton(double toPay) {
        // Only scan payment with something to pay turns save into a collect action and shows the
        // receipt button; both buttons go through settleOrder, the receipt one with viaReceipt
        // true.
        boolean showCollect = toPay > 0 && payType == PAY_SCAN;
        goodsitemsave.setText(showCollect ? "收款" : "保存");
        linkToReceiptBtn.setVisibility(showCollect ? View.VISIBLE : View.GONE);
    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {
        // Cancel on the real-name dialog still submits the order, without printing.
        if (requestCode == REQUEST_REALNAME) {
            submitOrder(false);
        }
    }

    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        // Confirm opens customer editing for the current customer id and finishes this screen
        // without calling submitOrder.
        if (requestCode == REQUEST_REALNAME) {
            Intent intent = new Intent(this, CustomerAddActivity.class);
            intent.putExtra("customerId", currentCustomer.getCustomerId());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds the sales ticket from paramsMap, so buildOrderParams must have run; billDate is
     * stored in seconds and multiplied back to milliseconds. Sections run from header, date and
     * operator, customer, goods and packages and total, through discount, points, offset, payable
     * and payment, to signature, running balance, remark, notice and store info. Any exception,
     * such as a missing key, is only logged, and the real-name check and submission are then
     * skipped.
     */
    public void printReceipt() {
        try {
            printCommander = new PrintIntentService.PrintBuilder();
            String title = AppState.storeName + "销售单据";
            // printSize 1 uses a different feed and a bold title.
            if (AppState.printSize != 1) {
                printCommander.addFeedLines(4).addText(title, false).flushText().addFeedLines(0);
            } else {
                printCommander.addFeedLines(14).addFeedLines(15).addBoldText(title, false).flushText().addFeedLines(0);
            }

            printCommander.addSpacing(1);
            Date date = new Date(Long.parseLong(paramsMap.get("billDate").toString()) * 1000);
            printCommander.addTextLine("开单日期:" + DateFormats.dateTimeFormat.format(date)).addTextLine("开单人:" + AppState.userName);
            printCommander.addText("客户信息", true);
            // Screen names matching containsLsOrAm print only 普通客户; others print name, phone, ID
            // number and address.
            if (ListViewUtil.containsLsOrAm(currentCustomer.getScreenName())) {
                printCommander.addTextLine("普通客户");
            } else {
                if (ListViewUtil.containsLsOrAm(currentCustomer.getScreenName())) {
                    printCommander.addTextLine("客户名:" + currentCustomer.getCustomerName());
                } else {
                    printCommander.addRow("客户名:" + currentCustomer.getCustomerName(), "手机号:" + currentCustomer.getScreenName());
                }
                printCommander.addTextLine("身份证号:" + currentCustomer.getIdCardNo());
                printCommander.addTextLine("地址:" + currentCustomer.getAddress());
            }

            printCommander.addText("商品信息", true).setBold(false).setUnderline(true);
            printCommander.addGoods(JsonUtils.toJson(GoodsOutCartStore.selectedGoods), true);
            printCommander.setUnderline(true);
            printCommander.addJsonItems(GoodsOutCartStore.selectedPackages);
            printCommander.addRightText("合计金额:" + StringUtils.formatAmount(paramsMap.get("totalAmount").toString()) + " 元").addText("结账信息", true);

            //优惠金额
            if (StringUtils.toDouble(paramsMap.get("discountAmount").toString()) > 0) {
                printCommander.addTextLine("优惠金额:" + StringUtils.formatAmount(paramsMap.get("discountAmount").toString()) + " 元");
            }

            //是否用了积分
            if (StringUtils.toInt(paramsMap.get("pointAmount").toString()) > 0) {
                printCommander.addTextLine("客户积分:" + paramsMap.get("pointAmount").toString() + " 积分");
            }

            if (StringUtils.toDouble(paramsMap.get("offsetAmount").toString()) != 0f) {
                printCommander.addTextLine("用余额冲抵:" + StringUtils.formatAmount(paramsMap.get("offsetAmount").toString()) + " 元");
            }
            // The payable line appears only when a discount or an offset is present; it prints
            // billAmount minus offsetAmount, so 90 and 30 print 60.
            if (StringUtils.toDouble(paramsMap.get("discountAmount").toString()) > 0 || StringUtils.toDouble(paramsMap.get("offsetAmount").toString()) != 0f) {
                printCommander.addTextLine("待付金额:" + StringUtils.formatAmount(StringUtils.toDouble(paramsMap.get("billAmount").toString()) - StringUtils.toDouble(paramsMap.get("offsetAmount").toString()) + "") + " 元");
            }

            //结算方式
            if (StringUtils.toDouble(paramsMap.get("billAmount").toString()) - StringUtils.toDouble(paramsMap.get("offsetAmount").toString()) > 0) {
                if (payType == PAY_SCAN) {
                    printCommander.addTextLine("结算方式：扫码收款");
                } else {
                    // PAYMENT_TYPE_NAMES is indexed by payType, relying on the PAY_* constants
                    // following its order.
                    printCommander.addTextLine("结算方式:" + PAYMENT_TYPE_NAMES[payType]);
                }
                switch (payType) {
                    case PAY_SCAN:
                        printCommander.addTextLine("实收:" + StringUtils.formatAmount(paramsMap.get("actualAmount").toString()) + " 元");
                        break;
                    case PAY_PARTIAL_CREDIT:
                        printCommander.addRow("实收现金:" + StringUtils.formatAmount(paramsMap.get("actualAmount").toString()) + " 元",
                                "赊账:" + paramsMap.get("creditAmount").toString() + " 元");
                        break;
                    case PAY_FULL_CREDIT:
                        break;
                    case PAY_CASH:
                        printCommander.addRow("实收现金:" + StringUtils.formatAmount(paramsMap.get("actualAmount").toString()) + " 元",
                                "找零:" + StringUtils.formatAmount(paramsMap.get("giveChangeAmount").toString()) + " 元");
                        break;
                }
                //当为扫码支付时，打印扫码提示字样
                if (payType == PAY_SCAN) {
                    printCommander.addText("(实收金额供参考，实际以扫码收款的支付信息为准)", false);
                }
            }

            printCommander.setUnderline(true).addTextLine("上述商品清单所涉及的商品及数量，本人已提货签收");
            // Every payment type except cash gets a customer signature line, split over two lines
            // when printSize is 0.
            if (payType != PAY_CASH) {
                if (AppState.printSize != 0) {
                    printCommander.addTextLine("本人确认以上交易  客户签名:");
                } else {
                    printCommander.addTextLine("本人确认以上交易").addTextLine("客户签名:");
                }
            }

            // The balance line uses the projected account from calculateArrears: a positive value
            // prints the total debt, a negative one the remaining balance, and zero prints
            // neither.
            double arrearageAmount = calculateArrears();
            long time = System.currentTimeMillis();
            printCommander.addText("", true)
                    .addTextLine("截止" + DateFormats.dateTimeFormat.format(time));
            if (arrearageAmount > 0) {
                printCommander.addTextLine("您累计欠款总金额为:" + StringUtils.formatAmount(arrearageAmount + "") + " 元");
            } else if (arrearageAmount < 0) {
                printCommander.addTextLine("您有余额:" + StringUtils.formatAmount((-arrearageAmount) + "") + " 元");
            }

            if (!TextUtils.isEmpty(paramsMap.get("description").toString())) {
                printCommander.addText("备注", true).addTextLine(paramsMap.get("description").toString());
            }

            printCommander.addText("", false);
            printCommander.addText(getString(R.string.pesticide_attention), false);
            printCommander.addText("店铺信息", true).addTextLine("店名:" + AppState.storeName)
                    .addTextLine("联系方式:" + AppState.storeContactInfo).addTextLine("地址:" + AppState.storeStreetAddress)
                    .addText("谢谢惠顾！", false).addText(getString(R.string.print_tips), false)
                    .addSize(4)
                    .flushText();
            // Printing is deferred for scan payment; submitOrder hands printCommander to the
            // receipt screen or the scan dialog instead.
            if (payType != PAY_SCAN) {
                PrintIntentService.startPrint(activityContext, printCommander);
            }
            checkRealNameAndSubmit(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Both customer codes replace the static
        // currentCustomer, but only REQUEST_CUSTOMER_CHANGE, returned by the goods picker, also
        // rebuilds the cart. Date results keep the previous value when timelong is absent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String time;
        switch (requestCode) {
            case REQUEST_CUSTOMER_SELECT:
                currentCustomer = (CustomerListBean) data.getSerializableExtra("customerListBean");
                refreshCustomerView();
                break;
            case REQUEST_ORDER_DATE:
                //时间
                billDate = data.getLongExtra("timelong", billDate);
                time = DateFormats.dateTimeFormat.format(billDate);
                outOrderBillDateTv.setText(time);
                break;
            case REQUEST_CUSTOMER_CHANGE:
                currentCustomer = (CustomerListBean) data.getSerializableExtra("customerListBean");
                refreshCustomerView();
                refreshGoodsAndTotal();
                break;
            case REQUEST_COLLECTION_DATE:
                collectionRemindDate = data.getLongExtra("timelong", collectionRemindDate);
                collectionRemindDateTv.setText(DateFormats.dateFormat.format(collectionRemindDate));
                break;
            case REQUEST_PRINT_CONNECTION:
                // An OK result from the connection screen is taken as connected, so the warning
                // banner hides.
                printerConnectWarningRl.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 无用户选择，无商品，退出时不提示，直接退出
        if (currentCustomer == null && GoodsOutCartStore.allItems.size() == 0) {
            super.onBackPressed();
        } else {
            CommonDialog dcancel = new CommonDialog();
            dcancel.setContent(getString(R.string.order_cancel_tip));
            dcancel.setLeftText("取消");
            dcancel.setRightText("确定");
            dcancel.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {
                }

                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    // 清空商品选择后退出
                    GoodsOutCartStore.clearAll();
                    GoodsOutOrderActivity440.super.onBackPressed();
                }
            });
            DialogUtil.showDialog(getSupportFragmentManager(), dcancel, CommonDialog.DIALOG_TAG);
        }
    }

    @OnClick({2131296503, 2131296783, 2131296406, 2131298524, 2131296404, 2131297299, 2131298128, 2131296969,
            2131297656, 2131297296, 2131297892, 2131297887, 2131296557, 2131296791, 2131296793, 2131297962, 2131297963,
            2131298125, 2131296386, 2131297502})
    public void onViewClicked(View view) {
        // Every click bound by the annotation lands here and is dispatched by view id; ids with no
        // case fall to default and do nothing.
        switch (view.getId()) {
            case R.id.add_goods:
            case R.id.goodsitemselect_ll:
                view.getId();
                // Adding goods from the list or by scan both open the item picker in edit mode
                // with the current customer, and the result returns as REQUEST_CUSTOMER_CHANGE.
                GoodsOutOrderItemSelectActivity.newBuilder()
                        .setEdit(true).setCustomerListBean(currentCustomer)
                        .setRequestCode(REQUEST_CUSTOMER_CHANGE).start(this);

                break;
            case R.id.printer_connect_warning_rl: {
                Intent intent = new Intent(activityContext, PrintConnectionActivity.class);
                intent.putExtra("from", "qulianjie");
                startActivityForResult(intent, REQUEST_PRINT_CONNECTION);
                break;
            }
            case R.id.add_goods_by_scan:
                GoodsOutOrderItemSelectActivity.newBuilder()
                        .setEdit(true).setCustomerListBean(currentCustomer)
                        .setDefaultScan(true).setRequestCode(REQUEST_CUSTOMER_CHANGE).start(this);
                break;
            case R.id.close_btn:
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.customeruser_ll: {
                Intent intent = new Intent(activityContext, CustomerSelectActivity.class);
                intent.putExtra("flag", TBConstants.TBMES_NUMBER_OUTORDER);
                intent.putExtra("isFromOrder", "true");
                intent.putExtra("finishAfterChoose", true);
                startActivityForResult(intent, REQUEST_CUSTOMER_SELECT);

                break;
            }
            case R.id.out_order_bill_date_tv:
            case R.id.out_order_bill_date_iv: {
                Intent intent = new Intent(activityContext, DataTimeSelect.class);
                intent.putExtra("dateTime", billDate);
                intent.putExtra("beforeTodayLimit", true);
                intent.putExtra("keepCurrentTime", true);
                startActivityForResult(intent, REQUEST_ORDER_DATE);
                break;
            }
            case R.id.collection_remind_date_tv:
                // The reminder date can be picked only while the reminder toggle is on.
                if (collectionRemindTb.isChecked()) {
                    Intent intent = new Intent(activityContext, DataTimeSelect.class);
                    intent.putExtra("dateTime", collectionRemindDate);
                    intent.putExtra("todayLimit", true);
                    startActivityForResult(intent, REQUEST_COLLECTION_DATE);
                }
                break;
            case R.id.offsetAmount_ic:
                showOffsetHelpDialog();
                break;
            case R.id.collection_remind_ic:
                showCollectionReminderDialog();
                break;
            case R.id.offsetToggleButton:
                onOffsetToggled();
                break;
            // Save and the receipt link share settleOrder; only the flag differs, and it decides
            // the target of the scan branch in submitOrder.
            case R.id.goodsitemsave:
                settleOrder(false);
                break;
            case R.id.link_to_receipt_btn:
                settleOrder(true);
                break;
            case R.id.billType_ic:
                showBillTypeHelpDialog();
                break;
            default:
                break;
        }
    }

    private void checkRealNameAndSubmit(boolean needPrint) {
        // Final gate before submitOrder, reached whether or not a print ran. Real-name data is
        // required only when ShanghaiChecker.isShanghai() holds and the cart text contains 农药 or
        // nongyao: a customer with no ID number and an identityStatus other than 1 then gets the
        // real-name dialog instead of submission. needPrint is passed on unchanged.
        dismissLoading();
        if (ShanghaiChecker.isShanghai()) {
            // Both the accumulated categoryTexts and the cart entries' string form are searched.
            boolean nongyao = categoryTexts.toString().contains("nongyao") || categoryTexts.toString().contains("农药") || GoodsOutCartStore.allItems.toString().contains("nongyao");
            if (nongyao) {
                boolean needsRealName = (StringUtils.isNullOrEmpty(currentCustomer.getIdCardNo())) && currentCustomer.getIdentityStatus() != 1;
                if (needsRealName) {
                    //显示实名认证弹窗
                    showRealNameDialog();
                } else {
                    submitOrder(needPrint);
                }
            } else {
                submitOrder(needPrint);
            }
        } else {
            submitOrder(needPrint);
        }
    }

    private void submitOrder(boolean shouldPrint) {
        // For every payment type except scan the order ends here: it records the printer connect
        // state if a print was due, opens the completion screen, returns RESULT_OK with issuccess
        // and finishes. For scan payment it stops in experience mode, fetches the funds-account
        // overview, stores the apply fields in AppState and, when FundsApplyHelper reports the
        // open status, goes to SelectReceiptActivity or the scan-payment dialog.
        if (payType != PAY_SCAN) {
            if (shouldPrint) {
                BluetoothPrinter.saveConnectState(this, true);
            }
            GoodsOutOrderCompleteActivity.start(activityContext);
            Intent intent = new Intent();
            intent.putExtra("issuccess", true);
            setResult(RESULT_OK, intent);
            finish();
            // Still runs after finish(), which only schedules the activity's end. Mode 2 is used
            // when the SMS toggle is on for a customer where containsLsOrAm is false, otherwise
            // mode 1.
            try {
                JSONArray res = new JSONArray(paramsMap.get("goods").toString());
                int hasSMS = (sendtogglebtn.isChecked() && !ListViewUtil.containsLsOrAm(currentCustomer.getScreenName()) ? 1 : 0);
                RedPacketFetcher.selectQrCodes(res, hasSMS == 1 ? 2 : 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //体验模式下不允许扫码收款
            if (ListViewUtil.isExperienceZh()) {
                new ExperienceHelper(activityContext).showDialogExperience();
                return;
            }


            // This local map holds only the overview request parameters and shadows the order
            // paramsMap field, which is why the order data below is reached through
            // GoodsOutOrderActivity440.this.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("groupId", AppState.groupId);
            paramsMap.put("userId", AppState.userId);
            paramsMap.put("version", "4.0");
            ApiClient.requestDefault("fundsaccount", "get-funds-account-overview", paramsMap, new RequestListenerWithCheck(activityContext) {

                @Override
                public void onCheckedSuccess(String res) {
                    setSubmitEnabled(true);
                    ApplyHomeBean applyHome = JsonUtils.fromJson(res, ApplyHomeBean.class);
                    AppState.applyId = applyHome.getApplyId();
                    AppState.applyStatus = applyHome.getApplyStatus();
                    AppState.applyAccountType = applyHome.getAccountType();
                    AppState.applyType = applyHome.getApplayType();

                    if (FundsApplyHelper.isOpenStatus(GoodsOutOrderActivity440.this)) {
                        if (receiptFlow) {
                            Intent intent = new Intent(activityContext, SelectReceiptActivity.class);
                            DaggerApplication.openActivities.add(GoodsOutOrderActivity440.this);
                            intent.putExtra("paramsMap", (Serializable) GoodsOutOrderActivity440.this.paramsMap);
                            intent.putExtra("smsPackage", smsPackage); //短信信息实体类
                            intent.putExtra("commander", printCommander);
                            intent.putExtra("paymentType", 1);
                            startActivityForResult(intent, REQUEST_RECEIPT);
                        } else {
                            // The unit is stripped by hand here, and showScanPaymentDialog formats
                            // the amount again.
                            String billAmount = topayAmount.getText().toString().replace("元", "").trim();
                            showScanPaymentDialog(billAmount);
                        }

                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    // Buttons come back on failure so the user can try again.
                    setSubmitEnabled(true);
                }
            });

        }
    }

    private void setSubmitEnabled(boolean enabled) {
        // Both submit buttons are switched together to block repeated taps while an order is in
        // progress.
        linkToReceiptBtn.setEnabled(enabled);
        goodsitemsave.setEnabled(enabled);
    }

    private void onOrderSaved(long orderId) {
        // Runs after the submit API returns an order id: it broadcasts list refresh events,
        // re-enables the buttons after two seconds, persists the description settings, and
        // continues to the SMS step or straight to printing and submission.
        EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_GOODSOUT_LIST));
        EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.PRE_SELL_UPDATE));

        postDelayed(() -> setSubmitEnabled(true), 2000);

        saveDescriptionSettings();

        if (!ListViewUtil.containsLsOrAm(currentCustomer.getScreenName()) && sendtogglebtn.isChecked()) {
            sendSmsIfNeeded();
        } else {
            printOrFinish();
        }
    }

    private void settleOrder(boolean viaReceipt) {
        // Entry point of both save buttons. The buttons are disabled first, and a failed
        // validation re-enables them and stops. After buildOrderParams, each single-goods item's
        // local choiceNum rises by 10. Scan payment and the receipt button skip the submit API and
        // go straight to SMS or printing; other types submit paramsMap first and continue in
        // onOrderSaved only when the response carries a non-zero orderId.
        receiptFlow = viaReceipt;
        setSubmitEnabled(false);

        if (validateOrder()) {
            setSubmitEnabled(true);
            return;
        }

        buildOrderParams();

        // local save
        LocalDataManager ldm = LocalDataManager.getInstance(activityContext);
        for (Object obj : GoodsOutCartStore.allItems) {
            if (obj instanceof SelectedGoodsItemBean) {
                GoodsItemBean goodItem = ldm.getGoodsByItemId(((SelectedGoodsItemBean) obj).getItemId());
                goodItem.setChoiceNum(goodItem.getChoiceNum() + 10);
                ldm.updateGoodsItem(goodItem);
            }
        }

        if (viaReceipt || payType == PAY_SCAN) {
            if (!ListViewUtil.containsLsOrAm(currentCustomer.getScreenName()) && sendtogglebtn.isChecked()) {
                sendSmsIfNeeded();
            } else {
                printOrFinish();
            }
        } else {
            ApiService.goodsOutOrderApi.submitGoodsOutOrder(paramsMap, new RequestListenerWithCheck(activityContext) {
                @Override
                public void onCheckedSuccess(String res) {
                    try {
                        JSONObject json = new JSONObject(res);
                        // A missing or zero orderId counts as failure, and any parse exception is
                        // also reported through onError.
                        long orderID = json.has("orderId") ? json.optLong("orderId") : 0L;
                        if (orderID != 0L) {
                            onOrderSaved(orderID);
                        } else {
                            onError("");
                        }
                    } catch (Exception e) {
                        onError(e.getMessage());
                    }
                }

                @Override
                protected void onLoadEnd() {
                    super.onLoadEnd();
                    // The buttons are re-enabled here when loading ends.
                    setSubmitEnabled(true);
                }
            });
        }
    }

    private boolean validateOrder() {
        // Returns true when a check fails, after showing a toast, and false when the order may
        // proceed. Payment checks apply only while the payment block is visible: full credit needs
        // nothing, cash needs received at least equal to payable (60 on 60 passes, 59 fails), and
        // partial credit needs received above zero and below payable (on 60, both 0 and 60 fail
        // and 20 passes).
        if (currentCustomer == null) {
            ToastUtil.showAppToast("请先选择客户");
            return true;
        }
        if (GoodsOutCartStore.allItems.size() == 0) {
            ToastUtil.showAppToast("请先选择商品");
            return true;
        }
        if (!TextUtils.isEmpty(discountAmount.getText())) {
            BigDecimal totalAmt = new BigDecimal(StringUtils.stripUnit(totalAmount.getText().toString()));
            BigDecimal discountAmt = new BigDecimal(discountAmount.getText().toString());
            // The discount may equal the total but not exceed it.
            if (totalAmt.subtract(discountAmt).doubleValue() < 0) {
                ToastUtil.showToast(activityContext, "优惠金额应小于等于总金额");
                return true;
            }
        }
        if (payType == -1 && billTypeLl.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(activityContext, "请选择结算方式");
            return true;
        }
        if (billTypeLl.getVisibility() == View.VISIBLE && payType != PAY_FULL_CREDIT) {
            boolean hasActual = !TextUtils.isEmpty(actualAmount.getText().toString());
            if (!hasActual) {
                ToastUtil.showToast(activityContext, "请输入实收金额");
                return true;
            }
            if (payType == PAY_PARTIAL_CREDIT) {
                double actualAmt = StringUtils.toDouble(actualAmount.getText().toString());
                if (actualAmt == 0) {
                    ToastUtil.showToast(activityContext, "部分赊账时实收应大于零");
                    return true;
                }
            }
        }
        if (billTypeLl.getVisibility() == View.VISIBLE && payType == PAY_CASH) {
            BigDecimal actualAmt = new BigDecimal(actualAmount.getText().toString());
            BigDecimal toPay = new BigDecimal(StringUtils.stripUnit(topayAmount.getText().toString()));
            if (actualAmt.subtract(toPay).doubleValue() < 0) {
                ToastUtil.showToast(activityContext, "现金结算时实收金额应大于待付金额");
                return true;
            }
        }
        if (billTypeLl.getVisibility() == View.VISIBLE && payType == PAY_PARTIAL_CREDIT) {
            BigDecimal actualAmt = new BigDecimal(actualAmount.getText().toString());
            BigDecimal toPay = new BigDecimal(StringUtils.stripUnit(topayAmount.getText().toString()));
            if (actualAmt.subtract(toPay).doubleValue() >= 0) {
                ToastUtil.showToast(activityContext, "部分赊账时实收金额应小于待付金额");
                return true;
            }
        }
        return false;
    }

    private void buildOrderParams() {
        // Recreates paramsMap from the views for this submission. Amounts are BigDecimal, double
        // or stripped strings, and dates are in seconds. goods and packages are JSON strings from
        // GoodsOutCartStore, while streamIds, qrCode and heMaYunAmount start empty or zero.
        paramsMap = new LinkedHashMap<>();
        paramsMap.put("groupId", AppState.groupId);
        paramsMap.put("storeId", AppState.storeId);
        paramsMap.put("customerId", currentCustomer.getCustomerId());
        paramsMap.put("customerName", currentCustomer.getCustomerName());
        paramsMap.put("totalAmount", StringUtils.stripUnit(totalAmount.getText().toString()));

        String billAmount = billAmountTv.getText().toString();
        BigDecimal billDecimal;
        // new BigDecimal would throw on these two texts, so they are sent as 0.
        if (TextUtils.isEmpty(billAmount) || billAmount.equals(".")) {
            billDecimal = new BigDecimal("0");
        } else {
            billDecimal = new BigDecimal(billAmount);
        }
        paramsMap.put("billAmount", billDecimal);
        // When the payment block is hidden because nothing is left to pay, the order is recorded
        // as cash; this assignment also changes payType for the later print and submit steps.
        payType = billTypeLl.getVisibility() == View.VISIBLE ? payType : PAY_CASH;
        // For example, PAY_PARTIAL_CREDIT (3) sends bill type 2.
        int billType = BILL_TYPE_CODES[payType];
        paramsMap.put("billType", billType);
        paramsMap.put("billDate", billDate / 1000);
        String discount = discountAmount.getText().toString();
        if (!StringUtils.hasText(discount)) {
            discount = "0";
        }
        BigDecimal discountAmt = new BigDecimal(discount);
        paramsMap.put("discountAmount", discountAmt);
        double offsetAmt = StringUtils.toDouble(StringUtils.stripUnit(offsetAmountBalance.getText().toString()));
        boolean offsetEnabled = offsetToggleButton.getVisibility() == View.VISIBLE && offsetToggleButton.isChecked();
        // The offset is sent only when it was enabled and positive.
        if (offsetEnabled && offsetAmt > 0.0) {
            paramsMap.put("offsetAmount", new BigDecimal(offsetAmt));
        } else {
            paramsMap.put("offsetAmount", new BigDecimal("0"));
        }
        paramsMap.put("arrearageAmount", new BigDecimal("0"));
        paramsMap.put("receivableAmount", new BigDecimal("0"));
        String creditAmt = StringUtils.stripUnit(creditAmount.getText().toString());
        BigDecimal creditDecimal = new BigDecimal(creditAmt);
        paramsMap.put("creditAmount", StringUtils.toDouble(creditAmt));
        String actualAmt = actualAmount.getText().toString();
        paramsMap.put("actualAmount", StringUtils.toDouble(actualAmt));
        paramsMap.put("giveChangeAmount", StringUtils.stripUnit(giveChangeAmount.getText().toString()));
        paramsMap.put("orderStatus", 1);
        paramsMap.put("description", description.getText().toString());
        paramsMap.put("notifyDate", collectionRemindDate / 1000);
        // notifyStatus is 1 only for a credit type with credit above zero and the reminder on.
        boolean needNotify = payType != PAY_CASH
                && payType != PAY_SCAN
                && creditDecimal.doubleValue() > 0
                && collectionRemindTb.isChecked();
        paramsMap.put("notifyStatus", needNotify ? 1 : 0);

        paramsMap.put("goods", GoodsOutCartStore.buildGoodsJson().toString());
        paramsMap.put("packages", GoodsOutCartStore.buildPackageJson().toString());
        paramsMap.put("streamIds", new ArrayList<String>());
        paramsMap.put("qrCode", "");
        paramsMap.put("heMaYunAmount", 0);
        // Points are sent as 0 when disabled, blank or "0", otherwise as the typed text, which
        // printReceipt parses back with StringUtils.toInt.
        if (!integralEnabled || TextUtils.isEmpty(integralEt.getText().toString()) || "0".equals(integralEt.getText().toString().trim())) {
            paramsMap.put("pointAmount", 0);
        } else {
            paramsMap.put("pointAmount", integralEt.getText().toString());
        }
    }

    private void saveDescriptionSettings() {
        // Stores the trimmed remark and the toggle state as the next defaults and syncs them
        // through IntegralSync.
        AppState.integralDescription = description.getText().toString().trim();
        AppState.isDescriptionEnabled = descriptionEnabled;
        IntegralSync.saveIntegral(activityContext);
    }

    // 有赊账且非现金、非扫码结算时显示催收提醒
    private void updateCollectionRemindVisibility() {
        // Example: partial credit leaving 40 shows the reminder row and checks it only when
        // AppState.isNotifyEnabled is set.
        double credit = StringUtils.toDouble(StringUtils.stripUnit(creditAmount.getText().toString()));
        boolean showRemind = credit > 0 && payType != PAY_CASH && payType != PAY_SCAN;
        collectionRemindLl.setVisibility(showRemind ? View.VISIBLE : View.GONE);
        collectionRemindTb.setChecked(AppState.isNotifyEnabled && showRemind);
    }

    private void sendSmsIfNeeded() {
        // A sign of valid length lets the SMS be built at once; otherwise the sign dialog is
        // shown, and cancelling it skips the SMS but still continues to printing.
        if (SmsHelper.isValidSignLength(AppState.smsSign)) {
            sendCollectionSms();
        } else {
            SmsHelper.showSignDialog(activityContext, new SmsHelper.SignDialogListener() {
                @Override
                public void onSigned() {
                    sendCollectionSms();
                }

                @Override
                public void onCancelled() {
                    printOrFinish();
                }
            });
        }
    }

    private void printOrFinish() {
        // Junction after saving or messaging: the print toggle chooses between printing and going
        // straight to the real-name check.
        if (printtogglebtn.isChecked()) {
            requestBluetoothAndPrint();
        } else {
            checkRealNameAndSubmit(false);
        }
    }

    private void requestBluetoothAndPrint() {
        // BluetoothUtils.LOCATION_PERMISSIONS are requested before the printer is touched; a
        // denial skips printing but still submits.
        BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                checkPrinterAndPrint();
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showToast(activityContext, "权限被拒绝");
                checkRealNameAndSubmit(false);
            }
        });
    }

    private void sendCollectionSms() {
        // Builds the SMS only when the customer's screen name is a valid phone, and the recipient
        // list holds the customer id. The text joins resource strings with the customer name, the
        // goods names, the bill amount and the arrears text. Scan payment keeps smsPackage for the
        // receipt screen or scan dialog instead of sending it now, and both branches continue to
        // printOrFinish.
        List<String> phoneIds = new ArrayList<>();
        if (StringUtils.isValidPhone(currentCustomer.getScreenName())) {
            phoneIds.add(currentCustomer.getCustomerId());
            smsPackage = new SmsHelper.SmsParams(1, 4, false, phoneIds,
                    AppState.smsSign,
                    getString(R.string.sms_reminders_content1) + currentCustomer.getCustomerName()
                            + getString(R.string.sms_reminders_content9) + joinGoodsNames()
                            + getString(R.string.sms_reminders_content10)
                            + StringUtils.formatAmount(billAmountTv.getText().toString())
                            + getString(R.string.sms_reminders_content11) + buildArrearsText()
                            + getString(R.string.sms_reminders_content12));
            if (payType != PAY_SCAN) {
                SMSSendService.startSend(smsPackage, activityContext);
            }
            printOrFinish();
        } else {
            ToastUtil.showToast(activityContext, getString(R.string.sms_phone_num_illlegal));
            printOrFinish();
        }
    }

}
