// Stand-in for the app's server (stubs/server): the suppliers of each store and their ledger.
package com.example.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the server keeps of suppliers: each store's suppliers and the ledger entries (initial
 * payables, payments of debt, prepayments, refunds) that move their balances.
 */
public final class SupplierData {

    public static final class Supplier {
        public long supplierId;
        public long storeId;
        /** The supplier's own account id (SupplierMesBean.userId). */
        public long userId;
        public long addressId;
        public String supplierName = "";
        /** The contact's name. */
        public String storeUserName = "";
        public String screenName = "";
        public String creditCode = "";
        public String businessLicenseNo = "";
        public int memberType;
        public String note = "";
        /** 1 enabled, 0 disabled. */
        public int status = 1;
        public String province = "";
        public int provinceCode;
        public String city = "";
        public int cityCode;
        public String county = "";
        public int countyCode;
        public String town = "";
        public int townCode;
        public String street1 = "";
        /** What the store has paid ahead, and what it owes. */
        public double advanceAccount;
        public double payableAccount;
        public long createDate;
    }

    /** One ledger entry (goodsinaccount). */
    public static final class Entry {
        public long accountId;
        public long supplierId;
        public long storeId;
        public long userId;
        /** 1 initial payable, 10 payment of debt, 5 prepayment, 6 refund of a prepayment. */
        public int accountType;
        public double accountAmount;
        public double discountAmount;
        public long accountDate;
        public String note = "";
        /** What is still owed on an initial payable. */
        public double balanceAmount;
        /** A payment of debt: what it paid on each bill (a purchase's orderId or an initial payable's accountId). */
        public final Map<Long, Double> paid = new LinkedHashMap<>();
        /** 1 in force, 0 revoked. */
        public int status = 1;
        public long createDate;
    }

    public final Map<Long, Supplier> suppliers = new LinkedHashMap<>();
    public final Map<Long, Entry> entries = new LinkedHashMap<>();

    public List<Supplier> suppliersOf(long storeId) {
        List<Supplier> out = new ArrayList<>();
        for (Supplier s : suppliers.values()) {
            if (s.storeId == storeId) {
                out.add(s);
            }
        }
        return out;
    }

    public List<Entry> entriesOf(long supplierId) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : entries.values()) {
            if (e.supplierId == supplierId) {
                out.add(e);
            }
        }
        return out;
    }

    /** Applies an entry to its supplier's balances (sign -1 takes it back). */
    public void apply(Entry e, int sign) {
        Supplier s = suppliers.get(e.supplierId);
        if (s == null) {
            return;
        }
        double amount = sign * e.accountAmount;
        switch (e.accountType) {
            case 1:
                s.payableAccount += amount;
                break;
            case 10:
                s.payableAccount -= amount + sign * e.discountAmount;
                break;
            case 5:
                s.advanceAccount += amount;
                break;
            case 6:
                s.advanceAccount -= amount;
                break;
            default:
                break;
        }
    }
}
