/*
 * Fills the activity's view fields from a layout source and clears them again. bind looks up each
 * id on the source through the ButterKnife finder, casts the view to the field's type and stores
 * it on the target, and unbind sets the same seventeen fields back to null. Only the two bill date
 * views get click handling here; both forward to the target's onClick, which routes by view id.
 * bind has to run before the activity touches any of these fields, which is why the activity calls
 * ButterKnife.bind right after setting its content view.
 */
package com.example.torravel.repertory.reportedloss;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class GoodsfrmlossAddActivity$$ViewBinder<T extends GoodsfrmlossAddActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so a missing id or a view of the wrong type stops binding with an
     * error naming the field from the quoted description. A layout change that drops or retypes
     * one of these ids therefore fails here rather than later as a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.backBtn = finder.castView(finder.findRequiredView(source, R.id.id_btnback, "field 'backBtn'"), R.id.id_btnback, "field 'backBtn'");

        target.newBtn = finder.castView(finder.findRequiredView(source, R.id.new_btn, "field 'newBtn'"), R.id.new_btn, "field 'newBtn'");

        target.itemNameTv = finder.castView(finder.findRequiredView(source, R.id.itemname, "field 'itemNameTv'"), R.id.itemname, "field 'itemNameTv'");

        target.packingQuantityTv = finder.castView(finder.findRequiredView(source, R.id.packingQuantity, "field 'packingQuantityTv'"), R.id.packingQuantity, "field 'packingQuantityTv'");

        target.itemnameLl = finder.castView(finder.findRequiredView(source, R.id.itemnamell, "field 'itemnameLl'"), R.id.itemnamell, "field 'itemnameLl'");

        target.quantityEt = finder.castView(finder.findRequiredView(source, R.id.quantity, "field 'quantityEt'"), R.id.quantity, "field 'quantityEt'");

        target.quantityunitTv = finder.castView(finder.findRequiredView(source, R.id.quantityunit, "field 'quantityunitTv'"), R.id.quantityunit, "field 'quantityunitTv'");

        target.lossAmountEt = finder.castView(finder.findRequiredView(source, R.id.lossAmount, "field 'lossAmountEt'"), R.id.lossAmount, "field 'lossAmountEt'");

        target.descriptionEt = finder.castView(finder.findRequiredView(source, R.id.description, "field 'descriptionEt'"), R.id.description, "field 'descriptionEt'");

        // The date text and date icon reuse one local so the same found view is both stored in its
        // field and given a listener. Both listeners call the same onClick, which treats the two
        // ids as one case and opens the date picker.
        View view;
        view = finder.findRequiredView(source, R.id.out_order_bill_date_tv, "field 'outOrderBillDateTv' and method 'onClick'");
        target.outOrderBillDateTv = finder.castView(view, R.id.out_order_bill_date_tv, "field 'outOrderBillDateTv'");
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, so a quick double tap opens the date picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.out_order_bill_date_iv, "field 'outOrderBillDateIv' and method 'onClick'");
        target.outOrderBillDateIv = finder.castView(view, R.id.out_order_bill_date_iv, "field 'outOrderBillDateIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.saveBtn = finder.castView(finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'"), R.id.save_btn, "field 'saveBtn'");

        target.bulkQuantityEt = finder.castView(finder.findRequiredView(source, R.id.bulk_quantity_et, "field 'bulkQuantityEt'"), R.id.bulk_quantity_et, "field 'bulkQuantityEt'");

        target.bulkUnitTv = finder.castView(finder.findRequiredView(source, R.id.bulk_unit_tv, "field 'bulkUnitTv'"), R.id.bulk_unit_tv, "field 'bulkUnitTv'");

        target.bulkQuantityLl = finder.castView(finder.findRequiredView(source, R.id.bulk_quantity_ll, "field 'bulkQuantityLl'"), R.id.bulk_quantity_ll, "field 'bulkQuantityLl'");

        target.primaryUnitHintTv = finder.castView(finder.findRequiredView(source, R.id.primary_unit_hint_tv, "field 'primaryUnitHintTv'"), R.id.primary_unit_hint_tv, "field 'primaryUnitHintTv'");

        target.plusTv = finder.castView(finder.findRequiredView(source, R.id.plus_tv, "field 'plusTv'"), R.id.plus_tv, "field 'plusTv'");
    }

    /**
     * Nulls the same seventeen fields bind set, so the activity stops holding its views; any field
     * added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.backBtn = null;
        target.newBtn = null;
        target.itemNameTv = null;
        target.packingQuantityTv = null;
        target.itemnameLl = null;
        target.quantityEt = null;
        target.quantityunitTv = null;
        target.lossAmountEt = null;
        target.descriptionEt = null;
        target.outOrderBillDateTv = null;
        target.outOrderBillDateIv = null;
        target.saveBtn = null;
        target.bulkQuantityEt = null;
        target.bulkUnitTv = null;
        target.bulkQuantityLl = null;
        target.primaryUnitHintTv = null;
        target.plusTv = null;
    }
}
