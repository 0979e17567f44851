/*
 * Starts the delete chain for one package row. The click opens a CommonDialog whose listener is a
 * DeleteConfirmListener, and the later steps read the fields kept here to reach the adapter, item,
 * holder and position.
 */
package com.example.kingnew.myadapter;

import android.view.View;

import com.example.kingnew.BaseActivity;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.javabean.GoodsPackageListBean;
import com.example.torravel.util.dialog.CommonDialog;

/**
 * Asks for confirmation before deleting. adapter.context must be a BaseActivity, or the cast
 * throws.
 */
class DeleteClickListener implements View.OnClickListener {

  final GoodsPackageListAdapter.GoodsViewHolder viewHolder;
  final GoodsPackageListAdapter adapter;
  final GoodsPackageListBean.DataBean bean;
  /**
   * The row index at the bind that created this listener; each bind builds a new listener, so rows
   * rebound after notifyDataSetChanged carry shifted positions.
   */
  final int position;

  DeleteClickListener(GoodsPackageListAdapter adapter, GoodsPackageListBean.DataBean item, GoodsPackageListAdapter.GoodsViewHolder viewHolder, int position) {
    this.adapter = adapter;
    this.bean = item;
    this.viewHolder = viewHolder;
    this.position = position;
  }

  @Override public void onClick(View v) {
    CommonDialog dialog = new CommonDialog();
    dialog.setContent("是否删除该套餐？");
    dialog.setListener(new DeleteConfirmListener(this));
    DialogUtil.showDialog(((BaseActivity) adapter.context).getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
  }
}
