/*
 * Binds the six view fields of AssistantReturnAdapter.MyHolder to views in the row by id, and
 * clears them on unbind. The holder's ButterKnife.bind call runs bind once for each created row.
 */
package com.example.torravel.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class AssistantReturnAdapter$MyHolder$$ViewBinder<T extends AssistantReturnAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If source has no view with one of these ids, findRequiredView fails
   * and names the field in its message. Otherwise castView converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.sales_tv, "field 'salesTv'");
    target.salesTv = finder.castView(view, R.id.sales_tv, "field 'salesTv'");
    view = finder.findRequiredView(source, R.id.goods_tv, "field 'goodsTv'");
    target.goodsTv = finder.castView(view, R.id.goods_tv, "field 'goodsTv'");
    view = finder.findRequiredView(source, R.id.yuan_tv, "field 'yuanTv'");
    target.yuanTv = finder.castView(view, R.id.yuan_tv, "field 'yuanTv'");
    view = finder.findRequiredView(source, R.id.cancel_iv, "field 'cancelIv'");
    target.cancelIv = finder.castView(view, R.id.cancel_iv, "field 'cancelIv'");
  }

  /**
   * Sets all six fields back to null, so the holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.nameTv = null;
    target.salesTv = null;
    target.goodsTv = null;
    target.yuanTv = null;
    target.cancelIv = null;
  }
}
