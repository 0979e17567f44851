/*
 * Fills the six view fields of BarcodeImageActivity by looking up each id in the given source and
 * casting the result to the field's type, and clears them in unbind.
 */
package com.example.torravel.other.barcode;

import android.view.View;

import com.example.torravel.R;

public class BarcodeImageActivity$$ViewBinder<T extends com.example.torravel.other.barcode.BarcodeImageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: a missing id or a view of the wrong type makes the Finder throw
   * with the quoted field name, so the layout given to setContentView must hold all six ids before
   * ButterKnife.bind runs.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goodsNameTv'");
    target.goodsNameTv = finder.castView(view, R.id.goods_name_tv, "field 'goodsNameTv'");
    view = finder.findRequiredView(source, R.id.goods_unit_tv, "field 'goodsUnitTv'");
    target.goodsUnitTv = finder.castView(view, R.id.goods_unit_tv, "field 'goodsUnitTv'");
    view = finder.findRequiredView(source, R.id.goods_image_large, "field 'goodsImageLarge'");
    target.goodsImageLarge = finder.castView(view, R.id.goods_image_large, "field 'goodsImageLarge'");
    view = finder.findRequiredView(source, R.id.goods_barcode_tv, "field 'goodsBarcodeTv'");
    target.goodsBarcodeTv = finder.castView(view, R.id.goods_barcode_tv, "field 'goodsBarcodeTv'");
    view = finder.findRequiredView(source, R.id.goods_image_layout, "field 'goodsImageLayout'");
    target.goodsImageLayout = finder.castView(view, R.id.goods_image_layout, "field 'goodsImageLayout'");
    view = finder.findRequiredView(source, R.id.barcode_ll, "field 'barcodeLl'");
    target.barcodeLl = finder.castView(view, R.id.barcode_ll, "field 'barcodeLl'");
  }

  /**
   * Sets back to null each field that bind filled.
   */
  @Override public void unbind(T target) {
    target.goodsNameTv = null;
    target.goodsUnitTv = null;
    target.goodsImageLarge = null;
    target.goodsBarcodeTv = null;
    target.goodsImageLayout = null;
    target.barcodeLl = null;
  }
}
