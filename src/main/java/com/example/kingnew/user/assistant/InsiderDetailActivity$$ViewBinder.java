/*
 * Connects the editor and permission-detail buttons of an InsiderDetailActivity layout to its
 * click methods through debouncing listeners. No fields are assigned, so unbind has nothing to
 * clear.
 */
package com.example.kingnew.user.assistant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;

public class InsiderDetailActivity$$ViewBinder<T extends InsiderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails during bind if the layout lacks this id, and the quoted text names
    // the member in that error.
    view = finder.findRequiredView(source, R.id.button_insider_editor, "method 'onInsiderEditorClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInsiderEditorClick();
      }
    });
    view = finder.findRequiredView(source, R.id.button_permission_detail, "method 'onPermissionDetailClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPermissionDetailClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
