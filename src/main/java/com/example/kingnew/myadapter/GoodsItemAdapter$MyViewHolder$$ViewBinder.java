/*
 * Finds the eight views of a goods list row by id and stores each in the holder, cast to its
 * field's type. They are the image, name, spec and price texts, the selected and top icons, the
 * quantity tag and the bar code text. unbind sets every one of those fields back to null. Each
 * lookup uses findRequiredView, so the row layout must declare all eight ids.
 */
package com.example.kingnew.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class GoodsItemAdapter$MyViewHolder$$ViewBinder<T extends GoodsItemAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodsimage, "field 'goodsImageView'");
    target.goodsImageView = finder.castView(view, R.id.goodsimage, "field 'goodsImageView'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name, "field 'nameTextView'");
    // The spec text is bound from the packingQuantity view, and the price text from
    // salesGuidancePrice, even though the adapter writes a purchase price there in purchase mode.
    view = finder.findRequiredView(source, R.id.packingQuantity, "field 'quatyTextView'");
    target.quatyTextView = finder.castView(view, R.id.packingQuantity, "field 'quatyTextView'");
    view = finder.findRequiredView(source, R.id.salesGuidancePrice, "field 'priceTextView'");
    target.priceTextView = finder.castView(view, R.id.salesGuidancePrice, "field 'priceTextView'");
    view = finder.findRequiredView(source, R.id.selected_sign, "field 'selectedSign'");
    target.selectedSign = finder.castView(view, R.id.selected_sign, "field 'selectedSign'");
    // The top icon and quantity tag are bound here like the other views, though the adapter shows
    // them only under its own display switches.
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.tv_quantity_tag, "field 'tvQuantityTag'");
    target.tvQuantityTag = finder.castView(view, R.id.tv_quantity_tag, "field 'tvQuantityTag'");
    view = finder.findRequiredView(source, R.id.bar_code_tv, "field 'barCodeTv'");
    target.barCodeTv = finder.castView(view, R.id.bar_code_tv, "field 'barCodeTv'");
  }

  @Override
  public void unbind(T target) {
    target.goodsImageView = null;
    target.nameTextView = null;
    target.quatyTextView = null;
    target.priceTextView = null;
    target.selectedSign = null;
    target.ivTop = null;
    target.tvQuantityTag = null;
    target.barCodeTv = null;
  }
}
