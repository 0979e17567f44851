/*
 * Binds the five views of a MyHQStoreAdapter row (title, bind time, unbind time, link icon and
 * edit button) into the holder's fields, and nulls all five on unbind. Each findRequiredView call
 * throws with the quoted field name when the id is absent from the inflated layout. castView
 * converts the found view to the field's declared type, so a layout whose view has a different
 * type fails at bind time.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.torravel.R;

public class MyHQStoreAdapter$MyViewHolder$$ViewBinder<T extends MyHQStoreAdapter.MyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.bind_time_tv, "field 'bindTimeTv'");
    target.bindTimeTv = finder.castView(view, R.id.bind_time_tv, "field 'bindTimeTv'");
    view = finder.findRequiredView(source, R.id.unbind_time_tv, "field 'unbindTimeTv'");
    target.unbindTimeTv = finder.castView(view, R.id.unbind_time_tv, "field 'unbindTimeTv'");
    view = finder.findRequiredView(source, R.id.link_iv, "field 'linkIv'");
    target.linkIv = finder.castView(view, R.id.link_iv, "field 'linkIv'");
    view = finder.findRequiredView(source, R.id.edit_tv, "field 'editTv'");
    target.editTv = finder.castView(view, R.id.edit_tv, "field 'editTv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.bindTimeTv = null;
    target.unbindTimeTv = null;
    target.linkIv = null;
    target.editTv = null;
  }
}
