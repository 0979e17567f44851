/*
 * Connects the five fields of AssistantSalesInfoAdapter.MyHolder, one of them a PointView, to
 * views in the row, and clears them on unbind. bind runs through ButterKnife.bind in the holder's
 * constructor.
 */
package com.example.torravel.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class AssistantSalesInfoAdapter$MyHolder$$ViewBinder<T extends AssistantSalesInfoAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, quoting the field name, when an id has no view in source. castView
   * turns each view it finds into the field's type, including PointView for assistant_color_iv.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.assistant_color_iv, "field 'pointView'");
    target.pointView = finder.castView(view, R.id.assistant_color_iv, "field 'pointView'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.sales_tv, "field 'salesTv'");
    target.salesTv = finder.castView(view, R.id.sales_tv, "field 'salesTv'");
    view = finder.findRequiredView(source, R.id.debt_sales_tv, "field 'debtSalesTv'");
    target.debtSalesTv = finder.castView(view, R.id.debt_sales_tv, "field 'debtSalesTv'");
    view = finder.findRequiredView(source, R.id.profit_tv, "field 'profitTv'");
    target.profitTv = finder.castView(view, R.id.profit_tv, "field 'profitTv'");
  }

  /**
   * Nulls the five fields so the holder stops pointing at its row views.
   */
  @Override public void unbind(T target) {
    target.pointView = null;
    target.nameTv = null;
    target.salesTv = null;
    target.debtSalesTv = null;
    target.profitTv = null;
  }
}
