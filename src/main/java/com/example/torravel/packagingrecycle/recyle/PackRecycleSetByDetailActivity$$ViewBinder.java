/*
 * Attaches the views of a recycle entry screen to the fields of a PackRecycleSetByDetailActivity.
 * Price, quantity and weight each have a value input plus unit widgets. Four category title and
 * flow layout pairs, a total label and a custom action bar follow. Only the save text gets a click
 * handler, which leads to target.onClick. unbind nulls every field bind assigned, so those fields
 * are only usable between the two calls.
 */
package com.example.torravel.packagingrecycle.recyle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.CustomActionBar;
import com.example.torravel.myview.RecycleCategoryTitleView;

import zn.view.FlowLayout;

/**
 * The binder assigns the fields directly, so each field must be accessible here and typed to match
 * the view placed at its id. That includes the custom RecycleCategoryTitleView, FlowLayout and
 * CustomActionBar types.
 */
public class PackRecycleSetByDetailActivity$$ViewBinder<T extends PackRecycleSetByDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup throws on a missing id or a mismatched view type. The exception message quotes the
   * field description, and fields bound earlier in the method remain set.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // Price, quantity and weight follow the same four-view pattern: a ClearableEditText for the
    // value, then a Spinner, an EditText and an ImageView for its unit. Changing one row's layout
    // means matching these four types.
    target.recyclePriceEt = ((ClearableEditText)finder.castView((View)finder.findRequiredView(source, R.id.recycle_price_et, "field 'recyclePriceEt'"), R.id.recycle_price_et, "field 'recyclePriceEt'"));
    target.recyclePriceUnitSp = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.recycle_price_unit_sp, "field 'recyclePriceUnitSp'"), R.id.recycle_price_unit_sp, "field 'recyclePriceUnitSp'"));
    target.recyclePriceUnitEt = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.recycle_price_unit_et, "field 'recyclePriceUnitEt'"), R.id.recycle_price_unit_et, "field 'recyclePriceUnitEt'"));
    target.recyclePriceUnitIv = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.recycle_price_unit_iv, "field 'recyclePriceUnitIv'"), R.id.recycle_price_unit_iv, "field 'recyclePriceUnitIv'"));
    // The save text is kept in a local because it is used both for the field and for the click
    // listener. Its description mentions onClick so a missing id reports both.
    View view = (View)finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = ((TextView)finder.castView(view, R.id.save_tv, "field 'saveTv'"));
    // The debouncing listener ignores clicks during the lock-out after an earlier debounced click,
    // so a fast double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        // The clicked view is forwarded unchanged, so onClick sees the save text itself.
        target.onClick(clicked);
      }
    });
    target.recycleQuantityEt = ((ClearableEditText)finder.castView((View)finder.findRequiredView(source, R.id.recycle_quantity_et, "field 'recycleQuantityEt'"), R.id.recycle_quantity_et, "field 'recycleQuantityEt'"));
    target.recycleQuantityUnitSp = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.recycle_quantity_unit_sp, "field 'recycleQuantityUnitSp'"), R.id.recycle_quantity_unit_sp, "field 'recycleQuantityUnitSp'"));
    target.recycleQuantityUnitEt = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.recycle_quantity_unit_et, "field 'recycleQuantityUnitEt'"), R.id.recycle_quantity_unit_et, "field 'recycleQuantityUnitEt'"));
    target.recycleQuantityUnitIv = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.recycle_quantity_unit_iv, "field 'recycleQuantityUnitIv'"), R.id.recycle_quantity_unit_iv, "field 'recycleQuantityUnitIv'"));
    target.recycleWeightEt = ((ClearableEditText)finder.castView((View)finder.findRequiredView(source, R.id.recycle_weight_et, "field 'recycleWeightEt'"), R.id.recycle_weight_et, "field 'recycleWeightEt'"));
    target.recycleWeightUnitSp = ((Spinner)finder.castView((View)finder.findRequiredView(source, R.id.recycle_weight_unit_sp, "field 'recycleWeightUnitSp'"), R.id.recycle_weight_unit_sp, "field 'recycleWeightUnitSp'"));
    target.recycleWeightUnitEt = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.recycle_weight_unit_et, "field 'recycleWeightUnitEt'"), R.id.recycle_weight_unit_et, "field 'recycleWeightUnitEt'"));
    target.recycleWeightUnitIv = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.recycle_weight_unit_iv, "field 'recycleWeightUnitIv'"), R.id.recycle_weight_unit_iv, "field 'recycleWeightUnitIv'"));
    target.recycleAmountEt = ((ClearableEditText)finder.castView((View)finder.findRequiredView(source, R.id.recycle_amount_et, "field 'recycleAmountEt'"), R.id.recycle_amount_et, "field 'recycleAmountEt'"));
    // Category slots 0 to 3 each pair a RecycleCategoryTitleView with a FlowLayout. The ids differ
    // only by their digit, so adding a slot needs a new id pair and two new fields.
    target.title0Tv = ((RecycleCategoryTitleView)finder.castView((View)finder.findRequiredView(source, R.id.title0_tv, "field 'title0Tv'"), R.id.title0_tv, "field 'title0Tv'"));
    target.category0Fl = ((FlowLayout)finder.castView((View)finder.findRequiredView(source, R.id.category0_fl, "field 'category0Fl'"), R.id.category0_fl, "field 'category0Fl'"));
    target.title1Tv = ((RecycleCategoryTitleView)finder.castView((View)finder.findRequiredView(source, R.id.title1_tv, "field 'title1Tv'"), R.id.title1_tv, "field 'title1Tv'"));
    target.category1Fl = ((FlowLayout)finder.castView((View)finder.findRequiredView(source, R.id.category1_fl, "field 'category1Fl'"), R.id.category1_fl, "field 'category1Fl'"));
    target.title2Tv = ((RecycleCategoryTitleView)finder.castView((View)finder.findRequiredView(source, R.id.title2_tv, "field 'title2Tv'"), R.id.title2_tv, "field 'title2Tv'"));
    target.category2Fl = ((FlowLayout)finder.castView((View)finder.findRequiredView(source, R.id.category2_fl, "field 'category2Fl'"), R.id.category2_fl, "field 'category2Fl'"));
    target.title3Tv = ((RecycleCategoryTitleView)finder.castView((View)finder.findRequiredView(source, R.id.title3_tv, "field 'title3Tv'"), R.id.title3_tv, "field 'title3Tv'"));
    target.category3Fl = ((FlowLayout)finder.castView((View)finder.findRequiredView(source, R.id.category3_fl, "field 'category3Fl'"), R.id.category3_fl, "field 'category3Fl'"));
    target.categoryTotalTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.category_total_tv, "field 'categoryTotalTv'"), R.id.category_total_tv, "field 'categoryTotalTv'"));
    target.actionBarTitle = ((CustomActionBar)finder.castView((View)finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'"), R.id.action_bar_title, "field 'actionBarTitle'"));
  }
  
  /**
   * Nulls all 24 fields bind set, in the same order. The save text's listener is not cleared and
   * still refers to target.
   */
  public void unbind(T target)
  {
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
    target.title0Tv = null;
    target.category0Fl = null;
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
