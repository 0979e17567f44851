/*
 * Runs the presell flow against the stub server. A presell is built from a copy-order JSON, saved
 * with a deposit and checked to leave the stock alone. Its list row is swiped to dial the
 * customer, and its detail turns it into a sale that does take the stock. Afterwards the sold
 * presell offers no sale, and the sale's detail takes the deposit off what is still to pay. A
 * second test pages through the list with a failed page.
 */
package com.example.torravel.presell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.OrderTestSupport;
import com.example.kingnew.R;
import com.example.kingnew.presell.PresellActivity;
import com.example.stubserver.OrderData;
import com.example.stubserver.OrderSeeds;
import com.example.torravel.common.AppState;
import com.example.torravel.goodsout.order.GoodsoutorderActivity;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.localdb.LocalDataManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.torravel.dian.GoodsItemBean;

/** O9: a presell with a deposit, opened from its list entry and turned into a sale. */
@RunWith(RobolectricTestRunner.class)
public class PresellJobsTest extends OrderTestSupport {

    @Test
    public void presellThenSell() throws Exception {
        // The item is saved to the local database so the presell screens can find it on the phone.
        GoodsItemBean local = new GoodsItemBean();
        local.setItemId(String.valueOf(itemId));
        local.setGoodsName("尿素");
        local.setPrimaryUnit("袋");
        LocalDataManager.getInstance(app).saveGoodsItem(local, AppState.storeId, AppState.userId);

        // the intent the goods select screen builds for tile 1018 once a customer is chosen
        SelectedGoodsItemBean line = new SelectedGoodsItemBean();
        line.setItemId(String.valueOf(itemId));
        line.setGoodsName("尿素");
        line.setPrimaryUnit("袋");
        line.setOutUnit("袋");
        line.setPrice("120");
        line.setQuantity("2");
        line.setType(2);
        // The copy JSON carries the customer and the goods line, the line being the bean
        // serialized by Gson; screenName is the number dialled later.
        JSONObject copy = new JSONObject().put("customerName", "张三").put("storeUserName", "张三")
                .put("customerId", String.valueOf(customerId)).put("screenName", "13900000001").put("accountval", "0")
                .put("goods", new JSONArray().put(new JSONObject(new com.google.gson.Gson().toJson(line))));
        CustomerListBean customer = new CustomerListBean();
        PresellActivity presell = Robolectric.buildActivity(PresellActivity.class,
                new Intent(app, PresellActivity.class).putExtra("customerListBean", customer)
                        .putExtra("copyOrder", copy.toString())).setup().get();
        ((TextView) presell.findViewById(R.id.down_payment_tv)).setText("50");
        click(presell, R.id.goodsitemsave);
        waitUntil("the presell saved", presell::isFinishing);
        // The only presell the server holds is taken as the one just saved.
        OrderData.Presell saved = server.data().orders.presells.values().iterator().next();
        assertEquals(50.0, saved.depositAmount, 1e-9);
        assertEquals(5.0, OrderSeeds.stockOf(server, itemId), 1e-9); // nothing leaves the shelf yet

        // the list's row, swiped left, offers 打电话: it asks, then dials the customer
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        PresellListActivity list = Robolectric.buildActivity(PresellListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.presell_list_rv);
        waitUntil("the presell list", () -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // Earlier started activities are cleared so nextStarted returns the dial intent.
        shadowOf(app).clearNextStartedActivities();
        swipeLeft(row);
        tap(row.findViewById(R.id.call_tv));
        confirmDialog(list);
        Intent call = nextStarted();
        assertTrue("a call is dialled", call != null && Intent.ACTION_CALL.equals(call.getAction()));
        // The number is the screenName from the copy JSON.
        assertEquals("tel:13900000001", call.getData().toString());

        PresellDetailActivity detail = Robolectric.buildActivity(PresellDetailActivity.class,
                new Intent(app, PresellDetailActivity.class).putExtra("presellId", String.valueOf(saved.presellId)))
                .setup().get();
        TextView buyer = detail.findViewById(R.id.customeruser);
        waitUntil("the detail", () -> "张三".equals(buyer.getText().toString()));
        assertTrue(detail.findViewById(R.id.sale_btn).isShown());
        click(detail, R.id.sale_btn);
        Intent toSale = nextStarted();
        GoodsoutorderActivity sale = Robolectric.buildActivity(GoodsoutorderActivity.class, toSale).setup().get();
        click(sale, R.id.goodsitemsave);
        // The server sets the presell's orderStatus to 2 once the sale is saved.
        waitUntil("the sale", () -> saved.orderStatus == 2);
        assertEquals(1, server.data().orders.sales.size());
        // Stock 5 less the 2 bags sold leaves 3.
        assertEquals(3.0, OrderSeeds.stockOf(server, itemId), 1e-9);
        assertTrue(server.calls().contains("goodsoutorder/change-to-goods-out-order"));
        // once sold, the presell offers none of its actions (转销售, 编辑, 撤销)
        PresellDetailActivity sold = Robolectric.buildActivity(PresellDetailActivity.class,
                new Intent(app, PresellDetailActivity.class).putExtra("presellId", String.valueOf(saved.presellId)))
                .setup().get();
        TextView soldTo = sold.findViewById(R.id.customeruser);
        waitUntil("the sold presell", () -> "张三".equals(soldTo.getText().toString()));
        assertFalse("a sold presell offers no sale", sold.findViewById(R.id.sale_btn).isShown());
        // O5: the sale, opened from the sales list by a finger, reads as the presell's, its deposit taken off 待付
        com.example.torravel.goodsout.order.GoodsoutmessageActivity sale2 = firstSaleDetail();
        TextView toPay = sale2.findViewById(R.id.topayAmount);
        waitUntil("the sale's detail", () -> !toPay.getText().toString().isEmpty());
        assertEquals("预售转销售详情", ((TextView) sale2.findViewById(R.id.actionbar_title)).getText().toString());
        assertTrue("the deposit row", sale2.findViewById(R.id.prepay_num_tv).isShown());
        assertEquals("50.00 元", ((TextView) sale2.findViewById(R.id.prepay_num_tv)).getText().toString());
        // 240 less the 50 deposit leaves 190.00 元 to pay.
        assertEquals("190.00 元", toPay.getText().toString());
    }

    @Test
    public void aFailedNextPageLoadsOnTheNextScroll() throws Exception {
        synchronized (server.data()) {
            // Fifteen presells for the logged-in user and customer, one more page's worth than the
            // ten the first load returns.
            for (int i = 1; i <= 15; i++) {
                OrderData.Presell p = new OrderData.Presell();
                p.presellId = server.data().nextId();
                p.storeId = storeId;
                p.userId = server.data().userByPhone(PHONE).userId;
                p.customerId = customerId;
                p.customerName = "客户" + i;
                // presellDate is in seconds, set a minute back.
                p.presellDate = System.currentTimeMillis() / 1000 - 60;
                server.data().orders.presells.put(p.presellId, p);
            }
        }
        PresellListActivity list = Robolectric.buildActivity(PresellListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.presell_list_rv);
        // The list's own adapter type, for getRealItemCount, the count of presell rows.
        com.example.torravel.util.refresh.BaseRecyclerAdapter<?> adapter =
                (com.example.torravel.util.refresh.BaseRecyclerAdapter<?>) rows.getAdapter();
        waitUntil("the first page", () -> adapter.getRealItemCount() == 10);

        // The next page fails once, and the rows must still reach all 15 on a later scroll.
        scrollPastAFailedPage(rows);
        waitUntil("the rest of the presells", () -> adapter.getRealItemCount() == 15);
    }
}
