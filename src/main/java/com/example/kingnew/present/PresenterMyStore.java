/*
 * Presenter for MyStoreView that requests shops filtered by a status id, creates a store, and
 * updates the status of a single store.
 */
package com.example.kingnew.present;

import com.example.torravel.javabean.UserLoginBean;
import com.example.kingnew.view.MyStoreView;

public interface PresenterMyStore extends Presenter<MyStoreView> {
    //获取店铺信息
    void onRequestShops(int statusId);

    void onCreateStore();

    void updateTheStoreStatus(UserLoginBean.StoresBean item);
}
