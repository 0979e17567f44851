/*
 * Loads an operation statement for a time range and shows it as two ranking panels. The first is
 * built from the item arrays and labelled with getName; the second is built from the "Cate" arrays
 * and labelled with getCdesc. A call to queryDataBySelectedTime triggers loadStatistics, which
 * sends one request, caches the parsed GoodsRanksBean in rankingData and redraws both panels
 * through showRankings. The radio buttons only change singleRankingType or goodsRankingType and
 * redraw from that cache. The "more" button opens GoodsSalesRankActivity with the current time
 * selection.
 */
package com.example.kingnew.report.operationstate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.GoodsRanksBean;
import com.example.torravel.myview.CustomSalesRankViewGroup;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsFragment extends BaseStatementFragment implements View.OnClickListener {
    @Bind(R.id.scroll_view)
    ScrollView sv;
    @Bind(R.id.single_sales_ranking_btn)
    RadioButton singleSalesRankingBtn;
    @Bind(R.id.single_profit_ranking_btn)
    RadioButton singleProfitRankingBtn;
    @Bind(R.id.single_popular_ranking_btn)
    RadioButton singlePopularRankingBtn;
    @Bind(R.id.single_more_ranking_btn)
    Button singleMoreRankingBtn;
    @Bind(R.id.goods_sales_ranking_btn)
    RadioButton goodsSalesRankingBtn;
    @Bind(R.id.goods_profit_ranking_btn)
    RadioButton goodsProfitRankingBtn;
    @Bind(R.id.goods_popular_ranking_btn)
    RadioButton goodsPopularRankingBtn;
    @Bind(R.id.single_ranking_group)
    CustomSalesRankViewGroup singleRankingGroup;
    @Bind(R.id.goods_ranking_group)
    CustomSalesRankViewGroup goodsRankingGroup;
    @Bind(R.id.single_ranking_not)
    TextView singleRankingNot;
    @Bind(R.id.goods_ranking_not)
    TextView goodsRankingNot;

    /**
     * Last successfully parsed response; null until the first request succeeds. A failed request
     * leaves it unchanged, so the panels keep showing the previous range's data.
     */
    private GoodsRanksBean rankingData;
    /**
     * Metric for the item panel: 1 is sales amount, 2 is profit and 3 is popularity. The initial 0
     * takes the default branch in showRankings, which draws the same as 1 and so matches the sales
     * button checked in initData.
     */
    private int singleRankingType = 0;
    /**
     * Same scheme as singleRankingType, applied to the second panel.
     */
    private int goodsRankingType = 0;

    private void setListeners() {
        singleSalesRankingBtn.setOnClickListener(this);
        singleProfitRankingBtn.setOnClickListener(this);
        singlePopularRankingBtn.setOnClickListener(this);
        singleMoreRankingBtn.setOnClickListener(this);
        goodsSalesRankingBtn.setOnClickListener(this);
        goodsProfitRankingBtn.setOnClickListener(this);
        goodsPopularRankingBtn.setOnClickListener(this);
        // Returning false leaves the event unconsumed, so the ScrollView still scrolls.
        // hideTimeSelect runs for every touch event, including moves, not only the first touch.
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideTimeSelect();
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 单品销售排行
            case R.id.single_sales_ranking_btn:
                // Each radio case only records the metric and redraws from rankingData; no new
                // request is made.
                singleRankingType = 1;
                showRankings(rankingData);
                break;
            case R.id.single_profit_ranking_btn:
                singleRankingType = 2;
                showRankings(rankingData);
                break;
            case R.id.single_popular_ranking_btn:
                singleRankingType = 3;
                showRankings(rankingData);
                break;
            case R.id.single_more_ranking_btn:
                // 点击“更多”按钮跳转到“单品销售排行”的“更多”页面
                int currentChecked = queryType;
                if (activity instanceof OperationStatementActivity) {
                    // This local shadows the activity field inside the if block only, so the date
                    // controls below are read from the cast OperationStatementActivity.
                    OperationStatementActivity activity = (OperationStatementActivity) this.activity;
                    // 如果选中了其他tab
                    if (activity.dateSelectTab.isOtherChecked()) {
                        // 还需要判断是否设置了起始时间
                        CharSequence startText = activity.btnStartDate.getText();
                        CharSequence finishText = activity.btnFinishDate.getText();

                        if (TextUtils.isEmpty(startText) || TextUtils.isEmpty(finishText)) {
                            // 起止时间未设置，沿用最后一次查询的类型
                            currentChecked = queryType;
                        } else if (activity.btnSelect.getTag() == null) {
                            // 沿用最后一次查询的类型
                            currentChecked = queryType;
                        } else {
                            currentChecked = 4;
                        }
                    }
                }
                // The local cast is out of scope here, so this uses the field. startTime and
                // finishTime are the fields, not the parameters of loadStatistics.
                Intent intent = new Intent(activity, GoodsSalesRankActivity.class);
                intent.putExtra("checkedTime", currentChecked);
                intent.putExtra("startTime", startTime);
                intent.putExtra("finishTime", finishTime);
                startActivity(intent);
                break;
            // 商品销售排行
            case R.id.goods_sales_ranking_btn:
                goodsRankingType = 1;
                showRankings(rankingData);
                break;
            case R.id.goods_profit_ranking_btn:
                goodsRankingType = 2;
                showRankings(rankingData);
                break;
            case R.id.goods_popular_ranking_btn:
                goodsRankingType = 3;
                showRankings(rankingData);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_goods_operation_statement, container, false);
        // Binding must come before setListeners, because the @Bind fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        setListeners();
        // Runs after the listeners are attached. setChecked does not fire OnClickListener, so both
        // type fields stay 0 at this point.
        initData();
        return view;
    }

    /**
     * Both panels start on the sales ranking, and the seven-day range is loaded as the default,
     * the same default the customer page shows.
     */
    private void initData() {
        singleSalesRankingBtn.setChecked(true);
        goodsSalesRankingBtn.setChecked(true);
        onSevenDaySelected();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    private void loadStatistics(long startTime, long finishTime) {
        // Paired with notifyParentDataChanged: the error callback, the success path and both catch
        // blocks each call it once, so every request that is started is also reported as finished.
        refreshParentData();
        // 请求接口 都请求到数据
        Map<String, Object> params = new HashMap<>();
        // groupId is the current store's group id held in AppState.
        params.put("groupId", AppState.groupId);
        // The server expects the end of the range under "endTime"; the value passed is this
        // method's finishTime.
        params.put("startTime", startTime);
        params.put("endTime", finishTime);
        ApiClient.requestDefault("goodsrelation", "get-operation-statement-for-item",
                params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String s) {
                notifyParentDataChanged();
                ToastUtil.showToast(activity, ToastUtil.getErrorMessageOrDefault(s, activity, "获取数据失败"));
            }

            @Override
            public void onSuccess(String s) {
                try {
                    // Rejects the response by throwing ApiException before any parsing, so
                    // rankingData is replaced only by a response that passed this check.
                    ApiException.checkResponse(s, activity);
                    rankingData = JsonUtils.fromJson(s, GoodsRanksBean.class);
                    showRankings(rankingData);
                    // Called after the panels are redrawn, so the parent is notified only once the
                    // new data is on screen.
                    notifyParentDataChanged();
                } catch (ApiException tipException) {
                    notifyParentDataChanged();
                    ToastUtil.showToast(activity, tipException.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyParentDataChanged();
                    ToastUtil.showToast(activity, ToastUtil.getErrorMessageOrDefault(e.getMessage(), activity, "获取数据失败"));
                }
            }
        }, false);
    }

    @Override
    public void queryDataBySelectedTime(long startTime, long finishTime) {
        // The superclass is called before the request is sent.
        super.queryDataBySelectedTime(startTime, finishTime);
        loadStatistics(startTime, finishTime);
    }

    /**
     * Both panels are rebuilt on every call, even when a click changed only one metric. Each array
     * is read in the order the response gives, with no sorting here.
     */
    private void showRankings(GoodsRanksBean bean) {
        // 数据尚未加载时不显示
        if (bean == null) {
            return;
        }
        // Each row is a map holding "value" (the metric) and "name" (the label). This is the shape
        // passed to CustomSalesRankViewGroup.addItems.
        List<Map<String, Object>> items;
        // 显示单品销售排行
        switch (singleRankingType) {
            case 1:
                items = new ArrayList<>();
                for (int i = 0; i < bean.getItemAmountArray().size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("value", bean.getItemAmountArray().get(i).getSaleAmount());
                    map.put("name", bean.getItemAmountArray().get(i).getName());
                    items.add(map);
                }
                // Sales and profit pass true and the currency unit 元, while popularity passes
                // false and the count unit 次. Each metric has its own ARGB color. The empty-state
                // text is shown only when the list has no rows.
                singleRankingGroup.addItems(items, 0xffe52a33, true, "元");
                if (items.size() == 0) singleRankingNot.setVisibility(View.VISIBLE);
                else singleRankingNot.setVisibility(View.GONE);
                break;
            case 2:
                items = new ArrayList<>();
                for (int i = 0; i < bean.getItemProfitArray().size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("value", bean.getItemProfitArray().get(i).getSaleProfit());
                    map.put("name", bean.getItemProfitArray().get(i).getName());
                    items.add(map);
                }
                singleRankingGroup.addItems(items, 0xfffc8d20, true, "元");
                if (items.size() == 0) singleRankingNot.setVisibility(View.VISIBLE);
                else singleRankingNot.setVisibility(View.GONE);
                break;
            case 3:
                items = new ArrayList<>();
                for (int i = 0; i < bean.getItemPopularityArray().size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("value", bean.getItemPopularityArray().get(i).getPopularity());
                    map.put("name", bean.getItemPopularityArray().get(i).getName());
                    items.add(map);
                }
                // Popularity is the only metric passing false to addItems; it is labelled with the
                // unit 次 instead of 元.
                singleRankingGroup.addItems(items, 0xfff14e0d, false, "次");
                if (items.size() == 0) singleRankingNot.setVisibility(View.VISIBLE);
                else singleRankingNot.setVisibility(View.GONE);
                break;
            // Reached only while singleRankingType is still 0, before the user has clicked an
            // item-panel button; it draws exactly what case 1 draws.
            default:
                items = new ArrayList<>();
                for (int i = 0; i < bean.getItemAmountArray().size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("value", bean.getItemAmountArray().get(i).getSaleAmount());
                    map.put("name", bean.getItemAmountArray().get(i).getName());
                    items.add(map);
                }
                singleRankingGroup.addItems(items, 0xffe52a33, true, "元");
                if (items.size() == 0) singleRankingNot.setVisibility(View.VISIBLE);
                else singleRankingNot.setVisibility(View.GONE);
                break;
        }
        // 显示商品销售排行
        switch (goodsRankingType) {
            case 1:
                items = new ArrayList<>();
                for (int i = 0; i < bean.getCateAmountArray().size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("value", bean.getCateAmountArray().get(i).getSaleAmount());
                    map.put("name", bean.getCateAmountArray().get(i).getCdesc());
                    items.add(map);
                }
                goodsRankingGroup.addItems(items, 0xffe52a33, true, "元");
                if (items.size() == 0) goodsRankingNot.setVisibility(View.VISIBLE);
                else goodsRankingNot.setVisibility(View.GONE);
                break;
            case 2:
                items = new ArrayList<>();
                for (int i = 0; i < bean.getCateProfitArray().size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("value", bean.getCateProfitArray().get(i).getSaleProfit());
                    map.put("name", bean.getCateProfitArray().get(i).getCdesc());
                    items.add(map);
                }
                goodsRankingGroup.addItems(items, 0xfffc8d20, true, "元");
                if (items.size() == 0) goodsRankingNot.setVisibility(View.VISIBLE);
                else goodsRankingNot.setVisibility(View.GONE);
                break;
            case 3:
                items = new ArrayList<>();
                for (int i = 0; i < bean.getCatePopularityArray().size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("value", bean.getCatePopularityArray().get(i).getPopularity());
                    map.put("name", bean.getCatePopularityArray().get(i).getCdesc());
                    items.add(map);
                }
                goodsRankingGroup.addItems(items, 0xfff14e0d, false, "次");
                if (items.size() == 0) goodsRankingNot.setVisibility(View.VISIBLE);
                else goodsRankingNot.setVisibility(View.GONE);
                break;
            // Reached only while goodsRankingType is still 0; it draws the same rows as case 1 of
            // this switch.
            default:
                items = new ArrayList<>();
                for (int i = 0; i < bean.getCateAmountArray().size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("value", bean.getCateAmountArray().get(i).getSaleAmount());
                    map.put("name", bean.getCateAmountArray().get(i).getCdesc());
                    items.add(map);
                }
                goodsRankingGroup.addItems(items, 0xffe52a33, true, "元");
                if (items.size() == 0) goodsRankingNot.setVisibility(View.VISIBLE);
                else goodsRankingNot.setVisibility(View.GONE);
                break;
        }

    }
}
