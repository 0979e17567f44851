/*
 * Shows an order saved offline on the device, lets the user delete it from local storage, and
 * prints it as a sales slip on a bonded Bluetooth printer. onCreate reads the order from the
 * launching Intent's "offLineGoodsOutOrder" extra, turns its goods JSON into row maps for a
 * SimpleAdapter, and fills the amount, settlement, date, points and note views. The order field
 * set there is then used by the delete dialog and by printOrder. printOrder also reads the
 * settlement label shown in spinnerbillType, so it depends on onCreate having filled that view.
 * Printing runs as permission request, then bond check, then printOrder building a PrintBuilder
 * for PrintIntentService.
 */
package com.example.torravel.goodsout.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.kingnew.YellowStatusBarActivity;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.service.PrintIntentService;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.torravel.dian.OffLineCustomer;
import me.torravel.dian.OffLineGoodsOutOrder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Covers the many setText calls below that build display text by string concatenation.
 */
@SuppressLint("SetTextI18n")
public class OffLineGoodsOutMessageActivity extends YellowStatusBarActivity implements View.OnClickListener {
    /**
     * Assigned only in onCreate from the Intent extra, and left null when the extra is absent.
     */
    private OffLineGoodsOutOrder offLineGoodsOutOrder;
    private SimpleAdapter goodsAdapter;
    /**
     * One map per goods line with keys "name", "outUnit", "price" and, only when the line has one,
     * "batchNumber"; getView relies on that key being absent to hide the batch row.
     */
    private List<Map<String, String>> goodsList = new ArrayList<>();

    @Bind(R.id.id_btnback)
    Button idBtnback;

    @Bind(R.id.goodsitemselect)
    TextView goodsitemselect;
    @Bind(R.id.goodsitemlistview)
    ListView goodsitemlistview;

    @Bind(R.id.billTypell)
    LinearLayout billTypell; //结算方式 item
    @Bind(R.id.spinnerbillType)
    TextView spinnerbillType;   //结算方式
    @Bind(R.id.actualAmount)
    TextView actualAmount;  //实付金额
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.description)
    TextView description;  //备注


    @Bind(R.id.outorderbilldate)
    TextView outorderbilldate; //开单日期
    @Bind(R.id.outorderpeople)
    TextView outorderpeople;  //开单人

    @Bind(R.id.actualAmountll)
    LinearLayout actualAmountll; //实收金额item
    @Bind(R.id.giveChangeAmountll)
    LinearLayout giveChangeAmountll; //找零金额item
    @Bind(R.id.giveChangeAmount)
    TextView giveChangeAmount;  //找零金额

    @Bind(R.id.customer_integral_ll)
    LinearLayout customerIntegralLl;//客户积分item
    @Bind(R.id.customer_integral_tv)
    TextView customerIntegralTv;//客户积分
    @Bind(R.id.description_ll)
    LinearLayout descriptionLl;//备注

    @Bind(R.id.totalAmount)
    TextView totalAmount;   //合计金额
    @Bind(R.id.discountAmount)
    TextView discountAmount;  //优惠金额
    @Bind(R.id.topayAmount)
    TextView topayAmount; //待收金额
    @Bind(R.id.billAmount)
    TextView billAmount;

    @Bind(R.id.printgoodsoutbtn)
    Button printgoodsoutbtn;   //打印单据
    @Bind(R.id.goodsitemchexiao)
    Button goodsitemchexiao;  //单据撤销

    @Bind(R.id.customeruser)
    TextView customeruser;

    @Bind(R.id.testchexiaoimg)
    ImageView testchexiaoimg;

    /**
     * Prints only when the saved printer is bonded; otherwise it shows a toast and opens
     * PrintConnectionActivity so a printer can be chosen.
     */
    private void printIfPrinterBonded() {
        if (BluetoothUtils.isSavedDeviceBonded()) {
            printOrder();
        } else {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
            startActivity(new Intent(activityContext, PrintConnectionActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_goodsoutmessage);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; initview then relies on these fields being set.
        ButterKnife.bind(this);

        initview();

        // Every exit path reaches the finally block that dismisses this loading indicator,
        // including the early return and any exception.
        showLoading();
        Intent intent = getIntent();
        try {
            // A wrong extra type throws ClassCastException here, which the catch below turns into
            // a failure toast.
            offLineGoodsOutOrder = (OffLineGoodsOutOrder) intent.getSerializableExtra("offLineGoodsOutOrder");
            if (offLineGoodsOutOrder == null) {
                // Returning here leaves every view with its layout default.
                return;
            }
            //客户名
            customeruser.setText(offLineGoodsOutOrder.getCustomerName());

            String goodsStr = offLineGoodsOutOrder.getGoods();
            if (!TextUtils.isEmpty(goodsStr)) {
                // Malformed JSON throws here; any rows added before the failure stay in goodsList,
                // but the adapter is never attached, so no goods are shown.
                JSONArray goodsJA = new JSONArray(goodsStr);
                for (int i = 0; i < goodsJA.length(); i++) {
                    JSONObject goodsJO = goodsJA.getJSONObject(i);
                    String goodsName = goodsJO.optString("goodsName");
                    String price = goodsJO.optString("price");
                    String qty = goodsJO.optString("quantity");
                    String accessoryQty = goodsJO.optString("packingQuantity");
                    String unit = goodsJO.optString("primaryUnit");
                    String accessoryUnit = goodsJO.optString("accessoryUnit");
                    String bulkUnit = goodsJO.optString("bulkUnit");
                    String bulkQuantity = goodsJO.optString("bulkQuantity");
                    String batchNumber = goodsJO.optString("batchNumber");

                    // The primary unit is kept for any bagSale value other than 1 or 2.
                    String goodsOutUnit = unit; //出库单位
                    int bagSale = goodsJO.optInt("bagSale", 0); //0正常出售；1：辅包出售；2：中包出售
                    switch (bagSale) {
                        case 1: //1：辅包出售
                            goodsOutUnit = accessoryUnit;
                            break;
                        case 2: //2：中包出售
                            goodsOutUnit = bulkUnit;
                            break;
                    }

                    Map<String, String> param = new ArrayMap<>();
                    StringBuilder goodsNameSB = new StringBuilder(goodsName);
                    // Package branch, taken only when both packing quantity and accessory unit are
                    // present. Example: price "2.5", quantity "4", bagSale 1, accessory unit "box"
                    // gives outUnit "2.5 元/box × 4 box" and subtotal 2.5 × 4 = 10 via BigDecimal.
                    // An empty price or non-numeric quantity makes BigDecimal throw, and the whole
                    // screen falls into the catch.
                    if (!TextUtils.isEmpty(accessoryQty) && !TextUtils.isEmpty(accessoryUnit)) {
                        String accessoryQuantity = StringUtils.formatQuantity(qty);
                        param.put("outUnit", price + " 元/" + goodsOutUnit + " × " + accessoryQuantity + " " + goodsOutUnit);
                        param.put("price", "小计: " + StringUtils.formatMoney((new BigDecimal(price).multiply(new BigDecimal(accessoryQuantity))).toString()) + " 元");
                        // Appends the pack size to the name, e.g. packing quantity 10, accessory
                        // unit "bag", unit "kg" gives "name(10 bag/kg)".
                        goodsNameSB.append("(").append(StringUtils.formatQuantity(accessoryQty)).append(" ").append(accessoryUnit).append("/").append(unit);
                        if (!TextUtils.isEmpty(bulkUnit)) { //小包装单位
                            // bulkQuantity is appended as stored, without formatQuantity.
                            goodsNameSB.append(" × ").append(bulkQuantity).append(" ").append(unit).append("/").append(bulkUnit);
                        }
                        goodsNameSB.append(")");
                    } else {
                        String goodsQuantity = StringUtils.formatQuantity(qty);
                        // Without pack data no unit is shown here. Example: price "3", quantity
                        // "2" gives "3 元 × 2" and subtotal 6.
                        param.put("outUnit", price + " 元 × " + goodsQuantity);
                        param.put("price", "小计: " + StringUtils.formatMoney((new BigDecimal(price).multiply(new BigDecimal(goodsQuantity))).toString()) + " 元");
                        if (!TextUtils.isEmpty(unit))
                            goodsNameSB.append("(").append(unit).append(")");
                    }
                    param.put("name", goodsNameSB.toString());
                    // The key is left out rather than stored empty when there is no batch number.
                    if (!TextUtils.isEmpty(batchNumber))
                        param.put("batchNumber", "生产日期/生产批号：" + batchNumber);
                    goodsList.add(param);
                }
            }
            // The header shows the line count, e.g. "(3)", and is cleared when there are no lines.
            if (!ListUtils.isEmpty(goodsList))
                goodsitemselect.setText("(" + goodsList.size() + ")");
            else
                goodsitemselect.setText("");
            // Keys and view ids pair by position, so the i-th key fills the i-th view.
            goodsAdapter = new SimpleAdapter(activityContext, goodsList, R.layout.activity_goodsoutaddliststyle,
                    new String[]{"name", "outUnit", "price", "batchNumber"},
                    new int[]{R.id.goodsoutname, R.id.goodsoutUnit, R.id.goodsoutPrice, R.id.batch_number_tv}) {
                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // Rows are recycled, so visibility is set in both branches; otherwise a reused
                    // row would keep the previous row's state.
                    View view = super.getView(position, convertView, parent);
                    String batchNumber = goodsList.get(position).get("batchNumber");
                    TextView batchNumberTv = view.findViewById(R.id.batch_number_tv);
                    if (TextUtils.isEmpty(batchNumber)) {
                        batchNumberTv.setVisibility(View.GONE);
                    } else {
                        batchNumberTv.setVisibility(View.VISIBLE);
                    }
                    return view;
                }
            };
            goodsitemlistview.setAdapter(goodsAdapter);
            ListViewUtil.setListViewHeightByChildren(goodsitemlistview);

            //合计金额
            totalAmount.setText(StringUtils.formatMoney(offLineGoodsOutOrder.getTotalAmount())
                    + " 元");
            //优惠金额
            discountAmount.setText(StringUtils.formatMoney(offLineGoodsOutOrder.getDiscountAmount())
                    + " 元");
            //待收金额
            topayAmount.setText(StringUtils.formatMoney(offLineGoodsOutOrder.getBillAmount()) + " 元");

            // Maps codes "1" to "3" to labels; any other code is shown as the raw code. Code "2"
            // keeps both cash and change rows visible, and code "3" hides them.
            String billTypeStr = offLineGoodsOutOrder.getBillType();
            if (!TextUtils.isEmpty(billTypeStr)) {
                switch (billTypeStr) {
                    case "1":
                        billTypeStr = "现金结算";
                        break;
                    case "2":
                        billTypeStr = "部分赊账";
                        //显示现金和赊账
                        break;
                    case "3":
                        billTypeStr = "全部赊账";
                        actualAmountll.setVisibility(View.GONE);//隐藏实收金额
                        giveChangeAmountll.setVisibility(View.GONE);//隐藏找零金额
                        break;
                }
            }
            // printOrder later prints this view's text as the settlement method.
            spinnerbillType.setText(billTypeStr);
            //实际金额
            actualAmount.setText(StringUtils.formatMoney(offLineGoodsOutOrder
                    .getActualAmount()) + " 元");
            // 找零金额
            giveChangeAmount.setText(StringUtils.formatMoney(offLineGoodsOutOrder
                    .getGiveChangeAmount()) + " 元");

            //备注
            description.setText(offLineGoodsOutOrder.getDescription());
            //开单人

            outorderpeople.setText(offLineGoodsOutOrder.getOrderCreater());
            //开单日期

            String billDateStr = offLineGoodsOutOrder.getBillDate();
            // Only 10-character values are treated as second timestamps: appending "000"
            // multiplies by 1000 to get milliseconds. Other lengths are shown unchanged, and a
            // non-numeric 10-character value throws into the catch.
            if (!TextUtils.isEmpty(billDateStr) && billDateStr.length() == 10) {
                //10位秒级时间戳，拼接3个0转为毫秒后再格式化
                billDateStr = DateFormats.dateFormat.format(Double.parseDouble(billDateStr + "000"));
            }
            outorderbilldate.setText(billDateStr);

            //滚动到顶部
            scrollView.smoothScrollTo(0, 0);

            //客户积分
            if (offLineGoodsOutOrder.getPointAmount() > 0) {
                // The points row is shown only for a positive point amount and hidden otherwise.
                customerIntegralLl.setVisibility(View.VISIBLE);
                customerIntegralTv.setText(offLineGoodsOutOrder.getPointAmount() + " 积分");
            } else {
                customerIntegralLl.setVisibility(View.GONE);
            }

            //备注
            if (TextUtils.isEmpty(offLineGoodsOutOrder.getDescription())) {
                descriptionLl.setVisibility(View.GONE);
            } else {
                descriptionLl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Views filled before the failure keep their values; later ones stay at defaults.
            ToastUtil.showToast(activityContext, "获取离线开单详情失败");
        } finally {
            dismissLoading();
        }
    }

    /**
     * Must run after ButterKnife.bind, since these fields are null until binding.
     */
    private void initview() {
        idBtnback.setOnClickListener(this);
        printgoodsoutbtn.setOnClickListener(this);
        goodsitemchexiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                onBackPressed();
                break;
            // Deletion happens only after the user confirms in the dialog; cancel just closes it.
            case R.id.goodsitemchexiao: {
                final CommonDialog dialog = new CommonDialog();
                dialog.setTitle("提示");
                dialog.setContent("确定删除该单据？");
                dialog.setListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void commonDialogBtnCancelListener(int requestCode, int position) {
                        dialog.dismiss();
                    }

                    @Override
                    public void commonDialogBtnOkListener(int requestCode, int position) {
                        // The button is disabled around the local delete. RESULT_OK then tells the
                        // launching activity the order was removed, and the screen closes.
                        goodsitemchexiao.setEnabled(false);
                        LocalDataManager.getInstance(activityContext).deleteOffLineGoodsOutOrder(offLineGoodsOutOrder);
                        goodsitemchexiao.setEnabled(true);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                // The dialog is shown through the fragment manager under CommonDialog.TAG.
                DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.TAG);
                break;
            }
            case R.id.printgoodsoutbtn:
                requestPrintPermission();
                break;
        }
    }

    private void requestPrintPermission() {
        // Printing starts only from onGranted; on denial a toast is shown and nothing is printed.
        BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                printIfPrinterBonded();
            }

            @Override
            public void onDenied(List<String> deniedList) {
                ToastUtil.showToast(activityContext, "权限被拒绝");
            }
        });
    }

    /**
     * Builds the slip top to bottom: title, date and creator, customer block, goods, totals,
     * settlement, signature, note, store info. It then queues the slip for printing. Any exception
     * is only logged, so a failed print shows no message.
     */
    public void printOrder() {
        try {
            PrintIntentService.PrintBuilder builder = new PrintIntentService.PrintBuilder();
            // The customer is looked up by the order's customer id. A null result throws at
            // getScreenName below, which lands in the logging catch.
            OffLineCustomer offLineCustomer = LocalDataManager.getInstance(activityContext).findOffLineCustomer(offLineGoodsOutOrder.getCustomerId());
            if (AppState.printSize != 1)
                builder.addFeedLines(4)
                        .addText(AppState.storeName + "销售单据", false).flushText()
                        .addFeedLines(0);
            else {
                builder.addFeedLines(14)
                        .addFeedLines(15)
                        .addBoldText(AppState.storeName + "销售单据", false).flushText()
                        .addFeedLines(0);
            }
            builder.addSpacing(1);

            // The bill date is taken as seconds and multiplied by 1000. Unlike onCreate, no length
            // check is made, so a non-numeric value aborts the print.
            Date billDate = new Date(Long.parseLong(offLineGoodsOutOrder.getBillDate()) * 1000);
            // The printed creator comes from AppState.userName, not from the order's creator shown
            // on screen.
            builder.addTextLine("开单日期:" + DateFormats.dateFormat.format(billDate))
                    .addTextLine("开单人:" + AppState.userName);

            builder.addText("客户信息", true);
            // When containsLsOrAm matches the screen name, only the generic-customer line is
            // printed, with no name, ID or address.
            if (ListViewUtil.containsLsOrAm(offLineCustomer.getScreenName())) {
                builder.addTextLine("普通客户");
            } else {
                if (ListViewUtil.containsLsOrAm(offLineCustomer.getScreenName())) {
                    builder.addTextLine("客户名:" + offLineCustomer.getCustomerName());
                } else {
                    // Prints name and screen name side by side, the latter labelled as phone
                    // number.
                    builder.addRow("客户名:" + offLineCustomer.getCustomerName(), "手机号:" + offLineCustomer.getScreenName());
                }
                builder.addTextLine("身份证号:" + offLineCustomer.getIdCardNo())
                        .addTextLine("地址:" + offLineCustomer.getAddress());
            }

            // The raw goods JSON string is passed to addGoods, with underline set before and after
            // the goods block.
            builder.addText("商品信息", true)
                    .setBold(false)
                    .setUnderline(true)
                    .addGoods(offLineGoodsOutOrder.getGoods(), true)
                    .setUnderline(true)
                    .addRightText("合计金额:" + StringUtils.formatMoney(offLineGoodsOutOrder.getTotalAmount()) + " 元")
                    .addText("结账信息", true);

            // The discount line appears only for a positive amount, but the offset line appears
            // for any nonzero value, negative included.
            if (StringUtils.toDouble(offLineGoodsOutOrder.getDiscountAmount()) > 0) { //有优惠金额
                builder.addTextLine("优惠金额:" + StringUtils.formatMoney(offLineGoodsOutOrder.getDiscountAmount()) + " 元");
            }
            if (StringUtils.toDouble(offLineGoodsOutOrder.getOffsetAmount()) != 0) { //有用余额抵扣的优惠
                builder.addTextLine("用余额冲抵:" + StringUtils.formatMoney(offLineGoodsOutOrder.getOffsetAmount()) + " 元");
            }
            if (StringUtils.toDouble(offLineGoodsOutOrder.getDiscountAmount()) > 0
                    || StringUtils.toDouble(offLineGoodsOutOrder.getOffsetAmount()) != 0) { //待收金额
                // Amount due is billAmount minus offsetAmount as doubles, e.g. 100 − 20 = 80. It
                // is concatenated with "" to give formatMoney a string.
                builder.addTextLine("待付金额:" + StringUtils.formatMoney((StringUtils.toDouble(offLineGoodsOutOrder.getBillAmount()) - StringUtils.toDouble(offLineGoodsOutOrder.getOffsetAmount())) + "") + " 元");
            }
            if (offLineGoodsOutOrder.getPointAmount() > 0) { //客户积分
                builder.addTextLine("客户积分:" + offLineGoodsOutOrder.getPointAmount() + " 积分");
            }
            //结算方式
            if ((StringUtils.toDouble(offLineGoodsOutOrder.getBillAmount()) - StringUtils.toDouble(offLineGoodsOutOrder.getOffsetAmount())) > 0) {
                // Printed only when something is still due. Because onCreate maps only codes 1 to
                // 3, code "4" prints as the raw code here.
                builder.addTextLine("结算方式:" + spinnerbillType.getText());
            }
            String billTypeStr = offLineGoodsOutOrder.getBillType();
            if ((StringUtils.toDouble(offLineGoodsOutOrder.getBillAmount()) - StringUtils.toDouble(offLineGoodsOutOrder.getOffsetAmount())) > 0) {
                // A null bill type throws in this String switch and aborts the print. Code "3" and
                // unknown codes print no payment row. The credit amount is printed without
                // formatMoney.
                switch (billTypeStr) {
                    case "1": //现金结算
                        builder.addRow("实收现金:" + StringUtils.formatMoney(offLineGoodsOutOrder.getActualAmount()) + " 元", "找零:" + StringUtils.formatMoney(offLineGoodsOutOrder.getGiveChangeAmount()) + " 元");
                        break;
                    case "4": //扫码收款
                        builder.addTextLine("实收:" + StringUtils.formatMoney(offLineGoodsOutOrder.getActualAmount()) + " 元")
                                .addText("(实收金额供参考，实际以扫码收款的支付信息为准)", false);
                        break;
                    case "2": //客户欠款(部分赊账)
                        builder.addRow("实收现金:" + StringUtils.formatMoney(offLineGoodsOutOrder.getActualAmount()) + " 元"
                                , "赊账:" + offLineGoodsOutOrder.getCreditAmount() + " 元");
                        break;
                }
            }
            builder.setUnderline(true)
                    .addTextLine("上述商品清单所涉及的商品及数量，本人已提货签收");
            // Signature lines are printed for every type except cash "1"; printSize 0 splits them
            // over two lines.
            if (!"1".equals(billTypeStr)) {
                if (AppState.printSize != 0)
                    builder.addTextLine("本人确认以上交易  客户签名:");
                else
                    builder.addTextLine("本人确认以上交易")
                            .addTextLine("客户签名:");
            }
            if (!TextUtils.isEmpty(offLineGoodsOutOrder.getDescription())) {
                builder.addText("备注", true)
                        .addTextLine(offLineGoodsOutOrder.getDescription());
            }
            // Store details come from AppState; addSize(4) and flushText close the buffer before
            // the builder is handed on.
            builder.addText("店铺信息", true)
                    .addTextLine("店名:" + AppState.storeName)
                    .addTextLine("联系方式:" + AppState.storeContactInfo)
                    .addTextLine("地址:" + AppState.storeStreetAddress)
                    .addText("谢谢惠顾！", false)
                    .addText(getString(R.string.print_tips), false)
                    .addSize(4).flushText();

            // The finished builder goes to PrintIntentService, which does the actual printing.
            PrintIntentService.startPrint(activityContext, builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
