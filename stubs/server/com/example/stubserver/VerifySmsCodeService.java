// Stand-in for the app's server (stubs/server): service "verifysmscode".
package com.example.stubserver;

/**
 * SMS and voice codes. The server keeps every code it issues (a test reads it with
 * StubServer.lastSmsCode, as the user reads the SMS). Types the app sends: 0 register, 1 reset
 * password, 2 change phone, 3 clean data, 7 invite staff, 9 SMS login, 11 funds application,
 * 20 set password.
 */
public final class VerifySmsCodeService extends ServiceFamily {

    static final int TYPE_REGISTER = 0;
    static final int TYPE_RESET = 1;
    static final int MAX_PER_DAY = 10;

    public VerifySmsCodeService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // CreateUserPresenter.onRequestVerifyCode: generateResult == "true"; token kept as AppState.mobile
        routes.jsonws("verifysmscode", "add-verify-sms-code", this::issue);
        // CreateUserPresenter.onRequestVoiceVerifyCode: the same reply; the code is spoken instead
        routes.jsonws("verifysmscode", "call-voice-verify", this::issue);
        // CreateUserPresenter.onCheckVerifyCode: the reply must contain "true"
        routes.jsonws("verifysmscode", "is-verify-pass", req -> {
            String phone = req.str("number");
            return data.checkCode(phone, req.str("verifyCode")) == 0;
        });
    }

    private Object issue(Req req) {
        String phone = req.str("number").trim();
        if (!phone.matches("1\\d{10}")) {
            return Json.error(4, "手机号格式不正确");
        }
        int type = req.integer("type", 0);
        ServerData.User u = data.userByPhone(phone);
        if (type == TYPE_REGISTER && u != null) {
            return Json.error(22, "该号码已注册，请直接登录");
        }
        if (type == TYPE_RESET && u == null) {
            return Json.error(23, "用户不存在");
        }
        if (data.codesToday(phone) >= MAX_PER_DAY) {
            return Json.error(150, "同一号码每天最多获取10次验证码");
        }
        ServerData.SmsCode c = data.issueCode(phone, type);
        return Json.obj("generateResult", "true", "token", c.token);
    }
}
