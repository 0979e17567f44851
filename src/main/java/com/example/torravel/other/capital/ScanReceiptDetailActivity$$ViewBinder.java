/*
 * Connects ScanReceiptDetailActivity's annotated fields to its layout: bind finds each of the six
 * ids in the source through the finder and casts it into the field's type, and unbind nulls the
 * same fields. It runs through ButterKnife.bind(this) in the activity's onCreate, before any of
 * these fields is read.
 */
package com.example.torravel.other.capital;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ScanReceiptDetailActivity$$ViewBinder<T extends ScanReceiptDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with an error that names the described field, so every id here
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'");
    target.noteTv = finder.castView(view, R.id.note_tv, "field 'noteTv'");
    view = finder.findRequiredView(source, R.id.receiver_name_tv, "field 'receiverNameTv'");
    target.receiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'receiverNameTv'");
    view = finder.findRequiredView(source, R.id.receive_date_tv, "field 'receiveDateTv'");
    target.receiveDateTv = finder.castView(view, R.id.receive_date_tv, "field 'receiveDateTv'");
    view = finder.findRequiredView(source, R.id.pay_type_rl, "field 'payTypeRl'");
    target.payTypeRl = finder.castView(view, R.id.pay_type_rl, "field 'payTypeRl'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity holds no references to these views until bind runs again.
    target.backBtn = null;
    target.totalAmountTv = null;
    target.noteTv = null;
    target.receiverNameTv = null;
    target.receiveDateTv = null;
    target.payTypeRl = null;
  }
}
