/*
 * Wires the activity's layout views into its fields using Butter Knife. bind looks up each view by
 * resource id from the source, casts it to the field's type and assigns it directly to the target
 * activity. unbind later sets the same fields back to null. Because the fields are assigned
 * directly from this class, they must be visible within this package. bind must run before the
 * activity reads any of these fields, and after unbind every one of them reads as null.
 */
package com.example.torravel.presell;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

/**
 * Binds each view field of the activity from its layout; every lookup is required, so a missing id
 * fails at bind time instead of leaving a null field.
 */
public class PresellListActivity$$ViewBinder<T extends PresellListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and then cast to its declared type; a view of the wrong type fails here
   * with the field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each find line must stay directly above the cast
    // line that consumes it; moving a pair apart would cast the wrong view.
    View view;
    // Ids come from the com.example.kingnew R class, not the activity's own package. The quoted
    // field description is used only to label failure messages.
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
    // castView infers its return type from the field being assigned, so changing a field's
    // declared type changes the cast with no edit here.
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view = finder.findRequiredView(source, R.id.add_presell_btn, "field 'addPresellBtn'");
    target.addPresellBtn = finder.castView(view, R.id.add_presell_btn, "field 'addPresellBtn'");
    view = finder.findRequiredView(source, R.id.search_bar_et, "field 'searchBarEt'");
    target.searchBarEt = finder.castView(view, R.id.search_bar_et, "field 'searchBarEt'");
    view = finder.findRequiredView(source, R.id.select_text_tv, "field 'selectTextTv'");
    target.selectTextTv = finder.castView(view, R.id.select_text_tv, "field 'selectTextTv'");
    view = finder.findRequiredView(source, R.id.account_text_tv, "field 'accountTextTv'");
    target.accountTextTv = finder.castView(view, R.id.account_text_tv, "field 'accountTextTv'");
    view = finder.findRequiredView(source, R.id.account_num_tv, "field 'accountNumTv'");
    target.accountNumTv = finder.castView(view, R.id.account_num_tv, "field 'accountNumTv'");
    view = finder.findRequiredView(source, R.id.eye_iv, "field 'eyeIv'");
    target.eyeIv = finder.castView(view, R.id.eye_iv, "field 'eyeIv'");
    // Lookups run strictly in this order, and the first missing id throws. Fields above it are
    // left assigned and fields below it stay unset, so a failed bind can leave the activity
    // half-bound.
    view = finder.findRequiredView(source, R.id.goodsoutwushuju, "field 'goodsoutwushuju'");
    target.goodsoutwushuju = finder.castView(view, R.id.goodsoutwushuju, "field 'goodsoutwushuju'");
    view = finder.findRequiredView(source, R.id.presell_list_rv, "field 'presellListRv'");
    target.presellListRv = finder.castView(view, R.id.presell_list_rv, "field 'presellListRv'");
    // The same find-then-cast pair applies to every field; a custom widget type here fails only if
    // the layout holds a different class under this id.
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.show_sold_tg, "field 'showSoldTg'");
    target.showSoldTg = finder.castView(view, R.id.show_sold_tg, "field 'showSoldTg'");
    view = finder.findRequiredView(source, R.id.show_sold_ll, "field 'showSoldLl'");
    target.showSoldLl = finder.castView(view, R.id.show_sold_ll, "field 'showSoldLl'");
    view = finder.findRequiredView(source, R.id.show_revoked_btn, "field 'showRevokedBtn'");
    target.showRevokedBtn = finder.castView(view, R.id.show_revoked_btn, "field 'showRevokedBtn'");
    view = finder.findRequiredView(source, R.id.show_revoked_ll, "field 'showRevokedLl'");
    target.showRevokedLl = finder.castView(view, R.id.show_revoked_ll, "field 'showRevokedLl'");
    // Adding a new bound view means adding a find and cast pair here and a matching null
    // assignment in unbind.
    view = finder.findRequiredView(source, R.id.start_time_et, "field 'startTimeEt'");
    target.startTimeEt = finder.castView(view, R.id.start_time_et, "field 'startTimeEt'");
    view = finder.findRequiredView(source, R.id.end_time_et, "field 'endTimeEt'");
    target.endTimeEt = finder.castView(view, R.id.end_time_et, "field 'endTimeEt'");
    view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'customerNameTv'");
    target.customerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'customerNameTv'");
    view = finder.findRequiredView(source, R.id.customer_name_ll, "field 'customerNameLl'");
    target.customerNameLl = finder.castView(view, R.id.customer_name_ll, "field 'customerNameLl'");
    view = finder.findRequiredView(source, R.id.order_creator_name_tv, "field 'orderCreatorNameTv'");
    target.orderCreatorNameTv = finder.castView(view, R.id.order_creator_name_tv, "field 'orderCreatorNameTv'");
    view = finder.findRequiredView(source, R.id.order_creator_ll, "field 'orderCreatorLl'");
    target.orderCreatorLl = finder.castView(view, R.id.order_creator_ll, "field 'orderCreatorLl'");
    // Each id is looked up independently, so binding two fields to one id would give both fields
    // the same view instance rather than failing.
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn'");
    target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    // This field is assigned as a plain View with no cast, so its declared type must stay View or
    // a supertype of it.
    view = finder.findRequiredView(source, R.id.select_pop_empty_view, "field 'selectPopEmptyView'");
    target.selectPopEmptyView = view;
    view = finder.findRequiredView(source, R.id.select_pop_bg, "field 'selectPopBg'");
    target.selectPopBg = finder.castView(view, R.id.select_pop_bg, "field 'selectPopBg'");
    view = finder.findRequiredView(source, R.id.main_content_bg, "field 'mainContentBg'");
    target.mainContentBg = finder.castView(view, R.id.main_content_bg, "field 'mainContentBg'");
    // This is the last lookup, so it only runs once every earlier id has been found in the source.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
  }

  /**
   * Clears every field bound above so the activity holds no view references after unbinding; any
   * field added to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    // Only the references held by the activity are dropped; the views themselves are not touched.
    // Running unbind twice is harmless because it only writes null.
    target.idBtnback = null;
    target.addPresellBtn = null;
    target.searchBarEt = null;
    target.selectTextTv = null;
    target.accountTextTv = null;
    target.accountNumTv = null;
    target.eyeIv = null;
    target.goodsoutwushuju = null;
    target.presellListRv = null;
    target.ptrFrameLayout = null;
    target.showSoldTg = null;
    target.showSoldLl = null;
    target.showRevokedBtn = null;
    target.showRevokedLl = null;
    // The order of these writes does not matter because each clears a separate field. Keeping the
    // same order as bind makes an omitted field easier to spot.
    target.startTimeEt = null;
    target.endTimeEt = null;
    target.customerNameTv = null;
    target.customerNameLl = null;
    target.orderCreatorNameTv = null;
    target.orderCreatorLl = null;
    target.clearBtn = null;
    target.confirmBtn = null;
    // This field is cleared the same way as the cast fields, even though bind assigns it without a
    // cast.
    target.selectPopEmptyView = null;
    target.selectPopBg = null;
    target.mainContentBg = null;
    // After this line no bound field still points at a view from the layout passed to bind.
    target.actionBar = null;
  }
}
