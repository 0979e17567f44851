package com.example.kingnew.present;

import com.example.kingnew.view.NewStoreVipView;

/**
 * Creates a VIP user with a shop image.
 */
public interface PresenterNewStoreVip extends Presenter<NewStoreVipView> {

    void upDataShopImage(String path);

    void onAddVipUser(String mShopName,String mUsername,String userPassword);

    /**
     * Returns a String result for the uploaded image path.
     */
    String uploadShopImage(String imagePath);

}
