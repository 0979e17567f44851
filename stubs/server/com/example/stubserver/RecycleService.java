// Stand-in for the app's server (stubs/server): REST recycle/* (t/api/RecycleApi through ApiClient2).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The packaging properties (the kinds a line is taken back as), and packaging taken back from a
 * store's customers: add an order, list (by date, keyword, handled and revoked filters, paged, with
 * the total of the whole filter), detail, revoke (not once a disposal order has taken its goods),
 * and the last price/units used for a goods.
 */
public final class RecycleService extends ServiceFamily {

    public RecycleService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // PackRecycleOrderActivity.saveOrder
        routes.rest("recycle/addRecycle", req -> {
            ServerData.User u = restUser(req);
            if (u == null) {
                return restLoginExpired();
            }
            ServerData.Store s = store(req);
            if (s == null || data.member(u.userId, s.storeId) == null) {
                return Json.fail(400, "店铺不存在");
            }
            JsonArray list = req.jsonArray("goodsList");
            if (list.size() == 0) {
                return Json.fail(400, "商品不能为空");
            }
            RecycleData.Order o = new RecycleData.Order();
            o.recycleOrderId = data.nextId();
            o.storeId = s.storeId;
            o.userId = u.userId;
            o.userName = ServerData.nameOf(u);
            o.customerId = req.lng("customerId", 0);
            o.customerName = req.str("customerName");
            o.orderDate = req.lng("orderDate", System.currentTimeMillis());
            o.description = req.str("description");
            double total = 0;
            for (JsonElement e : list) {
                JsonObject j = e.getAsJsonObject();
                RecycleData.Goods g = new RecycleData.Goods();
                g.goodsItemId = Json.str(j, "goodsItemId", "");
                g.packItemName = Json.str(j, "packItemName", "");
                g.packItemUnit = Json.str(j, "packItemUnit", "");
                g.qrCode = Json.str(j, "qrCode", "");
                g.propertyIdStr = Json.str(j, "propertyIdStr", "");
                g.propertyName = Json.str(j, "propertyName", "");
                g.price = num(j, "price");
                g.priceUnit = Json.str(j, "priceUnit", "");
                g.quantity = num(j, "quantity");
                g.quantityUnit = Json.str(j, "quantityUnit", "");
                g.weight = num(j, "weight");
                g.weightUnit = Json.str(j, "weightUnit", "");
                g.amount = num(j, "amount");
                total += g.amount;
                o.goods.add(g);
            }
            o.totalAmount = Math.round(total * 100) / 100.0;
            data.recycle.orders.add(o);
            return Json.ok(Json.obj("recycleOrderId", o.recycleOrderId));
        });
        // PackRecycleOrderListActivity.requestOrders → PackRecycleOrderListBean
        routes.rest("recycle/recycleList", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            long storeId = req.lng("storeId", 0);
            long from = req.lng("recycleStartDate", 0);
            long to = req.lng("recycleEndDate", Long.MAX_VALUE);
            String keyword = req.str("keyword").trim();
            boolean showHandled = req.integer("showHandle", 1) == 1;
            boolean showRevoked = req.integer("showRevoke", 0) == 1;
            List<RecycleData.Order> hits = new ArrayList<>();
            double total = 0;
            for (RecycleData.Order o : data.recycle.orders) {
                if (o.storeId != storeId || o.orderDate < from || o.orderDate > to
                        || !showRevoked && o.orderStatus == 2 || !showHandled && o.handleStatus() == 1
                        || !keyword.isEmpty() && !o.customerName.contains(keyword) && !goodsNames(o).contains(keyword)) {
                    continue;
                }
                hits.add(o);
                if (o.orderStatus != 2) {
                    total += o.totalAmount;
                }
            }
            hits.sort((a, b) -> Long.compare(b.orderDate, a.orderDate));
            int pageNo = Math.max(1, req.integer("pageNo", 1));
            int pageSize = Math.max(1, req.integer("pageSize", 20));
            JsonArray content = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < hits.size() && i < pageNo * pageSize; i++) {
                RecycleData.Order o = hits.get(i);
                content.add(Json.obj("recycleOrderId", o.recycleOrderId, "orderDate", ServerData.time(o.orderDate),
                        "orderStatus", o.orderStatus, "customerName", o.customerName, "totalAmount", o.totalAmount,
                        "goodsName", goodsNames(o), "handleStatus", o.handleStatus()));
            }
            return Json.ok(Json.obj("totalRecycleAmount", Math.round(total * 100) / 100.0, "content", content));
        });
        // PackRecycleOrderMesActivity → PackRecycleOrderMesBean
        routes.rest("recycle/recycleDetail", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            RecycleData.Order o = data.recycle.order(req.lng("recycleOrderId", 0), req.lng("storeId", 0));
            if (o == null) {
                return Json.fail(400, "回收单不存在");
            }
            JsonArray goods = new JsonArray();
            for (RecycleData.Goods g : o.goods) {
                goods.add(Json.el(g));
            }
            return Json.ok(Json.obj("recycleOrderId", o.recycleOrderId, "orderStatus", o.orderStatus,
                    "customerName", o.customerName, "totalAmount", o.totalAmount, "userName", o.userName,
                    "orderDate", ServerData.time(o.orderDate), "description", o.description,
                    "revokeUserName", o.revokeUserName,
                    "revokeDate", o.revokeDate == 0 ? "" : ServerData.time(o.revokeDate), "goods", goods));
        });
        // PackRecycleOrderMesActivity (revoke)
        routes.rest("recycle/revokeRecycle", req -> {
            ServerData.User u = restUser(req);
            if (u == null) {
                return restLoginExpired();
            }
            RecycleData.Order o = data.recycle.order(req.lng("recycleOrderId", 0), req.lng("storeId", 0));
            if (o == null) {
                return Json.fail(400, "回收单不存在");
            }
            if (o.orderStatus == 2) {
                return Json.fail(400, "回收单已撤销");
            }
            for (RecycleData.Goods g : o.goods) {
                if (g.handleStatus == 1) {
                    return Json.fail(400, "回收单中的包装已处理，不能撤销");
                }
            }
            o.orderStatus = 2;
            o.revokeUserName = ServerData.nameOf(u);
            o.revokeDate = System.currentTimeMillis();
            return Json.ok(null);
        });
        // PackRecycleUtil.loadPropertyCategories → List<PackPropertyCategoryBean>: the packaging properties, as a tree
        routes.rest("packproperty/getAllProperty", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            return Json.ok(data.recycle.properties);
        });
        // PackRecycleSetByDetailActivity, PackRecycleSetByCategoryActivity: the last line taken
        // back for this goods (by id, else by name), or no data
        routes.rest("recycle/lastGoodsParams", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            long storeId = req.lng("storeId", 0);
            String goodsId = req.str("goodsId");
            String name = req.str("goodsName");
            RecycleData.Goods last = null;
            long lastDate = -1;
            for (RecycleData.Order o : data.recycle.orders) {
                if (o.storeId != storeId || o.orderDate < lastDate) {
                    continue;
                }
                for (RecycleData.Goods g : o.goods) {
                    if (!goodsId.isEmpty() ? goodsId.equals(g.goodsItemId) : name.equals(g.packItemName)) {
                        last = g;
                        lastDate = o.orderDate;
                    }
                }
            }
            return Json.ok(last == null ? null : Json.el(last));
        });
    }

    private static String goodsNames(RecycleData.Order o) {
        StringBuilder sb = new StringBuilder();
        for (RecycleData.Goods g : o.goods) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(g.packItemName);
        }
        return sb.toString();
    }

    private static double num(JsonObject j, String key) {
        try {
            return Double.parseDouble(Json.str(j, key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
