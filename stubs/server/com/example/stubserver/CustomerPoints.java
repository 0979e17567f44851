// Stand-in for the app's server (stubs/server): the points records of a store's customers.
package com.example.stubserver;

import java.util.ArrayList;
import java.util.List;

/** Each record adds points (type 2) or spends them (type 3, a negative amount); status 0 when revoked. */
public final class CustomerPoints {

    public static final class Record {
        public long pointDetailId;
        public long orderId;
        public long customerId;
        public int type;
        public long pointAmount;
        public long remainPointThisTime;
        public String note = "";
        public String userName = "";
        public long createDate;
        public int status = 1;
        public String revokeUser = "";
        public long revokeDate;
    }

    public final List<Record> records = new ArrayList<>();

    /** Newest first. */
    public List<Record> of(long customerId) {
        List<Record> out = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).customerId == customerId) {
                out.add(records.get(i));
            }
        }
        return out;
    }

    public Record byId(long pointDetailId) {
        for (Record r : records) {
            if (r.pointDetailId == pointDetailId) {
                return r;
            }
        }
        return null;
    }
}
