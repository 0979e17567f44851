/*
 * Drives the VIP purchase screen. It lists fixed price plans; loads the wallet balance, VIP
 * feature tips, VIP end time and audit status; and places VIP orders either from the wallet or
 * through WeChat pay. All requests go through ApiClient.requestDefault and report to a
 * MyStoreVipView supplied by setView, which must be set before any request. A WeChat purchase
 * takes two calls in order: onAddRenewalOrder creates the order, stores prepayId and outTradeNo
 * and opens WeChat; later, onCallBackWxPay sends those stored ids to call-back-wx-pay and passes
 * the returned code and msg to the view. onGetVipInfo and onGetVipStatus also write the server's
 * vipAuditStatus into AppState.vipLevel.
 */
package com.example.kingnew.presenter;

import android.content.Context;

import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.WeixinUtils;
import com.example.torravel.api2.DataManager;
import com.example.torravel.http.ApiClient;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.VipChargeBean;
import com.example.torravel.javabean.VipTipBean;
import com.example.torravel.javabean.WalletAmountBean;
import com.example.torravel.javabean.WeiXinPayInfoBean;
import com.example.torravel.model.Constants;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterMyStoreVip;
import com.example.kingnew.view.MyStoreVipView;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP支付页面的P
 */

public class MyStoreVipPresenter implements PresenterMyStoreVip {

    /**
     * Plan codes stored in each VipChargeBean by getChargeInfoList. They are not contiguous (the
     * lifetime plan is 10, the others 0 to 3), so do not use them as list indexes.
     */
    public static final int TYPE_LIFETIME = 10;
    public static final int TYPE_5_YEARS = 3;
    public static final int TYPE_3_YEARS = 2;
    public static final int TYPE_1_YEAR = 1;
    public static final int TYPE_HALF_YEAR = 0;


    private MyStoreVipView view;


    private final DataManager dataManager;
    /**
     * Created and registered once in the constructor. Used for the install and version checks and
     * to send the PayReq.
     */
    private IWXAPI wxApi;
    /**
     * Set by a successful onAddRenewalOrder response and read by onCallBackWxPay. They are reset
     * to "" when a new order starts.
     */
    private String prepayId;
    private String outTradeNo;
    private Context context;

    @Inject
    public MyStoreVipPresenter(DataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.context = context;
        // The same Constants.APP_IS_DIAN flag chooses the id for both createWXAPI and registerApp,
        // so the two always use the same app id.
        if (Constants.APP_IS_DIAN)
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_DIAN_WECHAT_APP_ID");
        else
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        // 将这个app帐号添加到微信中
        if (Constants.APP_IS_DIAN)
            wxApi.registerApp("YOUR_DIAN_WECHAT_APP_ID");
        else
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void addVipOrderByWallet(double totalPrice, int selection) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("storeId", AppState.storeId);
        params.put("totalPrice", totalPrice);
        params.put("selection", selection);
        ApiClient.requestDefault("smsorder", "add-vip-order-by-wallet", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String from) {
                view.showError(ToastUtil.getErrorMessage(from, context));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    ApiException.checkResponse(result,context);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("errorCode")==200){
                        //成功
                        view.onOrderSuccess();
                    }else {
                        if (jsonObject.optInt("errorCode")==500){
                            view.showError("余额不足");
                        }else {
                            view.showError(ToastUtil.getErrorMessageOrDefault(jsonObject.optString("result"), context, "充值失败"));
                        }

                    }
                } catch (ApiException e){
                    view.showError(e.getMessage());
                } catch (JSONException e) {
                    // A malformed body is routed to this listener's own onError, so it shows
                    // through the same getErrorMessage path as a network error.
                    onError(ToastUtil.defaultErrorMessage);
                }
            }
        });

    }

    @Override
    public List<VipChargeBean> getChargeInfoList() {
        List<VipChargeBean> infoList = new ArrayList<>();
        infoList.add(new VipChargeBean(1999.0, "超级版(一次性买断)", TYPE_LIFETIME));
        infoList.add(new VipChargeBean(599.0, "5年 VIP", TYPE_5_YEARS));
        infoList.add(new VipChargeBean(399.0, "3年 VIP", TYPE_3_YEARS));
        infoList.add(new VipChargeBean(199.0, "1年 VIP", TYPE_1_YEAR));
        infoList.add(new VipChargeBean(129.0, "半年 VIP", TYPE_HALF_YEAR));
        return infoList;
    }

    @Override
    public void getVipTipList() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Sends an empty parameter map and expects the whole response to be a JSON array of
        // VipTipBean. Every failure goes to showVipTipError, with ToastUtil.defaultErrorMessage as
        // the default text.
        ApiClient.requestDefault("appfunction",
                "get-app-function-all",
                params, new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String from) {
                        view.showVipTipError(ToastUtil.getErrorMessageOrDefault(from, context, ToastUtil.defaultErrorMessage));
                    }


                    @Override
                    public void onSuccess(String result) {
                        try {
                            ApiException.checkResponse(result,context);
                            List<VipTipBean> vipTipList = JsonUtils.fromJsonType(
                                    result, new TypeToken<List<VipTipBean>>() {
                                    }.getType());
                            view.showVipTips(vipTipList);
                        } catch (ApiException e) {
                            view.showVipTipError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, ToastUtil.defaultErrorMessage));
                        } catch (Exception e) {
                            view.showVipTipError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, ToastUtil.defaultErrorMessage));
                            e.printStackTrace();
                        }
                    }
                }, false);
    }

    @Override
    public void getWalletInfo() {

        // The outer try only catches exceptions thrown while building or sending the request.
        // Errors inside the callback are handled there, and only ApiException and JSONException
        // are caught in it.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("groupId", AppState.groupId);
            ApiClient.requestDefault("wallet", "get-wallet-amount", params, new CommonOkhttpReqListener() {
                @Override
                public void onError(String from) {
                    view.showWalletError(ToastUtil.getErrorMessage(from, context));
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        ApiException.checkResponse(result,context);
                        WalletAmountBean walletAmount = JsonUtils.fromJson(result, WalletAmountBean.class);
                        view.showWallet(walletAmount);

                    } catch (ApiException e){
                        view.showWalletError(e.getMessage());
                    } catch (JSONException e) {
                        view.showWalletError(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            view.showWalletError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The lifecycle hooks do nothing here; callbacks keep using whichever view was last set.
     */
    @Override
    public void pause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setView(MyStoreVipView view) {
        // Must be called before any request method, because every callback dereferences view.
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public boolean isWeixinInstalled() {
        return WeixinUtils.isWeixinInstalled(wxApi);

    }

    @Override
    public boolean isWeixinSupport() {
        return WeixinUtils.isWeixinVersionSupported(wxApi);
    }

    @Override
    public void onAddRenewalOrder(final int selection, double money) {
        // The ids are cleared before the request, so a failed order leaves them empty rather than
        // holding the previous order's values for onCallBackWxPay.
        prepayId = "";
        outTradeNo = "";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("groupId", AppState.groupId);
        params.put("userId", AppState.userId);
        params.put("storeId", AppState.storeId);
        params.put("selection", selection);
        params.put("totalPrice", money);
        params.put("ServiceContext", "{}");
        ApiClient.requestDefault("smsorder",
                "add-vip-order",
                params, new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String from) {
                        view.showRenewalError(ToastUtil.getErrorMessageOrDefault(from, context, "支付失败"));
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            ApiException.checkResponse(result,context);
                            JSONObject jsonObject = new JSONObject(result);
                            // The order response carries the payment data under weiXinPayInfo,
                            // read as a string and parsed again into WeiXinPayInfoBean. A missing
                            // key throws and ends in showRenewalError.
                            WeiXinPayInfoBean infoBean = JsonUtils.fromJson(jsonObject.getString("weiXinPayInfo"), WeiXinPayInfoBean.class);
                            prepayId = infoBean.getPrepay_id();
                            outTradeNo = infoBean.getOut_trade_no();
                            if (wxApi != null) {
                                PayReq request = new PayReq();
                                // Every PayReq field except extData is copied from the server's
                                // pay info. The request only opens WeChat, and success here means
                                // the request was sent, not that payment finished.
                                request.appId = infoBean.getAppid();
                                request.partnerId = infoBean.getPartnerid();
                                request.prepayId = prepayId;
                                request.nonceStr = infoBean.getNonceStr();
                                request.timeStamp = infoBean.getTimeStamp();
                                request.packageValue = infoBean.getPackageValue();
                                request.sign = infoBean.getSign();
                                request.extData = "app data";
                                // sendReq only opens WeChat; its result is handled by the screen on
                                // UPDATE_WECHAT_PAY_RESULT, not here.
                                wxApi.sendReq(request);
                            } else {
                                view.showRenewalError("请求失败");
                            }
                        }  catch (ApiException e) {
                            view.showRenewalError(e.getMessage());
                        }catch (Exception e) {
                            view.showRenewalError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "支付失败"));
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onCallBackWxPay() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", AppState.storeId);
        params.put("prepayId", prepayId);
        params.put("outTradeNo", outTradeNo);
        ApiClient.requestDefault("smsorderpay",
                "call-back-wx-pay", params, new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String from) {
                        view.showPayError(ToastUtil.getErrorMessageOrDefault(from, context, "支付失败"));
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            ApiException.checkResponse(result,context);
                            JSONObject jsonObject = new JSONObject(result);
                            view.onPayResult(jsonObject.getString("code"), jsonObject.getString("msg"));
                        } catch (ApiException e) {
                            view.showPayError(e.getMessage());
                        } catch (Exception e) {
                            view.showPayError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "支付失败"));
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onGetVipInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", AppState.storeId);
        ApiClient.requestDefault("organization",
                "get-vip-info", params, new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String from) {
                        view.showVipInfoError(ToastUtil.getErrorMessageOrDefault(from, context, "获取失败"));
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            ApiException.checkResponse(result,context);
                            JSONObject jsonObject = new JSONObject(result);
                            // getLong runs before the AppState write. A response without
                            // vipEndTime therefore throws before vipLevel changes, while a
                            // response without vipAuditStatus fails after reading the end time but
                            // before showing it.
                            long vipEndTime = jsonObject.getLong("vipEndTime");
                            AppState.vipLevel=jsonObject.getInt("vipAuditStatus");
                            view.showVipEndTime(vipEndTime);

                        } catch (ApiException e) {
                            view.showVipInfoError(e.getMessage());
                        } catch (Exception e) {
                            view.showVipInfoError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取失败"));
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onGetVipStatus() {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", AppState.storeId);
        ApiClient.requestDefault("organization",
                "get-vip-audit-status", params, new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String from) {
                        view.showVipStatusError(ToastUtil.getErrorMessageOrDefault(from, context, "获取失败"));
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            ApiException.checkResponse(result,context);
                            JSONObject jsonObject = new JSONObject(result);
                            AppState.vipLevel=jsonObject.getInt("vipAuditStatus");
                            view.onVipStatusLoaded();
                        } catch (ApiException e){
                            view.showVipStatusError(e.getMessage());
                        }catch (Exception e) {
                            view.showVipStatusError(ToastUtil.getErrorMessageOrDefault(e.getMessage(), context, "获取失败"));
                            e.printStackTrace();
                        }

                    }
                });
    }


}
