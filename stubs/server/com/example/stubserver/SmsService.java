// Stand-in for the app's server (stubs/server): service "sms" (t/other/message/SmsHelper,
// MessageSendActivity; k/other/message/MessageHistoryActivity).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's SMS credits and what it sent. Credits come only from an order paid from the store's
 * wallet (refused without balance; the wallet is 0 unless a test sets it) or a test's own setting;
 * a send that needs more than is left is refused with errorCode 34.
 */
public final class SmsService extends ServiceFamily {

    static final int CHARS_PER_SMS = 70;

    public SmsService(ServerData data) {
        super(data);
    }

    /** MessageChargePresenter.getChargeItemData: the price of each package of credits. */
    static double price(int quantity) {
        switch (quantity) {
            case 500: return 30.0;
            case 1000: return 55.0;
            case 3000: return 150.0;
            case 5000: return 240.0;
            default: return -1;
        }
    }

    @Override
    public void register(Routes routes) {
        // MessageChargeActivity.chargeByWallet → WalletChargeBean; a refusal shows its message (600)
        routes.jsonws("smsorder", "add-sms-order-by-wallet", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            int quantity = req.integer("quantity", 0);
            double price = price(quantity);
            if (price < 0 || Math.abs(price - req.dbl("amount", -1)) > 0.001) {
                return Json.error(16, "金额填写错误");
            }
            double balance = data.balance(s.storeId);
            if (balance < price) {
                return Json.error(600, "零钱余额不足");
            }
            data.walletBalances.put(s.storeId, balance - price);
            data.finance.smsQuota.put(s.storeId, quota(s.storeId) + quantity);
            ServerData.PayOrder o = new ServerData.PayOrder();
            o.orderId = data.nextId();
            o.kind = "sms";
            o.storeId = s.storeId;
            ServerData.User u = caller(req);
            o.userId = u == null ? 0 : u.userId;
            o.selection = quantity;
            o.totalPrice = price;
            o.payway = "wallet";
            o.paid = true;
            o.createDate = System.currentTimeMillis();
            data.payOrders.add(o);
            return Json.obj("smsOrderId", o.orderId, "storeId", s.storeId, "userId", o.userId,
                    "userName", u == null ? "" : u.firstName, "price", price, "quantity", quantity,
                    "status", 1, "type", 1, "createDate", o.createDate, "modifiedDate", o.createDate);
        });
        // MesChargeHistoryPresenter → List<MesChargeHistoryBean>, newest first, rows start to end
        routes.jsonws("smsorder", "get-sms-order-by-group-id", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            List<ServerData.PayOrder> mine = new ArrayList<>();
            for (ServerData.PayOrder o : data.payOrders) {
                if (o.storeId == s.storeId && "sms".equals(o.kind) && o.paid) {
                    mine.add(0, o);
                }
            }
            JsonArray out = new JsonArray();
            for (int i = Math.max(0, req.integer("start", 0)); i < mine.size() && i < req.integer("end", 20); i++) {
                ServerData.PayOrder o = mine.get(i);
                out.add(Json.obj("price", o.totalPrice, "quantity", o.selection, "title", "充值成功",
                        "createDate", o.createDate));
            }
            return out;
        });
        // SmsHelper.queryQuota: getLong("quantity")
        routes.jsonws("sms", "get-sms-quantity-by-store-id", req -> {
            ServerData.Store s = store(req);
            if (s == null) {
                return noStore();
            }
            return Json.obj("quantity", quota(s.storeId));
        });
        // SmsHelper.sendSmsRecord: the text as typed (with the unsubscribe tail), to each customer id
        routes.jsonws("sms", "add-sms", req -> send(req, req.str("content", "")));
        // SmsHelper.sendSmsWithApp: the debt reminder, its four parts joined
        routes.jsonws("sms", "add-sms-with-app", req -> send(req, req.str("content1", "") + "\n"
                + req.str("content2", "") + "\n" + req.str("content3", "") + "\n" + req.str("content4", "")));
        // MessageHistoryActivity → List<SMSHistoryBean>, newest first, pages from 1
        routes.jsonws("sms", "get-sms-by-store-id", req -> {
            int page = req.integer("page", 1);
            int limit = req.integer("limit", 20);
            List<FinanceData.Sms> mine = sentBy(req.lng("storeId", 0), null);
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * limit; i < mine.size() && i < page * limit; i++) {
                out.add(json(mine.get(i)));
            }
            return out;
        });
        // MessageHistoryActivity.searchSms: every match (page and limit -1)
        routes.jsonws("sms", "search-sms", req -> {
            JsonArray out = new JsonArray();
            for (FinanceData.Sms m : sentBy(req.lng("storeId", 0), req.str("content", ""))) {
                out.add(json(m));
            }
            return out;
        });
    }

    private Object send(Req req, String text) {
        ServerData.Store s = store(req);
        if (s == null) {
            return noStore();
        }
        FinanceData.Sms m = new FinanceData.Sms();
        for (String id : ids(req)) {
            ServerData.Customer c = data.customers.get(Long.parseLong(id.trim()));
            if (c == null || c.storeId != s.storeId) {
                return Json.error(600, "客户不存在");
            }
            m.customerIds.add(c.customerId);
            m.names.add(c.name);
        }
        if (m.customerIds.isEmpty()) {
            return Json.error(600, "收件人列表不能为空");
        }
        String full = "【" + req.str("note", "") + "】" + text;
        int segments = (full.length() + CHARS_PER_SMS - 1) / CHARS_PER_SMS;
        m.quantity = segments * m.customerIds.size();
        long left = quota(s.storeId);
        if (left < m.quantity) {
            return Json.error(34, "剩余短信条数不足");
        }
        data.finance.smsQuota.put(s.storeId, left - m.quantity);
        m.smsId = data.nextId();
        m.storeId = s.storeId;
        ServerData.User u = caller(req);
        m.userId = u == null ? 0 : u.userId;
        m.smsType = req.integer("smsType", 0);
        m.note = req.str("note", "");
        m.content = text;
        m.createDate = System.currentTimeMillis();
        data.finance.smsSent.add(m);
        return Json.obj("quantity", m.quantity, "smsId", m.smsId);
    }

    /** "userIds" as the form post carries a list: repeated, or "[a, b]". */
    private static List<String> ids(Req req) {
        List<String> out = new ArrayList<>();
        for (long id : req.longs("userIds")) {
            out.add(String.valueOf(id));
        }
        return out;
    }

    private long quota(long storeId) {
        Long q = data.finance.smsQuota.get(storeId);
        return q == null ? 0 : q;
    }

    private List<FinanceData.Sms> sentBy(long storeId, String keyword) {
        List<FinanceData.Sms> out = new ArrayList<>();
        for (int i = data.finance.smsSent.size() - 1; i >= 0; i--) {
            FinanceData.Sms m = data.finance.smsSent.get(i);
            if (m.storeId == storeId && (keyword == null || m.content.contains(keyword) || m.note.contains(keyword))) {
                out.add(m);
            }
        }
        return out;
    }

    private static JsonObject json(FinanceData.Sms m) {
        return Json.obj("smsId", m.smsId, "content", m.content, "note", m.note, "names", m.names,
                "number", m.customerIds.size(), "userId", String.valueOf(m.userId), "createDate", m.createDate);
    }
}
