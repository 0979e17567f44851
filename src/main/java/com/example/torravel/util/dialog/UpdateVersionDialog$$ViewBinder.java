/*
 * Binds a dialog's layout views to its fields and sends clicks on the cancel and update buttons to
 * its onClick method. bind looks up each view by resource id through the Finder, casts it to the
 * field's type and stores it on the target. unbind clears the same ten fields. Call bind before
 * the fields are used, and unbind when the views are no longer needed.
 */
package com.example.torravel.util.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class UpdateVersionDialog$$ViewBinder<T extends UpdateVersionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails instead of returning null when the id is absent, and the quoted text
    // names the member that needed the view in that error.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    // A debouncing listener ignores a second tap that arrives before the first one's click has
    // been handled, so rapid taps call onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          // Both buttons share one handler, so onClick must tell them apart by the clicked view's
          // id.
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.update_btn, "field 'updateBtn' and method 'onClick'");
    target.updateBtn = finder.castView(view, R.id.update_btn, "field 'updateBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    // The remaining views are stored as fields only, with no listener attached.
    view = finder.findRequiredView(source, R.id.update_ll, "field 'updateLl'");
    target.updateLl = finder.castView(view, R.id.update_ll, "field 'updateLl'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.progress_percent, "field 'mProgressPercent'");
    target.mProgressPercent = finder.castView(view, R.id.progress_percent, "field 'mProgressPercent'");
    view = finder.findRequiredView(source, R.id.progress_content, "field 'mProgressContent'");
    target.mProgressContent = finder.castView(view, R.id.progress_content, "field 'mProgressContent'");
    view = finder.findRequiredView(source, R.id.download_ll, "field 'downloadLl'");
    target.downloadLl = finder.castView(view, R.id.download_ll, "field 'downloadLl'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.content_text, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.top_iv, "field 'topIv'");
    target.topIv = finder.castView(view, R.id.top_iv, "field 'topIv'");
    view = finder.findRequiredView(source, R.id.id_content, "field 'idContent'");
    target.idContent = finder.castView(view, R.id.id_content, "field 'idContent'");
  }

  /**
   * This clears only the fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.cancelBtn = null;
    target.updateBtn = null;
    target.updateLl = null;
    target.mProgressBar = null;
    target.mProgressPercent = null;
    target.mProgressContent = null;
    target.downloadLl = null;
    target.contentText = null;
    target.topIv = null;
    target.idContent = null;
  }
}
