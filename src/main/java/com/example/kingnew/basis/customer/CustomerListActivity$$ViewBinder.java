/*
 * Fills the view fields of a customer list activity from a layout and clears them again. The bind
 * method looks up each view by resource id through the Finder, casts it to the field's type where
 * the field needs more than a plain View, and stores it on the target. Two views also get click
 * listeners that forward to the target's onClick. The unbind method nulls every field that bind
 * set, so bind must run before the target reads these fields, and they read as null after unbind.
 */
package com.example.kingnew.basis.customer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

/**
 * The type parameter accepts CustomerListActivity or any subclass, so the same binder fills the
 * inherited fields of a subclass.
 */
public class CustomerListActivity$$ViewBinder<T extends CustomerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused as scratch for every lookup; each pair of lines overwrites it before the
    // next field is assigned.
    View view;
    // The framework's android.R.id.content is the root container that holds the activity's
    // content, not a view from the app's own layout, and it is stored as a plain View without a
    // cast.
    view = finder.findRequiredView(source, android.R.id.content, "field 'contentRootView'");
    target.contentRootView = view;
    // findRequiredView raises an exception when the id is absent from the source, with the quoted
    // text naming the field, so a layout missing any of these ids fails here at bind time rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.totalbalance, "field 'totalBalance'");
    // castView converts the found view to the declared field type and reports the same field text
    // if the view's class does not match.
    target.totalBalance = finder.castView(view, R.id.totalbalance, "field 'totalBalance'");
    view = finder.findRequiredView(source, R.id.totalarrears, "field 'totalArrears'");
    target.totalArrears = finder.castView(view, R.id.totalarrears, "field 'totalArrears'");
    view = finder.findRequiredView(source, R.id.doubleaccounttv, "field 'doubleAccountTV'");
    target.doubleAccountTV = finder.castView(view, R.id.doubleaccounttv, "field 'doubleAccountTV'");
    view = finder.findRequiredView(source, R.id.singleaccounttv, "field 'singleAccountTV'");
    target.singleAccountTV = finder.castView(view, R.id.singleaccounttv, "field 'singleAccountTV'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.id_addcustomer, "field 'customeradd'");
    target.customeradd = finder.castView(view, R.id.id_addcustomer, "field 'customeradd'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.shaixuantext, "field 'shaixuantext'");
    target.shaixuantext = finder.castView(view, R.id.shaixuantext, "field 'shaixuantext'");
    view = finder.findRequiredView(source, R.id.khaccount, "field 'khaccount'");
    target.khaccount = finder.castView(view, R.id.khaccount, "field 'khaccount'");
    view = finder.findRequiredView(source, R.id.goodsoutlistselect, "field 'goodsoutlistselect'");
    target.goodsoutlistselect = finder.castView(view, R.id.goodsoutlistselect, "field 'goodsoutlistselect'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.list_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.customer_list_area, "field 'customerListArea'");
    target.customerListArea = finder.castView(view, R.id.customer_list_area, "field 'customerListArea'");
    view = finder.findRequiredView(source, R.id.customerlist_layout, "field 'customerListLayout'");
    target.customerListLayout = finder.castView(view, R.id.customerlist_layout, "field 'customerListLayout'");
    view = finder.findRequiredView(source, R.id.showstop, "field 'showStopBtn'");
    target.showStopBtn = finder.castView(view, R.id.showstop, "field 'showStopBtn'");
    view = finder.findRequiredView(source, R.id.showarrears, "field 'showArrearsBtn'");
    target.showArrearsBtn = finder.castView(view, R.id.showarrears, "field 'showArrearsBtn'");
    view = finder.findRequiredView(source, R.id.showbalance, "field 'showBalanceBtn'");
    target.showBalanceBtn = finder.castView(view, R.id.showbalance, "field 'showBalanceBtn'");
    view = finder.findRequiredView(source, R.id.btn_clean, "field 'btnClean'");
    target.btnClean = finder.castView(view, R.id.btn_clean, "field 'btnClean'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.shaixuanpop, "field 'shaixuanPop'");
    target.shaixuanPop = finder.castView(view, R.id.shaixuanpop, "field 'shaixuanPop'");
    view = finder.findRequiredView(source, R.id.address_keyword, "field 'addressKeywordEt'");
    target.addressKeywordEt = finder.castView(view, R.id.address_keyword, "field 'addressKeywordEt'");
    // Like contentRootView and the two divider fields, the empty view is kept as a plain View, so
    // no cast or type check is applied.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.scattered_customer, "field 'scatteredCustomer'");
    target.scatteredCustomer = finder.castView(view, R.id.scattered_customer, "field 'scatteredCustomer'");
    view = finder.findRequiredView(source, R.id.scattered_customer_divier, "field 'scatteredCustomerDivier'");
    target.scatteredCustomerDivier = view;
    view = finder.findRequiredView(source, R.id.account_divier, "field 'accountDivier'");
    target.accountDivier = view;
    view = finder.findRequiredView(source, R.id.reminders_btn, "field 'remindersBtn'");
    target.remindersBtn = finder.castView(view, R.id.reminders_btn, "field 'remindersBtn'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.refresh_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.import2_btn, "field 'import2Btn'");
    target.import2Btn = finder.castView(view, R.id.import2_btn, "field 'import2Btn'");
    view = finder.findRequiredView(source, R.id.plant_crop_tv, "field 'plantCropTv'");
    target.plantCropTv = finder.castView(view, R.id.plant_crop_tv, "field 'plantCropTv'");
    // The description names both the field and the method because this view is stored and also
    // given a click listener, so a missing id is reported for both uses.
    view = finder.findRequiredView(source, R.id.scan_iv, "field 'scanIv' and method 'onClick'");
    target.scanIv = finder.castView(view, R.id.scan_iv, "field 'scanIv'");
    // The debouncing listener swallows rapid repeat clicks, so one quick double tap reaches the
    // target's onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // The clicked view is passed through unchanged, so a single onClick on the target can
          // tell the scan icon from the plant crop row by the view's id.
          target.onClick(clickedView);
        }
      });
    // This row only gets a listener and is never stored in a field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.plant_crop_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Call this when the target's views go away. Only fields are cleared, and the click listeners
   * set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind set them, one line per field, so a field added to
    // bind needs a matching line here or the target keeps that view after unbinding.
    target.contentRootView = null;
    target.totalBalance = null;
    target.totalArrears = null;
    target.doubleAccountTV = null;
    target.singleAccountTV = null;
    target.backBtn = null;
    target.customeradd = null;
    target.searchEt = null;
    target.shaixuantext = null;
    target.khaccount = null;
    target.goodsoutlistselect = null;
    target.noDataIv = null;
    target.mRecyclerView = null;
    target.customerListArea = null;
    target.customerListLayout = null;
    target.showStopBtn = null;
    target.showArrearsBtn = null;
    target.showBalanceBtn = null;
    target.btnClean = null;
    target.btnConfirm = null;
    target.shaixuanPop = null;
    target.addressKeywordEt = null;
    target.emptyView = null;
    target.scatteredCustomer = null;
    target.scatteredCustomerDivier = null;
    target.accountDivier = null;
    target.remindersBtn = null;
    target.ivArrow = null;
    target.ptrFrameLayout = null;
    target.import2Btn = null;
    target.plantCropTv = null;
    // scanIv is cleared like the others even though it also has a listener, so the target drops
    // the reference while the view keeps its listener.
    target.scanIv = null;
  }
}
