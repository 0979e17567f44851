/*
 * Fills the six view fields of SpeedAttendAdapter.MyViewHolder from a row view, and clears them
 * again. bind looks each id up in source with findRequiredView, which throws if the id is missing.
 * castView then types the view for its field. unbind nulls the same six fields.
 */
package com.example.kingnew.other.attend;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class SpeedAttendAdapter$MyViewHolder$$ViewBinder<T extends com.example.kingnew.other.attend.SpeedAttendAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached from ButterKnife.bind in the holder's constructor, so every inflated item_speed_attend
   * row must contain all six ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.better_rank_tv, "field 'betterRankTv'");
    target.betterRankTv = finder.castView(view, R.id.better_rank_tv, "field 'betterRankTv'");
    view = finder.findRequiredView(source, R.id.normal_rank_tv, "field 'normalRankTv'");
    target.normalRankTv = finder.castView(view, R.id.normal_rank_tv, "field 'normalRankTv'");
    view = finder.findRequiredView(source, R.id.portrait_iv, "field 'portraitIv'");
    target.portraitIv = finder.castView(view, R.id.portrait_iv, "field 'portraitIv'");
    view = finder.findRequiredView(source, R.id.portrait_mask_iv, "field 'portraitMaskIv'");
    target.portraitMaskIv = finder.castView(view, R.id.portrait_mask_iv, "field 'portraitMaskIv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.attend_time_tv, "field 'attendTimeTv'");
    target.attendTimeTv = finder.castView(view, R.id.attend_time_tv, "field 'attendTimeTv'");
  }

  /**
   * Drops only the holder's references; the views stay in the row layout.
   */
  @Override public void unbind(T target) {
    target.betterRankTv = null;
    target.normalRankTv = null;
    target.portraitIv = null;
    target.portraitMaskIv = null;
    target.userNameTv = null;
    target.attendTimeTv = null;
  }
}
