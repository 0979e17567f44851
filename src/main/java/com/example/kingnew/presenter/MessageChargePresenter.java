/*
 * Sells SMS and ID-scan credits and pays the web page's activity orders through WeChat. Each
 * purchase posts an order to the server, stores the prepay id and trade number it returns, and
 * hands WeChat the signed pay request. The outcome is then fetched through onCallBackWxPay or
 * onActivityPayCallBack, which query the server with those stored ids. Only one order is tracked
 * at a time, so a query always concerns the latest order placed. The WeChat API is created and
 * registered in the constructor, before any install check or payment.
 */
package com.example.kingnew.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.WeixinUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.MessageChargeBean;
import com.example.torravel.javabean.WeiXinPayInfoBean;
import com.example.torravel.model.Constants;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterMessageCharge;
import com.example.kingnew.view.MessageChargeView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for buying SMS and ID-scan credits, and for the activity orders that a web page pays:
 * the server places the order and returns WeChat's pay parameters, WeChat pays, and the server is
 * then asked for the outcome.
 */
public class MessageChargePresenter implements PresenterMessageCharge {

    private MessageChargeView view;
    private Context context;
    /**
     * Created once per presenter; the install and version checks and every pay request use this
     * same instance.
     */
    private IWXAPI wxApi;
    /** Ids of the last order placed, sent back when asking for its payment outcome. */
    private String prepayId = "";
    /**
     * Paired with prepayId. Both are cleared when any order starts and set only in sendPayRequest,
     * so a query after a failed placement sends empty ids rather than an older order's.
     */
    private String outTradeNo = "";

    public MessageChargePresenter(Context context) {
        this.context = context;
        // The same flag picks the app id for both createWXAPI and registerApp.
        if (Constants.APP_IS_DIAN)
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_DIAN_WECHAT_APP_ID");
        else
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        // Registration uses the same id chosen for createWXAPI, picked by the same flag.
        if (Constants.APP_IS_DIAN)
            wxApi.registerApp("YOUR_DIAN_WECHAT_APP_ID");
        else
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public boolean isWeixinInstalled() {
        return WeixinUtils.isWeixinInstalled(wxApi);
    }

    @Override
    public boolean isWeixinSupport() {
        return WeixinUtils.isWeixinVersionSupported(wxApi);
    }

    /**
     * The SMS packages on sale, smallest first; the first one starts selected.
     */
    @Override
    public ArrayList<MessageChargeBean> getChargeItemData() {
        // A new list is built on every call, so changes the view makes to it never carry over to
        // later calls.
        ArrayList<MessageChargeBean> items = new ArrayList<>();
        items.add(new MessageChargeBean(30.0, 500, true, ""));
        items.add(new MessageChargeBean(55.0, 1000, false, ""));
        items.add(new MessageChargeBean(150.0, 3000, false, ""));
        items.add(new MessageChargeBean(240.0, 5000, false, ""));
        return items;
    }

    @Override
    public void onAddSmsOrder(int itemCount, double totalFee) {
        // SMS and ID-scan purchases share addOrder and differ only in the server method named.
        addOrder("add-sms-order", itemCount, totalFee);
    }

    @Override
    public void onAddIdentifyOrder(int itemCount, double totalFee) {
        addOrder("add-identify-order", itemCount, totalFee);
    }

    private void addOrder(String method, int itemCount, double totalFee) {
        // Cleared before the request so that a failed placement leaves no stale ids for
        // queryPayResult.
        prepayId = "";
        outTradeNo = "";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("groupId", AppState.groupId);
        params.put("accountNumber", AppState.phoneNumber);
        params.put("storeId", AppState.storeId);
        params.put("amount", totalFee);
        params.put("quantity", itemCount);
        // serviceContext is always sent as an empty JSON object.
        params.put("serviceContext", "{}");
        ApiClient.requestDefault("smsorder", method, params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String from) {
                // onRequestFinished comes first in both callbacks, with the raw error or response
                // text, so the view can end its loading state before any error is shown.
                view.onRequestFinished(from);
                view.onChargeError(ToastUtil.getErrorMessageOrDefault(from, context, "支付失败"));
            }

            @Override
            public void onSuccess(String result) {
                view.onRequestFinished(result);
                try {
                    ApiException.checkResponse(result, context);
                    JSONObject jsonObject = new JSONObject(result);
                    // weiXinPayInfo is JSON text nested inside the response; if it is missing,
                    // getString throws and the general catch reports a payment failure.
                    sendPayRequest(JsonUtils.fromJson(jsonObject.getString("weiXinPayInfo"), WeiXinPayInfoBean.class));
                } catch (ApiException e) {
                    view.onChargeError(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onChargeError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "支付失败"));
                }
            }
        });
    }

    /**
     * Hands the order to WeChat; the outcome arrives later through onCallBackWxPay or
     * onActivityPayCallBack.
     */
    private void sendPayRequest(WeiXinPayInfoBean infoBean) {
        // The ids are stored before sendReq, so the later outcome query refers to this order.
        prepayId = infoBean.getPrepay_id();
        outTradeNo = infoBean.getOut_trade_no();
        PayReq request = new PayReq();
        request.appId = infoBean.getAppid();
        request.partnerId = infoBean.getPartnerid();
        request.prepayId = prepayId;
        request.nonceStr = infoBean.getNonceStr();
        request.timeStamp = infoBean.getTimeStamp();
        request.packageValue = infoBean.getPackageValue();
        request.sign = infoBean.getSign();
        request.extData = "app data";
        wxApi.sendReq(request);
    }

    /**
     * The web page's order: its fields are sent as they are, and the order id the server gives
     * back goes to the view before WeChat is opened.
     */
    @Override
    public void onActivityOrderPay(String orderJson) {
        prepayId = "";
        outTradeNo = "";
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            JSONObject order = new JSONObject(orderJson);
            Iterator<String> keys = order.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every top-level field of the page's order is copied as it is; nested objects
                // stay JSON values.
                params.put(key, order.get(key));
            }
        } catch (Exception e) {
            view.showError("订单信息有误");
            return;
        }
        // Added after the copy, so the app's groupId and storeId replace any fields of the same
        // name from the page.
        params.put("groupId", AppState.groupId);
        params.put("storeId", AppState.storeId);
        ApiClient.requestDefault("smsorder", "add-activity-order", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String from) {
                view.showError(ToastUtil.getErrorMessageOrDefault(from, context, "支付失败"));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    ApiException.checkResponse(result, context);
                    JSONObject jsonObject = new JSONObject(result);
                    // The view gets the order id before WeChat opens and passes it back later to
                    // onActivityPayCallBack.
                    view.setOrderId(jsonObject.getString("orderId"));
                    sendPayRequest(JsonUtils.fromJson(jsonObject.getString("weiXinPayInfo"), WeiXinPayInfoBean.class));
                } catch (ApiException e) {
                    view.showError(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "支付失败"));
                }
            }
        });
    }

    /**
     * Asks the server for the payment outcome of the web page's order and passes its code to the
     * page.
     */
    @Override
    public void onActivityPayCallBack(final String orderId) {
        queryPayResult(new PayResultListener() {
            @Override
            public void onResult(String code, String message) {
                // The page receives the order id and the server's code; the message is not passed
                // on.
                view.callJsPayResult(orderId, code);
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }
        });
    }

    @Override
    public void onCallBackWxPay() {
        queryPayResult(new PayResultListener() {
            @Override
            public void onResult(String code, String message) {
                // In-app purchases get both the server's code and its message.
                view.onPayResult(code, message);
            }

            @Override
            public void onFailure(String message) {
                view.onPayFailure(message);
            }
        });
    }

    /**
     * Lets both outcome paths share one server query while routing its result to different view
     * methods.
     */
    private interface PayResultListener {
        void onResult(String code, String message);

        void onFailure(String message);
    }

    private void queryPayResult(final PayResultListener listener) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", AppState.storeId);
        // These are the ids from the last sendPayRequest, or empty if the last order was never
        // placed.
        params.put("prepayId", prepayId);
        params.put("outTradeNo", outTradeNo);
        ApiClient.requestDefault("smsorderpay", "call-back-wx-pay", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String from) {
                listener.onFailure(ToastUtil.getErrorMessageOrDefault(from, context, "支付失败"));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // An empty body counts as a failure, reported with the default payment-failed
                    // text.
                    if (TextUtils.isEmpty(result)) {
                        throw new Exception();
                    }
                    ApiException.checkResponse(result, context);
                    JSONObject jsonObject = new JSONObject(result);
                    // A response without code or msg throws a JSONException, which the general
                    // catch reports as a failure.
                    listener.onResult(jsonObject.getString("code"), jsonObject.getString("msg"));
                } catch (ApiException e) {
                    listener.onFailure(e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailure(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "支付失败"));
                }
            }
        });
    }

    @Override
    public void setView(MessageChargeView view) {
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
