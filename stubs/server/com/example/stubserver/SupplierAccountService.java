// Stand-in for the app's server (stubs/server): service "goodsinaccount" (a supplier's ledger).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * A supplier's ledger: an initial payable, a prepayment or a refund of one
 * (add-supplier-in-account), a payment of debt (add-store-repayment), the ledger by page
 * (get-supplier-order-account), one entry (get-supplier-accounting-detail) and its revoke, the
 * bills still owed (get-arrears-order): unpaid purchases and initial payables, which a payment of
 * debt pays in the order picked, and the bills a payment paid (get-supplier-arrears-list). Each
 * entry moves the supplier's balances; a revoke takes it back.
 */
public final class SupplierAccountService extends ServiceFamily {

    public SupplierAccountService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // SupplierAccountingActivity.submitSupplierAccount: SupplierAddinBean.flag
        routes.jsonws("goodsinaccount", "add-supplier-in-account", req -> {
            SupplierData.Supplier s = supplier(req);
            if (s == null) {
                return Json.error(39, "客户/供应商已删除");
            }
            int type = req.integer("accountType", 0);
            double amount = req.dbl("accountAmount", 0);
            if (amount <= 0 || type != 1 && type != 5 && type != 6) {
                return Json.error(43, "您提交的资料信息有误，请核对后提交");
            }
            if (type == 6 && amount > s.advanceAccount + 0.001) {
                return Json.error(16, "金额填写错误");
            }
            SupplierData.Entry e = add(req, s, type, amount, 0);
            return Json.obj("flag", true, "accountId", e.accountId);
        });
        // SupplierAccountingActivity.submitRepayment: SupplierAddinBean.accountId != 0
        routes.jsonws("goodsinaccount", "add-store-repayment", req -> {
            SupplierData.Supplier s = supplier(req);
            if (s == null) {
                return Json.error(39, "客户/供应商已删除");
            }
            double receive = req.dbl("receiveAmount", 0);
            double discount = req.dbl("discountAmount", 0);
            if (receive + discount <= 0 || receive + discount > s.payableAccount + 0.001) {
                return Json.error(43, "您提交的资料信息有误，请核对后提交");
            }
            SupplierData.Entry e = add(req, s, 10, receive, discount);
            double left = receive + discount;
            for (long id : req.longs("accountIdList")) {
                double pay = Math.min(left, owed(id));
                if (pay > 0) {
                    setOwed(id, owed(id) - pay);
                    e.paid.put(id, pay);
                    left -= pay;
                }
            }
            return Json.obj("flag", true, "accountId", e.accountId);
        });
        // SupplierArrearsActivity (MODE_ORDER) → List<ArrearsOrderBean>: initial payables, then purchases
        routes.jsonws("goodsinaccount", "get-arrears-order", req -> {
            SupplierData.Supplier s = supplier(req);
            if (s == null) {
                return Json.error(39, "客户/供应商已删除");
            }
            JsonArray out = new JsonArray();
            for (SupplierData.Entry e : data.suppliers.entriesOf(s.supplierId)) {
                if (e.accountType == 1 && e.status == 1 && e.balanceAmount > 0.001) {
                    out.add(arrearsJson(e.accountId, 1, e.accountDate, e.accountAmount, e.balanceAmount, new JsonArray()));
                }
            }
            for (OrderData.PurchaseOrder o : data.orders.purchases.values()) {
                if (o.supplierId == s.supplierId && o.orderStatus == 1 && o.balanceAmount > 0.001) {
                    out.add(arrearsJson(o.orderId, 2, o.orderDate, o.payableAmount, o.balanceAmount, items(o)));
                }
            }
            return out;
        });
        // SupplierArrearsActivity (MODE_OTHER, a payment's detail) → List<ArrearsOrderBean>: the bills it paid
        routes.jsonws("goodsinaccount", "get-supplier-arrears-list", req -> {
            SupplierData.Entry e = data.suppliers.entries.get(req.lng("accountId", 0));
            if (e == null) {
                return Json.error(43, "您提交的资料信息有误，请核对后提交");
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<Long, Double> p : e.paid.entrySet()) {
                out.add(paidJson(data, p.getKey(), p.getValue()));
            }
            return out;
        });
        // SupplierContactsActivity → SupplierContactsBean
        routes.jsonws("goodsinaccount", "get-supplier-order-account", req -> {
            SupplierData.Supplier s = supplier(req);
            if (s == null) {
                return Json.error(39, "客户/供应商已删除");
            }
            List<SupplierData.Entry> all = data.suppliers.entriesOf(s.supplierId);
            JsonArray orders = new JsonArray();
            int start = Math.max(0, req.integer("start", 0));
            int size = req.integer("pageSize", 20);
            // newest first
            for (int i = all.size() - 1 - start; i >= 0 && orders.size() < size; i--) {
                orders.add(entryJson(all.get(i), s));
            }
            return Json.obj("supplierId", s.supplierId, "supplierName", s.supplierName,
                    "advanceAmount", CustomerService.money(s.advanceAccount),
                    "payableAmount", CustomerService.money(s.payableAccount), "orders", orders);
        });
        // SupplierAccountingMsgActivity → SupplierAccountingMsgBean
        routes.jsonws("goodsinaccount", "get-supplier-accounting-detail", req -> {
            SupplierData.Entry e = data.suppliers.entries.get(req.lng("accountId", 0));
            SupplierData.Supplier s = e == null ? null : data.suppliers.suppliers.get(e.supplierId);
            if (s == null) {
                return Json.error(43, "您提交的资料信息有误，请核对后提交");
            }
            ServerData.User u = data.user(e.userId);
            return Json.obj("accountAmount", e.accountAmount, "discountAmount", e.discountAmount,
                    "totalAmountSum", e.accountAmount + e.discountAmount, "accountDate", e.accountDate,
                    "note", e.note, "status", e.status, "supplierName", s.supplierName,
                    "userName", u == null ? "" : u.firstName, "arrearsListCount", e.paid.size(),
                    "accountIdArray", new JsonArray());
        });
        // SupplierAccountingMsgActivity.revokeAccount: getString("flag") without "error"
        routes.jsonws("goodsinaccount", "revoke-account", req -> {
            SupplierData.Entry e = data.suppliers.entries.get(req.lng("accountId", 0));
            SupplierData.Supplier s = e == null ? null : data.suppliers.suppliers.get(e.supplierId);
            if (s == null) {
                return Json.error(43, "您提交的资料信息有误，请核对后提交");
            }
            if (e.status == 0) {
                return Json.error(43, "您提交的资料信息有误，请核对后提交");
            }
            if (e.accountType == 5 && s.advanceAccount + 0.001 < e.accountAmount) {
                return Json.error(600, "账户余额不足，无法撤销");
            }
            data.suppliers.apply(e, -1);
            for (Map.Entry<Long, Double> p : e.paid.entrySet()) {
                setOwed(p.getKey(), owed(p.getKey()) + p.getValue());
            }
            e.status = 0;
            return Json.obj("flag", "success", "accountId", e.accountId);
        });
    }

    private SupplierData.Supplier supplier(Req req) {
        SupplierData.Supplier s = data.suppliers.suppliers.get(req.lng("supplierId", 0));
        ServerData.Store store = data.storeByGroup(req.lng("groupId", 0));
        return s == null || store != null && s.storeId != store.storeId ? null : s;
    }

    private SupplierData.Entry add(Req req, SupplierData.Supplier s, int type, double amount, double discount) {
        SupplierData.Entry e = new SupplierData.Entry();
        e.accountId = data.nextId();
        e.supplierId = s.supplierId;
        e.storeId = s.storeId;
        e.userId = req.lng("userId", 0);
        e.accountType = type;
        e.accountAmount = amount;
        e.discountAmount = discount;
        // the app sends the date in seconds, and reads it back in milliseconds
        e.accountDate = req.lng("accountDate", System.currentTimeMillis() / 1000) * 1000;
        e.balanceAmount = type == 1 ? amount : 0;
        e.note = req.str("note");
        e.createDate = System.currentTimeMillis();
        data.suppliers.entries.put(e.accountId, e);
        data.suppliers.apply(e, 1);
        return e;
    }

    /** What is still owed on a bill: a purchase order or an initial payable. */
    private double owed(long id) {
        OrderData.PurchaseOrder o = data.orders.purchases.get(id);
        SupplierData.Entry e = data.suppliers.entries.get(id);
        return o != null ? o.balanceAmount : e != null ? e.balanceAmount : 0;
    }

    private void setOwed(long id, double amount) {
        OrderData.PurchaseOrder o = data.orders.purchases.get(id);
        if (o != null) {
            o.balanceAmount = amount;
        } else if (data.suppliers.entries.containsKey(id)) {
            data.suppliers.entries.get(id).balanceAmount = amount;
        }
    }

    private static JsonArray items(OrderData.PurchaseOrder o) {
        JsonArray items = new JsonArray();
        for (int i = 0; o != null && i < o.goods.size(); i++) {
            items.add(Json.obj("name", o.goods.get(i).goodsName));
        }
        return items;
    }

    /** ArrearsOrderBean of a bill (a purchase or an initial payable) that a payment or a return paid {@code paid} on. */
    static JsonObject paidJson(ServerData data, long id, double paid) {
        OrderData.PurchaseOrder o = data.orders.purchases.get(id);
        SupplierData.Entry e = data.suppliers.entries.get(id);
        double amount = o != null ? o.payableAmount : e.accountAmount;
        double balance = o != null ? o.balanceAmount : e.balanceAmount;
        JsonObject row = arrearsJson(id, o != null ? 2 : 1, o != null ? o.orderDate : e.accountDate, amount, balance, items(o));
        row.addProperty("repayTotalAmount", amount - balance);
        row.addProperty("repayThisTimeAmount", paid);
        return row;
    }

    /** ArrearsOrderBean: accountType 1 an initial payable, 2 a purchase. */
    private static JsonObject arrearsJson(long id, int type, long date, double amount, double balance, JsonArray items) {
        return Json.obj("accountId", String.valueOf(id), "orderId", id, "accountType", type,
                "accountDate", date, "date", date, "accountAmount", GoodsInOrderService.money(amount),
                "totalAmount", GoodsInOrderService.money(amount), "balanceAmount", GoodsInOrderService.money(balance),
                "item", items);
    }

    /** SupplierContactsBean.OrdersBean. */
    private JsonObject entryJson(SupplierData.Entry e, SupplierData.Supplier s) {
        String amount = GoodsInOrderService.money(e.accountAmount);
        String total = GoodsInOrderService.money(e.accountAmount + e.discountAmount);
        return Json.obj("accountId", e.accountId, "accountType", e.accountType, "orderId", 0,
                "orderType", 0, "orderDate", e.accountDate, "status", e.status,
                "supplierId", s.supplierId, "supplierName", s.supplierName, "userId", e.userId,
                "groupId", data.store(s.storeId) == null ? 0 : data.store(s.storeId).groupId,
                "totalAmount", total, "discountAmount", GoodsInOrderService.money(e.discountAmount),
                "payableAmount", e.accountType == 1 ? amount : "0",
                "toAdvanceAccount", e.accountType == 5 ? amount : "0",
                "balanceAmount", "0", "creditAmount", e.accountType == 10 ? amount : "0", "offsetAmount", "0", "offsetArrearsAmount", "0",
                "isCleared", false, "partpay", false, "payAccountId", 0);
    }
}
