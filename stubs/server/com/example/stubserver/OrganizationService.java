// Stand-in for the app's server (stubs/server): service "organization" (a store's settings).
package com.example.stubserver;

import com.google.gson.JsonObject;

/** A store's VIP status, enable/disable, negative-stock sale and debt-SMS settings. */
public final class OrganizationService extends ServiceFamily {

    public OrganizationService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        registerStoreEdits(routes);
        // MainPresenter.onGetVipStatus: obj.getInt("vipAuditStatus")
        routes.jsonws("organization", "get-vip-audit-status", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return noStore();
            }
            return Json.obj("vipAuditStatus", data.vipStatus(s), "vipId", s.vipId,
                    "vipStartDate", s.vipStartDate, "vipEndDate", s.vipEndDate);
        });
        // MyStorePresenter.updateStoreStatus (owner only); CustomerListPresenter/CustomerMessagePresenter
        // send a customer's id as "storeId"
        routes.jsonws("organization", "update-status", req -> {
            ServerData.Store s = store(req);
            ServerData.Customer customer = data.customers.get(req.lng("storeId", 0));
            if (s == null && customer != null) {
                customer.status = req.integer("status", customer.status) == 0 ? 0 : 1;
                return done();
            }
            if (s == null) {
                return noStore();
            }
            ServerData.User u = caller(req);
            ServerData.Member m = u == null ? null : data.member(u.userId, s.storeId);
            if (m == null || !m.isOwner()) {
                return Json.error(31, "您无此权限，请联系店主");
            }
            s.statusId = req.integer("status", s.statusId) == 0 ? 0 : 1;
            return done();
        });
        // StoreUtils.fetchNegativeSaleSetting: code "200", data.isNegativeStock
        routes.jsonws("organization", "get-negative-sale", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return Json.fail(404, "店铺不存在");
            }
            return Json.ok(Json.obj("storeId", String.valueOf(s.storeId), "isNegativeStock", s.isNegativeStock));
        });
        routes.jsonws("organization", "update-negative-sale", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return Json.fail(404, "店铺不存在");
            }
            s.isNegativeStock = req.integer("isNegativeStock", 0) == 1 ? 1 : 0;
            return Json.ok(Json.obj("storeId", String.valueOf(s.storeId), "isNegativeStock", s.isNegativeStock));
        });
        // SignManager.fetchSign → GetDebtSmsPerMonthBean: code, data.debtSmsPerMonth, data.debtSmsNote
        routes.jsonws("organization", "get-debt-sms-per-month", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return Json.fail(404, "店铺不存在");
            }
            return Json.ok(Json.obj("debtSmsPerMonth", s.debtSmsPerMonth, "debtSmsNote", s.debtSmsNote));
        });
        routes.jsonws("organization", "update-debt-sms-per-month", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return Json.fail(404, "店铺不存在");
            }
            s.debtSmsPerMonth = req.integer("debtSmsPerMonth", s.debtSmsPerMonth);
            s.debtSmsNote = req.str("debtSmsNote", s.debtSmsNote);
            return Json.ok(Json.obj("debtSmsPerMonth", s.debtSmsPerMonth, "debtSmsNote", s.debtSmsNote));
        });
    }

    private void registerStoreEdits(Routes routes) {
        // MyStoreNameActivity (through SessionStore.post)
        routes.jsonws("organization", "update-store-name", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return noStore();
            }
            String name = req.str("name").trim();
            if (name.isEmpty()) {
                return Json.error(43, "您提交的资料信息有误，请核对后提交");
            }
            s.name = name;
            return Json.obj("storeId", String.valueOf(s.storeId), "name", s.name);
        });
        // MyStoreConactActivity (through SessionStore.post)
        routes.jsonws("organization", "update-contact-info", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return noStore();
            }
            s.contactInfo = req.str("contactInfo").trim();
            return Json.obj("storeId", String.valueOf(s.storeId), "contactInfo", s.contactInfo);
        });
        routes.jsonws("organization", "update-store-address", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return noStore();
            }
            com.google.gson.JsonElement a = req.json("addresses");
            if (a.isJsonArray() && a.getAsJsonArray().size() > 0 && a.getAsJsonArray().get(0).isJsonObject()) {
                setAddress(data, s, a.getAsJsonArray().get(0).getAsJsonObject());
            } else {
                setAddress(data, s, req.bodyObject().size() > 0 ? req.bodyObject() : paramsObject(req));
            }
            return Json.obj("storeId", String.valueOf(s.storeId), "addressId", String.valueOf(s.addressId));
        });
        // NewStoreVipPresenter.upDataShopImage: largerImageId, smallImageId
        routes.jsonws("organization", "update-store-image", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return noStore();
            }
            if (!req.has("bytes")) {
                return Json.error(43, "您提交的资料信息有误，请核对后提交");
            }
            long large = data.addImage(req.str("bytes"));
            // the small image is the same picture; the app shows it in the list
            long small = data.nextId();
            data.images.put(small, data.images.get(large));
            return Json.obj("largerImageId", large, "smallImageId", small);
        });
        // NewStoreVipPresenter.onAddVipUser: the VIP application goes into audit
        routes.jsonws("organization", "add-vip-user", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return noStore();
            }
            int status = data.vipStatus(s);
            if (status == 1) {
                return Json.error(44, "您的账户已提交过申请资料，请勿重复提交");
            }
            if (status != 2) {
                s.vipAuditStatus = 1;
            }
            s.vipSmallImageId = req.lng("oneSmallImageId", 0);
            s.vipLargeImageId = req.lng("oneLargeImageId", 0);
            s.vipApplyDate = System.currentTimeMillis();
            if (req.has("storeName")) {
                s.name = req.str("storeName").trim();
            }
            return Json.obj("storeId", String.valueOf(s.storeId), "vipAuditStatus", data.vipStatus(s), "vipId", s.vipId);
        });
        // MyStoreVipPresenter.onGetVipInfo: vipEndTime (millis), vipAuditStatus
        routes.jsonws("organization", "get-vip-info", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return noStore();
            }
            return Json.obj("vipEndTime", VipOrderService.endMillis(s), "vipAuditStatus", data.vipStatus(s),
                    "vipId", s.vipId, "vipStartDate", s.vipStartDate, "vipEndDate", s.vipEndDate);
        });
    }

    private static JsonObject paramsObject(Req req) {
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, String> e : req.params.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    /** A store address as MyStorePlaceActivity.buildAddressJson sends it. */
    static void setAddress(ServerData data, ServerData.Store s, JsonObject a) {
        s.addressId = Json.lng(a, "addressId", s.addressId == 0 ? data.nextId() : s.addressId);
        if (s.addressId == 0) {
            s.addressId = data.nextId();
        }
        s.province = Json.str(a, "province", "");
        s.provinceCode = (int) Json.lng(a, "provinceCode", 0);
        s.city = Json.str(a, "city", "");
        s.cityCode = (int) Json.lng(a, "cityCode", 0);
        s.county = Json.str(a, "county", "");
        s.countyCode = (int) Json.lng(a, "countyCode", 0);
        s.town = Json.str(a, "town", "");
        s.townCode = (int) Json.lng(a, "townCode", 0);
        s.street1 = Json.str(a, "street1", "");
    }
}
