/*
 * Binds the twelve views of one coin-purse record row to the holder's fields by resource id, and
 * clears them again on unbind. The withdrawal views and the detail views are all required and all
 * bound, whichever one the adapter later shows. bind pairs findRequiredView with castView for each
 * field, and unbind nulls the same set.
 */
package com.example.torravel.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class CoinPurseAdapter$MyViewHolder$$ViewBinder<T extends CoinPurseAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the row view passed by the holder's constructor. A missing id stops binding with
   * an error that names the quoted field, so the layout must contain all twelve ids even though
   * only one section is shown at a time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.actual_tv, "field 'actualTv'");
    target.actualTv = finder.castView(view, R.id.actual_tv, "field 'actualTv'");
    view = finder.findRequiredView(source, R.id.withdrawal_tv, "field 'withdrawalTv'");
    target.withdrawalTv = finder.castView(view, R.id.withdrawal_tv, "field 'withdrawalTv'");
    view = finder.findRequiredView(source, R.id.poundage_tv, "field 'poundageTv'");
    target.poundageTv = finder.castView(view, R.id.poundage_tv, "field 'poundageTv'");
    view = finder.findRequiredView(source, R.id.bank_tv, "field 'bankTv'");
    target.bankTv = finder.castView(view, R.id.bank_tv, "field 'bankTv'");
    view = finder.findRequiredView(source, R.id.withdraw_ll, "field 'withdrawLl'");
    target.withdrawLl = finder.castView(view, R.id.withdraw_ll, "field 'withdrawLl'");
    view = finder.findRequiredView(source, R.id.type_iv, "field 'typeIv'");
    target.typeIv = finder.castView(view, R.id.type_iv, "field 'typeIv'");
    view = finder.findRequiredView(source, R.id.type_name_tv, "field 'typeNameTv'");
    target.typeNameTv = finder.castView(view, R.id.type_name_tv, "field 'typeNameTv'");
    view = finder.findRequiredView(source, R.id.type_time_tv, "field 'typeTimeTv'");
    target.typeTimeTv = finder.castView(view, R.id.type_time_tv, "field 'typeTimeTv'");
    view = finder.findRequiredView(source, R.id.type_amount_tv, "field 'typeAmountTv'");
    target.typeAmountTv = finder.castView(view, R.id.type_amount_tv, "field 'typeAmountTv'");
    view = finder.findRequiredView(source, R.id.detail_ll, "field 'detailLl'");
    target.detailLl = finder.castView(view, R.id.detail_ll, "field 'detailLl'");
    view = finder.findRequiredView(source, R.id.withdrawal_state_tv, "field 'withdrawalStateTv'");
    target.withdrawalStateTv = finder.castView(view, R.id.withdrawal_state_tv, "field 'withdrawalStateTv'");
  }

  /**
   * Nulls the same twelve fields that bind sets. Keep the two lists in step when adding a view.
   */
  @Override public void unbind(T target) {
    target.timeTv = null;
    target.actualTv = null;
    target.withdrawalTv = null;
    target.poundageTv = null;
    target.bankTv = null;
    target.withdrawLl = null;
    target.typeIv = null;
    target.typeNameTv = null;
    target.typeTimeTv = null;
    target.typeAmountTv = null;
    target.detailLl = null;
    target.withdrawalStateTv = null;
  }
}
