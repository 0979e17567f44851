/*
 * Copies views from a CustomerGetGroupaccountListActivity layout into the activity's fields, and
 * later sets those fields back to null. bind asks the Finder for each id in the order written,
 * then casts each view to the field's declared type. unbind clears the same fields by name. The
 * binder keeps no state of its own, since everything it sets lives on the target. So bind has to
 * run before any of these fields is read, and a second bind just overwrites them with the views
 * from the new source.
 */
package com.example.kingnew.basis.customer;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.example.torravel.R;

/**
 * Binds layout views of a CustomerGetGroupaccountListActivity into its fields. It sets fields only
 * and registers no click listeners, so any click handling for these views has to be set elsewhere.
 */
public class CustomerGetGroupaccountListActivity$$ViewBinder<T extends CustomerGetGroupaccountListActivity> implements ViewBinder<T> {
  /**
   * Every id is looked up as required, so the layout must contain all of them. A missing one stops
   * binding at that field and leaves the later fields unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // castView turns the found View into the declared type of customername. A view of some other
    // type under this id fails right here, with the same field description in the error, rather
    // than causing a cast failure later where the field is used.
    target.customername = finder.castView((View) finder.findRequiredView(source, R.id.customername, "field 'customername'"), R.id.customername, "field 'customername'");
    target.countval = finder.castView((View) finder.findRequiredView(source, R.id.countval, "field 'countval'"), R.id.countval, "field 'countval'");
    // The field name differs from the layout id here; the error text names the field, while
    // list_rv is the id that has to exist in the layout.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.list_rv, "field 'mRecyclerView'"), R.id.list_rv, "field 'mRecyclerView'");
    target.noDataIv = finder.castView((View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'"), R.id.no_data_iv, "field 'noDataIv'");
    target.customerListArea = finder.castView((View) finder.findRequiredView(source, R.id.customer_list_area, "field 'customerListArea'"), R.id.customer_list_area, "field 'customerListArea'");
    // As with list_rv, the field name differs from the layout id: refresh_layout must exist in the
    // layout for ptrFrameLayout to bind.
    target.ptrFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'ptrFrameLayout'"), R.id.refresh_layout, "field 'ptrFrameLayout'");
    // The three rb fields and rgDocuments are each looked up on their own. The binder does not
    // check how these views are nested in the layout; it only needs each id to resolve to a view
    // of the matching type.
    target.rbAllDocuments = finder.castView((View) finder.findRequiredView(source, R.id.rb_all_documents, "field 'rbAllDocuments'"), R.id.rb_all_documents, "field 'rbAllDocuments'");
    target.rbArrearsDocuments = finder.castView((View) finder.findRequiredView(source, R.id.rb_arrears_documents, "field 'rbArrearsDocuments'"), R.id.rb_arrears_documents, "field 'rbArrearsDocuments'");
    target.rbCollectionDocuments = finder.castView((View) finder.findRequiredView(source, R.id.rb_collection_documents, "field 'rbCollectionDocuments'"), R.id.rb_collection_documents, "field 'rbCollectionDocuments'");
    target.rgDocuments = finder.castView((View) finder.findRequiredView(source, R.id.rg_documents, "field 'rgDocuments'"), R.id.rg_documents, "field 'rgDocuments'");
    target.scrollBar = finder.castView((View) finder.findRequiredView(source, R.id.scroll_bar, "field 'scrollBar'"), R.id.scroll_bar, "field 'scrollBar'");
    // These fields, down to confirmBtn, are only stored. Any click handling for them has to be
    // registered by the activity after bind has returned, because before that the fields are still
    // null.
    target.btnStartDate = finder.castView((View) finder.findRequiredView(source, R.id.btn_start_date, "field 'btnStartDate'"), R.id.btn_start_date, "field 'btnStartDate'");
    target.btnFinishDate = finder.castView((View) finder.findRequiredView(source, R.id.btn_finish_date, "field 'btnFinishDate'"), R.id.btn_finish_date, "field 'btnFinishDate'");
    target.btnSelect = finder.castView((View) finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect'"), R.id.btn_select, "field 'btnSelect'");
    target.dateSelectLl = finder.castView((View) finder.findRequiredView(source, R.id.date_select_ll, "field 'dateSelectLl'"), R.id.date_select_ll, "field 'dateSelectLl'");
    target.btnCancel = finder.castView((View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'"), R.id.btn_cancel, "field 'btnCancel'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.btnConfirm = finder.castView((View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
    target.dateSelecter = finder.castView((View) finder.findRequiredView(source, R.id.date_selecter, "field 'dateSelecter'"), R.id.date_selecter, "field 'dateSelecter'");
    target.llTimeSelect = finder.castView((View) finder.findRequiredView(source, R.id.ll_time_select, "field 'llTimeSelect'"), R.id.ll_time_select, "field 'llTimeSelect'");
    target.includeLl = finder.castView((View) finder.findRequiredView(source, R.id.include_ll, "field 'includeLl'"), R.id.include_ll, "field 'includeLl'");
    target.selectTextTv = finder.castView((View) finder.findRequiredView(source, R.id.select_text_tv, "field 'selectTextTv'"), R.id.select_text_tv, "field 'selectTextTv'");
    target.selectArrowIv = finder.castView((View) finder.findRequiredView(source, R.id.select_arrow_iv, "field 'selectArrowIv'"), R.id.select_arrow_iv, "field 'selectArrowIv'");
    target.selectLl = finder.castView((View) finder.findRequiredView(source, R.id.select_ll, "field 'selectLl'"), R.id.select_ll, "field 'selectLl'");
    target.showRevokedBtn = finder.castView((View) finder.findRequiredView(source, R.id.show_revoked_btn, "field 'showRevokedBtn'"), R.id.show_revoked_btn, "field 'showRevokedBtn'");
    target.showRevokedLl = finder.castView((View) finder.findRequiredView(source, R.id.show_revoked_ll, "field 'showRevokedLl'"), R.id.show_revoked_ll, "field 'showRevokedLl'");
    target.startTimeEt = finder.castView((View) finder.findRequiredView(source, R.id.start_time_et, "field 'startTimeEt'"), R.id.start_time_et, "field 'startTimeEt'");
    target.endTimeEt = finder.castView((View) finder.findRequiredView(source, R.id.end_time_et, "field 'endTimeEt'"), R.id.end_time_et, "field 'endTimeEt'");
    target.orderCreatorNameTv = finder.castView((View) finder.findRequiredView(source, R.id.order_creator_name_tv, "field 'orderCreatorNameTv'"), R.id.order_creator_name_tv, "field 'orderCreatorNameTv'");
    target.orderCreatorLl = finder.castView((View) finder.findRequiredView(source, R.id.order_creator_ll, "field 'orderCreatorLl'"), R.id.order_creator_ll, "field 'orderCreatorLl'");
    target.clearBtn = finder.castView((View) finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn'"), R.id.clear_btn, "field 'clearBtn'");
    target.confirmBtn = finder.castView((View) finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"), R.id.confirm_btn, "field 'confirmBtn'");
    // Stored with no castView because the field is declared as a plain View; any view with this id
    // is accepted.
    target.selectPopEmptyView = finder.findRequiredView(source, R.id.select_pop_empty_view, "field 'selectPopEmptyView'");
    // A failure shows how the order matters. If select_pop_bg is missing, the error names
    // selectPopBg, and the fields from here down to clearStateLl stay null while every field above
    // is already set.
    target.selectPopBg = finder.castView((View) finder.findRequiredView(source, R.id.select_pop_bg, "field 'selectPopBg'"), R.id.select_pop_bg, "field 'selectPopBg'");
    target.scrollBarParentRl = finder.castView((View) finder.findRequiredView(source, R.id.scroll_bar_parent_rl, "field 'scrollBarParentRl'"), R.id.scroll_bar_parent_rl, "field 'scrollBarParentRl'");
    // The mixed-case id billType_list must match the layout resource name exactly, because the
    // R.id constant is generated from that name.
    target.billTypeList = finder.castView((View) finder.findRequiredView(source, R.id.billType_list, "field 'billTypeList'"), R.id.billType_list, "field 'billTypeList'");
    // This is the last lookup. Once this assignment returns, every field that unbind clears holds
    // a view.
    target.clearStateLl = finder.castView((View) finder.findRequiredView(source, R.id.clear_state_ll, "field 'clearStateLl'"), R.id.clear_state_ll, "field 'clearStateLl'");
  }

  /**
   * Clears each field that bind assigned, so the activity does not keep references to its views. A
   * new field in bind needs its matching null here.
   */
  @Override public void unbind(T target) {
    // Setting the field to null drops the activity's reference and leaves the view itself as it
    // is. Any listener the activity placed on the view is still registered.
    target.customername = null;
    target.countval = null;
    // mRecyclerView and ptrFrameLayout are cleared by field name. Their ids, list_rv and
    // refresh_layout, play no part in unbind.
    target.mRecyclerView = null;
    target.noDataIv = null;
    target.customerListArea = null;
    target.ptrFrameLayout = null;
    target.rbAllDocuments = null;
    target.rbArrearsDocuments = null;
    target.rbCollectionDocuments = null;
    target.rgDocuments = null;
    target.scrollBar = null;
    target.btnStartDate = null;
    target.btnFinishDate = null;
    target.btnSelect = null;
    target.dateSelectLl = null;
    target.btnCancel = null;
    target.tvTitle = null;
    target.btnConfirm = null;
    target.dateSelecter = null;
    target.llTimeSelect = null;
    target.includeLl = null;
    target.selectTextTv = null;
    target.selectArrowIv = null;
    target.selectLl = null;
    target.showRevokedBtn = null;
    target.showRevokedLl = null;
    target.startTimeEt = null;
    target.endTimeEt = null;
    target.orderCreatorNameTv = null;
    target.orderCreatorLl = null;
    target.clearBtn = null;
    target.confirmBtn = null;
    // selectPopEmptyView is cleared the same way as the cast fields. Whether a field was stored
    // with or without castView makes no difference to unbind.
    target.selectPopEmptyView = null;
    target.selectPopBg = null;
    target.scrollBarParentRl = null;
    target.billTypeList = null;
    // Fields are cleared in the same order bind sets them, 37 in all. Putting the two lists side
    // by side is the quickest way to find a field that was added to one method but not the other.
    // Any code that reads these fields after unbind sees null and has to check for it.
    target.clearStateLl = null;
  }
}
