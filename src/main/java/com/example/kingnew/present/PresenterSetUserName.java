/*
 * Presenter for SetUserNameView whose one extra operation updates the user's name.
 */
package com.example.kingnew.present;

import com.example.kingnew.view.SetUserNameView;

public interface PresenterSetUserName extends Presenter<SetUserNameView>{
    /**
     * 更新用户userName
     */
    void updateUserName(String userName);
}
