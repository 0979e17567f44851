/*
 * Looks up the views of GoodsInOrderReturnActivity by resource id, stores them in the activity's
 * fields, and on unbind sets those fields back to null. Two of the views, bill_date_tv and
 * outorderbilldate_iv, also get click listeners. Both listeners call the same target.onClick with
 * the clicked view, so that method has to tell them apart, for example by the view's id. A lookup
 * or cast failure throws from bind at that view, and later fields are left unassigned.
 */
package com.example.torravel.goodsin.orderreturn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

/**
 * T extends the activity, so the listeners can call its onClick and the binder can assign its
 * fields directly; none of those fields can be private.
 */
public class GoodsInOrderReturnActivity$$ViewBinder<T extends GoodsInOrderReturnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.printtogglebtn, "field 'printtogglebtn'");
    target.printtogglebtn = finder.castView(view, R.id.printtogglebtn, "field 'printtogglebtn'");
    view = finder.findRequiredView(source, R.id.goods_item_count, "field 'goodsItemCount'");
    target.goodsItemCount = finder.castView(view, R.id.goods_item_count, "field 'goodsItemCount'");
    // The description names both the field and onClick. A layout missing bill_date_tv therefore
    // reports that neither the field nor the click handler could be bound.
    view = finder.findRequiredView(source, R.id.bill_date_tv, "field 'billDateTv' and method 'onClick'");
    target.billDateTv = finder.castView(view, R.id.bill_date_tv, "field 'billDateTv'");
    // The listener is attached to view before view is reused for the next lookup. Moving this
    // below the next findRequiredView would put it on outorderbilldate_iv instead, and
    // bill_date_tv would get none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread.
      // As a result, a quick double tap calls onClick only once.
      @Override
      public void doClick(View clickedView) {
        // target is final so the anonymous listener can capture it. The listener keeps that
        // reference for as long as the view holds the listener.
        target.onClick(clickedView);
      }
    });
    // Same handler as the bill date text, so a tap on either view ends up in the single
    // target.onClick.
    view = finder.findRequiredView(source, R.id.outorderbilldate_iv, "field 'outorderbilldateIv' and method 'onClick'");
    target.outorderbilldateIv = finder.castView(view, R.id.outorderbilldate_iv, "field 'outorderbilldateIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on each view is only stored in its field, with no listener attached.
    view = finder.findRequiredView(source, R.id.goodsinordername, "field 'goodsInOrderName'");
    target.goodsInOrderName = finder.castView(view, R.id.goodsinordername, "field 'goodsInOrderName'");
    view = finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmount'");
    target.totalAmount = finder.castView(view, R.id.totalAmount, "field 'totalAmount'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.goodsoutorderll, "field 'goodsoutorderll'");
    target.goodsoutorderll = finder.castView(view, R.id.goodsoutorderll, "field 'goodsoutorderll'");
    view = finder.findRequiredView(source, R.id.goodsitemlistview, "field 'goodsitemlistview'");
    target.goodsitemlistview = finder.castView(view, R.id.goodsitemlistview, "field 'goodsitemlistview'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.goodsitemll, "field 'goodsitemll'");
    target.goodsitemll = finder.castView(view, R.id.goodsitemll, "field 'goodsitemll'");
    view = finder.findRequiredView(source, R.id.select_goodsitem, "field 'selectGoodsitemll'");
    target.selectGoodsitemll = finder.castView(view, R.id.select_goodsitem, "field 'selectGoodsitemll'");
    view = finder.findRequiredView(source, R.id.add_goods, "field 'addGoods'");
    target.addGoods = finder.castView(view, R.id.add_goods, "field 'addGoods'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.fund_ll, "field 'fundLl'");
    target.fundLl = finder.castView(view, R.id.fund_ll, "field 'fundLl'");
    view = finder.findRequiredView(source, R.id.imprest_tv, "field 'imprestTv'");
    target.imprestTv = finder.castView(view, R.id.imprest_tv, "field 'imprestTv'");
    view = finder.findRequiredView(source, R.id.due_tv, "field 'dueTv'");
    target.dueTv = finder.castView(view, R.id.due_tv, "field 'dueTv'");
    view = finder.findRequiredView(source, R.id.offset_space, "field 'offsetSpace'");
    target.offsetSpace = finder.castView(view, R.id.offset_space, "field 'offsetSpace'");
    view = finder.findRequiredView(source, R.id.offset_ll, "field 'offsetLl'");
    target.offsetLl = finder.castView(view, R.id.offset_ll, "field 'offsetLl'");
    view = finder.findRequiredView(source, R.id.offset_tv, "field 'offsetTv'");
    target.offsetTv = finder.castView(view, R.id.offset_tv, "field 'offsetTv'");
    view = finder.findRequiredView(source, R.id.offset_value_tv, "field 'offsetValueTv'");
    target.offsetValueTv = finder.castView(view, R.id.offset_value_tv, "field 'offsetValueTv'");
    // offsetTb and offsetHintTv sit next to the offset text views but are bound only as fields
    // here.
    view = finder.findRequiredView(source, R.id.offset_tb, "field 'offsetTb'");
    target.offsetTb = finder.castView(view, R.id.offset_tb, "field 'offsetTb'");
    view = finder.findRequiredView(source, R.id.offset_hint_tv, "field 'offsetHintTv'");
    target.offsetHintTv = finder.castView(view, R.id.offset_hint_tv, "field 'offsetHintTv'");
    view = finder.findRequiredView(source, R.id.payment_ll, "field 'paymentLl'");
    target.paymentLl = finder.castView(view, R.id.payment_ll, "field 'paymentLl'");
    view = finder.findRequiredView(source, R.id.payment_tv, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, R.id.payment_tv, "field 'paymentTv'");
    view = finder.findRequiredView(source, R.id.billType_ll, "field 'billTypeLl'");
    target.billTypeLl = finder.castView(view, R.id.billType_ll, "field 'billTypeLl'");
    view = finder.findRequiredView(source, R.id.billType_list, "field 'billTypeList'");
    target.billTypeList = finder.castView(view, R.id.billType_list, "field 'billTypeList'");
    // printerConnectWarningRl is the last required lookup. Returning from bind means every field
    // above holds a view.
    view = finder.findRequiredView(source, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'");
    target.printerConnectWarningRl = finder.castView(view, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'");
  }

  /**
   * Nulls the fields in the same order as bind. The two listeners set in bind are not removed
   * here; they stay on their views and still refer to target.
   */
  @Override public void unbind(T target) {
    target.printtogglebtn = null;
    target.goodsItemCount = null;
    target.billDateTv = null;
    target.outorderbilldateIv = null;
    target.goodsInOrderName = null;
    target.totalAmount = null;
    target.description = null;
    target.goodsoutorderll = null;
    target.goodsitemlistview = null;
    target.saveBtn = null;
    target.goodsitemll = null;
    target.selectGoodsitemll = null;
    target.addGoods = null;
    target.btnClose = null;
    target.fundLl = null;
    target.imprestTv = null;
    target.dueTv = null;
    target.offsetSpace = null;
    target.offsetLl = null;
    target.offsetTv = null;
    target.offsetValueTv = null;
    target.offsetTb = null;
    target.offsetHintTv = null;
    target.paymentLl = null;
    target.paymentTv = null;
    target.billTypeLl = null;
    target.billTypeList = null;
    target.printerConnectWarningRl = null;
  }
}
