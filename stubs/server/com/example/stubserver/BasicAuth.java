// Stand-in for the app's server (stubs/server): the Basic credentials of every JSON web service call.
package com.example.stubserver;

/**
 * Like the real server, every call under /api/jsonws is checked against its Basic credentials
 * (ApiClient.buildAuthHeader: nickname = the phone, password): a known user's wrong password is
 * answered as the login answers it, {"errorCode": 2} (ApiException: "密码错误", then the app logs
 * out to its login screen). A call with no password (the app blanks it after an SMS login), from
 * a user the server doesn't know, or to a call open to guests (the company look-up, the version
 * check, SMS codes, the logins, registration and the password reset, which the app makes before
 * it holds a good password) passes on to its handler.
 */
final class BasicAuth {

    private BasicAuth() {
    }

    private static final java.util.Set<String> GUEST = new java.util.HashSet<>(java.util.Arrays.asList(
            "company", "appversionmanage", "verifysmscode", "user/is-login-multistore", "user/is-sms-login",
            "user/add-user-with-app", "user/re-set-user-passwd"));

    /** The handler of service/method behind the check (null stays null: an unserved call). */
    static Handler guard(ServerData data, String service, String method, Handler h) {
        if (h == null || GUEST.contains(service) || GUEST.contains(service + "/" + method)) {
            return h;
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
