/*
 * Dialog listener for enabling a goods item. Pressing OK sets the item's status to "1" and sends a
 * goodsitem update-status request with status 1 and the item id. StatusUpdateCallback, built on
 * this listener, handles the reply. Pressing Cancel does nothing.
 */
package com.example.kingnew.packagingrecycle.recyle;

import java.util.HashMap;
import java.util.Map;

import com.example.torravel.http.ApiClient;
import com.example.torravel.util.dialog.CommonDialog;

import me.torravel.dian.GoodsItemBean;

class StatusUpdateDialogListener implements CommonDialog.CommonDialogListener {

    /**
     * Both fields are package-private because StatusUpdateCallback reads them directly.
     */
    final GoodsSelectRecycleActivity activity;
    final GoodsItemBean bean;

    StatusUpdateDialogListener(GoodsSelectRecycleActivity activity, GoodsItemBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        Map<String, Object> params = new HashMap<>();
        // The bean's status is changed before the request is sent, so it keeps "1" whichever way
        // the request ends. On success this changed bean is saved locally.
        bean.setStatus("1");
        params.put("status", 1);
        params.put("itemId", bean.getItemId());
        ApiClient.requestDefault("goodsitem",
                "update-status", params, new StatusUpdateCallback(this));
    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {
    }
}
