/*
 * Declares the VIP screen's callbacks, mostly as a result and error pair per request: VIP status,
 * end time as a long, tips, wallet amount, order placement and payment result. Renewal reports
 * only an error. General success and error messages cover the rest.
 */
package com.example.kingnew.view;

import com.example.torravel.javabean.VipTipBean;
import com.example.torravel.javabean.WalletAmountBean;

import java.util.List;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of MyStoreVipPresenter: VIP status, tips, wallet, orders and payment.
 */
public interface MyStoreVipView extends BaseView {
    void onVipStatusLoaded();

    void showVipStatusError(String message);

    void showVipEndTime(long vipEndTime);

    void showVipInfoError(String message);

    void showVipTips(List<VipTipBean> vipTips);

    void showVipTipError(String message);

    void showWallet(WalletAmountBean walletAmount);

    void showWalletError(String message);

    void onOrderSuccess();

    void onPayResult(String code, String message);

    void showPayError(String message);

    void showRenewalError(String message);

    void showSuccess(String message);

    void showError(String message);
}
