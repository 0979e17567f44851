// Stand-in for the app's server (stubs/server): the company look-ups under /niu68/ (t/http/IdentifyApi),
// /commerce/ and /jindi/ (t/http/ApiClient).
package com.example.stubserver;

import com.google.gson.JsonArray;

/**
 * Enterprises by name (CompanySearchPresenter.searchCompanyByName): the register's enterprises
 * whose name contains the text, at most PAGE_SIZE (6), as {"status": 1, "result": [...]}; the same
 * register by keyword (CompanySearchPresenter.queryCreditInfo → CommerceVagueBean) and one company by
 * its whole name (queryBaseInfo → JindidataDetailInfoBean, code "10000" when found).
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
        routes.path("/commerce/ECIV4/Search", req -> {
            String keyword = req.str("keyword").trim();
            JsonArray result = new JsonArray();
            for (LookupData.Enterprise e : data.lookup.enterprises) {
                if (!keyword.isEmpty() && result.size() < PAGE_SIZE && e.corporateName.contains(keyword)) {
                    result.add(Json.obj("name", e.corporateName, "creditCode", e.corporateNo, "operName", e.legalRepresentative));
                }
            }
            return Json.obj("result", result);
        });
        routes.path("/jindi/jindidata/detail_info", req -> {
            for (LookupData.Enterprise e : data.lookup.enterprises) {
                if (e.corporateName.equals(req.str("name").trim())) {
                    return Json.obj("code", "10000", "result", Json.obj("result", Json.obj("baseInfo", Json.obj(
                            "name", e.corporateName, "creditCode", e.corporateNo, "legalPersonName", e.legalRepresentative))));
                }
            }
            return Json.obj("code", "20000", "msg", "查询无结果");
        });
    }
}
