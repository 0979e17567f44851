/*
 * Binds the name and ID card inputs and the cancel and confirm buttons into an
 * IdentifyDialogFragment, and routes both button clicks to its onClick. Each view is looked up by
 * resource id and cast to the field's declared type; a missing id fails with the quoted field
 * description. unbind sets all four fields back to null.
 */
package com.example.kingnew.util.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;
import com.example.torravel.myview.ClearableEditText;

public class IdentifyDialogFragment$$ViewBinder<T extends com.example.kingnew.util.dialog.IdentifyDialogFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customer_name_et, "field 'customerNameEt'");
    target.customerNameEt = finder.castView(view, R.id.customer_name_et, "field 'customerNameEt'");
    view = finder.findRequiredView(source, R.id.id_card_no_et, "field 'idCardNoEt'");
    target.idCardNoEt = finder.castView(view, R.id.id_card_no_et, "field 'idCardNoEt'");
    // The description names both the field and the method, since this view also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    // DebouncingOnClickListener ignores further clicks arriving in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    // Confirm gets the same debounced routing, sending both buttons through the one onClick
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, code that touches the views (such as the watcher) must not run, as every bound
    // field is null.
    target.customerNameEt = null;
    target.idCardNoEt = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
  }
}
