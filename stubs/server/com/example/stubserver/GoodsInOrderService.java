// Stand-in for the app's server (stubs/server): service "goodsinorder", the purchase orders.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

/**
 * Purchase orders with account: add (stock rises, the supplier's payable rises by what is left
 * unpaid and the advance falls by the offset), list with filters, detail, revoke (undoes both; a
 * revoke that would take stock below zero is refused with errorCode 10, "already sold").
 */
public final class GoodsInOrderService extends ServiceFamily {

    public GoodsInOrderService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // GoodsInorderActivity.submitOrder
        routes.jsonws("goodsinorder", "add-goods-in-order-with-account", this::add);
        // GoodsInListActivity.loadOrderList: [ {totalAmount}, [orders] ]
        routes.jsonws("goodsinorder", "get-in-orders-with-filter-search-by-page", this::list);
        // GoodsInmessageActivity → GoodsinListMesBean
        routes.jsonws("goodsinorder", "get-in-order-details-by-order-id", req -> {
            OrderData.PurchaseOrder o = data.orders.purchases.get(req.lng("orderId", 0));
            if (o == null || o.groupId != req.lng("groupId", o.groupId)) {
                return Json.error(39, "单据不存在");
            }
            return orderJson(o);
        });
        // GoodsInmessageActivity.revokeOrder
        routes.jsonws("goodsinorder", "revoke-in-order", this::revoke);
    }

    private ServerData.Store storeOf(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        return s != null ? s : store(req);
    }

    private Object add(Req req) {
        ServerData.Store s = storeOf(req);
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
            lines.add(line(item, g));
        }
        ServerData.User u = caller(req);
        OrderData.PurchaseOrder o = new OrderData.PurchaseOrder();
        o.orderId = data.nextId();
        o.storeId = s.storeId;
        o.groupId = s.groupId;
        o.userId = u == null ? 0 : u.userId;
        o.userName = ServerData.nameOf(u);
        o.supplierId = sup.supplierId;
        o.supplierName = sup.supplierName;
        o.billType = req.integer("billType", 1);
        o.orderDate = req.lng("orderDate", System.currentTimeMillis());
        o.totalAmount = req.dbl("totalAmount", 0);
        o.offsetAmount = req.dbl("offsetAmount", 0);
        o.creditAmount = req.dbl("creditAmount", 0);
        o.payableAmount = req.dbl("payableAmount", 0);
        o.billAmount = req.dbl("billAmount", o.totalAmount);
        o.balanceAmount = o.payableAmount;
        o.description = req.str("description", "");
        o.isNotify = req.integer("notifyStatus", 0);
        o.notifyDate = req.lng("notifyDate", 0) * 1000;
        o.goods = lines;
        for (OrderData.Line l : lines) {
            data.orders.goods.get(l.itemId).stock += l.primaryQuantity();
        }
        sup.payableAccount += o.payableAmount;
        sup.advanceAccount -= o.offsetAmount;
        data.orders.purchases.put(o.orderId, o);
        return orderJson(o);
    }

    static OrderData.Line line(OrderData.Goods item, JsonObject g) {
        OrderData.Line l = new OrderData.Line();
        l.itemId = item.itemId;
        l.goodsName = item.goodsName;
        l.price = Double.parseDouble(Json.str(g, "price", "0"));
        l.quantity = Double.parseDouble(Json.str(g, "quantity", "0"));
        l.bagSale = (int) Json.lng(g, "bagSale", 0);
        l.batchNumber = Json.str(g, "batchNumber", "");
        l.primaryUnit = item.primaryUnit;
        l.accessoryUnit = item.accessoryUnit;
        l.packingQuantity = item.packingQuantity;
        l.bulkUnit = item.bulkUnit;
        l.bulkQuantity = item.bulkQuantity;
        return l;
    }

    private Object list(Req req) {
        ServerData.Store s = storeOf(req);
        if (s == null) {
            return noStore();
        }
        long supplierId = req.lng("supplierId", 0);
        boolean validOnly = req.integer("status", 1) == 1;
        long from = req.lng("startDateTime", 0) * 1000;
        long to = req.lng("endDateTime", 0) * 1000;
        long onlyUser = req.integer("viewOwner", 1) == 0 ? req.lng("userId", 0) : 0;
        String keywords = req.str("keywords", "").trim();
        List<OrderData.PurchaseOrder> hits = new ArrayList<>();
        for (OrderData.PurchaseOrder o : data.orders.purchases.values()) {
            if (o.storeId != s.storeId || supplierId != 0 && o.supplierId != supplierId
                    || validOnly && o.orderStatus != 1 || from > 0 && o.orderDate < from
                    || to > 0 && o.orderDate > to || onlyUser != 0 && o.userId != onlyUser
                    || !keywords.isEmpty() && !matches(o, keywords)) {
                continue;
            }
            hits.add(o);
        }
        return newestFirst(hits, req, o -> o.orderStatus == 1 ? o.totalAmount : 0, this::orderJson);
    }

    private static boolean matches(OrderData.PurchaseOrder o, String keywords) {
        if (o.supplierName.contains(keywords)) {
            return true;
        }
        for (OrderData.Line l : o.goods) {
            if (l.goodsName.contains(keywords)) {
                return true;
            }
        }
        return false;
    }

    private Object revoke(Req req) {
        OrderData.PurchaseOrder o = data.orders.purchases.get(req.lng("orderId", 0));
        if (o == null || o.groupId != req.lng("groupId", o.groupId)) {
            return Json.error(39, "单据不存在");
        }
        if (o.orderStatus == 2) {
            return Json.error(44, "单据已撤销");
        }
        for (OrderData.Line l : o.goods) {
            OrderData.Goods g = data.orders.goods.get(l.itemId);
            if (g != null && g.stock < l.primaryQuantity() - 1e-9) {
                return Json.error(10, "该单据商品已售出，无法撤销");
            }
        }
        for (OrderData.Line l : o.goods) {
            OrderData.Goods g = data.orders.goods.get(l.itemId);
            if (g != null) {
                g.stock -= l.primaryQuantity();
            }
        }
        SupplierData.Supplier sup = data.suppliers.suppliers.get(o.supplierId);
        if (sup != null) {
            sup.payableAccount -= o.balanceAmount;
            sup.advanceAccount += o.offsetAmount;
        }
        ServerData.User u = caller(req);
        o.orderStatus = 2;
        o.revokeDate = System.currentTimeMillis();
        o.revokeUser = ServerData.nameOf(u);
        return done();
    }

    private JsonObject orderJson(OrderData.PurchaseOrder o) {
        SupplierData.Supplier sup = data.suppliers.suppliers.get(o.supplierId);
        JsonArray goods = new JsonArray();
        for (OrderData.Line l : o.goods) {
            goods.add(lineJson(l, o.orderId, o.groupId, o.userId, o.userName));
        }
        return Json.obj("orderId", o.orderId, "groupId", String.valueOf(o.groupId),
                "supplierId", String.valueOf(o.supplierId), "supplierName", o.supplierName,
                "billType", String.valueOf(o.billType), "orderDate", o.orderDate,
                "totalAmount", money(o.totalAmount), "offsetAmount", money(o.offsetAmount),
                "creditAmount", money(o.creditAmount), "payableAmount", money(o.payableAmount),
                "billAmount", money(o.billAmount), "discountAmount", "0",
                "balanceAmount", money(o.balanceAmount), "isCleared", o.balanceAmount <= 0,
                "orderStatus", o.orderStatus, "description", o.description,
                "isNotify", o.isNotify, "notifyDate", o.notifyDate,
                "revokeDate", o.revokeDate, "revokeUser", o.revokeUser, "orderUser", o.userName,
                "payableAccount", money(sup == null ? 0 : sup.payableAccount),
                "advanceAccount", money(sup == null ? 0 : sup.advanceAccount), "goods", goods);
    }

    static JsonObject lineJson(OrderData.Line l, long orderId, long groupId, long userId, String userName) {
        return Json.obj("itemId", String.valueOf(l.itemId), "goodsName", l.goodsName,
                "price", money(l.price), "quantity", number(l.quantity), "bagSale", l.bagSale,
                "batchNumber", l.batchNumber, "primaryUnit", l.primaryUnit,
                "accessoryUnit", l.accessoryUnit, "packingQuantity", l.packingQuantity,
                "bulkUnit", l.bulkUnit, "bulkQuantity", l.bulkQuantity, "type", "2",
                "orderId", String.valueOf(orderId), "groupId", String.valueOf(groupId),
                "userId", String.valueOf(userId), "userName", userName);
    }

    /**
     * An order list's reply: the total of the hits' valid amounts, then the page (start, length)
     * of the hits, newest first.
     */
    static <T> JsonArray newestFirst(List<T> hits, Req req, ToDoubleFunction<T> validAmount, Function<T, JsonObject> row) {
        Collections.reverse(hits);
        double total = 0;
        for (T hit : hits) {
            total += validAmount.applyAsDouble(hit);
        }
        int start = Math.max(0, req.integer("start", 0));
        int end = Math.min(hits.size(), start + req.integer("length", 20));
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) {
            page.add(row.apply(hits.get(i)));
        }
        JsonArray out = new JsonArray();
        out.add(Json.obj("totalAmount", money(total)));
        out.add(page);
        return out;
    }

    static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String number(double v) {
        return new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
    }
}
