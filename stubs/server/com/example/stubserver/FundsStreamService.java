// Stand-in for the app's server (stubs/server): service "fundsaccountstream", the streams of a
// funds account: the statement by month (t/other/capital/AccountDetailActivity), a month's or all
// receipts (ReceiptDetatilListActivity), one receipt (ScanReceiptDetailActivity) and the received
// streams to attach to a sale or a collection (SelectReceiptActivity).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A stream is a scan payment the payer has paid (FinanceData.ScanPayment, dealStatus 1); nothing
 * here pays one, so a store's statement lists only what a test's own call has set paid.
 */
public final class FundsStreamService extends ServiceFamily {

    /** ReceiptDetailAdapter: order type 3 is a fast scan receipt; status 2 received. */
    private static final int ORDER_TYPE_SCAN = 3;
    private static final int STATUS_RECEIVED = 2;

    public FundsStreamService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // AccountDetailActivity → List<AccountDetailBean>: one row a month ("yyyy-MM", count, sum), newest first
        routes.jsonws("fundsaccountstream", "get-funds-account-stream-list", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            Map<String, double[]> months = new LinkedHashMap<>();
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.US);
            for (FinanceData.ScanPayment p : data.finance.streams(s.groupId, 0, Long.MAX_VALUE)) {
                double[] m = months.computeIfAbsent(month.format(p.createTime), k -> new double[2]);
                m[0]++;
                m[1] += p.amount;
            }
            List<Map.Entry<String, double[]>> rows = new ArrayList<>(months.entrySet());
            JsonArray page = new JsonArray();
            int start = req.integer("start", 0);
            for (int i = start; i < rows.size() && i < start + req.integer("pageSize", 10); i++) {
                double[] m = rows.get(i).getValue();
                page.add(Json.obj("date", rows.get(i).getKey(), "count", (int) m[0], "sum", m[1]));
            }
            return page;
        });
        // ReceiptDetatilListActivity: {sum, count, list: List<ReceiptDetailsBean>} of the range (month mode) or of all
        Handler receipts = req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            List<FinanceData.ScanPayment> streams = data.finance.streams(s.groupId,
                    req.lng("startDate", 0), req.lng("endDate", Long.MAX_VALUE));
            double sum = 0;
            for (FinanceData.ScanPayment p : streams) {
                sum += p.amount;
            }
            JsonArray list = new JsonArray();
            int start = req.integer("start", 0);
            for (int i = start; i < streams.size() && i < start + req.integer("pageSize", 20); i++) {
                list.add(row(streams.get(i), s));
            }
            return Json.obj("sum", sum, "count", streams.size(), "list", list);
        };
        // SelectReceiptActivity → List<StreamBean>: the store's received streams, to attach to an order or a collection
        routes.jsonws("fundsaccountstream", "get-stream-list-to-bind", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            JsonArray list = new JsonArray();
            for (FinanceData.ScanPayment p : data.finance.streams(s.groupId, 0, Long.MAX_VALUE)) {
                if (p.boundTo == 0) {
                    list.add(row(p, s));
                }
            }
            return list;
        });
        routes.jsonws("fundsaccountstream", "get-funds-account-stream-month-list", receipts);
        routes.jsonws("fundsaccountstream", "get-he-ma-yun-pay-list", receipts);
        // ScanReceiptDetailActivity → ScanReceiptDetailBean: one stream, for a member of its store
        routes.jsonws("fundsaccountstream", "get-he-ma-yun-pay-detail", req -> {
            ServerData.User u = caller(req);
            if (u == null) {
                return noUser();
            }
            long streamId = req.lng("streamId", 0);
            for (FinanceData.ScanPayment p : data.finance.scanPayments) {
                if (p.streamId != streamId || p.dealStatus != 1 || !isMember(u, p.storeId)) {
                    continue;
                }
                ServerData.User taker = data.user(p.userId);
                ServerData.Store s = data.store(p.storeId);
                return Json.obj("createDate", p.createTime, "note", "", "operator", taker == null ? "" : taker.firstName,
                        "orderStatus", "", "orderType", ORDER_TYPE_SCAN, "payway", p.payway(),
                        "subject", s == null ? "" : s.name, "totalAmount", p.amount, "tradeNo", p.sn);
            }
            return Json.error(600, "收款记录不存在");
        });
    }

    /**
     * The streams SelectReceiptActivity picked (streamIds, "[id, …]"): each must be a received,
     * unattached stream of the store; null when one is not. An empty list when none was sent.
     */
    static List<FinanceData.ScanPayment> picked(ServerData data, ServerData.Store s, Req req) {
        List<FinanceData.ScanPayment> out = new ArrayList<>();
        for (JsonElement id : Json.parse(req.str("streamIds", "[]")).getAsJsonArray()) {
            FinanceData.ScanPayment hit = null;
            for (FinanceData.ScanPayment p : data.finance.streams(s.groupId, 0, Long.MAX_VALUE)) {
                if (p.streamId == id.getAsLong() && p.boundTo == 0) {
                    hit = p;
                }
            }
            if (hit == null) {
                return null;
            }
            out.add(hit);
        }
        return out;
    }

    /** Attaches the picked streams to the sale or collection; the reply SelectReceiptActivity reads. */
    static JsonObject bind(List<FinanceData.ScanPayment> picked, long boundTo, JsonObject reply) {
        for (FinanceData.ScanPayment p : picked) {
            p.boundTo = boundTo;
        }
        reply.addProperty("heMaYunResultCode", "SUCCESS");
        reply.add("data", Json.obj("payway", picked.get(0).payway()));
        return reply;
    }

    /** A stream as ReceiptDetailsBean and StreamBean read it. */
    private static JsonObject row(FinanceData.ScanPayment p, ServerData.Store s) {
        return Json.obj("streamId", p.streamId, "orderId", 0, "orderType", ORDER_TYPE_SCAN,
                "customerName", "", "createDate", p.createTime, "totalAmount", p.amount,
                "status", STATUS_RECEIVED, "payway", p.payway(), "storeName", s.name);
    }

    private boolean isMember(ServerData.User u, long storeId) {
        for (ServerData.Member m : data.membersOfUser(u.userId)) {
            if (m.storeId == storeId) {
                return true;
            }
        }
        return false;
    }
}
