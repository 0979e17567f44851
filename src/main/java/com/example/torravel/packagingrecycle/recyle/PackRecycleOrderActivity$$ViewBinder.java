/*
 * Connects PackRecycleOrderActivity's annotated fields to the views in its inflated layout and
 * routes clicks on six of those views to the activity's single onClick method. bind looks up each
 * view by resource id through the finder, casts it to the field's declared type and stores it on
 * the target. unbind clears the same thirteen fields. bind must run after the layout has been set
 * on the activity, because every lookup is a required one.
 */
package com.example.torravel.packagingrecycle.recyle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.torravel.R;
import com.example.torravel.myview.ClearableEditText;

public class PackRecycleOrderActivity$$ViewBinder<T extends com.example.torravel.packagingrecycle.recyle.PackRecycleOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'customerNameTv'");
    target.customerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'customerNameTv'");
    view = finder.findRequiredView(source, R.id.customer_ll, "field 'customerLl' and method 'onClick'");
    target.customerLl = finder.castView(view, R.id.customer_ll, "field 'customerLl'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a double tap reaches onClick once. The clicked view is passed on so that
    // onClick can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_select_count_tv, "field 'goodsSelectCountTv'");
    target.goodsSelectCountTv = finder.castView(view, R.id.goods_select_count_tv, "field 'goodsSelectCountTv'");
    view = finder.findRequiredView(source, R.id.goods_select_ll, "field 'goodsSelectLl' and method 'onClick'");
    target.goodsSelectLl = finder.castView(view, R.id.goods_select_ll, "field 'goodsSelectLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_item_rv, "field 'goodsItemRv'");
    target.goodsItemRv = finder.castView(view, R.id.goods_item_rv, "field 'goodsItemRv'");
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.add_goods_by_scan_iv, "field 'addGoodsByScanIv' and method 'onClick'");
    target.addGoodsByScanIv = finder.castView(view, R.id.add_goods_by_scan_iv, "field 'addGoodsByScanIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_goods_tv, "field 'addGoodsTv' and method 'onClick'");
    target.addGoodsTv = finder.castView(view, R.id.add_goods_tv, "field 'addGoodsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // descriptionEt, orderDateTv and orderDateIv get no listener; of the date views, only the
    // orderDateLl container forwards clicks.
    view = finder.findRequiredView(source, R.id.description_et, "field 'descriptionEt'");
    target.descriptionEt = finder.castView(view, R.id.description_et, "field 'descriptionEt'");
    view = finder.findRequiredView(source, R.id.order_date_tv, "field 'orderDateTv'");
    target.orderDateTv = finder.castView(view, R.id.order_date_tv, "field 'orderDateTv'");
    view = finder.findRequiredView(source, R.id.order_date_iv, "field 'orderDateIv'");
    target.orderDateIv = finder.castView(view, R.id.order_date_iv, "field 'orderDateIv'");
    view = finder.findRequiredView(source, R.id.order_date_ll, "field 'orderDateLl' and method 'onClick'");
    target.orderDateLl = finder.castView(view, R.id.order_date_ll, "field 'orderDateLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.customerNameTv = null;
    target.customerLl = null;
    target.goodsSelectCountTv = null;
    target.goodsSelectLl = null;
    target.goodsItemRv = null;
    target.totalAmountTv = null;
    target.addGoodsByScanIv = null;
    target.addGoodsTv = null;
    target.descriptionEt = null;
    target.orderDateTv = null;
    target.orderDateIv = null;
    target.orderDateLl = null;
    target.saveTv = null;
  }
}
