// Stand-in for the app's server (stubs/server): service "activity" (home banners, activity popup, sign-in activity).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * StartupDataLoader's calls (ApiClient.requestNoBody, query appName and type): the banners, the
 * popup and the sign-in activity that the operator published (ServerData.activities) and that run
 * now.
 */
public final class ActivityService extends ServiceFamily {

    public ActivityService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // → List<BannerBean>: imageUrl, webUrl, appContent, shareTitle, shareUrl
        routes.jsonws("activity", "banner", req -> {
            JsonArray a = new JsonArray();
            for (ActivityData.Item b : data.activities.banners) {
                if (runs(b, req)) {
                    a.add(Json.obj("imageUrl", b.imageUrl, "webUrl", b.webUrl, "appContent", b.appContent,
                            "shareTitle", b.shareTitle, "shareUrl", b.shareUrl));
                }
            }
            return a;
        });
        // → ActivityBean (empty when none runs), its times in seconds (PromptManager.isPromotionActive)
        routes.jsonws("activity", "popup", req -> {
            ActivityData.Item p = current(data.activities.popups, req);
            return p == null ? new JsonObject() : Json.obj("imageUrl", p.imageUrl, "webUrl", p.webUrl,
                    "appContent", p.appContent, "shareTitle", p.shareTitle, "shareUrl", p.shareUrl,
                    "startTime", p.startTime / 1000, "endTime", p.endTime / 1000);
        });
        // → AttendInfoBean (empty when none runs: the app then shows no sign-in entry)
        routes.jsonws("activity", "attend", req -> {
            ActivityData.Item s = current(data.activities.attends, req);
            return s == null ? new JsonObject() : Json.obj("startTime", s.startTime, "endTime", s.endTime,
                    "iconImageUrl", s.iconImageUrl, "imageUrl", s.imageUrl, "webUrl", s.webUrl,
                    "shareUrl", s.shareUrl, "shareTitle", s.shareTitle, "shareContent", s.shareContent);
        });
    }

    private static boolean runs(ActivityData.Item item, Req req) {
        long now = System.currentTimeMillis();
        return (item.appName.isEmpty() || item.appName.equals(req.str("appName")))
                && now >= item.startTime && now <= item.endTime;
    }

    /** The latest published item that runs now. */
    private static ActivityData.Item current(List<ActivityData.Item> items, Req req) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (runs(items.get(i), req)) {
                return items.get(i);
            }
        }
        return null;
    }
}
