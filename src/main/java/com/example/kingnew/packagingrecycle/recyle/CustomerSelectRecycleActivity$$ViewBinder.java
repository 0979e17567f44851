/*
 * Connects CustomerSelectRecycleActivity's layout to its fields through ButterKnife. bind looks up
 * each resource id in the source, casts the view to the field's type and stores it on the target.
 * It also gives the back button a click listener that calls the activity's onClick. The activity
 * calls ButterKnife.bind right after setContentView, so the layout must contain every id listed
 * here. unbind clears the same eight fields.
 */
package com.example.kingnew.packagingrecycle.recyle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.kingnew.R;

public class CustomerSelectRecycleActivity$$ViewBinder<T extends CustomerSelectRecycleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is done in two steps: findRequiredView fails if the id is missing from the
    // layout, then castView checks the type. The quoted text only serves to name the field in the
    // error message.
    view = finder.findRequiredView(source, R.id.id_addcustomer, "field 'addcustomerBtn'");
    target.addcustomerBtn = finder.castView(view, R.id.id_addcustomer, "field 'addcustomerBtn'");
    view = finder.findRequiredView(source, R.id.search_bar_ll, "field 'searchBarLl'");
    target.searchBarLl = finder.castView(view, R.id.search_bar_ll, "field 'searchBarLl'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.customerlist_layout, "field 'customerlistLl'");
    target.customerlistLl = finder.castView(view, R.id.customerlist_layout, "field 'customerlistLl'");
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = finder.castView(view, R.id.actionbar_title, "field 'mActionBarTitle'");
    view = finder.findRequiredView(source, R.id.customer_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.customer_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.frame_content_ll, "field 'frameContentLl'");
    target.frameContentLl = finder.castView(view, R.id.frame_content_ll, "field 'frameContentLl'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
    // back_btn gets a click listener but no field. DebouncingOnClickListener drops a second click
    // that comes in right after the first, so a double tap calls onClick once.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are set to null. The back button's listener stays attached and still refers
    // to the target.
    target.addcustomerBtn = null;
    target.searchBarLl = null;
    target.noDataIv = null;
    target.customerlistLl = null;
    target.mActionBarTitle = null;
    target.mRecyclerView = null;
    target.frameContentLl = null;
    target.ptrFrameLayout = null;
  }
}
