/*
 * Copies the activity's back button and platform list views into its fields once its layout is
 * inflated, and clears them again. bind must run before either field is used, and unbind leaves
 * both fields null.
 */
package com.example.torravel.accountreport;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class SelectReportPlatFormActivity$$ViewBinder<T extends SelectReportPlatFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // without either view breaks binding at once rather than at first use.
    view = (View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = (Button) finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = (View) finder.findRequiredView(source, R.id.platform_list_rv, "field 'platformListRv'");
    target.platformListRv = (RecyclerView) finder.castView(view, R.id.platform_list_rv, "field 'platformListRv'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.platformListRv = null;
  }
}
