/*
 * Declares the goods-picker screen's callbacks, one for each way of listing goods. Results arrive
 * as GoodsItemBean lists, except the category tree, which arrives as a raw JSON string. The
 * all-items and category-items results have no failure callback, and the sync reports only
 * failure.
 */
package com.example.kingnew.view;

import java.util.List;

import me.torravel.dian.GoodsItemBean;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of GoodsItemSelectPresenter: goods by page, category, supplier, and the goods sync.
 */
public interface GoodsItemSelectView extends BaseView {
    void onGetAllItemSuccess(List<GoodsItemBean> goodsItems);

    void onGetItemsByPageSuccess(List<GoodsItemBean> goodsItems);

    void onGetItemsByPageFailed(String message);

    void onGetCategorySuccess(String json);

    void onGetCategoryFailed(String message);

    void onGetCategoryItemsSuccess(List<GoodsItemBean> goodsItems);

    void onGetSupplierItemsSuccess(List<GoodsItemBean> goodsItems);

    void onGetSupplierItemsFailed(String message);

    void onSynchronizeFailed(String message);
}
