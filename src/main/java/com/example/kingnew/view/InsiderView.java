package com.example.kingnew.view;

import com.example.torravel.javabean.StoreMemberBean;

import java.util.List;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of InsiderPresenter: the store's staff list.
 */
public interface InsiderView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * The whole staff list comes in one callback, and there is no error callback here.
     */
    void showStoreMembers(List<StoreMemberBean> storeMembers);
}
