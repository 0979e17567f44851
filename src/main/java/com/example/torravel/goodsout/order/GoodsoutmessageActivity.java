/*
 * Shows the detail of one sales (goods-out) order and lets the user revoke it, print it, send a
 * payment reminder SMS, copy it into a new order or switch a collection reminder on and off.
 * onCreate binds the views and calls loadOrderDetail, which fetches the order by the "orderId"
 * intent extra. On success it stores the result in goodsOutMesBean and bindOrderDetail fills every
 * view from it. The click handlers, printing, SMS and copying all read goodsOutMesBean, so they
 * depend on that load having completed. Revoking or changing the reminder sets changeOrderStatus,
 * which onBackPressed turns into RESULT_OK for the calling screen.
 */
package com.example.torravel.goodsout.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.api2.ApiService;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.GoodsOutMesBean;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.localdb.PayCodeMessages;
import com.example.torravel.myadapter.GoodsOutListAdapter3;
import com.example.torravel.myview.PayRecordView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.network.apiInterface.RequestListenerWithCheck;
import com.example.torravel.other.message.SmsHelper;
import com.example.kingnew.service.PrintIntentService;
import com.example.kingnew.service.SMSSendService;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks through onClick, which setClickListeners registers for the back, revoke,
 * print, SMS, copy and reminder-date views.
 */
public class GoodsoutmessageActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.id_btnback)
    Button id_btnback;
    @Bind(R.id.totalAmount)
    TextView totalAmount;
    @Bind(R.id.discountAmount)
    TextView discountAmount;
    @Bind(R.id.billAmount)
    TextView billAmount;
    @Bind(R.id.spinnerbillType)
    TextView spinnerbillType;
    @Bind(R.id.actualAmount)
    TextView actualAmount;
    @Bind(R.id.actualAmountll)
    LinearLayout actualAmountll;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.billTypell)
    LinearLayout billTypell;
    @Bind(R.id.creditAmount)
    TextView creditAmount;
    @Bind(R.id.creditAmountll)
    LinearLayout creditAmountll;
    @Bind(R.id.is_cleared_iv)
    ImageView isClearedIv;
    @Bind(R.id.giveChangeAmount)
    TextView giveChangeAmount;
    @Bind(R.id.giveChangeAmountll)
    LinearLayout giveChangeAmountll;
    @Bind(R.id.customer_integral_tv)
    TextView customerIntegralTv;
    @Bind(R.id.customer_integral_ll)
    LinearLayout customerIntegralLl;

    /**
     * Shows the balance offset against this order; bindOrderDetail hides its layout when the
     * offset is exactly zero.
     */
    @Bind(R.id.offsetAmountBalance)
    TextView balanceText;
    @Bind(R.id.AmountBalance_Layout)
    LinearLayout offsetAmountBalance_Layout;

    /**
     * Shows the bill amount minus the offset and the deposit, as computed in bindOrderDetail.
     */
    @Bind(R.id.topayAmount)
    TextView topayAmount;
    @Bind(R.id.revoked_iv)
    ImageView revokedIv;
    @Bind(R.id.outorderbilldate)
    TextView outorderbilldate;
    @Bind(R.id.customeruser)
    TextView customeruser;
    @Bind(R.id.outorderpeople)
    TextView outorderpeople;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.normal_bottom_ll)
    LinearLayout normal_bottom_ll;
    @Bind(R.id.revoke_btn)
    Button revokeBtn;
    @Bind(R.id.goodsitemselect)
    TextView goodsitemselectTv;
    @Bind(R.id.send_msg_ll)
    LinearLayout sendMsgLl;
    @Bind(R.id.copy_order_tv)
    TextView copyOrderTv;
    @Bind(R.id.revoke_space)
    Space revokeSpace;
    @Bind(R.id.revoke_user_ll)
    LinearLayout revokeUserLl;
    @Bind(R.id.revoke_user)
    TextView revokeUserTv;
    @Bind(R.id.revoke_date_ll)
    LinearLayout revokeDateLl;
    @Bind(R.id.revoke_date)
    TextView revokeDateTv;
    @Bind(R.id.send_msg_iv)
    ImageView sendMsgIv;
    @Bind(R.id.send_msg_btn)
    TextView sendMsgBtn;
    /**
     * The four collection_remind views form the reminder row: a label, a date that opens a picker,
     * the row layout and the on/off toggle.
     */
    @Bind(R.id.collection_remind_tv)
    TextView collection_remind_tv;
    @Bind(R.id.collection_remind_date_tv)
    TextView collection_remind_date_tv;
    @Bind(R.id.collection_remind_ll)
    LinearLayout collection_remind_ll;
    @Bind(R.id.collection_remind_tb)
    ToggleButton collection_remind_tb;
    @Bind(R.id.description_ll)
    LinearLayout description_ll;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.goodsitemlistview)
    ListView goodsitemlistview;
    @Bind(R.id.print_ll)
    LinearLayout print_ll;
    @Bind(R.id.means_of_payment_list_ll)
    LinearLayout means_of_payment_list_ll;
    @Bind(R.id.prepay_num_tv)
    TextView prepay_num_tv;
    @Bind(R.id.prepay_num_ll)
    LinearLayout prepay_num_ll;

    /**
     * Copied from the order in bindOrderDetail and set to "2" after a successful revoke; "2" is
     * the value both places treat as revoked.
     */
    private String orderStatus;
    /**
     * Bill time in milliseconds, which checkRevokeOrder compares against today for users who are
     * not the owner.
     */
    private long billDate;
    private GoodsOutListAdapter3 mAdapter;
    /**
     * One map per displayed row with keys "name", "outUnit" and "price", plus "batchNumber" for
     * goods that have one and "packageJSON" for packages; showGoodsList appends to it and hands it
     * to the adapter.
     */
    private List<Map<String, String>> goodslist = new ArrayList<>();
    private String orderId;
    /**
     * Null until the detail request succeeds; every action method dereferences it without a check.
     */
    private GoodsOutMesBean goodsOutMesBean;
    /**
     * Becomes true after a revoke succeeds or a reminder request is sent, and decides whether
     * onBackPressed reports RESULT_OK.
     */
    private boolean changeOrderStatus = false;
    /**
     * onActivityResult finishes this screen when a result with this code comes back OK.
     */
    private static final int REQUEST_FINISH = 1;
    /**
     * Request code for the date picker opened from the reminder date; its result updates
     * remindTime.
     */
    private static final int REQUEST_TIME_SELECT = 2;
    // 默认提醒时间：30天后
    private long remindTime = DateUtils.getDayStart(System.currentTimeMillis() + 2592000000L);
    /**
     * Created on first use in showRevokeConfirmDialog and reused after that; revokeOrderRequest
     * dismisses it on success.
     */
    private CommonDialog revokeDialog;
    private PrintIntentService.PrintBuilder mBuilder;
    /**
     * Nonzero only when a scan-pay order has exactly one pay record. printOrder then prints that
     * pay way's text instead of the bill type. loadOrderDetail resets it to 0.
     */
    private int payWay;


    /**
     * 设置提醒收款时间变动监听
     */
    private CompoundButton.OnCheckedChangeListener collectionRemindListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The checked state drives both the text colour and the trailing icon, so the row
            // looks active only while the reminder is on.
            final int colorResourceId = isChecked ? R.color.textcolor : R.color.common_hint_color;
            collection_remind_tv.setTextColor(activityContext.getResources().getColor(colorResourceId));
            collection_remind_date_tv.setTextColor(activityContext.getResources().getColor(colorResourceId));

            int drawableRes = isChecked ? R.drawable.ic_customer_comment : R.drawable.ic_customer_default;
            Drawable imgDrawable = getResources().getDrawable(drawableRes);
            // Converts 18dp to pixels for the current screen, for example 36px at density 2.0.
            // setCompoundDrawables draws using the drawable's own bounds, so setBounds must come
            // first.
            int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
            imgDrawable.setBounds(0, 0, iconSize, iconSize);
            collection_remind_date_tv.setCompoundDrawables(null, null, imgDrawable, null);

            // bindOrderDetail sets the tag to "false" around its own setChecked call, so loading
            // the saved state does not send a request. Only changes made while the tag is "true",
            // which means user taps, reach the server.
            if ("true".equals(buttonView.getTag())) {
                setCollectionRemind(isChecked);
            }
        }
    };

    /**
     * Looks up the customer in the offline store and converts it to CustomerListBean by a JSON
     * round trip. A positive account selects one text fragment and zero or negative selects the
     * other, followed by the absolute value. For an account of -120.5 the result is the content16
     * text followed by 120.5 formatted as money. A customer not found locally counts as balance 0.
     */
    private String buildReminderBalanceText() {
        CustomerListBean customerBalance = JsonUtils.fromJson(
                JsonUtils.toJson(LocalDataManager.getInstance(activityContext).findOffLineCustomer(goodsOutMesBean.getCustomerId()))
                , CustomerListBean.class);
        int balanceKey;
        double balance = 0;
        if (customerBalance != null) {
            balance = StringUtils.toDouble(customerBalance.getAccount());
        }
        if (balance > 0) {
            balanceKey = R.string.sms_reminders_content15;
        } else {
            balanceKey = R.string.sms_reminders_content16;
        }
        return getString(balanceKey) +
                StringUtils.formatMoney(Math.abs(balance));
    }

    /**
     * Joins goods names, then the names of goods inside each package, with "、". The shared isFirst
     * flag places separators only between names. Goods "A", an empty name, and a package holding
     * "B" give "A、B". Any exception is printed and the names gathered so far are returned.
     */
    private String getGoodsNames() {
        StringBuilder goodNames = new StringBuilder();
        try {
            boolean isFirst = true;
            if (!ListUtils.isEmpty(goodsOutMesBean.getGoods())) {
                //商品列表
                for (GoodsOutMesBean.GoodsBean goodsBean : goodsOutMesBean.getGoods()) {
                    if (!TextUtils.isEmpty(goodsBean.getGoodsName())) {
                        if (!isFirst) {
                            goodNames.append("、");
                        } else {
                            isFirst = false;
                        }
                        goodNames.append(goodsBean.getGoodsName());
                    }
                }
            }
            if (!ListUtils.isEmpty(goodsOutMesBean.getPackages())) {
                //组合包列表
                for (GoodsOutMesBean.PackagesBean packagesBean : goodsOutMesBean.getPackages()) {
                    if (ListUtils.isEmpty(packagesBean.getGoods())) {
                        continue;
                    }
                    for (GoodsOutMesBean.PackagesBean.GoodsBean goodsBean : packagesBean.getGoods()) {
                        if (!TextUtils.isEmpty(goodsBean.getGoodsName())) {
                            if (!isFirst) {
                                goodNames.append("、");
                            } else {
                                isFirst = false;
                            }
                            goodNames.append(goodsBean.getGoodsName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goodNames.toString();
    }

    /**
     * Searches the server's store customers by the order's customer name and then picks the entry
     * whose customerId matches exactly. Only a match copies the order with the server record. A
     * network error, an error response, no match or a parse failure all fall back to the locally
     * stored customer, so copying proceeds in every case.
     */
    private void copyOrder() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("companyId", AppState.companyId);
        paramMap.put("groupId", AppState.groupId);
        paramMap.put("storeId", AppState.storeId);
        paramMap.put("keyword", goodsOutMesBean.getCustomerName());
        paramMap.put("status", 1);
        paramMap.put("showAccount", 0);
        paramMap.put("addressStr", "");
        paramMap.put("start", 0);
        // Only the first ten search results are checked, so a matching customer ranked lower falls
        // through to the local fallback.
        paramMap.put("pageSize", 10);
        showLoading();
        ApiClient.requestLong("user", "get-store-customers-with-app-new", paramMap, new CommonOkhttpReqListener() {
            @Override
            public void onError(String message) {
                dismissLoading();
                copyOrderWithLocalCustomer();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    dismissLoading();
                    // Throws ApiException for an error response, which the catch below turns into
                    // the local-customer fallback.
                    ApiException.checkResponse(response, activityContext);
                    JSONArray customerArray = new JSONObject(response).optJSONArray("jsonArray");
                    List<CustomerListBean> customerList = new ArrayList<>();
                    if (customerArray != null) {
                        customerList = (List<CustomerListBean>) JsonUtils.fromJsonType(customerArray.toString(), new TypeToken<List<CustomerListBean>>() {
                        }.getType());
                    }
                    CustomerListBean customerListBean = null;
                    if (!ListUtils.isEmpty(customerList)) {
                        for (CustomerListBean customer : customerList) {
                            if (customer.getCustomerId().equals(goodsOutMesBean.getCustomerId())) {
                                customerListBean = customer;
                                break;
                            }
                        }
                    }
                    if (customerListBean != null) {
                        copyToGoodsOutCart(customerListBean);
                    } else {
                        copyOrderWithLocalCustomer();
                    }
                } catch (ApiException e) {
                    dismissLoading();
                    copyOrderWithLocalCustomer();
                } catch (Exception e) {
                    dismissLoading();
                    copyOrderWithLocalCustomer();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts the offline customer record to CustomerListBean through JSON and copies the order
     * with it, whatever the server would hold for that customer.
     */
    private void copyOrderWithLocalCustomer() {
        copyToGoodsOutCart(JsonUtils.fromJson(
                JsonUtils.toJson(LocalDataManager.getInstance(activityContext).findOffLineCustomer(goodsOutMesBean.getCustomerId()))
                , CustomerListBean.class));
    }

    /**
     * When the saved printer is not bonded, the user is sent to the connection screen and the
     * print is not queued, so they must tap print again after connecting.
     */
    private void checkPrinterAndPrint() {
        if (!BluetoothUtils.isSavedDeviceBonded()) {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
            startActivity(new Intent(activityContext, PrintConnectionActivity.class));
            return;
        }
        printOrder();
    }

    /**
     * The location permissions are requested before any Bluetooth check; only a grant continues to
     * the printer check, and a denial just shows a toast.
     */
    private void requestPrintPermission() {
        BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                checkPrinterAndPrint();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(activityContext, "权限被拒绝");
            }
        });
    }

    /**
     * The owner may revoke an order of any date, while any other user is limited to orders billed
     * today and gets an explanatory dialog otherwise.
     */
    private void checkRevokeOrder() {
        //非店主且不是当天开单
        if (!AppState.isOwner && !DateFormats.isToday(billDate)) {
            showRevokeNotTodayDialog();
            return;
        }

        //显示确认框
        showRevokeConfirmDialog();
    }

    private void revokeOrderRequest() {
        try {
            showLoading();
            // Disabled until the response arrives so repeated taps cannot send a second revoke.
            revokeBtn.setEnabled(false);

            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("groupId", AppState.groupId);
            paramMap.put("orderId", orderId);
            // Sent as the target status; on success the screen sets orderStatus to the same "2"
            // locally instead of reloading the order.
            paramMap.put("orderStatus", 2);
            paramMap.put("serviceContext", "{}");
            ApiClient.requestDefault("goodsoutorder", "revoke-out-order-new-with-app", paramMap, new CommonOkhttpReqListener() {
                @Override
                public void onError(String message) {
                    dismissLoading();
                    revokeBtn.setEnabled(true);
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(message, activityContext));
                }

                @Override
                public void onSuccess(String response) {
                    dismissLoading();
                    revokeBtn.setEnabled(true);
                    try {
                        ApiException.checkResponse(response, activityContext);
                        // A response that passes checkResponse but still contains "exception" is
                        // routed to onError, which shows a default message.
                        if (!response.contains("exception")) {
                            ToastUtil.showToast(GoodsoutmessageActivity.this, "撤销成功");
                            revokedIv.setVisibility(View.VISIBLE);
                            orderStatus = "2";
                            normal_bottom_ll.setVisibility(View.GONE);
                            copyOrderTv.setVisibility(View.VISIBLE);
                            revokeBtn.setVisibility(View.GONE);
                            // revokeDialog is non-null here because this request is only started
                            // from that dialog's OK button.
                            revokeDialog.dismiss();
                            // The list screen that opened this one is told through RESULT_OK to
                            // refresh, because the order now shows as revoked.
                            changeOrderStatus = true;
                            collection_remind_ll.setVisibility(View.GONE);
                            //撤销人
                            revokeSpace.setVisibility(View.VISIBLE);
                            revokeUserLl.setVisibility(View.VISIBLE);
                            revokeDateLl.setVisibility(View.VISIBLE);
                            // The revoker shown is the current user and the time is now, matching
                            // what bindOrderDetail shows from the server for orders that were
                            // already revoked.
                            revokeUserTv.setText(AppState.userName);
                            //撤销日期
                            revokeDateTv.setText(DateFormats.dateTimeFormat.format(System.currentTimeMillis()));
                        } else
                            onError(ToastUtil.defaultErrorMessage);
                    } catch (ApiException e) {
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            dismissLoading();
            revokeBtn.setEnabled(true);
            String errMsg = ToastUtil.getErrorMessage(e.getMessage(), this);
            if ("已卖出商品，不能撤销".equals(errMsg)) {
                errMsg = "此商品已有退货交易记录，不能撤销";
            } else if (errMsg.equals(ToastUtil.defaultErrorMessage)) {
                errMsg = "撤销失败";
            }
            ToastUtil.showToast(activityContext, errMsg);
        }
    }

    /**
     * Sends one reminder SMS to this order's customer. The text is assembled from string resources
     * with the customer name, the goods names, the bill amount and the balance text. The bill
     * amount is read back from the billAmount view, so this must run after bindOrderDetail has
     * filled it.
     */
    private void sendSmsReminder() {
        List<String> customerIdList = new ArrayList<>();
        customerIdList.add(goodsOutMesBean.getCustomerId());
        SmsHelper.SmsParams smsParams = new SmsHelper.SmsParams(
                1,
                4,
                false,
                customerIdList,
                AppState.smsSign,
                getString(R.string.sms_reminders_content1) +
                        goodsOutMesBean.getCustomerName() +
                        getString(R.string.sms_reminders_content9) + getGoodsNames() +
                        getString(R.string.sms_reminders_content10) + StringUtils.formatMoney(billAmount.getText().toString()) +
                        getString(R.string.sms_reminders_content11) + buildReminderBalanceText() +
                        getString(R.string.sms_reminders_content12));
        SMSSendService.startSend(smsParams, activityContext);
    }

    /**
     * 通过订单详情绑定界面
     */
    @SuppressLint("SetTextI18n")
    private void bindOrderDetail() {
        // Copies status and bill date into fields first because the revoke check and the layout
        // decisions below read them.
        orderStatus = goodsOutMesBean.getOrderStatus();
        billDate = goodsOutMesBean.getBillDate();
        // Order type 0 gets the plain sales title; any other type gets the presale-to-sale title.
        if (goodsOutMesBean.getOrderType() == 0) {
            actionbarTitle.setText("销售详情");
        } else {
            actionbarTitle.setText("预售转销售详情");
        }
        customeruser.setText(goodsOutMesBean.getCustomerName());
        totalAmount.setText(StringUtils.formatMoney(goodsOutMesBean.getTotalAmount()) + " 元");
        discountAmount.setText(StringUtils.formatMoney(goodsOutMesBean.getDiscountAmount()) + " 元");
        billAmount.setText(StringUtils.formatMoney(goodsOutMesBean.getBillAmount()) + " 元");
        // The deposit row is made visible only when the deposit is positive; this method never
        // hides it.
        if (goodsOutMesBean.getDepositAmount() > 0) {
            prepay_num_ll.setVisibility(View.VISIBLE);
            prepay_num_tv.setText(StringUtils.formatMoney(goodsOutMesBean.getDepositAmount()) + " 元");
        }

        if (goodsOutMesBean.getOffsetAmount() == 0) {
            offsetAmountBalance_Layout.setVisibility(View.GONE);
        } else {
            offsetAmountBalance_Layout.setVisibility(View.VISIBLE);
            balanceText.setText(StringUtils.formatMoney(goodsOutMesBean.getOffsetAmount()) + " 元");
        }

        // Amount still due after the balance offset and the deposit. For example, bill 100, offset
        // 20 and deposit 30 give 50. When nothing is due, the payment rows are hidden instead.
        double toPay = goodsOutMesBean.getBillAmount() - goodsOutMesBean.getOffsetAmount() - goodsOutMesBean.getDepositAmount();
        topayAmount.setText(StringUtils.formatMoney(toPay) + " 元");
        if (toPay > 0) {
            // Each bill type hides the rows that do not apply to it; a type outside 1 to 4 leaves
            // the rows as laid out.
            switch (goodsOutMesBean.getBillType()) {
                case 2://部分赊账
                    spinnerbillType.setText("部分赊账");
                    giveChangeAmountll.setVisibility(View.GONE);
                    break;
                case 1://现金结算
                    spinnerbillType.setText("现金结算");
                    creditAmountll.setVisibility(View.GONE);
                    break;
                case 3://全部赊账
                    spinnerbillType.setText("全部赊账");
                    creditAmountll.setVisibility(View.GONE);
                    actualAmountll.setVisibility(View.GONE);
                    giveChangeAmountll.setVisibility(View.GONE);
                    break;
                case 4: // 扫码收款
                    spinnerbillType.setText("扫码收款");
                    creditAmountll.setVisibility(View.GONE);
                    // Adds one payment record view per pay entry; payWay is kept only when there
                    // is a single entry, so the printout can name it.
                    if (!ListUtils.isEmpty(goodsOutMesBean.getPayList())) {
                        for (GoodsOutMesBean.PayBean payBean : goodsOutMesBean.getPayList()) {
                            addPaymentRecord(payBean.getPayway(), payBean.getTradeNo(),
                                    payBean.getTotalAmount(), payBean.getSubject());
                        }
                        if (goodsOutMesBean.getPayList().size() == 1) {
                            payWay = goodsOutMesBean.getPayList().get(0).getPayway();
                        }
                    }
                    break;
            }
        } else {
            // With nothing left to pay, the settlement type, credit, cash received, change and
            // reminder rows are all meaningless and are hidden.
            billTypell.setVisibility(View.GONE);
            creditAmountll.setVisibility(View.GONE);
            actualAmountll.setVisibility(View.GONE);
            giveChangeAmountll.setVisibility(View.GONE);
            collection_remind_ll.setVisibility(View.GONE);
        }
        // The credit amount arrives as a string; a non-numeric value throws and ends binding
        // through the catch in loadOrderDetail's callback.
        if (Double.parseDouble(goodsOutMesBean.getCreditAmount()) <= 0) {
            collection_remind_ll.setVisibility(View.GONE);
        }

        actualAmount.setText(StringUtils.formatMoney(goodsOutMesBean.getActualAmount()) + " 元");

        // Change is shown only when positive; zero or negative shows a fixed zero amount.
        if (Double.parseDouble(goodsOutMesBean.getGiveChangeAmount()) > 0) {//收银找零
            giveChangeAmount.setText(StringUtils.formatMoney(goodsOutMesBean.getGiveChangeAmount()) + " 元");
        } else {
            giveChangeAmount.setText("0.00 元");
        }
        creditAmount.setText(StringUtils.formatMoney(goodsOutMesBean.getCreditAmount()) + " 元");
        outorderbilldate.setText(DateFormats.formatBillDate(goodsOutMesBean.getBillDate()));
        outorderpeople.setText(goodsOutMesBean.getUserName());
        if (!StringUtils.isEmpty((Object) goodsOutMesBean.getDescription())) {
            description_ll.setVisibility(View.VISIBLE);
        } else {
            description_ll.setVisibility(View.GONE);
        }

        description.setText(goodsOutMesBean.getDescription());
        showGoodsList(goodsOutMesBean);

        // The reminder toggle is on when isNotify is 1. A notify date of zero or less falls back
        // to the default 30 days ahead, so the date label always shows a real day.
        final boolean collectionRemindChecked = goodsOutMesBean.getIsNotify() == 1;
        this.remindTime = goodsOutMesBean.getNotifyDate();
        if (this.remindTime <= 0) {
            this.remindTime = DateUtils.getDayStart(System.currentTimeMillis() + 2592000000L);
        }
        collection_remind_date_tv.setText(DateFormats.dateFormat.format(this.remindTime));
        // Setting the tag to "false" makes the checked-change listener skip the server call for
        // this programmatic setChecked, and the tag is then restored to "true" for user taps.
        collection_remind_tb.setTag("false");
        collection_remind_tb.setChecked(collectionRemindChecked);
        collection_remind_tb.setTag("true");

        scrollView.smoothScrollTo(0, 0);

        if (goodsOutMesBean.getPointAmount() > 0) {
            customerIntegralLl.setVisibility(View.VISIBLE);
            customerIntegralTv.setText(goodsOutMesBean.getPointAmount() + " 积分");
        } else {
            customerIntegralLl.setVisibility(View.GONE);
        }

        // A revoked order shows the revoked stamp and the revoker details, offers only
        // re-ordering, and hides the revoke button and reminder. Any other status shows the normal
        // actions.
        if ("2".equals(orderStatus)) {
            revokedIv.setVisibility(View.VISIBLE);
            copyOrderTv.setVisibility(View.VISIBLE);
            revokeBtn.setVisibility(View.GONE);
            normal_bottom_ll.setVisibility(View.GONE);
            collection_remind_ll.setVisibility(View.GONE);
            //撤销人、撤销日期
            revokeSpace.setVisibility(View.VISIBLE);
            revokeUserLl.setVisibility(View.VISIBLE);
            revokeDateLl.setVisibility(View.VISIBLE);
            revokeUserTv.setText(goodsOutMesBean.getRevokeUser());
            revokeDateTv.setText(DateFormats.dateTimeFormat.format(new Date(goodsOutMesBean.getRevokeDate())));
        } else {
            normal_bottom_ll.setVisibility(View.VISIBLE);
            copyOrderTv.setVisibility(View.GONE);
            revokeBtn.setVisibility(View.VISIBLE);
            //撤销人、撤销日期
            revokeSpace.setVisibility(View.GONE);
            revokeUserLl.setVisibility(View.GONE);
            revokeDateLl.setVisibility(View.GONE);

            // The reminder row is shown here for status "1" when the bill type is not 1. Because
            // this runs after the earlier hides, it sets this row's final visibility in that case.
            if ("1".equals(orderStatus) && goodsOutMesBean.getBillType() != 1) {
                collection_remind_ll.setVisibility(View.VISIBLE);

            }
        }


        //发送短信界面控制
        if (StringUtils.isPhoneNumber(goodsOutMesBean.getScreenName())) {
            sendMsgIv.setEnabled(true);
            sendMsgBtn.setEnabled(true);
            sendMsgLl.setEnabled(true);
        } else {
            sendMsgIv.setEnabled(false);
            sendMsgBtn.setEnabled(false);
            sendMsgLl.setEnabled(false);
        }

        // The cleared stamp appears only for orders that had credit and whose clear flag is "1".
        if (StringUtils.toDouble(goodsOutMesBean.getCreditAmount()) > 0 && "1".equals(goodsOutMesBean.getClearFlag())) {
            isClearedIv.setVisibility(View.VISIBLE);
        } else {
            isClearedIv.setVisibility(View.GONE);
        }

    }

    @SuppressLint("SetTextI18n")
    private void loadOrderDetail() {
        // Set before the request so that user toggles are handled once binding finishes;
        // bindOrderDetail briefly flips it to "false" itself.
        collection_remind_tb.setTag("true");
        Intent intent = getIntent();
        changeOrderStatus = false;
        payWay = 0;
        try {
            showLoading();
            orderId = intent.getExtras().getString("orderId");
            ApiService.goodsOutOrderApi.getGoodsOutOrderById(Long.parseLong(orderId), new RequestListenerWithCheck(activityContext) {
                @Override
                public void onCheckedSuccess(String responseData) {
                    try {
                        goodsOutMesBean = JsonUtils.fromJson(responseData, GoodsOutMesBean.class);
                        bindOrderDetail();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(activityContext, "获取列表失败");
                    }
                }
            });

        } catch (Exception e) {
            dismissLoading();
            revokeBtn.setVisibility(View.GONE);
            ToastUtil.showToast(activityContext, "获取列表失败");
        }
    }

    /**
     * 点击事件
     */
    private void setClickListeners() {
        id_btnback.setOnClickListener(this);
        revokeBtn.setOnClickListener(this);
        print_ll.setOnClickListener(this);
        sendMsgLl.setOnClickListener(this);
        copyOrderTv.setOnClickListener(this);
        collection_remind_date_tv.setOnClickListener(this);
        collection_remind_tb.setOnCheckedChangeListener(collectionRemindListener);
    }

    /**
     * 撤销确认框
     */
    private void showRevokeConfirmDialog() {
        // Built once with a confirm listener that starts the revoke request; later taps only show
        // the same dialog again.
        if (revokeDialog == null) {
            revokeDialog = new CommonDialog();
            revokeDialog.setContent("确定撤销该销售单？");
            revokeDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    revokeOrderRequest();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), revokeDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * 非今日撤销确认
     */
    private void showRevokeNotTodayDialog() {
        // A one-button notice; a new instance is built each time because there is no action to run
        // on close.
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setContent("店员只能撤销开单当天的单据，请告知店主撤销");
        commonDialog.hideLeftButton();
        commonDialog.setRightText("我知道了");
        DialogUtil.showDialog(getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btnback:
                onBackPressed();
                break;
            case R.id.revoke_btn://撤销
                checkRevokeOrder();
                break;
            case R.id.print_ll://打印
                requestPrintPermission();
                break;
            case R.id.send_msg_ll://发送提醒短信
                sendSmsReminder();
                break;
            case R.id.copy_order_tv://重新开单
                copyOrder();
                break;
            // The date picker opens only while the reminder is on; "todayLimit" is passed along
            // with the current remindTime so the picker starts from it.
            case R.id.collection_remind_date_tv:
                if (collection_remind_tb.isChecked()) {
                    Intent intent3 = new Intent(activityContext, DataTimeSelect.class);
                    intent3.putExtra("dateTime", this.remindTime);
                    intent3.putExtra("todayLimit", true);
                    startActivityForResult(intent3, REQUEST_TIME_SELECT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Views must be bound before loadOrderDetail, because its failure path and callbacks write to
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsoutmessage);
        ButterKnife.bind(this);
        loadOrderDetail();
        setClickListeners();
    }

    /**
     * 复制到开销单
     *
     * @param customerMessage 客户对象
     */
    private void copyToGoodsOutCart(CustomerListBean customerMessage) {
        GoodsOutCartStore.clearAll();
        for (GoodsOutMesBean.GoodsBean goodsBean : goodsOutMesBean.getGoods()) {
            GoodsItemBean goodsItem = LocalDataManager.getInstance(activityContext).getGoodsByItemId(goodsBean.getItemId());
            SelectedGoodsItemBean selectedGoodsItemBean = new SelectedGoodsItemBean(goodsItem);
            SelectedGoodsItemBean goodsOut = JsonUtils.mergeJson(goodsBean, selectedGoodsItemBean, SelectedGoodsItemBean.class);
            GoodsOutCartStore.addToBackup(goodsOut);
        }
        GoodsOutCartStore.restoreBackup();
        Intent intent = new Intent(activityContext, GoodsOutOrderActivity440.class);
        intent.putExtra("customerListBean", customerMessage);
        startActivity(intent);
    }

    /**
     * The checked state picks one of two endpoints: a create call carrying the reminder date,
     * amount, customer and order details, or a delete call by order id. changeOrderStatus is set
     * before the request, so the caller is told to refresh even when the call fails. Success is
     * judged by the response containing "SUCCESS".
     */
    private void setCollectionRemind(final boolean collectionRemindChecked) {
        showLoading();
        changeOrderStatus = true;

        Map<String, Object> paramMap = new HashMap<>();
        String postUrl;
        if (collectionRemindChecked) {
            paramMap.put("groupId", AppState.groupId);
            paramMap.put("notifyDate", remindTime);
            // The amount is sent as formatted money text of the full bill amount, not the credit
            // amount.
            paramMap.put("amount", StringUtils.formatMoney(goodsOutMesBean.getBillAmount()));
            paramMap.put("orgId", goodsOutMesBean.getCustomerId());
            paramMap.put("orgType", 2);
            paramMap.put("orderId", goodsOutMesBean.getOrderId());
            paramMap.put("orderType", 1);
            paramMap.put("orderDate", goodsOutMesBean.getBillDate());
            postUrl = "create-notification";
        } else {
            paramMap.put("orderId", orderId);
            postUrl = "delete-notification-by-order-id";
        }
        ApiClient.requestDefault("notification", postUrl, paramMap, new CommonOkhttpReqListener() {
            @Override
            public void onError(String message) {
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(message, activityContext, "设置失败"));
            }

            @Override
            public void onSuccess(String response) {
                dismissLoading();
                try {
                    // An error response throws ApiException, whose message is shown directly; a
                    // JSON parse problem goes through onError with its default text.
                    ApiException.checkResponse(response, activityContext);
                    if (!response.contains("SUCCESS"))
                        ToastUtil.showToast(activityContext, "设置失败");
                    else
                        ToastUtil.showToast(activityContext, "设置成功");
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }
        });
    }

    /**
     * 显示商品列表
     */
    private void showGoodsList(GoodsOutMesBean goodsOutMesBean) {
        for (GoodsOutMesBean.GoodsBean goodsBean : goodsOutMesBean.getGoods()) {
            Map<String, String> goodsItem = new HashMap<>();
            CharSequence goodsName = GoodsItemUtils.buildDetailText(goodsBean.getPackingQuantity(), goodsBean.getAccessoryUnit(), goodsBean.getGoodsName(), goodsBean.getPrimaryUnit(), goodsBean.getBulkUnit(), goodsBean.getBulkQuantity());
            CharSequence outGoods = GoodsItemUtils.buildPriceDetailText(goodsBean.getPackingQuantity(), goodsBean.getAccessoryUnit(), goodsBean.getPrice(), goodsBean.getQuantity(), goodsBean.getPrimaryUnit(), goodsBean.getBulkUnit(), goodsBean.getBagSale());
            CharSequence outPrice = GoodsItemUtils.getTotalPrice(goodsBean.getPrice(), goodsBean.getQuantity());//总价
            goodsItem.put("name", goodsName.toString());
            goodsItem.put("outUnit", outGoods.toString());//销售多少
            goodsItem.put("price", outPrice.toString());//金额
            String batchNumber = goodsBean.getBatchNumber();
            if (!TextUtils.isEmpty(batchNumber)) {
                //生产日期或生产批号
                goodsItem.put("batchNumber", "生产日期/生产批号：" + batchNumber);
            }
            goodslist.add(goodsItem);
        }
        for (GoodsOutMesBean.PackagesBean packagesBean : goodsOutMesBean.getPackages()) {
            Map<String, String> goodsItem = new HashMap<>();
            CharSequence goodsName = packagesBean.getPackageName();
            CharSequence outGoods = GoodsItemUtils.buildPriceDetailText("1", "套", packagesBean.getPackagePrice(), String.valueOf(packagesBean.getPackageQuantity()), "套", "套", 0);
            CharSequence outPrice = GoodsItemUtils.getTotalPrice(packagesBean.getPackagePrice(), String.valueOf(packagesBean.getPackageQuantity()));//总价
            goodsItem.put("name", goodsName.toString());
            goodsItem.put("outUnit", outGoods.toString());//销售多少
            goodsItem.put("price", outPrice.toString());//金额
            // The package is stored as JSON in its row so the adapter can show its contents.
            goodsItem.put("packageJSON", JsonUtils.toJson(packagesBean));
            goodslist.add(goodsItem);
        }
        mAdapter = new GoodsOutListAdapter3(activityContext, goodslist);
        goodsitemlistview.setAdapter(mAdapter);
        // Sets the list height from its children so that every row is laid out at full height.
        ListViewUtil.setListViewHeightByChildren(goodsitemlistview);
        goodsitemselectTv.setText(TextUtils.concat("(", String.valueOf(goodslist.size()), " )"));
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is sent only after a revoke or a reminder change, so the caller refreshes only
        // when something changed.
        if (changeOrderStatus) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Builds the receipt in a fixed order: title, bill info, customer, goods and packages, totals
     * and payment, signature, running account, note and store details. It then hands the builder
     * to PrintIntentService. Any exception while building aborts the whole print and is only
     * logged.
     */
    public void printOrder() {
        try {
            mBuilder = new PrintIntentService.PrintBuilder();
            String orderTitle = "";
            if (goodsOutMesBean.getOrderType() == 0) {
                orderTitle = AppState.storeName + "销售单据";
            } else {
                orderTitle = AppState.storeName + "预售转销售单据";
            }
            // printSize selects between a plain title with four feed lines and a bold title
            // preceded by different feed commands.
            if (AppState.printSize != 1) {
                //商店名称
                mBuilder.addFeedLines(4).
                        addText(orderTitle, false).
                        flushText().addFeedLines(0);
            } else {
                //商店名称
                mBuilder.addFeedLines(0x0e).addFeedLines(0x0f).
                        addBoldText(orderTitle, false).
                        flushText().addFeedLines(0);
            }

            // 1.常规信息
            mBuilder.addSpacing(1);
            Date date = new Date(goodsOutMesBean.getBillDate());
            mBuilder.addTextLine("开单日期:" + DateFormats.dateTimeFormat.format(date)).
                    addTextLine("开单人:" + AppState.userName);

            // 2. 客户信息
            mBuilder.addText("客户信息", true);
            // A screen name that ListViewUtil.containsLsOrAm accepts prints the generic customer
            // label and skips name, ID number and address.
            if (ListViewUtil.containsLsOrAm(goodsOutMesBean.getScreenName())) {
                mBuilder.addTextLine("普通客户");
            } else {
                if (ListViewUtil.containsLsOrAm(goodsOutMesBean.getScreenName())) {
                    mBuilder.addTextLine("客户名:" + goodsOutMesBean.getCustomerName());
                } else {
                    mBuilder.addRow("客户名:" + goodsOutMesBean.getCustomerName(), "手机号:" + goodsOutMesBean.getScreenName());
                }
                mBuilder.addTextLine("身份证号:" + goodsOutMesBean.getIdCardNo()).
                        addTextLine("地址:" + goodsOutMesBean.getAddress());
            }

            // 3.商品信息
            mBuilder.addText("商品信息", true).
                    setBold(false).
                    setUnderline(true);
            // Each package is turned into a JSONObject, and its "goods" array is copied under
            // "goodsItems", the key the package rows are read from by addJsonItems.
            List<JSONObject> packageArray = new ArrayList<>();
            for (GoodsOutMesBean.PackagesBean packagesBean : goodsOutMesBean.getPackages()) {
                JSONObject aPackage = new JSONObject(JsonUtils.toJson(packagesBean));
                aPackage.put("goodsItems", aPackage.get("goods"));
                packageArray.add(aPackage);
            }
            mBuilder.addGoods(JsonUtils.toJson(goodsOutMesBean.getGoods()), true).
                    setUnderline(true).
                    addJsonItems(packageArray);

            // 4.结账信息
            mBuilder.addRightText("合计金额:" + StringUtils.formatMoney(goodsOutMesBean.getTotalAmount()) + " 元").
                    addText("结账信息", true);

            if (goodsOutMesBean.getDiscountAmount() > 0) {
                mBuilder.addTextLine("优惠金额:" + StringUtils.formatMoney(goodsOutMesBean.getDiscountAmount()) + " 元");
            }
            if (goodsOutMesBean.getPointAmount() > 0) {
                mBuilder.addTextLine("客户积分:" + goodsOutMesBean.getPointAmount() + " 积分");
            }

            if (goodsOutMesBean.getDepositAmount() > 0) {
                mBuilder.addTextLine("定金冲抵:" + StringUtils.formatMoney(goodsOutMesBean.getDepositAmount()) + " 元");
            }

            if (goodsOutMesBean.getOffsetAmount() != 0)
                mBuilder.addTextLine("用余额冲抵:" + StringUtils.formatMoney(goodsOutMesBean.getOffsetAmount()) + " 元");


            // The amount to pay is printed only when a discount or an offset changed it, as bill
            // minus offset. For example, bill 100 and offset 20 print 80.
            if (goodsOutMesBean.getDiscountAmount() > 0 || goodsOutMesBean.getOffsetAmount() != 0) {
                mBuilder.addTextLine("待付金额:" + StringUtils.formatMoney(goodsOutMesBean.getBillAmount() - goodsOutMesBean.getOffsetAmount()) + " 元");
            }
            // With a single scan-pay record, its pay-way text is printed; otherwise the settlement
            // type is copied from the on-screen label, so binding must have run.
            if (goodsOutMesBean.getBillAmount() - goodsOutMesBean.getOffsetAmount() > 0) {
                if (payWay != 0) {
                    String payText = PayCodeMessages.getPayWayText(payWay);
                    mBuilder.addTextLine(payText);
                } else
                    mBuilder.addTextLine("结算方式:" + spinnerbillType.getText());
            }
            // Cash received is printed per bill type: partial credit adds the credit, cash adds
            // the change, full credit adds nothing, and scan pay adds a note that the payment
            // record governs.
            if (goodsOutMesBean.getBillAmount() - goodsOutMesBean.getOffsetAmount() > 0) {
                switch (goodsOutMesBean.getBillType()) {
                    case 2://部分赊账
                        mBuilder.addRow("实收现金:" + StringUtils.formatMoney(goodsOutMesBean.getActualAmount()) + " 元",
                                "赊账:" + goodsOutMesBean.getCreditAmount() + " 元");
                        break;
                    case 1://现金结算
                        mBuilder.addRow("实收现金:" + StringUtils.formatMoney(goodsOutMesBean.getActualAmount()) + " 元",
                                "找零:" + StringUtils.formatMoney(goodsOutMesBean.getGiveChangeAmount()) + " 元");
                        break;
                    case 3://全部赊账
                        break;
                    case 4: // 扫码收款
                        mBuilder.addTextLine("实收:" + StringUtils.formatMoney(goodsOutMesBean.getActualAmount()) + " 元");
                        mBuilder.addText("(实收金额供参考，实际以扫码收款的支付信息为准)", false);
                        break;
                }
            }

            mBuilder.setUnderline(true).
                    addTextLine("上述商品清单所涉及的商品及数量，本人已提货签收");
            // Bill types other than cash settlement get a signature line. printSize 0 splits it
            // into a confirmation line and a signature line.
            if (goodsOutMesBean.getBillType() != 1) {
                if (AppState.printSize != 0) {
                    mBuilder.addTextLine("本人确认以上交易  客户签名:");
                } else {
                    mBuilder.addTextLine("本人确认以上交易").
                            addTextLine("客户签名:");
                }
            }
            //打印截止今日实际累计欠款
            double goodsOutAccount = Double.parseDouble(goodsOutMesBean.getGoodsOutAccount());
            long printReminderTime = System.currentTimeMillis();
            mBuilder.addText("", true).
                    addTextLine("截止" + DateFormats.dateTimeFormat.format(printReminderTime));
            if (goodsOutAccount > 0) {
                mBuilder.addTextLine("您累计欠款总金额为:" + StringUtils.formatMoney(goodsOutAccount + "") + " 元");
            } else if (goodsOutAccount < 0) {
                mBuilder.addTextLine("您有余额:" + StringUtils.formatMoney((-goodsOutAccount) + "") + " 元");
            }

            // The note section is printed only when the order has a description.
            if (!TextUtils.isEmpty(goodsOutMesBean.getDescription())) {
                mBuilder.addText("备注", true).
                        addTextLine(goodsOutMesBean.getDescription());
            }

            mBuilder.addText("", false);
            mBuilder.addText(getString(R.string.pesticide_attention), false);
            mBuilder.addText("店铺信息", true).
                    addTextLine("店名:" + AppState.storeName).
                    addTextLine("联系方式:" + AppState.storeContactInfo).
                    addTextLine("地址:" + AppState.storeAddress).
                    addText("谢谢惠顾！", false).
                    addText(getString(R.string.print_tips), false).
                    addSize(4).
                    flushText();

            //发送给打印服务，进行打印
            PrintIntentService.startPrint(activityContext, mBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results that are not OK are ignored, so cancelling the date picker keeps the old reminder
     * date.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_FINISH:
                finish();
                break;
            case REQUEST_TIME_SELECT:
                // Falls back to the current remindTime if the picker returned no "timelong". When
                // the reminder is on, the new date is sent immediately by creating the
                // notification again.
                this.remindTime = data.getLongExtra("timelong", this.remindTime);
                collection_remind_date_tv.setText(DateFormats.dateFormat.format(this.remindTime));
                if (collection_remind_tb.isChecked()) {
                    setCollectionRemind(true);
                }
                break;
        }
    }

    /**
     * 显示付款方式布局
     */
    private void addPaymentRecord(int payway, String serialNo, double totalAmount, String subject) {
        means_of_payment_list_ll.setVisibility(View.VISIBLE);
        PayRecordView.builder(activityContext)
                .setPayType(payway)
                .setOrderNo(serialNo)    //支付流水
                .setAmount(totalAmount)   //支付金额
                .setAccountName(subject)
                .setDisplayMode(0)
                .build()
                .attachTo(means_of_payment_list_ll);
    }

}
