/*
 * Wires an activity's views to its fields with ButterKnife: bind looks up each view by resource id
 * in the given source, casts it to the field's declared type and assigns it, and unbind clears the
 * same fields. Only the save-payment-code button also gets a click listener, which forwards to the
 * activity's onClick. bind must run before the activity reads any of these fields.
 */
package com.example.kingnew.other.capital;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is stored in its field right away,
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails with this description if the id is absent from the source, so the
        // layout must contain every id bound below.
        view = (View) finder.findRequiredView(source, R.id.qr_code_iv, "field 'qrCodeIv'");
        target.qrCodeIv = finder.castView(view, R.id.qr_code_iv, "field 'qrCodeIv'");
        // The description names both the field and onClick because this one view feeds the field
        // and the listener.
        view = (View) finder.findRequiredView(source, R.id.save_payment_code_btn, "field 'savePaymentCodeBtn' and method 'onClick'");
        target.savePaymentCodeBtn = finder.castView(view, R.id.save_payment_code_btn, "field 'savePaymentCodeBtn'");
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap saves once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so onClick can tell its caller apart by id.
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
        target.actionBarTitle = finder.castView(view, R.id.action_bar_title, "field 'actionBarTitle'");

        view = (View) finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
        target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");

        view = (View) finder.findRequiredView(source, R.id.payment_reminder_tb, "field 'paymentReminderTb'");
        target.paymentReminderTb = finder.castView(view, R.id.payment_reminder_tb, "field 'paymentReminderTb'");

        view = (View) finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
        target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");

        view = (View) finder.findRequiredView(source, R.id.top_ll, "field 'topLl'");
        target.topLl = finder.castView(view, R.id.top_ll, "field 'topLl'");

        // These ids are separate from store_name_tv and qr_code_iv, so each pair refers to two
        // different views.
        view = (View) finder.findRequiredView(source, R.id.store_name1_tv, "field 'storeName1Tv'");
        target.storeName1Tv = finder.castView(view, R.id.store_name1_tv, "field 'storeName1Tv'");

        view = (View) finder.findRequiredView(source, R.id.qr_code1_iv, "field 'qrCode1Iv'");
        target.qrCode1Iv = finder.castView(view, R.id.qr_code1_iv, "field 'qrCode1Iv'");

        view = (View) finder.findRequiredView(source, R.id.save_content_ll, "field 'saveContentLl'");
        target.saveContentLl = finder.castView(view, R.id.save_content_ll, "field 'saveContentLl'");

    }

    /**
     * Unbind clears only the fields; the listener set on the button in bind is not removed here.
     */
    @Override
    public void unbind(T target) {
        target.qrCodeIv = null;
        target.savePaymentCodeBtn = null;
        target.actionBarTitle = null;
        target.storeNameTv = null;
        target.paymentReminderTb = null;

        target.contentLl = null;

        target.topLl = null;

        target.storeName1Tv = null;

        target.qrCode1Iv = null;

        target.saveContentLl = null;

    }
}
