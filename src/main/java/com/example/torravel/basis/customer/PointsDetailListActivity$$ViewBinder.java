/*
 * Connects PointsDetailListActivity to its layout. bind looks up eight views by id and stores each
 * in the matching activity field: the back button, customer name, supplier rows, available points,
 * empty-state image, list and pull-to-refresh frame. unbind sets all eight back to null.
 */
package com.example.torravel.basis.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PointsDetailListActivity$$ViewBinder<T extends PointsDetailListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the inflated layout, and castView checks
    // the view type, so the layout must contain each of these ids with a matching view class. No
    // click listener is set here; the activity registers the back button's listener itself.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'customerNameTv'");
    target.customerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'customerNameTv'");
    view = finder.findRequiredView(source, R.id.supplier_name_ll, "field 'supplierNameLl'");
    target.supplierNameLl = finder.castView(view, R.id.supplier_name_ll, "field 'supplierNameLl'");
    view = finder.findRequiredView(source, R.id.available_points_tv, "field 'availablePointsTv'");
    target.availablePointsTv = finder.castView(view, R.id.available_points_tv, "field 'availablePointsTv'");
    view = finder.findRequiredView(source, R.id.supplier_ll, "field 'supplierLl'");
    target.supplierLl = finder.castView(view, R.id.supplier_ll, "field 'supplierLl'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the view references the activity holds; listeners set elsewhere
    // are left in place.
    target.backBtn = null;
    target.customerNameTv = null;
    target.supplierNameLl = null;
    target.availablePointsTv = null;
    target.supplierLl = null;
    target.noDataIv = null;
    target.listRv = null;
    target.ptrFrameLayout = null;
  }
}
