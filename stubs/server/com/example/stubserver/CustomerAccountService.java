// Stand-in for the app's server (stubs/server): a customer's statement and the collection of debts.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Service "goodsoutaccount": collect a debt (with a discount), refund, initial arrears or balance
 * (CustomerReturnaccountAddActivity); a customer's statement (CustomerGetGroupaccountListActivity);
 * one entry as a receipt and its revoke (CustomerGoodsoutCountActivity). The entries are kept in
 * {@link CustomerLedger}; each moves the customer's account, and a revoke moves it back.
 */
public final class CustomerAccountService extends ServiceFamily {

    public CustomerAccountService(ServerData data) {
        super(data);
    }

    private CustomerLedger ledger() {
        return data.customerLedger;
    }

    @Override
    public void register(Routes routes) {
        // CustomerReturnaccountAddActivity.submitAccount: getString("accountId")
        routes.jsonws("goodsoutaccount", "add-goods-out-account-with-discount", this::collect);
        // ScanReceiptCompleteActivity (payment type 3): a collection paid by the customer's pay code,
        // as a scan-paid sale: the payment (heMaYunAmount) is kept on the funds account, waiting for
        // the payer, and the debt is lowered; heMaYunResult {dealStatus, data.sn} or error_message.
        // SelectReceiptActivity: the same collection paid by the received streams it picked (streamIds)
        routes.jsonws("goodsoutaccount", "add-goods-out-account-v400", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            double amount = req.dbl("heMaYunAmount", 0);
            List<FinanceData.ScanPayment> picked = FundsStreamService.picked(data, s, req);
            if (picked == null) {
                return Json.error(47, "收款单不存在或已关联");
            }
            if (s.fundsApplyStatus != 1 || picked.isEmpty() && (amount <= 0 || req.str("qrCode", "").isEmpty())) {
                return Json.obj("code", 200, "dealStatus", 3, "error_code", "",
                        "error_message", s.fundsApplyStatus != 1 ? "未开通收款账户" : "收款金额或付款码有误");
            }
            Object added = collect(req);
            if (!(added instanceof JsonObject) || !((JsonObject) added).has("accountId")) {
                return added;
            }
            if (!picked.isEmpty()) { // SelectReceiptActivity: the collection paid by received streams
                return FundsStreamService.bind(picked, ((JsonObject) added).get("accountId").getAsLong(), (JsonObject) added);
            }
            FinanceData.ScanPayment p = new FinanceData.ScanPayment();
            p.sn = "SN" + data.nextId();
            p.streamId = data.nextId();
            ServerData.User taker = caller(req);
            p.userId = taker == null ? 0 : taker.userId;
            p.storeId = s.storeId;
            p.groupId = s.groupId;
            p.amount = amount;
            p.qrCode = req.str("qrCode", "");
            p.createTime = System.currentTimeMillis();
            p.boundTo = ((JsonObject) added).get("accountId").getAsLong(); // this collection's own payment
            data.finance.scanPayments.add(p);
            s.lastScanPayTime = p.createTime;
            ((JsonObject) added).add("heMaYunResult", Json.obj("code", 200, "dealStatus", p.dealStatus,
                    "data", Json.obj("sn", p.sn)));
            return added;
        });
        // CustomerGetGroupaccountListActivity.requestAccounts: totalAccount, customerName, orders
        routes.jsonws("goodsoutaccount", "get-order-account-by-customer", req -> {
            ServerData.Customer c = data.customers.get(req.lng("customerId", 0));
            if (c == null) {
                return Json.error(39, "客户/供应商已删除");
            }
            int status = req.integer("status", 1);
            int searchType = req.integer("searchType", 0);
            int clearFlag = req.integer("clearFlag", 0);
            long from = req.lng("startTime", 0);
            long to = req.lng("endTime", 0);
            List<CustomerLedger.Entry> hits = new ArrayList<>();
            for (CustomerLedger.Entry e : ledger().of(c.customerId)) {
                if (status == 1 && e.status != 1) {
                    continue;
                }
                if (searchType == 1 && !(e.orderType == 0 && e.creditAmount > 0)
                        || searchType == 2 && e.orderType != 2) {
                    continue;
                }
                boolean cleared = e.orderType == 0 && clearFlag(e, c) == 1;
                if (e.orderType == 0 && (clearFlag == 1 && !cleared || clearFlag == 2 && cleared)) {
                    continue;
                }
                if (from > 0 && e.accountDate < from || to > 0 && e.accountDate > to) {
                    continue;
                }
                hits.add(e);
            }
            int start = Math.max(0, req.integer("start", 0));
            int size = req.integer("pageSize", 10);
            JsonArray orders = new JsonArray();
            for (int i = start; i < hits.size() && i < start + size; i++) {
                orders.add(rowJson(hits.get(i), c));
            }
            return Json.obj("totalAccount", CustomerService.money(c.account), "customerName", c.name,
                    "orders", orders);
        });
        // CustomerGetGroupaccountListActivity.updateClearFlag: a sale (by orderId) or another entry (by
        // accountId) marked settled (1) or not (0); data.clearFlag is the mark kept
        for (String service : new String[] {"goodsoutorder", "goodsoutaccount"}) {
            routes.jsonws(service, "update-clear-flag", req -> {
                for (CustomerLedger.Entry e : ledger().entries) {
                    if (req.has("orderId") ? e.orderType == 0 && e.orderId == req.lng("orderId", 0)
                            : e.accountId == req.lng("accountId", 0)) {
                        e.clearFlag = req.integer("clearFlag", 0) == 1 ? 1 : 0;
                        return Json.ok(Json.obj("clearFlag", e.clearFlag));
                    }
                }
                return Json.error(44, "单据不存在");
            });
        }
        // CustomerGoodsoutCountActivity.loadAccountDetail → CustomerDetailBean
        routes.jsonws("goodsoutaccount", "get-goods-by-store-account-group", req -> {
            CustomerLedger.Entry e = ledger().byId(req.lng("accountId", 0));
            if (e == null) {
                return Json.error(44, "单据不存在");
            }
            return detailJson(e);
        });
        // CustomerGoodsoutCountActivity.revertAccount: status 0 revokes the entry
        routes.jsonws("goodsoutaccount", "update-goods-out-account-status", req -> {
            CustomerLedger.Entry e = ledger().byId(req.lng("accountId", 0));
            if (e == null) {
                return Json.error(44, "单据不存在");
            }
            int status = req.integer("status", e.status) == 0 ? 0 : 1;
            if (status == 0 && e.status == 1) {
                ServerData.Customer c = data.customers.get(e.customerId);
                if (c != null) {
                    c.account -= e.effect();
                }
            } else if (status == 0) {
                return Json.error(45, "单据已撤销");
            }
            e.status = status;
            return detailJson(e);
        });
    }

    /** A collection, refund or initial amount entered on CustomerReturnaccountAddActivity: {"accountId"}. */
    private Object collect(Req req) {
        ServerData.Customer c = data.customers.get(req.lng("customerId", 0));
        if (c == null) {
            return Json.error(39, "客户/供应商已删除");
        }
        double amount = req.dbl("accountAmount", 0);
        double discount = req.dbl("discountAmount", 0);
        if (amount < 0 || discount < 0 || amount + discount <= 0) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        ServerData.User u = caller(req);
        CustomerLedger.Entry e = new CustomerLedger.Entry();
        e.accountId = data.nextId();
        e.customerId = c.customerId;
        e.storeId = c.storeId;
        e.userId = u == null ? 0 : u.userId;
        e.applicantName = ServerData.nameOf(u);
        e.orderType = 2;
        e.accountType = req.integer("accountType", 2);
        e.billType = req.integer("billType", 1);
        e.accountAmount = amount;
        e.discountAmount = discount;
        e.accountDate = req.lng("accountDate", System.currentTimeMillis() / 1000) * 1000;
        e.note = req.str("note");
        e.createDate = System.currentTimeMillis();
        ledger().entries.add(e);
        c.account += e.effect();
        return Json.obj("accountId", String.valueOf(e.accountId));
    }

    private static int clearFlag(CustomerLedger.Entry e, ServerData.Customer c) {
        return e.clearFlag != null ? e.clearFlag : e.orderType == 0 && c.account <= 0 ? 1 : 0;
    }

    /** CollecDetailBean: the amount is signed as it moves the account (a collection's is negative); orderStatus 2 is revoked. */
    private static JsonObject rowJson(CustomerLedger.Entry e, ServerData.Customer c) {
        return Json.obj("accountId", e.accountId, "orderId", e.orderId, "orderType", e.orderType,
                "orderStatus", e.status == 1 ? 1 : 2, "accountType", e.accountType, "billType", e.billType,
                "billDate", e.accountDate, "billAmount", e.totalAmount, "accountAmount", e.effect(),
                "accountDate", e.accountDate, "totalAmount", e.totalAmount, "actualAmount", e.totalAmount - e.creditAmount,
                "creditAmount", e.creditAmount, "discountAmount", CustomerService.money(e.discountAmount),
                "clearFlag", clearFlag(e, c), "customerName", c.name,
                "status", e.status, "type", e.accountType);
    }

    /** CustomerDetailBean: the amount is signed as it moves the account. */
    private JsonObject detailJson(CustomerLedger.Entry e) {
        ServerData.Customer c = data.customers.get(e.customerId);
        return Json.obj("customerName", c == null ? "" : c.name, "applicantName", e.applicantName,
                "screenName", c == null ? "" : c.screenName, "idCardNo", c == null ? "" : c.idCardNo,
                "address", c == null ? "" : c.address(), "accountDate", e.accountDate,
                "accountAmount", e.effect(),
                "discountAmount", e.discountAmount, "goodsOutAmount", CustomerService.money(e.totalAmount),
                "note", e.note, "status", e.status, "type", e.accountType, "billType", e.billType,
                "payList", new JsonArray());
    }
}
