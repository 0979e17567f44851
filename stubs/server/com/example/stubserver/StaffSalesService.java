// Stand-in for the app's server (stubs/server): one staff member's sales, returns and collections
// (BusinessReportActivity → AssistantSalesTotal/Detail/ReturnDetail/CollecDetailActivity).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A staff member's totals over a time range (the sales they made, the returns on those sales, the
 * debts they collected), and the three lists behind them: their sales (each as the sales detail
 * call answers it), the returns and the collections.
 */
public final class StaffSalesService extends ServiceFamily {

    private final SalesFigures figures;
    private Routes routes;

    public StaffSalesService(ServerData data) {
        super(data);
        figures = new SalesFigures(data);
    }

    @Override
    public void register(Routes routes) {
        this.routes = routes;
        // AssistantSalesTotalPresenter → AssistantGoodsOutInfoBean (times in seconds)
        routes.jsonws("goodsstocktake", "get-goods-out-info-by-user-id", this::totals);
        // AssistantSalesDetailPresenter → [SalesDetailBean] (status -1: revoked sales too)
        routes.jsonws("goodsoutorder", "get-out-orders-by-g_-c_-u_-t_-s", this::salesList);
        // AssistantSalesReturnPresenter → [AssistantOrderReturnBean]
        routes.jsonws("goodsoutorderreturn", "get-goods-out-order-return-by-user-id", this::returnList);
        // AssistantCollecDetailPresenter → [CollecDetailBean] (times in milliseconds; start/end: rows)
        routes.jsonws("customerreturnaccount", "get-customer-return-account-by-user-id", this::collectionList);
    }

    private Object totals(Req req) {
        ServerData.Store s = figures.store(req);
        if (s == null) {
            return noStore();
        }
        long userId = req.lng("operationUserId", 0);
        long from = SalesFigures.time(req.str("startTime"), false);
        long to = SalesFigures.time(req.str("endTime"), true);
        List<OrderData.SaleOrder> sales = figures.sales(s.storeId, from, to, userId);
        List<OrderData.SaleReturn> returns = figures.returns(s.storeId, from, to, userId);
        double[] net = figures.netSaleAndProfit(sales, returns);
        double sale = 0;
        double credit = 0;
        double cash = 0;
        double scan = 0;
        for (OrderData.SaleOrder o : sales) {
            sale += o.billAmount;
            credit += o.creditAmount;
            if (o.billType == 4) {
                scan += SalesFigures.paidNow(o);
            } else {
                cash += SalesFigures.paidNow(o);
            }
        }
        double returned = 0;
        for (OrderData.SaleReturn r : returns) {
            returned += r.totalAmount;
        }
        double collected = 0;
        double discount = 0;
        for (CustomerLedger.Entry e : figures.collections(s.storeId, from, to, userId)) {
            collected += e.effect();
            discount += e.discountAmount;
            cash += e.accountAmount - e.discountAmount;
        }
        return Json.obj("counts", String.valueOf(sales.size()), "saleAmount", GoodsInOrderService.money(sale),
                "goodsOutOrderReturnAmount", GoodsInOrderService.money(returned),
                "totalAmount", GoodsInOrderService.money(net[0]), "profit", GoodsInOrderService.money(net[1]),
                "SXE", GoodsInOrderService.money(credit),
                "totalCollection", SalesFigures.round(collected), "totalDiscount", SalesFigures.round(discount),
                "cashAmount", SalesFigures.round(cash), "scanAmount", SalesFigures.round(scan));
    }

    private Object salesList(Req req) throws Exception {
        ServerData.Store s = figures.store(req);
        if (s == null) {
            return noStore();
        }
        long userId = req.lng("userId", 0);
        long customerId = req.lng("customerId", -1);
        int status = req.integer("status", -1);
        long from = SalesFigures.time(req.str("startDateTime"), false);
        long to = SalesFigures.time(req.str("endDateTime"), true);
        Handler detail = routes.jsonws.get("goodsoutorder/get-out-orders-by-order-id-v440");
        List<OrderData.SaleOrder> all = new ArrayList<>(data.orders.sales.values());
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            OrderData.SaleOrder o = all.get(i);
            if (o.storeId != s.storeId || o.billDate < from || o.billDate > to
                    || userId != 0 && o.userId != userId || customerId > 0 && o.customerId != customerId
                    || status != -1 && o.orderStatus != status) {
                continue;
            }
            Req one = new Req("goodsoutorder", "get-out-orders-by-order-id-v440");
            one.params.put("orderId", String.valueOf(o.orderId));
            out.add(Json.el(detail.handle(one)));
        }
        return out;
    }

    private Object returnList(Req req) {
        ServerData.Store s = figures.store(req);
        if (s == null) {
            return noStore();
        }
        long userId = req.lng("userId", 0);
        long from = SalesFigures.time(req.str("startDateTime"), false);
        long to = SalesFigures.time(req.str("endDateTime"), true);
        List<OrderData.SaleReturn> all = new ArrayList<>(data.orders.saleReturns.values());
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            OrderData.SaleReturn r = all.get(i);
            if (r.storeId != s.storeId || r.billDate < from || r.billDate > to
                    || userId != 0 && figures.sellerOf(r) != userId) {
                continue;
            }
            ServerData.Customer c = data.customers.get(r.customerId);
            out.add(Json.obj("goodsOutOrderReturnId", String.valueOf(r.returnId), "groupId", String.valueOf(r.groupId),
                    "customerId", String.valueOf(r.customerId), "customerName", r.customerName,
                    "mobileNumber", c == null ? "" : c.screenName, "billType", String.valueOf(r.billType),
                    "billDate", String.valueOf(r.billDate), "totalAmount", GoodsInOrderService.money(r.totalAmount),
                    "offsetArrears", GoodsInOrderService.money(r.offsetArrears), "description", r.description,
                    "orderStatus", String.valueOf(r.orderStatus)));
        }
        return out;
    }

    private Object collectionList(Req req) {
        ServerData.Store s = figures.store(req);
        if (s == null) {
            return noStore();
        }
        long userId = req.lng("userId", 0);
        long from = SalesFigures.time(req.str("startTime"), false);
        long to = SalesFigures.time(req.str("endTime"), true);
        List<CustomerLedger.Entry> hits = new ArrayList<>();
        for (int i = data.customerLedger.entries.size() - 1; i >= 0; i--) {
            CustomerLedger.Entry e = data.customerLedger.entries.get(i);
            if (e.storeId == s.storeId && e.orderType == 2 && e.accountType == 2
                    && e.accountDate >= from && e.accountDate <= to && (userId == 0 || e.userId == userId)) {
                hits.add(e);
            }
        }
        int start = Math.max(0, req.integer("start", 0));
        int end = Math.min(hits.size(), req.integer("end", start + 20));
        JsonArray out = new JsonArray();
        for (int i = start; i < end; i++) {
            CustomerLedger.Entry e = hits.get(i);
            ServerData.Customer c = data.customers.get(e.customerId);
            JsonObject row = Json.obj("accountId", e.accountId, "orderId", e.orderId, "orderType", e.orderType,
                    "orderStatus", e.status, "accountType", e.accountType, "billType", e.billType,
                    "billDate", e.accountDate, "accountDate", e.accountDate,
                    "accountAmount", SalesFigures.round(e.effect()), "discountAmount", GoodsInOrderService.money(e.discountAmount),
                    "customerName", c == null ? "" : c.name, "status", e.status, "type", e.accountType);
            out.add(row);
        }
        return out;
    }
}
