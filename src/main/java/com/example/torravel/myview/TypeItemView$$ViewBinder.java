/*
 * Connects TypeItemView's text view and selection indicator to their ids in the inflated layout,
 * and clears both references on unbind.
 */
package com.example.torravel.myview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class TypeItemView$$ViewBinder<T extends TypeItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, and the field names given as descriptions identify which one is
   * missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.is_selected_iv, "field 'isSelectedIv'");
    target.isSelectedIv = finder.castView(view, R.id.is_selected_iv, "field 'isSelectedIv'");
  }

  @Override public void unbind(T target) {
    target.contentTv = null;
    target.isSelectedIv = null;
  }
}
