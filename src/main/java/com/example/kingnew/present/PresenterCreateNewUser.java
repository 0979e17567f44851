/*
 * Presenter for CreateUserView that covers sign-up. It requests SMS or voice verification codes by
 * type and phone, checks a code, and creates the account. It also handles SMS-code login and
 * logout.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.CreateUserView;

public interface PresenterCreateNewUser extends Presenter<CreateUserView> {
    void onSmsCodeLogin(String phone, String smsCode);
    void onLogout(long userId, String platform, String storeId);
    void onRequestCreate(String psd, String verifyCode, String userName,String referralCode);
    void onRequestVoiceVerifyCode(int type,String phone);
    void onCheckVerifyCode(String phone,String smsCode);
    void onRequestVerifyCode(int type,String phone);
}
