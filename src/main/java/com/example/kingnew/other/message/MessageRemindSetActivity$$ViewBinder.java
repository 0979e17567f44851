/*
 * Copies view references from the inflated reminder layout into the fields of a
 * MessageRemindSetActivity, and clears them again. ButterKnife calls bind with a Finder and a
 * source to search; each field is looked up by its resource id and, where its type is narrower
 * than View, cast to the field's declared type. The quoted field name is used in the error text if
 * the view is missing or of the wrong type. unbind undoes bind field by field so the activity no
 * longer holds the views.
 */
package com.example.kingnew.other.message;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class MessageRemindSetActivity$$ViewBinder<T extends MessageRemindSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws if the id is absent from source, so a layout
   * that drops any of these ids fails here at bind time rather than later with a null field. Each
   * lookup and assignment pair is independent of the others, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument is only a description used in ButterKnife's exception text; it does not
    // affect which view is found.
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view = finder.findRequiredView(source, R.id.auto_send_after_goodsout_tb, "field 'autoSendAfterGoodsoutTb'");
    target.autoSendAfterGoodsoutTb = finder.castView(view, R.id.auto_send_after_goodsout_tb, "field 'autoSendAfterGoodsoutTb'");
    view = finder.findRequiredView(source, R.id.auto_send_after_gathered_tb, "field 'autoSendAfterGatheredTb'");
    target.autoSendAfterGatheredTb = finder.castView(view, R.id.auto_send_after_gathered_tb, "field 'autoSendAfterGatheredTb'");
    view = finder.findRequiredView(source, R.id.auto_send_after_refund_tb, "field 'autoSendAfterRefundTb'");
    target.autoSendAfterRefundTb = finder.castView(view, R.id.auto_send_after_refund_tb, "field 'autoSendAfterRefundTb'");
    view = finder.findRequiredView(source, R.id.goods_out_msg_tv, "field 'goodsOutMsgTv'");
    target.goodsOutMsgTv = finder.castView(view, R.id.goods_out_msg_tv, "field 'goodsOutMsgTv'");
    view = finder.findRequiredView(source, R.id.goods_out_msg_divide, "field 'goodsOutMsgDivide'");
    // Divider fields are declared as plain View, so the found view is assigned without a castView
    // step; the same holds for the other divide fields below.
    target.goodsOutMsgDivide = view;
    view = finder.findRequiredView(source, R.id.goods_out_msg_hith_tv, "field 'goodsOutMsgHithTv'");
    target.goodsOutMsgHithTv = finder.castView(view, R.id.goods_out_msg_hith_tv, "field 'goodsOutMsgHithTv'");
    view = finder.findRequiredView(source, R.id.receipt_msg_tv, "field 'receiptMsgTv'");
    target.receiptMsgTv = finder.castView(view, R.id.receipt_msg_tv, "field 'receiptMsgTv'");
    view = finder.findRequiredView(source, R.id.receipt_msg_divide, "field 'receiptMsgDivide'");
    target.receiptMsgDivide = view;
    view = finder.findRequiredView(source, R.id.receipt_msg_hith_tv, "field 'receiptMsgHithTv'");
    target.receiptMsgHithTv = finder.castView(view, R.id.receipt_msg_hith_tv, "field 'receiptMsgHithTv'");
    view = finder.findRequiredView(source, R.id.refund_msg_tv, "field 'refundMsgTv'");
    target.refundMsgTv = finder.castView(view, R.id.refund_msg_tv, "field 'refundMsgTv'");
    view = finder.findRequiredView(source, R.id.refund_msg_divide, "field 'refundMsgDivide'");
    target.refundMsgDivide = view;
    view = finder.findRequiredView(source, R.id.refund_msg_hith_tv, "field 'refundMsgHithTv'");
    target.refundMsgHithTv = finder.castView(view, R.id.refund_msg_hith_tv, "field 'refundMsgHithTv'");
    // signtable is the TextView that displays the SMS signature, and go_signtable is the
    // LinearLayout row the activity listens to for opening the signature screen.
    view = finder.findRequiredView(source, R.id.signtable, "field 'signtable'");
    target.signtable = finder.castView(view, R.id.signtable, "field 'signtable'");
    view = finder.findRequiredView(source, R.id.go_signtable, "field 'goSigntable'");
    target.goSigntable = finder.castView(view, R.id.go_signtable, "field 'goSigntable'");
    view = finder.findRequiredView(source, R.id.auto_send_check_prompt_tb, "field 'autoSendCheckPromptTb'");
    target.autoSendCheckPromptTb = finder.castView(view, R.id.auto_send_check_prompt_tb, "field 'autoSendCheckPromptTb'");
    view = finder.findRequiredView(source, R.id.check_prompt_divide, "field 'checkPromptDivide'");
    target.checkPromptDivide = view;
    view = finder.findRequiredView(source, R.id.check_prompt_hith_tv, "field 'checkPromptHithTv'");
    target.checkPromptHithTv = finder.castView(view, R.id.check_prompt_hith_tv, "field 'checkPromptHithTv'");
    view = finder.findRequiredView(source, R.id.check_prompt_tv, "field 'checkPromptTv'");
    target.checkPromptTv = finder.castView(view, R.id.check_prompt_tv, "field 'checkPromptTv'");
    view = finder.findRequiredView(source, R.id.rule_tv, "field 'ruleTv'");
    target.ruleTv = finder.castView(view, R.id.rule_tv, "field 'ruleTv'");
  }

  /**
   * Sets every field bound above back to null, one line per field, so a field added to bind also
   * needs a matching line here to be released.
   */
  @Override public void unbind(T target) {
    target.idBtnback = null;
    target.autoSendAfterGoodsoutTb = null;
    target.autoSendAfterGatheredTb = null;
    target.autoSendAfterRefundTb = null;
    target.goodsOutMsgTv = null;
    target.goodsOutMsgDivide = null;
    target.goodsOutMsgHithTv = null;
    target.receiptMsgTv = null;
    target.receiptMsgDivide = null;
    target.receiptMsgHithTv = null;
    target.refundMsgTv = null;
    target.refundMsgDivide = null;
    target.refundMsgHithTv = null;
    target.signtable = null;
    target.goSigntable = null;
    target.autoSendCheckPromptTb = null;
    target.checkPromptDivide = null;
    target.checkPromptHithTv = null;
    target.checkPromptTv = null;
    target.ruleTv = null;
  }
}
