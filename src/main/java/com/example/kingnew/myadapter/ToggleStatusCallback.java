/*
 * Handles the server reply to a package status change: on a checked success it closes the row's
 * swipe menu with a ToggleStatusRunnable, carrying the requested newStatus so that runnable can
 * apply it locally.
 */
package com.example.kingnew.myadapter;

import android.content.Context;

import com.example.torravel.network.apiInterface.RequestListenerWithCheck;

class ToggleStatusCallback extends RequestListenerWithCheck {

  final ToggleStatusListener toggleListener;
  final int newStatus;

  ToggleStatusCallback(ToggleStatusListener toggleListener, Context context, int newStatus) {
    super(context);
    this.toggleListener = toggleListener;
    this.newStatus = newStatus;
  }

  @Override public void onCheckedSuccess(String json) {
    toggleListener.viewHolder.swipeMenu.closeMenu(new ToggleStatusRunnable(this));
  }
}
