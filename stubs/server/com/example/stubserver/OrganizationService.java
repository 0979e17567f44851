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
        // MainPresenter.onGetVipStatus: obj.getInt("vipAuditStatus")
        routes.jsonws("organization", "get-vip-audit-status", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return noStore();
            }
            return Json.obj("vipAuditStatus", data.vipStatus(s), "vipId", s.vipId,
                    "vipStartDate", s.vipStartDate, "vipEndDate", s.vipEndDate);
        });
        // MyStorePresenter.updateStoreStatus (owner only)
        routes.jsonws("organization", "update-status", req -> {
            ServerData.Store s = store(req);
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
