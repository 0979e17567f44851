/*
 * Connects the seven annotated view fields of SupplierSelectImportActivity to their views and
 * later detaches them. bind looks each view up by id in source and casts it to the field's type.
 * unbind sets the same fields back to null, so bind must run before the activity touches any of
 * them.
 */
package com.example.torravel.basis.supplier;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SupplierSelectImportActivity$$ViewBinder<T extends com.example.torravel.basis.supplier.SupplierSelectImportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is not found in source,
    // and castView fails the same way on a type mismatch, so a layout change shows up at bind time
    // rather than at first use.
    target.backBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
    target.selectAllTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv'"), R.id.select_all_tv, "field 'selectAllTv'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_rv, "field 'mRecyclerView'"), R.id.list_rv, "field 'mRecyclerView'");
    target.noDataIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'"), R.id.no_data_iv, "field 'noDataIv'");
    target.customerListArea = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.customer_list_area, "field 'customerListArea'"), R.id.customer_list_area, "field 'customerListArea'");
    target.ptrFrameLayout = (PtrFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'ptrFrameLayout'"), R.id.refresh_layout, "field 'ptrFrameLayout'");
    target.importBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.import_btn, "field 'importBtn'"), R.id.import_btn, "field 'importBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field drops the activity's references to the view tree, so any use after
    // unbind sees null.
    target.backBtn = null;
    target.selectAllTv = null;
    target.mRecyclerView = null;
    target.noDataIv = null;
    target.customerListArea = null;
    target.ptrFrameLayout = null;
    target.importBtn = null;
  }
}
