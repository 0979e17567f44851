// Stand-in for the app's server (stubs/server): service "notification" (the message centre).
package com.example.stubserver;

/** A user's notifications: whether any is unread, marking them read. */
public final class NotificationService extends ServiceFamily {

    public NotificationService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // UnreadMessageService: getString("hasUserUnread") equals "true"
        routes.jsonws("notification", "has-user-unread-with-system", req -> {
            ServerData.User u = caller(req);
            long storeId = req.lng("storeId", 0);
            boolean unread = false;
            if (u != null) {
                for (ServerData.Notification n : data.notifications) {
                    if (n.userId == u.userId && !n.read && (storeId == 0 || n.storeId == 0 || n.storeId == storeId)) {
                        unread = true;
                        break;
                    }
                }
            }
            return Json.obj("hasUserUnread", unread);
        });
        // MainPresenter.onMarkMsgRead: getString("result") contains "SUCCESS"
        routes.jsonws("notification", "mark-read", req -> {
            ServerData.User u = caller(req);
            int marked = 0;
            for (long id : req.longs("notificationIds")) {
                for (ServerData.Notification n : data.notifications) {
                    if (n.notificationId == id && (u == null || n.userId == u.userId)) {
                        n.read = true;
                        marked++;
                    }
                }
            }
            return Json.obj("result", "SUCCESS", "count", marked);
        });
    }
}
