/*
 * Binds GoodsOutQuantityAlertDialog to its alert layout. bind fills the six view fields from
 * source, and unbind sets them to null. Both buttons route their clicks to the target's onClick,
 * which decides by view id what each one does.
 */
package com.example.torravel.util.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class GoodsOutQuantityAlertDialog$$ViewBinder<T extends GoodsOutQuantityAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // one quick double tap yields a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_dialog_btnLine, "field 'commonDialogBtnLine'");
    // No castView is needed, because the field is declared as View itself.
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
   * Only the fields are cleared; the listeners attached in bind remain on the views.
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
