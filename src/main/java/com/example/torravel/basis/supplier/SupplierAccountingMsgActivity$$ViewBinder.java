/*
 * Looks up each required child view of the supplier accounting screen by its resource ID and
 * stores it in the matching field of the target activity, and later clears those same fields. bind
 * must run only after the layout holding these IDs is in place on the source, because every lookup
 * goes through findRequiredView, which throws when an ID is absent instead of returning null. The
 * quoted string in each call only feeds the error message that names the field that failed. No
 * listeners are attached here, so any click handling on these views has to be set up by the
 * activity itself. unbind nulls exactly the fields that bind filled.
 */
package com.example.torravel.basis.supplier;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * T lets this binder serve SupplierAccountingMsgActivity or any subclass; it writes the fields
 * directly, so they must not be private.
 */
public class SupplierAccountingMsgActivity$$ViewBinder<T extends com.example.torravel.basis.supplier.SupplierAccountingMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds each found view only long enough to cast and
    // assign it before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    // castView converts to the field's declared type; if the view under back_btn is of another
    // class, the failure names field 'backBtn' rather than surfacing as a bare ClassCastException.
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.print_btn, "field 'printBtn'");
    target.printBtn = finder.castView(view, R.id.print_btn, "field 'printBtn'");
    view = finder.findRequiredView(source, R.id.supplier_name_tv, "field 'supplierNameTv'");
    target.supplierNameTv = finder.castView(view, R.id.supplier_name_tv, "field 'supplierNameTv'");
    view = finder.findRequiredView(source, R.id.supplier_name_ll, "field 'supplierNameLl'");
    target.supplierNameLl = finder.castView(view, R.id.supplier_name_ll, "field 'supplierNameLl'");
    view = finder.findRequiredView(source, R.id.arrears_bills_tv, "field 'arrearsBillsTv'");
    target.arrearsBillsTv = finder.castView(view, R.id.arrears_bills_tv, "field 'arrearsBillsTv'");
    view = finder.findRequiredView(source, R.id.select_arrears_bills_ll, "field 'selectArrearsBillsLl'");
    target.selectArrearsBillsLl = finder.castView(view, R.id.select_arrears_bills_ll, "field 'selectArrearsBillsLl'");
    view = finder.findRequiredView(source, R.id.account_amount_tv, "field 'accountAmountTv'");
    target.accountAmountTv = finder.castView(view, R.id.account_amount_tv, "field 'accountAmountTv'");
    // This ID is spelled with a capital L, unlike its neighbours; the R.id reference must match
    // the layout's spelling exactly, or it will not compile.
    view = finder.findRequiredView(source, R.id.account_amount_Ll, "field 'accountAmountLl'");
    target.accountAmountLl = finder.castView(view, R.id.account_amount_Ll, "field 'accountAmountLl'");
    view = finder.findRequiredView(source, R.id.discount_amount_name_tv, "field 'discountAmountNameTv'");
    target.discountAmountNameTv = finder.castView(view, R.id.discount_amount_name_tv, "field 'discountAmountNameTv'");
    view = finder.findRequiredView(source, R.id.discount_amount_et, "field 'discountAmountEt'");
    target.discountAmountEt = finder.castView(view, R.id.discount_amount_et, "field 'discountAmountEt'");
    view = finder.findRequiredView(source, R.id.discount_amount_ll, "field 'discountAmountLl'");
    target.discountAmountLl = finder.castView(view, R.id.discount_amount_ll, "field 'discountAmountLl'");
    view = finder.findRequiredView(source, R.id.realpay_amount_tv, "field 'realpayAmountTv'");
    target.realpayAmountTv = finder.castView(view, R.id.realpay_amount_tv, "field 'realpayAmountTv'");
    view = finder.findRequiredView(source, R.id.realpay_amount_ll, "field 'realpayAmountLl'");
    target.realpayAmountLl = finder.castView(view, R.id.realpay_amount_ll, "field 'realpayAmountLl'");
    view = finder.findRequiredView(source, R.id.commentaries_tv, "field 'commentariesTv'");
    target.commentariesTv = finder.castView(view, R.id.commentaries_tv, "field 'commentariesTv'");
    view = finder.findRequiredView(source, R.id.description_et, "field 'descriptionEt'");
    target.descriptionEt = finder.castView(view, R.id.description_et, "field 'descriptionEt'");
    view = finder.findRequiredView(source, R.id.orderbill_name_tv, "field 'orderbillNameTv'");
    target.orderbillNameTv = finder.castView(view, R.id.orderbill_name_tv, "field 'orderbillNameTv'");
    view = finder.findRequiredView(source, R.id.orderbill_date_tv, "field 'orderbillDateTv'");
    target.orderbillDateTv = finder.castView(view, R.id.orderbill_date_tv, "field 'orderbillDateTv'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.revocation_btn, "field 'revocationBtn'");
    target.revocationBtn = finder.castView(view, R.id.revocation_btn, "field 'revocationBtn'");
    view = finder.findRequiredView(source, R.id.all_done_iv, "field 'allDoneIv'");
    target.allDoneIv = finder.castView(view, R.id.all_done_iv, "field 'allDoneIv'");
    // Nothing is rolled back: if any lookup throws partway, the fields assigned before it stay set
    // and the later ones stay unassigned.
    view = finder.findRequiredView(source, R.id.jiantou_iv, "field 'jiantouIv'");
    target.jiantouIv = finder.castView(view, R.id.jiantou_iv, "field 'jiantouIv'");
  }

  @Override
  public void unbind(T target) {
    // unbind only drops the activity's references and does not touch the views, so calling it
    // twice does no harm; any later field access on target sees null.
    target.backBtn = null;
    target.titleTv = null;
    target.printBtn = null;
    target.supplierNameTv = null;
    target.supplierNameLl = null;
    target.arrearsBillsTv = null;
    target.selectArrearsBillsLl = null;
    target.accountAmountTv = null;
    target.accountAmountLl = null;
    target.discountAmountNameTv = null;
    target.discountAmountEt = null;
    target.discountAmountLl = null;
    target.realpayAmountTv = null;
    target.realpayAmountLl = null;
    target.commentariesTv = null;
    target.descriptionEt = null;
    target.orderbillNameTv = null;
    target.orderbillDateTv = null;
    target.scrollView = null;
    target.revocationBtn = null;
    target.allDoneIv = null;
    target.jiantouIv = null;
  }
}
