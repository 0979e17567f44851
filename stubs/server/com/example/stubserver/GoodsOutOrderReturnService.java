// Stand-in for the app's server (stubs/server): service "goodsoutorderreturn", the sale returns.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A sale return against a sales order (v440): the goods go back into stock, what the customer
 * owes falls by the arrears the return offsets. No more of an item can come back than the order
 * sold, less what earlier returns took back. Listed with filters, opened, revoked (both undone).
 */
public final class GoodsOutOrderReturnService extends ServiceFamily {

    public GoodsOutOrderReturnService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // GoodsOutOrderReturnActivity.submit
        routes.jsonws("goodsoutorderreturn", "add-goods-out-order-return-new-with-app-v440", this::add);
        // GoodsoutorderreturnListActivity → [ {totalAmount}, [GoodsOutReturnMesBean] ]
        routes.jsonws("goodsoutorderreturn", "get-goods-out-order-return-with-filter-search-by-page-v440", this::list);
        // GoodsoutorderreturnmesActivity → GoodsOutReturnMesBean ("orderId" is the return's id)
        routes.jsonws("goodsoutorderreturn", "get-out-order-return-by-order-id-v440", req -> {
            OrderData.SaleReturn r = data.orders.saleReturns.get(req.lng("orderId", 0));
            return r == null ? Json.error(39, "单据不存在") : returnJson(r);
        });
        // GoodsoutorderreturnmesActivity: success is orderStatus "2"
        routes.jsonws("goodsoutorderreturn", "revoke-out-order-return-with-app", this::revoke);
    }

    private Object add(Req req) {
        OrderData.SaleOrder o = data.orders.sales.get(req.lng("orderId", 0));
        if (o == null || o.groupId != req.lng("groupId", o.groupId)) {
            return Json.error(39, "单据不存在");
        }
        if (o.orderStatus != 1) {
            return Json.error(44, "单据已撤销");
        }
        OrderData.SaleReturn r = new OrderData.SaleReturn();
        JsonElement goodsEl = Json.parse(req.str("goods", "[]"));
        if (goodsEl.isJsonArray()) {
            for (JsonElement e : goodsEl.getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                OrderData.Goods item = data.orders.goods.get(Json.lng(g, "itemId", 0));
                if (item == null) {
                    return Json.error(40, "商品已删除");
                }
                OrderData.Line l = GoodsInOrderService.line(item, g);
                if (l.primaryQuantity() > soldLeft(o, l.itemId) + 1e-9) {
                    return Json.error(45, "退货数量不能大于销售数量");
                }
                r.goods.add(l);
            }
        }
        if (r.goods.isEmpty() && req.str("packages", "[]").trim().equals("[]")) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        r.returnId = data.nextId();
        r.orderId = o.orderId;
        r.storeId = o.storeId;
        r.groupId = o.groupId;
        r.customerId = o.customerId;
        r.customerName = o.customerName;
        r.billType = req.integer("billType", 1);
        r.billDate = req.lng("billDate", System.currentTimeMillis() / 1000) * 1000;
        r.totalAmount = req.dbl("totalAmount", 0);
        r.offsetArrears = req.dbl("offsetArrears", 0);
        r.stayBack = req.dbl("stayBack", 0);
        r.pointAmount = req.lng("pointAmount", 0);
        r.description = req.str("description", "");
        ServerData.User u = caller(req);
        r.userId = u == null ? 0 : u.userId;
        r.userName = ServerData.nameOf(u);
        for (OrderData.Line l : r.goods) {
            data.orders.goods.get(l.itemId).stock += l.primaryQuantity();
        }
        ServerData.Customer c = data.customers.get(o.customerId);
        if (c != null) {
            c.account -= r.offsetArrears;
        }
        data.orders.saleReturns.put(r.returnId, r);
        data.customerLedger.entries.add(CustomerLedger.orderEntry(data.nextId(), 1, r.returnId, r.storeId, u,
                r.customerId, r.billType, r.totalAmount, r.offsetArrears, r.billDate));
        return Json.obj("orderReturnId", r.returnId, "orderId", o.orderId);
    }

    private Object list(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        if (s == null) {
            return noStore();
        }
        long customerId = req.lng("customerId", 0);
        boolean validOnly = req.integer("status", 1) == 1;
        long from = req.lng("startDateTime", 0) * 1000;
        long to = req.lng("endDateTime", 0) * 1000;
        long onlyUser = req.lng("userId", 0); // "0": everyone's
        String keywords = req.str("keywords", "").trim();
        List<OrderData.SaleReturn> hits = new ArrayList<>();
        for (OrderData.SaleReturn r : data.orders.saleReturns.values()) {
            if (r.storeId != s.storeId || customerId != 0 && r.customerId != customerId
                    || validOnly && r.orderStatus != 1 || from > 0 && r.billDate < from
                    || to > 0 && r.billDate > to || onlyUser != 0 && r.userId != onlyUser
                    || !keywords.isEmpty() && !GoodsInOrderReturnService.mentions(keywords, r.goods, r.customerName,
                    phoneOf(r.customerId), r.description)) {
                continue;
            }
            hits.add(r);
        }
        return GoodsInOrderService.newestFirst(hits, req, r -> r.orderStatus == 1 ? r.totalAmount : 0, this::returnJson);
    }

    private String phoneOf(long customerId) {
        ServerData.Customer c = data.customers.get(customerId);
        return c == null ? "" : c.screenName;
    }

    private Object revoke(Req req) {
        OrderData.SaleReturn r = data.orders.saleReturns.get(req.lng("goodsOutOrderReturnId", 0));
        if (r == null || r.groupId != req.lng("groupId", r.groupId)) {
            return Json.error(39, "单据不存在");
        }
        if (r.orderStatus == 2) {
            return Json.error(44, "单据已撤销");
        }
        for (OrderData.Line l : r.goods) {
            OrderData.Goods g = data.orders.goods.get(l.itemId);
            if (g != null) {
                g.stock -= l.primaryQuantity();
            }
        }
        ServerData.Customer c = data.customers.get(r.customerId);
        if (c != null) {
            c.account += r.offsetArrears;
        }
        ServerData.User u = caller(req);
        r.orderStatus = 2;
        data.customerLedger.revoke(1, r.returnId);
        r.revokeDate = System.currentTimeMillis();
        r.revokeUser = ServerData.nameOf(u);
        return Json.obj("goodsOutOrderReturnId", r.returnId, "orderStatus", "2");
    }

    /** GoodsOutReturnMesBean. */
    private JsonObject returnJson(OrderData.SaleReturn r) {
        OrderData.SaleOrder o = data.orders.sales.get(r.orderId);
        ServerData.Customer c = data.customers.get(r.customerId);
        JsonArray goods = new JsonArray();
        for (OrderData.Line l : r.goods) {
            JsonObject g = GoodsInOrderService.lineJson(l, r.orderId, r.groupId, r.userId, r.userName);
            g.addProperty("inPrice", l.price);
            g.addProperty("outPrice", l.price);
            g.addProperty("outQuantity", l.quantity);
            g.addProperty("outUnit", l.unitSold());
            goods.add(g);
        }
        return Json.obj("goodsOutOrderReturnId", r.returnId, "orderId", r.orderId, "groupId", r.groupId,
                "customerId", r.customerId, "customerName", r.customerName, "billType", r.billType,
                "billDate", r.billDate, "goodsOutOrderreturnDate", r.billDate, "totalAmount", r.totalAmount,
                "offsetArrears", r.offsetArrears, "pointAmount", r.pointAmount, "description", r.description,
                "goodsOutAccount", c == null ? 0 : c.account, // what the customer owes now
                "goodsOutOrdeDate", o == null ? 0 : o.billDate, "goodsOutOrdeUserName", o == null ? "" : o.userName,
                "goodsOutOrderreturnUserName", r.userName, "userId", r.userId, "userName", r.userName,
                "orderStatus", r.orderStatus, "revokeDate", r.revokeDate, "revokeUser", r.revokeUser,
                "goods", goods, "packages", new JsonArray());
    }

    /** What of an item the order sold, less what its returns took back (primary unit). */
    private double soldLeft(OrderData.SaleOrder o, long itemId) {
        double left = 0;
        for (OrderData.Line l : o.goods) {
            if (l.itemId == itemId) {
                left += l.primaryQuantity();
            }
        }
        for (OrderData.SaleReturn r : data.orders.saleReturns.values()) {
            if (r.orderId == o.orderId && r.orderStatus == 1) {
                for (OrderData.Line l : r.goods) {
                    if (l.itemId == itemId) {
                        left -= l.primaryQuantity();
                    }
                }
            }
        }
        return left;
    }
}
