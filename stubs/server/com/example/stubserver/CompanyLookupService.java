// Stand-in for the app's server (stubs/server): the company look-up under /niu68/ (t/http/IdentifyApi).
package com.example.stubserver;

import com.google.gson.JsonArray;

/**
 * Enterprises by name (CompanySearchPresenter.searchCompanyByName): the register's enterprises
 * whose name contains the text, at most PAGE_SIZE (6), as {"status": 1, "result": [...]}.
 */
public final class CompanyLookupService extends ServiceFamily {

    private static final int PAGE_SIZE = 6;

    public CompanyLookupService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.path("/niu68/identify/getEnterpriseInfoByName", req -> {
            String name = req.str("name").trim();
            if (name.isEmpty()) {
                return Json.obj("status", 0, "msg", "请输入企业名称");
            }
            JsonArray result = new JsonArray();
            for (LookupData.Enterprise e : data.lookup.enterprises) {
                if (result.size() < PAGE_SIZE && e.corporateName.contains(name)) {
                    result.add(Json.el(e));
                }
            }
            return Json.obj("status", 1, "result", result);
        });
    }
}
