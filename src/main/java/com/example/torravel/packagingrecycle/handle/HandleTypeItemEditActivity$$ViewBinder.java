/*
 * Binds the edit activity's views to its fields and wires its two buttons, for ButterKnife to call
 * on bind and unbind. bind looks up each view by id in the given source, casts it to the field's
 * type and assigns it straight into the target. The cancel and confirm views also get a click
 * listener that forwards to the target's single onClick. unbind clears the same fields afterwards
 * so the activity no longer holds its views.
 */
package com.example.torravel.packagingrecycle.handle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

/**
 * The type bound on T ties the binder to HandleTypeItemEditActivity or a subclass, so it can write
 * that activity's package-visible fields.
 */
public class HandleTypeItemEditActivity$$ViewBinder<T extends HandleTypeItemEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Views are resolved in a fixed order; the first id that is missing from the source, or whose
     * view is of the wrong type, stops binding with an error that quotes the description string.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView and castView both take the description string so that a failure names
        // the field. The shared local view is reused for every lookup.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.handle_price_et, "field 'handlePriceEt'");
        target.handlePriceEt = finder.castView(view, R.id.handle_price_et, "field 'handlePriceEt'");
        view = finder.findRequiredView(source, R.id.handle_price_unit_sp, "field 'handlePriceUnitSp'");
        target.handlePriceUnitSp = finder.castView(view, R.id.handle_price_unit_sp, "field 'handlePriceUnitSp'");
        view = finder.findRequiredView(source, R.id.handle_price_unit_et, "field 'handlePriceUnitEt'");
        target.handlePriceUnitEt = finder.castView(view, R.id.handle_price_unit_et, "field 'handlePriceUnitEt'");
        view = finder.findRequiredView(source, R.id.handle_price_unit_iv, "field 'handlePriceUnitIv'");
        target.handlePriceUnitIv = finder.castView(view, R.id.handle_price_unit_iv, "field 'handlePriceUnitIv'");
        view = finder.findRequiredView(source, R.id.handle_quantity_et, "field 'handleQuantityEt'");
        target.handleQuantityEt = finder.castView(view, R.id.handle_quantity_et, "field 'handleQuantityEt'");
        view = finder.findRequiredView(source, R.id.handle_quantity_unit_sp, "field 'handleQuantityUnitSp'");
        target.handleQuantityUnitSp = finder.castView(view, R.id.handle_quantity_unit_sp, "field 'handleQuantityUnitSp'");
        view = finder.findRequiredView(source, R.id.handle_quantity_unit_et, "field 'handleQuantityUnitEt'");
        target.handleQuantityUnitEt = finder.castView(view, R.id.handle_quantity_unit_et, "field 'handleQuantityUnitEt'");
        view = finder.findRequiredView(source, R.id.handle_quantity_unit_iv, "field 'handleQuantityUnitIv'");
        target.handleQuantityUnitIv = finder.castView(view, R.id.handle_quantity_unit_iv, "field 'handleQuantityUnitIv'");
        view = finder.findRequiredView(source, R.id.handle_weight_et, "field 'handleWeightEt'");
        target.handleWeightEt = finder.castView(view, R.id.handle_weight_et, "field 'handleWeightEt'");
        view = finder.findRequiredView(source, R.id.handle_weight_unit_sp, "field 'handleWeightUnitSp'");
        target.handleWeightUnitSp = finder.castView(view, R.id.handle_weight_unit_sp, "field 'handleWeightUnitSp'");
        view = finder.findRequiredView(source, R.id.handle_weight_unit_et, "field 'handleWeightUnitEt'");
        target.handleWeightUnitEt = finder.castView(view, R.id.handle_weight_unit_et, "field 'handleWeightUnitEt'");
        view = finder.findRequiredView(source, R.id.handle_weight_unit_iv, "field 'handleWeightUnitIv'");
        target.handleWeightUnitIv = finder.castView(view, R.id.handle_weight_unit_iv, "field 'handleWeightUnitIv'");
        view = finder.findRequiredView(source, R.id.handle_amount_et, "field 'handleAmountEt'");
        target.handleAmountEt = finder.castView(view, R.id.handle_amount_et, "field 'handleAmountEt'");
        // Both buttons forward to the same target.onClick, which tells them apart by view id. This
        // is why the description names both the field and the method.
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
        target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
        // The debouncing listener drops rapid repeat taps, so a double tap on cancel does not
        // reach onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
        target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
        // A debounced confirm keeps a fast double tap from running saveAndFinish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Sets to null each field that bind assigned. The click listeners stay on the views, so they
     * still point at the target until the views themselves are released.
     */
    @Override public void unbind(T target) {
        target.titleTv = null;
        target.handlePriceEt = null;
        target.handlePriceUnitSp = null;
        target.handlePriceUnitEt = null;
        target.handlePriceUnitIv = null;
        target.handleQuantityEt = null;
        target.handleQuantityUnitSp = null;
        target.handleQuantityUnitEt = null;
        target.handleQuantityUnitIv = null;
        target.handleWeightEt = null;
        target.handleWeightUnitSp = null;
        target.handleWeightUnitEt = null;
        target.handleWeightUnitIv = null;
        target.handleAmountEt = null;
        target.cancelBtn = null;
        target.confirmBtn = null;
    }
}
