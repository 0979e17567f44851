// Stand-in for the app's server (stubs/server): a customer's points.
package com.example.stubserver;

import com.google.gson.JsonArray;

/**
 * Services "point" and "pointdetail": the overview (PointsManageActivity), adding or spending
 * points, the history (PointsDetailListActivity), one record and its revoke (PointsDetailsActivity).
 * The customer's remaining points (Customer.remainPoint) move with each record.
 */
public final class PointService extends ServiceFamily {

    public PointService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // PointsManageActivity.loadOverview → PointsManageBean
        routes.jsonws("point", "get-point-overview", req -> {
            ServerData.Customer c = data.customers.get(req.lng("customerId", 0));
            if (c == null) {
                return Json.error(39, "客户/供应商已删除");
            }
            long total = 0;
            long used = 0;
            for (CustomerPoints.Record r : data.customerPoints.of(c.customerId)) {
                if (r.status == 1 && r.pointAmount > 0) {
                    total += r.pointAmount;
                } else if (r.status == 1) {
                    used -= r.pointAmount;
                }
            }
            return Json.obj("customerName", c.name, "remainPoint", c.remainPoint, "totalPoint", total,
                    "usedPoint", used);
        });
        // PointsManageActivity.savePoints: the reply names the new "pointDetailId"
        routes.jsonws("pointdetail", "add-point-record", req -> {
            ServerData.Customer c = data.customers.get(req.lng("customerId", 0));
            if (c == null) {
                return Json.error(39, "客户/供应商已删除");
            }
            long amount = req.lng("pointAmount", 0);
            if (amount == 0) {
                return Json.error(43, "您提交的资料信息有误，请核对后提交");
            }
            if (c.remainPoint + amount < 0) {
                return Json.error(47, "可用积分不足");
            }
            ServerData.User u = caller(req);
            CustomerPoints.Record r = new CustomerPoints.Record();
            r.pointDetailId = data.nextId();
            r.orderId = req.lng("orderId", 0);
            r.customerId = c.customerId;
            r.type = req.integer("type", amount > 0 ? 2 : 3);
            r.pointAmount = amount;
            r.note = req.str("note");
            r.userName = ServerData.nameOf(u);
            r.createDate = System.currentTimeMillis();
            c.remainPoint += amount;
            r.remainPointThisTime = c.remainPoint;
            data.customerPoints.records.add(r);
            return Json.obj("pointDetailId", r.pointDetailId, "remainPoint", c.remainPoint);
        });
        // PointsDetailListActivity.loadData → PointsDetailListBean
        routes.jsonws("pointdetail", "get-point-detail-list", req -> {
            ServerData.Customer c = data.customers.get(req.lng("customerId", 0));
            if (c == null) {
                return Json.error(39, "客户/供应商已删除");
            }
            int start = Math.max(0, req.integer("start", 0));
            int size = req.integer("pageSize", 20);
            JsonArray list = new JsonArray();
            java.util.List<CustomerPoints.Record> all = data.customerPoints.of(c.customerId);
            for (int i = start; i < all.size() && i < start + size; i++) {
                CustomerPoints.Record r = all.get(i);
                list.add(Json.obj("pointDetailId", r.pointDetailId, "orderId", r.orderId, "type", r.type,
                        "status", r.status, "pointAmount", r.pointAmount, "remainPointThisTime", r.remainPointThisTime,
                        "createDate", r.createDate));
            }
            return Json.obj("customerName", c.name, "remainPoint", c.remainPoint, "list", list);
        });
        // PointsDetailsActivity.loadPointsDetail → PointsDetailsBean
        routes.jsonws("pointdetail", "get-point-detail", req -> {
            CustomerPoints.Record r = data.customerPoints.byId(req.lng("pointDetailId", 0));
            return r == null ? Json.error(44, "积分记录不存在") : detailJson(r);
        });
        // PointsDetailsActivity.revokePointRecord
        routes.jsonws("pointdetail", "revoke-point-record", req -> {
            CustomerPoints.Record r = data.customerPoints.byId(req.lng("pointDetailId", 0));
            if (r == null) {
                return Json.error(44, "积分记录不存在");
            }
            if (r.status == 0) {
                return Json.error(45, "积分记录已撤销");
            }
            ServerData.Customer c = data.customers.get(r.customerId);
            if (c != null) {
                c.remainPoint -= r.pointAmount;
            }
            r.status = 0;
            r.revokeUser = ServerData.nameOf(caller(req));
            r.revokeDate = System.currentTimeMillis();
            return detailJson(r);
        });
    }

    private Object detailJson(CustomerPoints.Record r) {
        ServerData.Customer c = data.customers.get(r.customerId);
        return Json.obj("customerName", c == null ? "" : c.name, "type", r.type, "pointAmount", r.pointAmount,
                "note", r.note, "userName", r.userName, "createDate", r.createDate, "status", r.status,
                "revokeUser", r.revokeUser, "revokeDate", r.revokeDate);
    }
}
