/*
 * Binds AccountDetailActivity's back button, no-data image, list and pull-to-refresh layout by id,
 * and nulls them in unbind. Each lookup is required, so an absent id or a view of another type
 * throws with the quoted field name.
 */
package com.example.torravel.other.capital;

import android.view.View;

import com.example.torravel.R;

public class AccountDetailActivity$$ViewBinder<T extends com.example.torravel.other.capital.AccountDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Clears the four fields set in bind.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.noDataIv = null;
    target.listRv = null;
    target.refreshLayout = null;
  }
}
