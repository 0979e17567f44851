/*
 * Binds the ten view fields of a GenerateBarcodeActivity to views found by resource id in the
 * given source, and clears them again. ButterKnife.bind calls bind with a Finder and the object to
 * search. Each field is filled in the order listed, and unbind nulls the same fields that bind
 * set.
 */
package com.example.kingnew.other.barcode;

import android.view.View;

import com.example.torravel.R;

public class GenerateBarcodeActivity$$ViewBinder<T extends GenerateBarcodeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks the id up in source, then casts the view to the field's
   * declared type. findRequiredView throws if the id is absent and castView throws if the type
   * does not match, each naming the quoted field, so one missing or mistyped view in the layout
   * stops binding at that field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_goodsitemselect2, "field 'wholeLayout'");
    target.wholeLayout = finder.castView(view, R.id.layout_goodsitemselect2, "field 'wholeLayout'");
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.id_btnback, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.selected_category_tv, "field 'selectCategoryTextView'");
    target.selectCategoryTextView = finder.castView(view, R.id.selected_category_tv, "field 'selectCategoryTextView'");
    view = finder.findRequiredView(source, R.id.category_select_btn, "field 'selectCategoryBtn'");
    target.selectCategoryBtn = finder.castView(view, R.id.category_select_btn, "field 'selectCategoryBtn'");
    view = finder.findRequiredView(source, R.id.goositem_list_search, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.goositem_list_search, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.goodsitem_list_recyclerview, "field 'goodsItemRecyclerView'");
    target.goodsItemRecyclerView = finder.castView(view, R.id.goodsitem_list_recyclerview, "field 'goodsItemRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_generation_barcode, "field 'btnGenerationBarcode'");
    target.btnGenerationBarcode = finder.castView(view, R.id.btn_generation_barcode, "field 'btnGenerationBarcode'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.check_all_iv, "field 'checkAllIv'");
    target.checkAllIv = finder.castView(view, R.id.check_all_iv, "field 'checkAllIv'");
    view = finder.findRequiredView(source, R.id.check_all_ll, "field 'checkAllLl'");
    target.checkAllLl = finder.castView(view, R.id.check_all_ll, "field 'checkAllLl'");
  }

  /**
   * Nulls the same ten fields so the activity keeps no references to the views after unbinding;
   * any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.wholeLayout = null;
    target.backBtn = null;
    target.selectCategoryTextView = null;
    target.selectCategoryBtn = null;
    target.searchEditText = null;
    target.goodsItemRecyclerView = null;
    target.btnGenerationBarcode = null;
    target.noResult = null;
    target.checkAllIv = null;
    target.checkAllLl = null;
  }
}
