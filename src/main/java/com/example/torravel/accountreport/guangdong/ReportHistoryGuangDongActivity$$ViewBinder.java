/*
 * Fills the six view fields of the report history activity from its inflated layout, then clears
 * them again on unbind. Each field is found by id and cast to the field's declared type. The
 * quoted field name describes the lookup if it fails.
 */
package com.example.torravel.accountreport.guangdong;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.torravel.R;

import zn.view.NoScrollViewPager;

public class ReportHistoryGuangDongActivity$$ViewBinder<T extends com.example.torravel.accountreport.guangdong.ReportHistoryGuangDongActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title_left_radio, "field 'titleLeftRadio'");
    target.titleLeftRadio = finder.castView(view, R.id.title_left_radio, "field 'titleLeftRadio'");
    view = finder.findRequiredView(source, R.id.title_right_radio, "field 'titleRightRadio'");
    target.titleRightRadio = finder.castView(view, R.id.title_right_radio, "field 'titleRightRadio'");
    view = finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'");
    target.titleRg = finder.castView(view, R.id.title_rg, "field 'titleRg'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.titleLeftRadio = null;
    target.titleRightRadio = null;
    target.titleRg = null;
    target.titleName = null;
    target.viewpager = null;
  }
}
