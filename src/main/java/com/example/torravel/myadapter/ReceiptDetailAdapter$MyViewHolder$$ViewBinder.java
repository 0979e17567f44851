/*
 * Connects the six view fields of a receipt row holder to the views with matching ids inside the
 * row, and clears them again. bind looks up each id in the source view and casts the view to the
 * field's type. unbind drops all six references.
 */
package com.example.torravel.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ReceiptDetailAdapter$MyViewHolder$$ViewBinder<T extends ReceiptDetailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so a row layout
    // missing any of these ids breaks at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.show_pic_iv, "field 'showPicIv'");
    target.showPicIv = finder.castView(view, R.id.show_pic_iv, "field 'showPicIv'");
    view = finder.findRequiredView(source, R.id.pay_type_iv, "field 'payTypeIv'");
    target.payTypeIv = finder.castView(view, R.id.pay_type_iv, "field 'payTypeIv'");
    view = finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
    target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");
  }

  /**
   * Setting every field to null means the holder no longer refers to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.totalAmountTv = null;
    target.contentTv = null;
    target.dateTv = null;
    target.showPicIv = null;
    target.payTypeIv = null;
    target.storeNameTv = null;
  }
}
