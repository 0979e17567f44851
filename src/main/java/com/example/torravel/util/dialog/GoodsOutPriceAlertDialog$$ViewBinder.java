/*
 * Connects GoodsOutPriceAlertDialog to its alert layout. bind fills the six view fields from
 * source, and unbind nulls them. Both buttons also get a click listener that forwards to the
 * target's onClick, which tells the two buttons apart by view id.
 */
package com.example.torravel.util.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class GoodsOutPriceAlertDialog$$ViewBinder<T extends GoodsOutPriceAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // re-enable step. A fast double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_dialog_btnLine, "field 'commonDialogBtnLine'");
    // Stored without castView because the field's type is plain View.
    target.commonDialogBtnLine = view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_dialog_btnLayout, "field 'commonDialogBtnLayout'");
    target.commonDialogBtnLayout = finder.castView(view, R.id.common_dialog_btnLayout, "field 'commonDialogBtnLayout'");
    view = finder.findRequiredView(source, R.id.content_main_tv, "field 'contentMainTv'");
    target.contentMainTv = finder.castView(view, R.id.content_main_tv, "field 'contentMainTv'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.contentTv = null;
    target.btnOk = null;
    target.commonDialogBtnLine = null;
    target.btnCancel = null;
    target.commonDialogBtnLayout = null;
    target.contentMainTv = null;
  }
}
