// Stand-in for the app's server (stubs/server): the goods package calls of service "goodsitem".
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A store group's goods packages (t/api/GoodsItemApi): add, update, detail, list by page with a
 * keyword, status (1 enabled, 2 disabled, 0 deleted; shown as 3 or 4 while a goods item in the
 * package is disabled or deleted). Replies are {"code": 200, "data": ...}.
 */
public final class GoodsPackageService extends ServiceFamily {

    public GoodsPackageService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // GoodsPackageAddActivity.createPackage
        routes.jsonws("goodsitem", "add-goods-package", req -> {
            long groupId = req.lng("groupId", 0);
            if (data.storeByGroup(groupId) == null) {
                return Json.fail(404, "店铺不存在");
            }
            GoodsData.GoodsPackage p = new GoodsData.GoodsPackage();
            p.packageId = (int) data.nextId();
            p.groupId = groupId;
            p.createDate = System.currentTimeMillis();
            Object refused = fill(p, req);
            if (refused != null) {
                return refused;
            }
            data.goods.packages.put(p.packageId, p);
            return Json.ok(Json.obj("packageId", p.packageId));
        });
        // GoodsPackageAddActivity.updatePackage
        routes.jsonws("goodsitem", "update-goods-package", req -> {
            GoodsData.GoodsPackage p = data.goods.packages.get(req.integer("packageId", 0));
            if (p == null || p.status == 0) {
                return Json.fail(404, "套餐已删除");
            }
            Object refused = fill(p, req);
            if (refused != null) {
                return refused;
            }
            p.status = req.integer("status", p.status) == 2 ? 2 : 1;
            return Json.ok(Json.obj("packageId", p.packageId));
        });
        // GoodsPackageAddActivity (0 deletes), GoodsPackageListAdapter (enable/disable)
        routes.jsonws("goodsitem", "update-goods-package-status", req -> {
            GoodsData.GoodsPackage p = data.goods.packages.get(req.integer("packageId", 0));
            if (p == null || p.status == 0) {
                return Json.fail(404, "套餐已删除");
            }
            int status = req.integer("status", p.status);
            p.status = status == 0 ? 0 : status == 2 || status == 4 ? 2 : 1;
            return Json.ok(Json.obj("packageId", p.packageId, "status", shownStatus(p)));
        });
        // GoodsPackageDetailActivity, GoodsPackageAddActivity: data.goodsItems and the amounts
        routes.jsonws("goodsitem", "get-goods-package-detail", req -> {
            GoodsData.GoodsPackage p = data.goods.packages.get(req.integer("packageId", 0));
            if (p == null || p.status == 0) {
                return Json.fail(404, "套餐已删除");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : p.goods) {
                JsonObject line = e.getAsJsonObject();
                JsonObject item = data.goods.items.get(Json.lng(line, "itemId", 0));
                JsonObject o = item == null ? new JsonObject() : item.deepCopy();
                o.addProperty("itemId", Json.str(line, "itemId", ""));
                o.addProperty("goodsName", item == null ? "" : Json.str(item, "name", ""));
                o.addProperty("price", Json.str(line, "price", "0"));
                o.addProperty("quantity", Json.str(line, "quantity", "0"));
                o.addProperty("bagSale", Json.lng(line, "bagSale", 0));
                o.addProperty("subtotal", CustomerService.money(Double.parseDouble(Json.str(line, "price", "0"))
                        * Double.parseDouble(Json.str(line, "quantity", "0"))));
                // an item no longer enabled makes the package's line invalid
                o.addProperty("status", item != null && "1".equals(Json.str(item, "status", "")) ? 1 : 0);
                items.add(o);
            }
            return Json.ok(Json.obj("packageId", p.packageId, "packageName", p.packageName, "note", p.note,
                    "status", shownStatus(p), "totalPrice", p.totalPrice, "packagePrice", p.packagePrice,
                    "discountAmount", p.discountAmount, "goodsItems", items));
        });
        // GoodsPackageManageActivity → GoodsPackageListBean (pageNo from 1)
        routes.jsonws("goodsitem", "get-goods-package-list", req -> {
            long groupId = req.lng("groupId", 0);
            String keyword = req.str("keyword").trim();
            String status = req.str("status").trim();
            List<JsonObject> hits = new ArrayList<>();
            for (GoodsData.GoodsPackage p : data.goods.packages.values()) {
                if (p.groupId != groupId || p.status == 0) {
                    continue;
                }
                String names = itemNames(p);
                if (!keyword.isEmpty() && !p.packageName.contains(keyword) && !names.contains(keyword)) {
                    continue;
                }
                if (!status.isEmpty() && !status.equals(String.valueOf(p.status))) {
                    continue;
                }
                hits.add(Json.obj("packageId", p.packageId, "packageName", p.packageName,
                        "packagePrice", CustomerService.money(p.packagePrice), "packageItems", names,
                        "status", shownStatus(p), "count", p.goods.size()));
            }
            int page = Math.max(1, req.integer("pageNo", 1));
            int size = req.integer("pageSize", 20);
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
                out.add(hits.get(i));
            }
            return Json.ok(out);
        });
    }

    /** Takes the package's fields from a call; a refusal, or null. */
    private Object fill(GoodsData.GoodsPackage p, Req req) {
        String name = req.str("packageName").trim();
        JsonArray goods = req.jsonArray("goods");
        if (name.isEmpty()) {
            return Json.fail(400, "请输入套餐名称");
        }
        if (goods.size() < 2) {
            return Json.fail(400, "套餐内应至少添加2种商品");
        }
        for (JsonElement e : goods) {
            JsonObject item = e.isJsonObject() ? data.goods.items.get(Json.lng(e.getAsJsonObject(), "itemId", 0)) : null;
            if (item == null || Json.lng(item, "groupId", 0) != p.groupId || !"1".equals(Json.str(item, "status", ""))) {
                return Json.fail(400, "请删除掉失效的商品");
            }
        }
        for (GoodsData.GoodsPackage other : data.goods.packages.values()) {
            if (other != p && other.groupId == p.groupId && other.status != 0 && other.packageName.equals(name)) {
                return Json.fail(400, "套餐名称已存在");
            }
        }
        p.packageName = name;
        p.note = req.str("note");
        p.goods = goods;
        p.totalPrice = req.dbl("totalPrice", 0);
        p.packagePrice = req.dbl("packagePrice", 0);
        p.discountAmount = req.dbl("discountAmount", 0);
        return null;
    }

    private String itemNames(GoodsData.GoodsPackage p) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : p.goods) {
            JsonObject item = data.goods.items.get(Json.lng(e.getAsJsonObject(), "itemId", 0));
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(item == null ? "" : Json.str(item, "name", ""));
        }
        return sb.toString();
    }

    /** 3 or 4 while a goods item in it is no longer enabled. */
    private int shownStatus(GoodsData.GoodsPackage p) {
        for (JsonElement e : p.goods) {
            JsonObject item = data.goods.items.get(Json.lng(e.getAsJsonObject(), "itemId", 0));
            if (item == null || !"1".equals(Json.str(item, "status", ""))) {
                return p.status + 2;
            }
        }
        return p.status;
    }
}
