// Stand-in for the app's server (stubs/server): service "fundsaccount" (the collection account).
package com.example.stubserver;

import com.google.gson.JsonArray;

/**
 * A store's funds (collection) account. Opening one is a payment service: it stays "not open"
 * (applyStatus 3) and takes no payments unless a test sets the store's state.
 */
public final class FundsAccountService extends ServiceFamily {

    public FundsAccountService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // FundsApplyHelper, CapitalAccountActivity, ... → ApplyHomeBean
        routes.jsonws("fundsaccount", "get-funds-account-overview", req -> {
            ServerData.Store s = storeOf(req);
            if (s == null) {
                return noStore();
            }
            return Json.obj(
                    "applyStatus", s.fundsApplyStatus,
                    "applyId", s.fundsApplyId,
                    "fundsAccountId", s.fundsAccountId,
                    "accountType", 0,
                    "applayType", 0,
                    "bankAccountNo", "",
                    "rejectReason", "",
                    "rejectType", "",
                    "todaySum", 0,
                    "monthSum", 0,
                    "totalSum", 0,
                    "todayCustomerCount", 0,
                    "todayDealCount", 0,
                    "paywaySum", new JsonArray());
        });
        // PromptManager.checkFastScanUsage: optLong("data"), millis of the last scan payment
        routes.jsonws("fundsaccount", "get-last-use-time", req -> {
            ServerData.Store s = storeOf(req);
            if (s == null) {
                return noStore();
            }
            return Json.obj("code", 200, "data", s.lastScanPayTime);
        });
    }

    private ServerData.Store storeOf(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        return s != null ? s : store(req);
    }
}
