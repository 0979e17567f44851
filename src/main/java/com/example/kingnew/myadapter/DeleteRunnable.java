/*
 * Final step of a successful delete: shows a toast and removes the row at the position captured at
 * bind, reached back through callback, confirm listener and click listener.
 */
package com.example.kingnew.myadapter;

import com.example.torravel.common.ToastUtil;

class DeleteRunnable implements Runnable {

  final DeleteCallback callback;

  DeleteRunnable(DeleteCallback callback) {
    this.callback = callback;
  }

  @Override public void run() {
    ToastUtil.showAppToast("已删除");
    DeleteClickListener clickListener = callback.confirmListener.clickListener;
    clickListener.adapter.removeItem(clickListener.position);
  }
}
