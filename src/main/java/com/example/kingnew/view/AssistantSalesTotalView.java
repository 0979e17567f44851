package com.example.kingnew.view;

import com.example.torravel.javabean.AssistantGoodsOutInfoBean;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of AssistantSalesTotalPresenter: a staff member's sales totals.
 */
public interface AssistantSalesTotalView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * The totals arrive as a single bean rather than a list.
     */
    void showSalesData(AssistantGoodsOutInfoBean salesData);

    void showError(String message);
}
