// Stand-in for the app's server (stubs/server): the sale and profit figures of the report calls,
// computed from the orders the server keeps (OrderData).
package com.example.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the report calls compute from the valid sales, sales returns and collections of a store in
 * a time range. A goods line's cost is its quantity (in the primary unit) at the item's average
 * purchase price (its own purchase price when it was never bought); an order's profit is its bill
 * less the cost of its goods. Returns count against the sales they were made on: their amount and
 * profit are taken off, and they belong to the staff member who made that sale.
 */
final class SalesFigures {

    static final long DAY = 24L * 3600 * 1000;

    private final ServerData data;

    SalesFigures(ServerData data) {
        this.data = data;
    }

    // ------------------------------------------------------------------ the range a call names

    /**
     * A time the app sends: "yyyy-MM-dd" (the whole day), "yyyy-MM-dd HH:mm:ss", milliseconds or
     * whole seconds. An end time covers the rest of its day or second; nothing sent: no bound.
     */
    static long time(String v, boolean end) {
        String s = v == null ? "" : v.trim();
        if (s.isEmpty()) {
            return end ? Long.MAX_VALUE : 0;
        }
        if (s.matches("-?\\d+(\\.\\d+)?")) {
            long n = (long) Double.parseDouble(s);
            if (n < 100000000000L) { // whole seconds
                return n * 1000 + (end ? 999 : 0);
            }
            return n;
        }
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s).getTime();
            return t + (end ? 999 : 0);
        } catch (ParseException e) {
            // a day
        }
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s).getTime();
            return t + (end ? DAY - 1 : 0);
        } catch (ParseException e) {
            return end ? Long.MAX_VALUE : 0;
        }
    }

    /** The store of a call: by "groupId", else by "storeId". */
    ServerData.Store store(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        return s != null ? s : data.store(req.lng("storeId", 0));
    }

    // ------------------------------------------------------------------ orders in a range

    /** The valid sales of a store in [from, to]; userId 0: of every staff member. */
    List<OrderData.SaleOrder> sales(long storeId, long from, long to, long userId) {
        List<OrderData.SaleOrder> out = new ArrayList<>();
        for (OrderData.SaleOrder o : data.orders.sales.values()) {
            if (o.storeId == storeId && o.orderStatus == 1 && o.billDate >= from && o.billDate <= to
                    && (userId == 0 || o.userId == userId)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The valid sales returns of a store in [from, to]; userId: of the sales that staff member made. */
    List<OrderData.SaleReturn> returns(long storeId, long from, long to, long userId) {
        List<OrderData.SaleReturn> out = new ArrayList<>();
        for (OrderData.SaleReturn r : data.orders.saleReturns.values()) {
            if (r.storeId == storeId && r.orderStatus == 1 && r.billDate >= from && r.billDate <= to
                    && (userId == 0 || sellerOf(r) == userId)) {
                out.add(r);
            }
        }
        return out;
    }

    long sellerOf(OrderData.SaleReturn r) {
        OrderData.SaleOrder o = data.orders.sales.get(r.orderId);
        return o == null ? 0 : o.userId;
    }

    /** The valid debt collections (customer account entries of type 2) a staff member took in [from, to]. */
    List<CustomerLedger.Entry> collections(long storeId, long from, long to, long userId) {
        List<CustomerLedger.Entry> out = new ArrayList<>();
        for (int i = data.customerLedger.entries.size() - 1; i >= 0; i--) {
            CustomerLedger.Entry e = data.customerLedger.entries.get(i);
            if (e.storeId == storeId && e.orderType == 2 && e.accountType == 2 && e.status == 1
                    && e.accountDate >= from && e.accountDate <= to && (userId == 0 || e.userId == userId)) {
                out.add(e);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ amounts

    /** The average price of the valid purchases of an item, else its own purchase price. */
    double unitCost(long itemId) {
        double qty = 0;
        double paid = 0;
        for (OrderData.PurchaseOrder o : data.orders.purchases.values()) {
            if (o.orderStatus == 1) {
                for (OrderData.Line l : o.goods) {
                    if (l.itemId == itemId) {
                        qty += l.primaryQuantity();
                        paid += l.price * l.quantity;
                    }
                }
            }
        }
        OrderData.Goods g = data.orders.goods.get(itemId);
        return qty > 0 ? paid / qty : g == null ? 0 : g.purchasePrice;
    }

    static double amount(OrderData.Line l) {
        return l.price * l.quantity;
    }

    double cost(OrderData.Line l) {
        return l.primaryQuantity() * unitCost(l.itemId);
    }

    double cost(List<OrderData.Line> lines) {
        double c = 0;
        for (OrderData.Line l : lines) {
            c += cost(l);
        }
        return c;
    }

    double profit(OrderData.SaleOrder o) {
        return o.billAmount - cost(o.goods);
    }

    double profit(OrderData.SaleReturn r) {
        return r.totalAmount - cost(r.goods);
    }

    /** What was paid at the sale (not put on credit, not taken from the customer's balance). */
    static double paidNow(OrderData.SaleOrder o) {
        return Math.max(0, o.billAmount - o.creditAmount - o.offsetAmount);
    }

    /** Sales less returns, and their profit, over the given orders and returns. */
    double[] netSaleAndProfit(List<OrderData.SaleOrder> sales, List<OrderData.SaleReturn> returns) {
        double sale = 0;
        double profit = 0;
        for (OrderData.SaleOrder o : sales) {
            sale += o.billAmount;
            profit += profit(o);
        }
        for (OrderData.SaleReturn r : returns) {
            sale -= r.totalAmount;
            profit -= profit(r);
        }
        return new double[]{sale, profit};
    }

    /** The name a store shows for a member: the store's name for them, their own, else the phone. */
    String memberName(ServerData.Member m) {
        if (!m.name.isEmpty()) {
            return m.name;
        }
        ServerData.User u = data.user(m.userId);
        return ServerData.nameOf(u);
    }

    static double round(double v) {
        return Double.parseDouble(GoodsInOrderService.money(v));
    }
}
