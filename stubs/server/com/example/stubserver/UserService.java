// Stand-in for the app's server (stubs/server): service "user" (account, login, stores, push id).
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Login by password (the Basic credentials) and by SMS code, registration, setting and resetting
 * the password, tokens, stores (create, list by status) and the push id.
 */
public final class UserService extends ServiceFamily {

    public UserService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // DataPresenter.requestLogin, ShanyanLoginHelper, MultiStoreLoginChecker → UserLoginBean
        routes.jsonws("user", "is-login-multistore", this::login);
        // CreateUserPresenter.onSmsCodeLogin → {"type": "login"|"register", "data": ...}
        routes.jsonws("user", "is-sms-login", this::smsLogin);
        // CreateUserPresenter.onRequestCreate → CreateNewUserBean
        routes.jsonws("user", "add-user-with-app", this::addUser);
        // SetPsdPresenter.onSetPsdWhenCreate (after registration by SMS code)
        routes.jsonws("user", "set-password-code", this::setPasswordFirstTime);
        // SetPsdPresenter.onSetPsdAfterLogin
        routes.jsonws("user", "set-password-by-verify-code", this::setPasswordByCode);
        // ResetPasswordPresenter.onResetPassword
        routes.jsonws("user", "re-set-user-passwd", this::resetPassword);
        // TokenHelper.refreshToken and others: {"token": ...}
        routes.jsonws("user", "get-new-token", this::newToken);
        // MainPresenter / MyStorePresenter / MyStoreActivity / MyStorePlaceActivity → CreateNewStoreBean
        routes.jsonws("user", "create-store", this::createStore);
        // MyStorePresenter.onRequestShops: {"code": 200, "data": [StoresBean]}
        routes.jsonws("user", "get-user-stores-by-status", this::storesByStatus);
        // LoginService.updateJpushId
        routes.jsonws("user", "update-jpush-id", this::updatePushId);
    }

    private Object login(Req req) {
        ServerData.User u = data.userByPhone(req.nickname);
        if (u == null) {
            return Json.error(1, "账号不存在");
        }
        if (!ServerData.passwordMatches(u, req.password)) {
            return Json.error(2, "密码错误");
        }
        return data.loginJson(u);
    }

    private Object smsLogin(Req req) {
        String phone = req.str("screenName").trim();
        int check = data.checkCode(phone, req.str("verifyCode"));
        if (check != 0) {
            return Json.error(check, check == 5 ? "验证码错误" : "验证码不存在");
        }
        consumeCode(phone);
        ServerData.User u = data.userByPhone(phone);
        if (u != null) {
            return Json.obj("type", "login", "data", data.loginJson(u));
        }
        u = data.addUser(phone, "", req.lng("companyId", data.anyCompanyId()));
        ServerData.Store s = data.addStore(u, "");
        return Json.obj("type", "register", "data", newUserJson(u, s));
    }

    private Object addUser(Req req) {
        String phone = req.str("screenName").trim();
        if (data.userByPhone(phone) != null) {
            return Json.error(22, "该号码已注册，请直接登录");
        }
        int check = data.checkCode(phone, req.str("verifyCode"));
        if (check != 0) {
            return Json.error(check, check == 5 ? "验证码错误" : "验证码不存在");
        }
        consumeCode(phone);
        ServerData.User u = data.addUser(phone, req.str("password"), req.lng("companyId", data.anyCompanyId()));
        u.referralCode = req.str("referralCode");
        ServerData.Store s = data.addStore(u, "");
        return newUserJson(u, s);
    }

    /** CreateNewUserBean: userId, screenName, firstName, portraitURL, companyId, storeId, groupId. */
    private JsonObject newUserJson(ServerData.User u, ServerData.Store s) {
        return Json.obj(
                "userId", String.valueOf(u.userId),
                "screenName", u.phone,
                "firstName", u.firstName,
                "portraitURL", u.portraitURL,
                "companyId", String.valueOf(u.companyId),
                "storeId", String.valueOf(s.storeId),
                "groupId", s.groupId);
    }

    private Object setPasswordFirstTime(Req req) {
        ServerData.User u = data.user(req.lng("userId", 0));
        if (u == null) {
            return noUser();
        }
        // Only the user who has no password yet (made by SMS login), or who proves the old one.
        if (!u.password.isEmpty() && !ServerData.passwordMatches(u, req.password)) {
            return Json.error(8, "密码错误");
        }
        String password = req.str("password");
        if (password.length() < 6) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        u.password = password;
        String referral = req.str("referralCode");
        if (!referral.isEmpty() && !"0".equals(referral)) {
            u.referralCode = referral;
        }
        return Json.obj("userId", String.valueOf(u.userId), "result", "SUCCESS");
    }

    private Object setPasswordByCode(Req req) {
        ServerData.User u = data.user(req.lng("userId", 0));
        if (u == null) {
            return noUser();
        }
        int check = data.checkCode(u.phone, req.str("verifyCode"));
        if (check != 0) {
            return Json.error(42, "验证码验证错误");
        }
        consumeCode(u.phone);
        u.password = req.str("password");
        return done();
    }

    private Object resetPassword(Req req) {
        String phone = req.str("screenName").trim();
        ServerData.User u = data.userByPhone(phone);
        if (u == null) {
            return Json.error(23, "用户不存在");
        }
        int check = data.checkCode(phone, req.str("verifyCode"));
        if (check != 0) {
            return Json.error(check, check == 5 ? "验证码错误" : "验证码不存在");
        }
        String password = req.str("newPassword");
        if (password.isEmpty()) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        consumeCode(phone);
        u.password = password;
        return done();
    }

    private Object newToken(Req req) {
        ServerData.User u = caller(req);
        if (u == null) {
            return Json.obj("token", "", "errorCode", 0);
        }
        return Json.obj("token", data.issueToken(u), "userId", String.valueOf(u.userId));
    }

    private Object createStore(Req req) {
        ServerData.User u = data.user(req.lng("userId", 0));
        if (u == null) {
            u = caller(req);
        }
        if (u == null) {
            return noUser();
        }
        String name = req.str("storeName").trim();
        for (ServerData.Member m : data.membersOfUser(u.userId)) {
            ServerData.Store other = data.store(m.storeId);
            if (m.isOwner() && other != null && !name.isEmpty() && name.equals(other.name)) {
                return Json.error(41, "店铺名称已存在");
            }
        }
        ServerData.Store s = data.addStore(u, name);
        if (req.has("contactInfo")) {
            s.contactInfo = req.str("contactInfo");
        }
        JsonElement addresses = req.json("addresses");
        if (addresses.isJsonArray() && addresses.getAsJsonArray().size() > 0
                && addresses.getAsJsonArray().get(0).isJsonObject()) {
            OrganizationService.setAddress(data, s, addresses.getAsJsonArray().get(0).getAsJsonObject());
        }
        return Json.obj("storeId", String.valueOf(s.storeId), "groupId", String.valueOf(s.groupId), "name", s.name);
    }

    private Object storesByStatus(Req req) {
        ServerData.User u = caller(req);
        if (u == null) {
            return noUser();
        }
        JsonArray stores = data.storesJson(u, req.integer("status", 2));
        return Json.ok(stores);
    }

    private Object updatePushId(Req req) {
        ServerData.User u = data.user(req.lng("userId", 0));
        if (u == null) {
            return noUser();
        }
        u.jpushId = req.str("jpushId");
        u.jpushType = req.integer("type", 0);
        return done();
    }

    /** A code once used logs in, registers or resets only once. */
    private void consumeCode(String phone) {
        ServerData.SmsCode c = data.lastCode(phone);
        if (c != null) {
            c.used = true;
        }
    }
}
