// Stand-in for the app's server (stubs/server): service "goodsstocktake", the stocktakes made
// (list, one by id, revoke) and one item's stock history.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The stocktakes a store made (StockService adds them): listed newest first, one by id, and
 * revoked: the stock goes back by what the count changed, and the stocktake is listed as revoked
 * (type "1"). One item's history lists the bills that moved its stock, newest first: sales
 * (type 1), purchases (2), sale returns (5), purchase returns (6), stocktakes (7 loss, 8 gain,
 * 10 even), reported losses (9), adjustments (21 up, 22 down) and transfers (30 out, 31 in); a
 * revoked bill keeps its row with status 1 (GoodsInStockDeatailAdapter).
 */
public final class StocktakeService extends ServiceFamily {

    public StocktakeService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // GoodsstocktakeListActivity: a JSON array; each entry is handed to GoodsstocktakemesActivity
        routes.jsonws("goodsstocktake", "get-goods-stocktake-detail", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            List<OrderData.Stocktake> list = new ArrayList<>();
            for (OrderData.Stocktake t : data.orders.stocktakes.values()) {
                if (t.storeId == s.storeId) {
                    list.add(t);
                }
            }
            Collections.sort(list, new Comparator<OrderData.Stocktake>() {
                @Override
                public int compare(OrderData.Stocktake a, OrderData.Stocktake b) {
                    return a.billDate != b.billDate ? Long.compare(b.billDate, a.billDate)
                            : Long.compare(b.stocktakeId, a.stocktakeId);
                }
            });
            JsonArray out = new JsonArray();
            for (OrderData.Stocktake t : list) {
                out.add(json(t));
            }
            return out;
        });
        // GoodsInStockDetailActivity (a stocktake row of the item's history) → GoodsstocktakemesActivity
        routes.jsonws("goodsstocktake", "get-goods-stocktake-detail-by-id", req -> {
            OrderData.Stocktake t = of(req);
            return t == null ? Json.error(39, "单据不存在") : json(t);
        });
        // GoodsstocktakemesActivity (JSON-RPC): the count is revoked, the stock goes back
        routes.jsonws("goodsstocktake", "delete-goods-stocktake", req -> {
            OrderData.Stocktake t = of(req);
            if (t == null) {
                return Json.error(39, "单据不存在");
            }
            if (data.stockMoves.revokedStocktakes.contains(t.stocktakeId)) {
                return Json.error(44, "单据已撤销");
            }
            OrderData.Goods g = data.orders.goods.get(t.itemId);
            g.stock -= t.checkQuantity - t.before;
            data.stockMoves.revokedStocktakes.add(t.stocktakeId);
            return done();
        });
        // GoodsOutItemEditActivity.loadStock: the item's stock in its primary unit
        routes.jsonws("goodsstocktake", "get-item-repertory", req -> {
            OrderData.Goods g = data.orders.goods.get(req.lng("itemId", 0));
            return g == null ? Json.error(40, "商品已删除") : Json.obj("quantity", GoodsInOrderService.number(g.stock));
        });
        // GoodsInStockDetailActivity.loadData → repertoryQuantity, detailList (GoodsInStockDeatailBean)
        routes.jsonws("goodsstocktake", "get-single-goods-stocktake-detail-v380", req -> {
            OrderData.Goods g = data.orders.goods.get(req.lng("itemId", 0));
            if (g == null) {
                return Json.error(40, "商品已删除");
            }
            List<JsonObject> rows = history(g.itemId);
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Long.compare(Json.lng(b, "createDate", 0), Json.lng(a, "createDate", 0));
                }
            });
            int start = Math.max(0, req.integer("start", 0));
            int end = Math.min(rows.size(), start + req.integer("pageSize", 20));
            JsonArray page = new JsonArray();
            for (int i = start; i < end; i++) {
                page.add(rows.get(i));
            }
            return Json.obj("repertoryQuantity", g.stock, "detailList", page);
        });
    }

    /** The stocktake a call names, when it is one of the group's ("groupId" sent). */
    private OrderData.Stocktake of(Req req) {
        OrderData.Stocktake t = data.orders.stocktakes.get(req.lng("stocktakeId", 0));
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        if (t == null || s == null || t.storeId != s.storeId) {
            return null;
        }
        return t;
    }

    /** A stocktake as GoodsstocktakeListActivity and GoodsstocktakemesActivity read it. */
    private JsonObject json(OrderData.Stocktake t) {
        OrderData.Goods g = data.orders.goods.get(t.itemId);
        return Json.obj("stocktakeId", String.valueOf(t.stocktakeId), "itemId", String.valueOf(t.itemId),
                "goodsName", g.goodsName, "primaryUnit", g.primaryUnit, "accessoryUnit", g.accessoryUnit,
                "packingQuantity", g.packingQuantity, "bulkUnit", g.bulkUnit, "bulkQuantity", g.bulkQuantity,
                "checkQuantity", GoodsInOrderService.number(t.checkQuantity),
                "originallyQuantity", GoodsInOrderService.number(t.before),
                "firstInPrice", t.inPrice > 0 ? GoodsInOrderService.money(t.inPrice) : "-1",
                "description", t.description, "billDate", t.billDate,
                "type", data.stockMoves.revokedStocktakes.contains(t.stocktakeId) ? "1" : "0");
    }

    private List<JsonObject> history(long itemId) {
        OrderData o = data.orders;
        List<JsonObject> rows = new ArrayList<>();
        for (OrderData.SaleOrder s : o.sales.values()) {
            double q = quantity(s.goods, itemId);
            if (q >= 0) {
                rows.add(row(s.orderId, 1, s.orderStatus != 1, q, s.billDate, s.userId, s.customerName));
            }
        }
        for (OrderData.PurchaseOrder p : o.purchases.values()) {
            double q = quantity(p.goods, itemId);
            if (q >= 0) {
                rows.add(row(p.orderId, 2, p.orderStatus != 1, q, p.orderDate, p.userId, p.supplierName));
            }
        }
        for (OrderData.SaleReturn r : o.saleReturns.values()) {
            double q = quantity(r.goods, itemId);
            if (q >= 0) {
                rows.add(row(r.returnId, 5, r.orderStatus != 1, q, r.billDate, 0, r.customerName));
            }
        }
        for (OrderData.PurchaseReturn r : o.purchaseReturns.values()) {
            double q = quantity(r.goods, itemId);
            if (q >= 0) {
                rows.add(row(r.returnId, 6, r.orderStatus != 1, q, r.billDate, 0, r.supplierName));
            }
        }
        for (OrderData.Stocktake t : o.stocktakes.values()) {
            if (t.itemId == itemId) {
                double change = t.checkQuantity - t.before;
                int type = change > 0 ? 8 : change < 0 ? 7 : 10;
                rows.add(row(t.stocktakeId, type, data.stockMoves.revokedStocktakes.contains(t.stocktakeId),
                        Math.abs(change), t.billDate, 0, ""));
            }
        }
        for (OrderData.Loss l : o.losses.values()) {
            if (l.itemId == itemId) {
                rows.add(row(l.frmLossId, 9, l.orderStatus != 1, l.quantity, l.frmLossDate, 0, l.userName));
            }
        }
        for (OrderData.Adjustment a : o.adjustments.values()) {
            if (a.itemId == itemId) {
                rows.add(row(a.relationId, a.afterQuantity >= a.beforeQuantity ? 21 : 22, a.revoked,
                        Math.abs(a.afterQuantity - a.beforeQuantity), a.createDate, 0, a.createUser));
            }
        }
        for (StockMoveData.Transfer t : data.stockMoves.transfers.values()) {
            if (t.fromItemId == itemId || t.toItemId == itemId) {
                rows.add(row(t.allocateId, t.fromItemId == itemId ? 30 : 31, t.status == 1, t.quantity,
                        t.allocateDate, 0, t.operator));
            }
        }
        return rows;
    }

    /** The quantity of an item in an order's lines (primary unit), -1 when the order has none. */
    private static double quantity(List<OrderData.Line> lines, long itemId) {
        double q = -1;
        for (OrderData.Line l : lines) {
            if (l.itemId == itemId) {
                q = Math.max(q, 0) + l.primaryQuantity();
            }
        }
        return q;
    }

    private static JsonObject row(long billId, int type, boolean revoked, double quantity, long createDate,
                                  long userId, String userName) {
        return Json.obj("billId", billId, "type", type, "status", revoked ? 1 : 0, "quantity", quantity,
                "createDate", createDate, "userId", userId == 0 ? "" : String.valueOf(userId), "userName", userName);
    }
}
