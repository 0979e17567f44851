package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of MainPresenter: store creation and the store's VIP status.
 */
public interface MainView extends BaseView {
    void onStoreCreated();

    void showCreateError(String message);

    /**
     * Only signals that the status has loaded; the status itself is not passed.
     */
    void onVipStatusLoaded();

    void showVipStatusError(String message);
}
