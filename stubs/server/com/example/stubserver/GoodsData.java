// Stand-in for the app's server (stubs/server): the goods, categories and goods packages of each store.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the server keeps of goods: each store group's goods items (kept in the fields the app
 * sends and reads, GoodsItemBean), its goods categories (a root, second and third levels) and its
 * goods packages.
 */
public final class GoodsData {

    public static final class Category {
        public long categoryId;
        public long groupId;
        public long parentId;
        public String name = "";
        public String description = "";
    }

    public static final class GoodsPackage {
        public int packageId;
        public long groupId;
        public String packageName = "";
        public String note = "";
        /** 1 enabled, 2 disabled, 0 deleted. */
        public int status = 1;
        public double totalPrice;
        public double packagePrice;
        public double discountAmount;
        /** [{itemId, price, quantity, bagSale}] as the app sends them. */
        public JsonArray goods = new JsonArray();
        public long createDate;
    }

    /** The second levels each store starts with, and their third levels. */
    static final String[][] DEFAULT_CATEGORIES = {
            {"化肥", "氮肥", "复合肥", "叶面肥"},
            {"农药", "杀虫剂", "杀菌剂", "除草剂"},
            {"种子", "玉米种子", "水稻种子"},
            {"农机具", "农机具"},
            {"其他", "其他"},
    };

    /** itemId -> the item (GoodsItemBean's fields, with "groupId"). */
    public final Map<Long, JsonObject> items = new LinkedHashMap<>();
    public final Map<Long, Category> categories = new LinkedHashMap<>();
    public final Map<Integer, GoodsPackage> packages = new LinkedHashMap<>();
    /** Stores whose chain HQ offers goods: store id -> the HQ's group id. */
    public final Map<Long, Long> chainHq = new LinkedHashMap<>();

    public List<JsonObject> itemsOf(long groupId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items.values()) {
            if (Json.lng(o, "groupId", 0) == groupId && !"0".equals(Json.str(o, "status", "1"))) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * Whether the item is filed under the category, or under a second level above its category (a
     * group's "全部…" filters by the group's id).
     */
    public boolean inCategory(JsonObject item, String categoryId) {
        Category c = item == null ? null : categories.get(Json.lng(item, "categoryId", 0));
        return categoryId.equals(item == null ? "" : Json.str(item, "categoryId", ""))
                || categoryId.equals(c == null ? "" : String.valueOf(c.parentId));
    }

    public List<Category> childrenOf(long groupId, long parentId) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.groupId == groupId && c.parentId == parentId) {
                out.add(c);
            }
        }
        return out;
    }

    /** The group's root category, made with the default levels on first use. */
    public Category root(ServerData data, long groupId) {
        for (Category c : categories.values()) {
            if (c.groupId == groupId && c.parentId == 0) {
                return c;
            }
        }
        Category root = add(data, groupId, 0, "商品分类");
        for (String[] level : DEFAULT_CATEGORIES) {
            Category second = add(data, groupId, root.categoryId, level[0]);
            for (int i = 1; i < level.length; i++) {
                add(data, groupId, second.categoryId, level[i]);
            }
        }
        return root;
    }

    public Category add(ServerData data, long groupId, long parentId, String description) {
        Category c = new Category();
        c.categoryId = data.nextId();
        c.groupId = groupId;
        c.parentId = parentId;
        c.name = description;
        c.description = description;
        categories.put(c.categoryId, c);
        return c;
    }
}
