package com.example.kingnew.view;

import com.example.torravel.javabean.UserSalesInfoBean;

import java.util.List;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of BusinessReportPresenter: sales and profit by staff member.
 */
public interface BisnessReportView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * sale and profit are passed as text, not numbers, alongside the per-user rows.
     */
    void showReport(List<UserSalesInfoBean> users, String sale, String profit);

    void showError(String message);
}
