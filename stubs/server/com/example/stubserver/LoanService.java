// Stand-in for the app's server (stubs/server): REST controller "loan" (t/api/LoanApi:
// k/other/capital/LoanHistoryActivity).
package com.example.stubserver;

import com.google.gson.JsonArray;

/** The loans of a funds account, newest first; the caller needs a token (user/get-new-token). */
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
    }
}
