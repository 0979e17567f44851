/*
 * Looks up each of the five views that the goods-row holder declares, by resource id inside the
 * given source, and stores it in the matching field; unbind clears the same five fields again so
 * the holder stops referring to them. Every lookup is required, so a view that is absent or of the
 * wrong type fails with the field name from its description string.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class PackHandleOrderGoodsListAdapter$MyViewHolder$$ViewBinder<T extends PackHandleOrderGoodsListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Required lookups fail instead of returning null, so once bind returns, every field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.property_name_tv, "field 'propertyNameTv'");
    target.propertyNameTv = finder.castView(view, R.id.property_name_tv, "field 'propertyNameTv'");
    view = finder.findRequiredView(source, R.id.price_unit_tv, "field 'priceUnitTv'");
    target.priceUnitTv = finder.castView(view, R.id.price_unit_tv, "field 'priceUnitTv'");
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'amountTv'");
    target.amountTv = finder.castView(view, R.id.amount_tv, "field 'amountTv'");
    view = finder.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    // The divider is kept as a plain View, so it is stored without a cast.
    target.divideLine = view;
    view = finder.findRequiredView(source, R.id.item_view_ll, "field 'itemViewLl'");
    target.itemViewLl = finder.castView(view, R.id.item_view_ll, "field 'itemViewLl'");
  }

  @Override public void unbind(T target) {
    target.propertyNameTv = null;
    target.priceUnitTv = null;
    target.amountTv = null;
    target.divideLine = null;
    target.itemViewLl = null;
  }
}
