// Stand-in for the app's server (stubs/server): the presell calls of service "goodsoutorder".
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presell orders: add and update (no stock moves yet), list with status filter (1 open only, 0 also
 * revoked, 2 also sold, 3 all), detail, revoke; and change-to-goods-out-order, the sale the presell
 * becomes (stock falls, arrears as for any sale; the presell is marked sold). Replies carry
 * {"code": 200} as the presell screens read them.
 */
public final class PresellService extends ServiceFamily {

    private final GoodsOutOrderService sales;

    public PresellService(ServerData data, GoodsOutOrderService sales) {
        super(data);
        this.sales = sales;
    }

    @Override
    public void register(Routes routes) {
        // PresellActivity.saveOrder
        routes.jsonws("goodsoutorder", "add-presell-order", req -> save(req, null));
        routes.jsonws("goodsoutorder", "update-presell-order", req -> {
            OrderData.Presell p = data.orders.presells.get(req.lng("presellId", 0));
            if (p == null || p.orderStatus != 1) {
                return Json.error(39, "单据不存在");
            }
            return save(req, p);
        });
        // PresellListActivity: {code, depositAmount, data: [...]}
        routes.jsonws("goodsoutorder", "get-presell-list", this::list);
        // PresellDetailActivity → PreSellOrderDetailBean {code, data}
        routes.jsonws("goodsoutorder", "get-presell-order-by-order-id", req -> {
            OrderData.Presell p = data.orders.presells.get(req.lng("presellId", 0));
            if (p == null) {
                return Json.obj("code", 404, "message", "单据不存在");
            }
            return Json.obj("code", 200, "message", "", "data", json(p));
        });
        // PresellDetailActivity.revoke: {code, orderStatus}
        routes.jsonws("goodsoutorder", "revoke-presell", req -> {
            OrderData.Presell p = data.orders.presells.get(req.lng("presellId", 0));
            if (p == null || p.orderStatus != 1) {
                return Json.obj("code", 400, "message", p == null ? "单据不存在" : "单据已撤销或已销售");
            }
            ServerData.User u = caller(req);
            p.orderStatus = 0;
            p.revokeDate = System.currentTimeMillis() / 1000;
            p.revokeUserName = ServerData.nameOf(u);
            return Json.obj("code", 200, "message", "", "orderStatus", p.orderStatus);
        });
        // GoodsOutOrderPresenterImpl.saveGoodsItem (GoodsoutorderActivity, pageFlag 2)
        routes.jsonws("goodsoutorder", "change-to-goods-out-order", req -> {
            OrderData.Presell p = data.orders.presells.get(req.lng("presellId", 0));
            if (p == null || p.orderStatus != 1) {
                return Json.error(39, "预售单已撤销或已销售");
            }
            Object reply = sales.add(req);
            if (reply instanceof JsonObject && ((JsonObject) reply).has("orderId")) {
                p.orderStatus = 2;
                p.saleOrderId = ((JsonObject) reply).get("orderId").getAsLong();
            }
            return reply;
        });
    }

    private Object save(Req req, OrderData.Presell existing) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        if (s == null) {
            s = store(req);
        }
        if (s == null) {
            return noStore();
        }
        ServerData.Customer c = data.customers.get(req.lng("customerId", 0));
        if (c == null || c.storeId != s.storeId) {
            return Json.error(39, "客户/供应商已删除");
        }
        JsonElement goods = Json.parse(req.str("goodsItems", "[]"));
        if (!goods.isJsonArray() || goods.getAsJsonArray().size() == 0) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        for (JsonElement e : goods.getAsJsonArray()) {
            OrderData.Goods item = data.orders.goods.get(Json.lng(e.getAsJsonObject(), "itemId", 0));
            if (item == null || item.storeId != s.storeId) {
                return Json.error(40, "商品已删除");
            }
        }
        OrderData.Presell p = existing;
        if (p == null) {
            ServerData.User u = caller(req);
            p = new OrderData.Presell();
            p.presellId = data.nextId();
            p.storeId = s.storeId;
            p.groupId = s.groupId;
            p.userId = u == null ? 0 : u.userId;
            p.userName = ServerData.nameOf(u);
            data.orders.presells.put(p.presellId, p);
        }
        p.customerId = c.customerId;
        p.customerName = c.name;
        p.presellDate = req.lng("presellDate", System.currentTimeMillis() / 1000);
        p.totalAmount = req.dbl("totalAmount", 0);
        p.discountAmount = req.dbl("discountAmount", 0);
        p.payableAmount = req.dbl("payableAmount", p.totalAmount - p.discountAmount);
        p.depositAmount = req.dbl("depositAmount", 0);
        p.finalAmount = req.dbl("finalAmount", p.payableAmount - p.depositAmount);
        p.description = req.str("description", "");
        p.goodsItems = goods.toString();
        return Json.obj("code", 200, "message", "", "presellId", p.presellId);
    }

    private Object list(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        if (s == null) {
            s = store(req);
        }
        if (s == null) {
            return noStore();
        }
        int status = req.integer("orderStatus", 1);
        long from = req.lng("startDateTime", 0);
        long to = req.lng("endDateTime", 0);
        long onlyUser = req.lng("userId", 0);
        String keywords = req.str("keywords", "").trim();
        List<OrderData.Presell> hits = new ArrayList<>();
        double deposits = 0;
        for (OrderData.Presell p : data.orders.presells.values()) {
            boolean shown = p.orderStatus == 1 || p.orderStatus == 0 && (status == 0 || status == 3)
                    || p.orderStatus == 2 && (status == 2 || status == 3);
            if (p.storeId != s.storeId || !shown || from > 0 && p.presellDate < from
                    || to > 0 && p.presellDate > to || onlyUser != 0 && p.userId != onlyUser
                    || !keywords.isEmpty() && !p.customerName.contains(keywords) && !p.goodsItems.contains(keywords)) {
                continue;
            }
            hits.add(p);
            if (p.orderStatus == 1) {
                deposits += p.depositAmount;
            }
        }
        Collections.reverse(hits);
        int size = Math.max(1, req.integer("pageSize", 20));
        int page = Math.max(0, req.integer("pageNo", 1) - 1);
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(hits.size(), page * size + size); i++) {
            OrderData.Presell p = hits.get(i);
            JsonObject o = json(p);
            o.addProperty("itemsName", names(p));
            o.addProperty("customerPhone", o.get("screenName").getAsString());
            out.add(o);
        }
        return Json.obj("code", 200, "message", "", "depositAmount", GoodsInOrderService.money(deposits), "data", out);
    }

    private String names(OrderData.Presell p) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : Json.parse(p.goodsItems).getAsJsonArray()) {
            if (b.length() > 0) {
                b.append("、");
            }
            b.append(Json.str(e.getAsJsonObject(), "goodsName", ""));
        }
        return b.toString();
    }

    private JsonObject json(OrderData.Presell p) {
        ServerData.Customer c = data.customers.get(p.customerId);
        return Json.obj("presellId", p.presellId, "customerId", p.customerId, "customerName", p.customerName,
                "depositAmount", p.depositAmount, "totalAmount", p.totalAmount, "discountAmount", p.discountAmount,
                "finalAmount", p.finalAmount, "payableAmount", p.payableAmount, "description", p.description,
                "revokeUserName", p.revokeUserName, "operatorUserId", p.userId, "revokeDate", p.revokeDate,
                "presellDate", p.presellDate, "operatorUserName", p.userName,
                "address", c == null ? "" : c.address(), "account", GoodsInOrderService.money(c == null ? 0 : c.account),
                "idCardNo", c == null ? "" : c.idCardNo, "screenName", c == null ? "" : c.screenName,
                "firstLatter", "", "goodsItems", Json.parse(p.goodsItems), "orderStatus", p.orderStatus);
    }
}
