// Stand-in for the app's server (stubs/server): services "accounting" and "accountingcategory"
// (the income and expense book, t/other/balance).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A store group's income and expense entries and their categories. A group's default categories
 * are made on its first look at the book (isDefault 1: renamed only, never deleted).
 */
public final class AccountingService extends ServiceFamily {

    private static final String[] DEFAULT_EXPENSE = {"进货", "房租", "水电", "工资"};
    private static final String[] DEFAULT_INCOME = {"销售", "其他收入"};

    public AccountingService(ServerData data) {
        super(data);
    }

    private FinanceData book() {
        return data.finance;
    }

    @Override
    public void register(Routes routes) {
        // BalanceAccountActivity, SettingCategoryActivity → List<CategoryBean>
        routes.jsonws("accountingcategory", "search-accounting-categorys", req -> {
            long groupId = req.lng("groupId", 0);
            int isIn = req.integer("isIn", 0);
            seed(groupId);
            JsonArray out = new JsonArray();
            for (FinanceData.Category c : book().categories.values()) {
                if (c.groupId == groupId && c.isIn == isIn && !c.deleted) {
                    out.add(categoryJson(c));
                }
            }
            return out;
        });
        // CategoryActivity: accountingCategoryId 0 adds, else renames / changes the icon
        routes.jsonws("accountingcategory", "update-accounting-category", req -> {
            long groupId = req.lng("groupId", 0);
            String name = req.str("categoryName", "").trim();
            if (name.isEmpty()) {
                return Json.error(600, "类别名称不能为空");
            }
            long id = req.lng("accountingCategoryId", 0);
            seed(groupId);
            for (FinanceData.Category c : book().categories.values()) {
                if (c.groupId == groupId && c.isIn == req.integer("isIn", 0) && !c.deleted
                        && c.categoryName.equals(name) && c.accountingCategoryId != id) {
                    return Json.error(600, "类别名称已存在");
                }
            }
            FinanceData.Category c;
            if (id == 0) {
                c = addCategory(groupId, req.integer("isIn", 0), name, req.integer("imageId", 1), 0);
            } else {
                c = book().categories.get(id);
                if (c == null || c.deleted) {
                    return Json.error(600, "类别不存在");
                }
                c.categoryName = name;
                c.imageId = req.integer("imageId", c.imageId);
            }
            return categoryJson(c);
        });
        // SettingCategoryActivity: a default category stays
        routes.jsonws("accountingcategory", "delete-accounting-category", req -> {
            FinanceData.Category c = book().categories.get(req.lng("accountingCategoryId", 0));
            if (c == null || c.deleted) {
                return Json.error(600, "类别不存在");
            }
            if (c.isDefault == 1) {
                return Json.error(600, "默认类别不能删除");
            }
            c.deleted = true;
            return done();
        });
        // BalanceAccountActivity: accountingId 0 adds an entry, else edits it
        routes.jsonws("accounting", "update-accounting", req -> {
            FinanceData.Category c = book().categories.get(req.lng("categoryId", 0));
            if (c == null) {
                return Json.error(600, "请选择记账类型");
            }
            double amount = req.dbl("amount", 0);
            if (amount <= 0) {
                return Json.error(600, "金额必须大于0");
            }
            long id = req.lng("accountingId", 0);
            FinanceData.Accounting a;
            if (id == 0) {
                a = new FinanceData.Accounting();
                a.accountingId = data.nextId();
                a.groupId = req.lng("groupId", 0);
                book().accountings.put(a.accountingId, a);
            } else {
                a = book().accountings.get(id);
                if (a == null) {
                    return Json.error(600, "账单不存在");
                }
            }
            a.categoryId = c.accountingCategoryId;
            a.amount = amount;
            a.note = req.str("note", "");
            a.accountingDate = req.lng("accountingDate", System.currentTimeMillis());
            return accountingJson(a);
        });
        // BalanceAccountDetailActivity → BalanceAccountDetailBean
        routes.jsonws("accounting", "get-accounting", req -> {
            FinanceData.Accounting a = book().accountings.get(req.lng("accountingId", 0));
            if (a == null) {
                return Json.error(600, "账单不存在");
            }
            return accountingJson(a);
        });
        routes.jsonws("accounting", "delete-accounting", req -> {
            if (book().accountings.remove(req.lng("accountingId", 0)) == null) {
                return Json.error(600, "账单不存在");
            }
            return done();
        });
        // BalanceOfPaymentsActivity → BalanceOfPaymentsBean: the period's totals and one page, newest first
        routes.jsonws("accounting", "search-accountings-new", req -> {
            long groupId = req.lng("groupId", 0);
            long start = req.lng("startTime", 0);
            long end = req.lng("endTime", 0);
            String keyword = req.str("keyword", "");
            List<FinanceData.Accounting> found = new ArrayList<>();
            double in = 0;
            double out = 0;
            for (FinanceData.Accounting a : book().accountings.values()) {
                FinanceData.Category c = book().categories.get(a.categoryId);
                if (a.groupId != groupId || start > 0 && a.accountingDate < start || end > 0 && a.accountingDate > end) {
                    continue;
                }
                if (!keyword.isEmpty() && !(a.note.contains(keyword) || c.categoryName.contains(keyword))) {
                    continue;
                }
                found.add(a);
                if (c.isIn == 1) {
                    in += a.amount;
                } else {
                    out += a.amount;
                }
            }
            Collections.sort(found, new Comparator<FinanceData.Accounting>() {
                @Override
                public int compare(FinanceData.Accounting x, FinanceData.Accounting y) {
                    return Long.compare(y.accountingDate, x.accountingDate);
                }
            });
            int from = (int) req.lng("start", 0);
            int size = (int) req.lng("pageSize", 20);
            JsonArray list = new JsonArray();
            for (int i = from; i < found.size() && i < from + size; i++) {
                list.add(accountingJson(found.get(i)));
            }
            return Json.obj("startDate", start, "inTotal", in, "outTotal", out,
                    "isEOF", from + size >= found.size(), "accountingList", list);
        });
    }

    private void seed(long groupId) {
        if (groupId == 0 || book().seededGroups.contains(groupId)) {
            return;
        }
        book().seededGroups.add(groupId);
        int image = 1;
        for (String n : DEFAULT_EXPENSE) {
            addCategory(groupId, 0, n, image++, 1);
        }
        for (String n : DEFAULT_INCOME) {
            addCategory(groupId, 1, n, image++, 1);
        }
    }

    private FinanceData.Category addCategory(long groupId, int isIn, String name, int imageId, int isDefault) {
        FinanceData.Category c = new FinanceData.Category();
        c.accountingCategoryId = data.nextId();
        c.groupId = groupId;
        c.isIn = isIn;
        c.categoryName = name;
        c.imageId = imageId;
        c.isDefault = isDefault;
        book().categories.put(c.accountingCategoryId, c);
        return c;
    }

    private static JsonObject categoryJson(FinanceData.Category c) {
        return Json.obj("accountingCategoryId", c.accountingCategoryId, "categoryName", c.categoryName,
                "imageId", c.imageId, "isDefault", c.isDefault);
    }

    private JsonObject accountingJson(FinanceData.Accounting a) {
        FinanceData.Category c = book().categories.get(a.categoryId);
        return Json.obj("accountingId", a.accountingId, "accountingCategoryId", a.categoryId,
                "name", c.categoryName, "imageId", c.imageId, "isIn", c.isIn,
                "categoryStatus", c.deleted ? 0 : 1, "amount", a.amount, "note", a.note,
                "accountingDate", a.accountingDate, "streamId", 0);
    }
}
