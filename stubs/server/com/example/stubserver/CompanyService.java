// Stand-in for the app's server (stubs/server): service "company".
package com.example.stubserver;

/** The company (web id) the app belongs to: its companyId and appId, sent with later calls. */
public final class CompanyService extends ServiceFamily {

    public CompanyService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // DataPresenter.onRequestCompanyID, ShanyanLoginHelper.fetchCompanyByWebId: js.get("companyId"), js.get("appId")
        routes.jsonws("company", "get-company-by-web-id-from-with-app", req -> {
            String webId = req.str("webId");
            if (webId.isEmpty()) {
                return Json.error(4, "webId is required");
            }
            ServerData.Company c = data.companyForWebId(webId);
            return Json.obj("companyId", c.companyId, "appId", c.appId, "webId", c.webId);
        });
    }
}
