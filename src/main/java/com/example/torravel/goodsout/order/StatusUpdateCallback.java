/*
 * Handles the reply to the status update sent by StatusUpdateDialogListener: an error shows a
 * toast built from the response, and success saves the bean locally, hides the empty state, marks
 * the activity as opened from scan and opens the item editor.
 */
package com.example.torravel.goodsout.order;

import com.example.torravel.common.ToastUtil;
import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

class StatusUpdateCallback implements CommonOkhttpReqListener {
    final StatusUpdateDialogListener listener;

    StatusUpdateCallback(StatusUpdateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String responseMsg) {
        ToastUtil.showToast(listener.activity, ToastUtil.getErrorMessage(responseMsg, listener.activity));
    }

    @Override
    public void onSuccess(String responseObj) {
        LocalDataManager localDataManager = LocalDataManager.getInstance(listener.activity);
        localDataManager.updateGoodsItem(listener.bean);
        listener.activity.showEmptyState(false);
        listener.activity.openedFromScan = true;
        GoodsitemSelectActivity activity = listener.activity;
        // indexOf returns -1 if the bean is not among the adapter's current items, and that value
        // is passed on unchanged.
        activity.openItemEditor(listener.bean, activity.goodsItemAdapter.getItems().indexOf(listener.bean));
    }
}
