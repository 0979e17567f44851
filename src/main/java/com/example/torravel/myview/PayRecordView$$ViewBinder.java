/*
 * Binds the five child views of a PayRecordView to its fields by resource id, and clears them
 * again. bind must run before the fields are read. findRequiredView makes a missing id fail inside
 * bind rather than leaving a null field. unbind sets every field back to null so the views are no
 * longer referenced from the target.
 */
package com.example.torravel.myview;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class PayRecordView$$ViewBinder<T extends PayRecordView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id is looked up in source, and then castView converts the result to the field's
        // declared type; the quoted field name only feeds the error message.
        view = (View) finder.findRequiredView(source, R.id.pay_type_iv, "field 'payTypeIv'");
        target.payTypeIv = finder.castView(view, R.id.pay_type_iv, "field 'payTypeIv'");
        view = (View) finder.findRequiredView(source, R.id.pay_type_tv, "field 'payTypeTv'");
        target.payTypeTv = finder.castView(view, R.id.pay_type_tv, "field 'payTypeTv'");
        view = (View) finder.findRequiredView(source, R.id.pay_order_no_tv, "field 'payOrderNoTv'");
        target.payOrderNoTv = finder.castView(view, R.id.pay_order_no_tv, "field 'payOrderNoTv'");
        view = (View) finder.findRequiredView(source, R.id.pay_success_iv, "field 'paySuccessIv'");
        target.paySuccessIv = finder.castView(view, R.id.pay_success_iv, "field 'paySuccessIv'");
        view = (View) finder.findRequiredView(source, R.id.pay_account_tv, "field 'payAccountTv'");
        target.payAccountTv = finder.castView(view, R.id.pay_account_tv, "field 'payAccountTv'");
    }

    @Override
    public void unbind(T target) {
        // Only these five fields are cleared, matching exactly the ones assigned in bind.
        target.payTypeIv = null;
        target.payTypeTv = null;
        target.payOrderNoTv = null;
        target.paySuccessIv = null;
        target.payAccountTv = null;
    }
}
