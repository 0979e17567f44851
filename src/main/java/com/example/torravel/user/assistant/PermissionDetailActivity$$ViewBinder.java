/*
 * Binds the activity's instruction panel from its view tree into the target field and sets that
 * field back to null on unbind.
 */
package com.example.torravel.user.assistant;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class PermissionDetailActivity$$ViewBinder<T extends PermissionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws, naming the quoted field, if the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.instruction_ll, "field 'instructionLl'");
    target.instructionLl = finder.castView(view, R.id.instruction_ll, "field 'instructionLl'");
  }

  @Override
  public void unbind(T target) {
    target.instructionLl = null;
  }
}
