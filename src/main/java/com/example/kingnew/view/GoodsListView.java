package com.example.kingnew.view;

import com.example.torravel.javabean.ChainCompanyBean;

import java.util.List;

import me.torravel.dian.GoodsItemBean;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of GoodsListPresenterImpl: the goods list, its sync, and the chain head offices.
 */
public interface GoodsListView extends BaseView {
    void showLoading();

    void hideLoading();

    void showGoodsList(List<GoodsItemBean> goodsItems);

    void refreshGoodsList();

    /**
     * The flag says whether to report an error together with the companies given.
     */
    void showChainCompanies(List<ChainCompanyBean> chainCompanies, boolean showError);

    void showError(String message);

    void showToast(String message);
}
