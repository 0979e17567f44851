/*
 * Finds the five views of an order-list row by resource id in the source and stores them in the
 * holder's fields, then clears all five on unbind. Each lookup is required, so a view that is
 * absent or of the wrong type fails with the field name given in its description string.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class PackHandleOrderListAdapter$MyViewHolder$$ViewBinder<T extends PackHandleOrderListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
    // The title view's id differs from its field; the description string uses the field name
    // nameTv.
    view = finder.findRequiredView(source, R.id.item_title_id, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.item_title_id, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.goods_item_info, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.goods_item_info, "field 'infoTv'");
    view = finder.findRequiredView(source, R.id.show_pic, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.show_pic, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void unbind(T target) {
    target.totalAmountTv = null;
    target.nameTv = null;
    target.infoTv = null;
    target.picIv = null;
    target.divider = null;
  }
}
