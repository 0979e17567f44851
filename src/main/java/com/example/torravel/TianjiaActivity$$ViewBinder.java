/*
 * Binds TianjiaActivity's back button and the container its grid is built into, both as required
 * views, and nulls them on unbind. ButterKnife.bind in onCreate reaches this after setContentView,
 * when both ids exist.
 */
package com.example.torravel;

import android.view.View;

import butterknife.ButterKnife;

public class TianjiaActivity$$ViewBinder<T extends com.example.torravel.TianjiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.linelayout, "field 'tl'");
    target.tl = finder.castView(view, R.id.linelayout, "field 'tl'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tl = null;
  }
}
