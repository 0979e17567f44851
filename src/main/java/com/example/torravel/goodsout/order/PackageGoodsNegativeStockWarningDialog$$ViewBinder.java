/*
 * Connects PackageGoodsNegativeStockWarningDialog to its inflated layout for ButterKnife. bind
 * looks up each annotated view id in source, casts it to the field's type and assigns it to the
 * target dialog. It also routes clicks on the cancel and ok buttons to target.onViewClicked.
 * unbind sets the same ten fields back to null so the dialog stops referring to views from a
 * destroyed layout.
 */
package com.example.torravel.goodsout.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class PackageGoodsNegativeStockWarningDialog$$ViewBinder<T extends PackageGoodsNegativeStockWarningDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every listed view must exist.
    view = finder.findRequiredView(source, R.id.common_dialog_title, "field 'commonDialogTitle'");
    target.commonDialogTitle = finder.castView(view, R.id.common_dialog_title, "field 'commonDialogTitle'");
    view = finder.findRequiredView(source, R.id.common_dialog_content, "field 'commonDialogContent'");
    target.commonDialogContent = finder.castView(view, R.id.common_dialog_content, "field 'commonDialogContent'");
    view = finder.findRequiredView(source, R.id.check_dialog_box, "field 'checkDialogBox'");
    target.checkDialogBox = finder.castView(view, R.id.check_dialog_box, "field 'checkDialogBox'");
    view = finder.findRequiredView(source, R.id.cb_hint_tv, "field 'cbHintTv'");
    target.cbHintTv = finder.castView(view, R.id.cb_hint_tv, "field 'cbHintTv'");
    view = finder.findRequiredView(source, R.id.common_dialog_cancel, "field 'commonDialogCancel' and method 'onViewClicked'");
    target.commonDialogCancel = finder.castView(view, R.id.common_dialog_cancel, "field 'commonDialogCancel'");
    // DebouncingOnClickListener ignores further clicks until the current one is handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_dialog_btnLine, "field 'commonDialogBtnLine'");
    // The field is declared as plain View, so no cast is needed here.
    target.commonDialogBtnLine = view;
    view = finder.findRequiredView(source, R.id.common_dialog_ok, "field 'commonDialogOk' and method 'onViewClicked'");
    target.commonDialogOk = finder.castView(view, R.id.common_dialog_ok, "field 'commonDialogOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_dialog_btnLayout, "field 'commonDialogBtnLayout'");
    target.commonDialogBtnLayout = finder.castView(view, R.id.common_dialog_btnLayout, "field 'commonDialogBtnLayout'");
    view = finder.findRequiredView(source, R.id.main_content_bg, "field 'mainContentBg'");
    target.mainContentBg = finder.castView(view, R.id.main_content_bg, "field 'mainContentBg'");
    view = finder.findRequiredView(source, R.id.common_dialog_layout, "field 'commonDialogLayout'");
    target.commonDialogLayout = finder.castView(view, R.id.common_dialog_layout, "field 'commonDialogLayout'");
  }

  @Override
  public void unbind(T target) {
    // Called from onDestroyView, so after this point any use of these fields sees null.
    target.commonDialogTitle = null;
    target.commonDialogContent = null;
    target.checkDialogBox = null;
    target.cbHintTv = null;
    target.commonDialogCancel = null;
    target.commonDialogBtnLine = null;
    target.commonDialogOk = null;
    target.commonDialogBtnLayout = null;
    target.mainContentBg = null;
    target.commonDialogLayout = null;
  }
}
