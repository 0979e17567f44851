package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of SplashPresenterImpl: the app version check.
 */
public interface SplashView extends BaseView {
    /**
     * Only signals that the version has loaded; the version itself is not passed.
     */
    void onVersionLoaded();

    void showError(String message);
}
