// Stand-in for the app's server (stubs/server): what the packaging-recycling calls keep.
package com.example.stubserver;

import java.util.ArrayList;
import java.util.List;

/** Packaging taken back from customers (recycling orders and their goods) and its disposal. */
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

    /** A disposal organisation a store hands its packaging to. */
    public static final class HandleOrg {
        public long handleOrgId;
        public long storeId;
        public String handleOrgName = "";
        public String name = "";
        public String screenName = "";
        public String businessLicenseNo = "";
        public String creditCode = "";
        public String province = "";
        public String city = "";
        public String county = "";
        public String town = "";
        public String street1 = "";
        /** 1 in use. */
        public int status = 1;
    }

    /** One packaging type (a recycling property) handed over in a disposal order. */
    public static final class HandleType {
        public String propertyIdStr = "";
        public String propertyName = "";
        public double price;
        public String priceUnit = "";
        public double quantity;
        public String quantityUnit = "";
        public double weight;
        public String weightUnit = "";
        public double amount;
    }

    /** A disposal order: packaging types taken back earlier, handed to an organisation. */
    public static final class HandleOrder {
        public long handleOrderId;
        public long storeId;
        public long handleOrgId;
        public String handleOrgName = "";
        public String userName = "";
        public long orderDate;
        public double totalAmount;
        public String description = "";
        /** 1 valid, 2 revoked. */
        public int orderStatus = 1;
        public String revokeUserName = "";
        public long revokeDate;
        public final List<HandleType> types = new ArrayList<>();
    }

    public final List<HandleOrg> orgs = new ArrayList<>();
    public final List<HandleOrder> handleOrders = new ArrayList<>();

    public HandleOrder handleOrder(long handleOrderId, long storeId) {
        for (HandleOrder o : handleOrders) {
            if (o.handleOrderId == handleOrderId && o.storeId == storeId) {
                return o;
            }
        }
        return null;
    }

    public Order order(long recycleOrderId, long storeId) {
        for (Order o : orders) {
            if (o.recycleOrderId == recycleOrderId && o.storeId == storeId) {
                return o;
            }
        }
        return null;
    }
}
