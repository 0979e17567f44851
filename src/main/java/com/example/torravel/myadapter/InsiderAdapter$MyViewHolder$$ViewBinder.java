/*
 * Copies the two row views of an InsiderAdapter holder into its fields on bind and clears them on
 * unbind. Each lookup throws, naming the field, if its id is missing from the row layout, and
 * castView then casts the view to the field's type.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.TextView;

import com.example.torravel.R;

public class InsiderAdapter$MyViewHolder$$ViewBinder<T extends InsiderAdapter.MyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.insider_flag, "field 'mInsiderFlag'");
    target.mInsiderFlag = finder.castView(view, R.id.insider_flag, "field 'mInsiderFlag'");
    view = finder.findRequiredView(source, R.id.insider_name, "field 'mInsiderName'");
    target.mInsiderName = finder.castView(view, R.id.insider_name, "field 'mInsiderName'");
  }

  @Override
  public void unbind(T target) {
    target.mInsiderFlag = null;
    target.mInsiderName = null;
  }
}
