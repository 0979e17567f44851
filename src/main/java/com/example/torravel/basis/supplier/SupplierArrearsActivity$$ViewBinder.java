/*
 * Assigns six views of a SupplierArrearsActivity to its fields and later clears them again. bind
 * looks each view up by resource id with the finder's findRequiredView, passing a field
 * description that is reported when the view is absent. castView then converts it to the field's
 * declared type. The local view variable is reused for every lookup.
 */
package com.example.torravel.basis.supplier;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class SupplierArrearsActivity$$ViewBinder<T extends SupplierArrearsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.selectall_btn, "field 'selectallBtn'");
    target.selectallBtn = finder.castView(view, R.id.selectall_btn, "field 'selectallBtn'");
    view = finder.findRequiredView(source, R.id.wushuju_iv, "field 'wushujuIv'");
    target.wushujuIv = finder.castView(view, R.id.wushuju_iv, "field 'wushujuIv'");
    view = finder.findRequiredView(source, R.id.supplier_rv, "field 'supplierRv'");
    target.supplierRv = finder.castView(view, R.id.supplier_rv, "field 'supplierRv'");
    view = finder.findRequiredView(source, R.id.determine_btn, "field 'determineBtn'");
    target.determineBtn = finder.castView(view, R.id.determine_btn, "field 'determineBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, so the activity keeps no references to its views
    // after unbinding.
    target.backBtn = null;
    target.titleTv = null;
    target.selectallBtn = null;
    target.wushujuIv = null;
    target.supplierRv = null;
    target.determineBtn = null;
  }
}
