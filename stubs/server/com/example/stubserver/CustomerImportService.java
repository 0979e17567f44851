// Stand-in for the app's server (stubs/server): customers brought in from another store or from contacts.
package com.example.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Service "user": a batch import of chosen customers of another store (CustomerSelectImportActivity)
 * and customers added from the phone's contacts (CustomerTongXunListActivity, JSON-RPC). A customer
 * whose phone the store already has is not added again.
 */
public final class CustomerImportService extends ServiceFamily {

    public CustomerImportService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // CustomerSelectImportActivity: "selectUsers" the other store's customer ids; result SUCCESS
        routes.jsonws("user", "batch-import-customers", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return noStore();
            }
            for (long id : req.longs("selectUsers")) {
                ServerData.Customer from = data.customers.get(id);
                if (from == null || from.storeId == s.storeId || has(s.storeId, from.screenName)) {
                    continue;
                }
                ServerData.Customer c = add(s.storeId, from.name, from.screenName);
                c.note = from.note;
                c.companyName = from.companyName;
                c.creditCode = from.creditCode;
                c.companyPhone = from.companyPhone;
                c.isCompany = from.isCompany;
                c.province = from.province;
                c.provinceCode = from.provinceCode;
                c.city = from.city;
                c.cityCode = from.cityCode;
                c.county = from.county;
                c.countyCode = from.countyCode;
                c.town = from.town;
                c.townCode = from.townCode;
                c.street1 = from.street1;
                c.crops.putAll(from.crops);
            }
            return done();
        });
        // CustomerTongXunListActivity: customers [{name, phone}]; importResult "true"
        routes.jsonws("user", "add-customers-with-app", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return noStore();
            }
            int added = 0;
            for (JsonElement e : req.jsonArray("customers")) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject o = e.getAsJsonObject();
                String name = Json.str(o, "name", "").trim();
                String phone = Json.str(o, "phone", "").trim();
                if (phone.isEmpty() || has(s.storeId, phone)) {
                    continue;
                }
                add(s.storeId, name.isEmpty() ? phone : name, phone);
                added++;
            }
            return Json.obj("importResult", "true", "count", added);
        });
    }

    private boolean has(long storeId, String phone) {
        if (phone.isEmpty()) {
            return false;
        }
        for (ServerData.Customer c : data.customersOf(storeId)) {
            if (phone.equals(c.screenName)) {
                return true;
            }
        }
        return false;
    }

    private ServerData.Customer add(long storeId, String name, String phone) {
        ServerData.Customer c = new ServerData.Customer();
        c.customerId = data.nextId();
        c.userId = data.nextId();
        c.storeId = storeId;
        c.name = name;
        c.screenName = phone;
        c.createDate = System.currentTimeMillis();
        data.customers.put(c.customerId, c);
        return c;
    }
}
