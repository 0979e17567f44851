/*
 * Looks up each view that GoodsInorderActivity uses by its resource id in R.id and stores it in
 * the matching field of the activity. unbind later clears those same fields. bind must run after
 * the layout holding these ids is in place on the source, and before the activity reads any of the
 * fields. unbind sets all 37 fields to null, so any read after that sees null until bind runs
 * again. No click or other listeners are attached in this binder.
 */
package com.example.torravel.goodsin.order;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * Typed on T extending GoodsInorderActivity so the one binder serves the activity and any subclass
 * of it. Because the binder writes the fields directly, each of them must be visible from this
 * package, not private.
 */
public class GoodsInorderActivity$$ViewBinder<T extends GoodsInorderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched; source is the object the ids are looked up in, and
   * target only receives the results. A failed lookup or cast throws partway through, so fields
   * assigned earlier stay set and later ones are left untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view just long enough to cast it, and each lookup that follows
    // overwrites it.
    View view;
    // findRequiredView throws rather than returning null when the id is absent. The quoted text
    // goes into that error, so a layout without R.id.printtogglebtn fails here with a message
    // naming 'printtogglebtn'.
    view = finder.findRequiredView(source, R.id.printtogglebtn, "field 'printtogglebtn'");
    // castView converts to the declared type of printtogglebtn, which it infers from the
    // assignment. It fails with the same description if the view in the layout is of another
    // class.
    target.printtogglebtn = finder.castView(view, R.id.printtogglebtn, "field 'printtogglebtn'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.goodsitemlistbtn, "field 'goodsItemlistBtn'");
    target.goodsItemlistBtn = finder.castView(view, R.id.goodsitemlistbtn, "field 'goodsItemlistBtn'");
    view = finder.findRequiredView(source, R.id.supplier_name, "field 'supplierNameTv'");
    target.supplierNameTv = finder.castView(view, R.id.supplier_name, "field 'supplierNameTv'");
    view = finder.findRequiredView(source, R.id.supplierll, "field 'supplierLl'");
    target.supplierLl = finder.castView(view, R.id.supplierll, "field 'supplierLl'");
    view = finder.findRequiredView(source, R.id.tv_goods_categories, "field 'goodsCategoriesTv'");
    target.goodsCategoriesTv = finder.castView(view, R.id.tv_goods_categories, "field 'goodsCategoriesTv'");
    view = finder.findRequiredView(source, R.id.goodsitemlistview, "field 'goodsitemLv'");
    target.goodsitemLv = finder.castView(view, R.id.goodsitemlistview, "field 'goodsitemLv'");
    view = finder.findRequiredView(source, R.id.goodsitemll, "field 'goodsitemLl'");
    target.goodsitemLl = finder.castView(view, R.id.goodsitemll, "field 'goodsitemLl'");
    // totalAmountTv and the fund, offset, payment, debt and refund-remind views below are only
    // looked up and stored here. Nothing in this binder reads or changes their contents.
    view = finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.totalAmount, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.add_goods_by_scan, "field 'addGoodsByScanIv'");
    target.addGoodsByScanIv = finder.castView(view, R.id.add_goods_by_scan, "field 'addGoodsByScanIv'");
    view = finder.findRequiredView(source, R.id.add_goods, "field 'addGoodsIv'");
    target.addGoodsIv = finder.castView(view, R.id.add_goods, "field 'addGoodsIv'");
    view = finder.findRequiredView(source, R.id.remarks_content, "field 'remarksContentEt'");
    target.remarksContentEt = finder.castView(view, R.id.remarks_content, "field 'remarksContentEt'");
    view = finder.findRequiredView(source, R.id.remarks, "field 'remarksLl'");
    target.remarksLl = finder.castView(view, R.id.remarks, "field 'remarksLl'");
    view = finder.findRequiredView(source, R.id.outorderbilldate, "field 'outorderbilldateTv'");
    target.outorderbilldateTv = finder.castView(view, R.id.outorderbilldate, "field 'outorderbilldateTv'");
    view = finder.findRequiredView(source, R.id.outorderbilldate_iv, "field 'outorderbilldateIv'");
    target.outorderbilldateIv = finder.castView(view, R.id.outorderbilldate_iv, "field 'outorderbilldateIv'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.imprest_tv, "field 'imprestTv'");
    target.imprestTv = finder.castView(view, R.id.imprest_tv, "field 'imprestTv'");
    view = finder.findRequiredView(source, R.id.due_tv, "field 'dueTv'");
    target.dueTv = finder.castView(view, R.id.due_tv, "field 'dueTv'");
    view = finder.findRequiredView(source, R.id.fund_ll, "field 'fundLl'");
    target.fundLl = finder.castView(view, R.id.fund_ll, "field 'fundLl'");
    view = finder.findRequiredView(source, R.id.offset_tv, "field 'offsetTv'");
    target.offsetTv = finder.castView(view, R.id.offset_tv, "field 'offsetTv'");
    view = finder.findRequiredView(source, R.id.offset_ll, "field 'offsetLl'");
    target.offsetLl = finder.castView(view, R.id.offset_ll, "field 'offsetLl'");
    view = finder.findRequiredView(source, R.id.offset_value_tv, "field 'offsetValueTv'");
    target.offsetValueTv = finder.castView(view, R.id.offset_value_tv, "field 'offsetValueTv'");
    // offsetTb, like refundRemindTb further down, is bound only as a field. Nothing in this binder
    // reacts to its state.
    view = finder.findRequiredView(source, R.id.offset_tb, "field 'offsetTb'");
    target.offsetTb = finder.castView(view, R.id.offset_tb, "field 'offsetTb'");
    view = finder.findRequiredView(source, R.id.payment_tv, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, R.id.payment_tv, "field 'paymentTv'");
    view = finder.findRequiredView(source, R.id.payment_ll, "field 'paymentLl'");
    target.paymentLl = finder.castView(view, R.id.payment_ll, "field 'paymentLl'");
    view = finder.findRequiredView(source, R.id.actual_payment_et, "field 'actualPaymentEt'");
    target.actualPaymentEt = finder.castView(view, R.id.actual_payment_et, "field 'actualPaymentEt'");
    view = finder.findRequiredView(source, R.id.actual_payment_ll, "field 'actualPaymentLl'");
    target.actualPaymentLl = finder.castView(view, R.id.actual_payment_ll, "field 'actualPaymentLl'");
    view = finder.findRequiredView(source, R.id.debt_tv, "field 'debtTv'");
    target.debtTv = finder.castView(view, R.id.debt_tv, "field 'debtTv'");
    view = finder.findRequiredView(source, R.id.debt_ll, "field 'debtLl'");
    target.debtLl = finder.castView(view, R.id.debt_ll, "field 'debtLl'");
    view = finder.findRequiredView(source, R.id.refund_remind_tv, "field 'refundRemindTv'");
    target.refundRemindTv = finder.castView(view, R.id.refund_remind_tv, "field 'refundRemindTv'");
    view = finder.findRequiredView(source, R.id.refund_remind_date_tv, "field 'refundRemindDateTv'");
    target.refundRemindDateTv = finder.castView(view, R.id.refund_remind_date_tv, "field 'refundRemindDateTv'");
    view = finder.findRequiredView(source, R.id.refund_remind_tb, "field 'refundRemindTb'");
    target.refundRemindTb = finder.castView(view, R.id.refund_remind_tb, "field 'refundRemindTb'");
    view = finder.findRequiredView(source, R.id.refund_remind_ll, "field 'refundRemindLl'");
    target.refundRemindLl = finder.castView(view, R.id.refund_remind_ll, "field 'refundRemindLl'");
    view = finder.findRequiredView(source, R.id.offset_space, "field 'offsetSpace'");
    target.offsetSpace = finder.castView(view, R.id.offset_space, "field 'offsetSpace'");
    view = finder.findRequiredView(source, R.id.payment_space, "field 'paymentSpace'");
    target.paymentSpace = finder.castView(view, R.id.payment_space, "field 'paymentSpace'");
    view = finder.findRequiredView(source, R.id.refund_remind_space, "field 'refundRemindSpace'");
    target.refundRemindSpace = finder.castView(view, R.id.refund_remind_space, "field 'refundRemindSpace'");
    // This is the last lookup. Since every id here is required, reaching the end of bind means all
    // 37 fields hold views.
    view = finder.findRequiredView(source, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'");
    target.printerConnectWarningRl = finder.castView(view, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'");
  }

  /**
   * Sets every field bound above back to null, in the same order, so the activity no longer holds
   * these views. A field added to bind needs a matching line here, or it keeps its view after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.printtogglebtn = null;
    target.backBtn = null;
    target.goodsItemlistBtn = null;
    target.supplierNameTv = null;
    target.supplierLl = null;
    target.goodsCategoriesTv = null;
    target.goodsitemLv = null;
    target.goodsitemLl = null;
    target.totalAmountTv = null;
    target.addGoodsByScanIv = null;
    target.addGoodsIv = null;
    target.remarksContentEt = null;
    target.remarksLl = null;
    target.outorderbilldateTv = null;
    target.outorderbilldateIv = null;
    target.saveBtn = null;
    target.imprestTv = null;
    target.dueTv = null;
    target.fundLl = null;
    target.offsetTv = null;
    target.offsetLl = null;
    target.offsetValueTv = null;
    target.offsetTb = null;
    target.paymentTv = null;
    target.paymentLl = null;
    target.actualPaymentEt = null;
    target.actualPaymentLl = null;
    target.debtTv = null;
    target.debtLl = null;
    target.refundRemindTv = null;
    target.refundRemindDateTv = null;
    target.refundRemindTb = null;
    target.refundRemindLl = null;
    target.offsetSpace = null;
    target.paymentSpace = null;
    target.refundRemindSpace = null;
    // After this line the target holds no view from this binder, so calling bind again refills all
    // of the fields.
    target.printerConnectWarningRl = null;
  }
}
