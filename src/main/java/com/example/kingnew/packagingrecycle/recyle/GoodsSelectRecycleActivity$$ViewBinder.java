/*
 * Connects GoodsSelectRecycleActivity's layout to its fields through ButterKnife: the list, search
 * field, scan-bar controls and the bottom summary bar. bind looks up each id, casts the view to
 * the field's type and stores it on the target, so the layout must contain all fifteen ids. Five
 * of the views also get a listener that sends clicks to the activity's single onClick: the
 * scan-bar opener, the flashlight toggle, the scan close button, the bottom-left area and the
 * next-step button. onClick tells them apart by view id. unbind sets all fifteen fields to null.
 */
package com.example.kingnew.packagingrecycle.recyle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;

public class GoodsSelectRecycleActivity$$ViewBinder<T extends GoodsSelectRecycleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.frame_content_ll, "field 'frameContentLl'");
    target.frameContentLl = finder.castView(view, R.id.frame_content_ll, "field 'frameContentLl'");
    view = finder.findRequiredView(source, R.id.search_keyword_et, "field 'searchKeywordEt'");
    target.searchKeywordEt = finder.castView(view, R.id.search_keyword_et, "field 'searchKeywordEt'");
    // The quoted text names both the field and the method because this view is stored and also
    // made clickable. It is used only in error messages.
    view = finder.findRequiredView(source, R.id.show_scanbar_iv, "field 'showScanbarIv' and method 'onClick'");
    target.showScanbarIv = finder.castView(view, R.id.show_scanbar_iv, "field 'showScanbarIv'");
    // The debouncing listener drops a click that comes in right after another, so a double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_my_container, "field 'flMyContainer'");
    target.flMyContainer = finder.castView(view, R.id.fl_my_container, "field 'flMyContainer'");
    view = finder.findRequiredView(source, R.id.layout_scan_bar, "field 'scanBar'");
    target.scanBar = finder.castView(view, R.id.layout_scan_bar, "field 'scanBar'");
    view = finder.findRequiredView(source, R.id.toggle_flashlight, "field 'toggleFlashlight' and method 'onClick'");
    target.toggleFlashlight = finder.castView(view, R.id.toggle_flashlight, "field 'toggleFlashlight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close_scan, "field 'btnCloseScan' and method 'onClick'");
    target.btnCloseScan = finder.castView(view, R.id.btn_close_scan, "field 'btnCloseScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // startLoc, tvTotalHint, itemCountTv, ivUp and selectItemBottom are only stored; no click
    // handling is attached to them here.
    view = finder.findRequiredView(source, R.id.start_loc, "field 'startLoc'");
    target.startLoc = finder.castView(view, R.id.start_loc, "field 'startLoc'");
    view = finder.findRequiredView(source, R.id.tv_total_hint, "field 'tvTotalHint'");
    target.tvTotalHint = finder.castView(view, R.id.tv_total_hint, "field 'tvTotalHint'");
    view = finder.findRequiredView(source, R.id.item_count_tv, "field 'itemCountTv'");
    target.itemCountTv = finder.castView(view, R.id.item_count_tv, "field 'itemCountTv'");
    view = finder.findRequiredView(source, R.id.iv_up, "field 'ivUp'");
    target.ivUp = finder.castView(view, R.id.iv_up, "field 'ivUp'");
    view = finder.findRequiredView(source, R.id.select_item_bottom, "field 'selectItemBottom'");
    target.selectItemBottom = finder.castView(view, R.id.select_item_bottom, "field 'selectItemBottom'");
    // The whole bottom-left area is clickable, not just a button inside it.
    view = finder.findRequiredView(source, R.id.bottom_left_ll, "field 'bottomLeftLl' and method 'onClick'");
    target.bottomLeftLl = finder.castView(view, R.id.bottom_left_ll, "field 'bottomLeftLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'onClick'");
    target.nextStepBtn = finder.castView(view, R.id.next_step_btn, "field 'nextStepBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on their views after unbind and still refer to the target.
    target.mRecyclerView = null;
    target.frameContentLl = null;
    target.searchKeywordEt = null;
    target.showScanbarIv = null;
    target.flMyContainer = null;
    target.scanBar = null;
    target.toggleFlashlight = null;
    target.btnCloseScan = null;
    target.startLoc = null;
    target.tvTotalHint = null;
    target.itemCountTv = null;
    target.ivUp = null;
    target.selectItemBottom = null;
    target.bottomLeftLl = null;
    target.nextStepBtn = null;
  }
}
