/*
 * Handles the server reply to a package delete: on a checked success it asks the row's swipe menu
 * to close, handing it a DeleteRunnable that removes the row.
 */
package com.example.kingnew.myadapter;

import android.content.Context;

import com.example.torravel.network.apiInterface.RequestListenerWithCheck;

class DeleteCallback extends RequestListenerWithCheck {

  final DeleteConfirmListener confirmListener;

  DeleteCallback(DeleteConfirmListener confirmListener, Context context) {
    super(context);
    this.confirmListener = confirmListener;
  }

  @Override public void onCheckedSuccess(String json) {
    confirmListener.clickListener.viewHolder.swipeMenu.closeMenu(new DeleteRunnable(this));
  }
}
