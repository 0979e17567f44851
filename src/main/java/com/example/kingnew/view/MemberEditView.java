package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of StoreMemberEditPresenterImpl: saving a staff member.
 */
public interface MemberEditView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * Success carries no data; the saved member is not passed back.
     */
    void onUpdateSuccess();

    void showError(String message);
}
