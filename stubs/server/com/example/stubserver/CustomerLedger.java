// Stand-in for the app's server (stubs/server): what a store's customers bought on credit and paid.
package com.example.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the customers' statements: sales and sales returns (orderType 0 and 1, as the
 * sales calls record them) and account entries (orderType 2: a collection, refund, initial arrears
 * or initial balance). A customer's account moves with each entry and moves back when it is
 * revoked.
 */
public final class CustomerLedger {

    public static final class Entry {
        public long accountId;
        public long orderId;
        public long customerId;
        public long storeId;
        public long userId;
        public String applicantName = "";
        /** 0 sale, 1 sales return, 2 account entry. */
        public int orderType;
        /** Account entries: 2 collection, 3 initial arrears, 7 initial balance, 8 refund. */
        public int accountType;
        /** Sales: 1 cash, 2 credit; account entries: 1 as sent, 2 receipt page. */
        public int billType;
        public double totalAmount;
        public double accountAmount;
        public double discountAmount;
        public double creditAmount;
        public long accountDate;
        public String note = "";
        /** 1 valid, 0 revoked. */
        public int status = 1;
        public long createDate;
        /** The settled mark the store set (update-clear-flag), or null: settled while the customer owes nothing. */
        public Integer clearFlag;

        /** How much the entry adds to what the customer owes. */
        public double effect() {
            if (orderType == 0) {
                return creditAmount;
            }
            if (orderType == 1) {
                return -creditAmount;
            }
            switch (accountType) {
                case 2:
                    // the amount written off: discountAmount is the part of it not paid in cash
                    return -accountAmount;
                case 3:
                case 8:
                    return accountAmount;
                case 7:
                    return -accountAmount;
                default:
                    return 0;
            }
        }
    }

    public final List<Entry> entries = new ArrayList<>();

    /**
     * A sale's (0) or sales return's (1) entry, as its call records it: credit is the arrears it
     * adds or offsets. The call moves the customer's account itself.
     */
    static Entry orderEntry(long accountId, int orderType, long orderId, long storeId, ServerData.User u,
            long customerId, int billType, double total, double credit, long date) {
        Entry e = new Entry();
        e.accountId = accountId;
        e.orderType = orderType;
        e.orderId = orderId;
        e.storeId = storeId;
        e.userId = u == null ? 0 : u.userId;
        e.applicantName = ServerData.nameOf(u);
        e.customerId = customerId;
        e.billType = billType;
        e.totalAmount = total;
        e.creditAmount = credit;
        e.accountDate = date;
        e.createDate = System.currentTimeMillis();
        return e;
    }

    /** Marks the entry of a revoked sale (0) or sales return (1). */
    void revoke(int orderType, long orderId) {
        for (Entry e : entries) {
            if (e.orderType == orderType && e.orderId == orderId) {
                e.status = 0;
            }
        }
    }

    public List<Entry> of(long customerId) {
        List<Entry> out = new ArrayList<>();
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).customerId == customerId) {
                out.add(entries.get(i));
            }
        }
        return out;
    }

    /** The settled mark the store set on a sale's entry (update-clear-flag), or null. */
    public Integer clearFlagOfSale(long orderId) {
        for (Entry e : entries) {
            if (e.orderType == 0 && e.orderId == orderId) {
                return e.clearFlag;
            }
        }
        return null;
    }

    public Entry byId(long accountId) {
        for (Entry e : entries) {
            if (e.accountId == accountId) {
                return e;
            }
        }
        return null;
    }
}
