/*
 * Fills the four TextView fields of a CustomerSalesDetailAdapter.MyHolder (goods name, sales
 * count, sales amount and profit) from a row view, and nulls them on unbind. Each field is looked
 * up by resource id as a required view and cast to its declared type, so a layout missing one of
 * the ids fails at bind time.
 */
package com.example.kingnew.myadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class CustomerSalesDetailAdapter$MyHolder$$ViewBinder<T extends CustomerSalesDetailAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goodsNameTv'");
    target.goodsNameTv = finder.castView(view, R.id.goods_name_tv, "field 'goodsNameTv'");
    view = finder.findRequiredView(source, R.id.sales_count_tv, "field 'salesCountTv'");
    target.salesCountTv = finder.castView(view, R.id.sales_count_tv, "field 'salesCountTv'");
    view = finder.findRequiredView(source, R.id.profile_tv, "field 'profileTv'");
    target.profileTv = finder.castView(view, R.id.profile_tv, "field 'profileTv'");
    view = finder.findRequiredView(source, R.id.profit_tv, "field 'profitTv'");
    target.profitTv = finder.castView(view, R.id.profit_tv, "field 'profitTv'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.goodsNameTv = null;
    target.salesCountTv = null;
    target.profileTv = null;
    target.profitTv = null;
  }
}
