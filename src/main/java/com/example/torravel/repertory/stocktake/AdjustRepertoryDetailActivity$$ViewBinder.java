/*
 * Wires each view of the stock-adjustment detail layout into the matching field of the activity,
 * and later releases them. ButterKnife calls bind with a finder and a source; the finder looks
 * each view up by resource id, casts it to the field's widget type and assigns it. unbind sets the
 * same fourteen fields back to null. Every lookup is required, so the activity must have its
 * content view set before binding. The quoted field names are the labels ButterKnife puts in the
 * message it reports when a view is missing or of the wrong type.
 */
package com.example.torravel.repertory.stocktake;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * The bound T lets one binder serve the activity or any subclass, because it only touches fields
 * declared on the activity.
 */
public class AdjustRepertoryDetailActivity$$ViewBinder<T extends AdjustRepertoryDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every view goes through findRequiredView, so a layout that lacks any of these ids fails
     * binding at once instead of leaving a null field. castView then checks the widget type: for
     * example, if back_btn is not a Button, binding fails here.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.backBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
        target.itemNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'"), R.id.item_name_tv, "field 'itemNameTv'");
        target.packingQuantityTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.packing_quantity_tv, "field 'packingQuantityTv'"), R.id.packing_quantity_tv, "field 'packingQuantityTv'");
        target.bookQuantityTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.book_quantity_tv, "field 'bookQuantityTv'"), R.id.book_quantity_tv, "field 'bookQuantityTv'");
        target.actualQuantityTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.actual_quantity_tv, "field 'actualQuantityTv'"), R.id.actual_quantity_tv, "field 'actualQuantityTv'");
        target.orderNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_name_tv, "field 'orderNameTv'"), R.id.order_name_tv, "field 'orderNameTv'");
        target.orderDateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_date_tv, "field 'orderDateTv'"), R.id.order_date_tv, "field 'orderDateTv'");
        target.revertNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.revert_name_tv, "field 'revertNameTv'"), R.id.revert_name_tv, "field 'revertNameTv'");
        target.revertDateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.revert_date_tv, "field 'revertDateTv'"), R.id.revert_date_tv, "field 'revertDateTv'");
        target.revertedIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.reverted_iv, "field 'revertedIv'"), R.id.reverted_iv, "field 'revertedIv'");
        target.revertBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.revert_btn, "field 'revertBtn'"), R.id.revert_btn, "field 'revertBtn'");
        target.revertNameLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.revert_name_ll, "field 'revertNameLl'"), R.id.revert_name_ll, "field 'revertNameLl'");
        target.revertDateLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.revert_date_ll, "field 'revertDateLl'"), R.id.revert_date_ll, "field 'revertDateLl'");
        target.remarksTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.remarks_tv, "field 'remarksTv'"), R.id.remarks_tv, "field 'remarksTv'");
    }

    /**
     * Clears exactly the fields that bind set, so the activity keeps no view references after
     * unbinding and any later read of them yields null.
     */
    @Override
    public void unbind(T target) {
        target.backBtn = null;
        target.itemNameTv = null;
        target.packingQuantityTv = null;
        target.bookQuantityTv = null;
        target.actualQuantityTv = null;
        target.orderNameTv = null;
        target.orderDateTv = null;
        target.revertNameTv = null;
        target.revertDateTv = null;
        target.revertedIv = null;
        target.revertBtn = null;
        target.revertNameLl = null;
        target.revertDateLl = null;
        target.remarksTv = null;
    }
}
