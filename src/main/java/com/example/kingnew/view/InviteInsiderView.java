package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of InviteInsiderPresenter: inviting a staff member.
 */
public interface InviteInsiderView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * Only success has a callback; this interface has no failure method.
     */
    void showInviteSuccess();
}
