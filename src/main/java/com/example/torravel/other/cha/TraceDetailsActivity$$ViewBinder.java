/*
 * Binds TraceDetailsActivity's back button, text view, X5WebView and content LinearLayout from the
 * source, and clears those four fields on unbind. Each lookup fails if the layout lacks the id.
 * The activity binds before showResult, which sets the visibility of both panels, so all four must
 * be set by then.
 */
package com.example.torravel.other.cha;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.myview.X5WebView;

public class TraceDetailsActivity$$ViewBinder<T extends TraceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.details_content_tv, "field 'detailsContentTv'");
    target.detailsContentTv = finder.castView(view, R.id.details_content_tv, "field 'detailsContentTv'");
    view = finder.findRequiredView(source, R.id.details_web_view, "field 'detailsWebView'");
    // castView casts to X5WebView, so details_web_view in the layout must be of that type.
    target.detailsWebView = finder.castView(view, R.id.details_web_view, "field 'detailsWebView'");
    view = finder.findRequiredView(source, R.id.details_content_ll, "field 'detailsContentLl'");
    target.detailsContentLl = finder.castView(view, R.id.details_content_ll, "field 'detailsContentLl'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.detailsContentTv = null;
    target.detailsWebView = null;
    target.detailsContentLl = null;
  }
}
