// Stand-in for the app's server (stubs/server): service "goodsinaccount" (a supplier's ledger).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A supplier's ledger: an initial payable, a prepayment or a refund of one
 * (add-supplier-in-account), a payment of debt (add-store-repayment), the ledger by page
 * (get-supplier-order-account), one entry (get-supplier-accounting-detail) and its revoke.
 * Each entry moves the supplier's balances; a revoke takes it back.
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
            SupplierData.Entry e = add(req, s, 3, receive, discount);
            return Json.obj("flag", true, "accountId", e.accountId);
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
                    "userName", u == null ? "" : u.firstName, "arrearsListCount", 0,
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
        e.accountDate = req.lng("accountDate", System.currentTimeMillis());
        e.note = req.str("note");
        e.createDate = System.currentTimeMillis();
        data.suppliers.entries.put(e.accountId, e);
        data.suppliers.apply(e, 1);
        return e;
    }

    /** SupplierContactsBean.OrdersBean. */
    private JsonObject entryJson(SupplierData.Entry e, SupplierData.Supplier s) {
        String amount = CustomerService.money(e.accountAmount);
        return Json.obj("accountId", e.accountId, "accountType", e.accountType, "orderId", 0,
                "orderType", 0, "orderDate", e.accountDate, "status", e.status,
                "supplierId", s.supplierId, "supplierName", s.supplierName, "userId", e.userId,
                "groupId", data.store(s.storeId) == null ? 0 : data.store(s.storeId).groupId,
                "totalAmount", amount, "discountAmount", CustomerService.money(e.discountAmount),
                "payableAmount", e.accountType == 1 ? amount : "0",
                "toAdvanceAccount", e.accountType == 5 ? amount : "0",
                "balanceAmount", "0", "creditAmount", "0", "offsetAmount", "0", "offsetArrearsAmount", "0",
                "isCleared", false, "partpay", false, "payAccountId", 0);
    }
}
