// Stand-in for the app's server (stubs/server): what the pesticide-ledger reporting calls keep.
package com.example.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The report platforms the server offers, each store's reporting company per platform, and the reports sent. */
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

    /** One report sent (ReportHistoryBean). */
    public static final class History {
        public long storeId;
        public int source;
        public int reportDataType;
        public int reportDataNum;
        public int reportResult = 1;
        public String reportErrorMsg = "";
        public long reportDate;
        public long reportStartDate;
        public long reportEndDate;
        public int reportType;
        public String storeName = "";
    }

    public final List<Platform> platforms = new ArrayList<>();
    public final List<Company> companies = new ArrayList<>();
    public final List<History> histories = new ArrayList<>();

    public ReportData() {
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
