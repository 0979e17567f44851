// Stand-in for the app's server (stubs/server): the customer calls of service "user".
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A store's customers: add, update, get one, list (whole or by page with search and filters),
 * delete, enable/disable (organization/update-status, answered by OrganizationService), and the
 * customers in arrears. What a customer owes ("account") moves with the sales and collections the
 * server keeps.
 */
public final class CustomerService extends ServiceFamily {

    public CustomerService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // CustomerAddActivity, CustomerListPresenter.onAddNewScatteredCustomer: getString("customerId")
        routes.jsonws("user", "add-customer-with-app", req -> save(req, null));
        // CustomerAddActivity (editing)
        routes.jsonws("user", "update-customer-with-app", req -> {
            ServerData.Customer c = data.customers.get(req.lng("customerId", 0));
            if (c == null || c.storeId != req.lng("storeId", c.storeId)) {
                return Json.error(39, "客户/供应商已删除");
            }
            return save(req, c);
        });
        // CustomerMessagePresenter, CustomerAddActivity → CustomerMessageBean
        routes.jsonws("user", "get-store-customer-with-app", req -> {
            ServerData.Customer c = data.customers.get(req.lng("customerId", 0));
            if (c == null) {
                return Json.error(39, "客户/供应商已删除");
            }
            return detailJson(c);
        });
        // CustomerListPresenter, OfflineCustomerSync, StoreCustomerSync...: the whole list, or a page
        routes.jsonws("user", "get-store-customers-with-app-new", this::list);
        // PromptManager.loadArrearsCustomers: a list of CustomerSimpleBean
        routes.jsonws("user", "get-arrears-customers-by-store", req -> {
            ServerData.Store s = storeOf(req);
            JsonArray a = new JsonArray();
            if (s != null) {
                for (ServerData.Customer c : data.customersOf(s.storeId)) {
                    if (c.status == 1 && c.account > 0 && !c.screenName.startsWith("ls")) {
                        a.add(Json.obj("customerName", c.name, "customerId", String.valueOf(c.customerId),
                                "account", money(c.account), "screenName", c.screenName));
                    }
                }
            }
            return a;
        });
        // CustomerAddActivity.deleteCustomer (SupplierAddActivity too: suppliers are added later)
        routes.jsonws("user", "delete-customer-supplier", req -> {
            ServerData.Customer c = data.customers.get(req.lng("operandId", 0));
            if (c == null) {
                return Json.error(39, "客户/供应商已删除");
            }
            if (Math.abs(c.account) > 0.001) {
                return Json.error(38, "用户账款不为0，无法删除");
            }
            data.customers.remove(c.customerId);
            return done();
        });
    }

    private ServerData.Store storeOf(Req req) {
        ServerData.Store s = store(req);
        return s != null ? s : data.storeByGroup(req.lng("groupId", 0));
    }

    private Object save(Req req, ServerData.Customer existing) {
        ServerData.Store s = storeOf(req);
        if (s == null) {
            return noStore();
        }
        String name = req.str("name").trim();
        String phone = req.str("screenName").trim();
        String companyName = req.str("companyName").trim();
        if (name.isEmpty() && companyName.isEmpty()) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        for (ServerData.Customer other : data.customersOf(s.storeId)) {
            if (other == existing) {
                continue;
            }
            if (!name.isEmpty() && name.equals(other.name) && companyName.equals(other.companyName)) {
                return Json.error(17, "客户已存在");
            }
            if (!phone.isEmpty() && phone.equals(other.screenName)) {
                return Json.error(21, "客户已存在，请使用其他手机号");
            }
        }
        ServerData.Customer c = existing;
        if (c == null) {
            c = new ServerData.Customer();
            c.customerId = data.nextId();
            c.userId = data.nextId();
            c.storeId = s.storeId;
            c.createDate = System.currentTimeMillis();
            data.customers.put(c.customerId, c);
        }
        c.name = name.isEmpty() ? companyName : name;
        c.screenName = phone;
        c.status = req.integer("status", 1) == 0 ? 0 : 1;
        c.note = req.str("comments", c.note);
        c.remark = req.str("remark", c.remark);
        c.membershipNumber = req.str("membershipNumber", c.membershipNumber);
        c.portraitImgId = req.lng("portraitImgId", c.portraitImgId);
        c.creditCode = req.str("creditCode", c.creditCode);
        c.companyPhone = req.str("companyPhone", c.companyPhone);
        c.companyName = companyName;
        c.isCompany = c.creditCode.isEmpty() ? 0 : 1;
        c.idCardNo = req.str("idCardNo", c.idCardNo);
        c.identityStatus = req.integer("identityStatus", c.identityStatus);
        if (c.identityStatus == 1) {
            c.identityInfo = Json.obj("name", req.str("identityName"), "idCardNo", req.str("identityIdCardNo"),
                    "birth", req.str("identityBirth"), "gender", req.str("identityGender"),
                    "nation", req.str("identityNation"), "location", req.str("identityLocation"),
                    "headImgBase64", req.str("identityHeadImg"), "sourceType", req.integer("identitySourceType", 0),
                    "status", 1);
        } else {
            c.identityInfo = null;
        }
        JsonElement addresses = req.json("addresses");
        if (addresses.isJsonArray() && addresses.getAsJsonArray().size() > 0
                && addresses.getAsJsonArray().get(0).isJsonObject()) {
            JsonObject a = addresses.getAsJsonArray().get(0).getAsJsonObject();
            c.addressId = Json.lng(a, "addressId", 0);
            if (c.addressId == 0) {
                c.addressId = data.nextId();
            }
            c.province = Json.str(a, "province", "");
            c.provinceCode = (int) Json.lng(a, "provinceCode", 0);
            c.city = Json.str(a, "city", "");
            c.cityCode = (int) Json.lng(a, "cityCode", 0);
            c.county = Json.str(a, "county", "");
            c.countyCode = (int) Json.lng(a, "countyCode", 0);
            c.town = Json.str(a, "town", "");
            c.townCode = (int) Json.lng(a, "townCode", 0);
            c.street1 = Json.str(a, "street1", "");
        }
        if (req.params.containsKey("crops")) {
            List<String> crops = list(req.str("crops"));
            List<String> areas = list(req.str("plantingAreas"));
            c.crops.clear();
            for (int i = 0; i < crops.size(); i++) {
                c.crops.put(crops.get(i), i < areas.size() ? areas.get(i) : "");
            }
        }
        return Json.obj("customerId", String.valueOf(c.customerId), "userId", c.userId, "name", c.name);
    }

    /** A List sent as a form field: "[a, b]" (List.toString) or a JSON array. */
    static List<String> list(String text) {
        List<String> out = new ArrayList<>();
        String t = text == null ? "" : text.trim();
        JsonElement e = t.startsWith("[\"") ? Json.parse(t) : null;
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            }
            return out;
        }
        if (t.startsWith("[")) {
            t = t.substring(1, t.endsWith("]") ? t.length() - 1 : t.length());
        }
        for (String p : t.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    private Object list(Req req) {
        ServerData.Store s = storeOf(req);
        if (s == null) {
            return noStore();
        }
        List<ServerData.Customer> all = data.customersOf(s.storeId);
        if (!req.params.containsKey("start")) {
            JsonArray a = new JsonArray();
            for (ServerData.Customer c : all) {
                a.add(listJson(c));
            }
            return a;
        }
        String keyword = req.str("keyword").trim();
        int status = req.integer("status", 0);
        int showAccount = req.integer("showAccount", 0);
        String addressStr = req.str("addressStr").trim();
        List<String> crops = list(req.str("crops"));
        boolean hasls = false;
        double sumYE = 0;
        double sumQK = 0;
        List<ServerData.Customer> hits = new ArrayList<>();
        for (ServerData.Customer c : all) {
            if (c.screenName.startsWith("ls")) {
                hasls = true;
            }
            if (status == 2 ? c.status != 0 : status == 1 && c.status != 1) {
                continue;
            }
            if (showAccount == 1 && c.account <= 0 || showAccount == -1 && c.account >= 0) {
                continue;
            }
            if (!keyword.isEmpty() && !c.name.contains(keyword) && !c.screenName.contains(keyword)
                    && !c.companyName.contains(keyword)) {
                continue;
            }
            if (!addressStr.isEmpty() && !(c.province + c.address()).contains(addressStr)) {
                continue;
            }
            if (!crops.isEmpty()) {
                boolean any = false;
                for (String crop : crops) {
                    any |= c.crops.containsKey(crop);
                }
                if (!any) {
                    continue;
                }
            }
            hits.add(c);
            if (c.account > 0) {
                sumQK += c.account;
            } else {
                sumYE -= c.account;
            }
        }
        int start = Math.max(0, req.integer("start", 0));
        int size = req.integer("pageSize", 20);
        JsonArray page = new JsonArray();
        for (int i = start; i < hits.size() && i < start + size; i++) {
            page.add(listJson(hits.get(i)));
        }
        return Json.obj("jsonArray", page, "hasls", hasls, "count", hits.size(),
                "sumYE", sumYE, "sumQK", sumQK);
    }

    static String money(double v) {
        return String.valueOf(Math.round(v * 100) / 100.0);
    }

    /** CustomerListBean. */
    private JsonObject listJson(ServerData.Customer c) {
        String letter = c.name.isEmpty() ? "#" : c.name.substring(0, 1).toUpperCase();
        return Json.obj(
                "customerId", String.valueOf(c.customerId),
                "customerName", c.name,
                "storeUserName", c.name,
                "userName", c.screenName,
                "screenName", c.screenName,
                "userId", c.userId,
                "status", c.status,
                "address", c.address(),
                "account", money(c.account),
                "isAccountCSQK", c.account > 0 ? 1 : 0,
                "isAccountCSYE", c.account < 0 ? 1 : 0,
                "firstLatter", letter.matches("[A-Z]") ? letter : "#",
                "customerNameSpell", c.name,
                "remainPoint", c.remainPoint,
                "portraitImgURL", c.portraitImgId == 0 ? "" : "/image/" + c.portraitImgId,
                "idCardNo", c.idCardNo,
                "identityStatus", c.identityStatus,
                // a customer without a verified identity: status 0 (CustomerAddActivity reads its status)
                "identityInfo", c.identityInfo == null ? Json.obj("status", 0) : c.identityInfo,
                "isCompany", c.isCompany,
                "companyPhone", c.companyPhone,
                "companyName", c.companyName,
                "creditCode", c.creditCode);
    }

    /** CustomerMessageBean. */
    private JsonObject detailJson(ServerData.Customer c) {
        JsonArray crops = new JsonArray();
        for (Map.Entry<String, String> e : c.crops.entrySet()) {
            crops.add(Json.obj("crop", e.getKey(), "plantingArea", e.getValue()));
        }
        JsonObject o = listJson(c);
        o.addProperty("name", c.name);
        o.addProperty("note", c.note);
        o.addProperty("addressId", c.addressId);
        o.addProperty("province", c.province);
        o.addProperty("provinceCode", c.provinceCode);
        o.addProperty("city", c.city);
        o.addProperty("cityCode", c.cityCode);
        o.addProperty("county", c.county);
        o.addProperty("countyCode", c.countyCode);
        o.addProperty("town", c.town);
        o.addProperty("townCode", c.townCode);
        o.addProperty("street1", c.street1);
        o.addProperty("portraitImgId", c.portraitImgId);
        o.addProperty("customerId", c.customerId);
        o.add("crops", crops);
        return o;
    }
}
