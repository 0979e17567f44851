/*
 * Connects ScanReceiptCompleteActivity's annotated view fields to the views of its layout. bind
 * looks up each id in the given source through the finder and casts the view into the matching
 * field. unbind clears the same seven fields. The activity's onCreate calls
 * ButterKnife.bind(this), which reaches bind here, so the fields are usable only after that call.
 */
package com.example.torravel.other.capital;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ScanReceiptCompleteActivity$$ViewBinder<T extends ScanReceiptCompleteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the described field if the id is not in the
    // source, so a layout missing any of these ids stops binding at that step.
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.result_iv, "field 'resultIv'");
    target.resultIv = finder.castView(view, R.id.result_iv, "field 'resultIv'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'resultTv'");
    target.resultTv = finder.castView(view, R.id.result_tv, "field 'resultTv'");
    view = finder.findRequiredView(source, R.id.msg_tv, "field 'msgTv'");
    target.msgTv = finder.castView(view, R.id.msg_tv, "field 'msgTv'");
    view = finder.findRequiredView(source, R.id.complete_btn, "field 'completeBtn'");
    target.completeBtn = finder.castView(view, R.id.complete_btn, "field 'completeBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views; the fields stay
    // null until bind runs again.
    target.idBtnback = null;
    target.actionbarTitle = null;
    target.actionBar = null;
    target.resultIv = null;
    target.resultTv = null;
    target.msgTv = null;
    target.completeBtn = null;
  }
}
