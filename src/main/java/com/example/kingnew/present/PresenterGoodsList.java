package com.example.kingnew.present;

import com.example.kingnew.view.GoodsListView;

/**
 * Presenter for the goods list; the flags mark the first filter and the first pull.
 */
public interface PresenterGoodsList extends Presenter<GoodsListView> {
    void onGetGoodsList(String goodsName,String categoryId,boolean isFirstFilter,boolean isFirstPull);
    void onGetStoreHQInfo(boolean showError);
    void onSyncGoodsItemList();
}
