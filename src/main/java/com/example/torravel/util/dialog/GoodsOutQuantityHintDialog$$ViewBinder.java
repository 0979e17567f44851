/*
 * Connects the views of the quantity-hint activity's layout to its fields and sends their clicks
 * to its onClick. bind looks up each required view by id in the source, casts it to the field's
 * type and stores it on the target. The three clickable views get a debouncing listener that
 * forwards to target.onClick. unbind later clears every field that bind filled, so bind must run
 * before any of these fields is read.
 */
package com.example.torravel.util.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class GoodsOutQuantityHintDialog$$ViewBinder<T extends com.example.torravel.util.dialog.GoodsOutQuantityHintDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent from the layout set on the
    // source, so every id bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.check_dialog_box, "field 'checkDialogBox'");
    target.checkDialogBox = finder.castView(view, R.id.check_dialog_box, "field 'checkDialogBox'");
    view = finder.findRequiredView(source, R.id.cb_hint_tv, "field 'cbHintTv' and method 'onClick'");
    target.cbHintTv = finder.castView(view, R.id.cb_hint_tv, "field 'cbHintTv'");
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not run target.onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.common_dialog_btnLine, "field 'commonDialogBtnLine'");
    // This field is a plain View, so the found view is stored as is with no cast.
    target.commonDialogBtnLine = view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.common_dialog_btnLayout, "field 'commonDialogBtnLayout'");
    target.commonDialogBtnLayout = finder.castView(view, R.id.common_dialog_btnLayout, "field 'commonDialogBtnLayout'");
  }

  /**
   * Nulls the same seven fields that bind set, so the target no longer holds the views; the click
   * listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.contentTv = null;
    target.checkDialogBox = null;
    target.cbHintTv = null;
    target.btnLeft = null;
    target.commonDialogBtnLine = null;
    target.btnRight = null;
    target.commonDialogBtnLayout = null;
  }
}
