/*
 * Looks up the content text view and the selection icon in a bound CategoryItemView by id and
 * assigns them to the target's fields in bind, then sets both fields back to null in unbind.
 */
package com.example.torravel.myview;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class CategoryItemView$$ViewBinder<T extends CategoryItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name if the id is absent, so the inflated layout
    // must contain both views before bind runs.
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.is_selected_iv, "field 'isSelectedIv'");
    target.isSelectedIv = finder.castView(view, R.id.is_selected_iv, "field 'isSelectedIv'");
  }

  @Override public void unbind(T target) {
    target.contentTv = null;
    target.isSelectedIv = null;
  }
}
