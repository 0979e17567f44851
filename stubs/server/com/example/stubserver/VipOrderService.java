// Stand-in for the app's server (stubs/server): services "smsorder" (VIP orders), "smsorderpay",
// "wallet" and "appfunction".
package com.example.stubserver;

import com.google.gson.JsonArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Buying VIP: by the wallet (refused without balance; the wallet is 0 unless a test sets it) or by
 * WeChat Pay (the order is made and stays unpaid: WeChat never confirms it here).
 */
public final class VipOrderService extends ServiceFamily {

    public VipOrderService(ServerData data) {
        super(data);
    }

    /** MyStoreVipPresenter.getChargeInfoList: the price of each plan (selection). */
    static double price(int selection) {
        switch (selection) {
            case 10: return 1999.0;
            case 3: return 599.0;
            case 2: return 399.0;
            case 1: return 199.0;
            case 0: return 129.0;
            default: return -1;
        }
    }

    @Override
    public void register(Routes routes) {
        // MyStoreVipPresenter.getWalletInfo → WalletAmountBean {walletId, walletTotal}
        routes.jsonws("wallet", "get-wallet-amount", req -> {
            ServerData.Store s = storeOf(req);
            if (s == null) {
                return noStore();
            }
            return Json.obj("walletId", s.storeId, "walletTotal", data.balance(s.storeId));
        });
        // MyStoreVipPresenter.addVipOrderByWallet: errorCode 200 paid, 500 balance too low
        routes.jsonws("smsorder", "add-vip-order-by-wallet", req -> {
            ServerData.Store s = storeOf(req);
            if (s == null) {
                return noStore();
            }
            int selection = req.integer("selection", -1);
            double price = price(selection);
            if (price < 0 || Math.abs(price - req.dbl("totalPrice", -1)) > 0.001) {
                return Json.error(16, "金额填写错误");
            }
            double balance = data.balance(s.storeId);
            if (balance < price) {
                return Json.obj("errorCode", 500, "result", "余额不足");
            }
            data.walletBalances.put(s.storeId, balance - price);
            ServerData.PayOrder o = order(req, s, selection, price, "wallet");
            o.paid = true;
            extendVip(s, selection);
            return Json.obj("errorCode", 200, "result", "SUCCESS", "orderId", o.orderId);
        });
        // MyStoreVipPresenter.onAddRenewalOrder: weiXinPayInfo (a JSON text of WeiXinPayInfoBean)
        routes.jsonws("smsorder", "add-vip-order", req -> {
            ServerData.Store s = storeOf(req);
            if (s == null) {
                return noStore();
            }
            int selection = req.integer("selection", -1);
            double price = price(selection);
            if (price < 0 || Math.abs(price - req.dbl("totalPrice", -1)) > 0.001) {
                return Json.error(16, "金额填写错误");
            }
            ServerData.PayOrder o = order(req, s, selection, price, "weixin");
            return Json.obj("orderId", o.orderId, "weiXinPayInfo", weixinPayInfo(o).toString());
        });
        // MyStoreVipPresenter.onCallBackWxPay: code "0" paid, "4" not paid (msg)
        routes.jsonws("smsorderpay", "call-back-wx-pay", req -> {
            for (ServerData.PayOrder o : data.payOrders) {
                if (o.prepayId.equals(req.str("prepayId")) && o.outTradeNo.equals(req.str("outTradeNo"))) {
                    return o.paid ? Json.obj("code", "0", "msg", "支付成功") : Json.obj("code", "4", "msg", "订单未支付");
                }
            }
            return Json.obj("code", "4", "msg", "订单不存在");
        });
        // MyStoreVipPresenter.getVipTipList: a list of VipTipBean {name, description}
        routes.jsonws("appfunction", "get-app-function-all", req -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<String, String> e : data.vipFunctions.entrySet()) {
                a.add(Json.obj("name", e.getKey(), "description", e.getValue()));
            }
            return a;
        });
    }

    private ServerData.Store storeOf(Req req) {
        ServerData.Store s = store(req);
        return s != null ? s : data.storeByGroup(req.lng("groupId", 0));
    }

    ServerData.PayOrder order(Req req, ServerData.Store s, int selection, double price, String payway) {
        ServerData.PayOrder o = new ServerData.PayOrder();
        o.orderId = data.nextId();
        o.kind = "vip";
        o.storeId = s.storeId;
        ServerData.User u = caller(req);
        o.userId = u == null ? 0 : u.userId;
        o.selection = selection;
        o.totalPrice = price;
        o.payway = payway;
        o.createDate = System.currentTimeMillis();
        if ("weixin".equals(payway)) {
            o.prepayId = "wx" + data.randomToken();
            o.outTradeNo = String.valueOf(o.orderId);
        }
        data.payOrders.add(o);
        return o;
    }

    /** WeiXinPayInfoBean: what WeChat's PayReq needs. */
    com.google.gson.JsonObject weixinPayInfo(ServerData.PayOrder o) {
        // The partnerid and sign fields are left empty here, so WeChat Pay would refuse this
        // PayReq. A real server must fill in both for WeChat to accept it.
        return Json.obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "", "prepay_id", o.prepayId,
                "out_trade_no", o.outTradeNo, "nonceStr", data.randomToken(),
                "timeStamp", String.valueOf(o.createDate / 1000), "packageValue", "Sign=WXPay", "sign", "");
    }

    /** A paid plan: open from today (or from the current end), for its length. */
    static void extendVip(ServerData.Store s, int selection) {
        Calendar c = Calendar.getInstance();
        long end = endMillis(s);
        if (end > c.getTimeInMillis()) {
            c.setTimeInMillis(end);
        } else {
            s.vipStartDate = ServerData.day(c.getTimeInMillis());
        }
        switch (selection) {
            case 10: c.add(Calendar.YEAR, 100); break;
            case 3: c.add(Calendar.YEAR, 5); break;
            case 2: c.add(Calendar.YEAR, 3); break;
            case 1: c.add(Calendar.YEAR, 1); break;
            default: c.add(Calendar.MONTH, 6); break;
        }
        s.vipEndDate = ServerData.day(c.getTimeInMillis());
        s.vipAuditStatus = 2;
        s.vipId = Math.max(1, s.vipId);
    }

    /** The VIP end day in millis (0 when none). */
    static long endMillis(ServerData.Store s) {
        if (s.vipEndDate == null || s.vipEndDate.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(s.vipEndDate).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
