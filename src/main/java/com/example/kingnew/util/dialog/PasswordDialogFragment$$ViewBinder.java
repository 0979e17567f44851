/*
 * Binds the password input, the reset-password link and the back and confirm buttons into a
 * PasswordDialogFragment by resource id, and clears all four fields on unbind. A missing id fails
 * with the quoted field description; click and text listeners are attached by the fragment after
 * this runs.
 */
package com.example.kingnew.util.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.example.kingnew.R;
import com.example.torravel.myview.ClearableEditText;

public class PasswordDialogFragment$$ViewBinder<T extends com.example.kingnew.util.dialog.PasswordDialogFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.go_shezhi, "field 'goShezhi'");
    target.goShezhi = finder.castView(view, R.id.go_shezhi, "field 'goShezhi'");
    view = finder.findRequiredView(source, R.id.btnback, "field 'btnback'");
    target.btnback = finder.castView(view, R.id.btnback, "field 'btnback'");
    // All four views must resolve here, since the fragment's bindListeners dereferences each of
    // them.
    view = finder.findRequiredView(source, R.id.yesbtn, "field 'yesbtn'");
    target.yesbtn = finder.castView(view, R.id.yesbtn, "field 'yesbtn'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment's null check on passwordEt is what keeps a late callback from
    // touching a cleared field.
    target.passwordEt = null;
    target.goShezhi = null;
    target.btnback = null;
    target.yesbtn = null;
  }
}
