package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of SetPsdPresenter: setting a password.
 */
public interface SetPsdView extends BaseView {
    void onSetPsdSuccess();

    /**
     * Success carries no data; only failure passes a message.
     */
    void onSetPsdFailed(String message);
}
