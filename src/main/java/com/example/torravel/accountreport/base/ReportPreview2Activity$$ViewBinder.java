/*
 * Connects a ReportPreview2Activity to its inflated views. bind looks up five ids in the source,
 * casts each view and stores it in the matching target field, then gives goto_reason_btn a click
 * listener that forwards to target.onClick. unbind clears those five fields so the target holds no
 * views after teardown, but it leaves the goto_reason_btn listener in place.
 */
package com.example.torravel.accountreport.base;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class ReportPreview2Activity$$ViewBinder<T extends ReportPreview2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.look_report_btn, "field 'lookReportBtn'");
    target.lookReportBtn = finder.castView(view, R.id.look_report_btn, "field 'lookReportBtn'");
    view = finder.findRequiredView(source, R.id.look_note_tv, "field 'lookNoteTv'");
    target.lookNoteTv = finder.castView(view, R.id.look_note_tv, "field 'lookNoteTv'");
    view = finder.findRequiredView(source, R.id.goto_help_btn, "field 'gotoHelpBtn'");
    target.gotoHelpBtn = finder.castView(view, R.id.goto_help_btn, "field 'gotoHelpBtn'");
    view = finder.findRequiredView(source, R.id.goto_history_btn, "field 'gotoHistoryBtn'");
    target.gotoHistoryBtn = finder.castView(view, R.id.goto_history_btn, "field 'gotoHistoryBtn'");
    // goto_reason_btn gets no field, only a listener. DebouncingOnClickListener ignores clicks
    // that arrive before the previous debounced click has finished dispatching.
    view = finder.findRequiredView(source, R.id.goto_reason_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.lookReportBtn = null;
    target.lookNoteTv = null;
    target.gotoHelpBtn = null;
    target.gotoHistoryBtn = null;
  }
}
