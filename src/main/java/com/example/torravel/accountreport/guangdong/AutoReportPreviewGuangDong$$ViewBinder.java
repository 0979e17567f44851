/*
 * Connects the preview screen's layout to its activity. bind looks up each view by id in the
 * source, stores it in the matching target field and, for clickable views, attaches a listener
 * that passes the clicked view to target.onViewClicked. unbind clears the same fields so the
 * activity no longer holds the views.
 */
package com.example.torravel.accountreport.guangdong;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class AutoReportPreviewGuangDong$$ViewBinder<T extends AutoReportPreviewGuangDong> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failed lookup reports what the
    // view was needed for. The back, settings, state, report, history and reason views all share
    // one handler, which switches on the view id.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not send two
    // toggle requests or open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_btn, "field 'settingBtn' and method 'onViewClicked'");
    target.settingBtn = finder.castView(view, R.id.setting_btn, "field 'settingBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_iv, "field 'reportIv'");
    target.reportIv = finder.castView(view, R.id.report_iv, "field 'reportIv'");
    view = finder.findRequiredView(source, R.id.report_discribe_tv, "field 'reportDiscribeTv'");
    target.reportDiscribeTv = finder.castView(view, R.id.report_discribe_tv, "field 'reportDiscribeTv'");
    view = finder.findRequiredView(source, R.id.change_report_state_btn, "field 'changeReportStateBtn' and method 'onViewClicked'");
    target.changeReportStateBtn = finder.castView(view, R.id.change_report_state_btn, "field 'changeReportStateBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_btn, "field 'reportBtn' and method 'onViewClicked'");
    target.reportBtn = finder.castView(view, R.id.report_btn, "field 'reportBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.slash_tv, "field 'slashTv'");
    // slashTv is declared as a plain View, so it is stored without a cast.
    target.slashTv = view;
    view = finder.findRequiredView(source, R.id.goto_history_btn, "field 'gotoHistoryBtn' and method 'onViewClicked'");
    target.gotoHistoryBtn = finder.castView(view, R.id.goto_history_btn, "field 'gotoHistoryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // goto_reason_btn has no field on the activity; it is looked up only to attach its click
    // listener.
    view = finder.findRequiredView(source, R.id.goto_reason_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned. goto_reason_btn is absent here because it was never
   * stored, and the listeners stay on the views.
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
