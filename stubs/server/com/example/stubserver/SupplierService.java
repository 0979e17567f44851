// Stand-in for the app's server (stubs/server): the supplier calls of service "user".
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's suppliers: add, update, get one, list by page with search and filters,
 * enable/disable (organization/update-status with the supplier's id), delete
 * (user/delete-customer-supplier) and the import of suppliers from another store.
 */
public final class SupplierService extends ServiceFamily {

    public SupplierService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // SupplierAddActivity: optString("supplierId")
        routes.jsonws("user", "add-supplier-with-app", req -> save(req, null));
        routes.jsonws("user", "update-supplier-with-app", req -> {
            SupplierData.Supplier s = data.suppliers.suppliers.get(req.lng("supplierId", 0));
            if (s == null) {
                return Json.error(39, "客户/供应商已删除");
            }
            return save(req, s);
        });
        // SupplierMessageActivity, SupplierAddActivity → SupplierMesBean
        routes.jsonws("user", "get-store-supplier-with-app", req -> {
            SupplierData.Supplier s = data.suppliers.suppliers.get(req.lng("supplierId", 0));
            if (s == null) {
                return Json.error(39, "客户/供应商已删除");
            }
            return detailJson(s);
        });
        // SupplierListActivity, SupplierSelectImportActivity → SupplierListBean
        routes.jsonws("user", "get-store-suppliers-with-search-page", this::list);
        // SupplierSelectImportActivity: fromStoreId, toStoreId, selectIdList; code "200"
        routes.jsonws("user", "batch-import-suppliers", this::batchImport);
        // SupplierListActivity.updateSupplierStatus sends the supplier's id as "storeId"; stores
        // and customers stay with the handler registered before.
        final Handler storeStatus = routes.jsonws.get("organization/update-status");
        routes.jsonws("organization", "update-status", req -> {
            SupplierData.Supplier s = data.suppliers.suppliers.get(req.lng("storeId", 0));
            if (s != null && data.store(s.supplierId) == null) {
                s.status = req.integer("status", s.status) == 0 ? 0 : 1;
                return done();
            }
            return storeStatus == null ? noStore() : storeStatus.handle(req);
        });
        // SupplierAddActivity.deleteSupplier: operandId; customers stay with CustomerService
        final Handler customerDelete = routes.jsonws.get("user/delete-customer-supplier");
        routes.jsonws("user", "delete-customer-supplier", req -> {
            SupplierData.Supplier s = data.suppliers.suppliers.get(req.lng("operandId", 0));
            if (s == null) {
                return customerDelete == null ? Json.error(39, "客户/供应商已删除") : customerDelete.handle(req);
            }
            if (Math.abs(s.advanceAccount) > 0.001 || Math.abs(s.payableAccount) > 0.001) {
                return Json.error(38, "用户账款不为0，无法删除");
            }
            data.suppliers.suppliers.remove(s.supplierId);
            return done();
        });
    }

    private ServerData.Store storeOf(Req req) {
        ServerData.Store s = store(req);
        return s != null ? s : data.storeByGroup(req.lng("groupId", 0));
    }

    private Object save(Req req, SupplierData.Supplier existing) {
        ServerData.Store store = existing != null ? data.store(existing.storeId) : storeOf(req);
        if (store == null) {
            return noStore();
        }
        String name = req.str("supplierName").trim();
        if (name.isEmpty()) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        for (SupplierData.Supplier other : data.suppliers.suppliersOf(store.storeId)) {
            if (other != existing && name.equals(other.supplierName)) {
                return Json.error(17, "客户已存在");
            }
        }
        SupplierData.Supplier s = existing;
        if (s == null) {
            s = new SupplierData.Supplier();
            s.supplierId = data.nextId();
            s.userId = data.nextId();
            s.storeId = store.storeId;
            s.createDate = System.currentTimeMillis();
            data.suppliers.suppliers.put(s.supplierId, s);
        }
        s.supplierName = name;
        s.storeUserName = req.str("storeUserName").trim();
        s.screenName = req.str("screenName").trim();
        s.creditCode = req.str("creditCode", s.creditCode);
        s.businessLicenseNo = req.str("businessLicenseNo", s.businessLicenseNo);
        s.memberType = req.integer("memberType", s.memberType);
        s.note = req.str("note", s.note);
        s.status = req.integer("status", 1) == 0 ? 0 : 1;
        if (req.has("province")) {
            if (s.addressId == 0) {
                s.addressId = data.nextId();
            }
            s.province = req.str("province");
            s.provinceCode = req.integer("provinceCode", 0);
            s.city = req.str("city");
            s.cityCode = req.integer("cityCode", 0);
            s.county = req.str("county");
            s.countyCode = req.integer("countyCode", 0);
            s.town = req.str("town");
            s.townCode = req.integer("townCode", 0);
            s.street1 = req.str("street1");
        }
        return Json.obj("supplierId", String.valueOf(s.supplierId), "userId", String.valueOf(s.userId),
                "supplierName", s.supplierName);
    }

    private Object list(Req req) {
        ServerData.Store store = storeOf(req);
        if (store == null) {
            return noStore();
        }
        String keyword = req.str("keyword").trim();
        int status = req.integer("status", 1);
        boolean showAdvance = req.integer("showAdvance", 0) == 1;
        boolean showPayable = req.integer("showPayable", 0) == 1;
        List<SupplierData.Supplier> hits = new ArrayList<>();
        double totalAdvance = 0;
        double totalPayable = 0;
        for (SupplierData.Supplier s : data.suppliers.suppliersOf(store.storeId)) {
            // status 1: the enabled ones; 2: all
            if (status == 1 && s.status != 1 || status == 0 && s.status != 0) {
                continue;
            }
            if (showAdvance && s.advanceAccount <= 0 || showPayable && s.payableAccount <= 0) {
                continue;
            }
            if (!keyword.isEmpty() && !s.supplierName.contains(keyword) && !s.screenName.contains(keyword)
                    && !s.storeUserName.contains(keyword)) {
                continue;
            }
            hits.add(s);
            totalAdvance += s.advanceAccount;
            totalPayable += s.payableAccount;
        }
        int start = Math.max(0, req.integer("start", 0));
        int size = req.integer("pageSize", 20);
        JsonArray page = new JsonArray();
        for (int i = start; i < hits.size() && i < start + size; i++) {
            page.add(listJson(hits.get(i)));
        }
        return Json.obj("jsonArray", page, "count", hits.size(),
                "totalAdvance", round(totalAdvance), "totalPayable", round(totalPayable));
    }

    private Object batchImport(Req req) {
        ServerData.Store from = data.store(req.lng("fromStoreId", 0));
        ServerData.Store to = data.store(req.lng("toStoreId", 0));
        if (from == null || to == null) {
            return noStore();
        }
        ServerData.User u = caller(req);
        if (u == null || data.member(u.userId, from.storeId) == null || data.member(u.userId, to.storeId) == null) {
            return Json.error(31, "您无此权限，请联系店主");
        }
        if (data.vipStatus(to) != 2) {
            return Json.fail(403, "店铺未开通VIP，不能导入数据");
        }
        int n = 0;
        for (long id : req.longs("selectIdList")) {
            SupplierData.Supplier src = data.suppliers.suppliers.get(id);
            if (src == null || src.storeId != from.storeId) {
                continue;
            }
            boolean exists = false;
            for (SupplierData.Supplier other : data.suppliers.suppliersOf(to.storeId)) {
                exists |= other.supplierName.equals(src.supplierName);
            }
            if (exists) {
                continue;
            }
            SupplierData.Supplier s = new SupplierData.Supplier();
            s.supplierId = data.nextId();
            s.userId = data.nextId();
            s.storeId = to.storeId;
            s.createDate = System.currentTimeMillis();
            s.supplierName = src.supplierName;
            s.storeUserName = src.storeUserName;
            s.screenName = src.screenName;
            s.creditCode = src.creditCode;
            s.businessLicenseNo = src.businessLicenseNo;
            s.memberType = src.memberType;
            s.note = src.note;
            data.suppliers.suppliers.put(s.supplierId, s);
            n++;
        }
        return Json.ok(Json.obj("count", n));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** SupplierListBean.SupplierItemBean. */
    private JsonObject listJson(SupplierData.Supplier s) {
        String letter = s.supplierName.isEmpty() ? "#" : s.supplierName.substring(0, 1).toUpperCase();
        // isInitial: the initial payable is already set (the app then offers no other)
        boolean initial = false;
        for (SupplierData.Entry e : data.suppliers.entriesOf(s.supplierId)) {
            initial |= e.accountType == 1 && e.status == 1;
        }
        return Json.obj(
                "supplierId", s.supplierId,
                "supplierName", s.supplierName,
                "storeUserName", s.storeUserName,
                "userName", s.storeUserName,
                "screenName", s.screenName,
                "userId", s.userId,
                "status", s.status,
                "advanceAccount", round(s.advanceAccount),
                "payableAccount", round(s.payableAccount),
                "isInitial", initial,
                "firstLatter", letter.matches("[A-Z]") ? letter : "#");
    }

    /** SupplierMesBean. */
    private JsonObject detailJson(SupplierData.Supplier s) {
        JsonObject o = listJson(s);
        o.addProperty("supplierId", String.valueOf(s.supplierId));
        o.addProperty("userId", String.valueOf(s.userId));
        o.addProperty("name", s.supplierName);
        o.addProperty("creditCode", s.creditCode);
        o.addProperty("businessLicenseNo", s.businessLicenseNo);
        o.addProperty("memberType", s.memberType);
        o.addProperty("note", s.note);
        o.addProperty("addressId", s.addressId);
        o.addProperty("province", s.province);
        o.addProperty("provinceCode", s.provinceCode);
        o.addProperty("city", s.city);
        o.addProperty("cityCode", s.cityCode);
        o.addProperty("county", s.county);
        o.addProperty("countyCode", s.countyCode);
        o.addProperty("town", s.town);
        o.addProperty("townCode", s.townCode);
        o.addProperty("street1", s.street1);
        return o;
    }
}
