/*
 * Binds the six @Bind fields of CategoryActivity to their views by resource id, and clears them
 * again on unbind. For each field, bind finds the view in source and casts it to the field's type.
 * findRequiredView fails at bind time if an id is absent, and the quoted string names the field in
 * that error. unbind sets every reference back to null so the activity no longer holds its views.
 */
package com.example.torravel.other.balance;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class CategoryActivity$$ViewBinder<T extends com.example.torravel.other.balance.CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: the lookup in the inflated layout, then a cast to the field's
    // declared type, such as Button or ClearableEditText.
    view = (View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = (View) finder.findRequiredView(source, R.id.add_finish, "field 'addFinish'");
    target.addFinish = finder.castView(view, R.id.add_finish, "field 'addFinish'");
    view = (View) finder.findRequiredView(source, R.id.type_rv, "field 'typeRv'");
    target.typeRv = finder.castView(view, R.id.type_rv, "field 'typeRv'");
    view = (View) finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.category_type_img, "field 'categoryTypeImg'");
    target.categoryTypeImg = finder.castView(view, R.id.category_type_img, "field 'categoryTypeImg'");
    view = (View) finder.findRequiredView(source, R.id.category_type_name_et, "field 'categoryTypeNameEt'");
    target.categoryTypeNameEt = finder.castView(view, R.id.category_type_name_et, "field 'categoryTypeNameEt'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields that bind filled.
    target.backBtn = null;
    target.addFinish = null;
    target.typeRv = null;
    target.actionbarTitle = null;
    target.categoryTypeImg = null;
    target.categoryTypeNameEt = null;
  }
}
