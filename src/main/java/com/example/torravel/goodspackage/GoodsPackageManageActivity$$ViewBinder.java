/*
 * Binds the package management screen's six layout views to the activity's fields by id and casts
 * each to its field type. unbind nulls them again. No click listeners are attached here; the
 * screen sets its own listeners in code.
 */
package com.example.torravel.goodspackage;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * findRequiredView fails with the quoted description when an id is missing from the layout, so all
 * six views must exist in it.
 */
public class GoodsPackageManageActivity$$ViewBinder<T extends GoodsPackageManageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.noDataView = finder.castView((View) finder.findRequiredView(source, R.id.no_data_view, "field 'noDataView'"), R.id.no_data_view, "field 'noDataView'");
        target.searchEt = finder.castView((View) finder.findRequiredView(source, R.id.search_et, "field 'searchEt'"), R.id.search_et, "field 'searchEt'");
        target.goodsPackageListRv = finder.castView((View) finder.findRequiredView(source, R.id.goods_package_list_rv, "field 'goodsPackageListRv'"), R.id.goods_package_list_rv, "field 'goodsPackageListRv'");
        target.guideIv = finder.castView((View) finder.findRequiredView(source, R.id.guide_iv, "field 'guideIv'"), R.id.guide_iv, "field 'guideIv'");
        target.noListIv = finder.castView((View) finder.findRequiredView(source, R.id.no_list_iv, "field 'noListIv'"), R.id.no_list_iv, "field 'noListIv'");
        target.dataPl = finder.castView((View) finder.findRequiredView(source, R.id.data_pl, "field 'dataPl'"), R.id.data_pl, "field 'dataPl'");
    }

    @Override
    public void unbind(T target) {
        // This clears the same six fields that bind assigns.
        target.noDataView = null;
        target.searchEt = null;
        target.goodsPackageListRv = null;
        target.guideIv = null;
        target.noListIv = null;
        target.dataPl = null;
    }
}
