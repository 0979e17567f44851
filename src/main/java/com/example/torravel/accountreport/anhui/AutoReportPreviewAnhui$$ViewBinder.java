/*
 * Wires the AutoReportPreviewAnhui screen's views into its fields and sends their clicks to its
 * onClick method. Each view is looked up in order, cast to its field's type and, where the view is
 * clickable, given a listener. unbind clears the fields again.
 */
package com.example.torravel.accountreport.anhui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class AutoReportPreviewAnhui$$ViewBinder<T extends AutoReportPreviewAnhui> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is not in the layout, and uses the quoted text to name the
   * field or method in the error. So every one of these ids must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one has been let through. Each of the five bound buttons forwards to the same
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_btn, "field 'settingBtn' and method 'onClick'");
    target.settingBtn = finder.castView(view, R.id.setting_btn, "field 'settingBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_iv, "field 'reportIv'");
    target.reportIv = finder.castView(view, R.id.report_iv, "field 'reportIv'");
    view = finder.findRequiredView(source, R.id.report_discribe_tv, "field 'reportDiscribeTv'");
    target.reportDiscribeTv = finder.castView(view, R.id.report_discribe_tv, "field 'reportDiscribeTv'");
    view = finder.findRequiredView(source, R.id.change_report_state_btn, "field 'changeReportStateBtn' and method 'onClick'");
    target.changeReportStateBtn = finder.castView(view, R.id.change_report_state_btn, "field 'changeReportStateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_btn, "field 'reportBtn' and method 'onClick'");
    target.reportBtn = finder.castView(view, R.id.report_btn, "field 'reportBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.slash_tv, "field 'slashTv'");
    // The field is declared as a plain View, so the view is stored without a castView step.
    target.slashTv = view;
    view = finder.findRequiredView(source, R.id.goto_history_btn, "field 'gotoHistoryBtn' and method 'onClick'");
    target.gotoHistoryBtn = finder.castView(view, R.id.goto_history_btn, "field 'gotoHistoryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // This button has a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.goto_reason_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the nine fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.settingBtn = null;
    target.reportIv = null;
    target.reportDiscribeTv = null;
    target.changeReportStateBtn = null;
    target.reportBtn = null;
    target.slashTv = null;
    target.gotoHistoryBtn = null;
    target.text = null;
  }
}
