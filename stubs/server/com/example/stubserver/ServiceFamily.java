// Stand-in for the app's server (stubs/server): base of the service families.
package com.example.stubserver;

/** One family of calls (one service name, or one REST controller), sharing the server's data. */
public abstract class ServiceFamily {
    protected final ServerData data;

    protected ServiceFamily(ServerData data) {
        this.data = data;
    }

    /** Adds this family's calls to the table. */
    public abstract void register(Routes routes);

    /**
     * The calling user: by the REST token, else by the Basic nickname (the phone number; the app
     * blanks the password after login, so later calls carry the nickname alone), else by the
     * "userId" parameter.
     */
    protected ServerData.User caller(Req req) {
        ServerData.User u = data.userByToken(req.token);
        if (u == null && !req.nickname.isEmpty()) {
            u = data.userByPhone(req.nickname);
        }
        if (u == null && req.has("userId")) {
            u = data.user(req.lng("userId", 0));
        }
        return u;
    }

    /**
     * The user of a REST call (ApiClient2 sends the token from user/get-new-token in a "token"
     * header), or null when the token is missing or unknown: answer {@link #restLoginExpired()}.
     */
    protected ServerData.User restUser(Req req) {
        return data.userByToken(req.token);
    }

    /** The REST reply to a missing or unknown token (RequestListenerWithCheck shows "msg"). */
    protected static Object restLoginExpired() {
        return Json.fail(401, "登录已失效，请重新登录");
    }

    /** The store a call names ("storeId"), or null. */
    protected ServerData.Store store(Req req) {
        return data.store(req.lng("storeId", 0));
    }

    /** The reply when the caller is not known: ApiException maps 23 to "用户不存在". */
    protected static Object noUser() {
        return Json.error(23, "用户不存在");
    }

    protected static Object noStore() {
        return Json.error(19, "账号没有店铺，请联系客服");
    }

    /** Liferay's reply to a void call. */
    protected static Object done() {
        return Json.obj("result", "SUCCESS");
    }
}
