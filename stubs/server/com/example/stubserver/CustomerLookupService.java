// Stand-in for the app's server (stubs/server): crops and the farmer-code look-up of customers.
package com.example.stubserver;

import com.google.gson.JsonArray;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The crop table (constant/queryCropTree), the crops a store's customers grow (user/getAllCustomerCrop),
 * a crop search (user/getAllCropByKeyword), all REST; and the look-up of a scanned farmer's code
 * (user/get-store-customer-by-code): the code carries the farmer's phone or ID-card number.
 */
public final class CustomerLookupService extends ServiceFamily {

    /** The crop table: category -> crops. */
    private static final Map<String, String[]> CROPS = new LinkedHashMap<>();

    static {
        CROPS.put("粮食作物", new String[] {"水稻", "小麦", "玉米", "大豆", "马铃薯"});
        CROPS.put("经济作物", new String[] {"棉花", "油菜", "花生", "甘蔗", "茶叶"});
        CROPS.put("蔬菜", new String[] {"番茄", "黄瓜", "辣椒", "白菜", "茄子"});
        CROPS.put("果树", new String[] {"苹果", "柑橘", "葡萄", "梨", "桃"});
    }

    public CustomerLookupService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // StoreCustomerSync / CropSelectActivity → CropTreeBean {name, child[{name, child}]}
        routes.rest("constant/queryCropTree", req -> {
            JsonArray categories = new JsonArray();
            for (Map.Entry<String, String[]> e : CROPS.entrySet()) {
                JsonArray crops = new JsonArray();
                for (String crop : e.getValue()) {
                    crops.add(Json.obj("name", crop, "child", new JsonArray()));
                }
                categories.add(Json.obj("name", e.getKey(), "child", crops));
            }
            return Json.ok(Json.obj("name", "作物", "child", categories));
        });
        // CustomerPlantCropSelectActivity, CropSelectActivity: data is a list of crop names
        routes.rest("user/getAllCustomerCrop", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            return Json.ok(Json.arr(customerCrops(req.lng("storeId", 0))));
        });
        routes.rest("user/getAllCropByKeyword", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            String keyword = req.str("keyword").trim();
            Set<String> hits = new LinkedHashSet<>();
            for (String[] crops : CROPS.values()) {
                for (String crop : crops) {
                    if (crop.contains(keyword)) {
                        hits.add(crop);
                    }
                }
            }
            for (String crop : customerCrops(req.lng("storeId", 0))) {
                if (crop.contains(keyword)) {
                    hits.add(crop);
                }
            }
            return Json.ok(Json.arr(hits));
        });
        // CustomerListActivity.handleScanResult: data.result 1 a customer of the store, 0 a farmer
        // the store has not added (no verified identity: identityInfo status 0, as CustomerAddActivity
        // reads it), 2 a code that names no farmer
        routes.jsonws("user", "get-store-customer-by-code", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return noStore();
            }
            String code = req.str("code").trim();
            for (ServerData.Customer c : data.customersOf(s.storeId)) {
                if (!code.isEmpty() && (code.contains(c.screenName) && !c.screenName.isEmpty()
                        || code.contains(c.idCardNo) && !c.idCardNo.isEmpty())) {
                    return Json.ok(Json.obj("result", 1, "data", Json.obj("customerId", String.valueOf(c.customerId),
                            "customerName", c.name, "screenName", c.screenName, "idCardNo", c.idCardNo,
                            "status", c.status, "account", CustomerService.money(c.account), "address", c.address())));
                }
            }
            java.util.regex.Matcher phone = java.util.regex.Pattern.compile("1\\d{10}").matcher(code);
            java.util.regex.Matcher idCard = java.util.regex.Pattern.compile("\\d{17}[\\dXx]").matcher(code);
            if (idCard.find()) {
                return Json.ok(Json.obj("result", 0, "data", Json.obj("customerName", "", "screenName", "",
                        "idCardNo", idCard.group(), "identityInfo", Json.obj("status", 0))));
            }
            if (phone.find()) {
                return Json.ok(Json.obj("result", 0, "data", Json.obj("customerName", "", "screenName", phone.group(),
                        "identityInfo", Json.obj("status", 0))));
            }
            return Json.ok(Json.obj("result", 2));
        });
    }

    private Set<String> customerCrops(long storeId) {
        Set<String> out = new LinkedHashSet<>();
        for (ServerData.Customer c : data.customersOf(storeId)) {
            out.addAll(c.crops.keySet());
        }
        return out;
    }
}
