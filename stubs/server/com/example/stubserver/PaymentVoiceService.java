// Stand-in for the app's server (stubs/server): REST "fundsaccount/...ReceiveStreamVoiceFlag", the
// voice reminder of received payments (t/api/FundsAccountApi: k/other/capital/PaymentActivity).
package com.example.stubserver;

/** Whether the user hears each received payment in this store; off until the user turns it on. */
public final class PaymentVoiceService extends ServiceFamily {

    public PaymentVoiceService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // PaymentActivity: optInt("data"), 1 on
        routes.rest("fundsaccount/getReceiveStreamVoiceFlag", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            Integer flag = data.finance.voiceFlags.get(key(req));
            return Json.ok(flag == null ? 0 : flag);
        });
        // PaymentActivity.updateReminderState: code 200, data the flag now kept
        routes.rest("fundsaccount/setReceiveStreamVoiceFlag", req -> {
            if (restUser(req) == null) {
                return restLoginExpired();
            }
            int flag = req.integer("flag", 0) == 1 ? 1 : 0;
            data.finance.voiceFlags.put(key(req), flag);
            return Json.ok(flag);
        });
    }

    private static String key(Req req) {
        return req.lng("organizationId", 0) + "/" + req.lng("userId", 0);
    }
}
