/*
 * Connects a SecondCategoriesAdapter row holder to its layout. bind looks up the text view and the
 * button by id and stores them in tv and btn, failing if either view is missing. unbind sets both
 * fields back to null.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class SecondCategoriesAdapter$MyViewHolder$$ViewBinder<T extends SecondCategoriesAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_text_addcropcategory_list, "field 'tv'");
    target.tv = finder.castView(view, R.id.item_text_addcropcategory_list, "field 'tv'");
    view = finder.findRequiredView(source, R.id.addcategory_or_cancel, "field 'btn'");
    target.btn = finder.castView(view, R.id.addcategory_or_cancel, "field 'btn'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
    target.btn = null;
  }
}
