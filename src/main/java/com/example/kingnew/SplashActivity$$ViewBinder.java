/*
 * Fills SplashActivity's five view fields from its inflated layout by resource id and nulls them
 * on unbind. bind must run after the layout is set, since each id is a required lookup that throws
 * if it is absent.
 */
package com.example.kingnew;

import android.view.View;

import butterknife.ButterKnife;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The progressBar field is bound from the progress_loadcity id, so the field name and the id
    // differ.
    view = finder.findRequiredView(source, R.id.progress_loadcity, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_loadcity, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.progress_area, "field 'progressArea'");
    target.progressArea = finder.castView(view, R.id.progress_area, "field 'progressArea'");
    view = finder.findRequiredView(source, R.id.skip_view, "field 'skipView'");
    target.skipView = finder.castView(view, R.id.skip_view, "field 'skipView'");
    view = finder.findRequiredView(source, R.id.splash_container, "field 'splashContainer'");
    target.splashContainer = finder.castView(view, R.id.splash_container, "field 'splashContainer'");
    view = finder.findRequiredView(source, R.id.app_logo, "field 'appLogo'");
    target.appLogo = finder.castView(view, R.id.app_logo, "field 'appLogo'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.progressArea = null;
    target.skipView = null;
    target.splashContainer = null;
    target.appLogo = null;
  }
}
