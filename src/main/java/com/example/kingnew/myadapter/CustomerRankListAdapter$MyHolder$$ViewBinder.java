/*
 * Fills the five customer-rank TextView fields of a CustomerRankListAdapter.MyHolder from a row
 * view, and clears them again on unbind. bind looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's type and stores it. The quoted field name goes into
 * the error ButterKnife raises when a required view is absent. unbind nulls the same five fields
 * so the holder drops its view references.
 */
package com.example.kingnew.myadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class CustomerRankListAdapter$MyHolder$$ViewBinder<T extends CustomerRankListAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout lacking any of these ids fails here instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'customerNameTv'");
    target.customerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'customerNameTv'");
    view = finder.findRequiredView(source, R.id.customer_profile_tv, "field 'customerProfileTv'");
    target.customerProfileTv = finder.castView(view, R.id.customer_profile_tv, "field 'customerProfileTv'");
    view = finder.findRequiredView(source, R.id.customer_profit_tv, "field 'customerProfitTv'");
    target.customerProfitTv = finder.castView(view, R.id.customer_profit_tv, "field 'customerProfitTv'");
    view = finder.findRequiredView(source, R.id.customer_debt_tv, "field 'customerDebtTv'");
    target.customerDebtTv = finder.castView(view, R.id.customer_debt_tv, "field 'customerDebtTv'");
    view = finder.findRequiredView(source, R.id.customer_sales_count_tv, "field 'customerSalesCountTv'");
    target.customerSalesCountTv = finder.castView(view, R.id.customer_sales_count_tv, "field 'customerSalesCountTv'");
  }

  @Override public void unbind(T target) {
    target.customerNameTv = null;
    target.customerProfileTv = null;
    target.customerProfitTv = null;
    target.customerDebtTv = null;
    target.customerSalesCountTv = null;
  }
}
