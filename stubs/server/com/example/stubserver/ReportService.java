// Stand-in for the app's server (stubs/server): the pesticide-ledger reporting calls of service "report".
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Report platforms, the store's reporting company per platform (get: 201 while none is saved;
 * save, update, key) and the history of reports sent. Replies: {"code": 200, "msg", "data"}.
 */
public final class ReportService extends ServiceFamily {

    /** The company fields the forms send and ReportCompanyBean reads back. */
    private static final String[] COMPANY_FIELDS = {"storeName", "businessLicense", "reportKey", "groupName",
            "groupCreditCode", "companyName", "creditCode", "reportType", "reportPeriod", "reportDate",
            "reportNotify", "operName", "contactName", "contactPhone", "scope", "orgNo", "registCapi", "storeType",
            "restrictive", "businessLicenseEndDate"};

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
                a.add(Json.obj("reportType", h.reportType, "reportErrorMsg", h.reportErrorMsg,
                        "reportEndDate", ServerData.day(h.reportEndDate), "reportResult", h.reportResult,
                        "reportDataType", h.reportDataType, "reportDate", ServerData.time(h.reportDate),
                        "reportStartDate", ServerData.day(h.reportStartDate), "reportDataNum", h.reportDataNum,
                        "storeName", h.storeName));
            }
            return reply(200, "success", a);
        });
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
