// Stand-in for the app's server (stubs/server): service "fundsaccountstream", taking a payment by
// scanning the customer's pay code (t/other/capital/ScanReceiptCompleteActivity, payment type 4).
package com.example.stubserver;

import com.google.gson.JsonObject;

/**
 * A scan payment is a payment service: it needs the store's collection account open (never here
 * unless a test sets it), and then it waits for the payer (dealStatus 2) — nothing here pays it.
 */
public final class ScanPaymentService extends ServiceFamily {

    public ScanPaymentService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // ScanReceiptCompleteActivity.submitOrder: code 200, dealStatus, data.sn (or error_message)
        routes.jsonws("fundsaccountstream", "he-ma-yun-pay-v400", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            return take(data, s, caller(req), req.dbl("amount", 0), req.str("qrCode", ""));
        });
        // ScanReceiptCompleteActivity: the state of a payment by its sn
        routes.jsonws("fundsaccountstream", "la-ka-la-query", req -> {
            String sn = req.str("sn", "");
            for (FinanceData.ScanPayment p : data.finance.scanPayments) {
                if (p.sn.equals(sn) && p.groupId == req.lng("groupId", 0)) {
                    if (p.dealStatus == 1) { // paid: a stream of the account, its detail by streamId
                        return Json.obj("code", 200, "dealStatus", 1, "streamId", p.streamId, "data",
                                Json.obj("sn", p.sn, "trade_no", p.sn, "finish_time", String.valueOf(p.createTime)));
                    }
                    return Json.obj("code", 200, "dealStatus", p.dealStatus, "data", Json.obj("sn", p.sn));
                }
            }
            return Json.obj("code", 600, "message", "收款记录不存在");
        });
    }

    /**
     * Takes a payment of the amount from the payer's code for the store (a sale paid by scan,
     * GoodsOutOrderService, takes it too): refused (dealStatus 3, error_message), or kept on the
     * funds account waiting for the payer (dealStatus 2, data.sn).
     */
    static JsonObject take(ServerData data, ServerData.Store s, ServerData.User taker, double amount, String qrCode) {
        if (s.fundsApplyStatus != 1) {
            return Json.obj("code", 200, "dealStatus", 3, "error_code", "", "error_message", "未开通收款账户");
        }
        if (amount <= 0 || qrCode.isEmpty()) {
            return Json.obj("code", 200, "dealStatus", 3, "error_code", "", "error_message", "收款金额或付款码有误");
        }
        FinanceData.ScanPayment p = new FinanceData.ScanPayment();
        p.sn = "SN" + data.nextId();
        p.streamId = data.nextId();
        p.userId = taker == null ? 0 : taker.userId;
        p.storeId = s.storeId;
        p.groupId = s.groupId;
        p.amount = amount;
        p.qrCode = qrCode;
        p.createTime = System.currentTimeMillis();
        data.finance.scanPayments.add(p);
        s.lastScanPayTime = p.createTime;
        return Json.obj("code", 200, "dealStatus", p.dealStatus, "data", Json.obj("sn", p.sn));
    }
}
