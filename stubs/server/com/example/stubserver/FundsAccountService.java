// Stand-in for the app's server (stubs/server): service "fundsaccount" (the collection account).
package com.example.stubserver;

import com.google.gson.JsonArray;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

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
            FinanceData.FundsApply apply = data.finance.fundsApplies.get(s.fundsApplyId);
            // the sums of what payers have paid (the streams): today, this month, ever, by wallet
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long today = day.getTimeInMillis();
            day.set(Calendar.DAY_OF_MONTH, 1);
            long thisMonth = day.getTimeInMillis();
            double todaySum = 0;
            double monthSum = 0;
            double totalSum = 0;
            int todayCount = 0;
            Set<String> todayPayers = new HashSet<>();
            Map<Integer, Double> byPayway = new TreeMap<>();
            for (FinanceData.ScanPayment p : data.finance.streams(s.groupId, 0, Long.MAX_VALUE)) {
                totalSum += p.amount;
                byPayway.merge(p.payway(), p.amount, Double::sum);
                if (p.createTime >= thisMonth) {
                    monthSum += p.amount;
                }
                if (p.createTime >= today) {
                    todaySum += p.amount;
                    todayCount++;
                    todayPayers.add(p.qrCode);
                }
            }
            JsonArray paywaySum = new JsonArray();
            for (Map.Entry<Integer, Double> e : byPayway.entrySet()) {
                paywaySum.add(Json.obj("payway", e.getKey(), "sum", e.getValue()));
            }
            return Json.obj(
                    "applyStatus", s.fundsApplyStatus,
                    "applyId", s.fundsApplyId,
                    "fundsAccountId", s.fundsAccountId,
                    "accountType", apply == null ? 0 : Integer.parseInt(apply.fields.getOrDefault("accountType", "0")),
                    "applayType", apply == null ? 0 : Integer.parseInt(apply.fields.getOrDefault("applyType", "0")),
                    "bankAccountNo", apply == null ? "" : apply.fields.getOrDefault("bankAccountNo", ""),
                    "rejectReason", "",
                    "rejectType", "",
                    "todaySum", todaySum,
                    "monthSum", monthSum,
                    "totalSum", totalSum,
                    "todayCustomerCount", todayPayers.size(),
                    "todayDealCount", todayCount,
                    "paywaySum", paywaySum);
        });
        // PromptManager.checkFastScanUsage: optLong("data"), millis of the last scan payment
        routes.jsonws("fundsaccount", "get-last-use-time", req -> {
            ServerData.Store s = storeOf(req);
            if (s == null) {
                return noStore();
            }
            return Json.obj("code", 200, "data", s.lastScanPayTime);
        });
        // BankAccountActivity, CoinPurseActivity, DailyAttendanceActivity → BankDetailBean: the
        // settlement account of an open funds account, as its application form gave it
        routes.jsonws("fundsaccount", "get-bank-account-info", req -> {
            FinanceData.FundsApply apply = data.finance.fundsApplies.get(req.lng("applyId", 0));
            ServerData.Store s = apply == null ? null : data.store(apply.storeId);
            if (s == null || s.fundsApplyStatus != 1 || s.fundsApplyId != apply.applyId) {
                return Json.error(600, "未开通收款账户");
            }
            return Json.obj("bankName", apply.fields.getOrDefault("bankName", ""),
                    "bankBranchName", apply.fields.getOrDefault("bankBranchName", ""),
                    "bankAccountName", apply.fields.getOrDefault("bankAccountName", ""),
                    "bankAccountNo", apply.fields.getOrDefault("bankAccountNo", ""));
        });
    }

    private ServerData.Store storeOf(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        return s != null ? s : store(req);
    }
}
