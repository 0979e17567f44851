/*
 * Binds SelectReceiptActivity's five view fields from its layout, and unbinds them by setting each
 * one back to null.
 */
package com.example.torravel.other.capital;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.torravel.R;

public class SelectReceiptActivity$$ViewBinder<T extends SelectReceiptActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.details_btn, "field 'detailsBtn'");
    target.detailsBtn = finder.castView(view, R.id.details_btn, "field 'detailsBtn'");
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.complete_btn, "field 'completeBtn'");
    target.completeBtn = finder.castView(view, R.id.complete_btn, "field 'completeBtn'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.detailsBtn = null;
    target.listRv = null;
    target.noDataIv = null;
    target.completeBtn = null;
  }
}
