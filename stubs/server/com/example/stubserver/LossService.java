// Stand-in for the app's server (stubs/server): service "goodsfrmloss", reported losses.
package com.example.stubserver;

/**
 * A reported loss takes the quantity out of stock; its revoke puts it back.
 */
public final class LossService extends ServiceFamily {

    public LossService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // GoodsfrmlossAddActivity.submitLoss
        routes.jsonws("goodsfrmloss", "add-goods-frm-loss-with-app", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            OrderData.Goods g = data.orders.goods.get(req.lng("itemId", 0));
            if (g == null || g.storeId != s.storeId) {
                return Json.error(40, "商品已删除");
            }
            double quantity = req.dbl("quantity", 0);
            if (quantity <= 0) {
                return Json.error(43, "您提交的资料信息有误，请核对后提交");
            }
            ServerData.User u = caller(req);
            OrderData.Loss l = new OrderData.Loss();
            l.frmLossId = data.nextId();
            l.storeId = s.storeId;
            l.groupId = s.groupId;
            l.itemId = g.itemId;
            l.quantity = quantity;
            l.frmLossDate = req.lng("frmLossDate", System.currentTimeMillis() / 1000) * 1000;
            l.createTime = System.currentTimeMillis();
            l.description = req.str("description", "");
            l.userName = ServerData.nameOf(u);
            g.stock -= quantity;
            data.orders.losses.put(l.frmLossId, l);
            return Json.obj("frmLossId", l.frmLossId);
        });
        // GoodsfrmlossmesActivity → FrmlossBean
        routes.jsonws("goodsfrmloss", "get-goods-frm-loss-detail-by-frmloss-id", req -> {
            OrderData.Loss l = data.orders.losses.get(req.lng("frmLossId", 0));
            if (l == null) {
                return Json.error(39, "单据不存在");
            }
            OrderData.Goods g = data.orders.goods.get(l.itemId);
            return Json.obj("frmLossId", l.frmLossId, "groupId", l.groupId, "itemId", l.itemId,
                    "goodsName", g.goodsName, "primaryUnit", g.primaryUnit, "accessoryUnit", g.accessoryUnit,
                    "packingQuantity", g.packingQuantity, "bulkUnit", g.bulkUnit, "bulkQuantity", g.bulkQuantity,
                    "primaryRepertory", GoodsInOrderService.number(g.stock), "bulkRepertory", "",
                    "quantity", l.quantity, "lossAmount", 0, "description", l.description,
                    "userName", l.userName, "createTime", l.createTime, "frmLossDate", l.frmLossDate,
                    "orderStatus", l.orderStatus, "revokeDate", l.revokeDate, "revokeUser", l.revokeUser);
        });
        // GoodsfrmlossmesActivity revoke
        routes.jsonws("goodsfrmloss", "goods-frm-loss-revoke", req -> {
            OrderData.Loss l = data.orders.losses.get(req.lng("frmLossId", 0));
            if (l == null || l.groupId != req.lng("groupId", l.groupId)) {
                return Json.error(39, "单据不存在");
            }
            if (l.orderStatus == 2) {
                return Json.error(44, "单据已撤销");
            }
            l.orderStatus = 2;
            l.revokeDate = System.currentTimeMillis();
            l.revokeUser = ServerData.nameOf(caller(req));
            data.orders.goods.get(l.itemId).stock += l.quantity;
            return done();
        });
    }
}
