/*
 * Binds the background layout, label and selection indicator of a selection row into
 * CommonSelectionAdapter.MyViewHolder, and nulls them on unbind. ButterKnife calls bind from the
 * holder's constructor, and a missing id raises an error naming the field.
 */
package com.example.kingnew.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class CommonSelectionAdapter$MyViewHolder$$ViewBinder<T extends CommonSelectionAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id under source, then cast to its field type: LinearLayout, TextView
   * or ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.is_selected_iv, "field 'isSelectIv'");
    target.isSelectIv = finder.castView(view, R.id.is_selected_iv, "field 'isSelectIv'");
  }

  /**
   * All three references set in bind are cleared here.
   */
  @Override public void unbind(T target) {
    target.contentLl = null;
    target.typeTv = null;
    target.isSelectIv = null;
  }
}
