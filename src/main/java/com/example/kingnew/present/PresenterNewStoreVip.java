/*
 * Presenter for NewStoreVipView that uploads an encoded shop image, through a void method or one
 * returning a String. It also adds a VIP user from a shop name and two image ids.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.NewStoreVipView;

public interface PresenterNewStoreVip extends Presenter<NewStoreVipView> {

    void upDataShopImage(String encodedImage);

    void onAddVipUser(String shopName,String smallImageId,String largerImageId);

    String uploadShopImage(String encodedImage);

}
