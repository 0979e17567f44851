/*
 * Fills twenty-seven view fields of a GoodsitemListActivity, or of a subclass, from layout ids,
 * and clears them again in unbind. bind runs a fixed sequence of find-and-cast pairs through the
 * supplied Finder and writes each result straight into the target's field, so none of those fields
 * can be private. unbind only drops the references and does not remove or change the views
 * themselves.
 */
package com.example.kingnew.basis.goodsitem;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * Binds the view fields of GoodsitemListActivity through ButterKnife; bind fills every field
 * listed here and unbind clears the same set, so a field added to one method must be added to the
 * other.
 */
public class GoodsitemListActivity$$ViewBinder<T extends GoodsitemListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Call this only once the target's layout is in place, because every lookup is required. The
   * Finder decides how source is searched. Lookups run in the order listed, so if one id is
   * missing and the call throws, fields bound before it stay set and every later field keeps its
   * old value.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from findRequiredView
    // to the castView call that follows.
    View view;
    // Each pair first finds the view by id, then casts it to the declared type of the target
    // field. A view whose class does not match that type fails at the cast step, not later when
    // the field is used.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    // The quoted text is used only in the error ButterKnife raises when this view is missing or
    // has the wrong type. It names the field so the failure points to it. Changing it has no
    // effect on binding.
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.add_goods_btn, "field 'addGoodsBtn'");
    target.addGoodsBtn = finder.castView(view, R.id.add_goods_btn, "field 'addGoodsBtn'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.select_text_tv, "field 'selectTextTv'");
    target.selectTextTv = finder.castView(view, R.id.select_text_tv, "field 'selectTextTv'");
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'");
    target.selectLl = finder.castView(view, R.id.select_ll, "field 'selectLl'");
    view = finder.findRequiredView(source, R.id.total_account_tv, "field 'totalAccountTv'");
    target.totalAccountTv = finder.castView(view, R.id.total_account_tv, "field 'totalAccountTv'");
    // The field is mRecyclerView, but the layout id is spelled myrecylerview. A rename on either
    // side must keep the two in step.
    view = finder.findRequiredView(source, R.id.myrecylerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.myrecylerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    // textView8 is bound like the rest even though its name does not say what it shows. A rename
    // must change the field, both assignments in this method and the null assignment in unbind.
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
    // This id is separate from sync_goods_btn further down, so the layout holds two distinct sync
    // views. Each goes to its own field, and both must exist or bind throws.
    view = finder.findRequiredView(source, R.id.btn_goods_synchronize_when_no_goods, "field 'whenNoGoodsSyncBtn'");
    target.whenNoGoodsSyncBtn = finder.castView(view, R.id.btn_goods_synchronize_when_no_goods, "field 'whenNoGoodsSyncBtn'");
    view = finder.findRequiredView(source, R.id.collapse_tv, "field 'collapseTv'");
    target.collapseTv = finder.castView(view, R.id.collapse_tv, "field 'collapseTv'");
    view = finder.findRequiredView(source, R.id.no_goods_layout_content, "field 'noGoodsLayoutContent'");
    target.noGoodsLayoutContent = finder.castView(view, R.id.no_goods_layout_content, "field 'noGoodsLayoutContent'");
    view = finder.findRequiredView(source, R.id.no_data_ll, "field 'noDataLl'");
    target.noDataLl = finder.castView(view, R.id.no_data_ll, "field 'noDataLl'");
    view = finder.findRequiredView(source, R.id.no_data_sv, "field 'noDataSv'");
    target.noDataSv = finder.castView(view, R.id.no_data_sv, "field 'noDataSv'");
    // The id is spelled goositem_list_layout while the field is goodsItemListLayout; the id must
    // match the layout file as written.
    view = finder.findRequiredView(source, R.id.goositem_list_layout, "field 'goodsItemListLayout'");
    target.goodsItemListLayout = finder.castView(view, R.id.goositem_list_layout, "field 'goodsItemListLayout'");
    view = finder.findRequiredView(source, R.id.show_disable_tb, "field 'showDisableTb'");
    target.showDisableTb = finder.castView(view, R.id.show_disable_tb, "field 'showDisableTb'");
    view = finder.findRequiredView(source, R.id.clean_btn, "field 'cleanBtn'");
    target.cleanBtn = finder.castView(view, R.id.clean_btn, "field 'cleanBtn'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.select_pop_ll, "field 'selectPopLl'");
    target.selectPopLl = finder.castView(view, R.id.select_pop_ll, "field 'selectPopLl'");
    view = finder.findRequiredView(source, R.id.import_goods_btn, "field 'importGoodsBtn'");
    target.importGoodsBtn = finder.castView(view, R.id.import_goods_btn, "field 'importGoodsBtn'");
    view = finder.findRequiredView(source, R.id.sync_goods_btn, "field 'syncGoodsBtn'");
    target.syncGoodsBtn = finder.castView(view, R.id.sync_goods_btn, "field 'syncGoodsBtn'");
    view = finder.findRequiredView(source, R.id.btn_anim_ll, "field 'btnAnimLl'");
    target.btnAnimLl = finder.castView(view, R.id.btn_anim_ll, "field 'btnAnimLl'");
    view = finder.findRequiredView(source, R.id.hand_iv, "field 'handIv'");
    target.handIv = finder.castView(view, R.id.hand_iv, "field 'handIv'");
    // yindaoId is bound by the same find-and-cast pattern. Its type comes from the field's
    // declaration in the activity, not from anything stated here.
    view = finder.findRequiredView(source, R.id.yindao_id, "field 'yindaoId'");
    target.yindaoId = finder.castView(view, R.id.yindao_id, "field 'yindaoId'");
    view = finder.findRequiredView(source, R.id.category_name_tv, "field 'categoryNameTv'");
    target.categoryNameTv = finder.castView(view, R.id.category_name_tv, "field 'categoryNameTv'");
    view = finder.findRequiredView(source, R.id.category_name_ll, "field 'categoryNameLl'");
    target.categoryNameLl = finder.castView(view, R.id.category_name_ll, "field 'categoryNameLl'");
  }

  /**
   * Clears the same twenty-seven fields that bind sets, in the same order. Any code in the target
   * that reads one of these fields after unbind gets null, so view access must stop before this
   * runs.
   */
  @Override
  public void unbind(T target) {
    // No check is made that bind ran first. Calling unbind on a target whose fields are already
    // null simply writes null again.
    target.backBtn = null;
    target.addGoodsBtn = null;
    target.searchEt = null;
    target.selectTextTv = null;
    target.arrowIv = null;
    target.selectLl = null;
    target.totalAccountTv = null;
    target.mRecyclerView = null;
    target.noDataIv = null;
    target.textView8 = null;
    target.whenNoGoodsSyncBtn = null;
    target.collapseTv = null;
    target.noGoodsLayoutContent = null;
    target.noDataLl = null;
    target.noDataSv = null;
    target.goodsItemListLayout = null;
    target.showDisableTb = null;
    target.cleanBtn = null;
    target.confirmBtn = null;
    target.selectPopLl = null;
    target.importGoodsBtn = null;
    target.syncGoodsBtn = null;
    target.btnAnimLl = null;
    target.handIv = null;
    target.yindaoId = null;
    target.categoryNameTv = null;
    // categoryNameLl is also the last field that bind assigns, which keeps the two lists easy to
    // compare line by line.
    target.categoryNameLl = null;
  }
}
