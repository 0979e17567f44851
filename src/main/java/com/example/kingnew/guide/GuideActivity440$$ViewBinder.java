/*
 * Connects GuideActivity440 to its layout: bind looks up four views by id in the given source and
 * stores each one, cast to the field's type, in the matching target field, and unbind clears those
 * fields so the target no longer holds the views.
 */
package com.example.kingnew.guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.example.kingnew.R;

// Generated code from Butter Knife. Do not modify!
public class GuideActivity440$$ViewBinder<T extends com.example.kingnew.guide.GuideActivity440> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here, and the quoted
   * string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.iv_dots, "field 'ivDots'");
    target.ivDots = finder.castView(view, R.id.iv_dots, "field 'ivDots'");
    view = finder.findRequiredView(source, R.id.btn_guide, "field 'btnGuide'");
    target.btnGuide = finder.castView(view, R.id.btn_guide, "field 'btnGuide'");
    view = finder.findRequiredView(source, R.id.guide_layout, "field 'guideLayout'");
    target.guideLayout = finder.castView(view, R.id.guide_layout, "field 'guideLayout'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.ivDots = null;
    target.btnGuide = null;
    target.guideLayout = null;
  }
}
