// Stand-in for the app's server (stubs/server): REST user/queryFriendState (ApiClient2, token header).
package com.example.stubserver;

/**
 * Whether the calling user has added the store service's WeCom account as a friend
 * (PromptManager.checkContactWxStatus reads {"code": 200, "data": true/false}). The server knows
 * the user by the REST token (user/get-new-token); the friends are kept in ServerData.wecomFriends
 * (the real server learns them from WeCom, which nothing here reaches: a test adds them).
 */
public final class WecomFriendService extends ServiceFamily {

    public WecomFriendService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.rest("user/queryFriendState", req -> {
            ServerData.User u = restUser(req);
            if (u == null) {
                return restLoginExpired();
            }
            return Json.ok(data.wecomFriends.contains(u.userId));
        });
    }
}
