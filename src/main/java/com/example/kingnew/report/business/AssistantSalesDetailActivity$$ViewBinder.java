/*
 * Copies six views out of the layout source into the matching fields of
 * AssistantSalesDetailActivity, and later clears them. For each id, findRequiredView looks the
 * view up and castView casts it to the field's type. The quoted field description is the text used
 * in the error when a view is missing. unbind sets the same six fields back to null.
 */
package com.example.kingnew.report.business;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class AssistantSalesDetailActivity$$ViewBinder<T extends AssistantSalesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.btnBack = finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.actionbar_title, "field 'titleTv'"), R.id.actionbar_title, "field 'titleTv'");
    target.nameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
    target.timeTv = finder.castView(finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'"), R.id.time_tv, "field 'timeTv'");
    target.detailRecyclerView = finder.castView(finder.findRequiredView(source, R.id.detail_recycler_view, "field 'detailRecyclerView'"), R.id.detail_recycler_view, "field 'detailRecyclerView'");
    target.noDataIv = finder.castView(finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'"), R.id.no_data_iv, "field 'noDataIv'");
  }

  @Override
  public void unbind(T target) {
    // After this, any read of these fields on the target sees null until bind runs again.
    target.btnBack = null;
    target.titleTv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.detailRecyclerView = null;
    target.noDataIv = null;
  }
}
