/*
 * Copies the send screen's views into the activity's fields when ButterKnife binds it, and clears
 * those fields again on unbind. Each of the seventeen fields is looked up by its resource id in
 * the given source and then cast to the field's declared type, so the layout must contain every
 * one of these ids. No listeners are attached here; the class only fills and empties view
 * references.
 */
package com.example.torravel.other.message;

import butterknife.ButterKnife;

import com.example.torravel.R;

/**
 * Bounding T to MessageSendActivity lets bind and unbind write the target's fields directly, so
 * those fields cannot be private.
 */
public class MessageSendActivity$$ViewBinder<T extends com.example.torravel.other.message.MessageSendActivity>  implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, and castView throws when the view is not of the
   * field's type; both messages name the field from the description string. A failure partway
   * through leaves the fields assigned before it set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.idBtnback = finder.castView(finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
    target.msgLeft = finder.castView(finder.findRequiredView(source, R.id.msg_left, "field 'msgLeft'"), R.id.msg_left, "field 'msgLeft'");
    target.msgHistory = finder.castView(finder.findRequiredView(source, R.id.msg_history, "field 'msgHistory'"), R.id.msg_history, "field 'msgHistory'");
    target.receiverListTv = finder.castView(finder.findRequiredView(source, R.id.receiver_list_tv, "field 'receiverListTv'"), R.id.receiver_list_tv, "field 'receiverListTv'");
    target.selectMsgTemplate = finder.castView(finder.findRequiredView(source, R.id.select_msg_template, "field 'selectMsgTemplate'"), R.id.select_msg_template, "field 'selectMsgTemplate'");
    target.msgEdit = finder.castView(finder.findRequiredView(source, R.id.msg_edit, "field 'msgEdit'"), R.id.msg_edit, "field 'msgEdit'");
    target.signEt = finder.castView(finder.findRequiredView(source, R.id.sign_et, "field 'signEt'"), R.id.sign_et, "field 'signEt'");
    target.msgProtocol = finder.castView(finder.findRequiredView(source, R.id.msg_protocol, "field 'msgProtocol'"), R.id.msg_protocol, "field 'msgProtocol'");
    target.sendMsgBtn = finder.castView(finder.findRequiredView(source, R.id.send_msg_btn, "field 'sendMsgBtn'"), R.id.send_msg_btn, "field 'sendMsgBtn'");
    target.chargeHistory = finder.castView(finder.findRequiredView(source, R.id.charge_history, "field 'chargeHistory'"), R.id.charge_history, "field 'chargeHistory'");
    target.chargeNow = finder.castView(finder.findRequiredView(source, R.id.charge_now, "field 'chargeNow'"), R.id.charge_now, "field 'chargeNow'");
    target.hintTv = finder.castView(finder.findRequiredView(source, R.id.hint_tv, "field 'hintTv'"), R.id.hint_tv, "field 'hintTv'");
    // The field hintTv2 maps to the id hint_tv_2; the description strings always use the field
    // name, not the id.
    target.hintTv2 = finder.castView(finder.findRequiredView(source, R.id.hint_tv_2, "field 'hintTv2'"), R.id.hint_tv_2, "field 'hintTv2'");
    target.tvPreview = finder.castView(finder.findRequiredView(source, R.id.tv_preview, "field 'tvPreview'"), R.id.tv_preview, "field 'tvPreview'");
    target.tvTotal = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
    target.receiverListLl = finder.castView(finder.findRequiredView(source, R.id.receiver_list_ll, "field 'receiverListLl'"), R.id.receiver_list_ll, "field 'receiverListLl'");
    target.msgEditRl = finder.castView(finder.findRequiredView(source, R.id.msg_edit_rl, "field 'msgEditRl'"), R.id.msg_edit_rl, "field 'msgEditRl'");
  }

  /**
   * Nulls the same seventeen fields that bind sets, so the activity stops holding view references;
   * any field read after this returns null until the next bind.
   */
  @Override public void unbind(T target) {
    target.idBtnback = null;
    target.msgLeft = null;
    target.msgHistory = null;
    target.receiverListTv = null;
    target.selectMsgTemplate = null;
    target.msgEdit = null;
    target.signEt = null;
    target.msgProtocol = null;
    target.sendMsgBtn = null;
    target.chargeHistory = null;
    target.chargeNow = null;
    target.hintTv = null;
    target.hintTv2 = null;
    target.tvPreview = null;
    target.tvTotal = null;
    target.receiverListLl = null;
    target.msgEditRl = null;
  }
}
