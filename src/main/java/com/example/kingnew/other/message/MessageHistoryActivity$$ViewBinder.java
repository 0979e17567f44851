/*
 * Looks up six views by resource id in the given source and stores each in the matching field of a
 * MessageHistoryActivity, then sets those same fields back to null on unbind so the activity stops
 * holding the views.
 */
package com.example.kingnew.other.message;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class MessageHistoryActivity$$ViewBinder<T extends MessageHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required: the string names the field in the error raised when the id is
    // absent, and castView converts the found view to the field's declared type.
    target.idBtnback = finder.castView(finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'"), R.id.id_btnback, "field 'idBtnback'");
    target.searchEt = finder.castView(finder.findRequiredView(source, R.id.search_et, "field 'searchEt'"), R.id.search_et, "field 'searchEt'");
    target.msgHisRv = finder.castView(finder.findRequiredView(source, R.id.msg_his_rv, "field 'msgHisRv'"), R.id.msg_his_rv, "field 'msgHisRv'");
    target.activityLl = finder.castView(finder.findRequiredView(source, R.id.activity_ll, "field 'activityLl'"), R.id.activity_ll, "field 'activityLl'");
    target.noDataIv = finder.castView(finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'"), R.id.no_data_iv, "field 'noDataIv'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.idBtnback = null;
    target.searchEt = null;
    target.msgHisRv = null;
    target.activityLl = null;
    target.noDataIv = null;
    target.refreshLayout = null;
  }
}
