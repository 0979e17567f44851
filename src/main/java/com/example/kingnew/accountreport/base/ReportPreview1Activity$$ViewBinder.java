/*
 * Connects the views of the report preview screen to the fields of its activity and wires one
 * click handler. bind runs once against an inflated layout: each required view is looked up by id,
 * cast to the field's type and stored on the target. The goto_reason_btn view then gets a
 * debounced listener that forwards to target.onClick. unbind sets the same twenty fields back to
 * null so the target no longer holds the views. Both methods write the target's fields directly,
 * so every field named here must stay visible to this package.
 */
package com.example.kingnew.accountreport.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;
import com.example.torravel.myview.DateSelecter;

import zn.view.NoScrollViewPager;

public class ReportPreview1Activity$$ViewBinder<T extends ReportPreview1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted field name goes
    // into that error. A layout missing any of these ids therefore stops bind at that point and
    // leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.set_btn, "field 'setBtn'");
    target.setBtn = finder.castView(view, R.id.set_btn, "field 'setBtn'");
    view = finder.findRequiredView(source, R.id.btn_start_date, "field 'btnStartDate'");
    target.btnStartDate = finder.castView(view, R.id.btn_start_date, "field 'btnStartDate'");
    view = finder.findRequiredView(source, R.id.btn_finish_date, "field 'btnFinishDate'");
    target.btnFinishDate = finder.castView(view, R.id.btn_finish_date, "field 'btnFinishDate'");
    view = finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect'");
    target.btnSelect = finder.castView(view, R.id.btn_select, "field 'btnSelect'");
    view = finder.findRequiredView(source, R.id.date_select_ll, "field 'dateSelectLl'");
    target.dateSelectLl = finder.castView(view, R.id.date_select_ll, "field 'dateSelectLl'");
    // castView casts to the declared type of the field, here the custom NoScrollViewPager, so the
    // layout must use that class for this id or the cast fails.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.quick_report_btn, "field 'quickReportBtn'");
    target.quickReportBtn = finder.castView(view, R.id.quick_report_btn, "field 'quickReportBtn'");
    view = finder.findRequiredView(source, R.id.goto_help_btn, "field 'gotoHelpBtn'");
    target.gotoHelpBtn = finder.castView(view, R.id.goto_help_btn, "field 'gotoHelpBtn'");
    view = finder.findRequiredView(source, R.id.goto_history_btn, "field 'gotoHistoryBtn'");
    target.gotoHistoryBtn = finder.castView(view, R.id.goto_history_btn, "field 'gotoHistoryBtn'");
    view = finder.findRequiredView(source, R.id.title_left_radio, "field 'titleLeftRadio'");
    target.titleLeftRadio = finder.castView(view, R.id.title_left_radio, "field 'titleLeftRadio'");
    view = finder.findRequiredView(source, R.id.title_right_radio, "field 'titleRightRadio'");
    target.titleRightRadio = finder.castView(view, R.id.title_right_radio, "field 'titleRightRadio'");
    view = finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'");
    target.titleRg = finder.castView(view, R.id.title_rg, "field 'titleRg'");
    view = finder.findRequiredView(source, R.id.profit_left_ic, "field 'profitLeftIc'");
    target.profitLeftIc = finder.castView(view, R.id.profit_left_ic, "field 'profitLeftIc'");
    view = finder.findRequiredView(source, R.id.profit_right_ic, "field 'profitRightIc'");
    target.profitRightIc = finder.castView(view, R.id.profit_right_ic, "field 'profitRightIc'");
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
    // This view is not stored in a field; it is looked up only to receive the listener, and the
    // message names the method it is bound to.
    view = finder.findRequiredView(source, R.id.goto_reason_btn, "method 'onClick'");
    // DebouncingOnClickListener ignores repeat clicks in quick succession. It then calls doClick,
    // which passes the clicked view to the same onClick the activity uses for its other buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears only the fields set in bind; the listener placed on goto_reason_btn is not removed
    // here.
    target.backBtn = null;
    target.setBtn = null;
    target.btnStartDate = null;
    target.btnFinishDate = null;
    target.btnSelect = null;
    target.dateSelectLl = null;
    target.mViewPager = null;
    target.quickReportBtn = null;
    target.gotoHelpBtn = null;
    target.gotoHistoryBtn = null;
    target.titleLeftRadio = null;
    target.titleRightRadio = null;
    target.titleRg = null;
    target.profitLeftIc = null;
    target.profitRightIc = null;
    target.btnCancel = null;
    target.tvTitle = null;
    target.btnConfirm = null;
    target.dateSelecter = null;
    target.llTimeSelect = null;
  }
}
