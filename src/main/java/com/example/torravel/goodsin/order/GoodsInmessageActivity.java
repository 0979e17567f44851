/*
 * Shows one goods-in order fetched from the server by the id in the launching intent. From this
 * screen the user can print the order, revoke it, copy an order with status "2" into a new one,
 * and set or cancel a repayment reminder. onCreate binds views and listeners, then loadOrderDetail
 * requests the order. showOrderDetail parses the reply into orderDetail, fills the amounts and
 * goods list, and builds printJson, which printReceipt later turns into a Bluetooth receipt. The
 * click handlers read orderDetail, orderId, orderStatus and notifyTime as set by the last
 * successful load, and the revoke and reminder requests either reload the order or record a result
 * for the caller.
 */
package com.example.torravel.goodsin.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.javabean.GoodsinListMesBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.common.number.TextViewUtil;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.user.bluetooth.BluetoothPrinter;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.bluetooth.ReceiptBuilder;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DataTimeSelect;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own View.OnClickListener, so a single onClick switch on view id handles the print
 * button, reminder date and hint, revoke/copy button and paid row, all registered in
 * bindClickListeners.
 */
public class GoodsInmessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views injected by ButterKnife.bind in onCreate; every method that touches them runs after
     * that call.
     */
    @Bind(R.id.customeruser)
    TextView customeruser;
    @Bind(R.id.outorderbilldate)
    TextView outorderbilldate;
    @Bind(R.id.goodsitemlistview)
    ListView goodsitemlistview;
    @Bind(R.id.goodsitemll)
    LinearLayout goodsitemll;
    @Bind(R.id.goodsitemselect)
    TextView goodsitemselect;
    @Bind(R.id.tv_goods_categories)
    TextView tvGoodsCategories;
    @Bind(R.id.remarks_content)
    TextView remarksContent;
    @Bind(R.id.remarks)
    LinearLayout remarks;
    @Bind(R.id.revert_btn)
    Button revokeBtn;
    @Bind(R.id.order_creator_tv)
    TextView orderCreatorTv;
    @Bind(R.id.total_ll)
    LinearLayout totalLl;
    @Bind(R.id.refund_remind_tv)
    TextView refundRemindTv;
    @Bind(R.id.refund_remind_tb)
    ToggleButton refundRemindTb;
    @Bind(R.id.refund_remind_date_tv)
    TextView refundRemindDateTv;
    @Bind(R.id.remind_ll)
    LinearLayout remindLl;
    /**
     * Rebuilt on every showOrderDetail and set on the goods list; it displays goodsRows.
     */
    private SimpleAdapter adapter;
    /**
     * First set from the intent extra in loadOrderDetail, where a missing extra gives 0, then
     * replaced by the parsed order's id; it keys the load, revoke, reminder delete and fund detail
     * requests.
     */
    private Long orderId;
    /**
     * Print snapshot built in showOrderDetail; settlement keys are only put when their amounts
     * pass the checks there, and printReceipt tests for them with has().
     */
    private JSONObject printJson;
    @Bind(R.id.totalAmount)
    TextView totalAmount;
    @Bind(R.id.offset_tv)
    TextView offsetTv;
    @Bind(R.id.offset_ll)
    LinearLayout offsetLl;
    @Bind(R.id.bill_amount_tv)
    TextView billAmountTv;
    @Bind(R.id.bill_amount_ll)
    LinearLayout billAmountLl;
    @Bind(R.id.credit_amount_tv)
    TextView creditAmountTv;
    @Bind(R.id.credit_amount_ll)
    LinearLayout creditAmountLl;
    @Bind(R.id.payable_amount_tv)
    TextView payableAmountTv;
    @Bind(R.id.payable_amount_ll)
    LinearLayout payableAmountLl;
    @Bind(R.id.this_order_paid_tv)
    TextView thisOrderPaidTv;
    @Bind(R.id.this_order_paid_ll)
    LinearLayout thisOrderPaidLl;
    /**
     * Done mark, shown by showOrderDetail only for a cleared order whose payable is above zero.
     */
    @Bind(R.id.all_done_iv)
    ImageView allDoneIv;
    /**
     * Shown only when the status is "2", hidden for any other status.
     */
    @Bind(R.id.testchexiaoimg)
    ImageView testchexiaoimg;
    @Bind(R.id.print_btn)
    Button printBtn;
    @Bind(R.id.revoke_space)
    Space revokeSpace;
    @Bind(R.id.remind_space)
    Space remindSpace;
    @Bind(R.id.revoke_date)
    TextView revokeDate;
    @Bind(R.id.revoke_date_ll)
    LinearLayout revokeDateLl;
    @Bind(R.id.revoke_user)
    TextView revokeUser;
    @Bind(R.id.revoke_user_ll)
    LinearLayout revokeUserLl;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * One map per goods line with keys name, inUnit, price and batchNumber; the first three feed
     * the adapter's text views and batchNumber is read in getView.
     */
    private List<Map<String, String>> goodsRows = new ArrayList<>();
    /**
     * Last parsed order; for items with bagSale 2 and a bulk quantity, its goods price and
     * quantity have been overwritten with the per-package values.
     */
    private GoodsinListMesBean orderDetail;
    /**
     * Server status string; "2" switches both showOrderDetail and the revert button handler to
     * copy mode.
     */
    private String orderStatus;
    private String orderRemark;

    /**
     * Request code for the date picker opened from the reminder date; onActivityResult matches on
     * it.
     */
    private static final int REQUEST_CODE_DATE = 4;

    /**
     * Default reminder time, 30 days from now, passed through DateUtils.normalizeToDay. The L
     * suffix keeps the product in long: 30*24*60*60*1000 is 2,592,000,000, which is above the int
     * limit of 2,147,483,647.
     */
    private long notifyTime = DateUtils.normalizeToDay(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000);

    /**
     * Created by connectPrinterAndPrint on each print attempt; printReceipt writes to it without
     * connecting again.
     */
    private BluetoothPrinter bluetoothPrinter = null;
    /**
     * Receipt text under construction; reset after the title is sent, so what printReceipt returns
     * is only the body.
     */
    private StringBuffer receiptBuffer = null;

    /**
     * Both dialogs are created lazily on first use and reused afterwards; revokeOrder dismisses
     * the confirm dialog when a request fails.
     */
    private CommonDialog revokeDialog;
    private CommonDialog cannotRevokeDialog;


    //是否从消息中心进入
    private boolean fromMessage;
    //是否修改过待还款提醒设置
    private boolean remindChanged;

    /**
     * Restyles the reminder label and date when the toggle changes, and forwards the change to the
     * server only when the toggle's tag is "true". showOrderDetail sets the tag to "false" while
     * restoring the saved state, so loading an order never creates or deletes a notification.
     */
    private CompoundButton.OnCheckedChangeListener refundRemindListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Normal text color when the reminder is on, hint color when it is off.
            int color = (isChecked) ? activityContext.getResources().getColor(R.color.textcolor) :
                    activityContext.getResources().getColor(R.color.common_hint_color);

            if (buttonView.getId() == R.id.refund_remind_tb) {
                refundRemindDateTv.setTextColor(color);
                refundRemindTv.setTextColor(color);

                int id = (isChecked) ? R.drawable.ic_customer_comment : R.drawable.ic_customer_default;
                Drawable drawable = getResources().getDrawable(id);
                // setCompoundDrawables draws with the bounds already on the drawable, so they are
                // set first: an 18dp square, e.g. 36 px on a screen with density 2.0.
                int border = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                        getResources().getDisplayMetrics());
                drawable.setBounds(0, 0, border, border);
                refundRemindDateTv.setCompoundDrawables(null, null, drawable, null);
                if ("true".equals(buttonView.getTag())) {
                    setRemindNotification(isChecked);
                }
            }
        }
    };

    /**
     * Parses the reply, converts bulk-sold lines, builds printJson, sets the visibility of the
     * status, amount and reminder views, then fills the goods list. Any exception, such as an
     * amount string BigDecimal cannot parse or a missing field, ends in a single load-failed toast
     * and leaves whatever views were already set.
     */
    @SuppressLint("SetTextI18n")
    private void showOrderDetail(String result) {
        try {
            orderDetail = JsonUtils.fromJson(result, GoodsinListMesBean.class);

            goodsRows = new ArrayList<>();

            JSONArray printGoods = new JSONArray();

            BigDecimal totalAmountBd = new BigDecimal(orderDetail.getTotalAmount());
            BigDecimal billAmountBd = new BigDecimal(orderDetail.getBillAmount());
            BigDecimal balanceAmountBd = new BigDecimal(orderDetail.getBalanceAmount());
            BigDecimal creditAmountBd = new BigDecimal(orderDetail.getCreditAmount());
            BigDecimal payableAmountBd = new BigDecimal(orderDetail.getPayableAmount());
            BigDecimal offsetAmountBd = new BigDecimal(orderDetail.getOffsetAmount());
            // Amount already paid against this order: payable minus balance. E.g. payable 100 and
            // balance 40 gives 60, shown in the paid row and printed as paid.
            BigDecimal thisCashAmountBd = payableAmountBd.subtract(balanceAmountBd);

            List<GoodsinListMesBean.GoodsBean> goods = orderDetail.getGoods();
            for (GoodsinListMesBean.GoodsBean goodsBean : goods) {
                // Serialized from the bean before conversion; for bulk lines the price and
                // quantity keys are then overwritten so the printed line matches the screen.
                JSONObject goodsJson = new JSONObject(JsonUtils.toJson(goodsBean));

                // 按大包装销售时，价格和数量换算成大包装单位
                if (goodsBean.getBagSale() == 2 && !TextUtils.isEmpty(goodsBean.getBulkQuantity())) {
                    BigDecimal bulkQuantityBd = new BigDecimal(goodsBean.getBulkQuantity());
                    // A zero bulk size is treated as 1 so the division below never divides by
                    // zero.
                    if (bulkQuantityBd.doubleValue() == 0) {
                        bulkQuantityBd = new BigDecimal(1);
                    }
                    BigDecimal priceBd = new BigDecimal(goodsBean.getPrice());
                    BigDecimal quantityBd = new BigDecimal(goodsBean.getQuantity());
                    BigDecimal bulkPriceBd = priceBd.multiply(bulkQuantityBd);
                    // Price grows by the bulk size and quantity shrinks by it, keeping the line
                    // total: price 2.5, bulk 12, quantity 30 gives 30 per package and 2.5000
                    // packages. The quotient is rounded up at 4 places, so 10 over 3 becomes
                    // 3.3334.
                    BigDecimal bulkCountBd = quantityBd.divide(bulkQuantityBd, 4, BigDecimal.ROUND_UP);
                    goodsJson.put("price", bulkPriceBd);
                    goodsJson.put("quantity", bulkCountBd);
                    // The bean is updated as well; the display loop below and the copy action in
                    // onClick both read these converted values.
                    goodsBean.setPrice(bulkPriceBd.toString());
                    goodsBean.setQuantity(bulkCountBd.toString());
                }

                printGoods.put(goodsJson);
            }

            // Core fields are always put; printgoods is stored as a JSON string and handed to
            // ReceiptBuilder.appendGoods as text.
            printJson = new JSONObject();
            printJson.put("supplierName", orderDetail.getSupplierName());
            printJson.put("totalAmount", orderDetail.getTotalAmount());
            printJson.put("billType", orderDetail.getBillType());
            printJson.put("billDate", orderDetail.getOrderDate());
            printJson.put("description", orderDetail.getDescription());
            printJson.put("printgoods", printGoods.toString());

            // The prepayment offset is put only when non-zero, and the bill amount only together
            // with a non-zero offset.
            if (offsetAmountBd.doubleValue() != 0) {
                printJson.put("imprestOffset", offsetAmountBd);
                if (billAmountBd.doubleValue() != 0) {
                    printJson.put("billAmount", billAmountBd);
                }
            }
            // Actual payment is put only when below the total; e.g. total 100 with credit 100 puts
            // no creditAmount key.
            if (creditAmountBd.doubleValue() < totalAmountBd.doubleValue()) {
                printJson.put("creditAmount", creditAmountBd);
            }
            if (payableAmountBd.doubleValue() != 0) {
                printJson.put("debt", payableAmountBd);
            }
            // paid is put whenever non-zero, but printReceipt prints it only inside the settlement
            // section, which needs billAmount, creditAmount or debt.
            if (thisCashAmountBd.doubleValue() != 0) {
                printJson.put("paid", thisCashAmountBd);
            }

            orderStatus = orderDetail.getOrderStatus();
            orderId = orderDetail.getOrderId();
            // For status "2" the print button and done mark are hidden, the revoke user and date
            // rows appear and the button becomes a copy action; any other status shows print and a
            // revoke button.
            if (orderStatus.equals("2")) {
                allDoneIv.setVisibility(View.GONE);
                testchexiaoimg.setVisibility(View.VISIBLE);
                printBtn.setVisibility(View.INVISIBLE);

                revokeBtn.setText("复制并进货开单");
                revokeBtn.setVisibility(View.VISIBLE);
                revokeSpace.setVisibility(View.VISIBLE);
                revokeUserLl.setVisibility(View.VISIBLE);
                revokeDateLl.setVisibility(View.VISIBLE);
                revokeUser.setText(orderDetail.getRevokeUser());
                // The revoke date is read as epoch milliseconds.
                revokeDate.setText(DateFormats.DATE_TIME_FORMAT.format(new Date(orderDetail.getRevokeDate())));
            } else {
                testchexiaoimg.setVisibility(View.GONE);
                printBtn.setVisibility(View.VISIBLE);

                revokeBtn.setText("撤销");
                revokeBtn.setVisibility(View.VISIBLE);
                revokeSpace.setVisibility(View.GONE);
                revokeUserLl.setVisibility(View.GONE);
                revokeDateLl.setVisibility(View.GONE);
            }
            customeruser.setText(orderDetail.getSupplierName());
            totalAmount.setText(StringUtils.formatAmount(totalAmountBd.toString()) + " 元");
            offsetTv.setText(StringUtils.formatAmount(offsetAmountBd.toString()) + " 元");
            // The offset and bill rows appear only for a positive offset.
            if (offsetAmountBd.doubleValue() > 0) {
                offsetLl.setVisibility(View.VISIBLE);
                billAmountLl.setVisibility(View.VISIBLE);
            } else {
                offsetLl.setVisibility(View.GONE);
                billAmountLl.setVisibility(View.GONE);
            }

            // Credit and payable rows are hidden when the bill amount is zero.
            if (billAmountBd.doubleValue() == 0) {
                creditAmountLl.setVisibility(View.GONE);
                payableAmountLl.setVisibility(View.GONE);
            } else {
                creditAmountLl.setVisibility(View.VISIBLE);
                payableAmountLl.setVisibility(View.VISIBLE);
            }

            billAmountTv.setText(StringUtils.formatAmount(orderDetail.getBillAmount()) + " 元");
            creditAmountTv.setText(StringUtils.formatAmount(orderDetail.getCreditAmount()) + " 元");
            payableAmountTv.setText(StringUtils.formatAmount(payableAmountBd.toString()) + " 元");
            thisOrderPaidTv.setText(StringUtils.formatAmount(thisCashAmountBd.toString()) + " 元");

            // The paid row, which opens the fund detail screen, appears only when something is
            // payable.
            if (payableAmountBd.doubleValue() <= 0) {
                thisOrderPaidLl.setVisibility(View.GONE);
            } else {
                thisOrderPaidLl.setVisibility(View.VISIBLE);
            }

            // The done mark needs both the cleared flag and a positive payable.
            if (orderDetail.isCleared() && payableAmountBd.doubleValue() > 0) {
                allDoneIv.setVisibility(View.VISIBLE);
            } else {
                allDoneIv.setVisibility(View.GONE);
            }

            long notifyDate = orderDetail.getNotifyDate();
            // A saved reminder date is used as is; otherwise the same 30-day default as the field.
            notifyTime = (notifyDate > 0) ? notifyDate : DateUtils.normalizeToDay(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000);
            boolean isNotify = orderDetail.getIsNotify() == 1;

            refundRemindDateTv.setText(DateFormats.DATE_FORMAT.format(notifyTime));
            // Tag "false" around setChecked lets refundRemindListener restyle the views without
            // calling setRemindNotification; the tag returns to "true" so later taps by the user
            // reach the server.
            refundRemindTb.setTag("false");
            if (isNotify) {
                refundRemindTb.setChecked(true);
            } else {
                refundRemindTb.setChecked(false);
            }
            refundRemindTb.setTag("true");

            // The reminder row is hidden when nothing is payable, the balance is zero or less, or
            // the status is "2".
            boolean hideRemind = payableAmountBd.doubleValue() <= 0 || balanceAmountBd.doubleValue() <= 0 || "2".equals(orderStatus);

            if (hideRemind) {
                remindSpace.setVisibility(View.GONE);
                remindLl.setVisibility(View.GONE);
            } else {
                remindSpace.setVisibility(View.VISIBLE);
                remindLl.setVisibility(View.VISIBLE);
            }


            outorderbilldate.setText(DateFormats.DATE_TIME_FORMAT.format(new Date(orderDetail.getOrderDate())));
            orderCreatorTv.setText(orderDetail.getOrderUser());
            TextViewUtil.setTextWithAlignment(remarksContent, orderDetail.getDescription());


            // Second pass over the same goods list, now holding the converted bulk values,
            // building the three display strings for each row.
            for (GoodsinListMesBean.GoodsBean goodsBean : goods) {
                Map<String, String> goodsRow = new HashMap<>();
                String quantity = StringUtils.formatQuantity(goodsBean.getQuantity());
                String price = StringUtils.formatPrice(goodsBean.getPrice());
                int bagSale = goodsBean.getBagSale();
                StringBuilder goodsInfo = new StringBuilder();
                StringBuilder unitInfo = new StringBuilder();
                StringBuilder priceInfo = new StringBuilder();
                // Lines missing a packing quantity or accessory unit, as judged by
                // GoodsItemUtils.anyEmpty, show a single unit; the rest show their packing spec.
                boolean isUnitGoods = GoodsItemUtils.anyEmpty(goodsBean.getPackingQuantity(), goodsBean.getAccessoryUnit());
                if (isUnitGoods) {
                    goodsInfo.append(goodsBean.getGoodsName());
                    if (!android.text.TextUtils.isEmpty(goodsBean.getPrimaryUnit())) {
                        goodsInfo.append("(");
                        goodsInfo.append(goodsBean.getPrimaryUnit());
                        goodsInfo.append(")");
                    }
                    unitInfo.append(price);
                    unitInfo.append(" 元");
                    unitInfo.append(" × ");
                    unitInfo.append(quantity);
                    priceInfo.append("小计: ");
                    // Subtotal multiplies the formatted price by the raw quantity; e.g. price 3
                    // and quantity 4 give 12.
                    priceInfo.append(StringUtils.formatAmount(new BigDecimal(price).multiply(new BigDecimal(goodsBean.getQuantity())).toString()));
                    priceInfo.append(" 元");
                } else {
                    goodsInfo.append(goodsBean.getGoodsName());
                    goodsInfo.append("(");
                    goodsInfo.append(goodsBean.getPackingQuantity());
                    goodsInfo.append(" ");
                    goodsInfo.append(goodsBean.getAccessoryUnit());
                    goodsInfo.append("/");
                    goodsInfo.append(goodsBean.getPrimaryUnit());
                    // A bulk unit appends the package size to the spec, e.g. name(10 a/b × 12 b/c)
                    // for packing 10, bulk 12 and units a, b, c.
                    if (!TextUtils.isEmpty(goodsBean.getBulkUnit())) {
                        goodsInfo.append(" × ");
                        goodsInfo.append(goodsBean.getBulkQuantity());
                        goodsInfo.append(" ");
                        goodsInfo.append(goodsBean.getPrimaryUnit());
                        goodsInfo.append("/");
                        goodsInfo.append(goodsBean.getBulkUnit());
                    }
                    goodsInfo.append(")");

                    // Lines with bagSale 2 show price and quantity per bulk unit, matching the
                    // conversion above; others use the primary unit.
                    if (bagSale == 2) {
                        unitInfo.append(price);
                        unitInfo.append(" 元/");
                        unitInfo.append(goodsBean.getBulkUnit());
                        unitInfo.append(" × ");
                        unitInfo.append(quantity);
                        unitInfo.append(" ");
                        unitInfo.append(goodsBean.getBulkUnit());
                    } else {
                        unitInfo.append(price);
                        unitInfo.append(" 元/");
                        unitInfo.append(goodsBean.getPrimaryUnit());
                        unitInfo.append(" × ");
                        unitInfo.append(quantity);
                        unitInfo.append(" ");
                        unitInfo.append(goodsBean.getPrimaryUnit());
                    }


                    priceInfo.append("小计: ");
                    // Here both factors are the formatted strings.
                    priceInfo.append(StringUtils.formatAmount(new BigDecimal(price).multiply(new BigDecimal(quantity)).toString()));
                    priceInfo.append(" 元");
                }

                goodsRow.put("name", goodsInfo.toString());
                goodsRow.put("inUnit", unitInfo.toString());
                goodsRow.put("price", priceInfo.toString());
                goodsRow.put("batchNumber", goodsBean.getBatchNumber());
                goodsRows.add(goodsRow);

            }

            tvGoodsCategories.setText("商品" + " （" + goods.size() + "）");
            // Maps name, inUnit and price to the three row text views; the getView override adds
            // the batch line.
            adapter = new SimpleAdapter(activityContext, goodsRows, R.layout.adapter_goodsin_goods_list, new String[]{"name",
                    "inUnit", "price"}, new int[]{R.id.goodsoutname,
                    R.id.goodsoutUnit, R.id.goodsoutPrice})
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    // Checked for null so a row layout without this view still renders.
                    TextView batchNumberTv = v.findViewById(R.id.producing_date_tv);
                    if (batchNumberTv != null) {
                        // Reads the goodsRows field, which was replaced before this adapter was
                        // built, so positions match the adapter's data.
                        Map<String, String> rowData = goodsRows.get(position);
                        if (!TextUtils.isEmpty(rowData.get("batchNumber"))) {
                            batchNumberTv.setVisibility(View.VISIBLE);
                            batchNumberTv.setText("生产日期/生产批号：" + rowData.get("batchNumber"));
                        } else {
                            batchNumberTv.setVisibility(View.GONE);
                        }
                    }
                    return v;
                }
            };
            // The adapter is set first so ListViewUtil works on the filled list; the scroll to the
            // top then shows the header after each load.
            goodsitemlistview.setAdapter(adapter);
            ListViewUtil.setListViewHeightByChildren(goodsitemlistview);
            scrollView.smoothScrollTo(0, 0);
        } catch (Exception ex) {
            ToastUtil.showToast(activityContext, "加载失败");
        }

    }

    /**
     * Reads the launch extras and requests the order by groupId and orderId; the reply passes
     * ApiException.checkResponse before reaching showOrderDetail. It is also called after a
     * successful revoke and then re-reads the same extras.
     */
    private void loadOrderDetail() {
        // Tag "true" so the toggle reaches the server once loading is over; showOrderDetail
        // switches it off only around its own setChecked.
        refundRemindTb.setTag("true");
        Intent intent = getIntent();
        fromMessage = intent.getBooleanExtra("isFromMessage", false);
        orderId = intent.getLongExtra("goodsInOrderId", 0);
        // Reset on every load, including the reload after a revoke, so onBackPressed reports only
        // reminder changes made since.
        remindChanged = false;
        try {
            showLoading();

            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("groupId", AppState.groupId);
            paramMap.put("orderId", orderId);

            ApiClient.requestDefault("goodsinorder", "get-in-order-details-by-order-id", paramMap, new CommonOkhttpReqListener() {
                @Override
                public void onError(String error) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(error, activityContext));
                }

                @Override
                public void onSuccess(String data) {
                    dismissLoading();

                    try {
                        Log.d("cj", "response "+data);
                        // An error reply throws ApiException and is shown as a toast; a
                        // JSONException is routed to onError with the default message.
                        ApiException.checkResponse(data,activityContext);
                        showOrderDetail(data);
                    } catch (ApiException e) {
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception ex) {
            // Covers failures while building or sending the request; the generic default message
            // is swapped for a load-specific one.
            dismissLoading();
            String error = ToastUtil.getErrorMessage(ex.getMessage(), activityContext);
            if (error.equals(ToastUtil.defaultErrorMessage)) {
                error = "获取开单数据失败";
            }
            ToastUtil.showToast(activityContext, error);
        }

    }

    /**
     * Prints only when the saved printer is bonded; otherwise it opens the printer connection
     * screen. A failed connect clears the saved connect state, a successful one prints at once.
     */
    private void connectPrinterAndPrint() {
        if (BluetoothUtils.isSavedDeviceBonded()) {
            bluetoothPrinter = new BluetoothPrinter(this, AppState.printerAddress);
            boolean result = bluetoothPrinter.connect();
            if (!result) {
                ToastUtil.showToast(activityContext, "蓝牙打印机连接失败");
                BluetoothPrinter.saveConnectState(this, false);
            } else {
                printReceipt();
            }
        } else {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
            startActivity(new Intent(activityContext, PrintConnectionActivity.class));
        }
    }

    /**
     * Printing starts only from onGranted, so a denial ends with a toast and nothing is printed.
     */
    private void requestBluetoothPermission() {
        requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                connectPrinterAndPrint();
            }

            @Override
            public void onDenied(List<String> deniedList) {
                ToastUtil.showToast(activityContext, "权限被拒绝");
            }
        });
    }

    /**
     * 撤销进货单据
     */
    private void revokeOrder() {
        // The button stays disabled while the request is in flight and is re-enabled on each
        // reply, so repeated taps cannot send a second revoke.
        try {
            revokeBtn.setEnabled(false);

            showLoading();

            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("groupId", AppState.groupId);
            paramMap.put("orderId", orderId);
            // The request always carries status 2 and an empty JSON service context.
            paramMap.put("orderStatus", 2);
            paramMap.put("serviceContext", "{}");

            ApiClient.requestDefault("goodsinorder", "revoke-in-order", paramMap, new CommonOkhttpReqListener() {
                @Override
                public void onError(String error) {
                    // On failure the loading view and confirm dialog are closed and the button
                    // re-enabled before the message is shown.
                    dismissLoading();
                    revokeDialog.dismiss();
                    revokeBtn.setEnabled(true);
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(error, activityContext));
                }

                @Override
                public void onSuccess(String data) {
                    // Loading is left showing on success because loadOrderDetail starts a
                    // new load and dismisses it when that reload ends.
                    revokeBtn.setEnabled(true);
                    try {
                        ApiException.checkResponse(data,activityContext);
                        ToastUtil.showToast(activityContext, "撤销成功");

                        Intent intent = new Intent();
                        // The caller gets RESULT_OK with issuccess; onBackPressed never clears it,
                        // so it is still returned after the reload.
                        intent.putExtra("issuccess", true);
                        setResult(RESULT_OK, intent);

                        loadOrderDetail();

                    } catch (ApiException e) {
                        dismissLoading();
                        // Error code 10 shows the explanatory dialog instead of a toast.
                        if (e.getErrorCode() == 10) {
                            showCannotRevokeDialog();
                        } else {
                            ToastUtil.showToast(activityContext, e.getMessage());
                        }
                    } catch (Exception e) {
                        // Any other exception after the check passes, including one from starting
                        // the reload, ends in a revoke-failed toast.
                        ToastUtil.showToast(activityContext, "撤销失败");
                    }
                }

            });

        } catch (Exception ex) {
            // Setup failures undo the same UI state as onError.
            revokeDialog.dismiss();
            revokeBtn.setEnabled(true);
            dismissLoading();
            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(ex.getMessage(), activityContext, "撤销失败"));
        }
    }

    /**
     * Called before loadOrderDetail in onCreate so the toggle listener is already attached when
     * showOrderDetail restores the saved state.
     */
    private void bindClickListeners() {
        revokeBtn.setOnClickListener(this);
        printBtn.setOnClickListener(this);
        refundRemindDateTv.setOnClickListener(this);
        refundRemindTb.setOnCheckedChangeListener(refundRemindListener);
        refundRemindTv.setOnClickListener(this);
        thisOrderPaidLl.setOnClickListener(this);
    }

    /**
     * Built once on first use and shown again on later calls; OK calls revokeOrder and cancel does
     * nothing.
     */
    private void showRevokeConfirmDialog() {
        if (revokeDialog == null) {
            revokeDialog = new CommonDialog();
            revokeDialog.setContent("确定撤销该进货单？");
            revokeDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    revokeOrder();
                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), revokeDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Single-button notice, also built once; both listeners are empty, so the dialog only informs.
     */
    private void showCannotRevokeDialog() {
        if (cannotRevokeDialog == null) {
            cannotRevokeDialog = new CommonDialog();
            cannotRevokeDialog.setContent("进货单中商品已出售，无法撤销。可先撤销关联的销售单后撤销该进货单");
            cannotRevokeDialog.hideLeftButton();
            cannotRevokeDialog.setRightText("知道了");
            cannotRevokeDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }

                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {

                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), cannotRevokeDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Click handler named in the layout; it goes through onBackPressed so the result rules there
     * still apply.
     */
    public void btnback(View view) {
        onBackPressed();
    }

    /**
     * 打印注入接口，可以重写
     */
    public String printReceipt() {
        // Sends the title first with its own printer commands and resets the buffer, then builds
        // the whole body and sends it in one printText call. An exception is only logged, and the
        // method still returns whatever the buffer holds.
        try {

            receiptBuffer = new StringBuffer();
            ReceiptBuilder builder = new ReceiptBuilder();

            // printSize only changes how the title is sent; the body below is the same for both
            // sizes.
            if (AppState.printSize != 1) {
                builder.appendTitle(AppState.storeName + "进货单据", false, receiptBuffer);
                bluetoothPrinter.sendCommand(4);
                bluetoothPrinter.printText(receiptBuffer.toString());
                bluetoothPrinter.sendCommand(0);
                receiptBuffer = new StringBuffer();
            } else {
                builder.appendLargeTitle(AppState.storeName + "进货单据", false, receiptBuffer);
                bluetoothPrinter.sendCommand(14);
                bluetoothPrinter.sendCommand(15);
                bluetoothPrinter.printText(receiptBuffer.toString());
                receiptBuffer = new StringBuffer();
                bluetoothPrinter.sendCommand(0);
            }


            builder.appendBlankLines(1, receiptBuffer);

            // billDate holds the order date in epoch milliseconds.
            Date date = new Date(printJson.getLong("billDate"));
            builder.appendLine("开单日期:" + DateFormats.DATE_TIME_FORMAT.format(date), receiptBuffer);
            // The creator line uses the current user from AppState, while the screen shows the
            // order's own creator.
            builder.appendLine("开单人:" + AppState.userName, receiptBuffer);
            builder.appendTitle("供应商信息", true, receiptBuffer);
            builder.appendLine("供应商名称:" + printJson.getString("supplierName"), receiptBuffer);

            builder.appendTitle("商品信息", true, receiptBuffer);

            builder.appendGoodsHeader(false, receiptBuffer);

            builder.appendDivider(true, receiptBuffer);

            builder.appendGoods(receiptBuffer, printJson.get("printgoods").toString(), false);

            builder.appendDivider(true, receiptBuffer);

            builder.appendTotal("总金额:" + StringUtils.formatAmount(printJson.getString("totalAmount")) + " 元", receiptBuffer);

            // The settlement section appears only if billAmount, creditAmount or debt was put, and
            // imprestOffset and paid print only inside it. E.g. an order with an offset but zero
            // bill, credit equal to total and zero payable prints neither.
            boolean isQueryCash = (printJson.has("billAmount") || printJson.has("creditAmount") || printJson
                    .has("debt"));
            if (isQueryCash) {
                builder.appendTitle("结账信息", true, receiptBuffer);

                if (printJson.has("imprestOffset")) {
                    builder.appendLine("预付款冲抵:" + StringUtils.formatAmount(printJson.optString("imprestOffset")) + " 元", receiptBuffer);
                }

                if (printJson.has("billAmount")) {
                    builder.appendLine("待付金额:" + StringUtils.formatAmount(printJson.optString("billAmount")) + " 元", receiptBuffer);
                }

                if (printJson.has("creditAmount")) {
                    builder.appendLine("实付:" + StringUtils.formatAmount(printJson.optString("creditAmount")) + " 元", receiptBuffer);
                }
                if (printJson.has("debt")) {
                    builder.appendLine("欠款:" + StringUtils.formatAmount(printJson.optString("debt")) + " 元", receiptBuffer);
                }
                if (printJson.has("paid")) {
                    builder.appendLine("本单已还款:" + StringUtils.formatAmount(printJson.optString("paid")) + " 元", receiptBuffer);
                }
            }
            // Description is printed only when non-empty; a missing key is treated as empty.
            if (!printJson.optString("description").equals("")) {
                builder.appendTitle("备注", true, receiptBuffer);
                builder.appendLine(printJson.getString("description"), receiptBuffer);
            }
            builder.appendTitle("店铺信息", true, receiptBuffer);
            builder.appendLine("店名:" + AppState.storeName, receiptBuffer);
            builder.appendLine("联系方式:" + AppState.storeContactInfo, receiptBuffer);
            builder.appendLine("地址:" + AppState.storeStreetAddress, receiptBuffer);

            builder.appendTitle(getString(R.string.print_tips), false, receiptBuffer);
            // Four blank lines end the receipt after the tips title.
            builder.appendBlankLines(4, receiptBuffer);

            bluetoothPrinter.printText(receiptBuffer.toString());
        } catch (Exception ex) {
            Log.d("cj", "e " + ex.getMessage());
            ex.printStackTrace();
        }

        // Returns the body text only, since the buffer was replaced after the title was sent.
        return receiptBuffer.toString();
    }

    /**
     * Handles only the date picker; a result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_DATE:
                // Keeps the current notifyTime if the picker sent no timelong. While the reminder
                // is on, the new date is sent through a fresh create-notification request.
                notifyTime = data.getLongExtra("timelong", notifyTime);
                refundRemindDateTv.setText(DateFormats.DATE_FORMAT.format(notifyTime));
                if (refundRemindTb.isChecked()) {
                    setRemindNotification(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * RESULT_OK is set here only when opened from the message center with a changed reminder; a
     * result already set by a successful revoke stays in place either way.
     */
    @Override
    public void onBackPressed() {
        if (fromMessage && remindChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.print_btn:
                requestBluetoothPermission();
                break;
            case R.id.refund_remind_date_tv:
                // The picker opens only while the reminder is on, with the current notifyTime and
                // todayLimit passed to it.
                if (refundRemindTb.isChecked()) {
                    intent = new Intent(activityContext, DataTimeSelect.class);
                    intent.putExtra("dateTime", notifyTime);
                    intent.putExtra("todayLimit", true);
                    startActivityForResult(intent, REQUEST_CODE_DATE);
                }
                break;
            case R.id.refund_remind_tv:
                // Info dialog about reminders, built fresh on each tap with one button.
                final CommonDialog dialog = CommonDialog.newInstance();
                dialog.setTitle("提示");
                dialog.setContent("账款到期时，系统将通过“我的消息”" +
                        "和短信渠道给予开单人提醒");
                dialog.setDismissable(false);
                dialog.hideLeftButton();
                DialogUtil.showDialog(((FragmentActivity) activityContext).getSupportFragmentManager(), dialog,
                        CommonDialog.DIALOG_TAG);
                break;
            case R.id.revert_btn:
                // Status "2": opens the goods-in order screen with this order as JSON and
                // finishes, so the copy replaces this screen. The JSON carries the bulk-converted
                // prices and quantities from showOrderDetail.
                if ("2".equals(orderStatus)) {
                    revokeBtn.setEnabled(false);
                    Intent intent2 = new Intent(activityContext, GoodsInorderActivity.class);
                    intent2.putExtra("getgoodsinmes", JsonUtils.toJson(orderDetail));
                    startActivity(intent2);
                    revokeBtn.setEnabled(true);
                    finish();
                } else {
                    BigDecimal balanceAmountBd = new BigDecimal(orderDetail.getBalanceAmount());
                    BigDecimal payableAmountBd = new BigDecimal(orderDetail.getPayableAmount());
                    // A balance below the payable blocks the revoke with a notice; e.g. payable
                    // 100 with balance 60 shows it, while equal values go to the confirm dialog.
                    if (balanceAmountBd.doubleValue() < payableAmountBd.doubleValue()) {
                        //已进行了还款操作，撤销还款单后才可撤销进货单

                        final CommonDialog notifyDialog = new CommonDialog();
                        notifyDialog.setContent("本单已进行了还款操作，撤销还款单后才可撤销进货单");
                        notifyDialog.hideLeftButton();
                        notifyDialog.setListener(new CommonDialog.CommonDialogListener() {
                            @Override
                            public void commonDialogBtnCancelListener(int requestCode, int position) {
                                notifyDialog.dismiss();
                            }

                            @Override
                            public void commonDialogBtnOkListener(int requestCode, int position) {
                                notifyDialog.dismiss();
                            }
                        });
                        DialogUtil.showDialog(getSupportFragmentManager(), notifyDialog, CommonDialog.DIALOG_TAG);
                    } else {
                        showRevokeConfirmDialog();
                    }


                }
                break;
            case R.id.this_order_paid_ll:
                // Opens fund detail for this order; the row is only visible when payable is above
                // zero.
                intent = new Intent(activityContext, FundDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before listeners are attached and before the load fills them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_in_message);
        ButterKnife.bind(this);
        bindClickListeners();
        loadOrderDetail();
    }

    /**
     * 设置或取消待还款提醒
     *
     * @param isSet 是否设置提醒
     */
    private void setRemindNotification(final boolean isSet) {
        // Marked as changed before the request, so even a failed request counts for onBackPressed.
        remindChanged = true;
        Map<String, Object> paramMap = new HashMap<>();
        showLoading();
        String method = "";
        // Creating sends the date, formatted payable amount, supplier and order data; deleting
        // needs only the order id.
        if (isSet) {
            method = "create-notification";
            paramMap.put("groupId", AppState.groupId);
            paramMap.put("notifyDate", notifyTime);
            paramMap.put("amount", StringUtils.formatAmount(orderDetail.getPayableAmount()));
            paramMap.put("orgId", orderDetail.getSupplierId());
            paramMap.put("orgType", 3);
            paramMap.put("orderId", orderDetail.getOrderId());
            paramMap.put("orderType", 0);
            paramMap.put("orderDate", orderDetail.getOrderDate());

        } else {
            method = "delete-notification-by-order-id";
            paramMap.put("orderId", orderId);
        }

        ApiClient.requestDefault("notification", method, paramMap, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(error, activityContext, "设置失败"));
            }

            @Override
            public void onSuccess(String data) {
                dismissLoading();
                try {
                    ApiException.checkResponse(data,activityContext);
                    // After checkResponse passes, success still requires the text SUCCESS
                    // somewhere in the reply.
                    if (data.contains("SUCCESS")) {
                        ToastUtil.showToast(activityContext,"设置成功");
                    } else {
                        ToastUtil.showToast(activityContext,"设置失败");
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    // A parse error goes through onError, which dismisses loading and shows the
                    // message or a default set-failed text.
                    onError(e.getMessage());
                }
            }
        });
    }

}
