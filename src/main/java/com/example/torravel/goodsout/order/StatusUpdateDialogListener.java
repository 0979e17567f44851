/*
 * Acts on the dialog that sets a goods item's status to 1: OK sends update-status with status 1
 * and the item ID and hands the reply to StatusUpdateCallback, while cancel does nothing.
 */
package com.example.torravel.goodsout.order;

import com.example.torravel.http.ApiClient;
import com.example.torravel.util.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

import me.torravel.dian.GoodsItemBean;

class StatusUpdateDialogListener implements CommonDialog.CommonDialogListener {
    final GoodsitemSelectActivity activity;
    final GoodsItemBean bean;

    StatusUpdateDialogListener(GoodsitemSelectActivity activity, GoodsItemBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        Map<String, Object> paramMap = new HashMap<>();

        // The bean is updated before the request is sent, so the callback saves it with status "1"
        // already set.
        bean.setStatus("1");
        paramMap.put("status", 1);
        paramMap.put("itemId", bean.getItemId());

        ApiClient.requestDefault("goodsitem", "update-status", paramMap, new StatusUpdateCallback(this));
    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {
    }
}
