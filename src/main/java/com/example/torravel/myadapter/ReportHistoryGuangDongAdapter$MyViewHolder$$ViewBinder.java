/*
 * Connects the four text fields of a report history row holder to the views with matching ids in
 * the row, and clears them on unbind. Each lookup fails with an error naming the field if the id
 * is missing, so layout and holder must stay in step.
 */
package com.example.torravel.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ReportHistoryGuangDongAdapter$MyViewHolder$$ViewBinder<T extends ReportHistoryGuangDongAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
    target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");
    view = finder.findRequiredView(source, R.id.start_end_time_tv, "field 'startEndTimeTv'");
    target.startEndTimeTv = finder.castView(view, R.id.start_end_time_tv, "field 'startEndTimeTv'");
    view = finder.findRequiredView(source, R.id.quantity_tv, "field 'quantityTv'");
    target.quantityTv = finder.castView(view, R.id.quantity_tv, "field 'quantityTv'");
    view = finder.findRequiredView(source, R.id.report_time_tv, "field 'reportTimeTv'");
    target.reportTimeTv = finder.castView(view, R.id.report_time_tv, "field 'reportTimeTv'");
  }

  /**
   * Drops every view reference so the holder keeps none after unbinding.
   */
  @Override public void unbind(T target) {
    target.storeNameTv = null;
    target.startEndTimeTv = null;
    target.quantityTv = null;
    target.reportTimeTv = null;
  }
}
