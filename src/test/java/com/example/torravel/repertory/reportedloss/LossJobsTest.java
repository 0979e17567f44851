/*
 * Drives the reported-loss screens under Robolectric against the server held by OrderTestSupport.
 * One test saves a loss of 2 and then revokes it, checking the item's stock after each step. The
 * other saves two losses while the list is open, then opens the older one from its row. Each
 * screen is built directly and the goods picker is answered with receiveResult. Each step waits on
 * a server call or on server state before asserting.
 */
package com.example.torravel.repertory.reportedloss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.kingnew.OrderTestSupport;
import com.example.kingnew.R;
import com.example.stubserver.OrderData;
import com.example.stubserver.OrderSeeds;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** O12: a reported loss (tile 1033) takes goods out of stock; its revoke puts them back. */
@RunWith(RobolectricTestRunner.class)
public class LossJobsTest extends OrderTestSupport {

    @Test
    public void reportLossThenRevoke() throws Exception {
        GoodsfrmlossAddActivity add = Robolectric.buildActivity(GoodsfrmlossAddActivity.class,
                new Intent(app, GoodsfrmlossAddActivity.class)).setup().get();
        // Tapping the name must start the picker; nextStarted then hands back the intent it
        // started, so the test can check its target and answer it.
        tap(add.findViewById(R.id.itemname)); // a finger on the goods name opens the goods picker
        Intent toGoods = nextStarted();
        assertEquals(com.example.torravel.goodsout.order.GoodsitemSelectActivity.class.getName(), toGoods.getComponent().getClassName());
        // the goods select screen hands back the picked item as "goodmes"
        shadowOf(add).receiveResult(toGoods, Activity.RESULT_OK, new Intent().putExtra("goodmes",
                new JSONObject().put("itemId", String.valueOf(itemId)).put("name", "尿素").put("primaryUnit", "袋").toString()));
        ((TextView) add.findViewById(R.id.quantity)).setText("2");
        click(add, R.id.save_btn);
        waitUntil("the loss saved", add::isFinishing);
        // A loss of 2 gives 3 here and its revoke gives 5 below, so the item must start this test
        // with 5 in stock.
        assertEquals(3.0, OrderSeeds.stockOf(server, itemId), 1e-9);

        // This reads the just-saved loss back from the server's own records to learn its id; the
        // revoke later changes this same object.
        OrderData.Loss loss = server.data().orders.losses.values().iterator().next();
        GoodsfrmlossmesActivity detail = Robolectric.buildActivity(GoodsfrmlossmesActivity.class,
                new Intent(app, GoodsfrmlossmesActivity.class).putExtra("frmLossId", loss.frmLossId)).setup().get();
        // The detail screen fetches its loss when it opens. Waiting for that call and then letting
        // replies land fills the screen before its revoke button is used.
        waitUntil("the detail", () -> server.calls().contains("goodsfrmloss/get-goods-frm-loss-detail-by-frmloss-id"));
        letRepliesLand();
        click(detail, R.id.revoke_btn);
        confirmDialog(detail);
        // This test takes status 2 on the server's record as revoked.
        waitUntil("the revoke", () -> loss.orderStatus == 2);
        assertEquals(5.0, OrderSeeds.stockOf(server, itemId), 1e-9);
    }

    @Test
    public void lossListedAndOpened() throws Exception {
        // tile 1034: the list of reported losses, reloaded after each new loss
        GoodsfrmlossListActivity list = Robolectric.buildActivity(GoodsfrmlossListActivity.class,
                new Intent(app, GoodsfrmlossListActivity.class).putExtra("flag", 1034)).setup().get();
        for (String quantity : new String[] {"2", "1"}) {
            GoodsfrmlossAddActivity add = Robolectric.buildActivity(GoodsfrmlossAddActivity.class,
                    new Intent(app, GoodsfrmlossAddActivity.class)).setup().get();
            click(add, R.id.itemnamell);
            shadowOf(add).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("goodmes",
                    new JSONObject().put("itemId", String.valueOf(itemId)).put("name", "尿素").put("primaryUnit", "袋").toString()));
            ((TextView) add.findViewById(R.id.quantity)).setText(quantity);
            click(add, R.id.save_btn);
            waitUntil("the loss saved", add::isFinishing);
        }
        // The first key of the server's loss map is taken as the loss saved first, the one the
        // list's last row should open.
        long firstLossId = server.data().orders.losses.keySet().iterator().next();
        // One load when the list opened plus one reload after each of the two saves makes 3 calls.
        waitUntil("the list reloaded twice", () -> java.util.Collections.frequency(server.calls(),
                "goodsfrmloss/get-goods-frm-loss-by-group-company-new") == 3);
        letRepliesLand();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.goods_rv);
        // Measuring and laying out the list by hand at 480 by 1600 makes it create the row views
        // that getChildAt reads below.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        // two losses, two rows (newest first): the last row opens the first loss
        assertEquals(2, ((com.example.kingnew.myadapter.DetailAdapter) rows.getAdapter()).getRealItemCount());
        rows.getChildAt(1).performClick();
        Intent toDetail = nextStarted();
        assertEquals(GoodsfrmlossmesActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(firstLossId, toDetail.getLongExtra("frmLossId", 0));
    }
}
