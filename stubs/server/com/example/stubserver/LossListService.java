// Stand-in for the app's server (stubs/server): service "goodsfrmloss", the list of a store's
// reported losses.
package com.example.stubserver;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The reported losses of a store (LossService adds and revokes them), newest first, as
 * GoodFrmLossListBean reads them: a revoked one has type 1; the quantity also split into whole
 * bulk units and the primary units left over.
 */
public final class LossListService extends ServiceFamily {

    public LossListService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // GoodsfrmlossListActivity.loadFromServer: a JSON array
        routes.jsonws("goodsfrmloss", "get-goods-frm-loss-by-group-company-new", req -> {
            ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
            if (s == null) {
                return noStore();
            }
            List<OrderData.Loss> list = new ArrayList<>();
            for (OrderData.Loss l : data.orders.losses.values()) {
                if (l.storeId == s.storeId) {
                    list.add(l);
                }
            }
            Collections.sort(list, new Comparator<OrderData.Loss>() {
                @Override
                public int compare(OrderData.Loss a, OrderData.Loss b) {
                    return a.frmLossDate != b.frmLossDate ? Long.compare(b.frmLossDate, a.frmLossDate)
                            : Long.compare(b.frmLossId, a.frmLossId);
                }
            });
            JsonArray out = new JsonArray();
            for (OrderData.Loss l : list) {
                OrderData.Goods g = data.orders.goods.get(l.itemId);
                double perBulk = 0;
                try {
                    perBulk = Double.parseDouble(g.bulkQuantity);
                } catch (NumberFormatException e) {
                    // no bulk unit
                }
                long bulk = perBulk > 0 ? (long) Math.floor(l.quantity / perBulk) : 0;
                out.add(Json.obj("frmLossId", l.frmLossId, "groupId", l.groupId, "itemId", l.itemId,
                        "goodsName", g.goodsName, "categoryName", "", "primaryUnit", g.primaryUnit,
                        "accessoryUnit", g.accessoryUnit, "packingQuantity", g.packingQuantity,
                        "bulkUnit", g.bulkUnit, "bulkQuantity", g.bulkQuantity,
                        "quantity", GoodsInOrderService.number(l.quantity),
                        "bulkRepertory", String.valueOf(bulk),
                        "primaryRepertory", GoodsInOrderService.number(l.quantity - bulk * perBulk),
                        "lossAmount", "0", "description", l.description, "frmLossDate", l.frmLossDate,
                        "type", l.orderStatus == 2 ? 1 : 0));
            }
            return out;
        });
    }
}
