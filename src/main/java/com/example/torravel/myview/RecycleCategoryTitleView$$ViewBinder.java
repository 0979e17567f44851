/*
 * Binds the two fields of RecycleCategoryTitleView to views found by id in source, and unbind
 * clears them. findRequiredView fails with the given field description when an id is absent, so
 * the layout must contain both ids.
 */
package com.example.torravel.myview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class RecycleCategoryTitleView$$ViewBinder<T extends RecycleCategoryTitleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_name_tv, "field 'categoryNameTv'");
    target.categoryNameTv = finder.castView(view, R.id.category_name_tv, "field 'categoryNameTv'");
    view = finder.findRequiredView(source, R.id.category_divider, "field 'categoryDivider'");
    target.categoryDivider = view;
  }

  @Override public void unbind(T target) {
    target.categoryNameTv = null;
    target.categoryDivider = null;
  }
}
