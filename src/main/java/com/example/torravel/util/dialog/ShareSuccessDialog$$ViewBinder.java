/*
 * Wires the checkbox and OK button of a ShareSuccessDialog from its inflated layout into the
 * dialog's fields, failing through findRequiredView if either id is absent, and unbind sets both
 * fields back to null.
 */
package com.example.torravel.util.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ShareSuccessDialog$$ViewBinder<T extends ShareSuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_dialog_box, "field 'checkDialogBox'");
    target.checkDialogBox = finder.castView(view, R.id.check_dialog_box, "field 'checkDialogBox'");
    view = finder.findRequiredView(source, R.id.check_dialog_ok, "field 'checkDialogOk'");
    target.checkDialogOk = finder.castView(view, R.id.check_dialog_ok, "field 'checkDialogOk'");
  }

  @Override public void unbind(T target) {
    target.checkDialogBox = null;
    target.checkDialogOk = null;
  }
}
