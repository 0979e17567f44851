/*
 * Presenter for MainView that groups main-screen actions. Sharing and marking messages read need
 * an Android Context from the caller, and messages are marked read in bulk by a list of ids.
 */
package com.example.kingnew.present;

import android.content.Context;

import com.example.kingnew.view.MainView;

import java.util.List;

public interface PresenterMain extends Presenter<MainView> {
    void onShowShare(Context context);
    void onGetSMSQuantity();

    void onMarkMsgRead(Context context, List<Long> ids);

    void onSendTimerLog();

    void onGetVipStatus();
    void onCreateNewStore(String  mShopName);
}
