// Stand-in for the app's server (stubs/server): service "goodsinorderreturn", purchase returns.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A return of goods to a supplier: the goods leave stock; the return's value offsets what the
 * store owes the supplier ("payableAmount"), is paid back in cash ("billAmount") or turns into an
 * advance ("advanceAmount"). The offset pays off the supplier's open purchase orders, oldest first
 * (each order's repayments: goodsinorder/get-goods-in-repay-list; a return's offset orders:
 * get-goods-in-return-arrears-list). Listed with filters, opened, revoked (all undone).
 */
public final class GoodsInOrderReturnService extends ServiceFamily {

    public GoodsInOrderReturnService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // GoodsInOrderReturnActivity.saveBill
        routes.jsonws("goodsinorderreturn", "add-goods-in-order-return-with-account", this::add);
        // GoodsItemSelectPresenter.onGetAllItemBySupplierId: the goods bought from the supplier (GoodsItemBean)
        routes.jsonws("goodsinorderreturn", "get-goods-items-by-group-supplier-distinct-py", this::supplierGoods);
        // GoodsInOrderReturnListActivity → [ {totalAmount}, [GoodsinReturnListBean] ]
        routes.jsonws("goodsinorderreturn", "get-goods-in-order-return-with-filter-search-by-page", this::list);
        // GoodsInOrderReturnMesActivity → GoodsinReturnMesBean
        routes.jsonws("goodsinorderreturn", "get-goods-in-order-return-detail-by-order-id-v350", req -> {
            OrderData.PurchaseReturn r = data.orders.purchaseReturns.get(req.lng("goodsInOrderReturnId", 0));
            return r == null ? Json.error(39, "单据不存在") : returnJson(r);
        });
        // GoodsInOrderReturnMesActivity.revokeOrder: {"result": "SUCCESS"}
        routes.jsonws("goodsinorderreturn", "revoke-goods-in-order-return", this::revoke);
        // SupplierArrearsActivity (MODE_ACCOUNT, the detail's offset row) → List<ArrearsOrderBean>: the purchases it offset
        routes.jsonws("goodsinorderreturn", "get-goods-in-return-arrears-list", req -> {
            OrderData.PurchaseReturn r = data.orders.purchaseReturns.get(req.lng("goodsInOrderReturnId", 0));
            if (r == null) {
                return Json.error(39, "单据不存在");
            }
            JsonArray out = new JsonArray();
            for (OrderData.Repay p : data.orders.repays) {
                if (p.type == 2 && p.sourceId == r.returnId) {
                    out.add(SupplierAccountService.paidJson(data, p.orderId, p.amount));
                }
            }
            return out;
        });
        // FundDetailActivity: what paid off a purchase order, a page at a time
        routes.jsonws("goodsinorder", "get-goods-in-repay-list", req -> {
            List<OrderData.Repay> hits = new ArrayList<>();
            for (OrderData.Repay p : data.orders.repays) {
                if (p.orderId == req.lng("orderId", 0)) {
                    hits.add(p);
                }
            }
            for (SupplierData.Entry e : data.suppliers.entries.values()) { // payments of debt (add-store-repayment)
                if (e.status == 1 && e.paid.containsKey(req.lng("orderId", 0))) {
                    OrderData.Repay p = new OrderData.Repay();
                    p.type = 1;
                    p.amount = e.paid.get(req.lng("orderId", 0));
                    p.date = e.accountDate;
                    hits.add(p);
                }
            }
            int start = Math.max(0, req.integer("start", 0));
            JsonArray page = new JsonArray();
            for (int i = start; i < hits.size() && i < start + req.integer("pageSize", 20); i++) {
                OrderData.Repay p = hits.get(i);
                page.add(Json.obj("type", String.valueOf(p.type), "accountAmount", GoodsInOrderService.money(p.amount),
                        "accountDate", p.date));
            }
            return page;
        });
    }

    private Object add(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        if (s == null) {
            return noStore();
        }
        SupplierData.Supplier sup = data.suppliers.suppliers.get(req.lng("supplierId", 0));
        if (sup == null || sup.storeId != s.storeId) {
            return Json.error(39, "客户/供应商已删除");
        }
        JsonElement goodsEl = Json.parse(req.str("goods", "[]"));
        if (!goodsEl.isJsonArray() || goodsEl.getAsJsonArray().size() == 0) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        List<OrderData.Line> lines = new ArrayList<>();
        for (JsonElement e : goodsEl.getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            OrderData.Goods item = data.orders.goods.get(Json.lng(g, "itemId", 0));
            if (item == null || item.storeId != s.storeId) {
                return Json.error(40, "商品已删除");
            }
            lines.add(GoodsInOrderService.line(item, g));
        }
        OrderData.PurchaseReturn r = new OrderData.PurchaseReturn();
        r.returnId = data.nextId();
        r.storeId = s.storeId;
        r.supplierId = sup.supplierId;
        r.supplierName = sup.supplierName;
        r.billType = req.integer("billType", 1);
        r.billDate = req.lng("billDate", System.currentTimeMillis() / 1000) * 1000;
        r.totalAmount = req.dbl("totalAmount", 0);
        r.billAmount = req.dbl("billAmount", 0);
        r.payableAmount = req.dbl("payableAmount", 0);
        r.advanceAmount = req.dbl("advanceAmount", 0);
        r.description = req.str("description", "");
        r.groupId = s.groupId;
        ServerData.User u = caller(req);
        r.userId = u == null ? 0 : u.userId;
        r.userName = ServerData.nameOf(u);
        r.goods = lines;
        for (OrderData.Line l : lines) {
            data.orders.goods.get(l.itemId).stock -= l.primaryQuantity();
        }
        sup.payableAccount -= r.payableAmount;
        sup.advanceAccount += r.advanceAmount;
        double left = r.payableAmount;
        for (OrderData.PurchaseOrder o : data.orders.purchases.values()) {
            if (left > 0 && o.supplierId == sup.supplierId && o.orderStatus == 1 && o.balanceAmount > 0) {
                OrderData.Repay p = new OrderData.Repay();
                p.orderId = o.orderId;
                p.type = 2;
                p.amount = Math.min(left, o.balanceAmount);
                p.date = r.billDate;
                p.sourceId = r.returnId;
                o.balanceAmount -= p.amount;
                left -= p.amount;
                data.orders.repays.add(p);
            }
        }
        data.orders.purchaseReturns.put(r.returnId, r);
        return Json.obj("orderReturnId", r.returnId);
    }

    /**
     * Each goods' price is that of its latest purchase from the supplier, in that line's unit (bagSale);
     * salesGuidancePrice the same per primary unit, which the return's line editor opens on.
     */
    private Object supplierGoods(Req req) {
        Map<Long, OrderData.Goods> bought = new LinkedHashMap<>();
        Map<Long, OrderData.Line> latest = new LinkedHashMap<>();
        for (OrderData.PurchaseOrder o : data.orders.purchases.values()) {
            if (o.groupId == req.lng("groupId", 0) && o.supplierId == req.lng("supplierId", 0) && o.orderStatus == 1) {
                for (OrderData.Line l : o.goods) {
                    OrderData.Goods g = data.orders.goods.get(l.itemId);
                    if (g != null && g.status == 1) {
                        bought.put(g.itemId, g);
                        latest.put(g.itemId, l);
                    }
                }
            }
        }
        JsonArray out = new JsonArray();
        for (OrderData.Goods g : bought.values()) {
            OrderData.Line l = latest.get(g.itemId);
            out.add(Json.obj("itemId", String.valueOf(g.itemId), "groupId", req.str("groupId"), "name", g.goodsName,
                    "goodsName", g.goodsName, "primaryUnit", g.primaryUnit, "accessoryUnit", g.accessoryUnit,
                    "packingQuantity", g.packingQuantity, "bulkUnit", g.bulkUnit, "bulkQuantity", g.bulkQuantity,
                    "price", GoodsInOrderService.money(l.price), "bagSale", l.bagSale, "status", "1",
                    "salesGuidancePrice", GoodsInOrderService.number(l.primaryQuantity() == 0 ? l.price : l.price * l.quantity / l.primaryQuantity())));
        }
        return out;
    }

    private Object list(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        if (s == null) {
            return noStore();
        }
        long supplierId = req.lng("supplierId", 0);
        boolean validOnly = req.integer("status", 1) == 1;
        long from = req.lng("startDateTime", 0) * 1000;
        long to = req.lng("endDateTime", 0) * 1000;
        long onlyUser = req.integer("viewOwner", 1) == 0 ? req.lng("userId", 0) : 0;
        String keywords = req.str("keywords", "").trim();
        List<OrderData.PurchaseReturn> hits = new ArrayList<>();
        for (OrderData.PurchaseReturn r : data.orders.purchaseReturns.values()) {
            if (r.storeId != s.storeId || supplierId != 0 && r.supplierId != supplierId
                    || validOnly && r.orderStatus != 1 || from > 0 && r.billDate < from || to > 0 && r.billDate > to
                    || onlyUser != 0 && r.userId != onlyUser
                    || !keywords.isEmpty() && !mentions(keywords, r.goods, r.supplierName, r.description)) {
                continue;
            }
            hits.add(r);
        }
        return GoodsInOrderService.newestFirst(hits, req, r -> r.orderStatus == 1 ? r.totalAmount : 0, this::returnJson);
    }

    /** Whether a text or a goods name of a bill holds the keywords (the list screens' search). */
    static boolean mentions(String keywords, List<OrderData.Line> goods, String... texts) {
        for (String t : texts) {
            if (t.contains(keywords)) {
                return true;
            }
        }
        for (OrderData.Line l : goods) {
            if (l.goodsName.contains(keywords)) {
                return true;
            }
        }
        return false;
    }

    private Object revoke(Req req) {
        OrderData.PurchaseReturn r = data.orders.purchaseReturns.get(req.lng("goodsInOrderReturnId", 0));
        if (r == null) {
            return Json.error(39, "单据不存在");
        }
        if (r.orderStatus == 2) {
            return Json.error(44, "单据已撤销");
        }
        SupplierData.Supplier sup = data.suppliers.suppliers.get(r.supplierId);
        if (sup != null && sup.advanceAccount + 0.001 < r.advanceAmount) {
            return Json.error(600, "账户余额不足，无法撤销");
        }
        for (OrderData.Line l : r.goods) {
            OrderData.Goods g = data.orders.goods.get(l.itemId);
            if (g != null) {
                g.stock += l.primaryQuantity();
            }
        }
        if (sup != null) {
            sup.payableAccount += r.payableAmount;
            sup.advanceAccount -= r.advanceAmount;
        }
        for (Iterator<OrderData.Repay> it = data.orders.repays.iterator(); it.hasNext(); ) {
            OrderData.Repay p = it.next();
            if (p.type == 2 && p.sourceId == r.returnId) {
                data.orders.purchases.get(p.orderId).balanceAmount += p.amount;
                it.remove();
            }
        }
        ServerData.User u = caller(req);
        r.orderStatus = 2;
        r.revokeDate = System.currentTimeMillis();
        r.revokeUser = ServerData.nameOf(u);
        return done();
    }

    /** GoodsinReturnListBean and GoodsinReturnMesBean. */
    private JsonObject returnJson(OrderData.PurchaseReturn r) {
        JsonArray goods = new JsonArray();
        for (OrderData.Line l : r.goods) {
            goods.add(GoodsInOrderService.lineJson(l, r.returnId, r.groupId, r.userId, r.userName));
        }
        return Json.obj("goodsInOrderReturnId", r.returnId, "groupId", r.groupId, "supplierId", r.supplierId,
                "supplierName", r.supplierName, "billType", r.billType, "billDate", r.billDate,
                "totalAmount", GoodsInOrderService.money(r.totalAmount), "offsetArrearsAmount", r.payableAmount,
                "toAdvanceAmount", r.advanceAmount, "description", r.description,
                "applicantName", r.userName, "orderStatus", r.orderStatus, "revokeDate", r.revokeDate,
                "revokeUser", r.revokeUser, "goods", goods);
    }
}
