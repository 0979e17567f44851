/*
 * Declares how a loaded list of SMS credit purchase records, a load error, or a short toast text
 * reaches the history screen.
 */
package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;
import com.example.torravel.javabean.MesChargeHistoryBean;

import java.util.ArrayList;

/**
 * Callbacks of MesChargeHistoryPresenter: pages of SMS credit purchases.
 */
public interface MesChargeHistoryView extends BaseView {
    void onHistoryLoaded(ArrayList<MesChargeHistoryBean> list);

    void onLoadError(String message);

    void showToast(String message);
}
