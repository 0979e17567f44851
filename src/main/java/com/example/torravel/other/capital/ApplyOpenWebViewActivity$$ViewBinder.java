/*
 * Binds the activity's views once its layout is inflated. bind looks up each view by ID and stores
 * the back button, web view and photo panel in the activity's fields. It also wires the photo
 * panel and its cancel, take-photo and select-photo controls to the activity's single onClick
 * method. unbind clears the three stored fields so the activity no longer holds those views; the
 * click listeners stay attached to the views.
 */
package com.example.torravel.other.capital;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;
import com.example.torravel.myview.X5WebView;

public class ApplyOpenWebViewActivity$$ViewBinder<T extends com.example.torravel.other.capital.ApplyOpenWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is missing from the inflated layout, so each ID looked up
    // here must exist in that layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.details_web_view, "field 'detailsWebView'");
    target.detailsWebView = finder.castView(view, R.id.details_web_view, "field 'detailsWebView'");
    view = finder.findRequiredView(source, R.id.phototitle, "field 'selectPhotoPop' and method 'onClick'");
    target.selectPhotoPop = finder.castView(view, R.id.phototitle, "field 'selectPhotoPop'");
    // Debouncing ignores taps that arrive while an earlier click is still being handled, and the
    // activity's onClick tells the four controls apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.take_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.select_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.detailsWebView = null;
    target.selectPhotoPop = null;
  }
}
