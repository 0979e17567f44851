// Stand-in for the app's server (stubs/server): service "notification", the message centre's list
// and deletions (t/other/news/MessageList).
package com.example.stubserver;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A user's notifications in a store, newest first; the type is the app's orderType. */
public final class NotificationListService extends ServiceFamily {

    public NotificationListService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // MessageList.loadMessages → List<NewMsgListBean>
        routes.jsonws("notification", "get-user-notification-and-system-notification", req -> {
            List<ServerData.Notification> mine = mine(req);
            int start = req.integer("start", 0);
            int size = req.integer("pageSize", 20);
            JsonArray out = new JsonArray();
            for (int i = mine.size() - 1 - start; i >= 0 && out.size() < size; i--) {
                ServerData.Notification n = mine.get(i);
                out.add(Json.obj("notificationId", n.notificationId, "notificationName", n.title,
                        "message", n.content, "isRead", n.read ? 1 : 0, "notifyDate", n.createDate,
                        "orderType", n.type, "orderId", 0, "orderDate", n.createDate, "orgId", 0, "orgType", 0,
                        "amount", "", "app_content", "", "web_url", ""));
            }
            return out;
        });
        // MessageList.onDeleteClick: getString("result") contains "SUCCESS"
        routes.jsonws("notification", "delete-notification", req -> {
            ServerData.User u = caller(req);
            long id = req.lng("notificationId", 0);
            for (Iterator<ServerData.Notification> it = data.notifications.iterator(); it.hasNext(); ) {
                ServerData.Notification n = it.next();
                if (n.notificationId == id && (u == null || n.userId == u.userId)) {
                    it.remove();
                    return done();
                }
            }
            return Json.error(600, "消息不存在");
        });
        // MessageList.clearAll
        routes.jsonws("notification", "delete-user-all", req -> {
            data.notifications.removeAll(mine(req));
            return done();
        });
    }

    /** The caller's notifications of the store group the call names (and those of no store), oldest first. */
    private List<ServerData.Notification> mine(Req req) {
        ServerData.User u = caller(req);
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        List<ServerData.Notification> out = new ArrayList<>();
        for (ServerData.Notification n : data.notifications) {
            if (u != null && n.userId == u.userId && (n.storeId == 0 || s == null || n.storeId == s.storeId)) {
                out.add(n);
            }
        }
        return out;
    }
}
