/*
 * Connects each view field of PackHandleOrderListActivity to its layout view and releases them
 * again. bind looks up every id in source through the Finder, casts the view to the field's type
 * and stores it on target. The two date fields also get a click listener that forwards to
 * target.onClick. unbind nulls the same sixteen fields, so it must run after bind, and the
 * activity must not touch those fields afterwards.
 */
package com.example.kingnew.packagingrecycle.handle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.CustomSelectTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The type bound lets one binder fill a subclass of the activity as well, since every field is
 * reached through T.
 */
public class PackHandleOrderListActivity$$ViewBinder<T extends PackHandleOrderListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails here with the
   * quoted field description instead of leaving a null field; castView reports a view of the wrong
   * type with the same text.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for each lookup; it is only needed long enough to cast it
    // and, for the date fields, to attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.select_text_tv, "field 'selectTextTv'");
    target.selectTextTv = (CustomSelectTextView) finder.castView(view, R.id.select_text_tv, "field 'selectTextTv'");
    view = finder.findRequiredView(source, R.id.account_text_tv, "field 'accountTextTv'");
    target.accountTextTv = (TextView) finder.castView(view, R.id.account_text_tv, "field 'accountTextTv'");
    view = finder.findRequiredView(source, R.id.account_num_tv, "field 'accountNumTv'");
    target.accountNumTv = (TextView) finder.castView(view, R.id.account_num_tv, "field 'accountNumTv'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = (ImageView) finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.goods_out_rv, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.goods_out_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.search_bar_et, "field 'searchBarEt'");
    target.searchBarEt = (CustomSearchEditTextNew) finder.castView(view, R.id.search_bar_et, "field 'searchBarEt'");
    view = finder.findRequiredView(source, R.id.main_content_bg, "field 'mainContentBg'");
    target.mainContentBg = (LinearLayout) finder.castView(view, R.id.main_content_bg, "field 'mainContentBg'");
    view = finder.findRequiredView(source, R.id.show_revoked_btn, "field 'showRevokedBtn'");
    target.showRevokedBtn = (ToggleButton) finder.castView(view, R.id.show_revoked_btn, "field 'showRevokedBtn'");
    view = finder.findRequiredView(source, R.id.show_revoked_ll, "field 'showRevokedLl'");
    target.showRevokedLl = (RelativeLayout) finder.castView(view, R.id.show_revoked_ll, "field 'showRevokedLl'");
    // The description names both the field and onClick because this view feeds two bindings; the
    // listener goes on view, the same object just stored in startTimeHandleEt.
    view = finder.findRequiredView(source, R.id.start_time_handle_et, "field 'startTimeHandleEt' and method 'onClick'");
    target.startTimeHandleEt = (EditText) finder.castView(view, R.id.start_time_handle_et, "field 'startTimeHandleEt'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a double tap opens only one date picker; doClick passes the tapped view on so
    // onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Bound the same way as the start date field, and to the same onClick.
    view = finder.findRequiredView(source, R.id.end_time_handle_et, "field 'endTimeHandleEt' and method 'onClick'");
    target.endTimeHandleEt = (EditText) finder.castView(view, R.id.end_time_handle_et, "field 'endTimeHandleEt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn'");
    target.clearBtn = (Button) finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view = finder.findRequiredView(source, R.id.select_pop_bg, "field 'selectPopBg'");
    target.selectPopBg = (LinearLayout) finder.castView(view, R.id.select_pop_bg, "field 'selectPopBg'");
    view = finder.findRequiredView(source, R.id.select_pop_empty_view, "field 'selectPopEmptyView'");
    // Stored without a cast because the field is a plain View.
    target.selectPopEmptyView = view;
  }

  /**
   * Clears the fields in the same order bind set them, dropping the activity's references to the
   * view tree; the click listeners already set on the date fields stay on those views.
   */
  @Override
  public void unbind(T target) {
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
    target.startTimeHandleEt = null;
    target.endTimeHandleEt = null;
    target.clearBtn = null;
    target.confirmBtn = null;
    target.selectPopBg = null;
    target.selectPopEmptyView = null;
  }
}
