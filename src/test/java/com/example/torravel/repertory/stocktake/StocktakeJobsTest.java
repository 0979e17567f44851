package com.example.torravel.repertory.stocktake;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.kingnew.OrderTestSupport;
import com.example.kingnew.R;
import com.example.stubserver.OrderSeeds;
import com.example.torravel.api2.SessionStore;
import com.example.torravel.common.AppState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** O11: a stocktake: the counted quantity, confirmed once more, becomes the stock. */
@RunWith(RobolectricTestRunner.class)
public class StocktakeJobsTest extends OrderTestSupport {

    @Test
    public void stocktakeSetsCountedStock() throws Exception {
        AppState.sessionStore = new SessionStore(); // as MainActivity makes it at start
        JSONObject picked = new JSONObject().put("itemId", String.valueOf(itemId)).put("name", "尿素")
                .put("beginningOfPeriod", "true").put("primaryUnit", "袋").put("accessoryUnit", "")
                .put("packingQuantity", "");
        GoodsstocktakeAddActivity add = Robolectric.buildActivity(GoodsstocktakeAddActivity.class,
                new Intent(app, GoodsstocktakeAddActivity.class).putExtra("goodmes", picked.toString())
                        .putExtra("selectedList", new ArrayList<>())).setup().get();
        // Only the picker's start is checked. The goods already came in the goodmes extra, so no
        // result is delivered.
        tap(add.findViewById(R.id.packingQuantity)); // the goods field opens the goods picker
        assertEquals(com.example.torravel.goodsout.order.GoodsitemSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((TextView) add.findViewById(R.id.checkquantity)).setText("8");
        click(add, R.id.goodsstocktakesave);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(R.id.dialog_quantity)).setText("8");
        confirm.findViewById(R.id.positiveButton).performClick();
        waitUntil("the stocktake", () -> add.isFinishing());
        // The count of 8 replaces the five bags in stock.
        assertEquals(8.0, OrderSeeds.stockOf(server, itemId), 1e-9);
    }
}
