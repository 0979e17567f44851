/*
 * Assigns the four @Bind fields of a BillTypeView from the views inside source by id and casts
 * each to its field type. unbind sets them back to null. ButterKnife names the quoted field when a
 * view is missing or has another type.
 */
package com.example.torravel.myview;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class BillTypeView$$ViewBinder<T extends BillTypeView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.is_selected_iv, "field 'isSelectedIv'");
    target.isSelectedIv = finder.castView(view, R.id.is_selected_iv, "field 'isSelectedIv'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.whole_ll, "field 'wholeLl'");
    target.wholeLl = finder.castView(view, R.id.whole_ll, "field 'wholeLl'");
  }

  /**
   * After unbind the four fields stay null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.typeTv = null;
    target.isSelectedIv = null;
    target.contentLl = null;
    target.wholeLl = null;
  }
}
