/*
 * Presenter for CustomerMessageView that loads one customer's data by id and sets a selected flag
 * for that customer.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.CustomerMessageView;

public interface PresenterCustomerMessage extends Presenter<CustomerMessageView> {
    void onGetCustomerMes(String customerId);

    void onModifyStatus(String customerId, boolean selected);

}
