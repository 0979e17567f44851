package com.example.kingnew.present;

import com.example.kingnew.view.SetPsdView;

/**
 * Both calls take the password twice, as entry and confirmation.
 */
public interface PresenterSetPsd extends Presenter<SetPsdView> {
    void onSetPsdAfterLogin(String psd, String psdConfirm);

    void onSetPsdWhenCreate(String psd, String psdConfirm);
}
