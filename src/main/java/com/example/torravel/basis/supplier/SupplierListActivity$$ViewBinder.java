/*
 * Connects each @Bind field of SupplierListActivity to its view. bind looks up every id in the
 * given source, casts the view to the field's declared type where needed and stores it on the
 * target; unbind sets each field that bind assigned back to null. Most ids match their field
 * names, but a few do not. The description strings always name the Java field, so an error message
 * points at the field rather than at the layout id.
 */
package com.example.torravel.basis.supplier;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class SupplierListActivity$$ViewBinder<T extends com.example.torravel.basis.supplier.SupplierListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. findRequiredView fails when the id is absent from the source, and
   * castView fails when the view is not of the field's type, both with an error quoting the
   * description string. The first failure ends bind, leaving the fields after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // android.R.id.content is the platform's frame that holds the activity's layout, so this binds
    // the root container of the whole screen. The field is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, android.R.id.content, "field 'contentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The field titleName is bound to the actionbar_title id, not to an id matching its own name.
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.actionbar_title, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.add_supplier_btn, "field 'addSupplierBtn'");
    target.addSupplierBtn = finder.castView(view, R.id.add_supplier_btn, "field 'addSupplierBtn'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.select_tv, "field 'selectTv'");
    target.selectTv = finder.castView(view, R.id.select_tv, "field 'selectTv'");
    view = finder.findRequiredView(source, R.id.supplier_account_tv, "field 'supplierAccountTv'");
    target.supplierAccountTv = finder.castView(view, R.id.supplier_account_tv, "field 'supplierAccountTv'");
    view = finder.findRequiredView(source, R.id.list_select_ll, "field 'listSelectLl'");
    target.listSelectLl = finder.castView(view, R.id.list_select_ll, "field 'listSelectLl'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    // mRecyclerView takes the list_rv id, the same id that SupplierContactsActivity binds to
    // listRv.
    view = finder.findRequiredView(source, R.id.list_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.clean_btn, "field 'cleanBtn'");
    target.cleanBtn = finder.castView(view, R.id.clean_btn, "field 'cleanBtn'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.select_pop, "field 'selectPop'");
    target.selectPop = finder.castView(view, R.id.select_pop, "field 'selectPop'");
    view = finder.findRequiredView(source, R.id.supplier_list_area, "field 'supplierListArea'");
    target.supplierListArea = finder.castView(view, R.id.supplier_list_area, "field 'supplierListArea'");
    view = finder.findRequiredView(source, R.id.supplier_list_layout, "field 'supplierListLayout'");
    target.supplierListLayout = finder.castView(view, R.id.supplier_list_layout, "field 'supplierListLayout'");
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.select_btn, "field 'selectBtn'");
    target.selectBtn = finder.castView(view, R.id.select_btn, "field 'selectBtn'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.prepay_num_tv, "field 'prepayNumTv'");
    target.prepayNumTv = finder.castView(view, R.id.prepay_num_tv, "field 'prepayNumTv'");
    view = finder.findRequiredView(source, R.id.payable_num_tv, "field 'payableNumTv'");
    target.payableNumTv = finder.castView(view, R.id.payable_num_tv, "field 'payableNumTv'");
    view = finder.findRequiredView(source, R.id.prepay_and_payable_ll, "field 'prepayAndPayableLl'");
    target.prepayAndPayableLl = finder.castView(view, R.id.prepay_and_payable_ll, "field 'prepayAndPayableLl'");
    // enableTb, showPrepayTg and showPayableTb are cast to whatever types the activity declares
    // for them; a view of another type fails in castView.
    view = finder.findRequiredView(source, R.id.enable_tb, "field 'enableTb'");
    target.enableTb = finder.castView(view, R.id.enable_tb, "field 'enableTb'");
    view = finder.findRequiredView(source, R.id.show_prepay_tg, "field 'showPrepayTg'");
    target.showPrepayTg = finder.castView(view, R.id.show_prepay_tg, "field 'showPrepayTg'");
    view = finder.findRequiredView(source, R.id.show_payable_tb, "field 'showPayableTb'");
    target.showPayableTb = finder.castView(view, R.id.show_payable_tb, "field 'showPayableTb'");
    // This view and the two spacer views below are stored in plain View fields without a cast.
    view = finder.findRequiredView(source, R.id.select_pop_empty_view, "field 'selectPopEmptyView'");
    target.selectPopEmptyView = view;
    view = finder.findRequiredView(source, R.id.prepay_and_payable_divider, "field 'prepayAndPayableDivider'");
    target.prepayAndPayableDivider = view;
    view = finder.findRequiredView(source, R.id.prepay_and_payable_distance, "field 'prepayAndPayableDistance'");
    target.prepayAndPayableDistance = view;
    view = finder.findRequiredView(source, R.id.import2_btn, "field 'import2Btn'");
    target.import2Btn = finder.castView(view, R.id.import2_btn, "field 'import2Btn'");
  }

  /**
   * Clears the fields in the same order bind set them, so the activity keeps no view references
   * afterwards. Each field stays null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.contentView = null;
    target.backBtn = null;
    target.titleName = null;
    target.addSupplierBtn = null;
    target.searchEt = null;
    target.selectTv = null;
    target.supplierAccountTv = null;
    target.listSelectLl = null;
    target.noDataIv = null;
    target.mRecyclerView = null;
    target.cleanBtn = null;
    target.confirmBtn = null;
    target.selectPop = null;
    target.supplierListArea = null;
    target.supplierListLayout = null;
    target.arrowIv = null;
    target.selectBtn = null;
    target.ptrFrameLayout = null;
    target.prepayNumTv = null;
    target.payableNumTv = null;
    target.prepayAndPayableLl = null;
    target.enableTb = null;
    target.showPrepayTg = null;
    target.showPayableTb = null;
    target.selectPopEmptyView = null;
    target.prepayAndPayableDivider = null;
    target.prepayAndPayableDistance = null;
    target.import2Btn = null;
  }
}
