package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of AssistantInfoPresenter: removing a staff member from the store.
 */
public interface AssistantInfoView extends BaseView {
    void showLoading();

    /**
     * Ends the indicator started by showLoading.
     */
    void dismissProgress();

    void showToast(String message);

    void finishView();
}
