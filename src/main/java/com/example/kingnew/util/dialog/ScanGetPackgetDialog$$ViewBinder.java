/*
 * Connects the dialog activity's annotated view fields to the inflated layout and later releases
 * them. bind resolves each of the fourteen ids against the source, casts each view to the field's
 * declared type, and stores it on the target. unbind sets the same fourteen fields back to null.
 * The activity calls bind through ButterKnife.bind after setContentView, and calls unbind in
 * onDestroy, so its view fields are non-null only between those two calls.
 */
package com.example.kingnew.util.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

/**
 * Bounding T by the dialog class lets the binder write the dialog's package-private fields
 * directly, including on a subclass.
 */
public class ScanGetPackgetDialog$$ViewBinder<T extends com.example.kingnew.util.dialog.ScanGetPackgetDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch reference is reused for every lookup, so each lookup-then-cast pair must use the
    // same id for the cast to check the view just found.
    View view;
    // This is a required lookup: a missing id fails here instead of leaving a null field, and the
    // quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = finder.<ImageView>castView(view, R.id.close_iv, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv'");
    target.avatarIv = finder.<ImageView>castView(view, R.id.avatar_iv, "field 'avatarIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.<TextView>castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.msg_tv, "field 'msgTv'");
    target.msgTv = finder.<TextView>castView(view, R.id.msg_tv, "field 'msgTv'");
    view = finder.findRequiredView(source, R.id.open_iv, "field 'openIv'");
    target.openIv = finder.<ImageView>castView(view, R.id.open_iv, "field 'openIv'");
    view = finder.findRequiredView(source, R.id.ad_bottom_iv, "field 'adBottomIv'");
    target.adBottomIv = finder.<ImageView>castView(view, R.id.ad_bottom_iv, "field 'adBottomIv'");
    view = finder.findRequiredView(source, R.id.open_packet_before_rl, "field 'openPacketBeforeRl'");
    target.openPacketBeforeRl = finder.<RelativeLayout>castView(view, R.id.open_packet_before_rl, "field 'openPacketBeforeRl'");
    view = finder.findRequiredView(source, R.id.avatar_new_iv, "field 'avatarNewIv'");
    target.avatarNewIv = finder.<ImageView>castView(view, R.id.avatar_new_iv, "field 'avatarNewIv'");
    view = finder.findRequiredView(source, R.id.name_new_tv, "field 'nameNewTv'");
    target.nameNewTv = finder.<TextView>castView(view, R.id.name_new_tv, "field 'nameNewTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.<TextView>castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.money_yuan_tv, "field 'moneyYuanTv'");
    target.moneyYuanTv = finder.<TextView>castView(view, R.id.money_yuan_tv, "field 'moneyYuanTv'");
    view = finder.findRequiredView(source, R.id.money_note_tv, "field 'moneyNoteTv'");
    target.moneyNoteTv = finder.<TextView>castView(view, R.id.money_note_tv, "field 'moneyNoteTv'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn'");
    target.shareBtn = finder.<TextView>castView(view, R.id.share_btn, "field 'shareBtn'");
    view = finder.findRequiredView(source, R.id.open_packet_after_rl, "field 'openPacketAfterRl'");
    target.openPacketAfterRl = finder.<RelativeLayout>castView(view, R.id.open_packet_after_rl, "field 'openPacketAfterRl'");
  }

  @Override
  public void unbind(T target) {
    target.closeIv = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.msgTv = null;
    target.openIv = null;
    target.adBottomIv = null;
    target.openPacketBeforeRl = null;
    target.avatarNewIv = null;
    target.nameNewTv = null;
    target.moneyTv = null;
    target.moneyYuanTv = null;
    target.moneyNoteTv = null;
    target.shareBtn = null;
    target.openPacketAfterRl = null;
  }
}
