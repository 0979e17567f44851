/*
 * Wires the five views of a ScanPaymentEditDialog from its inflated layout into the dialog's
 * fields, and clears them again. bind looks up each id with findRequiredView and casts it with
 * castView, and ButterKnife throws if a required id is absent or the view has the wrong type.
 * unbind sets the same five fields back to null.
 */
package com.example.torravel.util.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ScanPaymentEditDialog$$ViewBinder<T extends ScanPaymentEditDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only to word the error when this id cannot be found or cast.
    view = finder.findRequiredView(source, R.id.title_iv, "field 'titleIv'");
    target.titleIv = finder.castView(view, R.id.title_iv, "field 'titleIv'");
    view = finder.findRequiredView(source, R.id.check_dialog_cancel, "field 'checkDialogCancel'");
    target.checkDialogCancel = finder.castView(view, R.id.check_dialog_cancel, "field 'checkDialogCancel'");
    view = finder.findRequiredView(source, R.id.payment_et, "field 'paymentEt'");
    target.paymentEt = finder.castView(view, R.id.payment_et, "field 'paymentEt'");
    view = finder.findRequiredView(source, R.id.edit_iv, "field 'editIv'");
    target.editIv = finder.castView(view, R.id.edit_iv, "field 'editIv'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  @Override public void unbind(T target) {
    target.titleIv = null;
    target.checkDialogCancel = null;
    target.paymentEt = null;
    target.editIv = null;
    target.btnOk = null;
  }
}
