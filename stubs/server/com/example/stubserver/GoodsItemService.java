// Stand-in for the app's server (stubs/server): service "goodsitem" (a store's goods items).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A store group's goods: add, update, delete, status, the whole list by page (the app's local
 * cache is filled from it), look-up by code and by trace code over the goods every store keeps,
 * image upload, copy from another store (VIP) and the goods of a chain HQ.
 */
public final class GoodsItemService extends ServiceFamily {

    /** The fields of an item as the app sends them (GoodsItemApi.addItemWithAppV440). */
    private static final String[] FIELDS = {"categoryId", "categoryName", "categoryDescription", "name",
            "description", "brand", "manufacturer", "packingQuantity", "primaryUnit", "accessoryUnit", "bulkUnit",
            "bulkQuantity", "bulkPrice", "salesGuidancePrice", "oneImageId", "twoImageId", "threeImageId", "status",
            "barCode", "inputCode", "qrCode", "traceCode", "registerCode", "stockWarning", "licence"};

    public GoodsItemService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // GoodsitemAddActivity.submitGoods: getString("itemId"); errorCode 13 is a duplicate
        routes.jsonws("goodsitem", "add-item-with-app-v440", req -> save(req, null));
        routes.jsonws("goodsitem", "update-item-with-app-v440", req -> {
            JsonObject item = data.goods.items.get(req.lng("itemId", 0));
            if (item == null || "0".equals(Json.str(item, "status", ""))) {
                return Json.error(40, "商品已删除");
            }
            return save(req, item);
        });
        // GoodsitemAddActivity.deleteGoods (a reply containing "SUCCESS"), GoodsitemMessageActivity
        routes.jsonws("goodsitem", "delete-item-with-app", req -> {
            JsonObject item = data.goods.items.get(req.lng("itemId", 0));
            if (item == null || req.has("groupId") && Json.lng(item, "groupId", 0) != req.lng("groupId", 0)) {
                return Json.error(40, "商品已删除");
            }
            item.addProperty("status", "0");
            orderStatus(item);
            return done();
        });
        // GoodsitemMessageActivity: 0 stops, 1 starts
        routes.jsonws("goodsitem", "update-status", req -> {
            JsonObject item = data.goods.items.get(req.lng("itemId", 0));
            if (item == null || "0".equals(Json.str(item, "status", ""))) {
                return Json.error(40, "商品已删除");
            }
            item.addProperty("status", req.integer("status", 1) == 0 ? "2" : "1");
            orderStatus(item);
            return done();
        });
        // GoodsItemUtils.syncGoodsItems, GoodsListPresenterImpl, GoodsSelectImportActivity: a list of
        // GoodsItemBean; status 1 the enabled ones, 2 all
        routes.jsonws("goodsitem", "get-all-items-with-page", req -> {
            int status = req.integer("status", 2);
            List<JsonObject> all = data.goods.itemsOf(req.lng("groupId", 0));
            JsonArray hits = new JsonArray();
            for (JsonObject o : all) {
                if (status != 1 || "1".equals(Json.str(o, "status", ""))) {
                    hits.add(o);
                }
            }
            long start = Math.max(0, req.lng("start", 0));
            long size = req.lng("pageSize", 20);
            JsonArray page = new JsonArray();
            for (long i = start; i < hits.size() && i < start + size; i++) {
                page.add(hits.get((int) i));
            }
            return page;
        });
        // GoodsitemAddActivity.checkGoodsByCode → GoodsinfoBean {flag, goodsInfo}
        routes.jsonws("goodsitem", "check-goods-info-by-code", req -> {
            String code = req.str("inputCode").trim();
            for (JsonObject o : data.goods.items.values()) {
                if (!code.isEmpty() && code.equals(Json.str(o, "inputCode", ""))) {
                    return Json.obj("flag", true, "goodsInfo", Json.obj("barCode", code,
                            "name", Json.str(o, "name", ""), "manufacturer", Json.str(o, "manufacturer", ""),
                            "spec", Json.str(o, "packingQuantity", "") + Json.str(o, "primaryUnit", "")
                                    + "/" + Json.str(o, "accessoryUnit", "")));
                }
            }
            return Json.obj("flag", false);
        });
        // GoodsitemAddActivity.parseTraceCode → RegisterInfoBean {result, data}
        routes.jsonws("goodsitem", "get-register-info", req -> {
            String code = req.str("traceCode").trim();
            for (JsonObject o : data.goods.items.values()) {
                if (!code.isEmpty() && code.equals(Json.str(o, "traceCode", ""))
                        && !Json.str(o, "registerCode", "").isEmpty()) {
                    return Json.obj("result", true, "data", Json.obj("name", Json.str(o, "name", ""),
                            "registry", Json.str(o, "registerCode", ""),
                            "company_name", Json.str(o, "manufacturer", ""),
                            "primaryUnit", Json.str(o, "primaryUnit", ""),
                            "packingQuantity", Json.str(o, "packingQuantity", ""),
                            "accessoryUnit", Json.str(o, "accessoryUnit", ""),
                            "bulkUnit", Json.str(o, "bulkUnit", ""),
                            "bulkQuantity", Json.str(o, "bulkQuantity", "")));
                }
            }
            return Json.obj("result", false);
        });
        // GoodsitemAddActivity.uploadImage (JSON-RPC): the image id
        routes.jsonws("goodsitem", "upload-image", req -> {
            if (!req.has("imageBytes")) {
                return Json.error(4, "no image");
            }
            return Json.el(String.valueOf(data.addImage(req.str("imageBytes"))));
        });
        // GoodsSelectImportActivity: {"result": "true", "copyNum": n}; a VIP store only
        routes.jsonws("goodsitem", "copy-store-items", this::copy);
        // GoodsListPresenterImpl.onGetStoreHQInfo: {"code": 200, "data": [ChainCompanyBean]}
        routes.jsonws("user", "get-store-chain-company", req -> {
            ServerData.Store s = store(req);
            JsonArray a = new JsonArray();
            Long hq = s == null ? null : data.goods.chainHq.get(s.storeId);
            ServerData.Store hqStore = hq == null ? null : data.storeByGroup(hq);
            if (hqStore != null) {
                a.add(Json.obj("chainCompanyId", String.valueOf(hqStore.groupId), "chainCompanyName", hqStore.name,
                        "groupId", s.groupId, "storeId", s.storeId, "chainStoreId", hqStore.storeId,
                        "bindTime", ServerData.day(s.createDate), "unBindTime", "", "chainStatus", 1));
            }
            return Json.ok(a);
        });
        // GoodsImportFromHQActivity.loadGoods → GetChainCompanyGoodsBean
        routes.jsonws("goodsitem", "get-chain-company-goods", this::chainGoods);
        // GoodsImportFromHQActivity.importGoods: code "200"
        routes.jsonws("goodsitem", "import-chain-company-goods", req -> {
            long groupId = req.lng("groupId", 0);
            long hq = req.lng("chainCompanyId", 0);
            ServerData.Store s = data.storeByGroup(groupId);
            if (s == null || data.goods.chainHq.get(s.storeId) == null || data.goods.chainHq.get(s.storeId) != hq) {
                return Json.fail(404, "未绑定连锁总部");
            }
            int n = 0;
            for (long id : req.longs("chainGoodsIds")) {
                JsonObject src = data.goods.items.get(id);
                if (src != null && Json.lng(src, "groupId", 0) == hq && copyInto(src, groupId)) {
                    n++;
                }
            }
            return Json.ok(Json.obj("count", n));
        });
    }

    private Object save(Req req, JsonObject existing) {
        long groupId = existing != null ? Json.lng(existing, "groupId", 0) : req.lng("groupId", 0);
        if (data.storeByGroup(groupId) == null) {
            return noStore();
        }
        String name = req.str("name").trim();
        if (name.isEmpty()) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        for (JsonObject other : data.goods.itemsOf(groupId)) {
            if (other != existing && sameGoods(other, req)) {
                return Json.error(13, "新增商品失败,商品名称、包装规格不能重复");
            }
        }
        String code = req.str("inputCode").trim();
        if (!code.isEmpty()) {
            for (JsonObject other : data.goods.itemsOf(groupId)) {
                if (other != existing && code.equals(Json.str(other, "inputCode", ""))) {
                    return Json.error(35, "条码已存在");
                }
            }
        }
        JsonObject item = existing;
        if (item == null) {
            item = new JsonObject();
            long id = data.nextId();
            item.addProperty("itemId", String.valueOf(id));
            item.addProperty("groupId", String.valueOf(groupId));
            item.addProperty("beginningOfPeriod", "0");
            data.goods.items.put(id, item);
        }
        for (String f : FIELDS) {
            item.addProperty(f, req.str(f));
        }
        item.addProperty("status", req.integer("status", 1) == 0 ? "2" : "1");
        item.addProperty("goodsName", name);
        item.addProperty("price", req.str("salesGuidancePrice"));
        for (String n : new String[]{"one", "two", "three"}) {
            long imageId = req.lng(n + "ImageId", 0);
            item.addProperty(n + "ImageUrl", imageId == 0 ? "" : "/image/" + imageId);
        }
        orderGoods(item, groupId, req);
        return Json.obj("itemId", Json.str(item, "itemId", ""), "name", name);
    }

    /** The orders, stock and reports see the item as saved here; its stock stays theirs. */
    private void orderGoods(JsonObject item, long groupId, Req req) {
        long id = Json.lng(item, "itemId", 0);
        OrderData.Goods g = data.orders.goods.get(id);
        if (g == null) {
            g = new OrderData.Goods();
            g.itemId = id;
            g.storeId = data.storeByGroup(groupId).storeId;
            data.orders.goods.put(id, g);
        }
        g.goodsName = Json.str(item, "goodsName", "");
        g.primaryUnit = req.str("primaryUnit");
        g.accessoryUnit = req.str("accessoryUnit");
        g.packingQuantity = req.str("packingQuantity");
        g.bulkUnit = req.str("bulkUnit");
        g.bulkQuantity = req.str("bulkQuantity");
        g.price = req.dbl("salesGuidancePrice", 0);
        g.stockWarning = req.dbl("stockWarning", -1);
        g.registerCode = req.str("registerCode");
        orderStatus(item);
    }

    private void orderStatus(JsonObject item) {
        OrderData.Goods g = data.orders.goods.get(Json.lng(item, "itemId", 0));
        if (g != null) {
            g.status = Integer.parseInt(Json.str(item, "status", "1"));
        }
    }

    /** The same goods: name, spec, units and maker alike. */
    private static boolean sameGoods(JsonObject o, Req req) {
        for (String f : new String[]{"name", "packingQuantity", "primaryUnit", "accessoryUnit", "manufacturer"}) {
            if (!Json.str(o, f, "").trim().equals(req.str(f).trim())) {
                return false;
            }
        }
        return true;
    }

    private Object copy(Req req) {
        ServerData.Store from = data.storeByGroup(req.lng("fromGroupId", 0));
        ServerData.Store to = data.storeByGroup(req.lng("toGroupId", 0));
        if (from == null || to == null) {
            return noStore();
        }
        ServerData.User u = caller(req);
        if (u == null || data.member(u.userId, from.storeId) == null || data.member(u.userId, to.storeId) == null) {
            return Json.error(31, "您无此权限，请联系店主");
        }
        if (data.vipStatus(to) != 2) {
            return Json.error(600, "店铺未开通VIP，不能导入数据");
        }
        int n = 0;
        for (long id : req.longs("itemIds")) {
            JsonObject src = data.goods.items.get(id);
            if (src != null && Json.lng(src, "groupId", 0) == from.groupId && copyInto(src, to.groupId)) {
                n++;
            }
        }
        return Json.obj("result", "true", "copyNum", n);
    }

    /** Copies an item into a group unless the group has it (same name and spec) already. */
    private boolean copyInto(JsonObject src, long groupId) {
        for (JsonObject other : data.goods.itemsOf(groupId)) {
            if (Json.str(other, "name", "").equals(Json.str(src, "name", ""))
                    && Json.str(other, "packingQuantity", "").equals(Json.str(src, "packingQuantity", ""))) {
                return false;
            }
        }
        JsonObject copy = src.deepCopy();
        long id = data.nextId();
        copy.addProperty("itemId", String.valueOf(id));
        copy.addProperty("groupId", String.valueOf(groupId));
        copy.addProperty("beginningOfPeriod", "0");
        data.goods.items.put(id, copy);
        return true;
    }

    private Object chainGoods(Req req) {
        long groupId = req.lng("groupId", 0);
        long hq = req.lng("chainCompanyId", 0);
        String keywords = req.str("keywords").trim();
        String categoryId = req.str("categoryId").trim();
        JsonArray hits = new JsonArray();
        for (JsonObject o : data.goods.itemsOf(hq)) {
            String name = Json.str(o, "name", "");
            if (!keywords.isEmpty() && !name.contains(keywords) && !Json.str(o, "inputCode", "").contains(keywords)) {
                continue;
            }
            if (!categoryId.isEmpty() && !"0".equals(categoryId) && !data.goods.inCategory(o, categoryId)) {
                continue;
            }
            boolean exist = false;
            for (JsonObject mine : data.goods.itemsOf(groupId)) {
                exist |= name.equals(Json.str(mine, "name", ""))
                        && Json.str(mine, "packingQuantity", "").equals(Json.str(o, "packingQuantity", ""));
            }
            hits.add(Json.obj("chainGoodsId", Json.lng(o, "itemId", 0), "goodsName", name,
                    "barcode", Json.str(o, "inputCode", ""), "registerCode", Json.str(o, "registerCode", ""),
                    "goodsCode", Json.str(o, "itemId", ""),
                    "spec", Json.str(o, "packingQuantity", "") + Json.str(o, "primaryUnit", "") + "/" + Json.str(o, "accessoryUnit", ""),
                    "smallPrice", Json.str(o, "salesGuidancePrice", ""), "bigPrice", Json.str(o, "bulkPrice", ""),
                    "categoryDescription", Json.str(o, "categoryDescription", ""), "exist", exist ? 1 : 0));
        }
        int page = Math.max(1, req.integer("page", 1));
        int size = req.integer("pageSize", 20);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
            out.add(hits.get(i));
        }
        JsonElement tree = GoodsCategoryService.tree(data, hq);
        return Json.ok(Json.obj("chainGoodsList", out, "categorys", tree));
    }
}
