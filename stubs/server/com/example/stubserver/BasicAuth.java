// Stand-in for the app's server (stubs/server): the Basic credentials of every JSON web service call.
package com.example.stubserver;

/**
 * Like the real server, every call under /api/jsonws is checked against its Basic credentials
 * (ApiClient.buildAuthHeader: nickname = the phone, password): a known user's wrong password is
 * answered as the login answers it, {"errorCode": 2} (ApiException: "密码错误", then the app logs
 * out to its login screen). A call with no password (the app blanks it after an SMS login) or
 * from a user the server doesn't know passes on to its handler.
 */
final class BasicAuth {

    private BasicAuth() {
    }

    /** The handler behind the check (null stays null: an unserved call). */
    static Handler guard(ServerData data, Handler h) {
        if (h == null) {
            return null;
        }
        return req -> {
            ServerData.User u = data.userByPhone(req.nickname);
            if (u != null && !req.password.isEmpty() && !u.password.isEmpty()
                    && !ServerData.passwordMatches(u, req.password)) {
                return Json.error(2, "密码错误");
            }
            return h.handle(req);
        };
    }
}
