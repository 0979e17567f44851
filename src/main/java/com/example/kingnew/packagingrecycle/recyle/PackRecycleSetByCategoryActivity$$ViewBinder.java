/*
 * Connects the activity's layout to its view fields. bind looks up each of 22 views by id in the
 * given source and stores it on the target. unbind sets the same fields back to null. Only the
 * save view also gets a listener, which forwards its clicks to the target's onClick. Every lookup
 * is required, so bind has to run after the layout is in place.
 */
package com.example.kingnew.packagingrecycle.recyle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomActionBar;
import com.example.torravel.myview.RecycleCategoryTitleView;

import zn.view.FlowLayout;

/**
 * The type parameter is bounded by the activity, so the binder can write the activity's
 * package-visible fields directly. Each assignment sets one field on the target.
 */
public class PackRecycleSetByCategoryActivity$$ViewBinder<T extends com.example.kingnew.packagingrecycle.recyle.PackRecycleSetByCategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which throws with the quoted description if the
   * id is absent from source. castView then converts the view to the field's type and reports the
   * same description on a mismatch. A missing or wrongly typed view therefore fails binding at
   * once instead of leaving a null field for later code.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclePriceEt = (ClearableEditText) finder.castView((View) finder.findRequiredView(source, R.id.recycle_price_et, "field 'recyclePriceEt'"), R.id.recycle_price_et, "field 'recyclePriceEt'");
    target.recyclePriceUnitSp = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.recycle_price_unit_sp, "field 'recyclePriceUnitSp'"), R.id.recycle_price_unit_sp, "field 'recyclePriceUnitSp'");
    target.recyclePriceUnitEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.recycle_price_unit_et, "field 'recyclePriceUnitEt'"), R.id.recycle_price_unit_et, "field 'recyclePriceUnitEt'");
    target.recyclePriceUnitIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_price_unit_iv, "field 'recyclePriceUnitIv'"), R.id.recycle_price_unit_iv, "field 'recyclePriceUnitIv'");
    View view;
    // The save view is kept in a local because it is both stored in saveTv and given the click
    // listener. Its description names both uses, so a failure points at this binding.
    view = (View) finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = (TextView) finder.castView(view, R.id.save_tv, "field 'saveTv'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on save does
    // not run the activity's save handling twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.recycleQuantityEt = (ClearableEditText) finder.castView((View) finder.findRequiredView(source, R.id.recycle_quantity_et, "field 'recycleQuantityEt'"), R.id.recycle_quantity_et, "field 'recycleQuantityEt'");
    target.recycleQuantityUnitSp = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.recycle_quantity_unit_sp, "field 'recycleQuantityUnitSp'"), R.id.recycle_quantity_unit_sp, "field 'recycleQuantityUnitSp'");
    target.recycleQuantityUnitEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.recycle_quantity_unit_et, "field 'recycleQuantityUnitEt'"), R.id.recycle_quantity_unit_et, "field 'recycleQuantityUnitEt'");
    target.recycleQuantityUnitIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_quantity_unit_iv, "field 'recycleQuantityUnitIv'"), R.id.recycle_quantity_unit_iv, "field 'recycleQuantityUnitIv'");
    // The weight group repeats the price and quantity pattern: a value field, a unit spinner, an
    // editable unit text and its icon.
    target.recycleWeightEt = (ClearableEditText) finder.castView((View) finder.findRequiredView(source, R.id.recycle_weight_et, "field 'recycleWeightEt'"), R.id.recycle_weight_et, "field 'recycleWeightEt'");
    target.recycleWeightUnitSp = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.recycle_weight_unit_sp, "field 'recycleWeightUnitSp'"), R.id.recycle_weight_unit_sp, "field 'recycleWeightUnitSp'");
    target.recycleWeightUnitEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.recycle_weight_unit_et, "field 'recycleWeightUnitEt'"), R.id.recycle_weight_unit_et, "field 'recycleWeightUnitEt'");
    target.recycleWeightUnitIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_weight_unit_iv, "field 'recycleWeightUnitIv'"), R.id.recycle_weight_unit_iv, "field 'recycleWeightUnitIv'");
    target.recycleAmountEt = (ClearableEditText) finder.castView((View) finder.findRequiredView(source, R.id.recycle_amount_et, "field 'recycleAmountEt'"), R.id.recycle_amount_et, "field 'recycleAmountEt'");
    // The three title and flow-layout pairs hold the category levels. The activity fills them and
    // shows or hides them at run time, so binding only needs them to exist in the layout.
    target.title1Tv = (RecycleCategoryTitleView) finder.castView((View) finder.findRequiredView(source, R.id.title1_tv, "field 'title1Tv'"), R.id.title1_tv, "field 'title1Tv'");
    target.category1Fl = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.category1_fl, "field 'category1Fl'"), R.id.category1_fl, "field 'category1Fl'");
    target.title2Tv = (RecycleCategoryTitleView) finder.castView((View) finder.findRequiredView(source, R.id.title2_tv, "field 'title2Tv'"), R.id.title2_tv, "field 'title2Tv'");
    target.category2Fl = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.category2_fl, "field 'category2Fl'"), R.id.category2_fl, "field 'category2Fl'");
    target.title3Tv = (RecycleCategoryTitleView) finder.castView((View) finder.findRequiredView(source, R.id.title3_tv, "field 'title3Tv'"), R.id.title3_tv, "field 'title3Tv'");
    target.category3Fl = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.category3_fl, "field 'category3Fl'"), R.id.category3_fl, "field 'category3Fl'");
    target.categoryTotalTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.category_total_tv, "field 'categoryTotalTv'"), R.id.category_total_tv, "field 'categoryTotalTv'");
    target.actionBarTitle = (CustomActionBar) finder.castView((View) finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'"), R.id.action_bar_title, "field 'actionBarTitle'");
  }

  /**
   * Clears every field that bind assigned, all 22 of them including saveTv, so the target stops
   * referring to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclePriceEt = null;
    target.recyclePriceUnitSp = null;
    target.recyclePriceUnitEt = null;
    target.recyclePriceUnitIv = null;
    target.saveTv = null;
    target.recycleQuantityEt = null;
    target.recycleQuantityUnitSp = null;
    target.recycleQuantityUnitEt = null;
    target.recycleQuantityUnitIv = null;
    target.recycleWeightEt = null;
    target.recycleWeightUnitSp = null;
    target.recycleWeightUnitEt = null;
    target.recycleWeightUnitIv = null;
    target.recycleAmountEt = null;
    target.title1Tv = null;
    target.category1Fl = null;
    target.title2Tv = null;
    target.category2Fl = null;
    target.title3Tv = null;
    target.category3Fl = null;
    target.categoryTotalTv = null;
    target.actionBarTitle = null;
  }
}
