package com.example.torravel.util.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * Binds the key field and the two buttons; a missing id fails at bind time.
 */
public class ReportKeyDialog$$ViewBinder<T extends ReportKeyDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_key_et, "field 'reportKeyEt'");
    target.reportKeyEt = finder.castView(view, R.id.report_key_et, "field 'reportKeyEt'");
    view = finder.findRequiredView(source, R.id.btnback, "field 'btnback'");
    target.btnback = finder.castView(view, R.id.btnback, "field 'btnback'");
    view = finder.findRequiredView(source, R.id.yesbtn, "field 'yesbtn'");
    target.yesbtn = finder.castView(view, R.id.yesbtn, "field 'yesbtn'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references on unbind.
    target.reportKeyEt = null;
    target.btnback = null;
    target.yesbtn = null;
  }
}
