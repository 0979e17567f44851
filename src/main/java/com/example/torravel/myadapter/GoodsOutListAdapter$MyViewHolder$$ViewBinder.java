/*
 * Fills the nine view fields of a GoodsOutListAdapter row from its layout and clears them on
 * unbind. These are the amount, name, info, the credit and discount tags, the status picture, the
 * divider, and the cleared and return icons.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class GoodsOutListAdapter$MyViewHolder$$ViewBinder<T extends GoodsOutListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found as required under source, with the quoted field name labelling the failure
   * when a view is missing, and castView turns it into the field's declared type. Some field names
   * differ from their ids; for example, nameTv comes from item_title_id and picIv from show_pic.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.item_title_id, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.item_title_id, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.goods_item_info, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.goods_item_info, "field 'infoTv'");
    view = finder.findRequiredView(source, R.id.is_on_credit_tv, "field 'isOnCreditTv'");
    target.isOnCreditTv = finder.castView(view, R.id.is_on_credit_tv, "field 'isOnCreditTv'");
    view = finder.findRequiredView(source, R.id.is_discount_tv, "field 'isDiscountTv'");
    target.isDiscountTv = finder.castView(view, R.id.is_discount_tv, "field 'isDiscountTv'");
    view = finder.findRequiredView(source, R.id.show_pic, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.show_pic, "field 'picIv'");
    // divider is a plain View field, so no cast is applied.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.is_cleared_iv, "field 'isClearedIv'");
    target.isClearedIv = finder.castView(view, R.id.is_cleared_iv, "field 'isClearedIv'");
    view = finder.findRequiredView(source, R.id.is_return_iv, "field 'isReturnIv'");
    target.isReturnIv = finder.castView(view, R.id.is_return_iv, "field 'isReturnIv'");
  }

  /**
   * Nulls all nine fields set in bind.
   */
  @Override public void unbind(T target) {
    target.totalAmountTv = null;
    target.nameTv = null;
    target.infoTv = null;
    target.isOnCreditTv = null;
    target.isDiscountTv = null;
    target.picIv = null;
    target.divider = null;
    target.isClearedIv = null;
    target.isReturnIv = null;
  }
}
