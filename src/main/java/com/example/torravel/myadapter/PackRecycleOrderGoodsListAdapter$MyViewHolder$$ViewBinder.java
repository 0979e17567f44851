/*
 * Binds the eight views of a recycle-goods row holder by resource id and assigns them to its
 * fields, then nulls all eight on unbind. Every lookup is required, so a missing view, or one
 * whose type does not match its field, fails with a message naming that field.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class PackRecycleOrderGoodsListAdapter$MyViewHolder$$ViewBinder<T extends PackRecycleOrderGoodsListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goodsNameTv'");
    target.goodsNameTv = finder.castView(view, R.id.goods_name_tv, "field 'goodsNameTv'");
    // The delete control is cast to its field's type, which is a TextView in the holder.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.btn_delete, "field 'deleteBtn'");
    view = finder.findRequiredView(source, R.id.goods_unit_tv, "field 'goodsUnitTv'");
    target.goodsUnitTv = finder.castView(view, R.id.goods_unit_tv, "field 'goodsUnitTv'");
    view = finder.findRequiredView(source, R.id.property_name_tv, "field 'propertyNameTv'");
    target.propertyNameTv = finder.castView(view, R.id.property_name_tv, "field 'propertyNameTv'");
    view = finder.findRequiredView(source, R.id.price_unit_tv, "field 'priceUnitTv'");
    target.priceUnitTv = finder.castView(view, R.id.price_unit_tv, "field 'priceUnitTv'");
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'amountTv'");
    target.amountTv = finder.castView(view, R.id.amount_tv, "field 'amountTv'");
    view = finder.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    // Only the divider is stored as a plain View without a cast.
    target.divideLine = view;
    view = finder.findRequiredView(source, R.id.item_view_ll, "field 'itemViewLl'");
    target.itemViewLl = finder.castView(view, R.id.item_view_ll, "field 'itemViewLl'");
  }

  /**
   * Nulls each field so the holder no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.goodsNameTv = null;
    target.deleteBtn = null;
    target.goodsUnitTv = null;
    target.propertyNameTv = null;
    target.priceUnitTv = null;
    target.amountTv = null;
    target.divideLine = null;
    target.itemViewLl = null;
  }
}
