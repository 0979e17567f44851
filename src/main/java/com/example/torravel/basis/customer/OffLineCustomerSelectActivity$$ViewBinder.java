/*
 * Binds the views of the offline customer selection screen onto the fields of
 * OffLineCustomerSelectActivity, and clears them again. bind finds each required view by resource
 * ID, casts it to its field's type and assigns it. unbind sets the same fourteen fields back to
 * null. The activity calls ButterKnife.bind right after setContentView, so every ID used here must
 * exist in that layout.
 */
package com.example.torravel.basis.customer;

import android.view.View;

import com.example.torravel.R;

public class OffLineCustomerSelectActivity$$ViewBinder<T extends com.example.torravel.basis.customer.OffLineCustomerSelectActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * A missing ID makes the required lookup fail with a message that names the quoted field. A view
   * whose class differs from the field type fails at castView instead.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view = finder.findRequiredView(source, R.id.id_addcustomer, "field 'idAddcustomer'");
    target.idAddcustomer = finder.castView(view, R.id.id_addcustomer, "field 'idAddcustomer'");
    view = finder.findRequiredView(source, R.id.search_bar_ll, "field 'searchBarLl'");
    target.searchBarLl = finder.castView(view, R.id.search_bar_ll, "field 'searchBarLl'");
    view = finder.findRequiredView(source, R.id.select_all_cb, "field 'selectAllCb'");
    target.selectAllCb = finder.castView(view, R.id.select_all_cb, "field 'selectAllCb'");
    view = finder.findRequiredView(source, R.id.select_all_ll, "field 'selectAllLl'");
    target.selectAllLl = finder.castView(view, R.id.select_all_ll, "field 'selectAllLl'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.scattered_account_tv, "field 'scatteredAccountTv'");
    target.scatteredAccountTv = finder.castView(view, R.id.scattered_account_tv, "field 'scatteredAccountTv'");
    view = finder.findRequiredView(source, R.id.scattered_ll, "field 'scatteredLl'");
    target.scatteredLl = finder.castView(view, R.id.scattered_ll, "field 'scatteredLl'");
    view = finder.findRequiredView(source, R.id.customer_rv, "field 'customerRv'");
    target.customerRv = finder.castView(view, R.id.customer_rv, "field 'customerRv'");
    view = finder.findRequiredView(source, R.id.quick_index_bar, "field 'quickIndexBar'");
    target.quickIndexBar = finder.castView(view, R.id.quick_index_bar, "field 'quickIndexBar'");
    view = finder.findRequiredView(source, R.id.frame_content_ll, "field 'frameContentLl'");
    target.frameContentLl = finder.castView(view, R.id.frame_content_ll, "field 'frameContentLl'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.customerlist_layout, "field 'customerlistLayout'");
    target.customerlistLayout = finder.castView(view, R.id.customerlist_layout, "field 'customerlistLayout'");
    // actionbar is declared as a plain View, so the found view is assigned directly without going
    // through castView.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionbar'");
    target.actionbar = view;
  }

  /**
   * This list must match the fields set in bind, so the activity drops every view reference it was
   * given.
   */
  @Override public void unbind(T target) {
    target.idBtnback = null;
    target.idAddcustomer = null;
    target.searchBarLl = null;
    target.selectAllCb = null;
    target.selectAllLl = null;
    target.noDataIv = null;
    target.scatteredAccountTv = null;
    target.scatteredLl = null;
    target.customerRv = null;
    target.quickIndexBar = null;
    target.frameContentLl = null;
    target.ptrFrameLayout = null;
    target.customerlistLayout = null;
    target.actionbar = null;
  }
}
