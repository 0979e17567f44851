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

    /** A packaging property (PackPropertyCategoryBean): a value of one attribute (typeName), with the next attribute's values. */
    public static final class Property {
        public final int propertyId;
        public final String propertyName;
        public final String typeName;
        public final List<Property> childProp = new ArrayList<>();

        Property(int propertyId, String propertyName, String typeName) {
            this.propertyId = propertyId;
            this.propertyName = propertyName;
            this.typeName = typeName;
        }

        Property add(int id, String name, String type) {
            Property p = new Property(id, name, type);
            childProp.add(p);
            return p;
        }
    }

    /** The server's packaging properties: the four packaging categories and their attributes. */
    public final List<Property> properties = new ArrayList<>();

    public RecycleData() {
        Property pesticide = new Property(1, "农药包装", "包装类别");
        Property bottle = pesticide.add(11, "瓶", "容器类型");
        bottle.add(111, "塑料", "材质");
        bottle.add(112, "玻璃", "材质");
        Property bag = pesticide.add(12, "袋", "容器类型");
        bag.add(121, "铝箔", "材质");
        bag.add(122, "塑料", "材质");
        pesticide.add(13, "不区分", "容器类型");
        Property fertilizer = new Property(2, "肥料包装", "包装类别");
        fertilizer.add(21, "袋", "容器类型");
        fertilizer.add(22, "桶", "容器类型");
        fertilizer.add(23, "其他", "容器类型");
        Property film = new Property(3, "农膜", "包装类别");
        film.add(31, "白色", "颜色");
        film.add(32, "黑色", "颜色");
        film.add(33, "其他", "颜色");
        properties.add(pesticide);
        properties.add(fertilizer);
        properties.add(film);
        properties.add(new Property(4, "其他", "包装类别"));
    }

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
