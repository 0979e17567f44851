/*
 * Fills the fields of PackRecycleOrderMesListAdapter.MyViewHolder from an inflated goods-row
 * layout when the holder's constructor calls ButterKnife.bind. bind finds each of the eight views
 * by resource id in source and casts it to the field's declared type. unbind sets every one of
 * those fields back to null.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class PackRecycleOrderMesListAdapter$MyViewHolder$$ViewBinder<T extends PackRecycleOrderMesListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails during holder
   * construction. The field name in quotes labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_handled_tv, "field 'isHandledTv'");
    target.isHandledTv = finder.castView(view, R.id.is_handled_tv, "field 'isHandledTv'");
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goodsNameTv'");
    target.goodsNameTv = finder.castView(view, R.id.goods_name_tv, "field 'goodsNameTv'");
    view = finder.findRequiredView(source, R.id.goods_unit_tv, "field 'goodsUnitTv'");
    target.goodsUnitTv = finder.castView(view, R.id.goods_unit_tv, "field 'goodsUnitTv'");
    view = finder.findRequiredView(source, R.id.property_name_tv, "field 'propertyNameTv'");
    target.propertyNameTv = finder.castView(view, R.id.property_name_tv, "field 'propertyNameTv'");
    view = finder.findRequiredView(source, R.id.price_unit_tv, "field 'priceUnitTv'");
    target.priceUnitTv = finder.castView(view, R.id.price_unit_tv, "field 'priceUnitTv'");
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'amountTv'");
    target.amountTv = finder.castView(view, R.id.amount_tv, "field 'amountTv'");
    // divideLine is a plain View and needs no cast. itemViewLl is cast to LinearLayout, so that id
    // must be a LinearLayout in the layout.
    view = finder.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    target.divideLine = view;
    view = finder.findRequiredView(source, R.id.item_view_ll, "field 'itemViewLl'");
    target.itemViewLl = finder.castView(view, R.id.item_view_ll, "field 'itemViewLl'");
  }

  @Override public void unbind(T target) {
    target.isHandledTv = null;
    target.goodsNameTv = null;
    target.goodsUnitTv = null;
    target.propertyNameTv = null;
    target.priceUnitTv = null;
    target.amountTv = null;
    target.divideLine = null;
    target.itemViewLl = null;
  }
}
