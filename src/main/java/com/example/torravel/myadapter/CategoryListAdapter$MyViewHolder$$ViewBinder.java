/*
 * Binds the six views of one category list row to the holder's fields by resource id, and clears
 * those fields again on unbind. bind finds each view with findRequiredView and stores it in a
 * field with castView. unbind nulls the same six fields, so the holder stops referring to the
 * row's views.
 */
package com.example.torravel.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class CategoryListAdapter$MyViewHolder$$ViewBinder<T extends CategoryListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the row view that the holder's constructor passes to ButterKnife.bind. Each
   * quoted field description is the name that appears in the error when that view is missing from
   * the layout, and that error stops binding before the remaining fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_type_iv, "field 'categoryTypeIv'");
    target.categoryTypeIv = finder.castView(view, R.id.category_type_iv, "field 'categoryTypeIv'");
    view = finder.findRequiredView(source, R.id.category_type_name_tv, "field 'categoryTypeNameTv'");
    target.categoryTypeNameTv = finder.castView(view, R.id.category_type_name_tv, "field 'categoryTypeNameTv'");
    view = finder.findRequiredView(source, R.id.whole_ll, "field 'wholeLl'");
    target.wholeLl = finder.castView(view, R.id.whole_ll, "field 'wholeLl'");
    view = finder.findRequiredView(source, R.id.enable_btn, "field 'enableBtn'");
    target.enableBtn = finder.castView(view, R.id.enable_btn, "field 'enableBtn'");
    view = finder.findRequiredView(source, R.id.swipeMenuLayout, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = finder.castView(view, R.id.swipeMenuLayout, "field 'swipeMenuLayout'");
    view = finder.findRequiredView(source, R.id.modify_category_iv, "field 'modifyCategoryIv'");
    target.modifyCategoryIv = finder.castView(view, R.id.modify_category_iv, "field 'modifyCategoryIv'");
  }

  /**
   * Clears exactly the six fields that bind sets. A field added to bind needs a matching line
   * here, or it keeps its view after unbind.
   */
  @Override public void unbind(T target) {
    target.categoryTypeIv = null;
    target.categoryTypeNameTv = null;
    target.wholeLl = null;
    target.enableBtn = null;
    target.swipeMenuLayout = null;
    target.modifyCategoryIv = null;
  }
}
