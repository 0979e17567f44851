/*
 * Copies the five views of a barcode goods row into BarcodeGoodsItemAdapter.MyViewHolder and nulls
 * them on unbind, with ButterKnife.bind in the holder's constructor calling bind. rootView is not
 * touched here, because the constructor sets it.
 */
package com.example.torravel.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class BarcodeGoodsItemAdapter$MyViewHolder$$ViewBinder<T extends BarcodeGoodsItemAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Two ImageViews and three TextViews are required. A missing id in
        // recyclerview_barcodegoodsitemliststyle, or a view of the wrong type, fails the bind with
        // the quoted field name.
        view = finder.findRequiredView(source, R.id.goodsimage, "field \'goodsImageView\'");
        target.goodsImageView = (ImageView) finder.castView(view, R.id.goodsimage, "field \'goodsImageView\'");
        view = finder.findRequiredView(source, R.id.name, "field \'nameTextView\'");
        target.nameTextView = (TextView) finder.castView(view, R.id.name, "field \'nameTextView\'");
        view = finder.findRequiredView(source, R.id.packingQuantity, "field \'quatyTextView\'");
        target.quatyTextView = (TextView) finder.castView(view, R.id.packingQuantity, "field \'quatyTextView\'");
        view = finder.findRequiredView(source, R.id.salesGuidancePrice, "field \'priceTextView\'");
        target.priceTextView = (TextView) finder.castView(view, R.id.salesGuidancePrice, "field \'priceTextView\'");
        view = finder.findRequiredView(source, R.id.check_iv, "field \'checkIv\'");
        target.checkIv = (ImageView) finder.castView(view, R.id.check_iv, "field \'checkIv\'");
    }

    @Override
    public void unbind(T target) {
        target.goodsImageView = null;
        target.nameTextView = null;
        target.quatyTextView = null;
        target.priceTextView = null;
        target.checkIv = null;
    }
}
