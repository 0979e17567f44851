/*
 * Presenter for LoginView that sends login requests, flagged as automatic or not, and requests a
 * company id.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.LoginView;

public interface PresenterUserLogin extends Presenter<LoginView> {
    /* 发送登陆的请求 */
    void onRequestLogin(boolean isAutoLogin);

    /* 请求公司ID */
    void onRequestCompanyID();

}
