/*
 * Fills eight view fields of the order list activity from its layout in bind and clears the same
 * eight in unbind. The activity's onCreate calls ButterKnife.bind before wiring listeners, so
 * these fields are set before any of them is used.
 */
package com.example.torravel.goodsout.order;

import com.example.torravel.R;

public class OffLineGoodsoutOrderListActivity$$ViewBinder<T extends com.example.torravel.goodsout.order.OffLineGoodsoutOrderListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field comes from findRequiredView followed by castView. A layout lacking one of these
   * ids, or holding it as another view type, stops bind with an error naming the quoted field.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.idBtnback = finder.castView(finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
    target.addBtn = finder.castView(finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'"), R.id.add_btn, "field 'addBtn'");
    target.orderRv = finder.castView(finder.findRequiredView(source, R.id.order_rv, "field 'orderRv'"), R.id.order_rv, "field 'orderRv'");
    target.noDataIv = finder.castView(finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'"), R.id.no_data_iv, "field 'noDataIv'");
    target.explainSpaceUp = finder.castView(finder.findRequiredView(source, R.id.explain_space_up, "field 'explainSpaceUp'"), R.id.explain_space_up, "field 'explainSpaceUp'");
    target.explanView = finder.castView(finder.findRequiredView(source, R.id.explan_view, "field 'explanView'"), R.id.explan_view, "field 'explanView'");
    target.explainSpaceDown = finder.castView(finder.findRequiredView(source, R.id.explain_space_down, "field 'explainSpaceDown'"), R.id.explain_space_down, "field 'explainSpaceDown'");
    target.progressBtn = finder.castView(finder.findRequiredView(source, R.id.progress_btn, "field 'progressBtn'"), R.id.progress_btn, "field 'progressBtn'");
  }

  /**
   * After this, anything that still reads these fields gets null, including a task left queued on
   * the activity's Handler.
   */
  @Override
  public void unbind(T target) {
    target.idBtnback = null;
    target.addBtn = null;
    target.orderRv = null;
    target.noDataIv = null;
    target.explainSpaceUp = null;
    target.explanView = null;
    target.explainSpaceDown = null;
    target.progressBtn = null;
  }
}
