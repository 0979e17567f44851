package com.example.kingnew.view;

import me.torravel.dian.OffLineGoodsOutOrder;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of GoodsOutOrderPresenterImpl: saving a sale online or offline.
 */
public interface GoodsoutorderView extends BaseView {
    void onOrderSaved(long orderId);

    /**
     * The order is typed Object, so a receiver has to check its type before using it.
     */
    void onOrderSaveFailed(Object order, String message);

    void onOrderSavedOffline(OffLineGoodsOutOrder order);

    void showError(String message);
}
