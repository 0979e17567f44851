/*
 * Finds the holder's text view and red sign view by id in the item layout and stores them in the
 * holder's fields; unbind sets both fields back to null. findRequiredView fails for any id the
 * layout lacks.
 */
package com.example.kingnew.myadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class FirstCategoriesAdapter$MyViewHolder$$ViewBinder<T extends com.example.kingnew.myadapter.FirstCategoriesAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_text_addcropcategory_list, "field 'tv'");
    target.tv = finder.castView(view, R.id.item_text_addcropcategory_list, "field 'tv'");
    view = finder.findRequiredView(source, R.id.red_sign, "field 'sign'");
    // The sign is kept as a plain View, so no cast is needed.
    target.sign = view;
  }

  @Override
  public void unbind(T target) {
    target.tv = null;
    target.sign = null;
  }
}
