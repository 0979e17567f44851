// Stand-in for the app's server (stubs/server): test set-up for the order calls (goods and
// suppliers a store already has, as the goods and supplier screens would have added them).
package com.example.stubserver;

/** Adds goods and suppliers to a store and reads back stock and payables, under the server's lock. */
public final class OrderSeeds {

    private OrderSeeds() {
    }

    /** The store id of a user's first store (0 when none). */
    public static long storeOf(StubServer server, String phone) {
        ServerData data = server.data();
        synchronized (data) {
            ServerData.User u = data.userByPhone(phone);
            return u == null || data.membersOfUser(u.userId).isEmpty() ? 0
                    : data.membersOfUser(u.userId).get(0).storeId;
        }
    }

    public static long seedGoods(StubServer server, long storeId, String name, String primaryUnit,
                                 double price, double stock) {
        ServerData data = server.data();
        synchronized (data) {
            OrderData.Goods g = new OrderData.Goods();
            g.itemId = data.nextId();
            g.storeId = storeId;
            g.goodsName = name;
            g.primaryUnit = primaryUnit;
            g.price = price;
            g.stock = stock;
            data.orders.goods.put(g.itemId, g);
            return g.itemId;
        }
    }

    public static long seedSupplier(StubServer server, long storeId, String name) {
        ServerData data = server.data();
        synchronized (data) {
            SupplierData.Supplier s = new SupplierData.Supplier();
            s.supplierId = data.nextId();
            s.storeId = storeId;
            s.supplierName = name;
            s.createDate = System.currentTimeMillis();
            data.suppliers.suppliers.put(s.supplierId, s);
            return s.supplierId;
        }
    }

    /** A customer of the store, with what it owes (account; negative: paid ahead). */
    public static long seedCustomer(StubServer server, long storeId, String name, String phone, double account) {
        ServerData data = server.data();
        synchronized (data) {
            ServerData.Customer c = new ServerData.Customer();
            c.customerId = data.nextId();
            c.userId = data.nextId();
            c.storeId = storeId;
            c.name = name;
            c.screenName = phone;
            c.account = account;
            c.createDate = System.currentTimeMillis();
            data.customers.put(c.customerId, c);
            return c.customerId;
        }
    }

    public static double accountOf(StubServer server, long customerId) {
        ServerData data = server.data();
        synchronized (data) {
            return data.customers.get(customerId).account;
        }
    }

    /** A supplier's red-packet campaign: count packets of amount on trace codes with the prefix. */
    public static long seedRedPackets(StubServer server, String companyName, String codePrefix, double amount, int count) {
        ServerData data = server.data();
        synchronized (data) {
            OrderData.RedPacketCampaign c = new OrderData.RedPacketCampaign();
            c.activityId = data.nextId();
            c.companyName = companyName;
            c.codePrefix = codePrefix;
            c.amount = amount;
            c.left = count;
            data.orders.redPackets.put(c.activityId, c);
            return c.activityId;
        }
    }

    /** The stock level at or below which an item is listed as low (GoodsitemAddActivity's field). */
    public static void setStockWarning(StubServer server, long itemId, double level) {
        ServerData data = server.data();
        synchronized (data) {
            data.orders.goods.get(itemId).stockWarning = level;
        }
    }

    public static double stockOf(StubServer server, long itemId) {
        ServerData data = server.data();
        synchronized (data) {
            return data.orders.goods.get(itemId).stock;
        }
    }

    public static double payableOf(StubServer server, long supplierId) {
        ServerData data = server.data();
        synchronized (data) {
            return data.suppliers.suppliers.get(supplierId).payableAccount;
        }
    }
}
