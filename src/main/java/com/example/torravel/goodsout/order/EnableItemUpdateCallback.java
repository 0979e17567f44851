/*
 * Handles the server reply to enabling a goods item. On failure it shows a toast. On success it
 * saves the updated bean locally and opens it for editing through the fragment held by the dialog
 * listener.
 */
package com.example.torravel.goodsout.order;

import com.example.torravel.common.ToastUtil;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

class EnableItemUpdateCallback implements CommonOkhttpReqListener {

    final EnableItemDialogListener dialogListener;

    EnableItemUpdateCallback(EnableItemDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onError(String message) {
        ToastUtil.showToast(dialogListener.fragment.context,
                ToastUtil.getErrorMessage(message, dialogListener.fragment.context));
    }

    @Override
    public void onSuccess(String message) {
        LocalDataManager manager = LocalDataManager.getInstance(dialogListener.fragment.context);
        // The bean already carries status "1" from the dialog listener, so this stores it as
        // enabled.
        manager.updateGoodsItem(dialogListener.bean);
        dialogListener.fragment.showEmptyState(false);
        // The position is the bean's index in the adapter's current items, or -1 when the list no
        // longer holds it.
        dialogListener.fragment.selectGoodsItem(
                dialogListener.bean,
                dialogListener.fragment.goodsItemAdapter.getItems().indexOf(dialogListener.bean));
    }
}
