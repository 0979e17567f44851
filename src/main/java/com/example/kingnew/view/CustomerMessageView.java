package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of CustomerMessagePresenter: one customer's details and status.
 */
public interface CustomerMessageView extends BaseView {
    void onGetCustomerMessageSuccess(String json);

    void onModifyStatusSuccess();

    /**
     * One failure callback serves both the details request and the status change.
     */
    void onRequestFailed(String message);
}
