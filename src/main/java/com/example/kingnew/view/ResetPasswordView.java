package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of ResetPasswordPresenter: resetting a forgotten password.
 */
public interface ResetPasswordView extends BaseView {
    void onResetPasswordSuccess();

    /**
     * Failure carries the message to show; success carries nothing.
     */
    void onResetPasswordFailed(String message);
}
