// Stand-in for the app's server (stubs/server): what the order calls keep (goods stock, purchase and
// sale orders).
package com.example.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data of the purchase, sale and stock calls. A goods item's stock is kept in its primary unit;
 * what a supplier (SupplierData) is owed ("payableAccount") and has been paid ahead
 * ("advanceAccount") move with each purchase and its revoke.
 */
public final class OrderData {

    public static final class Goods {
        public long itemId;
        public long storeId;
        public String goodsName = "";
        public String primaryUnit = "";
        public String accessoryUnit = "";
        public String packingQuantity = "";
        public String bulkUnit = "";
        public String bulkQuantity = "";
        public double price;
        public double purchasePrice;
        public double stock;
        /** The stock level at or below which the item is listed as low; -1: none set. */
        public double stockWarning = -1;
        public int status = 1;
        /** The registration code; a pesticide's starts with PD, LS, WP or WL (the pesticide ledger reports those). */
        public String registerCode = "";
    }

    /** One goods line of an order, as the app sends it. */
    public static final class Line {
        public long itemId;
        public String goodsName = "";
        public double price;
        public double quantity;
        public int bagSale;
        public String batchNumber = "";
        public String primaryUnit = "";
        public String accessoryUnit = "";
        public String packingQuantity = "";
        public String bulkUnit = "";
        public String bulkQuantity = "";

        /** The quantity in the primary unit (bagSale 1: counted in accessory units; 2: in bulk units). */
        public double primaryQuantity() {
            if (bagSale == 1 || bagSale == 2) {
                try {
                    return bagSale == 1 ? quantity / Double.parseDouble(packingQuantity) : quantity * Double.parseDouble(bulkQuantity);
                } catch (NumberFormatException e) {
                    return quantity;
                }
            }
            return quantity;
        }

        /** The unit the line went out in (bagSale 1: the accessory unit; 2: the bulk unit). */
        public String unitSold() {
            return bagSale == 2 ? bulkUnit : bagSale == 1 ? accessoryUnit : primaryUnit;
        }
    }

    public static final class PurchaseOrder {
        public long orderId;
        public long storeId;
        public long groupId;
        public long userId;
        public String userName = "";
        public long supplierId;
        public String supplierName = "";
        public int billType;
        public long orderDate;
        public double totalAmount;
        public double offsetAmount;
        public double creditAmount;
        public double payableAmount;
        public double billAmount;
        /** What is still owed on this order. */
        public double balanceAmount;
        /** 1 valid, 2 revoked. */
        public int orderStatus = 1;
        public String description = "";
        public int isNotify;
        public long notifyDate;
        public long revokeDate;
        public String revokeUser = "";
        public List<Line> goods = new ArrayList<>();
    }

    public static final class SaleOrder {
        public long orderId;
        public long storeId;
        public long groupId;
        public long userId;
        public String userName = "";
        public long customerId;
        public String customerName = "";
        /** 1 cash, 2 part credit, 3 credit, 4 scan pay (GoodsOutOrderActivity440.BILL_TYPE_CODES). */
        public int billType;
        public long billDate;
        public double totalAmount;
        public double billAmount;
        public double discountAmount;
        public double offsetAmount;
        public double creditAmount;
        public double actualAmount;
        public String giveChangeAmount = "0";
        public long pointAmount;
        /** The presell's deposit, taken off what the sale leaves to pay. */
        public double depositAmount;
        /** 0 a sale, 1 a sale made from a presell (presellId sent). */
        public int orderType;
        /** 1 valid, 2 revoked. */
        public int orderStatus = 1;
        public String description = "";
        public int isNotify;
        public long notifyDate;
        public long revokeDate;
        public String revokeUser = "";
        public List<Line> goods = new ArrayList<>();
        /** The packages as the app sent them. */
        public String packages = "[]";
    }

    /** A sale return against a sales order. */
    public static final class SaleReturn {
        public long returnId;
        public long orderId;
        public long storeId;
        public long groupId;
        public long customerId;
        public String customerName = "";
        public int billType;
        public long billDate;
        public double totalAmount;
        /** What the return takes off the customer's arrears. */
        public double offsetArrears;
        /** What is paid back to the customer. */
        public double stayBack;
        public long pointAmount;
        public String description = "";
        public long userId;
        public String userName = "";
        /** 1 valid, 2 revoked. */
        public int orderStatus = 1;
        public long revokeDate;
        public String revokeUser = "";
        public List<Line> goods = new ArrayList<>();
    }

    /** A presell order: goods promised to a customer against a deposit, sold later. */
    public static final class Presell {
        public long presellId;
        public long storeId;
        public long groupId;
        public long userId;
        public String userName = "";
        public long customerId;
        public String customerName = "";
        /** Seconds, as the app sends and reads it. */
        public long presellDate;
        public double totalAmount;
        public double discountAmount;
        public double payableAmount;
        public double depositAmount;
        public double finalAmount;
        public String description = "";
        /** 1 open, 0 revoked, 2 sold. */
        public int orderStatus = 1;
        public long revokeDate;
        public String revokeUserName = "";
        /** The goods as the app sent them. */
        public String goodsItems = "[]";
        /** The sale it became. */
        public long saleOrderId;
    }

    /** A return of purchased goods to their supplier. */
    public static final class PurchaseReturn {
        public long returnId;
        public long storeId;
        public long supplierId;
        public String supplierName = "";
        public int billType;
        public long billDate;
        public double totalAmount;
        /** Paid back in cash. */
        public double billAmount;
        /** Taken off what the store owes the supplier. */
        public double payableAmount;
        /** Kept by the supplier as an advance. */
        public double advanceAmount;
        public String description = "";
        public long groupId;
        public long userId;
        public String userName = "";
        /** 1 valid, 2 revoked. */
        public int orderStatus = 1;
        public long revokeDate;
        public String revokeUser = "";
        public List<Line> goods = new ArrayList<>();
    }

    /** What paid off part of a purchase order's debt: type 1 a payment, 2 a purchase return's offset. */
    public static final class Repay {
        public long orderId;
        public int type;
        public double amount;
        /** Milliseconds. */
        public long date;
        /** The payment or return it came from. */
        public long sourceId;
    }

    /** A supplier's red-packet campaign on the goods whose trace codes start with a prefix. */
    public static final class RedPacketCampaign {
        public long activityId;
        public String companyName = "";
        public String codePrefix = "";
        public double amount;
        public int left;
        /** Trace codes already rewarded: one packet a code. */
        public final java.util.Set<String> usedCodes = new java.util.HashSet<>();
        /** The amounts opened, by store (organizationId). */
        public final Map<Long, Double> openedByStore = new LinkedHashMap<>();
    }

    /** Goods written off as lost or damaged. */
    public static final class Loss {
        public long frmLossId;
        public long storeId;
        public long groupId;
        public long itemId;
        public double quantity;
        /** Milliseconds. */
        public long frmLossDate;
        public long createTime;
        public String description = "";
        public String userName = "";
        /** 1 valid, 2 revoked. */
        public int orderStatus = 1;
        public long revokeDate;
        public String revokeUser = "";
    }

    /** A stocktake of one item: the counted quantity replaces the stock kept. */
    public static final class Stocktake {
        public long stocktakeId;
        public long storeId;
        public long itemId;
        public double before;
        public double checkQuantity;
        public double inPrice;
        /** Milliseconds. */
        public long billDate;
        public String description = "";
    }

    /** A stock adjustment: the book quantity set to the one found on the shelf. */
    public static final class Adjustment {
        public long relationId;
        public long storeId;
        public long groupId;
        public long itemId;
        public double beforeQuantity;
        public double afterQuantity;
        public String remarks = "";
        public long createDate;
        public String createUser = "";
        public boolean revoked;
        public long revokeDate;
        public String revokeUser = "";
    }

    public final Map<Long, Goods> goods = new LinkedHashMap<>();
    public final Map<Long, PurchaseOrder> purchases = new LinkedHashMap<>();
    public final Map<Long, PurchaseReturn> purchaseReturns = new LinkedHashMap<>();
    public final List<Repay> repays = new ArrayList<>();
    public final Map<Long, SaleOrder> sales = new LinkedHashMap<>();
    public final Map<Long, SaleReturn> saleReturns = new LinkedHashMap<>();
    public final Map<Long, Presell> presells = new LinkedHashMap<>();
    public final Map<Long, Loss> losses = new LinkedHashMap<>();
    public final Map<Long, Stocktake> stocktakes = new LinkedHashMap<>();
    public final Map<Long, Adjustment> adjustments = new LinkedHashMap<>();
    public final Map<Long, RedPacketCampaign> redPackets = new LinkedHashMap<>();

    public List<Goods> goodsOf(long storeId) {
        List<Goods> out = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.storeId == storeId) {
                out.add(g);
            }
        }
        return out;
    }
}
