/*
 * Connects the receiver list, time and content preview fields of a sent message row holder to the
 * views with matching ids. It clears them on unbind. A missing id fails at bind with the field
 * named.
 */
package com.example.torravel.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class SMSHistoryAdapter$MyViewHolder$$ViewBinder<T extends SMSHistoryAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receiver_list_tv, "field 'receiverListTv'");
    target.receiverListTv = finder.castView(view, R.id.receiver_list_tv, "field 'receiverListTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.content_preview_tv, "field 'contentPreviewTv'");
    target.contentPreviewTv = finder.castView(view, R.id.content_preview_tv, "field 'contentPreviewTv'");
  }

  /**
   * Nulls all three fields so the holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.receiverListTv = null;
    target.timeTv = null;
    target.contentPreviewTv = null;
  }
}
