// Stand-in for the app's server (stubs/server): service "attend", the sign-in page, signing in and
// the rankings (t/other/attend/DailyAttendanceActivity, k/other/attend/AttendRankingsActivity).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Daily sign-in: once a day per user and store group; each sign-in earns a bonus that goes into the
 * store's wallet (the coin purse). The days are kept with AttendService's (user-attend-check).
 */
public final class AttendBonusService extends ServiceFamily {

    /** The server's bonus for one sign-in, in yuan. */
    static final double BONUS = 0.1;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public AttendBonusService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // DailyAttendanceActivity → DailyAttendBean
        routes.jsonws("attend", "init-attend-page", req -> {
            long userId = req.lng("userId", 0);
            long groupId = req.lng("groupId", 0);
            TreeSet<String> days = days(userId, groupId);
            long now = System.currentTimeMillis();
            String today = ServerData.day(now);
            JsonArray week = new JsonArray();
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            for (int i = 0; i < 7; i++) {
                String d = ServerData.day(c.getTimeInMillis());
                week.add(Json.obj("date", d.substring(5), "bouns", String.format("%.2f", BONUS),
                        "attend", days.contains(d), "week", WEEK[i]));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            JsonArray rank = new JsonArray();
            int size = req.integer("attendRankSize", 20);
            for (FinanceData.Attend a : todayInGroup(groupId)) {
                if (rank.size() < size) {
                    rank.add(Json.obj("name", nameOf(a.userId), "attendTime", ServerData.time(a.time).substring(11),
                            "bouns", String.format("%.2f", a.bonus), "picUrl", picOf(a.userId)));
                }
            }
            return Json.obj("errorCode", 200, "errorMsg", "",
                    "attendFlag", days.contains(today) ? 1 : 0,
                    "continuousAttend", AttendService.streak(days, days.contains(today) ? now : now - AttendService.DAY),
                    "totalAttend", days.size(),
                    "totalAttendBouns", bonusOf(userId, groupId, null),
                    "dayAmount", todayInGroup(groupId).size(),
                    "weekAttend", week, "attendRank", rank,
                    "activity_image", "", "activity_type", 0, "app_content", "", "web_url", "", "attendUrl", "",
                    "attendStreamId", 0);
        });
        // DailyAttendanceActivity.requestAttend → AttendFunctionBean (500 with errorMsg: refused)
        routes.jsonws("attend", "attend-function", req -> {
            long userId = req.lng("userId", 0);
            long groupId = req.lng("groupId", 0);
            ServerData.Store store = data.storeByGroup(groupId);
            if (data.user(userId) == null || store == null) {
                return Json.obj("errorCode", 500, "errorMsg", "账号或店铺不存在", "tipContent", "");
            }
            TreeSet<String> days = days(userId, groupId);
            long now = System.currentTimeMillis();
            if (days.contains(ServerData.day(now))) {
                return Json.obj("errorCode", 500, "errorMsg", "今日已签到", "tipContent", "");
            }
            days.add(ServerData.day(now));
            FinanceData.Attend a = new FinanceData.Attend();
            a.userId = userId;
            a.groupId = groupId;
            a.time = now;
            a.bonus = BONUS;
            data.finance.attends.add(a);
            data.walletBalances.put(store.storeId, data.balance(store.storeId) + BONUS);
            FinanceData.WalletLine line = new FinanceData.WalletLine();
            line.groupId = groupId;
            line.date = now;
            line.amount = BONUS;
            line.title = "签到奖励";
            line.consumeType = 1;
            data.finance.walletLines.add(line);
            return Json.obj("errorCode", 200, "errorMsg", "", "tipContent", "",
                    "continuousAttend", AttendService.streak(days, now),
                    "attendBouns", String.format("%.2f", BONUS));
        });
        // AttendRankingsActivity → SpeedRankInfoBean: today's sign-ins of the group, earliest first
        routes.jsonws("attend", "attend-time-rank", req -> {
            long userId = req.lng("userId", 0);
            List<FinanceData.Attend> today = todayInGroup(req.lng("groupId", 0));
            JsonArray list = new JsonArray();
            JsonObject self = Json.obj("rank", "0", "name", nameOf(userId), "picUrl", picOf(userId), "attendTime", "");
            for (int i = 0; i < today.size(); i++) {
                FinanceData.Attend a = today.get(i);
                String time = ServerData.time(a.time).substring(11);
                list.add(Json.obj("rank", String.valueOf(i + 1), "name", nameOf(a.userId), "picUrl", picOf(a.userId), "attendTime", time));
                if (a.userId == userId) {
                    self = Json.obj("rank", String.valueOf(i + 1), "name", nameOf(userId), "picUrl", picOf(userId), "attendTime", time);
                }
            }
            return Json.obj("errorCode", 200, "errorMsg", "", "speedRank", Json.obj("selfRank", self, "rankList", list));
        });
        routes.jsonws("attend", "attend-days-rank", req -> totalRank(req, null));
        routes.jsonws("attend", "attend-month-rank", req -> totalRank(req, ServerData.day(System.currentTimeMillis()).substring(0, 7)));
    }

    /** The group's users by "order" (continuousAttend, totalAttend or totalAttendBouns), in a month or always; the page of pageSize rows from "start". */
    private Object totalRank(Req req, String month) {
        final long groupId = req.lng("groupId", 0);
        long userId = req.lng("userId", 0);
        final String order = req.str("order", "continuousAttend");
        Map<Long, JsonObject> rows = new LinkedHashMap<>();
        for (FinanceData.Attend a : data.finance.attends) {
            if (a.groupId == groupId && !rows.containsKey(a.userId)) {
                rows.put(a.userId, row(a.userId, groupId, month));
            }
        }
        List<JsonObject> sorted = new ArrayList<>(rows.values());
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Double.compare(y.get(order).getAsDouble(), x.get(order).getAsDouble());
            }
        });
        JsonArray list = new JsonArray();
        JsonObject self = row(userId, groupId, month);
        self.addProperty("rank", "0");
        int start = Math.max(0, req.integer("start", 0));
        int size = req.integer("pageSize", 100);
        for (int i = 0; i < sorted.size(); i++) {
            JsonObject r = sorted.get(i);
            r.addProperty("rank", String.valueOf(i + 1));
            if (r.get("userId").getAsLong() == userId) {
                self.addProperty("rank", String.valueOf(i + 1));
            }
            if (i >= start && i < start + size) {
                list.add(r);
            }
        }
        return Json.obj("errorCode", 200, "errorMsg", "", "totalRank", Json.obj("selfRank", self, "rankList", list));
    }

    private JsonObject row(long userId, long groupId, String month) {
        TreeSet<String> days = new TreeSet<>();
        for (String d : days(userId, groupId)) {
            if (month == null || d.startsWith(month)) {
                days.add(d);
            }
        }
        long now = System.currentTimeMillis();
        return Json.obj("userId", userId, "name", nameOf(userId), "picUrl", picOf(userId),
                "continuousAttend", AttendService.streak(days, days.contains(ServerData.day(now)) ? now : now - AttendService.DAY),
                "totalAttend", days.size(), "totalAttendBouns", String.format("%.2f", bonusOf(userId, groupId, month)));
    }

    private List<FinanceData.Attend> todayInGroup(long groupId) {
        String today = ServerData.day(System.currentTimeMillis());
        List<FinanceData.Attend> out = new ArrayList<>();
        for (FinanceData.Attend a : data.finance.attends) {
            if (a.groupId == groupId && ServerData.day(a.time).equals(today)) {
                out.add(a);
            }
        }
        return out;
    }

    private double bonusOf(long userId, long groupId, String month) {
        double sum = 0;
        for (FinanceData.Attend a : data.finance.attends) {
            if (a.userId == userId && a.groupId == groupId && (month == null || ServerData.day(a.time).startsWith(month))) {
                sum += a.bonus;
            }
        }
        return sum;
    }

    /** The same days AttendService keeps (by "userId/groupId"). */
    private TreeSet<String> days(long userId, long groupId) {
        String key = userId + "/" + groupId;
        TreeSet<String> days = data.attendDays.get(key);
        if (days == null) {
            days = new TreeSet<>();
            data.attendDays.put(key, days);
        }
        return days;
    }

    private String nameOf(long userId) {
        ServerData.User u = data.user(userId);
        return ServerData.nameOf(u);
    }

    private String picOf(long userId) {
        ServerData.User u = data.user(userId);
        return u == null ? "" : u.portraitURL;
    }
}
