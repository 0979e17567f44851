/*
 * Wires the views of ChargeSucceedActivity into its four annotated fields and clears them again.
 * bind looks up each view by ID in the source and casts it to the field's type; the quoted field
 * name appears in the error that findRequiredView raises when a view is absent. unbind sets the
 * same four fields back to null so the activity no longer references its views.
 */
package com.example.kingnew.other.message;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class ChargeSucceedActivity$$ViewBinder<T extends ChargeSucceedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each ID here must match the @Bind annotation on the activity field of the same name.
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view = finder.findRequiredView(source, R.id.lq_amount_tv, "field 'lqAmountTv'");
    target.lqAmountTv = finder.castView(view, R.id.lq_amount_tv, "field 'lqAmountTv'");
    view = finder.findRequiredView(source, R.id.go_history_btn, "field 'goHistoryBtn'");
    target.goHistoryBtn = finder.castView(view, R.id.go_history_btn, "field 'goHistoryBtn'");
    view = finder.findRequiredView(source, R.id.go_main_btn, "field 'goMainBtn'");
    target.goMainBtn = finder.castView(view, R.id.go_main_btn, "field 'goMainBtn'");
  }

  @Override public void unbind(T target) {
    target.idBtnback = null;
    target.lqAmountTv = null;
    target.goHistoryBtn = null;
    target.goMainBtn = null;
  }
}
