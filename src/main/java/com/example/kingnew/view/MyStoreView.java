package com.example.kingnew.view;

import com.example.torravel.javabean.UserLoginBean;

import java.util.List;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of MyStorePresenter: the user's stores and their status.
 */
public interface MyStoreView extends BaseView {
    void showLoading();

    void hideLoading();

    void showShops(List<UserLoginBean.StoresBean> stores);

    /**
     * Only signals the update; the stores are not passed again here.
     */
    void onStatusUpdated();

    void showError(String message);

    void showToast(String message);
}
