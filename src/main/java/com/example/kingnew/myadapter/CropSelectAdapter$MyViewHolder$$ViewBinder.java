/*
 * Binds the crop row's container and name label into CropSelectAdapter.MyViewHolder, and clears
 * both on unbind; ButterKnife calls bind from the holder's constructor.
 */
package com.example.kingnew.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class CropSelectAdapter$MyViewHolder$$ViewBinder<T extends CropSelectAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error quoting the field name if the id is absent from the inflated
   * row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crop_ll, "field 'cropLl'");
    target.cropLl = finder.castView(view, R.id.crop_ll, "field 'cropLl'");
    view = finder.findRequiredView(source, R.id.crop_name_tv, "field 'cropNameTv'");
    target.cropNameTv = finder.castView(view, R.id.crop_name_tv, "field 'cropNameTv'");
  }

  @Override public void unbind(T target) {
    target.cropLl = null;
    target.cropNameTv = null;
  }
}
