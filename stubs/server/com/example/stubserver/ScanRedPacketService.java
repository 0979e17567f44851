// Stand-in for the app's server (stubs/server): the red-packet look-up service
// ({base}/hongbao/dian/...), as far as the red packet by scan (ScanGetPacketActivity) needs it.
package com.example.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * A red packet asked for by scanning one bag's code: getRedPacket keeps the claim with where the
 * phone was (lng, lat) and answers with a campaign that has packets left for the code, in the
 * shape getRedPacket_multi answers (ScanGetPackgetDialog opens it through openRedPacket);
 * getSuppliersLogo lists the campaigns' suppliers' logos. Replies carry {"status": 200} as
 * RedPacketBean and SuppliersLogoBean read them.
 */
public final class ScanRedPacketService extends ServiceFamily {

    public ScanRedPacketService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // ScanGetPacketActivity.loadSuppliersLogos
        routes.path("/hongbao/dian/getSuppliersLogo", req -> {
            List<Object> logos = new ArrayList<>();
            for (OrderData.RedPacketCampaign c : data.orders.redPackets.values()) {
                logos.add(Json.obj("logo", "", "companyName", c.companyName));
            }
            return Json.obj("status", 200, "message", "", "data", Json.arr(logos));
        });
        // ScanGetPacketActivity.requestRedPacket → ScanGetPackgetDialog ("params")
        routes.path("/hongbao/dian/getRedPacket", req -> {
            ScanRedPacketData.Claim claim = new ScanRedPacketData.Claim();
            claim.qrCode = req.str("qrCode", "");
            claim.userId = req.lng("userId", 0);
            claim.organizationId = req.lng("organizationId", 0);
            claim.lng = req.dbl("lng", 0);
            claim.lat = req.dbl("lat", 0);
            data.scanRedPackets.claims.add(claim);
            for (OrderData.RedPacketCampaign c : data.orders.redPackets.values()) {
                if (c.left > 0 && claim.qrCode.startsWith(c.codePrefix) && !c.usedCodes.contains(claim.qrCode)) {
                    claim.activityId = c.activityId;
                    return Json.obj("status", 200, "message", "", "data", Json.obj(
                            "companyInfo", Json.obj("companyName", c.companyName, "logo", ""),
                            "activityInfo", Json.obj("bannerUrl", "", "activityId", c.activityId),
                            "activityId", c.activityId, "qrCode", claim.qrCode,
                            "userId", req.str("userId", ""), "organizationId", req.str("organizationId", "")));
                }
            }
            return Json.obj("status", 404, "message", "没有可领取的红包");
        });
    }
}
