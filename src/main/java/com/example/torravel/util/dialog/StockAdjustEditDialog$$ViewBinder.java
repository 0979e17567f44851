/*
 * Copies the dialog's views into its fields after its layout is inflated, and clears those fields
 * again later. The dialog calls bind through ButterKnife.bind(this, view) in onCreateView and
 * unbind through ButterKnife.unbind(this) in onDestroyView. Between those two calls the fields are
 * non-null, and the dialog's listeners and fill logic depend on that.
 */
package com.example.torravel.util.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;

/**
 * Type parameter T lets this one binder serve StockAdjustEditDialog or a subclass of it, writing
 * straight into its package-visible fields.
 */
public class StockAdjustEditDialog$$ViewBinder<T extends StockAdjustEditDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for every lookup: each id is found in source, then cast to
        // the type of the field it is assigned to.
        View view;
        // The quoted field description is the text ButterKnife puts in its error when a required
        // id is missing from the inflated layout, so the message names the field that could not be
        // bound.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.book_quantity_tv, "field 'bookQuantityTv'");
        target.bookQuantityTv = finder.castView(view, R.id.book_quantity_tv, "field 'bookQuantityTv'");
        view = finder.findRequiredView(source, R.id.input_bulk_quantity_et, "field 'inputBulkQuantityEt'");
        target.inputBulkQuantityEt = finder.castView(view, R.id.input_bulk_quantity_et, "field 'inputBulkQuantityEt'");
        view = finder.findRequiredView(source, R.id.out_bulk_unit_tv, "field 'outBulkUnitTv'");
        target.outBulkUnitTv = finder.castView(view, R.id.out_bulk_unit_tv, "field 'outBulkUnitTv'");
        view = finder.findRequiredView(source, R.id.bulk_quantity_ll, "field 'bulkQuantityLl'");
        target.bulkQuantityLl = finder.castView(view, R.id.bulk_quantity_ll, "field 'bulkQuantityLl'");
        view = finder.findRequiredView(source, R.id.primary_unit_hint_tv, "field 'primaryUnitHintTv'");
        target.primaryUnitHintTv = finder.castView(view, R.id.primary_unit_hint_tv, "field 'primaryUnitHintTv'");
        view = finder.findRequiredView(source, R.id.primary_unit_plus_tv, "field 'primaryUnitPlusTv'");
        target.primaryUnitPlusTv = finder.castView(view, R.id.primary_unit_plus_tv, "field 'primaryUnitPlusTv'");
        view = finder.findRequiredView(source, R.id.input_quantity_et, "field 'inputQuantityEt'");
        target.inputQuantityEt = finder.castView(view, R.id.input_quantity_et, "field 'inputQuantityEt'");
        view = finder.findRequiredView(source, R.id.out_unit_tv, "field 'outUnitTv'");
        target.outUnitTv = finder.castView(view, R.id.out_unit_tv, "field 'outUnitTv'");
        view = finder.findRequiredView(source, R.id.remarks_et, "field 'remarksEt'");
        target.remarksEt = finder.castView(view, R.id.remarks_et, "field 'remarksEt'");
        view = finder.findRequiredView(source, R.id.negative_btn, "field 'negativeBtn'");
        target.negativeBtn = finder.castView(view, R.id.negative_btn, "field 'negativeBtn'");
        // dividerId is declared as a plain View, so the found view is assigned without castView.
        view = finder.findRequiredView(source, R.id.divider_id, "field 'dividerId'");
        target.dividerId = view;
        view = finder.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn'");
        target.positiveBtn = finder.castView(view, R.id.positive_btn, "field 'positiveBtn'");
        view = finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
        target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");
    }

    /**
     * Sets the same fourteen fields that bind assigns back to null, so the dialog no longer holds
     * its destroyed view tree; any use of a field after this sees null.
     */
    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.bookQuantityTv = null;
        target.inputBulkQuantityEt = null;
        target.outBulkUnitTv = null;
        target.bulkQuantityLl = null;
        target.primaryUnitHintTv = null;
        target.primaryUnitPlusTv = null;
        target.inputQuantityEt = null;
        target.outUnitTv = null;
        target.remarksEt = null;
        target.negativeBtn = null;
        target.dividerId = null;
        target.positiveBtn = null;
        target.storeNameTv = null;
    }
}
