/*
 * Shows the detail of one goods-in return order and lets the user print it or revoke it. onCreate
 * binds the views and click listeners, then loadOrderDetail requests the order by the id passed in
 * the intent, and a successful reply goes to bindOrderDetail. bindOrderDetail fills the screen,
 * builds the goods list, and stores returnBean, goodsArray, printJson, amountToPay and orderStatus
 * in fields. The print, revoke and offset actions read those fields later, so they depend on a
 * load having succeeded first. Printing goes from permission request to Bluetooth connect to
 * printReturnReceipt, and revoking goes from a confirm dialog to revokeOrder, which switches the
 * screen to the revoked state.
 */
package com.example.torravel.goodsin.orderreturn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Space;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.basis.supplier.SupplierArrearsActivity;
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
import com.example.torravel.javabean.GoodsinReturnMesBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.user.bluetooth.BluetoothPrinter;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.bluetooth.ReceiptBuilder;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;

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
 * One onClick handles all three views registered in bindClickListeners and dispatches on the view
 * id.
 */
public class GoodsInOrderReturnMesActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.totalAmount)
    TextView totalAmount;
    @Bind(R.id.goodsoutorderll)
    LinearLayout goodsoutorderll;
    @Bind(R.id.goodsitemll)
    LinearLayout goodsitemll;
    @Bind(R.id.goodsitemlistview)
    ListView goodsitemlistview;
    @Bind(R.id.goodsoutordername)
    TextView goodsoutordername;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.revoke_iv)
    ImageView revokeIv;
    @Bind(R.id.revoke_date_tv)
    TextView revokeDateTv;
    private Intent intent;
    // 退单ID
    private long orderId;
    @Bind(R.id.goods_kind_tv)
    TextView goodsKindTv;
    // 单据状态； 默认是正常退单
    private int orderStatus = 1;
    @Bind(R.id.order_revoker_tv)
    TextView orderRevokerTv;
    @Bind(R.id.order_revoke_ll)
    LinearLayout orderRevodeLl;
    @Bind(R.id.actualAmountll)
    LinearLayout actualAmountll;
    @Bind(R.id.order_creator_ll)
    LinearLayout orderCreatorLl;
    @Bind(R.id.revoke_user_ll)
    LinearLayout revokeUserLl;
    @Bind(R.id.order_creator_tv)
    TextView orderCreatorTv;
    @Bind(R.id.means_of_payment_ll)
    LinearLayout meansOfPaymentLl;
    @Bind(R.id.amount_means_space)
    Space amountMeansSpace;
    @Bind(R.id.revoke_space)
    Space revokeSpace;
    @Bind(R.id.revoke_space_2)
    Space revokeSpace2;
    @Bind(R.id.means_of_payment_tv)
    TextView meansOfPaymentTv;
    @Bind(R.id.offset_ll)
    LinearLayout offsetLl;
    @Bind(R.id.offset_tv)
    TextView offsetTv;
    @Bind(R.id.amount_to_pay_tv)
    TextView amountToPayTv;
    @Bind(R.id.amount_to_pay_ll)
    LinearLayout amountToPayLl;
    @Bind(R.id.billDate)
    TextView billDate;
    @Bind(R.id.cancel_btn)
    Button cancelBtn;
    @Bind(R.id.print_btn)
    Button printBtn;

    /**
     * Replaced on every successful load. It maps the four row keys built in bindOrderDetail onto
     * the row layout.
     */
    private SimpleAdapter goodsAdapter;
    private JSONObject printJson;
    /**
     * This is the raw "goods" array from the detail reply, not the converted print copy.
     * revokeOrder strips two keys from it in place and sends it back. optJSONArray leaves it null
     * when the reply has no such array.
     */
    private JSONArray goodsArray;
    /**
     * Parsed from the same reply as the JSONObject in bindOrderDetail. onClick reads supplierId
     * from it when opening arrears.
     */
    private GoodsinReturnMesBean returnBean;
    /**
     * Total amount minus the offset amount, set in bindOrderDetail.
     */
    BigDecimal amountToPay;

    /**
     * Parses the reply twice. The bean supplies the typed fields. The raw JSONObject supplies the
     * goods array, orderStatus, revokeUser and revokeDate. Any exception, such as a non-numeric
     * amount or a null field, ends in the single catch with a "加载失败" toast, and views already set
     * before the failure keep their new values.
     */
    @SuppressLint("SetTextI18n")
    private void bindOrderDetail(String responseJson) {

        try {
            JSONArray newGoodsArray = new JSONArray();
            JSONObject orderJson = new JSONObject(responseJson);
            this.returnBean = JsonUtils.fromJson(responseJson, GoodsinReturnMesBean.class);
            goodsArray = orderJson.optJSONArray("goods");

            this.goodsoutordername.setText(returnBean.getSupplierName());
            // Throws NumberFormatException for a non-numeric total, which the outer catch handles.
            BigDecimal amountTemp = new BigDecimal(returnBean.getTotalAmount());
            this.totalAmount.setText(StringUtils.formatAmount(amountTemp.toString()) + " 元");
            TextViewUtil.setTextWithAlignment(description, this.returnBean.getDescription());
            // billDate arrives as a string of epoch milliseconds.
            Date date = new Date(Long.parseLong(returnBean.getBillDate()));
            this.billDate.setText(DateFormats.dateFormat.format(date));

            // Type 1 shows cash settlement and type 2 shows conversion to prepayment. Any other
            // value leaves the payment method text empty.
            String payType = "";
            if (returnBean.getBillType() == 1) {
                payType = "现金结算";
            } else if (returnBean.getBillType() == 2) {
                payType = "转为预付";
            }

            // 2: 已撤销
            orderStatus = orderJson.optInt("orderStatus");
            // Switches to the revoked layout. This shows the revoke mark, revoker and date, and
            // hides cancel. Print becomes INVISIBLE rather than GONE, so it still holds its space.
            // revokeOrder repeats this block on success, so the two must be changed together.
            if (orderStatus == 2) {
                String revokeUser = orderJson.optString("revokeUser");
                orderRevokerTv.setText(revokeUser);
                long revokeDate = orderJson.optLong("revokeDate");
                revokeDateTv.setText(DateFormats.dateFormat.format(revokeDate));
                revokeIv.setVisibility(View.VISIBLE);
                orderRevodeLl.setVisibility(View.VISIBLE);
                revokeUserLl.setVisibility(View.VISIBLE);
                revokeSpace.setVisibility(View.VISIBLE);
                revokeSpace2.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                // Removes the offset text's compound drawables. The 16dp right padding below then
                // keeps its inset.
                offsetTv.setCompoundDrawables(null, null, null, null);
                // Converts 16dp to pixels for the current display. For example, at density 2.0
                // this is 32px.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                offsetTv.setPadding(0, 0, padding, 0);
                printBtn.setVisibility(View.INVISIBLE);
            } else {
                // Any status other than 2 shows the cancel and print buttons and hides every
                // revoke element.
                cancelBtn.setVisibility(View.VISIBLE);
                revokeIv.setVisibility(View.GONE);
                orderRevodeLl.setVisibility(View.GONE);
                revokeUserLl.setVisibility(View.GONE);
                revokeSpace.setVisibility(View.GONE);
                revokeSpace2.setVisibility(View.GONE);
                printBtn.setVisibility(View.VISIBLE);
            }

            this.meansOfPaymentTv.setText(payType);
            BigDecimal offsetAmount = new BigDecimal(returnBean.getOffsetArrearsAmount());
            // For example, a total of 120.50 with an offset of 20 gives 100.50 still to refund.
            this.amountToPay = amountTemp.subtract(offsetAmount);
            offsetTv.setText(StringUtils.formatAmount(offsetAmount.toString()) + " 元");
            amountToPayTv.setText(StringUtils.formatAmount(amountToPay.toString()) + " 元");
            orderCreatorTv.setText(returnBean.getApplicantName());

            // 不使用欠款冲抵就隐藏冲抵金额和待退金额
            if (offsetAmount.doubleValue() > 0) {
                offsetLl.setVisibility(View.VISIBLE);
                amountMeansSpace.setVisibility(View.VISIBLE);
                amountToPayLl.setVisibility(View.VISIBLE);
            } else {
                offsetLl.setVisibility(View.GONE);
                amountMeansSpace.setVisibility(View.GONE);
                amountToPayLl.setVisibility(View.GONE);
            }

            // 不需要结算就隐藏
            if (Double.parseDouble(returnBean.getTotalAmount()) <= 0 || amountToPay.doubleValue() <= 0) {
                meansOfPaymentLl.setVisibility(View.GONE);
            } else {
                meansOfPaymentLl.setVisibility(View.VISIBLE);
            }

            // 1. 取出对应的list数据
            List<Map<String, Object>> outmes = new ArrayList<Map<String, Object>>();
            // Each goods item yields two outputs: a JSON copy for the printer, collected in
            // newGoodsArray, and a map of display strings for the list row.
            for (int i = 0; i < returnBean.getGoods().size(); i++) {
                GoodsinReturnMesBean.GoodsBean item = returnBean.getGoods().get(i);

                // Round-trips the bean item through JsonUtils, so the print copy carries the
                // bean's serialized field names.
                JSONObject itemJson = new JSONObject(JsonUtils.toJson(item));

                // For bulk-unit items (bagSale 2), the print copy is converted from base units to
                // bulk units. A bulk quantity of 0 is replaced by 1 to avoid dividing by zero,
                // while a negative one is kept.
                if (item.getBagSale() == 2) {
                    if (!TextUtils.isEmpty(item.getBulkQuantity())) {
                        BigDecimal unitRate = new BigDecimal(item.getBulkQuantity());
                        if (unitRate.doubleValue() == 0) {
                            unitRate = new BigDecimal(1);
                        }
                        BigDecimal bulkPrice = new BigDecimal(item.getPrice());
                        BigDecimal quantityBig = new BigDecimal(item.getQuantity());
                        BigDecimal tmpBulkPrice = bulkPrice.multiply(unitRate);
                        // Scale 4 with rounding mode 0 (ROUND_UP, away from zero). For example,
                        // price 2.5, quantity 30 and bulk quantity 12 give price 30.0 and quantity
                        // 2.5000, and quantity 10 over 3 gives 3.3334.
                        BigDecimal transfer = quantityBig.divide(unitRate, 4, 0);
                        itemJson.put("price", tmpBulkPrice);
                        itemJson.put("quantity", transfer);
                    }
                }
                newGoodsArray.put(itemJson);

                Map<String, Object> outorder = new HashMap<String, Object>();
                //商品
                String quantity = item.getQuantity();
                String price = item.getPrice();

                StringBuilder nameBuilder = new StringBuilder();
                StringBuilder unitBuilder = new StringBuilder();
                StringBuilder quantityBuilder = new StringBuilder();
                StringBuilder amountBuilder = new StringBuilder();
                // When anyEmpty holds for packing quantity and accessory unit, the row shows only
                // the primary unit. The price × quantity line then carries no unit labels.
                if (GoodsItemUtils.anyEmpty(item.getPackingQuantity(), item.getAccessoryUnit())) {
                    nameBuilder.append(item.getGoodsName());
                    if (!TextUtils.isEmpty(item.getPrimaryUnit())) {
                        nameBuilder.append("(");
                        nameBuilder.append(item.getPrimaryUnit());
                        nameBuilder.append(")");
                    }

                    // The two strings built from these differ only in that the first passes the
                    // trimmed quantity through formatQuantity.
                    String outDealPrice = StringUtils.formatAmount(price);
                    String outQuantity = StringUtils.trimTrailingZeros(quantity);

                    unitBuilder.append(outDealPrice);
                    unitBuilder.append(" 元");
                    unitBuilder.append(" × ");
                    unitBuilder.append(StringUtils.formatQuantity(outQuantity));

                    quantityBuilder.append(outDealPrice);
                    quantityBuilder.append(" 元");
                    quantityBuilder.append(" × ");
                    quantityBuilder.append(outQuantity);
                } else {
                    // Builds a name shaped like "Name(packing accessoryUnit/primaryUnit × bulkQty
                    // primaryUnit/bulkUnit)". The bulk part is added only when a bulk unit is set.
                    nameBuilder.append(item.getGoodsName());
                    nameBuilder.append("(");
                    nameBuilder.append(StringUtils.formatQuantity(item.getPackingQuantity()));
                    nameBuilder.append(" ");
                    nameBuilder.append(item.getAccessoryUnit());
                    nameBuilder.append("/");
                    nameBuilder.append(item.getPrimaryUnit());
                    if (!TextUtils.isEmpty(item.getBulkUnit())) {
                        nameBuilder.append(" × ");
                        nameBuilder.append(item.getBulkQuantity());
                        nameBuilder.append(" ");
                        nameBuilder.append(item.getPrimaryUnit());
                        nameBuilder.append("/");
                        nameBuilder.append(item.getBulkUnit());
                    }
                    nameBuilder.append(")");


                    // 是否是大包装销售，1基本单位，2大包装单位
                    int bagSale = item.getBagSale();
                    String unitText;
                    // The display conversion uses double arithmetic and an int scale, unlike the
                    // BigDecimal print conversion. For example, quantity "30", price "2.5" and
                    // bulk quantity 12 show as 2.5 units at 30.0 each. A scale of 0 or below falls
                    // back to 1.
                    if (bagSale == 2) {
                        unitText = item.getBulkUnit();
                        int scale = StringUtils.parseIntSafe(item.getBulkQuantity());
                        if (scale <= 0) {
                            scale = 1;
                        }
                        double quantityDouble = StringUtils.parseDoubleSafe(quantity);
                        quantity = String.valueOf(quantityDouble / scale);
                        double priceDouble = StringUtils.parseDoubleSafe(price);
                        price = String.valueOf(priceDouble * scale);
                    } else {
                        unitText = item.getPrimaryUnit();
                    }
                    String inDealPrice = StringUtils.formatAmount(price);
                    String quantityText = StringUtils.formatQuantity(quantity);

                    unitBuilder.append(inDealPrice);
                    unitBuilder.append(" 元/");
                    unitBuilder.append(unitText);
                    unitBuilder.append(" × ");
                    unitBuilder.append(quantityText);
                    unitBuilder.append(" ");
                    unitBuilder.append(unitText);

                    quantityBuilder.append(inDealPrice);
                    quantityBuilder.append(" 元");
                    quantityBuilder.append("/");
                    quantityBuilder.append(unitText);
                    quantityBuilder.append(" × ");
                    quantityBuilder.append(quantityText);
                    quantityBuilder.append(" ");
                    quantityBuilder.append(unitText);
                }
                amountBuilder.append("小计: ");
                // The subtotal reads the bean's original base-unit price and quantity, so the bulk
                // conversion does not affect it. For example, 2.5 × 30 gives 75.0.
                amountBuilder.append(StringUtils.formatAmount(new BigDecimal(item.getPrice()).multiply(new BigDecimal(item.getQuantity())).toString()));
                amountBuilder.append(" 元");

                // These keys must match the from array passed to SimpleAdapter below.
                outorder.put("name", nameBuilder.toString());
                outorder.put("outUnit", unitBuilder.toString());
                outorder.put("outorderquantity", quantityBuilder.toString());
                outorder.put("outorderprice", amountBuilder.toString());
                outmes.add(outorder);
            }
            JSONObject tmpPrint = new JSONObject();
            // printJson is replaced on every successful load. It stays null until the first
            // success, so printReturnReceipt fails into its catch if printing comes before the load.
            printJson = tmpPrint;
            printJson.put("supplierName", returnBean.getSupplierName());
            printJson.put("totalAmount", returnBean.getTotalAmount());
            // Offset and amount to pay are stored only when positive. printReturnReceipt prints
            // its settlement section only when both keys exist.
            if (offsetAmount.doubleValue() > 0) {
                printJson.put("offsetAmount", offsetAmount);
            }
            if (amountToPay.doubleValue() > 0) {
                printJson.put("amountToPay", amountToPay);
            }
            printJson.put("billType", returnBean.getBillType());
            printJson.put("billDate", returnBean.getBillDate());
            // org.json put with a null value removes the key, so a null description leaves no
            // entry.
            printJson.put("description", returnBean.getDescription());
            // The goods are stored as a JSON string, and printReturnReceipt reads them back with
            // toString().
            printJson.put("printgoods", newGoodsArray.toString());
            // Maps the four keys, in order, onto the four TextViews of the row layout.
            goodsAdapter = new SimpleAdapter(GoodsInOrderReturnMesActivity.this, outmes, R.layout.activity_goodsinorderreturnstyle, new String[]{"name", "outUnit", "outorderquantity", "outorderprice"}, new int[]{R.id.goodsoutname, R.id.goodsoutUnit, R.id.outorderquantity, R.id.outorderprice});
            goodsitemlistview.setAdapter(goodsAdapter);
            String countText = "";
            // Shows "商品" alone for an empty list, otherwise the item count, such as "商品(3)".
            if (outmes.size() <= 0) {
                countText = "商品";
            } else {
                countText = "商品(" + outmes.size() + ")";
            }
            goodsKindTv.setText(countText);
            ListViewUtil.setListViewHeightByChildren(goodsitemlistview);  //显示全部ListView关键代码
        } catch (Exception e) {
            ToastUtil.showToast(this.activityContext, "加载失败");
        }

    }


    /**
     * setContentView must run before ButterKnife.bind, and bind before bindClickListeners, because
     * the view fields are null until bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_in_orderreturnmes);
        ButterKnife.bind(this);
        bindClickListeners();
        //初始化信息
        loadOrderDetail();
    }

    /**
     * The id comes from the string extra "goodsInOrderReturnId" parsed as a long. When the extra
     * is absent, the id is 0 and the request is still sent with it.
     */
    private void loadOrderDetail() {
        intent = getIntent();
        orderId = intent.hasExtra("goodsInOrderReturnId") ? Long.parseLong(intent.getExtras().getString("goodsInOrderReturnId")) : 0;
        try {
            showLoading();
            Map<String, Object> param = new HashMap<>();
            param.put("groupId", AppState.groupId);
            param.put("goodsInOrderReturnId", orderId);
            // The reply arrives through the listener. onError only hides loading and toasts, so
            // the screen keeps its layout defaults.
            ApiClient.requestDefault("goodsinorderreturn", "get-goods-in-order-return-detail-by-order-id-v350", param, new CommonOkhttpReqListener(){
                @Override
                public void onError(String errorResponse) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorResponse, activityContext));
                }

                @Override
                public void onSuccess(String response) {
                    dismissLoading();
                    try {
                        // When checkResponse throws ApiException, its message is toasted and
                        // nothing is bound.
                        ApiException.checkResponse(response, activityContext);
                        bindOrderDetail(response);
                    } catch (ApiException e){
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        // Routes JSON failures through onError with the default message, so they
                        // look the same as network errors.
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception e){
            dismissLoading();
            String errStr = ToastUtil.getErrorMessage(e.getMessage(), activityContext);
            if (errStr.equals(ToastUtil.defaultErrorMessage)){
                errStr = "获取开单数据失败";
            }
            ToastUtil.showToast(activityContext, errStr);
        }

    }

    /**
     * A new printer is created by each print in connectAndPrint, which printReturnReceipt then
     * writes to.
     */
    private BluetoothPrinter printer = null;
    /**
     * Holds receipt text between sends. printReturnReceipt starts a fresh buffer after flushing
     * the title.
     */
    private StringBuffer printBuffer = null;

    private void bindClickListeners() {
        offsetLl.setOnClickListener(this);
        printBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    /**
     * Prints only when the saved printer is bonded. Otherwise it opens PrintConnectionActivity for
     * pairing. A failed connect records a disconnected state through saveConnectState and prints
     * nothing.
     */
    private void connectAndPrint() {
        if(BluetoothUtils.isSavedDeviceBonded()){
            printer = new BluetoothPrinter(this, AppState.printerAddress);
            if(!printer.connect()){
                ToastUtil.showToast(this.activityContext,"蓝牙打印机连接失败");
                BluetoothPrinter.saveConnectState(GoodsInOrderReturnMesActivity.this,false);
            }else{
                printReturnReceipt();
            }
        }else{
            ToastUtil.showToast(this.activityContext,"未连接蓝牙打印机");
            Intent printIntent = new Intent(this.activityContext, PrintConnectionActivity.class);
            startActivity(printIntent);
        }
    }

    /**
     * Public with a single View parameter, the signature Android requires for a layout onClick
     * handler. It ends the screen through onBackPressed.
     */
    public void btnback(View view) {
        this.onBackPressed();

    }
    /**
     * The location permissions in BluetoothUtils.LOCATION_PERMISSIONS must be granted before
     * connectAndPrint runs. A denial only shows a toast.
     */
    private void requestBluetoothAndPrint() {
        BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                connectAndPrint();
            }
            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(activityContext,"权限被拒绝");
            }
        });
    }

    /**
     * The title is flushed on its own, between printer commands and followed by command 0 in both
     * branches. The rest of the receipt is then collected and sent in one printText. Any
     * exception, such as printJson still being null or a missing key, is only logged, and the
     * method returns the current buffer text, which connectAndPrint ignores.
     */
    public String printReturnReceipt() {
        try {
            printBuffer = new StringBuffer();
            ReceiptBuilder builder = new ReceiptBuilder();
            boolean isLarge = false;
            //商铺名称
            if(AppState.printSize != 1) {
                builder.appendTitle(AppState.storeName + "进货退货单据",isLarge, printBuffer);
                printer.sendCommand(4);
                printer.printText(printBuffer.toString());
                printer.sendCommand(0);
                // Resetting the buffer keeps the title from being printed a second time with the
                // body.
                printBuffer = new StringBuffer();
            }else{
                builder.appendLargeTitle(AppState.storeName + "进货退货单据",isLarge, printBuffer);
                printer.sendCommand(14);
                printer.sendCommand(15);
                printer.printText(printBuffer.toString());
                printBuffer = new StringBuffer();
                printer.sendCommand(0);
            }

            //基本信息
            builder.appendBlankLines(1, printBuffer);
            // getLong also accepts the numeric string stored from the bean.
            Date billDateTemp = new Date(printJson.getLong("billDate"));
            builder.appendLine("开单日期:" + DateFormats.dateFormat.format(billDateTemp), printBuffer);
            // The opener printed is the current user from AppState, not the applicant name shown
            // on screen.
            builder.appendLine("开单人:" + AppState.userName, printBuffer);
            //供应商信息
            builder.appendTitle("供应商信息", true, printBuffer);
            builder.appendLine("供应商名称:" + printJson.getString("supplierName"), printBuffer);
            //商品信息
            builder.appendTitle("商品信息", true, printBuffer);
            builder.appendDivider(true, printBuffer);
            builder.appendDivider(true, printBuffer);
            // Receives the converted goods as the JSON string built in bindOrderDetail, with the
            // bulk price and quantity already applied.
            builder.appendGoods(printBuffer, printJson.get("printgoods").toString(), false);
            builder.appendDivider(true, printBuffer);
            builder.appendTotal("退货总金额:" + StringUtils.formatAmount(printJson.getString("totalAmount")) + " 元", printBuffer);
            // Printed only when both offset and amount to pay were positive at load time. Here any
            // billType other than 1 prints as conversion to prepayment, while the screen shows it
            // as empty.
            if (printJson.has("offsetAmount") && printJson.has("amountToPay")) {
                builder.appendTitle("结账信息", true, printBuffer);
                builder.appendLine("冲抵应付款:" + StringUtils.formatAmount(printJson.get("offsetAmount").toString()) + " 元", printBuffer);
                builder.appendLine("待退金额:" + StringUtils.formatAmount(printJson.get("amountToPay").toString()) + " 元", printBuffer);
                builder.appendLine("结算方式:" + (printJson.getInt("billType") == 1 ? "现金结算" : "转为预付"), printBuffer);
            }
            // optString gives an empty string for a missing key, so a null description skips the
            // remarks section.
            if (!TextUtils.isEmpty(printJson.optString("description"))) {
                builder.appendTitle("备注", true, printBuffer);
                builder.appendLine(printJson.getString("description"), printBuffer);
            }
            //店铺信息
            builder.appendTitle("店铺信息", true, printBuffer);
            builder.appendLine("店名:" + AppState.storeName, printBuffer);
            builder.appendLine("联系方式:" + AppState.storeContactInfo, printBuffer);
            builder.appendLine("地址:" + AppState.storeStreetAddress, printBuffer);
            builder.appendTitle(getString(R.string.print_tips),false, printBuffer);
            builder.appendBlankLines(4, printBuffer);
            printer.printText(printBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printBuffer.toString();
    }

    /**
     * Confirming calls revokeOrder. The cancel button dismisses the dialog.
     */
    private void showCancelDialog(){
        final CommonDialog cancelDialog = CommonDialog.newInstance();
        cancelDialog.setTitle("提示");
        cancelDialog.setContent(getString(R.string.goods_in_order_calcel_alert));
        cancelDialog.setListener(new CommonDialog.CommonDialogListener() {
            @Override
            public void commonDialogBtnCancelListener(int requestCode, int position) {
                cancelDialog.dismiss();
            }

            @Override
            public void commonDialogBtnOkListener(int requestCode, int position) {
                revokeOrder();
            }
        });
        DialogUtil.showDialog(getSupportFragmentManager(),cancelDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Ends the screen directly, without a result unless revokeOrder has already set one.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
                // 欠款结算
           case R.id.offset_ll:
                // Opens supplier arrears only for status 1, passing from=2 with the supplier and
                // order ids. Revoked or unknown statuses do nothing.
                if (orderStatus == 1) {
                    Intent arrearIntent = new Intent(activityContext, SupplierArrearsActivity.class);
                    arrearIntent.putExtra("from", 2);
                    arrearIntent.putExtra("supplierId", returnBean.getSupplierId());
                    arrearIntent.putExtra("orderId", orderId);
                    startActivity(arrearIntent);
                }
                break;
            case R.id.cancel_btn:
                showCancelDialog();
                break;
            case R.id.print_btn:
                requestBluetoothAndPrint();
                break;
        }
    }

    /**
     * Sends the order id and goods to the revoke action and disables the cancel button until a
     * reply comes, so a second request cannot start meanwhile. Each failure path re-enables it,
     * and success hides it.
     */
    private void revokeOrder() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("goodsInOrderReturnId", orderId);

        // Removes goodsInPrice and categoryName from each item of the stored array itself. The
        // removal is not undone on failure, so a retry sends the already stripped items.
        if (goodsArray != null && goodsArray.length() > 0) {
            for (int i = 0; i < goodsArray.length(); i++) {
                JSONObject item = goodsArray.optJSONObject(i);
                if (item != null) {
                    if (item.has("goodsInPrice")) {
                        item.remove("goodsInPrice");
                    }
                    if (item.has("categoryName")) {
                        item.remove("categoryName");
                    }
                }
            }
        }
        // When no goods array was loaded, null is sent under "goods".
        params.put("goods", goodsArray);

        showLoading();
        cancelBtn.setEnabled(false);
        ApiClient.requestDefault("goodsinorderreturn", "revoke-goods-in-order-return", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMsg) {
                dismissLoading();
                cancelBtn.setEnabled(true);
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(errorMsg, activityContext, "撤销失败"));
            }

            @Override
            public void onSuccess(String responseJSON) {
                dismissLoading();
                try {
                    cancelBtn.setEnabled(true);
                    ApiException.checkResponse(responseJSON, activityContext);
                    JSONObject checkRespJson = new JSONObject(responseJSON);
                    String result = checkRespJson.optString("result");
                    // Any result other than "SUCCESS" goes to onError with an empty message, which
                    // shows the "撤销失败" default through getErrorMessageOrDefault.
                    if ("SUCCESS".equals(result)) {
                        // Marks the order revoked locally, which also stops the offset row from
                        // opening arrears. The revoke date and revoker come from the device clock
                        // and the current user, not from the server.
                        orderStatus = 2;
                        revokeIv.setVisibility(View.VISIBLE);
                        orderRevodeLl.setVisibility(View.VISIBLE);
                        revokeUserLl.setVisibility(View.VISIBLE);
                        revokeSpace.setVisibility(View.VISIBLE);
                        revokeSpace2.setVisibility(View.VISIBLE);
                        revokeDateTv.setText(DateFormats.dateFormat.format(System.currentTimeMillis()));
                        orderRevokerTv.setText(AppState.userName);
                        cancelBtn.setVisibility(View.GONE);
                        offsetTv.setCompoundDrawables(null, null, null, null);
                        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                        offsetTv.setPadding(0, 0, padding, 0);
                        printBtn.setVisibility(View.INVISIBLE);
                        // Reports RESULT_OK to the calling screen once a revoke succeeds.
                        setResult(RESULT_OK);
                    } else {
                        onError("");
                    }
                } catch (ApiException e) {
                    // The insufficient-balance message gets a one-button explanatory dialog with a
                    // "好的" button. Other API errors are toasted.
                    if ("账户余额不足，无法撤销".equals(e.getMessage())) {
                        CommonDialog dialog = new CommonDialog();
                        dialog.setContent(getString(R.string.goods_in_order_not_calcelable_alert));
                        dialog.hideRightButton();
                        dialog.setLeftText("好的");
                        DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
                    } else {
                        ToastUtil.showToast(activityContext, e.getMessage());
                    }
                    cancelBtn.setEnabled(true);
                } catch (Exception e) {
                    // Other exceptions, such as a reply that is not JSON, go to onError with their
                    // message.
                    onError(e.getMessage());
                }
            }
        });
    }
}
