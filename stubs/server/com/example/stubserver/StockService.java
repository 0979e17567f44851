// Stand-in for the app's server (stubs/server): the stock overview of service "goodsstocktake".
package com.example.stubserver;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The stock overview (v360): every goods item's stock with its cost at the average purchase
 * price, filtered by supplier (goods bought from it), category (or the group above it), status
 * and keywords; module 1 negative stock only, 2 at or below the warning level only. Totals: cost,
 * negative and warning counts.
 */
public final class StockService extends ServiceFamily {

    public StockService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // GoodsAllStockActivityNew.loadStock (and the negative/warning screens)
        routes.jsonws("goodsstocktake", "search-repertory-new-v360", this::overview);
        // GoodsstocktakeAddActivity (JSON-RPC): the counted quantity becomes the stock
        routes.jsonws("goodsstocktake", "add-goods-stocktake", this::stocktake);
        // StockAdjustEditDialog: the stock becomes the quantity found; {"result": "SUCCESS"}
        routes.jsonws("goodsstocktake", "adjust-repertory-v380", this::adjust);
        // AdjustRepertoryDetailActivity → AdjustRepertoryDetailBean
        routes.jsonws("goodsstocktake", "get-adjust-repertory-detail", req -> {
            OrderData.Adjustment a = data.orders.adjustments.get(req.lng("relationId", 0));
            if (a == null) {
                return Json.error(39, "单据不存在");
            }
            OrderData.Goods g = data.orders.goods.get(a.itemId);
            return Json.obj("goodsName", g.goodsName, "primaryUnit", g.primaryUnit, "accessoryUnit", g.accessoryUnit,
                    "packingQuantity", g.packingQuantity, "bulkUnit", g.bulkUnit, "bulkQuantity", g.bulkQuantity,
                    "beforeQuantity", a.beforeQuantity, "afterQuantity", a.afterQuantity, "remarks", a.remarks,
                    "createDate", a.createDate, "createUser", a.createUser, "isRevoked", a.revoked,
                    "orderStatus", a.revoked ? 2 : 1, "revokeDate", a.revokeDate, "revokeUser", a.revokeUser, "type", 1);
        });
        // AdjustRepertoryDetailActivity revoke: what the adjustment changed is undone
        routes.jsonws("goodsstocktake", "revoke-adjust-repertory", req -> {
            OrderData.Adjustment a = data.orders.adjustments.get(req.lng("relationId", 0));
            if (a == null || a.revoked) {
                return Json.error(39, "单据不存在或已撤销");
            }
            ServerData.User u = caller(req);
            a.revoked = true;
            a.revokeDate = System.currentTimeMillis();
            a.revokeUser = ServerData.nameOf(u);
            data.orders.goods.get(a.itemId).stock += a.beforeQuantity - a.afterQuantity;
            return done();
        });
    }

    private Object adjust(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        if (s == null) {
            return noStore();
        }
        OrderData.Goods g = data.orders.goods.get(req.lng("itemId", 0));
        if (g == null || g.storeId != s.storeId) {
            return Json.error(40, "商品已删除");
        }
        if (Math.abs(req.dbl("currentQuantity", g.stock) - g.stock) > 1e-9) {
            return Json.error(47, "库存已变化，请刷新后再调整");
        }
        ServerData.User u = caller(req);
        OrderData.Adjustment a = new OrderData.Adjustment();
        a.relationId = data.nextId();
        a.storeId = s.storeId;
        a.groupId = s.groupId;
        a.itemId = g.itemId;
        a.beforeQuantity = g.stock;
        a.afterQuantity = req.dbl("adjustQuantity", g.stock);
        a.remarks = req.str("remarks", "");
        a.createDate = System.currentTimeMillis();
        a.createUser = ServerData.nameOf(u);
        g.stock = a.afterQuantity;
        data.orders.adjustments.put(a.relationId, a);
        return done();
    }

    private Object stocktake(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        if (s == null) {
            return noStore();
        }
        OrderData.Goods g = data.orders.goods.get(req.lng("itemId", 0));
        if (g == null || g.storeId != s.storeId) {
            return Json.error(40, "商品已删除");
        }
        double counted = req.dbl("checkQuantity", -1);
        if (counted < 0) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        OrderData.Stocktake t = new OrderData.Stocktake();
        t.stocktakeId = data.nextId();
        t.storeId = s.storeId;
        t.itemId = g.itemId;
        t.before = g.stock;
        t.checkQuantity = counted;
        t.inPrice = req.dbl("inPrice", 0);
        t.billDate = req.lng("billDate", System.currentTimeMillis() / 1000) * 1000;
        t.description = req.str("description", "");
        g.stock = counted;
        if (t.inPrice > 0) {
            g.purchasePrice = t.inPrice;
        }
        data.orders.stocktakes.put(t.stocktakeId, t);
        return Json.obj("stocktakeId", t.stocktakeId);
    }

    private Object overview(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        if (s == null) {
            return noStore();
        }
        long supplierId = req.lng("supplierId", 0);
        int status = req.integer("status", 1);
        int module = req.integer("module", 0);
        String keywords = req.str("keywords", "").trim();
        String categoryId = req.str("categoryId", "0");
        List<OrderData.Goods> all = data.orders.goodsOf(s.storeId);
        double totalCost = 0;
        int negative = 0;
        int warning = 0;
        List<OrderData.Goods> hits = new ArrayList<>();
        for (OrderData.Goods g : all) {
            if (g.stock < 0) {
                negative++;
            }
            if (isWarning(g)) {
                warning++;
            }
            totalCost += Math.max(0, g.stock) * cost(g);
            if (status == 1 && g.status != 1 || supplierId != 0 && !boughtFrom(g, supplierId)
                    || !keywords.isEmpty() && !g.goodsName.contains(keywords)
                    || !"0".equals(categoryId) && !data.goods.inCategory(data.goods.items.get(g.itemId), categoryId)
                    || module == 1 && g.stock >= 0 || module == 2 && !isWarning(g)) {
                continue;
            }
            hits.add(g);
        }
        final boolean asc = !"desc".equals(req.str("sort", "asc"));
        Collections.sort(hits, new Comparator<OrderData.Goods>() {
            @Override
            public int compare(OrderData.Goods a, OrderData.Goods b) {
                return asc ? a.goodsName.compareTo(b.goodsName) : b.goodsName.compareTo(a.goodsName);
            }
        });
        int start = Math.max(0, req.integer("start", 0));
        int end = Math.min(hits.size(), start + req.integer("pageSize", 20));
        JsonArray items = new JsonArray();
        for (int i = start; i < end; i++) {
            OrderData.Goods g = hits.get(i);
            items.add(Json.obj("itemId", g.itemId, "name", g.goodsName, "primaryUnit", g.primaryUnit,
                    "accessoryUnit", g.accessoryUnit, "packingQuantity", g.packingQuantity,
                    "bulkUnit", g.bulkUnit, "bulkQuantity", g.bulkQuantity, "status", g.status,
                    "repertoryQuantity", GoodsInOrderService.number(g.stock),
                    "primaryRepertory", GoodsInOrderService.number(g.stock),
                    "repertoryPrice", GoodsInOrderService.money(cost(g)),
                    "repertoryCost", GoodsInOrderService.money(Math.max(0, g.stock) * cost(g)),
                    "salesGuidancePrice", GoodsInOrderService.money(g.price),
                    "stockWarning", g.stockWarning < 0 ? "" : GoodsInOrderService.number(g.stockWarning),
                    "hasGoodsIn", cost(g) > 0));
        }
        return Json.obj("itemList", items, "totalCost", GoodsInOrderService.money(totalCost),
                "negativeCount", negative, "warningCount", warning);
    }

    private static boolean isWarning(OrderData.Goods g) {
        return g.stockWarning >= 0 && g.stock <= g.stockWarning;
    }

    /** The average price of the valid purchases of an item, else its own purchase price. */
    private double cost(OrderData.Goods g) {
        double qty = 0;
        double paid = 0;
        for (OrderData.PurchaseOrder o : data.orders.purchases.values()) {
            if (o.orderStatus == 1) {
                for (OrderData.Line l : o.goods) {
                    if (l.itemId == g.itemId) {
                        qty += l.primaryQuantity();
                        paid += l.price * l.quantity;
                    }
                }
            }
        }
        return qty > 0 ? paid / qty : g.purchasePrice;
    }

    private boolean boughtFrom(OrderData.Goods g, long supplierId) {
        for (OrderData.PurchaseOrder o : data.orders.purchases.values()) {
            if (o.supplierId == supplierId && o.orderStatus == 1) {
                for (OrderData.Line l : o.goods) {
                    if (l.itemId == g.itemId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
