package com.example.kingnew.view;

import com.example.torravel.api2.BaseView;

/**
 * Callbacks of MessageChargePresenter: SMS and ID-scan credit orders paid through WeChat, and the
 * activity orders a web page pays through WeChat.
 */
public interface MessageChargeView extends BaseView {
    /** The order could not be placed; the charge button is usable again. */
    void onChargeError(String message);

    /** The order request has come back (the loading indicator goes). */
    void onRequestFinished(String message);

    /** The server's answer on the WeChat payment: its code ("0" paid, "4" not yet confirmed) and message. */
    void onPayResult(String code, String message);

    /** The payment result could not be fetched. */
    void onPayFailure(String message);

    /**
     * Plain notices; failures of ordering and payment have their own callbacks above.
     */
    void showToast(String message);

    /** The activity order a web page asked for has been placed under this id. */
    void setOrderId(String orderId);

    /** The server's answer on an activity order's payment, handed back to the web page. */
    void callJsPayResult(String orderId, String state);

    /**
     * Errors outside the order and payment callbacks above.
     */
    void showError(String message);
}
