/*
 * Declares the sale-returns screen's callbacks: the start and end of loading, the list of returns
 * to display, and an error message.
 */
package com.example.kingnew.view;

import com.example.torravel.javabean.AssistantOrderReturnBean;

import java.util.List;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of AssistantSalesReturnPresenter: a staff member's sale returns.
 */
public interface AssistantSalesReturnView extends BaseView {
    void showLoading();

    void hideLoading();

    void showReturnData(List<AssistantOrderReturnBean> returns);

    void showError(String message);
}
