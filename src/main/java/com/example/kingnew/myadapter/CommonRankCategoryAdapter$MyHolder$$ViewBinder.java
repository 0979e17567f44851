/*
 * Binds the three views of a rank-category row to the fields of
 * CommonRankCategoryAdapter.MyHolder, and clears them again on unbind. ButterKnife.bind in the
 * holder's constructor drives bind, and a missing id raises an error that quotes the field name.
 */
package com.example.kingnew.myadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.kingnew.R;

public class CommonRankCategoryAdapter$MyHolder$$ViewBinder<T extends CommonRankCategoryAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a find-then-cast pair: findRequiredView locates the view by id under source,
   * and castView converts it to the field's declared type (ConstraintLayout, TextView, ImageView).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customer_rank_category_ll, "field 'cl'");
    target.cl = finder.castView(view, R.id.customer_rank_category_ll, "field 'cl'");
    view = finder.findRequiredView(source, R.id.customer_rank_category_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.customer_rank_category_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.customer_rank_category_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.customer_rank_category_iv, "field 'iv'");
  }

  /**
   * Drops the holder's references to the row views; all three fields set in bind are nulled.
   */
  @Override public void unbind(T target) {
    target.cl = null;
    target.tv = null;
    target.iv = null;
  }
}
