/*
 * Copies nine views from MessageChargeActivity's layout into the activity's fields, and clears
 * those fields again. bind looks up each id in the source through the finder, which raises an
 * error when a required view is missing. It then casts the view to the field's type. unbind sets
 * each of the nine fields back to null.
 */
package com.example.kingnew.other.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class MessageChargeActivity$$ViewBinder<T extends MessageChargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name in the third argument is only used to name the field in the error raised
   * when the view is absent or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.lqAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.lq_amount_tv, "field 'lqAmountTv'"), R.id.lq_amount_tv, "field 'lqAmountTv'");
    target.idBtnback = finder.castView((View) finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
    target.chargeBtn = finder.castView((View) finder.findRequiredView(source, R.id.charge_btn, "field 'chargeBtn'"), R.id.charge_btn, "field 'chargeBtn'");
    target.tvHistory = finder.castView((View) finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'"), R.id.tv_history, "field 'tvHistory'");
    target.chargeTypeRv = finder.castView((View) finder.findRequiredView(source, R.id.charge_type_rv, "field 'chargeTypeRv'"), R.id.charge_type_rv, "field 'chargeTypeRv'");
    target.lqCb = finder.castView((View) finder.findRequiredView(source, R.id.lq_cb, "field 'lqCb'"), R.id.lq_cb, "field 'lqCb'");
    target.wxCb = finder.castView((View) finder.findRequiredView(source, R.id.wx_cb, "field 'wxCb'"), R.id.wx_cb, "field 'wxCb'");
    target.lqLl = finder.castView((View) finder.findRequiredView(source, R.id.lq_ll, "field 'lqLl'"), R.id.lq_ll, "field 'lqLl'");
    target.wxLl = finder.castView((View) finder.findRequiredView(source, R.id.wx_ll, "field 'wxLl'"), R.id.wx_ll, "field 'wxLl'");
  }

  /**
   * Once this runs, every bound field in the activity is null, so no view code in the activity may
   * run after it.
   */
  @Override public void unbind(T target) {
    target.lqAmountTv = null;
    target.idBtnback = null;
    target.chargeBtn = null;
    target.tvHistory = null;
    target.chargeTypeRv = null;
    target.lqCb = null;
    target.wxCb = null;
    target.lqLl = null;
    target.wxLl = null;
  }
}
