/*
 * Connects the single template text field of a template row holder to its view by id, and clears
 * it on unbind.
 */
package com.example.torravel.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class SMSTemplateAdapter$MyViewHolder$$ViewBinder<T extends SMSTemplateAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_template_tv, "field 'msgTemplateTv'");
    target.msgTemplateTv = finder.castView(view, R.id.msg_template_tv, "field 'msgTemplateTv'");
  }

  @Override public void unbind(T target) {
    target.msgTemplateTv = null;
  }
}
