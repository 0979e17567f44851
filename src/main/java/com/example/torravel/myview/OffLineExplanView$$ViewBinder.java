/*
 * Binds the four text views of OffLineExplanView by id into its package-visible fields, and unbind
 * clears them again. ButterKnife.bind in that view's constructor runs this binder.
 */
package com.example.torravel.myview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class OffLineExplanView$$ViewBinder<T extends OffLineExplanView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout; the string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.collapse_tv, "field 'collapseTv'");
    target.collapseTv = finder.castView(view, R.id.collapse_tv, "field 'collapseTv'");
    view = finder.findRequiredView(source, R.id.expand_tv_1, "field 'expandTv1'");
    target.expandTv1 = finder.castView(view, R.id.expand_tv_1, "field 'expandTv1'");
    view = finder.findRequiredView(source, R.id.expand_tv_2, "field 'expandTv2'");
    target.expandTv2 = finder.castView(view, R.id.expand_tv_2, "field 'expandTv2'");
    view = finder.findRequiredView(source, R.id.expand_ic_tv, "field 'expandIcTv'");
    target.expandIcTv = finder.castView(view, R.id.expand_ic_tv, "field 'expandIcTv'");
  }

  @Override public void unbind(T target) {
    target.collapseTv = null;
    target.expandTv1 = null;
    target.expandTv2 = null;
    target.expandIcTv = null;
  }
}
