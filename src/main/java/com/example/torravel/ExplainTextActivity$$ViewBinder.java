/*
 * Binds the four views of ExplainTextActivity by resource id. bind looks up each required view and
 * casts it into the matching field of the target; a missing id fails with the quoted field name in
 * the message.
 */
package com.example.torravel;

import android.view.View;

import butterknife.ButterKnife;

public class ExplainTextActivity$$ViewBinder<T extends ExplainTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.actionbar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.content_1, "field 'content1'");
    target.content1 = finder.castView(view, R.id.content_1, "field 'content1'");
    view = finder.findRequiredView(source, R.id.content_2, "field 'content2'");
    target.content2 = finder.castView(view, R.id.content_2, "field 'content2'");
  }

  /**
   * Nulls the same four fields so the views are no longer referenced.
   */
  @Override public void unbind(T target) {
    target.idBtnback = null;
    target.tvTitle = null;
    target.content1 = null;
    target.content2 = null;
  }
}
