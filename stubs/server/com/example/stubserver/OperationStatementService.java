// Stand-in for the app's server (stubs/server): service "goodsrelation", the operating statement
// (OperationStatementActivity) by customer and by goods, their rankings and a customer's details.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The operating statement over a time range (milliseconds, as the app sends them): per customer
 * (sales less returns, profit, number of sales) and per goods item and goods category (the same,
 * with popularity: the number of sales an item was in, and the quantity sold), ranked; the
 * customer ranking and the goods ranking as pages sorted by a field; one customer's goods.
 */
public final class OperationStatementService extends ServiceFamily {

    /** How many rows the statement's rankings show. */
    private static final int RANK_SIZE = 10;

    private final SalesFigures figures;

    public OperationStatementService(ServerData data) {
        super(data);
        figures = new SalesFigures(data);
    }

    /** One customer's or one goods item's (or category's) figures. */
    private static final class Row {
        long id;
        String name = "";
        String category = "";
        long orderNum;
        double quantity;
        double sale;
        double profit;
        ServerData.Customer customer;
        OrderData.Goods goods;

        double field(String name) {
            switch (name) {
                case "saleProfit":
                    return profit;
                case "orderNum":
                case "popularity":
                    return orderNum;
                case "quantity":
                    return quantity;
                case "arrears":
                    return customer == null ? 0 : Math.max(0, customer.account);
                case "balance":
                    return customer == null ? 0 : Math.max(0, -customer.account);
                default:
                    return sale;
            }
        }
    }

    @Override
    public void register(Routes routes) {
        // CustomerFragment.queryDataBySelectedTime → OperationStatementForUserBean
        routes.jsonws("goodsrelation", "get-operation-statement-for-user", this::forUser);
        // GoodsFragment.loadStatistics → GoodsRanksBean
        routes.jsonws("goodsrelation", "get-operation-statement-for-item", this::forItem);
        // CustomerSalesRankActivity.loadData → UserSalesStatementListBean
        routes.jsonws("goodsrelation", "get-user-sales-statement-list", this::userList);
        // GoodsSalesRankActivity.requestGoodsList → GoodsRankListBean
        routes.jsonws("goodsrelation", "get-item-sales-statement-list", this::itemList);
        // CustomerSalesDetailActivity.loadDetail → CustomerDetailSalesInformationBean
        routes.jsonws("goodsrelation", "get-customer-detail-sales-information", this::customerDetail);
    }

    // ------------------------------------------------------------------ per customer

    private List<Row> byCustomer(long storeId, long from, long to) {
        Map<Long, Row> rows = new LinkedHashMap<>();
        for (OrderData.SaleOrder o : figures.sales(storeId, from, to, 0)) {
            Row r = customerRow(rows, o.customerId, o.customerName);
            r.orderNum++;
            r.sale += o.billAmount;
            r.profit += figures.profit(o);
        }
        for (OrderData.SaleReturn ret : figures.returns(storeId, from, to, 0)) {
            Row r = customerRow(rows, ret.customerId, ret.customerName);
            r.sale -= ret.totalAmount;
            r.profit -= figures.profit(ret);
        }
        return new ArrayList<>(rows.values());
    }

    private Row customerRow(Map<Long, Row> rows, long customerId, String name) {
        Row r = rows.get(customerId);
        if (r == null) {
            r = new Row();
            r.id = customerId;
            r.customer = data.customers.get(customerId);
            r.name = r.customer == null ? name : r.customer.name;
            rows.put(customerId, r);
        }
        return r;
    }

    private Object forUser(Req req) {
        ServerData.Store s = figures.store(req);
        if (s == null) {
            return noStore();
        }
        long from = SalesFigures.time(req.str("startTime"), false);
        long to = SalesFigures.time(req.str("endTime"), true);
        List<OrderData.SaleOrder> sales = figures.sales(s.storeId, from, to, 0);
        List<Row> rows = byCustomer(s.storeId, from, to);
        long customers = 0;
        for (Row r : rows) {
            if (r.orderNum > 0) {
                customers++;
            }
        }
        // the period before, of the same length: the chain ratios
        long before = to == Long.MAX_VALUE || from == 0 ? 0 : to - from + 1;
        String customerChain = "";
        String orderChain = "";
        if (before > 0) {
            List<OrderData.SaleOrder> earlier = figures.sales(s.storeId, from - before, from - 1, 0);
            java.util.Set<Long> earlierCustomers = new java.util.HashSet<>();
            for (OrderData.SaleOrder o : earlier) {
                earlierCustomers.add(o.customerId);
            }
            customerChain = chain(customers, earlierCustomers.size());
            orderChain = chain(sales.size(), earlier.size());
        }
        // area n: the number of sales of bill type n (1 cash, 2 part credit, 3 credit, 4 scan pay)
        long[] areas = new long[4];
        for (OrderData.SaleOrder o : sales) {
            if (o.billType >= 1 && o.billType <= 4) {
                areas[o.billType - 1]++;
            }
        }
        return Json.obj("customerNum", customers, "orderNum", sales.size(),
                "customerChain", customerChain, "orderChain", orderChain,
                "billArea", Json.obj("area1", areas[0], "area2", areas[1], "area3", areas[2], "area4", areas[3]),
                "amountArray", customerRank(rows, "saleAmount"), "profitArray", customerRank(rows, "saleProfit"));
    }

    private static String chain(long now, long before) {
        return before == 0 ? "" : String.valueOf((double) (now - before) / before);
    }

    private JsonArray customerRank(List<Row> rows, String field) {
        List<Row> sorted = sorted(rows, field, true);
        JsonArray out = new JsonArray();
        for (int i = 0; i < sorted.size() && i < RANK_SIZE; i++) {
            Row r = sorted.get(i);
            out.add(Json.obj("customerName", r.name, "orderNum", r.orderNum, "pinyin", "",
                    "saleAmount", SalesFigures.round(r.sale), "saleProfit", SalesFigures.round(r.profit)));
        }
        return out;
    }

    private Object userList(Req req) {
        ServerData.Store s = figures.store(req);
        if (s == null) {
            return noStore();
        }
        long from = SalesFigures.time(req.str("startTime"), false);
        long to = SalesFigures.time(req.str("endTime"), true);
        String keywords = req.str("keywords").trim();
        List<Row> hits = new ArrayList<>();
        for (Row r : byCustomer(s.storeId, from, to)) {
            String phone = r.customer == null ? "" : r.customer.screenName;
            if (keywords.isEmpty() || r.name.contains(keywords) || phone.contains(keywords)) {
                hits.add(r);
            }
        }
        hits = sorted(hits, req.str("orderField", "saleAmount"), !"ASC".equalsIgnoreCase(req.str("order", "DESC")));
        int start = Math.max(0, req.integer("start", 0));
        int end = Math.min(hits.size(), start + req.integer("pageSize", 10));
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) {
            Row r = hits.get(i);
            ServerData.Customer c = r.customer;
            page.add(Json.obj("customerId", r.id, "customerName", r.name, "status", c == null ? 1 : c.status,
                    "screenName", c == null ? "" : c.screenName, "addressSearch", c == null ? "" : c.address(),
                    "pinyin", "", "firstLatter", "",
                    "arrears", SalesFigures.round(r.field("arrears")), "balance", SalesFigures.round(r.field("balance")),
                    "orderNum", r.orderNum, "saleAmount", SalesFigures.round(r.sale),
                    "saleProfit", SalesFigures.round(r.profit)));
        }
        return Json.obj("customerNum", hits.size(), "startTime", from, "endTime", to, "userArray", page);
    }

    private Object customerDetail(Req req) {
        ServerData.Store s = figures.store(req);
        if (s == null) {
            return noStore();
        }
        ServerData.Customer c = data.customers.get(req.lng("customerId", 0));
        if (c == null || c.storeId != s.storeId) {
            return Json.error(39, "客户/供应商已删除");
        }
        long from = SalesFigures.time(req.str("startTime"), false);
        long to = SalesFigures.time(req.str("endTime"), true);
        List<OrderData.SaleOrder> sales = new ArrayList<>();
        for (OrderData.SaleOrder o : figures.sales(s.storeId, from, to, 0)) {
            if (o.customerId == c.customerId) {
                sales.add(o);
            }
        }
        List<OrderData.SaleReturn> returns = new ArrayList<>();
        for (OrderData.SaleReturn r : figures.returns(s.storeId, from, to, 0)) {
            if (r.customerId == c.customerId) {
                returns.add(r);
            }
        }
        double[] net = figures.netSaleAndProfit(sales, returns);
        JsonArray goods = new JsonArray();
        for (Row r : sorted(byItem(sales, returns), "saleAmount", true)) {
            OrderData.Goods g = r.goods;
            goods.add(Json.obj("goodsName", r.name, "sales_total", GoodsInOrderService.money(r.sale),
                    "profit_total", GoodsInOrderService.money(r.profit),
                    "quantity_total", GoodsInOrderService.number(r.quantity), "goodsNamePinYing", "",
                    "primaryUnit", g == null ? "" : g.primaryUnit, "accessoryUnit", g == null ? "" : g.accessoryUnit,
                    "packingQuantity", g == null ? "" : g.packingQuantity, "bulkUnit", g == null ? "" : g.bulkUnit,
                    "bulkQuantity", g == null ? "" : g.bulkQuantity,
                    "primaryRepertory", GoodsInOrderService.number(r.quantity), "bulkRepertory", bulk(r)));
        }
        return Json.obj("customerId", String.valueOf(c.customerId), "customerName", c.name,
                "salesNum", sales.size(), "salesTotal", SalesFigures.round(net[0]),
                "profitTotal", SalesFigures.round(net[1]), "arrears", SalesFigures.round(c.account), "goodsList", goods);
    }

    // ------------------------------------------------------------------ per goods item

    private List<Row> byItem(List<OrderData.SaleOrder> sales, List<OrderData.SaleReturn> returns) {
        Map<Long, Row> rows = new LinkedHashMap<>();
        for (OrderData.SaleOrder o : sales) {
            java.util.Set<Long> inOrder = new java.util.HashSet<>();
            for (OrderData.Line l : o.goods) {
                Row r = itemRow(rows, l);
                if (inOrder.add(l.itemId)) {
                    r.orderNum++;
                }
                r.quantity += l.primaryQuantity();
                r.sale += SalesFigures.amount(l);
                r.profit += SalesFigures.amount(l) - figures.cost(l);
            }
        }
        for (OrderData.SaleReturn ret : returns) {
            for (OrderData.Line l : ret.goods) {
                Row r = itemRow(rows, l);
                r.quantity -= l.primaryQuantity();
                r.sale -= SalesFigures.amount(l);
                r.profit -= SalesFigures.amount(l) - figures.cost(l);
            }
        }
        return new ArrayList<>(rows.values());
    }

    private Row itemRow(Map<Long, Row> rows, OrderData.Line l) {
        Row r = rows.get(l.itemId);
        if (r == null) {
            r = new Row();
            r.id = l.itemId;
            r.goods = data.orders.goods.get(l.itemId);
            r.name = r.goods == null ? l.goodsName : r.goods.goodsName;
            r.category = categoryOf(l.itemId);
            rows.put(l.itemId, r);
        }
        return r;
    }

    /** The item's goods category as the goods screens keep it; "其他" when it has none. */
    private String categoryOf(long itemId) {
        JsonObject item = data.goods.items.get(itemId);
        if (item != null) {
            GoodsData.Category c = data.goods.categories.get(Json.lng(item, "categoryId", 0));
            if (c != null) {
                return c.description;
            }
            String d = Json.str(item, "categoryDescription", "");
            if (!d.isEmpty()) {
                return d;
            }
        }
        return "其他";
    }

    private Object forItem(Req req) {
        ServerData.Store s = figures.store(req);
        if (s == null) {
            return noStore();
        }
        long from = SalesFigures.time(req.str("startTime"), false);
        long to = SalesFigures.time(req.str("endTime"), true);
        List<Row> items = byItem(figures.sales(s.storeId, from, to, 0), figures.returns(s.storeId, from, to, 0));
        Map<String, Row> cats = new LinkedHashMap<>();
        Map<String, java.util.Set<Long>> catOrders = new LinkedHashMap<>();
        for (OrderData.SaleOrder o : figures.sales(s.storeId, from, to, 0)) {
            for (OrderData.Line l : o.goods) {
                String name = categoryOf(l.itemId);
                if (!catOrders.containsKey(name)) {
                    catOrders.put(name, new java.util.HashSet<Long>());
                }
                catOrders.get(name).add(o.orderId);
            }
        }
        for (Row r : items) {
            Row c = cats.get(r.category);
            if (c == null) {
                c = new Row();
                c.name = r.category;
                java.util.Set<Long> orders = catOrders.get(r.category);
                c.orderNum = orders == null ? 0 : orders.size();
                cats.put(r.category, c);
            }
            c.quantity += r.quantity;
            c.sale += r.sale;
            c.profit += r.profit;
        }
        List<Row> catRows = new ArrayList<>(cats.values());
        return Json.obj("itemAmountArray", itemRank(items, "saleAmount"), "itemProfitArray", itemRank(items, "saleProfit"),
                "itemPopularityArray", itemRank(items, "popularity"),
                "cateAmountArray", cateRank(catRows, "saleAmount"), "cateProfitArray", cateRank(catRows, "saleProfit"),
                "catePopularityArray", cateRank(catRows, "popularity"));
    }

    private static JsonArray itemRank(List<Row> rows, String field) {
        List<Row> sorted = sorted(rows, field, true);
        JsonArray out = new JsonArray();
        for (int i = 0; i < sorted.size() && i < RANK_SIZE; i++) {
            Row r = sorted.get(i);
            out.add(Json.obj("name", r.name, "popularity", r.orderNum,
                    "saleAmount", SalesFigures.round(r.sale), "saleProfit", SalesFigures.round(r.profit)));
        }
        return out;
    }

    private static JsonArray cateRank(List<Row> rows, String field) {
        List<Row> sorted = sorted(rows, field, true);
        JsonArray out = new JsonArray();
        for (int i = 0; i < sorted.size() && i < RANK_SIZE; i++) {
            Row r = sorted.get(i);
            out.add(Json.obj("cname", r.name, "cdesc", r.name, "popularity", r.orderNum,
                    "saleAmount", SalesFigures.round(r.sale), "saleProfit", SalesFigures.round(r.profit)));
        }
        return out;
    }

    private Object itemList(Req req) {
        ServerData.Store s = figures.store(req);
        if (s == null) {
            return noStore();
        }
        long from = SalesFigures.time(req.str("startTime"), false);
        long to = SalesFigures.time(req.str("endTime"), true);
        String keywords = req.str("keywords").trim();
        List<Row> hits = new ArrayList<>();
        for (Row r : byItem(figures.sales(s.storeId, from, to, 0), figures.returns(s.storeId, from, to, 0))) {
            JsonObject item = data.goods.items.get(r.id);
            if (keywords.isEmpty() || r.name.contains(keywords)
                    || item != null && (Json.str(item, "barCode", "").contains(keywords)
                    || Json.str(item, "inputCode", "").contains(keywords))) {
                hits.add(r);
            }
        }
        hits = sorted(hits, req.str("orderField", "saleAmount"), !"ASC".equalsIgnoreCase(req.str("order", "DESC")));
        int start = Math.max(0, req.integer("start", 0));
        int end = Math.min(hits.size(), start + req.integer("pageSize", 40));
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) {
            Row r = hits.get(i);
            OrderData.Goods g = r.goods;
            JsonObject item = data.goods.items.get(r.id);
            page.add(Json.obj("name", r.name, "itemName", r.name, "pinyin", "",
                    "primaryUnit", g == null ? "" : g.primaryUnit, "accessoryUnit", g == null ? "" : g.accessoryUnit,
                    "packingQuantity", g == null ? "" : g.packingQuantity, "bulkUnit", g == null ? "" : g.bulkUnit,
                    "bulkQuantity", g == null ? "" : g.bulkQuantity,
                    "primaryRepertory", GoodsInOrderService.number(r.quantity), "bulkRepertory", bulk(r),
                    "quantity", r.quantity, "popularity", r.orderNum,
                    "saleAmount", SalesFigures.round(r.sale), "saleProfit", SalesFigures.round(r.profit),
                    "barCode", item == null ? "" : Json.str(item, "barCode", ""),
                    "inputCode", item == null ? "" : Json.str(item, "inputCode", ""),
                    "qrCode", "", "traceCode", "", "registerCode", item == null ? "" : Json.str(item, "registerCode", ""),
                    "imgUrl", ""));
        }
        return Json.obj("itemNum", hits.size(), "itemArray", page);
    }

    /** The quantity sold in bulk units ("0" when the item has none). */
    private static String bulk(Row r) {
        OrderData.Goods g = r.goods;
        if (g == null || g.bulkUnit.isEmpty()) {
            return "0";
        }
        try {
            double per = Double.parseDouble(g.bulkQuantity);
            return per > 0 ? GoodsInOrderService.number(r.quantity / per) : "0";
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    private static List<Row> sorted(List<Row> rows, final String field, final boolean desc) {
        List<Row> out = new ArrayList<>(rows);
        Collections.sort(out, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                int c = Double.compare(a.field(field), b.field(field));
                return c != 0 ? (desc ? -c : c) : a.name.compareTo(b.name);
            }
        });
        return out;
    }
}
