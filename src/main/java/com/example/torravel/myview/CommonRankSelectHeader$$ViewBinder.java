/*
 * Looks up the category grid, the total-count label and the expert link in a
 * CommonRankSelectHeader's layout by id and assigns them to its fields during bind. unbind sets
 * all three fields back to null.
 */
package com.example.torravel.myview;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class CommonRankSelectHeader$$ViewBinder<T extends CommonRankSelectHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when an id is missing, so the header layout
    // must define all three views for bind to succeed.
    view = finder.findRequiredView(source, R.id.rank_category_rv, "field 'rankCategoryRv'");
    target.rankCategoryRv = finder.castView(view, R.id.rank_category_rv, "field 'rankCategoryRv'");
    view = finder.findRequiredView(source, R.id.rank_total_count_tv, "field 'rankTotalCountTv'");
    target.rankTotalCountTv = finder.castView(view, R.id.rank_total_count_tv, "field 'rankTotalCountTv'");
    view = finder.findRequiredView(source, R.id.expert_tv, "field 'expertTv'");
    target.expertTv = finder.castView(view, R.id.expert_tv, "field 'expertTv'");
  }

  @Override public void unbind(T target) {
    target.rankCategoryRv = null;
    target.rankTotalCountTv = null;
    target.expertTv = null;
  }
}
