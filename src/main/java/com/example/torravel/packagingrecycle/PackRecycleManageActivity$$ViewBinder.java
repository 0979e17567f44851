/*
 * Wires PackRecycleManageActivity to its layout: bind stores the banner ImageView in bannerIv and
 * sends clicks from the back button and the four order image views to the activity's onClick, and
 * unbind clears bannerIv. findRequiredView fails when an id is absent from the layout, naming the
 * field or method given as its last argument.
 */
package com.example.torravel.packagingrecycle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class PackRecycleManageActivity$$ViewBinder<T extends PackRecycleManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_iv, "field 'bannerIv'");
    target.bannerIv = finder.castView(view, R.id.banner_iv, "field 'bannerIv'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_order_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_order_list_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.disposal_order_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.disposal_order_list_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listeners stay on the views.
    target.bannerIv = null;
  }
}
