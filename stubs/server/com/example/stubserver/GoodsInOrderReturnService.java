// Stand-in for the app's server (stubs/server): service "goodsinorderreturn", purchase returns.
package com.example.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A return of goods to a supplier: the goods leave stock; the return's value offsets what the
 * store owes the supplier ("payableAmount"), is paid back in cash ("billAmount") or turns into an
 * advance ("advanceAmount").
 */
public final class GoodsInOrderReturnService extends ServiceFamily {

    public GoodsInOrderReturnService(ServerData data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        // GoodsInOrderReturnActivity.saveBill
        routes.jsonws("goodsinorderreturn", "add-goods-in-order-return-with-account", this::add);
    }

    private Object add(Req req) {
        ServerData.Store s = data.storeByGroup(req.lng("groupId", 0));
        if (s == null) {
            return noStore();
        }
        SupplierData.Supplier sup = data.suppliers.suppliers.get(req.lng("supplierId", 0));
        if (sup == null || sup.storeId != s.storeId) {
            return Json.error(39, "客户/供应商已删除");
        }
        JsonElement goodsEl = Json.parse(req.str("goods", "[]"));
        if (!goodsEl.isJsonArray() || goodsEl.getAsJsonArray().size() == 0) {
            return Json.error(43, "您提交的资料信息有误，请核对后提交");
        }
        List<OrderData.Line> lines = new ArrayList<>();
        for (JsonElement e : goodsEl.getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            OrderData.Goods item = data.orders.goods.get(Json.lng(g, "itemId", 0));
            if (item == null || item.storeId != s.storeId) {
                return Json.error(40, "商品已删除");
            }
            lines.add(GoodsInOrderService.line(item, g));
        }
        OrderData.PurchaseReturn r = new OrderData.PurchaseReturn();
        r.returnId = data.nextId();
        r.storeId = s.storeId;
        r.supplierId = sup.supplierId;
        r.supplierName = sup.supplierName;
        r.billType = req.integer("billType", 1);
        r.billDate = req.lng("billDate", System.currentTimeMillis() / 1000) * 1000;
        r.totalAmount = req.dbl("totalAmount", 0);
        r.billAmount = req.dbl("billAmount", 0);
        r.payableAmount = req.dbl("payableAmount", 0);
        r.advanceAmount = req.dbl("advanceAmount", 0);
        r.description = req.str("description", "");
        r.goods = lines;
        for (OrderData.Line l : lines) {
            data.orders.goods.get(l.itemId).stock -= l.primaryQuantity();
        }
        sup.payableAccount -= r.payableAmount;
        sup.advanceAccount += r.advanceAmount;
        data.orders.purchaseReturns.put(r.returnId, r);
        return Json.obj("orderReturnId", r.returnId);
    }
}
