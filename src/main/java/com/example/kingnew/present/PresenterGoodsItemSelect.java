/*
 * Presenter for GoodsItemSelectView that loads goods items in several ways: by keyword, page,
 * second-level category, supplier or group category. It also loads all categories. Full goods
 * synchronization returns nothing; its result goes to a caller-supplied OnSynchronizeListener.
 */
package com.example.kingnew.present;

import com.example.torravel.javabean.SecondCategories;
import com.example.kingnew.view.GoodsItemSelectView;

import java.util.List;

import me.torravel.dian.GoodsItemBean;

public interface PresenterGoodsItemSelect extends Presenter<GoodsItemSelectView> {

    void onLoadDataBySecondCategories(String search,SecondCategories secondCategories);

    /**
     * The flag is passed to LocalDataManager.getGoodsItems as allStatus.
     */
    void onGetAllItem(String keyword,boolean allStatus);
    /**
     * Unlike the overload above, this one takes only a name and no status flag.
     */
    void onGetAllItem(String searchName);
    void onGetAllItemByPage(int start,int pageSize);

    /**
     * Callback for onSynchronizeAllGoods; it receives the list of goods items once synchronization
     * is done.
     */
    interface OnSynchronizeListener {
        void onSynchronized(List<GoodsItemBean> databaseItems);
    }

    void onSynchronizeAllGoods(OnSynchronizeListener listener);

    void onGetAllCategory();
    void onGetAllItemBySupplierId(String supplierId,String searchName);
    void onGetItemsByGroupCategory(String categoryDescription,String goodsNameKeywords);

}
