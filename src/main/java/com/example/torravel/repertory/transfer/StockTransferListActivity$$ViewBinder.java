/*
 * Copies the views of the stock-transfer list screen out of an inflated layout into the matching
 * fields of a StockTransferListActivity, and clears those fields again. bind looks up each view by
 * resource id through the ButterKnife Finder and casts it to the type of the field that receives
 * it. unbind sets the same fields back to null. Both methods must stay in step with the @Bind
 * fields of the activity: a field added there needs a lookup here and a null-out in unbind, or it
 * will stay null or keep a stale view.
 */
package com.example.torravel.repertory.transfer;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class StockTransferListActivity$$ViewBinder<T extends StockTransferListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.new_transfer_btn, "field 'newTransferBtn'");
    target.newTransferBtn = finder.castView(view, R.id.new_transfer_btn, "field 'newTransferBtn'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.shaixuantext, "field 'shaixuantext'");
    target.shaixuantext = finder.castView(view, R.id.shaixuantext, "field 'shaixuantext'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.selectll, "field 'selectll'");
    target.selectll = finder.castView(view, R.id.selectll, "field 'selectll'");
    view = finder.findRequiredView(source, R.id.myrecylerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.myrecylerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.goodsstocktakelistwushuju, "field 'goodsstocktakelistwushuju'");
    target.goodsstocktakelistwushuju = finder.castView(view, R.id.goodsstocktakelistwushuju, "field 'goodsstocktakelistwushuju'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.show_revoke_tg, "field 'showRevokeTg'");
    target.showRevokeTg = finder.castView(view, R.id.show_revoke_tg, "field 'showRevokeTg'");
    view = finder.findRequiredView(source, R.id.show_revoke_rl, "field 'showRevokeRl'");
    target.showRevokeRl = finder.castView(view, R.id.show_revoke_rl, "field 'showRevokeRl'");
    view = finder.findRequiredView(source, R.id.btn_clean, "field 'btnClean'");
    target.btnClean = finder.castView(view, R.id.btn_clean, "field 'btnClean'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.allstockselect, "field 'allstockselect'");
    target.allstockselect = finder.castView(view, R.id.allstockselect, "field 'allstockselect'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.all_stock_list, "field 'allStockList'");
    target.allStockList = finder.castView(view, R.id.all_stock_list, "field 'allStockList'");
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'pagetitleTv'");
    target.pagetitleTv = finder.castView(view, R.id.actionbar_title, "field 'pagetitleTv'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.start_time_et, "field 'startTimeEt'");
    target.startTimeEt = finder.castView(view, R.id.start_time_et, "field 'startTimeEt'");
    view = finder.findRequiredView(source, R.id.end_time_et, "field 'endTimeEt'");
    target.endTimeEt = finder.castView(view, R.id.end_time_et, "field 'endTimeEt'");
    view = finder.findRequiredView(source, R.id.select_pop_empty_view, "field 'selectPopEmptyView'");
    // The empty area under the filter panel is declared as a plain View, so it is stored without a
    // cast.
    target.selectPopEmptyView = view;
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity keeps no view references
   * after unbinding. The views themselves are not changed.
   */
  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.newTransferBtn = null;
    target.searchEt = null;
    target.shaixuantext = null;
    target.ivArrow = null;
    target.selectll = null;
    target.mRecyclerView = null;
    target.goodsstocktakelistwushuju = null;
    target.refreshLayout = null;
    target.showRevokeTg = null;
    target.showRevokeRl = null;
    target.btnClean = null;
    target.btnConfirm = null;
    target.allstockselect = null;
    target.content = null;
    target.allStockList = null;
    target.pagetitleTv = null;
    target.actionBar = null;
    target.startTimeEt = null;
    target.endTimeEt = null;
    target.selectPopEmptyView = null;
  }
}
