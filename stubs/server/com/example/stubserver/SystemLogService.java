// Stand-in for the app's server (stubs/server): service "systemoperationlog".
package com.example.stubserver;

import com.google.gson.JsonElement;

/** The operation counts the app uploads (MainPresenter.onSendTimerLog): kept summed by id. */
public final class SystemLogService extends ServiceFamily {

    public SystemLogService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.jsonws("systemoperationlog", "add-system-operation-log-with-counts", req -> {
            int n = 0;
            for (JsonElement e : req.jsonArray("counts")) {
                if (e.isJsonObject()) {
                    long id = Json.lng(e.getAsJsonObject(), "id", 0);
                    Long old = data.operationLogCounts.get(id);
                    data.operationLogCounts.put(id, (old == null ? 0 : old) + 1);
                    n++;
                }
            }
            return Json.obj("result", "SUCCESS", "count", n);
        });
    }
}
