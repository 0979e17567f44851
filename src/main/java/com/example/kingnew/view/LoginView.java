package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of DataPresenter: company look-up and login by password or SMS code.
 */
public interface LoginView extends BaseView {
    void onCompanyLoaded();

    void onLoginSuccess();

    /**
     * Kept apart from showError, so login failures can be shown differently from other errors.
     */
    void showLoginError(String message);

    void showError(String message);
}
