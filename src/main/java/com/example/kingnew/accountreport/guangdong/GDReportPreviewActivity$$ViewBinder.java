/*
 * Attaches the report preview screen's views to its fields and wires one click handler. bind looks
 * up each view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. The last lookup sets a debouncing listener on the reason button that
 * forwards to the target's onClick. unbind clears the view fields again so the target stops
 * holding them once the binding is released.
 */
package com.example.kingnew.accountreport.guangdong;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;
import com.example.torravel.myview.DateSelecter;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binder for the report preview screen. T is bounded by the activity type, so the same binder
 * serves that activity and any subclass of it.
 */
public class GDReportPreviewActivity$$ViewBinder<T extends com.example.kingnew.accountreport.guangdong.GDReportPreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the source, so every view listed here must
   * exist in the bound layout. The quoted string names the field or method in that error message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.look_report_btn, "field 'lookReportBtn'");
    target.lookReportBtn = finder.castView(view, R.id.look_report_btn, "field 'lookReportBtn'");
    view = finder.findRequiredView(source, R.id.btn_start_date, "field 'btnStartDate'");
    target.btnStartDate = finder.castView(view, R.id.btn_start_date, "field 'btnStartDate'");
    view = finder.findRequiredView(source, R.id.btn_finish_date, "field 'btnFinishDate'");
    target.btnFinishDate = finder.castView(view, R.id.btn_finish_date, "field 'btnFinishDate'");
    view = finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect'");
    target.btnSelect = finder.castView(view, R.id.btn_select, "field 'btnSelect'");
    view = finder.findRequiredView(source, R.id.date_select_ll, "field 'dateSelectLl'");
    target.dateSelectLl = finder.castView(view, R.id.date_select_ll, "field 'dateSelectLl'");
    view = finder.findRequiredView(source, R.id.quick_report_btn, "field 'quickReportBtn'");
    target.quickReportBtn = finder.castView(view, R.id.quick_report_btn, "field 'quickReportBtn'");
    view = finder.findRequiredView(source, R.id.goto_help_btn, "field 'gotoHelpBtn'");
    target.gotoHelpBtn = finder.castView(view, R.id.goto_help_btn, "field 'gotoHelpBtn'");
    view = finder.findRequiredView(source, R.id.goto_history_btn, "field 'gotoHistoryBtn'");
    target.gotoHistoryBtn = finder.castView(view, R.id.goto_history_btn, "field 'gotoHistoryBtn'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.date_selecter, "field 'dateSelecter'");
    target.dateSelecter = finder.castView(view, R.id.date_selecter, "field 'dateSelecter'");
    view = finder.findRequiredView(source, R.id.ll_time_select, "field 'llTimeSelect'");
    target.llTimeSelect = finder.castView(view, R.id.ll_time_select, "field 'llTimeSelect'");
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The reason button is wired for clicks only and never stored in a field, so unbind has
    // nothing to clear for it. DebouncingOnClickListener ignores repeat clicks that arrive in
    // quick succession. It passes the clicked view to onClick, which switches on the view's id.
    view = finder.findRequiredView(source, R.id.goto_reason_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.lookReportBtn = null;
    target.btnStartDate = null;
    target.btnFinishDate = null;
    target.btnSelect = null;
    target.dateSelectLl = null;
    target.quickReportBtn = null;
    target.gotoHelpBtn = null;
    target.gotoHistoryBtn = null;
    target.btnCancel = null;
    target.tvTitle = null;
    target.btnConfirm = null;
    target.dateSelecter = null;
    target.llTimeSelect = null;
    target.listRv = null;
    target.noDataIv = null;
    target.refreshLayout = null;
  }
}
