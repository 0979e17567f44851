// Stand-in for the app's server (stubs/server): the business overview (ProfileAndProfitActivity)
// and the staff sales of BusinessReportActivity, computed from the orders the server keeps.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * goodsinaccount/get-business-profile: what the goods in stock cost; goodsstocktake/
 * get-user-sale-and-profit: the sales (less returns), profit, discounts, how the sales were paid,
 * the daily series and each staff member's part, over a range of days.
 */
public final class BusinessProfileService extends ServiceFamily {

    private final SalesFigures figures;

    public BusinessProfileService(ServerData data) {
        super(data);
        figures = new SalesFigures(data);
    }

    @Override
    public void register(Routes routes) {
        // ProfileAndProfitActivity.loadInventoryCost: totalInventoryCost
        routes.jsonws("goodsinaccount", "get-business-profile", req -> {
            ServerData.Store s = figures.store(req);
            if (s == null) {
                return noStore();
            }
            double cost = 0;
            for (OrderData.Goods g : data.orders.goodsOf(s.storeId)) {
                cost += Math.max(0, g.stock) * figures.unitCost(g.itemId);
            }
            return Json.obj("totalInventoryCost", GoodsInOrderService.money(cost));
        });
        // ProfileAndProfitActivity.loadSaleAndProfit, BusinessReportPresenter.requestBisinessReport
        routes.jsonws("goodsstocktake", "get-user-sale-and-profit", this::saleAndProfit);
    }

    private Object saleAndProfit(Req req) {
        ServerData.Store s = figures.store(req);
        if (s == null) {
            return noStore();
        }
        long from = SalesFigures.time(req.str("startTime"), false);
        long to = SalesFigures.time(req.str("endTime"), true);
        List<OrderData.SaleOrder> sales = figures.sales(s.storeId, from, to, 0);
        List<OrderData.SaleReturn> returns = figures.returns(s.storeId, from, to, 0);
        double[] net = figures.netSaleAndProfit(sales, returns);
        double discount = 0;
        double scan = 0;
        double cash = 0;
        double credit = 0;
        for (OrderData.SaleOrder o : sales) {
            discount += o.discountAmount;
            credit += o.creditAmount;
            if (o.billType == 4) {
                scan += SalesFigures.paidNow(o);
            } else {
                cash += SalesFigures.paidNow(o);
            }
        }
        double supplierDiscount = 0;
        for (SupplierData.Entry e : data.suppliers.entries.values()) {
            if (e.storeId == s.storeId && e.status == 1 && e.accountDate >= from && e.accountDate <= to) {
                supplierDiscount += e.discountAmount;
            }
        }
        double inSum = 0;
        double outSum = 0;
        for (FinanceData.Accounting a : data.finance.accountings.values()) {
            FinanceData.Category c = data.finance.categories.get(a.categoryId);
            if (a.groupId == s.groupId && c != null && a.accountingDate >= from && a.accountingDate <= to) {
                if (c.isIn == 1) {
                    inSum += a.amount;
                } else {
                    outSum += a.amount;
                }
            }
        }
        double customerArrears = 0;
        for (ServerData.Customer c : data.customersOf(s.storeId)) {
            if (c.account > 0) {
                customerArrears += c.account;
            }
        }
        // one value a day, from the first day of the range to the last (today at the latest)
        long firstDay = dayStart(from == 0 ? to : from);
        long lastDay = dayStart(Math.min(to, System.currentTimeMillis()));
        JsonArray days = new JsonArray();
        JsonArray daySales = new JsonArray();
        JsonArray dayProfits = new JsonArray();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (long day = firstDay; day <= lastDay && days.size() < 400; day = dayStart(day + SalesFigures.DAY + 3600 * 1000L)) {
            long end = dayStart(day + SalesFigures.DAY + 3600 * 1000L) - 1;
            double[] d = figures.netSaleAndProfit(figures.sales(s.storeId, day, end, 0), figures.returns(s.storeId, day, end, 0));
            days.add(dayFormat.format(day));
            daySales.add(SalesFigures.round(d[0]));
            dayProfits.add(SalesFigures.round(d[1]));
        }
        JsonArray users = new JsonArray();
        for (ServerData.Member m : data.membersOfStore(s.storeId)) {
            List<OrderData.SaleOrder> own = figures.sales(s.storeId, from, to, m.userId);
            double[] mine = figures.netSaleAndProfit(own, figures.returns(s.storeId, from, to, m.userId));
            double ownCredit = 0;
            for (OrderData.SaleOrder o : own) {
                ownCredit += o.creditAmount;
            }
            ServerData.User u = data.user(m.userId);
            users.add(Json.obj("userId", String.valueOf(m.userId), "userName", figures.memberName(m),
                    "screenName", u == null ? "" : u.phone,
                    "allUsersale", GoodsInOrderService.money(mine[0]),
                    "allUserprofit", GoodsInOrderService.money(mine[1]),
                    "SXE", GoodsInOrderService.money(ownCredit)));
        }
        JsonArray saleSeries = new JsonArray();
        saleSeries.add(days);
        saleSeries.add(daySales);
        JsonArray profitSeries = new JsonArray();
        profitSeries.add(days.deepCopy());
        profitSeries.add(dayProfits);
        JsonObject out = Json.obj("allsale", SalesFigures.round(net[0]), "allprofit", SalesFigures.round(net[1]),
                "allDiscount", SalesFigures.round(discount), "supplierDiscount", SalesFigures.round(supplierDiscount),
                "inSum", SalesFigures.round(inSum), "outSum", SalesFigures.round(outSum),
                "scanAmount", SalesFigures.round(scan), "cash", SalesFigures.round(cash),
                "arrears", SalesFigures.round(credit), "allCustomerArrears", SalesFigures.round(customerArrears),
                "everydaySale", saleSeries, "everydayProfit", profitSeries, "userInfo", users);
        return out;
    }

    private static long dayStart(long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
