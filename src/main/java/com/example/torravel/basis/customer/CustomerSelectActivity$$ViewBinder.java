/*
 * Binds the fourteen views of the customer-selection layout into CustomerSelectActivity's fields
 * by resource id, and clears them on unbind. Field names do not always follow the id names; for
 * example, id_btnback fills backBtn and customerlist_layout fills customerlistLl.
 */
package com.example.torravel.basis.customer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.torravel.myview.QuickIndexBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CustomerSelectActivity$$ViewBinder<T extends CustomerSelectActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain every one of these ids, or bind throws
   * with the quoted field name in its message. castView then casts to the field's declared type,
   * such as CheckBox for selectAllCb or the custom QuickIndexBar and CustomSearchEditTextNew
   * types, so a view of another kind fails here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_btnback, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.id_btnback, "field 'backBtn'");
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
    view = finder.findRequiredView(source, R.id.quick_index_bar, "field 'quickIndexBar'");
    target.quickIndexBar = finder.castView(view, R.id.quick_index_bar, "field 'quickIndexBar'");
    view = finder.findRequiredView(source, R.id.frame_content_ll, "field 'frameContentLl'");
    target.frameContentLl = finder.castView(view, R.id.frame_content_ll, "field 'frameContentLl'");
    view = finder.findRequiredView(source, R.id.scattered_account_tv, "field 'scatteredAccountTv'");
    target.scatteredAccountTv = finder.castView(view, R.id.scattered_account_tv, "field 'scatteredAccountTv'");
    view = finder.findRequiredView(source, R.id.scattered_ll, "field 'scatteredLl'");
    target.scatteredLl = finder.castView(view, R.id.scattered_ll, "field 'scatteredLl'");
    // The select-all CheckBox and its surrounding layout are bound separately, so each can be used
    // on its own.
    view = finder.findRequiredView(source, R.id.select_all_cb, "field 'selectAllCb'");
    target.selectAllCb = finder.castView(view, R.id.select_all_cb, "field 'selectAllCb'");
    view = finder.findRequiredView(source, R.id.select_all_ll, "field 'selectAllLl'");
    target.selectAllLl = finder.castView(view, R.id.select_all_ll, "field 'selectAllLl'");
      // The pull-to-refresh container is bound last, under the ptr_frame_layout id.
      view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
      target.ptrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'ptrFrameLayout'");
  }

  /**
   * Nulls each of the fourteen fields that bind sets, so the activity holds no view references
   * after unbinding. Any view added to bind also needs a null line here to keep the two methods in
   * step.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.addcustomerBtn = null;
    target.searchBarLl = null;
    target.noDataIv = null;
    target.customerlistLl = null;
    target.mActionBarTitle = null;
    target.mRecyclerView = null;
    target.quickIndexBar = null;
    target.frameContentLl = null;
    target.scatteredAccountTv = null;
    target.scatteredLl = null;
    target.selectAllCb = null;
    target.selectAllLl = null;
      target.ptrFrameLayout = null;
  }
}
