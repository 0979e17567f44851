// Stand-in for the app's server (stubs/server): what the pesticide-ledger reporting calls keep.
package com.example.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The report platforms the server offers, each store's reporting company per platform, the reports
 * sent and which ledger rows they carried. The ledger rows themselves are not kept: they are the
 * pesticide lines of the orders the server keeps (OrderData), each under a lasting id.
 */
public final class ReportData {

    /** A platform (ReportPlatFormBean): source 0 national, 1 Guangdong, 2 Guangxi, 3 Anhui, 4 Jiangsu. */
    public static final class Platform {
        public String name;
        public int source;

        Platform(String name, int source) {
            this.name = name;
            this.source = source;
        }
    }

    /** A store's reporting company on one platform (ReportCompanyBean.DataBean), by the field names it is sent with. */
    public static final class Company {
        public String reportCompanyId;
        public long storeId;
        public long userId;
        public int source;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public long createDate;
        public long updateDate;
    }

    /**
     * One ledger row (ReportDataBean): one pesticide line of an order. dataType 1 purchase, 2 sale,
     * 3 sale return, 4 loss, 5 purchase return; the goods come in with 1 and 3, go out with the rest.
     */
    public static final class Row {
        public long dataId;
        public int dataType;
        public String tradeType = "";
        public String name = "";
        public String primaryUnit = "";
        public double quantity;
        public long date;
        public String registerCode = "";
        public String batchNumber = "";
        /** The goods' packing, e.g. "20 瓶/箱". */
        public String spec = "";
        /** The order's customer (sales, sale returns) or supplier (purchases, purchase returns), 0 for a loss. */
        public long partyId;

        /** The report type the row belongs to: 1 goods in, 2 goods out. */
        public int direction() {
            return dataType == 1 || dataType == 3 ? 1 : 2;
        }
    }

    /** One report sent (ReportHistoryBean, GetReportHistoryGDBean). */
    public static final class History {
        public long reportHistoryId;
        public long storeId;
        public int source;
        public int reportDataType;
        public int reportDataNum;
        /** 0 reported, else failed (reportErrorMsg says why). */
        public int reportResult;
        public String reportErrorMsg = "";
        /** Milliseconds; the history calls answer in seconds. */
        public long reportDate;
        public long reportStartDate;
        public long reportEndDate;
        public int reportType;
        public String storeName = "";
    }

    public final List<Platform> platforms = new ArrayList<>();
    public final List<Company> companies = new ArrayList<>();
    public final List<History> histories = new ArrayList<>();
    /** The ids of the ledger rows, by "dataType/order id/line": a row keeps its id between queries. */
    public final Map<String, Long> rowIds = new HashMap<>();
    /** The ledger rows already reported: they are not listed again. */
    public final Set<Long> reported = new HashSet<>();

    /** The business types the Anhui platform takes, by code. */
    public final Map<Integer, String> businessTypes = new LinkedHashMap<>();

    public ReportData() {
        businessTypes.put(1, "农药零售");
        businessTypes.put(2, "农药批发");
        businessTypes.put(3, "农药批发兼零售");
        platforms.add(new Platform("全国农药经营台账", 0));
        platforms.add(new Platform("广东省农药经营台账", 1));
        platforms.add(new Platform("广西农药经营台账", 2));
        platforms.add(new Platform("安徽省农药经营台账", 3));
        platforms.add(new Platform("江苏省农药经营台账", 4));
    }

    public Company company(long storeId, int source) {
        for (Company c : companies) {
            if (c.storeId == storeId && c.source == source) {
                return c;
            }
        }
        return null;
    }

    public Company company(String reportCompanyId) {
        for (Company c : companies) {
            if (c.reportCompanyId.equals(reportCompanyId)) {
                return c;
            }
        }
        return null;
    }
}
