/*
 * Connects the five views of a return-message row to GoodsOutorderReturnMesAdapter.MyHolder. bind
 * finds each required view by id in source and casts it to the field's type. unbind clears the
 * same fields.
 */
package com.example.kingnew.myadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class GoodsOutorderReturnMesAdapter$MyHolder$$ViewBinder<T extends GoodsOutorderReturnMesAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.nameTv = finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
        target.outUnitTv = finder.castView((View) finder.findRequiredView(source, R.id.out_unit_tv, "field 'outUnitTv'"), R.id.out_unit_tv, "field 'outUnitTv'");
        target.TotalTv = finder.castView((View) finder.findRequiredView(source, R.id.total_amount_tv, "field 'TotalTv'"), R.id.total_amount_tv, "field 'TotalTv'");
        target.detailTv = finder.castView((View) finder.findRequiredView(source, R.id.detail_tv, "field 'detailTv'"), R.id.detail_tv, "field 'detailTv'");
        // dividerLine needs no cast because its field is a plain View.
        target.dividerLine = (View) finder.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is reset here so the holder drops its view references.
        target.nameTv = null;
        target.outUnitTv = null;
        target.TotalTv = null;
        target.detailTv = null;
        target.dividerLine = null;
    }
}
