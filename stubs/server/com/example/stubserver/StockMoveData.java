// Stand-in for the app's server (stubs/server): what the stocktake revokes and the stock transfers
// between stores keep.
package com.example.stubserver;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The stocktakes revoked (OrderData keeps the stocktakes themselves) and the transfers of goods
 * from one store of an owner to another. The stock itself stays in OrderData.Goods.
 */
public final class StockMoveData {

    /** Goods moved from one store's item to another store's item of the same owner. */
    public static final class Transfer {
        public long allocateId;
        public long fromStoreId;
        public long toStoreId;
        public long fromItemId;
        public long toItemId;
        /** In the primary unit. */
        public double quantity;
        public int bagSale;
        public String remarks = "";
        /** Milliseconds. */
        public long allocateDate;
        public long createDate;
        public String operator = "";
        /** 0 valid, 1 revoked (StockTransferAdapter, StockTransferDetailActivity). */
        public int status;
        public long revokeDate;
    }

    /** The stocktakes whose count was revoked (GoodsstocktakemesActivity). */
    public final Set<Long> revokedStocktakes = new HashSet<>();
    public final Map<Long, Transfer> transfers = new LinkedHashMap<>();
}
