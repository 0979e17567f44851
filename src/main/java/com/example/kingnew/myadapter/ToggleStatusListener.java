/*
 * Sends a status change for the package when the row's toggle is tapped, passing a callback that
 * carries this listener, the context and the requested status to the later steps.
 */
package com.example.kingnew.myadapter;

import android.view.View;

import com.example.torravel.javabean.GoodsPackageListBean;
import com.example.torravel.api2.ApiService;

class ToggleStatusListener implements View.OnClickListener {

  final GoodsPackageListAdapter.GoodsViewHolder viewHolder;
  final GoodsPackageListAdapter adapter;
  final GoodsPackageListBean.DataBean bean;

  ToggleStatusListener(GoodsPackageListAdapter adapter, GoodsPackageListBean.DataBean item, GoodsPackageListAdapter.GoodsViewHolder viewHolder) {
    this.adapter = adapter;
    this.bean = item;
    this.viewHolder = viewHolder;
  }

  @Override public void onClick(View v) {
    // Status 2 becomes 1 and every other status becomes 2; for example 1 gives 2.
    final int newStatus = bean.getStatus() == 2 ? 1 : 2;
    ApiService.goodsItemApi.updateGoodsPackageStatus(bean.getPackageId(), newStatus, new ToggleStatusCallback(this, adapter.context, newStatus));
  }
}
