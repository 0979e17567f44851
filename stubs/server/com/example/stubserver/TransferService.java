// Stand-in for the app's server (stubs/server): service "goodsstocktake", stock transfers between
// two stores of one owner (a VIP store's), and "goodsitem/add-item-with-app-v380", the item the
// transfer makes in the target store.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A transfer takes the quantity out of the item of one store and puts it into the matching item
 * of another store of the same owner; only a VIP store transfers out. Its revoke (by the store it
 * left) puts the quantity back. Both stores list it. Replies in the newer form {"code": "200",
 * "data": ...}; a refusal is {"code": n, "msg": text}, which the screens show.
 */
public final class TransferService extends ServiceFamily {

    public TransferService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // StockTransferListActivity.loadData: status 0 the valid ones, 2 with the revoked ones too
        routes.jsonws("goodsstocktake", "get-store-allocate-v400", this::list);
        // StockTransferActivity.saveTransfer
        routes.jsonws("goodsstocktake", "allocate-item", this::allocate);
        // StockTransferDetailActivity.loadDetail → StockTransferDetailBean
        routes.jsonws("goodsstocktake", "get-goods-allocate-detail", req -> {
            StockMoveData.Transfer t = data.stockMoves.transfers.get(req.lng("allocateId", 0));
            if (t == null || !mayView(caller(req), t)) {
                return Json.fail(39, "单据不存在");
            }
            return Json.ok(detail(t));
        });
        // StockTransferDetailActivity.revokeOrder: by the store the goods left
        routes.jsonws("goodsstocktake", "allocate-item-revoker", req -> {
            StockMoveData.Transfer t = data.stockMoves.transfers.get(req.lng("allocateId", 0));
            ServerData.User u = caller(req);
            if (t == null || u == null || data.member(u.userId, t.fromStoreId) == null) {
                return Json.fail(39, "单据不存在");
            }
            if (t.status == 1) {
                return Json.fail(44, "单据已撤销");
            }
            t.status = 1;
            t.revokeDate = System.currentTimeMillis();
            data.orders.goods.get(t.fromItemId).stock += t.quantity;
            data.orders.goods.get(t.toItemId).stock -= t.quantity;
            return Json.ok(Json.obj("allocateId", t.allocateId));
        });
        // GoodsSelectTransferStep2Activity: the item of the source store made in the target store
        // (groupId), with no stock; read back as GoodsItemBean. errorCode 13: it is there already.
        routes.jsonws("goodsitem", "add-item-with-app-v380", this::addItem);
    }

    private Object list(Req req) {
        ServerData.Store s = store(req);
        if (s == null) {
            return noStore();
        }
        boolean withRevoked = req.integer("status", 0) == 2;
        String itemName = req.str("itemName").trim();
        long from = req.lng("startDate", 0) * 1000;
        long to = req.lng("endDate", 0) * 1000;
        List<StockMoveData.Transfer> hits = new ArrayList<>();
        for (StockMoveData.Transfer t : data.stockMoves.transfers.values()) {
            if (t.fromStoreId != s.storeId && t.toStoreId != s.storeId || !withRevoked && t.status == 1
                    || from > 0 && t.allocateDate < from || to > 0 && t.allocateDate >= to + 86400000L
                    || !itemName.isEmpty() && !goods(t.fromItemId).goodsName.contains(itemName)
                    && !goods(t.toItemId).goodsName.contains(itemName)) {
                continue;
            }
            hits.add(t);
        }
        Collections.sort(hits, new Comparator<StockMoveData.Transfer>() {
            @Override
            public int compare(StockMoveData.Transfer a, StockMoveData.Transfer b) {
                return a.allocateDate != b.allocateDate ? Long.compare(b.allocateDate, a.allocateDate)
                        : Long.compare(b.allocateId, a.allocateId);
            }
        });
        int start = Math.max(0, req.integer("start", 0));
        int end = Math.min(hits.size(), start + req.integer("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) {
            StockMoveData.Transfer t = hits.get(i);
            page.add(Json.obj("allocateId", t.allocateId, "allocateDate", t.allocateDate,
                    "fromItemId", t.fromItemId, "fromStoreId", t.fromStoreId, "fromStoreName", storeName(t.fromStoreId),
                    "itemName", goods(t.fromItemId).goodsName, "status", t.status,
                    "toStoreId", t.toStoreId, "toStoreName", storeName(t.toStoreId)));
        }
        return Json.ok(page);
    }

    private Object allocate(Req req) {
        ServerData.Store from = data.store(req.lng("fromStoreId", 0));
        ServerData.Store to = data.store(req.lng("toStoreId", 0));
        ServerData.User u = caller(req);
        if (from == null || to == null || from == to || from.groupId != req.lng("groupId", from.groupId)) {
            return noStore();
        }
        if (u == null || !isOwner(u, from) || !isOwner(u, to) || from.ownerUserId != to.ownerUserId) {
            return Json.fail(31, "您无此权限，请联系店主");
        }
        if (data.vipStatus(from) != 2) {
            return Json.fail(600, "店铺未开通VIP，不能调拨库存");
        }
        OrderData.Goods out = data.orders.goods.get(req.lng("fromItemId", 0));
        OrderData.Goods in = data.orders.goods.get(req.lng("toItemId", 0));
        if (out == null || in == null || out.storeId != from.storeId || in.storeId != to.storeId) {
            return Json.fail(40, "商品已删除");
        }
        if (!out.primaryUnit.equals(in.primaryUnit) || !out.packingQuantity.equals(in.packingQuantity)
                || !out.accessoryUnit.equals(in.accessoryUnit)) {
            return Json.fail(45, "调出和调入商品规格不一致，无法调拨");
        }
        double quantity = req.dbl("quantity", 0);
        if (quantity <= 0) {
            return Json.fail(43, "您提交的资料信息有误，请核对后提交");
        }
        if (quantity > out.stock + 1e-9) {
            return Json.fail(46, "调出店铺库存不足");
        }
        StockMoveData.Transfer t = new StockMoveData.Transfer();
        t.allocateId = data.nextId();
        t.fromStoreId = from.storeId;
        t.toStoreId = to.storeId;
        t.fromItemId = out.itemId;
        t.toItemId = in.itemId;
        t.quantity = quantity;
        t.bagSale = req.integer("bagSale", 0);
        t.remarks = req.str("remarks");
        t.createDate = System.currentTimeMillis();
        t.allocateDate = req.lng("allocateDate", t.createDate / 1000) * 1000;
        t.operator = ServerData.nameOf(u);
        out.stock -= quantity;
        in.stock += quantity;
        data.stockMoves.transfers.put(t.allocateId, t);
        return Json.ok(Json.obj("allocateId", t.allocateId));
    }

    private JsonObject detail(StockMoveData.Transfer t) {
        OrderData.Goods out = goods(t.fromItemId);
        OrderData.Goods in = goods(t.toItemId);
        return Json.obj("allocateId", t.allocateId, "allocateDate", t.allocateDate, "operator", t.operator,
                "status", t.status, "fromStoreId", t.fromStoreId, "fromStoreName", storeName(t.fromStoreId),
                "toStoreId", t.toStoreId, "toStoreName", storeName(t.toStoreId),
                "fromItemId", t.fromItemId, "itemName", out.goodsName, "fromItemRepertory", out.stock,
                "toItemId", t.toItemId, "toItemName", in.goodsName, "toItemRepertory", in.stock,
                "quantity", t.quantity, "bagSale", t.bagSale, "remarks", t.remarks,
                "packingQuantity", out.packingQuantity, "accessoryUnit", out.accessoryUnit,
                "primaryUnit", out.primaryUnit, "bulkUnit", out.bulkUnit, "bulkQuantity", out.bulkQuantity);
    }

    private Object addItem(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        ServerData.User u = caller(req);
        if (s == null) {
            return noStore();
        }
        if (u == null || data.member(u.userId, s.storeId) == null) {
            return Json.error(31, "您无此权限，请联系店主");
        }
        String name = req.str("name").trim();
        if (name.isEmpty()) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        for (OrderData.Goods other : data.orders.goodsOf(s.storeId)) {
            if (other.goodsName.equals(name) && other.packingQuantity.equals(req.str("packingQuantity"))) {
                return Json.error(13, "新增商品失败,商品名称、包装规格不能重复");
            }
        }
        OrderData.Goods g = new OrderData.Goods();
        g.itemId = data.nextId();
        g.storeId = s.storeId;
        g.goodsName = name;
        g.primaryUnit = req.str("primaryUnit");
        g.accessoryUnit = req.str("accessoryUnit");
        g.packingQuantity = req.str("packingQuantity");
        g.bulkUnit = req.str("bulkUnit");
        g.bulkQuantity = req.str("bulkQuantity");
        g.price = req.dbl("salesGuidancePrice", 0);
        g.status = req.integer("status", 1) == 1 ? 1 : 2;
        data.orders.goods.put(g.itemId, g);
        // the goods screens of the target store see it too
        JsonObject item = new JsonObject();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (!"serviceContext".equals(e.getKey())) {
                item.addProperty(e.getKey(), e.getValue());
            }
        }
        item.addProperty("itemId", String.valueOf(g.itemId));
        item.addProperty("groupId", String.valueOf(s.groupId));
        item.addProperty("goodsName", name);
        item.addProperty("status", String.valueOf(g.status));
        item.addProperty("beginningOfPeriod", "0");
        data.goods.items.put(g.itemId, item);
        return item;
    }

    private boolean isOwner(ServerData.User u, ServerData.Store s) {
        ServerData.Member m = data.member(u.userId, s.storeId);
        return m != null && m.isOwner();
    }

    private boolean mayView(ServerData.User u, StockMoveData.Transfer t) {
        return u != null && (data.member(u.userId, t.fromStoreId) != null || data.member(u.userId, t.toStoreId) != null);
    }

    private OrderData.Goods goods(long itemId) {
        return data.orders.goods.get(itemId);
    }

    private String storeName(long storeId) {
        ServerData.Store s = data.store(storeId);
        return s == null ? "" : s.name;
    }
}
