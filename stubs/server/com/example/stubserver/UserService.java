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
        // ModifyPasswordActivity (through SessionStore): password1 == password2
        routes.jsonws("user", "update-password", this::updatePassword);
        // ModifyPhoneNumerActivity: the new number with the code sent to it
        routes.jsonws("user", "update-screen-name", this::updatePhone);
        // MyInfoActivity (through SessionStore): the new portrait's address
        routes.jsonws("user", "update-portrait", this::updatePortrait);
        // UserNamePresenter.updateUserName: obj.getString("firstName")
        routes.jsonws("user", "update-tian-user-name-with-app", this::updateName);
        // MyStorePlaceActivity.updateStore: json.getString("addressId")
        routes.jsonws("user", "update-store", this::updateStore);
        // InsiderPresenter.onRequestInsiders: a list of StoreMemberBean
        routes.jsonws("user", "get-store-assistents-with-app", this::staffList);
        // InsiderPresenter.getAllStoreUsers ("选择开单人"): {"code": "200", "data": [StoreMemberBean]}
        routes.jsonws("user", "get-all-store-users", this::staffPicked);
        routes.jsonws("user", "get-presell-all-store-users", this::staffPicked);
        // InviteInsiderPresenter.addInviteInsider (the invitee's SMS code; VIP stores only)
        routes.jsonws("user", "add-assistant-with-app-v360", this::inviteStaff);
        // StoreMemberEditPresenterImpl.upDateMemberEditedInfo
        routes.jsonws("user", "update-store-user-v360", this::updateStaff);
        // AssistantInfoPresenter.deleteAssistant
        routes.jsonws("user", "delete-store-user-v360", this::deleteStaff);
        // GoodsoutListActivity, PresellListActivity...: optInt("viewOwn") of the caller in the store group
        routes.jsonws("user", "get-user-view-owner", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                s = store(req);
            }
            if (s == null) {
                return noStore();
            }
            ServerData.Member m = data.member(req.lng("userId", 0), s.storeId);
            if (m == null) {
                return Json.error(30, "您已不是该店铺店员，请切换店铺登录");
            }
            return Json.obj("viewOwn", m.viewOwn, "userId", String.valueOf(m.userId), "storeId", String.valueOf(s.storeId));
        });
        // the portraits and shop images kept
        routes.prefix("/image/", req -> {
            String id = req.service.substring("/image/".length());
            byte[] bytes = data.images.get(Long.parseLong(id.replaceAll("\\D", "").isEmpty() ? "0" : id.replaceAll("\\D", "")));
            return bytes == null ? Json.error(4, "no such image") : bytes;
        });
    }

    private Object updatePassword(Req req) {
        ServerData.User u = data.user(req.lng("userId", 0));
        if (u == null) {
            return noUser();
        }
        String p1 = req.str("password1");
        String p2 = req.str("password2");
        if (p1.length() < 6 || !p1.equals(p2)) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        u.password = p1;
        return userJson(u);
    }

    private Object updatePhone(Req req) {
        ServerData.User u = data.user(req.lng("userId", 0));
        if (u == null) {
            return noUser();
        }
        String phone = req.str("screenName").trim();
        ServerData.User other = data.userByPhone(phone);
        if (other != null && other != u) {
            return Json.error(28, "用户已存在，请使用其他手机号");
        }
        int check = data.checkCode(phone, req.str("verifyCode"));
        if (check != 0) {
            return Json.error(check, check == 5 ? "验证码错误" : "验证码不存在");
        }
        consumeCode(phone);
        for (ServerData.Member m : data.membersOfUser(u.userId)) {
            ServerData.Store s = data.store(m.storeId);
            if (s != null && m.isOwner() && u.phone.equals(s.ownNumber)) {
                s.ownNumber = phone;
            }
        }
        if (u.firstName.equals(u.phone)) {
            u.firstName = phone;
        }
        u.phone = phone;
        return userJson(u);
    }

    private Object updatePortrait(Req req) {
        ServerData.User u = data.user(req.lng("userId", 0));
        if (u == null) {
            return noUser();
        }
        if (!req.has("bytes")) {
            return Json.error(4, "no image");
        }
        long id = data.addImage(req.str("bytes"));
        u.portraitURL = "/image/" + id;
        return Json.el(u.portraitURL);
    }

    private Object updateName(Req req) {
        ServerData.User u = data.user(req.lng("userId", 0));
        if (u == null) {
            return noUser();
        }
        String name = req.str("name").trim();
        if (name.isEmpty()) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        u.firstName = name;
        for (ServerData.Member m : data.membersOfUser(u.userId)) {
            if (m.isOwner()) {
                m.name = name;
            }
        }
        return userJson(u);
    }

    /** The user as Liferay's user calls answer. */
    private JsonObject userJson(ServerData.User u) {
        return Json.obj("userId", String.valueOf(u.userId), "screenName", u.phone, "firstName", u.firstName,
                "portraitURL", u.portraitURL, "companyId", String.valueOf(u.companyId));
    }

    private Object updateStore(Req req) {
        ServerData.Store s = store(req);
        if (s == null) {
            return noStore();
        }
        Object denied = ownerOnly(req, s);
        if (denied != null) {
            return denied;
        }
        if (req.has("storeName")) {
            s.name = req.str("storeName").trim();
        }
        if (req.has("contactInfo")) {
            s.contactInfo = req.str("contactInfo").trim();
        }
        JsonElement addresses = req.json("addresses");
        if (addresses.isJsonArray() && addresses.getAsJsonArray().size() > 0
                && addresses.getAsJsonArray().get(0).isJsonObject()) {
            OrganizationService.setAddress(data, s, addresses.getAsJsonArray().get(0).getAsJsonObject());
        }
        return Json.obj("storeId", String.valueOf(s.storeId), "addressId", String.valueOf(s.addressId), "name", s.name);
    }

    /** null when the caller owns the store, else the refusal. */
    private Object ownerOnly(Req req, ServerData.Store s) {
        ServerData.User u = caller(req);
        ServerData.Member m = u == null ? null : data.member(u.userId, s.storeId);
        if (m == null) {
            return Json.error(30, "您已不是该店铺店员，请切换店铺登录");
        }
        if (!m.isOwner()) {
            return Json.error(31, "您无此权限，请联系店主");
        }
        return null;
    }

    private Object staffList(Req req) {
        ServerData.Store s = store(req);
        if (s == null) {
            s = data.storeByGroup(req.lng("groupId", 0));
        }
        if (s == null) {
            return noStore();
        }
        JsonArray a = new JsonArray();
        for (ServerData.Member m : data.membersOfStore(s.storeId)) {
            ServerData.User u = data.user(m.userId);
            if (u != null) {
                a.add(memberJson(m, u));
            }
        }
        return a;
    }

    private Object staffPicked(Req req) {
        Object list = staffList(req);
        return list instanceof JsonArray ? Json.ok(list) : list;
    }

    /** StoreMemberBean. */
    private JsonObject memberJson(ServerData.Member m, ServerData.User u) {
        String name = m.name.isEmpty() ? u.firstName : m.name;
        String first = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
        if (!first.matches("[A-Z]")) {
            first = "#";
        }
        return Json.obj(
                "userId", String.valueOf(u.userId),
                "screenName", u.phone,
                "name", name,
                "storeUserName", name,
                "firstLatter", first,
                "type", m.isOwner() ? "Owner" : "Assistant",
                "viewOwn", String.valueOf(m.viewOwn),
                "status", m.status,
                "joinDate", String.valueOf(m.joinDate),
                "note", m.note,
                "isAdjustRepertory", m.isAdjustRepertory,
                "changeOrderTimeEnable", m.changeOrderTimeEnable);
    }

    private Object inviteStaff(Req req) {
        ServerData.Store s = store(req);
        if (s == null) {
            return noStore();
        }
        Object denied = ownerOnly(req, s);
        if (denied != null) {
            return denied;
        }
        if (data.vipStatus(s) != 2) {
            return Json.error(31, "店铺未开通VIP，不能邀请店员");
        }
        String phone = req.str("screenName").trim();
        int check = data.checkCode(phone, req.str("verifyCode"));
        if (check != 0) {
            return Json.error(check, check == 5 ? "验证码错误" : "验证码不存在");
        }
        ServerData.User u = data.userByPhone(phone);
        if (u != null && data.member(u.userId, s.storeId) != null) {
            return Json.error(29, "该用户已经是店铺成员");
        }
        consumeCode(phone);
        if (u == null) {
            u = data.addUser(phone, "", req.lng("companyId", data.anyCompanyId()));
        }
        ServerData.Member m = new ServerData.Member();
        m.userId = u.userId;
        m.storeId = s.storeId;
        m.roles.add("Organization User");
        m.joinDate = System.currentTimeMillis();
        applyMember(m, req, "viewOwn");
        data.members.add(m);
        return memberJson(m, u);
    }

    private Object updateStaff(Req req) {
        ServerData.Store s = store(req);
        if (s == null) {
            return noStore();
        }
        Object denied = ownerOnly(req, s);
        if (denied != null) {
            return denied;
        }
        ServerData.User u = data.user(req.lng("userId", 0));
        ServerData.Member m = u == null ? null : data.member(u.userId, s.storeId);
        if (m == null) {
            return Json.error(23, "用户不存在");
        }
        applyMember(m, req, "viewoOwn");
        return memberJson(m, u);
    }

    private void applyMember(ServerData.Member m, Req req, String viewOwnKey) {
        if (req.has("name")) {
            m.name = req.str("name").trim();
        }
        if (req.params.containsKey("note")) {
            m.note = req.str("note");
        }
        if (req.params.containsKey("comments")) {
            m.note = req.str("comments");
        }
        m.status = req.str("status", m.status);
        if (!m.isOwner()) {
            m.viewOwn = req.integer(viewOwnKey, req.integer("viewOwn", m.viewOwn == 100 ? 0 : m.viewOwn));
            JsonArray perms = req.jsonArray("permissions");
            if (perms.size() > 0 && perms.get(0).isJsonObject()) {
                JsonObject p = perms.get(0).getAsJsonObject();
                m.isAdjustRepertory = (int) Json.lng(p, "isAdjustRepertory", 0);
                m.changeOrderTimeEnable = (int) Json.lng(p, "changeOrderTimeEnable", 0);
            } else {
                m.isAdjustRepertory = 0;
                m.changeOrderTimeEnable = 0;
            }
        }
    }

    private Object deleteStaff(Req req) {
        ServerData.Store s = store(req);
        if (s == null) {
            return noStore();
        }
        Object denied = ownerOnly(req, s);
        if (denied != null) {
            return denied;
        }
        ServerData.Member m = data.member(req.lng("userId", 0), s.storeId);
        if (m == null) {
            return Json.error(23, "用户不存在");
        }
        if (m.isOwner()) {
            return Json.error(31, "您无此权限，请联系店主");
        }
        data.members.remove(m);
        return done();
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
        return Json.obj("code", 200, "token", data.issueToken(u), "userId", String.valueOf(u.userId));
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
