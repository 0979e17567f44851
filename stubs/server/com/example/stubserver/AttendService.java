// Stand-in for the app's server (stubs/server): service "attend" (daily sign-in).
package com.example.stubserver;

import java.util.TreeSet;

/** Daily sign-in days of each user in each store group. */
public final class AttendService extends ServiceFamily {

    static final long DAY = 24L * 3600 * 1000;

    public AttendService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // PromptManager.checkUserAttend → AttendInfoTwoBean: errorCode 200, data.continuousAttend/todayAttend/yesterdayAttend
        routes.jsonws("attend", "user-attend-check", req -> {
            TreeSet<String> days = days(req);
            long now = System.currentTimeMillis();
            String today = ServerData.day(now);
            String yesterday = ServerData.day(now - DAY);
            return Json.obj("errorCode", 200, "message", "", "data", Json.obj(
                    "continuousAttend", streak(days, days.contains(today) ? now : now - DAY),
                    "todayAttend", days.contains(today),
                    "yesterdayAttend", days.contains(yesterday)));
        });
    }

    /** The sign-in days of the calling user in the group the call names. */
    TreeSet<String> days(Req req) {
        String key = req.lng("userId", 0) + "/" + req.lng("groupId", 0);
        TreeSet<String> days = data.attendDays.get(key);
        if (days == null) {
            days = new TreeSet<>();
            data.attendDays.put(key, days);
        }
        return days;
    }

    /** Consecutive signed days ending on the given day; when that chain is broken, the last chain's length. */
    static int streak(TreeSet<String> days, long endMillis) {
        int n = 0;
        long t = endMillis;
        while (days.contains(ServerData.day(t))) {
            n++;
            t -= DAY;
        }
        if (n == 0 && !days.isEmpty()) {
            // the last run before the break
            String last = days.last();
            t = endMillis;
            while (!ServerData.day(t).equals(last) && t > endMillis - 3650 * DAY) {
                t -= DAY;
            }
            while (days.contains(ServerData.day(t))) {
                n++;
                t -= DAY;
            }
        }
        return n;
    }
}
