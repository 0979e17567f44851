/*
 * Shows one customer's sales over a time range. The activity reads the customer, the range and a
 * summary bean from the intent that started it, asks the server for the customer's sales detail,
 * and fills a header of totals above a list of sold goods. Pulling down repeats the same request.
 * onCreate builds the list and header before reading extras, because readIntentExtras starts the
 * load at once and its callback writes into those header views. The print label asks for location
 * permissions, checks for a bonded Bluetooth printer, and then formats the last loaded result into
 * a receipt for the print service.
 */
package com.example.torravel.report.operationstate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.activity.PermissionCallback;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.CustomerDetailSalesInformationBean;
import com.example.torravel.javabean.UserSalesStatementListBean;
import com.example.kingnew.myadapter.CustomerSalesDetailAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.service.PrintIntentService;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.user.print.PrintConnectionActivity;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.timearea.DateFormats;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户销售详情
 */
public class CustomerSalesDetailActivity extends BaseActivity {

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.print_tv)
    TextView printTv;
    @Bind(R.id.action_bar)
    RelativeLayout actionBar;

    @Bind(R.id.refresh_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.customer_sales_list_rv)
    RecyclerView customerSalesListRv;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;

    private TextView customerNameTv;
    private TextView salesDateTv;
    private TextView salesTotalTv;
    private TextView profitTv;
    private TextView salesCountTv;

    /**
     * Label beside the balance figure; after each load its text and colour switch between balance
     * and debt.
     */
    private TextView accountValHintTv;

    private TextView accountValTv;

    /**
     * Summary passed in by the caller; only its screen name and address are used, on the printed
     * receipt.
     */
    private UserSalesStatementListBean.CustomerSalesRankBean salesRankBean;
    /**
     * Range bounds default to 0 when the extra is absent; they are sent to the server and
     * formatted for both the header and the receipt.
     */
    private long startTime;
    private long endTime;
    private long customerId;

    /**
     * Resolved once in readIntentExtras and reused on every load to colour the balance row.
     */
    private int grayTextColor;
    private int darkTextColor;
    private int themeColor;
    private CustomerSalesDetailAdapter salesAdapter;
    /**
     * Last successful response, set in onSuccess; printSalesDetail reads it for the customer name,
     * goods, count, total and arrears.
     */
    private CustomerDetailSalesInformationBean salesInfoBean;

    /**
     * Printing goes ahead only after the location permissions listed in BluetoothUtils are
     * granted; if they are denied, a toast appears and nothing is printed.
     */
    private void requestPrint() {
        BaseActivity.requestPermissions(BluetoothUtils.LOCATION_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                printIfPrinterBonded();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(activityContext, "权限被拒绝");
            }
        });
    }

    /**
     * Without a bonded saved printer, the user is sent to the printer connection screen and
     * nothing is printed, so print has to be tapped again afterwards.
     */
    private void printIfPrinterBonded() {
        //判断是否连接了蓝牙打印机
        if (BluetoothUtils.isSavedDeviceBonded()) {
            printSalesDetail();
        } else {
            ToastUtil.showToast(activityContext, "未连接蓝牙打印机");
            startActivity(new Intent(activityContext, PrintConnectionActivity.class));
        }
    }

    /**
     * Missing extras leave customerId, startTime and endTime at 0 and salesRankBean null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        salesRankBean = (UserSalesStatementListBean.CustomerSalesRankBean) intent.getSerializableExtra("CustomerSalesRankBean");
        customerId = intent.getLongExtra("customerId", 0L);
        startTime = intent.getLongExtra("startTime", 0L);
        endTime = intent.getLongExtra("endTime", 0L);
        Resources resources = getResources();
        grayTextColor = resources.getColor(R.color.gray_textcolor_66);
        darkTextColor = resources.getColor(R.color.textcolor_333);
        themeColor = resources.getColor(R.color.the_theme_color);

        // The first load passes false, so the loading indicator is shown; the header views it
        // fills already exist because initListView ran before this.
        loadDetail(false);
    }

    private void initListView() {
        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list itself can no longer scroll up, so
                // pulling in the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, customerSalesListRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passes true so the loading indicator does not appear on top of the pull header.
                loadDetail(true);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        customerSalesListRv.setLayoutManager(linearLayoutManager);
        customerSalesListRv.setItemAnimator(new DefaultItemAnimator());

        // The header is inflated with the list as parent, which gives it layout params, but it is
        // not attached; the adapter places it above the goods rows.
        View headerView = LayoutInflater.from(activityContext).inflate(R.layout.layout_header_customer_sales_detail, customerSalesListRv, false);
        customerNameTv = (TextView) headerView.findViewById(R.id.customer_name_tv);
        salesDateTv = (TextView) headerView.findViewById(R.id.customer_sales_detail_date_tv);
        salesTotalTv = (TextView) headerView.findViewById(R.id.customer_profile_tv);
        profitTv = (TextView) headerView.findViewById(R.id.customer_profit_tv);
        salesCountTv = (TextView) headerView.findViewById(R.id.customer_sales_count_tv);
        accountValTv = (TextView) headerView.findViewById(R.id.customer_accountval_tv);
        accountValHintTv = (TextView) headerView.findViewById(R.id.customer_accountval_hint_tv);

        salesAdapter = new CustomerSalesDetailAdapter();
        salesAdapter.addHeaderView(headerView);
        customerSalesListRv.setAdapter(salesAdapter);
    }

    /**
     * Builds the receipt in order: title, print time and operator, customer block, date range,
     * goods table, count and total, arrears or balance line, store block and footer. It then hands
     * the receipt to the print service.
     */
    private void printSalesDetail() {
        showLoading();

        PrintIntentService.PrintBuilder builder = new PrintIntentService.PrintBuilder();
        // printSize 1 uses a different command pair and title style for the heading; any other
        // value uses the centred-text variant.
        if (AppState.printSize != 1) {
            builder.addFeedLines(4).addText(AppState.storeName + "销售明细单据", false).flushText().addFeedLines(0);
        } else {
            builder.addFeedLines(14).addFeedLines(15).addBoldText(AppState.storeName + "销售明细单据", false).flushText().addFeedLines(0);
        }
        builder.addSpacing(1);
        builder.addTextLine("打印时间:" + DateFormats.dateTimeFormat.format(System.currentTimeMillis()));
        builder.addTextLine("操作人:" + AppState.userName);

        builder.addText("客户信息", true);
        builder.addTextLine("客户名:" + salesInfoBean.getCustomerName());
        builder.addTextLine("手机号:" + salesRankBean.getScreenName());
        builder.addTextLine("地址:" + (TextUtils.isEmpty(salesRankBean.getAddressSearch()) ? "" : salesRankBean.getAddressSearch()));

        builder.addText("销售明细", true);
        builder.addTextLine("统计时间:" + DateFormats.dateFormat.format(startTime) + " 至 " + DateFormats.dateFormat.format(endTime));
        builder.addNewLine();
        builder.addDivider();

        // Each goods row is turned into a JSON object for addGoods. The unit price is derived as
        // total over quantity, for example 30.0 over 4.0 gives 7.5, and a zero quantity gives a
        // price of 0 instead of a division by zero.
        JSONArray salesGoodsArray = new JSONArray();
        try {
            for (CustomerDetailSalesInformationBean.CustomerSalesGoodsBean bean : salesInfoBean.getGoodsList()) {
                JSONObject goodsObj = new JSONObject();
                String accessoryUnit = bean.getAccessoryUnit();
                String outUnit = bean.getPrimaryUnit();
                String packingQuantity = bean.getPackingQuantity();
                String primaryUnit = bean.getPrimaryUnit();
                double quantity = Double.parseDouble(bean.getQuantity_total());
                double sales_total = Double.parseDouble(bean.getSales_total());
                double price;
                if (quantity != 0) {
                    price = sales_total / quantity;
                } else {
                    price = 0;
                }
                goodsObj.put("accessoryUnit", accessoryUnit);
                goodsObj.put("goodsName", bean.getGoodsName());
                goodsObj.put("outUnit", outUnit);
                goodsObj.put("packingQuantity", packingQuantity);
                goodsObj.put("price", price);
                goodsObj.put("primaryUnit", primaryUnit);
                goodsObj.put("quantity", quantity);
                goodsObj.put("bulkUnit", bean.getBulkUnit());
                goodsObj.put("bulkQuantity", bean.getBulkQuantity());
                goodsObj.put("bulkRepertory", bean.getBulkRepertory());
                goodsObj.put("primaryRepertory", bean.getPrimaryRepertory());
                salesGoodsArray.put(goodsObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.addGoods(salesGoodsArray.toString(), true);

        builder.addDivider();
        // The bottom summary pairs the sale count on the left with the formatted total on the
        // right.
        builder.addRow("共" + salesInfoBean.getSalesNum() + "笔", "合计金额:" + StringUtils.formatMoney(salesInfoBean.getSalesTotal()) + " 元");
        builder.addDivider();
        builder.addTextLine(DateFormats.shortDateFormat.format(startTime) + "到" + DateFormats.shortDateFormat.format(endTime));
        // Zero or positive arrears print as debt, and negative arrears print as a balance using
        // the absolute value, so -12.5 prints 12.5 as balance. Unlike the header, zero counts as
        // debt here.
        if (salesInfoBean.getArrears() >= 0) {
            builder.addTextLine("您累计欠款总金额为: " + StringUtils.formatMoney(Math.abs(salesInfoBean.getArrears())) + " 元");
        } else {
            builder.addTextLine("您有余额 " + StringUtils.formatMoney(Math.abs(salesInfoBean.getArrears())) + " 元");
        }
        builder.addText("店铺信息", true);
        builder.addTextLine("店名:" + AppState.storeName);
        builder.addTextLine("联系方式:" + AppState.storeContactInfo);
        builder.addTextLine("地址:" + AppState.storeStreetAddress);
        builder.addText("谢谢惠顾！", false);
        builder.addText(getString(R.string.print_tips), false);
        builder.addSize(4);
        builder.flushText();

        // Loading is dismissed right after the builder is handed to startPrint.
        PrintIntentService.startPrint(activityContext, builder);
        dismissLoading();
    }

    @Override
    @OnClick({R.id.id_btnback, R.id.print_tv})
    public void onClick(View v) {
        // Only the two ids bound by the binder reach this switch; any other id does nothing.
        switch (v.getId()) {
            case R.id.id_btnback:
                onBackPressed();
                break;
            case R.id.print_tv:
                requestPrint();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_sales_detail);
        ButterKnife.bind(this);

        initListView();
        readIntentExtras();
    }

    /**
     * Sends the group, customer and range to the goodsrelation endpoint. Both callbacks first end
     * the pull refresh and dismiss loading, so neither stays on screen whichever way the request
     * finishes.
     */
    private void loadDetail(boolean fromRefresh) {
        if (!fromRefresh) {
            showLoading();
        }
        final Map<String, Object> params = new LinkedHashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("customerId", customerId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        ApiClient.requestDefault("goodsrelation", "get-customer-detail-sales-information", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String responseError) {
                ptrFrameLayout.refreshComplete();
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(responseError, activityContext, ToastUtil.defaultErrorMessage));
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String responseSubmit) {
                ptrFrameLayout.refreshComplete();
                dismissLoading();
                try {
                    // If checkResponse throws ApiException, its message is shown as a toast and
                    // the header and list keep their earlier contents.
                    ApiException.checkResponse(responseSubmit, activityContext);
                    salesInfoBean = JsonUtils.fromJson(responseSubmit, CustomerDetailSalesInformationBean.class);
                    customerNameTv.setText(salesInfoBean.getCustomerName());
                    String salesDateStr = DateFormats.dateFormat.format(startTime) + " 至 " + DateFormats.dateFormat.format(endTime);
                    salesDateTv.setText(salesDateStr);
                    salesTotalTv.setText(StringUtils.formatMoney(salesInfoBean.getSalesTotal()) + " 元");
                    profitTv.setText(StringUtils.formatMoney(salesInfoBean.getProfitTotal()) + " 元");
                    salesCountTv.setText(salesInfoBean.getSalesNum() + " 笔");
                    // Zero or negative arrears show as a grey balance label and positive arrears
                    // as debt in the theme colour. The amount is always the absolute value, so -8
                    // is shown as 8 under balance.
                    if (salesInfoBean.getArrears() <= 0.00) {
                        accountValHintTv.setTextColor(grayTextColor);
                        accountValHintTv.setText("余额");
                        accountValTv.setTextColor(darkTextColor);
                        accountValTv.setText(StringUtils.formatMoney(Math.abs(salesInfoBean.getArrears())) + " 元");
                    } else {
                        accountValHintTv.setTextColor(themeColor);
                        accountValHintTv.setText("欠款");
                        accountValTv.setTextColor(themeColor);
                        accountValTv.setText(StringUtils.formatMoney(Math.abs(salesInfoBean.getArrears())) + " 元");
                    }
                    List<CustomerDetailSalesInformationBean.CustomerSalesGoodsBean> goodsList = salesInfoBean.getGoodsList();
                    salesAdapter.setData(goodsList);

                    // The print label becomes visible only when there are goods rows; an empty
                    // result shows the no-data image instead and uses the three-argument
                    // setLoadState with false.
                    if (goodsList.size() > 0) {
                        noDataIv.setVisibility(View.INVISIBLE);
                        printTv.setVisibility(View.VISIBLE);
                        salesAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                    } else {
                        noDataIv.setVisibility(View.VISIBLE);
                        printTv.setVisibility(View.INVISIBLE);
                        salesAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd, false);
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (JSONException e) {
                    // Parse failures are routed through onError, which ends the refresh again and
                    // shows the error message or the default text.
                    onError(e.getMessage());
                }
            }
        }, false);
    }
}
