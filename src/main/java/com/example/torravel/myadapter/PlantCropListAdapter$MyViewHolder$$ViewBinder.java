/*
 * Binds the four views of a planted-crop row into PlantCropListAdapter.MyViewHolder when its
 * constructor calls ButterKnife.bind. Each view is found by id in source and cast to its field's
 * declared type, with plant_area_et cast to ClearableEditText. unbind nulls all four fields.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;

public class PlantCropListAdapter$MyViewHolder$$ViewBinder<T extends PlantCropListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All four lookups are required, so a row layout missing one of these ids fails when the holder
   * is created.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crop_ll, "field 'cropLl'");
    target.cropLl = finder.castView(view, R.id.crop_ll, "field 'cropLl'");
    view = finder.findRequiredView(source, R.id.crop_select_tv, "field 'cropSelecTv'");
    target.cropSelecTv = finder.castView(view, R.id.crop_select_tv, "field 'cropSelecTv'");
    view = finder.findRequiredView(source, R.id.plant_area_et, "field 'plantAreaEt'");
    target.plantAreaEt = finder.castView(view, R.id.plant_area_et, "field 'plantAreaEt'");
    view = finder.findRequiredView(source, R.id.del_iv, "field 'delIv'");
    target.delIv = finder.castView(view, R.id.del_iv, "field 'delIv'");
  }

  @Override public void unbind(T target) {
    target.cropLl = null;
    target.cropSelecTv = null;
    target.plantAreaEt = null;
    target.delIv = null;
  }
}
