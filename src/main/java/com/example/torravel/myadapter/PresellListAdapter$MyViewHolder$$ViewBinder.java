/*
 * Connects the ten views of one presale row to the fields of a PresellListAdapter.MyViewHolder.
 * bind finds each one in the source by resource id and casts it to the type of its field. Those
 * types include TextViews, an ImageView, a SwipeMenuLayout and a ConstraintLayout. A missing id
 * makes ButterKnife's findRequiredView fail, naming the quoted field. unbind nulls the same ten
 * fields, so the holder releases the row's views.
 */
package com.example.torravel.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class PresellListAdapter$MyViewHolder$$ViewBinder<T extends PresellListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each find is followed at once by a cast into the matching field. The cast's target type
        // comes from the field's declared type, not from the id.
        view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'customerNameTv'");
        target.customerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'customerNameTv'");
        view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goodsNameTv'");
        target.goodsNameTv = finder.castView(view, R.id.goods_name_tv, "field 'goodsNameTv'");
        view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
        target.totalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
        view = finder.findRequiredView(source, R.id.down_payment_tv, "field 'downPaymentTv'");
        target.downPaymentTv = finder.castView(view, R.id.down_payment_tv, "field 'downPaymentTv'");
        view = finder.findRequiredView(source, R.id.final_payment_tv, "field 'finalPaymentTv'");
        target.finalPaymentTv = finder.castView(view, R.id.final_payment_tv, "field 'finalPaymentTv'");
        view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
        target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
        // This view must really be a SwipeMenuLayout, because the adapter calls closeMenu on it
        // after each action button is used.
        view = finder.findRequiredView(source, R.id.swipe_menu_ll, "field 'swipeMenuLl'");
        target.swipeMenuLl = finder.castView(view, R.id.swipe_menu_ll, "field 'swipeMenuLl'");
        view = finder.findRequiredView(source, R.id.call_tv, "field 'callTv'");
        target.callTv = finder.castView(view, R.id.call_tv, "field 'callTv'");
        view = finder.findRequiredView(source, R.id.send_msg_tv, "field 'sendMsgTv'");
        target.sendMsgTv = finder.castView(view, R.id.send_msg_tv, "field 'sendMsgTv'");
        // The root item view is cast to ConstraintLayout; the adapter attaches the row click
        // listener to it.
        view = finder.findRequiredView(source, R.id.item_ll, "field 'itemLl'");
        target.itemLl = finder.castView(view, R.id.item_ll, "field 'itemLl'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, in the same order.
        target.customerNameTv = null;
        target.goodsNameTv = null;
        target.totalAmountTv = null;
        target.downPaymentTv = null;
        target.finalPaymentTv = null;
        target.stateIv = null;
        target.swipeMenuLl = null;
        target.callTv = null;
        target.sendMsgTv = null;
        target.itemLl = null;
    }
}
