/*
 * Binds the views of a customer list screen to fields on its activity, and releases them again.
 * bind looks up each view by resource ID in the given source, casts it to the type of the matching
 * field and stores it on the target. unbind sets those same twelve fields back to null, so the
 * target no longer holds its views. bind has to run after the target's layout is in place, because
 * every lookup here is required.
 */
package com.example.torravel.basis.customer;

import android.view.View;

import com.example.torravel.R;

public class CustomerTongXunListActivity$$ViewBinder<T extends com.example.torravel.basis.customer.CustomerTongXunListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an ID is absent from the source, the finder fails with an error
   * that names the quoted field. A view whose class does not match the field type fails at
   * castView, so the layout and the field types must stay in step.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup, and only the cast result is kept on the target.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.telphone, "field 'telphone'");
    target.telphone = finder.castView(view, R.id.telphone, "field 'telphone'");
    view = finder.findRequiredView(source, R.id.groupselectall, "field 'groupselectall'");
    target.groupselectall = finder.castView(view, R.id.groupselectall, "field 'groupselectall'");
    view = finder.findRequiredView(source, R.id.llgroupselectall, "field 'llgroupselectall'");
    target.llgroupselectall = finder.castView(view, R.id.llgroupselectall, "field 'llgroupselectall'");
    view = finder.findRequiredView(source, R.id.customerlistview, "field 'customerlistview'");
    target.customerlistview = finder.castView(view, R.id.customerlistview, "field 'customerlistview'");
    view = finder.findRequiredView(source, R.id.customer_listview_top_text, "field 'listViewTopText'");
    target.listViewTopText = finder.castView(view, R.id.customer_listview_top_text, "field 'listViewTopText'");
    view = finder.findRequiredView(source, R.id.customer_listview_top, "field 'listViewTop'");
    target.listViewTop = finder.castView(view, R.id.customer_listview_top, "field 'listViewTop'");
    view = finder.findRequiredView(source, R.id.nobody, "field 'nobody'");
    target.nobody = finder.castView(view, R.id.nobody, "field 'nobody'");
    view = finder.findRequiredView(source, R.id.listviewll, "field 'listviewll'");
    target.listviewll = finder.castView(view, R.id.listviewll, "field 'listviewll'");
    view = finder.findRequiredView(source, R.id.customertongxunlist_layout, "field 'customertongxunlistLayout'");
    target.customertongxunlistLayout = finder.castView(view, R.id.customertongxunlist_layout, "field 'customertongxunlistLayout'");
  }

  /**
   * This must clear exactly the fields that bind sets. A field added to bind but left out here
   * would keep its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.confirmBtn = null;
    target.searchEt = null;
    target.telphone = null;
    target.groupselectall = null;
    target.llgroupselectall = null;
    target.customerlistview = null;
    target.listViewTopText = null;
    target.listViewTop = null;
    target.nobody = null;
    target.listviewll = null;
    target.customertongxunlistLayout = null;
  }
}
