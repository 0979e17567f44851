/*
 * Declares the customer screen's callbacks. A page result brings its counters and sums along with
 * the rows, while the full list comes alone. Adding a customer and changing a customer's status
 * report either the affected customer or a failure message.
 */
package com.example.kingnew.view;

import com.example.torravel.javabean.CustomerListBean;

import java.util.List;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of CustomerListPresenter: customer pages, the full list, adding and enabling customers.
 */
public interface CustomerListView extends BaseView {
    void onGetCustomerPageSuccess(boolean hasls, long customerCount, double sumYE, double sumQK, List<CustomerListBean> customerList);

    void onGetCustomerAllListSuccess(List<CustomerListBean> customers);

    void onGetCustomerFailed(String message);

    void onAddCustomerSuccess(CustomerListBean customer);

    void onAddCustomerFailed(String message);

    /**
     * Hands back the list position together with the customer and its new status, so the caller
     * can find the row that changed.
     */
    void onModifyStatusSuccess(CustomerListBean customer, int status, int position);

    void onModifyStatusFailed(String message);
}
