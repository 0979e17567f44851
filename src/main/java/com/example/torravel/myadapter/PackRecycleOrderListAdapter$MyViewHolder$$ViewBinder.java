/*
 * Copies views from an inflated order-row layout into the fields of
 * PackRecycleOrderListAdapter.MyViewHolder. The holder's constructor calls ButterKnife.bind, which
 * reaches bind here. bind looks up each view by resource id in source and casts it to the field's
 * declared type. unbind clears the same seven fields so the holder keeps no view references.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class PackRecycleOrderListAdapter$MyViewHolder$$ViewBinder<T extends PackRecycleOrderListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails here instead of leaving a
   * null field. The quoted string names that field in the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.item_title_id, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.item_title_id, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.goods_item_info, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.goods_item_info, "field 'infoTv'");
    view = finder.findRequiredView(source, R.id.is_part_handled_tv, "field 'isPartHandledTv'");
    target.isPartHandledTv = finder.castView(view, R.id.is_part_handled_tv, "field 'isPartHandledTv'");
    view = finder.findRequiredView(source, R.id.is_all_handled_tv, "field 'isAllHandledTv'");
    target.isAllHandledTv = finder.castView(view, R.id.is_all_handled_tv, "field 'isAllHandledTv'");
    view = finder.findRequiredView(source, R.id.show_pic, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.show_pic, "field 'picIv'");
    // divider is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void unbind(T target) {
    target.totalAmountTv = null;
    target.nameTv = null;
    target.infoTv = null;
    target.isPartHandledTv = null;
    target.isAllHandledTv = null;
    target.picIv = null;
    target.divider = null;
  }
}
