/*
 * Fills the detail dialog's close icon, content text and outer layout fields from the bound
 * source, and clears those three fields on unbind so the dialog no longer references those views
 * afterwards.
 */
package com.example.torravel.util.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ReportDataDetailsDialog$$ViewBinder<T extends ReportDataDetailsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    // castView casts the found view to the field's declared type, so a layout view of another type
    // fails at bind time instead of later.
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.all_ll, "field 'allLl'");
    target.allLl = finder.castView(view, R.id.all_ll, "field 'allLl'");
  }

  @Override
  public void unbind(T target) {
    target.closeIv = null;
    target.contentTv = null;
    target.allLl = null;
  }
}
