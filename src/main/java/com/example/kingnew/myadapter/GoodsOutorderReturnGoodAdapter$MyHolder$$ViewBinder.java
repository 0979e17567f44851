/*
 * Wires each view of a return-goods row to the matching field of
 * GoodsOutorderReturnGoodAdapter.MyHolder, and later releases those views. bind looks up each id
 * in source and casts the view it finds to the field's type. ButterKnife's findRequiredView throws
 * with a message naming the field when a view is absent. unbind nulls the same seven fields so the
 * holder no longer refers to the row's views.
 */
package com.example.kingnew.myadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class GoodsOutorderReturnGoodAdapter$MyHolder$$ViewBinder<T extends GoodsOutorderReturnGoodAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.nameTv = finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
        target.outUnitTv = finder.castView((View) finder.findRequiredView(source, R.id.out_unit_tv, "field 'outUnitTv'"), R.id.out_unit_tv, "field 'outUnitTv'");
        target.returnUnitTv = finder.castView((View) finder.findRequiredView(source, R.id.return_unit_tv, "field 'returnUnitTv'"), R.id.return_unit_tv, "field 'returnUnitTv'");
        target.returnTotalTv = finder.castView((View) finder.findRequiredView(source, R.id.return_total_tv, "field 'returnTotalTv'"), R.id.return_total_tv, "field 'returnTotalTv'");
        target.outOrderLl = finder.castView((View) finder.findRequiredView(source, R.id.out_order_ll, "field 'outOrderLl'"), R.id.out_order_ll, "field 'outOrderLl'");
        target.editBtn = finder.castView((View) finder.findRequiredView(source, R.id.edit_btn, "field 'editBtn'"), R.id.edit_btn, "field 'editBtn'");
        // divideLine is declared as a plain View, so it is assigned directly with no castView
        // step.
        target.divideLine = (View) finder.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    }

    @Override
    public void unbind(T target) {
        // unbind must clear every field that bind sets, so a field added to bind needs a matching
        // null here.
        target.nameTv = null;
        target.outUnitTv = null;
        target.returnUnitTv = null;
        target.returnTotalTv = null;
        target.outOrderLl = null;
        target.editBtn = null;
        target.divideLine = null;
    }
}
