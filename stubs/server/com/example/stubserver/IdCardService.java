// Stand-in for the app's server (stubs/server): a store's ID-card check credits.
package com.example.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * REST "idcardscan/...": the checks a store has left (unusedTimes) and buying more from the
 * store's wallet. Buying is billing: it is paid only from a wallet balance that a test has set
 * (StubServer.setWalletBalance); otherwise the order is refused and no credit is added.
 */
public final class IdCardService extends ServiceFamily {

    static final double PRICE_PER_CHECK = 0.1;
    static final double VIP_GIVE_PERCENT = 0.1;

    /** Checks left, by store id; absent means none. */
    public final Map<Long, Integer> credits = new LinkedHashMap<>();

    public IdCardService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // CustomerListActivity / CustomerAddActivity.onIdentifySuccess: data is the count left
        routes.rest("idcardscan/unusedTimes", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            Integer left = credits.get(req.lng("storeId", 0));
            return Json.ok(left == null ? 0 : left);
        });
        // IdentifyChargeActivity.loadVipInfo → ScanOrderBean: the price of one check, and the share
        // a VIP store gets on top
        routes.rest("idcardscan/getIdCardScanOrderParams", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            return Json.ok(Json.obj("pricePreTime", PRICE_PER_CHECK, "vipGivePercent", VIP_GIVE_PERCENT));
        });
        // IdentifyChargeActivity: totalPrice for quantity checks, paid from the wallet
        routes.rest("idcardscan/addIdCardScanOrderByWallet", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            long storeId = req.lng("storeId", 0);
            int quantity = req.integer("quantity", 0);
            double price = req.dbl("totalPrice", 0);
            if (data.store(storeId) == null) {
                return Json.fail(404, "店铺不存在");
            }
            if (quantity <= 0 || Math.abs(price - quantity * PRICE_PER_CHECK) > 0.001) {
                return Json.fail(400, "购买数量有误");
            }
            Double balance = data.walletBalances.get(storeId);
            if (balance == null || balance < price) {
                return Json.fail(402, "钱包余额不足");
            }
            data.walletBalances.put(storeId, balance - price);
            Integer left = credits.get(storeId);
            credits.put(storeId, (left == null ? 0 : left) + quantity);
            return Json.ok(Json.obj("orderId", data.nextId(), "totalPrice", price, "quantity", quantity,
                    "balance", balance - price));
        });
    }
}
