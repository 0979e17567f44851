/*
 * Shows one pre-sale order fetched from the server by the id passed in the launching intent, and
 * lets the user edit it, revoke it, turn it into a sale, or print it on a Bluetooth printer.
 * onCreate binds views, registers with EventBus and calls loadOrderDetail. On success,
 * loadOrderDetail stores the parsed response in orderDetail and renders it through showOrderDetail
 * and updateStatusView. The edit, revoke, sale and print actions all read orderDetail, so they
 * depend on a load having finished. Printing also copies amounts from the rendered TextViews. A
 * successful revoke sets revoked, and onBackPressed reports it to the caller as RESULT_OK.
 */
package com.example.torravel.presell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.goodsout.order.GoodsoutorderActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.PreSellOrderDetailBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myadapter.GoodsOutListAdapter3;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.service.PrintIntentService;
import com.example.kingnew.presell.PresellActivity;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.timearea.DateFormats;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.torravel.dian.GoodsItemBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresellDetailActivity extends BaseActivity {
    @Bind(R.id.testchexiaoimg)
    ImageView testchexiaoimg;
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.customeruser)
    TextView customeruser;
    @Bind(R.id.totalAmount)
    TextView totalAmount;
    @Bind(R.id.discountAmount)
    TextView discountAmount;
    @Bind(R.id.topay_amount_tv)
    TextView topayAmountTv;
    @Bind(R.id.description_tv2)
    TextView descriptionTv2;
    @Bind(R.id.description_ll)
    LinearLayout descriptionLl;
    @Bind(R.id.amount_payable_tv)
    TextView amountPayableTv;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.outorderpeople)
    TextView outorderpeople;
    @Bind(R.id.outorderbilldate)
    TextView outorderbilldate;
    @Bind(R.id.revoke_user)
    TextView revokeUser;
    @Bind(R.id.revoke_date)
    TextView revokeDate;
    @Bind(R.id.goodsitemselect)
    TextView goodsitemselect;
    @Bind(R.id.printgoodsoutbtn)
    Button printgoodsoutbtn;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.operate_ll)
    LinearLayout operateLl;
    @Bind(R.id.revoke_user_ll)
    LinearLayout revokeUserLl;
    @Bind(R.id.revoke_date_ll)
    LinearLayout revokeDateLl;
    @Bind(R.id.goodsitemlistview)
    ListView goodsitemlistview;
    @Bind(R.id.revoke_space)
    Space revokeSpace;
    @Bind(R.id.down_payment_tv)
    TextView downPaymentTv;
    @Bind(R.id.final_payment_tv)
    TextView finalPaymentTv;
    @Bind(R.id.revoke_btn)
    TextView revokeBtn;
    @Bind(R.id.sale_btn)
    TextView saleBtn;
    @Bind(R.id.edit_btn)
    TextView editBtn;
    @Bind(R.id.AmountBalance_Layout)
    LinearLayout AmountBalanceLayout;
    /**
     * Read once from the "presellId" intent extra; it is the only request parameter used to load
     * the order and one of two parameters used to revoke it.
     */
    private String presellId;
    /**
     * The last successfully parsed server response. It is replaced on every reload, and
     * updateStatusView writes the new status back into it.
     */
    private PreSellOrderDetailBean orderDetail;
    /**
     * Set only after the server confirms a revoke with code 200; onBackPressed turns it into
     * RESULT_OK.
     */
    private boolean revoked;
    /**
     * Created lazily on the first revoke attempt and reused afterwards, so its OK listener is
     * attached only once.
     */
    private CommonDialog revokeDialog;

    /**
     * Launches for a result, so the caller's onActivityResult sees RESULT_OK only when the order
     * was revoked here.
     */
    public static void start(Activity activity, int requestCode, String presellId) {
        Intent intent = new Intent(activity, PresellDetailActivity.class);
        intent.putExtra("presellId", presellId);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_presell_detail);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Registered before the first load so a PRE_SELL_UPDATE event posted while this screen is
        // alive triggers a reload; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        bindClickListeners();
        readPresellIdAndLoad();
    }

    @Override
    protected void onDestroy() {
        // Paired with the register in onCreate so EventBus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any event whose message equals PRE_SELL_UPDATE re-runs loadOrderDetail, which re-renders the
     * whole screen; all other messages are ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (event.getMsg().equals(MessageCollectUtil.PRE_SELL_UPDATE)) {
            loadOrderDetail();
        }
    }

    private void bindClickListeners() {
        // The activity itself is the listener for all five buttons; onClick dispatches on the view
        // id.
        idBtnback.setOnClickListener(this);
        printgoodsoutbtn.setOnClickListener(this);
        revokeBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        saleBtn.setOnClickListener(this);
    }

    private void readPresellIdAndLoad() {
        presellId = getIntent().getStringExtra("presellId");
        loadOrderDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                onBackPressed();
                break;
            case R.id.printgoodsoutbtn:
                requestPrintPermission();
                break;
            case R.id.edit_btn:
                editOrder();
                break;
            case R.id.revoke_btn:
                showRevokeConfirm();
                break;
            case R.id.sale_btn:
                startSaleOrder();
                break;
        }
    }

    private void editOrder() {
        // Unless AppState.isOwner is set, the order can only be edited when its operator
        // id, as a string, equals the current account name.
        String operatorUserId = String.valueOf(orderDetail.getData().getOperatorUserId());
        if (!AppState.isOwner && !operatorUserId.equals(AppState.userId)) {
            ToastUtil.showAppToast("店员只能编辑自己开的单据");
            return;
        }
        // Opens the pre-sale editor in edit mode. It passes the order id, the date, the raw data
        // bean, a rebuilt customer and item list, and a JSON snapshot of the order under
        // "copyOrder".
        Intent intent = new Intent(activityContext, PresellActivity.class);
        intent.putExtra("presellId", presellId);
        intent.putExtra("isEdit", true);
        // presellDate is in seconds. The 1000L makes the product a long, so 1,700,000,000 s
        // becomes 1,700,000,000,000 ms without int overflow.
        intent.putExtra("outorderbilldatelong", orderDetail.getData().getPresellDate() * 1000L);
        PreSellOrderDetailBean.DataBean orderItem = orderDetail.getData();
        intent.putExtra("PreSellOrderDetailBeanData", orderItem);
        JSONObject copyOrder = new JSONObject();
        try {
            CustomerListBean customerObject = toCustomerListBean(orderItem);
            ArrayList<GoodsItemBean> selectedList = new ArrayList<>();
            JSONArray goodsArray = new JSONArray();
            // The inner catch means a bad goods item stops the loop but not the method. The
            // customer fields are still written and goodsArray keeps the items added before the
            // failure.
            try {
                for (PreSellOrderDetailBean.DataBean.GoodsItemsBean selectedItem : orderDetail.getData().getGoodsItems()) {
                    // Each item is converted by serialising it to JSON and parsing it as
                    // GoodsItemBean, so only fields with matching names carry over.
                    GoodsItemBean goodsItemBean = JsonUtils.fromJson(JsonUtils.toJson(selectedItem), GoodsItemBean.class);
                    selectedList.add(goodsItemBean);
                    JSONObject jsonObject = new JSONObject(JsonUtils.toJson(selectedItem));
                    // Every copied goods entry is tagged with type "1", the same value
                    // showOrderDetail sets on the beans themselves.
                    jsonObject.put("type", "1");
                    goodsArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Some values go under two keys: the customer name under storeUserName and
            // customerName, and the account under accountval and goodsOutAccount.
            copyOrder.put("storeUserName",customerObject.getCustomerName());
            copyOrder.put("customerName", customerObject.getCustomerName());
            copyOrder.put("customerId", customerObject.getCustomerId());
            copyOrder.put("screenName", customerObject.getScreenName());
            copyOrder.put("accountval", customerObject.getAccount());
            copyOrder.put("goodsOutAccount", customerObject.getAccount());
            copyOrder.put("address", customerObject.getAddress());
            copyOrder.put("customermessage", JsonUtils.toJson(customerObject));
            copyOrder.put("idCardNo", customerObject.getIdCardNo());
            copyOrder.put("goods", goodsArray);

            intent.putExtra("customerListBean", customerObject);
            intent.putExtra("selectedList",selectedList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Added even if a JSONException was caught above; in that case it holds only the keys
        // written before the failure, and at worst it is "{}".
        intent.putExtra("copyOrder", copyOrder.toString());

        startActivity(intent);
    }

    private void loadOrderDetail() {
        // A LinkedHashMap keeps the parameters in insertion order when the request is built.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("presellId", presellId);
        // Each callback path dismisses this loading indicator before handling the response.
        showLoading();
        ApiClient.requestDefault("goodsoutorder", "get-presell-order-by-order-id", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                dismissLoading();
                ToastUtil.showErrorToast(error);
            }

            @Override
            public void onSuccess(String response) {
                dismissLoading();
                try {
                    // Outcomes are checked in order. checkResponse may throw an ApiException,
                    // whose message is toasted. Code 200 renders the order. Any other code toasts
                    // the server message when it is non-empty, and otherwise falls to onError("")
                    // with an empty error text.
                    ApiException.checkResponse(response);
                    orderDetail = JsonUtils.fromJson(response, PreSellOrderDetailBean.class);
                    if (orderDetail != null) {
                        if (orderDetail.getCode() == 200) {
                            showOrderDetail(orderDetail);
                        } else if (!TextUtils.isEmpty(orderDetail.getMessage())) {
                            ToastUtil.showAppToast(orderDetail.getMessage());
                        } else onError("");
                    } else onError("");
                } catch (ApiException e) {
                    ToastUtil.showAppToast(e.getMessage());
                } catch (JSONException je) {
                    // JSON and other exceptions go through onError, which calls dismissLoading
                    // again and shows the exception message as an error toast.
                    onError(je.getMessage());
                } catch (Exception e) {
                    onError(e.getMessage());
                }

            }
        });
    }

    private void requestPrintPermission() {
        // Printing needs the Bluetooth-related location permissions first; the printer check runs
        // only from onGranted.
        BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                checkBluetoothAndPrint();
            }

            @Override
            public void onDenied(List<String> deniedList) {
                ToastUtil.showToast(activityContext,"权限被拒绝");
            }
        });
    }

    private void checkBluetoothAndPrint() {
        // With no bonded saved printer, it opens the connection screen instead of printing.
        // Nothing here resumes the print afterwards, so the user has to tap print again.
        if (!BluetoothUtils.isSavedDeviceBonded()) {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
            startActivity(new Intent(activityContext, PrintConnectionActivity.class));
        } else {
            printPresellOrder();
        }
    }

    private void revokeOrder() {
        showLoading();
        // The button is disabled while the request is in flight so repeated taps don't send
        // duplicate revokes; both callbacks enable it again.
        revokeBtn.setEnabled(false);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("presellId", presellId);
        //0 撤销；2已出库
        map.put("presellOrderStatus", 0);
        ApiClient.requestDefault("goodsoutorder", "revoke-presell", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                dismissLoading();
                revokeBtn.setEnabled(true);
                ToastUtil.showErrorToast(error);
            }

            @Override
            public void onSuccess(String response) {
                dismissLoading();
                revokeBtn.setEnabled(true);
                try {
                    ApiException.checkResponse(response);
                    JSONObject resUser = new JSONObject(response);
                    int code = resUser.optInt("code");
                    String message = resUser.optString("message");
                    if (code == 200) {
                        ToastUtil.showAppToast("撤销成功");
                        // The new status is read from the response's top level. optInt returns 0
                        // when the key is absent, and updateStatusView shows 0 as revoked.
                        int orderStatus = resUser.optInt("orderStatus");
                        updateStatusView(orderStatus);
                        // Set only in the code-200 branch, so an error response or exception
                        // leaves the caller's result unchanged.
                        revoked = true;
                    } else {
                        ToastUtil.showAppToast(message);
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException je) {
                    onError(je.getMessage());
                }
            }
        });
    }

    /**
     * Status chooses the display. 0 shows the revoked seal and revoke rows and hides the actions.
     * 2 shows the sold seal and hides the revoke rows and actions. Any other value, e.g. 1, hides
     * the seal and revoke rows and shows the action bar and print button.
     */
    private void updateStatusView(int orderStatus) {
        //根据单据状态切换印章图片，并显示或隐藏撤销信息和操作按钮
        orderDetail.getData().setOrderStatus(orderStatus);
        int imgId = R.drawable.yichexiao;
        int showOperate = View.GONE;
        int showImg = View.VISIBLE;
        int showRevoke = View.VISIBLE;
        switch (orderStatus) {
            case 0:
                break;
            case 2:
                imgId = R.drawable.ic_seal_sold;
                showRevoke = View.GONE;
                break;
            default:
                showImg = View.GONE;
                showRevoke = View.GONE;
                showOperate = View.VISIBLE;
        }
        // The three flags are applied together, so each status sets every affected view, not just
        // the ones it changes.
        testchexiaoimg.setImageResource(imgId);
        testchexiaoimg.setVisibility(showImg);
        revokeSpace.setVisibility(showRevoke);
        revokeDateLl.setVisibility(showRevoke);
        revokeUserLl.setVisibility(showRevoke);
        operateLl.setVisibility(showOperate);
        printgoodsoutbtn.setVisibility(showOperate);
    }

    private void showRevokeConfirm() {
        String operatorUserId = String.valueOf(orderDetail.getData().getOperatorUserId());
        // This uses the same clerk rule as editOrder. Without isOwner, only the operator
        // who opened the order may revoke it.
        if (!AppState.isOwner && !operatorUserId.equals(AppState.userId)) {
            ToastUtil.showAppToast("店员只能撤销自己开的单据");
            return;
        }
        // The dialog's OK button is the only path to revokeOrder; cancel does nothing.
        if (revokeDialog == null) {
            revokeDialog = new CommonDialog();
            revokeDialog.setContent("确定撤销该销售单？");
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

    private void startSaleOrder() {
        // pageFlag 2 opens the goods-out screen with the customer and this pre-sale order attached
        // as extras.
        Intent intent = new Intent(activityContext, GoodsoutorderActivity.class);
        intent.putExtra("pageFlag", 2);
        intent.putExtra("customerListBean", toCustomerListBean(this.orderDetail.getData()));
        intent.putExtra("PreSellOrderDetailBean", this.orderDetail.getData());
        for (PreSellOrderDetailBean.DataBean.GoodsItemsBean itemsBean : this.orderDetail.getData().getGoodsItems()) {
            // Each item is looked up in the local goods database by itemId. Its category decides
            // whether the batch number survives.
            GoodsItemBean goodsItemBean = LocalDataManager.getInstance(activityContext).getGoodsByItemId(itemsBean.getItemId());
            //只有农药商品且开启批次号时才保留批次号
            itemsBean.setBatchNumber(
                    (!(GoodsItemUtils.hasNongyao(goodsItemBean.getCategoryName(), goodsItemBean.getCategoryDescription()) && StoreUtils.isSpecialProvince()) ? "" : itemsBean.getBatchNumber())
            );
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // With no successful revoke no result is set here, so the caller receives the default
        // result.
        if (revoked) setResult(RESULT_OK);
        super.onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    private void showOrderDetail(PreSellOrderDetailBean orderDetail) {
        try {
            PreSellOrderDetailBean.DataBean item = orderDetail.getData();
            // The status views are set first, so they are updated even if a later field throws.
            updateStatusView(item.getOrderStatus());
            Map<String, String> map;
            List<Map<String, String>> goodsItems = new ArrayList<>();
            for (PreSellOrderDetailBean.DataBean.GoodsItemsBean goodsItem : item.getGoodsItems()) {
                map = new HashMap<>();
                String price = StringUtils.formatPrice(String.valueOf(goodsItem.getPrice()));
                StringBuilder goodsName = new StringBuilder();
                StringBuilder pricedQuantity = new StringBuilder();
                StringBuilder totalPrice = new StringBuilder();
                String primaryUnit = "";
                // Items missing a packing quantity or accessory unit use the simple format, e.g.
                // "Name(bag)" and "12.5 元 × 3". The rest use the packaged format with a chosen
                // sale unit.
                if (GoodsItemUtils.anyEmpty(goodsItem.getPackingQuantity(), goodsItem.getAccessoryUnit())) {
                    String quantity = StringUtils.formatQuantity(goodsItem.getQuantity());
                    goodsName.append(goodsItem.getGoodsName());
                    if (!TextUtils.isEmpty(goodsItem.getPrimaryUnit()))
                        goodsName.append("(").append(goodsItem.getPrimaryUnit()).append(")");
                    pricedQuantity.append(price)
                            .append(" 元")
                            .append(" × ")
                            .append(quantity);
                    //小计
                    totalPrice.append("小计: ")
                            .append(StringUtils.formatAmountString(new BigDecimal(price).multiply(new BigDecimal(quantity)).toString()))
                            .append(" 元");
                } else {
                    String quantity = StringUtils.formatQuantity(goodsItem.getQuantity());
                    // bagSale picks the unit the quantity is counted in: 0 primary, 1 accessory, 2
                    // bulk, and any other value primary.
                    switch (goodsItem.getBagSale()) {
                        case 0:
                            primaryUnit = goodsItem.getPrimaryUnit();
                            break;
                        case 1:
                            primaryUnit = goodsItem.getAccessoryUnit();
                            break;
                        case 2:
                            primaryUnit = goodsItem.getBulkUnit();
                            break;
                        default:
                            primaryUnit = goodsItem.getPrimaryUnit();
                    }
                    // With packing 20, accessory "kg", primary "bag", bulk quantity 10 and bulk
                    // unit "box", the name becomes "Name(20 kg/bag × 10 bag/box)"; the bulk part
                    // is left out when the bulk unit is empty.
                    goodsName.append(goodsItem.getGoodsName())
                            .append("(")
                            .append(StringUtils.formatQuantity(goodsItem.getPackingQuantity()))
                            .append(" ")
                            .append(goodsItem.getAccessoryUnit())
                            .append("/")
                            .append(goodsItem.getPrimaryUnit());
                    if (!TextUtils.isEmpty(goodsItem.getBulkUnit()))
                        goodsName.append(" × ")
                                .append(goodsItem.getBulkQuantity())
                                .append(" ")
                                .append(goodsItem.getPrimaryUnit())
                                .append("/")
                                .append(goodsItem.getBulkUnit());
                    goodsName.append(")");
                    // Both price and quantity carry the chosen unit, e.g. "30 元/bag × 5 bag".
                    pricedQuantity.append(price)
                            .append(" 元")
                            .append("/")
                            .append(primaryUnit)
                            .append(" × ")
                            .append(quantity)
                            .append(" ")
                            .append(primaryUnit);
                    //小计
                    totalPrice.append("小计: ")
                            .append(StringUtils.formatAmountString(new BigDecimal(price).multiply(new BigDecimal(quantity)).toString()))
                            .append(" 元");
                }
                // primaryUnit stays "" in the simple branch, and a null unit from the getters is
                // normalised to "".
                if (TextUtils.isEmpty(primaryUnit)) primaryUnit = "";
                // The sale unit and type "1" are written onto the bean itself, so later
                // serialisation in edit, sale and print includes them.
                goodsItem.setOutUnit(primaryUnit);
                goodsItem.setType("1");
                map.put("name", goodsName.toString());
                map.put("outUnit", pricedQuantity.toString());
                map.put("price", totalPrice.toString());
                goodsItems.add(map);
            }
            GoodsOutListAdapter3 adapter = new GoodsOutListAdapter3(activityContext, goodsItems);
            goodsitemlistview.setAdapter(adapter);
            // Sized to all its children so every row shows inside the scroll view rather than in a
            // nested scrolling list.
            ListViewUtil.setListViewHeightByChildren(goodsitemlistview);
            goodsitemselect.setText("(" + goodsItems.size() + " )");

            customeruser.setText(item.getCustomerName());
            totalAmount.setText(StringUtils.formatAmount(item.getTotalAmount()) + " 元");
            discountAmount.setText(StringUtils.formatAmount(item.getDiscountAmount()) + " 元");
            // Amount payable is computed here as total minus discount, e.g. 100 − 15 = 85. It is
            // separate from the server's payableAmount shown below.
            amountPayableTv.setText(StringUtils.formatAmount(item.getTotalAmount() - item.getDiscountAmount()) + " 元");

            int themeColor;
            // The deposit is highlighted in the theme colour only when it is positive; zero or
            // negative uses the plain text colour.
            if (item.getDepositAmount() > 0)
                themeColor = getResources().getColor(R.color.the_theme_color);
            else themeColor = getResources().getColor(R.color.textcolor_333);
            topayAmountTv.setText(StringUtils.formatAmount(item.getPayableAmount()) + " 元");
            downPaymentTv.setTextColor(themeColor);
            downPaymentTv.setText(StringUtils.formatAmount(item.getDepositAmount()) + " 元");
            finalPaymentTv.setText(StringUtils.formatAmount(item.getFinalAmount()) + " 元");

            description.setText(item.getDescription());
            outorderpeople.setText(item.getOperatorUserName());
            // Dates arrive in seconds and are converted to milliseconds for the formatter.
            outorderbilldate.setText(DateFormats.DATE_TIME_FORMAT.format(item.getPresellDate() * 1000L));
            revokeUser.setText(item.getRevokeUserName());
            // The revoke date is formatted whatever the status; its row is visible only when
            // updateStatusView gets status 0.
            revokeDate.setText(DateFormats.DATE_TIME_FORMAT.format( item.getRevokeDate() * 1000L));
        } catch (Exception e) {
            ToastUtil.showErrorToast(e.getMessage());
        }
    }


    /**
     * Copies the customer fields from the order into a CustomerListBean, turning the numeric
     * customer id into a String; edit and sale both pass this bean on.
     */
    private CustomerListBean toCustomerListBean(PreSellOrderDetailBean.DataBean dataBean) {
        CustomerListBean listBean = new CustomerListBean();
        listBean.setCustomerId(String.valueOf(dataBean.getCustomerId()));
        listBean.setCustomerName(dataBean.getCustomerName());
        listBean.setScreenName(dataBean.getScreenName());
        listBean.setAccount(dataBean.getAccount());
        listBean.setAddress(dataBean.getAddress());
        listBean.setIdCardNo(dataBean.getIdCardNo());
        return listBean;
    }

    /**
     * 打印
     */
    public void printPresellOrder() {
        try {
            // Builds the receipt step by step on one PrintBuilder and hands it to
            // PrintIntentService at the end.
            PrintIntentService.PrintBuilder printBuilder = new PrintIntentService.PrintBuilder();
            PreSellOrderDetailBean.DataBean item = this.orderDetail.getData();
            //单据标题
            if (AppState.printSize != 1) {
                printBuilder.addFeedLines(4)
                        .addText(AppState.storeName + "预售单据", false)
                        .flushText()
                        .addFeedLines(0);
            } else {
                printBuilder.addFeedLines(14)
                        .addFeedLines(15)
                        .addText(AppState.storeName + "预售单据", false)
                        .flushText()
                        .addFeedLines(0);
            }
            //单据主体
            printBuilder.addSpacing(1);
            // Amounts further down are copied from the TextViews, so the receipt prints exactly
            // what showOrderDetail rendered, including the " 元" suffix.
            printBuilder.addTextLine("开单时间:" + DateFormats.DATE_TIME_FORMAT.format( item.getPresellDate() * 1000L))
                    .addTextLine("开单人:" + item.getOperatorUserName());

            printBuilder.addText("客户信息", true);
            // When containsLsOrAm is true for screenName, only the customer name is printed;
            // otherwise name and phone share one row.
            if (ListViewUtil.containsLsOrAm(item.getScreenName()))
                printBuilder.addTextLine("客户名:" + item.getCustomerName());
            else printBuilder.addRow("客户名:" + item.getCustomerName(), "手机号:" + item.getScreenName());
            printBuilder.addTextLine("地址:" + item.getAddress());
            //商品信息
            printBuilder.addText("商品信息", true)
                    .setBold(false)
                    .setUnderline(true)
                    .addGoods(JsonUtils.toJson(item.getGoodsItems()), true)
                    .setUnderline(true)
                    .addRightText("合计金额:" + totalAmount.getText());
            //结账信息
            printBuilder.addText("结账信息", true);
            printBuilder.addTextLine("优惠金额:" + discountAmount.getText());
            printBuilder.addTextLine("应付金额:" + amountPayableTv.getText());
            printBuilder.addTextLine("定金:" + downPaymentTv.getText());
            printBuilder.addTextLine("待收尾款:" + finalPaymentTv.getText());
            //备注
            if (!TextUtils.isEmpty(description.getText()))
                printBuilder.addText("备注", true)
                        .addTextLine(description.getText().toString());
            printBuilder.addText("", false);
            //农药提示
            printBuilder.addText(getString(R.string.pesticide_attention), false);

            //店铺信息
            printBuilder.addText("店铺信息", true)
                    .addTextLine("店名:" + AppState.storeName)
                    .addTextLine("联系方式:" + AppState.storeContactInfo)
                    .addTextLine("地址:" + AppState.storeStreetAddress)
                    .addText("谢谢惠顾！", false)
                    .addText(getString(R.string.print_tips), false)
                    .addSize(4)
                    .flushText();

            // Printing is started only after the whole builder has been assembled without an
            // exception.
            PrintIntentService.startPrint(activityContext, printBuilder);
        } catch (Exception e) {
            // Any failure while building is only logged and the loading indicator is dismissed; no
            // toast is shown.
            e.printStackTrace();
            dismissLoading();
        }
    }
}
