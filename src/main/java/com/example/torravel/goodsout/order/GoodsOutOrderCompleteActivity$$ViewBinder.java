/*
 * Binds the six view fields of GoodsOutOrderCompleteActivity to views looked up by id in the given
 * source. Clicks on the receive-to-wallet and re-order texts are sent to the activity's onClick.
 * bind must run after the layout is in place so that every id can be found. unbind clears each
 * field that bind sets, so the activity keeps no view references after it.
 */
package com.example.torravel.goodsout.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class GoodsOutOrderCompleteActivity$$ViewBinder<T extends GoodsOutOrderCompleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent from the
    // source. castView then checks that the view fits the field's declared type.
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'amountTv'");
    target.amountTv = finder.castView(view, R.id.amount_tv, "field 'amountTv'");
    view = finder.findRequiredView(source, R.id.receive_to_wallet_tv, "field 'receiveToWalletTv' and method 'onClick'");
    target.receiveToWalletTv = finder.castView(view, R.id.receive_to_wallet_tv, "field 'receiveToWalletTv'");
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a double tap asks
    // for the bonus only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.received_tv, "field 'receivedTv'");
    target.receivedTv = finder.castView(view, R.id.received_tv, "field 'receivedTv'");
    // Both click-bound views share the one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.re_order_tv, "field 'reOrderTv' and method 'onClick'");
    target.reOrderTv = finder.castView(view, R.id.re_order_tv, "field 'reOrderTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.has_amount_fl, "field 'hasAmountFl'");
    target.hasAmountFl = finder.castView(view, R.id.has_amount_fl, "field 'hasAmountFl'");
    view = finder.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'");
    target.bannerContainer = finder.castView(view, R.id.banner_container, "field 'bannerContainer'");
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.amountTv = null;
    target.receiveToWalletTv = null;
    target.receivedTv = null;
    target.reOrderTv = null;
    target.hasAmountFl = null;
    target.bannerContainer = null;
  }
}
