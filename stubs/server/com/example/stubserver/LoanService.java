// Stand-in for the app's server (stubs/server): REST controller "loan" (t/api/LoanApi:
// k/other/capital/LoanHistoryActivity).
package com.example.stubserver;

import com.google.gson.JsonArray;

/**
 * The loans of a funds account, newest first, and the way to the lender's page (ApplyLoanActivity):
 * the account's base info, whether lending is open (only to a merchant with paid scan payments),
 * and the lender's page. The caller needs a token (user/get-new-token).
 */
public final class LoanService extends ServiceFamily {

    public LoanService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // LoanHistoryActivity: code 200, data.list → List<ApplyLoanHisBean>
        routes.rest("loan/loanList", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            long accountId = req.lng("fundsAccountId", 0);
            JsonArray list = new JsonArray();
            for (int i = data.finance.loans.size() - 1; i >= 0; i--) {
                FinanceData.Loan l = data.finance.loans.get(i);
                if (l.fundsAccountId == accountId) {
                    list.add(Json.obj("fundsAccountLoanId", l.fundsAccountLoanId, "orderId", l.orderId,
                            "statusName", l.statusName, "date", ServerData.day(l.date)));
                }
            }
            return Json.ok(Json.obj("list", list));
        });
        // ApplyLoanActivity → FundsAccountBaseInfoBean: the store's open funds account; its
        // merchant number is the account id, the phone the one its application gave
        routes.rest("fundsaccount/getFundsAccountBaseInfo", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null || s.fundsApplyStatus != 1) {
                return Json.fail(600, "未开通收款账户");
            }
            FinanceData.FundsApply apply = data.finance.fundsApplies.get(s.fundsApplyId);
            return Json.ok(Json.obj("fundsAccountId", s.fundsAccountId, "groupId", s.groupId, "merchantName", s.name,
                    "merchantSn", String.valueOf(s.fundsAccountId), "terminalSn", "",
                    "bankAccountPhoneNo", apply == null ? "" : apply.fields.getOrDefault("bankAccountPhoneNo", "")));
        });
        // ApplyLoanActivity.checkApplyStatus: data.status 1 once the merchant has paid scan payments
        routes.rest("loan/isOpen", req -> {
            ServerData.Store s = merchant(req);
            if (s == null) {
                return restUser(req) == null ? restLoginExpired() : Json.fail(600, "未开通收款账户");
            }
            return Json.ok(Json.obj("status", data.finance.streams(s.groupId, 0, Long.MAX_VALUE).isEmpty() ? 0 : 1));
        });
        // ApplyLoanActivity.loadLoanEntryPoint: data.url, the lender's page for this merchant
        routes.rest("loan/entryPoint", req -> {
            ServerData.Store s = merchant(req);
            if (s == null) {
                return restUser(req) == null ? restLoginExpired() : Json.fail(600, "未开通收款账户");
            }
            return Json.ok(Json.obj("url", "/dian/loan/apply?merchantSn=" + s.fundsAccountId
                    + "&phone=" + req.str("bankAccountPhoneNo")).toString());
        });
    }

    /** The store whose open funds account the call's merchantSn names, for a caller with a token. */
    private ServerData.Store merchant(Req req) {
        if (restUser(req) == null) {
            return null;
        }
        for (ServerData.Store s : data.stores.values()) {
            if (s.fundsApplyStatus == 1 && String.valueOf(s.fundsAccountId).equals(req.str("merchantSn"))) {
                return s;
            }
        }
        return null;
    }
}
