/*
 * Receives the confirmation dialog's buttons: OK sends the status update for the package, and
 * Cancel does nothing, so the row stays as it is.
 */
package com.example.kingnew.myadapter;

import com.example.torravel.api2.ApiService;
import com.example.torravel.util.dialog.CommonDialog;

class DeleteConfirmListener implements CommonDialog.CommonDialogListener {

  final DeleteClickListener clickListener;

  DeleteConfirmListener(DeleteClickListener clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * The dialog's requestCode and position are not used; the package and context come from the
   * click listener that opened the dialog.
   */
  @Override
  public void commonDialogBtnOkListener(int requestCode, int position) {
    // status 0 removes the package
    ApiService.goodsItemApi.updateGoodsPackageStatus(clickListener.bean.getPackageId(), 0, new DeleteCallback(this, clickListener.adapter.context));
  }

  @Override
  public void commonDialogBtnCancelListener(int requestCode, int position) {
  }
}
