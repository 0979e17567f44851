/*
 * Wires CustomerFragment's annotated view fields to the views of an inflated layout and releases
 * them again, in the form ButterKnife uses for its ViewBinder interface. bind looks up every
 * required id in the given source, casts each view to the field's declared type and stores it on
 * the target. The rank radio group also gets a debounced click listener that forwards to the
 * fragment's onClick. unbind clears the same nineteen fields, so the fragment must treat them as
 * null once it has run.
 */
package com.example.kingnew.report.operationstate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

/**
 * The type parameter lets this binder serve CustomerFragment and any subclass, because it only
 * touches fields declared on CustomerFragment.
 */
public class CustomerFragment$$ViewBinder<T extends CustomerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the fragment passed to ButterKnife.bind, here the inflated root view;
   * finder decides how each id is resolved against it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id here
    // must exist in the inflated layout. castView then converts to the field's type and fails the
    // same way if the widget class does not match.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'sv'");
    target.sv = finder.castView(view, R.id.scroll_view, "field 'sv'");
    view = finder.findRequiredView(source, R.id.top_space, "field 'topSpace'");
    target.topSpace = finder.castView(view, R.id.top_space, "field 'topSpace'");
    view = finder.findRequiredView(source, R.id.customer_count_hint_tv, "field 'customerCountHintTv'");
    target.customerCountHintTv = finder.castView(view, R.id.customer_count_hint_tv, "field 'customerCountHintTv'");
    view = finder.findRequiredView(source, R.id.order_count_hint_tv, "field 'orderCountHintTv'");
    target.orderCountHintTv = finder.castView(view, R.id.order_count_hint_tv, "field 'orderCountHintTv'");
    view = finder.findRequiredView(source, R.id.customer_count_tv, "field 'customerCountTv'");
    target.customerCountTv = finder.castView(view, R.id.customer_count_tv, "field 'customerCountTv'");
    view = finder.findRequiredView(source, R.id.order_count_tv, "field 'orderCountTv'");
    target.orderCountTv = finder.castView(view, R.id.order_count_tv, "field 'orderCountTv'");
    view = finder.findRequiredView(source, R.id.link_relative_ratio_of_customer_tv, "field 'linkRelativeRatioOfCustomerTv'");
    target.linkRelativeRatioOfCustomerTv = finder.castView(view, R.id.link_relative_ratio_of_customer_tv, "field 'linkRelativeRatioOfCustomerTv'");
    view = finder.findRequiredView(source, R.id.link_relative_ratio_of_order_tv, "field 'linkRelativeRatioOfOrderTv'");
    target.linkRelativeRatioOfOrderTv = finder.castView(view, R.id.link_relative_ratio_of_order_tv, "field 'linkRelativeRatioOfOrderTv'");
    view = finder.findRequiredView(source, R.id.order_count_section_hint, "field 'orderCountSectionHint'");
    target.orderCountSectionHint = finder.castView(view, R.id.order_count_section_hint, "field 'orderCountSectionHint'");
    view = finder.findRequiredView(source, R.id.pie_chart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pie_chart, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.count_hint_1, "field 'countHint1'");
    target.countHint1 = finder.castView(view, R.id.count_hint_1, "field 'countHint1'");
    view = finder.findRequiredView(source, R.id.count_hint_2, "field 'countHint2'");
    target.countHint2 = finder.castView(view, R.id.count_hint_2, "field 'countHint2'");
    view = finder.findRequiredView(source, R.id.count_hint_3, "field 'countHint3'");
    target.countHint3 = finder.castView(view, R.id.count_hint_3, "field 'countHint3'");
    view = finder.findRequiredView(source, R.id.count_hint_4, "field 'countHint4'");
    target.countHint4 = finder.castView(view, R.id.count_hint_4, "field 'countHint4'");
    view = finder.findRequiredView(source, R.id.rank_group, "field 'rankGroup'");
    target.rankGroup = finder.castView(view, R.id.rank_group, "field 'rankGroup'");
    view = finder.findRequiredView(source, R.id.sales_rank_radio, "field 'salesRankRadio'");
    target.salesRankRadio = finder.castView(view, R.id.sales_rank_radio, "field 'salesRankRadio'");
    view = finder.findRequiredView(source, R.id.profit_rank_radio, "field 'profitRankRadio'");
    target.profitRankRadio = finder.castView(view, R.id.profit_rank_radio, "field 'profitRankRadio'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.rank_radio_group, "field 'rankRadioGroup' and method 'onClick'");
    target.rankRadioGroup = finder.castView(view, R.id.rank_radio_group, "field 'rankRadioGroup'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a burst of clicks reaches onClick
    // once. The listener stays on the view after unbind and goes away with it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  /**
   * Nulls each field that bind assigned, so the fragment stops referencing views of a destroyed
   * layout.
   */
  @Override
  public void unbind(T target) {
    target.sv = null;
    target.topSpace = null;
    target.customerCountHintTv = null;
    target.orderCountHintTv = null;
    target.customerCountTv = null;
    target.orderCountTv = null;
    target.linkRelativeRatioOfCustomerTv = null;
    target.linkRelativeRatioOfOrderTv = null;
    target.orderCountSectionHint = null;
    target.pieChart = null;
    target.countHint1 = null;
    target.countHint2 = null;
    target.countHint3 = null;
    target.countHint4 = null;
    target.rankGroup = null;
    target.salesRankRadio = null;
    target.profitRankRadio = null;
    target.rankRadioGroup = null;
    target.noDataTv = null;
  }
}
