/*
 * Binds the seven views of the customer-import screen's layout into the matching fields of
 * CustomerSelectImportActivity by resource id, and clears those fields again on unbind.
 */
package com.example.kingnew.basis.customer;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Finder agent of activity_customer_select_import.xml.
 */
public class CustomerSelectImportActivity$$ViewBinder<T extends CustomerSelectImportActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, and the quoted text names the
   * field in that error. castView then casts the view to the field's declared type, so a layout
   * view of the wrong kind fails here rather than at first use.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv'");
    target.selectAllTv = finder.castView(view, R.id.select_all_tv, "field 'selectAllTv'");
    view = finder.findRequiredView(source, R.id.list_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.customer_list_area, "field 'customerListArea'");
    target.customerListArea = finder.castView(view, R.id.customer_list_area, "field 'customerListArea'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.refresh_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.import_btn, "field 'importBtn'");
    target.importBtn = finder.castView(view, R.id.import_btn, "field 'importBtn'");
  }

  /**
   * Nulls every field that bind sets, so the activity keeps no view references after unbinding. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.selectAllTv = null;
    target.mRecyclerView = null;
    target.noDataIv = null;
    target.customerListArea = null;
    target.ptrFrameLayout = null;
    target.importBtn = null;
  }
}
