/*
 * Binds the fragment's list, empty-state image and pull-to-refresh container from the view the
 * fragment inflates. Unbind nulls the same three fields, so callbacks that arrive after the view
 * is destroyed find ptrFrameLayout null.
 */
package com.example.torravel.accountreport.guangdong;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ReportHistoryGuangDongFragment$$ViewBinder<T extends com.example.torravel.accountreport.guangdong.ReportHistoryGuangDongFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The lookups are required, so each of the three ids must be present in the layout the
    // fragment inflates.
    View view;
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.listRv = null;
    target.noDataIv = null;
    target.ptrFrameLayout = null;
  }
}
