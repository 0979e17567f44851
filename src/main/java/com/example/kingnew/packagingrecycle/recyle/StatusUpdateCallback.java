/*
 * Handles the reply to the update-status request sent by StatusUpdateDialogListener. The activity
 * and goods item come from that listener. An error shows a toast with the server message. Success
 * saves the changed item locally, hides the empty view, marks the search for reset and opens the
 * item's detail at its position in the adapter.
 */
package com.example.kingnew.packagingrecycle.recyle;

import com.example.torravel.localdb.LocalDataManager;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.common.ToastUtil;

class StatusUpdateCallback implements CommonOkhttpReqListener {

    private final StatusUpdateDialogListener listener;

    StatusUpdateCallback(StatusUpdateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.showToast(listener.activity,
                ToastUtil.getErrorMessage(errorMsg, listener.activity));
    }

    @Override
    public void onSuccess(String str) {
        LocalDataManager.getInstance(listener.activity).updateGoodsItem(listener.bean);
        listener.activity.showEmptyView(false);
        // This flag is set before the detail screen opens, so the activity can see it when the
        // result comes back.
        listener.activity.resetSearchOnResult = true;
        // The position comes from the adapter's current list. List.indexOf gives -1 if the bean is
        // no longer in it.
        GoodsSelectRecycleActivity.openSetByDetail(listener.activity, listener.bean,
                listener.activity.goodsAdapter.getGoodsItems().indexOf(listener.bean));
    }
}
