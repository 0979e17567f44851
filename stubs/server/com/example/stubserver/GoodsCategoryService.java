// Stand-in for the app's server (stubs/server): service "goodscategory" (a store's goods categories).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * A store group's goods categories as a tree {"categorys": [root {"subCategorys": [second
 * {"subCategorys": [third]}]}]}: list, add a third level under a second, delete one that no
 * goods use.
 */
public final class GoodsCategoryService extends ServiceFamily {

    public GoodsCategoryService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // CategoriesSelectActivity, GoodsItemUtils.syncCategories, GoodsItemSelectPresenter
        routes.jsonws("goodscategory", "get-categories-with-app", this::list);
        // CategoriesEditActivity, GoodsCategoryHelper
        routes.jsonws("goodscategory", "get-all-categories-with-app", this::list);
        // SecondCategoriesAdapter.addCategory, GoodsitemAddActivity → ThridCategories
        routes.jsonws("goodscategory", "add-category", req -> {
            long groupId = req.lng("groupId", 0);
            if (data.storeByGroup(groupId) == null) {
                return noStore();
            }
            data.goods.root(data, groupId);
            GoodsData.Category parent = data.goods.categories.get(req.lng("parentCategoryId", 0));
            String description = req.str("description").trim();
            if (parent == null || parent.groupId != groupId || description.isEmpty()) {
                return Json.error(43, "您提交的资料信息有误，请核对后提交");
            }
            for (GoodsData.Category c : data.goods.childrenOf(groupId, parent.categoryId)) {
                if (c.description.equals(description)) {
                    return Json.error(41, "类别已存在");
                }
            }
            GoodsData.Category c = data.goods.add(data, groupId, parent.categoryId, description);
            c.name = req.str("name", description);
            return json(c);
        });
        // SecondCategoriesAdapter.deleteCategory: a void call (JSON-RPC answers without a result)
        routes.jsonws("goodscategory", "delete-category-with-app", req -> {
            long groupId = req.lng("groupId", 0);
            GoodsData.Category c = data.goods.categories.get(req.lng("categoryId", 0));
            if (c == null || c.groupId != groupId || c.parentId == 0) {
                return Json.error(43, "您提交的资料信息有误，请核对后提交");
            }
            for (JsonObject item : data.goods.itemsOf(groupId)) {
                if (String.valueOf(c.categoryId).equals(Json.str(item, "categoryId", ""))) {
                    return Json.error(25, "该分类已添加商品，不能取消");
                }
            }
            if (!data.goods.childrenOf(groupId, c.categoryId).isEmpty()) {
                return Json.error(25, "该分类已添加商品，不能取消");
            }
            data.goods.categories.remove(c.categoryId);
            return JsonNull.INSTANCE;
        });
    }

    private Object list(Req req) {
        long groupId = req.lng("groupId", 0);
        if (data.storeByGroup(groupId) == null) {
            return noStore();
        }
        return Json.obj("categorys", tree(data, groupId));
    }

    /** [root] with its levels below. */
    static JsonArray tree(ServerData data, long groupId) {
        JsonArray out = new JsonArray();
        if (data.storeByGroup(groupId) != null) {
            out.add(node(data, data.goods.root(data, groupId)));
        }
        return out;
    }

    private static JsonObject node(ServerData data, GoodsData.Category c) {
        JsonObject o = json(c);
        JsonArray subs = new JsonArray();
        for (GoodsData.Category sub : data.goods.childrenOf(c.groupId, c.categoryId)) {
            subs.add(node(data, sub));
        }
        o.add("subCategorys", subs);
        return o;
    }

    private static JsonObject json(GoodsData.Category c) {
        return Json.obj("categoryId", String.valueOf(c.categoryId), "name", c.name, "description", c.description);
    }
}
