/*
 * Binds the views of the order list screen's layout into fields of a PackRecycleOrderListActivity,
 * and then clears those fields again. bind must run before the activity touches any of these
 * fields. It looks up each id in source through the Finder, casts it to the field's type and
 * stores it. Two of the views also forward their clicks to the activity's onClick. unbind sets
 * every bound field back to null, so the activity stops holding those views.
 */
package com.example.torravel.packagingrecycle.recyle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

/**
 * The type parameter lets the binder work for the activity or any subclass of it, and gives direct
 * access to the fields it writes.
 */
public class PackRecycleOrderListActivity$$ViewBinder<T extends com.example.torravel.packagingrecycle.recyle.PackRecycleOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until it has been
    // stored or given a listener.
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // source, so a layout change that drops an id stops binding at that point. Every field after
    // it stays unset.
    view = finder.findRequiredView(source, R.id.select_text_tv, "field 'selectTextTv'");
    target.selectTextTv = finder.castView(view, R.id.select_text_tv, "field 'selectTextTv'");
    view = finder.findRequiredView(source, R.id.account_text_tv, "field 'accountTextTv'");
    target.accountTextTv = finder.castView(view, R.id.account_text_tv, "field 'accountTextTv'");
    view = finder.findRequiredView(source, R.id.account_num_tv, "field 'accountNumTv'");
    target.accountNumTv = finder.castView(view, R.id.account_num_tv, "field 'accountNumTv'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    // The layout id goes_out_rv does not match the field name mRecyclerView; the quoted text is
    // what any error message would show.
    view = finder.findRequiredView(source, R.id.goods_out_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.goods_out_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.search_bar_et, "field 'searchBarEt'");
    target.searchBarEt = finder.castView(view, R.id.search_bar_et, "field 'searchBarEt'");
    view = finder.findRequiredView(source, R.id.main_content_bg, "field 'mainContentBg'");
    target.mainContentBg = finder.castView(view, R.id.main_content_bg, "field 'mainContentBg'");
    view = finder.findRequiredView(source, R.id.show_revoked_btn, "field 'showRevokedBtn'");
    target.showRevokedBtn = finder.castView(view, R.id.show_revoked_btn, "field 'showRevokedBtn'");
    view = finder.findRequiredView(source, R.id.show_revoked_ll, "field 'showRevokedLl'");
    target.showRevokedLl = finder.castView(view, R.id.show_revoked_ll, "field 'showRevokedLl'");
    view = finder.findRequiredView(source, R.id.start_time_recycle_et, "field 'startTimeEt'");
    target.startTimeEt = finder.castView(view, R.id.start_time_recycle_et, "field 'startTimeEt'");
    view = finder.findRequiredView(source, R.id.end_time_recycle_et, "field 'endTimeEt'");
    target.endTimeEt = finder.castView(view, R.id.end_time_recycle_et, "field 'endTimeEt'");
    view = finder.findRequiredView(source, R.id.show_handled_btn, "field 'showHandledBtn'");
    target.showHandledBtn = finder.castView(view, R.id.show_handled_btn, "field 'showHandledBtn'");
    view = finder.findRequiredView(source, R.id.show_handled_ll, "field 'showHandledLl'");
    target.showHandledLl = finder.castView(view, R.id.show_handled_ll, "field 'showHandledLl'");
    // The description names both the field and onClick, so a lookup failure here points at the
    // click binding too.
    view = finder.findRequiredView(source, R.id.start_time_handle_et, "field 'startTimeHandleEt' and method 'onClick'");
    target.startTimeHandleEt = finder.castView(view, R.id.start_time_handle_et, "field 'startTimeHandleEt'");
    // DebouncingOnClickListener drops a second click that arrives before its reset runs, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time_handle_et, "field 'endTimeHandleEt' and method 'onClick'");
    target.endTimeHandleEt = finder.castView(view, R.id.end_time_handle_et, "field 'endTimeHandleEt'");
    // Both handle-time fields share one onClick, so that method has to tell them apart by the view
    // passed in. The two recycle-time fields at the earlier steps get no listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn'");
    target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.select_pop_bg, "field 'selectPopBg'");
    target.selectPopBg = finder.castView(view, R.id.select_pop_bg, "field 'selectPopBg'");
    // No cast is made here, so this field is held as a plain View.
    view = finder.findRequiredView(source, R.id.select_pop_empty_view, "field 'selectPopEmptyView'");
    target.selectPopEmptyView = view;
  }

  @Override
  public void unbind(T target) {
    // unbind does not look anything up; it only nulls the fields, in the same order bind set them.
    target.selectTextTv = null;
    target.accountTextTv = null;
    target.accountNumTv = null;
    target.noDataIv = null;
    target.mRecyclerView = null;
    target.ptrFrameLayout = null;
    target.searchBarEt = null;
    target.mainContentBg = null;
    target.showRevokedBtn = null;
    target.showRevokedLl = null;
    target.startTimeEt = null;
    target.endTimeEt = null;
    target.showHandledBtn = null;
    target.showHandledLl = null;
    target.startTimeHandleEt = null;
    target.endTimeHandleEt = null;
    target.clearBtn = null;
    target.confirmBtn = null;
    target.selectPopBg = null;
    target.selectPopEmptyView = null;
  }
}
