/*
 * Connects a ReportResultsActivity to its views. bind finds four required ids in the source, casts
 * each to the target field's type and stores it, and unbind sets the same four fields back to
 * null. No listeners are attached here, so the activity wires its own clicks after binding.
 */
package com.example.torravel.accountreport.base;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ReportResultsActivity$$ViewBinder<T extends ReportResultsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.report_note_tv, "field 'reportNoteTv'");
    target.reportNoteTv = finder.castView(view, R.id.report_note_tv, "field 'reportNoteTv'");
    view = finder.findRequiredView(source, R.id.goto_history_btn, "field 'gotoHistoryBtn'");
    target.gotoHistoryBtn = finder.castView(view, R.id.goto_history_btn, "field 'gotoHistoryBtn'");
    view = finder.findRequiredView(source, R.id.goto_home_btn, "field 'gotoHomeBtn'");
    target.gotoHomeBtn = finder.castView(view, R.id.goto_home_btn, "field 'gotoHomeBtn'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.reportNoteTv = null;
    target.gotoHistoryBtn = null;
    target.gotoHomeBtn = null;
  }
}
