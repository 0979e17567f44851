/*
 * Binds the six views of a MyStoreAdapter row into the holder's fields: the name, address and
 * contact lines, the creation date, the selection radio image and the clickable selection layout.
 * Each view is found by id with findRequiredView, which throws and names the field when the id is
 * missing. The view is then cast to the field's type with castView. unbind nulls every field so
 * the holder stops referencing the row's views.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.torravel.R;

public class MyStoreAdapter$MyViewHolder$$ViewBinder<T extends MyStoreAdapter.MyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'mStoreName'");
    target.mStoreName = finder.castView(view, R.id.item_title, "field 'mStoreName'");
    view = finder.findRequiredView(source, R.id.item_subtitle, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.item_subtitle, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.item_subsubtitle, "field 'mContactInfo'");
    target.mContactInfo = finder.castView(view, R.id.item_subsubtitle, "field 'mContactInfo'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.is_selected, "field 'mIsSelcted'");
    target.mIsSelcted = finder.castView(view, R.id.is_selected, "field 'mIsSelcted'");
    view = finder.findRequiredView(source, R.id.select_store_ll, "field 'mSelectStoreLL'");
    target.mSelectStoreLL = finder.castView(view, R.id.select_store_ll, "field 'mSelectStoreLL'");
  }

  @Override
  public void unbind(T target) {
    target.mStoreName = null;
    target.mAddress = null;
    target.mContactInfo = null;
    target.mDateTv = null;
    target.mIsSelcted = null;
    target.mSelectStoreLL = null;
  }
}
