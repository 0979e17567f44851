/*
 * Binds the 13 view fields of DailyAttendanceActivity by id, and releases them again. bind pairs
 * each findRequiredView lookup with a castView into the field, in a fixed order from backBtn to
 * signShareIv. unbind sets the same fields back to null. The class sits in the
 * com.example.torravel package but reads its ids from com.example.kingnew.R, so the activity's
 * layout has to carry those ids.
 */
package com.example.torravel.other.attend;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class DailyAttendanceActivity$$ViewBinder<T extends DailyAttendanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw an IllegalStateException carrying the description,
   * which stops bind at that point. Fields earlier in the order, such as backBtn, stay assigned,
   * while later ones such as signShareIv stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field only for error messages; it plays no part in
    // the lookup itself.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.attend_rule_tv, "field 'attendRuleTv'");
    target.attendRuleTv = finder.castView(view, R.id.attend_rule_tv, "field 'attendRuleTv'");
    view = finder.findRequiredView(source, R.id.actionbar_ll, "field 'actionbarLl'");
    target.actionbarLl = finder.castView(view, R.id.actionbar_ll, "field 'actionbarLl'");
    view = finder.findRequiredView(source, R.id.account_num_tv, "field 'accountNumTv'");
    target.accountNumTv = finder.castView(view, R.id.account_num_tv, "field 'accountNumTv'");
    view = finder.findRequiredView(source, R.id.attend_btn, "field 'attendBtn'");
    target.attendBtn = finder.castView(view, R.id.attend_btn, "field 'attendBtn'");
    view = finder.findRequiredView(source, R.id.week_attend_rv, "field 'weekAttendRv'");
    target.weekAttendRv = finder.castView(view, R.id.week_attend_rv, "field 'weekAttendRv'");
    view = finder.findRequiredView(source, R.id.record_rv, "field 'recordRv'");
    target.recordRv = finder.castView(view, R.id.record_rv, "field 'recordRv'");
    view = finder.findRequiredView(source, R.id.attend_rankings_tv, "field 'attendRankingsTv'");
    target.attendRankingsTv = finder.castView(view, R.id.attend_rankings_tv, "field 'attendRankingsTv'");
    view = finder.findRequiredView(source, R.id.total_attend_tv, "field 'totalAttendTv'");
    target.totalAttendTv = finder.castView(view, R.id.total_attend_tv, "field 'totalAttendTv'");
    view = finder.findRequiredView(source, R.id.main_content_sv, "field 'mainContentSv'");
    target.mainContentSv = finder.castView(view, R.id.main_content_sv, "field 'mainContentSv'");
    view = finder.findRequiredView(source, R.id.record_rv_rl, "field 'recordRvRl'");
    target.recordRvRl = finder.castView(view, R.id.record_rv_rl, "field 'recordRvRl'");
    view = finder.findRequiredView(source, R.id.withdrawal_btn, "field 'withdrawalBtn'");
    target.withdrawalBtn = finder.castView(view, R.id.withdrawal_btn, "field 'withdrawalBtn'");
    view = finder.findRequiredView(source, R.id.sign_share_iv, "field 'signShareIv'");
    target.signShareIv = finder.castView(view, R.id.sign_share_iv, "field 'signShareIv'");
  }

  /**
   * Clears all 13 fields so the activity keeps no view references; code reading them afterwards
   * gets null.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.attendRuleTv = null;
    target.actionbarLl = null;
    target.accountNumTv = null;
    target.attendBtn = null;
    target.weekAttendRv = null;
    target.recordRv = null;
    target.attendRankingsTv = null;
    target.totalAttendTv = null;
    target.mainContentSv = null;
    target.recordRvRl = null;
    target.withdrawalBtn = null;
    target.signShareIv = null;
  }
}
