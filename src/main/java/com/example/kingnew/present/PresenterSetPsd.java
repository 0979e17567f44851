package com.example.kingnew.present;

import com.example.kingnew.view.SetPsdView;

/**
 * After login the call takes the SMS code and the password; on sign-up, the password and the
 * referral code.
 */
public interface PresenterSetPsd extends Presenter<SetPsdView> {
    void onSetPsdAfterLogin(String mobileCode, String psd);

    void onSetPsdWhenCreate(String psd, String referralCode);
}
