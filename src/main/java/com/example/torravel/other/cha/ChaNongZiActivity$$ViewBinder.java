/*
 * Binds ChaNongZiActivity's back button, its two title radio buttons, their RadioGroup and the
 * pager to the activity's fields, and nulls those five fields again on unbind. A missing id in the
 * inflated layout makes bind fail, naming the field given in the quoted text.
 */
package com.example.torravel.other.cha;

import android.view.View;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class ChaNongZiActivity$$ViewBinder<T extends com.example.torravel.other.cha.ChaNongZiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback'");
    target.idBtnback = finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    view = finder.findRequiredView(source, R.id.title_left_radio, "field 'titleLeftRadio'");
    target.titleLeftRadio = finder.castView(view, R.id.title_left_radio, "field 'titleLeftRadio'");
    view = finder.findRequiredView(source, R.id.title_right_radio, "field 'titleRightRadio'");
    target.titleRightRadio = finder.castView(view, R.id.title_right_radio, "field 'titleRightRadio'");
    view = finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'");
    target.titleRg = finder.castView(view, R.id.title_rg, "field 'titleRg'");
    // The id viewpager maps to the field mViewPager, and castView casts it to that field's
    // declared NoScrollViewPager type.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  /**
   * Clears exactly the five fields that bind set, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.idBtnback = null;
    target.titleLeftRadio = null;
    target.titleRightRadio = null;
    target.titleRg = null;
    target.mViewPager = null;
  }
}
