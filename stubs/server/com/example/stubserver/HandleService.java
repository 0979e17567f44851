// Stand-in for the app's server (stubs/server): REST handle/* and handleorg/* (t/api/HandleApi, HandleOrgApi through ApiClient2).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Disposal of the packaging a store took back: its disposal organisations (add, list), the
 * packaging types it holds and has not handed over yet, disposal orders (add: the recycled goods of
 * those types become handled; list with the total; detail; note; revoke: they become unhandled).
 */
public final class HandleService extends ServiceFamily {

    public HandleService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // HandleOrgAddActivity.submitOrg
        routes.rest("handleorg/addHandle", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            long storeId = req.lng("storeId", 0);
            String name = req.str("handleOrgName").trim();
            if (name.isEmpty()) {
                return Json.fail(400, "请输入单位名称");
            }
            for (RecycleData.HandleOrg o : data.recycle.orgs) {
                if (o.storeId == storeId && o.handleOrgName.equals(name)) {
                    return Json.fail(400, "处置机构已存在");
                }
            }
            RecycleData.HandleOrg o = new RecycleData.HandleOrg();
            o.handleOrgId = data.nextId();
            o.storeId = storeId;
            o.handleOrgName = name;
            o.name = req.str("name");
            o.screenName = req.str("screenName");
            o.businessLicenseNo = req.str("businessLicenseNo");
            o.creditCode = req.str("creditCode");
            o.province = req.str("province");
            o.city = req.str("city");
            o.county = req.str("county");
            o.town = req.str("town");
            o.street1 = req.str("street1");
            data.recycle.orgs.add(o);
            return Json.ok(Json.obj("handleOrgId", o.handleOrgId));
        });
        // HandleOrgSelectActivity → HandleOrgListBean
        routes.rest("handleorg/selectStoreHandles", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            long storeId = req.lng("storeId", 0);
            String keyword = req.str("keyword").trim();
            int status = req.integer("status", 1);
            List<RecycleData.HandleOrg> hits = new ArrayList<>();
            for (RecycleData.HandleOrg o : data.recycle.orgs) {
                if (o.storeId == storeId && o.status == status
                        && (keyword.isEmpty() || o.handleOrgName.contains(keyword) || o.name.contains(keyword))) {
                    hits.add(o);
                }
            }
            int pageNo = Math.max(1, req.integer("pageNo", 1));
            int pageSize = Math.max(1, req.integer("pageSize", 20));
            JsonArray content = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < hits.size() && i < pageNo * pageSize; i++) {
                RecycleData.HandleOrg o = hits.get(i);
                content.add(Json.obj("handleOrgId", o.handleOrgId, "handlerOrgName", o.handleOrgName,
                        "storeUserName", o.name, "storeUserPhone", o.screenName));
            }
            return Json.ok(Json.obj("pageNo", pageNo, "pageSize", pageSize, "total", hits.size(), "content", content));
        });
        // HandlePackTypeSelectActivity → List<HandleOrgTypesListBean>: the types of goods taken back
        // (valid orders) not handed over yet
        routes.rest("handle/canHandleTypes", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            Map<String, String> types = new LinkedHashMap<>();
            for (RecycleData.Order o : data.recycle.orders) {
                if (o.storeId != req.lng("storeId", 0) || o.orderStatus == 2) {
                    continue;
                }
                for (RecycleData.Goods g : o.goods) {
                    if (g.handleStatus != 1) {
                        types.put(typeKey(g), g.propertyName);
                    }
                }
            }
            JsonArray a = new JsonArray();
            for (Map.Entry<String, String> e : types.entrySet()) {
                a.add(Json.obj("propertyIdStr", e.getKey(), "propertyName", e.getValue()));
            }
            return Json.ok(a);
        });
        // PackHandleOrderActivity.saveOrder
        routes.rest("handle/addHandle", req -> {
            ServerData.User u = restUser(req);
            if (u == null) {
                return restLoginExpired();
            }
            long storeId = req.lng("storeId", 0);
            RecycleData.HandleOrg org = null;
            for (RecycleData.HandleOrg o : data.recycle.orgs) {
                if (o.handleOrgId == req.lng("handleOrgId", 0) && o.storeId == storeId) {
                    org = o;
                }
            }
            if (org == null) {
                return Json.fail(400, "处置机构不存在");
            }
            JsonArray list = req.jsonArray("handleTypeList");
            if (list.size() == 0) {
                return Json.fail(400, "包装物不能为空");
            }
            RecycleData.HandleOrder h = new RecycleData.HandleOrder();
            h.handleOrderId = data.nextId();
            h.storeId = storeId;
            h.handleOrgId = org.handleOrgId;
            h.handleOrgName = org.handleOrgName;
            h.userName = ServerData.nameOf(u);
            h.orderDate = req.lng("orderDate", System.currentTimeMillis());
            h.description = req.str("description");
            double total = 0;
            for (JsonElement e : list) {
                JsonObject j = e.getAsJsonObject();
                RecycleData.HandleType t = new RecycleData.HandleType();
                t.propertyIdStr = Json.str(j, "propertyIdStr", "");
                t.propertyName = Json.str(j, "propertyName", "");
                t.price = num(j, "price");
                t.priceUnit = Json.str(j, "priceUnit", "");
                t.quantity = num(j, "quantity");
                t.quantityUnit = Json.str(j, "quantityUnit", "");
                t.weight = num(j, "weight");
                t.weightUnit = Json.str(j, "weightUnit", "");
                t.amount = num(j, "amount");
                total += t.amount;
                h.types.add(t);
            }
            h.totalAmount = Math.round(total * 100) / 100.0;
            data.recycle.handleOrders.add(h);
            mark(h, 1);
            return Json.ok(Json.obj("handleOrderId", h.handleOrderId));
        });
        // PackHandleOrderListActivity → PackHandleOrderListBean
        routes.rest("handle/handleOrderList", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            long storeId = req.lng("storeId", 0);
            long from = req.lng("handleStartDate", 0);
            long to = req.lng("handleEndDate", Long.MAX_VALUE);
            String keyword = req.str("keyword").trim();
            boolean showRevoked = req.integer("showRevoke", 0) == 1;
            List<RecycleData.HandleOrder> hits = new ArrayList<>();
            double total = 0;
            for (RecycleData.HandleOrder h : data.recycle.handleOrders) {
                if (h.storeId != storeId || h.orderDate < from || h.orderDate > to || !showRevoked && h.orderStatus == 2
                        || !keyword.isEmpty() && !h.handleOrgName.contains(keyword) && !typeNames(h).contains(keyword)) {
                    continue;
                }
                hits.add(h);
                if (h.orderStatus != 2) {
                    total += h.totalAmount;
                }
            }
            hits.sort((a, b) -> Long.compare(b.orderDate, a.orderDate));
            int pageNo = Math.max(1, req.integer("pageNo", 1));
            int pageSize = Math.max(1, req.integer("pageSize", 20));
            JsonArray content = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < hits.size() && i < pageNo * pageSize; i++) {
                RecycleData.HandleOrder h = hits.get(i);
                content.add(Json.obj("handleOrderId", h.handleOrderId, "orderDate", ServerData.time(h.orderDate),
                        "orderStatus", h.orderStatus, "handleOrgName", h.handleOrgName, "totalAmount", h.totalAmount,
                        "goodsName", typeNames(h)));
            }
            return Json.ok(Json.obj("totalHandleAmount", Math.round(total * 100) / 100.0, "content", content));
        });
        // PackHandleOrderMesActivity, PackRecycleOrderMesActivity → HandleOrderDetailBean
        routes.rest("handle/handleOrderDetail", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            RecycleData.HandleOrder h = data.recycle.handleOrder(req.lng("handleOrderId", 0), req.lng("storeId", 0));
            if (h == null) {
                return Json.fail(400, "处置单不存在");
            }
            return Json.ok(Json.obj("handleOrderId", h.handleOrderId, "handleOrgName", h.handleOrgName,
                    "orderDate", ServerData.time(h.orderDate), "orderStatus", h.orderStatus,
                    "revokeDate", h.revokeDate == 0 ? "" : ServerData.time(h.revokeDate),
                    "revokeUserName", h.revokeUserName, "totalAmount", h.totalAmount, "userName", h.userName,
                    "description", h.description, "handleTypeList", Json.el(h.types)));
        });
        routes.rest("handle/updateHandleOrder", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            RecycleData.HandleOrder h = data.recycle.handleOrder(req.lng("handleOrderId", 0), req.lng("storeId", 0));
            if (h == null) {
                return Json.fail(400, "处置单不存在");
            }
            h.description = req.str("description");
            return Json.ok(null);
        });
        // PackHandleOrderMesActivity (revoke)
        routes.rest("handle/revokeHandleOrder", req -> {
            ServerData.User u = restUser(req);
            if (u == null) {
                return restLoginExpired();
            }
            RecycleData.HandleOrder h = data.recycle.handleOrder(req.lng("handleOrderId", 0), req.lng("storeId", 0));
            if (h == null) {
                return Json.fail(400, "处置单不存在");
            }
            if (h.orderStatus == 2) {
                return Json.fail(400, "处置单已撤销");
            }
            h.orderStatus = 2;
            h.revokeUserName = ServerData.nameOf(u);
            h.revokeDate = System.currentTimeMillis();
            mark(h, 0);
            return Json.ok(null);
        });
    }

    /** Marks the store's recycled goods of the order's types handled by it (1), or unhandled (0). */
    private void mark(RecycleData.HandleOrder h, int handleStatus) {
        for (RecycleData.Order o : data.recycle.orders) {
            if (o.storeId != h.storeId || o.orderStatus == 2) {
                continue;
            }
            for (RecycleData.Goods g : o.goods) {
                for (RecycleData.HandleType t : h.types) {
                    if (!typeKey(g).equals(t.propertyIdStr)) {
                        continue;
                    }
                    if (handleStatus == 1 && g.handleStatus != 1) {
                        g.handleStatus = 1;
                        g.handleOrderId = h.handleOrderId;
                    } else if (handleStatus == 0 && g.handleOrderId == h.handleOrderId) {
                        g.handleStatus = 0;
                        g.handleOrderId = 0;
                    }
                }
            }
        }
    }

    /** A goods line's packaging type: its property ids, else its property name. */
    private static String typeKey(RecycleData.Goods g) {
        return g.propertyIdStr.isEmpty() ? g.propertyName : g.propertyIdStr;
    }

    private static String typeNames(RecycleData.HandleOrder h) {
        StringBuilder sb = new StringBuilder();
        for (RecycleData.HandleType t : h.types) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(t.propertyName);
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
