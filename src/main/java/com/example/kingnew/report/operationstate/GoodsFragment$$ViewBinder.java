/*
 * Fills twelve GoodsFragment fields from the fragment's inflated view by looking up each id and
 * casting the view to the field's declared type, and unbind sets the same twelve fields back to
 * null. The fragment binds in onCreateView before setListeners, which dereferences sv and the
 * seven ranking buttons, so that order matters.
 */
package com.example.kingnew.report.operationstate;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.CustomSalesRankViewGroup;

/**
 * Binds the fragment's ranking views by id. No click handlers are wired here; the fragment sets
 * its own listeners in setListeners after binding.
 */
public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * finder hides where ids are searched, so the same code works with whatever source object the
     * fragment passes; the description strings only feed the failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view is required, so the layout must contain each id or binding fails when the
        // view is created.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'sv'");
        // The field sv is bound from R.id.scroll_view, so a rename on either side has to be
        // matched in this line, the unbind line and the fragment's @Bind annotation.
        target.sv = finder.castView(view, R.id.scroll_view, "field 'sv'");
        // The three single-item tabs are cast to RadioButton while singleMoreRankingBtn is a
        // Button, so the layout's view classes must match those field types.
        view = finder.findRequiredView(source, R.id.single_sales_ranking_btn, "field 'singleSalesRankingBtn'");
        target.singleSalesRankingBtn = finder.castView(view, R.id.single_sales_ranking_btn, "field 'singleSalesRankingBtn'");
        view = finder.findRequiredView(source, R.id.single_profit_ranking_btn, "field 'singleProfitRankingBtn'");
        target.singleProfitRankingBtn = finder.castView(view, R.id.single_profit_ranking_btn, "field 'singleProfitRankingBtn'");
        view = finder.findRequiredView(source, R.id.single_popular_ranking_btn, "field 'singlePopularRankingBtn'");
        target.singlePopularRankingBtn = finder.castView(view, R.id.single_popular_ranking_btn, "field 'singlePopularRankingBtn'");
        view = finder.findRequiredView(source, R.id.single_more_ranking_btn, "field 'singleMoreRankingBtn'");
        target.singleMoreRankingBtn = finder.castView(view, R.id.single_more_ranking_btn, "field 'singleMoreRankingBtn'");
        view = finder.findRequiredView(source, R.id.goods_sales_ranking_btn, "field 'goodsSalesRankingBtn'");
        target.goodsSalesRankingBtn = finder.castView(view, R.id.goods_sales_ranking_btn, "field 'goodsSalesRankingBtn'");
        view = finder.findRequiredView(source, R.id.goods_profit_ranking_btn, "field 'goodsProfitRankingBtn'");
        target.goodsProfitRankingBtn = finder.castView(view, R.id.goods_profit_ranking_btn, "field 'goodsProfitRankingBtn'");
        view = finder.findRequiredView(source, R.id.goods_popular_ranking_btn, "field 'goodsPopularRankingBtn'");
        target.goodsPopularRankingBtn = finder.castView(view, R.id.goods_popular_ranking_btn, "field 'goodsPopularRankingBtn'");
        // Both ranking groups must be CustomSalesRankViewGroup instances in the layout, since
        // showRankings calls addItems on them directly.
        view = finder.findRequiredView(source, R.id.single_ranking_group, "field 'singleRankingGroup'");
        target.singleRankingGroup = finder.castView(view, R.id.single_ranking_group, "field 'singleRankingGroup'");
        view = finder.findRequiredView(source, R.id.goods_ranking_group, "field 'goodsRankingGroup'");
        target.goodsRankingGroup = finder.castView(view, R.id.goods_ranking_group, "field 'goodsRankingGroup'");
        // The two empty-state TextViews are required as well, even though showRankings hides them
        // whenever the selected array has rows.
        view = finder.findRequiredView(source, R.id.single_ranking_not, "field 'singleRankingNot'");
        target.singleRankingNot = finder.castView(view, R.id.single_ranking_not, "field 'singleRankingNot'");
        view = finder.findRequiredView(source, R.id.goods_ranking_not, "field 'goodsRankingNot'");
        target.goodsRankingNot = finder.castView(view, R.id.goods_ranking_not, "field 'goodsRankingNot'");
    }

    /**
     * Nulls every bound field; the fragment calls this from onDestroyView, and any field added to
     * bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        // Assignment order mirrors bind but carries no meaning; once this runs, all twelve fields
        // stay null until bind runs again.
        target.sv = null;
        target.singleSalesRankingBtn = null;
        target.singleProfitRankingBtn = null;
        target.singlePopularRankingBtn = null;
        target.singleMoreRankingBtn = null;
        target.goodsSalesRankingBtn = null;
        target.goodsProfitRankingBtn = null;
        target.goodsPopularRankingBtn = null;
        target.singleRankingGroup = null;
        target.goodsRankingGroup = null;
        target.singleRankingNot = null;
        target.goodsRankingNot = null;
    }
}
