/*
 * Connects each @Bind field of SupplierContactsActivity to its view. bind looks up every id in the
 * given source, casts the view to the field's declared type and stores it on the target; unbind
 * sets the same fields back to null. bind must run after the layout is set, because every lookup
 * is required, and SupplierContactsActivity calls it through ButterKnife.bind(this) right after
 * setContentView.
 */
package com.example.torravel.basis.supplier;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class SupplierContactsActivity$$ViewBinder<T extends com.example.torravel.basis.supplier.SupplierContactsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds a view by id with findRequiredView, which fails with an error
   * quoting the description string when the id is not in the source. castView then converts the
   * view to the field's type and fails the same way if the view is of another type. The first
   * failure stops binding, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.add_supplier_btn, "field 'addSupplierBtn'");
    target.addSupplierBtn = finder.castView(view, R.id.add_supplier_btn, "field 'addSupplierBtn'");
    view = finder.findRequiredView(source, R.id.supplier_name_tv, "field 'supplierNameTv'");
    target.supplierNameTv = finder.castView(view, R.id.supplier_name_tv, "field 'supplierNameTv'");
    view = finder.findRequiredView(source, R.id.supplier_name_ll, "field 'supplierNameLl'");
    target.supplierNameLl = finder.castView(view, R.id.supplier_name_ll, "field 'supplierNameLl'");
    view = finder.findRequiredView(source, R.id.advance_payment_tv, "field 'advancePaymentTv'");
    target.advancePaymentTv = finder.castView(view, R.id.advance_payment_tv, "field 'advancePaymentTv'");
    view = finder.findRequiredView(source, R.id.accounts_payment_tv, "field 'accountsPaymentTv'");
    target.accountsPaymentTv = finder.castView(view, R.id.accounts_payment_tv, "field 'accountsPaymentTv'");
    view = finder.findRequiredView(source, R.id.supplier_ll, "field 'supplierLl'");
    target.supplierLl = finder.castView(view, R.id.supplier_ll, "field 'supplierLl'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.prepay_and_payable_distance, "field 'prepayAndPayableDistance'");
    target.prepayAndPayableDistance = view;
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.supplier_list_area, "field 'supplierListArea'");
    target.supplierListArea = finder.castView(view, R.id.supplier_list_area, "field 'supplierListArea'");
    view = finder.findRequiredView(source, R.id.supplier_list_layout, "field 'supplierListLayout'");
    target.supplierListLayout = finder.castView(view, R.id.supplier_list_layout, "field 'supplierListLayout'");
  }

  /**
   * Clears every field that bind set, so the target keeps no references to its views afterwards;
   * the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.addSupplierBtn = null;
    target.supplierNameTv = null;
    target.supplierNameLl = null;
    target.advancePaymentTv = null;
    target.accountsPaymentTv = null;
    target.supplierLl = null;
    target.prepayAndPayableDistance = null;
    target.noDataIv = null;
    target.listRv = null;
    target.ptrFrameLayout = null;
    target.supplierListArea = null;
    target.supplierListLayout = null;
  }
}
