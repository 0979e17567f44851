/*
 * Fills the seven view fields of a GoodsOutAddListAdapter row from its layout and clears them on
 * unbind.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class GoodsOutAddListAdapter$MyViewHolder$$ViewBinder<T extends GoodsOutAddListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found as required under source, and the quoted field name labels the failure if a
   * view is absent. castView converts each view to its field's type, for example Button for
   * editBtn and deleteBtn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goodsNameTv'");
    target.goodsNameTv = finder.castView(view, R.id.goods_name_tv, "field 'goodsNameTv'");
    view = finder.findRequiredView(source, R.id.goods_unit2_tv, "field 'goodsUnit2Tv'");
    target.goodsUnit2Tv = finder.castView(view, R.id.goods_unit2_tv, "field 'goodsUnit2Tv'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'editBtn'");
    target.editBtn = finder.castView(view, R.id.btn_edit, "field 'editBtn'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.btn_delete, "field 'deleteBtn'");
    view = finder.findRequiredView(source, R.id.goods_unit_tv, "field 'goodsUnitTv'");
    target.goodsUnitTv = finder.castView(view, R.id.goods_unit_tv, "field 'goodsUnitTv'");
    view = finder.findRequiredView(source, R.id.goods_price_tv, "field 'goodsPriceTv'");
    target.goodsPriceTv = finder.castView(view, R.id.goods_price_tv, "field 'goodsPriceTv'");
    // divideLine is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    target.divideLine = view;
  }

  /**
   * Nulls the same seven fields, so the holder stops holding the row's views.
   */
  @Override public void unbind(T target) {
    target.goodsNameTv = null;
    target.goodsUnit2Tv = null;
    target.editBtn = null;
    target.deleteBtn = null;
    target.goodsUnitTv = null;
    target.goodsPriceTv = null;
    target.divideLine = null;
  }
}
