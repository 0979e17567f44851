/*
 * Presenter for ResetPasswordView that resets a password using the new password, a verification
 * code and the phone number.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.ResetPasswordView;

public interface PresenterResetPassword extends Presenter<ResetPasswordView> {
    void onResetPassword(String password,String verifyCode,String phone);
}
