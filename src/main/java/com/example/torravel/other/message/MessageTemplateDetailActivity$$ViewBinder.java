/*
 * Fills the template detail screen's back button, title text and RecyclerView fields by resource
 * id, and nulls them on unbind. The title field is bound to the actionbar_title id, so the layout
 * must include that view; no listeners are attached here.
 */
package com.example.torravel.other.message;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class MessageTemplateDetailActivity$$ViewBinder<T extends com.example.torravel.other.message.MessageTemplateDetailActivity>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.idBtnback = finder.castView(finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.actionbar_title, "field 'titleTv'"), R.id.actionbar_title, "field 'titleTv'");
    target.msgTemplateRv = finder.castView(finder.findRequiredView(source, R.id.msg_template_rv, "field 'msgTemplateRv'"), R.id.msg_template_rv, "field 'msgTemplateRv'");
  }

  @Override public void unbind(T target) {
    target.idBtnback = null;
    target.titleTv = null;
    target.msgTemplateRv = null;
  }
}
