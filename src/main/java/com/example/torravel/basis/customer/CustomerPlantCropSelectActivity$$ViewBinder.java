/*
 * Connects three required views to the fields of a CustomerPlantCropSelectActivity by resource id,
 * and clears those fields again on unbind.
 */
package com.example.torravel.basis.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class CustomerPlantCropSelectActivity$$ViewBinder<T extends CustomerPlantCropSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the quoted field description is used in the error if the layout
   * lacks that id. The cast then assigns the view to the matching field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.com_crop_fl, "field 'comCropFl'");
    target.comCropFl = finder.castView(view, R.id.com_crop_fl, "field 'comCropFl'");
    view = finder.findRequiredView(source, R.id.com_crop_ll, "field 'comCropLl'");
    target.comCropLl = finder.castView(view, R.id.com_crop_ll, "field 'comCropLl'");
  }

  /**
   * Nulling the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.noDataIv = null;
    target.comCropFl = null;
    target.comCropLl = null;
  }
}
