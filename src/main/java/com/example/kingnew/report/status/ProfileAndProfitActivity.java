/*
 * Shows a store's sales and gross-profit summary for today, the last 7 days, the last 30 days or a
 * custom date range. The date tabs and date buttons set the shared startTimestamp and
 * finishTimestamp fields, then call loadSaleAndProfit, which queries the server and fills the
 * totals, the pie chart for a single day or the line chart for longer ranges, and the payment
 * breakdown. The custom dates the user picks are kept as Long tags on the start and finish
 * buttons, because the preset tabs overwrite the timestamp fields. Inventory cost is requested
 * once at startup. onCreate binds the views first, then registers listeners, and only then starts
 * the first load.
 */
package com.example.kingnew.report.status;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.kingnew.BaseActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.myview.CustomDateTab;
import com.example.torravel.myview.DateSelecter;
import com.example.torravel.myview.FoldLineViewGroup;
import com.example.torravel.myview.PieChartViewForStatus;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.timearea.DateFormats;

import com.example.kingnew.base.BaseDateRangeActivity;
import com.example.torravel.report.status.NegativeProfitReasonActivity;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 今日/7日/30日售利概况
 */
@SuppressLint("SetTextI18n")
public class ProfileAndProfitActivity extends BaseDateRangeActivity implements View.OnClickListener {
    /**
     * Range currently shown, in epoch milliseconds. Both the preset tabs and the custom picker
     * overwrite these, so the picker code reloads them from the button tags before it reads them;
     * currentTimestamp is the moment of the last preset or query.
     */
    private long startTimestamp, finishTimestamp, currentTimestamp;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.custom_date_tab)
    CustomDateTab customDateTab;

    @Bind(R.id.pie_chart_view_for_status)
    PieChartViewForStatus pieChartViewForStatus;

    @Bind(R.id.tv_profit_state_color)
    TextView tvProfitStateColor;

    @Bind(R.id.tv_profit_state)
    TextView tvProfitState;

    @Bind(R.id.tv_profile_percent)
    TextView tvProfilePercent;

    @Bind(R.id.suvery_title_tv)
    TextView suveryTitleTv;

    @Bind(R.id.title_bar)
    RelativeLayout titleBar;

    @Bind(R.id.btn_back)
    Button btnBack;


    @Bind(R.id.ll_time_select)
    LinearLayout llTimeSelect;

    @Bind(R.id.btn_cancel)
    Button btnCancel;

    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Bind(R.id.date_selecter)
    DateSelecter dateSelecter;

    @Bind(R.id.pie_chart_profile_profit_layout)
    RelativeLayout pieChartProfileProfit;

    @Bind(R.id.scroll_view)
    ScrollView scrollView;


    @Bind(R.id.rg_profile_profits)
    RadioGroup rgProfileProfits;

    @Bind(R.id.rb_profile)
    RadioButton rbProfile;

    @Bind(R.id.rb_profits)
    RadioButton rbProfits;

    @Bind(R.id.foldline_viewgroup)
    FoldLineViewGroup foldLineViewGroup;

    @Bind(R.id.explain_iv)
    TextView explainIv;

    @Bind(R.id.have_loss_tv)
    TextView haveLossTv;

    @Bind(R.id.sales_and_profit_rl)
    RelativeLayout salesAndProfitRl;

    @Bind(R.id.all_profile_tv)
    TextView allProfileTv;

    @Bind(R.id.all_profit_tv)
    TextView allProfitTv;

    @Bind(R.id.profit_tv)
    TextView profitTv;

    @Bind(R.id.profit_triangle_ic)
    ImageView profitTriangleIc;

    @Bind(R.id.all_discount_ll)
    LinearLayout allDiscountLl;

    @Bind(R.id.all_discount_tv)
    TextView allDiscountTv;

    @Bind(R.id.all_due_ll)
    LinearLayout allDueLl;

    @Bind(R.id.all_due_tv)
    TextView allDueTv;

    @Bind(R.id.balance_account_income_ll)
    LinearLayout balanceAccountIncomeLl;

    @Bind(R.id.balance_account_income_tv)
    TextView balanceAccountIncomeTv;

    @Bind(R.id.balance_account_expend_ll)
    LinearLayout balanceAccountExpendLl;

    @Bind(R.id.balance_account_expend_tv)
    TextView balanceAccountExpendTv;

    @Bind(R.id.scan_account_tv)
    TextView scanAccountTv;

    @Bind(R.id.cash_tv)
    TextView cashTv;

    @Bind(R.id.account_amount_divider)
    View accountAmountDivider;

    @Bind(R.id.credit_amount_tv)
    TextView creditAmountTv;

    @Bind(R.id.account_overview_ll)
    LinearLayout accountOverviewLl;

    @Bind(R.id.customer_disaccount_amount_ll)
    LinearLayout customerDisaccountAmountLl;

    @Bind(R.id.customer_disaccount_amount_tv)
    TextView customerDisaccountAmountTv;

    @Bind(R.id.inventory_cost_tv)
    TextView inventoryCostTv;

    @Bind(R.id.date_select_ll)
    LinearLayout dateSelectLl;

    @Bind(R.id.btn_start_date)
    Button btnStartDate;

    @Bind(R.id.btn_finish_date)
    Button btnFinishDate;

    @Bind(R.id.btn_select)
    Button btnSelect;


    /**
     * Per-day series from the last successful load, kept so the sales/profit radio buttons can
     * switch the line chart without a new request; null until the first response has been parsed.
     */
    double[] dailySales  = null;
    double[] dailyProfits = null;

    /**
     * Requests the business profile for the current group and company and writes its
     * totalInventoryCost into inventoryCostTv; no store id is sent, unlike loadSaleAndProfit.
     */
    private void loadInventoryCost() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("companyId", AppState.companyId);
        ApiClient.requestDefault("goodsinaccount", "get-business-profile", params, new
                CommonOkhttpReqListener() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(String json) {
                        // A response that parses but has no totalInventoryCost key shows "0.00 元".
                        String costValue = "0.00";
                        try {
                            ApiException.checkResponse(json, activityContext);
                            JSONObject data = new JSONObject(json);
                            if (data.has("totalInventoryCost")) {
                                costValue = StringUtils.formatAmountText(data.getString("totalInventoryCost"));
                            }
                        } catch (ApiException e) {
                            ToastUtil.showToast(activityContext, e.getMessage());
                            // On a rejected response or unparsable JSON the label is left as just
                            // " 元", so no stale or made-up figure is shown.
                            costValue = "";
                        } catch (JSONException e) {
                            onError(ToastUtil.DATA_ERROR_MESSAGE);
                            costValue = "";
                        }
                        inventoryCostTv.setText(costValue + " 元");
                    }


                    @Override
                    public void onError(String errMsg) {
                        // Transport failures only show a toast; inventoryCostTv keeps whatever
                        // text it had.
                        ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errMsg, activityContext));
                    }
                });
    }

    /**
     * Updates the hint under the line chart about negative days. Posting defers the
     * hasNegativeValue check to a later turn of the UI thread, after the setData call that
     * precedes every use of this method.
     */
    private void updateLossHint() {
        foldLineViewGroup.post(new Runnable() {
            @Override
            public void run() {
                if (foldLineViewGroup.hasNegativeValue()) {
                    haveLossTv.setText("横轴蓝色标示处为负数，具体数值不做展示.");
                } else {
                    haveLossTv.setText("");
                }
            }
        });
    }


    /**
     * Starts in the today view: start, finish and current are all set to now, so the range is zero
     * and the pie chart is used.
     */
    private void initData() {
        suveryTitleTv.setText("今日概况");
        currentTimestamp = finishTimestamp = startTimestamp = System.currentTimeMillis();
        // The date buttons must carry a Long tag before any click handler runs, because onClick
        // and the tab listener cast getTag() straight to long; 0 means no date picked yet.
        btnStartDate.setTag(0L);
        btnFinishDate.setTag(0L);
        salesAndProfitRl.setVisibility(View.GONE);
        pieChartProfileProfit.setVisibility(View.VISIBLE);
        loadInventoryCost();
        // false selects presetRangeFormat for the request dates; only the custom Select button
        // passes true.
        loadSaleAndProfit(false);
    }

    /**
     * Every plain click goes through onClick; the date tabs, the sales/profit radio group and the
     * scroll view get their own listeners here.
     */
    private void bindListeners() {
        btnBack.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnStartDate.setOnClickListener(this);
        btnFinishDate.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        explainIv.setOnClickListener(this);
        titleBar.setOnClickListener(this);
        // Each preset tab sets the range and reloads at once. The "other" tab only clears the
        // custom dates and shows the date buttons, so nothing is loaded until Select is pressed.
        customDateTab.setOnCheckChangeListener(new CustomDateTab.TabChangeListener() {
            @Override
            public void onTodaySelected() { // “今日概览” tab状态
                llTimeSelect.setVisibility(View.GONE);
                dateSelectLl.setVisibility(View.GONE);
                pieChartProfileProfit.setVisibility(View.VISIBLE);
                salesAndProfitRl.setVisibility(View.GONE);
                suveryTitleTv.setText(getString(R.string.today_profile_and_profit));
                // 赋值开始 结束 当前日期时间戳
                currentTimestamp = startTimestamp = finishTimestamp = System.currentTimeMillis();
                loadSaleAndProfit(false);
            }

            @Override
            public void onOtherSelected() {  // “其他概览” tab状态
                dateSelectLl.setVisibility(View.VISIBLE);
                suveryTitleTv.setText(getString(R.string.other_profile_and_profit));
                btnStartDate.setText("");
                btnFinishDate.setText("");
                // Zeroing both fields and tags makes the next start-date pick show the next-step
                // button and leaves the pickers empty.
                startTimestamp = finishTimestamp = 0L;
                btnStartDate.setTag(startTimestamp);  // 所选日期时间戳
                btnFinishDate.setTag(finishTimestamp);    
            }

            @Override
            public void onSevenDaySelected() {   // “7日概览” tab状态
                dateSelectLl.setVisibility(View.GONE);
                llTimeSelect.setVisibility(View.GONE);
                pieChartProfileProfit.setVisibility(View.GONE);
                salesAndProfitRl.setVisibility(View.VISIBLE);
                suveryTitleTv.setText(getString(R.string.seven_profile_and_profit));
                currentTimestamp = finishTimestamp = System.currentTimeMillis();
                // 往前推6天
                startTimestamp = finishTimestamp - (6 * 24 * 3600 * 1000L);
                loadSaleAndProfit(false);
            }

            @Override
            public void onThirtyDaySelected() {  // “30日概览” tab状态
                dateSelectLl.setVisibility(View.GONE);
                llTimeSelect.setVisibility(View.GONE);
                pieChartProfileProfit.setVisibility(View.GONE);
                salesAndProfitRl.setVisibility(View.VISIBLE);
                suveryTitleTv.setText(getString(R.string.thirty_profile_and_profit));
                currentTimestamp = finishTimestamp = System.currentTimeMillis();
                // 往前推29天
                startTimestamp = finishTimestamp - (29 * 24 * 3600 * 1000L);
                loadSaleAndProfit(false);
            }
        });
        // Redraws the line chart from the cached arrays, starting at startTimestamp; if no data
        // has arrived yet the chart keeps its old contents, but the loss hint is still recomputed.
        rgProfileProfits.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_profile:
                        if(dailySales != null) {
                            foldLineViewGroup.setData(dailySales,startTimestamp);
                        }
                        break;
                    case R.id.rb_profits:
                        if(dailyProfits != null) {
                            foldLineViewGroup.setData(dailyProfits,startTimestamp);
                        }
                        break;
                }
                updateLossHint();
            }
        });

        // Any touch on the content hides the date picker. Returning false leaves the event
        // unconsumed, so scrolling still works.
        scrollView.setOnTouchListener(new View.OnTouchListener() { // 触摸处时间选择布局 不显示
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                llTimeSelect.setVisibility(View.GONE);
                return false;
            }
        });

    }

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes a start/finish pair from any result that returns RESULT_OK with data. A missing
        // extra becomes 0 and is still written to the tag, but a zero date leaves the button's old
        // text in place.
        if (resultCode == RESULT_OK && null != data) {

            startTimestamp = data.getLongExtra("startTime", 0);
            finishTimestamp = data.getLongExtra("finishTime", 0);
            btnStartDate.setTag(startTimestamp);
            btnFinishDate.setTag(finishTimestamp);
            if (startTimestamp != 0) {
                btnStartDate.setText(DateFormats.dateTextFormat.format(startTimestamp));
            }
            if (finishTimestamp != 0) {
                btnFinishDate.setText(DateFormats.dateTextFormat.format(finishTimestamp));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open date picker first and leaves the screen only when no picker is
        // showing.
        if (llTimeSelect.getVisibility() == View.VISIBLE) {
            llTimeSelect.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar:
                // Tapping the title bar scrolls back to the top and closes the picker.
                scrollView.smoothScrollTo(0, 0);
                llTimeSelect.setVisibility(View.GONE);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_cancel:
                llTimeSelect.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                String title = tvTitle.getText().toString();  // 显示时间选择title
                // 赋值开始,结束,真实选择日期
                startTimestamp = (long)btnStartDate.getTag();
                // Reloading from the tags restores the user's custom picks, because a preset tab
                // may have overwritten the fields since the picker opened.
                finishTimestamp = (long)btnFinishDate.getTag();
                // The picker title tells which date is being edited. The title text is compared
                // against startDateTitle and finishDateTitle, so it has to match one of them
                // exactly.
                if (title.equals(startDateTitle)) { // 当是开始时
                    startTimestamp = dateSelecter.getDate(); // 修改日期选择器中的日期->成为开始日期
                    btnStartDate.setTag(startTimestamp);
                    btnStartDate.setText(DateFormats.dateTextFormat.format(startTimestamp)); // 设置开始日期
                    // Two-step flow: when no finish date existed yet, the confirm button read
                    // nextStepText, so confirming the start moves the same picker on to the finish
                    // date, seeded with finishTimestamp (0 in that case), instead of closing.
                    if (btnConfirm.getText().toString().equals(nextStepText)) {
                        btnConfirm.setText(confirmText);    
                        dateSelecter.setDate(finishTimestamp);   
                        tvTitle.setText(finishDateTitle);
                    } else {
                        llTimeSelect.setVisibility(View.GONE);
                    }
                } else if (title.equals(finishDateTitle)) { // 当是结束时
                    finishTimestamp = dateSelecter.getDate();  // 修改日期选择器中的日期 -一 成为结束日期
                    btnFinishDate.setTag(finishTimestamp);
                    btnFinishDate.setText(DateFormats.dateTextFormat.format(finishTimestamp)); // 设置结束日期
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_start_date:
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                } else {
                    // 对日期赋值
                    startTimestamp = (long)btnStartDate.getTag();
                    finishTimestamp = (long)btnFinishDate.getTag();
                    // With no finish date yet (tag 0), confirm becomes a "next step" so both dates
                    // are collected in one pass; otherwise it closes after the start date.
                    btnConfirm.setText((finishTimestamp == 0) ? nextStepText : confirmText);
                    dateSelecter.setDate(startTimestamp);
                    tvTitle.setText(startDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE); 
                }
                break;
            case R.id.btn_finish_date:
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                } else {
                    startTimestamp = (long)btnStartDate.getTag();
                    finishTimestamp = (long)btnFinishDate.getTag();
                    // Editing the finish date is always a single step, so the button always shows
                    // confirmText.
                    btnConfirm.setText(confirmText);
                    dateSelecter.setDate(finishTimestamp);
                    tvTitle.setText(finishDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_select:
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                } else {
                    currentTimestamp = System.currentTimeMillis();
                    startTimestamp = (long)btnStartDate.getTag();
                    finishTimestamp = (long)btnFinishDate.getTag();
                    // Whole days between the picks, rounded: equal dates give 0; 12 h (43,200,000
                    // ms) gives 0.5, which rounds to 1; 3 days 259,200,000 ms gives 3.
                    long txDays = Math.round((double) (finishTimestamp - startTimestamp) / (1000 * 3600 * 24));

                    // Charts are switched and data loaded only when isDateRangeInvalid returns
                    // false. Otherwise nothing on screen changes.
                    if (!isDateRangeInvalid(startTimestamp, finishTimestamp, currentTimestamp)) {
                        // Example: start and finish on the same instant give txDays 0, so the pie
                        // chart is shown; any range that rounds to 1 day or more switches to the
                        // line chart.
                        if(txDays<1){      // 不足一天显示饼状图，否则显示折线图
                            pieChartProfileProfit.setVisibility(View.VISIBLE);
                            salesAndProfitRl.setVisibility(View.GONE);
                        }else {
                            pieChartProfileProfit.setVisibility(View.GONE);
                            salesAndProfitRl.setVisibility(View.VISIBLE);
                        }
                        // true makes the request use selectedRangeFormat for the picked dates.
                        loadSaleAndProfit(true);
                    }
                }
                break;
            case R.id.explain_iv:
                // Opens the negative-profit explanation screen; explainIv is only made visible
                // after a load with negative total profit.
                Intent intent = new Intent(activityContext, NegativeProfitReasonActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_and_profit);
        // Binding must come before bindListeners and initData, since both use the injected view
        // fields.
        ButterKnife.bind(this);
        bindListeners();
        initData();
    }

    /**
     * Fetches totals, per-day series and the payment breakdown for startTimestamp to
     * finishTimestamp and refreshes every summary view. isFromSelectDate picks which date format
     * is sent to the server.
     */
    private void loadSaleAndProfit(boolean isFromSelectDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("companyId", AppState.companyId);
        params.put("storeId", AppState.storeId);

        String startTime;  // 开始时间
        String endTime;  // 结束时间

        if (isFromSelectDate) {
            startTime = DateFormats.selectedRangeFormat.format(startTimestamp);
            endTime = DateFormats.selectedRangeFormat.format(finishTimestamp);
        } else {
            startTime = DateFormats.presetRangeFormat.format(startTimestamp);
            endTime = DateFormats.presetRangeFormat.format(finishTimestamp);
        }

        params.put("endTime", endTime);
        params.put("startTime", startTime);

        // The loading indicator is dismissed in both onSuccess and onError, so each request closes
        // it exactly once.
        showLoading();
        ApiClient.requestDefault("goodsstocktake", "get-user-sale-and-profit",
                params, new CommonOkhttpReqListener() {
                    @Override
                    public void onSuccess(String json) {
                        dismissLoading();
                        try {
                            // If any of the four required totals is missing, getDouble throws
                            // JSONException, and none of the views below is updated.
                            ApiException.checkResponse(json, activityContext);
                            JSONObject data = new JSONObject(json);
                            double allProfile = data.getDouble("allsale"); // 总销售
                            double allProfit = data.getDouble("allprofit"); // 总毛利
                            double allDiscount = data.getDouble("allDiscount"); // 交易优惠
                            double allDue = data.getDouble("supplierDiscount");
                            // optDouble without a default gives NaN when the key is absent; NaN >
                            // 0 is false, so those rows are then hidden.
                            double allBalanceIn = data.optDouble("inSum");  // 账面收入
                            double allBalanceOut = data.optDouble("outSum");  // 账面支出
                            allProfileTv.setText(StringUtils.formatAmountText(allProfile + "") + " 元");
                            allProfitTv.setText(StringUtils.formatAmountText(allProfit + "") + " 元");
                            allDiscountTv.setText(StringUtils.formatAmountText(allDiscount + "") + " 元");
                            allDueTv.setText(StringUtils.formatAmountText(allDue + "") + " 元");
                            balanceAccountIncomeTv.setText(StringUtils.formatAmountText(allBalanceIn + "") + " 元");
                            balanceAccountExpendTv.setText(StringUtils.formatAmountText(allBalanceOut + "") + " 元");

                            // Discount, supplier, income and expense rows are shown only for
                            // strictly positive amounts; zero or negative values hide the row but
                            // its text is still set above.
                            if (allDiscount > 0) {
                                allDiscountLl.setVisibility(View.VISIBLE);
                            } else {
                                allDiscountLl.setVisibility(View.GONE);
                            }

                            if (allDue > 0) {
                                allDueLl.setVisibility(View.VISIBLE);
                            } else {
                                allDueLl.setVisibility(View.GONE);
                            }

                            if (allBalanceIn > 0) {
                                balanceAccountIncomeLl.setVisibility(View.VISIBLE);
                            } else {
                                balanceAccountIncomeLl.setVisibility(View.GONE);
                            }

                            if (allBalanceOut > 0) {
                                balanceAccountExpendLl.setVisibility(View.VISIBLE);
                            } else {
                                balanceAccountExpendLl.setVisibility(View.GONE);
                            }

                            // 不超过一天时才给饼状图赋值
                            if (finishTimestamp-startTimestamp<=86400000) {
                                // Reached only when the range is at most 86,400,000 ms. The today
                                // tab has a difference of 0 and passes; the 7-day tab's
                                // 518,400,000 ms skips the pie update.
                                pieChartViewForStatus.setValues(allProfile, allProfit);
                                if (allProfile >= 0) {
                                    tvProfilePercent.setText(getString(R.string.profit_percent));
                                } else {
                                    tvProfilePercent.setText(getString(R.string.profit_percent_profile_negative));
                                }
                                tvProfitStateColor.setVisibility(View.VISIBLE);
                                if (allProfit >= 0) {
                                    tvProfitState.setText(getString(R.string.profit));
                                    tvProfitStateColor.setBackgroundColor(getResources().getColor(R.color.common_red_color));
                                } else {
                                    tvProfitState.setText(getString(R.string.negative_profit));
                                    tvProfitStateColor.setBackgroundColor(getResources().getColor(R.color.negative_profit));
                                }
                            }

                            // The sign of total profit picks red styling (profit ≥ 0, explanation
                            // hidden) or the negative-profit styling with the explanation link
                            // shown; zero counts as profit.
                            if (allProfit >= 0) {
                                explainIv.setVisibility(View.GONE);
                                profitTv.setTextColor(getResources().getColor(R.color.common_red_color));
                                allProfitTv.setBackgroundResource(R.drawable.rect_round_red);
                                profitTriangleIc.setImageResource(R.drawable.triangle_red);
                            } else {
                                explainIv.setVisibility(View.VISIBLE);
                                profitTv.setTextColor(getResources().getColor(R.color.negative_profit));
                                allProfitTv.setBackgroundResource(R.drawable.rect_round_green);
                                profitTriangleIc.setImageResource(R.drawable.triangle_green);
                            }


                            // These throw JSONException if a series key is missing. The totals
                            // above are then already shown, but the chart, the loss hint and the
                            // payment breakdown keep their old values.
                            dailySales = parseEverydaySale(data);
                            dailyProfits = parseEverydayProfit(data);
                            // The chart follows whichever radio button is checked. If either
                            // timestamp is 0, the x-axis starts 30 days before currentTimestamp
                            // (24 × 3600 × 1000 × 30L = 2,592,000,000 ms).
                            if (rbProfile.isChecked()) {
                                if (startTimestamp != 0 && finishTimestamp != 0) {
                                    foldLineViewGroup.setData(dailySales,startTimestamp);
                                } else {
                                    //  默认
                                    foldLineViewGroup.setData(dailySales,currentTimestamp - 24 * 3600 * 1000 * 30L);
                                }
                            } else if (rbProfits.isChecked()) {
                                // Same start-date rule as the sales branch, applied to the profit
                                // series.
                                if (startTimestamp != 0 && finishTimestamp != 0) {
                                    foldLineViewGroup.setData(dailyProfits,startTimestamp);
                                } else {
                                    //  默认
                                    foldLineViewGroup.setData(dailyProfits,currentTimestamp - 24 * 3600 * 1000 * 30L);
                                }
                            }
                            updateLossHint();

                            // Payment breakdown keys are optional and default to 0.0 when absent.
                            double scanAmount = data.optDouble("scanAmount", 0.0);
                            double cash = data.optDouble("cash", 0.0);
                            double credit = data.optDouble("arrears", 0.0);
                            double customerDisaccountAmount = data.optDouble("allCustomerArrears", 0.0);
                            // The customer-arrears row is hidden only for an exact 0.0; negative
                            // amounts are still shown.
                            if (customerDisaccountAmount == 0.0) {
                                customerDisaccountAmountLl.setVisibility(View.GONE);
                            } else {
                                customerDisaccountAmountLl.setVisibility(View.VISIBLE);
                            }
                            // A zero amount is shown as "--" instead of a formatted zero, for
                            // scan, cash and credit alike.
                            String scanAccount = scanAmount == 0.0 ? "--" : StringUtils.formatAmount(scanAmount);
                            scanAccountTv.setText(scanAccount);
                            String cashAccount = cash == 0.0 ? "--" : StringUtils.formatAmount(cash);
                            cashTv.setText(cashAccount);
                            String creditAccount = credit == 0.0 ? "--" : StringUtils.formatAmount(credit);
                            creditAmountTv.setText(creditAccount);
                            // Unlike the three amounts above, the arrears text always gets a
                            // formatted number with the " 元" unit.
                            String customerDisaccountAmountString = StringUtils.formatAmount(customerDisaccountAmount) + " 元";
                            customerDisaccountAmountTv.setText(customerDisaccountAmountString);
                        } catch (ApiException e) {
                            // The API error message is shown as is, with no fallback text.
                            ToastUtil.showToast(activityContext, e.getMessage());
                        } catch (JSONException e) {
                            // Routes parse failures through onError, which also calls
                            // dismissLoading again before showing the generic data-error toast.
                            onError(ToastUtil.DATA_ERROR_MESSAGE);
                        }
                    }


                    @Override
                    public void onError(String errMsg) {
                        // A network failure leaves all summary views and cached series as they
                        // were.
                        dismissLoading();
                        ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errMsg, activityContext));
                    }
                });
    }

    /**
     * everydaySale is a JSON array whose element at index 1 holds the daily values; only that
     * element is read. An empty inner array yields an empty double[].
     */
    private double[] parseEverydaySale(JSONObject data) throws JSONException {
        JSONArray date = data.getJSONArray("everydaySale");
        JSONArray everydaySale = (JSONArray) date.get(1);
        // The result has one slot per element of the inner array, in server order, and the chart
        // is drawn from startTimestamp using these slots in order.
        double[] values = new double[everydaySale.length()];
        for (int i = 0; i < everydaySale.length(); i++) {
            if (everydaySale.length() > 0) {
                values[i] = everydaySale.getDouble(i);
            }
        }
        return values;
    }

    /**
     * Same layout as parseEverydaySale, read from everydayProfit; the two results go to the same
     * chart and are chosen by the radio group.
     */
    private double[] parseEverydayProfit(JSONObject data) throws JSONException {
        JSONArray date = data.getJSONArray("everydayProfit");
        JSONArray everydayProfit = (JSONArray) date.get(1);
        double[] values = new double[everydayProfit.length()];
        for (int i = 0; i < everydayProfit.length(); i++) {
            if (everydayProfit.length() > 0) {
                values[i] = everydayProfit.getDouble(i);
            }
        }
        return values;
    }

}
