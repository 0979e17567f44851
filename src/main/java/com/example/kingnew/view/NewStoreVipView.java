package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of NewStoreVipPresenter: licence image upload and the VIP application.
 */
public interface NewStoreVipView extends BaseView {
    /**
     * The upload gives two image ids, a larger one and a small one.
     */
    void onImageUploaded(String largerImageId, String smallImageId);

    void showUploadError(String message);

    void onVipAdded();

    void showError(String message);
}
