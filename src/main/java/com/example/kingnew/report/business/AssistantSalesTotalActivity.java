/*
 * Shows one user's sales totals for a time range and links to the sales, return and collection
 * detail screens for the same range. onCreate attaches the presenter, binds the views, reads the
 * user and the range from the intent, and sends the totals request. The presenter calls back into
 * showSalesData or showError. Each detail screen is opened with the same five extras and its own
 * request code. A RESULT_OK from any of them sends the totals request again, so the figures
 * reflect changes made there.
 */
package com.example.kingnew.report.business;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.AssistantGoodsOutInfoBean;
import com.example.kingnew.present.PresenterAssistantSalesTotal;
import com.example.kingnew.view.AssistantSalesTotalView;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class AssistantSalesTotalActivity extends BaseActivity implements AssistantSalesTotalView, View.OnClickListener {
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.time_tv)
    TextView timeTv;

    @Bind(R.id.total_bills_count_tv)
    TextView totalBillsCountTv;
    @Bind(R.id.total_sales_tv)
    TextView totalSalesTv;
    @Bind(R.id.return_tv)
    TextView returnTv;
    @Bind(R.id.sales_tv)
    TextView salesTv;
    @Bind(R.id.debt_sales_tv)
    TextView debtSalesTv;
    @Bind(R.id.profit_tv)
    TextView profitTv;
    @Bind(R.id.sales_detail_ll)
    LinearLayout salesDetailLl;
    @Bind(R.id.return_detail_ll)
    LinearLayout returnDetailLl;
    @Bind(R.id.discount_tv)
    TextView discountTv;
    @Bind(R.id.discount_detail_ll)
    LinearLayout discountDetailLl;
    @Bind(R.id.bill_amount_tv)
    TextView billAmountTv;
    @Bind(R.id.cash_sales_tv)
    TextView cashSalesTv;
    @Bind(R.id.scan_sales_tv)
    TextView scanSalesTv;

    private String userName = "";
    private String userId = "";
    /**
     * Milliseconds; requestSalesTotal divides them by 1000, and showSalesData uses them for the
     * period label.
     */
    private long startTime = 0;
    private long endTime = 0;

    /**
     * One code per detail screen. onActivityResult handles all three the same way, so the codes
     * only tell the screens apart.
     */
    private static final int REQUEST_SALES_DETAIL = 1;
    private static final int REQUEST_DISCOUNT_DETAIL = 2;
    private static final int REQUEST_RETURN_DETAIL = 3;

    private PresenterAssistantSalesTotal presenter;

    /**
     * Sends the totals request; times go out as whole seconds, e.g.
     * 1700000000999 ms becomes "1700000000".
     */
    private void requestSalesTotal() {
        Map<String, Object> map = new HashMap<>();
        // The key names differ from the detail screen's request: operationUserId, startTime and
        // endTime here, against userId, startDateTime and endDateTime there.
        map.put("operationUserId", userId);
        map.put("startTime", (startTime / 1000)+"");
        map.put("endTime", (endTime / 1000)+"");
        map.put("groupId", AppState.groupId);
        presenter.requestSalesTotalData(map);
    }

    /**
     * Only registers click listeners.
     */
    private void bindClickListeners() {
        btnBack.setOnClickListener(this);
        salesDetailLl.setOnClickListener(this);
        returnDetailLl.setOnClickListener(this);
        discountDetailLl.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showSalesData(AssistantGoodsOutInfoBean data) {
        // The name and the period label are written only when data arrives, not in onCreate, so
        // they keep their layout text until the first response.
        nameTv.setText(userName);
        // Same rule as the detail screen: a span of 36 hours floors to 1 and shows "今天" or "1 天",
        // while 72 hours shows "3 天".
        long dayLength = (endTime - startTime) / 86400000L;
        String timeLabel;
        if (dayLength <= 1) {
            long startOfToday = DateUtils.startOfDay(System.currentTimeMillis());
            long startOfNextDay = startOfToday + 86400000L;
            boolean isToday = startOfNextDay - endTime < 86400000L && DateFormats.dateFormat.format(endTime).equals(DateFormats.dateFormat.format(startOfNextDay));
            timeLabel = isToday ? "今天" : "1 天";
        } else {
            timeLabel = dayLength + " 天";
        }
        timeTv.setText(timeLabel);
        totalBillsCountTv.setText(data.getCounts() + " 笔");
        // Amounts go through StringUtils.format and get the " 元" suffix; the bill count above gets
        // " 笔" instead.
        totalSalesTv.setText(StringUtils.format(data.getTotalAmount()) + " 元");
        returnTv.setText(StringUtils.format(data.getGoodsOutOrderReturnAmount()) + " 元");
        salesTv.setText(StringUtils.format(data.getSaleAmount()) + " 元");
        debtSalesTv.setText(StringUtils.format(data.getSXE()) + " 元");
        profitTv.setText(StringUtils.format(data.getProfit()) + " 元");
        // getTotalDiscount is numeric here, so it is turned into a string before formatting, as is
        // the bill amount below.
        discountTv.setText(StringUtils.format(data.getTotalDiscount() + "") + " 元");
        // The bill amount is the negated total collection minus the discount: a collection of -500
        // and a discount of 20 give 500 - 20 = 480.
        billAmountTv.setText(StringUtils.format((-data.getTotalCollection() - data.getTotalDiscount()) + "") + " 元");
        scanSalesTv.setText(StringUtils.format(data.getScanAmount()) + " 元");
        cashSalesTv.setText(StringUtils.format(data.getCashAmount()) + " 元");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AssistantSalesDetailActivity returns RESULT_OK only after one of its orders reported a
        // change, so a visit that changed nothing does not trigger a new request.
        if ((requestCode == REQUEST_SALES_DETAIL || requestCode == REQUEST_DISCOUNT_DETAIL || requestCode == REQUEST_RETURN_DETAIL) && resultCode == RESULT_OK) {
            requestSalesTotal();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Back here finishes without setting a result.
                finish();
                break;
            case R.id.sales_detail_ll:
                // These extras match what AssistantSalesDetailActivity reads: title, userId,
                // userName, and the start and end times in milliseconds.
                Intent intent = new Intent(activityContext, AssistantSalesDetailActivity.class);
                intent.putExtra("title", "销售明细");
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                startActivityForResult(intent, REQUEST_SALES_DETAIL);
                break;
            case R.id.return_detail_ll:
                Intent returnIntent = new Intent(activityContext, AssistantReturnDetailActivity.class);
                returnIntent.putExtra("title", "退货明细");
                returnIntent.putExtra("userId", userId);
                returnIntent.putExtra("userName", userName);
                returnIntent.putExtra("startTime", startTime);
                returnIntent.putExtra("endTime", endTime);
                startActivityForResult(returnIntent, REQUEST_RETURN_DETAIL);
                break;
            case R.id.discount_detail_ll:
                // The discount row opens the collection detail screen under
                // REQUEST_DISCOUNT_DETAIL.
                Intent collecIntent = new Intent(activityContext, AssistantCollecDetailActivity.class);
                collecIntent.putExtra("title", "收款明细");
                collecIntent.putExtra("userId", userId);
                collecIntent.putExtra("userName", userName);
                collecIntent.putExtra("startTime", startTime);
                collecIntent.putExtra("endTime", endTime);
                startActivityForResult(collecIntent, REQUEST_DISCOUNT_DETAIL);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant_total);
        // The presenter is attached before views are bound; no request is sent until requestSalesTotal
        // below, after the range is read from the intent.
        presenter = activityComponent.getAssistantSalesTotalPresenter();
        presenter.setView(this);
        ButterKnife.bind(this);
        bindClickListeners();
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        // The defaults match the detail screen: the start is now minus
        // DateUtils.elapsedTodayMillis() and the end is 86400000 ms later. The same values are
        // handed on to each detail screen.
        startTime = getIntent().getLongExtra("startTime", System.currentTimeMillis() - DateUtils.elapsedTodayMillis());
        endTime = getIntent().getLongExtra("endTime", startTime + 86400000L);
        requestSalesTotal();
    }

    @Override
    protected void onDestroy() {
        // Only defers to BaseActivity; nothing is released here.
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void hideLoading() {
        // Delegates to dismissLoading, inherited from BaseActivity.
        dismissLoading();
    }
}
