// Stand-in for the app's server (stubs/server): service "goodsoutorder", the sales orders.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales orders (v440): add (paid by scan: the scan payment is taken first, as he-ma-yun-pay-v400
 * takes it; stock falls, a package's goods by its lines times the sets; what the customer owes
 * rises by the credit and by the balance offset), list with filters (v450), detail, revoke (both
 * undone).
 */
public final class GoodsOutOrderService extends ServiceFamily {

    public GoodsOutOrderService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // GoodsOutOrderActivity440.settleOrder → {"orderId"}
        routes.jsonws("goodsoutorder", "add-goods-out-order-v440", this::add);
        // OfflineOrderUploader: the sales kept on the phone while offline
        routes.jsonws("goodsoutorder", "add-goods-out-order-v400", this::add);
        // GoodsoutListActivity → [ {totalAmount}, [GoodsoutListBean] ]
        routes.jsonws("goodsoutorder", "get-out-orders-with-filter-search-by-page-v450", this::list);
        // GoodsoutmessageActivity → GoodsOutMesBean
        routes.jsonws("goodsoutorder", "get-out-orders-by-order-id-v440", req -> {
            OrderData.SaleOrder o = data.orders.sales.get(req.lng("orderId", 0));
            return o == null ? Json.error(39, "单据不存在") : orderJson(o);
        });
        // GoodsoutmessageActivity.revokeOrderRequest
        routes.jsonws("goodsoutorder", "revoke-out-order-new-with-app", this::revoke);
    }

    Object add(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        if (s == null) {
            s = store(req);
        }
        if (s == null) {
            return noStore();
        }
        ServerData.Customer c = data.customers.get(req.lng("customerId", 0));
        if (c == null || c.storeId != s.storeId) {
            return Json.error(39, "客户/供应商已删除");
        }
        JsonElement goodsEl = Json.parse(req.str("goods", "[]"));
        JsonElement packagesEl = Json.parse(req.str("packages", "[]"));
        List<OrderData.Line> lines = new ArrayList<>();
        if (goodsEl.isJsonArray()) {
            for (JsonElement e : goodsEl.getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                OrderData.Goods item = data.orders.goods.get(Json.lng(g, "itemId", 0));
                if (item == null || item.storeId != s.storeId) {
                    return Json.error(40, "商品已删除");
                }
                lines.add(GoodsInOrderService.line(item, g));
            }
        }
        if (lines.isEmpty() && (!packagesEl.isJsonArray() || packagesEl.getAsJsonArray().size() == 0)) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        List<FinanceData.ScanPayment> picked = FundsStreamService.picked(data, s, req); // SelectReceiptActivity: the sale paid by them
        if (picked == null) {
            return Json.error(47, "收款单不存在或已关联");
        }
        ServerData.User u = caller(req);
        JsonObject scanPay = null; // a sale paid by the payer's code (ScanReceiptCompleteActivity): the scan payment first
        if (req.dbl("heMaYunAmount", 0) > 0 && !req.str("qrCode", "").isEmpty()) {
            scanPay = ScanPaymentService.take(data, s, u, req.dbl("heMaYunAmount", 0), req.str("qrCode", ""));
            if (Json.lng(scanPay, "dealStatus", 3) == 3) {
                return scanPay;
            }
        }
        OrderData.SaleOrder o = new OrderData.SaleOrder();
        o.orderId = data.nextId();
        o.storeId = s.storeId;
        o.groupId = s.groupId;
        o.userId = u == null ? 0 : u.userId;
        o.userName = ServerData.nameOf(u);
        o.customerId = c.customerId;
        o.customerName = c.name;
        o.billType = req.integer("billType", 1);
        o.billDate = req.lng("billDate", System.currentTimeMillis() / 1000) * 1000;
        o.totalAmount = req.dbl("totalAmount", 0);
        o.billAmount = req.dbl("billAmount", o.totalAmount);
        o.discountAmount = req.dbl("discountAmount", 0);
        o.offsetAmount = req.dbl("offsetAmount", 0);
        o.creditAmount = req.dbl("creditAmount", 0);
        o.actualAmount = req.dbl("actualAmount", 0);
        o.giveChangeAmount = req.str("giveChangeAmount", "0");
        o.pointAmount = req.lng("pointAmount", 0);
        o.depositAmount = req.dbl("depositAmount", 0);
        o.orderType = req.has("presellId") ? 1 : 0;
        o.description = req.str("description", "");
        o.isNotify = req.integer("notifyStatus", 0);
        o.notifyDate = req.lng("notifyDate", 0) * 1000;
        o.goods = lines;
        o.packages = packagesEl.toString();
        for (OrderData.Line l : lines) {
            data.orders.goods.get(l.itemId).stock -= l.primaryQuantity();
        }
        packageStock(o, -1);
        c.account += o.creditAmount + o.offsetAmount; // the statement's entry below leaves the account alone
        data.orders.sales.put(o.orderId, o);
        data.customerLedger.entries.add(CustomerLedger.orderEntry(data.nextId(), 0, o.orderId, c.storeId, u,
                c.customerId, o.creditAmount > 0 ? 2 : 1, o.billAmount, o.creditAmount, o.billDate));
        if (!picked.isEmpty()) {
            return FundsStreamService.bind(picked, o.orderId, Json.obj("orderId", o.orderId));
        }
        if (scanPay != null) { // the payment just taken is this sale's: not one to attach elsewhere
            data.finance.scanPayments.get(data.finance.scanPayments.size() - 1).boundTo = o.orderId;
        }
        return scanPay == null ? Json.obj("orderId", o.orderId) : Json.obj("orderId", o.orderId, "heMaYunResult", scanPay);
    }

    private Object list(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        if (s == null) {
            return noStore();
        }
        long customerId = req.lng("customerId", 0);
        boolean validOnly = req.integer("status", 1) == 1;
        long from = req.lng("startDateTime", 0) * 1000;
        long to = req.lng("endDateTime", 0) * 1000;
        long onlyUser = req.integer("viewOwner", 1) == 0 ? req.lng("userId", 0) : 0;
        String keywords = req.str("keywords", "").trim();
        List<OrderData.SaleOrder> hits = new ArrayList<>();
        for (OrderData.SaleOrder o : data.orders.sales.values()) {
            if (o.storeId != s.storeId || customerId != 0 && o.customerId != customerId
                    || validOnly && o.orderStatus != 1 || from > 0 && o.billDate < from
                    || to > 0 && o.billDate > to || onlyUser != 0 && o.userId != onlyUser
                    || !keywords.isEmpty() && !matches(o, keywords)) {
                continue;
            }
            hits.add(o);
        }
        return GoodsInOrderService.newestFirst(hits, req, o -> o.orderStatus == 1 ? o.billAmount : 0, o -> inPrimaryUnit(orderJson(o)));
    }

    /**
     * The list's sale: each line, loose and in packages, in the primary unit's price and quantity,
     * which the return (GoodsOutOrderReturnActivity.convertGoodsUnits) takes back to the unit sold;
     * the detail keeps the unit sold.
     */
    private static JsonObject inPrimaryUnit(JsonObject order) {
        JsonArray lines = new JsonArray();
        lines.addAll(order.getAsJsonArray("goods"));
        for (JsonElement p : order.getAsJsonArray("packages")) {
            lines.addAll(p.getAsJsonObject().getAsJsonArray("goods"));
        }
        for (JsonElement e : lines) {
            JsonObject g = e.getAsJsonObject();
            long bagSale = Json.lng(g, "bagSale", 0);
            String size = Json.str(g, bagSale == 1 ? "packingQuantity" : "bulkQuantity", "");
            if (bagSale == 0 || size.isEmpty()) {
                continue;
            }
            double n = Double.parseDouble(size), price = Double.parseDouble(Json.str(g, "price", "0"));
            double quantity = Double.parseDouble(Json.str(g, "quantity", "0"));
            // bagSale 1: n of the unit sold make one primary unit; bagSale 2: one unit sold holds n
            g.addProperty("price", GoodsInOrderService.number(bagSale == 1 ? price * n : price / n));
            g.addProperty("quantity", GoodsInOrderService.number(bagSale == 1 ? quantity / n : quantity * n));
        }
        return order;
    }

    private static boolean matches(OrderData.SaleOrder o, String keywords) {
        if (o.customerName.contains(keywords)) {
            return true;
        }
        for (OrderData.Line l : o.goods) {
            if (l.goodsName.contains(keywords)) {
                return true;
            }
        }
        return false;
    }

    private Object revoke(Req req) {
        OrderData.SaleOrder o = data.orders.sales.get(req.lng("orderId", 0));
        if (o == null || o.groupId != req.lng("groupId", o.groupId)) {
            return Json.error(39, "单据不存在");
        }
        if (o.orderStatus == 2) {
            return Json.error(44, "单据已撤销");
        }
        if (hasReturn(o)) {
            return Json.error(46, "该销售单已有退货，无法撤销");
        }
        for (OrderData.Line l : o.goods) {
            OrderData.Goods g = data.orders.goods.get(l.itemId);
            if (g != null) {
                g.stock += l.primaryQuantity();
            }
        }
        packageStock(o, 1);
        ServerData.Customer c = data.customers.get(o.customerId);
        if (c != null) {
            c.account -= o.creditAmount + o.offsetAmount;
        }
        ServerData.User u = caller(req);
        o.orderStatus = 2;
        data.customerLedger.revoke(0, o.orderId);
        o.revokeDate = System.currentTimeMillis();
        o.revokeUser = ServerData.nameOf(u);
        return done();
    }

    /**
     * Moves the stock of the goods in the order's packages: each package's own lines (the app sends
     * the members without quantities) times the sets sold; sign -1 sells, 1 undoes.
     */
    private void packageStock(OrderData.SaleOrder o, int sign) {
        JsonElement packs = Json.parse(o.packages);
        if (!packs.isJsonArray()) {
            return;
        }
        for (JsonElement e : packs.getAsJsonArray()) {
            GoodsData.GoodsPackage p = data.goods.packages.get((int) Json.lng(e.getAsJsonObject(), "packageId", 0));
            if (p == null) {
                continue;
            }
            double sets = Double.parseDouble(Json.str(e.getAsJsonObject(), "quantity", "0"));
            for (OrderData.Line l : packageLines(p)) {
                data.orders.goods.get(l.itemId).stock += sign * sets * l.primaryQuantity();
            }
        }
    }

    /** One set of a package the server holds, as order lines: its goods that the server holds. */
    private java.util.List<OrderData.Line> packageLines(GoodsData.GoodsPackage p) {
        java.util.List<OrderData.Line> lines = new java.util.ArrayList<>();
        for (JsonElement m : p.goods) {
            OrderData.Goods g = data.orders.goods.get(Json.lng(m.getAsJsonObject(), "itemId", 0));
            if (g != null) {
                lines.add(GoodsInOrderService.line(g, m.getAsJsonObject()));
            }
        }
        return lines;
    }

    /** A sale's line as the app reads it, with the unit it went out in. */
    private static JsonObject saleLineJson(OrderData.Line l, OrderData.SaleOrder o) {
        JsonObject g = GoodsInOrderService.lineJson(l, o.orderId, o.groupId, o.userId, o.userName);
        g.addProperty("outUnit", l.unitSold());
        return g;
    }

    private boolean hasReturn(OrderData.SaleOrder o) {
        for (OrderData.SaleReturn r : data.orders.saleReturns.values()) {
            if (r.orderId == o.orderId && r.orderStatus == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sale's packages as the app reads them (PackagesBean): each with the name, price and goods
     * of the package the server holds, and the sets sold.
     */
    private JsonArray packagesJson(OrderData.SaleOrder o) {
        JsonArray out = new JsonArray();
        JsonElement packs = Json.parse(o.packages);
        if (!packs.isJsonArray()) {
            return out;
        }
        for (JsonElement e : packs.getAsJsonArray()) {
            GoodsData.GoodsPackage p = data.goods.packages.get((int) Json.lng(e.getAsJsonObject(), "packageId", 0));
            if (p == null) {
                continue;
            }
            JsonArray goods = new JsonArray();
            for (OrderData.Line l : packageLines(p)) {
                goods.add(saleLineJson(l, o));
            }
            out.add(Json.obj("packageId", String.valueOf(p.packageId), "packageName", p.packageName,
                    "packagePrice", GoodsInOrderService.money(p.packagePrice),
                    "packageQuantity", Json.lng(e.getAsJsonObject(), "quantity", 0),
                    "totalPrice", GoodsInOrderService.money(p.totalPrice),
                    "discountAmount", GoodsInOrderService.money(p.discountAmount), "goods", goods));
        }
        return out;
    }

    private JsonObject orderJson(OrderData.SaleOrder o) {
        ServerData.Customer c = data.customers.get(o.customerId);
        Integer cleared = data.customerLedger.clearFlagOfSale(o.orderId); // the mark set on the statement
        JsonArray goods = new JsonArray();
        for (OrderData.Line l : o.goods) {
            goods.add(saleLineJson(l, o));
        }
        return Json.obj("orderId", String.valueOf(o.orderId), "groupId", String.valueOf(o.groupId),
                "customerId", String.valueOf(o.customerId), "customerName", o.customerName,
                "screenName", c == null ? "" : c.screenName, "address", c == null ? "" : c.address(),
                "idCardNo", c == null ? "" : c.idCardNo,
                "billType", o.billType, "billDate", o.billDate,
                "goodsOutAccount", GoodsInOrderService.money(c == null ? 0 : c.account), // what the customer owes now
                "totalAmount", GoodsInOrderService.money(o.totalAmount), "billAmount", o.billAmount,
                "discountAmount", o.discountAmount, "offsetAmount", o.offsetAmount,
                "receivableAmount", "0", "arrearageAmount", GoodsInOrderService.money(o.creditAmount),
                "creditAmount", GoodsInOrderService.money(o.creditAmount),
                "actualAmount", GoodsInOrderService.money(o.actualAmount), "giveChangeAmount", o.giveChangeAmount,
                "pointAmount", o.pointAmount, "orderStatus", String.valueOf(o.orderStatus), "status", o.orderStatus,
                "clearFlag", cleared != null ? String.valueOf(cleared) : o.creditAmount > 0 ? "0" : "1", "description", o.description,
                "isNotify", o.isNotify, "notifyDate", o.notifyDate, "revokeDate", o.revokeDate,
                "revokeUser", o.revokeUser, "userId", String.valueOf(o.userId), "userName", o.userName,
                "isReturn", hasReturn(o) ? 1 : 0, "goods", goods, "packages", packagesJson(o), "payList", payList(o),
                "depositAmount", o.depositAmount, "orderType", o.orderType);
    }

    /** The received streams bound to the sale (FundsStreamService.bind, or its own scan payment), as PayBean reads them. */
    private JsonArray payList(OrderData.SaleOrder o) {
        JsonArray out = new JsonArray();
        ServerData.Store s = data.store(o.storeId);
        for (FinanceData.ScanPayment p : data.finance.streams(o.groupId, 0, Long.MAX_VALUE)) {
            if (p.boundTo == o.orderId) {
                out.add(Json.obj("payway", p.payway(), "tradeNo", p.sn, "totalAmount", p.amount,
                        "subject", s == null ? "" : s.name));
            }
        }
        return out;
    }
}
