package com.example.kingnew.present;

import com.example.kingnew.view.GoodsListView;

/**
 * Presenter for the goods list; showAll also lists disabled goods and isShow shows the spinner.
 */
public interface PresenterGoodsList extends Presenter<GoodsListView> {
    void onGetGoodsList(String search,String category,boolean showAll,boolean isShow);
    void onGetStoreHQInfo(boolean showError);
    void onSyncGoodsItemList();
}
