/*
 * Confirms re-enabling a disabled goods item. On OK it marks the bean enabled and sends a status
 * update, which EnableItemUpdateCallback then handles.
 */
package com.example.torravel.goodsout.order;

import com.example.torravel.http.ApiClient;
import com.example.torravel.util.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

import me.torravel.dian.GoodsItemBean;

class EnableItemDialogListener implements CommonDialog.CommonDialogListener {

    final GoodsOutItemSelectFragment fragment;
    final GoodsItemBean bean;

    EnableItemDialogListener(GoodsOutItemSelectFragment fragment, GoodsItemBean itemBean) {
        this.fragment = fragment;
        this.bean = itemBean;
    }

    @Override
    public void commonDialogBtnOkListener(int requestCode, int position) {
        Map<String, Object> queryMap = new HashMap<String, Object>();
        // The status is set on the shared bean before the request, so the bean the callback later
        // saves already reads as enabled.
        bean.setStatus("1");
        queryMap.put("status", 1);
        queryMap.put("itemId", bean.getItemId());
        ApiClient.requestDefault("goodsitem", "update-status",
                queryMap, new EnableItemUpdateCallback(this));
    }

    @Override
    public void commonDialogBtnCancelListener(int requestCode, int position) {
    }
}
