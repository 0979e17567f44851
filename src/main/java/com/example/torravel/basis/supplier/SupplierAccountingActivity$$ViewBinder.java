/*
 * Connects the supplier accounting screen's views to fields of the target activity by resource id,
 * and releases them again. bind looks up each id in source and casts the view to its field's type,
 * one field after another. unbind sets the same 26 fields to null, so the two methods must list
 * the same fields: a field bound but not cleared keeps its view referenced after teardown. Each
 * lookup is independent of the others, so their order does not matter.
 */
package com.example.torravel.basis.supplier;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * Generic in T so the binding also works for subclasses of SupplierAccountingActivity. Fields are
 * assigned directly, so each must be visible from this package.
 */
public class SupplierAccountingActivity$$ViewBinder<T extends SupplierAccountingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable reused for every lookup. Each view is held only until it is cast
    // into its field.
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // layout, so a missing view surfaces at bind time, not later as a null field.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    // castView casts to the declared type of backBtn. A layout view of a different type fails
    // here, with the quoted name in the message.
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.supplier_name_tv, "field 'supplierNameTv'");
    target.supplierNameTv = finder.castView(view, R.id.supplier_name_tv, "field 'supplierNameTv'");
    view = finder.findRequiredView(source, R.id.supplier_name_ll, "field 'supplierNameLl'");
    target.supplierNameLl = finder.castView(view, R.id.supplier_name_ll, "field 'supplierNameLl'");
    view = finder.findRequiredView(source, R.id.advance_payment_tv, "field 'advancePaymentTv'");
    target.advancePaymentTv = finder.castView(view, R.id.advance_payment_tv, "field 'advancePaymentTv'");
    view = finder.findRequiredView(source, R.id.accounts_payment_tv, "field 'accountsPaymentTv'");
    target.accountsPaymentTv = finder.castView(view, R.id.accounts_payment_tv, "field 'accountsPaymentTv'");
    // The RecyclerView-style field is bound like the text views. Adapter setup is left to the
    // activity after bind.
    view = finder.findRequiredView(source, R.id.billType_rv, "field 'billTypeRv'");
    target.billTypeRv = finder.castView(view, R.id.billType_rv, "field 'billTypeRv'");
    view = finder.findRequiredView(source, R.id.arrears_bills_tv, "field 'arrearsBillsTv'");
    target.arrearsBillsTv = finder.castView(view, R.id.arrears_bills_tv, "field 'arrearsBillsTv'");
    view = finder.findRequiredView(source, R.id.select_arrears_bills_ll, "field 'selectArrearsBillsLl'");
    target.selectArrearsBillsLl = finder.castView(view, R.id.select_arrears_bills_ll, "field 'selectArrearsBillsLl'");
    view = finder.findRequiredView(source, R.id.account_amount_tv, "field 'accountAmountTv'");
    target.accountAmountTv = finder.castView(view, R.id.account_amount_tv, "field 'accountAmountTv'");
    view = finder.findRequiredView(source, R.id.account_amount_Ll, "field 'accountAmountLl'");
    target.accountAmountLl = finder.castView(view, R.id.account_amount_Ll, "field 'accountAmountLl'");
    view = finder.findRequiredView(source, R.id.account_amount2_tv, "field 'accountAmount2Tv'");
    target.accountAmount2Tv = finder.castView(view, R.id.account_amount2_tv, "field 'accountAmount2Tv'");
    view = finder.findRequiredView(source, R.id.account_amount2_Ll, "field 'accountAmount2Ll'");
    target.accountAmount2Ll = finder.castView(view, R.id.account_amount2_Ll, "field 'accountAmount2Ll'");
    view = finder.findRequiredView(source, R.id.discount_amount_name_tv, "field 'discountAmountNameTv'");
    target.discountAmountNameTv = finder.castView(view, R.id.discount_amount_name_tv, "field 'discountAmountNameTv'");
    // The discount input is bound like the display views. Listeners are attached elsewhere.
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
    view = finder.findRequiredView(source, R.id.print_toggle_btn, "field 'printToggleBtn'");
    target.printToggleBtn = finder.castView(view, R.id.print_toggle_btn, "field 'printToggleBtn'");
    view = finder.findRequiredView(source, R.id.print_toggle_ll, "field 'printToggleLl'");
    target.printToggleLl = finder.castView(view, R.id.print_toggle_ll, "field 'printToggleLl'");
    view = finder.findRequiredView(source, R.id.orderbill_date_tv, "field 'orderbillDateTv'");
    target.orderbillDateTv = finder.castView(view, R.id.orderbill_date_tv, "field 'orderbillDateTv'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.note_distance_view, "field 'noteDistanceView'");
    target.noteDistanceView = finder.castView(view, R.id.note_distance_view, "field 'noteDistanceView'");
    // The printer warning layout is bound even when hidden, because findRequiredView needs only
    // the id to exist.
    view = finder.findRequiredView(source, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'");
    target.printerConnectWarningRl = finder.castView(view, R.id.printer_connect_warning_rl, "field 'printerConnectWarningRl'");
  }

  /**
   * Should run when the activity is torn down, so its views are no longer referenced from these
   * fields. Any field later added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.supplierNameTv = null;
    target.supplierNameLl = null;
    target.advancePaymentTv = null;
    target.accountsPaymentTv = null;
    target.billTypeRv = null;
    target.arrearsBillsTv = null;
    target.selectArrearsBillsLl = null;
    target.accountAmountTv = null;
    target.accountAmountLl = null;
    target.accountAmount2Tv = null;
    target.accountAmount2Ll = null;
    target.discountAmountNameTv = null;
    target.discountAmountEt = null;
    target.discountAmountLl = null;
    target.realpayAmountTv = null;
    target.realpayAmountLl = null;
    target.commentariesTv = null;
    target.descriptionEt = null;
    target.printToggleBtn = null;
    target.printToggleLl = null;
    target.orderbillDateTv = null;
    target.scrollView = null;
    target.saveBtn = null;
    target.noteDistanceView = null;
    target.printerConnectWarningRl = null;
  }
}
