/*
 * Applies a successful status change locally: shows a toast chosen by the new status, writes it
 * into the bean and refreshes the list so the row is styled again.
 */
package com.example.kingnew.myadapter;

import com.example.torravel.common.ToastUtil;

class ToggleStatusRunnable implements Runnable {

  final ToggleStatusCallback callback;

  ToggleStatusRunnable(ToggleStatusCallback callback) {
    this.callback = callback;
  }

  @Override public void run() {
    ToastUtil.showAppToast(callback.newStatus == 1 ? "已启用" : "已停用");
    callback.toggleListener.bean.setStatus(callback.newStatus);
    callback.toggleListener.adapter.notifyDataSetChanged();
  }
}
