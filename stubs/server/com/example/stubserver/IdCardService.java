// Stand-in for the app's server (stubs/server): a store's ID-card check credits.
package com.example.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * REST "idcardscan/...": the checks a store has left (unusedTimes) and buying more from the
 * store's wallet. Buying is billing: it is paid only from a wallet balance that a test has set
 * (StubServer.setWalletBalance); otherwise the order is refused and no credit is added. A real-name
 * check (the server has no register to ask: a well-formed ID number passes) takes one check and keeps
 * the identity on the customer, or answers it for the add screen to save; both the checks and the
 * purchases are listed back.
 */
public final class IdCardService extends ServiceFamily {

    static final double PRICE_PER_CHECK = 0.1;
    static final double VIP_GIVE_PERCENT = 0.1;

    /** Checks left, by store id; absent means none. */
    public final Map<Long, Integer> credits = new LinkedHashMap<>();

    /** The purchases (addHistory) and the checks made (bdIdCardScanHistory), each with its storeId. */
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> checks = new ArrayList<>();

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
            orders.add(Json.obj("storeId", storeId, "createUserName", ServerData.nameOf(restUser(req)), "quantity", quantity,
                    "totalPrice", price, "createTime", ServerData.time(System.currentTimeMillis())));
            return Json.ok(Json.obj("orderId", data.nextId(), "totalPrice", price, "quantity", quantity,
                    "balance", balance - price));
        });
        // IdentifyDialogFragment: a customer's name and ID number checked; code 200 marks the customer verified
        routes.rest("idcardscan/jdwxIdCardScanQuickSaveCustomer", req -> {
            ServerData.User u = restUser(req);
            if (u == null) {
                return restLoginExpired();
            }
            long storeId = req.lng("storeId", 0);
            ServerData.Customer c = data.customers.get(req.lng("customerId", 0));
            String idCardNo = req.str("idCardNo").trim();
            String name = req.str("name").trim();
            if (c == null || c.storeId != storeId) {
                return Json.fail(404, "客户不存在");
            }
            return check(u, storeId, name, idCardNo, c);
        });
        // CustomerAddActivity.startIdentify: a name and ID number checked before the customer is saved;
        // code 200 with data (IdentityInfo) marks the identity verified, and the save sends it along
        routes.rest("idcardscan/jdwxIdCardScan", req -> {
            ServerData.User u = restUser(req);
            return u == null ? restLoginExpired()
                    : check(u, req.lng("storeId", 0), req.str("name").trim(), req.str("idCardNo").trim(), null);
        });
        // CustomerAddActivity.uploadIdentifyImage (the photo as multipart "img1") → GetIdentifyBean: this
        // server reads no photos, so it answers the failure the screen shows (code, message)
        routes.rest("idcardscan/bdIdCardScan", req -> restUser(req) == null ? restLoginExpired()
                : Json.fail(400, "无法识别身份证照片，请输入身份证号认证"));
        // IdentifyHistoryActivity, IdentifyChargeHistoryActivity: a page (pageNo from 1) of the store's
        // checks or purchases, newest first
        routes.rest("idcardscan/bdIdCardScanHistory", req -> restUser(req) == null ? restLoginExpired() : page(checks, req));
        routes.rest("idcardscan/addHistory", req -> restUser(req) == null ? restLoginExpired() : page(orders, req));
    }

    /** One real-name check of the store's: takes a check and keeps it listed; a customer given is marked verified. */
    private Object check(ServerData.User u, long storeId, String name, String idCardNo, ServerData.Customer c) {
        Integer left = credits.get(storeId);
        if (left == null || left <= 0) {
            return Json.fail(402, "实名认证次数已使用完毕，请充值");
        }
        if (name.isEmpty() || !idCardNo.matches("\\d{17}[\\dXx]")) {
            return Json.fail(400, "身份证号和客户姓名不匹配");
        }
        credits.put(storeId, left - 1);
        JsonObject info = Json.obj("name", name, "idCardNo", idCardNo, "birth", idCardNo.substring(6, 10) + "-"
                + idCardNo.substring(10, 12) + "-" + idCardNo.substring(12, 14),
                "gender", (idCardNo.charAt(16) - '0') % 2 == 1 ? "男" : "女", "status", 1);
        if (c != null) {
            c.idCardNo = idCardNo;
            c.identityStatus = 1;
            c.identityInfo = info;
        }
        checks.add(Json.obj("storeId", storeId, "customerName", name, "createUserName", ServerData.nameOf(u),
                "scanTime", ServerData.time(System.currentTimeMillis())));
        return Json.ok(info);
    }

    private static Object page(List<JsonObject> rows, Req req) {
        long storeId = req.lng("storeId", 0);
        int pageNo = Math.max(1, req.integer("pageNo", 1));
        int pageSize = Math.max(1, req.integer("pageSize", 10));
        List<JsonObject> mine = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).get("storeId").getAsLong() == storeId) {
                mine.add(rows.get(i));
            }
        }
        List<JsonObject> content = mine.subList(Math.min(mine.size(), (pageNo - 1) * pageSize),
                Math.min(mine.size(), pageNo * pageSize));
        return Json.ok(Json.obj("pageNo", pageNo, "pageSize", pageSize, "total", mine.size(), "content", content));
    }
}
