/*
 * Connects the views of the customer sales detail screen to the activity's fields and sends clicks
 * on the back button and the print label to the activity's onClick. bind runs against a source
 * that already holds the layout, and every lookup is required. unbind clears the same seven
 * fields, so the activity stops holding references to those views.
 */
package com.example.torravel.report.operationstate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CustomerSalesDetailActivity$$ViewBinder<T extends CustomerSalesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup result is kept in view so the same instance is both cast into the field and given
    // the click listener; the description string names both uses in the error message.
    view = (View) finder.findRequiredView(source, R.id.id_btnback, "field 'idBtnback' and method 'onClick'");
    target.idBtnback = (Button) finder.castView(view, R.id.id_btnback, "field 'idBtnback'");
    // DebouncingOnClickListener ignores a click that follows too quickly after one already
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handlers are looked up and cast in a single expression, without touching
    // view.
    target.actionbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'"), R.id.actionbar_title, "field 'actionbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.print_tv, "field 'printTv' and method 'onClick'");
    target.printTv = (TextView) finder.castView(view, R.id.print_tv, "field 'printTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.actionBar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'"), R.id.action_bar, "field 'actionBar'");
    target.ptrFrameLayout = (PtrFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'ptrFrameLayout'"), R.id.refresh_layout, "field 'ptrFrameLayout'");
    target.customerSalesListRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.customer_sales_list_rv, "field 'customerSalesListRv'"), R.id.customer_sales_list_rv, "field 'customerSalesListRv'");
    target.noDataIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'"), R.id.no_data_iv, "field 'noDataIv'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is set to null here, so the activity must not use these views after
    // unbind.
    target.idBtnback = null;
    target.actionbarTitle = null;
    target.printTv = null;
    target.actionBar = null;
    target.ptrFrameLayout = null;
    target.customerSalesListRv = null;
    target.noDataIv = null;
  }
}
