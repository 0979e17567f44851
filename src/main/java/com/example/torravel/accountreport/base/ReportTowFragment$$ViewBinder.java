/*
 * Connects a ReportTowFragment to its views. bind finds the list, the empty-state image and the
 * pull-to-refresh layout in the source, casts them and stores them in the target's fields, and
 * fails when an id is absent. unbind nulls all three; the fragment checks refreshLayout for null
 * to detect a destroyed view.
 */
package com.example.torravel.accountreport.base;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ReportTowFragment$$ViewBinder<T extends ReportTowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.listRv = null;
    target.noDataIv = null;
    target.refreshLayout = null;
  }
}
