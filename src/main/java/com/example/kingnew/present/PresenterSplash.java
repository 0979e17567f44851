/*
 * Presenter for SplashView whose only extra operation checks the app version.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.SplashView;

public interface PresenterSplash extends Presenter<SplashView> {
    /*检查app 更新 */
    void onGetAppversion();
}
