/*
 * Fills the four view fields of AssistantCollecAdapter.MyHolder from a row view and clears them
 * again. ButterKnife.bind in the holder's constructor runs bind, so every field is set before
 * onBindViewHolder uses it.
 */
package com.example.torravel.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class AssistantCollecAdapter$MyHolder$$ViewBinder<T extends AssistantCollecAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source with findRequiredView, which fails and quotes the field name if
   * no view has that id. castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discount_tv, "field 'discountTv'");
    target.discountTv = finder.castView(view, R.id.discount_tv, "field 'discountTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.account_amount_tv, "field 'accountAmountTv'");
    target.accountAmountTv = finder.castView(view, R.id.account_amount_tv, "field 'accountAmountTv'");
    view = finder.findRequiredView(source, R.id.reverted_iv, "field 'revertedIv'");
    target.revertedIv = finder.castView(view, R.id.reverted_iv, "field 'revertedIv'");
  }

  /**
   * Drops the holder's references to its row views.
   */
  @Override public void unbind(T target) {
    target.discountTv = null;
    target.nameTv = null;
    target.accountAmountTv = null;
    target.revertedIv = null;
  }
}
