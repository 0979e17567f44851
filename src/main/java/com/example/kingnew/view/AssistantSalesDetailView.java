package com.example.kingnew.view;

import com.example.torravel.javabean.SalesDetailBean;

import java.util.List;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of AssistantSalesDetailPresenter: a staff member's sales and one sale's lines.
 */
public interface AssistantSalesDetailView extends BaseView {
    void showLoading();

    void hideLoading();

    void showSalesDetails(List<SalesDetailBean> details);

    /**
     * One sale's lines arrive as raw JSON text, while the list above arrives as beans.
     */
    void showItemDetail(String json);

    void showError(String message);
}
