/*
 * Declares a success and failure callback for each step of the sign-up flow. Every failure
 * callback carries a message to show. SMS login also passes its smsType on success, and every
 * other success callback takes no arguments.
 */
package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of CreateUserPresenter: verify codes (SMS and voice), SMS login and registration.
 */
public interface CreateUserView extends BaseView {
    void onRequestVerifyCodeSuccess();

    void onRequestVerifyCodeFailed(String message);

    void onVoiceVerifyCodeSuccess();

    void onVoiceVerifyCodeFailed(String message);

    void onCheckVerifyCodeSuccess();

    void onCheckVerifyCodeFailed(String message);

    void onSmsLoginSuccess(String smsType);

    void onSmsLoginFailed(String message);

    void onCreateUserSuccess();

    void onCreateUserFailed(String message);
}
