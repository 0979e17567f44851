// Stand-in for the app's server (stubs/server): service "clearbussinesdata" (clearing a store's data).
package com.example.stubserver;

/**
 * A request to clear a store group's business data, confirmed by an SMS code (type 3): it waits
 * (status 0) until the owner cancels it (status 1).
 */
public final class ClearDataService extends ServiceFamily {

    public ClearDataService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // CleanSMSActivity (through SessionStore)
        routes.jsonws("clearbussinesdata", "add-clear-bussines-data-with-app", req -> {
            long groupId = req.lng("groupId", 0);
            ServerData.Store s = data.storeByGroup(groupId);
            if (s == null) {
                return noStore();
            }
            ServerData.User u = caller(req);
            ServerData.Member m = u == null ? null : data.member(u.userId, s.storeId);
            if (m == null || !m.isOwner()) {
                return Json.error(31, "您无此权限，请联系店主");
            }
            int check = data.checkCode(req.str("number", u.phone), req.str("verifyCode"));
            if (check != 0) {
                return Json.error(check, check == 5 ? "验证码错误" : "验证码不存在");
            }
            data.lastCode(req.str("number", u.phone)).used = true;
            ServerData.ClearRequest r = pending(groupId);
            if (r == null) {
                r = new ServerData.ClearRequest();
                r.clearBussinesDataId = data.nextId();
                r.groupId = groupId;
                r.userId = u.userId;
                r.description = req.str("description");
                r.createDate = System.currentTimeMillis();
                data.clearRequests.add(r);
            }
            return json(r);
        });
        // CleanDataWaitActivity: getInt("status"), getString("clearBussinesDataId")
        routes.jsonws("clearbussinesdata", "get-group-clear-bussines-data-status", req -> {
            long groupId = req.lng("groupId", 0);
            ServerData.ClearRequest last = null;
            for (ServerData.ClearRequest r : data.clearRequests) {
                if (r.groupId == groupId) {
                    last = r;
                }
            }
            if (last == null) {
                return Json.obj("status", 1, "clearBussinesDataId", "0");
            }
            return json(last);
        });
        // CleanDataWaitActivity: cancel the waiting request
        routes.jsonws("clearbussinesdata", "cancel-clear-bussines-data-status", req -> {
            long id = req.lng("clearBussinesDataId", 0);
            for (ServerData.ClearRequest r : data.clearRequests) {
                if (r.clearBussinesDataId == id) {
                    r.status = 1;
                    return json(r);
                }
            }
            return Json.error(4, "数据清空请求不存在");
        });
    }

    private ServerData.ClearRequest pending(long groupId) {
        for (ServerData.ClearRequest r : data.clearRequests) {
            if (r.groupId == groupId && r.status == 0) {
                return r;
            }
        }
        return null;
    }

    private static Object json(ServerData.ClearRequest r) {
        return Json.obj("clearBussinesDataId", String.valueOf(r.clearBussinesDataId), "groupId", r.groupId,
                "status", r.status, "description", r.description, "createDate", r.createDate);
    }
}
