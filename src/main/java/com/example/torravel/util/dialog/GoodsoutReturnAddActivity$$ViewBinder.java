/*
 * Connects the twelve views of the return-entry layout to the fields of GoodsoutReturnAddActivity.
 * bind finds each view by id in the source, casts it to the field's type and stores it on the
 * target. It sets no click listeners, because the activity attaches its own listeners in
 * initListeners after binding. unbind clears the same twelve fields, so the activity must not
 * touch them after that.
 */
package com.example.torravel.util.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class GoodsoutReturnAddActivity$$ViewBinder<T extends com.example.torravel.util.dialog.GoodsoutReturnAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description when the id is missing from the layout set on the
    // source, so a renamed id in the layout breaks binding at once.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_Unit, "field 'titleUnit'");
    target.titleUnit = finder.castView(view, R.id.title_Unit, "field 'titleUnit'");
    view = finder.findRequiredView(source, R.id.bag_sale_tv, "field 'bagSaleTv'");
    target.bagSaleTv = finder.castView(view, R.id.bag_sale_tv, "field 'bagSaleTv'");
    view = finder.findRequiredView(source, R.id.bag_sale_tg, "field 'bagSaleTg'");
    target.bagSaleTg = finder.castView(view, R.id.bag_sale_tg, "field 'bagSaleTg'");
    view = finder.findRequiredView(source, R.id.bag_sale_rl, "field 'bagSaleRl'");
    target.bagSaleRl = finder.castView(view, R.id.bag_sale_rl, "field 'bagSaleRl'");
    // The layout ids price and quantity feed the fields priceEt and quantityEt, so the names here
    // differ from the ids.
    view = finder.findRequiredView(source, R.id.price, "field 'priceEt'");
    target.priceEt = finder.castView(view, R.id.price, "field 'priceEt'");
    view = finder.findRequiredView(source, R.id.quantity, "field 'quantityEt'");
    target.quantityEt = finder.castView(view, R.id.quantity, "field 'quantityEt'");
    view = finder.findRequiredView(source, R.id.outUnit, "field 'outUnit'");
    target.outUnit = finder.castView(view, R.id.outUnit, "field 'outUnit'");
    view = finder.findRequiredView(source, R.id.outUnitandyuan, "field 'outUnitandyuan'");
    target.outUnitandyuan = finder.castView(view, R.id.outUnitandyuan, "field 'outUnitandyuan'");
    view = finder.findRequiredView(source, R.id.countprice, "field 'countprice'");
    target.countprice = finder.castView(view, R.id.countprice, "field 'countprice'");
    // The submit and back buttons are bound only as fields; their handlers are set later by the
    // activity.
    view = finder.findRequiredView(source, R.id.goodsoutreturnbtn, "field 'goodsoutreturnbtn'");
    target.goodsoutreturnbtn = finder.castView(view, R.id.goodsoutreturnbtn, "field 'goodsoutreturnbtn'");
    view = finder.findRequiredView(source, R.id.btnback, "field 'btnback'");
    target.btnback = finder.castView(view, R.id.btnback, "field 'btnback'");
  }

  /**
   * Nulls every field that bind filled, in the same order, so no view is held through the target.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.titleUnit = null;
    target.bagSaleTv = null;
    target.bagSaleTg = null;
    target.bagSaleRl = null;
    target.priceEt = null;
    target.quantityEt = null;
    target.outUnit = null;
    target.outUnitandyuan = null;
    target.countprice = null;
    target.goodsoutreturnbtn = null;
    target.btnback = null;
  }
}
