// Stand-in for the app's server (stubs/server): the pesticide-ledger reporting calls of service "report".
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Report platforms, the store's reporting company per platform (get: 201 while none is saved;
 * save, update, key, automatic or manual), the ledger rows computed from the orders kept, their
 * upload and the history of reports sent. Replies: {"code": 200, "msg", "data"}.
 */
public final class ReportService extends ServiceFamily {

    /** The company fields the forms send and ReportCompanyBean reads back. */
    private static final String[] COMPANY_FIELDS = {"storeName", "businessLicense", "reportKey", "groupName",
            "groupCreditCode", "companyName", "creditCode", "reportType", "reportPeriod", "reportDate",
            "reportNotify", "operName", "contactName", "contactPhone", "scope", "orgNo", "registCapi", "storeType",
            "restrictive", "businessLicenseEndDate", "businessType", "creditCodeStartDate", "businessLicenseStartDate"};

    public ReportService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // SelectReportPlatFormActivity → List<ReportPlatFormBean>
        routes.jsonws("report", "get-report-source-all", req -> {
            JsonArray a = new JsonArray();
            for (ReportData.Platform p : data.report.platforms) {
                a.add(Json.obj("name", p.name, "source", p.source));
            }
            return reply(200, "success", a);
        });
        // SelectReportPlatFormActivity, DataReportActivity, ReportPreview1Activity → ReportCompanyBean
        routes.jsonws("report", "get-report-company-new", req -> {
            if (caller(req) == null) {
                return noUser();
            }
            ReportData.Company c = data.report.company(req.lng("storeId", 0), req.integer("source", 0));
            if (c == null) {
                return reply(201, "请先填写上报单位信息并签署协议", null);
            }
            return reply(200, "success", companyJson(c));
        });
        // DataReportActivity.submitReport (new)
        routes.jsonws("report", "save-report-company", req -> {
            ServerData.User u = caller(req);
            if (u == null) {
                return noUser();
            }
            ServerData.Store s = store(req);
            if (s == null || data.member(u.userId, s.storeId) == null) {
                return noStore();
            }
            int source = req.integer("source", 0);
            if (data.report.company(s.storeId, source) != null) {
                return reply(400, "上报单位已存在", null);
            }
            ReportData.Company c = new ReportData.Company();
            c.reportCompanyId = String.valueOf(data.nextId());
            c.storeId = s.storeId;
            c.userId = u.userId;
            c.source = source;
            c.createDate = System.currentTimeMillis();
            fill(c, req.params);
            data.report.companies.add(c);
            return reply(200, "success", companyJson(c));
        });
        // DataReportActivity.submitReport (editing)
        routes.jsonws("report", "update-report-company", req -> {
            ReportData.Company c = data.report.company(req.str("reportCompanyId"));
            if (c == null) {
                return reply(400, "上报单位不存在", null);
            }
            fill(c, req.params);
            return reply(200, "success", companyJson(c));
        });
        // ReportInfoOfGuangDongActivity410: Guangdong (source 1) and Guangxi (source 2) companies
        routes.jsonws("report", "save-report-company-gd-v410", req -> saveProvincial(req, 1));
        routes.jsonws("report", "save-report-company-gx", req -> saveProvincial(req, 2));
        routes.jsonws("report", "update-report-company-gd-v410", this::updateProvincial);
        routes.jsonws("report", "update-report-company-gx", this::updateProvincial);
        // ReportInfoOfAnHuiActivity (source 3), ReportInfoOfJiangsuActivity (source 4)
        routes.jsonws("report", "save-report-company-ah", req -> saveProvincial(req, 3));
        routes.jsonws("report", "save-report-company-js", req -> saveProvincial(req, 4));
        routes.jsonws("report", "update-report-company-ah", this::updateProvincial);
        routes.jsonws("report", "update-report-company-js", this::updateProvincial);
        // ReportInfoOfAnHuiActivity: the Anhui platform's business types, [{type, code}]
        routes.jsonws("report", "get-business-type", req -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, String> e : data.report.businessTypes.entrySet()) {
                a.add(Json.obj("type", e.getValue(), "code", e.getKey()));
            }
            return reply(200, "success", a);
        });
        // ReportKeyDialogFragment, ReportKeyDialog
        routes.jsonws("report", "update-report-key", req -> {
            ReportData.Company c = data.report.company(req.str("reportCompanyId"));
            if (c == null) {
                return reply(400, "上报单位不存在", null);
            }
            c.fields.put("reportKey", req.str("reportKey").replace(" ", ""));
            c.updateDate = System.currentTimeMillis();
            return reply(200, "success", companyJson(c));
        });
        // ReportHistoryActivity → List<ReportHistoryBean>, newest first
        routes.jsonws("report", "get-report-history", req -> {
            long storeId = req.lng("storeId", 0);
            int source = req.integer("source", 0);
            List<ReportData.History> hits = new ArrayList<>();
            for (ReportData.History h : data.report.histories) {
                if (h.storeId == storeId && h.source == source) {
                    hits.add(0, h);
                }
            }
            int pageNo = Math.max(1, req.integer("pageNo", 1));
            int size = Math.max(1, req.integer("size", 20));
            JsonArray a = new JsonArray();
            for (int i = (pageNo - 1) * size; i < hits.size() && i < pageNo * size; i++) {
                ReportData.History h = hits.get(i);
                // ReportHistoryAdapter reads the times as seconds in strings
                a.add(Json.obj("reportType", h.reportType, "reportErrorMsg", h.reportErrorMsg,
                        "reportEndDate", String.valueOf(h.reportEndDate / 1000), "reportResult", h.reportResult,
                        "reportDataType", h.reportDataType, "reportDate", String.valueOf(h.reportDate / 1000),
                        "reportStartDate", String.valueOf(h.reportStartDate / 1000), "reportDataNum", h.reportDataNum,
                        "storeName", h.storeName));
            }
            return reply(200, "success", a);
        });
        // ReportOneFragment (type 1: goods in), ReportTowFragment (type 2: goods out),
        // GDReportPreviewActivity, AhReportPreviewActivity (type 0: both, goods out counted
        // negative, as ReportAdapter signs them) → List<ReportDataBean>: the store's pesticide
        // ledger rows not yet reported, dated within the range (milliseconds)
        routes.jsonws("report", "get-report-data", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            int type = req.integer("type", 0);
            long from = req.lng("reportStartDate", 0);
            long to = req.lng("reportEndDate", Long.MAX_VALUE);
            JsonArray a = new JsonArray();
            for (ReportData.Row r : openRows(s)) {
                if ((type == 0 || r.direction() == type) && r.date >= from && r.date <= to) {
                    a.add(Json.obj("dataId", r.dataId, "dataType", r.dataType, "tradeType", r.tradeType,
                            "name", r.name, "primaryUnit", r.primaryUnit,
                            "quantity", type == 0 && r.direction() == 2 ? -r.quantity : r.quantity,
                            "date", ServerData.day(r.date)));
                }
            }
            return reply(200, "success", a);
        });
        // ReportPreview1Activity, GDReportPreviewActivity, AhReportPreviewActivity: the chosen rows
        // reported to the platform ("source"); the range comes in seconds. 201: no report key.
        routes.jsonws("report", "report-data", req -> {
            ServerData.User u = caller(req);
            if (u == null) {
                return noUser();
            }
            ServerData.Store s = store(req);
            if (s == null || data.member(u.userId, s.storeId) == null) {
                return noStore();
            }
            int source = req.integer("source", 0);
            ReportData.Company c = data.report.company(s.storeId, source);
            if (c == null) {
                return reply(400, "请先填写上报单位信息并签署协议", null);
            }
            if (source == 0 && c.fields.getOrDefault("reportKey", "").isEmpty()) {
                return reply(201, "上报秘钥错误", null);
            }
            long[] ids = req.longs("dataIdList");
            if (ids.length == 0) {
                return reply(400, "请选择上报数据", null);
            }
            Map<Long, ReportData.Row> open = new HashMap<>();
            for (ReportData.Row r : openRows(s)) {
                open.put(r.dataId, r);
            }
            for (long id : ids) {
                if (!open.containsKey(id)) {
                    return reply(400, "数据已上报或不存在", null);
                }
            }
            for (long id : ids) {
                data.report.reported.add(id);
            }
            ReportData.History h = new ReportData.History();
            h.reportHistoryId = data.nextId();
            h.storeId = s.storeId;
            h.source = source;
            h.reportDataType = req.integer("type", 0);
            h.reportDataNum = ids.length;
            h.reportDate = System.currentTimeMillis();
            h.reportStartDate = req.lng("reportStartDate", 0) * 1000;
            h.reportEndDate = req.lng("reportEndDate", 0) * 1000;
            h.reportType = 0;
            h.storeName = s.name;
            data.report.histories.add(h);
            return reply(200, "上报成功", Json.obj("reportDataNum", ids.length));
        });
        // GDReportDataDetailsDialog (Guangdong and Anhui previews) → GDReportDataDetailBean: one open
        // ledger row, with its goods and the other party (the supplier of goods in, the buyer of goods out)
        routes.jsonws("report", "get-report-data-detail", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            for (ReportData.Row r : openRows(s)) {
                if (r.dataId == req.lng("dataId", 0)) {
                    String[] p = party(r);
                    String who = r.direction() == 1 ? "supplier" : "purchaser";
                    return reply(200, "success", Json.obj("dataId", r.dataId, "dataType", r.dataType,
                            "type", r.direction(), "itemName", r.name, "registerCode", r.registerCode,
                            "batchNumber", r.batchNumber, "itemSpec", r.spec, "primaryUnit", r.primaryUnit,
                            "quantity", r.quantity, "date", ServerData.day(r.date), "businessTypeName", r.tradeType,
                            who, p[0], who + "Contact", p[1], who + "IDNumber", p[2]));
                }
            }
            return reply(400, "数据已上报或不存在", null);
        });
        // AutoReportPreviewGuangDong: automatic (1) or manual (0) reporting → data.result
        routes.jsonws("report", "update-report-type-gd", req -> {
            ReportData.Company c = data.report.company(req.str("reportCompanyId"));
            if (c == null) {
                return reply(400, "上报单位不存在", null);
            }
            c.fields.put("reportType", String.valueOf(req.integer("reportType", 0) == 1 ? 1 : 0));
            c.updateDate = System.currentTimeMillis();
            return reply(200, "success", Json.obj("result", true));
        });
        // ReportHistoryGuangDongFragment, ReportHistoryAnhuiFragment → List<GetReportHistoryGDBean>:
        // one reportType, newest first
        routes.jsonws("report", "get-report-history-gd", req -> provincialHistory(req, 1));
        routes.jsonws("report", "get-report-history-gx", req -> provincialHistory(req, 2));
        routes.jsonws("report", "get-report-history-ah", req -> provincialHistory(req, 3));
        routes.jsonws("report", "get-report-history-js", req -> provincialHistory(req, 4));
    }

    /**
     * The store's pesticide ledger rows not yet reported: the lines of its valid purchases, sales,
     * returns and losses whose goods carry a pesticide registration code.
     */
    private List<ReportData.Row> openRows(ServerData.Store s) {
        List<ReportData.Row> rows = new ArrayList<>();
        for (OrderData.PurchaseOrder o : data.orders.purchases.values()) {
            if (o.storeId == s.storeId && o.orderStatus == 1) {
                addLines(rows, 1, "进货", o.orderId, o.orderDate, o.goods, o.supplierId);
            }
        }
        for (OrderData.SaleOrder o : data.orders.sales.values()) {
            if (o.storeId == s.storeId && o.orderStatus == 1) {
                addLines(rows, 2, "销售", o.orderId, o.billDate, o.goods, o.customerId);
            }
        }
        for (OrderData.SaleReturn o : data.orders.saleReturns.values()) {
            if (o.storeId == s.storeId && o.orderStatus == 1) {
                addLines(rows, 3, "销售退货", o.returnId, o.billDate, o.goods, o.customerId);
            }
        }
        for (OrderData.Loss l : data.orders.losses.values()) {
            OrderData.Goods g = data.orders.goods.get(l.itemId);
            if (l.storeId == s.storeId && l.orderStatus == 1 && g != null && isPesticide(g)) {
                addRow(rows, 4, "报损", l.frmLossId + "/0", l.frmLossDate, g.goodsName, g.primaryUnit, l.quantity);
            }
        }
        for (OrderData.PurchaseReturn o : data.orders.purchaseReturns.values()) {
            if (o.storeId == s.storeId && o.orderStatus == 1) {
                addLines(rows, 5, "进货退货", o.returnId, o.billDate, o.goods, o.supplierId);
            }
        }
        return rows;
    }

    private void addLines(List<ReportData.Row> rows, int dataType, String tradeType, long orderId, long date,
                          List<OrderData.Line> lines, long partyId) {
        for (int i = 0; i < lines.size(); i++) {
            OrderData.Line l = lines.get(i);
            OrderData.Goods g = data.orders.goods.get(l.itemId);
            if (g != null && isPesticide(g)) {
                ReportData.Row r = addRow(rows, dataType, tradeType, orderId + "/" + i, date, g.goodsName, g.primaryUnit, l.primaryQuantity());
                if (r != null) {
                    r.registerCode = g.registerCode;
                    r.batchNumber = l.batchNumber;
                    r.spec = g.packingQuantity.isEmpty() ? "" : g.packingQuantity + " " + g.primaryUnit + "/" + g.accessoryUnit;
                    r.partyId = partyId;
                }
            }
        }
    }

    private ReportData.Row addRow(List<ReportData.Row> rows, int dataType, String tradeType, String line, long date,
                        String name, String unit, double quantity) {
        String key = dataType + "/" + line;
        Long id = data.report.rowIds.get(key);
        if (id == null) {
            id = data.nextId();
            data.report.rowIds.put(key, id);
        }
        if (data.report.reported.contains(id)) {
            return null;
        }
        ReportData.Row r = new ReportData.Row();
        r.dataId = id;
        r.dataType = dataType;
        r.tradeType = tradeType;
        r.name = name;
        r.primaryUnit = unit;
        r.quantity = quantity;
        r.date = date;
        rows.add(r);
        return r;
    }

    /** The other party of a ledger row: name, contact, licence or ID number ("" for a loss). */
    private String[] party(ReportData.Row r) {
        if (r.dataType == 1 || r.dataType == 5) {
            SupplierData.Supplier p = data.suppliers.suppliers.get(r.partyId);
            return p == null ? new String[] {"", "", ""} : new String[] {p.supplierName, p.screenName, p.creditCode};
        }
        ServerData.Customer c = data.customers.get(r.partyId);
        return c == null ? new String[] {"", "", ""} : new String[] {c.name, c.screenName, c.idCardNo};
    }

    private static boolean isPesticide(OrderData.Goods g) {
        String code = g.registerCode.trim().toUpperCase();
        return code.startsWith("PD") || code.startsWith("LS") || code.startsWith("WP") || code.startsWith("WL");
    }

    /** A province's history of one reportType (1 automatic, 0 manual), times in seconds. */
    private Object provincialHistory(Req req, int source) {
        long storeId = req.lng("storeId", 0);
        int reportType = req.integer("reportType", 0);
        List<ReportData.History> hits = new ArrayList<>();
        for (ReportData.History h : data.report.histories) {
            if (h.storeId == storeId && h.source == source && h.reportType == reportType) {
                hits.add(0, h);
            }
        }
        int pageNo = Math.max(1, req.integer("pageNo", 1));
        int size = Math.max(1, req.integer("size", 10));
        JsonArray a = new JsonArray();
        for (int i = (pageNo - 1) * size; i < hits.size() && i < pageNo * size; i++) {
            ReportData.History h = hits.get(i);
            a.add(Json.obj("reportHistoryId", h.reportHistoryId, "reportType", h.reportType,
                    "reportDataType", h.reportDataType, "reportDataNum", h.reportDataNum, "reportResult", h.reportResult,
                    "reportErrorMsg", h.reportErrorMsg, "reportDate", h.reportDate / 1000,
                    "reportStartDate", h.reportStartDate / 1000, "reportEndDate", h.reportEndDate / 1000,
                    "storeName", h.storeName));
        }
        return reply(200, "success", a);
    }

    private Object saveProvincial(Req req, int source) {
        ServerData.User u = caller(req);
        if (u == null) {
            return noUser();
        }
        ServerData.Store s = store(req);
        if (s == null || data.member(u.userId, s.storeId) == null) {
            return noStore();
        }
        if (data.report.company(s.storeId, source) != null) {
            return reply(400, "上报单位已存在", null);
        }
        ReportData.Company c = new ReportData.Company();
        c.reportCompanyId = String.valueOf(data.nextId());
        c.storeId = s.storeId;
        c.userId = u.userId;
        c.source = source;
        c.createDate = System.currentTimeMillis();
        fill(c, req.params);
        data.report.companies.add(c);
        return reply(200, "success", companyJson(c));
    }

    private Object updateProvincial(Req req) {
        ReportData.Company c = data.report.company(req.str("reportCompanyId"));
        if (c == null) {
            return reply(400, "上报单位不存在", null);
        }
        fill(c, req.params);
        return reply(200, "success", companyJson(c));
    }

    private static void fill(ReportData.Company c, Map<String, String> params) {
        for (String f : COMPANY_FIELDS) {
            if (params.containsKey(f)) {
                c.fields.put(f, params.get(f));
            }
        }
        c.updateDate = System.currentTimeMillis();
    }

    private JsonObject companyJson(ReportData.Company c) {
        JsonObject o = Json.obj("reportCompanyId", c.reportCompanyId, "storeId", c.storeId, "userId", c.userId,
                "source", c.source, "createDate", ServerData.time(c.createDate), "updateDate", ServerData.time(c.updateDate));
        for (Map.Entry<String, String> e : c.fields.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        int sent = 0;
        for (ReportData.History h : data.report.histories) {
            if (h.storeId == c.storeId && h.source == c.source) {
                sent++;
            }
        }
        o.addProperty("reportHistoryNum", sent);
        return o;
    }

    private static JsonObject reply(int code, String msg, Object data) {
        return Json.obj("code", code, "msg", msg, "data", data);
    }
}
