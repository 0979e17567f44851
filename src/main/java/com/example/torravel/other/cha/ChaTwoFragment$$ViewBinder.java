/*
 * Binds five views from the source into ChaTwoFragment's fields on bind and nulls the same five on
 * unbind. findRequiredView fails when an id is missing, so the layout must contain go_cha,
 * btn_back, fl_my_container, flashlight_iv and flashlight_tv. castView then casts each view to its
 * field's type.
 */
package com.example.torravel.other.cha;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ChaTwoFragment$$ViewBinder<T extends ChaTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_cha, "field 'goCha'");
    target.goCha = finder.castView(view, R.id.go_cha, "field 'goCha'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.fl_my_container, "field 'flMyContainer'");
    target.flMyContainer = finder.castView(view, R.id.fl_my_container, "field 'flMyContainer'");
    view = finder.findRequiredView(source, R.id.flashlight_iv, "field 'flashlightIv'");
    target.flashlightIv = finder.castView(view, R.id.flashlight_iv, "field 'flashlightIv'");
    view = finder.findRequiredView(source, R.id.flashlight_tv, "field 'flashlightTv'");
    target.flashlightTv = finder.castView(view, R.id.flashlight_tv, "field 'flashlightTv'");
  }

  /**
   * ChaTwoFragment.onDestroyView reaches this through ButterKnife.unbind, so these fields stay
   * null until the next onCreateView binds them again.
   */
  @Override public void unbind(T target) {
    target.goCha = null;
    target.btnBack = null;
    target.flMyContainer = null;
    target.flashlightIv = null;
    target.flashlightTv = null;
  }
}
