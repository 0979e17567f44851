// Stand-in for the app's server (stubs/server): service "goodsoutorderreturn", the sale returns.
package com.example.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A sale return against a sales order (v440): the goods go back into stock, what the customer
 * owes falls by the arrears the return offsets. No more of an item can come back than the order
 * sold, less what earlier returns took back.
 */
public final class GoodsOutOrderReturnService extends ServiceFamily {

    public GoodsOutOrderReturnService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // GoodsOutOrderReturnActivity.submit
        routes.jsonws("goodsoutorderreturn", "add-goods-out-order-return-new-with-app-v440", this::add);
    }

    private Object add(Req req) {
        OrderData.SaleOrder o = data.orders.sales.get(req.lng("orderId", 0));
        if (o == null || o.groupId != req.lng("groupId", o.groupId)) {
            return Json.error(39, "单据不存在");
        }
        if (o.orderStatus != 1) {
            return Json.error(44, "单据已撤销");
        }
        OrderData.SaleReturn r = new OrderData.SaleReturn();
        JsonElement goodsEl = Json.parse(req.str("goods", "[]"));
        if (goodsEl.isJsonArray()) {
            for (JsonElement e : goodsEl.getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                OrderData.Goods item = data.orders.goods.get(Json.lng(g, "itemId", 0));
                if (item == null) {
                    return Json.error(40, "商品已删除");
                }
                OrderData.Line l = GoodsInOrderService.line(item, g);
                if (l.primaryQuantity() > soldLeft(o, l.itemId) + 1e-9) {
                    return Json.error(45, "退货数量不能大于销售数量");
                }
                r.goods.add(l);
            }
        }
        if (r.goods.isEmpty() && req.str("packages", "[]").trim().equals("[]")) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        r.returnId = data.nextId();
        r.orderId = o.orderId;
        r.storeId = o.storeId;
        r.groupId = o.groupId;
        r.customerId = o.customerId;
        r.customerName = o.customerName;
        r.billType = req.integer("billType", 1);
        r.billDate = req.lng("billDate", System.currentTimeMillis() / 1000) * 1000;
        r.totalAmount = req.dbl("totalAmount", 0);
        r.offsetArrears = req.dbl("offsetArrears", 0);
        r.stayBack = req.dbl("stayBack", 0);
        r.pointAmount = req.lng("pointAmount", 0);
        r.description = req.str("description", "");
        for (OrderData.Line l : r.goods) {
            data.orders.goods.get(l.itemId).stock += l.primaryQuantity();
        }
        ServerData.Customer c = data.customers.get(o.customerId);
        if (c != null) {
            c.account -= r.offsetArrears;
        }
        data.orders.saleReturns.put(r.returnId, r);
        return Json.obj("orderReturnId", r.returnId, "orderId", o.orderId);
    }

    /** What of an item the order sold, less what its returns took back (primary unit). */
    private double soldLeft(OrderData.SaleOrder o, long itemId) {
        double left = 0;
        for (OrderData.Line l : o.goods) {
            if (l.itemId == itemId) {
                left += l.primaryQuantity();
            }
        }
        for (OrderData.SaleReturn r : data.orders.saleReturns.values()) {
            if (r.orderId == o.orderId && r.orderStatus == 1) {
                for (OrderData.Line l : r.goods) {
                    if (l.itemId == itemId) {
                        left -= l.primaryQuantity();
                    }
                }
            }
        }
        return left;
    }
}
