/*
 * Copies the activity's layout views into its fields and clears them again. bind looks up each of
 * the eighteen ids in source and casts the found view to the declared type of the matching field
 * before assigning it; unbind sets the same eighteen fields to null. The fields are written
 * directly on target, so the activity's matching fields must stay non-private. The ids can only be
 * found once the content view holding them has been set.
 */
package com.example.kingnew.report.operationstate;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

/**
 * T is limited to GoodsSalesRankActivity or a subclass, so every field assignment below compiles
 * against that activity's declared fields.
 */
public class GoodsSalesRankActivity$$ViewBinder<T extends GoodsSalesRankActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one id and then casts the view. The quoted text names the field;
   * ButterKnife puts it in the error it raises when a required view is absent or has the wrong
   * type. A view added to the activity needs a matching pair here, with the id and field type
   * matching the layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view to the cast on the
    // following line.
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.date_select_tab, "field 'dateSelectTab'");
    target.dateSelectTab = finder.castView(view, R.id.date_select_tab, "field 'dateSelectTab'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.btn_start_date, "field 'btnStartDate'");
    target.btnStartDate = finder.castView(view, R.id.btn_start_date, "field 'btnStartDate'");
    view = finder.findRequiredView(source, R.id.btn_finish_date, "field 'btnFinishDate'");
    target.btnFinishDate = finder.castView(view, R.id.btn_finish_date, "field 'btnFinishDate'");
    view = finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect'");
    target.btnSelect = finder.castView(view, R.id.btn_select, "field 'btnSelect'");
    view = finder.findRequiredView(source, R.id.date_select_ll, "field 'dateSelectLl'");
    target.dateSelectLl = finder.castView(view, R.id.date_select_ll, "field 'dateSelectLl'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.date_selecter, "field 'dateSelecter'");
    target.dateSelecter = finder.castView(view, R.id.date_selecter, "field 'dateSelecter'");
    view = finder.findRequiredView(source, R.id.ll_time_select, "field 'llTimeSelect'");
    target.llTimeSelect = finder.castView(view, R.id.ll_time_select, "field 'llTimeSelect'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view = finder.findRequiredView(source, R.id.cancel_search_tv, "field 'cancelSearchTv'");
    target.cancelSearchTv = finder.castView(view, R.id.cancel_search_tv, "field 'cancelSearchTv'");
  }

  /**
   * Drops every view reference that bind set, so any use of these fields after this call sees
   * null. This list and the one in bind must be kept in step when a field is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.dateSelectTab = null;
    target.noDataIv = null;
    target.mRecyclerView = null;
    target.ptrFrameLayout = null;
    target.btnStartDate = null;
    target.btnFinishDate = null;
    target.btnSelect = null;
    target.dateSelectLl = null;
    target.btnCancel = null;
    target.tvTitle = null;
    target.btnConfirm = null;
    target.dateSelecter = null;
    target.llTimeSelect = null;
    target.searchEt = null;
    target.actionbarTitle = null;
    target.searchIv = null;
    target.cancelSearchTv = null;
  }
}
