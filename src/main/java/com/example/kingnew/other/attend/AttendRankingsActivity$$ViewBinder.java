/*
 * Binds the view fields of AttendRankingsActivity to views looked up by id, and releases them
 * again. bind walks a fixed list of 25 ids. For each id it asks the ButterKnife finder to locate
 * the view in source, then types it for the matching field and assigns it. unbind sets the same 25
 * fields back to null. ButterKnife.bind reaches this class through its name. unbind only clears
 * fields and never touches the views, so it only makes sense after bind.
 */
package com.example.kingnew.other.attend;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class AttendRankingsActivity$$ViewBinder<T extends com.example.kingnew.other.attend.AttendRankingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is a lookup followed by an assignment into the target field, so fields are set
   * strictly in this order. If a lookup fails partway, the fields before it are already set and
   * the ones after it stay untouched.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the view from findRequiredView to
    // castView.
    View view;
    // When source has no view with this id, findRequiredView throws an IllegalStateException
    // carrying the description, here field 'backBtn'. So every id in this list must exist in the
    // layout the activity shows.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    // castView gets the id and the same description again, so a failure can report which field the
    // view was meant for.
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.actionbar_ll, "field 'actionbarLl'");
    target.actionbarLl = finder.castView(view, R.id.actionbar_ll, "field 'actionbarLl'");
    // After the two action bar fields come the speedRankRv list and seeMoreTv. Then come the
    // single-row views, from rank_no_tv to rank_no_iv. Each is a separate field, even though
    // several of these ids also appear in the adapter row layouts.
    view = finder.findRequiredView(source, R.id.speed_rank_rv, "field 'speedRankRv'");
    target.speedRankRv = finder.castView(view, R.id.speed_rank_rv, "field 'speedRankRv'");
    view = finder.findRequiredView(source, R.id.see_more_tv, "field 'seeMoreTv'");
    target.seeMoreTv = finder.castView(view, R.id.see_more_tv, "field 'seeMoreTv'");
    view = finder.findRequiredView(source, R.id.rank_no_tv, "field 'rankNoTv'");
    target.rankNoTv = finder.castView(view, R.id.rank_no_tv, "field 'rankNoTv'");
    view = finder.findRequiredView(source, R.id.portrait_iv, "field 'portraitIv'");
    target.portraitIv = finder.castView(view, R.id.portrait_iv, "field 'portraitIv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.continous_attend_tv, "field 'continousAttendTv'");
    target.continousAttendTv = finder.castView(view, R.id.continous_attend_tv, "field 'continousAttendTv'");
    view = finder.findRequiredView(source, R.id.total_attend_tv, "field 'totalAttendTv'");
    target.totalAttendTv = finder.castView(view, R.id.total_attend_tv, "field 'totalAttendTv'");
    view = finder.findRequiredView(source, R.id.rank_no_iv, "field 'rankNoIv'");
    target.rankNoIv = finder.castView(view, R.id.rank_no_iv, "field 'rankNoIv'");
    // totalRankRv and selfPortraitIv are followed by the two empty-text fields. Both empty-text
    // fields are bound unconditionally, since the lookup depends only on the layout and not on
    // whether a list has rows.
    view = finder.findRequiredView(source, R.id.total_rank_rv, "field 'totalRankRv'");
    target.totalRankRv = finder.castView(view, R.id.total_rank_rv, "field 'totalRankRv'");
    view = finder.findRequiredView(source, R.id.self_portrait_iv, "field 'selfPortraitIv'");
    target.selfPortraitIv = finder.castView(view, R.id.self_portrait_iv, "field 'selfPortraitIv'");
    view = finder.findRequiredView(source, R.id.speed_rank_empty_tv, "field 'speedRankEmptyTv'");
    target.speedRankEmptyTv = finder.castView(view, R.id.speed_rank_empty_tv, "field 'speedRankEmptyTv'");
    view = finder.findRequiredView(source, R.id.total_rank_empty_tv, "field 'totalRankEmptyTv'");
    target.totalRankEmptyTv = finder.castView(view, R.id.total_rank_empty_tv, "field 'totalRankEmptyTv'");
    view = finder.findRequiredView(source, R.id.scroll_view_with_recyler, "field 'scrollViewWithRecyler'");
    target.scrollViewWithRecyler = finder.castView(view, R.id.scroll_view_with_recyler, "field 'scrollViewWithRecyler'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    // The four rank_by_ views are bound as four separate fields: a text and an icon each for
    // continous and total. This lets the activity change the text and the icon of each one
    // independently.
    view = finder.findRequiredView(source, R.id.rank_by_continous_tv, "field 'rankByContinousTv'");
    target.rankByContinousTv = finder.castView(view, R.id.rank_by_continous_tv, "field 'rankByContinousTv'");
    view = finder.findRequiredView(source, R.id.rank_by_total_tv, "field 'rankByTotalTv'");
    target.rankByTotalTv = finder.castView(view, R.id.rank_by_total_tv, "field 'rankByTotalTv'");
    view = finder.findRequiredView(source, R.id.rank_by_continous_iv, "field 'rankByContinousIv'");
    target.rankByContinousIv = finder.castView(view, R.id.rank_by_continous_iv, "field 'rankByContinousIv'");
    view = finder.findRequiredView(source, R.id.rank_by_total_iv, "field 'rankByTotalIv'");
    target.rankByTotalIv = finder.castView(view, R.id.rank_by_total_iv, "field 'rankByTotalIv'");
    // The self_attend_ fields and rankNoAttendTv follow, and the two list buttons close the
    // sequence. monthListBtn is the last field set, so it is still unset if any earlier lookup
    // throws.
    view = finder.findRequiredView(source, R.id.self_attend_rank_tv, "field 'selfAttendRankTv'");
    target.selfAttendRankTv = finder.castView(view, R.id.self_attend_rank_tv, "field 'selfAttendRankTv'");
    view = finder.findRequiredView(source, R.id.self_attend_time_tv, "field 'selfAttendTimeTv'");
    target.selfAttendTimeTv = finder.castView(view, R.id.self_attend_time_tv, "field 'selfAttendTimeTv'");
    view = finder.findRequiredView(source, R.id.rank_no_attend_tv, "field 'rankNoAttendTv'");
    target.rankNoAttendTv = finder.castView(view, R.id.rank_no_attend_tv, "field 'rankNoAttendTv'");
    view = finder.findRequiredView(source, R.id.history_list_btn, "field 'historyListBtn'");
    target.historyListBtn = finder.castView(view, R.id.history_list_btn, "field 'historyListBtn'");
    view = finder.findRequiredView(source, R.id.month_list_btn, "field 'monthListBtn'");
    target.monthListBtn = finder.castView(view, R.id.month_list_btn, "field 'monthListBtn'");
  }

  /**
   * Clears the same 25 fields in the same order as bind, leaving the target with no references to
   * these views. Code reading the fields afterwards sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.actionbarLl = null;
    target.speedRankRv = null;
    target.seeMoreTv = null;
    target.rankNoTv = null;
    target.portraitIv = null;
    target.userNameTv = null;
    target.continousAttendTv = null;
    target.totalAttendTv = null;
    target.rankNoIv = null;
    target.totalRankRv = null;
    target.selfPortraitIv = null;
    target.speedRankEmptyTv = null;
    target.totalRankEmptyTv = null;
    target.scrollViewWithRecyler = null;
    target.ptrFrameLayout = null;
    target.rankByContinousTv = null;
    target.rankByTotalTv = null;
    target.rankByContinousIv = null;
    target.rankByTotalIv = null;
    target.selfAttendRankTv = null;
    target.selfAttendTimeTv = null;
    target.rankNoAttendTv = null;
    target.historyListBtn = null;
    target.monthListBtn = null;
  }
}
