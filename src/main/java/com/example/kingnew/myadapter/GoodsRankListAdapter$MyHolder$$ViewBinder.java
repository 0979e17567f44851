/*
 * Binds the six views of a goods-ranking row, one image and five text views, into
 * GoodsRankListAdapter.MyHolder. bind requires each id to be present in source and casts the view
 * it finds to the field's type. unbind resets all six fields to null so the holder stops referring
 * to the views.
 */
package com.example.kingnew.myadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class GoodsRankListAdapter$MyHolder$$ViewBinder<T extends GoodsRankListAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.goodsNameTv = finder.castView((View) finder.findRequiredView(source, R.id.goods_name_tv, "field 'goodsNameTv'"), R.id.goods_name_tv, "field 'goodsNameTv'");
        // goodsPigIv is cast to its field's ImageView type, unlike the text fields around it.
        target.goodsPigIv = finder.castView((View) finder.findRequiredView(source, R.id.goods_pig_iv, "field 'goodsPigIv'"), R.id.goods_pig_iv, "field 'goodsPigIv'");
        target.salesAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.sales_amount_tv, "field 'salesAmountTv'"), R.id.sales_amount_tv, "field 'salesAmountTv'");
        target.profitsTv = finder.castView((View) finder.findRequiredView(source, R.id.profits_tv, "field 'profitsTv'"), R.id.profits_tv, "field 'profitsTv'");
        target.popularityTv = finder.castView((View) finder.findRequiredView(source, R.id.popularity_tv, "field 'popularityTv'"), R.id.popularity_tv, "field 'popularityTv'");
        target.salesVolumeTv = finder.castView((View) finder.findRequiredView(source, R.id.sales_volume_tv, "field 'salesVolumeTv'"), R.id.sales_volume_tv, "field 'salesVolumeTv'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here must match those assigned in bind.
        target.goodsNameTv = null;
        target.goodsPigIv = null;
        target.salesAmountTv = null;
        target.profitsTv = null;
        target.popularityTv = null;
        target.salesVolumeTv = null;
    }
}
