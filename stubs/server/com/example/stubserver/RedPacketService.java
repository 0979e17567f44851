// Stand-in for the app's server (stubs/server): the red-packet look-up service
// ({base}/hongbao/dian/...), as far as the sale's red packet needs it.
package com.example.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Suppliers' red-packet campaigns on goods by trace code: getRedPacket_multi finds a campaign with
 * packets left for one of the sold goods' trace codes not yet rewarded; openRedPacket opens it
 * (one packet a code, the campaign's amount, counted to the store). Replies carry {"status": 200}
 * as RedPacketBean and RedPacketOpenBean read them.
 */
public final class RedPacketService extends ServiceFamily {

    public RedPacketService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // RedPacketFetcher.fetchRedPackets → ScanGetPackgetDialog ("params")
        routes.path("/hongbao/dian/getRedPacket_multi", req -> {
            JsonElement codes = Json.parse(req.str("qrCodeList", "[]"));
            if (codes.isJsonArray()) {
                for (JsonElement code : codes.getAsJsonArray()) {
                    OrderData.RedPacketCampaign c = campaignFor(code.getAsString());
                    if (c != null) {
                        return Json.obj("status", 200, "message", "", "data", Json.obj(
                                "companyInfo", Json.obj("companyName", c.companyName, "logo", ""),
                                "activityInfo", Json.obj("bannerUrl", "", "activityId", c.activityId),
                                "activityId", c.activityId, "qrCode", code.getAsString(),
                                "userId", req.str("userId", ""), "organizationId", req.str("organizationId", "")));
                    }
                }
            }
            return Json.obj("status", 404, "message", "没有可领取的红包");
        });
        // ScanGetPackgetDialog.openRedPacket: the "data" above posted back
        routes.path("/hongbao/dian/openRedPacket", req -> {
            OrderData.RedPacketCampaign c = data.orders.redPackets.get(req.lng("activityId", 0));
            String code = req.str("qrCode", "");
            if (c == null || c.left <= 0 || c.usedCodes.contains(code) || !code.startsWith(c.codePrefix)) {
                return Json.obj("status", 404, "message", "红包未设置或已领完");
            }
            c.left--;
            c.usedCodes.add(code);
            long store = req.lng("organizationId", 0);
            Double sum = c.openedByStore.get(store);
            c.openedByStore.put(store, (sum == null ? 0 : sum) + c.amount);
            return Json.obj("status", 200, "message", "", "data", Json.obj("amounts", c.amount));
        });
    }

    private OrderData.RedPacketCampaign campaignFor(String code) {
        for (OrderData.RedPacketCampaign c : data.orders.redPackets.values()) {
            if (c.left > 0 && code.startsWith(c.codePrefix) && !c.usedCodes.contains(code)) {
                return c;
            }
        }
        return null;
    }
}
