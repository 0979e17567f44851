/*
 * Connects the scan-to-collect screen's five widgets to its fields. bind finds each view by id in
 * the source and casts it to the field type, and unbind sets the same five fields back to null.
 * Binding must happen after the layout is set, as ScanReceiptActivity.onCreate does, because its
 * listeners and amount text read these fields.
 */
package com.example.torravel.other.capital;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ScanReceiptActivity$$ViewBinder<T extends ScanReceiptActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout missing any of these ids fails binding with an
        // exception naming the field.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = finder.findRequiredView(source, R.id.fl_my_container, "field 'flMyContainer'");
        target.flMyContainer = finder.castView(view, R.id.fl_my_container, "field 'flMyContainer'");
        view = finder.findRequiredView(source, R.id.flashlight_iv, "field 'flashlightIv'");
        target.flashlightIv = finder.castView(view, R.id.flashlight_iv, "field 'flashlightIv'");
        view = finder.findRequiredView(source, R.id.flashlight_tv, "field 'flashlightTv'");
        target.flashlightTv = finder.castView(view, R.id.flashlight_tv, "field 'flashlightTv'");
        view = finder.findRequiredView(source, R.id.payment_tv, "field 'paymentTv'");
        target.paymentTv = finder.castView(view, R.id.payment_tv, "field 'paymentTv'");
    }

    @Override
    public void unbind(T target) {
        target.backBtn = null;
        target.flMyContainer = null;
        target.flashlightIv = null;
        target.flashlightTv = null;
        target.paymentTv = null;
    }
}
