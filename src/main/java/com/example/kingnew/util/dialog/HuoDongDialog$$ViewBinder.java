/*
 * Binds the go button and the activity image from the layout into a HuoDongDialog's fields by
 * resource id, and clears both fields on unbind.
 */
package com.example.kingnew.util.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.example.kingnew.R;

public class HuoDongDialog$$ViewBinder<T extends com.example.kingnew.util.dialog.HuoDongDialog> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing from the view
    // tree, and castView then narrows the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.id_go_btn, "field 'idGoBtn'");
    target.idGoBtn = finder.castView(view, R.id.id_go_btn, "field 'idGoBtn'");
    view = finder.findRequiredView(source, R.id.id_huodong, "field 'idHuodong'");
    target.idHuodong = finder.castView(view, R.id.id_huodong, "field 'idHuodong'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops references to the views once the activity no longer needs them.
    target.idGoBtn = null;
    target.idHuodong = null;
  }
}
