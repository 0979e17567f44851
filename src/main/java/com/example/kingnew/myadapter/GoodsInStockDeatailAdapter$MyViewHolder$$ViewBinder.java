/*
 * Finds the detail row's name, quantity, date, divider and revoked-marker views by id and stores
 * them in the holder, casting each to its field type; unbind nulls all five fields. Each lookup is
 * required, so the row layout must contain every one of these ids.
 */
package com.example.kingnew.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class GoodsInStockDeatailAdapter$MyViewHolder$$ViewBinder<T extends GoodsInStockDeatailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
    target.itemNameTv = finder.castView(view, R.id.item_name_tv, "field 'itemNameTv'");
    view = finder.findRequiredView(source, R.id.quantity_tv, "field 'quantityTv'");
    target.quantityTv = finder.castView(view, R.id.quantity_tv, "field 'quantityTv'");
    // The field named dateIv is filled from the date_tv view and typed as a TextView.
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateIv'");
    target.dateIv = finder.castView(view, R.id.date_tv, "field 'dateIv'");
    view = finder.findRequiredView(source, R.id.divide_line, "field 'divider'");
    // The divider is kept as a plain View, so it is assigned without a cast.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.reverted_iv, "field 'revertedIv'");
    target.revertedIv = finder.castView(view, R.id.reverted_iv, "field 'revertedIv'");
  }

  @Override
  public void unbind(T target) {
    target.itemNameTv = null;
    target.quantityTv = null;
    target.dateIv = null;
    target.divider = null;
    target.revertedIv = null;
  }
}
