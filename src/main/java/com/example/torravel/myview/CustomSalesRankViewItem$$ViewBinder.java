/*
 * Generated Butter Knife binder for CustomSalesRankViewItem. bind looks up the rank text, rank
 * icon, name text and progress bar by id in the source view, casts each to its field type and
 * stores it on the target. unbind clears the same four fields.
 */
package com.example.torravel.myview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

// Generated code from Butter Knife. Do not modify!
public class CustomSalesRankViewItem$$ViewBinder<T extends com.example.torravel.myview.CustomSalesRankViewItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so the item layout
    // must contain all four ids.
    view = finder.findRequiredView(source, R.id.rank_tv, "field 'rankTv'");
    target.rankTv = finder.castView(view, R.id.rank_tv, "field 'rankTv'");
    view = finder.findRequiredView(source, R.id.rank_iv, "field 'rankIv'");
    target.rankIv = finder.castView(view, R.id.rank_iv, "field 'rankIv'");
    view = finder.findRequiredView(source, R.id.rank_name_tv, "field 'rankNameTv'");
    target.rankNameTv = finder.castView(view, R.id.rank_name_tv, "field 'rankNameTv'");
    view = finder.findRequiredView(source, R.id.rank_progressbar, "field 'rankProgressbar'");
    target.rankProgressbar = finder.castView(view, R.id.rank_progressbar, "field 'rankProgressbar'");
  }

  @Override public void unbind(T target) {
    target.rankTv = null;
    target.rankIv = null;
    target.rankNameTv = null;
    target.rankProgressbar = null;
  }
}
