/*
 * Copies the key input field and the back and confirm buttons from the source into the target's
 * fields when ButterKnife binds it, and nulls the same three fields on unbind so the target stops
 * holding those views.
 */
package com.example.kingnew.util.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ReportKeyDialogFragment$$ViewBinder<T extends ReportKeyDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up as required; the quoted text names the field in the error ButterKnife
    // reports if that id is absent.
    view = finder.findRequiredView(source, R.id.report_key_et, "field 'reportKeyEt'");
    target.reportKeyEt = finder.castView(view, R.id.report_key_et, "field 'reportKeyEt'");
    view = finder.findRequiredView(source, R.id.btnback, "field 'btnback'");
    target.btnback = finder.castView(view, R.id.btnback, "field 'btnback'");
    view = finder.findRequiredView(source, R.id.yesbtn, "field 'yesbtn'");
    target.yesbtn = finder.castView(view, R.id.yesbtn, "field 'yesbtn'");
  }

  @Override
  public void unbind(T target) {
    target.reportKeyEt = null;
    target.btnback = null;
    target.yesbtn = null;
  }
}
