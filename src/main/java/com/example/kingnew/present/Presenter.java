/*
 * Generic presenter contract: it binds one BaseView subtype through setView and mirrors the
 * screen's lifecycle callbacks.
 */
package com.example.kingnew.present;

import com.example.torravel.api2.BaseView;

public interface  Presenter<T extends BaseView> {
    void setView(T mView);
    void onCreate();
    void onDestroy();
    void pause();
    void resume();

}
