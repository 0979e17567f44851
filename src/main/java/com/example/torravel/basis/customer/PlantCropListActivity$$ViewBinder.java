/*
 * Connects PlantCropListActivity to its layout. bind looks up the list view by id and stores it in
 * the activity's listRv field. It also sends clicks on the save view to the activity's onClick
 * through a debouncing listener. unbind clears listRv again.
 */
package com.example.torravel.basis.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

public class PlantCropListActivity$$ViewBinder<T extends PlantCropListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
    view = finder.findRequiredView(source, R.id.save_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.listRv = null;
  }
}
