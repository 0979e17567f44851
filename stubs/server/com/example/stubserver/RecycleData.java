// Stand-in for the app's server (stubs/server): what the packaging-recycling calls keep.
package com.example.stubserver;

import java.util.ArrayList;
import java.util.List;

/** Packaging taken back from customers: recycling orders and their goods. */
public final class RecycleData {

    public static final class Goods {
        public String goodsItemId = "";
        public String packItemName = "";
        public String packItemUnit = "";
        public String qrCode = "";
        public String propertyIdStr = "";
        public String propertyName = "";
        public double price;
        public String priceUnit = "";
        public double quantity;
        public String quantityUnit = "";
        public double weight;
        public String weightUnit = "";
        public double amount;
        /** 1 once a disposal order has taken it. */
        public int handleStatus;
        public long handleOrderId;
    }

    public static final class Order {
        public long recycleOrderId;
        public long storeId;
        public long userId;
        public String userName = "";
        public long customerId;
        public String customerName = "";
        public long orderDate;
        public double totalAmount;
        public String description = "";
        /** 1 valid, 2 revoked. */
        public int orderStatus = 1;
        public String revokeUserName = "";
        public long revokeDate;
        public final List<Goods> goods = new ArrayList<>();

        /** 1 when every goods line is handled. */
        public int handleStatus() {
            for (Goods g : goods) {
                if (g.handleStatus != 1) {
                    return 0;
                }
            }
            return goods.isEmpty() ? 0 : 1;
        }
    }

    public final List<Order> orders = new ArrayList<>();

    public Order order(long recycleOrderId, long storeId) {
        for (Order o : orders) {
            if (o.recycleOrderId == recycleOrderId && o.storeId == storeId) {
                return o;
            }
        }
        return null;
    }
}
