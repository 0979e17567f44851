/*
 * Handles the buttons of the disable confirmation dialog opened by EnableToggleClickListener.
 * Cancel only closes that row's swipe menu; OK sends the status toggle through the owning adapter
 * and then closes it.
 */
package com.example.kingnew.myadapter;

import com.example.torravel.util.dialog.CommonDialog;

class ConfirmDialogListener implements CommonDialog.CommonDialogListener {
    final EnableToggleClickListener owner;

    ConfirmDialogListener(EnableToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {
        owner.holder.swipeMenuLayout.closeMenu();
    }

    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        owner.adapter.toggleStatus(owner.bean, owner.position);
        owner.holder.swipeMenuLayout.closeMenu();
    }
}
