/*
 * Fills a DetailAdapter.MyViewHolder with four TextViews, one ImageView and a divider View from a
 * row view, and nulls all six on unbind. Each view is a required lookup by resource id. The ids do
 * not all match the field names: item_title_id backs nameTv and item_subtitle_id backs
 * orderDateTv.
 */
package com.example.kingnew.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class DetailAdapter$MyViewHolder$$ViewBinder<T extends DetailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.totalAmount, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.item_subtitle_id, "field 'orderDateTv'");
    target.orderDateTv = finder.castView(view, R.id.item_subtitle_id, "field 'orderDateTv'");
    view = finder.findRequiredView(source, R.id.item_title_id, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.item_title_id, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.goods_item_info, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.goods_item_info, "field 'infoTv'");
    view = finder.findRequiredView(source, R.id.show_pic, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.show_pic, "field 'picIv'");
    // The divider field is typed as plain View, so the found view is stored directly without the
    // cast step used for the other fields.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void unbind(T target) {
    target.totalAmountTv = null;
    target.orderDateTv = null;
    target.nameTv = null;
    target.infoTv = null;
    target.picIv = null;
    target.divider = null;
  }
}
