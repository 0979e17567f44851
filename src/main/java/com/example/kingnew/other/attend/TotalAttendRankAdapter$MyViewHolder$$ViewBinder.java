/*
 * Fills the six view fields of TotalAttendRankAdapter.MyViewHolder from a row view, and clears
 * them again. Each id is found in source with findRequiredView, which throws when the id is
 * absent. castView then types the view for its field. unbind nulls the same six fields in the same
 * order.
 */
package com.example.kingnew.other.attend;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class TotalAttendRankAdapter$MyViewHolder$$ViewBinder<T extends com.example.kingnew.other.attend.TotalAttendRankAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached from ButterKnife.bind in the holder's constructor, so every inflated item_total_rank
   * row must hold all six ids, rank_no_iv included.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank_no_iv, "field 'rankNoIv'");
    target.rankNoIv = finder.castView(view, R.id.rank_no_iv, "field 'rankNoIv'");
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
  }

  /**
   * Drops only the holder's references, leaving the row views as they are.
   */
  @Override public void unbind(T target) {
    target.rankNoIv = null;
    target.rankNoTv = null;
    target.portraitIv = null;
    target.userNameTv = null;
    target.continousAttendTv = null;
    target.totalAttendTv = null;
  }
}
