// Stand-in for the app's server (stubs/server): service "wallet" (the coin purse) and the
// withdrawal check of "fundsaccount".
package com.example.stubserver;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * A store group's wallet: its balance is ServerData.balance (0 unless a test sets it or a sign-in
 * or a sale earns a bonus), its lines FinanceData.walletLines. Withdrawing needs an open collection
 * account; a withdrawal takes its amount from the balance at once. Each sale earns its operator a
 * bonus (REST bonus/*), claimed into the wallet from the after-sale screen.
 */
public final class WalletService extends ServiceFamily {

    /** The server's rules: the least balance that can be withdrawn, the fee rate and least fee. */
    static final double WITHDRAW_LIMIT = 10;
    static final double FEE = 0.006;
    static final double MIN_FEE = 1;
    /** The server's bonus for each sale, in yuan, claimed once from the after-sale screen. */
    static final double SALE_BONUS = 0.2;

    public WalletService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // CoinPurseActivity, DailyAttendanceActivity → CoinPurseBean (paged: dStart/dLength lines in, wStart/wLength withdrawals)
        routes.jsonws("wallet", "get-wallet-info", req -> {
            long groupId = req.lng("groupId", 0);
            ServerData.Store s = data.storeByGroup(groupId);
            if (s == null) {
                return noStore();
            }
            List<FinanceData.WalletLine> in = new ArrayList<>();
            List<FinanceData.WalletLine> out = new ArrayList<>();
            double withdrawn = 0;
            for (int i = data.finance.walletLines.size() - 1; i >= 0; i--) {
                FinanceData.WalletLine l = data.finance.walletLines.get(i);
                if (l.groupId != groupId) {
                    continue;
                }
                if (l.consumeType == 2) {
                    out.add(l);
                    withdrawn += l.amount;
                } else {
                    in.add(l);
                }
            }
            return Json.obj("walletTotal", data.balance(s.storeId), "withdrawTotal", withdrawn,
                    "withdrawLimit", WITHDRAW_LIMIT, "fee", FEE, "minFee", MIN_FEE,
                    "detailList", lines(in, req.integer("dStart", 0), req.integer("dLength", 20), false),
                    "withdrawList", lines(out, req.integer("wStart", 0), req.integer("wLength", 20), true));
        });
        // MessageChargeActivity, MyStoreVipPresenter → WalletAmountBean
        routes.jsonws("wallet", "get-wallet-amount", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            return Json.obj("walletId", s.storeId, "walletTotal", data.balance(s.storeId));
        });
        // CoinPurseActivity.checkWithdrawalStatus: code 200 may withdraw, 201 may not
        routes.jsonws("fundsaccount", "check-funds-account-withdrawal", req -> {
            ServerData.User u = caller(req);
            if (u == null) {
                return noUser();
            }
            for (ServerData.Member m : data.membersOfUser(u.userId)) {
                ServerData.Store s = data.store(m.storeId);
                if (s != null && s.fundsApplyStatus == 1) {
                    return Json.obj("code", "200", "message", "");
                }
            }
            return Json.obj("code", "201", "message", "未开通收款账户");
        });
        // WithdrawalActivity.withdraw: the amount leaves the wallet at once, to the settlement
        // account of the store's open funds account; the bank's transfer stays in review (status 2)
        routes.jsonws("wallet", "add-wallet-withdraw", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            FinanceData.FundsApply apply = data.finance.fundsApplies.get(s.fundsApplyId);
            if (s.fundsApplyStatus != 1 || apply == null || s.fundsAccountId != req.lng("fundsAccountId", -1)) {
                return Json.error(600, "未开通收款账户");
            }
            BigDecimal amount = BigDecimal.valueOf(req.dbl("paymentAmount", 0)).setScale(2, RoundingMode.HALF_UP);
            BigDecimal balance = BigDecimal.valueOf(data.balance(s.storeId));
            if (balance.doubleValue() < WITHDRAW_LIMIT) {
                return Json.error(600, "余额满 " + (int) WITHDRAW_LIMIT + " 元才可提现");
            }
            if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                return Json.error(600, "提现金额不能大于可提现金额");
            }
            BigDecimal fee = amount.multiply(BigDecimal.valueOf(FEE)).setScale(2, RoundingMode.HALF_UP)
                    .max(BigDecimal.valueOf(MIN_FEE));
            if (amount.compareTo(fee) <= 0) {
                return Json.error(600, "提现金额需大于手续费");
            }
            data.walletBalances.put(s.storeId, balance.subtract(amount).doubleValue());
            String card = apply.fields.getOrDefault("bankAccountNo", "");
            FinanceData.WalletLine line = new FinanceData.WalletLine();
            line.groupId = s.groupId;
            line.date = System.currentTimeMillis();
            line.amount = amount.doubleValue();
            line.feeAmount = fee.doubleValue();
            line.title = apply.fields.getOrDefault("bankName", "") + "(" + card.substring(Math.max(0, card.length() - 4)) + ")";
            line.consumeType = 2;
            line.status = 2;
            data.finance.walletLines.add(line);
            return Json.obj("walletTotal", data.balance(s.storeId), "actualAmount", amount.subtract(fee).doubleValue());
        });
        // GoodsOutOrderCompleteActivity (REST): the bonus of the operator's latest valid sale in the
        // group (orderType 1), its stream id the sale's id: status 0 while unclaimed, else 1
        routes.rest("bonus/getBonus", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            OrderData.SaleOrder last = null;
            for (OrderData.SaleOrder o : data.orders.sales.values()) {
                if (req.integer("orderType", 0) == 1 && o.groupId == req.lng("groupId", 0)
                        && o.userId == req.lng("operatorUserId", 0) && o.orderStatus == 1
                        && (last == null || o.billDate >= last.billDate)) {
                    last = o;
                }
            }
            boolean open = last != null && !data.finance.bonusesClaimed.contains(last.orderId);
            return Json.ok(Json.obj("status", open ? 0 : 1, "amount", open ? SALE_BONUS : 0,
                    "bonusStreamId", open ? last.orderId : 0));
        });
        // GoodsOutOrderCompleteActivity.receiveBonus: the sale's bonus into the group's wallet, once
        routes.rest("bonus/openBonus", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            OrderData.SaleOrder o = data.orders.sales.get(req.lng("bonusStreamId", 0));
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (o == null || s == null || o.groupId != s.groupId || o.orderStatus != 1) {
                return Json.fail(600, "奖励不存在");
            }
            if (!data.finance.bonusesClaimed.add(o.orderId)) {
                return Json.fail(600, "奖励已领取");
            }
            data.walletBalances.put(s.storeId, data.balance(s.storeId) + SALE_BONUS);
            FinanceData.WalletLine line = new FinanceData.WalletLine();
            line.groupId = s.groupId;
            line.date = System.currentTimeMillis();
            line.amount = SALE_BONUS;
            line.title = "开单奖励";
            line.consumeType = 1;
            data.finance.walletLines.add(line);
            return Json.ok(null);
        });
    }

    private static JsonArray lines(List<FinanceData.WalletLine> lines, int start, int length, boolean withdrawals) {
        JsonArray a = new JsonArray();
        for (int i = start; i < lines.size() && i < start + length; i++) {
            FinanceData.WalletLine l = lines.get(i);
            if (withdrawals) {
                a.add(Json.obj("date", l.date, "paymentAmount", l.amount, "feeAmount", l.feeAmount, "actualAmount", l.amount - l.feeAmount,
                        "target", l.title, "status", l.status));
            } else {
                a.add(Json.obj("date", l.date, "amount", l.amount, "title", l.title,
                        "consumeType", l.consumeType, "status", l.status));
            }
        }
        return a;
    }
}
