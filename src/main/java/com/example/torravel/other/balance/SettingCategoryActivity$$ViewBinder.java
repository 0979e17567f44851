/*
 * Binds the five @Bind fields of SettingCategoryActivity to their views by resource id and nulls
 * them again on unbind. bind finds each view in source and then casts it to its field's type,
 * failing at once if a required id is missing from the layout. unbind drops every reference, so
 * the views are not kept alive through the activity.
 */
package com.example.torravel.other.balance;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class SettingCategoryActivity$$ViewBinder<T extends com.example.torravel.other.balance.SettingCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string is only used in the error message when the view cannot be found or cast.
    view = (View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = (View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = (View) finder.findRequiredView(source, R.id.linelayout, "field 'linelayout'");
    target.linelayout = finder.castView(view, R.id.linelayout, "field 'linelayout'");
    view = (View) finder.findRequiredView(source, R.id.add_category_btn, "field 'addCategoryBtn'");
    target.addCategoryBtn = finder.castView(view, R.id.add_category_btn, "field 'addCategoryBtn'");
    view = (View) finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same five fields that bind set.
    target.backBtn = null;
    target.noDataIv = null;
    target.linelayout = null;
    target.addCategoryBtn = null;
    target.listRv = null;
  }
}
