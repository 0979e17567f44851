/*
 * Shows a customer operation report for a chosen time range. It covers customer and order counts,
 * their chain ratios with up or down icons, a four-slice pie chart, and a customer ranking by
 * sales or by profit. queryDataBySelectedTime posts the range to the server, caches the parsed
 * response in statementBean and renders it; switching the ranking radio re-renders from that cache
 * without a new request. Views are bound in onCreateView before listeners and resources are set up
 * and unbound in onDestroyView, so code that may run later checks bound fields for null first.
 * Tapping the ranking opens the full ranking screen, gated by experience mode and VIP status.
 */
package com.example.kingnew.report.operationstate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.ExperienceHelper;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.OperationStatementForUserBean;
import com.example.torravel.myview.CustomSalesRankViewGroup;
import com.example.torravel.myview.PieChartView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 客户运营报表页面
 */

public class CustomerFragment extends BaseStatementFragment {

    @Bind(R.id.rank_group)
    CustomSalesRankViewGroup rankGroup;
    @Bind(R.id.sales_rank_radio)
    RadioButton salesRankRadio;
    @Bind(R.id.profit_rank_radio)
    RadioButton profitRankRadio;
    @Bind(R.id.rank_radio_group)
    RadioGroup rankRadioGroup;
    @Bind(R.id.pie_chart)
    PieChartView pieChart;

    @Bind(R.id.customer_count_hint_tv)
    TextView customerCountHintTv;
    @Bind(R.id.order_count_hint_tv)
    TextView orderCountHintTv;

    @Bind(R.id.customer_count_tv)
    TextView customerCountTv;
    @Bind(R.id.order_count_tv)
    TextView orderCountTv;
    @Bind(R.id.link_relative_ratio_of_customer_tv)
    TextView linkRelativeRatioOfCustomerTv;
    @Bind(R.id.link_relative_ratio_of_order_tv)
    TextView linkRelativeRatioOfOrderTv;
    @Bind(R.id.order_count_section_hint)
    TextView orderCountSectionHint;

    @Bind(R.id.count_hint_1)
    TextView countHint1;
    @Bind(R.id.count_hint_2)
    TextView countHint2;
    @Bind(R.id.count_hint_3)
    TextView countHint3;
    @Bind(R.id.count_hint_4)
    TextView countHint4;

    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    @Bind(R.id.scroll_view)
    ScrollView sv;

    @Bind(R.id.top_space)
    Space topSpace;

    /**
     * Built once in initResources and reused on every render: themeColor colours the sales ranking
     * and yellowDeepColor the profit ranking.
     */
    private int themeColor;
    private int yellowDeepColor;
    /**
     * One span per direction is shared by the customer and order ratio texts and across renders.
     */
    private ImageSpan reduceIcon;
    private ImageSpan increaseIcon;
    /**
     * Last successfully parsed response; it stays null until the first request succeeds, which is
     * why the radio listener checks it before rendering.
     */
    private OperationStatementForUserBean statementBean;

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // Any touch on the scroll view hides the time selector; returning false leaves the event
        // unconsumed so scrolling still works.
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideTimeSelect();
                return false;
            }
        });
        rankRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (statementBean != null) {//数据未加载时不渲染
                    renderStatement(statementBean);
                }
            }
        });
    }

    /**
     * 初始化常用的资源
     */
    private void initResources() {
        // Four colours for the four bill areas that renderStatement passes in getArea1 to getArea4
        // order.
        pieChart.setColors(new int[]{0xFFEE4A4A, 0xFFFC8D20, 0xFFE21D83, 0xFF37A1EA});
        themeColor = activity.getResources().getColor(R.color.the_theme_color);
        yellowDeepColor = activity.getResources().getColor(R.color.color_yellow_deep);
        reduceIcon = new ImageSpan(activity, R.drawable.ic_report_reduce, ImageSpan.ALIGN_BASELINE);
        increaseIcon = new ImageSpan(activity, R.drawable.ic_report_increase, ImageSpan.ALIGN_BASELINE);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_customer_operation_statement, container, false);
        // Binding must come before bindListeners, initResources and the seven-day selection, since
        // each of them uses bound fields such as sv, pieChart and topSpace.
        ButterKnife.bind(this, root);
        bindListeners();
        initResources();
        onSevenDaySelected();//显示7日内的报表
        return root;
    }

    @OnClick(R.id.rank_radio_group)
    public void onClick(View view) {
        // Checks run in order: experience mode shows its dialog first, then a VIP level other than
        // OPEN shows the VIP dialog, and only an open VIP reaches the ranking screen.
        if (view.getId() == R.id.rank_radio_group) {//查看排行榜
            if (ListViewUtil.isExperienceZh()) {
                new ExperienceHelper(activity).showDialogExperience();
            } else if (AppState.vipLevel != VipHelper.OPEN) {
                new VipHelper(activity).showVipStatusDialog();
            } else {
                // Defaults to the current query type. It changes only when the host is
                // OperationStatementActivity with its custom tab checked and both date buttons
                // hold text; then it becomes 4 if btnSelect carries a tag, otherwise it stays
                // queryType.
                int checkedTime = this.queryType;
                if (activity instanceof OperationStatementActivity) {
                    OperationStatementActivity statementActivity = (OperationStatementActivity) activity;
                    if (statementActivity.dateSelectTab.isOtherChecked()) {//自定义按钮选中
                        CharSequence startTime = statementActivity.btnStartDate.getText();
                        CharSequence finishTime = statementActivity.btnFinishDate.getText();
                        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(finishTime)) {//快照保存时间页面返回的自定义时间
                            checkedTime = statementActivity.btnSelect.getTag() == null ? this.queryType : 4;
                        } else {//快照保存"时间页面"界面上的自定义时间
                            checkedTime = queryType;
                        }
                    }
                }
                Intent intent = new Intent(activity, CustomerSalesRankActivity.class);
                intent.putExtra("checkedTime", checkedTime);
                intent.putExtra("startTime", startTime);
                intent.putExtra("finishTime", finishTime);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, which the null checks on sv and customerCountTv
        // guard against.
        ButterKnife.unbind(this);
    }

    private void updateTopSpaceVisibility() {
        // resumed comes from the base class. Before the fragment is resumed, the change is posted
        // to the scroll view's queue so it runs later on the UI thread; if sv is already unbound,
        // nothing happens.
        if (resumed) {//已经显示，直接动作
            topSpace.setVisibility(View.VISIBLE);
        } else if (sv != null) {
            sv.post(new Runnable() {
                @Override
                public void run() {
                    topSpace.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Builds the chain-ratio label from a fractional string. For "0.125", the absolute value times
     * 100 is 12.5, formatted by formatDecimal. The prefix 环比： is three characters, so the span
     * over index 3 to 4 turns the first appended space into the increase icon, followed by a
     * space, the number and %. For "-0.05", the label gets the reduce icon and 5; zero gives 持平
     * and an empty ratio gives dashes. A non-numeric string makes parseDouble throw
     * NumberFormatException.
     */
    private CharSequence buildChainRatioText(String ratio) {
        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append("环比：");
        if (StringUtils.isNotEmpty(ratio)) {
            double ratioD = Double.parseDouble(ratio);
            String ratioStr = StringUtils.formatDecimal(Math.abs(ratioD) * 100); //转成百分比字符串
            String perSign = "%";
            if (ratioD > 0) {
                s.append("  ").append(ratioStr).append(perSign);
                s.setSpan(increaseIcon, 3, 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (ratioD < 0) {
                s.append("  ").append(ratioStr).append(perSign);
                s.setSpan(reduceIcon, 3, 4, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {//维持平
                s.append(" 持平");
            }
        } else {
            s.append(" --     ");
        }
        return s;
    }

    @Override
    public void onSevenDaySelected() {
        super.onSevenDaySelected();
        updateTopSpaceVisibility();
    }

    @Override
    public void onThirtyDaySelected() {
        super.onThirtyDaySelected();
        updateTopSpaceVisibility();
    }

    @Override
    public void onTodaySelected() {
        super.onTodaySelected();
        updateTopSpaceVisibility();
    }

    @Override
    public void onOtherSelected() {
        super.onOtherSelected();
        // A custom range hides the top space at once, unlike the three fixed ranges, which show it
        // through updateTopSpaceVisibility.
        topSpace.setVisibility(View.GONE);
    }

    /**
     * Turns each customer entry into a map with keys name and value, in the given order. value
     * holds sale profit when isProfit is true and sale amount otherwise; a null list yields an
     * empty list.
     */
    private List<Map<String, Object>> buildRankItems(List<OperationStatementForUserBean.CustomerStatementBean> customerStatementBeanList, boolean isProfit) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (customerStatementBeanList != null) {
            for (OperationStatementForUserBean.CustomerStatementBean statementBean : customerStatementBeanList) {
                Map<String, Object> item = new ArrayMap<>();
                item.put("name", statementBean.getCustomerName());
                item.put("value", isProfit ? statementBean.getSaleProfit() : statementBean.getSaleAmount());
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public void queryDataBySelectedTime(long startTime, long endTime) {
        super.queryDataBySelectedTime(startTime, endTime);

        // The group id is the current store's group; the time bounds are passed through as
        // given.
        Map<String, Object> bodyParams = new LinkedHashMap<>();
        bodyParams.put("groupId", AppState.groupId);
        bodyParams.put("startTime", startTime);
        bodyParams.put("endTime", endTime);

        // refreshParentData runs before the request, and notifyParentDataChanged runs first in
        // both callbacks, so the parent is told the request ended on success as well as on error.
        refreshParentData();

        ApiClient.requestDefault("goodsrelation", "get-operation-statement-for-user", bodyParams, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                notifyParentDataChanged();
                ToastUtil.showToast(activity, ToastUtil.getErrorMessageOrDefault(error, activity, ToastUtil.defaultErrorMessage));
            }

            @Override
            public void onSuccess(String result) {
                notifyParentDataChanged();
                try {
                    // checkResponse throws ApiException for a server-reported error, whose message
                    // is toasted; a JSONException from checking or parsing goes through onError's
                    // toast.
                    ApiException.checkResponse(result, activity);
                    // The bean is cached even if the view is gone. Rendering is skipped when
                    // unbind has nulled customerCountTv, because the callback can arrive after
                    // onDestroyView.
                    statementBean = JsonUtils.fromJson(result, OperationStatementForUserBean.class);
                    if (customerCountTv != null) {
                        renderStatement(statementBean);
                    }
                } catch (ApiException apiException) {
                    ToastUtil.showToast(activity, apiException.getMessage());
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }
        }, false);
    }

    private void renderStatement(OperationStatementForUserBean statement) {
        customerCountTv.setText(String.valueOf(statement.getCustomerNum()));
        linkRelativeRatioOfCustomerTv.setText(buildChainRatioText(statement.getCustomerChain()));
        linkRelativeRatioOfOrderTv.setText(buildChainRatioText(statement.getOrderChain()));
        pieChart.setDatas(
                statement.getBillArea().getArea1(),
                statement.getBillArea().getArea2(),
                statement.getBillArea().getArea3(),
                statement.getBillArea().getArea4());

        int rankColor = 0;
        List<Map<String, Object>> items = new ArrayList<>();
        // getCheckedRadioButtonId returns -1 when neither radio is checked. Then no case matches,
        // rankColor stays 0, and the empty list leads to the no-data text being shown.
        int checkedRadioId = rankRadioGroup.getCheckedRadioButtonId();
        switch (checkedRadioId) {
            case R.id.sales_rank_radio://销售额
                rankColor = themeColor;
                items = buildRankItems(statement.getAmountArray(), false);
                break;
            case R.id.profit_rank_radio://利润
                rankColor = yellowDeepColor;
                items = buildRankItems(statement.getProfitArray(), true);
                break;
        }
        // INVISIBLE rather than GONE keeps the no-data text's space in the layout when there are
        // items.
        rankGroup.addItems(items, rankColor, true, "元");
        if (items.size() > 0) {
            noDataTv.setVisibility(View.INVISIBLE);
        } else {
            noDataTv.setVisibility(View.VISIBLE);
        }

        orderCountTv.setText(String.valueOf(statement.getOrderNum()));
    }
}
