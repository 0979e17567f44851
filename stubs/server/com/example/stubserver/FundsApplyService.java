// Stand-in for the app's server (stubs/server): service "fundsaccountapply", applying for a
// collection account (k/other/capital/PublicApplyActivity, ApplyOneFragment, ApplyTwoFragment).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Keeps what the application form sends and puts the store's account in audit (status 0); the
 * account is never opened here: a decision is the bank's, outside the app.
 */
public final class FundsApplyService extends ServiceFamily {

    private static final String[] REQUIRED = {"storeName", "bankAccountNo", "bankAccountName", "bankAccountPhoneNo", "idCardNo"};

    public FundsApplyService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // ApplyOneFragment/ApplyTwoFragment.onDialogConfirmed → ApplyHomeBean
        routes.jsonws("fundsaccountapply", "update-funds-account-apply-v460", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            for (String key : REQUIRED) {
                if (req.str(key, "").trim().isEmpty()) {
                    return Json.error(600, "申请资料不完整");
                }
            }
            if (data.checkCode(req.str("bankAccountPhoneNo", ""), req.str("verifyCode", "")) != 0) {
                return Json.error(600, "验证码错误");
            }
            ServerData.SmsCode code = data.lastCode(req.str("bankAccountPhoneNo", ""));
            code.used = true;
            FinanceData.FundsApply a = data.finance.fundsApplies.get(req.lng("applyId", 0));
            if (a == null) {
                a = new FinanceData.FundsApply();
                a.applyId = data.nextId();
                a.storeId = s.storeId;
                data.finance.fundsApplies.put(a.applyId, a);
            }
            a.fields.putAll(req.params);
            a.applyStatus = 0;
            s.fundsApplyStatus = 0;
            s.fundsApplyId = a.applyId;
            return Json.obj("applyId", a.applyId, "applyStatus", a.applyStatus, "applayType", req.integer("applyType", 1),
                    "accountType", req.integer("accountType", 0), "bankAccountNo", req.str("bankAccountNo", ""),
                    "fundsAccountId", 0, "rejectReason", "", "rejectType", "");
        });
        // ApplyBaseFragment.fetchBankNameByNumber: data, the bank of the card's issuer number ("" if unknown)
        routes.jsonws("fundsaccountapply", "get-bank-name", req -> {
            String card = req.str("bank_card");
            return Json.obj("data", data.finance.banks.getOrDefault(card.length() < 6 ? card : card.substring(0, 6), ""));
        });
        // ApplyBaseFragment.loadBankBranches: data, the names of the bank's branches in the district
        routes.jsonws("fundsaccountapply", "get-bank-branch", req -> {
            JsonArray names = new JsonArray();
            for (FinanceData.BankBranch b : data.finance.bankBranches) {
                if (b.bankName.equals(req.str("bank_name")) && b.area == req.integer("bank_area", 0)) {
                    names.add(b.name);
                }
            }
            return Json.obj("data", names);
        });
        // PublicApplyActivity.loadApplyDetails → ApplyDetailsBean: the form as sent
        routes.jsonws("fundsaccountapply", "get-funds-account-apply-v400", req -> {
            FinanceData.FundsApply a = data.finance.fundsApplies.get(req.lng("applyId", 0));
            if (a == null) {
                return Json.error(600, "申请不存在");
            }
            JsonObject out = new JsonObject();
            for (Map.Entry<String, String> e : a.fields.entrySet()) {
                out.addProperty(e.getKey(), e.getValue());
            }
            out.addProperty("applyId", a.applyId);
            out.addProperty("applyStatus", a.applyStatus);
            return out;
        });
    }
}
