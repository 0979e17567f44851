package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of UserNamePresenter: renaming the user.
 */
public interface SetUserNameView extends BaseView {
    void onUpdateUserNameSuccess();

    /**
     * Failure carries a message; the new name is not passed back.
     */
    void onUpdateUserNameFailed(String message);
}
